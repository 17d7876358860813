/*
 * Dialog panel that collects a security provider name and a provider class name, shown inside a
 * JNotifyPane through its Custom interface. canClose lets the pane close only when both fields
 * pass their checks for that selection value. The getters return trimmed text, or null when a
 * field is blank.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.debug.Category;
import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class JProviderAddPanel extends JPanel implements JNotifyPane.Custom
{
  //-----------Constructor---------------------------------------------------

  public JProviderAddPanel() {
    initComponents();
  }

  /**
   * Lays out a two-row grid with labels on the left, anchored west, and text fields on the right
   * that take all extra width through weightx 1.0.
   */
  private void initComponents() { // GEN-BEGIN:initComponents
    nameLabel = new JLabel();
    nameTextField = new JTextField();
    providerClassLabel = new JLabel();
    providerClassTextField = new JTextField();

    setLayout(new GridBagLayout());

    setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
    // The width stays at 250 pixels, with 52 pixels preferred and 42 pixels minimum height for the
    // two rows.
    setPreferredSize(new Dimension(250, 52));
    setMinimumSize(new Dimension(250, 42));
    nameLabel.setText("Name:");
    GridBagConstraints gridBagConstraints1;

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.ipadx = 5;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    add(nameLabel, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    add(nameTextField, gridBagConstraints1);

    providerClassLabel.setText("Provider class: ");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.ipadx = 5;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    add(providerClassLabel, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    add(providerClassTextField, gridBagConstraints1);

  } // GEN-END:initComponents

  /**
   * Blank or whitespace-only text yields null, so callers must test for null rather than an empty
   * string; otherwise the trimmed text is returned.
   */
  public String getProviderName() {
    if (nameTextField.getText().trim().length() < 1) return null;
    return nameTextField.getText().trim();
  }

  /**
   * Null clears the field.
   */
  public void setProviderName(String name) {
    nameTextField.setText(name != null ? name : "");
  }

  public String getProviderClass() {
    if (providerClassTextField.getText().trim().length() < 1) return null;
    return providerClassTextField.getText().trim();
  }

  public void setProviderClass(String name) {
    providerClassTextField.setText(name != null ? name : "");
  }

  /**
   * Only selection 1 is validated; any other selection closes without checks. A blank name shows
   * an error and is logged, then the class is checked, and either failure keeps the pane open.
   */
  public boolean canClose(int selection) {
    if (selection == 1) {
      if (nameTextField.getText().trim().length() < 1) {
        JNotifyPane.showMessageDialog(this,
          "No provider name.", "Error",
          5);
        cat.error("No provider name.");
        return false;
      }
      if (!isClassValid(providerClassTextField.getText().trim()))
        return false;
    }
    return true;
  }

  private boolean isClassValid(String clazz) {
    if (clazz.length() < 1) {
      JNotifyPane.showMessageDialog(this,
        "No provider Class.", "Error",
        5);
      return false;
    }
    // Class.forName loads and initializes the named class. If it is not found, the user may still
    // accept it, and only answer 1 from the confirm dialog lets it through.
    try {
      Class.forName(clazz);
    }
    catch (ClassNotFoundException e) {
      int answer = JNotifyPane.showConfirmDialog(this,
        clazz + "\nProvider Class not found, add anyway?", "Class Not Found",
        8, 3);
      if (answer != 1) return false;
    }
    return true;
  }

  // GEN-BEGIN:variables
  private JLabel nameLabel;
  private JLabel providerClassLabel;
  private JTextField providerClassTextField;
  private JTextField nameTextField;
  // GEN-END:variables

  private static final Category cat =
    Category.getCategory("com.garnetor.wasp.tools.security.ui.JProviderAddPanel");
}
