/*
 * Walks a directory tree depth-first and presents the files and subdirectories beneath the root as
 * archive entries; the content of a regular file is read from disk only when it is first needed. A
 * stack of per-directory iterators holds the traversal position. getNextEntry advances the top
 * iterator, pushes a new iterator when it meets a directory, and pops iterators that are
 * exhausted. The current file, its relative path and its timestamp live in fields of the outer
 * stream, and one reused entry object reads them, so an entry's values hold only until the next
 * getNextEntry, closeEntry, finish or close.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.utils.Stack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements an archive input stream on a root file in the filesystem, which is traversed recursively to create archive
 * entries.
 * 
 */
public class ArchiveInputStreamOnFileSystem extends ArchiveInputStream {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Holds no state of its own: the accessors read the outer stream's current fields, and the
     * stream methods delegate to the outer stream after checking that an entry is current. The
     * same instance is returned for every entry, so a caller keeping an earlier entry sees the
     * values of the current one.
     */
    private final class FileEntry extends Entry {

        private final void assertOpen() throws IOException {
            // An entry counts as open while the outer stream has a current file; once closeEntry
            // or the next getNextEntry clears it, reads through this entry throw
            // StreamClosedException.
            if (!ArchiveInputStreamOnFileSystem.this.isEntryOpen())
                throw new StreamClosedException(this);
        }

        @Override
        public final int available() throws IOException {
            assertOpen();
            return ArchiveInputStreamOnFileSystem.this.available();
        }

        @Override
        public final void close() throws IOException {
            assertOpen();
            // Clears only the current file, path and timestamp and closes its input; the stack is
            // untouched, so the next getNextEntry continues with the following sibling.
            ArchiveInputStreamOnFileSystem.this.closeEntry();
        }

        @Override
        public final Date getLastModified() {
            return lastModified;
        }

        @Override
        public final String getPath() {
            return path;
        }

        @Override
        public final boolean isDirectory() {
            return bIsDirectory;
        }

        @Override
        public final boolean isOpen() {
            return ArchiveInputStreamOnFileSystem.this.isEntryOpen();
        }

        @Override
        public final void mark(int readlimit) {
            ArchiveInputStreamOnFileSystem.this.mark(readlimit);
        }

        @Override
        public final boolean markSupported() {
            return ArchiveInputStreamOnFileSystem.this.markSupported();
        }

        @Override
        public final int read() throws IOException {
            assertOpen();
            return ArchiveInputStreamOnFileSystem.this.read();
        }

        @Override
        public final int read(byte[] b) throws IOException {
            assertOpen();
            return ArchiveInputStreamOnFileSystem.this.read(b);
        }

        @Override
        public final int read(byte[] b, int off, int len) throws IOException {
            assertOpen();
            return ArchiveInputStreamOnFileSystem.this.read(b, off, len);
        }

        @Override
        public final void reset() throws IOException {
            assertOpen();
            ArchiveInputStreamOnFileSystem.this.reset();
        }

        @Override
        public final long skip(long n) throws IOException {
            assertOpen();
            return ArchiveInputStreamOnFileSystem.this.skip(n);
        }
    }

    /**
     * Iterates one directory's children in the order File.listFiles returns them, which the
     * platform does not specify. It also carries the prefix for the children's paths, which is
     * empty for the root and ends in '/' for subdirectories.
     */
    private static final class FileIterator implements Iterator<File> {

        private final File[] children;
        private int idx;
        private final String name;

