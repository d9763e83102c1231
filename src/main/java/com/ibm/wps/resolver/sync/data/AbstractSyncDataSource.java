package com.ibm.wps.resolver.sync.data;

import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.sync.SyncTargetModel;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>AbstractSyncDataSource</code> provides a partial
 * implementation for a sync {@link DataSource}.
 */
public class AbstractSyncDataSource
extends DefaultDataSource
implements SyncContentHandler, SyncProcessor
{
    
    /**
     * The copyright string.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     * The logging variables.
     */
    private static final String LOG_CLASS = AbstractSyncDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Read once at construction and read again by every reset, so a change of logger level takes
     * effect at the next reset. Subclasses keep their own flag and refresh it the same way.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Set only by trySynchronize, which stores whatever it caught. Only dispose clears it.
     */
    private Throwable exception;
    private InputStream inputStream;
    private String mimeType;
    private final StreamFactory streamFactory;
    private SyncContentHandler syncContentHandler;
    private SyncProcessor syncProcessor;
    private SyncTargetModel syncTargetModel;

    /**
     * Constructs an <code>AbstractSyncDataSource</code> instance:<br>
     * <table border=1><tbody>
     *   <tr>
     *     <td><tt>streamFactory</tt></td>
     *     <td>The {@link StreamFactory}</td>
     *   </tr>
     * </tbody></table>
     * 
     */
    protected AbstractSyncDataSource(Dependencies dependencies) {
        super();
        assert dependencies != null;
        // The stream factory is fixed for the life of the instance. Reset does not replace it.
        streamFactory = dependencies.getStreamFactory();
    }

    /**
     * The content handler callbacks below only forward to the handler given to reset or
     * setContentHandler. Calling one before either fails the assertion when assertions are
     * enabled, and otherwise throws a NullPointerException. Subclasses override them to observe
     * each operation and then call super.
     */
    public boolean createDirectory(String path, String name, Date lastModified) throws IOException {
        assert(syncContentHandler != null);
        return syncContentHandler.createDirectory(path, name, lastModified);
    }

    public boolean createFile(String path, String name, InputStream stream, Date lastModified) throws IOException {
        assert(syncContentHandler != null);
        return syncContentHandler.createFile(path, name, stream, lastModified);
    }

    public boolean deleteDirectory(String path) throws IOException {
        assert(syncContentHandler != null);
        return syncContentHandler.deleteDirectory(path);
    }

    public boolean deleteFile(String path) throws IOException {
        assert(syncContentHandler != null);
        return syncContentHandler.deleteFile(path);
    }

    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // Only references are dropped here. The input stream is not closed, so closing it stays
        // with whoever supplied it.
        syncContentHandler = null;
        syncProcessor = null;
        syncTargetModel = null;
        inputStream = null;
        mimeType = null;
        exception = null;
        super.dispose();
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    public void endDocument() throws IOException {
        assert(syncContentHandler != null);
        syncContentHandler.endDocument();
    }
    
    /**
     * Returns the exception from {@link #trySynchronize()}.
     * @return The caught exception or <code>null</code>.
     * @see #trySynchronize()
     */
    protected Throwable getException() {
        return exception;
    }

    /**
     * Resets the {@link AbstractSyncDataSource} instance.
     * 
     * @param uri The {@link URI}.
     * @param params The parameters.
     * @param aTarget The synchronization target.
     * @param handler The synchronization target handler.
     * @param processor The synchronization processor.
     * @param aInputStream The input stream.
     * @param aMimeType The mime-type.
     * @throws IOException If there is an I/O error.
     */
    public void reset(
        URI uri, 
        Map<String, String[]> params, 
        SyncTargetModel aTarget, 
        SyncContentHandler handler, 
        SyncProcessor processor,
        InputStream aInputStream,
        String aMimeType
    ) throws IOException {
        // Every argument except params must be non-null. Params is handed to setParameters as it
        // is.
        assert uri != null;
        assert aTarget != null;
        assert handler != null;
        assert processor != null;
        assert aInputStream != null;
        assert aMimeType != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(
                LOG_CLASS, 
                "reset(aUri, aParams, aTarget, aHandler, aProcessor, aInputStream, aMimeType)", 
                new Object[] { uri, params, aTarget, handler, processor, aInputStream, aMimeType }
            );
        }
        // Only references are stored. Nothing is read from the stream until a synchronize variant
        // runs.
        inputStream = aInputStream;
        mimeType = aMimeType;
        syncProcessor = processor;
        syncContentHandler = handler;
        syncTargetModel = aTarget;
        setUri(uri);
        setParameters(params);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aUri, aParams, aTarget, aHandler, aProcessor, aInputStream, aMimeType)");
        }
    }

    public void setContentHandler(SyncContentHandler handler) {
        syncContentHandler = handler;
    }
    
    public void startDocument() throws IOException {
        assert(syncContentHandler != null);
        syncContentHandler.startDocument();
    }

    /**
     * Synchronizes with the stored input stream and the stored mime-type.
     * 
     * @return <code>true</code> if successful otherwise <code>false</code>.
     * @throws IOException If and I/O error occurs.
     * @see #synchronize(InputStream, String)
     */
    protected boolean synchronize() throws IOException {
        assert(inputStream != null);
        assert(mimeType != null);
        return synchronize(inputStream, mimeType);
    }

    /**
     * Synchronizes the target model with the source archive input stream.
     * 
     * @param stream The source archive input stream.
     * @return <code>true</code> if successful otherwise <code>false</code>.
     * @throws IOException If an I/O error occurs.
     * @see #synchronize(SyncTargetModel, ArchiveInputStream)
     */
    protected boolean synchronize(ArchiveInputStream stream) throws IOException {
        assert stream != null;
        assert syncTargetModel != null;
        return synchronize(syncTargetModel, stream);
    }

    /**
     * Synchronizes with an input stream and a mime-type.
     * 
     * @param aInputStream The input stream.
     * @param aMimeType The mime-type of the input stream.
     * @return <code>true</code> if successful otherwise <code>false</code>.
     * @throws IOException If an I/O error occurs.
     * @see #synchronize(ArchiveInputStream)
     */
    protected boolean synchronize(InputStream aInputStream, String aMimeType) throws IOException {
        assert aInputStream != null;
        assert aMimeType != null;
        // The mime-type decides how the raw stream is read as an archive.
        final ArchiveInputStream stream = streamFactory.createArchiveInputStream(aInputStream, aMimeType, -1);
        try {
            return synchronize(stream);
        } finally {
            stream.finish();
        }
    }

    /**
     * Synchronizes with a {@link MultipartInputStream}.
     * 
     * @param stream The {@link MultipartInputStream}.
     * @param aMimeType The mime-type.
     * @return <code>true</code> if successful otherwise <code>false</code>.
     * @throws IOException If an I/O error occurs.
     * @see #synchronize(ArchiveInputStream)
     */
    protected boolean synchronize(MultipartInputStream stream, String aMimeType) throws IOException {
        assert stream != null;
        assert aMimeType != null;
        final ArchiveInputStream archiveInputStream = streamFactory.createArchiveInputStream(stream);
        try {
            return synchronize(archiveInputStream);
        } finally {
            archiveInputStream.finish();
        }
    }

    /**
     * Synchronizes the target model with the source archive input stream.
     * 
     * @param target The target model.
     * @param source The source archive input stream.
     * @return <code>true</code> if successful otherwise <code>false</code>.
     * @throws IOException If an I/O error occurs.
     */
    public boolean synchronize(SyncTargetModel target, ArchiveInputStream source) throws IOException {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "synchronize(target, source)", new Object[] { target, source });
        }
        assert syncProcessor != null;
        assert syncContentHandler != null;
        // This instance is registered, not the stored handler, so every operation the processor
        // performs passes through the overridable callbacks above before it reaches the stored
        // handler. The target argument is synchronized, not the stored model.
        syncProcessor.setContentHandler(this);
        final boolean success = syncProcessor.synchronize(target, source);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "synchronize(target, source)", Boolean.valueOf(success));
        }
        return success;    
    }

    /**
     * Tries to synchronize and catches any throwable and returns the status.
     * Any caught throwable will be stored and returned by a call to 
     * {@link #getException()}.
     * @return <code>true</code> if successful otherwise <code>false</code>.
     * @see #getException()
     */
    protected boolean trySynchronize() {
        assert(inputStream != null);
        assert(mimeType != null);
        boolean success = false;
        // Throwable is caught, including errors and runtime exceptions, so any failure becomes a
        // false result and is kept for getException. A false result with no stored exception means
        // the processor itself reported failure.
        try {
            success = synchronize();
        } catch (Throwable e) {
            exception = e;
        }
        return success;
    }

    public boolean updateFile(String path, InputStream stream, Date lastModified) throws IOException {
        assert syncContentHandler != null;
        return syncContentHandler.updateFile(path, stream, lastModified);
    }

    public static interface Dependencies {
        
        /**
         * @return The {@link StreamFactory} instance.
         */
        public StreamFactory getStreamFactory();
    }
    
}
