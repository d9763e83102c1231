package com.ibm.wps.resolver.sync.data;

import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncFactory;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.sync.SyncTargetModel;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * <code>SyncDataSourceFactory</code> creates instances of {@link DataSource}
 * which perform a synchronization.
 */
public class SyncDataSourceFactory
implements Constants
{
    
    /**
     * The copyright string.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The default {@link SyncFactory.SYNC} synchronization mode.
     */
    private static final SyncFactory.SYNC DEFAULT_SYNC = SyncFactory.SYNC.REPLACE;
    
    /**
     * The <code>text/plain</code> <code>mime-type</code>.
     */
    private static final String CONTENT_TYPE_TEXT = "text/plain";

    /*
     * The logging variables.
     */
    private static final String LOG_CLASS = SyncDataSourceFactory.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private final Dependencies dependencies;
    private final SyncFactory syncFactory;
    
    /**
     * Constructs a <code>SyncDataSourceFactory</code> instance.
     * 
     * @param dependencies The {@link Dependencies}.
     */
    public SyncDataSourceFactory(Dependencies dependencies) {
        super();
        assert dependencies != null;
        this.dependencies = dependencies;
        // Resolved once. Every processor this factory creates comes from this SyncFactory.
        this.syncFactory = dependencies.getSyncFactory();
        assert this.syncFactory != null;
    }

    /**
     * Creates a {@link AbstractSyncDataSource} instance according to the 
     * specified parameters.
     * 
     * @param uri The {@link URI}.
     * @param params The parameters.
     * @return The created {@link AbstractSyncDataSource} instance for sure
     * not <code>null</code>.
     * @throws ParseException If an error occurs while parsing the 
     * requested mime-type.
     */
    protected AbstractSyncDataSource createAbstractSyncDataSource(
        URI uri, 
        Map<String, String[]> params
    ) throws ParseException {
        assert uri != null;
        assert params != null;
        AbstractSyncDataSource result = null;
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "createAbstractSyncDataSource(uri, params)", new Object[] { uri, params });
        }

        // The "mime-type" request parameter selects the format of the response. The type of the
        // input stream arrives separately, as the mimeType argument of newSource.
        final String mimeType = MapHelper.getParameter("mime-type", params);
        if (bIsLogging)
        {
            LOGGER.logp
            (
                LOG_LEVEL, 
                LOG_CLASS, 
                "createAbstractSyncDataSource(uri, params)", 
                "Decoded the result mime-type [{0}].",
                mimeType
            );
        }
        // A missing or empty parameter gives the empty source.
        if (StringUtils.isStringNonEmpty(mimeType)) {
            // A malformed value throws a ParseException, which newSource rethrows as a
            // ParseIOException.
            final ContentType contentType = new ContentType(mimeType);
            final String baseType = contentType.getBaseType();
            // Only the base type is compared. A request for "text/plain;charset=ISO-8859-1" still
            // selects the char source, and its output is still declared as UTF-8. Any other base
            // type gives the empty source.
            if (CONTENT_TYPE_TEXT.equals(baseType)) {
                result = createCharSyncDataSource();
            } else {
                result = createEmptySyncDataSource();
            }
        } else {
            result = createEmptySyncDataSource();
        }

        assert result != null;
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "createAbstractSyncDataSource(uri, params)", result.getClass());
        }
        return result;
    }
    
    /**
     * Creates an instance of {@link CharSyncDataSource} with the provided
     * dependencies in the constructor.
     * 
     * @return A {@link CharSyncDataSource} instance for sure not <code>null</code>.
     */
    protected AbstractSyncDataSource createCharSyncDataSource() {
        return new CharSyncDataSource(dependencies);
    }

    /**
     * Creates an instance of {@link EmptySyncDataSource} with the provided
     * dependencies in the constructor.
     * 
     * @return An {@link EmptySyncDataSource} instance for sure not <code>null</code>.
     */
    protected AbstractSyncDataSource createEmptySyncDataSource()
    {
        return new EmptySyncDataSource(dependencies);
    }
    
    /**
     * Returns the synchronization mode matching the specified synchronization
     * mode.  If the specified mode does not match the default synchronization 
     * mode will be returned.
     * 
     * @param syncMode The parameter value indicating the synchronization mode.
     * @return The {@link SyncFactory.SYNC} instance for sure not <code>null</code>.
     */
    protected SyncFactory.SYNC getSyncMode(String syncMode)
    {
        SyncFactory.SYNC result = null;
        // Matching uses exact string equality. Null, an unknown value, or a differently cased
        // value such as "Merge" falls back to REPLACE without an error.
        if ("replace".equals(syncMode))
        {
            result = SyncFactory.SYNC.REPLACE;
        } 
        else if ("merge".equals(syncMode))
        {
            result = SyncFactory.SYNC.MERGE;
        } 
        else if  ("delete".equals(syncMode))
        {
            result = SyncFactory.SYNC.DELETE;
        }
        else if  ("update".equals(syncMode))
        {
            result = SyncFactory.SYNC.UPDATE;
        }
        else
        {
            result = DEFAULT_SYNC;
        }
        assert result != null;
        return result;
    }
    
    /**
     * Returns <code>true</code> if the <code>last-modified</code> tags should
     * be used for synchronization otherwise <code>false</code>.
     * 
     * @param params The URI parameters.
     * @return <code>true</code> if the <code>last-modified</code> tags should
     * be used for synchronization otherwise <code>false</code>.
     */
    protected boolean getUseLastModified(Map<String, String[]> params) {
        // Always false, and params is ignored. Processors never use last-modified tags unless a
        // subclass overrides this.
        return false;
    }

    /**
     * Creates a {@link DataSource} instance for the specified URI, 
     * synchronization mode, parameters, target content model, target 
     * handler and input stream.
     * 
     * @param uri The {@link URI}.
     * @param params The parameters.
     * @param target The {@link SyncTargetModel}.
     * @param handler The target {@link SyncContentHandler}.
     * @param processor The {@link SyncProcessor}.
     * @param inputStream The {@link InputStream}.
     * @param mimeType The mime-type of the specified input stream.
     * @return The result value can not be null.
     * @throws IOException If an I/O error occurs while parsing the parameters.
     */
    public DataSource newSource(
        URI uri, 
        Map<String, String[]> params, 
        SyncTargetModel target, 
        SyncContentHandler handler, 
        SyncProcessor processor, 
        InputStream inputStream, 
        String mimeType
    ) throws IOException {
        DataSource result = null;
        try {
            // The output type is chosen before reset. For an EmptySyncDataSource, reset performs
            // the whole synchronization, so this call can take long, and a synchronization failure
            // is recorded in the status instead of thrown.
            final AbstractSyncDataSource dataSource = createAbstractSyncDataSource(uri, params);
            dataSource.reset(uri, params, target, handler, processor, inputStream, mimeType);
            result = dataSource;
        } catch (ParseException e) {
            throw new ParseIOException(e);
        }
        return result;
    }

    /**
     * Creates a {@link DataSource} instance for the specified URI, 
     * synchronization mode, parameters, target content model, target 
     * handler and input stream.
     * 
     * @param uri The {@link URI}.
     * @param syncMode The synchronization mode.
     * @param params The parameters.
     * @param target The {@link SyncTargetModel}.
     * @param handler The target {@link SyncContentHandler}.
     * @param inputStream The {@link InputStream}.
     * @param mimeType The mime-type of the specified input stream.
     * @return The result value can not be null.
     * @throws IOException If an I/O error occurs while parsing the parameters.
     */
    public DataSource newSource(
        URI uri, 
        String syncMode,
        Map<String, String[]> params, 
        SyncTargetModel target, 
        SyncContentHandler handler, 
        InputStream inputStream, 
        String mimeType
    ) throws IOException {
        // An unrecognised sync mode still yields a processor, using the default REPLACE mode.
        final SyncProcessor processor = newSyncProcessor(syncMode, params);
        return newSource(uri, params, target, handler, processor, inputStream, mimeType);
    }

    /**
     * Creates a {@link SyncProcessor} instance for the specified
     * synchronization mode and the specified parameters.
     * 
     * @param syncMode The synchronization mode.
     * @param params The parameters.
     * @return The {@link SyncProcessor} created by the {@link SyncFactory}.
     * @throws IOException If an I/O error occurs while parsing the parameters. 
     */
    public SyncProcessor newSyncProcessor(String syncMode, Map<String, String[]> params) throws IOException {
        // The use-last-modified flag comes only from getUseLastModified.
        return syncFactory.createSyncProcessor(getSyncMode(syncMode), getUseLastModified(params));
    }
    
    public static interface Dependencies extends AbstractSyncDataSource.Dependencies
    {
        /**
         * @return The {@link SyncFactory} instance.
         */
        public SyncFactory getSyncFactory();
    }
    
}
