/*
 * Internal home for component instances that joins ComponentInstanceHome, FindAllInternalHome and
 * VirtualPortalShortIDAwareHome, and adds bulk delete and ID lookup keyed by one portlet
 * descriptor ObjectID, plus a create-unbound then bind sequence.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ComponentInstanceInternalHome extends ComponentInstanceHome, FindAllInternalHome<ComponentInstance>,
		VirtualPortalShortIDAwareHome {

	void deleteByPortletDescriptorOID(ObjectID portletDescriptorOID) throws DataBackendException;

	List<ObjectID> getOIDsByPortletDescriptorOID(ObjectID portletDescriptorOID) throws DataBackendException;

	/**
	 * None of the three createUnbound overloads declares DataBackendException; bind is the only
	 * step of the sequence that does, so backend failures surface there.
	 */
	ComponentInstance createUnbound(PageInstance page, String name);

	ComponentInstance createUnbound(PageInstance page, String name, ComponentInstance layoutParent);

	ComponentInstance createUnbound();

	void bind(ComponentInstance componentInstance) throws DataBackendException;
}
