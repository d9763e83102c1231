/*
 * Declares creation of PBPageActionAssociation objects from three ObjectIDs. Its lookups return
 * Collections of them for one portlet action, one page instance, or a Collection of page instance
 * ids, and each can throw DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * Factory and query interface for <code>PBPageActionAssociation</code>s.
 */
public interface PBPageActionAssociationHome extends ResourceHome {
    Collection findAllByPortletActionObjectID(ObjectID portletActionObjectID)
        throws DataBackendException;
    Collection findAllByPageInstanceObjectID(ObjectID pageInstanceObjectID)
        throws DataBackendException;
    Collection findAllByPageInstanceObjectIDs(Collection pageInstanceObjectIDs)
        throws DataBackendException;

    PBPageActionAssociation create(ObjectID pageInstanceObjectID,
        ObjectID portletActionObjectID, ObjectID portletInstanceObjectID);
}
