package com.ixretia.wizard;

import com.ixretia.wizard.panels.AbstractPanel;

/**
 * One step of the wizard: its panel, the title shown in the step list and whether the wizard can
 * finish on it.
 */
public class IteratorItem {

    /** Tree node type of a main step in the step list */
    public static final int MAIN_STEP = 1;

    private AbstractPanel contentComponent;
    private String contentTitle;
    private boolean canFinish;

    public IteratorItem(AbstractPanel contentComponent, String contentTitle, boolean canFinish) {
        this.contentComponent = contentComponent;
        this.contentTitle = contentTitle;
        this.canFinish = canFinish;
    }

    public AbstractPanel getContentComponent() {
        return contentComponent;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    /** true when Next becomes Finish on this step */
    public boolean canFinish() {
        return canFinish;
    }

    /** Every step is a main step: nothing gives a step a branch or secondary type */
    public int getTreeNodeType() {
        return MAIN_STEP;
    }
}