        private FileIterator(File file, String name) {
            assert file != null;
            assert file.isDirectory();

            // an unreadable directory yields no children
            File[] files = file.listFiles();
            // The empty array keeps hasNext and next free of null checks; the directory itself is
            // still reported as an entry, and only its contents are left out.
            this.children = files != null ? files : new File[0];
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean hasNext() {
            return idx < children.length;
        }

        public File next() {
            // next does no bounds check of its own; getNextEntry always calls hasNext first.
            return children[idx++];
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    private static final String LOG_CLASS = ArchiveInputStreamOnFileSystem.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsClosed;
    private boolean bIsDirectory;
    /**
     * Evaluated once per instance, so changing the logger level later does not switch tracing on
     * or off for an existing stream.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Reused to build each entry path, so that no new builder is created per entry.
     */
    private final StringBuilder buffer = new StringBuilder();
    private final Entry entry = new FileEntry();
    /**
     * Non-null exactly while an entry is current; isEntryOpen tests this field.
     */
    private File file;
    /**
     * Opened on the first read of the current entry, and null for an entry that has not been read.
     */
    private InputStream is;
    private Date lastModified;
    private String path;
    private final File root;
    /**
     * The top iterator belongs to the directory being listed; an empty stack means the traversal
     * has ended.
     */
    private final Stack<FileIterator> stack = new Stack<FileIterator>();

    /**
     * Constructor.
     * 
     * @param root
     *        The root file to traverse recursively.
     */
    public ArchiveInputStreamOnFileSystem(File root) {
        assert root != null;
        assert root.isDirectory();

        this.root = root;
        // The root's empty prefix gives top-level entries paths such as "a.txt" or "docs/",
        // without a leading slash and without the root's own name.
        this.stack.push(new FileIterator(this.root, ""));
    }

    private final void assertOpen() throws IOException {
        if (bIsClosed)
            throw new StreamClosedException(this);
    }

    @Override
    public int available() throws IOException {
        // Like the read methods, this needs a current entry: getInputStream returns null when no
        // file is current, and for a directory, opening a FileInputStream fails with
        // FileNotFoundException.
        return getInputStream().available();
    }

    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        // Releases the open file before marking the stream closed; a second close finds nothing to
        // release and does not fail.
        internalCloseEntry();
        bIsClosed = true;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    @Override
    public void closeEntry() throws IOException {
        assertOpen();
        internalCloseEntry();
    }

    /**
     * Unlike close, this leaves the stream open and the stack intact, so getNextEntry can still
     * continue the traversal.
     */
    public void finish() throws IOException {
        assertOpen();
        internalCloseEntry();
    }

    private final InputStream getInputStream() throws IOException {
        assertOpen();
        // Opening is deferred so that listing entries without reading them opens no file handles;
        // later reads of the same entry reuse the handle.
        if (is == null) {
            if (file != null)
                is = new FileInputStream(file);
        }
        return is;
    }

    @Override
    public Entry getNextEntry() throws IOException {
        assertOpen();
        // Closing the previous entry first keeps at most one FileInputStream open at a time.
        internalCloseEntry();

        while (!stack.isEmpty()) {
            FileIterator iterator = stack.peek();
            if (iterator.hasNext()) {
                file = iterator.next();
                buffer.setLength(0);
                // For example, for a root holding docs/a.txt, the first call yields "docs/" and
                // pushes an iterator with prefix "docs/", and the next call yields "docs/a.txt";
                // directories therefore come before their contents.
                buffer.append(iterator.getName()).append(file.getName());
                bIsDirectory = file.isDirectory();
                if (bIsDirectory) {
                    buffer.append('/');
                    path = buffer.toString();
                    stack.push(new FileIterator(file, path));
                } else {
                    path = buffer.toString();
                }
                long lastModified = file.lastModified();
                // File.lastModified returns 0 for a missing file or an I/O error, so any
                // non-positive value is reported as having no date.
                if (lastModified > 0)
                    this.lastModified = new Date(lastModified);
                else
                    this.lastModified = null;
                return entry;
            } else {
                // Popping returns to the parent directory's iterator; when the root's iterator is
                // popped, the stack is empty and every later call returns null.
                stack.pop();
            }
        }

        return null;
    }

    private final void internalCloseEntry() throws IOException {
        if (is != null) {
            is.close();
            is = null;
        }
        file = null;
        path = null;
        lastModified = null;
    }

    private final boolean isEntryOpen() {
        return file != null;
    }

    /**
     * Reports whether the stream itself is open, which is separate from whether an entry is
     * current.
     */
    public boolean isOpen() {
        return !bIsClosed;
    }

    @Override
    public int read() throws IOException {
        return getInputStream().read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return getInputStream().read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return getInputStream().read(b, off, len);
    }

    @Override
    public void reset() throws IOException {
        getInputStream().reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return getInputStream().skip(n);
    }
}
