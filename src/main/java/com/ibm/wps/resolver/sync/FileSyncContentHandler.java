/*
 * Applies synchronization events to the file system beneath one root directory. Each create,
 * update or delete call turns its path arguments into a File through resolve, acts on that file,
 * and for creates and updates then sets the modification time. resolve canonicalizes every result
 * and throws an IOException when the result lands outside the root, so every write and delete
 * stays inside it. One byte buffer, sized at construction, is reused by every stream copy. The
 * logging flag read at construction is read again at each startDocument.
 */
package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.streams.StreamUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Synchronization content handler that writes information to file system items.
 */
public class FileSyncContentHandler implements SyncContentHandler {

    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Used when no size is given, or when the given size is zero or negative.
     */
    private final static int DEFAULT_BUFFER_SIZE = 1024;

    // Logger
    private final static String LOG_CLASS = FileSyncContentHandler.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);            
    // Status
    private boolean        bIsLogging;

    /**
     * Allocated once and passed to every copy in createFile and updateFile, so all copies made
     * through one instance share it.
     */
    private final byte[]   buffer;
    /**
     * Root that every resolved path is checked against; it is also the base for the parentPath and
     * path arguments.
     */
    private final File file;

    public FileSyncContentHandler(File aFile) {
        this(DEFAULT_BUFFER_SIZE, aFile);             
    }

    public FileSyncContentHandler(int bufferSize, File aFile) {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        file = aFile;
        // A bufferSize of 0 or -5 gives a 1024-byte buffer; a bufferSize of 4096 is used as given.
        buffer = new byte[bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE];
    }

    /*
     * @see SyncContentHandler#createDirectory(String, String, Date)
     */
    @Override
    public boolean createDirectory(String name, String parentPath, Date aLastModified) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createDirectory(name, parentPath, lastModified)", new Object[] {name, parentPath, aLastModified});
        }
        // Both the parent and the final directory are checked against the root, so a name such as
        // "../x" is rejected even when parentPath lies inside.
        File parentFile = resolve(file, parentPath);
        File dirFile = resolve(parentFile, name);
        // mkdir creates one level only and returns false if the directory already exists or its
        // parent is missing; the timestamp step below still runs.
        boolean bReturn = dirFile.mkdir();      
        updateLastModified(aLastModified, dirFile);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createDirectory(name, parentPath, lastModified)");
        }
        return bReturn;
    }

    /*
     * @see SyncContentHandler#createFile(String, String, InputStream, Date)
     */
    @Override
    public boolean createFile(String name, String parentPath, InputStream is, Date aLastModified) throws IOException {
        assert name != null;
        assert parentPath != null;
        assert is != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "createFile(name, parentPath, is, lastModified)", new Object[] {name, parentPath, is.getClass(), aLastModified});
        }
        File parentFile = resolve(file, parentPath);
        File newFile = resolve(parentFile, name);      
        // The shared buffer carries the copy; an IOException from it skips the timestamp step and
        // reaches the caller.
        Utils.copyToAndClose(newFile, is, buffer);
        updateLastModified(aLastModified, newFile);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "createFile(name, parentPath, is, lastModified)");
        }
        // Always true when no exception was thrown; failures surface only as IOException.
        return true;
    }

    /*
     * @see SyncContentHandler#deleteDirectory(String)
     */
    @Override
    public boolean deleteDirectory(String path) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteDirectory(path)", new Object[] {path});            
        }
        final File dirFile = resolve(file, path);      
        // Returns whatever deleteDirectories reports; the path has already passed the root check.
        boolean bReturn = StreamUtil.deleteDirectories(dirFile);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteDirectory(path)", Boolean.valueOf(bReturn));
        }
        return bReturn;
    }

    /*
     * @see SyncContentHandler#deleteFile(String)
     */
    @Override
    public boolean deleteFile(String path) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "deleteFile(path)", new Object[] {path});            
        }
        // The local variable shadows the field, so the root has to be named as this.file here.
        File file = resolve(this.file, path);
        // delete returns false for a missing file or a non-empty directory rather than throwing.
        boolean bReturn = file.delete();        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "deleteFile(path)", Boolean.valueOf(bReturn));
        }
        return bReturn;
    }

    /*
     * @see SyncContentHandler#endDocument()
     */
    @Override
    public void endDocument() throws IOException {}

    /*
     * @see SyncContentHandler#startDocument()
     */
    @Override
    public void startDocument() throws IOException {
        // Re-reading the level here lets a logging change made between runs take effect for the
        // next document.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    private File resolve(File parent, String child) throws IOException {
        // Example with root /t: the child "a/b" gives /t/a/b and passes, while the child "../u"
        // canonicalizes to /u and throws.
        File result = new File(parent, child);
        String base = this.file.getCanonicalPath();
        String path = result.getCanonicalPath();
        // The trailing separator keeps a sibling such as /tx from passing as a child of /t; the
        // equals test lets the root itself through.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Path is outside of the target folder: " + child);
        }
        return result;
    }

    protected void updateLastModified(Date aLastModified, File aFile) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "updateLastModified(lastModified, file)", new Object[] {aLastModified, aFile}); 
        }
        // A null date leaves the time the file system set; the boolean result of setLastModified
        // is not checked.
        if (aLastModified != null) {            
            aFile.setLastModified(aLastModified.getTime());        
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "updateLastModified(lastModified, file)"); 
        }
    }

    /*
     * @see SyncContentHandler#updateFile(String, InputStream, Date)
     */
    @Override
    public boolean updateFile(String path, InputStream is, Date aLastModified) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "updateFile(path, is, lastModified)", new Object[] {path, is, aLastModified}); 
        }
        File updateFile = resolve(file, path);
        // Same copy as in createFile, but the target comes from a single root-relative path
        // instead of a parent and a name.
        Utils.copyToAndClose(updateFile, is, buffer);
        updateLastModified(aLastModified, updateFile);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "updateFile(path, is, lastModified)"); 
        }
        // As in createFile, the result is true unless an exception was thrown.
        return true;
    }

}
