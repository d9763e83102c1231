package com.ibm.wps.resolver.webdav.tree.helper;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.portal.resolver.webdav.tree.WebdavLockChecker;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCollectionExpectedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateItemFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreationContextException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavParentCollectionNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/** <p>
 * Reusable helper for the action <em>CREATE</em> which does work act upon the
 * corresponding tree model. For the latter operation the model only has generic
 * object representations for the variable items; this class can break them down
 * to the point where a parent collection and a corresponding name is given.
 * </p>
 */
public class WebdavTreeModelCreateItemHelper< T, M extends Modifiable > {

    /** Copyright statement. */
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, "
                    + "5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - "
                    + "All Rights reserved. US Government Users Restricted Rights - Use, "
                    + "duplication or disclosure restricted by GSA ADP Schedule Contract "
                    + "with IBM Corp.";

    /** Fully qualified class name of the current class. Used for tracing. */
    private static final String LOG_CLASS =
            WebdavTreeModelCreateItemHelper.class.getName();
    
    /** Logging level for this helper. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger to use for this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Evaluated once per instance, when the helper is built. A later change of the logger level is
     * not seen by an existing helper.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Set by reset and cleared by dispose. The second createItem dereferences it, so reset must
     * run first or verifyLocks fails with a NullPointerException.
     */
    private WebdavLockChecker<T,M> checker;


    /**
     * Constructor.
     */
    public WebdavTreeModelCreateItemHelper() {
    }
    
    
    /**
     * Resets the state of the helper, to be used in its preparation. 
     * 
     * @param vlc the lock checker
     */
    public void reset(WebdavLockChecker<T,M> vlc) {
        this.checker = vlc;
    }
    
    
    /**
     * Resets the state of the helper to ensure that it give back 
     * involved resources.
     */
    public void dispose() {
        // After dispose, the helper needs another reset before any further create.
        this.checker = null;
    }
    

    /**
     * During the reentrant part of the CREATE operation a URI is available 
     * which needs to be broken down into a parent item and a name.
     * 
     * @param in the resource stream at hand
     * @param uri the URI of the resource to be created
     * @param lockTokens the URIs passed on to the lock check; the parent URI is added
     * @param bCommit the commit flag to be passed
     * @param model the model to work on
     * @return the returned newly created resource
     * @throws IOException
     * @throws ModelException
     * @throws URISyntaxException 
     * @throws SAXException 
     */
    public T createItem(
    		InputStream in,
    		URI uri,
			Set<URI> lockTokens, 
    		boolean bCommit, 
    		WebdavTreeModelController< T, M > model) 
    		throws IOException, ModelException, URISyntaxException, SAXException {

        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "createItem(in, itemURI, bCommit, model)",  //$NON-NLS-1$
        			new Object[] { in, uri, model, bCommit });
        }

        String s = uri.getSchemeSpecificPart();
        String scheme = uri.getScheme();
        assert s != null;
        // The last slash splits parent from name, and the parent keeps its trailing slash.
        // Example: "/a/b/doc.txt" gives parent "/a/b/" and title "doc.txt". A URI ending in "/"
        // yields an empty title.
        int i = s.lastIndexOf('/');
        URI parentUri = null;
        String title = null;
        if (i >= 0) {
            // The three-argument URI constructor quotes illegal characters. Any fragment of the
            // request URI is dropped from the parent.
            parentUri = new URI(
            		scheme, s.substring(0, i + 1), null);
            title = s.substring(i + 1);
        }
        else {
            // With no slash, the item is placed directly under the root. Example: "doc.txt" gives
            // parent "/" and title "doc.txt".
            parentUri = new URI(scheme, "/", null); //$NON-NLS-1$
            title = s;
        }
        if (bIsLogging) {
        	LOGGER.log(LOG_LEVEL, "Parent URI [{0}] and name [{1}].", //$NON-NLS-1$
        			new Object[] { parentUri, title });
        }
        
        // The parent is added to the caller's set before the lookup, so the set changes even when
        // the parent is missing. The set must be mutable.
        lockTokens.add(parentUri);
        T newItem = null;
        T parentItem = model.getItem(parentUri);
        if (parentItem != null) {
            newItem = createItem(
            		in, 
                    title,
                    parentItem, 
                    lockTokens,
                    bCommit, 
                    model);
        }
        else {
            // Carries the parent URI rather than an item, since no parent item was found. The
            // client gets 409.
            throw new WebdavParentCollectionNotFoundException(parentUri);
        }
        
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "createItem(in, itemURI, bCommit, model)", newItem);  //$NON-NLS-1$
        }

        return newItem;
    }


    /**
     * A helper to break down the creation of the item into the identification
     * of the parent collection and the name of the item to be created. Together
     * with the stream to feed the item and the commit flag those will be passed
     * to the backing model for creating the given item.
     * 
     * @param in the resource stream at hand
     * @param title the title chosen for the new item
     * @param parentItem the new items parent collection
     * @param lockTokens the URIs passed on to the lock check
     * @param bCommit the commit flag to be passed
     * @param model the model to work on
     * @return the returned newly created resource
     * @throws IOException
     * @throws ModelException
     * @throws SAXException 
     */
    public T createItem(
    		InputStream in, 
			String title, 
			T parentItem, 
			Set<URI> lockTokens, 
			boolean bCommit, 
			WebdavTreeModelController< T, M > model) 
    		throws IOException, ModelException, SAXException {

        assert title != null;
        assert parentItem != null;
        assert in != null;
        assert model != null;

        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "createItem(in, name, parentItem, bCommit, model)",  //$NON-NLS-1$
        			new Object[] { title, parentItem, bCommit });
        }

        // Locks are checked before the collection test, so a locked non-collection parent fails on
        // the lock check first.
        checker.verifyLocks(parentItem, lockTokens, model);
        
        T newItem = null;
        // Only a collection can receive a child. Any other parent raises
        // WebdavCollectionExpectedException.
        if (model.isCollection(parentItem)) {
            T curNewItem = null;
        
            WebdavCreationContext ctxt = 
                    model.createCreationContext(title, false, in, parentItem);
            // A null context means the model cannot describe this item under this parent. It is
            // reported with the title and parent.
            if (ctxt != null) {
                TreeModelController tmc = model.getTreeModelController();
                Modifiable curManagedItem = tmc.create( 
                        ctxt.getNodeClass(), 
                        ctxt.getCreationContext());
                // A null result from create is reported with the context that was used. Nothing
                // has been inserted or committed at that point.
                if (curManagedItem != null) {
                    // map the created managed item back onto a model item
                    // and insert it below the parent collection
                    curNewItem = 
                            (T) tmc.resolve(curManagedItem);
                    assert curNewItem != null;
                    tmc.insert(curNewItem, parentItem, null);
                    // The commit happens only after the insert returns. Without bCommit the change
                    // stays pending and the caller must commit it.
                    if (bCommit) {
                        model.commit();
                    }
                }
                else {
                    throw new WebdavCreateItemFailedException(ctxt);
                }
            }
            else {
                throw new WebdavCreationContextException(
                        title, parentItem);
            }
            newItem = curNewItem;
        }
        else {
            throw new WebdavCollectionExpectedException(parentItem);
        }
        
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "createItem(in, name, parentItem, bCommit, model)", newItem);  //$NON-NLS-1$
        }

        return newItem;
    }
}
