/*
 * Home for portlet wires that passes lookups to the shared PBPortletWirePersister. Lookups filter
 * on composition or user OIDs. The deletes by parameter, property or portlet instance OIDs remove
 * any wire that refers to one of those IDs at either end.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.internal.PBPortletWireInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public class PBPortletWireHomeImpl extends ResourceHomeImpl implements PBPortletWireInternalHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

    public PBPortletWireHomeImpl(DomainDataStore dataStore)
    {
        persister = PBPortletWirePersister.getPersister();
    }
    
    public Collection findAllBySourceCompositionObjectID(ObjectID aPageInstanceObjectID) throws DataBackendException
    {
        // The page ID is checked to be a content-node ID before the query runs.
        ResourceImpl.checkResourceType(aPageInstanceObjectID, ResourceType.CONTENT_NODE);
        return ((PBPortletWirePersister) persister).findAllBySourceCompositionOID(aPageInstanceObjectID);
    }

    public Collection findAllByTargetCompositionObjectIDs(Collection targetCompositionObjectOIDs)
            throws DataBackendException
    {
        return ((PBPortletWirePersister) persister).findAllByTargetCompositionOIDs(targetCompositionObjectOIDs);
    }

    public PBPortletWire create()
    {
        // Returns a new in-memory wire bound to the shared persister.
        return new PBPortletWireImpl((PBPortletWirePersister) persister);
    }

    public Collection findByUser(ObjectID userObjectID) throws DataBackendException
    {
        // Unlike the source composition lookup, this one runs no resource type check on the user
        // ID.
        return persister.findInternal(Conditions.foreignOIDCondition("USER_DESC_OID", userObjectID));
    }

    /** Deletes the wires whose source or target column holds one of the given object IDs. */
    private void deleteBySourceOrTarget(String column, Collection<? extends Identifiable> oids) throws DataBackendException
    {
        // For the column PORT_PROP_OID this deletes by SRC_PORT_PROP_OID and then by
        // TGT_PORT_PROP_OID, so a wire is removed whichever end refers to the ID; if the first
        // delete throws, the second does not run.
        deleteByForeignOIDs("SRC_" + column, oids);
        deleteByForeignOIDs("TGT_" + column, oids);
    }

    public void deleteByPBPortletParameterOIDs(Collection<? extends Identifiable> pbPortletParameterOIDs)
        throws DataBackendException
    {
        deleteBySourceOrTarget("PORT_PARM_OID", pbPortletParameterOIDs);
    }

    public void deleteByPBPortletPropertyOIDs(Collection<? extends Identifiable> pbPortletPropertyOIDs)
        throws DataBackendException
    {
        deleteBySourceOrTarget("PORT_PROP_OID", pbPortletPropertyOIDs);
    }

    public void deleteByPortletInstanceOIDs(Collection<? extends Identifiable> portletInstanceOIDs)
        throws DataBackendException
    {
        deleteBySourceOrTarget("PORT_INST_OID", portletInstanceOIDs);
    }
}
