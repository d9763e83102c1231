/*
 * Internal home for portlet instances that adds FindAllInternalHome and
 * VirtualPortalShortIDAwareHome, bulk lookups and deletes over collections of identifiables,
 * lookups by parent ID, and the same create-unbound then bind sequence that the page and component
 * homes declare.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface PortletInstanceInternalHome extends PortletInstanceHome, FindAllInternalHome<PortletInstance>,
		VirtualPortalShortIDAwareHome {
	Collection<PortletInstance> findWithDescends(Collection<PortletInstance> all) throws DataBackendException;

	List<PortletInstance> findDoPlacementInstances() throws DataBackendException;

	Collection<ObjectID> getOIDsOfExistingResources(Collection<? extends Identifiable> theOIDs)
			throws DataBackendException;

	void deleteByPortletDescriptorOIDs(Collection<? extends Identifiable> portletDescriptorOIDs)
			throws DataBackendException;

	/**
	 * The three overloads differ only in how the parent is given: none, a PortletInstance object,
	 * or its ObjectID. None of them declares DataBackendException, while bind does.
	 */
	PortletInstance createUnbound(PortletDescriptor descr);

	PortletInstance createUnbound(PortletDescriptor descr, PortletInstance parentPortletInstance);

	PortletInstance createUnbound(PortletDescriptor descr, ObjectID parentPortletInstance);

	void bind(PortletInstance portletInstance) throws DataBackendException;

	/**
	 * The single-parent and multi-parent lookups both return lists; the multi-parent form takes
	 * ObjectIDs rather than Identifiables.
	 */
	List<PortletInstance> findByParentID(ObjectID parentPageInstanceOID) throws DataBackendException;

	List<PortletInstance> findByParentIDs(Collection<ObjectID> parentsOID) throws DataBackendException;
}
