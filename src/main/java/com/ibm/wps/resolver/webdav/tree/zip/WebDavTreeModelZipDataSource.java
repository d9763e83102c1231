package com.ibm.wps.resolver.webdav.tree.zip;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Data source using a tree model to write a data source as a file system file stream. This can be used
 * by applications which want to turn their model into a file system based on this data source. This
 * implementation uses a zip stream to write the data of the tree model.
 * 
 * @param <T> the model class
 */
public class WebDavTreeModelZipDataSource<T> extends AbstractCollectionDataSource<T> implements ByteDataSource, ContentDispositionDataSource {

    /**
     * Dependency to other services.
     */
    public interface Dependencies extends AbstractCollectionDataSource.Dependencies {

        /**
         * Return the localized context home.
         * 
         * @return the localized context home
         */
        CorLocalizedContextHome getCorLocalizedContextHome();

    }

    /**
     * Entry visitor opening a zip entry for each item, with the entry name, optional comment and time stamp.
     */
    private final class ZipVisitor implements AbstractCollectionDataSource.Visitor<T> {

        /**
         * The output stream.
         */
        private final ZipOutputStream zout;

        /**
         * Private constructor.
         * 
         * @param aZout the output stream backing the stream of instance created by ths method
         */
        private ZipVisitor(ZipOutputStream aZout) {
            // Every entry shares this one zip stream, and nextEntry returns it for all of them.
            zout = aZout;
        }

        /**
         * Open a new zip stream.
         * 
         * @param path path of entry
         * @param item the item to visit
         * @param ds the data source referring to the entry file
         * @return the new stream
         * @throws IOException on failure of opening the zip entry
         */
        public OutputStream nextEntry(String path, T item, DataSource ds) throws IOException {

            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "nextEntry(path, item, ds)", new Object[] { path, item, ds });
            }

            // Entry names are the tree paths. Names ending in "/" make ZipEntry report a
            // directory.
            ZipEntry entry = new ZipEntry(path);

            // add optional comment to entry

            if (locContext != null) {
                Localized loc = model.getLocalized(item);
                if (loc != null) {
                    String desc = locContext.getDescription(loc);
                    if (StringUtils.isStringNonEmpty(desc)) {
                        entry.setComment(desc);
                    }
                    else if (StringUtils.isStringNonEmpty(locContext.getTitle(loc))) {
                        entry.setComment(locContext.getTitle(loc));
                    }
                }
            }

            // add time stamp of entry

            if (ds != null) {
                Date ts = ds.getLastModified();
                if (ts != null) {
                    entry.setTime(ts.getTime());
                }
            }

            // start the zip entry

            zout.putNextEntry(entry);

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "nextEntry(path, item, ds)");
            }

            // putNextEntry closes the previous entry. The returned stream therefore writes into
            // the entry just opened.
            return zout;
        }

    }

    //-- Constants --------------------------------------

    /**
     * Class name used for logging.
     */
    private static final String LOG_CLASS = WebDavTreeModelZipDataSource.class.getName();

    /**
     * Log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Extension of ZIP files.
     */
    private static final String ZIP_EXTENSION = ".zip";

    //-- Members --------------------------------------

    /**
     * Debug logging flag.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The file name of this item.
     */
    private String fileName;

    /**
     * The localized context used to retrieve (possibly) long descriptions of files (comments of ZipEntry instances).
     */
    private LocalizedContext locContext;

    /**
     * The localized context home used to obtain the localized context.
     */
    private final CorLocalizedContextHome locHome;

    /**
     * The model of the tree.
     */
    private WebdavTreeModel<T> model;

    //-- Construction --------------------------------------

    /**
     * Constructor.
     * 
     * @param dependencies the dependencies to other services
     */
    public WebDavTreeModelZipDataSource(Dependencies dependencies) {
        // The base constructor takes the data converter; only the localized context home is kept
        // here.
        super(dependencies);
        locHome = dependencies.getCorLocalizedContextHome();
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

        // The localized context is only dropped, not disposed.
        locContext = null;
        fileName = null;
        model = null;
        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    //-- DefaultDataSource improvements --------------------------------------

    /**
     * This method delivers information about the anticipated disposition.
     * This kind of data source always is an attachment.
     * 
     * @return the disposition of the data
     */
    @Override
    public DISPOSITION getDisposition() {
        return DISPOSITION.ATTACHMENT;
    }

    /**
     * Each item has its file name (or virtual file name).
     * 
     * @return the file name of the data source
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * For dynamic data there is no way to know the size upfront.
     * 
     * @return the unknown file size
     */
    public long getFileSize() {
        return -1;
    }

    /**
     * Reset this datasource.
     * 
     * Sets the zip content type, obtains the localized context if available and derives the file name
     * from the name of the item.
     * 
     * @param aDataSource the optional data source
     * @param aURI of the data source for further use
     * @param aParams of the data source for further use
     * @param aItem to write
     * @param aModel of the root node
     * @param aCtx request parameter
     * @throw IOException if the item cannot be opened
     */
    @Override
    public void reset(DataSource aDataSource, URI aURI, Map<String, String[]> aParams, T aItem, WebdavTreeModel<T> aModel, Context aCtx) throws IOException {

        // The base reset asserts its arguments. aCtx.getClass() is evaluated only when logging is
        // on.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aDataSource, aURI, aParams, aItem, aModel, aCtx)", new Object[] { aDataSource, aURI, aParams, aItem, aModel, aCtx.getClass() });
        }

        // initialise this data source.

        super.reset(aDataSource, aURI, aParams, aItem, aModel, aCtx);
        // This is set after the base reset, so this content type is final.
        setContentType("application/zip");

        // initialise context

        if (locHome != null) {
            locContext = locHome.getLocalizedContext(aCtx);
        }

        // initialise model together with name

        model = aModel;
        // The name derives from the root item. For example, an item named "reports" yields
        // "reports.zip".
        fileName = model.getName(aItem) + ZIP_EXTENSION;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aURI, aParams, aItem, aModel, aCtx)");
        }
    }

    /**
     * Write the data source to the passed output stream. This method fulfills the responsibility of a byte data source.
     * The item passed in the reset method is iterated and written as a zip stream.
     * 
     * @param out target stream to be written
     * @return the destination stream written
     * @throw IOException on failure
     */
    public OutputStream write(OutputStream out) throws IOException {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)");
        }

        // The zip stream wraps the caller's stream, which the caller still owns.
        ZipOutputStream zout = new ZipOutputStream(out);
        try {
            writeCollection(new ZipVisitor(zout));
        }
        catch (ModelException e) {
            // ModelException is wrapped to fit the IOException-only signature.
            throw new ModelIOException(e);
        }
        finally {
            // finish writes the zip directory without closing out. It runs in finally, so even a
            // partial archive is terminated.
            zout.finish();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // The caller's stream is returned, not the zip wrapper.
        return out;
    }

}
