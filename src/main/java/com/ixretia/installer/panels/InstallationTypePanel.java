/*
 * Builds the installation-type wizard page as a Swing panel. It offers server, client and custom
 * radio buttons, each with its own check boxes and underlined help links, and turns the user's
 * choice into settings and a wizard panel order. Selecting a radio button enables only that type's
 * options and unchecks each box it disables, so boxes of unselected types read as false later.
 * preinit must run before postinit, because only preinit sets the ifwk field that postinit and
 * clearProperties write through; postinit then stores the type, scenario, security and migration
 * flags. next adds or removes the custom, upgrade, previous-version, domain and security-checking
 * panels in the parent wizard's iterator, and help links open HTML guides through a copy dialog or
 * an external browser.
 */
package com.ixretia.installer.panels;

import com.ixretia.ifwk.IfwkException;
import com.ixretia.ifwk.ifaces.Ifwk;
import com.ixretia.wizard.Wizard;
import com.ixretia.wizard.WizardIterator;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.MatteBorder;

/**
 * This class is panel for installation type. Three installation types are offered here:
 * <ul>
 *  <li>Server installation</li>
 *  <li>Client installation</li>
 *  <li>Custom installation</li>
 * </ul>
 * with options for backward compatibility, security and service migration.
 */
public class InstallationTypePanel extends AbstractPanel {

	private JTextArea instTypeLabel;
	private ButtonGroup installationTypeButtonGroup;
	private JPanel radioButtonsPanel;
	private JRadioButton serverRadioButton;
	private JRadioButton clientRadioButton;
	private JRadioButton customRadioButton;
	private JCheckBox serverBackwardCompatabilityCheckBox;
	private JTextArea serverDescriptionArea;
	private JCheckBox clientBackwardCompatabilityCheckBox;
	private JCheckBox serverSecurityCheckBox;
	private JCheckBox clientSecurityCheckBox;
	private JTextArea clientInstallDecsriptionArea;
	private JTextArea customDescriptionArea;
	/**
	 * Migration box of the custom block (grid row 11); it is enabled only while the custom radio
	 * button is selected.
	 */
	private JCheckBox customMigrateCheckbox;
	/**
	 * Migration box of the server block (grid row 4); together with serverSecurityCheckBox it also
	 * decides migrate.security.preferences.
	 */
	private JCheckBox migrateCheckbox;
	/**
	 * Help link beside migrateCheckbox in the server block; a click opens MIGRATE_DOC_FILE.
	 */
	private JTextArea migrateHelpLinkTextArea;
	/**
	 * Help link beside serverSecurityCheckBox; a click opens SECURITY_DOC_FILE.
	 */
	private JTextArea securityHelpLinkTextArea;
	/**
	 * Help link beside customMigrateCheckbox; it starts disabled with a gray underline because the
	 * server type is preselected.
	 */
	private JTextArea migrateHelpLinkTextArea1;
	/**
	 * Help link beside clientSecurityCheckBox; it starts disabled and gray for the same reason.
	 */
	private JTextArea securityHelpLinkTextArea1;
	/**
	 * Owning wizard; it supplies the background colour, the settings object and the iterator of
	 * the following panels.
	 */
	private Wizard parent;
	/**
	 * SERVER, CLIENT, CUSTOM and UPGRADE are the values getSelectedInstallationType returns and
	 * postinit stores as installation.type.
	 */
	private static final String SERVER="server";
	private static final String CLIENT="client";
	/**
	 * Normal link colour; linkExcited restores it, and the underline of an enabled link uses the
	 * same blue.
	 */
	private static final Color LINK_COLOR=Color.blue;
	/**
	 * Hover colour that linkEntered applies to both the text and the underline.
	 */
	private static final Color HOVER_LINK_COLOR=Color.red;
	/**
	 * Guide file names that openDocumentation appends to documentationLink.
	 */
	private static final String MIGRATE_DOC_FILE="inst.migration.backward.api.html";
	private static final String SECURITY_DOC_FILE="secguide.html";
	private static final String CUSTOM="custom";
        private static final String UPGRADE="upgrade";

	/**
	 * Folder of the guides: documentationDir, then the Ifwk documentation path, then waspj; it is
	 * null when that path cannot be read.
	 */
	private String documentationLink;
    /**
     * Read by addSecurityChecking: while it is true, no SecurityCheckingPanel is added, and a
     * queued one is removed even when a security box is ticked.
     */
    public static boolean securityOK = false;
	/**
	 * Documentation directory
	 */
	private String documentationDir;
	/**
	 * Settings object of the parent wizard, set in preinit()
	 */
	private Ifwk ifwk;

	/**
	 * Ignores its argument; all texts come from the fixed com/ixretia/installer/resources/Bundle.
	 */
	public void setResourceBundle(String s){};

	/**
	 * This constructor should be used for panel creation.
	 * @param parent is parent wizard, which should own this panel.
	 */
	public InstallationTypePanel(Wizard parent){
		// parent must be assigned before initComponents runs, because initComponents reads the
		// background colour through getParentWizard().
		this.parent=parent;
		initComponents();
	}
	
