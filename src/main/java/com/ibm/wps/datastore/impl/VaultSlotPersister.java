/*
 * Stores credential vault slots in the CRED_SLOT table, with per-locale description and keywords
 * in CRED_SLOT_LOD, through one lazily created shared instance. Each finder builds a Condition,
 * either from the Conditions helpers or as an inline anonymous class, and hands it to the
 * inherited findInternal or findSingleObject. The nested Mapping supplies the table layout and
 * copies slot fields to and from JDBC in a fixed column order. While reading a row, Mapping also
 * looks up the slot's segment to set the user-managed flag.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VaultSegmentConfig;
import com.ibm.wps.datastore.VaultSegmentConfigHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class VaultSlotPersister extends ResourcePersister {

    private static final String COLUMN_SLOT_KEY = "SLOT_KEY";

    private static final String COLUMN_USER_DESC_OID = "USER_DESC_OID";

    private static final String COLUMN_SEGMENT_OID = "SEGMENT_OID";

    private static final String COLUMN_RESOURCE_NAME = "RESOURCE_NAME";

    /**
     * Holds the one shared instance; it stays null until the first getPersister call creates it,
     * and later calls return the same object.
     */
    private static VaultSlotPersister persister = null;

    /**
     * Returns the shared VaultSlotPersister instance, creating it on first use.
     */
    public static VaultSlotPersister getPersister() {
        if (persister == null) {
            persister = new VaultSlotPersister();
        }
        return persister;
    }

    /**
     * Constructor for the VaultSlotPersister.
     */
    private VaultSlotPersister() {
        super(new Mapping());
        // Gives the mapping a back-reference to this persister, which getResourceImpl later passes
        // into every VaultSlotImpl it creates.
        theMapping.setPersister(this);
    }

    /**
     * Find the slot by its slot key.
     * 
     * @param slotKey
     * @return the slot.
     * @throws DataBackendException
     */
    public VaultSlotImpl find(String slotKey) throws DataBackendException {

        // Expects at most one slot per key; the matching resource is cast to VaultSlotImpl.
        return (VaultSlotImpl) findSingleObject(Conditions.stringValueCondition(
                COLUMN_SLOT_KEY, slotKey));
    }

    /**
     * Find the credential slots by whether or not they are associated
     * to a user.
     * @param undefined decides whether to find slots without a user
     * or slots with a user.
     * @return the matching vault slots.
     * @throws DataBackendException
     */
    public List findUserUndefined(boolean undefined) throws DataBackendException {

        // The flag is passed straight into the null check on USER_DESC_OID, so one finder serves
        // both slots that have a user and slots that have none.
        return findInternal(Conditions.nullValueCondition(COLUMN_USER_DESC_OID, undefined));
    }

    /**
     * Find credential slots associated with the user, that are not 
     * portlet instance specific.
     * @param userOID the user OID.
     * @return the vault slots
     * @throws DataBackendException
     */
    public List findByUser(final ObjectIDImpl userOID) throws DataBackendException {
        Condition condition = new Condition() {
            // Only the user column has a placeholder; PORT_INST_OID IS NULL limits the result to
            // slots that are not tied to a portlet instance.
            String sql = "(" + COLUMN_USER_DESC_OID + " = ? AND " + Mapping.COLUMN_PORTLET_INSTANCE_OID
                    + " IS NULL)";

            public StringBuffer getConditionClause(StringBuffer sqlClause) {
                // With no clause yet, a new buffer starts from this fragment; otherwise the
                // fragment is appended, so the condition can join a clause built by the caller.
                if (sqlClause == null) {
                    sqlClause = new StringBuffer(sql);
                }
                else {
                    sqlClause.append(sql);
                }
                return sqlClause;
            }

            public void fillCondition(PreparedStatement stmt, int index) throws SQLException {
                // Binds the user OID to the single placeholder at the position the caller passes
                // in.
                Mapping.writeObjectID(stmt, index++, userOID);
            }
        };

        return findInternal(condition);
    }
    
    /**
     * Find credential slots associated with the user, specific to
     * a particular instance of portlet.
     * @param userOID the user OID.
     * @param portletInstanceID the portlet instance id.
     * @return the vault slots
     * @throws DataBackendException
     */
    public List findByUserAndPortletInstance(final ObjectIDImpl userOID,final ObjectIDImpl portletInstanceID) throws DataBackendException {
        Condition condition = new Condition() {
            String sql = "(" + COLUMN_USER_DESC_OID + " = ? AND " + Mapping.COLUMN_PORTLET_INSTANCE_OID
                    + " = ?)";

            public StringBuffer getConditionClause(StringBuffer sqlClause) {
                if (sqlClause == null) {
                    sqlClause = new StringBuffer(sql);
                }
                else {
                    sqlClause.append(sql);
                }
                return sqlClause;
            }

            public void fillCondition(PreparedStatement stmt, int index) throws SQLException {
                // Binding order must match the two placeholders in sql: user OID first, then
                // portlet instance OID.
                Mapping.writeObjectID(stmt, index++, userOID);
                Mapping.writeObjectID(stmt, index++, portletInstanceID);
            }
        };

        return findInternal(condition);
    }

    public List findBySegment(ObjectIDImpl segmentOID) throws DataBackendException {

        // Selects slots whose SEGMENT_OID refers to the given segment.
        return findInternal(Conditions.foreignOIDCondition(COLUMN_SEGMENT_OID, segmentOID));
    }

    public List findByResourceName(String resourceName)
            throws DataBackendException {

        return findInternal(Conditions.stringValueCondition(COLUMN_RESOURCE_NAME,
                resourceName));
    }

    public List findAll() throws DataBackendException {
        // Returns every slot row without a condition.
        return super.findAllInternal();
    }

    /**
     * Table mapping for CRED_SLOT that also creates VaultSlotImpl objects for the persister.
     */
    private static final class Mapping extends DataStoreMapping {

        /**
         * Shared with the outer finders, which build their SQL from
         * Mapping.COLUMN_PORTLET_INSTANCE_OID.
         */
        private static final String COLUMN_PORTLET_INSTANCE_OID = "PORT_INST_OID";

        Mapping() {

            // Eleven columns on CRED_SLOT plus one dependant locale table whose rows link back to
            // the slot through CRED_SLOT_OID.
            super("CRED_SLOT", new String[] { "OID", "CREATED", "MODIFIED", COLUMN_SLOT_KEY,
                    "IS_ACTIVE", "IS_SYSTEM", "SECRET_TYPE", COLUMN_RESOURCE_NAME, COLUMN_SEGMENT_OID,
                    COLUMN_USER_DESC_OID, COLUMN_PORTLET_INSTANCE_OID }, new DependantMapping[] { new LocaleDataMapping(
                    "CRED_SLOT_LOD", new String[] { "CRED_SLOT_OID",
                    "LOCALE", "DESCRIPTION", "KEYWORDS" }) });

        }

        public ResourceImpl getResourceImpl() {
            return new VaultSlotImpl((VaultSlotPersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.VAULT_SLOT;
        }

        protected void putValues(ResourceImpl resource, PreparedStatement stmt, int index)
                throws SQLException {

            VaultSlotImpl rImpl = (VaultSlotImpl) resource;
            
            // Writes eight values in the column order from SLOT_KEY to PORT_INST_OID; if index
            // starts at 4, SLOT_KEY goes to 4 and PORT_INST_OID to 11.
            stmt.setString(index++, rImpl.getSlotId());
            writeBoolean(stmt, index++, rImpl.getActive());
            writeBoolean(stmt, index++, rImpl.getSystemCredential());
            stmt.setInt(index++, rImpl.getSecretType());
            stmt.setString(index++, rImpl.getResourceName());
            writeObjectID(stmt, index++, (ObjectIDImpl) rImpl.getSegmentObjectID());
            writeObjectID(stmt, index++, (ObjectIDImpl) rImpl.getUserObjectID());
            writeObjectID(stmt, index++, (ObjectIDImpl) rImpl.getPortletInstanceObjectID());

        }

        protected void getValues(ResourceImpl resource, ResultSet resultset, int index)
                throws SQLException, DataBackendException {

            VaultSlotImpl rImpl = (VaultSlotImpl) resource;
            
            // Reads the columns in the same order putValues writes them, so the two methods must
            // change together.
            rImpl.setSlotKey(resultset.getString(index++));
            rImpl.setActive(readBoolean(resultset, index++));
            rImpl.setSystemCredential(readBoolean(resultset, index++));
            rImpl.setSecretType(resultset.getInt(index++));
            rImpl.setResourceName(resultset.getString(index++));
            rImpl.setSegmentObjectID(readObjectID(resultset, index++, ResourceType.VAULT_SEGMENT));
            
            // the segment decides whether the slot is user managed
            VaultSegmentConfig tempSegment = null;
            // Each loaded slot triggers a lookup of its segment through the resource home, so the
            // segment OID has to be read first.
            tempSegment = (VaultSegmentConfig) ResourceHomeFactory.getResourceHome(VaultSegmentConfigHome.class, null).find(rImpl.getSegmentObjectID());
            // When no segment is found, the user-managed flag keeps whatever value the slot
            // already had.
            if (tempSegment != null)
            	rImpl.setUserManaged(tempSegment.isUserMapped());
            // The index carries on past the segment column, so user and portlet instance are read
            // from the next two positions.
            rImpl.setUserObjectID(readObjectID(resultset, index++, ResourceType.USER));
            rImpl.setPortletInstanceObjectID(readObjectID(resultset, index++, ResourceType.PORTLET_ENTITY));
        }
    }
}
