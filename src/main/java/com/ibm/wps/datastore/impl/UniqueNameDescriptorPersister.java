/*
 * Stores and looks up unique names in UNIQUE_NAME through one shared persister. Each lookup by
 * name or pattern asks VirtualPortalIdentification for the current virtual portal and
 * ResourceTypeUtil for the VP-scoped types, and builds its condition from both. Lookups and
 * deletes by object ID pass a null portal instead. The nested mapping describes the four columns,
 * names OID as the object ID column, and copies name, typed object ID and portal ID between
 * descriptors and JDBC statements.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Persists unique name descriptors: a name, the resource type and object ID it names, and the
 * virtual portal it was given in. A name of a resource whose type is scoped by virtual portal is
 * found in that portal only; other names are found in every portal.
 */
public class UniqueNameDescriptorPersister extends ResourcePersister {

    private static final String TABLE = "UNIQUE_NAME";
    private static final String NAME = "UNIQUE_NAME";
    private static final String RES_TYPE = "RES_TYPE";
    private static final String OID = "OID";
    private static final String VP_OID = "VP_OID";

    private static UniqueNameDescriptorPersister persister;

    /**
     * Created on the first call and reused afterwards.
     */
    public static UniqueNameDescriptorPersister getPersister() {
        if (persister == null) {
            persister = new UniqueNameDescriptorPersister();
        }
        return persister;
    }

    private UniqueNameDescriptorPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Passes null to the identification call and casts the returned ID to ObjectIDImpl; it runs on
     * every lookup, so each query uses the portal that is current at that moment.
     */
    private static ObjectIDImpl currentVP() {
        return (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null);
    }

    /**
     * Keeps only the VP-scoped object types that are ResourceTypes, because the conditions take a
     * ResourceType array; other object types are dropped.
     */
    private static ResourceType[] vpScopedTypes() {
        List<ResourceType> types = new ArrayList<ResourceType>();
        for (ObjectType type : ResourceTypeUtil.getVPScopedObjectTypes()) {
            if (type instanceof ResourceType) {
                types.add((ResourceType) type);
            }
        }
        return types.toArray(new ResourceType[types.size()]);
    }

    public UniqueNameDescriptorImpl findByUniqueName(String uniqueName) throws DataBackendException {
        // The name must equal uniqueName, and the row must either carry the current portal in
        // VP_OID or have a RES_TYPE outside the VP-scoped list.
        return (UniqueNameDescriptorImpl) findSingleObject(Conditions.stringValueOIDOrNotResTypesCondition(
                NAME, uniqueName, VP_OID, currentVP(), RES_TYPE, vpScopedTypes()));
    }

    public List findByUniqueNameInAllVPs(String uniqueName) throws DataBackendException {
        // Applies no portal filter, so the list can hold one entry for each portal in which the
        // name is given.
        return findInternal(Conditions.stringValueCondition(NAME, uniqueName));
    }

    public UniqueNameDescriptorImpl findByObjectID(ObjectIDImpl oid) throws DataBackendException {
        // Wraps the one ID in a list to reuse the condition that delete(List) also uses; the
        // portal argument is null here, unlike in the lookups by name.
        return (UniqueNameDescriptorImpl) findSingleObject(Conditions.multipleOIDsResTypesVPOIDCondition(
                OID, RES_TYPE, VP_OID, null, Collections.singletonList(oid)));
    }

    public List findByPattern(String pattern) throws DataBackendException {
        // Applies the portal rule of findByUniqueName to a pattern over the name column instead of
        // an exact name.
        return findInternal(Conditions.orderedColumnPatternVPOIDOrNotResTypesCondition(
                NAME, pattern, false, VP_OID, currentVP(), RES_TYPE, vpScopedTypes()));
    }

    public List findByResourceTypeAndPattern(ResourceType resType, String pattern) throws DataBackendException {
        // Unlike findByPattern, this passes no list of VP-scoped types, so the condition is built
        // from the resource type, the pattern and the current portal alone.
        return findInternal(Conditions.orderedResourceTypeAndColumnPatternVPOIDCondition(
                RES_TYPE, resType, NAME, pattern, false, VP_OID, currentVP()));
    }

    /** Deleting the name of an object that has none is no error. */
    public void delete(ObjectIDImpl oid) throws DataBackendException {
        delete(Collections.singletonList(oid));
    }

    public void delete(List oids) throws DataBackendException {
        // Uses the same object ID condition as findByObjectID, with a null portal, to remove the
        // names of all the given objects.
        deleteInternal(Conditions.multipleOIDsResTypesVPOIDCondition(OID, RES_TYPE, VP_OID, null, oids));
    }

    public void deleteByVP(ObjectIDImpl vpOID) throws DataBackendException {
        // Removes every name given in the portal vpOID, whatever its resource type.
        deleteInternal(Conditions.foreignOIDCondition(VP_OID, vpOID));
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // Simple mode with no dependant tables; putValues and getValues follow this column
            // order.
            super(MODE_SIMPLE, null, TABLE, new String[] { NAME, RES_TYPE, OID, VP_OID }, null);
        }

        public String getOIDColumn() {
            return OID;
        }

        public ResourceImpl getResourceImpl() {
            return new UniqueNameDescriptorImpl((UniqueNameDescriptorPersister) persister);
        }

        /** The names are of resources of every type. */
        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues(ResourceImpl obj, PreparedStatement stmt, int offset) throws SQLException {
            UniqueNameDescriptorImpl descriptor = (UniqueNameDescriptorImpl) obj;
            stmt.setString(offset++, descriptor.getUniqueName());
            writeResourceTypeAndObjectID(stmt, offset++, (ObjectIDImpl) descriptor.getObjectID());
            // The pre-increment skips one position. With offset 1, the name goes to 1, the
            // type-and-ID call gets 2, and the portal ID goes to 4, the place of VP_OID after
            // NAME, RES_TYPE and OID.
            writeObjectID(stmt, ++offset, (ObjectIDImpl) descriptor.getVPObjectID());
        }

        protected void getValues(ResourceImpl obj, ResultSet result, int offset) throws SQLException {
            UniqueNameDescriptorImpl descriptor = (UniqueNameDescriptorImpl) obj;
            descriptor.setUniqueName(result.getString(offset++));
            descriptor.setOID(readResourceTypeAndObjectID(result, offset++));
            // Reads with the same skip as putValues and types the portal ID as a virtual portal
            // definition.
            descriptor.setVPObjectID(readObjectID(result, ++offset, ResourceType.VIRTUAL_PORTAL_DEFINITION));
        }
    }
}
