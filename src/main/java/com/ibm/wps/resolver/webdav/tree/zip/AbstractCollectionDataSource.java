package com.ibm.wps.resolver.webdav.tree.zip;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract data source use internally by data sources to transport collections in a persistent form. This class abstracts the iteration of the
 * collection item in hierarchical order.
 * 
 * @param <T> the model class
 */
public class AbstractCollectionDataSource<T> extends DefaultDataSource implements DebugParser, Constants {

    /**
     * Dependency to other services.
     */
    public interface Dependencies {

        /**
         * Return the data converter.
         * 
         * @return the data converter
         */
        DataConverter getDataConverter();

    }

    /**
     * Visitor visits each node in a collection data sources (invocation order is the order in which the node are visited). The visitor may return
     * an output stream to allow the caller to write a stream to a entry. If the stream is null the generator will dispose the data source it
     * would have passed to the visitor. Stream are closed by the varying stream generators. A null stream need to be returned if no stream has
     * been opened
     * 
     * @param <T> the model class
     */
    public interface Visitor<T> {

        /**
         * This method is invoked for each file of a collection data source. The file order corresponds to the order in which this method is invoked.
         * 
         * @param path is the path of the node unique in the entire tree and using the forward slash as path separator
         * @param node is the node in question
         * @param ds is the data source opened on the node
         * @return a stream ready for writing if the node has data associated
         * @throws IOException if writing fails for some reason
         */
        public OutputStream nextEntry(String path, T node, DataSource ds) throws IOException;

    }

    //-- Constants --------------------------------------

    /**
     * Class name used for logging.
     */
    private static final String LOG_CLASS = AbstractCollectionDataSource.class.getName();

    /**
     * Log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The path separator (a non slash cannot be used here)
     */
    private static final String PATH_SEPARATOR = "/";

    //-- Members --------------------------------------

    /**
     * Debug logging flag.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The data converter.
     */
    private final DataConverter dataConverter;

    /**
     * The data source.
     */
    private DataSource delegate;

    /**
     * The collection to iterate over.
     */
    private T item;

    /**
     * The model of the item.
     */
    private WebdavTreeModel<T> model;

    /**
     * The tree model of the item.
     */
    private TreeModel<T> treeModel;

    //-- Construction --------------------------------------

    /**
     * Constructor.
     * 
     * @param dependencies the dependencies to other services
     */
    protected AbstractCollectionDataSource(Dependencies dependencies) {
        // The converter is fixed at construction. writeAndDispose uses it to turn each entry's
        // data source into bytes.
        dataConverter = dependencies.getDataConverter();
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

        // Only the delegate is disposed. The item and both models are just dropped, since they
        // come from the caller's model.
        delegate = Disposer.dispose(delegate);
        item = null;
        model = null;
        treeModel = null;
        // Fields are cleared before the parent's dispose runs.
        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    //-- Object overloads --------------------------------------

    /**
     * Return a object that has more details when being dumped as xml.
     * 
     * @param attributes attributes passed (optionally decorating the view)
     * @return the view
     */
    public XMLReader getDumpReader(Map attributes) {
        // The anonymous reader reads the fields when dump runs, not when the reader is created. A
        // reader obtained before reset therefore shows the values current at dump time.
        return new DebugParserBase(this, attributes) {
            public void dump(Object context) throws SAXException, IOException {
                dumpObject("item", item);
                dumpObject("model", model);
                dumpObject("delegate", delegate);
            }
        };
    }

    /**
     * Init properties from a data source.
     * 
     * @param ds the data source
     */
    protected void initFromDataSource(DataSource ds) {

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "initFromDataSource(ds)", new Object[] { ds });
        }