	/**
	 * Sets installation.type, installation scenario, security and migration
	 * properties into ifwk according to panel
	 */
	public void postinit(){ 
            // Stays false for the custom and upgrade types, since only the server and client
            // branches change it.
            String security = new String("false");
            String instType = getSelectedInstallationType();

            try{
                // Each type handles its scenario differently: server and client store one, custom
                // leaves installation.scenario as preinit cleared it, and upgrade only sets
                // install.upgrade.
                if(instType.equals(SERVER)){
                    setServerScenario();
                    if(serverSecurity()){
                        security = new String("true");
                    }else{
                        security = new String("false");
                    }
                }else if(instType.equals(CLIENT)){
                    setClientScenario();
                    if(clientSecurity()){
                        security = new String("true");
                    }else{
                        security = new String("false");
                    }
                }else if(instType.equals(UPGRADE)){
                    ifwk.setProperty("install.upgrade" , "true");
                }
                // Migration flags are set or cleared on every call, so going back and unticking a
                // box removes a flag written by an earlier pass.
                if(migrateServices()){
                    ifwk.setProperty("migrate.services" , "true");
                }else{
                    ifwk.clearProperty("migrate.services");
                }
                if(migrateSecurity()){
                    ifwk.setProperty("migrate.security.preferences", "true");
                }else{
                    ifwk.clearProperty("migrate.security.preferences");
                }
                // Type and security are written last, so an IfwkException thrown earlier in the
                // block skips both; the exception is only printed.
                ifwk.setProperty("installation.type", instType);
                ifwk.setProperty("install.security",security);
            }catch (IfwkException e){
                e.printStackTrace();
            }
	}

	/**
	 * Sets installation scenario for client installation
	 */
	private void setClientScenario(){
            // set installation scenario
            String scenario = new String("");
            
            // Two boxes give four scenarios: backward ticked and security unticked yields
            // client-backward, both ticked yields client-back-sec, only security yields
            // client-security, and neither yields plain client.
            if(clientBackwardCompatible() && !clientSecurity()){
                scenario = "client-backward";
            }else if(clientBackwardCompatible() && clientSecurity()){
                scenario = "client-back-sec";
            }else if(!clientBackwardCompatible() && clientSecurity()){
                scenario = "client-security";
            }else{
                scenario = "client";
            }
            // A failure to store the scenario is caught here, so postinit still goes on to write
            // its remaining properties.
            try{
                ifwk.setProperty("installation.scenario", scenario);
            }catch (IfwkException e){
                e.printStackTrace();
            }
	}
	
	/**
	 * Sets installation scenario for server installation
	 */
	private void setServerScenario(){
            // set installation scenario
            String scenario = new String("");
            
            // Same four-way mapping as the client case; for example, only security ticked yields
            // server-security.
            if(serverBackwardCompatible() && !serverSecurity()){
                scenario = "server-backward";
            }else if(serverBackwardCompatible() && serverSecurity()){
                scenario = "server-back-sec";
            }else if(!serverBackwardCompatible() && serverSecurity()){
                scenario = "server-security";
            }else{
                scenario = "server";
            }
            try{
                ifwk.setProperty("installation.scenario", scenario);
            }catch (IfwkException e){
                e.printStackTrace();
            }
	}
		
	/**
	 * Prepares documentation paths and clears installation properties
	 */
	public void preinit(){
		// Must come first, because clearProperties and later postinit write through this field.
		ifwk=(Ifwk) getParentWizard().getSettingsObject();
		// The directory must be set before the link, because setDocumentationLink concatenates
		// documentationDir, which would otherwise still be null.
		setDocumentationDir();
		setDocumentationLink();
		validate();
		repaint(); 
		// Removes the per-component and scenario properties left by an earlier pass before
		// postinit writes new ones.
		clearProperties();
	}

