package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Default "If:" header handler: reports no ETags, locks or lock tokens and
 * caches the items looked up by URI.
 */
public class AbstractWebdavTreeModelIfHandler<T> implements WebdavCommand.IfHandler {
    protected final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private final static String LOG_CLASS = AbstractWebdavTreeModelIfHandler.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS); 
    
    private final WebdavTreeModel<T> model;
    /**
     * Per-handler cache keyed by URI with no eviction. It lives as long as the handler does.
     */
    private final Map<URI, T> uriCache = Collections.newHashMap();
    
    protected AbstractWebdavTreeModelIfHandler(WebdavTreeModel<T> aModel) {
        model = aModel;
    }

    /**
     * @return always <code>false</code> as the default implementation does not
     * provide any support for ETag
     * @see com.ibm.portal.resolver.webdav.commands.WebdavCommand.IfHandler#containsETags(java.net.URI, java.util.List)
     */
    public boolean containsETags(URI aUri, List<String> aResources) throws IOException {
        return false;
    }

    /**
     * @return always <code>false</code>
     */
    public boolean hasLocks(URI uri) throws IOException, SAXException {
        // With this handler, a failed "If:" check in the controller command always reports the
        // resource as not locked.
        return false;
    }
    
    /**
     * @see com.ibm.portal.resolver.webdav.commands.WebdavCommand.IfHandler#containsLockTokens(java.net.URI, java.util.List)
     */
    public boolean containsLockTokens(URI aUri, List<URI> aResources) throws IOException {
        return false;
    }

    /**
     * @see com.ibm.portal.resolver.webdav.commands.WebdavCommand.IfHandler#filterResources(java.util.Set, java.util.Set)
     */
    public void filterResources(Set<URI> aDst, Set<URI> aSrc) throws IOException {
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "filterResources(aDst, aSrc)", new Object[] { aDst, aSrc }); //$NON-NLS-1$
            
        // By default every source URI passes the filter. aDst is added to, not replaced.
        aDst.addAll(aSrc);
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "filterResources(aDst, aSrc)"); //$NON-NLS-1$
    }
    
    /**
     * Returns the item for the given URI, caching the items looked up for the
     * life of this handler.
     * 
     * @param aUri the resource identifier for the object to be retrieved
     * @return the retrieved object
     * @throws IOException
     */
    public T getItem(URI aUri) throws IOException {
        
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getItem(aURI)", new Object[] { aUri }); //$NON-NLS-1$
        
        T item = uriCache.get(aUri);
        // A null result is stored but never counts as a hit, so a URI with no item is fetched from
        // the model on every call.
        if (null == item) {
            item = model.getItem(aUri);
            uriCache.put(aUri, item);
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getItem(aURI)", item); //$NON-NLS-1$
        
        return item;
    }
}
