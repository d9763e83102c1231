package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base data sink receiving data for an item of a WebDAV tree model.
 * 
 */
public abstract class AbstractWebdavTreeModelDataSink<T, M extends Modifiable> implements ByteDataSink, DebugParser {
    /**
     * This carries no values, and the constructor ignores it.
     */
    public static interface Parameters {
    }
    
    protected final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private final static String LOG_CLASS = AbstractWebdavTreeModelDataSink.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** 
     * Whether tracing at <code>LOG_LEVEL</code> is enabled.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * This instance contains the model which will be populated with the incoming data.
     */
    private WebdavTreeModelController<T, M> controller = null;
    
    private Context ctx;

    private T item;

    private URI uri;
    
    /**
     * Initializes internal variables necessary to get the job done.
     * @param aParams
     *                    the <code>Parameters</code> instance telling how this
     *                    command should be initialized
     * @throws IOException 
     */
    protected AbstractWebdavTreeModelDataSink(Parameters aParams) throws IOException {
        // All state comes from reset, so getItem, getURI and the controller stay null until it
        // runs.
        super();
    }

    /**
     * Creates the data source to be returned to the user, wrapping the data
     * source of the item together with the given status code.
     *
     * @param aStatusCode
     *                    the <code>int</code> status
     * @param aItem
     *                    the <code>T</code> instance to expose to the user
     *                    as data source
     * @param aController
     *                    the <code>WebdavTreeModelController</code> instance
     * @return the <code>DataSource</code> instance containing the data
     * to send back to the user, or <code>null</code> if none is available
     * @throws IOException if an exception occurred while retrieving the
     * resource provided by the URI
     * @throws URISyntaxException if a problem occurred while building the
     * URI representing the data source 
     * 
     * @precondition aItem != null
     * @precondition aController != null
     */
    protected DataSource createDataSource(int aStatusCode, T aItem, WebdavTreeModelController<T, M> aController) throws IOException, URISyntaxException {
        assert aItem != null;
        assert aController != null;

        // This local flag shadows the field, so the level is checked at call time even if reset
        // never ran.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "createDataSource(aStatusCode, item, model)", new Object[] {Integer.valueOf(aStatusCode), aItem, aController.getClass()}); //$NON-NLS-1$
        
        // When the controller has no data source for the item, this method returns null, and
        // callers must handle that.
        DataSource source = aController.createDataSource(aItem);
        
        DataSource result;
        if (source != null) {
            // This data source is parameterized in order to fill the content type and
            // related.
            WebdavHeadDataSource tmp = new WebdavHeadDataSource();
            
            // Each call builds a new head data source carrying the status code, wrapped around the
            // controller's source.
            tmp.reset(aStatusCode, source);
            
            result = tmp;
            if (bIsLogging)
                LOGGER.logp(
                    LOG_LEVEL, LOG_CLASS, "createDataSource(aStatusCode, item, model)", //$NON-NLS-1$
                    "URI [{0}], params [{1}].",  //$NON-NLS-1$
                    new Object[] {result.getURI(), MapHelper.toString(result.getParameters())});  
        }
        else {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createDataSource(aStatusCode, item, model)", "Unable to find the data source for [{0}].", new Object[] {aItem}); //$NON-NLS-1$ //$NON-NLS-2$
            result = null;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "createDataSource(aStatusCode, item, model)", result); //$NON-NLS-1$

        return result;
    }
    
    /**
     * Detaches the controller so that it is not disposed with this sink.
     * @return the controller
     */
    protected WebdavTreeModelController<T, M> detachWebdavTreeModelController() {
        // Call this at most once per reset. A second call fails the assertion, or returns null
        // when assertions are off. Once detached, the caller owns the controller and dispose no
        // longer disposes it.
        assert controller != null;
        WebdavTreeModelController<T, M> controller = this.controller;
        this.controller = null;
        return controller;
    }

    /**
     * Disposes the controller and clears the state.
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
            DisposableLogger.logDispose();
        }
        
        // The controller is disposed here unless it was detached first.
        controller = Disposer.dispose(controller);
        
        uri = null;
        
        item = null;

        ctx = null;

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
    public XMLReader getDumpReader(Map aMap) {
        return new DebugParserBase(this, aMap) {
            @Override
            public void dump(Object aObj) throws SAXException, IOException {
                dumpObject("uri", AbstractWebdavTreeModelDataSink.this.uri); //$NON-NLS-1$
                
                dumpObject("item", AbstractWebdavTreeModelDataSink.this.item); //$NON-NLS-1$
                
                dumpObject("controller", AbstractWebdavTreeModelDataSink.this.controller); //$NON-NLS-1$
            }
        };
    }
    
    /**
     * @return the item
     */
    protected T getItem() {
        return item;
    }
    
    /**
     * @return the <code>URI</code> of the current item
     */
    public URI getURI() {
        return uri;
    }
    
    /**
     * @return the controller
     */
    protected WebdavTreeModelController<T, M> getWebdavTreeModelController() {
        return controller;
    }

    /**
     * Resets this sink for the item the given URI points to.
     */
    public void reset(URI aUri, WebdavTreeModelController<T, M> aController, Context aCtx) throws IOException {
        assert aUri != null;
        assert aController != null;
        assert aCtx != null;
        
        // The level is read again on every reset, so a reused sink follows level changes.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset(aURI, aController, aCtx)", new Object[] {aUri, aController.getClass(), aCtx.getClass()}); //$NON-NLS-1$
        
        // The item is looked up before any field is assigned, so an IOException leaves the
        // previous state unchanged. The item may be null.
        item = aController.getItem(aUri);
        
        controller = aController;
        
        uri = aUri;
        
        ctx = aCtx;
        
        if (bIsLogging) 
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aURI, aController, aCtx)", "Decoded the item [{0}].", item); //$NON-NLS-1$ //$NON-NLS-2$
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(aURI, aController, aCtx)"); //$NON-NLS-1$
    }

    /**
     * Delegates to Helper#toString(Object).
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }
}
