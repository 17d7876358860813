/*
 * Edits file system quotas, either for one user or as the global quota, through the secure file
 * system API. GLOBAL_QUOTA and USER_ID come from the request, or from the session when the request
 * lacks them; only whether GLOBAL_QUOTA is null matters, and it selects the mode. The form's
 * inputs are bound to a QuotaData bean; the user row and the upload and download inputs exist only
 * in user mode. On SET, the form is parsed into that bean and the user or global quota is saved.
 * The quota is then read back and shown, and any failure shows an ErrorBean on an empty form.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.data.QuotaData;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeLong;
import com.ixretia.web.webbean.datatype.TypeString;

import org.ixretia.wasp.management.services.filesystem.FileSystemManagementService;

public class WsUserFileQuotaTask extends Utility {
    /**
     * Logger category named after this class, resolved once through classForName.
     */
    protected static Category cat = Category.getCategory((WsUserFileQuotaTask.wsUserFileQuotaTaskClass == null ? (WsUserFileQuotaTask.wsUserFileQuotaTaskClass = classForName("com.ixretia.wasp.management.console.web.task.utils.WsUserFileQuotaTask")) : WsUserFileQuotaTask.wsUserFileQuotaTaskClass).getName());
    public static final String ID = "utils.WsUserFileQuotaTask";

    public static final String USER_ID = "USER_ID";
    public static final String GLOBAL_QUOTA = "GLOBAL_QUOTA";

    private static final String SET = "SET";

    public WsUserFileQuotaTask() {
        // domainLogin is fixed to true here, whatever the server, since this task always uses the
        // secure API.
        domainLogin = true;
    }

    public void processPage() throws WebException {
        super.processPage();
        String userId = request.getParameter(USER_ID);
        if (userId == null)
            userId = (String) localSession.getValue(USER_ID);
        localSession.putValue(USER_ID, userId);

        // Saving GLOBAL_QUOTA in the session keeps the page in the same mode across requests that
        // omit it.
        String globalQuota = request.getParameter(GLOBAL_QUOTA);
        if (globalQuota == null)
            globalQuota = (String) localSession.getValue(GLOBAL_QUOTA);
        localSession.putValue(GLOBAL_QUOTA, globalQuota);

        Server server = null;
        FileSystemManagementService fileSystem = null;

        QuotaData quotaData = new QuotaData();
        try {
            server = dm.getCurrentServer();

            // Unlike the permission task, the secure FileSystemSecure API is requested whether or
            // not the server is secure.
            fileSystem = (FileSystemManagementService) server.getApi(fileSystemSecureClass == null ? (fileSystemSecureClass = classForName("com.ixretia.wasp.management.console.web.task.utils.FileSystemSecure")) : fileSystemSecureClass, true);

        } catch (Exception e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            container.getMainGroup().addWebBean(errorBean);
            form.initialize(context, null);
            return;
        }

        Group main = container.getMainGroup();
        if (globalQuota == null) {
            WebBeanValue webBeanValue = new WebBeanValue(context);
            webBeanValue.setCaption("User");
            webBeanValue.setName("User");
            webBeanValue.setValue(new TypeString(context.getResourceBundle().getString("FS_Anonymous")).objectToWeb(userId));
            main.addWebBean(webBeanValue);
        }

        Group quotaGroup = new Group(context);
        quotaGroup.setName("quotaGroup");
        quotaGroup.setCaption("Quota");
        main.addWebBean(quotaGroup);

        // Each property name ties the input to the bean given to form.initialize; TypeInteger or
        // TypeLong sets how its text is converted.
        Input maxDirectoriesInput = new Input(context);
        maxDirectoriesInput.setCaption("maximal number of directories");
        maxDirectoriesInput.setName("maxDirectories");
        maxDirectoriesInput.setPropertyName("maxDirectories");
        maxDirectoriesInput.setDataType(new TypeInteger());
        quotaGroup.addWebBean(maxDirectoriesInput);


        Input maxDiskUsageInput = new Input(context);
        maxDiskUsageInput.setCaption("maximal disk usage");
        maxDiskUsageInput.setName("maxDiskUsage");
        maxDiskUsageInput.setPropertyName("maxDiskUsage");
        maxDiskUsageInput.setDataType(new TypeLong());
        quotaGroup.addWebBean(maxDiskUsageInput);

        Input maxFileLengthInput = new Input(context);
        maxFileLengthInput.setCaption("maximal file lenght");
        maxFileLengthInput.setName("maxFileLength");
        maxFileLengthInput.setPropertyName("maxFileLength");
        maxFileLengthInput.setDataType(new TypeLong());
        quotaGroup.addWebBean(maxFileLengthInput);

        Input maxFilesInput = new Input(context);
        maxFilesInput.setCaption("maximal number of files");
        maxFilesInput.setName("maxFiles");
        maxFilesInput.setPropertyName("maxFiles");
        maxFilesInput.setDataType(new TypeInteger());
        quotaGroup.addWebBean(maxFilesInput);

        Input uploadInput = null;
        Input downloadInput = null;
        // In global mode these inputs stay null; the checker block below is guarded by the same
        // test, so no checker is added for a null input.
        if (globalQuota == null) {
            uploadInput = new Input(context);
            uploadInput.setCaption("upload");
            uploadInput.setName("upload");
            uploadInput.setPropertyName("upload");
            uploadInput.setDataType(new TypeLong());
            quotaGroup.addWebBean(uploadInput);

            downloadInput = new Input(context);
            downloadInput.setCaption("download");
            downloadInput.setName("download");
            downloadInput.setPropertyName("download");
            downloadInput.setDataType(new TypeLong());
            quotaGroup.addWebBean(downloadInput);
        }

        Control control;
        control = new Control(context);
        control.setLabel("GL_Set");
        control.setActionName(SET);
        // Each limit gets a client-side check that it is present and a type check that matches its
        // data type: int for counts, long for sizes.
        control.addJavaScriptChecker(maxDirectoriesInput, "required");
        control.addJavaScriptChecker(maxDirectoriesInput, "int");
        control.addJavaScriptChecker(maxDiskUsageInput, "required");
        control.addJavaScriptChecker(maxDiskUsageInput, "long");
        control.addJavaScriptChecker(maxFileLengthInput, "required");
        control.addJavaScriptChecker(maxFileLengthInput, "long");
        control.addJavaScriptChecker(maxFilesInput, "required");
        control.addJavaScriptChecker(maxFilesInput, "int");
        if (globalQuota == null) {
            control.addJavaScriptChecker(downloadInput, "required");
            control.addJavaScriptChecker(downloadInput, "long");
            control.addJavaScriptChecker(uploadInput, "required");
            control.addJavaScriptChecker(uploadInput, "long");
        }
        main.addWebBean(control);

        control = new Control(context);
        control.setLabel("GL_Back");
        control.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        main.addWebBean(control);

        // The form is bound to the empty quotaData here, before parsing, so form.parse below
        // writes the submitted values into this object.
        form.initialize(context, quotaData);

        String action = request.getParameter("action");
        if (SET.equals(action)) {
            form.parse(context);
            try {
                // A non-null GLOBAL_QUOTA saves the global quota; otherwise the quota is saved for
                // userId, built from the same parsed bean.
                if (globalQuota != null)
                    fileSystem.setGlobalQuota(quotaData.getGlobalQuota());
                else
                    fileSystem.setUserQuota(userId, quotaData.getUserQuota());
            } catch (Exception e) {
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                context.resetIdGenerator();
                container.getMainGroup().addWebBean(errorBean);
                form.initialize(context, null);
                return;
            }
        }


        try {
        // This runs on every request, with or without SET, and replaces quotaData with the values
        // the server now stores.
        if (globalQuota != null) {
            quotaData = new QuotaData(fileSystem.getGlobalQuota());
        } else {
            quotaData = new QuotaData(fileSystem.getUserQuota(userId));
        }
        } catch (Exception e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            container.getMainGroup().addWebBean(errorBean);
            form.initialize(context, null);
            return;
        }
        // Binding the form again makes the inputs show the stored quota instead of the submitted
        // text.
        form.initialize(context, quotaData);
    }

    static Class fileSystemSecureClass;
    static Class wsUserFileQuotaTaskClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so the lookup works inside static
     * initializers and expressions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
