/*
 * Builds a console page for browsing a remote file store and acting on it: download, upload, make
 * a directory, delete, and create an account. processPage first resolves the current directory
 * from the request, or else from the session, and writes it back to the session so later requests
 * reopen the same folder. It then obtains the file system API, reads quota and user info, lists
 * the directory through list and lays out the page beans, initializing the form with that listing.
 * After that it reads the "action" parameter, runs that single operation, refreshes the quota
 * display and initializes the form again with the possibly updated listing.
 */
package com.ixretia.wasp.management.console.web.task.utils;

import com.ixretia.wasp.management.console.web.data.FileHandleData;
import com.ixretia.wasp.management.console.web.task.ConsoleTask;
import com.ixretia.wasp.management.console.web.util.Server;
import com.ixretia.wasp.management.console.web.webbean.DeleteFileBean;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.FileHandleDataBean;
import com.ixretia.wasp.management.console.web.webbean.GlobalQuotaUserInfoBean;
import com.ixretia.wasp.management.console.web.webbean.PathBean;
import com.ixretia.wasp.management.console.web.webbean.SetFilePermissionBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Download;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.InputFile;
import com.ixretia.web.webbean.Page;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.AllPermission;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.management.services.filesystem.FileHandle;
import org.ixretia.wasp.management.services.filesystem.FileService;
import org.ixretia.wasp.management.services.filesystem.FileStorageService;
import org.ixretia.wasp.management.services.filesystem.FileSystem;
import org.ixretia.wasp.management.services.filesystem.FileSystemManagementService;
import org.ixretia.wasp.management.services.filesystem.GlobalQuota;
import org.ixretia.wasp.management.services.filesystem.UserInfo;

/**
 * Keeps its cross-request state in localSession under DIRECTORY_HANDLE; the fileSystem field is
 * per request and is reassigned at the start of every processPage call.
 */
public class WsFileSystemTask extends Utility {

    /**
     * Unlike the other constants this identifier is not final.
     */
    public static String ID = "utils.WsFileSystemTask";

    public static final String DOWNLOAD_FILE = "DOWNLOAD_FILE";
    private static final String UPLOAD_FILE = "UPLOAD_FILE";
    /**
     * Serves both as the request parameter and as the session key for the directory being browsed,
     * so a request that names no directory falls back to the last one shown.
     */
    public static final String DIRECTORY_HANDLE = "PATH_NAME";
    /**
     * Request parameter carrying the FileHandle picked in the list, read by the download and
     * delete branches.
     */
    public static final String FILE_HANDLE = "FILE_MAME";
    private static final String MAKE_DIRECTORY = "MAKE_DIRECTORY";
    private static final String CREATE_ACCOUNT = "CREATE_ACCOUNT";
    public static final String DELETE = "DELETE";
    /**
     * Read from the request first and then the session; any casing of "true" turns the flag on.
     */
    public static final String DELETE_SUB_DURECTORY = "DELETE_SUB_DURECTORY";

    /**
     * Directory opened when neither request nor session names one; list also compares against it
     * to decide whether to add "." and ".." rows.
     */
    private static final String ROOT_PATH = "/";

    /**
     * Assigned before any use on every processPage call, and list depends on it, so list must only
     * run after that assignment.
     */
    private FileSystem fileSystem = null;

