package com.garnetor.wasp.tools.common.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The dialogs of the tools: messages, confirmations and dialogs around a custom component.
 * Message types: 2 information, 3 question, 5 error. Buttons: 8 Yes and No, 24 OK and Cancel.
 * A dialog answers 1 for Yes or OK, 2 for No, 0 for Cancel or a closed window.
 */
public final class JNotifyPane {

    public static final int INFORMATION = 2;
    public static final int QUESTION = 3;
    public static final int ERROR = 5;

    public static final int YES_NO = 8;
    public static final int OK_CANCEL = 24;

    public static final int CANCEL = 0;
    public static final int OK = 1;
    public static final int YES = 1;
    public static final int NO = 2;

    /**
     * A custom component of a dialog: it may keep the dialog open when a button is pressed.
     */
    public interface Custom {

        public boolean canClose(int selection);
    }

    private JNotifyPane() {
    }

    private static int messageType(int type) {
        switch (type) {
            case INFORMATION: return JOptionPane.INFORMATION_MESSAGE;
            case QUESTION: return JOptionPane.QUESTION_MESSAGE;
            case ERROR: return JOptionPane.ERROR_MESSAGE;
            default: return JOptionPane.PLAIN_MESSAGE;
        }
    }

    public static void showMessageDialog(Component parent, String message, String title, int type) {
        JOptionPane.showMessageDialog(parent, message, title, messageType(type));
    }

    public static int showConfirmDialog(Component parent, String message, String title, int options, int type) {
        int answer = JOptionPane.showConfirmDialog(parent, message, title,
            options == YES_NO ? JOptionPane.YES_NO_OPTION : JOptionPane.OK_CANCEL_OPTION, messageType(type));
        if (answer == JOptionPane.YES_OPTION) {
            return YES;
        }
        return answer == JOptionPane.NO_OPTION && options == YES_NO ? NO : CANCEL;
    }

    /**
     * Shows the component in a modal dialog with the buttons; a Custom component is asked
     * whether the dialog may close. Returns the button pressed.
     */
    public static int showCustomDialog(Component parent, final Component custom, String title, int options) {
        Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        if (parent instanceof Window) {
            owner = (Window) parent;
        }
        final JDialog dialog = owner instanceof Frame ? new JDialog((Frame) owner, title, true)
                                                      : new JDialog((Frame) null, title, true);
        final int[] result = new int[] {CANCEL};
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String[] labels = options == YES_NO ? new String[] {"Yes", "No"} : new String[] {"OK", "Cancel"};
        final int[] values = options == YES_NO ? new int[] {YES, NO} : new int[] {OK, CANCEL};
        for (int i = 0; i < labels.length; i++) {
            final int value = values[i];
            JButton button = new JButton(labels[i]);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (custom instanceof Custom && !((Custom) custom).canClose(value)) {
                        return;
                    }
                    result[0] = value;
                    dialog.dispose();
                }
            });
            buttons.add(button);
            if (i == 0) {
                dialog.getRootPane().setDefaultButton(button);
            }
        }
        dialog.getContentPane().add(custom, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        return result[0];
    }
}
