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
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Persister for SUPER_ROLE rows. It is reached through getPersister.
 */
public class SuperRolePersister extends ResourcePersister {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static SuperRolePersister persister;

    private SuperRolePersister() {

        super(new Mapping());
        theMapping.setPersister(this);
    }

    /**
     * Creates the persister on the first call and returns the same object on later calls.
     */
    public static synchronized SuperRolePersister getPersister() {

        if (persister == null) {
            persister = new SuperRolePersister();
        }
        return persister;
    }

    /**
     * Finds superrole by alias.
     *
     * @param aliasName
     * @return null if superrole was not found.
     */
    public SuperRoleImpl findByAlias(String aliasName) throws DataBackendException {
        return (SuperRoleImpl) findSingleObject(Conditions.stringValueCondition("ALIAS", aliasName));
    }

    /**
     * Finds the superroles having any of the given super roles as a parent. Condition is put upon
     * the "PARENT_OID" column.
     *
     * @param parentOIDs
     * @return the superroles children of the given super roles
     */
    public List findByParentOIDs(Collection parentOIDs) throws DataBackendException {
        return findInternal(Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs));
    }

    /**
     * Returns a reference to super role given its name. This method gets a single super
     * role from the datastore. Method can throw nested {@link DataBackendException} if sql
     * exception occured during data access.
     *
     * @param name String containing name of the super role to get.
     * @return a reference to the super role from persistent storage.
     * @throws DataBackendException - if sql exception occurs while obtaining the data.
     */
    public SuperRoleImpl findByName(String name) throws DataBackendException {
        return (SuperRoleImpl) findSingleObject(Conditions.stringValueCondition("NAME", name));
    }

    private final static class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order is fixed. After OID, CREATED and MODIFIED, putValues and getValues
            // handle NAME, ALIAS, PARENT_OID and EXTERNALIZED in that order.
            super("SUPER_ROLE", new String[] { "OID", "CREATED", "MODIFIED", "NAME", "ALIAS", "PARENT_OID", "EXTERNALIZED" }, null);
        }

        public ResourceImpl getResourceImpl() {
            return new SuperRoleImpl((SuperRolePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.SUPER_ROLE;
        }

        /**
         * The write order must match the column array. A change here needs the same change in
         * getValues.
         */
        protected void putValues(ResourceImpl resourceImpl, PreparedStatement ps, int pos) throws SQLException {

            SuperRoleImpl protectedResourceInfoImpl = (SuperRoleImpl) resourceImpl;

            ps.setString(pos++, protectedResourceInfoImpl.getName());
            ps.setString(pos++, protectedResourceInfoImpl.getAlias());
            writeObjectID(ps, pos++, (ObjectIDImpl) protectedResourceInfoImpl.getParentOID());
            writeBoolean(ps, pos++, protectedResourceInfoImpl.isExternalized());
        }

        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {

            SuperRoleImpl spri = (SuperRoleImpl) resourceImpl;

            spri.setName(rs.getString(pos++));
            spri.setAlias(rs.getString(pos++));
            // The parent is read as a SUPER_ROLE OID because it references another row of this
            // table.
            spri.setParentOID(readObjectID(rs, pos++, ResourceType.SUPER_ROLE));
            spri.setExternalized(readBoolean(rs, pos++));
        }

        /**
         * Starts from the base identifying condition for the resource.
         */
        public Condition getIdentifyingDeleteCondition(ResourceImpl resource) {
            Condition identifyingDeleteCondition = super.getIdentifyingDeleteCondition(resource);

            int dbms = DataStore.getDBMS();
            // only this DBMS gets the recursive parent condition on delete
            if (dbms == 1007) {
                // Wraps the base condition in a recursive parent condition on SUPER_ROLE. Other
                // DBMS codes keep the base condition unchanged.
                return Conditions.recursiveParentCondition("SUPER_ROLE", ResourceType.SUPER_ROLE, identifyingDeleteCondition, true);
            } else {
                return identifyingDeleteCondition;
            }
        }
    }

    /**
     * Caches the Class lookup so that classForName runs only while the field is still null.
     */
    static Class protectedResourcePersisterClass;

    private static final Logger logger = LogManager.getLogManager().getLogger((protectedResourcePersisterClass == null) ? (protectedResourcePersisterClass = classForName("com.ibm.wps.datastore.ac.impl.ProtectedResourcePersister")) : protectedResourcePersisterClass);

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. This lets the lookup run
     * inside a static field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
