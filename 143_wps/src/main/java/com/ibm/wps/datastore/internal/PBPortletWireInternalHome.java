/*
 * Internal home for portlet wires that adds FindAllInternalHome and VirtualPortalShortIDAwareHome
 * plus three bulk deletes, keyed by parameter, property or portlet instance IDs.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletWireInternalHome extends PBPortletWireHome, FindAllInternalHome<PBPortletWire>,
		VirtualPortalShortIDAwareHome {

	/**
	 * Unlike the deletes in PBPortletParameterInternalHome, these accept any collection of
	 * Identifiable rather than only ObjectID.
	 */
	public void deleteByPBPortletParameterOIDs(Collection<? extends Identifiable> pbPortletParameterOIDs)
			throws DataBackendException;

	public void deleteByPBPortletPropertyOIDs(Collection<? extends Identifiable> pbPortletPropertyOIDs)
			throws DataBackendException;

	public void deleteByPortletInstanceOIDs(Collection<? extends Identifiable> portletInstanceOIDs)
			throws DataBackendException;

}
