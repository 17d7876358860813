package com.garnetor.wasp.tools.security.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.garnetor.util.RuntimeWrappedException;

/**
 * A panel of the security tools: it reads the security settings through its helper, from a
 * configuration file or from a server's admin service, and offers an add and a remove action
 * in its menu and tool bar.
 */
abstract class JSecurityPanel extends JPanel {

    protected SecurityModuleHelper helper = new SecurityModuleHelper();

    protected JToolBar toolBar = new JToolBar();

    /**
     * Puts the add and remove actions of the items named in the menu and the tool bar.
     */
    protected void addActions(JMenu menu, String item, ActionListener add, ActionListener remove) {
        menu.setMnemonic('p');
        JMenuItem addItem = new JMenuItem("Add " + item + " ...");
        addItem.addActionListener(add);
        menu.add(addItem);
        JMenuItem removeItem = new JMenuItem("Remove " + item);
        removeItem.addActionListener(remove);
        menu.add(removeItem);
        JButton addButton = new JButton("Add");
        addButton.setToolTipText("Add " + item + " ...");
        addButton.addActionListener(add);
        toolBar.add(addButton);
        JButton removeButton = new JButton("Remove");
        removeButton.setToolTipText("Remove " + item);
        removeButton.addActionListener(remove);
        toolBar.add(removeButton);
    }

    public void setConfigFile(String filename) throws RuntimeWrappedException {
        try {
            helper.setConfigFile(filename);
        } finally {
            updateContent();
        }
    }

    public void setConfigService(String server, String username, String password, String provider)
        throws RuntimeWrappedException {
        try {
            helper.setConfigService(server, username, password, provider);
        } finally {
            updateContent();
        }
    }

    /**
     * Shows the settings read last.
     */
    protected abstract void updateContent();
}
