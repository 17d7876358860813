/*
 * A window for the security settings tool, built around a JSecuritySettingsPanel placed in its
 * center. Its own File menu and toolbar open an XML config file or an admin service, and both pass
 * the choice to the panel. Load errors come back as RuntimeWrappedException and are shown in a
 * dialog. After the window's own controls are built, the panel's menus and toolbars are appended
 * to them. main sets standalone before building the window, which adds a Help menu. Closing the
 * window, or choosing Exit, disposes it and ends the JVM.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.common.ui.CustomFileFilter;
import com.garnetor.wasp.tools.common.ui.JNotifyPane;
import com.ixretia.wasp.bc.SysServices;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.io.File;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.webservice.client.WebServiceLookupException;
import org.ixretia.wasp.Version;

public class JSecuritySettings extends javax.swing.JFrame {
  /**
   * Read only by the constructor, so it must be set before the window is built to get the About
   * item.
   */
  public static boolean standalone = false;

  private JSecuritySettingsPanel securitySettingsPanel;

  /**
   * Section flags passed to the panel; they are combined with | as in the no-argument constructor.
   */
  public static int MAIN = JSecuritySettingsPanel.MAIN;
  public static int PSTORE = JSecuritySettingsPanel.PSTORE;
  public static int SERIALIZER = JSecuritySettingsPanel.SERIALIZER;
  public static int ACCESS = JSecuritySettingsPanel.ACCESS;
  public static int POLICY = JSecuritySettingsPanel.POLICY;
  public static int SECURITY = JSecuritySettingsPanel.SECURITY;
  public static int ENDPOINT = JSecuritySettingsPanel.ENDPOINT;

  /**
   * Where the file chooser starts; null until getLastOpenedFile finds a directory or the user
   * picks a file.
   */
  private File lastOpenedFile = null;
  private javax.swing.JButton openFileButton;
  private javax.swing.JButton openServiceButton;
  private javax.swing.JMenuItem openFileMenuItem;
  private javax.swing.JMenuBar menuBar;
  private javax.swing.JMenuItem exitMenuItem;
  private javax.swing.JMenuItem refreshMenuItem;
  private javax.swing.JMenuItem openIServiceMenuItem;
  private javax.swing.JToolBar toolBar;
  private javax.swing.JPanel toolPanel;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JMenu fileMenu;

  /**
   * Shows every section by OR-ing all the flags.
   */
  public JSecuritySettings() {
    this(MAIN | PSTORE | SERIALIZER | ACCESS | POLICY | SECURITY | ENDPOINT);
  }

  public JSecuritySettings(int show) {
    // Set Wasp icon 
    setIconImage(Toolkit.getDefaultToolkit().createImage(
      getClass().getResource("/com/garnetor/wasp/tools/security/resource/property.gif")));
    
    // The panel must exist before initComponents and before the loops below, which add its menus
    // and toolbars to the bar and panel built there.
    securitySettingsPanel = new JSecuritySettingsPanel(show);
    getContentPane().add(securitySettingsPanel, BorderLayout.CENTER);

    // Init all components
    initComponents();

    // Construct extended menu system
    JMenu[] menus = securitySettingsPanel.getMenu();

    // The panel's menus follow File, and the Help menu below comes last.
    for (int i = 0; i < menus.length; i++) {
      menuBar.add(menus[i]);
    }

    // Construct about menu if needed
    if (standalone) {
      JMenuItem aboutItem = new JMenuItem();
      aboutItem.setMnemonic('a');
      aboutItem.setText("About");
      aboutItem.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          JNotifyPane.showMessageDialog(
            JSecuritySettings.this, "Security Settings Tool\n\n" + Version.getVersionDescription() + "\n\n" + Version.getCopyright(),"About Security Settings Tool",
            2);
        }
      });

      JMenu helpMenu = new javax.swing.JMenu();
      helpMenu.setMnemonic('h');
      helpMenu.setText("Help");
      helpMenu.add(aboutItem);

      menuBar.add(helpMenu);
    }

    // Construct extended toolbar system
    JToolBar[] tools = securitySettingsPanel.getToolBar();

    // The panel's toolbars follow the Open buttons in the left-aligned tool panel.
    for (int i = 0; i < tools.length; i++) {
      toolPanel.add(tools[i]);
    }
  }

  /**
   * Passes the file to the panel; callers catch the wrapped failure and report it.
   */
  public void setConfigFile(String filename) throws RuntimeWrappedException {
    securitySettingsPanel.setConfigFile(filename);
  }

  public void setConfigService(
    String server, String username, String password, String provider)
    throws RuntimeWrappedException {
    securitySettingsPanel.setConfigService(server, username, password, provider);
  }

  /**
   * Hlavní metoda aplikace.
   * @param args argumenty z příkazové řádky.
   */
  public static void main(String[] args) {
    // Is not embedded in app
    standalone = true;

    // setup look and feel
    com.garnetor.wasp.tools.ToolStyle.setupLookAndFeel();

    JSecuritySettings frame = new JSecuritySettings();

    try {
      // Loads the panel with a null file name; a failure here is ignored so the window still
      // opens.
      frame.setConfigFile(null);
    } catch (RuntimeWrappedException e) {
    }

    frame.show();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    toolPanel = new javax.swing.JPanel();
    toolBar = new javax.swing.JToolBar();
    openFileButton = new javax.swing.JButton();
    openServiceButton = new javax.swing.JButton();
    menuBar = new javax.swing.JMenuBar();
    fileMenu = new javax.swing.JMenu();
    openFileMenuItem = new javax.swing.JMenuItem();
    openIServiceMenuItem = new javax.swing.JMenuItem();
    jSeparator1 = new javax.swing.JSeparator();
    refreshMenuItem = new javax.swing.JMenuItem();
    jSeparator2 = new javax.swing.JSeparator();
    exitMenuItem = new javax.swing.JMenuItem();

    setTitle("Security Settings");
    // Closing is handled only by the listener below, which calls exitForm and stops the JVM.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exitForm();
      }
    });

    // Left alignment with zero gaps packs the panel's extra toolbars tightly after the built-in
    // one.
    toolPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    openFileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/garnetor/wasp/tools/security/resource/openFile.gif")));
    openFileButton.setToolTipText("Open File ...");
    openFileButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        openFileButtonActionPerformed();
      }
    });

    toolBar.add(openFileButton);

    openServiceButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/garnetor/wasp/tools/security/resource/openService.gif")));
    openServiceButton.setToolTipText("Open Admin Service ...");
    openServiceButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        openServiceButtonActionPerformed();
      }
    });

    toolBar.add(openServiceButton);

    toolPanel.add(toolBar);

    getContentPane().add(toolPanel, java.awt.BorderLayout.NORTH);

    fileMenu.setMnemonic('f');
    fileMenu.setText("File");
    openFileMenuItem.setMnemonic('f');
    openFileMenuItem.setText("Open File ...");
    openFileMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        openFileMenuItemActionPerformed();
      }
    });

    fileMenu.add(openFileMenuItem);

    openIServiceMenuItem.setMnemonic('s');
    openIServiceMenuItem.setText("Open Admin Service ...");
    openIServiceMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        openIServiceMenuItemActionPerformed();
      }
    });

    fileMenu.add(openIServiceMenuItem);

    fileMenu.add(jSeparator1);

    refreshMenuItem.setMnemonic('r');
    refreshMenuItem.setText("Refresh");
    refreshMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        refreshMenuItemActionPerformed();
      }
    });

    fileMenu.add(refreshMenuItem);

    fileMenu.add(jSeparator2);

    exitMenuItem.setMnemonic('x');
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        exitMenuItemActionPerformed();
      }
    });

    fileMenu.add(exitMenuItem);

    menuBar.add(fileMenu);

    setJMenuBar(menuBar);

    pack();
  }

  private void refreshMenuItemActionPerformed() {
    securitySettingsPanel.updateServerContent();
  }

  private void openServiceButtonActionPerformed() {
    openService();
  }

  private void openFileButtonActionPerformed() {
    openFile();
  }

  private void exitMenuItemActionPerformed() {
    // Disposing first releases the window before System.exit ends the process.
    dispose();
    System.exit(0);
  }

  private void openFileMenuItemActionPerformed() {
    openFile();
  }

  private void openIServiceMenuItemActionPerformed() {
    openService();
  }

  /** Exit the Application */
  final void exitForm() {
    dispose();
    System.exit(0);
  }

  /**
   * Finds the chooser's starting folder. A cached value is returned as is. If the wasp.location
   * system property is missing, the value is read from META-INF/wasp.properties and "conf" is
   * appended, so /opt/wasp becomes /opt/wasp/conf on Unix. If the system property is set, nothing
   * is derived and the result stays null.
   */
  private File getLastOpenedFile() {
    if (lastOpenedFile == null) {
      String waspLocation = System.getProperty("wasp.location");
      if (waspLocation == null) {
        try {
          Properties props = new Properties();
          java.io.InputStream in = JSecuritySettings.class
          .getClassLoader().getResourceAsStream(
            "META-INF/wasp.properties");
          try {
            props.load(in);
          } finally {
            // The resource can be missing, so in may be null; load then throws, the catch below
            // takes it, and waspLocation stays null.
            if (in != null) {
              in.close();
            }
          }
          waspLocation = props.getProperty("wasp.location");
          // If the properties lack the key, this dereference throws, the catch swallows it, and
          // the null check below skips caching.
          if (!waspLocation.endsWith(File.separator)) {
            waspLocation = waspLocation + File.separator;
          }
          waspLocation = waspLocation + "conf";
        } catch (Exception e) {
        }
        if (waspLocation != null) {
          try {
            File f = new File(waspLocation);
            // Only an existing path is cached; otherwise the result stays null and the lookup runs
            // again on the next open.
            if (f.exists()) {
              lastOpenedFile = f;
            }
          } catch (Exception e) {
          }
        }
      }
    }
    return lastOpenedFile;
  }

  private void openFile() {
    JFileChooser chooser = new JFileChooser();
    CustomFileFilter filter = new CustomFileFilter(new String[]{"xml"},
      "XML Files");
    chooser.addChoosableFileFilter(filter);

    // set default
    File curFile = getLastOpenedFile();
    if (curFile != null) {
      // A directory is opened in the chooser, while a file is preselected inside its folder.
      if (curFile.isDirectory()) {
        chooser.setCurrentDirectory(curFile);
      } else {
        chooser.setSelectedFile(curFile);
      }
    }


    int returnValue = chooser.showOpenDialog(this);
    if (returnValue != JFileChooser.APPROVE_OPTION) {
      return;
    }
    // The choice is kept for the next open even if loading the file fails below.
    lastOpenedFile = chooser.getSelectedFile();

    String configFile = chooser.getSelectedFile().toString();
    try {
      setConfigFile(configFile);
    } catch (RuntimeWrappedException e) {
      JNotifyPane.showMessageDialog(
        this,
        "Can't open config file: \n" + configFile + "\n" + e.getMessage(),
        "File Open Error",
        5);
    }
  }

  /**
   * Shows the login form and opens the admin service it names. A missing provider is looked up
   * from the server's Administration endpoint.
   */
  private void openService() {
    JAdminServiceLoginPanel login = new JAdminServiceLoginPanel();
    login.setAllowsAutoDetectSecurityProvider(true);
    int resultValue = JNotifyPane.showCustomDialog(
      this, login, "Open Admin Service",
      24);

    // Any result other than 1 counts as a cancelled dialog.
    if (resultValue != 1) {
      return;
    }
    String server = login.getServer();
    // A null or empty server ends the action without a message.
    if ((server == null) || (server.length() < 1)) {
      return;
    }

    String user = login.getUser();
    // Without a user name, password and provider are both left null, so the provider lookup below
    // runs.
    String pass = (user == null) ? (null) : login.getPass();
    String provider = (user == null) ? (null) : login.getProvider();

    // Takes the first provider the endpoint asks for; if the lookup fails, the error is shown and
    // login still goes ahead with a null provider.
    if (provider == null) {
      try {
        String[] providers = SysServices.getAnRequirementsForEndpoint(
          server, "Administration");
        if ((providers != null) && (providers.length > 0)) {
          provider = providers[0];
        }
      } catch (WebServiceLookupException e) {
        JNotifyPane.showMessageDialog(
          this,
          "Can't autodetect security requirements: " + server + "\n" + e.getMessage(),
          "Admin Service Lookup Error",
          5);
      }
    }

    // The panel performs the login; a failure is shown with the server name and the exception
    // message.
    try {
      setConfigService(server, user, pass, provider);
    } catch (RuntimeWrappedException e) {
      JNotifyPane.showMessageDialog(
        this,
        "Can't login to Admin Service: \n" + server + "\n" + e.getMessage(),
        "Admin Service Error",
        5);
    }
  }
  
}
