/*
 * Maps user-to-superrole links onto the LNK_USER_SUPROLE table and runs the queries and deletes
 * behind the home. One persister instance, created lazily by getPersister, owns a nested Mapping
 * that converts between LinkUserToSuperRoleImpl objects and three columns: principal type,
 * principal OID and superrole OID. The find and delete methods build Condition objects on the OID
 * columns and hand them to the inherited findInternal, findSingleObject and deleteInternal.
 */
package com.ibm.wps.datastore.ac.impl;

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
import java.util.List;

public class LinkUserToSuperRolePersister extends ResourcePersister {

    private static LinkUserToSuperRolePersister persister = null;

    /**
     * The logger is looked up for the class named in the string, which is loaded once through
     * classForName and cached in linkUserToRolePersisterClass. That field has no initializer of
     * its own, so the value assigned here survives class initialization.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(
            (LinkUserToSuperRolePersister.linkUserToRolePersisterClass == null) ? (linkUserToRolePersisterClass = classForName("com.ibm.wps.datastore.ac.impl.LinkUserToRolePersister")) : LinkUserToSuperRolePersister.linkUserToRolePersisterClass);

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // The column names are listed in the order that putValues writes them and getValues
            // reads them.
            super(1, null, "LNK_USER_SUPROLE", new String[]{"USER_DESC_TYPE", "USER_DESC_OID", "SUPER_ROLE_OID"}, null);
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getResourceImpl()
         */
        public ResourceImpl getResourceImpl() {
            // Creates an empty link bound to the persister, and getValues then fills its IDs from
            // a row.
            return new LinkUserToSuperRoleImpl((LinkUserToSuperRolePersister) persister);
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
            LinkUserToSuperRoleImpl linkUserToSuperRoleImpl = (LinkUserToSuperRoleImpl) resourceImpl;
            // With an offset of 5, the principal's type goes to 5 and its OID to 6, the extra
            // increment skips past both, and the superrole OID goes to 7.
            writeResourceTypeAndObjectID(stmt, positionOffset++, (ObjectIDImpl) linkUserToSuperRoleImpl.getPrincipalID());
            // the principal takes two columns (type and OID)
            positionOffset++;
            writeObjectID(stmt, positionOffset++, (ObjectIDImpl) linkUserToSuperRoleImpl.getSuperRoleID());
        }

        /**
         * @see com.ibm.wps.datastore.impl.DataStoreMapping#getValues(com.ibm.wps.datastore.impl.ResourceImpl, ResultSet, int)
         */
        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int positionOffset) throws SQLException {
            LinkUserToSuperRoleImpl linkUserToSuperRoleImpl = (LinkUserToSuperRoleImpl) resourceImpl;
            // Must mirror putValues column for column, so a change to one side needs the same
            // change on the other.
            linkUserToSuperRoleImpl.setPrincipalID(readResourceTypeAndObjectID(rs, positionOffset++));
            // the principal takes two columns (type and OID)
            positionOffset++;
            // The stored superrole OID has no type column, so it is read as a SUPER_ROLE ID.
            linkUserToSuperRoleImpl.setSuperRoleID(readObjectID(rs, positionOffset++, ResourceType.SUPER_ROLE));
        }
    }

    /**
     * Creates our persister
     */
    private LinkUserToSuperRolePersister() {
        super(new Mapping());
        // The mapping is created before this object can be passed to it, so the link back to the
        // persister is made after the super call.
        theMapping.setPersister(this);
    }

    /**
     * Retrieves (and create if it does not exist) our persister
     */
    public static synchronized LinkUserToSuperRolePersister getPersister() {
        // Synchronized so that concurrent first calls cannot build two instances.
        if (null == persister) {
            persister = new LinkUserToSuperRolePersister();
        }
        return persister;
    }

    /**
     * Finds all the user-to-superrole links
     */
    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    /**
     * Finds a user-to-superrole link with the given (unique) key fields
     */
    public LinkUserToSuperRoleImpl find(ObjectIDImpl principalID, ObjectIDImpl superRoleID) throws DataBackendException {
        // Matches on both OID columns only, and the principal type column plays no part.
        Condition cond = Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "SUPER_ROLE_OID", superRoleID);
        return (LinkUserToSuperRoleImpl) findSingleObject(cond);
    }

    /**
     * Finds all user-to-superrole links for a given principal
     */
    public List findByPrincipalID(ObjectIDImpl principalID) throws DataBackendException {
        Condition cond = Conditions.foreignOIDCondition("USER_DESC_OID", principalID);
        return findInternal(cond);
    }

    /**
     * Finds all user-to-superrole links for a given superrole
     */
    public List findBySuperRoleID(ObjectIDImpl superRoleID) throws DataBackendException {
        Condition cond = Conditions.foreignOIDCondition("SUPER_ROLE_OID", superRoleID);
        return findInternal(cond);
    }

    /**
     * Deletes all user-to-superrole links for a given superrole
     */
    public void deleteBySuperRoleID(ObjectIDImpl superRoleID) throws DataBackendException {
        Condition cond = Conditions.foreignOIDCondition("SUPER_ROLE_OID", superRoleID);
        // Removes every row for the superrole, whatever the principal.
        deleteInternal(cond);
    }

    /**
     * Deletes all user-to-superrole links for a given principal and superrole
     */
    public void deleteBySuperRoleAndPrincipal(ObjectIDImpl principalID, ObjectIDImpl superRoleID) throws DataBackendException {

        // Uses the same two-column condition as find, so only rows matching this exact principal
        // and superrole pair are removed.
        Condition cond = Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "SUPER_ROLE_OID", superRoleID);
        deleteInternal(cond);
    }

    static Class linkUserToRolePersisterClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError. Raised while the logger is
            // initialized, it makes loading this class fail.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";
}