	/**
	 * This method clears installation properties.
	 */
	private void clearProperties(){
		
		// Keys of the component map are component names; for a name such as core, both core.client
		// and core.server are cleared.
		Iterator i = ifwk.getMapOfAllComponents().keySet().iterator();
		// One try wraps the whole loop, so the first IfwkException stops it, leaves the later
		// names and installation.scenario uncleared, and is only printed.
		try{
			while(i.hasNext()){
				String cname=(String) i.next();
				ifwk.clearProperty(cname+".client");
				ifwk.clearProperty(cname+".server");
			}
		ifwk.clearProperty("installation.scenario");
		}catch (IfwkException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Updates the following wizard panels according to the selected installation type
	 */
	public void next(){
		// The panel order is rebuilt on every press of next, so changing options after going back
		// updates the following pages.
		updateWizardIterator();
		// Runs after the type-specific panels are settled; both methods only add what is missing
		// and remove what is no longer wanted, so repeated calls do not queue duplicates.
		addSecurityChecking();
	}

	private void initComponents() {
		
		// One ButtonGroup holds all three radio buttons, so at most one of them is selected at a
		// time.
		installationTypeButtonGroup = new ButtonGroup();
		instTypeLabel = new JTextArea();
		radioButtonsPanel = new JPanel();
		serverRadioButton = new JRadioButton();
		serverBackwardCompatabilityCheckBox = new JCheckBox();
		serverDescriptionArea = new JTextArea();
		serverSecurityCheckBox = new JCheckBox();
		clientRadioButton = new JRadioButton();
		clientInstallDecsriptionArea = new JTextArea();
		clientBackwardCompatabilityCheckBox = new JCheckBox();
		clientSecurityCheckBox = new JCheckBox();
		customRadioButton = new JRadioButton();
		customDescriptionArea = new JTextArea();
		customMigrateCheckbox = new JCheckBox();
		migrateCheckbox = new JCheckBox();
		migrateHelpLinkTextArea = new JTextArea();
		migrateHelpLinkTextArea1 = new JTextArea();
		securityHelpLinkTextArea= new JTextArea();
		securityHelpLinkTextArea1= new JTextArea();
		
		// The heading goes to the NORTH area of a BorderLayout and the grid of options to the
		// CENTER.
		setLayout(new BorderLayout());
		
		// Every child copies this background, so the page takes the wizard's content colour.
		setBackground(getParentWizard().getColor("CLR_Content.Background"));
		instTypeLabel.setBackground(getBackground());
		instTypeLabel.setEditable(false);
		// Style 1 is Font.BOLD; the option fonts further down use 0, which is Font.PLAIN.
		instTypeLabel.setFont(new Font("Dialog", 1, 12));
		instTypeLabel.setForeground(new Color(0, 0, 0));
		instTypeLabel.setLineWrap(true);
		// Captions are looked up by key in com/ixretia/installer/resources/Bundle on each use; a
		// missing key throws MissingResourceException while the panel is being built.
		instTypeLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel"));
		instTypeLabel.setWrapStyleWord(true);
		add(instTypeLabel, BorderLayout.NORTH);
		
		
		
		// Grid rows: 0 is the server button, 1 its text, 2 backward, 3 security with its help
		// link, 4 migrate with its help link, 5 to 8 the client block, and 9 to 11 the custom
		// block.
		radioButtonsPanel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints; 
		
		radioButtonsPanel.setBackground(getBackground());
		serverRadioButton.setBackground(getBackground());
		// Server is preselected, so the server boxes start enabled while the client and custom
		// boxes start disabled, matching serverRadioButtonActionPerformed.
		serverRadioButton.setSelected(true);
		serverRadioButton.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.Server"));
		installationTypeButtonGroup.add(serverRadioButton);
		serverRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				serverRadioButtonActionPerformed(evt);
			}
		});
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// A top inset of 11 separates the server and custom blocks from what lies above them; the
		// client button has none.
		gridBagConstraints.insets=new Insets(11,0,0,0);
		radioButtonsPanel.add(serverRadioButton, gridBagConstraints);
		
		
		
		serverBackwardCompatabilityCheckBox.setBackground(getBackground());
		serverBackwardCompatabilityCheckBox.setFont(new Font("Dialog", 0, 12));
		serverBackwardCompatabilityCheckBox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.ServerBackwardCompatibility"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// A left inset of 36 indents the check boxes under their radio button, past the 18-pixel
		// indent of the description text.
		gridBagConstraints.insets=new Insets(3,36,0,43);
		radioButtonsPanel.add(serverBackwardCompatabilityCheckBox, gridBagConstraints);
		
		
		
		serverDescriptionArea.setBackground(radioButtonsPanel.getBackground());
		serverDescriptionArea.setEditable(false);
		serverDescriptionArea.setFont(new Font("Dialog", 0, 12));
		serverDescriptionArea.setForeground(new Color(0, 0, 0));
		serverDescriptionArea.setLineWrap(true);
		serverDescriptionArea.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.ServerDescription"));
		serverDescriptionArea.setWrapStyleWord(true);
		// Selection colours equal the normal colours, so dragging over the read-only description
		// shows no highlight.
		serverDescriptionArea.setSelectedTextColor(serverDescriptionArea.getForeground());
		serverDescriptionArea.setSelectionColor(serverDescriptionArea.getBackground());
		serverDescriptionArea.setEnabled(serverRadioButton.isEnabled());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets=new Insets(0,18,0,0);
		radioButtonsPanel.add(serverDescriptionArea, gridBagConstraints);
		
		serverSecurityCheckBox.setBackground(getBackground());
		serverSecurityCheckBox.setFont(new Font("Dialog", 0, 12));
		serverSecurityCheckBox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.ServerSecurity"));		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets=new Insets(3,36,0,0);
		radioButtonsPanel.add(serverSecurityCheckBox, gridBagConstraints);
		
		

		
		clientRadioButton.setBackground(getBackground());
		clientRadioButton.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.Client"));
		installationTypeButtonGroup.add(clientRadioButton);
		clientRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clientRadioButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		radioButtonsPanel.add(clientRadioButton, gridBagConstraints);
								
		clientInstallDecsriptionArea.setBackground(radioButtonsPanel.getBackground());
		clientInstallDecsriptionArea.setEditable(false);
		clientInstallDecsriptionArea.setFont(new Font("Dialog", 0, 12));
		clientInstallDecsriptionArea.setForeground(new Color(0, 0, 0));
		clientInstallDecsriptionArea.setLineWrap(true);
		clientInstallDecsriptionArea.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.ClientDescription"));
	    clientInstallDecsriptionArea.setWrapStyleWord(true);
		clientInstallDecsriptionArea.setSelectedTextColor(clientInstallDecsriptionArea.getForeground());
		clientInstallDecsriptionArea.setSelectionColor(clientInstallDecsriptionArea.getBackground());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets=new Insets(0,18,0,0);
		radioButtonsPanel.add(clientInstallDecsriptionArea, gridBagConstraints);
		
		
		clientBackwardCompatabilityCheckBox.setBackground(getBackground());
		clientBackwardCompatabilityCheckBox.setFont(new Font("Dialog", 0, 12));
		clientBackwardCompatabilityCheckBox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.ClientBackwardCompatibility"));
		// Client options start disabled because the server type is preselected.
		clientBackwardCompatabilityCheckBox.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets=new Insets(3,36,0,0);
		radioButtonsPanel.add(clientBackwardCompatabilityCheckBox, gridBagConstraints);
		
		
		clientSecurityCheckBox.setBackground(getBackground());
		clientSecurityCheckBox.setFont(new Font("Dialog", 0, 12));
		clientSecurityCheckBox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.ClientSecurity"));
		clientSecurityCheckBox.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets=new Insets(3,36,0,0);
		radioButtonsPanel.add(clientSecurityCheckBox, gridBagConstraints);
		
