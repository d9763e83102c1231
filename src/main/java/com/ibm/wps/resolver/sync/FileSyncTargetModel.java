/*
 * Presents a directory tree to the synchronizer as a model that lists the direct children of a
 * root-relative path. getChildren builds a FileIterator, which takes the directory listing once.
 * On each next, the iterator loads the next child's name, directory flag and modification date
 * into itself and returns itself as the entry. Callers must therefore read an entry before
 * advancing, because the next call overwrites it.
 */
package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.sync.SyncTargetModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Java file target model. The iterator returned by {@link #getChildren(String)} is not synchronized.
 */
public class FileSyncTargetModel implements SyncTargetModel {

    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";

    /*
     * Unmodifiable iterator over target model entries that also describes the current entry.
     */
    private static final class FileIterator implements Iterator<Entry>, SyncTargetModel.Entry {

        private boolean               bIsDirectory;
        /**
         * Snapshot taken at construction, so later changes to the directory are not seen.
         */
        private final File[]lChildren;
        /**
         * Null until the first next, so getName must only be called after next.
         */
        private File          lFile;
        private int                   idx;
        private Date                  lastModified;

        private FileIterator(File aFile) {
            assert aFile != null;
            File[] children = aFile.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read; that case
            // becomes an empty iteration.
            lChildren = children != null ? children : new File[0];
        }

        @Override
        public Date getLastModified() {
            return lastModified;
        }

        @Override
        public String getName() {
            return lFile.getName();
        }

        @Override
        public boolean hasNext() {
            return idx < lChildren.length;
        }

        @Override
        public boolean isDirectory() {
            return bIsDirectory;
        }

        /*
         * @see java.util.Iterator#next()
         */
        @Override
        public Entry next() {
            assert idx >= 0;
            assert idx < lChildren.length;      
            lFile = lChildren[idx++];
            assert lFile != null;
            long lastModified = lFile.lastModified();
            // A value of 0 means the file is gone or its time is unknown; it is reported as a null
            // date rather than as the epoch.
            if (lastModified > 0) {
                this.lastModified = new Date(lastModified);
            } else {
                this.lastModified = null;
            }
            bIsDirectory = lFile.isDirectory();
            // Returning this rather than a new object makes every entry from one iterator the same
            // instance.
            return this;
        }

        /*
         * @see java.util.Iterator#remove()
         */
        @Override
        public void remove() {
            // The listing is read-only.
            throw new UnsupportedOperationException();
        }

    }

    // Logging
    private final static String LOG_CLASS = FileSyncTargetModel.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
    // Status
    private boolean bIsLogging;

    // Class members
    private final File root;

    /**
     * Initialize instance.
     * @param aRoot the root directory or file for which resources will be synchronized.
     */
    public FileSyncTargetModel(File aRoot) {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        assert aRoot != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "FileSyncTargetModel(aRoot)", new Object[] {aRoot});
        }
        root = aRoot;
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "FileSyncTargetModel(aRoot)");
        }
    }

    /*
     * @see com.ibm.portal.resolver.sync.SyncTargetModel#getChildren(java.lang.String)
     */
    @Override
    public Iterator<Entry> getChildren(String name) throws IOException {
        assert name != null;
        // The empty string selects the root itself; any other name is taken relative to the root,
        // so "a/b" lists root/a/b.
        File file = "".equals(name) ? root : new File(root, name);
        return new FileIterator(file);
    }

}
