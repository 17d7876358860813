/*
 * Serves a file tree under one root folder to remote callers, with per-user ownership, permissions
 * and quotas. init must run first: it fixes the root and loads one Properties table of metadata,
 * which every changing method updates and save writes back whole. Methods that reach files
 * normalize the given path, resolve it through file, and, except createAccount, check the caller's
 * right through check and permissions. The table's keys carry a kind prefix with the user and
 * path, so usage, permissions and delete all scan or look up the same map. The stateful public
 * methods are synchronized on the instance, so one call's disk and metadata changes do not
 * interleave with another's.
 */
package com.ixretia.wasp.management.services.filesystem;

import com.garnetor.debug.Category;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.AllPermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.WaspSecurity;
import org.garnetor.wasp.types.MessageAttachment;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.management.services.filesystem.FileHandle;
import org.ixretia.wasp.management.services.filesystem.FileSystem;
import org.ixretia.wasp.management.services.filesystem.GlobalQuota;
import org.ixretia.wasp.management.services.filesystem.Permissions;
import org.ixretia.wasp.management.services.filesystem.UserInfo;
import org.ixretia.wasp.management.services.filesystem.UserQuota;
import org.ixretia.wasp.webservice.Initializable;
import org.ixretia.wasp.webservice.ServiceInstance;

/**
 * The file system service: the files under the folder the service's section names
 * (<code>root</code>, relative to the server's root; default WEB-INF/files). The owners, the
 * permissions of users and the quotas are kept in the file &lt;root&gt;.properties beside it.
 * The caller is the invoker of the call (WaspSecurity); a caller holding AllPermission passes
 * every permission check, and only he sets quotas.
 * <p>
 * A user's permissions on a file are those set for him on it; else all of them on what he owns;
 * else those he has on the directory above; on the root, READ.
 */
public class FileSystemImpl implements FileSystem, Initializable {

    private static Category cat = Category.getCategory(FileSystemImpl.class.getName());

    /** The service's section. */
    public interface FileSystemConfig {

        public String getRoot();
    }

    /**
     * Key prefixes: an owner key is owner| plus the path, a permission key is
     * permission|user|path, and quota and transfer keys are the prefix plus the user; the bare
     * "quota" key holds the global quota.
     */
    private static final String OWNER = "owner|";
    private static final String PERMISSION = "permission|";
    private static final String QUOTA = "quota|";
    private static final String GLOBAL_QUOTA = "quota";
    private static final String UPLOADED = "uploaded|";
    private static final String DOWNLOADED = "downloaded|";

    /**
     * Set by init, which must run before any other call.
     */
    private File root;
    private File metadataFile;
    /**
     * Kept in memory and rewritten whole to metadataFile by save after each change.
     */
    private Properties metadata = new Properties();

    public synchronized void init(ServiceInstance serviceInstance) {
        Configurable section = serviceInstance.getConfigurable();
        // A missing section and a section without a root both fall back to WEB-INF/files.
        String name = section == null ? null : ((FileSystemConfig) section.narrow(FileSystemConfig.class)).getRoot();
        if (name == null) {
            name = "WEB-INF/files";
        }
        root = new File(name);
        String home = (String) Wasp.getInitialArguments().get("wasp.location");
        // A relative root goes under the server location when that argument is set; otherwise it
        // stays relative to the working directory.
        if (!root.isAbsolute() && home != null) {
            root = new File(home, name);
        }
        root.mkdirs();
        // The metadata file lies beside the root, not inside it, so it never shows up in listings:
        // a root named files gives files.properties in the same parent.
        metadataFile = new File(root.getParentFile(), root.getName() + ".properties");
        if (metadataFile.exists()) {
            try {
                InputStream in = new FileInputStream(metadataFile);
                try {
                    metadata.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // A table that cannot be read is logged, and the service goes on with whatever was
                // loaded.
                cat.error("Unable to read " + metadataFile, e);
            }
        }
    }

    /**
     * There is nothing to release, because the table is saved after each change.
     */
    public void destroy() {
    }

    public synchronized FileHandle getFile(String path) {
        path = normalize(path);
        // A missing path still yields a handle, with its exists flag false, once READ is granted.
        check(path, Permissions.READ);
        return handle(path);
    }

    public synchronized FileHandle[] list(FileHandle directory) {
        String path = normalize(directory.getPath());
        check(path, Permissions.READ);
        String[] names = file(path).list();
        // File.list gives null when the path is not a directory or cannot be read.
        if (names == null) {
            throw new IllegalArgumentException("No directory " + path);
        }
        // Names are sorted, so listings come back in a stable order.
        Arrays.sort(names);
        FileHandle[] handles = new FileHandle[names.length];
        for (int i = 0; i < names.length; i++) {
            handles[i] = handle(child(path, names[i]));
        }
        return handles;
    }

    public synchronized boolean mkdir(FileHandle directory) {
        String path = normalize(directory.getPath());
        File file = file(path);
        // CREATE is needed on the parent and is checked before the disk is looked at.
        check(parent(path), Permissions.CREATE);
        if (file.exists() || !file.getParentFile().isDirectory()) {
            return false;
        }
        String user = caller();
        GlobalQuota quota = getUserQuota(user);
        // A negative limit means none; with maxDirectories 3 and 3 directories already owned, a
        // fourth is refused.
        if (quota.maxDirectories >= 0 && usage(user).directories + 1 > quota.maxDirectories) {
            throw new IllegalStateException("Quota exceeded: at most " + quota.maxDirectories + " directories");
        }
        if (!file.mkdir()) {
            return false;
        }
        // A directory made by an anonymous caller gets no owner, since setOwner skips a null user.
        setOwner(path, user);
        save();
        return true;
    }

    public synchronized boolean delete(FileHandle file) {
        String path = normalize(file.getPath());
        if ("/".equals(path)) {
            return false;
        }
        check(path, Permissions.REMOVE);
        // File.delete fails on a non-empty directory, so only files and empty directories are
        // removed, and on failure the metadata stays untouched.
        if (!file(path).delete()) {
            return false;
        }
        // Walks a copy of the keys because entries are removed during the loop; it drops the owner
        // of the path and every user's permission on that exact path.
        Iterator keys = new ArrayList(metadata.keySet()).iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (key.equals(OWNER + path) || key.startsWith(PERMISSION) && key.endsWith("|" + path)) {
                metadata.remove(key);
            }
        }
        save();
        return true;
    }