        // A null data source is allowed. Last-modified, created and expiry are then left as they
        // were.
        boolean ok = (ds != null);
        if (ok) {

            setLastMod(ds.getLastModified());
            setCreated(ds.getCreated());
            setExpires(ds.getExpiration());

        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "initFromDataSource(ds)");
        }
    }

    /**
     * Reset this instance with the passed item and model.
     * 
     * @param aDataSource the optional data source
     * @param aURI of the data source for further use
     * @param aParams of the data source for further use
     * @param aItem to write
     * @param aModel of the root node
     * @param aCtx request parameter
     * @throw IOException if the item cannot be opened
     */
    public void reset(DataSource aDataSource, URI aURI, Map<String, String[]> aParams, T aItem, WebdavTreeModel<T> aModel, Context aCtx) throws IOException {

        // These asserts only run with assertions enabled. aDataSource is not checked here because
        // it is optional in this class.
        assert aURI != null;
        assert aParams != null;
        assert aItem != null;
        assert aModel != null;
        assert aCtx != null;

        // The logging flag is re-read on each reset, so a reused instance picks up a log level
        // changed since construction.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aDataSource, aURI, aParams, aItem, aModel, aCtx)", new Object[] { aDataSource, aURI, aParams, aItem, aModel, aCtx.getClass() });
        }

        // save parameter

        setUri(aURI);
        setParameters(aParams);

        // save delegate,item,model

        delegate = aDataSource;
        // The item and models are held by reference only. dispose drops them without disposing
        // them.
        item = aItem;
        model = aModel;
        // The tree model answers child iteration. The webdav model answers names, collection
        // checks and data sources.
        treeModel = model.getTreeModel();
        assert treeModel != null;

        // initialise model from data source

        initFromDataSource(delegate);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aURI, aParams, aItem, aModel, aCtx)");
        }
    }

    /**
     * Return the data source serialized in a debug string.
     * 
     * @return the dump of this astract data source
     */
    @Override
    public String toString() {
        return Helper.toDebugString(this);
    }

    /**
     * Write a data source and ensure that the data source is always disposed on return.
     * 
     * @param out the target to write too
     * @param ds the data source the stream should be written too
     * @throw IOException on failure in writing
     */
    private void writeAndDispose(OutputStream out, DataSource ds) throws IOException {

        assert out != null;
        assert ds != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeAndDispose(out, ds)", new Object[] { ds.getClass() });
        }

        // convert to stream

        ByteDataSource bds = dataConverter.convert(ds);
        // A null conversion means nothing is written to out. The entry the visitor opened stays
        // empty, and ds is disposed here instead.
        if (bds != null) {
            try {
                bds.write(out);
            }
            finally {
                // This is in finally, so bds is released even when writing fails.
                bds.dispose();
            }
        }
        else {
            ds.dispose();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeAndDispose(out, ds)");
        }
    }

    //-- Write content --------------------------------------

    /**
     * Generate a collection data source 
     * 
     * @param visitor the content visitor
     * @throw IOException on failure in writing
     * @throw ModelException on failure in model access
     */
    protected void writeCollection(Visitor<T> visitor) throws IOException, ModelException {
        // The root starts with an empty path, so its children get bare names like "a.txt" or
        // "docs/". The root item itself is never passed to the visitor.
        writeCollection(visitor, "", item);
    }

    /**
     * Write content of item to the visitor (recursive).
     * 
     * @param visitor the content visitor
     * @param path the entry path within collection
     * @param aItem the collection to write
     * @throw IOException on failure in writing
     * @throw ModelException on failure in model access
     */
    private void writeCollection(Visitor<T> visitor, String path, T aItem) throws IOException, ModelException {

        assert visitor != null;
        assert aItem != null;
        assert path != null;
        assert model != null;
        // The recursion only descends into collections. Plain resources go through writeResource.
        assert model.isCollection(aItem);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out, path, item)", new Object[] { path, aItem });
        }

        // hasChildren is checked first. An empty collection adds nothing beyond its own directory
        // entry, which its parent emitted.
        if (treeModel.hasChildren(aItem)) {
            for (Iterator i = treeModel.getChildren(aItem); i.hasNext();) {

                Object child = i.next();

                assert child != null;
                // The iterator is raw, so each child is cast to T unchecked.
                String childName = model.getName((T) child);
                assert childName != null;
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Child [{0}].", childName);
                }

                // Paths are built by concatenation. For example, path "docs/" and child "a.txt"
                // give "docs/a.txt".
                String childPath = path + childName;
                if (model.isCollection((T) child)) {
                    // Collection paths end in the separator. Example: "docs/" for the directory
                    // entry, then "docs/a.txt" for its children.
                    String subPath = childPath + PATH_SEPARATOR;
                    // The directory entry is emitted before recursing, so a parent always precedes
                    // its children. Any stream returned for a collection is ignored, and no data
                    // source is passed.
                    visitor.nextEntry(subPath, (T) child, null);
                    writeCollection(visitor, subPath, (T) child);

                }
                else {
                    writeResource(visitor, childPath, (T) child);
                }
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out, path, item)");
        }
    }

    /**
     * Write a resource to the visitor.
     * 
     * @param visitor the content visitor
     * @param path the entry path within collection
     * @param aItem the resource to write
     * @throw IOException on failure in writing
     */
    private void writeResource(Visitor<T> visitor, String path, T aItem) throws IOException {

        assert visitor != null;
        assert aItem != null;
        assert path != null;
        assert model != null;
        assert !model.isCollection(aItem);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeResource(out, path, item)", new Object[] { path, aItem.getClass() });
        }

        // The model may return no data source for a resource.
        DataSource ds = model.createDataSource(aItem);
        if (ds != null) {
            OutputStream out = visitor.nextEntry(path, aItem, ds);
            // A null stream means the visitor has already consumed the entry. No writer takes ds,
            // so it is disposed here.
            if (out != null) {
                writeAndDispose(out, ds);
            }
            else {
                ds.dispose();
            }
        }
        else {
            // A resource without a data source still gets an entry, with a null ds.
            visitor.nextEntry(path, aItem, null);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeResource(out, path, item)");
        }
    }

}
