package com.ibm.wps.datastore;

import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for page-to-portlet-descriptor links. Create and delete come in object and ObjectID forms.
 * find accepts any Identifiable. Delete is documented to do nothing when the link is absent, and
 * create declares no DataBackendException.
 */
public abstract interface LinkPageInstanceToPortletDescriptorHome extends ResourceHome<LinkPageInstanceToPortletDescriptor>,
        ProjectAwareHome {

	
	/**
     * Create a new link instance.
     *
     * @param pageInstance The page instance to link.
     * @param portletDescriptor The portlet descriptor instance to link.
     * @return The created link instance.
     */
	public LinkPageInstanceToPortletDescriptor create(
			final com.ibm.wps.datastore.PageInstance pageInstance, final com.ibm.wps.datastore.PortletDescriptor portletDescriptor);

	/**
     * Create a new link instance.
     *
     * @param pageInstanceOID The object ID of the page instance to link.
     * @param portletDescriptorOID The object ID of the portlet descriptor instance to link.
     * @return The created link instance.
     */
	public LinkPageInstanceToPortletDescriptor create(
			final com.ibm.portal.ObjectID pageInstanceOID, final com.ibm.portal.ObjectID portletDescriptorOID);

	/**
     * Find a link instance for a given page instance and for a given portlet descriptor.
     *
     * @param pageInstance The page instance.
     * @param portletDescriptor The portlet descriptor instance.
     * @return The link instance or null.
     * @throws DataBackendException
     */
	public LinkPageInstanceToPortletDescriptor find(
			final com.ibm.portal.Identifiable pageInstance, final com.ibm.portal.Identifiable portletDescriptor) throws DataBackendException;



	
	/**
     * Find a list of all link instances for a given collection of page instances.
     *
     * @param pageInstances The collection of page instances.
     * @return The list.
     * @throws DataBackendException
     */
	public List<LinkPageInstanceToPortletDescriptor> findByPageInstances(
			final java.util.Collection<? extends PageInstance> pageInstances) throws DataBackendException;

	/**
     * Find a list of all link instances for a single page instance.
     *
     * @param pageInstance The page instance.
     * @return The list.
     * @throws DataBackendException
     */
	public List<LinkPageInstanceToPortletDescriptor> findByPageInstance(
			final PageInstance pageInstance)
			throws DataBackendException;


	
	/**
     * Find a list of all link instances for a collection of portlet descriptors.
     *
     * @param portletDescriptors The collection of portlet descriptors.
     * @return The list.
     * @throws DataBackendException
     */
	public List<LinkPageInstanceToPortletDescriptor> findByPortletDescriptors(
			final java.util.Collection<? extends PortletDescriptor> portletDescriptors) throws DataBackendException;

	/**
     * Find a list of all link instances for a single portlet descriptor.
     *
     * @param portletDescriptor The portlet descriptor.
     * @return The list.
     * @throws DataBackendException
     */
	public List<LinkPageInstanceToPortletDescriptor> findByPortletDescriptor(
			final PortletDescriptor portletDescriptor) throws DataBackendException;

	
	/**
     * Delete a link instance for a given page instance and portlet descriptor.
     * If the link does not exist, do nothing.
     *
     * @param pageInstance The page instance.
     * @param portletDescriptor The portlet descriptor.
     * @throws DataBackendException
     */
	public void delete(
			final com.ibm.wps.datastore.PageInstance pageInstance, final com.ibm.wps.datastore.PortletDescriptor portletDescriptor)
			throws DataBackendException;

	/**
     * Delete a link instance for a given page instance and portlet descriptor.
     * If the link does not exist, do nothing.
     *
     * @param pageInstanceOID The object ID of the page instance.
     * @param portletDescriptorOID The object ID of the portlet descriptor.
     * @throws DataBackendException
     */
	public void delete(
			final com.ibm.portal.ObjectID pageInstanceOID, final com.ibm.portal.ObjectID portletDescriptorOID)
			throws DataBackendException;

}
