/*
 * The store keeps an in-memory index of messages, one Entry per sequence id and number, with one
 * file for each in the configured folder. load() resolves the folder and registers the store, and
 * setDirectory() rebuilds the index from the file headers. The serialized messages stay on disk
 * until a select reads them. Inserts and header changes write a temporary file and rename it over
 * the message file. The active flags and the blocked set live only in memory, and the methods that
 * touch the index synchronize on the store.
 */
package com.ixretia.wasp.sequence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.util.LongSet;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.messagestore.PersistentMessageStore;
import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;

import com.garnetor.debug.Category;
import com.garnetor.wasp.InitialReferencesRegistrar;

/**
 * A persistent message store as a module: each message is one file in a folder under the
 * server's root (setting "directory"), holding its sequence, number, time, mark, metadata and the
 * serialized message. What is active (being handled) and which sequences are blocked is known to
 * the running server only, so after a restart every stored message waits again. It holds the
 * messages of this server only, so the instance names of the management calls select nothing less.
 */
public abstract class PersistentMessageStoreImpl implements PersistentMessageStore, PersistentMessageStoreManagement, Module {

    /**
     * Used only to report a stored file that can't be read while the index is rebuilt.
     */
    private static final Category log = Category.getCategory(PersistentMessageStoreImpl.class.getName());

    /**
     * The settings of the module's section.
     */
    public interface Config {
        public String getDirectory();
    }

    /**
     * What is known of a stored message without reading it.
     */
    static class Entry {
        String sequenceId;
        long messageNumber;
        /**
         * For the source store this is the time to reschedule, and for the destination store the
         * time received; either way it orders select(count, loader).
         */
        long time;
        /**
         * Only marked entries are returned by select(count, loader).
         */
        boolean marked;
        /**
         * Set by setActive and cleared by updateTimeToReschedule, but never written to the file,
         * so every entry read by setDirectory starts inactive.
         */
        boolean active;
        /**
         * Kept in memory as read, so selectMetadata needs no file access.
         */
        Object metadata;
        File file;
    }

    /**
     * A stored message as the console sees it, taken when it is selected.
     */
    static class MessageData implements PersistentMessageData {
        /**
         * Copied from the entry when the data is made, so later changes to the entry or the
         * blocked set don't show in it.
         */
        final long messageNumber;
        final boolean blocked;
        final boolean active;
        final boolean marked;
        final long time;
        final Object message;

        MessageData(Entry entry, boolean blocked, Object message) {
            messageNumber = entry.messageNumber;
            active = entry.active;
            marked = entry.marked;
            time = entry.time;
            this.blocked = blocked;
            this.message = message;
        }

        public long getMessageNumber() {
            return messageNumber;
        }

        public boolean isBlocked() {
            return blocked;
        }

        public boolean isActive() {
            return active;
        }

        public Object getMessage() {
            return message;
        }
    }

    /**
     * Set by setDirectory; file() and the message file names of new entries are resolved against
     * it.
     */
    private File directory;

    /** key (sequence id and number) -> Entry */
    private Map entries = new HashMap();

    /**
     * Sequence ids given to setBlocked; select(count, loader) skips their messages, and the set is
     * not stored, so it is empty after a restart.
     */
    private Set blocked = new HashSet();

    /**
     * The folder used when the section names none, relative to the server's root.
     */
    private final String defaultDirectory;

    /**
     * The interface it is registered in Context under.
     */
    private final Class storeInterface;

    /**
     * defaultDirectory is used by load() when the section names none; storeInterface is the name
     * the store is registered under.
     */
    protected PersistentMessageStoreImpl(String defaultDirectory, Class storeInterface) {
        this.defaultDirectory = defaultDirectory;
        this.storeInterface = storeInterface;
    }

    /**
     * The data of the entry for the console: the store's kind of PersistentMessageData.
     */
    protected abstract MessageData messageData(Entry entry, boolean blocked, Object message);

