/*
 * Internal home for transformation instances that adds FindAllInternalHome and
 * VirtualPortalShortIDAwareHome, and one bulk delete keyed by a collection of transformation
 * descriptor identifiables that may fail with DataBackendException.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface TransformationInstanceInternalHome extends TransformationInstanceHome,
		FindAllInternalHome<TransformationInstance>, VirtualPortalShortIDAwareHome {
	void deleteByTransformationDescriptorOIDs(Collection<? extends Identifiable> transformationDescriptorOIDs)
			throws DataBackendException;
}
