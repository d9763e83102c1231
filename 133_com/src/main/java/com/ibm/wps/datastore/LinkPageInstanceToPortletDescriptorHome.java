/*
 * Declares creation, lookup and deletion of links between one page instance and one portlet
 * descriptor. A link is found or deleted by its pair, and links are listed from either side by one
 * object or by a Collection of them. Delete accepts the pair as objects or as ObjectIDs, and only
 * create declares no DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Factory and query interface for <code>LinkPageInstanceToPortletDescriptor</code>s.
 */
public interface LinkPageInstanceToPortletDescriptorHome extends ResourceHome {
    LinkPageInstanceToPortletDescriptor find(PageInstance pageInstance, PortletDescriptor portletDescriptor)
        throws DataBackendException;

    List findByPageInstances(Collection pageInstances)
        throws DataBackendException;
    List findByPageInstance(PageInstance pageInstance)
        throws DataBackendException;

    List findByPortletDescriptors(Collection portletDescriptors)
        throws DataBackendException;
    List findByPortletDescriptor(PortletDescriptor portletDescriptor)
        throws DataBackendException;

    void delete(PageInstance pageInstance, PortletDescriptor portletDescriptor)
        throws DataBackendException;
    void delete(ObjectID pageInstanceObjectID, ObjectID portletDescriptorObjectID)
        throws DataBackendException;

    LinkPageInstanceToPortletDescriptor create(PageInstance pageInstance, PortletDescriptor portletDescriptor);
}