		//CustomRadioButton
		
		customRadioButton.setBackground(getBackground());
		customRadioButton.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_InstallationTypePanel.Custom"));
		installationTypeButtonGroup.add(customRadioButton);
		customRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				customRadioButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets=new Insets(11,0,0,0);
		radioButtonsPanel.add(customRadioButton, gridBagConstraints);
		
		
		customDescriptionArea.setBackground(radioButtonsPanel.getBackground());
		customDescriptionArea.setEditable(false);
		customDescriptionArea.setFont(new Font("Dialog", 0, 12));
		customDescriptionArea.setForeground(new Color(0, 0, 0));
		customDescriptionArea.setLineWrap(true);
		customDescriptionArea.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.CustomtDescription"));
		customDescriptionArea.setWrapStyleWord(true);
		customDescriptionArea.setSelectedTextColor(serverDescriptionArea.getForeground());
		customDescriptionArea.setSelectionColor(serverDescriptionArea.getBackground());
		customDescriptionArea.setEnabled(serverRadioButton.isEnabled());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.8;
		gridBagConstraints.insets=new Insets(0,18,0,0);
		radioButtonsPanel.add(customDescriptionArea,gridBagConstraints);
		
		
		customMigrateCheckbox.setBackground(getBackground());
		customMigrateCheckbox.setFont(new Font("Dialog", 0, 12));
		customMigrateCheckbox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_PreviousVersionPanel.MigrateServices"));
		// Custom migration starts disabled for the same reason.
		customMigrateCheckbox.setEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets=new Insets(3,36,0,0);
		radioButtonsPanel.add(customMigrateCheckbox, gridBagConstraints);
		
		
		
		
		
		
		
		
		
