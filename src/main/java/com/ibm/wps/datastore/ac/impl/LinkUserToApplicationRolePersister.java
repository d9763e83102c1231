/*
 * Maps rows of LNK_USER_APP_ROLE to LinkUserToApplicationRoleImpl objects and back, and runs the
 * table's finds and deletes. Each row stores the principal as two columns, its resource type and
 * its OID, plus the application role's OID. For this reason putValues and getValues work with
 * fixed offsets from pos instead of counting up. One shared instance is made lazily by
 * getPersister. The pair condition serves the two-column find and delete, and the other methods
 * match USER_DESC_OID or APP_ROLE_OID alone.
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
 * Persister for the LNK_USER_APP_ROLE table, where each row links one principal (stored with its
 * resource type) to one application role.
 */
public class LinkUserToApplicationRolePersister extends ResourcePersister {

    /**
     * Shared instance, set on the first getPersister call and read by Mapping.getResourceImpl for
     * each new link object.
     */
    private static LinkUserToApplicationRolePersister persister = null;

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // USER_DESC_TYPE and USER_DESC_OID together hold the principal, and APP_ROLE_OID
            // follows at pos + 2.
            super(MODE_SIMPLE, null, "LNK_USER_APP_ROLE", new String[] { "USER_DESC_TYPE", "USER_DESC_OID", "APP_ROLE_OID" }, null);
        }

        public ResourceImpl getResourceImpl() {
            return new LinkUserToApplicationRoleImpl((LinkUserToApplicationRolePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int pos) throws SQLException {
            LinkUserToApplicationRoleImpl link = (LinkUserToApplicationRoleImpl) resourceImpl;
            // Writes the principal's resource type at pos and its OID at pos + 1, which is why the
            // application role goes to pos + 2.
            writeResourceTypeAndObjectID(stmt, pos, link.getPrincipalID());
            writeObjectID(stmt, pos + 2, link.getApplicationRoleID());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {
            LinkUserToApplicationRoleImpl link = (LinkUserToApplicationRoleImpl) resourceImpl;
            // a virtual principal's OID is its external ID
            try {
                // The stored type is read first and passed to ObjectIDImpl.read, so the
                // principal's OID comes back tagged with whatever type the row holds rather than a
                // fixed one.
                link.setPrincipalID(ObjectIDImpl.read(rs, pos + 1, readResourceType(rs, pos)));
            } catch (DataBackendException e) {
                // getValues may only throw SQLException, so the data-store exception is wrapped
                // with its message and kept as the cause.
                throw new SQLException(e.getMessage(), e);
            }
            link.setApplicationRoleID(readObjectID(rs, pos + 2, ResourceType.APPLICATION_ROLE));
        }
    }

    private LinkUserToApplicationRolePersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LinkUserToApplicationRolePersister getPersister() {
        if (persister == null) {
            persister = new LinkUserToApplicationRolePersister();
        }
        return persister;
    }

    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    private static Condition pair(ObjectID principalID, ObjectID applicationRoleID) {
        // The principal is matched on USER_DESC_OID alone. applicationRoleID must be an
        // ObjectIDImpl, or the cast throws ClassCastException.
        return Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "APP_ROLE_OID", (ObjectIDImpl) applicationRoleID);
    }

    public LinkUserToApplicationRoleImpl find(ObjectID principalID, ObjectID applicationRoleID) throws DataBackendException {
        return (LinkUserToApplicationRoleImpl) findSingleObject(pair(principalID, applicationRoleID));
    }

    public List findByPrincipalID(ObjectID principalID) throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition("USER_DESC_OID", principalID));
    }

    public List findByApplicationRoleIDs(Collection applicationRoleIDs) throws DataBackendException {
        // The home calls this only with a non-empty collection and returns an empty list itself
        // otherwise.
        return findInternal(Conditions.foreignOIDsCondition("APP_ROLE_OID", applicationRoleIDs));
    }

    public void delete(ObjectID principalID, ObjectID applicationRoleID) throws DataBackendException {
        deleteInternal(pair(principalID, applicationRoleID));
    }

    public void deleteByApplicationRoleID(ObjectID applicationRoleID) throws DataBackendException {
        deleteInternal(Conditions.foreignOIDCondition("APP_ROLE_OID", applicationRoleID));
    }

    public void deleteByPrincipalID(ObjectID principalID) throws DataBackendException {
        // Removes every link of the principal across all application roles, matching on
        // USER_DESC_OID only.
        deleteInternal(Conditions.foreignOIDCondition("USER_DESC_OID", principalID));
    }
}