    public void load(Configurable config) throws WaspInternalException {
        // A null config or an unset "directory" falls back to the subclass's default folder.
        String name = config == null ? null : ((Config) config.narrow(Config.class)).getDirectory();
        File dir = new File(name == null ? defaultDirectory : name);
        // A relative folder is resolved against the "wasp.location" initial argument, or the
        // working folder if it is unset; for example, root /srv and work/messages/source give
        // /srv/work/messages/source.
        if (!dir.isAbsolute()) {
            String root = (String) Wasp.getInitialArguments().get("wasp.location");
            dir = new File(root == null ? "." : root, dir.getPath());
        }
        // The index is loaded before the store is registered, so whoever looks it up finds the
        // stored messages already known.
        setDirectory(dir);
        InitialReferencesRegistrar.addInitialReference(storeInterface.getName(), this);
    }

    /**
     * Uses the folder and reads the messages stored in it.
     */
    public synchronized void setDirectory(File directory) throws WaspInternalException {
        this.directory = directory;
        // Creates the folder on first use so an empty store starts with nothing to list.
        directory.mkdirs();
        // Drops the index of any earlier folder; only messages found here remain.
        entries.clear();
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Temporary ".msg.tmp" files left by an interrupted write end in ".tmp" and are
            // skipped.
            if (!files[i].getName().endsWith(".msg")) {
                continue;
            }
            try {
                FileInputStream stream = new FileInputStream(files[i]);
                try {
                    ObjectInputStream in = new ObjectInputStream(stream);
                    Entry entry = new Entry();
                    // The header fields are read in the order write() puts them; the serialized
                    // message after them is left unread.
                    entry.sequenceId = in.readUTF();
                    entry.messageNumber = in.readLong();
                    entry.time = in.readLong();
                    entry.marked = in.readBoolean();
                    entry.metadata = in.readObject();
                    entry.file = files[i];
                    entries.put(key(entry.sequenceId, entry.messageNumber), entry);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                log.error("Cannot read the stored message " + files[i], e);
            }
        }
    }

    public void init() {
    }

    public void destroy() {
    }

    /**
     * The newline keeps the id and number apart: "s1" with 23 gives "s1\n23", while "s12" with 3
     * gives "s12\n3".
     */
    private static String key(String sequenceId, long messageNumber) {
        return sequenceId + '\n' + messageNumber;
    }