		migrateCheckbox.setBackground(getBackground());
		migrateCheckbox.setFont(new Font("Dialog", 0, 12));
		migrateCheckbox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_PreviousVersionPanel.MigrateServices"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Row 4 lies between the server security row and the client button, so this box belongs to
		// the server block even though it is created after the custom widgets.
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3,36,0,0);
		radioButtonsPanel.add(migrateCheckbox,gridBagConstraints);
		
		
		migrateHelpLinkTextArea.setBackground(getBackground());
		migrateHelpLinkTextArea.setEditable(false);
		migrateHelpLinkTextArea.setForeground(LINK_COLOR); //link
		migrateHelpLinkTextArea.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.HelpLink"));
		// A 1-pixel bottom MatteBorder draws the underline of the link.
		migrateHelpLinkTextArea.setBorder(new MatteBorder(new Insets(0,0,1,0),Color.blue));
		migrateHelpLinkTextArea.setSelectedTextColor(HOVER_LINK_COLOR);
		migrateHelpLinkTextArea.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Hover and click events pass through MigrateHelpLinkMouseListener to the
		// migrateHelpLinkTextArea handlers below.
		migrateHelpLinkTextArea.addMouseListener(new MigrateHelpLinkMouseListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Shares row 4 with migrateCheckbox; the EAST anchor and a right inset of 121 place the
		// link to the right of the box text.
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3,0,0,121);
		radioButtonsPanel.add(migrateHelpLinkTextArea,gridBagConstraints);
		
		
		
		

		
		
		
		
		
		
		migrateHelpLinkTextArea1.setBackground(getBackground());
		migrateHelpLinkTextArea1.setEditable(false);
		migrateHelpLinkTextArea1.setForeground(LINK_COLOR);
		migrateHelpLinkTextArea1.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.HelpLink"));
		// A gray underline and the disabled state mark the link inactive until the custom type is
		// chosen.
		migrateHelpLinkTextArea1.setBorder(new MatteBorder(new Insets(0,0,1,0),Color.gray));
		migrateHelpLinkTextArea1.setEnabled(false);
		migrateHelpLinkTextArea1.setSelectedTextColor(HOVER_LINK_COLOR);
		migrateHelpLinkTextArea1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		migrateHelpLinkTextArea1.addMouseListener(new CustomMigrateHelpLinkMouseListener(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3,0,0,121);
		radioButtonsPanel.add(migrateHelpLinkTextArea1,gridBagConstraints);
		
		
		
		
		
		
		
		
		
		securityHelpLinkTextArea.setBackground(getBackground());
		securityHelpLinkTextArea.setEditable(false);
		securityHelpLinkTextArea.setForeground(LINK_COLOR);
		securityHelpLinkTextArea.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.HelpLink"));
		securityHelpLinkTextArea.setBorder(new MatteBorder(new Insets(0,0,1,0),Color.blue));
		securityHelpLinkTextArea.setSelectedTextColor(HOVER_LINK_COLOR);
		securityHelpLinkTextArea.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// SecurityHelpLinkMouseListener routes events to the securityHelpLinkTextArea handlers.
		securityHelpLinkTextArea.addMouseListener(new SecurityHelpLinkMouseListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Shares row 3 with serverSecurityCheckBox and uses a right inset of 115.
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3,0,0,115);
		radioButtonsPanel.add(securityHelpLinkTextArea, gridBagConstraints);
		
		
		
		
		securityHelpLinkTextArea1.setBackground(getBackground());
		securityHelpLinkTextArea1.setEditable(false);
		securityHelpLinkTextArea1.setForeground(LINK_COLOR);
		securityHelpLinkTextArea1.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_InstallationTypePanel.HelpLink"));
		securityHelpLinkTextArea1.setBorder(new MatteBorder(new Insets(0,0,1,0),Color.gray));
		securityHelpLinkTextArea1.setEnabled(false);
		securityHelpLinkTextArea1.setSelectedTextColor(HOVER_LINK_COLOR);
		securityHelpLinkTextArea1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// ClientSecurityHelpLinkMouseListener routes events to the securityHelpLinkTextArea1
		// handlers.
		securityHelpLinkTextArea1.addMouseListener(new ClientSecurityHelpLinkMouseListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(3,0,0,115);
		radioButtonsPanel.add(securityHelpLinkTextArea1, gridBagConstraints);
		
		
		
		add(radioButtonsPanel, BorderLayout.CENTER);

}
	
	
	/**
	 * Client security link handlers: leaving restores the link colour, entering highlights it, and
	 * a click opens the security guide.
	 */
	final void securityHelpLinkTextArea1MouseExited(MouseEvent evt) {
		linkExcited(securityHelpLinkTextArea1);
	}


	final void securityHelpLinkTextArea1MouseEntered(MouseEvent evt) {
		linkEntered(securityHelpLinkTextArea1);
	}
	
	final void securityHelpLinkTextArea1MouseClicked(MouseEvent evt) {
		openDocumentation(SECURITY_DOC_FILE);
	}
	
	/**
	 * Server security link handlers; they open the same guide as the client link.
	 */
	final void securityHelpLinkTextAreaMouseExited(MouseEvent evt) {
		linkExcited(securityHelpLinkTextArea);
	}

	final void securityHelpLinkTextAreaMouseEntered(MouseEvent evt) {
		linkEntered(securityHelpLinkTextArea);
	}
	
	final void securityHelpLinkTextAreaMouseClicked(MouseEvent evt) {
		openDocumentation(SECURITY_DOC_FILE);
	}
	
	
	
	/**
	 * Custom migration link handlers, reached through CustomMigrateHelpLinkMouseListener.
	 */
	final void migrateHelpLinkTextArea1MouseExited(MouseEvent evt) {
		linkExcited(migrateHelpLinkTextArea1);
	}
	
	
	final void migrateHelpLinkTextArea1MouseEntered(MouseEvent evt) {
		linkEntered(migrateHelpLinkTextArea1);
	}
	
	
	final void migrateHelpLinkTextArea1MouseClicked(MouseEvent evt) {
		openDocumentation(MIGRATE_DOC_FILE);
	}
	
	
	
	/**
	 * Server migration link handlers, reached through MigrateHelpLinkMouseListener.
	 */
	final void migrateHelpLinkTextAreaMouseExited(MouseEvent evt) {
		linkExcited(migrateHelpLinkTextArea);
	}
	
	final void migrateHelpLinkTextAreaMouseEntered(MouseEvent evt) {
		linkEntered(migrateHelpLinkTextArea);
	}
	
	final void migrateHelpLinkTextAreaMouseClicked(MouseEvent evt) {
		openDocumentation(MIGRATE_DOC_FILE);
	}
	
	/**
	 * Sets the link when it's enabled - called when mouse enters the link area
	 * @param area link text area
	 */
	private void linkEntered(JTextArea area){
		
		// Disabled links keep their gray look on hover; enabled ones turn red and get a red
		// underline.
		if(area.isEnabled()){
			area.setForeground(HOVER_LINK_COLOR);
			area.setBorder(new MatteBorder(0,0,1,0,HOVER_LINK_COLOR));
		}
		
	}
	
	/**
	 * Sets the link when it's enabled - called when mouse exits the link area
	 * @param area link text area
	 */
	private void linkExcited(JTextArea area){
		// Only enabled links are reset to blue, so the gray underline of a disabled link is not
		// overwritten.
		if(area.isEnabled()){
			area.setForeground(LINK_COLOR);
			area.setBorder(new MatteBorder(0,0,1,0,LINK_COLOR));
		}
		
	}
	
	/**
	 * Method invoked when customRadioButton is checked
	 * @param evt
	 */
	private void customRadioButtonActionPerformed(ActionEvent evt) {
		
		// Each radio handler enables one option group and disables the other two; disabling also
		// unchecks that group's boxes.
		setServerOptionsEnabled(false);
		setClientOptionsEnabled(false);
		setCustomOptionsEnabled(true);
		
	}
	
	/**
	 * Method invoked when serverRadioButton is checked
	 * @param evt
	 */
	private void serverRadioButtonActionPerformed(ActionEvent evt) {
		
		setServerOptionsEnabled(true);
		setClientOptionsEnabled(false);
		setCustomOptionsEnabled(false);
		
	}
	/**
	 * Method invoked when clientRadioButton is checked
	 * @param evt
	 */
	
	private void clientRadioButtonActionPerformed(ActionEvent evt) {
		
		setServerOptionsEnabled(false);
		setClientOptionsEnabled(true);
		setCustomOptionsEnabled(false);
		
	}
	
	
	/**
	 * Opens documentation using default system browser.
	 */
	
	private void openDocumentation (String docfile){
		
		// For example, a documentationLink of /tmp/instdoc/docs/waspj with secguide.html gives
		// /tmp/instdoc/docs/waspj/secguide.html.
		String fileToOpen = new String(getDocumentationLink()+File.separator+docfile);
		
		// When the shared AbstractPanel flag is set, DocCopyProgressDialog receives the file path
		// and documentationDir instead of the browser being launched directly.
		if(AbstractPanel.showDocDialog){
			DocCopyProgressDialog dialog= new DocCopyProgressDialog(null,false,(AbstractPanel) this,fileToOpen,documentationDir);
			dialog.show();	
		}
		
		else{
			// Windows is detected by os.name containing Windows or dos; the check is
			// case-sensitive.
			String osName = System.getProperty("os.name");
			boolean isWin=false;
		        if (osName.indexOf("Windows")!=-1)
			   isWin=true;
		        if (osName.indexOf("dos")!=-1)
			   isWin=true;
			if(isWin)
				try {                            
					// rundll32 with url.dll's FileProtocolHandler passes the file to the program
					// Windows associates with it.
					String command=new String("rundll32 url.dll,FileProtocolHandler "+fileToOpen);
					System.out.println(command);
					Runtime.getRuntime().exec(command);
				} catch (Exception e) {
					
				}
			else{
				 // Browsers are tried in a fixed order (mozilla, konqueror, netscape); the first
				 // one that which finds is launched, and an error dialog appears only when none is
				 // found.
				 if (!launchUnixBrowser("mozilla",fileToOpen))
					if (!launchUnixBrowser("konqueror",fileToOpen))
						if (!launchUnixBrowser("netscape",fileToOpen))
							showErrorMessage("Cannot launch web browser...", "Error");
			}
						
		}		
		
	}

	public String getDocumentationLink(){
		return documentationLink;
	}
	
	public void setDocumentationLink(){
		// Looks up the settings object itself, so it does not depend on preinit having set the
		// ifwk field.
		Ifwk ifwk=(Ifwk) getParentWizard().getSettingsObject();
		try {
			// For example, a documentationDir of /tmp/instdoc and a documentation path of docs
			// give /tmp/instdoc/docs/waspj.
			documentationLink=new String(documentationDir+File.separator+ifwk.getDocumentationPath()+File.separator+"waspj");
		} catch (IfwkException e) {
			documentationLink=null;
		}		
	}
	
	public void setDocumentationDir(){
		// java.io.tmpdir is the JVM's temporary directory; the instdoc folder under it becomes
		// documentationDir, which is also handed to the copy dialog.
		String tmpDir=System.getProperty("java.io.tmpdir");
		String osName=System.getProperty("os.name");
		boolean isWin=false;
		if (osName.indexOf("Windows")!=-1){
			isWin=true;
		}
		if (osName.indexOf("dos")!=-1)
			   isWin=true;
		if(isWin){
			documentationDir=new String(tmpDir+"instdoc");
		}else{
			// For example, a tmpdir of /tmp gives /tmp/instdoc.
			documentationDir=new String(tmpDir+File.separator+"instdoc");
		}
		
	}
	
//This method will try to launch the given browser using Runtime.exec()
	private boolean launchUnixBrowser(String browser,String link){
		// Stays false unless which printed a path and becomes true just before the launch, so an
		// exception thrown during the launch still returns true.
		boolean result=false;
		try {
			String command=new String("which "+browser);
			// which prints the browser's path on stdout when the browser is on the PATH.
			Process child = Runtime.getRuntime().exec(command);

			// read the output of which
			StringBuffer b = new StringBuffer("");
			InputStream in = child.getInputStream();

			int read;
			// Reads stdout byte by byte until end of stream, so the child's output is fully
			// consumed before its pipes are closed.
			while( (read = in.read() ) != -1)
				b.append((char)read);
			in.close();
			child.getErrorStream().close();
			child.getOutputStream().close();

			// the browser was found when which printed its path
			String odpoved=new String(b);
			// Found means non-empty output without the which: no message; for example,
			// /usr/bin/mozilla followed by a newline counts as found.
			if((odpoved.indexOf("which: no"))==-1 && !(odpoved.equals(""))){
				result=true;
				// Runtime.exec(String) splits on whitespace, so the trailing newline from which
				// just separates the browser path from the link argument.
				Process browserProcess = Runtime.getRuntime().exec(new String(odpoved+" "+link));
				// The browser's pipes are closed straight away because none of its output is read.
				browserProcess.getOutputStream().close();
				browserProcess.getInputStream().close();
				browserProcess.getErrorStream().close();
			}
	        
			return result;

		} catch (Exception e){ return result; }
	}
	
	/**
	 * Server backward compatible
	 * @return true when serverBackwardCompatibilityCheckBox is selected, false otherwise
	 */
	private boolean serverBackwardCompatible(){
            return serverBackwardCompatabilityCheckBox.isSelected();
	}
	
	/**
	 * Server security
	 * @return true when serverSecurityCheckBox is selected, false otherwise
	 */
	private boolean serverSecurity(){
		return serverSecurityCheckBox.isSelected();
	}
	
	/**
	 * Client backward compatible
	 * @return true when clientBackwardCompatibilityCheckBox is selected, false otherwise
	 */
	private boolean clientBackwardCompatible(){
            return clientBackwardCompatabilityCheckBox.isSelected();
	}
	
	/**
	 * Client security
	 * @return true when clientSecurityCheckBox is selected, false otherwise
	 */
	private boolean clientSecurity(){
            return clientSecurityCheckBox.isSelected();
	}
	
	/**
	 * Returns true when migrateCheckbox or customMigrateCheckbox is selected
	 * @return information if migration is selected
	 */
	public boolean migrateServices(){
		
		// True if either migration box is ticked; because disabled boxes are unchecked, the client
		// type yields false.
		if((!migrateCheckbox.isSelected()) && (!customMigrateCheckbox.isSelected()))
			return false;
		else
			return true;
		
		
	}
	
	/**
	 * Returns if security preferences should be migrated from previous install
	 * @return true if value should be migrated, false otherwise
	 */
	public boolean migrateSecurity(){
		// Both boxes belong to the server block, so this can be true only while the server type is
		// selected.
		if(migrateCheckbox.isSelected() && serverSecurityCheckBox.isSelected()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Sets enabled options for server installation
	 * @param enabled
	 */
	private void setServerOptionsEnabled(boolean enabled){
		
		// The enabled state is set before uncheckCheckBoxWhenDisabled reads it; reversing the
		// order would leave boxes of the previous type ticked.
		serverBackwardCompatabilityCheckBox.setEnabled(enabled);
		serverSecurityCheckBox.setEnabled(enabled);
		migrateCheckbox.setEnabled(enabled);
		securityHelpLinkTextArea.setEnabled(enabled);
		migrateHelpLinkTextArea.setEnabled(enabled);
		if(enabled){
			// The underline colour follows the enabled state: blue for active links, gray for
			// inactive ones.
			securityHelpLinkTextArea.setBorder(new MatteBorder(0,0,1,0,Color.blue));
			migrateHelpLinkTextArea.setBorder(new MatteBorder(0,0,1,0,Color.blue));
		}else{
			securityHelpLinkTextArea.setBorder(new MatteBorder(0,0,1,0,Color.gray));
			migrateHelpLinkTextArea.setBorder(new MatteBorder(0,0,1,0,Color.gray));
		}
		
		uncheckCheckBoxWhenDisabled(serverSecurityCheckBox);
		uncheckCheckBoxWhenDisabled(serverBackwardCompatabilityCheckBox);
		uncheckCheckBoxWhenDisabled(migrateCheckbox);
		
		
		
	}
	
	/**
	 * Sets enabled options for client installation
	 * @param enabled
	 */
	private void setClientOptionsEnabled(boolean enabled){
		
		// The client block has no migration option, so only its security link is toggled here.
		clientBackwardCompatabilityCheckBox.setEnabled(enabled);
		clientSecurityCheckBox.setEnabled(enabled);
		securityHelpLinkTextArea1.setEnabled(enabled);
		if(enabled){
			securityHelpLinkTextArea1.setBorder(new MatteBorder(0,0,1,0,Color.blue));
		}else{
		securityHelpLinkTextArea1.setBorder(new MatteBorder(0,0,1,0,Color.gray));
		}

		uncheckCheckBoxWhenDisabled(clientBackwardCompatabilityCheckBox);
		uncheckCheckBoxWhenDisabled(clientSecurityCheckBox);
		
	}
	
	/**
	 * Sets enabled options for custom installation
	 * @param enabled
	 */
	private void setCustomOptionsEnabled(boolean enabled){

		// The custom block has just the migration box and its link.
		customMigrateCheckbox.setEnabled(enabled);
		migrateHelpLinkTextArea1.setEnabled(enabled);		
				if(enabled){
			migrateHelpLinkTextArea1.setBorder(new MatteBorder(0,0,1,0,Color.blue));
		}else{
			migrateHelpLinkTextArea1.setBorder(new MatteBorder(0,0,1,0,Color.gray));
		}
		
		
		uncheckCheckBoxWhenDisabled(customMigrateCheckbox);
		
	}
	
	/**
	 * Get parent wizard
	 * @return parent used wizard
	 */
	public Wizard getParentWizard() {
		return parent;
	}
	
	/**
	 * Get installation type selected radio button
	 * @return text related with selected radio button
	 */
	private String getSelectedInstallationType() {
		// Radio buttons are checked in server, client, custom order; UPGRADE is the fallback when
		// none of them is selected.
		if (serverRadioButton.isSelected()) {
			return SERVER;
		} else if (clientRadioButton.isSelected()) {
			return CLIENT;
		} else if (customRadioButton.isSelected()) {
			return CUSTOM;
                } else {
                    return UPGRADE;
                }
	}
	
	/**
	 * Uncheck checkBox if it is disabled
	 * @param checkBox
	 */
	private void uncheckCheckBoxWhenDisabled(JCheckBox checkBox) {
		// Enabled boxes are left as they are; a box cleared while disabled comes back unticked
		// when its group is enabled again.
		if (!checkBox.isEnabled()) {
			checkBox.setSelected(false);
		}
	}
	
	/**
	 * Update used panels to display according to selected installation type
	 */
	private void updateWizardIterator() {
		// Panels are identified by their localized titles from the bundle, and each add is guarded
		// by containsItemByTitle, so pressing next repeatedly does not queue duplicates.
		WizardIterator iterator = getParentWizard().getWizardIterator();
		
		String customInstallationPanelTitle = ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_CustomInstallationPanel.Name");
		String upgradeTypePanelTitle= ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_UpgradeTypePanel.Name");
		String previousVersionPanelTitle= ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_PreviousVersionPanel.Name");
		
		// The custom type makes sure a CustomInstallationPanel follows; any other type removes it.
		if (getSelectedInstallationType().equals(CUSTOM)) {
			if (!iterator.containsItemByTitle(customInstallationPanelTitle)) {
				iterator.addItemAsNext(new CustomInstallationPanel(getParentWizard()), customInstallationPanelTitle, false);
			}
		} else {
			if (iterator.containsItemByTitle(customInstallationPanelTitle)) {
				iterator.removeItemByTitle(customInstallationPanelTitle);
			}
		}
		// Upgrade queues UpgradeTypePanel and PreviousVersionPanel; otherwise PreviousVersionPanel
		// is added only when a migration box is ticked, and with no migration both panels are
		// removed.
		if(getSelectedInstallationType().equals(UPGRADE)){
		    if (!iterator.containsItemByTitle(upgradeTypePanelTitle)) {
			iterator.addItemAsNext(new UpgradeTypePanel(getParentWizard()), upgradeTypePanelTitle, false);
		    }
		    if (!iterator.containsItemByTitle(previousVersionPanelTitle)) {
			iterator.addItemAsNext(new PreviousVersionPanel(getParentWizard()), previousVersionPanelTitle, false);
                    }
		} else if (migrateServices()){
		    if (!iterator.containsItemByTitle(previousVersionPanelTitle)) {
			iterator.addItemAsNext(new PreviousVersionPanel(getParentWizard()), previousVersionPanelTitle, false);
                    } 
		}else{
			if (iterator.containsItemByTitle(upgradeTypePanelTitle)){
				iterator.removeItemByTitle(upgradeTypePanelTitle);
			}
			if (iterator.containsItemByTitle(previousVersionPanelTitle)) {
				iterator.removeItemByTitle(previousVersionPanelTitle);
                    }
		}
		
		// Refreshes the wizard's list of steps after the iterator has changed.
		getParentWizard().updateContentList();
                
        }

        /**
         * Adds Security Checking and Domain panels if security is selected
         */
        private void addSecurityChecking(){

            WizardIterator iterator = getParentWizard().getWizardIterator();
            final String securityCheckingPanelTitle =
                    ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_SecurityCheckingPanel.Name");
            final String domainPanelTitle =
                    ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_DomainPanel.Name");
           
            // Custom and upgrade types drop the security checking panel and the domain panel.
            if(!getSelectedInstallationType().equals(SERVER) && !getSelectedInstallationType().equals(CLIENT)){
                //for any other type
                if(iterator.containsItemByTitle(securityCheckingPanelTitle)){
                    iterator.removeItemByTitle(securityCheckingPanelTitle);
                    // securityInstalled mirrors the queue: it is set true when a
                    // SecurityCheckingPanel is added and false when one is removed.
                    AbstractPanel.securityInstalled = false;
                    // updateContentList runs only after an actual add or remove.
                    getParentWizard().updateContentList();
                }
                if(iterator.containsItemByTitle(domainPanelTitle)){
                    iterator.removeItemByTitle(domainPanelTitle);
                    getParentWizard().updateContentList();
                }
            }else{//for grouped server and client installation
                // DomainPanel depends only on a security box being ticked, not on securityOK.
                if(serverSecurity() || clientSecurity()){//some kind of security is selected
                    if(!iterator.containsItemByTitle(domainPanelTitle)){//add Domain panels
                           iterator.addItemAsNext(new DomainPanel(getParentWizard()), domainPanelTitle, false);
                           getParentWizard().updateContentList();
                    }
                }else{//no kind of security is selected
                    if(iterator.containsItemByTitle(domainPanelTitle)){
                        iterator.removeItemByTitle(domainPanelTitle);
                        getParentWizard().updateContentList();
                    }
                }
                // The checking panel needs the selected type's security box and securityOK false.
                // For example, server with security ticked and securityOK false queues both
                // DomainPanel and SecurityCheckingPanel, while securityOK true queues only
                // DomainPanel and removes any queued checking panel.
                if(serverSecurity() && getSelectedInstallationType().equals(SERVER) && !securityOK){//server security selected
                    if(!iterator.containsItemByTitle(securityCheckingPanelTitle)){
                        iterator.addItemAsNext(new SecurityCheckingPanel(getParentWizard()), securityCheckingPanelTitle, false);
                        AbstractPanel.securityInstalled = true;
                        getParentWizard().updateContentList();
                    }
                }else if(clientSecurity() && getSelectedInstallationType().equals(CLIENT) && !securityOK){//client security selected
                    if(!iterator.containsItemByTitle(securityCheckingPanelTitle)){
                        iterator.addItemAsNext(new SecurityCheckingPanel(getParentWizard()), securityCheckingPanelTitle, false);
                        AbstractPanel.securityInstalled = true;                        
                        getParentWizard().updateContentList();
                    }
                }else{//no kind of security is selected
                    if(iterator.containsItemByTitle(securityCheckingPanelTitle)){
                        iterator.removeItemByTitle(securityCheckingPanelTitle);
                        AbstractPanel.securityInstalled = false;
                        getParentWizard().updateContentList();
                    }
                }
            }
        }
}
