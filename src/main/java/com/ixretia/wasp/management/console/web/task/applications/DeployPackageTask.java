/*
 * Builds and handles the page for uploading a package file and deploying it to a server context.
 * After the inherited page setup succeeds, processPage asks the current server's DeployService for
 * the known contexts. It builds a group with a context selector, a free-text context field, a
 * disabled checkbox and a required file input, adds cancel and deploy buttons, and initializes the
 * form. When the request carries action DEPLOY, it parses the form and streams the uploaded file
 * to deployPackage. It then replaces the page body with either a success message or an error bean,
 * and deletes the temporary upload in both cases.
 */
package com.ixretia.wasp.management.console.web.task.applications;

import com.ixretia.wasp.management.console.web.data.PackageInfoData;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.InputFile;
import com.ixretia.web.webbean.PathNavigator;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.File;
import java.io.FileInputStream;

import org.garnetor.security.ContextExpiredException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.admin.DeployService;

public class DeployPackageTask extends ApplicationsTask {

    public static String ID = "applications.DeployPackageTask";
    public static final String DEPLOY = "DEPLOY";

    /**
     * Set to true when the disabled checkbox was posted, and passed to deployPackage as its
     * disabled flag.
     */
    private boolean disabled = false;

    public void processPage() throws WebException {

        //get service and load data
        try {
            // If the inherited setup throws, the page shows only an error bean and returns before
            // any server call is made.
            super.processPage();
        } catch (WebException e) {
            ErrorBean eBean = new ErrorBean(context);
            eBean.setException(e);

            //reset the ids destroying initialize and parse
            context.resetIdGenerator();
            ((WebBeanImpl) container.getMainGroup()).addWebBean(eBean);
            ((WebBeanImpl) form).initialize(context, null);
            return;
        }

        //clear cache
        dm.getCurrentServer().clearCache(context);

        DeployService deployService = (DeployService) dm.getCurrentServer().getApi(DeployService.class);
        // Combines all packages and context names from the service; only the context names are
        // used below, to fill the selector.
        PackageInfoData packageInfoData = new PackageInfoData(deployService.getAllPackages(), deployService.getContexts());

        Group main = container.getMainGroup();

        String[] contextValues = packageInfoData.getContexts();
        String[] contextLabels = new String[contextValues.length];

        //convert empty string to "(default)"
        for (int i = 0; i < contextLabels.length; i++) {
            // An empty context value stands for the default context, so it gets a readable label;
            // for values {"", "shop"} the labels become {"(default)", "shop"}.
            if (contextValues[i].length() == 0) {
                contextLabels[i] = "(default)";
            } else {
                contextLabels[i] = contextValues[i];
            }
        }

        //deploy package group
        Group deployPackageGroup = new Group(context);
        ((WebBeanImpl) deployPackageGroup).setName("deployPackageGroup");
        ((WebBeanImpl) deployPackageGroup).setCaption("Deploy package");
        ((WebBeanImpl) main).addWebBean(deployPackageGroup);

        //context selected parameter
        String contextSelected = request.getParameter("contextName");

        //choose from contexts
        SelectOne inputContexts = new SelectOne(context);
        ((WebBeanImpl) inputContexts).setName("context");
        ((WebBeanImpl) inputContexts).setCaption("Existing contexts");
        inputContexts.setLabels(contextLabels);
        inputContexts.setValues(contextValues);
        // The package list's deploy button sends contextName when a context filter is active;
        // without it the empty value, labelled "(default)", is preselected.
        if (contextSelected != null) //Deploy to selected context
        {
            inputContexts.setDefaultValue(contextSelected);
        } else //Deploy to default context
        {
            inputContexts.setDefaultValue("");
        }
        ((WebBeanImpl) deployPackageGroup).addWebBean(inputContexts);

        //or type context name
        Input inputContext = new Input(context);
        ((WebBeanImpl) inputContext).setCaption("Context name");
        ((WebBeanImpl) inputContext).setName("inputContext");
        ((WebBeanImpl) inputContext).setDataType(new TypeString());
        ((WebBeanImpl) deployPackageGroup).addWebBean(inputContext);

        //disabled checkbox
        SelectOne disabledCheckbox = new SelectOne(context);
        ((WebBeanImpl) disabledCheckbox).setName("disabledCheckbox");
        ((WebBeanImpl) disabledCheckbox).setHint("disabledCheckbox_H");
        ((WebBeanImpl) disabledCheckbox).setCaption("disabledCheckbox_C");
        ((WebBeanImpl) disabledCheckbox).setDescription("disabledCheckbox_D");
        // The checkbox is a single option whose value is "true" with an empty label; on submit
        // only the presence of its parameter is checked.
        disabledCheckbox.setLabels(new String[]{""});
        disabledCheckbox.setValues(new String[]{"true"});
        ((WebBeanImpl) disabledCheckbox).setDataType(new TypeBoolean());
        ((WebBeanImpl) deployPackageGroup).addWebBean(disabledCheckbox);

        //input file to upload
        InputFile inputFile = new InputFile(context);
        ((WebBeanImpl) inputFile).setCaption("Select package to deploy");
        ((WebBeanImpl) inputFile).setName("inputFile");
        ((WebBeanValue) inputFile).setRequired(true);
        ((WebBeanImpl) deployPackageGroup).addWebBean(inputFile);

        //cancel button
        Control cancelButton = new Control(context);
        // Cancel targets one level below the current session-stack depth, returning to the page
        // that opened this one.
        cancelButton.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        cancelButton.setLabel("cancelButton_L");
        ((WebBeanImpl) cancelButton).setName("cancelButton");
        ((WebBeanImpl) cancelButton).setHint("cancelButton_H");
        ((WebBeanImpl) main).addWebBean(cancelButton);

        //deploy button
        Control deployButton = new Control(context);
        // This action name is what the DEPLOY check below compares against when the form is
        // posted.
        deployButton.setActionName(DEPLOY);
        deployButton.setLabel("deployButton_L");
        ((WebBeanImpl) deployButton).setName("deployButton");
        ((WebBeanImpl) deployButton).setHint("deployButton_H");
        ((WebBeanImpl) main).addWebBean(deployButton);


        //initialize form
        form.setEnctype("multipart/form-data");
        ((WebBeanImpl) form).initialize(context, null);

        // On first display there is no action, so the method ends with the form initialized; parse
        // below runs on that initialized form.
        String action = request.getParameter("action");
        if (DEPLOY.equals(action)) {
            try {
                ((WebBeanImpl) form).parse(context);

                // get file
                File file = inputFile.getFile();
                // A missing upload is turned into a WebException so it reaches the catch block
                // below and is shown as an error.
                if (file == null) {
                    throw new WebException("Uploaded file is NULL!");
                }

                // Text typed into the context name field wins, and the selector is used only if
                // that field is absent or empty; typing "shop" while "(default)" is selected
                // deploys to "shop".
                String choosenContext = request.getParameter(((WebBeanImpl) inputContext).getId());

                if (choosenContext == null || choosenContext.length() == 0) {
                    choosenContext = request.getParameter(((WebBeanImpl) inputContexts).getId());
                }

                MessageAttachment message = new MessageAttachment();
                FileInputStream in = new FileInputStream(file);
                message.setData(in);

                String disabledUID = request.getParameter(((WebBeanImpl) disabledCheckbox).getId());
                if (disabledUID != null) {
                    this.disabled = true;
                }

                // On ContextExpiredException the stream is closed, reopened from the same file and
                // the call repeated once, since the first attempt may already have read from it.
                // The finally closes whichever stream is current, and any other failure or a
                // second expiry goes to the outer catch.
                try {
                    try {
                        deployService.deployPackage(choosenContext, disabled, message);
                    } catch (ContextExpiredException e) {
                        in.close();
                        in = new FileInputStream(file);
                        message.setData(in);
                        deployService.deployPackage(choosenContext, disabled, message);
                    }
                } finally {
                    in.close();
                }

                //context is changed
                context.putValue("PACKAGE_INFO_DATA", null);

                //reset root Group
                WebBean leftGroup = ((WebBeanImpl) main).getChildByName("leftGroup");
                // leftGroup and pathNavigator are taken out before the child list is cleared and
                // then added back, so only the form is replaced by the result message.
                WebBean pathNavigator = ((WebBeanImpl) main).getChildByName("pathNavigator");
                ((WebBeanImpl) main).getChildList().clear();

                //finishing
                if (leftGroup != null) {
                    ((WebBeanImpl) main).addWebBean(leftGroup);
                }

                if (pathNavigator != null) {
                    ((WebBeanImpl) main).addWebBean(pathNavigator);
                }

                PathNavigator pn = new PathNavigator(((WebBeanImpl) main).getContext());
                ((WebBeanImpl) main).addWebBean(pn);

                Group messageGroup = new Group(context);
                ((WebBeanImpl) messageGroup).setName("message");
                ((WebBeanImpl) messageGroup).setCaption("GL_Message");
                ((WebBeanImpl) main).addWebBean(messageGroup);

                // The success text is looked up in the resource bundle with the English sentence
                // itself as the key.
                WebBeanValue successMessage = new WebBeanValue(context);
                ((WebBeanImpl) successMessage).setName("deploymentSuccessfull");
                successMessage.setValue(context.getResourceBundle().getString("Package was successfully deployed."));
                ((WebBeanImpl) messageGroup).addWebBean(successMessage);

                Control backButton = new Control(context);
                backButton.setLabel("GL_Back");
                // Back goes one level down the session stack, like cancel.
                backButton.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
                ((WebBeanImpl) main).addWebBean(backButton);

                ((WebBeanImpl) form).initialize(context, null);
                return;

            } catch (Exception e) {

                //reset root Group
                WebBean leftG = ((WebBeanImpl) main).getChildByName("leftGroup");
                ((WebBeanImpl) main).getChildList().clear();

                //finishing
                if (leftG != null) {
                    ((WebBeanImpl) main).addWebBean(leftG);
                }
                // Every failure in the deploy step, including the null-file check, ends here. The
                // body is cleared except leftGroup, and the error bean's own back button is
                // disabled in favour of the control added next.
                ErrorBean eBean = new ErrorBean(context);
                eBean.setException(e);
                eBean.setDisableBackButton(true);
                ((WebBeanImpl) main).addWebBean(eBean);

                Control backButton = new Control(context);
                backButton.setLabel("GL_Back");
                // Unlike the success path, this back button targets the current depth, so the
                // deploy page is shown again.
                backButton.setTargetDepth(context.getSessionStack().getCurrentDepth());
                ((WebBeanImpl) main).addWebBean(backButton);

                ((WebBeanImpl) form).initialize(context, null);
                return;

            } finally {
                // The uploaded temporary file is deleted whether deployment succeeded or failed.
                if (inputFile != null) {
                    inputFile.deleteFile();
                }
            }
        }
    }
}
