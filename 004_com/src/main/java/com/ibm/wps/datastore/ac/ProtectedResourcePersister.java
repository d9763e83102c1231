package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access logic for protected resource.
 */

public class ProtectedResourcePersister extends BasePersister {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is the single shared instance, and the constructor is private. Every ProtectedResource
     * call therefore goes through this object and its one Mapping.
     */
    public static final ProtectedResourcePersister INSTANCE = new ProtectedResourcePersister();

    private ProtectedResourcePersister() {
        super(new Mapping());
    }

    /**
     * Finds a single DO represented by the ObjectID.
     * @param aOID (ObjectID) ObjectID aOID representing the DataObject to be
     * searched for
     * @return (ProtectedResourceDO) Returns the DataObject represented by the oid
     * or null, if the DataObject could not be found
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public ProtectedResourceDO find(ObjectID aOID) throws DataBackendException {
        return (ProtectedResourceDO) findInternal(aOID);
    }

    /**
     * Finds all DOs represented by the ObjectIDs.
     * @param oIDs (ObjectID[]) ObjectIDs representing the DataObjects
     * to be searched for
     * @return (List) Returns a List containing 0..n DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List find(ObjectID[] oIDs) throws DataBackendException {
        return findInternal(oIDs);
    }

    /**
     * Finds all DOs
     * @return (List) Returns a List containing 0..n DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    /**
     * Finds all DOs by the given name
     * @param name (String) the name of the DO to be searched for
     * @return (List) Returns a List containing 0..n DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllByName(String name) throws DataBackendException {
        // Matches on NAME and may return several rows, hence a list.
        return findInternal(Conditions.stringValueCondition("NAME",name));
    }

    /**
     * Finds a single DO by the external oid.
     * @param externalObjectID (ObjectID) the oid of the object to be searched for
     * @return (ProtectedResourceDO) a protected resource DO, that has the given
     * external oid
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public ProtectedResourceDO findByExternalResource(final ObjectID externalObjectID) throws DataBackendException {

        // The clause binds two placeholders, and fillCondition must fill them in the same order:
        // resource type first, then the object ID.
        Condition condition = new Condition() {
            public String getConditionClause() {
                return " ( RES_TYPE = ? AND EXTERNAL_OID = ? )";
            }

            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                // offset is the first placeholder index for this condition. With offset k,
                // RES_TYPE binds at k and EXTERNAL_OID at k+1.
                com.ibm.wps.datastore.core.Mapping.writeResourceType(stmt, offset++, externalObjectID.getResourceType());
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, externalObjectID);
            }
            };

        return (ProtectedResourceDO) findSingleObject(condition);
    }

    /**
     * Finds all objects with the given resource type.
     * @param resourceType (ResourceType) the resource type of the objects to
     * be searched for
     * @return (List) a list containing 0..n protected resource DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllByResourceType(ResourceType resourceType) throws DataBackendException {
        return findInternal(Conditions.resourceTypeCondition("RES_TYPE", resourceType));
    }

    /**
     * Finds all objects that have one of the given parent oids.
     * @param parentOIDs (ObjectID[]) the parent oids to load children for
     * @return (List) a list containing 0..n protected resource DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllByParentOIDs(ObjectID[] parentOIDs) throws DataBackendException {
        return findInternal(Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs));
    }

    /**
     * Finds all objects for the given owner and resource type.
     * @param ownerOID (ObjectID) the oid of the owner to load children for
     * @param resourceType (ResourceType) the resource type of the objects to load
     * @return (List) a list containing 0..n protected resource DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllByOwner(final ObjectID ownerOID, final ResourceType resourceType) throws DataBackendException {

        // The placeholder order here is the reverse of findByExternalResource: OWNER_OID comes
        // before RES_TYPE, and fillCondition follows that order.
        Condition condition = new Condition() {
            public String getConditionClause() {
                return " ( OWNER_OID = ? AND RES_TYPE = ? )";
            }

            public void fillCondition(PreparedStatement stmt, int offset) throws SQLException {
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, ownerOID);
                com.ibm.wps.datastore.core.Mapping.writeResourceType(stmt, offset++, resourceType);
            }
            };

        return findInternal(condition);
    }

    /**
     * Finds all objects for the given owner.
     * @param ownerOID (ObjectID) the oid of the owner to load children for
     * @return (List) a list containing 0..n protected resource DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllByOwner(ObjectID ownerOID) throws DataBackendException {
        // Matches on OWNER_OID alone; OWNER_TYPE is not part of this condition.
        return findInternal(Conditions.foreignOIDCondition("OWNER_OID", ownerOID));
    }

    /**
     * Finds all externalized objects with the given OIDs.
     * @param oids (ObjectID[]) the array of oids to be searched for
     * @return (List) a list containing 0..n protected resource DOs that have
     * one of the given object IDs and are marked as externalized.
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllExternalByOIDs(ObjectID[] oids) throws DataBackendException {

        Condition parents = Conditions.foreignOIDsCondition("OID", oids);
        // The filter is a prefix placed before the OID list condition, and the surrounding spaces
        // keep the joined SQL well formed. Only rows whose EXTERNALIZED column holds exactly 'Y'
        // match.
        Condition condition = Conditions.wrapCondition(parents, " EXTERNALIZED = 'Y' AND ", ""); // NOI18N: literals
        return findInternal(condition);
    }

    /**
     * Finds all objects that have one of the given parent oids and are shared
     * at the same time. A protected resource is considered shared if the IS_PRIVATE
     * flag of that resource is 'N'.
     * @param parentOIDs (ObjectID[]) the parent oids to load children for
     * @return (List) a list containing 0..n protected resource DOs
     * @exception DataBackendException Is thrown if any db related exception occurs
     */
    public List findAllSharedByParentOIDs(ObjectID[] parentOIDs) throws DataBackendException {

        Condition parents = Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs);
        // This time the filter is a suffix after the parent condition. Rows whose IS_PRIVATE
        // column holds anything but 'N' are excluded.
        Condition condition = Conditions.wrapCondition(parents, "", " AND IS_PRIVATE = 'N' ");

