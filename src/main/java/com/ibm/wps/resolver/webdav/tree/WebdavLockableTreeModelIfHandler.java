package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModel;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * <p>
 * WebdavLockableTreeModelIfHandler evaluates lock tokens of If headers against
 * the locks of a {@link WebdavLockableTreeModel}. ETag conditions are never
 * satisfied.
 * </p>
 * 
 * @param <T>
 *            the type of the resource (node)
 */
public class WebdavLockableTreeModelIfHandler<T> extends
	AbstractWebdavTreeModelIfHandler<T> {

    // ---------------- Public Methods ------------------------

    public WebdavLockableTreeModelIfHandler(WebdavLockableTreeModel<T> model)
	    throws ModelException {
	// The tree model and root are read once here, so they stay fixed for the lifetime of this
	// handler. A ModelException from getRoot() aborts construction.
	super(model);
	this.model = model;
	this.treeModel = this.model.getTreeModel();
	this.root = this.treeModel.getRoot();
    }

    /**
     * @see com.ibm.wps.resolver.webdav.tree.WebdavIfHandler#containsETags(java.net.URI,
     *      java.util.List)
     */
    public boolean containsETags(URI aResource, List<String> aETagList)
	    throws IOException {
	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    LOGGER.entering(LOG_CLASS, "containsETags(resource, eTags)",
		    new Object[] { aResource, aETagList });
	/* ETags are not evaluated. */
	boolean retval = false;
	if (bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "containsETags(resource, eTags)");
	// Always false, so any If condition that depends on an ETag match is never satisfied.
	return retval;
    }

    /**
     * @see com.ibm.wps.resolver.webdav.tree.WebdavIfHandler#containsLockTokens(java.net.URI,
     *      java.util.List)
     */
    public boolean containsLockTokens(URI aResource, List<URI> aTokenList)
	    throws IOException {
	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    LOGGER.entering(LOG_CLASS,
		    "containsLockTokens(resource, lockTokens)", new Object[] {
			    aResource, aTokenList });
	final boolean retval;
	try {
	    /* get all locks of the resource */        
	    final Map<URI, Boolean> locks = this.getLocks(aResource);
	    if ((locks == null) || locks.isEmpty()) {
	        if (bIsLogging)
		    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "containsLockTokens(resource, lockTokens)",
			    "Unable to load the locks for the resource [{0}]", aResource);
	        // No locks are known, either because the resource was not found or because it has
	        // none. The condition holds only if no tokens were submitted: an empty list gives
	        // true, one token gives false.
	        retval = aTokenList.isEmpty();
	    } else {
	        if (bIsLogging) 
	            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "containsLockTokens(resource, lockTokens)",
	                "Locks on the resource [{0}]", locks);	        
	        // With locks present, an empty token list fails and every submitted token must be a
	        // known lock. For example, locks {a, b} with tokens [a] gives true, but [a, c] gives
	        // false.
	        retval = aTokenList.isEmpty() ? false : locks.keySet().containsAll(aTokenList);
	    }
	} catch (SAXException saxe) {
	    // Wrapped so the SAXException fits this method's IOException-only signature.
	    throw new SAXIOException(saxe);
	}
	if (bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "containsLockTokens(resource, lockTokens)", Boolean.valueOf(retval));
	return retval;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.webdav.tree.WebdavIfHandler#hasLocks(java.net.URI)
     */
    public boolean hasLocks(URI aResource) throws IOException, SAXException {
        // Both "not found" (null) and "no locks" (empty map) count as unlocked.
        final Map<URI, Boolean> retval = this.getLocks(aResource);
        return (retval != null && !retval.isEmpty());
    }

    /**
     * <p>
     * Parse & return the tokens (and their loadable state)
     * for the specified resource.
     * </p>
     * 
     * @param aResource
     *            path of resource relative to our root.
     * @return the {@link Map} of locks for the resource or <code>null</code>
     *         if the resource cannot be found
     * @throws IOException
     * @throws SAXException
     */
    public Map<URI, Boolean> getLocks(URI aResource) throws IOException,
	    SAXException {
	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    LOGGER.entering(LOG_CLASS, "getLocks(aURI)", new Object[] { aResource });
	final Map<URI, Boolean> retval;
	// Entries are never removed, so each URI reports its locks as of its first lookup through this
	// handler. Unresolvable URIs are not cached and are looked up again on every call.
	if (this.lockCache.containsKey(aResource))
	    retval = this.lockCache.get(aResource);
	else {
	    /* Find the resource */
	    final Object resource = this.getItem(aResource);
	    if (resource != null) {
	        try {
	            retval = this.getLocks((T) resource);
	        } catch (ModelException me) {
	            // Wrapped so callers only see IOException or SAXException.
	            throw new ModelIOException(me);
	        }
	        this.lockCache.put(aResource, retval);
	    } else
	        retval = null;
	}
	if (bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "getLocks(aURI)", retval);
	return retval;
    }

    /**
     * <p>
     * Parse & return the tokens (and their loadable state)
     * for the specified resource.
     * </p>
     * 
     * @param aResource
     *            the resource
     * @return either loadable or locked lock tokens for the specified resource.
     * @throws IOException
     * @throws SAXException
     * @throws ModelException
     */
    private Map<URI, Boolean> getLocks(T aResource) throws IOException,
	    SAXException, ModelException {
	assert aResource != null;
	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    LOGGER.entering(LOG_CLASS, "getLocks(aURI)", new Object[] { aResource });
	final Map<URI, Boolean> retval;
	// Keyed by node, so an ancestor's lock map is computed once and reused for all its
	// descendants.
	final Map<URI, Boolean> cachedLocks = this.itemLockCache.get(aResource);
	if (cachedLocks != null)
	    /* Cached, can be loadable or locked. */
	    retval = cachedLocks;
	else {
	    /* Parse */
	    retval = Collections.newHashMap();
	    // The resource's own locks keep their flag: true for locked, false for loadable.
	    this.model.visitLocks(new WebdavTreeModelLockHandler(retval), aResource);
	    /* Add the locked locks of all parents. */
	    if (aResource != this.root) {
	        final Object parent = this.treeModel.getParent(aResource);
	        // Guards against a model that reports a node as its own parent, which would otherwise
	        // recurse forever.
	        if (parent != null && !parent.equals(aResource)) {
	            // The recursion collects locks from every ancestor up to the root, and each
	            // ancestor's result is cached along the way.
	            final Map<URI, Boolean> parentLocks = this.getLocks((T) parent);
	            if (parentLocks != null) {
	                final Iterator<Map.Entry<URI, Boolean>> lockEntryIter = parentLocks.entrySet().iterator();
	                Map.Entry<URI, Boolean> lockEntry;
	                while (lockEntryIter.hasNext()) {
	                    lockEntry = lockEntryIter.next();
	                    // An inherited locked lock overrides the resource's own entry for the same
	                    // token and forces it to TRUE.
	                    if (lockEntry.getValue().booleanValue())
	                        /* Only locked locks are applicable */
	                        retval.put(lockEntry.getKey(), Boolean.TRUE);
	                }
	            }
	        }
	    }
	    // Cached only after the parent locks are merged, so a cached map always includes inherited
	    // locks.
	    this.itemLockCache.put(aResource, retval);
	}
	if (bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "getLocks(aURI)", retval);
	return retval;
    }

    // ---------------- Instance variables -------------------
    /** Common copyright statement. */
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /** Log properties. */
    private final static String LOG_CLASS = WebdavLockableTreeModelIfHandler.class
	    .getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final WebdavLockableTreeModel<T> model;
    private final TreeModel<T> treeModel;
    /** the root resource */
    private final T root;
    /** our lock cache as a URI-URI map. */
    private final Map<URI, Map<URI, Boolean>> lockCache = Collections
	    .newHashMap();
    /** our lock cache as an Item-URI map. */
    private final Map<T, Map<URI, Boolean>> itemLockCache = Collections
	    .newHashMap();

}
