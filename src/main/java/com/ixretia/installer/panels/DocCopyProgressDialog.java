/*
 * Shows a Swing dialog that extracts the documentation into a directory and lets the user open it
 * in a web browser. On the first showing in a run, show() asks the wizard's Ifwk settings object
 * to extract into documentationDir and passes this dialog as the receiver of setProgress calls.
 * Because AbstractPanel.docExtracted is static, later dialogs skip extraction, hide the bar and
 * show only the location. The Close button writes the inverted checkbox into the static
 * AbstractPanel.showDocDialog. The open button starts rundll32 when os.name looks like Windows and
 * otherwise tries three Unix browsers found with which.
 */
package com.ixretia.installer.panels;

import com.ixretia.ifwk.ifaces.IDocCopyProgressDialog;
import com.ixretia.ifwk.ifaces.Ifwk;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.GridBagConstraints;
import java.io.InputStream;
import java.util.ResourceBundle;

/**
 * Dialog that shows the progress of extracting the documentation and lets the user open it in a browser.
 */
public class DocCopyProgressDialog extends javax.swing.JDialog implements IDocCopyProgressDialog{


    /**
     * Owning panel, used to reach the wizard's settings object and to show error messages when no
     * browser can be started.
     */
    private AbstractPanel parent;
    /**
     * Appended after a space to the browser command line, so the browser receives it exactly as
     * given.
     */
    private String documentationLink;
    /**
     * Target directory for extraction, also shown read-only in the location field.
     */
    private String documentationDir;


    /**
     * initComponents must run first because it creates the location field that the last line
     * fills; the Frame owns the window, while parentPanel is the panel used for settings and
     * errors.
     */
    public DocCopyProgressDialog(java.awt.Frame parent, boolean modal,AbstractPanel parentPanel, String link, String dir) {
        super(parent, modal);
        initComponents();
        this.parent=parentPanel;
        documentationLink=link;
        this.documentationDir=dir;
        documentationLocationTextField.setText(dir);
        
        
    }

 

    /**
     * Builds four grid rows: the message panel (icon, label and location field), the progress bar,
     * the checkbox, then the open button at the west and the close button at the east.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        messagePanel = new javax.swing.JPanel();
        iconLabel = new javax.swing.JLabel();
        docCopyLabel = new javax.swing.JLabel();
        documentationLocationTextField = new javax.swing.JTextField();
        docCopyProgressBar = new javax.swing.JProgressBar();
        showDialogCheckBox = new javax.swing.JCheckBox();
        openInBrowserButton = new javax.swing.JButton();
        closeDialogButton = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Every text comes from the installer Bundle; a missing key throws
        // MissingResourceException while the dialog is being built.
        setTitle(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("TTL_WelcomePanel.DocCopyProgressDialog"));
        setBackground(java.awt.Color.white);
        // Closing the window goes through closeDialog, which leaves showDocDialog unchanged; only
        // the Close button records the checkbox.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        messagePanel.setLayout(new java.awt.GridBagLayout());

        iconLabel.setIcon(javax.swing.UIManager.getIcon("OptionPane.informationIcon"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // Spanning two rows keeps the icon beside both the label (row 0) and the location field
        // (row 1).
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        messagePanel.add(iconLabel, gridBagConstraints1);

        docCopyLabel.setBackground(getBackground());
        docCopyLabel.setForeground(new java.awt.Color(102, 102, 163));
        docCopyLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_WelcomePanel.DocCopyProgressDialog.Exctracting"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 16, 0, 0);
        messagePanel.add(docCopyLabel, gridBagConstraints1);

        documentationLocationTextField.setBackground(getBackground());
        documentationLocationTextField.setEditable(false);
        documentationLocationTextField.setBorder(null);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 24, 0, 8);
        messagePanel.add(documentationLocationTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(16, 16, 0, 16);
        getContentPane().add(messagePanel, gridBagConstraints1);

        docCopyProgressBar.setBackground(getBackground());
        docCopyProgressBar.setForeground(new java.awt.Color(102, 102, 163));
        // No range is set, so the bar keeps the JProgressBar default of 0 to 100 and setProgress
        // values are read as percentages.
        docCopyProgressBar.setStringPainted(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(11, 16, 0, 16);
        getContentPane().add(docCopyProgressBar, gridBagConstraints1);

        showDialogCheckBox.setBackground(getBackground());
        showDialogCheckBox.setFont(new java.awt.Font("Dialog", 0, 12));
        showDialogCheckBox.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_WeLcomePanel.DocCopyProgressDialog.ShowDialogCheckBox"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(16, 16, 0, 16);
        getContentPane().add(showDialogCheckBox, gridBagConstraints1);

        openInBrowserButton.setFont(new java.awt.Font("Dialog", 0, 12));
        openInBrowserButton.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_WeLcomePanel.DocCopyProgressDialog.OpenDocumentationButton"));
        openInBrowserButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openInBrowserButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(16, 16, 16, 16);
        getContentPane().add(openInBrowserButton, gridBagConstraints1);

        closeDialogButton.setFont(new java.awt.Font("Dialog", 0, 12));
        closeDialogButton.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("CPT_WeLcomePanel.DocCopyProgressDialog.CloseButton"));
        closeDialogButton.setMaximumSize(new java.awt.Dimension(105, 27));
        closeDialogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeDialogButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(16, 16, 16, 16);
        getContentPane().add(closeDialogButton, gridBagConstraints1);

        // Sizes the dialog to the preferred sizes of the components added above.
        pack();
    }//GEN-END:initComponents

    private void closeDialogButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeDialogButtonActionPerformed
        // A ticked box means the dialog should not be shown again, so the flag is stored inverted.
        AbstractPanel.showDocDialog=!showDialogCheckBox.isSelected();
        setVisible(false);
        dispose();
        
    }//GEN-LAST:event_closeDialogButtonActionPerformed

    private void openInBrowserButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openInBrowserButtonActionPerformed
        openDocumentation();
    }//GEN-LAST:event_openInBrowserButtonActionPerformed

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }

    /**
     * docExtracted is set only after extractDocumentation returns, so each later call in the same
     * run takes the else branch, even from a new dialog instance.
     */
    public void show(){
        super.show();
        if (!AbstractPanel.docExtracted){
            extractDocumentation();
            AbstractPanel.docExtracted=true;
        }else{
            
            setLabelText(false);
            docCopyProgressBar.setVisible(false);
            // Revalidating and repainting lets the layout close the gap left by the hidden
            // progress bar.
            validate();
            repaint();
            
        }
    }
    
