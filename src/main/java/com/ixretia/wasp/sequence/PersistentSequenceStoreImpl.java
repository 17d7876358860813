/*
 * The sequence store keeps no cache: each lookup reads the sequence files from the folder, and
 * each insert or update serializes a new SequenceData over its file. Input and output sequences
 * with the same id live in separate files, since the direction is part of the file name. The
 * public store methods synchronize on the store, so reads and writes of the folder don't overlap
 * inside one instance. load() must set the folder before any other call, since every method
 * resolves its files against it.
 */
package com.ixretia.wasp.sequence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.management.PersistentSequenceStoreManagement;

import com.garnetor.wasp.InitialReferencesRegistrar;

/**
 * The persistent sequence store as a module: each sequence is one file (its serialized
 * SequenceData) in a folder under the server's root (setting "directory", by default
 * work/sequences). It holds the sequences of this server only, so the instance names of the
 * management calls select nothing less.
 */
public class PersistentSequenceStoreImpl implements PersistentSequenceStore, PersistentSequenceStoreManagement, Module {

    /**
     * The settings of the module's section.
     */
    public interface Config {
        public String getDirectory();
    }

    /**
     * Set by setDirectory; every sequence file is resolved against it.
     */
    private File directory;

    /**
     * Same folder resolution as the message stores: with no "directory" setting the folder is
     * work/sequences, and a relative path is placed under "wasp.location", or "." when that is
     * unset.
     */
    public void load(Configurable config) throws WaspInternalException {
        String name = config == null ? null : ((Config) config.narrow(Config.class)).getDirectory();
        File dir = new File(name == null ? "work/sequences" : name);
        if (!dir.isAbsolute()) {
            String root = (String) Wasp.getInitialArguments().get("wasp.location");
            dir = new File(root == null ? "." : root, dir.getPath());
        }
        setDirectory(dir);
        InitialReferencesRegistrar.addInitialReference(PersistentSequenceStore.class.getName(), this);
    }

    /**
     * Only creates the folder; nothing is read until a lookup asks for it.
     */
    public void setDirectory(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    public void init() {
    }

    public void destroy() {
    }

    private File file(String id, boolean output) {
        try {
            // The leading digit keeps directions apart; for example, output id "abc" gives
            // "1abc.seq" and input gives "0abc.seq".
            return new File(directory, (output ? "1" : "0") + URLEncoder.encode(id, "UTF-8") + ".seq");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public synchronized void insertSequence(ISequence sequence) throws PersistentStoreException {
        // A sequence already stored in the same direction is refused rather than overwritten.
        if (file(sequence.getID(), sequence.isOutput()).exists()) {
            throw new PersistentStoreException("The sequence " + sequence.getID() + " is stored already");
        }
        write(new SequenceData(sequence));
    }

    /**
     * Overwrites the stored sequence, or creates it if there is none.
     */
    public synchronized void updateSequence(ISequence sequence) throws PersistentStoreException {
        write(new SequenceData(sequence));
    }

    public synchronized void removeSequence(String id, boolean output) throws PersistentStoreException {
        File file = file(id, output);
        // A missing file counts as removed; only a failed delete of an existing file throws.
        if (file.exists() && !file.delete()) {
            throw new PersistentStoreException("Can't delete " + file);
        }
    }

    public synchronized SequenceData getSequence(String id, boolean output) throws PersistentStoreException {
        File file = file(id, output);
        return file.exists() ? read(file) : null;
    }

    /**
     * Takes the first of findSequences, which follows the folder listing order, so with several
     * matches which one comes back is not fixed.
     */
    public synchronized SequenceData findSequence(String prefix, boolean output) throws PersistentStoreException {
        List found = findSequences(prefix, output);
        return found.isEmpty() ? null : (SequenceData) found.get(0);
    }

    /**
     * A null prefix matches every sequence of the given direction. Every file is read, so one
     * unreadable file fails the whole search.
     */
    public synchronized List findSequences(String prefix, boolean output) throws PersistentStoreException {
        List found = new ArrayList();
        List all = all();
        for (int i = 0; i < all.size(); i++) {
            SequenceData data = (SequenceData) all.get(i);
            if (data.isOutputPK() == output && (prefix == null || data.getIdPK().startsWith(prefix))) {
                found.add(data);
            }
        }
        return found;
    }

    /**
     * endpointPath must not be null, since equals is called on it. The LinkedHashSet lists an id
     * found in both directions once, in the order first seen.
     */
    public synchronized String[] findSequenceIDs(String endpointPath) throws PersistentStoreException {
        Set ids = new LinkedHashSet();
        List all = all();
        for (int i = 0; i < all.size(); i++) {
            SequenceData data = (SequenceData) all.get(i);
            if (endpointPath.equals(data.getEndpointPath())) {
                ids.add(data.getIdPK());
            }
        }
        return (String[]) ids.toArray(new String[ids.size()]);
    }

    /**
     * instanceName is not used, since the store holds only this server's sequences.
     */
    public synchronized Collection selectAll(String instanceName) throws PersistentStoreException {
        return all();
    }

    public synchronized Collection selectById(String id, SequenceDirection direction, String instanceName)
        throws PersistentStoreException {
        SequenceData data = getSequence(id, direction.isOutput());
        // The result holds at most one sequence, as the id and direction name one file.
        return data == null ? Collections.EMPTY_LIST : Collections.singletonList(data);
    }

    private List all() throws PersistentStoreException {
        List all = new ArrayList();
        File[] files = directory.listFiles();
        // listFiles returns null when the folder can't be listed, which gives an empty list here.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".seq")) {
                all.add(read(files[i]));
            }
        }
        return all;
    }

    private void write(SequenceData data) throws PersistentStoreException {
        File file = file(data.getIdPK(), data.isOutputPK());
        File temp = new File(file.getPath() + ".tmp");
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp));
            try {
                out.writeObject(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new PersistentStoreException("Can't write " + file, e);
        }
        // The old file is deleted before the rename because File.renameTo may not replace an
        // existing file; the new data is already complete in the ".tmp" file.
        file.delete();
        if (!temp.renameTo(file)) {
            throw new PersistentStoreException("Can't write " + file);
        }
    }

    private SequenceData read(File file) throws PersistentStoreException {
        try {
            FileInputStream stream = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(stream);
                return (SequenceData) in.readObject();
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            throw new PersistentStoreException("Can't read " + file, e);
        }
    }
}
