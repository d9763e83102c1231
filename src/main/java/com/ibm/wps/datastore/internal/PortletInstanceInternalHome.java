package com.ibm.wps.datastore.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Internal portlet instance home with findAll support. findWithDescends returns every instance
 * beneath the given parents. getOIDsOfExistingResources returns only those input OIDs still in
 * use. deleteByPortletDescriptorOIDs removes all instances of the given descriptors in one call.
 * The unbound creators accept a parent as an instance or as an ObjectID. Every instance they
 * return is passed to bind afterwards, which can fail with DataBackendException.
 */
public interface PortletInstanceInternalHome extends PortletInstanceHome,
    FindAllInternalHome<PortletInstance>
{

    /**
     * Returns all portlet instances that are beneath the indicated portlet
     * instances.
     */
    public Collection<PortletInstance> findWithDescends(
        Collection<PortletInstance> parentPortletInstances )
        throws DataBackendException;
    
    /**
     * Finds all portlet instances that are rendered in the placement
     * of a wcm page.
     * 
     * It is important to note that portlet instances within the wcm content is excluded.
     * 
     * @return all portlet instances rendered in the placement.
     * @throws DataBackendException
     */
    public Collection<PortletInstance> findDoPlacementInstances() throws DataBackendException;    

    /**
     * Returns the OIDs from a collection of OIDs that are used by the
     * underlying resource.
     * 
     * @param oids
     *            Collection of OIDs to be checked.
     * @return Collection of OIDs that are used by the resource.
     */
    public Collection<ObjectID> getOIDsOfExistingResources(
        Collection<? extends Identifiable> oids ) throws DataBackendException;

    /**
     * Bulk delete of PortletInstance by PortletDescriptor
     * 
     * @param oids
     *            Collection[PortletDescriptor]
     * @throws DataBackendException
     */
    public void deleteByPortletDescriptorOIDs(
        Collection<? extends Identifiable> oids ) throws DataBackendException;

    /**
     * copy of ResourceHome
     */
    public PortletInstance createUnbound( PortletDescriptor portletDescriptor );

    /**
     * copy of ResourceHome
     */
    public PortletInstance createUnbound( PortletDescriptor portletDescriptor,
                                          PortletInstance parent );

    /**
     * copy of ResourceHome
     */
    public PortletInstance createUnbound( PortletDescriptor portletDescriptor,
                                          ObjectID parentID );

    /**
     * copy of ResourceHome
     */
    public void bind( PortletInstance instance ) throws DataBackendException;
}
