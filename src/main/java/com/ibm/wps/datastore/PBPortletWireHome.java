/*
 * Declares a factory and finder for PBPortletWire objects: one creator, plus lookups by source
 * composition ID, by a collection of target composition IDs, or by user.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PBPortletWireHome extends ResourceHome
{
    PBPortletWire create();
    
    Collection findAllBySourceCompositionObjectID(ObjectID sourceObjectID)
            throws DataBackendException;

    Collection findAllByTargetCompositionObjectIDs(Collection targetObjectIDs)
            throws DataBackendException;

    Collection findByUser(ObjectID userObjectID)
        throws DataBackendException;
}
