package com.ixretia.wizard;

import com.ixretia.wizard.panels.AbstractPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered steps of a wizard and the index of the current one. Panels may add or remove the
 * steps that follow them while the wizard runs.
 */
public class WizardIterator {

    private List items = new ArrayList();
    private int currentItemIndex = 0;

    /** Appends a step at the end */
    public void addItem(AbstractPanel panel, String title, boolean canFinish) {
        items.add(new IteratorItem(panel, title, canFinish));
    }

    /** Inserts a step right after the current one, so it comes next */
    public void addItemAsNext(AbstractPanel panel, String title, boolean canFinish) {
        items.add(currentItemIndex + 1, new IteratorItem(panel, title, canFinish));
    }

    /** Removes the first step with the given title */
    public void removeItemByTitle(String title) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemByIndex(i).getContentTitle().equals(title)) {
                items.remove(i);
                return;
            }
        }
    }

    public boolean containsItemByTitle(String title) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemByIndex(i).getContentTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    public int getItemCount() {
        return items.size();
    }

    public IteratorItem getItemByIndex(int index) {
        return (IteratorItem) items.get(index);
    }

    public IteratorItem getCurrentItem() {
        return getItemByIndex(currentItemIndex);
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    public void setCurrentItemIndex(int index) {
        currentItemIndex = index;
    }

    public void resetCurrentItemIndex() {
        currentItemIndex = 0;
    }

    public boolean hasNextItem() {
        return currentItemIndex < items.size() - 1;
    }

    public boolean hasPreviousItem() {
        return currentItemIndex > 0;
    }

    /** Moves to the next step and returns it */
    public IteratorItem getNextItem() {
        currentItemIndex++;
        return getCurrentItem();
    }

    /** Moves to the previous step and returns it */
    public IteratorItem getPreviousItem() {
        currentItemIndex--;
        return getCurrentItem();
    }
}