    public void processPage() throws WebException {
        super.processPage();

        // A directory named in the request takes precedence over the one remembered in the
        // session.
        FileHandle fileHandle = (FileHandle) request.getParameterAsObject(
                DIRECTORY_HANDLE);
        if (fileHandle == null) {
            fileHandle = (FileHandle) localSession.getValue(
                    DIRECTORY_HANDLE);
        }
        // Stored even when null; in that case the root handle replaces it further down once the
        // API is available.
        localSession.putValue(DIRECTORY_HANDLE, fileHandle);

        boolean deleteSubDirectory = false;
        String deleteSubDirectoryString = request.getParameter(
                DELETE_SUB_DURECTORY);
        if (deleteSubDirectoryString == null) {
            deleteSubDirectoryString = (String) localSession.getValue(
                    DELETE_SUB_DURECTORY);
        }
        // The comparison ignores case, so "TRUE" and "True" both set the flag.
        if (deleteSubDirectoryString != null
            && "true".equalsIgnoreCase(deleteSubDirectoryString)) {
            deleteSubDirectory = true;
        }

        FileHandleData[] fileHandles = null;

        GlobalQuota globalQuota = null;
        UserInfo userInfo = null;
        Server server = null;

        try {
            server = dm.getCurrentServer();
            // The secure API is requested only when the current domain is logged in and the server
            // is secure; every other combination gets the plain API.
            if (dm.getCurrentDomain().isLogged() && server.isSecure()) {
                fileSystem =
                        (FileSystem)server.getApi(FileSystemSecure.class, true);
            } else {
                fileSystem =
                        (FileSystem)server.getApi(FileSystem.class, false);
            }
            // Both casts assume the returned API object also implements
            // FileSystemManagementService; a failing cast is caught below like any other setup
            // error.
            globalQuota = ((FileSystemManagementService) fileSystem).getGlobalQuota();
            userInfo = ((FileSystemManagementService) fileSystem).getInfo(
                    dm.getCurrentDomain().getUsername());

            // First visit with nothing in request or session: open the root and remember it.
            if (fileHandle == null) {
                fileHandle = ((FileService) fileSystem).getFile(ROOT_PATH);
                localSession.putValue(DIRECTORY_HANDLE, fileHandle);
            }

            // list wraps any service failure in RuntimeWrappedException, which the catch below
            // turns into an error bean.
            fileHandles = list(fileHandle);
        } catch (Exception e) {
            // On any setup failure the page shows only the error and an empty form, and returns
            // before building controls, so no action from this request is carried out.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            context.resetIdGenerator();
            container.getMainGroup().addWebBean(errorBean);
            form.initialize(context, null);
            return;
        }

        Group mainGroup = container.getMainGroup();
        WebBeanValue user = new WebBeanValue(context);
        user.setCaption("User");
        user.setName("user");
        user.setValue(dm.getCurrentDomain().getUsername());
        mainGroup.addWebBean(user);

        GlobalQuotaUserInfoBean globalQuotaUserInfoBean =
                new GlobalQuotaUserInfoBean(context);
        globalQuotaUserInfoBean.setName("globalQuotaUserInfoBean");
        globalQuotaUserInfoBean.setGlobalQuota(globalQuota);
        globalQuotaUserInfoBean.setUserInfo(userInfo);
        mainGroup.addWebBean(globalQuotaUserInfoBean);

        PathBean pathBean = new PathBean(context);
        pathBean.setName("path");
        pathBean.setFileHandle(fileHandle);
        mainGroup.addWebBean(pathBean);

        // Shows 20 rows per page across several pages; each column bean below is bound with
        // property name ".", the same value the list sorts on by default.
        SortedGroupList fileList = new SortedGroupList(context);
        fileList.setName("fileList");
        fileList.setPageSize(20);
        fileList.setMultipage(true);
        fileList.setDefaultSortingField(".");
        mainGroup.addWebBean(fileList);

        FileHandleDataBean fileHandleInListData = new FileHandleDataBean(
                context);
        fileHandleInListData.setCaption("Name");
        fileHandleInListData.setName("name");
        fileHandleInListData.setPropertyName(".");
        fileList.addPaternWebBean(fileHandleInListData);

        // The delete and permission column beans are attached to every row through the pattern
        // mechanism, alongside the name column.
        DeleteFileBean delControler = new DeleteFileBean(context);
        delControler.setCaption("Delete");
        delControler.setName("delete");
        delControler.setPropertyName(".");
        fileList.addPaternWebBean(delControler);

        SetFilePermissionBean setPermissionControler =
                new SetFilePermissionBean(context);
        setPermissionControler.setCaption("Permission");
        setPermissionControler.setName("setPermission");
        setPermissionControler.setPropertyName(".");
        fileList.addPaternWebBean(setPermissionControler);

        Group operationsGroup = new Group(context);
        operationsGroup.setName("operationsGroup");
        mainGroup.addWebBean(operationsGroup);

        Group addFile = new Group(context);
        addFile.setName("addFile");
        operationsGroup.addWebBean(addFile);

        InputFile fileInput = new InputFile(context);
        fileInput.setCaption("File");
        fileInput.setName("addFile");
        addFile.addWebBean(fileInput);

        Control addControl = new Control(context);
        addControl.setLabel("GL_Add");
        addControl.setName("add");
        // Submitting this control posts the UPLOAD_FILE action handled further down.
        addControl.setActionName(UPLOAD_FILE);
        addFile.addWebBean(addControl);

        Group addDirectory = new Group(context);
        addDirectory.setName("addDirectory");
        operationsGroup.addWebBean(addDirectory);

        Input addDirectoryName = new Input(context);
        addDirectoryName.setCaption("Directory name");
        addDirectoryName.setName("directoryName");
        addDirectoryName.setDataType(new TypeString());
        addDirectory.addWebBean(addDirectoryName);

        Control makeDirectoryControl = new Control(context);
        makeDirectoryControl.setLabel("Make Directory");
        makeDirectoryControl.setName("makeDirectory");
        makeDirectoryControl.setActionName(MAKE_DIRECTORY);
        // Client-side check: the directory name must be filled before the MAKE_DIRECTORY action is
        // posted.
        makeDirectoryControl.addJavaScriptChecker(addDirectoryName, "required");
        addDirectory.addWebBean(makeDirectoryControl);

        Group setQuotaCreateAccount = new Group(context);
        setQuotaCreateAccount.setName("setQuotaCreateAccountGroup");
        operationsGroup.addWebBean(setQuotaCreateAccount);

        Control setQuotaControl = new Control(context);
        setQuotaControl.setLabel("Set Quota");
        setQuotaControl.setName("setQuota");
        // This control hands over to another task instead of posting an action here, and it is
        // enabled only when the server's permissions imply AllPermission.
        setQuotaControl.setTargetTaskId("utils.WsFileQuotaTask");
        setQuotaControl.setDisabled(
                !server.implies(new AllPermission()));
        setQuotaCreateAccount.addWebBean(setQuotaControl);

        Control createAccountControl = new Control(context);
        createAccountControl.setLabel("Create Account");
        createAccountControl.setName("createAccount");
        createAccountControl.setActionName(CREATE_ACCOUNT);
        // Enabled under the same condition that selected the secure API above: a secure server and
        // a logged-in domain.
        createAccountControl.setDisabled(
                !server.isSecure()
                || !dm.getCurrentDomain().isLogged());
        setQuotaCreateAccount.addWebBean(
                createAccountControl);

        // Multipart encoding is required for the InputFile upload to reach the server.
        form.setEnctype("multipart/form-data");

        // The form gets the listing before any action runs, so a request without an action still
        // renders the directory contents.
        form.initialize(context, (Object) fileHandles);

        // Only one action is handled per request; an unknown action falls through to the quota
        // refresh and the final initialization.
        String action = request.getParameter("action");
        if (action != null) {
            if (DOWNLOAD_FILE.equals(action)) {
                try {
                    MessageAttachment attachment =
                            new MessageAttachment();
                    FileHandle fileToDownload = (FileHandle) request
                            .getParameterAsObject(FILE_HANDLE);
                    // With no file parameter nothing is downloaded and the request continues as if
                    // no file was chosen.
                    if (fileToDownload != null) {
                        // the page becomes the download once the file is had, so a failure
                        // shows the error on the file list
                        ((FileStorageService) fileSystem).download(fileToDownload, attachment);
                        // switch the output to a binary download
                        context.setLAF(1);
                        // The page is cleared so its only content is the download bean fed from
                        // the attachment stream.
                        Page page = context.getPage();
                        page.clear();
                        Download download = new Download(context);
                        page.addWebBean(download);
                        download.setFileName(fileToDownload.getName());
                        InputStream inputStream = attachment.getData();
                        download.initialize(context, inputStream);
                        // Returning here skips the quota refresh and the final form
                        // initialization, which would target the cleared page.
                        return;
                    }
                } catch (Exception e) {
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(e);
                    context.resetIdGenerator();
                    container.getMainGroup()
                            .addWebBean(errorBean);
                }
            } else if (UPLOAD_FILE.equals(action)) {
                try {
                    // Parsing the multipart form is what gives fileInput the uploaded file.
                    form.parse(context);
                    File fileToUpload = fileInput.getFile();
                    if (fileToUpload != null) {
                        MessageAttachment attachment = new MessageAttachment();
                        InputStream data =
                                new FileInputStream(fileToUpload);
                        try {
                            attachment.setData(data);

                            // The target path appends "/" and the uploaded name to the current
                            // directory, e.g. "/docs" and "a.txt" give "/docs/a.txt".
                            FileHandle newFileHandle = new FileHandle(
                                    fileHandle.getPath() + "/"
                                    + fileToUpload.getName(), false, false);

                            ((FileStorageService) fileSystem).upload(newFileHandle, attachment);
                        } finally {
                            // The stream is closed whether or not the upload succeeds.
                            data.close();
                        }

                        // Refreshed listing; the form picks it up in the final initialization.
                        fileHandles = list(fileHandle);
                    }
                } catch (Exception e) {
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(e);
                    context.resetIdGenerator();
                    container.getMainGroup()
                            .addWebBean(errorBean);
                } finally {
                    // The uploaded temporary file is deleted after success and after failure
                    // alike.
                    if (fileInput != null) {
                        fileInput.deleteFile();
                    }
                }
            } else if (MAKE_DIRECTORY.equals(action)) {
                // This parse sits outside the try, so a failure here leaves processPage instead of
                // producing an error bean.
                form.parse(context);
                // The typed name is read from the raw request under the input's generated id.
                String addDirectoryNameValue = request.getParameter(
                        addDirectoryName.getId());
                if (addDirectoryNameValue != null) {
                    try {
                        // On success the input is cleared and the form re-initialized right away;
                        // on a false result the typed name is kept so the user can retry.
                        if (((FileService) fileSystem).mkdir(new FileHandle(fileHandle.getPath() + "/"
                                                            + addDirectoryNameValue, false, true))) {
                            fileHandles = list(fileHandle);
                            addDirectoryName.setValue(null);

                            form.initialize(context, fileHandles);
                        } else {
                            addDirectoryName.setValue(addDirectoryNameValue);
                            ErrorBean errorBean = new ErrorBean(context);
                            errorBean.setErrorMessage("Can't create directory.");
                            container.getMainGroup().addWebBean(errorBean);
                        }
                    } catch (Exception e) {
                        addDirectoryName.setValue(addDirectoryNameValue);
                        ErrorBean errorBean = new ErrorBean(context);
                        errorBean.setException(e);
                        container.getMainGroup().addWebBean(errorBean);
                    }
                }
            } else if (DELETE.equals(action)) {
                FileHandle fileHandleToDelete = (FileHandle) request
                        .getParameterAsObject(FILE_HANDLE);
                if (fileHandleToDelete != null) {
                    try {
                        // A false result yields a message naming a directory by its name but a
                        // file by its full path.
                        if (((FileService) fileSystem).delete(fileHandleToDelete)) {
                            fileHandles = list(fileHandle);

                            form.initialize(context, fileHandles);
                        } else {
                            ErrorBean errorBean = new ErrorBean(context);
                            if (fileHandleToDelete.isDirectory()) {
                                errorBean.setErrorMessage("Can't delete directory "
                                        + fileHandleToDelete.getName() + ".");
                            } else {
                                errorBean.setErrorMessage("Can't delete file "
                                                          + fileHandleToDelete.getPath()
                                                          + ".");
                            }
                            container.getMainGroup().addWebBean(errorBean);
                        }
                    } catch (Exception e) {
                        ErrorBean errorBean = new ErrorBean(context);
                        errorBean.setException(e);
                        container.getMainGroup().addWebBean(errorBean);
                    }
                }
            } else if (CREATE_ACCOUNT.equals(action)) {
                try {
                    ((FileSystemManagementService) fileSystem).createAccount();
                    fileHandles = list(fileHandle);
                } catch (Exception e) {
                    ErrorBean errorBean = new ErrorBean(context);
                    errorBean.setException(e);
                    container.getMainGroup().addWebBean(errorBean);
                }
            }

            // Runs after every action branch except a successful download, because uploads,
            // deletes and new directories change usage figures.
            try {
                globalQuota = ((FileSystemManagementService) fileSystem).getGlobalQuota();
                userInfo = ((FileSystemManagementService) fileSystem).getInfo(dm.getCurrentDomain().getUsername());
                globalQuotaUserInfoBean.setGlobalQuota(globalQuota);
                globalQuotaUserInfoBean.setUserInfo(userInfo);
            } catch (Exception e) {
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                context.resetIdGenerator();
                container.getMainGroup()
                        .addWebBean(errorBean);
                // A failure here discards the listing and ends the request with only the error.
                form.initialize(context, null);
                return;
            }

            // Final initialization with the listing as updated by whichever action ran.
            form.initialize(context, (Object) fileHandles);
        }

    }

