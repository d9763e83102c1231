/*
 * Maps rows of LNK_APP_ROLE_APP_ROLE to link objects and back, and runs finds and deletes on that
 * table. Each row ties a parent application role to a child application role and carries a
 * membership type. One shared instance, created lazily by getPersister, owns a Mapping whose
 * putValues and getValues bind the three columns in the order they are declared. The find and
 * delete by parent/child pair share the condition built by pair, while findBy, findByParentOIDs
 * and deleteBy filter on a single column.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Condition;
import com.ibm.wps.datastore.impl.Conditions;
import com.ibm.wps.datastore.impl.DataStoreMapping;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.datastore.impl.ResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Persister for the LNK_APP_ROLE_APP_ROLE table, where each row maps a child application role
 * into a parent application role.
 */
public class LinkApplicationRoleToApplicationRolePersister extends ResourcePersister {

    /**
     * Shared instance, set on the first getPersister call. Mapping.getResourceImpl reads it to
     * hand each new link object its persister.
     */
    private static LinkApplicationRoleToApplicationRolePersister persister = null;

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // The column order here fixes the statement positions used by putValues and getValues:
            // parent at pos, child at pos + 1 and membership type at pos + 2.
            super(MODE_SIMPLE, null, "LNK_APP_ROLE_APP_ROLE", new String[] { "PARENT_OID", "CHILD_OID", "MEMBERSHIP_TYPE" }, null);
        }

        public ResourceImpl getResourceImpl() {
            return new LinkApplicationRoleToApplicationRoleImpl((LinkApplicationRoleToApplicationRolePersister) persister);
        }

        /**
         * Link rows report no specific resource type of their own.
         */
        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int pos) throws SQLException {
            LinkApplicationRoleToApplicationRoleImpl link = (LinkApplicationRoleToApplicationRoleImpl) resourceImpl;
            writeObjectID(stmt, pos++, link.getParentOID());
            writeObjectID(stmt, pos++, link.getChildOID());
            stmt.setLong(pos++, link.getDependentMembershipType());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {
            LinkApplicationRoleToApplicationRoleImpl link = (LinkApplicationRoleToApplicationRoleImpl) resourceImpl;
            // Both OIDs are read tagged as application-role IDs, because parent and child are the
            // same kind of role.
            link.setParentOID(readObjectID(rs, pos++, ResourceType.APPLICATION_ROLE));
            link.setChildOID(readObjectID(rs, pos++, ResourceType.APPLICATION_ROLE));
            link.setDependentMembershipType(rs.getLong(pos++));
        }
    }

    private LinkApplicationRoleToApplicationRolePersister() {
        super(new Mapping());
        // Gives the mapping a reference back to this persister instance.
        theMapping.setPersister(this);
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static LinkApplicationRoleToApplicationRolePersister getPersister() {
        if (persister == null) {
            persister = new LinkApplicationRoleToApplicationRolePersister();
        }
        return persister;
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    private static Condition pair(ObjectID parentOID, ObjectID childOID) {
        // childOID must be an ObjectIDImpl, or the cast throws ClassCastException. parentOID is
        // passed on as it is.
        return Conditions.twoForeignOIDCondition("PARENT_OID", parentOID, "CHILD_OID", (ObjectIDImpl) childOID);
    }

    public LinkApplicationRoleToApplicationRoleImpl find(ObjectID parentOID, ObjectID childOID) throws DataBackendException {
        return (LinkApplicationRoleToApplicationRoleImpl) findSingleObject(pair(parentOID, childOID));
    }

    /**
     * column names the table column to match, such as PARENT_OID or CHILD_OID.
     */
    public List findBy(String column, ObjectID oid) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(column, oid));
    }

    public List findByParentOIDs(Collection parentOIDs) throws DataBackendException {
        return findInternal(Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs));
    }

    public void delete(ObjectID parentOID, ObjectID childOID) throws DataBackendException {
        deleteInternal(pair(parentOID, childOID));
    }

    public void deleteBy(String column, ObjectID oid) throws DataBackendException {
        deleteInternal(Conditions.foreignOIDCondition(column, oid));
    }
}
