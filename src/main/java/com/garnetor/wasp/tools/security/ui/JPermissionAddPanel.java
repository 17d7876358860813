/*
 * Builds a form for choosing a permission type and entering its parameters: a combo box of
 * PermissionData entries, a name field, an actions field and a description label. Choosing a type
 * runs typeComboBoxActionPerformed, which looks up an HTML description in a map keyed by the
 * type's clazz, enables the name field when paramOne or paramTwo is set and the actions field only
 * for paramTwo, and re-packs the enclosing JDialog. setPermissionDatas has to run before
 * updateParameters or getParameters, since both dereference the selected item. getParameters then
 * turns the field contents into a zero-, one- or two-element argument array.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class JPermissionAddPanel extends JPanel implements JNotifyPane.Custom {
    /** Creates new form JPermissionAddPanel */
    public JPermissionAddPanel() {
        initComponents();
    }

    /**
     * JNotifyPane callback. Notifies Custom.
     * @param selection selection to close.
     * @return true if canClose, false otherwise.
     */
    public boolean canClose(int selection) {
        // No field checks are made here, so every selection is accepted.
        return true;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        typeLabel = new JLabel();
        typeComboBox = new JComboBox<>();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        actionsLabel = new JLabel();
        actionsTextField = new JTextField();
        descriptionLabel = new JLabel();

        // Labels sit in column 0 and fields in column 1, which stretch horizontally through
        // weightx 1.0; rows 0 to 2 hold type, name and actions, and row 3 holds the description
        // across both columns.
        setLayout(new GridBagLayout());

        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        setMaximumSize(new Dimension(360, 500));
        typeLabel.setText("Permission Type: ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.ipadx = 5;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(typeLabel, gridBagConstraints1);

        // Every selection change, including the automatic selection of the first item added to the
        // empty combo, routes here to refresh the description and the field enabling.
        typeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                typeComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(typeComboBox, gridBagConstraints1);

        nameLabel.setText("Name: ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(nameLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(nameTextField, gridBagConstraints1);

        actionsLabel.setText("Actions: ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        add(actionsLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        add(actionsTextField, gridBagConstraints1);

        descriptionLabel.setText("Description Label ...");
        descriptionLabel.setMaximumSize(new Dimension(360, 200));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        add(descriptionLabel, gridBagConstraints1);

    }//GEN-END:initComponents

    private void typeComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_typeComboBoxActionPerformed
        setDescription();
        updateParameters();
    }//GEN-LAST:event_typeComboBoxActionPerformed
    
    private void setDescription() {
        // With no description map, no selected type or no clazz, the label is cleared instead.
        if (descriptions==null) {
            setDescription("");
            return;
        }
        PermissionData data = getPermissionData();
        if (data == null || data.clazz == null) {
            setDescription("");
            return;
        }
        // A missing entry leaves an empty html body; a value that is not a String makes this cast
        // throw ClassCastException.
        String text = (String)descriptions.get(data.clazz);
        // The html wrapper makes JLabel render any markup contained in the description text.
        String html = "<html>";
        html += text != null ? text : "";
        html += "</html>";
        if (html==null) html="";
        
        setDescription(html);
        pack();
    }

    public void setDescription(String description) {
        descriptionLabel.setText(description);
        pack();
    }
    
    /**
     * Walks up the parent chain to the nearest JDialog and packs it so the window resizes to the
     * new description; with no JDialog ancestor it returns without doing anything.
     */
    private void pack() {
        Container c = this;
        do {
            c = c.getParent();
            if (c == null) return;
        } while ( !(c instanceof JDialog) ) ;
        ((JDialog)c).pack();
    }
    
    public void updateParameters() {
        PermissionData data = getPermissionData();
        
        // Booleans are combined with a non-short-circuit OR: the name field is enabled for one- or
        // two-parameter types, the actions field only for two. With nothing selected, data is null
        // and this throws NullPointerException.
        nameLabel.setEnabled(data.paramOne | data.paramTwo);
        nameTextField.setEnabled(data.paramOne | data.paramTwo);
        actionsLabel.setEnabled(data.paramTwo);
        actionsTextField.setEnabled(data.paramTwo);
    }
    
    public void setPermissionDatas(PermissionData[] datas) {
        for (int i = 0; i < datas.length; i++) {
            typeComboBox.addItem(datas[i]);
        }
        
        // Index 0 must exist, so an empty array makes setSelectedIndex throw
        // IllegalArgumentException; items are appended, so calling this again adds the same
        // entries a second time.
        typeComboBox.setSelectedIndex(0);
        updateParameters();
    }
    
    public PermissionData getPermissionData() {
        return (PermissionData)typeComboBox.getSelectedItem();
    }
    
    public void setDescriptionMap(Map descriptions) {
        // Keys are PermissionData.clazz values and values are description strings; the map is read
        // on every type change.
        this.descriptions = descriptions;
    }
    
    public Object[] getParameters() {
        PermissionData data = getPermissionData();
        String name = nameTextField.getText();
        String actions = actionsTextField.getText();
        // Two parameters are returned when the type takes two and actions is filled, or actions is
        // empty but the type has no shorter form. Example: with paramOne and paramTwo both true,
        // name "x" and actions "", this branch is skipped and the next returns {"x"}; with
        // paramTwo alone it returns {"x", ""}.
        if ( (data.paramTwo && actions.length() > 0) ||
             (data.paramTwo &&
                  actions.length() == 0 && 
                  !(data.paramNone || data.paramOne)) ) {
            return new Object[] {name, actions};
        } else if ( (data.paramOne && name.length() > 0) ||
                    (data.paramOne &&
                         name.length() == 0 &&
                         !(data.paramNone)) ) {
            // Reached when the type takes one parameter and name is filled, or when name is empty
            // and the type has no zero-parameter form.
            return new Object[] {name};
        } else if (data.paramNone) {
            // An empty array is returned only when the type allows no parameters and neither
            // earlier branch matched.
            return new Object[] {};
        }
        // Reached when no flag applies, for example when paramNone, paramOne and paramTwo are all
        // false.
        throw new RuntimeException("Permission must have either 0, 1 or 2 parameters");
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel nameLabel;
    private JTextField actionsTextField;
    private JLabel typeLabel;
    private JLabel actionsLabel;
    private JLabel descriptionLabel;
    /**
     * Raw JComboBox holding PermissionData items; getPermissionData casts the selection back.
     */
    private JComboBox typeComboBox;
    private JTextField nameTextField;
    // End of variables declaration//GEN-END:variables
    
    private Map descriptions;
}
