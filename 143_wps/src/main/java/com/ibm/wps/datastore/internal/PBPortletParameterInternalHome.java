/*
 * Internal home for portlet parameters that adds FindAllInternalHome and two bulk deletes, each
 * taking a collection of ObjectIDs and able to fail with DataBackendException.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletParameterInternalHome extends PBPortletParameterHome,
		FindAllInternalHome<PBPortletParameter> {
	void deleteByPBPortletActionOIDs(Collection<ObjectID> pbPortletActionOIDs) throws DataBackendException;

	void deleteByPBPortletPropertyOIDs(Collection<ObjectID> pbPortletPropertyOIDs) throws DataBackendException;
}
