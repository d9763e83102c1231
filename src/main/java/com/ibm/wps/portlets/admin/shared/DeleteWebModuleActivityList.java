/*
 * Builds a one-item protected activity list that asks for the delete permission on a web module
 * and on every application and transformation application descriptor found for it. The constructor
 * creates the single inner item, which collects those descriptors into a map keyed by object ID.
 * The list's iterator yields that item, and the item's iterator yields the IDs. getMap hands
 * callers the same map, so they can find the descriptor behind each ID.
 */
package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.ModelException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.datastore.internal.TransformationApplicationDescriptorInternalHome;
import com.ibm.wps.services.ac.ProtectedActivity;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.ProtectedActivityListItem;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteWebModuleActivityList implements ProtectedActivityList {	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government "+
		"Users Restricted Rights - Use, duplication or disclosure restricted by "+
		"GSA ADP Schedule Contract with Example Corp.";    
            
	/**
	 * Kept apart from items so that getMap can reach the item's map without iterating.
	 */
	private DeleteWebModuleActivityListItem item = null;
	/**
	 * Holds only the item added in the constructor.
	 */
	private Collection items = new ArrayList();
	
	public DeleteWebModuleActivityList(WebModuleDescriptor wmd) {
		item = new DeleteWebModuleActivityListItem(wmd);
		items.add(item);
	}	

	/*
	 * @see com.ibm.wps.services.ac.ProtectedActivityList#iterator()
	 */
	public Iterator iterator() throws ModelException {
		return items.iterator();
	}

    Map getMap() {
        // Returns the item's live map rather than a copy, so a caller's changes also alter the IDs
        // the item's iterator yields.
        return item.getMap();
    }

	
	
	private class DeleteWebModuleActivityListItem implements ProtectedActivityListItem {
		/**
		 * Keys are object IDs and values are descriptors; a second descriptor with an equal ID
		 * replaces the first.
		 */
		private HashMap map = new HashMap();

		private DeleteWebModuleActivityListItem(WebModuleDescriptor wmd) {	
			// The web module is put first; a failed application lookup aborts construction.
			map.put(wmd.getObjectID(), wmd);
			map.putAll(getApps(wmd));			
		}
		
		private Map getApps(WebModuleDescriptor wmd) {
			Map m = new HashMap();
			try {
			    // The home is cast to its internal interface because findByWebModule is called on
			    // that type.
			    List l = ((com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome) ResourceHomeFactory.
		        	getResourceHome(com.ibm.wps.datastore.ApplicationDescriptorHome.class, null)).findByWebModule(wmd);
			    Iterator it = l.iterator();
			    while (it.hasNext()) {
			        ApplicationDescriptor appDesc = (ApplicationDescriptor)it.next();
			        m.put(appDesc.getObjectID(), appDesc);
			    }
			    
			    // Results share the map with the applications found above, so an equal ID
			    // overwrites that entry.
			    l = ((com.ibm.wps.datastore.internal.TransformationApplicationDescriptorInternalHome) ResourceHomeFactory.
			        	getResourceHome(com.ibm.wps.datastore.TransformationApplicationDescriptorHome.class, null)).findByWebModule(wmd);
				    it = l.iterator();
				    while (it.hasNext()) {
				        TransformationApplicationDescriptor appDesc = (TransformationApplicationDescriptor)it.next();
				        m.put(appDesc.getObjectID(), appDesc);
				    }				    
		        
			} catch (DataBackendException e) {	
				throw new RuntimeException("Application descriptors of the web module could not be read", e);
		    }	
			// A DataBackendException is rethrown unchecked, so no partial result is returned.
			return m;
		}

        /*
         * @see com.ibm.wps.services.ac.ProtectedActivityListItem#getProtectedActivity()
         */
        public ProtectedActivity getProtectedActivity() {
            // Every ID in the map is checked against this one activity, so the module and each
            // application need the delete permission.
            return ProtectedActivity.DELETE_RESOURCE;
        }

        /*
         * @see com.ibm.wps.services.ac.ProtectedActivityListItem#iterator()
         */
        public Iterator iterator() throws ModelException {
            // Yields IDs, not descriptors, in unspecified HashMap order, so the web module's ID
            // need not come first.
            return map.keySet().iterator();
        }

        Map getMap() {
            return map;
        }
	}
}