    /**
     * true selects the extracting message and false the location message.
     */
    private void setLabelText (boolean extracting){
        if (extracting){
            docCopyLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_WelcomePanel.DocCopyProgressDialog.Exctracting"));
        }else{
            docCopyLabel.setText(ResourceBundle.getBundle("com/ixretia/installer/resources/Bundle").getString("LBL_WelcomePanel.DocCopyProgressDialog.Location"));
        }
    }

    
    /**
     * Called by the extractor through IDocCopyProgressDialog; the value is stored in the bar and
     * the layout is marked invalid.
     */
    public void setProgress(int value){
        Ifwk settings = (Ifwk)parent.getParentWizard().getSettingsObject();
        docCopyProgressBar.setValue(value);
        invalidate();
    }
    
    
    /**
     * Passes this dialog as the progress receiver and documentationDir as the target.
     */
    public void extractDocumentation(){
        Ifwk ifwk = (Ifwk)parent.getParentWizard().getSettingsObject();
        ifwk.extractDocumentationToTmp(this, documentationDir);
        
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel docCopyLabel;
    private javax.swing.JProgressBar docCopyProgressBar;
    private javax.swing.JTextField documentationLocationTextField;
    private javax.swing.JLabel iconLabel;
    private javax.swing.JPanel messagePanel;
    private javax.swing.JButton openInBrowserButton;
    private javax.swing.JCheckBox showDialogCheckBox;
    private javax.swing.JButton closeDialogButton;
    // End of variables declaration//GEN-END:variables


    private void openDocumentation(){
        // Both tests are case-sensitive substring checks, and either one selects the Windows path.
        String osName=System.getProperty("os.name");
        boolean isWin=false;
        
        if (osName.indexOf("Windows")!=-1){
            isWin=true;
        }
        if (osName.indexOf("dos")!=-1){
            isWin=true;
        }
        
        if (isWin){
            //open the link with the default handler on Windows
            try{
                // rundll32 with url.dll's FileProtocolHandler opens the link with the program
                // registered for it.
                String command= new String("rundll32 url.dll,FileProtocolHandler "+documentationLink);
                // Echoes the command to standard output before running it.
                System.out.println(command);
                // If the command cannot be started, the same error message as on other systems
                // is shown.
                Runtime.getRuntime().exec(command);
            }catch(Exception e){
                parent.showErrorMessage("Cannot launch web browser...", "Error");
            }
        }else{
            // The browsers are tried in this order and the first one that which finds is used; the
            // error appears only when all three fail.
            if (!launchUnixBrowser("mozilla", documentationLink)){
                if (!launchUnixBrowser("konqueror", documentationLink)){
                    if (!launchUnixBrowser("netscape", documentationLink)){
                        parent.showErrorMessage("Cannot launch web browser...", "Error");
                    }
                }
            }
            
        }
        
    }
        
    /**
     * Runs "which browser", reads all of its output, then runs that output with the link appended.
     * It returns true once which has found the browser, even if the second exec then throws,
     * because result is set before that call. Any exception before that point returns false.
     */
    private boolean launchUnixBrowser(String browser, String link){
        boolean result=false;
        try{
            String command= new String("which "+browser);
            Process child=Runtime.getRuntime().exec(command);
            
            StringBuffer b= new StringBuffer("");
            int i;
            
            InputStream in=child.getInputStream();
            try{
                // Reads one byte at a time until end of stream, turning each byte into one char.
                while ((i=in.read())!=-1){
                    b.append((char)i);
                }
            }finally{
                // The streams are closed and the process is destroyed even if reading fails.
                in.close();
                child.getErrorStream().close();
                child.getOutputStream().close();
                child.destroy();
            }
            String odpoved=new String(b);
            
            // For example, "/usr/bin/mozilla\n" passes, but empty output or "which: no mozilla in
            // (...)" fails. Runtime.exec splits the command on whitespace, so the trailing newline
            // only separates the path from the link.
            if (odpoved.indexOf("which: no")==-1 && !odpoved.equals("")){
                result=true;
                Runtime.getRuntime().exec(new String(odpoved+" "+link));
            }
        }catch(Exception e){
        }
        return result;
    }
   
        
  }
