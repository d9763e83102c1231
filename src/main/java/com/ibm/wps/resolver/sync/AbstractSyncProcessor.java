package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.sync.SyncTargetModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract implementation of a {@link SyncProcessor} for a given
 * {@link SyncTargetModel}.
 *
 */
public abstract class AbstractSyncProcessor implements SyncProcessor, SyncContentHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    private static final String LOG_CLASS = AbstractSyncProcessor.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Directory paths end with the separator and file paths do not; the root is the empty string.
     * So "a/" is a directory and "a/b" a file in it.
     */
    private static final String ROOT_PATH = "";
    private static final char SEPARATOR = '/';

    /**
     * Checks whether the path references a directory.
     *
     * @param path the path.
     *
     * @return whether the path references a directory.
     */

    private static final boolean isDirectory(String path) {
        // The root test must come first: for the empty string, charAt(-1) would throw
        // StringIndexOutOfBoundsException.
        return ROOT_PATH.equals(path) || (path != null && path.charAt(path.length() - 1) == SEPARATOR);
    }

    /**
     * Checks whether two unmodifiable collections intersection is
     * empty.
     *
     * @param c1 the first collection.
     * @param c2 the second collection.
     *
     * @return whether the collections intersection is empty.
     */

    private static final boolean isEmptyDifference(Set<String> c1, Set<String> c2) {

        assert c1 != null;
        assert c2 != null;

        // True means the sets share no element. c1 is copied so neither argument is changed.
        Set<String> set  = new HashSet<String>(c1);

        set.retainAll(c2);

        return set.isEmpty();
    }

    /**
     * Checks whether the set contains only valid object prefixes
     * (files or relative paths).
     *
     * @param set the set of object paths.
     *
     * @return whether the set contains only valid object prefixes.
     */

    private static final boolean isValidPrefix(Set<String> set) {

        // Returns false if any path has an ancestor directory that is also in the set, e.g. {"a/",
        // "a/b/c"} fails at prefix "a/". The root is skipped and is never produced as a prefix.
        Set<String> visited = new HashSet<String>();

        for (String path : set) {
            if (!path.equals(ROOT_PATH)) {
                // For a directory, the search starts before its trailing separator so the path is
                // not taken as its own prefix. "a/b/" gives index 1 and prefix "a/".
                int index = isDirectory(path) ? path.lastIndexOf(SEPARATOR, path.length() - 2) : path.lastIndexOf(SEPARATOR);
                while (index >= 0) {
                    String prefix = path.substring(0, index + 1);
                    // An already visited prefix had all its ancestors checked on that earlier
                    // walk, so the climb can stop. Each prefix is tested at most once.
                    if (visited.add(prefix)) {
                        if (set.contains(prefix)) {
                            return false;
                        }
                        index = path.lastIndexOf(SEPARATOR, index - 1);
                    }
                    else {
                        break;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Refreshed only by reset, so a change to the logger level takes effect at the next reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final boolean bUseLastModified;

    /**
     * Reused for every child path. Like the other mutable fields it is unsynchronized, so one
     * instance serves one synchronization at a time.
     */
    private final StringBuilder buffer = new StringBuilder();
    /**
     * Paths already created, matched or deleted during this run. They never also appear in entries
     * or pending, as createDirectories asserts.
     */
    private final Set<String> directories = new HashSet<String>();
    /**
     * Paths known to exist in the target model and not yet consumed in this run, mapped to the
     * target's last modified date (null for the root). Whatever is left here is what deleteEntries
     * removes.
     */
    private final Map<String, Date> entries = new HashMap<String, Date>();
    private SyncContentHandler handler;
    /**
     * name and path hold the result of the last splitPath call. Every call, including recursive
     * ones, overwrites them, so callers copy them into locals at once.
     */
    private String name;
    private String path;
    /**
     * Directories in entries whose children have not yet been loaded from the target. Once
     * registerRoot has run, every pending path is also a key of entries.
     */
    private final Set<String> pending = new HashSet<String>();

    /**
     * Create a new AbstractSyncProcessor instance based upon the
     * provided parameters.
     *
     * @param bUseLastModified whether to use the last modified date for comparing two files, or not.
     */

    protected AbstractSyncProcessor(boolean bUseLastModified) {
        this.bUseLastModified = bUseLastModified;
    }

    /**
     * Creates all necessary directories within the
     * <code>SyncHandler</code>.
     *
     * @param path the path identifying the directory.
     * @param target the synchronization model.
     * @param lastModified the last modification time of the
     *        directory.
     *
     * @return whether the directory hierarchy has been
     *         successfully created.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean createDirectories(String path, SyncTargetModel target, Date lastModified) throws IOException {

        assert path != null;
        assert target != null;
        assert isDirectory(path);
        assert isEmptyDifference(directories, pending);
        assert isEmptyDifference(directories, entries.keySet());
        assert entries.keySet().containsAll(pending);

        boolean b = true;

        // Already created or matched earlier in this run, so there is nothing to do.
        if (directories.contains(path)) {
            assert !entries.containsKey(path);
            assert !pending.contains(path);
        }
        else if (entries.containsKey(path)) {
            assert pending.contains(path);
            // The directory exists in the target, so it is not created. Loading its children lets
            // later files below it be matched as updates.
            entries.remove(path);
            directories.add(path);
            registerChildren(path, target);
        }
        else {

            // lookup parent directory

            splitPath(path, true);
            // Copied before the recursive call, which overwrites the fields set by splitPath.
            String name = getName();
            String parentPath = getPath();

            // The recursion climbs to the root, which registerRoot places in entries. If the root
            // were in neither entries nor directories, splitting the empty path would throw.
            b = createDirectories(parentPath, target, lastModified);

            if (b) {
                // The parent's children were just loaded, so a directory missing from entries
                // before the recursion may be present now.
                if (entries.containsKey(path)) {
                    assert pending.contains(path);
                    entries.remove(path);
                    registerChildren(path, target);
                }
                else {
                    b = createDirectory(name, parentPath, lastModified);
                }
                directories.add(path);
            }
        }

        assert !entries.containsKey(path);
        assert !pending.contains(path);
        assert directories.contains(path);

        return b;
    }

    /**
     * Creates a directory within the <code>SyncContentHandler</code>.
     *
     * @param name the name of the directory to be created.
     * @param path the path of the parent directory.
     * @param lastModified the creation time of the directory.
     *
     * @return whether the directory has been created.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public boolean createDirectory(String name, String path, Date lastModified) throws IOException {

        assert handler != null;

        return handler.createDirectory(name, path, lastModified);
    }

    /**
     * Reads entries from the input stream and synchronizes them with
     * the synchronization model.
     *
     * @param target the synchronization model.
     * @param source the enumeration.
     *
     * @return whether the entries have been created successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean createEntries(SyncTargetModel target, ArchiveInputStream source) throws IOException {

        assert source != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createEntries(target, source)", new Object[] {target, source.getClass()});
        }

        boolean b = true;
        ArchiveInputStream.Entry e = source.getNextEntry();

        // Stops at the first entry that fails; the rest of the stream is not read.
        while (e != null && b) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createEntries(target, source)", "Synchronizing file [{0}].", e.getPath());
            }
            b = createEntry(e, target);
            e = source.getNextEntry();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createEntries(target, source)", b);
        }

        return b;
    }

    /**
     * Adds a new entry to the namespace.
     *
     * @param e the archive entry.
     * @param target the synchronization model.
     *
     * @return whether the entry has been successfully created.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean createEntry(ArchiveInputStream.Entry e, SyncTargetModel target) throws IOException {

        assert e != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createEntry(e, target)", new Object[] {e, target.getClass()});
        }

        boolean b;

        if (e.isDirectory()) {
            b = createDirectories(e.getPath(), target, e.getLastModified());
        }
        else {
            b = createFile(e, target);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createEntry(e, target)", b);
        }

        return b;
    }

    /**
     * Adds a new file or updates an existing file of the
     * synchronization model.
     *
     * @param e the archive entry.
     * @param target the synchronization model.
     *
     * @return whether the file has been either created OR updated.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean createFile(ArchiveInputStream.Entry e, SyncTargetModel target) throws IOException {

        assert e != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "updateFile(e, is, target)", new Object[] {e, target});
        }

        boolean b;
        String path = e.getPath();

        // lookup parent directory

        splitPath(path, false);

        String name = getName();
        String parentPath = getPath();
        Date lastModified = e.getLastModified();

        // Parent directories are ensured first. If that fails, the file is neither created nor
        // updated and false is returned.
        if (b = createDirectories(parentPath, target, lastModified)) {

            // create/update file

            if (entries.containsKey(path)) {
                // Removing the entry consumes it so it is not left for deleteEntries. A stored
                // null date makes isModified return true.
                if (isModified(entries.remove(path), e.getLastModified())) {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, is, target)", "Updating the file [{0}].", path);
                    }
                    b = updateFile(path, e, lastModified);
                }
                else {
                    // Unchanged file: b keeps the true from the directory step.
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, is, target)", "The file [{0}] does not need to be updated.", path);
                    }
                }
            }
            else {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, is, target)", "Creating the new file [{0}] in the parent directory [{1}].", new Object[] {name, parentPath});
                }
                // Not present in the target model, so it is created under the parent path.
                b = handler.createFile(name, parentPath, e, lastModified);
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "updateFile(e, is, target)", b);
        }

        return b;
    }

    /**
     * Creates a new file within the namespace.
     *
     * @param name the filename.
     * @param path the path of the parent directory.
     * @param is the input stream to be read from.
     * @param lastModified the last modification time of the file.
     *
     * @return whether the file has been created successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public boolean createFile(String name, String path, InputStream is, Date lastModified) throws IOException {

        assert handler != null;

        return handler.createFile(name, path, is, lastModified);
    }

    /**
     * Deletes an existing directory from the namespace.
     *
     * @param path the path identifying the directory.
     *
     * @return whether the directory has been deleted successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public boolean deleteDirectory(String path) throws IOException {

        assert handler != null;

        return handler.deleteDirectory(path);
    }

    /**
     * Deletes an existing directory from the namespace, but does not
     * delete any of its children.
     *
     * @param path the full path of the directory to be removed.
     * @param target the synchronization model.
     *
     * @return whether the directory has been deleted successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean deleteDirectory(String path, SyncTargetModel target) throws IOException {

        assert path != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteDirectory(path, target)", new Object[] {path, target.getClass()});
        }

        boolean b;

        // True only if the directory exists in the target and all its ancestors are still
        // registered. Otherwise there is nothing to delete and the call succeeds.
        if (registerDirectories(path, target)) {
            assert entries.containsKey(path);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "deleteDirectory(path, target)", "Deleting directory [{0}].", path);
            }
            entries.remove(path);
            pending.remove(path);
            b = deleteDirectory(path);
            // Recording the deleted path in directories makes registerDirectories return false for
            // it. Later files and directories below it are then treated as absent, not loaded and
            // deleted one by one.
            directories.add(path);
        }
        else {
            b = true;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteDirectory(path, target)", b);
        }

        return b;
    }

    /**
     * Removes all entries within the namespace.
     *
     * @return whether the data has been deleted successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean deleteEntries() throws IOException {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteEntries()");
        }

        // No remaining entry may lie below another remaining directory entry.
        assert isValidPrefix(entries.keySet());

        boolean b = true;

        // Iterates without removing, so the deleted paths stay in entries afterwards. The loop
        // stops at the first failure.
        Iterator<String> i = entries.keySet().iterator();

        while (b && i.hasNext()) {

            String path = i.next();

            if (isDirectory(path)) {
                b = deleteDirectory(path);
            }
            else {
                b = deleteFile(path);
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteEntries()", b);
        }

        return b;
    }

    /**
     * Reads entries from the input stream and synchronizes them with
     * the synchronization model.
     *
     * @param target the synchronization model.
     * @param source the enumeration.
     *
     * @return whether the entries have been destroyed successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean deleteEntries(SyncTargetModel target, ArchiveInputStream source) throws IOException {

        assert source != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteEntries(target, source)", new Object[] {target.getClass(), source.getClass()});
        }

        boolean b = true;
        ArchiveInputStream.Entry e = source.getNextEntry();

        // Stops at the first entry that fails; the rest of the stream is not read.
        while (e != null && b) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "deleteEntries(target, source)", "Synchronizing file [{0}].", e.getPath());
            }
            b = deleteEntry(e, target);
            e = source.getNextEntry();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteEntries(target, source)", b);
        }

        return b;
    }

    /**
     * Removes an existing entry within the namespace.
     *
     * @param e the archive entry.
     * @param target the synchronization model.
     *
     * @return whether the entry has been deleted successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean deleteEntry(ArchiveInputStream.Entry e, SyncTargetModel target) throws IOException {

        assert e != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteEntry(e, target)", new Object[] {e, target.getClass()});
        }

        boolean b;
        String path = e.getPath();

        if (e.isDirectory()) {
            b = deleteDirectory(path, target);
        }
        else {
            b = deleteFile(path, target);
        }

        assert !entries.containsKey(path);
        assert !pending.contains(path);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteEntry(e, target)", b);
        }

        return b;
    }

    /**
     * Removes an existing file from the namespace.
     *
     * @param path the path of the file to be deleted.
     *
     * @return <code>true</code> if the file has been deleted
     *         successfully, <code>false</code> otherwise.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public boolean deleteFile(String path) throws IOException {

        assert handler != null;

        return handler.deleteFile(path);
    }

    /**
     * Removes an existing file from the namespace.
     *
     * @param path the full path of the file to be removed.
     * @param target the synchronization model.
     *
     * @return whether the entry has been either removed OR resides in
     *         the removed directory hierarchy.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean deleteFile(String path, SyncTargetModel target) throws IOException {

        assert path != null;
        assert target != null;
        assert !isDirectory(path);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteFile(path, target)", new Object[] {path, target.getClass()});
        }

        boolean b;

        splitPath(path, false);

        String parentPath = getPath();

        // Already registered: the file is deleted only while its parent chain is still in entries.
        // If an ancestor was consumed or removed, validateParents drops the stale chain and the
        // file counts as handled.
        if (entries.keySet().remove(path)) {
            if (entries.containsKey(parentPath) && validateParents(parentPath)) {
                b = deleteFile(path);
            }
            else {
                b = true;
            }
            assert !pending.contains(path);
        }
        else if (registerDirectories(parentPath, target)) {
            registerChildren(parentPath, target);
            if (entries.keySet().remove(path)) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "deleteFile(path, target)", "Deleting the file [{0}].", path);
                }
                b = deleteFile(path);
            }
            else {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "deleteFile(path, target)", "The file [{0}] does not exist.", path);
                }
                b = true;
            }
        }
        else {
            // The parent is absent from the target or was already handled in this run, for example
            // as a deleted directory, so there is nothing to delete.
            assert !entries.containsKey(path);
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "deleteFile(path, target)", "The parent directory [{0}] of file [{1}] does not exist.", new Object[] {parentPath, path});
            }
            b = true;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteFile(path, target)", b);
        }

        return b;
    }

    /**
     * Signals that parsing has been completed.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public void endDocument() throws IOException {

        assert handler != null;

        handler.endDocument();
    }

    /**
     * Returns the file/directory name associated with this abstract
     * file pathname. The name is the substring after the last
     * separator within the file pathname.
     *
     * @return the file/directory name associated with this abstract
     *         file pathname.
     */

    protected String getName() {
        return name;
    }

    /**
     * Returns the pathname string of this abstract file pathname's
     * parent. The prefix consists of the pathname's prefix, if any,
     * and each name in the pathname's name sequence except for the last.
     *
     * @return a string representing this abstract pathname's parent,
     *         or the root path if this pathname has no parent
     *         directory.
     */

    protected String getPath() {
        return path;
    }

    /**
     * Checks whether the specified modification time points at a
     * modified object.
     *
     * @param previousLastModified the previous modification time
     *        (set as metadata to the repository).
     * @param currentLastModified the current modification time (set
     *        as metadata to the archive).
     *
     * @return <code>true</code> if the object is modified,
     *         <code>false</code> otherwise.
     */

    protected boolean isModified(Date previousLastModified, Date currentLastModified) {
        // With comparison off, or with either date null, every file counts as modified. Otherwise
        // only a strictly newer archive date does; equal dates or an older archive date leave the
        // file alone.
        return !bUseLastModified || previousLastModified == null || currentLastModified == null || (previousLastModified.before(currentLastModified));
    }

    /**
     * Registers all children associated with the given path.
     *
     * @param path the path.
     * @param target the synchronization model.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected void registerChildren(String path, SyncTargetModel target) throws IOException {

        assert path != null;
        assert target != null;
        assert isDirectory(path);

        // Consuming the pending flag means children are loaded at most once per directory. Paths
        // that are not pending, because they were never registered or are already loaded, are
        // ignored.
        if (pending.remove(path)) {

            Iterator<?> i = target.getChildren(path);

            while (i.hasNext()) {

                SyncTargetModel.Entry e = (SyncTargetModel.Entry) i.next();
                String name = e.getName();
                String child;

                // register entry

                buffer.setLength(0);
                // Child keys are the parent path plus the name, with a trailing separator for
                // directories. "a/" with directory "b" gives "a/b/", marked pending so its
                // children load on demand; file "c" gives "a/c".
                buffer.append(path).append(name);

                if (e.isDirectory()) {
                    buffer.append(SEPARATOR);
                    child = buffer.toString();
                    pending.add(child);
                }
                else {
                    child = buffer.toString();
                }

                // Keeps the target's date for isModified; put replaces any earlier value for the
                // same key.
                entries.put(child, e.getLastModified());
            }
        }
    }

    /**
     * Registers all necessary directories for the given path.
     *
     * @param path the path.
     * @param target the synchronization model.
     *
     * @return whether the necessary directories have been registered
     *         successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean registerDirectories(String path, SyncTargetModel target) throws IOException {

        assert path != null;
        assert target != null;
        assert isDirectory(path);
        assert entries.keySet().containsAll(pending);

        boolean b;

        // Already created or deleted in this run, so it does not count as present in the target.
        if (directories.contains(path)) {
            b = false;
        }
        else if (entries.containsKey(path)) {
            // Known in the target, but only valid while its whole ancestor chain is still
            // registered.
            b = validateParents(path);
        }
        else {

            // register parent directory

            splitPath(path, true);

            String parentPath = getPath();

            // Loads each ancestor's children top-down. The path exists only if it turns up among
            // its parent's children.
            if (registerDirectories(parentPath, target)) {
                registerChildren(parentPath, target);
                b = entries.containsKey(path);
            }
            else {
                b = false;
            }
        }

        return b;
    }

    /**
     * Registers the root path.
     *
     * @param target the synchronization model.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected void registerRoot(SyncTargetModel target) throws IOException {

        assert target != null;

        // The root goes into both with no date. The first lookup then loads the top-level
        // children, and the recursion in registerDirectories and createDirectories has a base. The
        // target argument is not used.
        pending.add(ROOT_PATH);
        entries.put(ROOT_PATH, null);
    }

    /**
     * Resets the synchronization process.
     */

    protected void reset() {

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }

        directories.clear();
        entries.clear();
        pending.clear();
        // The root goes into pending but not into entries, so pending is not a subset of entries
        // until registerRoot runs. Call registerRoot right after reset.
        pending.add(ROOT_PATH);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }
    }

    /**
     * Sets the specified content handler within this parser.
     *
     * @param handler the new content handler.
     */

    @Override
    public void setContentHandler(SyncContentHandler handler) {
        this.handler = handler;
    }

    /**
     * Splits an object path into its parent path and filename (or the
     * directory name). The parent path is always terminated with a
     * separator sign.
     *
     * @param e the archive entry.
     */

    protected void splitPath(ArchiveInputStream.Entry e) {

        assert e != null;

        splitPath(e.getPath(), e.isDirectory());
    }

    /**
     * Splits an object path into its parent path and filename (or the
     * directory name). The parent path is always terminated with a
     * separator sign.
     *
     * @param path the path to be split.
     * @param isDirectory whether the path designates a directory, or
     *        not.
     */

    protected void splitPath(String path, boolean isDirectory) {

        assert path != null;
        assert !isDirectory || path.charAt(path.length() - 1) == SEPARATOR;

        int length = path.length();
        // Examples: file "a/b/c" gives parent "a/b/" and name "c". Directory "a/b/" gives parent
        // "a/" and name "b". Directory "x/" gives the root and name "x". Splitting the root as a
        // directory throws, so callers stop at the root first.
        int offset = (isDirectory) ? length - 1 : length;
        // For a directory, the search starts before the trailing separator so that separator is
        // skipped.
        int index = path.lastIndexOf(SEPARATOR, offset - 1);

        if (index < 0) {
            this.path = ROOT_PATH;
            name = path.substring(0, offset);
        }
        else {
            this.path = path.substring(0, index + 1);
            name = path.substring(index + 1, offset);
        }
    }

    /**
     * Signals that parsing has been just started.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public void startDocument() throws IOException {

        assert handler != null;

        handler.startDocument();
    }

    /**
     * Reads entries from the input stream and synchronizes them with
     * the synchronization model.
     *
     * @param target the synchronization model.
     * @param source the enumeration.
     *
     * @return whether the entries have been updated successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean updateEntries(SyncTargetModel target, ArchiveInputStream source) throws IOException {

        assert source != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "updateEntries(target, source)", new Object[] {target, source.getClass()});
        }

        boolean b = true;
        ArchiveInputStream.Entry e = source.getNextEntry();

        while (e != null && b) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateEntries(target, source)", "Synchronizing file [{0}].", e.getPath());
            }
            b = updateEntry(e, target);
            e = source.getNextEntry();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "updateEntries(target, source)", b);
        }

        return b;
    }

    /**
     * Updated an entry to the namespace.
     *
     * @param e the archive entry.
     * @param target the synchronization model.
     *
     * @return whether the entry has been successfully created OR
     *         updated.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean updateEntry(ArchiveInputStream.Entry e, SyncTargetModel target) throws IOException {

        assert e != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "updateEntry(e, target)", new Object[] {e, target.getClass()});
        }

        boolean b;

        // Directories are neither created nor changed on update.
        if (e.isDirectory()) {
            b = true;
        }
        else {
            b = updateFile(e, target);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "updateEntry(e, target)", b);
        }

        return b;
    }

    /**
     * Updates an existing file of the synchronization model.
     *
     * @param e the archive entry.
     * @param target the synchronization model.
     *
     * @return whether the file, after parsing, exists within the
     *         synchronization model.
     *
     * @throws IOException if an I/O error occurs.
     */

    protected boolean updateFile(ArchiveInputStream.Entry e, SyncTargetModel target) throws IOException {

        assert e != null;
        assert target != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "updateFile(e, target)", new Object[] {e, target});
        }

        boolean b;
        String path = e.getPath();

        // lookup parent directory

        splitPath(path, false);

        String parentPath = getPath();
        Date lastModified = e.getLastModified();

        // Only files already in the target are updated. A missing file or missing parent counts as
        // success, and nothing is created.
        if (registerDirectories(parentPath, target)) {
            registerChildren(parentPath, target);
            if (entries.containsKey(path)) {
                // Removing the entry consumes it, as in createFile.
                if (isModified(entries.remove(path), lastModified)) {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, target)", "Updating the file [{0}].", path);
                    }
                    b = updateFile(path, e, lastModified);
                }
                else {
                    if (bIsLogging) {
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, target)", "The file [{0}] exists but does not need to be updated.", path);
                    }
                    b = true;
                }
            }
            else {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, target)", "The file [{0}] does not exist and does not need to be updates.", path);
                }
                b = true;
            }
        }
        else {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(e, target)", "The parent path [{0}] of file [{1}] does not exist.", new Object[] {parentPath, path});
            }
            b = true;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "updateFile(e, target)", b);
        }

        return b;
    }

    /**
     * Reads a new file from the input stream and updates the
     * namespace.
     *
     * @param path the path identifying the file to be updated.
     * @param is the input stream to be read from.
     * @param lastModified the last modification time of the file.
     *
     * @return whether the file has been updated successfully.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public boolean updateFile(String path, InputStream is, Date lastModified) throws IOException {

        assert handler != null;

        return handler.updateFile(path, is, lastModified);
    }

    /**
     * Verifies the contents of this path. This includes updating the
     * namespace and validating the existence of parent paths.
     *
     * @param path the path.
     *
     * @return whether the specified path and all of its parent paths
     *         exist within the synchronization model.
     */

    protected boolean validateParents(String path) {

        assert path != null;
        assert isDirectory(path);
        assert entries.containsKey(path);

        boolean b;

        // The root ends the climb and is always valid.
        if (ROOT_PATH.equals(path)) {
            b = true;
        }
        else {

            splitPath(path, true);

            String parentPath = getPath();

            // Recursing only when the parent is in entries keeps this method's own precondition.
            if (entries.containsKey(parentPath)) {
                if (validateParents(parentPath)) {
                    b = true;
                }
                else {
                    b = false;
                }
            }
            else {
                b = false;
            }

            // When an ancestor is missing, this path is dropped from entries and pending. Since
            // false propagates back down the recursion, every path from the missing ancestor to
            // the argument is dropped. Example: with "a/" gone, checking "a/b/c/" removes "a/b/"
            // and "a/b/c/".
            if (!b) {
                entries.remove(path);
                pending.remove(path);
            }
        }

        return b;
    }
}
