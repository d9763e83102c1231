/*
 * Collects log output as separate files under a private temporary directory and, on close, packs
 * them into one zip at the target file, deleting the temporary tree as it goes. Streams opened
 * through newStream are kept in a map keyed by their file, so getStream can return them later and
 * close can close them all before compression starts. newFolder returns an inner view that
 * prefixes entry names with a folder path and calls back into this instance, so every view shares
 * one temporary directory and one stream map. The zip exists only after close; once closed,
 * further close or dispose calls do nothing.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.util.FileUtils;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Logs to a target file, by copying all the output into a temporary directory.
 * On close, zips all the temporary entries into the specified file.
 * 
 */
public class ExternalLogFile implements Closeable, Disposable, LogFile, DebugParser {
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * LogFile view rooted at a relative folder: each entry name gets the folder prefix and is
     * handed to the outer instance's internal methods, so its streams live in the same directory
     * and map as the outer ones.
     */
    private final class LogFileOnFolder implements LogFile {
        private final String root;
        
        private LogFileOnFolder(final String aRoot) {
            super();
            // The separator is appended once here, so on a Unix-like system root "x" and entry
            // "a.log" combine to "x/a.log"; a newFolder("y") on this view yields a view rooted at
            // "x/y".
            root = aRoot + File.separator;
        }
        private String combine(String entry) {
            return root + entry;
        }
        
        /**
         * The view owns no streams; the outer instance closes them in close.
         */
        public void dispose() {
            // do nothing
        }

        public OutputStream getStream(String entry) throws IOException {
            return internalGetStream(combine(entry));
        }

                
        public boolean isLogging() {
            // Delegates to the outer instance, which always reports true.
            return ExternalLogFile.this.isLogging();
        }

        public LogFile newFolder(String entry) throws IOException {
            return internalNewFolder(combine(entry));
        }

        public OutputStream newStream(String entry) throws IOException {
            return internalNewStream(combine(entry));
        }
    }
    
    private static final String LOG_CLASS = ExternalLogFile.class.getName();
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** the level at which the method entry/exit are logged */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /**
     * One copy buffer shared by every compressFile call on this instance; each read fills at most
     * 1024 bytes.
     */
    private final byte[] buffer = new byte[1024];
    
    /**
     * Maps each file under the temporary directory to its open buffered stream; filled by
     * internalNewStream, read by internalGetStream, closed and cleared by close. A second
     * newStream for the same path replaces the entry, so the map holds only the latest stream per
     * file.
     */
    private final Map<File, OutputStream> streams = Collections.newHashMap();
    
    private final File targetFile;
    
    /**
     * Non-null from construction until close; close sets it to null to mark the instance as
     * closed.
     */
    private File tempDirectory;
    /**
     * Ant file utilities, used only to turn a file into a path relative to the temporary root.
     */
    private final FileUtils utils = FileUtils.newFileUtils();
    
    public ExternalLogFile(File aDstFile) throws IOException {
        super();
        
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
            LOGGER.entering(LOG_CLASS, "ExternalLogFile(aDstFile)", new Object[] {aDstFile});
        
        final boolean infoLoggable = LOGGER.isLoggable(Level.INFO);
        if (infoLoggable)
            LOGGER.log(Level.INFO, "logging to external file [{0}].", aDstFile);
        
        targetFile = aDstFile;
        // Created eagerly, so a failure to make the temporary directory surfaces as an IOException
        // from the constructor.
        tempDirectory = createTempDirectory();
        
        if (loggable)
            LOGGER.exiting(LOG_CLASS, "ExternalLogFile(aDstFile)");
    }
    
    
    public void close() throws IOException {
        // log
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        
        // The null check makes every close after the first a no-op, which also covers dispose
        // calling close.
        if (tempDirectory != null) {
            IOException closeError = null;
            // Every stream is closed even when one fails; only the first IOException is kept and
            // thrown after the zip is written, so one bad stream does not lose the others' output.
            for (Iterator iterator = streams.values().iterator(); iterator.hasNext();) {
                try {
                    ((OutputStream)iterator.next()).close();
                }
                catch (IOException e) {
                    if (closeError == null)
                        closeError = e;
                }
            }
            streams.clear();
            
            // Writes the zip and deletes the files; the result tells only whether the temporary
            // directory itself could be removed.
            final boolean deleted = compressFiles(targetFile, tempDirectory);
            if (loggable && !deleted)
                LOGGER.log(LOG_LEVEL, "Could not delete the directory [{0}].", new Object[]{tempDirectory});
            
            // Cleared before the saved error is thrown, so a caller retrying close does not
            // compress a second time.
            tempDirectory = null;
            if (closeError != null)
                throw closeError;
        }

        if (loggable)
            LOGGER.exiting(LOG_CLASS, "close()");
    }
    
