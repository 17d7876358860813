/*
 * Runs a step-by-step wizard in a fixed-size window: a header, a step list on the left, the
 * current step's panel in the center and Cancel, Back and Next buttons underneath. A
 * WizardIterator must be set before show(), which calls initialize to go back to the first item,
 * install its panel and fill the step list. Next and Back call postinit and then next or back on
 * the panel being left, move the iterator, install the new panel and call preinit on it, and then
 * refresh the step counter, the buttons and the list selection. Captions, message texts and hex
 * color strings come from a resource bundle. Cancel asks for confirmation and, on yes, deletes a
 * temporary directory and ends the JVM.
 */
package com.ixretia.wizard;

import com.ixretia.ifwk.ifaces.Ifwk;
import com.ixretia.wizard.panels.AbstractPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * The buttons, the content list and the content panel are public fields, so other classes can
 * change them directly as well as through the setters below.
 */
public class WizardFrame extends javax.swing.JFrame implements Wizard {
    
    /** Object which initializes and iterates IteratorItem objects */
    public WizardIterator       wizardIterator;
    
    /**
     * Read only by confirmExit: when true and the user declines to exit, the settings object is
     * cast to Ifwk and asked to continue the interrupted installation.
     */
    private boolean             installationInProgress = false;
    /**
     * Set to true before the exit dialog opens and back to false when the user answers no. A yes
     * answer ends the JVM, so the flag is never left true afterwards.
     */
    private boolean             cancelButtonPressed = false;

    /** Says whether step count number (Step x of n) will be showed */
    private boolean             showCountOfSteps = true;
    
    /** This object is interested in overall Wizard execution status */
    private Object              settingsObject;
    
    /** specific ResourceBundle for WizardFrame */
    public ResourceBundle       bundle;

    /** Creates new form WizardFrame */
    public WizardFrame(Object settingsObj, ResourceBundle resourceBundle) {
        // The bundle must be assigned before setupLookAndFeel and initComponents, because both
        // read captions and colors from it.
        settingsObject = settingsObj;
        // A null bundle falls back to the core bundle, which is also what the one-argument
        // constructor relies on.
        if (resourceBundle == null) {
            bundle = ResourceBundle.getBundle("com/ixretia/wizard/resources/CoreBundle");
        } else {
            bundle = resourceBundle;
        }
        // The UIManager defaults are set before any component is created, so that panels and
        // option panes built afterwards take these backgrounds.
        setupLookAndFeel();
        initComponents();
    }
    
    public WizardFrame(Object settingsObj) {
        // Passing null selects the core bundle in the main constructor.
        this(settingsObj, null);
    }

    private void setupLookAndFeel() {
        // UIManager.put changes the defaults for the whole application, not only this frame; a
        // missing key makes getColor fail before any component exists.
        UIManager.put("OptionPane.background", new ColorUIResource(getColor("CLR_Main.Background")));
        UIManager.put("Panel.background", new ColorUIResource(getColor("CLR_Main.Background")));
        UIManager.put("ComboBox.background", new ColorUIResource(getColor("CLR_ComboBox.Background")));
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        bottomLabel = new javax.swing.JLabel();
        topLabel = new javax.swing.JLabel();
        headerPanel = new javax.swing.JPanel();
        logoLabel = new javax.swing.JLabel();
        productLogoLabel = new javax.swing.JLabel();
        leftLabel = new javax.swing.JLabel();
        rightLabel = new javax.swing.JLabel();
        separatorLabel = new javax.swing.JLabel();
        leftPanel = new javax.swing.JPanel();
        contentList = new javax.swing.JList();
        menuPanel = new javax.swing.JPanel();
        backButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        stepPanel = new javax.swing.JPanel();
        stepCountLabel = new javax.swing.JLabel();
        gapPanel = new javax.swing.JPanel();

        // AbsoluteLayout places every child at the fixed x, y, width and height in its
        // constraints; a width or height of -1 leaves that dimension to the component's preferred
        // size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setTitle(bundle.getString("TTL_Wizard"));
        setBackground(new java.awt.Color(255, 255, 255));
        setForeground(java.awt.Color.white);
        // Unlike the other strings, the icon path is always read from the core bundle, whatever
        // bundle was passed to the constructor.
        setIconImage(new ImageIcon(getClass().getResource(ResourceBundle.getBundle("com/ixretia/wizard/resources/CoreBundle").getString("IMG_Icon"))).getImage());
        setResizable(false);
        // Closing the window goes straight to exitForm, which ends the JVM without the
        // confirmation dialog that Cancel shows and without deleting the temporary directory.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // The border images frame a 750-pixel-wide area: the header takes y 0 to 50, the top strip
        // starts at y 50, the left strip covers x 0 to 20, the separator x 185 to 195, the right
        // strip x 730 to 750, and the bottom strip starts at y 530.
        bottomLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/bottom.gif")));
        bottomLabel.setText("jLabel1");
        bottomLabel.setMaximumSize(new java.awt.Dimension(730, 20));
        bottomLabel.setMinimumSize(new java.awt.Dimension(730, 20));
        bottomLabel.setPreferredSize(new java.awt.Dimension(730, 20));
        getContentPane().add(bottomLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 530, 750, -1));

        topLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/top.gif")));
        topLabel.setText("jLabel2");
        topLabel.setMaximumSize(new java.awt.Dimension(730, 15));
        topLabel.setMinimumSize(new java.awt.Dimension(730, 15));
        topLabel.setPreferredSize(new java.awt.Dimension(730, 15));
        getContentPane().add(topLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 750, 15));

        headerPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        headerPanel.setBackground(new java.awt.Color(255, 255, 255));
        headerPanel.setForeground(new java.awt.Color(255, 255, 255));
        headerPanel.setMaximumSize(new java.awt.Dimension(730, 50));
        headerPanel.setMinimumSize(new java.awt.Dimension(730, 50));
        headerPanel.setPreferredSize(new java.awt.Dimension(730, 50));
        logoLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/sstn_logo.gif")));
        // The right-hand logo sits at x 630 in the header, and the product logo fills x 20 to 620
        // beside it.
        headerPanel.add(logoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 15, 101, 30));

        productLogoLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/logo_waspj.gif")));
        // setProductLogoLabel can later replace this icon.
        headerPanel.add(productLogoLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 600, 30));

        getContentPane().add(headerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 750, 50));

        leftLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/left.gif")));
        leftLabel.setText("jLabel3");
        getContentPane().add(leftLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 20, 480));

        rightLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/right.gif")));
        getContentPane().add(rightLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(730, 50, 20, 480));

        separatorLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixretia/wizard/resources/separator.gif")));
        getContentPane().add(separatorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 50, 10, 480));

        leftPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        leftPanel.setBackground(new java.awt.Color(241, 241, 241));
        // The list is not opaque, so the viewport's background, set to the same bundle color,
        // shows behind the cells.
        contentList.setBackground(getColor("CLR_StepList.Background"));
        contentList.setFont(new java.awt.Font("Dialog", 0, 10));
        contentList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Clicks on the list do not take focus. Together with setEnabled(false) in
        // initContentList, this leaves the list for display only, and steps change only through
        // the buttons.
        contentList.setRequestFocusEnabled(false);
        contentList.setOpaque(false);
        scrollPane = new JScrollPane();
        scrollPane.getViewport().setBackground(getColor("CLR_StepList.Background"));
        scrollPane.getViewport().setView(contentList);
        // With no horizontal scroll bar, titles wider than 165 pixels are cut off rather than
        // scrolled.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(null);
        jScrollBar1 = new JScrollBar();
        jScrollBar1.setValue(20);
        jScrollBar1.setVisibleAmount(2);
        scrollPane.setVerticalScrollBar(jScrollBar1);
        leftPanel.add(jScrollBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 165, 0, 420));
        leftPanel.add(scrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 5, 165, 420));
        // The step list column sits between the left strip and the separator, 165 pixels wide,
        // starting just below the top strip.
        getContentPane().add(leftPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 65, 165, 450));

        menuPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        menuPanel.setBackground(new java.awt.Color(255, 255, 255));
        backButton.setBackground(new java.awt.Color(241, 241, 241));
        backButton.setFont(new java.awt.Font("Dialog", 0, 12));
        backButton.setText(bundle.getString("CPT_BackButton"));
        backButton.setFocusPainted(false);
        // Each button delegates to a private handler, so the same navigation is reachable from
        // code through nextStep, previousStep and finish.
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        // Within the menu panel, Cancel sits on the left at x 30, and Back and Next sit together
        // at x 310 and 420.
        menuPanel.add(backButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 12, 100, 28));

        nextButton.setBackground(new java.awt.Color(241, 241, 241));
        nextButton.setFont(new java.awt.Font("Dialog", 0, 12));
        nextButton.setText(bundle.getString("CPT_NextButton"));
        nextButton.setFocusPainted(false);
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        menuPanel.add(nextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 12, 100, 28));

        cancelButton.setBackground(new java.awt.Color(241, 241, 241));
        cancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
        cancelButton.setText(bundle.getString("CPT_CancelButton"));
        cancelButton.setFocusPainted(false);
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        menuPanel.add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 12, 100, 28));

        // The button bar lies directly under the content panel, whose bottom edge is at y 490.
        getContentPane().add(menuPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 490, 535, 40));

        contentPanel.setLayout(new java.awt.BorderLayout());

        contentPanel.setBackground(new java.awt.Color(255, 255, 255));
        // The content panel uses BorderLayout so that the single step component placed in CENTER
        // fills the whole 515 by 425 area.
        getContentPane().add(contentPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 65, 515, 425));

        stepPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        stepPanel.setBackground(new java.awt.Color(241, 241, 241));
        stepCountLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        stepCountLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This first caption is only a placeholder; setStepCount replaces it with the full "step x
        // of n" text once the wizard starts.
        stepCountLabel.setText(bundle.getString("LBL_Steps1"));
        stepPanel.add(stepCountLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 165, 15));

        // The step counter sits under the list column, above the bottom strip.
        getContentPane().add(stepPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 515, 165, 15));

        gapPanel.setBackground(new java.awt.Color(255, 255, 255));
        // This white filler covers the 20-pixel gap between the separator and the content panel.
        getContentPane().add(gapPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 65, 20, 425));

        setSize(new java.awt.Dimension(758, 577));
            {
                // Centering uses the 758 by 577 size set just above. On a 1920 by 1080 screen, for
                // example, the corner lands at (581, 251), because integer division drops the half
                // pixel.
                java.awt.Dimension screenSize = getToolkit().getScreenSize();
                java.awt.Dimension wizardSize = getSize();
            setLocation((screenSize.width-wizardSize.width)/2,(screenSize.height-wizardSize.height)/2);
            pack();
        }
        
        
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel never exits directly; it always goes through the confirmation dialog.
        confirmExit();
    }

    private void nextButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Next and Finish share one button, and the caption tells them apart. Any caption equal to
        // the bundle's Finish text, including one set through setNextText, makes a click call
        // finish instead of nextStep.
        if (nextButton.getText().equals(bundle.getString("CPT_FinishButton"))) {
            finish();
        } else {
            nextStep();
        }
    }

    private void backButtonActionPerformed(java.awt.event.ActionEvent evt) {
        previousStep();
    }

    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {
        // Ends the JVM immediately, with no confirmation and no cleanup of the temporary
        // directory.
        System.exit(0);
    }
    
    private void confirmExit() {
        // The flag is raised before the modal dialog blocks, so any other thread polling
        // cancelButtonPressed() sees true while the question is on screen.
        cancelButtonPressed = true;
        int response = JOptionPane.showConfirmDialog(this, bundle.getString("MSG_ExitWizard"), bundle.getString("TTL_ExitWizard"), JOptionPane.YES_NO_OPTION);

        if (response == JOptionPane.YES_OPTION) {
            // The result of the deletion is ignored; the JVM exits whether or not the directory
            // could be removed.
            deleteWholeDir(new File(getDocumentationTmpDir()));
            System.exit(0);
        } else {
            cancelButtonPressed = false;
            // Resuming relies on the settings object being an Ifwk; any other type causes a
            // ClassCastException here.
            if (installationInProgress) {
                Ifwk ifwk = (Ifwk)getSettingsObject();
                ifwk.continueInterruptedInstallation();
            }
        }
    }
    
    public void changeContentComponent(AbstractPanel contentComponent) {
        // removeAll keeps at most one step component in the panel. Layout is not refreshed here;
        // nextStep and previousStep revalidate afterwards, and initialize runs before the frame is
        // shown.
        contentPanel.removeAll();
        contentPanel.add(contentComponent.getComponent(), BorderLayout.CENTER);
    }
    
    /** Sets WizardIterator object to WizardFrame */
    public void setWizardIterator(WizardIterator wiziter) {
        wizardIterator = wiziter;
    }

    /** Returns WizardIterator object of WizardFrame */
    public WizardIterator getWizardIterator() {
        return wizardIterator;
    }
    
    /** Initialize Wizard with first WizardItem and ContentPanel */
    private void initialize() {
        // Resetting the index first makes getCurrentItem return the first item. This matters
        // because show() calls initialize each time, so showing the frame again restarts at step
        // one.
        wizardIterator.resetCurrentItemIndex();
        changeContentComponent(wizardIterator.getCurrentItem().getContentComponent());
        // A first step that can already finish turns Next into Finish and hides Back and Cancel.
        setFinishEnabled(wizardIterator.getCurrentItem().canFinish());
        setBackEnabled(false);
        // preinit runs after the buttons are set, so the panel can override the defaults chosen
        // here.
        wizardIterator.getCurrentItem().getContentComponent().preinit();
        initContentList();
    }

    /** This event makes possible to component to proceed to the next step
     * previous step will be finalized and next one initialized
     */
    public void nextStep() {
        // At the last item there is no next one, so a Next click does nothing at all.
        if (wizardIterator.hasNextItem()) {
            // postinit and next must run before getNextItem, while getCurrentItem still returns
            // the step being left.
            wizardIterator.getCurrentItem().getContentComponent().postinit();
            wizardIterator.getCurrentItem().getContentComponent().next();
            IteratorItem item =  wizardIterator.getNextItem();
            changeContentComponent(item.getContentComponent());
            // The iterator index is zero-based, so index 2 of 5 items gives actual 3 and count 5.
            setStepCount(wizardIterator.getCurrentItemIndex() + 1, wizardIterator.getItemCount());
            // Any step reached by Next has a predecessor, so Back is always enabled here.
            setBackEnabled(true);
            setFinishEnabled(item.canFinish());
            // preinit runs last so the new panel can disable Next or change captions after the
            // defaults are applied.
            item.getContentComponent().preinit();
            updateContentListSelection();
            contentList.revalidate();
            contentList.repaint();
            contentPanel.revalidate();
            contentPanel.repaint();
        }
    }

    /** This event makes possible to component to proceed to the back
     * current step will be finalized and previous one initialized
     */

    public void previousStep() {
        // At the first item there is no previous one, so a Back click does nothing at all.
        if (wizardIterator.hasPreviousItem()) {
            wizardIterator.getCurrentItem().getContentComponent().postinit();
            // As in nextStep, the panel being left is finalized before the iterator moves.
            wizardIterator.getCurrentItem().getContentComponent().back();
            IteratorItem item =  wizardIterator.getPreviousItem();
            changeContentComponent(item.getContentComponent());
            setStepCount(wizardIterator.getCurrentItemIndex() + 1, wizardIterator.getItemCount());
            // Back stays enabled only while there is still an earlier item; returning to index 0
            // disables it.
            setBackEnabled(wizardIterator.hasPreviousItem());
            setFinishEnabled(item.canFinish());
            // A panel left with Next disabled must not keep it disabled on the earlier step;
            // preinit may disable it again.
            setNextEnabled(true);
            item.getContentComponent().preinit();
            updateContentListSelection();
            contentList.revalidate();
            contentList.repaint();
            contentPanel.revalidate();
            contentPanel.repaint();
        }
    }

    /** Settings to change text in Next Button */
    public void setNextText(String nextText) {
        // Setting the Finish caption here also switches the click handler into finish mode.
        nextButton.setText(nextText);
    }
    
    /** Settings to change text in Back Button */
    public void setBackText(String backText) {
        backButton.setText(backText);
    }
    
    /** Settings to change text in Cancel Button */
    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }
    
    /** Set Finish mode enabled or disabled */
    public void setFinishEnabled(boolean finishEnabled) {
        // Finish mode hides Back and Cancel instead of disabling them. Leaving Finish mode shows
        // them again but keeps whatever enabled state they had.
        if (finishEnabled) {
            nextButton.setText(bundle.getString("CPT_FinishButton"));
            backButton.setVisible(false);
            cancelButton.setVisible(false);
        } else {
            nextButton.setText(bundle.getString("CPT_NextButton"));
            backButton.setVisible(true);
            cancelButton.setVisible(true);
        }
    }
    
    /** Settings to enable or disable Next Button */
    public void setNextEnabled(boolean nextEnabled) {
        // setEnabled is called only when the state actually changes.
        if (nextButton.isEnabled() != nextEnabled) {
            nextButton.setEnabled(nextEnabled);
        }
    }

    /** Settings to enable or disable Back Button */
    public void setBackEnabled(boolean backEnabled) {
        if (backButton.isEnabled() != backEnabled) {
            backButton.setEnabled(backEnabled);
        }
    }
    
    /** Settings to enable or disable Cancel Button
     * Cancel button is always enabled in default case
     */
    public void setCancelEnabled(boolean cancelEnabled) {
        if (cancelButton.isEnabled() != cancelEnabled) {
            cancelButton.setEnabled(cancelEnabled);
        }
    }
    /** This method sets the text, which represent step counting (Step x of n) */
    public void setStepCount(int actual, int count) {
        if (showCountOfSteps) {
            // The label is built as the first bundle text, the current step, the second bundle
            // text and the step count, joined by single spaces.
            stepCountLabel.setText(bundle.getString("LBL_Steps1") + " " + actual + " " + bundle.getString("LBL_Steps2") + " " + count);
        } else {
            // The label is blanked rather than hidden, so it keeps its space in the layout.
            stepCountLabel.setText("");
        }
    }
    
    /** Says whether step count number (1 of n) will be showed in Wizard. true = show */
    public void enableStepCountLabel(boolean enable) {
        // Only the stored flag changes here; the label text changes on the next setStepCount call.
        showCountOfSteps = enable;
    }
    
    /** Changes actual icon in upper left corner of the Wizard */
    public void setProductLogoLabel(String imageName) {
        // The image name is a classpath resource path resolved against this class, such as the
        // absolute paths used in initComponents.
        productLogoLabel.setIcon(new ImageIcon(getClass().getResource(imageName)));
    }
    
    /** This method inits JList at the beginning of wizard and highlights selected item */
    private void initContentList() {
        // The counter starts at 1 because initialize has just reset the iterator to the first
        // item.
        setStepCount(1, wizardIterator.getItemCount());
        String[] strArray = new String[wizardIterator.getItemCount()];
        for (int i=0; i < wizardIterator.getItemCount(); i++) {
            // Titles are copied in iterator order, so list row i always matches getItemByIndex(i),
            // which the renderer relies on.
            strArray[i] = wizardIterator.getItemByIndex(i).getContentTitle();
        }
        contentList.setListData(strArray);
        // The renderer is installed only here; updateContentList reuses it when the titles are
        // rebuilt.
        contentList.setCellRenderer(new MyCellRenderer(this));
        contentList.clearSelection();
        contentList.setSelectedIndex(wizardIterator.getCurrentItemIndex());
        // A disabled list ignores user selection, but setSelectedIndex from code still highlights
        // the current step.
        contentList.setEnabled(false);
    }
    
    /** This method updates JList and highlights selected item */
    public void updateContentList() {
        // Rebuilds the titles from the iterator, for use when the items or their titles change
        // after the wizard has started.
        String[] strArray = new String[wizardIterator.getItemCount()];
        for (int i=0; i < wizardIterator.getItemCount(); i++) {
            strArray[i] = wizardIterator.getItemByIndex(i).getContentTitle();
        }
        contentList.setListData(strArray);
        contentList.clearSelection();
        contentList.setSelectedIndex(wizardIterator.getCurrentItemIndex());
        int size = contentList.getModel().getSize();
        // This scrolls to the last row, not to the selected one, so the end of the step list comes
        // into view.
        contentList.ensureIndexIsVisible(size - 1);
    }
    
    /** This method updates JList's selection and changes displayed item */
    public void updateContentListSelection() {
        // Clearing first makes sure only the current index ends up selected.
        contentList.clearSelection();
        contentList.setSelectedIndex(wizardIterator.getCurrentItemIndex());
    }
    
    /** Returns reference to object which is interested to get result of whole execution */
    public Object getSettingsObject() {
        return settingsObject;
    }
    
    /** This method causes the end of the component's execution */
    public void finish() {
        // The current panel gets postinit and then finish; the frame itself stays open and its
        // buttons are unchanged.
        wizardIterator.getCurrentItem().getContentComponent().postinit();
        wizardIterator.getCurrentItem().getContentComponent().finish();
    }

    /** Cell renderer for the Wizard step JList */
    static class MyCellRenderer extends JLabel implements ListCellRenderer {
        /**
         * A single JLabel is reused for every row. Each call sets its icon, text and colors for
         * one row, choosing the icon from the row's position, its tree node type and its place
         * relative to the current step.
         */
        String imagePath;
        private final WizardFrame wizardFrame;

        public MyCellRenderer(WizardFrame wizardFrame) {
            this.wizardFrame = wizardFrame;
            imagePath = new String("/com/ixretia/wizard/resources/");
            setOpaque(false);
        }

        public Component getListCellRendererComponent(
                        JList list,
                        Object value, // value to display
                        int index,    // cell index
                        boolean isSelected,  // is the cell selected
                        boolean cellHasFocus)// the list and the cell have the focus
          {
            // The iterator is read again for each cell, so icons follow the current step without
            // any extra state in the renderer.
            int itemCount = wizardFrame.wizardIterator.getItemCount();
            IteratorItem item = wizardFrame.wizardIterator.getItemByIndex(index);

            // first icon
            if (index == 0) {
                if (isSelected) {
                    setIcon(new ImageIcon(getClass().getResource(imagePath + "start_1.gif")));
                } else {
                    setIcon(new ImageIcon(getClass().getResource(imagePath + "start_2.gif")));
                }
            // last icon
            } else if (index == itemCount-1) {
                if (isSelected) {
                    setIcon(new ImageIcon(getClass().getResource(imagePath + "finish_1.gif")));
                } else {
                    setIcon(new ImageIcon(getClass().getResource(imagePath + "finish_0.gif")));
                }
            } else if (item.getTreeNodeType() == 1) { // main step
                if (isSelected) {
                    setIcon(new ImageIcon(getClass().getResource(imagePath + "main_1.gif")));
                } else {
                    if (index < wizardFrame.wizardIterator.getCurrentItemIndex()) {  // earlier steps
                        setIcon(new ImageIcon(getClass().getResource(imagePath + "main_2.gif")));
                    } else {
                        setIcon(new ImageIcon(getClass().getResource(imagePath + "main_0.gif")));   //steps after current one
                    }
                }
            } else {
                // For a branch start, a later row gets branch_0. An earlier one gets branch_1 when
                // it is still active and branch_2 when a main or branch step lies between it and
                // the current step.
                if (item.getTreeNodeType() == 2) { // branch step beginning
                    if (isSelected) {
                        setIcon(new ImageIcon(getClass().getResource(imagePath + "branch_1.gif")));
                    } else {
                        if (index > wizardFrame.wizardIterator.getCurrentItemIndex()) {  // branches after current one
                            setIcon(new ImageIcon(getClass().getResource(imagePath + "branch_0.gif")));
                        } else {
                            if (isBranchActive(index, wizardFrame.wizardIterator.getCurrentItemIndex())) { // earlier branches which are active
                                setIcon(new ImageIcon(getClass().getResource(imagePath + "branch_1.gif")));
                            } else {
                                setIcon(new ImageIcon(getClass().getResource(imagePath + "branch_2.gif"))); // earlier branches which are not active
                            }
                        }
                    }
                }
                // Secondary steps and branch ends follow the same selected, earlier and later
                // scheme as main steps, using their own image names.
                if (item.getTreeNodeType() == 3) { // secondary steps
                    if (isSelected) {
                        setIcon(new ImageIcon(getClass().getResource(imagePath + "sec_1.gif")));
                    } else {
                        if (index < wizardFrame.wizardIterator.getCurrentItemIndex()) {  // earlier steps
                            setIcon(new ImageIcon(getClass().getResource(imagePath + "sec_2.gif")));
                        } else {
                            setIcon(new ImageIcon(getClass().getResource(imagePath + "sec_0.gif"))); // steps after current one
                        }
                    }
                }
                if (item.getTreeNodeType() == 4) { // branch end steps
                    if (isSelected) {
                        setIcon(new ImageIcon(getClass().getResource(imagePath + "branchend_1.gif")));
                    } else {
                        if (index < wizardFrame.wizardIterator.getCurrentItemIndex()) {  // earlier steps
                            setIcon(new ImageIcon(getClass().getResource(imagePath + "branchend_2.gif")));
                        } else {
                            setIcon(new ImageIcon(getClass().getResource(imagePath + "branchend_0.gif")));   // steps after current one
                        }
                    }
                }
            }
            // The value is the title string placed in the list by initContentList or
            // updateContentList.
            setText(value.toString());
            setBackground(wizardFrame.contentList.getBackground());
            // Only the foreground marks the selection; the background always copies the list's
            // background, and the label is transparent anyway.
            setForeground(isSelected ? wizardFrame.getColor("CLR_StepList.Selected.Foreground") : wizardFrame.getColor("CLR_StepList.Unselected.Foreground"));
            return this;
          }


        /** determine if a branch is active or not active
         * true if no main or branch step lies after the given branch
         * up to the current step
         */
        private boolean isBranchActive(int itemIndex, int currentItemIndex) {
            // Checks every item after the branch up to and including the current one. For example,
            // with a branch at 3 and the current step at 6: if items 4 to 6 are types 3 and 4, it
            // returns true; if item 5 is type 1, it returns false.
            for (int i = itemIndex+1; i <= currentItemIndex; i++) {
                IteratorItem item = wizardFrame.wizardIterator.getItemByIndex(i);
                if (item.getTreeNodeType() == 1 || item.getTreeNodeType() == 2) {
                    return false;
                }
            }
            return true;
        }
    }
    
    /** Initializes and displays the Wizard frame */
    public void show() {
        // Without an iterator the frame cannot build its first step, so show() throws before
        // anything is displayed.
        if (wizardIterator != null) {
            initialize();
            super.show();
        } else {
            throw new RuntimeException(bundle.getString("ERR_NoIterator"));
        }
    }
    
    public Color getColor(String name) {
        // The value must be hex digits: two for red, two for green, then the rest for blue. For
        // example, "F1F1F1" gives 241, 241, 241. Non-hex text throws NumberFormatException, and a
        // longer blue part such as "FFF" gives 4095, which Color rejects.
        String colorValue = bundle.getString(name);
        int red = Integer.parseInt(colorValue.substring(0, 2), 16);
        int green = Integer.parseInt(colorValue.substring(2, 4), 16);
        int blue = Integer.parseInt(colorValue.substring(4), 16);
        Color color = new Color(red, green, blue);
        return color;
    }
    
    /**
     * Reports the flag kept by confirmExit, true only while the exit question is open.
     */
    public boolean cancelButtonPressed() {
        return cancelButtonPressed;
    }
    /**
     * Only affects what confirmExit does when the user declines to exit.
     */
    public void setInstallationInProgress(boolean status) {
        installationInProgress = status;
    }
    private String getDocumentationTmpDir() {
        // For example, a temp dir of /tmp gives /tmp/instdoc; this is the only directory
        // confirmExit removes.
        String tmpDir = System.getProperty("java.io.tmpdir");
        String tmpPath = new String(tmpDir + File.separator + "instdoc");
        return tmpPath;
    }
    private boolean deleteWholeDir(File dir) {
        // Deletes depth first: each child is removed before its parent. The first child that
        // cannot be deleted stops the walk and returns false, leaving the rest in place. A path
        // that does not exist is not a directory, and delete() on it returns false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteWholeDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    
    /**
     * These components are created in initComponents; the public ones can be changed by other
     * classes directly.
     */
    public javax.swing.JButton backButton;
    public javax.swing.JButton cancelButton;
    public javax.swing.JList contentList;
    public javax.swing.JPanel contentPanel;
    private javax.swing.JLabel bottomLabel;
    private javax.swing.JLabel topLabel;
    private javax.swing.JLabel leftLabel;
    private javax.swing.JLabel rightLabel;
    private javax.swing.JLabel logoLabel;
    private javax.swing.JLabel separatorLabel;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel gapPanel;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel menuPanel;
    public javax.swing.JButton nextButton;
    private javax.swing.JLabel productLogoLabel;
    private javax.swing.JLabel stepCountLabel;
    private javax.swing.JPanel stepPanel;
    private JScrollPane scrollPane;
    private JScrollBar jScrollBar1;
    
}
