package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.internal.PBPageActionAssociationInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * This is the Home for PBPageActionAssociation(s). 
 * 
 */
public class PBPageActionAssociationHomeImpl extends ResourceHomeImpl<PBPageActionAssociation>
                                     implements PBPageActionAssociationInternalHome {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "  +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor.";

    public PBPageActionAssociationHomeImpl (DomainDataStore dataStore) {
        super();
        // Every instance of this home uses the same singleton persister.
        persister = PBPageActionAssociationPersister.getPersister();
    }

    /**
     * Find all PBPageActionAssociation objects based on the given PortletAction
     *
     * @return an empty Collection of objects or a newly created 
     *         Collection of one or more objects.
     */
    public Collection findAllByPortletActionObjectID(ObjectID aPortletActionObjectID) 
        throws DataBackendException {
        // The portlet action ID is checked against UNSPECIFIED, whereas page IDs are checked
        // against CONTENT_NODE.
        ResourceImpl.checkResourceType(aPortletActionObjectID, ResourceType.UNSPECIFIED);
        return ((PBPageActionAssociationPersister) persister).findAllByPortletActionOID(aPortletActionObjectID);
    }

    /**
     * Find all PBPageActionAssociation objects based on the given PageInstance
     *
     * @return an empty Collection of objects or a newly created 
     *         Collection of one or more objects.
     */
    public Collection findAllByPageInstanceObjectID(ObjectID aPageInstanceObjectID) 
        throws DataBackendException {
        ResourceImpl.checkResourceType(aPageInstanceObjectID, ResourceType.CONTENT_NODE);
        return ((PBPageActionAssociationPersister) persister).findAllByPageInstanceOID(aPageInstanceObjectID);
    }
    
    /**
     * Find all PBPageActionAssociation objects based on the given Collection of PageInstances
     *
     * @return an empty Collection of objects or a newly created
     *         Collection of one or more objects.
     */
    public Collection findAllByPageInstanceObjectIDs( Collection pageOIDs )
        throws DataBackendException {
        // Elements of the collection are passed on without the per-ID type check that the
        // single-ID finders make.
        return ((PBPageActionAssociationPersister) persister).findAllByPageInstanceOIDs( pageOIDs );
    }

    /**
     * Find all PBPageActionAssociation objects of the given portlet actions.
     */
    public Collection findByPortletActionOIDs(Collection portletActionOIDs) throws DataBackendException {
        return ((PBPageActionAssociationPersister) persister).findAllByPortletActionOIDs(portletActionOIDs);
    }

    /**
     * Create a PBPageActionAssociation object.
     * 
     */
    public PBPageActionAssociation create(ObjectID pageInstanceObjectID, ObjectID portletActionObjectID, ObjectID portletInstanceObjectID) {
        PBPageActionAssociationImpl pageActionAssociation = new PBPageActionAssociationImpl((PBPageActionAssociationPersister) persister);

        // The checks run after the object is built but before any setter is called. If one throws,
        // the new object is dropped and nothing is set.
        ResourceImpl.checkResourceType(pageInstanceObjectID, ResourceType.CONTENT_NODE);
        ResourceImpl.checkResourceType(portletActionObjectID, ResourceType.UNSPECIFIED);
        ResourceImpl.checkResourceType(portletInstanceObjectID, ResourceType.PORTLET_ENTITY);
        
        pageActionAssociation.setPageInstanceObjectID(pageInstanceObjectID);
        pageActionAssociation.setPortletActionObjectID(portletActionObjectID);
        pageActionAssociation.setPortletInstanceObjectID(portletInstanceObjectID);

        return pageActionAssociation;
    }

}
