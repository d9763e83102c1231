package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Condition;
import com.ibm.wps.datastore.impl.Conditions;
import com.ibm.wps.datastore.impl.DataStoreMapping;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.datastore.impl.ResourcePersister;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Persister for the LNK_USER_ROLE table, where each row links one principal to one role instance.
 * The constructor is private, so instances come only from getPersister.
 */
public class LinkUserToRolePersister extends ResourcePersister {

    private static LinkUserToRolePersister    persister = null;

    private final static Logger logger = LogManager.getLogManager().getLogger(
            LinkUserToRolePersister.class);

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order matters because putValues and getValues address the columns by
            // position. The principal's type and OID come first and the role OID comes last.
            super(1, null, "LNK_USER_ROLE", new String[]{"USER_DESC_TYPE", "USER_DESC_OID", "ROLE_INST_OID"}, null);
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getResourceImpl()
         */
        public ResourceImpl getResourceImpl() {
            return new LinkUserToRoleImpl((LinkUserToRolePersister) persister);
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getResourceType()
         */
        public ResourceType getResourceType() {
            return ResourceType.UNSPECIFIED;
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#putValues(com.ibm.wps.datastore.impl.ResourceImpl, PreparedStatement, int)
         */
        protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int positionOffset) throws SQLException {
            LinkUserToRoleImpl grantImpl = (LinkUserToRoleImpl) resourceImpl;
            // Writes the principal as type plus OID into positions offset and offset+1. The extra
            // increment below moves the role OID to offset+2. For example, with offset 1 the type
            // goes to 1, the OID to 2 and the role to 3.
            writeResourceTypeAndObjectID(stmt, positionOffset++, grantImpl.getPrincipalID());
            // the principal takes two columns (type and OID)
            positionOffset++;
            writeObjectID(stmt, positionOffset++, (ObjectIDImpl) grantImpl.getRoleID());
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getValues(com.ibm.wps.datastore.impl.ResourceImpl, ResultSet, int)
         */
        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int positionOffset) throws SQLException {
            LinkUserToRoleImpl grantImpl = (LinkUserToRoleImpl) resourceImpl;
            // Reading must mirror putValues. The principal comes from offset and offset+1, and the
            // role OID comes from offset+2, read as a role instance.
            // the principal takes two columns (type and OID); a virtual principal's OID is its external ID
            try {
                grantImpl.setPrincipalID(ObjectIDImpl.read(rs, positionOffset + 1, readResourceType(rs, positionOffset)));
            } catch (DataBackendException e) {
                throw new SQLException(e.getMessage(), e);
            }
            positionOffset += 2;
            grantImpl.setRoleID(readObjectID(rs, positionOffset++, ResourceType.ROLE_INSTANCE));
        }
    }

    /**
     * Creates our persister
     */
    private LinkUserToRolePersister() {
        super(new Mapping());
        // The mapping is built before this object exists, so it gets its back-reference here.
        // Mapping.getResourceImpl passes the static persister to every link it creates.
        theMapping.setPersister(this);
    }

    /**
     * Retrieves (and create if it does not exist) our persister
     */
    public static LinkUserToRolePersister getPersister() {
        // Creates the shared instance on the first call; every later call returns that same
        // object.
        if (null == persister) {
            persister = new LinkUserToRolePersister();
        }
        return persister;
    }

    /**
     * Finds all the user-to-role links
     */
    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    /**
     * Finds an instance-role with the given (unique) key fields
     */
    public LinkUserToRoleImpl find(ObjectID principalID, ObjectIDImpl roleID) throws DataBackendException {
        // Matches on principal OID and role OID together. The principal's type column is not part
        // of the condition.
        Condition cond = Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "ROLE_INST_OID", roleID);
        return (LinkUserToRoleImpl) findSingleObject(cond);
    }

    /**
     * Finds all instance-roles for a given principal
     */
    public List findByPrincipalID(ObjectID principalID) throws DataBackendException {
        Condition cond = Conditions.foreignOIDCondition("USER_DESC_OID", principalID);
        return findInternal(cond);
    }

    /**
     * Finds all instance-roles for a given role
     */
    public List findByRoleID(ObjectIDImpl roleID) throws DataBackendException {
        Condition cond = Conditions.foreignOIDCondition("ROLE_INST_OID", roleID);
        return findInternal(cond);
    }

    /**
     * Deletes all instance-roles for a given role
     */
    public void deleteByRoleID(ObjectIDImpl roleID) throws DataBackendException {
        // Removes every link to this role, whatever the principal.
        Condition cond = Conditions.foreignOIDCondition("ROLE_INST_OID", roleID);
        deleteInternal(cond);
    }

    /**
     * Deletes all role links of a given principal
     */
    public void deleteByPrincipalID(ObjectID principalID) throws DataBackendException {
        deleteInternal(Conditions.foreignOIDCondition("USER_DESC_OID", principalID));
    }

    /**
     * Finds all instance-roles for a given collection of roles and given principal
     */
    public List findByRoleIDsPrincipal(Collection roleIDs, ObjectID principalID) throws DataBackendException {
        // Limits the result to the one principal and any role in the collection.
        Condition cond = Conditions.multipleOIDsSingleOIDCondition("ROLE_INST_OID", roleIDs, "USER_DESC_OID", principalID);
        return findInternal(cond);
    }

    /**
     * Deletes all instance-roles for a given principal and role
     */
    public void deleteByRoleAndPrincipal(ObjectID principalID, ObjectIDImpl roleID) throws DataBackendException {

        Condition cond = Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "ROLE_INST_OID", roleID);
        deleteInternal(cond);
    }

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";
}
