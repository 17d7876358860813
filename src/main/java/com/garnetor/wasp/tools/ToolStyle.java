package com.garnetor.wasp.tools;

import javax.swing.UIManager;

/**
 * The look of the window tools.
 */
public final class ToolStyle {

    private ToolStyle() {
    }

    /**
     * Sets the look and feel of the platform; if it cannot be had, Swing's default stays.
     */
    public static void setupLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
    }
}
