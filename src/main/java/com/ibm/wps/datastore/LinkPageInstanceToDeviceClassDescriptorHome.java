package com.ibm.wps.datastore;

import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The Home class for the page instance / device class descriptor link.
 * Provides factory for creating and finding entity instances.
 */
public interface LinkPageInstanceToDeviceClassDescriptorHome extends
		ResourceHome<LinkPageInstanceToDeviceClassDescriptor>,
		ProjectAwareHome {

	/**
	 * Create a new link instance.
	 * 
	 * @param pageInstance
	 *            The page instance to link.
	 * @param deviceClassDescriptor
	 *            The device class descriptor instance to link.
	 * @return The created link instance.
	 */
	public LinkPageInstanceToDeviceClassDescriptor create(
			final com.ibm.wps.datastore.PageInstance pageInstance,
			final com.ibm.wps.datastore.DeviceClassDescriptor deviceClassDescriptor);

	/**
	 * Create a new link instance.
	 * 
	 * @param pageInstanceOID
	 *            The object ID of the page instance to link.
	 * @param deviceClassDescriptorOID
	 *            The object ID of the device class descriptor instance to link.
	 * @return The created link instance.
	 */
	public LinkPageInstanceToDeviceClassDescriptor create(
			final com.ibm.portal.ObjectID pageInstanceOID,
			final com.ibm.portal.ObjectID deviceClassDescriptorOID);

	/**
	 * Find a link instance for a given page instance and for a given device
	 * class descriptor.
	 * 
	 * @param pageInstance
	 *            The page instance.
	 * @param deviceClassDescriptor
	 *            The device class descriptor instance.
	 * @return The link instance or null.
	 * @throws DataBackendException
	 */
	public LinkPageInstanceToDeviceClassDescriptor find(
			final com.ibm.portal.Identifiable pageInstance,
			final com.ibm.portal.Identifiable deviceClassDescriptor)
			throws DataBackendException;

	/**
	 * Find a list of all link instances for a given collection of page
	 * instances.
	 * 
	 * @param pageInstances
	 *            The collection of page instances.
	 * @return The list.
	 * @throws DataBackendException
	 */
	public List<LinkPageInstanceToDeviceClassDescriptor> findByPageInstances(
			final java.util.Collection<? extends PageInstance> pageInstances)
			throws DataBackendException;

	/**
	 * Find a list of all link instances for a single page instance.
	 * 
	 * @param pageInstance
	 *            The page instance.
	 * @return The list.
	 * @throws DataBackendException
	 */
	public List<LinkPageInstanceToDeviceClassDescriptor> findByPageInstance(
			final PageInstance pageInstance) throws DataBackendException;

	/**
	 * Find a list of all link instances for a collection of device class
	 * descriptors.
	 * 
	 * @param deviceClassDescriptors
	 *            The collection of device class descriptors.
	 * @return The list.
	 * @throws DataBackendException
	 */
	public List<LinkPageInstanceToDeviceClassDescriptor> findByDeviceClassDescriptors(
			final java.util.Collection<? extends DeviceClassDescriptor> deviceClassDescriptors)
			throws DataBackendException;

	/**
	 * Find a list of all link instances for a single device class descriptor.
	 * 
	 * @param deviceClassDescriptor
	 *            The device class descriptor.
	 * @return The list.
	 * @throws DataBackendException
	 */
	public List<LinkPageInstanceToDeviceClassDescriptor> findByDeviceClassDescriptor(
			final DeviceClassDescriptor deviceClassDescriptor)
			throws DataBackendException;

	/**
	 * Find OIDs of all page instances having a certain device class
	 * descriptor.
	 * 
	 * @param deviceClassDescriptor
	 *            The device class descriptor.
	 * @return The set.
	 * @throws DataBackendException
	 */
	public Set<com.ibm.portal.ObjectID> findPageInstancesByDeviceClass(
			final com.ibm.portal.ObjectID deviceClassDescriptor)
			throws DataBackendException;

	/**
	 * Filter a given collection of page instances having a certain device class
	 * descriptor.
	 * 
	 * @param pages
	 *            Collection of page instances.
	 * @param deviceClassDescriptor
	 *            The device class descriptor.
	 * @return A Set containing only those object IDs of the input collection that
	 *         associate the given device class descriptor.
	 * @throws DataBackendException
	 */
	public Set<com.ibm.portal.ObjectID> filterPageInstancesByDeviceClass(
			final Collection<com.ibm.portal.ObjectID> pages,
			final com.ibm.portal.ObjectID deviceClassDescriptor)
			throws DataBackendException;

	/**
	 * Delete a link instance for a given page instance and device class
	 * descriptor. If the link does not exist, do nothing.
	 * 
	 * @param pageInstance
	 *            The page instance.
	 * @param deviceClassDescriptor
	 *            The device class descriptor.
	 * @throws DataBackendException
	 */
	public void delete(
			final com.ibm.wps.datastore.PageInstance pageInstance,
			final com.ibm.wps.datastore.DeviceClassDescriptor deviceClassDescriptor)
			throws DataBackendException;

	/**
	 * Delete a link instance for a given page instance and device class
	 * descriptor. If the link does not exist, do nothing.
	 * 
	 * @param pageInstanceOID
	 *            The object ID of the page instance.
	 * @param deviceClassDescriptorOID
	 *            The object ID of the device class descriptor.
	 * @throws DataBackendException
	 */
	public void delete(final com.ibm.portal.ObjectID pageInstanceOID,
			final com.ibm.portal.ObjectID deviceClassDescriptorOID)
			throws DataBackendException;

}
