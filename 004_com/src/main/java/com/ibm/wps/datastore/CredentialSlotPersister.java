/*
 * Maps credential slot records between the CRED_SLOT table and CredentialSlotDO objects, and
 * answers lookups by object ID, slot key, segment, resource name, user, and user plus portlet
 * instance. Simple lookups use the stock Conditions factories, while the user-based ones build
 * anonymous Condition objects whose SQL placeholders are bound in fillCondition. The nested
 * Mapping also declares a dependant locale table, CRED_SLOT_LOD, keyed by CRED_SLOT_OID, for
 * per-locale description and keywords. Its putValues and getValues walk the eight data columns in
 * the same order, and getValues tags each object ID it reads with the resource type that ID points
 * at.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class CredentialSlotPersister extends BasePersister {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final CredentialSlotPersister INSTANCE =
        new CredentialSlotPersister();

    public CredentialSlotPersister() {
        super(new Mapping());
    }

    public CredentialSlotDO find(ObjectID aOID)
        throws DataBackendException {
        return (CredentialSlotDO) super.findInternal(aOID);
    }

    /**
     * Looks a slot up by exact match on SLOT_KEY, through the base single-object finder.
     */
    public CredentialSlotDO find(String slotKey)
        throws DataBackendException {
        return (CredentialSlotDO)
            findSingleObject(Conditions.stringValueCondition("SLOT_KEY",
                                                             slotKey));
    }

    /**
     * Passes the flag straight to the null-value condition on USER_DESC_OID, so the caller chooses
     * slots by whether that one column is null.
     */
    public List findUserUndefined(boolean value)
        throws DataBackendException {
        return findInternal(Conditions.nullValueCondition("USER_DESC_OID",
                                                          value));
    }

    /**
     * Finds slots owned by the given user that are not tied to a portlet instance: rows with a
     * null PORT_INST_OID are kept, and rows bound to any instance are left out.
     */
    public List findByUser(final ObjectID userOID)
        throws DataBackendException {
        // The two clause strings must express the same test, one bare and one prefixed with WHERE,
        // and each has exactly one placeholder, which fillCondition binds.
        Condition condition = new Condition() {
            public String getConditionClause() {
                return "(USER_DESC_OID = ? AND PORT_INST_OID IS NULL)";
            }

            public String getWhereClause() {
                return "WHERE (USER_DESC_OID = ? AND PORT_INST_OID IS NULL)";
            }

            // The offset comes from the caller, so the placeholder is bound relative to it rather
            // than at index 1.
            public void fillCondition(PreparedStatement stmt, int offset)
                throws SQLException {
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, userOID);
            }
        };
        return findInternal(condition);
    }

    /**
     * Finds slots tied to both the given user and the given portlet instance; a slot whose
     * PORT_INST_OID is null never satisfies PORT_INST_OID = ?, so the rows that findByUser returns
     * never match here.
     */
    public List findByUserAndPortletInstance(final ObjectID userOID,
                                             final ObjectID portletInstanceID)
        throws DataBackendException {
        Condition condition = new Condition() {
            public String getConditionClause() {
                return "(USER_DESC_OID = ? AND PORT_INST_OID = ?)";
            }

            public String getWhereClause() {
                return "WHERE (USER_DESC_OID = ? AND PORT_INST_OID = ?)";
            }

            // Placeholders are bound in clause order, user ID first and portlet instance ID
            // second; swapping the two lines would compare each column with the other ID.
            public void fillCondition(PreparedStatement stmt, int offset)
                throws SQLException {
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, userOID);
                com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, portletInstanceID);
            }
        };
        return findInternal(condition);
    }

    /**
     * Uses the foreign-key condition on SEGMENT_OID to list the slots that belong to one
     * credential segment.
     */
    public List findBySegment(ObjectID segmentOID)
        throws DataBackendException {
        return findInternal(Conditions.foreignOIDCondition("SEGMENT_OID",
                                                           segmentOID));
    }

    /**
     * Returns a List of every slot whose RESOURCE_NAME matches exactly, unlike the slot-key
     * lookup, which yields a single object.
     */
    public List findByResourceName(String resourceName)
        throws DataBackendException {
        return findInternal(Conditions.stringValueCondition("RESOURCE_NAME",
                                                            resourceName));
    }

    public List findAll() throws DataBackendException {
        return super.findAllInternal();
    }

    private static final class Mapping extends DataStoreMapping {

        /**
         * Besides the main columns, declares a dependant locale table whose rows hang off a slot
         * through CRED_SLOT_OID and carry LOCALE, DESCRIPTION and KEYWORDS; CredentialSlotDO
         * exposes these through its localeData map.
         */
        Mapping() {
            super("CRED_SLOT",
                  new String[] { "OID", "CREATED", "MODIFIED",
                                 "SLOT_KEY", "IS_ACTIVE", "IS_SYSTEM",
                                 "SECRET_TYPE", "RESOURCE_NAME",
                                 "SEGMENT_OID", "USER_DESC_OID",
                                 "PORT_INST_OID"},
                  new DependantMapping[] {
                      new LocaleDataMapping("CRED_SLOT_LOD",
                                            new String[] {"CRED_SLOT_OID",
                                                          "LOCALE", "DESCRIPTION",
                                                          "KEYWORDS"}) });
        }

        public DataObject getDataObject() {
            return new CredentialSlotDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.VAULT_SLOT;
        }

        /**
         * Writes the eight data columns in list order from offset on: with offset 4, SLOT_KEY is
         * bound at 4, IS_ACTIVE at 5, IS_SYSTEM at 6, SECRET_TYPE at 7, RESOURCE_NAME at 8,
         * SEGMENT_OID at 9, USER_DESC_OID at 10 and PORT_INST_OID at 11.
         */
        protected void putValues(DataObject obj, PreparedStatement stmt,
                                 int offset) throws SQLException {
            CredentialSlotDO dataObject = (CredentialSlotDO) obj;
            stmt.setString(offset++, dataObject.slotKey);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.active);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(stmt, offset++, dataObject.systemCredential);
            stmt.setInt(offset++, dataObject.secretType);
            stmt.setString(offset++, dataObject.resourceName);
            // Object IDs go through the same writeObjectID helper that the finders' fillCondition
            // methods use, so IDs written to columns and IDs bound in conditions are bound the
            // same way.
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.segmentObjectID);
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.userObjectID);
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++,
                                  dataObject.portletInstanceObjectID);
        }

        /**
         * Reads the columns back in the order putValues wrote them; the data object's userManaged
         * field is not among them.
         */
        protected void getValues(DataObject obj, ResultSet resultSet,
                                 int offset) throws SQLException {
            CredentialSlotDO dataObject = (CredentialSlotDO) obj;
            dataObject.slotKey = resultSet.getString(offset++);
            dataObject.active = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet, offset++);
            dataObject.systemCredential = com.ibm.wps.datastore.core.Mapping.readBoolean(resultSet,
                                                              offset++);
            dataObject.secretType = resultSet.getInt(offset++);
            dataObject.resourceName = resultSet.getString(offset++);
            // Each ID is read with the resource type of what it refers to: the segment ID as
            // VAULT_SEGMENT, the user ID as USER and the portlet instance ID as PORTLET_ENTITY.
            dataObject.segmentObjectID =
                com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++,
                                     ResourceType.VAULT_SEGMENT);
            dataObject.userObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet,
                                                           offset++,
                                                           ResourceType.USER);
            dataObject.portletInstanceObjectID =
                com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++,
                                     ResourceType.PORTLET_ENTITY);
        }
    }
}
