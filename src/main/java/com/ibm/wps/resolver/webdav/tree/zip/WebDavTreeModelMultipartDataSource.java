package com.ibm.wps.resolver.webdav.tree.zip;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.streams.DefaultDataSourceContentHandler;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.helper.ContextWrapper;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateManagerIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnService;
import com.ibm.wps.resolver.streams.DefaultDataSourceContentHandlerImpl;
import com.ibm.wps.resolver.streams.MimeConstants;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * Data source using a tree model to write a data source as a file system file stream. This can be used
 * by applications which want to turn their model into a file system based on this data source.
 * 
 * @param <T> the model class
 */
public class WebDavTreeModelMultipartDataSource<T> extends AbstractCollectionDataSource<T> implements MultipartDataSource, MimeConstants {

    /**
     * Dependency to other services.
     */
    public interface Dependencies extends AbstractCollectionDataSource.Dependencies, DataSourceContentHandlerOnService.Dependencies {

        /**
         * Return the localized context home.
         * 
         * @return the localized context home
         */
        CorLocalizedContextHome getCorLocalizedContextHome();

        /**
         * Return the poc service home.
         * 
         * @return the poc service home
         */
        CorPocServiceHome getCorPocServiceHome();

        /**
         * Return the stream factory.
         * 
         * @return the stream factory
         */
        StreamFactory getStreamFactory();

    }

    /**
     * Entry visitor setting up stream to entries and writing the entries metadata. The caller of the constructor is
     * responsible to open and close the stream outside this class.
     */
    private final class MultipartVisitor implements AbstractCollectionDataSource.Visitor<T> {

        /**
         * The content handler passed to each data source.
         */
        private final DefaultDataSourceContentHandler handler;

        /**
         * Internal data source passed to the handler.
         */
        private final WebDavTreeModelMultipartDataSource<T>.WebDavDataSource wds = new WebDavDataSource();

        /**
         * Private constructor.
         * 
         * @param aHandler the handler of the stream
         */
        private MultipartVisitor(DefaultDataSourceContentHandler aHandler) {
            assert aHandler != null;
            handler = aHandler;
        }

        /**
         * Pass the entry to the content handler as a new part of the multipart stream.
         * 
         * @param path path of entry
         * @param item the item to visit
         * @param ds the data source referring to the entry file
         * @return always null, the entry is written by the handler
         * @throws IOException on failure in setup of sub data source
         */
        public OutputStream nextEntry(String path, T item, DataSource ds) throws IOException {

            assert item != null;
            assert path != null;

            try {

                // A single wds serves every entry, and reset overwrites its path and data source.
                // The handler must therefore be done with it when dsDataSource returns.
                wds.reset(path, ds);
                // ds is reassigned so the finally disposes the wrapper. The caller's own data
                // source is not disposed here; writeResource disposes it after null is returned.
                ds = (DataSource) ContextWrapper.newWrapper(wds, ds);
                try {
                    handler.dsDataSource(ds);
                }
                finally {
                    // This is in finally, so the wrapper is released even if the handler fails.
                    ds.dispose();
                }
            }
            catch (URISyntaxException ex) {
                // wds.reset can throw URISyntaxException. It is converted because the Visitor
                // contract only allows IOException.
                throw new URISyntaxIOException(ex);
            }

            // The handler has already written the part. Returning null keeps the base class from
            // converting and writing the entry a second time.
            return null;
        }

    }

    /**
     * This data source is used for the sub files composing this multipart stream.
     */
    private final class WebDavDataSource extends DefaultDataSource implements ContentDispositionDataSource, Disposable {

        /**
         * The wrpped content disposition data source to get access to the disposition etc.
         */
        private ContentDispositionDataSource cds;

        /**
         * The wrapped data source providing the data.
         */
        private DataSource ds;

        /**
         * The path of the entry.
         */
        private String path;

        /**
         * This method is called by {@link Disposer} to clean up resources. Resets fields to null.
         */
        @Override
        public void dispose() {
            // Only references are dropped. The wrapped data source belongs to the caller and is
            // not disposed here.
            path = null;
            cds = null;
            ds = null;
            super.dispose();
        }

        /**
         * The inner disposition or attachment.
         * 
         * @return the disposition as defined by the source
         */
        @Override
        public DISPOSITION getDisposition() {
            // This falls back to attachment when the entry has no content-disposition source,
            // including collection entries whose ds is null.
            return (cds != null) ? cds.getDisposition() : DISPOSITION.ATTACHMENT;

        }

        /**
         * File name of sub-item, which is the path of the entry.
         * 
         * @return the file name of the data source
         */
        public String getFileName() {
            // The file name is the full tree path, e.g. "docs/a.txt". Collection entries end with
            // "/".
            return this.path;
        }

        /**
         * Size of the data source.
         * 
         * @return the file size of the data source or -1 if unknown
         */
        public long getFileSize() {
            // The size is known only through a content-disposition source; otherwise it is -1.
            return (cds != null) ? cds.getFileSize() : -1;
        }

        /**
         * Reset dynamic fields of this data source.
         * 
         * @param aPath the fully qualified path
         * @param aDS the data source 
         */
        public void reset(String aPath, DataSource aDS) throws URISyntaxException {

            assert aPath != null;

            path = aPath;
            ds = aDS;
            // cds is recomputed on every reset so no value carries over from the previous entry. A
            // null aDS yields a null cds.
            if (ds instanceof ContentDispositionDataSource) {
                cds = (ContentDispositionDataSource) ds;
            }
            else {
                cds = null;
            }
            setDataSource(ds);
        }

    }