    public synchronized void upload(FileHandle target, MessageAttachment data) throws IOException {
        String path = normalize(target.getPath());
        File file = file(path);
        // Neither a directory nor the root can be overwritten with file content.
        if (file.isDirectory() || "/".equals(path)) {
            throw new IOException(path + " is a directory");
        }
        boolean exists = file.exists();
        // Replacing a file needs WRITE on it; a new file needs CREATE on its directory, which must
        // already exist.
        if (exists) {
            check(path, Permissions.WRITE);
        } else {
            check(parent(path), Permissions.CREATE);
            if (!file.getParentFile().isDirectory()) {
                throw new IOException("No directory " + parent(path));
            }
        }
        // A missing attachment or stream uploads an empty file.
        byte[] bytes = data == null || data.getData() == null ? new byte[0] : data.getData().readAllBytes();
        String user = caller();
        UserQuota quota = getUserQuota(user);
        UserInfo info = getInfo(user);
        // A replacement frees only the owner's own bytes: the owner replacing a 300-byte file with
        // 500 bytes while 800 are used is checked as 800 - 300 + 500 = 1000 against maxDiskUsage.
        long replaced = exists && user != null && user.equals(getOwner(path)) ? file.length() : 0;
        // Every limit is checked before the file is opened, and opening truncates it, so a refused
        // upload leaves the old content in place.
        if (quota.maxFileLength >= 0 && bytes.length > quota.maxFileLength) {
            throw new IOException("Quota exceeded: files of at most " + quota.maxFileLength + " bytes");
        }
        if (quota.maxDiskUsage >= 0 && info.used - replaced + bytes.length > quota.maxDiskUsage) {
            throw new IOException("Quota exceeded: at most " + quota.maxDiskUsage + " bytes in all");
        }
        // Only a new file counts toward maxFiles.
        if (!exists && quota.maxFiles >= 0 && info.files + 1 > quota.maxFiles) {
            throw new IOException("Quota exceeded: at most " + quota.maxFiles + " files");
        }
        // The upload limit is cumulative over all of the user's uploads, kept under the uploaded
        // key.
        if (quota.upload >= 0 && info.upload + bytes.length > quota.upload) {
            throw new IOException("Quota exceeded: at most " + quota.upload + " bytes uploaded");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        // A replaced file keeps its previous owner.
        if (!exists) {
            setOwner(path, user);
        }
        metadata.setProperty(UPLOADED + key(user), String.valueOf(info.upload + bytes.length));
        save();
    }

    public synchronized void download(FileHandle source, MessageAttachment data) throws IOException {
        String path = normalize(source.getPath());
        check(path, Permissions.READ);
        File file = file(path);
        if (!file.isFile()) {
            throw new IOException("No file " + path);
        }
        String user = caller();
        long downloaded = getInfo(user).download;
        UserQuota quota = getUserQuota(user);
        // The download limit is cumulative too: a 400-byte file with 700 already downloaded and a
        // limit of 1000 is refused, since 1100 > 1000.
        if (quota.download >= 0 && downloaded + file.length() > quota.download) {
            throw new IOException("Quota exceeded: at most " + quota.download + " bytes downloaded");
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        data.setData(new ByteArrayInputStream(bytes));
        metadata.setProperty(DOWNLOADED + key(user), String.valueOf(downloaded + bytes.length));
        save();
    }

    public synchronized GlobalQuota getGlobalQuota() {
        // Four values, in the order setGlobalQuota writes them; any that are missing stay -1,
        // meaning no limit.
        long[] v = numbers(metadata.getProperty(GLOBAL_QUOTA), 4);
        return new GlobalQuota(v[0], v[1], (int) v[2], (int) v[3]);
    }

    public synchronized void setGlobalQuota(GlobalQuota quota) {
        // Only a caller holding AllPermission may change quotas; for anyone else WaspSecurity
        // throws.
        WaspSecurity.checkPermission(new AllPermission());
        metadata.setProperty(GLOBAL_QUOTA, quota.maxDiskUsage + "," + quota.maxFileLength + "," + quota.maxFiles
                             + "," + quota.maxDirectories);
        save();
    }

    /**
     * The user's own quota, else the global one with no transfer limits.
     */
    public synchronized UserQuota getUserQuota(String userId) {
        // A user's own quota replaces the global one entirely, not field by field.
        String own = metadata.getProperty(QUOTA + key(userId));
        if (own == null) {
            GlobalQuota global = getGlobalQuota();
            // With the global fallback, download and upload are -1, so transfers are unlimited.
            return new UserQuota(global.maxDiskUsage, global.maxFileLength, global.maxFiles, global.maxDirectories,
                                 -1, -1);
        }
        // Six values, in setUserQuota's order: disk usage, file length, files, directories,
        // download, upload.
        long[] v = numbers(own, 6);
        return new UserQuota(v[0], v[1], (int) v[2], (int) v[3], v[4], v[5]);
    }

    public synchronized void setUserQuota(String userId, UserQuota quota) {
        WaspSecurity.checkPermission(new AllPermission());
        metadata.setProperty(QUOTA + key(userId), quota.maxDiskUsage + "," + quota.maxFileLength + ","
                             + quota.maxFiles + "," + quota.maxDirectories + "," + quota.download + ","
                             + quota.upload);
        save();
    }

    public synchronized UserInfo getInfo(String userId) {
        // Usage is recomputed from the owner keys and the current file sizes on each call, while
        // the transfer totals come from stored counters.
        UserInfo info = usage(userId);
        info.upload = Long.parseLong(metadata.getProperty(UPLOADED + key(userId), "0"));
        info.download = Long.parseLong(metadata.getProperty(DOWNLOADED + key(userId), "0"));
        long max = getUserQuota(userId).maxDiskUsage;
        info.free = root.getUsableSpace();
        if (max >= 0) {
            // Free space is the smaller of the disk's usable space and the quota left, never below
            // 0: a maximum of 1000 with 1200 used gives 0.
            info.free = Math.max(0, Math.min(info.free, max - info.used));
        }
        return info;
    }

    public synchronized void createAccount() {
        // No permission on the root is checked here, so any named caller may make his own
        // top-level directory.
        String user = caller();
        if (user == null) {
            throw new SecurityException("An anonymous caller has no account");
        }
        // Normalizing refuses a caller named .. and turns slashes in the name into path levels.
        String path = normalize("/" + user);
        if (file(path).exists()) {
            throw new IllegalStateException("The account " + path + " exists");
        }
        if (!file(path).mkdir()) {
            throw new IllegalStateException("Unable to make " + path);
        }
        setOwner(path, user);
        save();
    }

    public synchronized String getOwner(FileHandle file) {
        return getOwner(normalize(file.getPath()));
    }

    public synchronized Permissions getUserPermissions(String userId, FileHandle file) {
        return new Permissions(permissions(userId, normalize(file.getPath())));
    }

    /**
     * Only the owner of the file and a caller holding AllPermission set permissions on it.
     */
    public synchronized void setUserPermissions(String userId, FileHandle file, Permissions permissions) {
        String path = normalize(file.getPath());
        String owner = getOwner(path);
        // A path without an owner, or owned by someone else, needs AllPermission; an anonymous
        // caller never matches an owner.
        if (owner == null || !owner.equals(caller())) {
            WaspSecurity.checkPermission(new AllPermission());
        }
        // An explicit entry takes precedence over the owner's implied full rights, even when it
        // grants fewer flags.
        metadata.setProperty(PERMISSION + key(userId) + "|" + path, String.valueOf(permissions.getFlag()));
        save();
    }

    /**
     * Resolution order: the explicit entry for this user and path, then all four rights for the
     * owner, then the parent's result, ending with READ at the root; bob on /x/y with no entry,
     * owning /x, gets all four.
     */
    private int permissions(String user, String path) {
        String set = metadata.getProperty(PERMISSION + key(user) + "|" + path);
        if (set != null) {
            return Integer.parseInt(set);
        }
        if (user != null && user.equals(getOwner(path))) {
            return Permissions.READ | Permissions.WRITE | Permissions.CREATE | Permissions.REMOVE;
        }
        return "/".equals(path) ? Permissions.READ : permissions(user, parent(path));
    }

    private void check(String path, int permission) {
        // Any one of the requested bits is enough; each caller in this class asks for a single
        // bit.
        if ((permissions(caller(), path) & permission) != 0) {
            return;
        }
        try {
            // When the file rights fall short, AllPermission still lets the call through.
            WaspSecurity.checkPermission(new AllPermission());
        } catch (SecurityException e) {
            String user = caller();
            // The message names the operation from the single bit that was requested.
            throw new SecurityException((user == null ? "An anonymous caller" : user) + " may not "
                                        + (permission == Permissions.READ ? "read" : permission == Permissions.WRITE
                                           ? "write" : permission == Permissions.CREATE ? "create in" : "remove")
                                        + " " + path);
        }
    }

    /**
     * The bytes, files and directories the user owns.
     */
    private UserInfo usage(String user) {
        UserInfo info = new UserInfo();
        Iterator keys = metadata.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Scans every owner key for the user's name; an owned path whose file no longer exists
            // counts as neither a file nor a directory.
            if (key.startsWith(OWNER) && metadata.getProperty(key).equals(key(user))) {
                File file = file(key.substring(OWNER.length()));
                if (file.isDirectory()) {
                    info.directories++;
                } else if (file.isFile()) {
                    info.files++;
                    info.used += file.length();
                }
            }
        }
        return info;
    }

    private String getOwner(String path) {
        String owner = metadata.getProperty(OWNER + path);
        // An empty stored owner reads as no owner.
        return owner == null || owner.length() == 0 ? null : owner;
    }

    private void setOwner(String path, String user) {
        if (user != null) {
            metadata.setProperty(OWNER + path, user);
        }
    }

    private static String caller() {
        // Null stands for an anonymous caller throughout this class.
        return WaspSecurity.getInvokerName();
    }

    /**
     * The user's name in the metadata; the anonymous user's is empty.
     */
    private static String key(String user) {
        return user == null ? "" : user;
    }

    /**
     * The path as "/a/b"; "." and empty names are dropped, ".." is refused.
     */
    private static String normalize(String path) {
        StringBuffer result = new StringBuffer();
        // Backslashes count as separators: "a\b/./c" becomes "/a/b/c", and null or empty becomes
        // "/".
        StringTokenizer names = new StringTokenizer(path == null ? "" : path.replace('\\', '/'), "/");
        while (names.hasMoreTokens()) {
            String name = names.nextToken();
            if (name.equals("..")) {
                throw new IllegalArgumentException("Bad path " + path);
            }
            if (!name.equals(".")) {
                result.append('/').append(name);
            }
        }
        return result.length() == 0 ? "/" : result.toString();
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        // parent("/a/b") is "/a"; in "/a" the slash is at 0, so the result is "/".
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    private static String child(String path, String name) {
        // Avoids a double slash under the root.
        return "/".equals(path) ? "/" + name : path + "/" + name;
    }

    private File file(String path) {
        // Strips the leading slash so the path resolves beneath the root.
        return "/".equals(path) ? root : new File(root, path.substring(1));
    }

    private FileHandle handle(String path) {
        File file = file(path);
        FileHandle handle = new FileHandle(path, file.exists(), file.isDirectory());
        if ("/".equals(path)) {
            handle.setName("/");
        }
        return handle;
    }

    private static long[] numbers(String text, int count) {
        long[] values = new long[count];
        // Missing values stay -1, meaning no limit: "1000,200" with count 4 gives [1000, 200, -1,
        // -1]; a non-numeric entry throws NumberFormatException.
        Arrays.fill(values, -1);
        if (text != null) {
            StringTokenizer t = new StringTokenizer(text, ",");
            for (int i = 0; i < count && t.hasMoreTokens(); i++) {
                values[i] = Long.parseLong(t.nextToken().trim());
            }
        }
        return values;
    }

    private void save() {
        try {
            OutputStream out = new FileOutputStream(metadataFile);
            try {
                // The whole table is rewritten on every save.
                metadata.store(out, "Owners, permissions and quotas of " + root);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            cat.error("Unable to write " + metadataFile, e);
            // A failed write is logged and rethrown unchecked, so the call that changed the
            // metadata fails.
            throw new IllegalStateException("Unable to write " + metadataFile, e);
        }
    }
}
