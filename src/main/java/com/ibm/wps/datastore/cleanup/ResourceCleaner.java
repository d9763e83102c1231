/*
 * Declares removal of unregistered pages and resources and cleanup of component trees, portlet
 * instances and entries tied to a portlet or transformation descriptor. Every cleanup method
 * reports backend failures as DataBackendException. Listeners are registered and removed
 * separately for each object type.
 */
package com.ibm.wps.datastore.cleanup;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public abstract interface ResourceCleaner {
	public void deleteUnregisteredPageTree(
			Collection<ObjectID> pageUniqueIDs) throws DataBackendException;

	public void deleteUnregisteredResources() throws DataBackendException;

	public void cleanupComponentTree(Collection<ObjectID> oids)
			throws DataBackendException;

	public void cleanupPortletInstances(Collection<ObjectID> oids)
			throws DataBackendException;

	public void cleanupByPortletDescriptor(PortletDescriptor _desc)
			throws DataBackendException;

	public void cleanupByTransformationDescriptor(
			TransformationDescriptor _desc) throws DataBackendException;

	/**
	 * A listener is registered for a given ObjectType, and removeListener takes the same listener
	 * and type pair.
	 */
	public void addListener(DeleteResourceListener cl, ObjectType type);

	public void removeListener(DeleteResourceListener cl, ObjectType type);
}