    //-- Constants --------------------------------------

    /**
     * Class name used for logging.
     */
    private static final String LOG_CLASS = WebDavTreeModelMultipartDataSource.class.getName();

    /**
     * Log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    //-- Members --------------------------------------

    /**
     * Debug logging flag.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Service creating corresponding pocService.
     */
    private final CorPocServiceHome corPocServiceHome;

    /**
     * Service creating corresponding local context.
     */
    private final CorLocalizedContextHome corLocalizedContextHome;

    /**
     * Data source content handler service bean to write multipart stream.
     */
    private final DataSourceContentHandlerOnService handler;

    /**
     * Abstract localized context based on the cor specific one.
     */
    private LocalizedContext localizedContext;

    /**
     * Abstract POC service based on the cor specific one.
     */
    private PocService pocService;

    /**
     * Stream factory for service bean and content handler set up.
     */
    private final StreamFactory streamFactory;

    //-- Construction --------------------------------------

    /**
     * Constructor.
     * 
     * @param dependencies the dependencies to other services
     */
    public WebDavTreeModelMultipartDataSource(Dependencies dependencies) {
        // The parent constructor must run first. The converter comes from the same dependencies
        // object.
        super(dependencies);
        streamFactory = dependencies.getStreamFactory();
        corLocalizedContextHome = dependencies.getCorLocalizedContextHome();
        corPocServiceHome = dependencies.getCorPocServiceHome();
        // A single handler is created per instance. It is reset at the start of every write and
        // disposed at its end.
        handler = new DataSourceContentHandlerOnService(dependencies);
    }

    //-- Resource management --------------------------------------

    /**
     * Clean dependent resources (resources not owned by this instance, usually resource loaded from the model plumbing). Called by
     * {@link Disposer} after usage.
     */
    @Override
    public void dispose() {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }

        // The poc service is disposed, while the localized context is only dropped.
        pocService = Disposer.dispose(pocService);
        localizedContext = null;
        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    //-- DefaultDataSource improvements --------------------------------------

    /**
     * Reset this datasource.
     * 
     * Obtains the POC service and the localized context for the request and sets a multipart content type
     * with a fresh boundary.
     * 
     * @param aDataSource the optional data source
     * @param aURI of the data source for further use
     * @param aParams of the data source for further use
     * @param aItem to write
     * @param aModel of the root node
     * @param aCtx request parameter
     * @throws IOException if the content type cannot be built or the services cannot be obtained
     */
    @Override
    public void reset(DataSource aDataSource, URI aURI, Map<String, String[]> aParams, T aItem, WebdavTreeModel<T> aModel, Context aCtx) throws IOException {

        // Unlike the base class, this subclass requires a data source.
        assert aDataSource != null;
        assert corPocServiceHome != null;
        assert corLocalizedContextHome != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            // aCtx.getClass() is only evaluated when logging is on.
            LOGGER.entering(LOG_CLASS, "reset(aDataSource, aURI, aParams, aItem, aModel, aCtx)", new Object[] { aDataSource, aURI, aParams, aItem, aModel, aCtx.getClass() });
        }

        try {

            // Both lookups use the request context and happen before the base state is set. write
            // asserts that both are present.
            pocService = corPocServiceHome.getCorPocService(aCtx);
            localizedContext = corLocalizedContextHome.getLocalizedContext(aCtx);

            assert pocService != null;
            assert localizedContext != null;

            // The base reset runs before the content type is set, so the multipart type set below
            // is the one that stays.
            super.reset(aDataSource, aURI, aParams, aItem, aModel, aCtx);
            ContentType ct = new ContentType("multipart/mixed");
            // Every reset creates a new boundary. The result reads like multipart/mixed;
            // boundary=... and differs per reset.
            ct.setParameter("boundary", streamFactory.createMultipartBoundary(-1));
            setContentType(ct.toString());

        }
        catch (ParseException ex) {
            // Parse and state manager failures are wrapped because reset only declares
            // IOException.
            throw new ParseIOException(ex);
        }
        catch (StateManagerException ex) {
            throw new StateManagerIOException(ex);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aURI, aParams, aItem, aModel, aCtx)");
        }
    }

    //-- MultipartDataSource --------------------------------------

    /**
     * Write the collection set up in {@link #reset(DataSource, URI, Map, Object, WebdavTreeModel, Context)} as a multipart stream.
     * Each entry is passed to the content handler as a part of the stream.
     * 
     * @param out the stream to write to
     * @throws IOException error on writing stream
     * @return the destination stream receiving the entry written
     */
    public MultipartOutputStream write(MultipartOutputStream out) throws IOException {

        assert out != null;
        assert handler != null;
        assert pocService != null;
        assert localizedContext != null;

        // This local flag shadows the field, so the log level is read afresh on each write.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)");
        }

        // The handler is bound to a content handler over this out for this write only. The outer
        // finally disposes it even when the walk fails.
        handler.reset(streamFactory.createMultipartContentHandler(out), pocService, localizedContext);
        try {

            DefaultDataSourceContentHandler dch = new DefaultDataSourceContentHandlerImpl(handler);
            // startDocument comes before the first entry. endDocument runs in finally, so the
            // document is closed even when the walk fails.
            dch.startDocument();
            
            try {
                writeCollection(new MultipartVisitor(dch));
            }
            catch (ModelException e) {
                // ModelException is wrapped to fit the IOException-only signature.
                throw new ModelIOException(e);
            }
            finally {
                dch.endDocument();
            }
        }
        finally {
            handler.dispose();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // out is returned as passed in; it is not closed here.
        return out;
    }

}
