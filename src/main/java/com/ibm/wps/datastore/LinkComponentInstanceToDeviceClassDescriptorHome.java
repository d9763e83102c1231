/*
 * Finds, creates and deletes link records between component instances and device class
 * descriptors. Finders query from either side of the link, for one entity or a collection, and
 * return lists of link records. Delete and create come in entity and object-ID forms, while find
 * takes only entity objects.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public abstract interface LinkComponentInstanceToDeviceClassDescriptorHome extends
		ResourceHome<LinkComponentInstanceToDeviceClassDescriptor> {

	
	public LinkComponentInstanceToDeviceClassDescriptor find(final ComponentInstance componentInstance,
			final DeviceClassDescriptor deviceClassDescriptor)
			throws DataBackendException;



	
	/**
	 * The collection parameter is not a wildcard, so under Java generics a collection typed with a
	 * subtype of ComponentInstance will not be accepted.
	 */
	public List<LinkComponentInstanceToDeviceClassDescriptor> findByComponentInstances(
			final java.util.Collection<ComponentInstance> componentInstances)
			throws DataBackendException;

	public List<LinkComponentInstanceToDeviceClassDescriptor> findByComponentInstance(
			final ComponentInstance componentInstance)
			throws DataBackendException;


	
	/**
	 * Same rule as above: the collection must be typed exactly as DeviceClassDescriptor.
	 */
	public List<LinkComponentInstanceToDeviceClassDescriptor> findByDeviceClassDescriptors(
			final java.util.Collection<DeviceClassDescriptor> deviceClassDescriptors)
			throws DataBackendException;

	public List<LinkComponentInstanceToDeviceClassDescriptor> findByDeviceClassDescriptor(
			final DeviceClassDescriptor deviceClassDescriptor)
			throws DataBackendException;


	public void delete(final ComponentInstance componentInstance,
			final DeviceClassDescriptor deviceClassDescriptor)
			throws DataBackendException;
	
	public void delete(final com.ibm.portal.ObjectID componentInstanceObjectID,
			final com.ibm.portal.ObjectID deviceClassDescriptorObjectID)
			throws DataBackendException;


	/**
	 * Create declares no DataBackendException, unlike find and delete.
	 */
	public LinkComponentInstanceToDeviceClassDescriptor create(
			final ComponentInstance componentInstance,
			final DeviceClassDescriptor deviceClassDescriptor);

	public LinkComponentInstanceToDeviceClassDescriptor create(
			final com.ibm.portal.ObjectID componentInstanceObjectID,
			final com.ibm.portal.ObjectID deviceClassDescriptorObjectID);

}
