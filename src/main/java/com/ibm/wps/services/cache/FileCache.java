package com.ibm.wps.services.cache;

import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.util.concurrent.map.ReadWriteLock;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides per-path locking of files kept below a root directory.
 * <p>
 * The cache simply consists of a directory, exposed via {@link #getRoot()}.  A {@link Callback} is used to
 * populate a cached file in the event it is missing or invalid.  The {@link Callback} <em>must</em> be
 * thread-safe because it may be used by multiple threads.
 * <p>
 * A read lock cannot be promoted to a write lock, so a file that has to be regenerated is written under a write
 * lock that is afterwards downgraded to a read lock.  All read locks obtained via
 * {@link #lock(String, Callback, Object)} must be released externally.  The {@link #unlock(String, File)} method
 * provides this capability.
 */
public class FileCache implements InvalidationListener
{
    /**
     * This interface defines the contract that must be supported in order to utilize the caching feature of this
     * class.
     */
    public static interface Callback
    {
        /**
         * This method analyzes the {@code file} and the {@code param} and returns whether or not the file can be
         * taken from the cache.  Implementors should return {@code true} if the {@code file} is valid and
         * {@code false} if the {@code file} should be populated by a call to
         * {@link #write(File, String, Object)}.  It is only called for files that exist.
         * 
         * @param path The path, relative to the root of the {@link FileCache}, that will be checked.
         * @param file A reference to the file that will be used.  It can be a directory or a file.
         * @param param The parameter passed into {@link FileCache#lock(String, Callback, Object)}.
         * @return {@code true} if the {@code file} can be taken from the cache; {@code false} otherwise.
         * @throws IOException If any I/O errors occur while verifying the validity of the {@code file}.  The read
         *         lock on the path is released before the exception is passed on.
         * @see #write(File, String, Object)
         */
        boolean isValid(String path, File file, Object param) throws IOException;

        /**
         * This method populates a file when the cached one is missing or invalid.  The {@code file} is a
         * temporary file or directory that is moved into place afterwards.
         * 
         * @param file The temporary file or directory that will be populated.
         * @param filePath The path, relative to the root of the {@link FileCache}, of the file being generated.
         * @param param The parameter used to populate the {@code file}.
         * @throws IOException If the {@code file} can't be populated.  The temporary file may be left on disk.
         * @see #isValid(String, File, Object)
         */
        void write(File file, String filePath, Object param) throws IOException;

        /**
         * This method determines whether the {@link #write(File, String, Object)} call relates to a directory or a
         * file.  The response is used to judge whether {@link File#createTempFile(String, String, File)} or
         * {@link File#mkdir()} is used to create the temporary target.
         * <p>
         * This <em>MUST</em> return a consistent result for a given {@link Callback} instance.
         * 
         * @return {@code true} if the {@link #write(File, String, Object)} call will generate a directory;
         *         {@code false} if it will generate a file.
         * @see #write(File, String, Object)
         */
        boolean isCollection();
    }
    
    /**
     * This prefix is the starting filename for any temporary files or directories.
     * 
     * @see FileCache#createFile(String, File, Callback, Object)
     */
    private static final String PREFIX = "FileCache";

    /**
     * This is the separator used in cache paths rather than the one which is local to the file system.
     * 
     * @see FileCache#delete(StringBuilder, File)
     */
    private static final char SLASH = '/';

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights " + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";

    // The logger.
    private static final String LOG_CLASS = FileCache.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final String FILECACHE_SYNCER_NAME = new String("com.ibm.wps.FileCache_Syncer");

    // Distributed cache used to propagate changes of cached files to the other cluster nodes.
    private static final DistributedMapCache FILECACHE_SYNCER = (DistributedMapCache)CacheManager.getCacheFactory()
            .getCache(FILECACHE_SYNCER_NAME);

    final private File root;

    // This is a "dummy" (i.e. nonsense) value used as an entry for {@link FILECACHE_SYNCER};
    private final String DUMMY = "";

    // Locks are held per path.
    private final ReadWriteLock lock = new ReadWriteLock();

    /**
     * Refreshed on entry to lock, invalidate and fireEvent, so a changed log level takes effect at
     * the next such call. isValid, onCacheHit, onCacheMiss and unlock use the value last read.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /*
     * hits contain [0-n]
     */
    private final AtomicLong hits = new AtomicLong();

    /*
     * misses containing [0-n]
     */
    private final AtomicLong misses = new AtomicLong();

    /**
     * This constructor initializes the FileCache using a directory named after this class below
     * {@code java.io.tmpdir} for its root.
     */
    public FileCache()
    {
        // The default root is <java.io.tmpdir>/com.ibm.wps.services.cache.FileCache.
        this(new File(new File(System.getProperty("java.io.tmpdir")), FileCache.class.getName()));
    }

    /**
     * This constructor initializes the FileCache using {@code directory} for its root.  The {@code directory} and
     * its parents will be created as necessary.
     * 
     * @param directory The root of the FileCache.
     * @throws AssertionError If the {@code directory} is {@code null}.
     */
    public FileCache(File directory)
    {
        // Checked only when assertions are enabled. Otherwise a null directory fails at
        // root.mkdirs() below with a NullPointerException.
        assert (directory != null);

        this.root = directory;

        // this takes care of creating the directory (and all parents of it) if they don't exist
        this.root.mkdirs();

        // Register for invalidations coming from the other cluster nodes.
        if (!FILECACHE_SYNCER.addInvalidationListener(this))
        {
            // A failed registration is only logged. The cache still works locally, but it receives
            // no invalidations from other nodes.
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.WARNING, "Could not add cluster invalidation listener to JCRFileCache. If " + "multiple cluster nodes are in use, they may get out of sync.");
            }
        }
    }

    /**
     * This method invalidates every file and directory contained directly within the {@link FileCache#getRoot()}
     * directory, including everything below them.
     */
    public void clear() throws IOException
    {
        // Go find out everything that exists...
        final File[] files = root.listFiles();

        // and remove each one
        for (File file : files)
        {
            // Each top-level name is a path relative to root. invalidate deletes it and everything
            // below it under write locks, and reports each deleted path to the other nodes.
            invalidate(file.getName());
        }
    }

    /**
     * Generates the file for {@code path} via the {@code callback} under a write lock, moves it into place and
     * informs the other cluster nodes.  On return the write lock has been replaced by a read lock.
     */
    private final void createFile(String path, File file, Callback callback, Object param) throws IOException
    {
        // Callers must already have released any read lock on path. A read lock cannot be
        // upgraded, so writeLock would otherwise wait on this thread's own lock.
        assert (path != null);
        assert (file != null);
        assert (callback != null);

        // This excludes readers in lock() and deleters for the same path string while the file is
        // replaced.
        lock.writeLock(path);

        // The finally below always swaps the write lock for a read lock, even when write() throws.
        // That is why every error path in lock() releases a read lock.
        try
        {
            // make sure the parent directory exists
            final File parentDirectory = file.getParentFile();

            // The return value is ignored. If the directory cannot be created, the temp creation
            // below throws an IOException instead.
            parentDirectory.mkdirs();

            final File tempFile;

            // This is called once per regeneration. A Callback whose answer changes would make
            // write() receive a file where it expects a directory, or the reverse.
            if (callback.isCollection())
            {
                // Create a temporary directory
                tempFile = new File(parentDirectory, PREFIX + file.getName());

                // Remove any directory of that name left behind by an earlier write() that threw,
                // since mkdir returns false if the name already exists.
                deleteTree(tempFile);

                if (!tempFile.mkdir())
                {
                    // The temp directory name is PREFIX plus the target name, so target "report"
                    // uses "FileCachereport" in the same parent.
                    throw new IOException("Unable to create directory " + tempFile);
                }
            }
            else
            {
                // we use a temporary file so that we never end up with a partial file in place
                tempFile = File.createTempFile(PREFIX, null, parentDirectory);
            }

            // createTempFile yields a unique "FileCache...tmp" name in the target's own directory.
            // The later rename therefore stays within one directory.
            assert (tempFile != null);

            // once the file is populated, then we'll move it into place
            callback.write(tempFile, path, param);

            // remove the stale one, including everything below a stale directory
            deleteTree(file);

            // at this point in time, the File has been generated -- it's just not in the right location
            if (!tempFile.renameTo(file))
            {
                deleteTree(tempFile);

                throw new IOException("Unable to rename " + tempFile + " to " + file);
            }

            // inform the other servers that the file just changed
            FILECACHE_SYNCER.put(path, DUMMY);
        }
        finally
        {
            // Downgrade to read lock
            lock.writeUnlock(path);

            // The caller of lock() now holds this read lock and must release it through unlock(),
            // or through lock()'s own error handling.
            lock.readLock(path);
        }
    }

    /**
     * Deletes the {@code file} and, for a directory, everything below it, without taking locks.
     */
    private static void deleteTree(File file)
    {
        final File[] children = file.listFiles();

        if (children != null)
        {
            for (File child : children)
            {
                deleteTree(child);
            }
        }

        file.delete();
    }

    /**
     * This method deletes the {@code file} from disk without regard for validity.  The same
     * {@link StringBuilder} is reused for every {@code file} contained within a directory.
     * 
     * @param path A string buffer to utilize when recording relative paths.
     * @param file The file or directory to delete.
     * @throws AssertionError If any arguments are {@code null}.
     */
    private final void delete(StringBuilder path, File file)
    {
        // Checked only with assertions enabled. The builder is shared and mutated by the
        // recursion.
        assert ((path != null) && (file != null));

        // only needed for a directory!
        final boolean isDirectory = file.isDirectory();

        // Directory paths end with a slash.
        if (isDirectory && ((path.length() > 0) && (path.charAt(path.length() - 1) != SLASH)))
        {
            // Directory paths get a trailing slash. For example, directory "x/y" becomes "x/y/"
            // and its child "z" "x/y/z". An empty path (the root itself) gets none.
            path.append(SLASH);
        }

        // Copy out the path BEFORE recursing!
        String realPath = path.toString();

        // Readers lock a directory under its path without the trailing slash.
        final String lockPath = isDirectory && realPath.length() > 1 ? realPath.substring(0, realPath.length() - 1) : realPath;

        /*
         * The write lock ensures nobody is reading or writing the file or directory while it is being deleted.
         */
        lock.writeLock(lockPath);

        // Write locks are taken top-down. A directory's lock is held while each child below it is
        // locked and deleted.
        try
        {
            if (isDirectory)
            {
                // All children are appended to the path of this directory
                final int offset = path.length();

                // if it's a directory, lets delete each item within!
                for (File child : file.listFiles())
                {
                    // reuse the buffer
                    path.setLength(offset);

                    // setLength(offset) cut the buffer back to the directory's path, so each child
                    // starts from "x/y/" and not from its sibling's path.
                    path.append(child.getName());

                    // Delete the child and everything beneath it.
                    delete(path, child);
                }
            }

            // The children have been removed by now. File.delete only removes a directory that is
            // empty.
            file.delete();

            // The id sent is the path, including the trailing slash for directories. Other
            // nodes pass it to fireEvent, which invalidates that path there.
            FILECACHE_SYNCER.invalidate(realPath);
        }
        finally
        {
            // This runs after all children have been unlocked by their own recursive calls.
            lock.writeUnlock(lockPath);
        }
    }

    /**
     * This method provides the configured {@link File} reference passed into the {@link FileCache} for its
     * {@code root} directory.
     * 
     * @return The root directory.
     */
    public File getRoot()
    {
        return root;
    }

    /**
     * Removes the {@code file} from the cache, forcing it to be recreated by the next user.
     * <p>
     * If the path doesn't exist, then this method immediately returns.
     * 
     * @param filePath The relative path.
     */
    public void invalidate(String filePath) throws IOException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "invalidate(path)", new Object[] { filePath });
        }

        // filePath is resolved relative to root. An empty filePath names root itself.
        final File file = new File(root, filePath);

        // delete all files and directories under-and-including "path"
        if (file.exists())
        {
            // Each call gets a fresh builder that starts with filePath, so concurrent
            // invalidations never share one.
            delete(new StringBuilder(filePath), file);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "invalidate(path)");
        }
    }

    /**
     * Returns whether the {@code file} exists and the {@code callback} considers it valid.
     */
    private final boolean isValid(String path, File file, Callback callback, Object param) throws IOException
    {
        assert ((path != null) && (file != null) && (callback != null));

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "isValid(path, file, callback, param)",
                    new Object[] { path, file, callback.getClass() });
        }

        // The short-circuit ensures callback.isValid is only called for files that exist, as the
        // Callback contract promises.
        final boolean result = file.exists() && callback.isValid(path, file, param);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "isValid(path, file, callback, param)", result);
        }

        return result;
    }

    /**
     * This method validates the file, found under {@code path} relative to {@link #getRoot() root}, using the
     * {@code callback} in order to determine if it's valid or not.  If it isn't, then it regenerates it by
     * calling {@link Callback#write(File, String, Object)}.  The {@link Callback} needs to be thread safe because
     * multiple threads can attempt to grab the lock at the same time.
     * <p>
     * Once this method returns, the caller is responsible for ensuring a call to
     * {@link #unlock(String, File)} occurs!!!
     * 
     * @param path The path under {@link #root} that is relevant.
     * @param callback The callback associated with the {@code path}.
     * @param param The parameter used for the {@code callback} when it generates the files under the {@code path}.
     * @return The file for {@code path}, held under a read lock.
     */
    public <P> File lock(String path, Callback callback, P param) throws IOException
    {
        // Checked only with assertions enabled.
        assert ((path != null) && (callback != null));

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "lock(path, callback, param)", new Object[] { path });
        }

        // The read lock below is keyed by the path string exactly as passed, not by the resolved
        // File.
        final File file = new File(root, path);

        // Acquire a read lock so that the file can't be regenerated nor deleted...
        lock.readLock(path);

        // This only stays false if isValid throws, and in that case the catch blocks rethrow.
        boolean isValid = false;

        try
        {
            // ... unless we need to regenerate it!
            isValid = isValid(path, file, callback, param);
        }
        catch (IOException ioe)
        {
            // Release before throwing the exception up the chain.
            lock.readUnlock(path);

            // After this release, the caller holds no lock and must not call unlock.
            throw ioe;
        }
        catch (RuntimeException re)
        {
            // Release before throwing the exception up the chain.
            lock.readUnlock(path);

            throw re;
        }

        // A missing file and one the callback rejects are both counted as a miss and regenerated.
        if (!isValid)
        {
            onCacheMiss(path);

            // Need to release because we cannot upgrade from a read to a write lock
            lock.readUnlock(path);

            // createFile's finally has already taken a read lock even when it fails. So on any
            // exception that read lock is released here before rethrowing.
            try
            {
                createFile(path, file, callback, param);
            }
            catch (IOException ioe)
            {
                // Release before throwing the exception up the chain.
                lock.readUnlock(path);

                throw ioe;
            }
            catch (RuntimeException re)
            {
                // Release before throwing the exception up the chain.
                lock.readUnlock(path);

                throw re;
            }
        }
        else
        {
            // The read lock taken above is kept. The caller releases it with unlock().
            onCacheHit(path);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "lock(path, callback, param)", file);
        }

        // Return the file to the caller, which is still under a read lock!
        return file;
    }

    /**
     * The counters are atomic, but the log line reads the other counter without coordination. The
     * logged pair may therefore straddle concurrent updates.
     */
    private final void onCacheHit(String path)
    {
        // add a single hit
        final long localHits = hits.incrementAndGet();

        if (bIsLogging)
        {
            LOGGER
                    .logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(path)",
                            "path [{0}], hits [{1}], misses [{2}].",
                            new Object[] { path, localHits, misses });
        }
    }

    private final void onCacheMiss(String path)
    {
        // add a single miss
        final long localMisses = misses.incrementAndGet();

        if (bIsLogging)
        {
            LOGGER
                    .logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(path)",
                            "path [{0}], hits [{1}], misses [{2}].", new Object[] {
                            path, hits, localMisses });
        }
    }

    /**
     * This method releases the read lock that's obtained by all threads calling
     * {@link #lock(String, Callback, Object)}.  Calls to lock and unlock must come in pairs.
     * 
     * @param path The path that's been locked.  This path and {@code file} <em>must</em> come from
     *        {@link #lock(String, Callback, Object)}!
     * @param file The file that shouldn't be deleted or updated.
     * @throws AssertionError If either {@code path} or {@code file} are null.
     * @see #lock(String, Callback, Object)
     */
    public void unlock(String path, File file)
    {
        // can't unlock a null thing that wasn't locked in the first place!
        assert ((path != null) && (file != null));

        if (bIsLogging)
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "unlock(path, file)", "unlocking [{0}] and file [{1}].", new Object[] {
                    path, file });
        }

        // Each successful lock() must be matched by exactly one unlock() with the same path
        // string.
        lock.readUnlock(path);
    }

    /**
     * This method keeps files existing in a clustered environment in sync with one another by invalidating the
     * path carried as the id of the {@code event}.
     * 
     * @param event The invalidation event.
     */
    @Override
    public void fireEvent(InvalidationEvent event)
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "fireEvent(event)", new Object[] { event });
        }

        try
        {
            // The id is a path relative to root, as passed to put or invalidate on another node. A
            // non-String id throws ClassCastException out of this method.
            invalidate((String)event.getId());
        }
        catch (IOException ioe)
        {
            // I/O failures are only logged, so the listener never passes an IOException back to
            // the cache service.
            if (LOGGER.isLoggable(Level.SEVERE))
            {
                LOGGER.log(Level.SEVERE, "Error while invalidating FileCache", ioe);
            }
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "fireEvent(event)");
        }
    }
}
