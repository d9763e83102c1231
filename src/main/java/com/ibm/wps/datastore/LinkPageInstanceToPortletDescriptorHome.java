package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for links pairing one page instance with one portlet descriptor. Lookup, deletion and
 * creation of a single link each come in two forms: by persistent objects or by their object IDs.
 */
public interface LinkPageInstanceToPortletDescriptorHome extends ResourceHome<LinkPageInstanceToPortletDescriptor>{

    /**
     * Returns the link for exactly this page instance and portlet descriptor pair.
     */
    public LinkPageInstanceToPortletDescriptor find(PageInstance pageInstance, PortletDescriptor portletDescriptor) throws DataBackendException;

    /**
     * Find the list of LinkPageInstanceToPortletDescriptor for the given page instances.
     *
     * @param pageInstances the page instances
     * @return the list of LinkPageInstanceToPortletDescriptor
     * @throws DataBackendException if there's any problem accessing the backend.
     */
    public List<LinkPageInstanceToPortletDescriptor> findByPageInstances(Collection pageInstances) throws DataBackendException;

    /**
     * Retrieves all LinkPageInstanceToPortletDescriptor instances for the given PageInstance.
     * @param pageInstance
     * @return the list
     * @throws DataBackendException if there's a problem accessing the backend
     */
    public List<LinkPageInstanceToPortletDescriptor> findByPageInstance(PageInstance pageInstance) throws DataBackendException;

    /**
     * Find the list of LinkPageInstanceToPortletDescriptor for the given portlet descriptors.
     *
     * @param portletDescriptors the portlet descriptors
     * @return the list of LinkPageInstanceToPortletDescriptor
     * @throws DataBackendException if there's any problem accessing the backend.
     */
    public List<LinkPageInstanceToPortletDescriptor> findByPortletDescriptors(Collection portletDescriptors) throws DataBackendException;

    /**
     * Retrieves all LinkPageInstanceToPortletDescriptor instances for the given PortletDescriptor
     * @param pd
     * @return the list
     * @throws DataBackendException if there's a problem accessing the backend
     */
    public List<LinkPageInstanceToPortletDescriptor> findByPortletDescriptor(PortletDescriptor pd) throws DataBackendException;

    public void delete(PageInstance pageInstance, PortletDescriptor portletDescriptor) throws DataBackendException;

    public void delete(ObjectID pageInstanceObjectID, ObjectID portletDescriptorObjectID) throws DataBackendException;


    public LinkPageInstanceToPortletDescriptor create(PageInstance pi, PortletDescriptor pd);

    /**
     * Both arguments are ObjectIDs, so swapping them still compiles; the page instance comes
     * first, as in delete.
     */
    public LinkPageInstanceToPortletDescriptor create(ObjectID pageInstanceObjectID, ObjectID portletDescriptorObjectID);

}
