package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.URLUTF8PathEncoder;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base state for WebDAV commands on a tree model. reset binds the URI, item, model and context,
 * and dispose drops them, so one instance can be reset again after dispose. isValid is true only
 * between a reset that found an item and the next dispose.
 */
public class AbstractWebdavTreeModelCommand<T> implements DebugParser, Disposable, WebdavCommand {
    protected final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public static interface Parameters {
        public CorLocalizedContextHome getCorLocalizedContextHome();
    }
    
    /**
     * One shared path encoder. append writes every resource name through it.
     */
    private static final UrlEncoder ENCODER = URLUTF8PathEncoder.SINGLETON;
    
    private final static String LOG_CLASS = AbstractWebdavTreeModelCommand.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS); 
    
    private static final String SLASH_STRG = "/"; //$NON-NLS-1$
    
    /** 
     * Whether tracing at <code>LOG_LEVEL</code> is enabled.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private Context ctx = null;
    private T item = null;
    private LocalizedContext locCtx;
    /**
     * This is the only field set once and never cleared by dispose. It may be null, and then reset
     * leaves locCtx as it is, which is null after construction or dispose.
     */
    private final CorLocalizedContextHome locCtxHome;
    private WebdavTreeModel<T> model = null;
    private String prefix = null;
    private URI uri = null;
    
    /**
     * Initializes internal variables necessary to get the job done.
     */
    public AbstractWebdavTreeModelCommand(Parameters aParams) {
        super();
        locCtxHome = aParams.getCorLocalizedContextHome();
    }
    
    /** Appends the encoded name of the resource to the URI.
     * 
     * @param aOut
     *                   the <code>CharWriter</code> to append the name of
     *                   the resource to
     * @param aName
     *                   the non empty <code>String</code> instance
     *                   representing the name of the resource
     * @param aIsCollection
     *                   <code>true</code> if the resource is a collection,
     *                   <code>false</code> otherwise
     * @return the <code>CharWriter</code> to append the name of
     * the resource to
     * @throws IOException 
     * 
     * @precondition aOut != null
     * @precondition StringUtils.isStringNonEmpty(aName)
     */
    protected CharWriter append(CharWriter aOut, String aName, boolean aIsCollection) throws IOException {
        assert aOut != null;
        assert StringUtils.isStringNonEmpty(aName);
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getURI(out, name, isCollection)", new Object[] { aOut, aName, Boolean.valueOf(aIsCollection)}); //$NON-NLS-1$
        
        // Properly encode the resource's name
        ENCODER.write(aOut, aName, 0, aName.length());
        
        // The slash is written after the encoded name, not through the encoder, so it stays a
        // separator. For example, the collection "docs" is appended as "docs/".
        if (aIsCollection) {
            aOut.write(SLASH_STRG);
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getURI(out, name, isCollection)", aOut); //$NON-NLS-1$

        return aOut;
    }
    
    /**
     * Computes the prefix describing the number of steps that should be done
     * to navigate from the current resource to the location of root.
     * 
     * @param aUri
     *                  the <code>URI</code> instance describing the actual
     *                  resource
     * @return the computed prefix describing the number of steps that should be 
     * done to navigate from the current resource to the root
     * @precondition aUri != null
     */
    private String getPrefix(URI aUri) {
        assert aUri != null;

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getPrefix(uri)", new Object[] {aUri}); //$NON-NLS-1$
        
        // Only the scheme-specific part is tested, so for "dav:fs/a/" the check runs on "fs/a/"
        // and any fragment is ignored.
        String path = aUri.getSchemeSpecificPart();
        assert path != null;
        
        String result;
        // Seems like a folder, generate some '../'
        if (path.endsWith(SLASH_STRG)) {
            // A trailing slash marks a collection. The result is always either "../" or the empty
            // string, whatever the depth of the path.
            result = "../"; //$NON-NLS-1$
            
        // looks like a resource. Prefix will be empty
        } else {
            result = ""; //$NON-NLS-1$
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getPrefix(uri)", result);         //$NON-NLS-1$

        return result;
    }

    /**
     * @return the <code>URI</code> of the current resource
     */
    public URI getURI() {
        return uri;
    }

    
    /**
     * Returns <code>locCtx</code> field. 
     * @return the Localized Context 
     */
    protected LocalizedContext getLocalizedContext() {
        return locCtx;
    }

    /**
     * @return the computed prefix describing the number of steps that should be 
     * done to navigate from the current resource to the root
     */
    protected String getPrefix() {
        return prefix;
    }

    /**
     * @return the item
     */
    protected T getItem() {
        return item;
    }

    /**
     * @return the model
     */
    protected WebdavTreeModel<T> getWebdavTreeModel() {
        return model;
    }

    /**
     * prefix and locCtx are not part of the check. A public reset on a URI the model has no item
     * for leaves item null, so this returns false.
     */
    public boolean isValid() {
        return 
            uri != null 
            && item != null 
            && model != null 
            && ctx != null;
    }
    
    /**
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
            DisposableLogger.logDispose();
        }
        
        // uri is kept, but isValid returns false afterwards because item is cleared.
        item = null;

        ctx = null;
        
        prefix = null;

        locCtx = null;
        
        // The model passed to reset is owned by this command. It is disposed here, and the field
        // takes the value Disposer returns.
        model = Disposer.dispose(model);
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aMap) {
        // ctx and locCtx are not dumped, only the four fields below.
        return new DebugParserBase(this, aMap) {
            @Override
            public void dump(Object aObj) throws SAXException, IOException {
                dumpString("prefix", AbstractWebdavTreeModelCommand.this.prefix); //$NON-NLS-1$
                
                dumpObject("uri", AbstractWebdavTreeModelCommand.this.uri); //$NON-NLS-1$
                
                dumpObject("item", AbstractWebdavTreeModelCommand.this.item); //$NON-NLS-1$
                
                dumpObject("model", AbstractWebdavTreeModelCommand.this.model); //$NON-NLS-1$
            }
        };
    }
    

    /**
     * Resets internal state with the provided values. Extracts the prefix to
     * use to navigate from the passed URI to the root.
     * 
     * @param aUri
     *                   the <code>URI</code> instance describing the current
     *                   resource requested by the user
     * @param aItem
     *                   the <code>T</code> instance describing the current
     *                   object to process
     * @param aTreeModel
     *                   the <code>WebdavTreeModel</code> instance to use
     * @param aCtx
     *                   the current <code>Context</code> instance to use
     * 
     * @precondition aUri != null
     *  
     * @precondition aTreeModel != null
     * @precondition aCtx != null
     */
    protected void reset(URI aUri, T aItem, WebdavTreeModel<T> aTreeModel, Context aCtx) {
        assert aUri != null;
        assert aTreeModel != null;
        assert aCtx != null;
        
        // The level is read again on every reset, so a reused instance follows level changes made
        // after construction.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset(aPrefix, aItem, aTreeModel, aCtx)", new Object[] {aUri, aItem, aTreeModel }); //$NON-NLS-1$
        
        item = aItem;
        model = aTreeModel;
        ctx = aCtx;
        
        // The prefix is taken from aUri before uri is assigned, and it depends only on the
        // trailing slash.
        prefix = getPrefix(aUri);
        
        uri = aUri;

        if (locCtxHome != null) {
            // This uses ctx, which must be assigned above before this line.
            locCtx = locCtxHome.getLocalizedContext(ctx);
            assert locCtx != null;
        }
        else if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aPrefix, aItem, aTreeModel, aCtx)", "The localized context is not available."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(aPrefix, aItem, aTreeModel, aCtx)"); //$NON-NLS-1$
    }

    /**
     * Resets this command for the item the given URI points to.
     * @param aUri
     *                    the <code>URI</code> instance describing the path
     *                    of the item provided by the client
     * @param aTreeModel
     *                    the <code>WebdavTreeModel</code> instance which
     *                    provides access to the model
     * @param aCtx
     *                    the current <code>Context</code> instance
     * @throws IOException if the resource could not have been found
     * @precondition aURI != null
     * @precondition aTreeModel != null
     * @precondition aCtx != null
     */
    public void reset(URI aUri, WebdavTreeModel<T> aTreeModel, Context aCtx) throws IOException {
        assert aUri != null;
        assert aTreeModel != null;
        assert aCtx != null;
        
        // The model may return null for an unknown URI. The item is stored anyway, and isValid
        // then reports false.
        reset(aUri, aTreeModel.getItem(aUri), aTreeModel, aCtx);
    }
    
    /*
     * Delegates to Helper#toString(Object).
     */
    public String toString() {
        return Helper.toString(this);
    }
}
