/*
 * Reads role instances from the ROLE_INST table and maps each row onto a RoleInstanceImpl. Each
 * finder builds a Condition and hands it to the inherited findInternal, findSingleObject or
 * findValue, which calls getConditionClause to get SQL with ? placeholders and then fillCondition
 * to bind them in the same order. The nested Mapping names the table and its columns and copies
 * field values to and from statements and result sets. ResourceTypeCondition and the join
 * condition emit one placeholder per resource type, and some queries add a subselect on
 * LNK_USER_ROLE to keep only roles linked to a given principal.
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
import java.util.Iterator;
import java.util.List;

public class RoleInstancePersister extends ResourcePersister {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static RoleInstancePersister persister = null;

    public static final RoleInstancePersister INSTANCE = new RoleInstancePersister();

    /**
     * Subselect that keeps role instances linked to one user descriptor; its single ? must be
     * bound after every placeholder that comes before it in the clause.
     */
    private static final String ADDITIONALCONDITION = "OID IN " +
                                                      "(SELECT ROLE_INST_OID FROM LNK_USER_ROLE WHERE USER_DESC_OID = ?)";

    private static final String COLUMN_COUNT_EXPRESSION = "COUNT(*)";
    /**
     * FROM list for the count query, so both tables' columns can be used in the join condition.
     */
    private static final String ROLE_INST_LNK_USER_ROLE = "ROLE_INST, LNK_USER_ROLE";

    private RoleInstancePersister() {

        super(new Mapping());
        // The mapping is created before this persister exists, so it is given the back reference
        // here; Mapping.getResourceImpl reads it to build new RoleInstanceImpl objects.
        theMapping.setPersister(this);
    }

    /**
     * Creates an instance on the first call and returns that same instance on later calls.
     */
    public static RoleInstancePersister getPersister() {

        if (persister == null) {
            persister = new RoleInstancePersister();
        }
        return persister;
    }

    /**
     * Returns list of all objects
     */
    public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    /**
     * Finds roleInstance by protectedResourceOID and actionSetOID
     */
    public RoleInstanceImpl find(ObjectIDImpl protectedResourceOID, ObjectIDImpl actionSetOID) throws DataBackendException {
        // Looks up the single role instance tying one protected resource to one action set,
        // matching both foreign key columns.
        return (RoleInstanceImpl) findSingleObject(Conditions.twoForeignOIDCondition("PROT_RES_OID", protectedResourceOID, "ACTION_SET_OID", actionSetOID));
    }

    /**
     * Finds roleInstance by its unique name
     */
    public RoleInstanceImpl findByUniqueName(String name) throws DataBackendException {
        return (RoleInstanceImpl) findSingleObject(Conditions.stringValueCondition("NAME", name));
    }

    /**
     * Fetch the role instances of a collection of protected resources
     * @param ids a collection of protected resource object ids
     */
    public List findByProtectedResourceOIDs(Collection ids) throws DataBackendException {
        return findInternal(Conditions.foreignOIDsCondition("PROT_RES_OID", ids));
    }

    /**
     * Fetch the role instances of a collection of protected resources
     * @param ids a collection of protected resource object ids
     * @param userdescOID Helper OID to be used for the subselect in the additionalcondition
     */
    public List findByProtectedResourceOIDsPrincipalOID(Collection ids, ObjectID userdescOID) throws DataBackendException {
        // Combines the PROT_RES_OID list with the LNK_USER_ROLE subselect, whose ? is bound to
        // userdescOID.
        final Condition roleInstancePrincipalCondition = Conditions.multipleOIDsSingleArbitraryOIDCondition("PROT_RES_OID",
                                                                                                            ids,
                                                                                                            ADDITIONALCONDITION,
                                                                                                            userdescOID);
        return findInternal(roleInstancePrincipalCondition);
    }

    /**
     * Finds roleInstance by objectIDs and resources types
     * @param oids a collection of role instance object ids
     * @param resourceTypes a collection of resourceTypes
     *
     */
    public List findByOIDsAndResourceTypes(Collection oids, Collection resourceTypes) throws DataBackendException {

        return findInternal(Conditions.multipleOIDsMultipleResTypesCondition("OID", "RES_TYPE", oids, resourceTypes));
    }

    /**
     * Finds the roles with a resourceType in resourceTypes that the given principal is linked to
     */
    public List findByPrincipalOIDAndResourceTypes(final ObjectID principalID, final Collection resourceTypes)
          throws DataBackendException {
        // The collection is copied to an array because ResourceTypeCondition works on an array.
        final Condition types = new ResourceTypeCondition((ResourceType[]) resourceTypes.toArray(new ResourceType[resourceTypes.size()]));
        return findInternal(new Condition() {
            public StringBuffer getConditionClause(StringBuffer buf) {
                // Clause order is types first, then the subselect, so binding must follow that
                // same order.
                return types.getConditionClause(buf).append(" AND ").append(ADDITIONALCONDITION);
            }

            public void fillCondition(PreparedStatement ps, int pos) throws SQLException {
                types.fillCondition(ps, pos);
                // The principal placeholder follows one placeholder per type; for three types
                // starting at pos 1, the types take 1 to 3 and the principal takes 4.
                Mapping.writeObjectID(ps, pos + resourceTypes.size(), principalID);
            }
        });
    }

    /**
     * Finds all roles with a resourceType in resourceTypes collection
     * @param resourceTypes a collection of ResourceTypes
     */
    public List findByResourceTypes(Collection resourceTypes) throws DataBackendException {

        // Copies the collection into an array in iteration order, which is the order its values
        // are bound.
        int i = 0;
        ResourceType[] types = new ResourceType[resourceTypes.size()];
        for( Iterator iter = resourceTypes.iterator(); iter.hasNext(); ) {
            types[i] = (ResourceType) iter.next();
            i++;
        }
        return findInternal(new ResourceTypeCondition(types));
    }

    /**
     * Counts the principal's role instances of the given types by joining ROLE_INST to
     * LNK_USER_ROLE.
     */
    public int countRoles(Collection resourceTypes, ObjectID principalID) throws DataBackendException {
        // Create the database join which counts the users roles and apply all needed
        // conditions

        Number value = (Number) findValue(COLUMN_COUNT_EXPRESSION,
                                          ROLE_INST_LNK_USER_ROLE,
                                          new ResourceTypesAndPrincipalIDJoinCondition(resourceTypes,
                                                                                       principalID));

        // A null value from findValue is reported as a count of 0.
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }

    private final static class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order matters: the first three columns come first, and putValues and
            // getValues handle the remaining five in this same sequence starting at pos.
            super("ROLE_INST", new String[] { "OID", "CREATED", "MODIFIED", "PROT_RES_OID", "ACTION_SET_OID", "NAME", "RES_TYPE", "ALIAS" });
        }

        public ResourceImpl getResourceImpl() {

            return new RoleInstanceImpl((RoleInstancePersister) persister);
        }

        public ResourceType getResourceType() {

            return ResourceType.ROLE_INSTANCE;
        }

        /**
         * Writes PROT_RES_OID, ACTION_SET_OID, NAME, RES_TYPE and ALIAS in mapping order; pos++
         * moves to the next parameter after each write.
         */
        protected void putValues(ResourceImpl resourceImpl, PreparedStatement ps, int pos) throws SQLException {

            RoleInstanceImpl roleInstanceImpl = (RoleInstanceImpl) resourceImpl;

            writeObjectID(ps, pos++, (ObjectIDImpl) roleInstanceImpl.getProtectedResourceOID());
            writeObjectID(ps, pos++, (ObjectIDImpl) roleInstanceImpl.getActionSetOID());
            ps.setString(pos++, roleInstanceImpl.getName());
            writeResourceType(ps, pos++, roleInstanceImpl.getResourceType());
            ps.setString(pos++, roleInstanceImpl.getAlias());
        }

        /**
         * Reads the same five columns in the same order, tagging each OID with the resource type
         * of the table it refers to.
         */
        protected void getValues(ResourceImpl resourceImpl, ResultSet rs, int pos) throws SQLException {

            RoleInstanceImpl roleInstanceImpl = (RoleInstanceImpl) resourceImpl;

            roleInstanceImpl.setProtectedResourceOID(readObjectID(rs, pos++, ResourceType.PROTECTED_RESOURCE_INFO));
            roleInstanceImpl.setActionSetOID(readObjectID(rs, pos++, ResourceType.ACTION_SET));
            roleInstanceImpl.setName(rs.getString(pos++));
            roleInstanceImpl.setResourceType(readResourceType(rs, pos++));
            roleInstanceImpl.setAlias(rs.getString(pos++));
        }
    }

    /**
     * Restricts results to rows whose RES_TYPE is one of the given types, using one bound
     * parameter per type.
     */
    private final static class ResourceTypeCondition extends Condition {

        private ResourceType[] resourceTypes;

        public ResourceTypeCondition(ResourceType[] resourceTypes) {
            this.resourceTypes = resourceTypes;
        }

        public StringBuffer getConditionClause(StringBuffer buf) {

            if (buf == null) {
                // Initial capacity sized to the clause: 16 characters of fixed text plus about 3
                // per placeholder.
                buf = new StringBuffer(16 + 3 * resourceTypes.length);
            }
            // For two types the clause becomes "(RES_TYPE IN (?, ?))".
            buf.append("(RES_TYPE IN (");
            for (int i = 0; i < resourceTypes.length; i++) {
                if (i > 0) {
                    buf.append(", ");
                }
                buf.append("?");
            }
            buf.append("))");
            return buf;
        }

        /**
         * Binds the types in array order from pos, matching the placeholders emitted above.
         */
        public void fillCondition(PreparedStatement ps, int pos) throws SQLException {
            for (int i = 0; i < resourceTypes.length; i++) {
                Mapping.writeResourceType(ps, pos++, resourceTypes[i]);
            }
        }
    }

    /**
     * Join condition for countRoles: links role instances to LNK_USER_ROLE rows and filters by
     * resource type and user descriptor.
     */
    private final static class ResourceTypesAndPrincipalIDJoinCondition extends Condition {

        private Collection resourceTypes;
        private ObjectID principalID;

        /**
         * @param resourceTypes resource types of the roles.
         * @param principalID OID of the principal as it is involved in LNK_USER_ROLE.
         */
        public ResourceTypesAndPrincipalIDJoinCondition(Collection resourceTypes,
                                                        ObjectID principalID) {
            this.resourceTypes = resourceTypes;
            this.principalID = principalID;
        }

        /**
         * Same clause as getConditionClause, prefixed with "WHERE ".
         */
        public String getWhereClause() {

            StringBuffer buf = new StringBuffer(128);
            buf.append("WHERE ");
            createConditionClause(buf);
            return buf.toString();
        }

        public StringBuffer getConditionClause(StringBuffer buf) {

            if (buf == null) {
                buf = new StringBuffer(128);
            }
            createConditionClause(buf);
            return buf;
        }

        public void createConditionClause(StringBuffer buf) {

            // OID is ROLE_INST's key and ROLE_INST_OID is LNK_USER_ROLE's link column; for two
            // types the result is "OID = ROLE_INST_OID AND (RES_TYPE IN (?, ?)) AND USER_DESC_OID
            // = ?".
            buf.append("OID = ROLE_INST_OID AND (RES_TYPE IN (");
            for (int i = 0; i < resourceTypes.size(); i++) {
                if (i > 0) {
                    buf.append(", ");
                }
                buf.append("?");
            }
            buf.append(")) AND USER_DESC_OID = ?");
        }

        /**
         * Binds the types in iteration order, then the principal; for two types from pos 1, the
         * principal is bound at 3.
         */
        public void fillCondition(PreparedStatement ps, int pos) throws SQLException {

            for (Iterator iter = resourceTypes.iterator(); iter.hasNext();) {
                Mapping.writeResourceType(ps, pos++, (ResourceType) iter.next());
            }

            Mapping.writeObjectID(ps, pos++, principalID);
        }
    }
}