        return findInternal(condition);
    }

    /**
     * DataStoreMapping creating mapping name <=> javabean mapping
     */
    static final private class Mapping extends DataStoreMapping {

        Mapping() {
            // After OID, CREATED and MODIFIED, the columns must stay in the order putValues writes
            // and getValues reads them. A reorder here without the same reorder there puts values
            // into the wrong columns.
            super(// table name
                  "PROT_RES", // NOI18N: literals
                  // selectAllProperties
                  new String[] { // NOI18N: literals
                               "OID", "CREATED", "MODIFIED",
                               "RES_TYPE", "EXTERNAL_OID", "PARENT_OID", "OWNER_TYPE",
                               "OWNER_OID", "INHERITANCE", "PROPAGATION",
                               "EXTERNALIZED", "IS_PRIVATE", "NAME"
                  },
                  //selectAllColumns
                  null
                  );
        }

        /**
         * @return (DataObject) a data object
         * @see DataStoreMapping#getDataObject()
         */
        public DataObject getDataObject() {
            // Supplies the blank objects that getValues fills. The casts in putValues, getValues
            // and the find methods all expect this exact type.
            return new ProtectedResourceDO();
        }

        /**
         * @return (ResourceType) the resource type
         * @see DataStoreMapping#getResourceType()
         */
        public ResourceType getResourceType() {
            return ResourceType.PROTECTED_RESOURCE_INFO;
        }

        /**
         * @see DataStoreMapping#putValues(DataObject, PreparedStatement, int)
         */
        protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException {

            // Writes ten parameters starting at offset k: external type and OID at k and k+1,
            // parent at k+2, owner type and OID at k+3 and k+4, flags at k+5 and k+6, booleans at
            // k+7 and k+8, and name at k+9.
            ProtectedResourceDO dataObject = (ProtectedResourceDO) obj;

            // 'external' oid is treated as resource type and oid
            com.ibm.wps.datastore.core.Mapping.writeResourceTypeAndObjectID(stmt, offset, dataObject.externalOID);
            // The combined write fills two positions but does not advance offset itself. Without
            // this step every later value would land two columns too early.
            offset +=2;

            // write parent oid
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.parentOID);

            // write owner oid as resource type and object id
            com.ibm.wps.datastore.core.Mapping.writeResourceTypeAndObjectID(stmt, offset, dataObject.ownerOID);
            // Same as above, here for the OWNER_TYPE and OWNER_OID pair.
            offset +=2;

            // write flags
            stmt.setInt(offset++, dataObject.inheritanceFlags);
            stmt.setInt(offset++, dataObject.propagationFlags);

            // boolean values
            com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.externalized);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.isPrivate);

            stmt.setString(offset++, dataObject.name);
        }

        /**
         * @see DataStoreMapping#getValues(DataObject, ResultSet, int)
         */
        protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {

            // Reads must mirror putValues position for position, so any change to one must be made
            // in the other.
            ProtectedResourceDO dataObject = (ProtectedResourceDO) obj;

            // read 'external' oid
            dataObject.externalOID = com.ibm.wps.datastore.core.Mapping.readResourceTypeAndObjectID(resultSet, offset);
            // The parent that follows occupies a single column with no type column beside it. It
            // is always read back typed as PROTECTED_RESOURCE_INFO, whatever type the written OID
            // carried.
            offset +=2;

            // read parent oid
            dataObject.parentOID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.PROTECTED_RESOURCE_INFO);

            // read owner oid
            dataObject.ownerOID = com.ibm.wps.datastore.core.Mapping.readResourceTypeAndObjectID(resultSet, offset);
            offset +=2;

            // read flags
            dataObject.inheritanceFlags =  resultSet.getInt(offset++);
            dataObject.propagationFlags =  resultSet.getInt(offset++);

            // boolean values
            dataObject.externalized = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
            dataObject.isPrivate = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);

            dataObject.name = resultSet.getString(offset++);
        }

        /**
         * Creates the identifying Condition for a delete.
         * @see DataStoreMapping#getIdentifyingDeleteCondition(DataObject)
         */
        public Condition getIdentifyingDeleteCondition(DataObject obj) {
            // The base condition identifies just this row.
            Condition deleteCondition = super.getIdentifyingDeleteCondition(obj);

            // for DBMS 1007 the delete condition is extended recursively
            // over the parent hierarchy
            if ( DataStore.getDBMS() == 1007 ) {
                return Conditions.recursiveParentCondition("PROT_RES", ResourceType.PROTECTED_RESOURCE_INFO, // NOI18N: literals
                                                           deleteCondition, true);
            }
            // Any other DBMS value deletes with the base identifying condition unchanged.
            return deleteCondition;
        }
    }
}
