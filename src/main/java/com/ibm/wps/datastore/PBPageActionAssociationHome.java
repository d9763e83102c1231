package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPageActionAssociationHome extends ResourceHome<PBPageActionAssociation> {

    public Collection<PBPageActionAssociation> findAllByPortletActionObjectID(ObjectID portletActionObjectID) throws DataBackendException;

    public Collection<PBPageActionAssociation> findAllByPageInstanceObjectID(ObjectID pageInstanceObjectID) throws DataBackendException;

    /**
     * Accepts ObjectIDs or persistent objects alike, as both are Identifiable.
     */
    public Collection<PBPageActionAssociation> findAllByPageInstanceObjectIDs(Collection<? extends Identifiable> pageInstanceObjects) throws DataBackendException;

    /**
     * Gets all the associations defined for a given set of portlet actions.
     * @param portletActionObjects the ObjectIDs or persistent instances of portlet actions
     * @return the associations
     * @throws DataBackendException
     */
    public Collection<PBPageActionAssociation> findByPortletActionOIDs(Collection<? extends Identifiable> portletActionObjects) throws DataBackendException;

    /**
     * Argument order is page instance, portlet action, portlet instance; all three are ObjectIDs,
     * so a swap still compiles.
     */
    public PBPageActionAssociation create(ObjectID pageInstanceObjectID, ObjectID portletActionObjectID, ObjectID portletObjectID);

}