    private File file(String sequenceId, long messageNumber) {
        try {
            // The id is URL-encoded so characters such as "/" don't form a path; for example, id
            // "a b" and number 7 give "a+b.7.msg".
            return new File(directory, URLEncoder.encode(sequenceId, "UTF-8") + "." + messageNumber + ".msg");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is an encoding every Java platform must support, so this is not reached in
            // practice.
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * Stores a message: its file is written, then it waits.
     */
    protected synchronized void insert(String sequenceId, long messageNumber, Object message, Object metadata,
                                       boolean marked, long time) throws PersistentStoreException {
        // A second insert with the same id and number replaces the earlier entry and overwrites
        // its file.
        Entry entry = new Entry();
        entry.sequenceId = sequenceId;
        entry.messageNumber = messageNumber;
        entry.time = time;
        entry.marked = marked;
        entry.metadata = metadata;
        entry.file = file(sequenceId, messageNumber);
        try {
            // The message is serialized into bytes first and stored as a single byte[] object, so
            // readMessage and rewrite can carry it without resolving its classes.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(message);
            out.close();
            write(entry, bytes.toByteArray());
        } catch (IOException e) {
            throw new PersistentStoreException("Cannot store the message " + messageNumber + " of " + sequenceId, e);
        }
        // The entry joins the index only after its file is written, so a failed write leaves the
        // index unchanged.
        entries.put(key(sequenceId, messageNumber), entry);
    }

    /**
     * Writes the entry's file again with its changed time or mark.
     */
    private void rewrite(Entry entry) throws PersistentStoreException {
        try {
            // The stored message bytes are read back and written again with the header taken from
            // the entry's current fields.
            write(entry, readMessage(entry));
        } catch (Exception e) {
            throw new PersistentStoreException("Cannot update " + entry.file, e);
        }
    }

    /**
     * Reads the serialized message of the entry's file, past its sequence, number, time, mark and
     * metadata.
     */
    private static byte[] readMessage(Entry entry) throws IOException, ClassNotFoundException {
        // The skipped reads must match the field order of write(); the sixth object is the byte[]
        // written by insert().
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(entry.file));
        try {
            in.readUTF();
            in.readLong();
            in.readLong();
            in.readBoolean();
            in.readObject();
            return (byte[]) in.readObject();
        } finally {
            in.close();
        }
    }

    private static void write(Entry entry, byte[] message) throws IOException {
        // Writing to a ".tmp" file first leaves the existing message file whole if the write fails
        // partway.
        File temp = new File(entry.file.getPath() + ".tmp");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp));
        try {
            out.writeUTF(entry.sequenceId);
            out.writeLong(entry.messageNumber);
            out.writeLong(entry.time);
            out.writeBoolean(entry.marked);
            out.writeObject(entry.metadata);
            out.writeObject(message);
        } finally {
            out.close();
        }
        // File.renameTo may refuse to replace an existing file on some platforms, so the target is
        // deleted and the rename tried once more.
        if (!temp.renameTo(entry.file)) {
            entry.file.delete();
            if (!temp.renameTo(entry.file)) {
                throw new IOException("Cannot write " + entry.file);
            }
        }
    }

    /**
     * The byte[] from the file is deserialized a second time to get the message itself.
     */
    private static Object read(Entry entry, final ClassLoader loader) throws PersistentStoreException {
        try {
            byte[] message = readMessage(entry);
            ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(message)) {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // With a loader, classes are looked up in it without being initialized; with
                    // null, ObjectInputStream's default lookup is used.
                    return loader == null ? super.resolveClass(desc) : Class.forName(desc.getName(), false, loader);
                }
            };
            try {
                return objects.readObject();
            } finally {
                objects.close();
            }
        } catch (Exception e) {
            throw new PersistentStoreException("Cannot read " + entry.file, e);
        }
    }

    /**
     * Only inactive, marked messages of unblocked sequences qualify, oldest time first, and at
     * most count of them are read. For example, times 30, 10 and 20 with count 2 return the
     * messages at 10 and 20. A count of zero or less returns an empty iterator.
     */
    public synchronized Iterator select(int count, ClassLoader loader) throws PersistentStoreException {
        List waiting = new ArrayList();
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            if (!entry.active && entry.marked && !blocked.contains(entry.sequenceId)) {
                waiting.add(entry);
            }
        }
        Collections.sort(waiting, new Comparator() {
            public int compare(Object a, Object b) {
                // The result is the sign of the time difference, which sorts ascending by time.
                long d = ((Entry) a).time - ((Entry) b).time;
                return d < 0 ? -1 : d > 0 ? 1 : 0;
            }
        });
        List records = new ArrayList();
        for (int i = 0; i < waiting.size() && i < count; i++) {
            final Entry entry = (Entry) waiting.get(i);
            // Each message is read while the lock is held; a failing read throws and none of the
            // records are returned.
            final Object message = read(entry, loader);
            records.add(new MessageRecord() {
                public Object getMessage() {
                    return message;
                }

                public long getTime() {
                    return entry.time;
                }
            });
        }
        return records.iterator();
    }

    /**
     * Returns null for an unknown id and number; otherwise the message is read from its file.
     */
    public synchronized Object select(String sequenceId, long messageNumber, ClassLoader loader)
        throws PersistentStoreException {
        Entry entry = (Entry) entries.get(key(sequenceId, messageNumber));
        return entry == null ? null : read(entry, loader);
    }

    /**
     * instanceName is not used, since the store holds only this server's messages. The result
     * holds the sequence's messages ordered by message number, each read in full.
     */
    public synchronized Collection select(String sequenceId, String instanceName, ClassLoader loader)
        throws PersistentStoreException {
        List found = new ArrayList();
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            if (entry.sequenceId.equals(sequenceId)) {
                found.add(entry);
            }
        }
        Collections.sort(found, new Comparator() {
            public int compare(Object a, Object b) {
                long d = ((Entry) a).messageNumber - ((Entry) b).messageNumber;
                return d < 0 ? -1 : d > 0 ? 1 : 0;
            }
        });
        List data = new ArrayList();
        for (int i = 0; i < found.size(); i++) {
            Entry entry = (Entry) found.get(i);
            // The blocked flag is the sequence's own, so every entry in the result gets the same
            // value.
            data.add(messageData(entry, blocked.contains(sequenceId), read(entry, loader)));
        }
        return data;
    }

    /**
     * An unknown id and number is ignored. The flag is not written to the file; it keeps the
     * message out of select(count, loader) until updateTimeToReschedule clears it.
     */
    public synchronized void setActive(String sequenceId, long messageNumber) {
        Entry entry = (Entry) entries.get(key(sequenceId, messageNumber));
        if (entry != null) {
            entry.active = true;
        }
    }

    /**
     * Affects only select(count, loader) and the console data; stored messages are kept either
     * way.
     */
    public synchronized void setBlocked(String sequenceId, boolean block) {
        if (block) {
            blocked.add(sequenceId);
        } else {
            blocked.remove(sequenceId);
        }
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException while the map is
     * being walked.
     */
    public synchronized void deleteAll(String sequenceId) {
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            if (entry.sequenceId.equals(sequenceId)) {
                entry.file.delete();
                it.remove();
            }
        }
    }

    /**
     * Both the index entry and its file are removed; an unknown id and number does nothing.
     */
    public synchronized void delete(String sequenceId, long messageNumber) {
        Entry entry = (Entry) entries.remove(key(sequenceId, messageNumber));
        if (entry != null) {
            entry.file.delete();
        }
    }

    public synchronized void delete(String sequenceId, LongSet messageNumbers) {
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            if (entry.sequenceId.equals(sequenceId) && messageNumbers.contains(entry.messageNumber)) {
                entry.file.delete();
                it.remove();
            }
        }
    }

    /**
     * The file is rewritten only when the mark changes from false to true, so repeated calls cost
     * no write.
     */
    public synchronized void setMarked(String sequenceId, long messageNumber) throws PersistentStoreException {
        Entry entry = (Entry) entries.get(key(sequenceId, messageNumber));
        if (entry != null && !entry.marked) {
            entry.marked = true;
            rewrite(entry);
        }
    }

    /**
     * A new time also clears the active flag, so the message waits again and select(count, loader)
     * can return it once it is first in time order.
     */
    public synchronized void updateTimeToReschedule(String sequenceId, long messageNumber, long time)
        throws PersistentStoreException {
        Entry entry = (Entry) entries.get(key(sequenceId, messageNumber));
        if (entry != null) {
            entry.time = time;
            entry.active = false;
            rewrite(entry);
        }
    }

    /**
     * The metadata is taken from the index without reading files, so the loader is not used. The
     * result follows the map's iteration order, not message numbers.
     */
    public synchronized Iterator selectMetadata(String sequenceId, LongSet messageNumbers, ClassLoader loader) {
        List metadata = new ArrayList();
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            Entry entry = (Entry) it.next();
            if (entry.sequenceId.equals(sequenceId) && messageNumbers.contains(entry.messageNumber)) {
                metadata.add(entry.metadata);
            }
        }
        return metadata.iterator();
    }
}
