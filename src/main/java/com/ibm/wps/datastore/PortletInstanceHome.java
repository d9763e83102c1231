/*
 * Declares finders and factories for PortletInstance objects. Lookups go by component instance
 * (singly, in batches, or with descendants), by page instances, by ancestor components, or by
 * portlet descriptor. Others go by parent plus preferences scope, pool membership, or
 * producer-offered and provided status. New instances are created from a descriptor or its
 * ObjectID, optionally with a parent given as object or ObjectID. Existing ones can be duplicated
 * alone, under a new parent, or against another descriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface PortletInstanceHome extends ResourceHome
{
    List findByComponentInstances(Collection componentInstances)
            throws DataBackendException;

    /**
     * Single-instance form of findByComponentInstances, returning one PortletInstance rather than
     * a List.
     */
    PortletInstance findByComponentInstance(ComponentInstance ci)
            throws DataBackendException;

    List findWithDescendsByComponentInstance(ComponentInstance ci)
        throws DataBackendException;

    List findByPageInstances(Collection pageInstances)
            throws DataBackendException;

    List findByAncestorComponents(Collection ancestorComponents)
            throws DataBackendException;

    List findByPortletDescriptor(PortletDescriptor pd)
            throws DataBackendException;

    List getOIDsByPortletDescriptor(PortletDescriptor pd)
            throws DataBackendException;

    /**
     * Takes a parent instance and a scope ObjectID, matching the pair set by
     * PortletInstance.setParentObjectIDAndPreferencesScope, and returns a single instance.
     */
    PortletInstance findByParentAndPreferencesScope(PortletInstance parent, ObjectID contentNodeCollabOID)
        throws DataBackendException;

    List findByPreferencesScope(ObjectID collabOID)
            throws DataBackendException;

    /** The portlet instances of the current virtual portal that are (or are not) pool instances. */
    List findPoolInstances(boolean poolInstances)
            throws DataBackendException;

    List findProducerOffered()
            throws DataBackendException;
    List findProvided()
            throws DataBackendException;

    PortletInstance create(PortletDescriptor pd);
    PortletInstance create(ObjectID portletDescriptorObjectID);
    PortletInstance create(PortletDescriptor pd, PortletInstance parent);
    /**
     * The parent can be passed as a PortletInstance or as its ObjectID, as in the form above.
     */
    PortletInstance create(PortletDescriptor pd, ObjectID parentObjectID);

    PortletInstance duplicate(PortletInstance pi)
            throws DataBackendException;
    PortletInstance duplicate(PortletInstance pi, PortletInstance parent)
            throws DataBackendException;
    /**
     * All three duplicate overloads declare DataBackendException, while none of the create
     * overloads does.
     */
    PortletInstance duplicate(PortletInstance pi, PortletDescriptor pd)
            throws DataBackendException;
}