    /**
     * Converts a directory listing into rows for the form. Outside the root, two extra rows come
     * first, so a directory holding 3 entries yields 5 elements: "." at index 0, ".." at index 1
     * and the entries at 2 to 4. At the root the array has exactly as many elements as entries.
     * Any failure, including a failing cast of fileSystem, is rethrown as RuntimeWrappedException.
     */
    private FileHandleData[] list(FileHandle fileHandle) throws RuntimeWrappedException {
        try {
            FileHandle[] fileHandles = ((FileService) fileSystem).list(fileHandle);
            FileHandleData[] fileHandleDatas = null;
            int index = 0;
            if (!ROOT_PATH.equals(fileHandle.getPath())) {
                // non-root directories get "." and ".." entries first
                fileHandleDatas = new FileHandleData[fileHandles.length + 2];
                // "." points at the current path, and ".." is built from the handle's parent path;
                // both are renamed so the list shows them as navigation rows.
                FileHandle directoryHandle = new FileHandle(fileHandle.getPath(), true, true);
                directoryHandle.setName(".");
                fileHandleDatas[index++] = new FileHandleData(directoryHandle);

                directoryHandle = new FileHandle(fileHandle.getParent(), true, true);
                directoryHandle.setName("..");
                fileHandleDatas[index++] = new FileHandleData(directoryHandle);
            } else {
                fileHandleDatas = new FileHandleData[fileHandles.length];
            }
            // index is 2 outside the root and 0 at it, shifting the real entries past any
            // navigation rows.
            for (int i = 0; i < fileHandles.length; i++) {
                fileHandleDatas[i + index] = new FileHandleData(
                        fileHandles[i]);
            }

            return fileHandleDatas;
        } catch (Exception e) {
            throw new RuntimeWrappedException(e);
        }
    }

}
