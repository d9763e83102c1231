/*
 * Creates and queries URL mapping contexts, which form a tree through parent object IDs. Queries
 * go to the shared URLMappingContextPersister singleton, reached by casting the inherited
 * persister field, and new contexts are unsaved URLMappingContextImpl objects bound to that
 * persister. Parent and ancestor arguments must already be stored, since only their object IDs are
 * used.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.internal.URLMappingContextInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class URLMappingContextHomeImpl extends ResourceHomeImpl<URLMappingContext> implements URLMappingContextInternalHome {

    private final static String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, " +
    "5724-E76, 5724-E77, " +
    "and " +
    "5655-M44, " +
    "(C) Copyright Acme Software 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Software.";
    
    
    /**
     *Creates a <code>URLMappingContextHome</code> object.
     */
    public URLMappingContextHomeImpl(DomainDataStore dataStore) {
        persister = URLMappingContextPersister.getPersister();
    }

    /**
     * @see com.ibm.wps.datastore.URLMappingContextHome#findAllRoots()
     */
    public List findAllRoots() throws DataBackendException {
        // Roots are the contexts whose PARENT_OID column is null, matched by the persister's
        // null-value condition.
        return ((URLMappingContextPersister) persister).findAllRoots();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.URLMappingContextHome#findByAncestors(java.util.Collection)
     */
    public List findByAncestors(Collection mappings) throws DataBackendException {
        if (mappings == null)
            throw new IllegalArgumentException("ObjectsIDs must not be null!");
        
        // optimization: empty collection -> empty list
        if (mappings.isEmpty())
            return new ArrayList(0);

        List oIDs = new ArrayList(mappings.size());
        
        for (Iterator iter = mappings.iterator(); iter.hasNext();) {
            // An unstored context has a null ObjectID and aborts the whole call before any query
            // runs.
            ObjectID oid = ((URLMappingContext) iter.next()).getObjectID(); 
            if (oid == null)
                throw new IllegalArgumentException("The URLMappingContexts have to be stored prior to calling this method!");
            
            oIDs.add(oid);
        }
        
        // The persister builds a recursive parent condition on the URL_MAP_CTX table from these
        // IDs, which are in iteration order.
        return ((URLMappingContextPersister) persister).findByAncestors(oIDs);
    }

    /*
     * Creates a new <code>URLMappingContext</code> object.
     * 
     * @param aLabel the locale-independent label of the context
     */
	public URLMappingContext create(String aLabel) {
        // setLabel rejects a null or empty label with IllegalArgumentException; with no parent ID
        // set, the new context is a root.
        URLMappingContextImpl urlMappingContext = new URLMappingContextImpl((URLMappingContextPersister) persister);
        urlMappingContext.setLabel(aLabel);
        
        return urlMappingContext;
	}
	
    /*
     * Creates a new <code>URLMappingContext</code> object.
     * 
     * @param aURLMappingContext the parent <code>URLMappingContext</code> object
     * @param aLabel the locale-independent label of the context
     */
    public URLMappingContext create(URLMappingContext aURLMappingContext, String aLabel) {
        checkIsStored(aURLMappingContext);

        URLMappingContextImpl urlMappingContext = (URLMappingContextImpl) create(aLabel);
        // setParentObjectID also checks that the ID has the URL mapping context resource type.
        urlMappingContext.setParentObjectID(aURLMappingContext.getObjectID());
        
        return urlMappingContext;
    }

    /*
     * The parent of a context, or null for a root context.
     */
    public URLMappingContext findParent(URLMappingContext child) throws DataBackendException {
        // The child must be a URLMappingContextImpl or the cast throws ClassCastException; null
        // comes back for a root.
        return ((URLMappingContextImpl) child).getParent();
    }

    /*
     * The children of a stored context.
     */
    public List findChildren(URLMappingContext parent) throws DataBackendException {
        // getChildren needs a stored parent, because the parent's own ObjectID is the PARENT_OID
        // value that is queried.
        return ((URLMappingContextImpl) parent).getChildren();
    }
}
