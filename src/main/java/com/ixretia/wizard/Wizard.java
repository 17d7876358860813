package com.ixretia.wizard;

import java.awt.Color;

/**
 * The wizard as its panels see it: the settings object that collects the results, the iterator
 * over the steps, the colours of the wizard's bundle and the Next button.
 */
public interface Wizard {

    /** Returns the colour stored as RRGGBB under name in the wizard's bundle */
    public Color getColor(String name);

    /** Returns reference to object which is interested to get result of whole execution */
    public Object getSettingsObject();

    /** Returns the iterator over the wizard's steps */
    public WizardIterator getWizardIterator();

    /** Enables or disables the Next button */
    public void setNextEnabled(boolean nextEnabled);

    /** Shows the steps of the iterator again after steps were added or removed */
    public void updateContentList();
}
