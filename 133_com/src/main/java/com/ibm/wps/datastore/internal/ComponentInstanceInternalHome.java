/*
 * Adds to the component instance home the find-all lookups and a bulk delete keyed by portlet
 * descriptor.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.util.DataBackendException;

public interface ComponentInstanceInternalHome extends ComponentInstanceHome, FindAllInternalHome {
	
	/**
	 * Deletes component instances tied to the given portlet descriptor ID and returns an int;
	 * backend failures surface as DataBackendException.
	 */
	public int deleteByPortletDescriptorOID(ObjectID portletDescriptorOID) throws DataBackendException;
}
