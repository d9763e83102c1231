package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Finds wires by source composition, by any of several target compositions, by user descriptor, or
 * by source composition and user together. create returns a blank wire, so the caller sets its
 * endpoints, user descriptor and ordinal afterwards.
 */
public interface PBPortletWireHome extends ResourceHome<PBPortletWire>, ProjectAwareHome
{

    /**
     * Find all portlet wires for a given source composition.
     * 
     * @param sourcePortletCompositionOID
     * 
     * @return Collection of PortletWire objects
     */
    public Collection<PBPortletWire> findAllBySourceCompositionObjectID(ObjectID sourcePortletCompositionOID)
            throws DataBackendException;
    
    /**
     * Find all {@link PortletWire}s associated with any of the provided {@link PortletComposition}
     * @param compositionOIDs
     * @return {@link PortletWire}s associated with any of the provided {@link PortletComposition}
     * @throws DataBackendException
     */
    Collection<PBPortletWire> findAllByTargetCompositionObjectIDs(final Collection<? extends Identifiable> compositionOIDs) throws DataBackendException;

    /**
     * Find all portlet wires for a given user portlet descriptor id.
     * 
     * @param forUserPortletDescriptorID
     * 
     * @return Collection of PortletWire objects
     */
    public Collection<PBPortletWire> findByUser(ObjectID forUserPortletDescriptorID) throws DataBackendException;

    /**
     * Find all portlet wires for a given source composition and user descriptor id.
     * 
     * @param oid The source composition id
     * @param upd The user descriptor id
     * 
     * @return Collection of PortletWire objects
     */
    public Collection<PBPortletWire> findBySourceCompositionAndUserID(ObjectID oid, ObjectID upd) throws DataBackendException;

    /**
     * Creates a blank PortletWire instance.
     * 
     * @return A blank instance.
     */
    public PBPortletWire create();

}
