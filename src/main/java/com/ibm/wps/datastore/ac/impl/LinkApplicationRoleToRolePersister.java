/*
 * Maps rows of LNK_APP_ROLE_ROLE, each linking an application role to a role instance, to
 * LinkApplicationRoleToRoleImpl objects and back, and runs the table's finds and deletes. One
 * shared instance, made lazily by getPersister, owns a Mapping that binds APP_ROLE_OID and
 * ROLE_INST_OID in declared order. The pair condition drives the two-column find and delete.
 * findBy and deleteBy match one named column, and findByIn matches a column against a collection
 * of OIDs.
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
 * Persister for the LNK_APP_ROLE_ROLE table, where each row links an application role to a role
 * instance that it holds.
 */
public class LinkApplicationRoleToRolePersister extends ResourcePersister {

    /**
     * Shared instance, set on the first getPersister call and read by Mapping.getResourceImpl for
     * each new link object.
     */
    private static LinkApplicationRoleToRolePersister persister = null;

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // The column order fixes the positions: application role at pos, role instance at pos
            // + 1.
            super(MODE_SIMPLE, null, "LNK_APP_ROLE_ROLE", new String[] { "APP_ROLE_OID", "ROLE_INST_OID" }, null);
        }

        public ResourceImpl getResourceImpl() {
            return new LinkApplicationRoleToRoleImpl((LinkApplicationRoleToRolePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int pos) throws SQLException {
            LinkApplicationRoleToRoleImpl link = (LinkApplicationRoleToRoleImpl) resourceImpl;
            writeObjectID(stmt, pos++, link.getApplicationRoleID());
            writeObjectID(stmt, pos++, link.getRoleID());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {
            LinkApplicationRoleToRoleImpl link = (LinkApplicationRoleToRoleImpl) resourceImpl;
            link.setApplicationRoleID(readObjectID(rs, pos++, ResourceType.APPLICATION_ROLE));
            // The two OIDs are tagged with different resource types, application role and role
            // instance, matching the table's two columns.
            link.setRoleID(readObjectID(rs, pos++, ResourceType.ROLE_INSTANCE));
        }
    }

    private LinkApplicationRoleToRolePersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LinkApplicationRoleToRolePersister getPersister() {
        if (persister == null) {
            persister = new LinkApplicationRoleToRolePersister();
        }
        return persister;
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    private static Condition pair(ObjectID applicationRoleOID, ObjectID roleOID) {
        // roleOID must be an ObjectIDImpl, or the cast throws ClassCastException.
        return Conditions.twoForeignOIDCondition("APP_ROLE_OID", applicationRoleOID, "ROLE_INST_OID", (ObjectIDImpl) roleOID);
    }

    public LinkApplicationRoleToRoleImpl find(ObjectID applicationRoleOID, ObjectID roleOID) throws DataBackendException {
        return (LinkApplicationRoleToRoleImpl) findSingleObject(pair(applicationRoleOID, roleOID));
    }

    /**
     * column names the table column to match, APP_ROLE_OID or ROLE_INST_OID as the home passes it.
     */
    public List findBy(String column, ObjectID oid) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(column, oid));
    }

    public void delete(ObjectID applicationRoleOID, ObjectID roleOID) throws DataBackendException {
        deleteInternal(pair(applicationRoleOID, roleOID));
    }

    /**
     * The home calls this only with a non-empty collection and returns an empty list itself
     * otherwise.
     */
    public List findByIn(String column, Collection oids) throws DataBackendException {
        return findInternal(Conditions.foreignOIDsCondition(column, oids));
    }

    public void deleteBy(String column, ObjectID oid) throws DataBackendException {
        deleteInternal(Conditions.foreignOIDCondition(column, oid));
    }
}
