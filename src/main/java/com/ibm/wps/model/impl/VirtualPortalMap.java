/*
 * Caches every virtual portal descriptor from the datastore as a VirtualPortalElement keyed by
 * object ID, and serves lookups by ID, unique name and LPID from that cache. Invalidation only
 * clears a validity flag; the next read through iterator, findByID or findByUniqueName rebuilds
 * the whole map from findAll. Title, description and realm searches bypass the cache: they query
 * the descriptor home directly and then resolve each hit back through getVirtualPortal, so results
 * are the cached elements. The runtime-context variants ignore the context and delegate to the
 * plain methods, and both locator getters return this object itself.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.admin.VirtualPortalLocator;
import com.ibm.portal.admin.runtime.RuntimeVirtualPortalList;
import com.ibm.portal.admin.runtime.RuntimeVirtualPortalLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.internal.VirtualPortalDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * This class contains all virtual portal entries.
 */
public class VirtualPortalMap implements VirtualPortalList, VirtualPortalLocator, RuntimeVirtualPortalList, RuntimeVirtualPortalLocator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(VirtualPortalMap.class);

    /**
     * Hashmap of all virtual portal elements, keyed by their object ID.
     */
    private Map<ObjectID, VirtualPortalElement> iMap;

    /** Flag for invalidation **/
    private boolean iValid = false;
    
    /**
     * Shared by all instances and created lazily by getVirtualPortalDescriptorHome, so it should
     * be read only through that method.
     */
    private static VirtualPortalDescriptorInternalHome iVirtualPortalDescriptorHome = null;

    /**
     * Looks up the descriptor home from ResourceHomeFactory on first use and returns the cached
     * static reference on later calls.
     */
    protected VirtualPortalDescriptorInternalHome getVirtualPortalDescriptorHome() {
        if ( iVirtualPortalDescriptorHome == null ) {
            iVirtualPortalDescriptorHome = (VirtualPortalDescriptorInternalHome)ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class,null);
        }
        return iVirtualPortalDescriptorHome;
        
    }

    /**
     * Constructor.
     * 
     * @throws DataException
     *             if a backend error occured.
     */
    public VirtualPortalMap(ModelContext context) throws DataException {
        // An empty map is set first so iMap is non-null even if the reload below fails and leaves
        // iValid false.
        iMap = new HashMap<ObjectID, VirtualPortalElement>(10);

        reload();
    }

    /**
     * This method reloads the map of virtual portal information with the data from the database.
     * Backend errors are logged.
     */
    private void reload() {
        try {
            // Builds into a fresh map and swaps it in only after every descriptor has been read,
            // so a backend failure part-way through leaves the previous contents untouched.
            Map<ObjectID, VirtualPortalElement> map = new HashMap<ObjectID, VirtualPortalElement>(10);
            Iterator<VirtualPortalDescriptor> i = getVirtualPortalDescriptorHome().findAll().iterator();
            while (i.hasNext()) {
                VirtualPortalDescriptor vpd = i.next();
                map.put(vpd.getObjectID(),new VirtualPortalElement(vpd));
            }
            // Replacing the reference instead of clearing the old map means iterators handed out
            // earlier keep walking the old values.
            iMap = map;
            iValid = true;
        } catch (DataBackendException e) {
            // The backend error is logged and swallowed. iValid stays false, so the next read
            // retries the reload, and until then callers see the previous map.
            LOGGER.message(100, "reload", ModelMessages.LOGEXCP_0, e);
        }		
    }

    private void reload( ObjectID source ) {
        reload();
    }
    
    /**
     * Marks the cache stale without touching the datastore; the reload is deferred to the next
     * lookup.
     */
    public void invalidate() {
        iValid = false;
    }
    
    /**
     * The object ID and type are not used: any change makes the whole map reload on the next
     * access.
     */
    public void invalidate( ObjectID objectID, InvalidationType invalidationType ) {
        iValid = false;
    }

    /**
     * Returns an iterator over the cached VirtualPortalElement values, reloading first if the
     * cache was invalidated.
     */
    public Iterator iterator() {
        if (!iValid)
            reload();
        return iMap.values().iterator();
    }

    /**
     * Unlike findByID, this reports a null ID or a missing entry as NlsObjectNotFoundException
     * instead of returning null; a null vpid never reaches the map.
     */
    public VirtualPortal getVirtualPortal(ObjectID vpid) throws DataException, ObjectNotFoundException {
        VirtualPortal vp = null;
        if (vpid != null) {
            vp = (VirtualPortal) findByID(vpid);
        }
        if (vp == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(vpid));
        }
        return vp;
    }

    public Object findByID(ObjectID vpid) {
        if (!iValid) reload();
        return iMap.get(vpid);
    }

    /**
     * Scans the keys linearly, compares uid with each ObjectID's unique name and stops at the
     * first match. A null uid returns null without a reload, and no match also returns null.
     */
    public Object findByUniqueName(String uid) {
        Object o = null;
        if (uid != null) {
        	if (!iValid) reload();
            Iterator i = iMap.keySet().iterator();
            while (i.hasNext() && o == null) {
                ObjectID oid = (ObjectID) i.next();
                if (uid.equals(oid.getUniqueName())) {
                    o = iMap.get(oid);
                }
            }
        }
        return o;
    }

    /**
     * Maps the LPID to a virtual portal ID through VirtualPortalMapping, then looks that ID up in
     * the cache. An unmapped LPID yields null, while any exception from the mapping or the lookup
     * is wrapped in NlsDataException.
     */
    public VirtualPortal findByLPID(int lpid) throws DataException {
      try {
      	ObjectID oid = VirtualPortalMapping.getVirtualPortalIDForLPID( lpid);
      	if ( oid == null ) {
      		return null;
      	}
      	return (VirtualPortal) findByID(oid);
      }
      catch (Exception e) {
          throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);
      }

    }

    /** Method to support VirtualPortal Locator contract **/
    public ListModel findAllByRealm(String realmName) throws DataException {
        try {
            // The datastore query returns descriptors, and VPListModel turns each one into the
            // cached VirtualPortal. The four title and description searches below follow the same
            // pattern, and each converts a backend failure into NlsDataException.
            return new VPListModel(getVirtualPortalDescriptorHome().findAllByRealm(realmName),this);
        } catch (DataBackendException e) {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);
        }
    }
    public ListModel findByTitleContains(Locale locale, String title) throws DataException {
        try {
            return new VPListModel(getVirtualPortalDescriptorHome().findByTitleContains(locale,title),this);
        } catch (DataBackendException e) {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);
        }
    }
    public ListModel findByTitleStartsWith(Locale locale, String title) throws DataException {
        try {
            return new VPListModel(getVirtualPortalDescriptorHome().findByTitleStartsWith(locale,title),this);
        } catch (DataBackendException e) {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);
        }
    }
    public ListModel findByDescriptionContains(Locale locale, String description) throws DataException {
        try {
            return new VPListModel(getVirtualPortalDescriptorHome().findByDescriptionContains(locale,description),this);
        } catch (DataBackendException e) {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);
        }
    }
    public ListModel findByDescriptionStartsWith(Locale locale, String description) throws DataException {
        try {
            return new VPListModel(getVirtualPortalDescriptorHome().findByDescriptionStartsWith(locale,description),this);
        } catch (DataBackendException e) {
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);
        }
    }

    /**
     * Returns this map itself, since it implements the locator interfaces.
     */
    public Locator getLocator() {
        return (Locator)this;
    }

    /**
     * List of virtual portals that is filled eagerly from a descriptor collection when it is
     * constructed.
     */
    static class VPListModel extends ArrayList<VirtualPortal> implements ListModel {
        public VPListModel( Collection col , VirtualPortalMap vpl) throws DataException {
            // The initial capacity is the collection size, or 1 when the collection is null, which
            // leaves the list empty.
            super(col == null ? 1:col.size());
            if (col != null) {
            	try {
            		for ( Iterator i = col.iterator(); i.hasNext();) {
            			Identifiable vpd = (Identifiable)i.next();
            			// Each descriptor is resolved through the owning map, so list entries are
            			// the same cached elements that findByID returns. A descriptor missing
            			// from the cache makes getVirtualPortal throw.
            			super.add(vpl.getVirtualPortal(vpd.getObjectID()));
            		}
            	} catch (Exception  e) {
                    // Catching Exception turns both a not-found entry and a cast failure on a
                    // non-Identifiable element into NlsDataException, which aborts building the
                    // whole list.
                    throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE }, e);            		
            	}
            }
        }
    }

	/**
	 * The runtime context is ignored here and in each of the runtime variants below, which simply
	 * call the context-free methods.
	 */
	public Iterator iterator(RuntimeContext runtimeContext) throws ModelException {
		return iterator();
	}

	public RuntimeLocator getRuntimeLocator() {
		return (RuntimeLocator)this;
	}

	public VirtualPortal findByLPID(RuntimeContext runtimeContext, int lpid) throws DataException {
		return findByLPID(lpid);
	}

	public ListModel findAllByRealm(RuntimeContext runtimeContext, String realmName) throws DataException {
		return findAllByRealm(realmName);
	}

	public ListModel findByTitleContains(RuntimeContext runtimeContext, Locale locale, String title) throws DataException {
		return findByTitleContains(locale, title);
	}

	public ListModel findByTitleStartsWith(RuntimeContext runtimeContext, Locale locale, String title) throws DataException {
		return findByTitleStartsWith(locale, title);
	}

	public ListModel findByDescriptionContains(RuntimeContext runtimeContext, Locale locale, String description) throws DataException {
		return findByDescriptionContains(locale, description);
	}

	public ListModel findByDescriptionStartsWith(RuntimeContext runtimeContext, Locale locale, String description) throws DataException {
		return findByDescriptionStartsWith(locale, description);
	}

	public Object findByID(RuntimeContext runtimeContext, ObjectID oid) {
		return findByID(oid);
	}

	public Object findByUniqueName(RuntimeContext runtimeContext, String uniqueName) {
		return findByUniqueName(uniqueName);
	}

}
