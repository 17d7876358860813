/*
 * Builds the main window of a security tool: a frame with a JSecurityToolPanel in the center, a
 * toolbar strip above it and a menu bar. The constructor adds the panel, then calls initComponents
 * to build the frame's own File menu and toolbar, and then appends the panel's menus and toolbars,
 * so the frame's own entries come first. The file and admin-service actions both hand their input
 * to the panel through setConfigFile or setConfigService, and any RuntimeWrappedException is shown
 * in a message dialog. The static standalone flag must be set before construction for the Help
 * menu to appear.
 */
package com.garnetor.wasp.tools.security.ui;

import com.garnetor.wasp.tools.ToolStyle;
import com.garnetor.wasp.tools.common.ui.CustomFileFilter;
import com.garnetor.wasp.tools.common.ui.JNotifyPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.Version;

public class JSecurityTool extends javax.swing.JFrame {
    /** 
     * <code>true</code> if the tool is run as a standalone
     * application from {@link #main(String[])}, <code>false</code> otherwise.
     */
    private static boolean standalone = false;

	/** Panel with components. */
	private JSecurityToolPanel securityToolPanel;

	/** Open file button. */
	private JButton openFileButton;
	
	/** Open service button. */
	private JButton openServiceButton;
	
	/** Open file menuitem. */
	private JMenuItem openFileMenuItem;
	
	/** Menubar. */
	private JMenuBar menuBar;

	private JMenuItem exitMenuItem;
	
	private JMenuItem refreshMenuItem;
	
	private JMenuItem openIServiceMenuItem;
	
	private JToolBar toolBar;
	
	private JPanel toolPanel;
	
	private JSeparator jSeparator2;
	
	private JSeparator jSeparator1;
	
