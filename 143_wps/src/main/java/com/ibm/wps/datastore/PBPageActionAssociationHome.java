package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Home for associations that bind a page instance, a portlet action and a portlet instance. create
 * takes the three OIDs in that order: page first, action second, portlet instance third. All three
 * share the ObjectID type, so swapped arguments still compile but link the wrong objects.
 */
public interface PBPageActionAssociationHome extends ResourceHome<PBPageActionAssociation>, ProjectAwareHome
{
    /**
     * Find all PBPageActionAssociations assigned to a PortletAction.
     * 
     * @param portletActionObjectID The PortletAction OID
     * 
     * @return Collection of PBPageActionAssociations.
     */
    Collection<PBPageActionAssociation> findAllByPortletActionObjectID(ObjectID portletActionObjectID) throws DataBackendException;

    /**
     * Find all PBPageActionAssociations for the given PageInstance
     * 
     * @param pageInstanceObjectID The PageInstance OID
     * 
     * @return Collection of PBPageActionAssociations.
     */
    Collection<PBPageActionAssociation> findAllByPageInstanceObjectID(ObjectID pageInstanceObjectID) throws DataBackendException;

    /**
     * Find all PBPageActionAssociations for the given PageInstance and PortletInstance
     * 
     * @return Collection of PBPageActionAssociations
     */
    Collection<PBPageActionAssociation> findAllByPageInstanceAndPortletInstance(ObjectID pageInstanceObjectID, ObjectID portletInstanceObjectID) throws DataBackendException;
    
    /**
     * Batch form of findAllByPageInstanceObjectID. It accepts a collection of any Identifiable
     * subtype rather than bare ObjectIDs. The associations for all the given pages come back in a
     * single collection.
     */
    Collection<PBPageActionAssociation> findAllByPageInstanceObjectIDs(Collection<? extends Identifiable> pageInstanceOIDs) throws DataBackendException;

    /**
     * Find {@link PBPageActionAssociation}s associated with any of the provided {@link PBPortletAction} objects.
     * 
     * @param portletActionOIDs The {@link ObjectID}s of the {@link PBPortletAction}s that are used in the
     *        {@link PBPageActionAssociation}s.
     * @return The found {@link PBPageActionAssociation}s associated with any of the given {@link PBPortletAction}s.
     * @throws DataBackendException When accessing the backend has failed.
     */
    Collection<PBPageActionAssociation> findByPortletActionOIDs(Collection<? extends Identifiable> portletActionOIDs) throws DataBackendException;

    /**
     * Creates a blank instance.
     * 
     * @param pageInstanceObjectID Id of PageInstance in the PortletActionAssociation.
     * @param portletActionObjectID Id of the PortletAction in the PortletActionAssociation.
     * @param portletInstanceObjectID Id of PortletInstance in the PortletActionAssociation.
     * 
     * @return A blank instance.
     */
    PBPageActionAssociation create(ObjectID pageInstanceObjectID, ObjectID portletActionObjectID, ObjectID portletInstanceObjectID);

}
