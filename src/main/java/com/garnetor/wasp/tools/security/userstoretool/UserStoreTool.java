/*
 * Lists the user IDs of a user store in a window and, as the selection changes, shows the property
 * names of the selected user beside them. The list is filled once, when the window is built, so
 * users added to the store later do not appear. startTool opens the window on the user store of
 * the PStore instance got with a null argument; on a BadPasswordException it prints the message to
 * standard error and opens nothing.
 */
package com.garnetor.wasp.tools.security.userstoretool;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.garnetor.security.pstore.BadPasswordException;
import org.garnetor.security.pstore.PStore;
import org.garnetor.security.pstore.UserIterator;
import org.garnetor.security.pstore.UserStore;

/**
 * A window showing the users of the default protected store and the properties of the selected
 * one.
 */
public class UserStoreTool extends JFrame {

    public UserStoreTool(final UserStore userStore) {
        super("User Store");
        final DefaultListModel users = new DefaultListModel();
        UserIterator it = userStore.getUsers();
        while (it.hasNext()) {
            // The list holds the plain user ID strings, which the listener casts back to String to
            // look up properties.
            users.addElement(it.next().getUserId());
        }
        final JList list = new JList(users);
        final JTextArea properties = new JTextArea(10, 40);
        properties.setEditable(false);
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Object user = list.getSelectedValue();
                // With no selection, or when the store returns no properties map, the text area is
                // emptied. Otherwise only the map's keys are shown, in the key set's toString
                // form.
                Map props = user == null ? null : userStore.getUserProperties((String) user);
                properties.setText(props == null ? "" : props.keySet().toString());
            }
        });
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list),
                                            new JScrollPane(properties)), BorderLayout.CENTER);
        // Closing this window ends the whole JVM, not only the window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pack();
    }

    /**
     * Opens the window on the default protected store.
     */
    public static void startTool() {
        try {
            new UserStoreTool(PStore.getInstance(null).getUserStore()).setVisible(true);
        } catch (BadPasswordException e) {
            System.err.println("Cannot open protected store: " + e.getMessage());
        }
    }
}