    private void compressFile(final ZipOutputStream out, final File root, File file) throws IOException {
        // trim the name of the file
        final String entryPath = utils.removeLeadingPath(root, file).replace(File.separatorChar, '/');
	    
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
            LOGGER.entering(LOG_CLASS, "compressFile(out, root, file)", new Object[] {entryPath});
	    
        ZipEntry entry = new ZipEntry(entryPath);
        // Size and timestamp are taken from the file on disk, so the archive keeps each log's
        // modification time.
        entry.setSize(file.length());
        entry.setTime(file.lastModified());

        out.putNextEntry(entry);
        // copy ...
        InputStream inputStream = new FileInputStream(file);
        try {
            // read returns -1 at end of file; each loop pass copies one chunk of up to buffer
            // length bytes.
            for (int i = inputStream.read(buffer); 0 <= i; i = inputStream.read(buffer))
                out.write(buffer, 0, i);
        } finally {
            // Closes the input even when writing to the zip fails.
            Disposer.finallyClose(inputStream);
        }
        out.closeEntry();
    
        if (loggable)
            LOGGER.exiting(LOG_CLASS, "compressFile(out, root, file)");
	}
    
    private boolean compressFiles(final File aDst, final File aSrc) throws IOException {
    
        // Opening the FileOutputStream creates or truncates the target file before any entry is
        // written.
        final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(aDst));
    
        try {
            compressFiles(out, aSrc);
        } finally {
            // Closing writes the zip's central directory; in finally so the target is closed even
            // when an entry fails.
            out.close();
        }
        
        // File.delete removes a directory only when it is empty, so this is true only if every
        // child was deleted first.
        return aSrc.delete();
    }
    
    private boolean compressFiles(final ZipOutputStream out, final File root) throws IOException {
        return compressFiles(out, root, root.listFiles());
    }
	
	/**
	 * Walks the files depth-first: directories recurse with the same root so entry names stay
	 * relative to the top, plain files become zip entries. Each file or directory is deleted after
	 * it is processed, which lets a directory's delete succeed once its children are gone; the
	 * result is the AND of the deletions at this level.
	 */
	private boolean compressFiles(final ZipOutputStream out, final File root, final File[] files) throws IOException {
	    
	    boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	    if (loggable)
	        LOGGER.entering(LOG_CLASS, "compressFiles(out, root, files)", new Object[]{root, Arrays.toString(files)});
	    
        boolean deletedAllFiles = true;
        
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                compressFiles(out, root, file.listFiles());
            }
            else {
                compressFile(out, root, file);
            }
            
            // delete the file
            final boolean deleted = file.delete();
            // The AND keeps the loop going after a failed delete while still reporting it.
            deletedAllFiles &= deleted;
	        if (loggable && !deleted) {
                LOGGER.log(LOG_LEVEL, "Could not delete the file [{0}].", new Object[]{file});
            }
        }
        
        if (loggable)
            LOGGER.exiting(LOG_CLASS, "compressFiles(out, root, files)", deletedAllFiles);
	    
	    return deletedAllFiles;
	}
    
    private File createTempDirectory() throws IOException {
        // createTempFile reserves a unique name in the system temporary directory, with the class
        // name as prefix and ".dir" as suffix.
        final File tempFile = File.createTempFile(ExternalLogFile.class.getName(), ".dir");
        // Deleting the placeholder and creating a directory at the same path turns the reserved
        // unique name into a directory.
        tempFile.delete();
        tempFile.mkdir();
        
        return tempFile;
    }
    
    public void dispose() {
        try {
            // An IOException from close is logged at SEVERE instead of being thrown, since dispose
            // declares no exceptions.
            close();
        }
        catch (IOException e) {
            LOGGER.log(Level.SEVERE, "error closing the file", e);
        }
    }
    
    /**
     * Debug dump exposing the target file, the temporary directory and the open streams.
     */
    public XMLReader getDumpReader(Map state) {
        return new DebugParserBase(this, state) {
            public void dump(Object aCurrDumpedObj) throws SAXException, IOException {
                dumpObject("targetFile", ExternalLogFile.this.targetFile);
                dumpObject("tempDir", ExternalLogFile.this.tempDirectory);
                dumpObject("streams", ExternalLogFile.this.streams);
            }
        };
    }
    
    public OutputStream getStream(String aPath) throws IOException {
        return internalGetStream(aPath);
    }
    
    private final OutputStream internalGetStream(String aPath) {
        // Builds the key the same way as internalNewStream so File.equals matches; a path for
        // which no stream was opened yields null.
        return streams.get(new File(tempDirectory, aPath));
    }
    
	/**
	 * Nothing is created on disk here; directories appear only when a stream is opened beneath
	 * them.
	 */
	private final LogFile internalNewFolder(String aPath) {
	    return new LogFileOnFolder(aPath);
	}
    
    private final OutputStream internalNewStream(String aPath) throws FileNotFoundException {
        final File file = new File(tempDirectory, aPath);
        // Parent directories are created so entries under newFolder views can be written; if that
        // fails, FileOutputStream throws FileNotFoundException.
        file.getParentFile().mkdirs();
        
        // Output is buffered, so it reaches disk only when flushed or when close closes the stream
        // before zipping.
        final OutputStream result = new BufferedOutputStream(new FileOutputStream(file));
        streams.put(file, result);
        return result;
    }
    
    public boolean isLogging() {
        // Always true.
        return true;
    }
	
	public LogFile newFolder(String aPath) throws IOException {
	    return internalNewFolder(aPath);
	}
    
    public OutputStream newStream(String aPath) throws FileNotFoundException {
        return internalNewStream(aPath);
    }
    
    public String toString() {
        return Helper.toString(this);
    }
}
