/*
 * Maps rows of LNK_DOMAIN_ROLE_APP_ROLE to LinkDomainRoleToApplicationRoleImpl objects and back,
 * and runs the table's finds and deletes. Each row holds an application role OID, a domain role
 * OID and a membership type. One shared instance, made lazily by getPersister, owns a Mapping that
 * binds these columns in declared order. The pair condition serves the two-column find and delete,
 * while findBy and deleteBy match a single named column.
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
import java.util.List;

/**
 * Persister for the LNK_DOMAIN_ROLE_APP_ROLE table, where each row links a domain role to an
 * application role, with the kind of membership.
 */
public class LinkDomainRoleToApplicationRolePersister extends ResourcePersister {

    /**
     * Shared instance, set on the first getPersister call and read by Mapping.getResourceImpl for
     * each new link object.
     */
    private static LinkDomainRoleToApplicationRolePersister persister = null;

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // The column order fixes the positions: application role at pos, domain role at pos +
            // 1 and membership type at pos + 2.
            super(MODE_SIMPLE, null, "LNK_DOMAIN_ROLE_APP_ROLE", new String[] { "APP_ROLE_OID", "DOMAIN_ROLE_OID", "MEMBERSHIP_TYPE" }, null);
        }

        public ResourceImpl getResourceImpl() {
            return new LinkDomainRoleToApplicationRoleImpl((LinkDomainRoleToApplicationRolePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int pos) throws SQLException {
            LinkDomainRoleToApplicationRoleImpl link = (LinkDomainRoleToApplicationRoleImpl) resourceImpl;
            writeObjectID(stmt, pos++, link.getApplicationRoleID());
            writeObjectID(stmt, pos++, link.getDomainRoleID());
            // The membership type is written as a long, and getValues reads it back with getLong
            // from the same position.
            stmt.setLong(pos++, link.getDependentMembershipType());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {
            LinkDomainRoleToApplicationRoleImpl link = (LinkDomainRoleToApplicationRoleImpl) resourceImpl;
            link.setApplicationRoleID(readObjectID(rs, pos++, ResourceType.APPLICATION_ROLE));
            // The domain-role OID is read tagged as DOMAIN_ROLE, while the other OID is tagged as
            // APPLICATION_ROLE.
            link.setDomainRoleID(readObjectID(rs, pos++, ResourceType.DOMAIN_ROLE));
            link.setDependentMembershipType(rs.getLong(pos++));
        }
    }

    private LinkDomainRoleToApplicationRolePersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LinkDomainRoleToApplicationRolePersister getPersister() {
        if (persister == null) {
            persister = new LinkDomainRoleToApplicationRolePersister();
        }
        return persister;
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    private static Condition pair(ObjectID applicationRoleOID, ObjectID domainRoleOID) {
        // domainRoleOID must be an ObjectIDImpl, or the cast throws ClassCastException.
        return Conditions.twoForeignOIDCondition("APP_ROLE_OID", applicationRoleOID, "DOMAIN_ROLE_OID", (ObjectIDImpl) domainRoleOID);
    }

    public LinkDomainRoleToApplicationRoleImpl find(ObjectID applicationRoleOID, ObjectID domainRoleOID) throws DataBackendException {
        return (LinkDomainRoleToApplicationRoleImpl) findSingleObject(pair(applicationRoleOID, domainRoleOID));
    }

    /**
     * column names the table column to match, DOMAIN_ROLE_OID or APP_ROLE_OID as the home passes
     * it.
     */
    public List findBy(String column, ObjectID oid) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition(column, oid));
    }

    public void delete(ObjectID applicationRoleOID, ObjectID domainRoleOID) throws DataBackendException {
        deleteInternal(pair(applicationRoleOID, domainRoleOID));
    }

    public void deleteBy(String column, ObjectID oid) throws DataBackendException {
        deleteInternal(Conditions.foreignOIDCondition(column, oid));
    }
}
