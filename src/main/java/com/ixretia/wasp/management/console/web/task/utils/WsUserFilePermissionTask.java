/*
 * Shows and edits one user's permission flags on one file, inside a web console page. processPage
 * takes the file handle and user id from the request, or from the local session when the request
 * lacks them, and stores them back in the session. It picks the secure or plain file system API to
 * match the current server. When an action is given, it toggles one bit of the flag and saves it.
 * It then reads the stored permissions and owner again and builds the page from them. Any failure
 * shows an ErrorBean on an empty form and ends the request.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.garnetor.debug.Category;
import com.ixretia.wasp.management.console.web.util.DomainManager;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeTrueFalse;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import org.ixretia.wasp.management.services.filesystem.FileHandle;
import org.ixretia.wasp.management.services.filesystem.FileSystemManagementService;
import org.ixretia.wasp.management.services.filesystem.Permissions;

public class WsUserFilePermissionTask extends Utility {
    /**
     * Logger category named after this class; the Class object is looked up once through
     * classForName and kept in wsUserFilePermissionTaskClass.
     */
    protected static Category cat = Category.getCategory((WsUserFilePermissionTask.wsUserFilePermissionTaskClass == null ? (WsUserFilePermissionTask.wsUserFilePermissionTaskClass = classForName("com.ixretia.wasp.management.console.web.task.utils.WsUserFilePermissionTask")) : WsUserFilePermissionTask.wsUserFilePermissionTaskClass).getName());
    public static final String ID = "utils.WsUserFilePermissionTask";

    public static final String USER_ID = "USER_ID";
    public static final String READ = "READ";
    public static final String WRITE = "WRITE";
    public static final String CREATE = "CREATE";
    public static final String REMOVE = "REMOVE";

    public static final String PERMISSIONS = "PERMISSIONS";

    public void process(Context context, Page outputPage) throws WebException {
        // domainLogin is set from the current server's secure flag before the superclass
        // processing runs, so that processing sees the value for this server.
        domainLogin = DomainManager.getInstance(context).getCurrentServer().isSecure();
        super.process(context, outputPage);
    }

    public void processPage() throws WebException {
        super.processPage();
        // Writing the handle back to the session lets later requests from this page's controls,
        // which do not resend it, reuse the same file.
        FileHandle fileHandle = (FileHandle) request.getParameterAsObject("FILE_MAME");
        if (fileHandle == null)
            fileHandle = (FileHandle) localSession.getValue("FILE_MAME");
        localSession.putValue("FILE_MAME", fileHandle);

        // The user id follows the same request-then-session fallback and is stored again for the
        // next request.
        String userId = request.getParameter(USER_ID);
        if (userId == null)
            userId = (String) localSession.getValue(USER_ID);
        localSession.putValue(USER_ID, userId);

        Server server = null;
        Permissions permissions = null;
        String owner = null;
        FileSystemManagementService fileSystem = null;


        try {
            server = dm.getCurrentServer();

            // A secure server gets the FileSystemSecure API with true; any other server gets the
            // FileSystem API with false. Each Class object is resolved on first use and cached in
            // a static field.
            if (server.isSecure()) {
                fileSystem = (FileSystemManagementService) server.getApi(fileSystemSecureClass == null ? (fileSystemSecureClass = classForName("com.ixretia.wasp.management.console.web.task.utils.FileSystemSecure")) : fileSystemSecureClass, true);
            } else {
                fileSystem = (FileSystemManagementService) server.getApi(fileSystemClass == null ? (fileSystemClass = classForName("org.ixretia.wasp.management.services.filesystem.FileSystem")) : fileSystemClass, false);
            }

        } catch (Exception e) {
            // The id generator is reset before the error bean is added; the form is initialized
            // with no data and the method returns before any page content is built.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            container.getMainGroup().addWebBean(errorBean);
            form.initialize(context, null);
            return;
        }

        String action = request.getParameter("action");
        if (action != null) {
            int permissionsFlag = 0;
            try {
                // PERMISSIONS carries the flag the page was drawn with. Integer.parseInt also
                // throws NumberFormatException for a missing (null) parameter, so either case
                // falls back to the flag stored on the server.
                permissionsFlag = Integer.parseInt(request.getParameter(PERMISSIONS));
            } catch (NumberFormatException e) {
                try {
                    permissionsFlag = fileSystem.getUserPermissions(userId, fileHandle).getFlag();
                } catch (Exception ee) {
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(ee);
                    context.resetIdGenerator();
                    container.getMainGroup().addWebBean(errorBean);
                    form.initialize(context, null);
                    return;
                }
            }
            try {
                // permission bits: 1 read, 2 write, 4 create, 8 remove; the chosen one is toggled
                if (READ.equals(action)) {
                    // Example: with flag 5 (read and create), READ finds bit 1 set and clears it,
                    // giving 4; WRITE finds bit 2 clear and sets it, giving 7.
                    if ((permissionsFlag & 1) > 0) permissionsFlag &= ~1;
                    else permissionsFlag |= 1;
                } else if (WRITE.equals(action)) {
                    if ((permissionsFlag & 2) > 0) permissionsFlag &= ~2;
                    else permissionsFlag |= 2;
                } else if (CREATE.equals(action)) {
                    if ((permissionsFlag & 4) > 0) permissionsFlag &= ~4;
                    else permissionsFlag |= 4;
                } else if (REMOVE.equals(action)) {
                    if ((permissionsFlag & 8) > 0) permissionsFlag &= ~8;
                    else permissionsFlag |= 8;
                }
                // The flag is written back even when the action matches none of the four names, in
                // which case it is stored unchanged.
                fileSystem.setUserPermissions(userId, fileHandle, new Permissions(permissionsFlag));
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
            // Reading again after any change makes the page show what the server holds, not the
            // locally computed flag.
            permissions = fileSystem.getUserPermissions(userId, fileHandle);
            owner = fileSystem.getOwner(fileHandle);
        } catch (Exception e) {
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            container.getMainGroup().addWebBean(errorBean);
            form.initialize(context, null);
            return;
        }
        // Every control below sends this same flag as PERMISSIONS, so the next toggle starts from
        // the state shown on the page.
        String permissionsString = String.valueOf(permissions.getFlag());
        Group main = container.getMainGroup();
        // Each permission control is labelled with one of the two resource-bundle texts, chosen by
        // whether its bit is set.
        TypeTrueFalse typeTrueFalse = new TypeTrueFalse(context.getResourceBundle().getString("ACL_revoke"), context.getResourceBundle().getString("ACL_grant"));
        WebBeanValue webBeanValue = new WebBeanValue(context);
        webBeanValue.setCaption("name");
        webBeanValue.setName("name");
        webBeanValue.setValue(fileHandle.getPath());
        main.addWebBean(webBeanValue);

        webBeanValue = new WebBeanValue(context);
        webBeanValue.setCaption("Owner");
        webBeanValue.setName("owner");
        webBeanValue.setValue(new TypeString(context.getResourceBundle().getString("FS_Anonymous")).objectToWeb(owner));
        main.addWebBean(webBeanValue);

        webBeanValue = new WebBeanValue(context);
        webBeanValue.setCaption("User");
        webBeanValue.setName("user");
        webBeanValue.setValue(new TypeString(context.getResourceBundle().getString("FS_Anonymous")).objectToWeb(userId));
        main.addWebBean(webBeanValue);

        Group permissionGroup = new Group(context);
        permissionGroup.setName("permissionGroup");
        permissionGroup.setCaption("Permission");
        main.addWebBean(permissionGroup);

        Control control;

        // The controls are built in the order write, read, create, remove, testing bits 2, 1, 4
        // and 8; each sends its action name, which the toggle block above matches.
        control = new Control(context);
        control.setCaption("Write");
        control.setName("write");
        control.setLabel(typeTrueFalse.convert((permissions.getFlag() & 2) > 0));
        control.setActionName(WRITE);
        control.addParameter(PERMISSIONS, permissionsString);
        permissionGroup.addWebBean(control);

        control = new Control(context);
        control.setCaption("Read");
        control.setName("read");
        control.setLabel(typeTrueFalse.convert((permissions.getFlag() & 1) > 0));
        control.setActionName(READ);
        control.addParameter(PERMISSIONS, permissionsString);
        permissionGroup.addWebBean(control);

        control = new Control(context);
        control.setCaption("Create");
        control.setName("create");
        control.setLabel(typeTrueFalse.convert((permissions.getFlag() & 4) > 0));
        control.setActionName(CREATE);
        control.addParameter(PERMISSIONS, permissionsString);
        permissionGroup.addWebBean(control);

        control = new Control(context);
        control.setCaption("Remove");
        control.setName("remove");
        control.setLabel(typeTrueFalse.convert((permissions.getFlag() & 8) > 0));
        control.setActionName(REMOVE);
        control.addParameter(PERMISSIONS, permissionsString);
        permissionGroup.addWebBean(control);

        control = new Control(context);
        control.setLabel("GL_Back");
        // The back control targets the session stack depth one below the current one.
        control.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        main.addWebBean(control);

        // The page only displays values and controls, so the form is initialized without a data
        // bean.
        form.initialize(context, null);
    }

    /**
     * Cached Class objects, null until classForName first fills them.
     */
    static Class fileSystemSecureClass;
    static Class fileSystemClass;
    static Class wsUserFilePermissionTaskClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be
     * used inside static field initializers and expressions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
