/*
 * Provides a wizard panel that collects a domain name and stores it in the installer settings. The
 * constructor stores the wizard first, because initComponents reads a colour from it, and then
 * fills the field with the local host name. A document listener on the field re-checks the text on
 * every edit and enables the wizard's Next button only while the text is non-empty. preinit
 * repeats that check when the panel is entered. next() writes the field to the Ifwk settings
 * object under the key "dname".
 */
package com.ixretia.installer.panels;

import com.ixretia.ifwk.IfwkException;
import com.ixretia.ifwk.ifaces.Ifwk;
import com.ixretia.wizard.Wizard;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

/**
 * Panel for entering the domain name
 */
public class DomainPanel extends AbstractPanel {
    
    private final static String SERVER = "server";
    private final static String CUSTOM = "custom";
    /**
     * The owning wizard, returned by getParentWizard and used for colours, the Next button and the
     * settings object.
     */
    private Wizard parent;
    private ResourceBundle defaultBundle;
    private javax.swing.JTextArea domainNameLabel;
    private javax.swing.JTextField domainNameField;
    private javax.swing.JLabel domainLabel;
    private javax.swing.JPanel contentPanel;
        
    /**
     * A bundle missing at the given path throws MissingResourceException.
     */
    public void setResourceBundle(String path){
        defaultBundle = ResourceBundle.getBundle(path);
    }
    
    
    private void setDefaultName() {
        
        setDomainName(getDefaultDomainName());
        
    }
    
    
    /**
     * The order matters: initComponents calls getParentWizard, and setDefaultName writes into the
     * field that initComponents creates.
     */
    public DomainPanel(Wizard parentWizard){
        parent = parentWizard;
        setResourceBundle("com/ixretia/installer/resources/Bundle");
        initComponents();
        setDefaultName();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        domainNameLabel = new javax.swing.JTextArea();
        contentPanel = new javax.swing.JPanel();
        domainLabel = new javax.swing.JLabel();
        domainNameField = new javax.swing.JTextField();


        setLayout(new BorderLayout());
        
        // The background comes from the wizard's "CLR_Content.Background" colour, and the other
        // components copy it from the panel.
        setBackground(getParentWizard().getColor("CLR_Content.Background"));
        domainNameLabel.setBackground(getBackground());
        domainNameLabel.setEditable(false);
        domainNameLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        domainNameLabel.setForeground(new java.awt.Color(0, 0, 0));
        domainNameLabel.setLineWrap(true);
        domainNameLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_DomainPanel"));
        domainNameLabel.setWrapStyleWord(true);
        domainNameLabel.setSelectedTextColor(domainNameLabel.getForeground());
        domainNameLabel.setSelectionColor(domainNameLabel.getBackground());
        add(domainNameLabel, BorderLayout.NORTH);

        contentPanel.setLayout(new GridBagLayout());

        contentPanel.setBackground(getBackground());
        // Together with setLabelFor, the mnemonic 'd' moves focus to the domain field.
        domainLabel.setDisplayedMnemonic('d');
        domainLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        domainLabel.setForeground(new java.awt.Color(0, 0, 0));
        domainLabel.setLabelFor(domainNameField);
        domainLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_DomainPanel.DomainField"));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;

        contentPanel.add(domainLabel, gridBagConstraints);

         // All three document events lead to the same check, so typing, deleting and setText all
         // update the Next button.
         domainNameField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            public void changedUpdate(javax.swing.event.DocumentEvent evt) {
                domainNameFieldTextChanged();
            }
            public void removeUpdate(javax.swing.event.DocumentEvent evt) {
                domainNameFieldTextChanged();
            }
            public void insertUpdate(javax.swing.event.DocumentEvent evt) {
                domainNameFieldTextChanged();
            }

        });


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);

        contentPanel.add(domainNameField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);



        add(contentPanel, BorderLayout.CENTER);

    }//GEN-END:initComponents

    
    /**
     * Re-applies the check on entry so that the Next button matches the field, whatever state an
     * earlier panel left it in.
     */
    public void preinit() {
        domainNameFieldTextChanged();
        
    }
    public void next() {
        Ifwk ifwk = (Ifwk) getParentWizard().getSettingsObject();
        setProperties();
        
    }
    public void postinit() {
        
        
        
    }
    
    public void setDomainName (String name){
        
        domainNameField.setText(name);
        
    }
    
    public String getDomainName (){
        
        return domainNameField.getText();
        
    }

    
    
    
    
    public Wizard getParentWizard() {
        
        return parent;
        
    }
    
    /**
     * Only a zero-length field disables Next, so a single space still enables it.
     */
    private void domainNameFieldTextChanged() {
        
        
        if ((domainNameField.getText().length()==0) || (domainNameField.getText()==null)){
            
            getParentWizard().setNextEnabled(false);
            
        }else{
            getParentWizard().setNextEnabled(true);
        }
        
        
        
        
    }
    
    /**
     * An IfwkException is printed and swallowed, so next() still returns normally.
     */
    private void setProperties(){
        Ifwk ifwk = (Ifwk)getParentWizard().getSettingsObject();

        try{
            ifwk.setProperty("dname", getDomainName());
        }catch(IfwkException e){
            e.printStackTrace();
        }

        
        
    }
    
    
    /**
     * Does a reverse lookup of the local address to get a name; getHostName returns the address
     * text when the lookup finds nothing. If the local host cannot be resolved, the plain local
     * host name is tried, and if that also fails the result is "localhost". Any name found is
     * lowercased, for example "HOST-A.LAN" becomes "host-a.lan".
     */
    public static String getDefaultDomainName(){
        String host = null;
        try {
            
            host = InetAddress.getByName(InetAddress.getLocalHost().getHostAddress()).getHostName();
        } catch (UnknownHostException e){
            try{
                host = InetAddress.getLocalHost().getHostName();
            }catch(UnknownHostException ee){
            }
        }
        if (host == null) {
            host = "localhost";
        } else {
            host = host.toLowerCase();
        }
        return host;
        
    }
    
}