	private JMenu fileMenu;
	
	
	public JSecurityTool() {
        super();
        
        // set icon		
		Toolkit kit = Toolkit.getDefaultToolkit();
		URL iconURL = getClass().getResource("/com/garnetor/wasp/tools/security/resource/property.gif");
		Image image = kit.createImage(iconURL);
		setIconImage(image);
		
        // create subparts
        securityToolPanel = new JSecurityToolPanel();
        // The panel is added before initComponents runs, so the pack() call there sizes the frame
        // with the panel already in place.
        this.getContentPane().add(securityToolPanel, BorderLayout.CENTER);
        
        // initialize gui componenets
        initComponents();
        
        // add menubar of subparts after our components
		JMenu menus[] = securityToolPanel.getMenu();
		// The panel's menus are appended in array order after the File menu, and after them comes
		// the Help menu when standalone.
		for(int i = 0; i < menus.length; i++) {
            menuBar.add(menus[i]);
		}
        					
        // add help menu with about item when run standalone
		if (standalone) {
			JMenuItem menuItem = new JMenuItem();
			menuItem.setMnemonic('a');
			menuItem.setText("About");
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					StringBuffer info = new StringBuffer();
					info.append("Security Tool");
					info.append("\n\n");
                    info.append(Version.getVersionDescription());
					info.append("\n\n");
					info.append(Version.getCopyright());
					JNotifyPane.showMessageDialog(JSecurityTool.this, info.toString(), "About Security Tool", 2);
				}
			});
			JMenu menu = new JMenu();
			menu.setMnemonic('h');
			menu.setText("Help");
			menu.add(menuItem);
			menuBar.add(menu);
        }

        // add toolbar of subparts after our components
		JToolBar tools[] = securityToolPanel.getToolBar();
		// toolPanel uses a left-aligned FlowLayout with no gaps, so the panel's toolbars line up
		// to the right of the frame's own toolbar.
		for(int i = 0; i < tools.length; i++) {
			toolPanel.add(tools[i]);
		}
	}

	/**
	 * Passes the call to the panel and lets a RuntimeWrappedException propagate, so each caller
	 * decides how to report it.
	 */
	public void setConfigFile(String filename) throws RuntimeWrappedException {
		securityToolPanel.setConfigFile(filename);
	}
	
	/**
	 * Passes all four values through unchanged; openService may pass null for username, password
	 * and provider.
	 */
	public void setConfigService(String server,String username, String password, String provider) throws RuntimeWrappedException {
		securityToolPanel.setConfigService(server,username, password, provider);
	}

	/** Main method. */
	public static void main(String args[]) {
        // Set before the frame is constructed, because the constructor reads it to decide whether
        // to add the Help menu.
        standalone = true;
		
		//le setup laf
		com.garnetor.wasp.tools.ToolStyle.setupLookAndFeel();
        
		JSecurityTool frame = new JSecurityTool();
		try {
            // Called with a null file name, and any RuntimeWrappedException is ignored, so the
            // window still appears if this call fails.
            frame.setConfigFile(null);
        } catch (RuntimeWrappedException exc) {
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

		setTitle("Security Tool");
		// Closing is routed to the listener below, so the title-bar close button and the Exit item
		// both end in dispose() followed by System.exit(0).
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
		});

		toolPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		openFileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/garnetor/wasp/tools/security/resource/openFile.gif")));
		openFileButton.setToolTipText("Open File ...");
		openFileButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openFileButtonActionPerformed(evt);
			}
		});

		toolBar.add(openFileButton);

		openServiceButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/garnetor/wasp/tools/security/resource/openService.gif")));
		openServiceButton.setToolTipText("Open Admin Service ...");
		openServiceButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openServiceButtonActionPerformed(evt);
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
				openFileMenuItemActionPerformed(evt);
			}
		});

		fileMenu.add(openFileMenuItem);

		openIServiceMenuItem.setMnemonic('s');
		openIServiceMenuItem.setText("Open Admin Service ...");
		openIServiceMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openIServiceMenuItemActionPerformed(evt);
			}
		});

		fileMenu.add(openIServiceMenuItem);

		fileMenu.add(jSeparator1);

		refreshMenuItem.setMnemonic('r');
		refreshMenuItem.setText("Refresh");
		refreshMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				refreshMenuItemActionPerformed(evt);
			}
		});

		fileMenu.add(refreshMenuItem);

		fileMenu.add(jSeparator2);

		exitMenuItem.setMnemonic('x');
		exitMenuItem.setText("Exit");
		exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitMenuItemActionPerformed(evt);
			}
		});

		fileMenu.add(exitMenuItem);

		menuBar.add(fileMenu);

		setJMenuBar(menuBar);

		// Sizes the frame at this point, which is before the constructor adds the panel's menus
		// and toolbars.
		pack();
	}

	private void openFileButtonActionPerformed(ActionEvent evt) {
		openFile();
	}
	
	private void refreshMenuItemActionPerformed(ActionEvent evt) {
		securityToolPanel.updateContent();
	}
	
	private void exitMenuItemActionPerformed(ActionEvent evt) {
		// System.exit(0) stops the whole JVM, not only this window.
		dispose();
		System.exit(0);
	}

	private void openIServiceMenuItemActionPerformed(ActionEvent evt) {
		openService();
	}

	private void openServiceButtonActionPerformed(ActionEvent evt) {
		openService();
	}

	private void openFileMenuItemActionPerformed(ActionEvent evt) {
		openFile();
	}

	/** Exit the Application */
	final void exitForm(WindowEvent evt) {
		// Same shutdown as the Exit menu item: the frame is released and then the JVM stops with
		// status 0.
		dispose();
		System.exit(0);
	}
	
	private void openFile() {
		// A new chooser is created on each call, so the last folder used is not remembered between
		// openings.
		JFileChooser chooser = new JFileChooser();
		CustomFileFilter filter =
			new CustomFileFilter(new String[] { "xml" }, "XML Files");		
		
		// The XML filter is added alongside the chooser's default accept-all filter, so other
		// files can still be picked.
		chooser.addChoosableFileFilter(filter);
		int returnValue = chooser.showOpenDialog(this);
		
		// Cancel or a dialog error returns without touching the current configuration.
		if (returnValue != JFileChooser.APPROVE_OPTION)
			return;
		
		String configFile = chooser.getSelectedFile().toString();
		try {
			setConfigFile(configFile);
		} catch(RuntimeWrappedException exc) {
			// The dialog shows the chosen path and the exception message on separate lines.
			JNotifyPane.showMessageDialog(
				this,
				"Can't open config file: \n"+configFile+ "\n"+exc.getMessage(),
				"File Open Error",5);
		}
	}

	private void openService() {
		JAdminServiceLoginPanel loginPanel = new JAdminServiceLoginPanel();
		// Only a result of 1 from the login dialog goes on; any other result returns with no
		// change.
		int res = JNotifyPane.showCustomDialog(this, loginPanel, "Open Admin Service", 24);
		if (res != 1)
			return;
		String warURL = loginPanel.getServer();
		// A null or empty server returns silently, without an error message.
		if (warURL == null || warURL.length() < 1) {
			return;
		}
		
		String username = loginPanel.getUser();
		String password = null;
		String realm = null;
		// Password and provider are read only when a user name is given. With no user name, the
		// call becomes setConfigService(url, null, null, null).
		if (username != null) {
			password = loginPanel.getPass();
			realm = loginPanel.getProvider();
		}

		try {
			setConfigService(warURL, username, password, realm);
		} catch (RuntimeWrappedException exc) {
			JNotifyPane.showMessageDialog(
				this,
				"Can't login to Admin Service: "+warURL+ "\n"+exc.getMessage(),
				"Admin Service Error",5);
		}
	}
}
