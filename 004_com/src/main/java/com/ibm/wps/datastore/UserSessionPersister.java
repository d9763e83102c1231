/*
 * Maps user-session data objects to the USER_SESSION table and their per-node component states to
 * the COMP_INST_STATE table, on top of BasePersister. The one shared INSTANCE is built with a
 * Mapping whose dependant ComponentInstanceMapping ties each session's componentInstanceState map
 * to its child rows. Lookups use the base find methods with one of three keys: an OID, a
 * foreign-key condition on USER_DESC_OID, or UserMarkupCondition matching user and markup
 * together. Values are bound and read by position from a given offset, so each column array and
 * its putValues and read methods must stay in the same order.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class UserSessionPersister extends BasePersister {

	public UserSessionPersister() {
		super(new Mapping());
	}

	// /////////////////////////////////////////////////////////////////
	// Interface - DataObject only //
	// /////////////////////////////////////////////////////////////////

	public UserSessionDO find(ObjectID aOID) throws DataBackendException {
		// The base lookup result is cast; this persister's Mapping only ever creates UserSessionDO
		// objects.
		return (UserSessionDO) super.findInternal(aOID);
	}

	public UserSessionDO findByUserAndMarkup(ObjectID userDescriptorObjectID, String markup) throws DataBackendException {
		// The condition binds both user and markup, so only rows matching both are considered.
		return (UserSessionDO) findSingleObject(new UserMarkupCondition(userDescriptorObjectID, markup));
	}
    
    public UserSessionDO findOrCreate(ObjectID userDescriptorObjectID, String markup) throws DataBackendException {
        // The candidate DO carries the same user and markup as the condition, so it matches the
        // lookup it is paired with.
        UserSessionDO newDO = new UserSessionDO(userDescriptorObjectID, markup);
        return (UserSessionDO) findOrCreate(new UserMarkupCondition(userDescriptorObjectID, markup), newDO);
    }

	public List findAllByUser(ObjectID userDescriptorObjectID)
			throws DataBackendException {
		// Matches on the USER_DESC_OID column alone, so every markup row of that user is returned.
		return findInternal(Conditions.foreignOIDCondition("USER_DESC_OID", userDescriptorObjectID));
	}

	public List findAll() throws DataBackendException {
		return findAllInternal();
	}

	public void clear(UserSessionDO dataObject) throws DataBackendException,
			ConcurrentModificationException {
		// Removes only the session's dependent component-state data through deleteDependants; the
		// USER_SESSION row is left in place.
		deleteDependants(dataObject);
	}

	// /////////////////////////////////////////////////////////////////
	// Internal - DataObject only //
	// /////////////////////////////////////////////////////////////////

	public static final UserSessionPersister INSTANCE = new UserSessionPersister();

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Internal class, for providing the mapping information between dataobject
	 * and database for UserSessionDO. Maps the dataobject to the table
	 * USER_SESSION
	 */
	private static final class Mapping extends DataStoreMapping {
	    Mapping()
		{
			// putValues and getValues handle only the last two columns, USER_DESC_OID then MARKUP,
			// starting from the offset they are given. This array must keep those two columns in
			// that order.
			super("USER_SESSION",
                 new String[] { "OID" ,
                    "CREATED" ,
                    "MODIFIED" ,
                    "USER_DESC_OID" ,
                    "MARKUP"  }
,
				new DependantMapping[] {
						new ComponentInstanceMapping()
						});
		}

		/**
		 * @see com.ibm.wps.datastore.core.DataStoreMapping#getDataObject()
		 */
		public DataObject getDataObject() {
			// Returns a fresh, empty object for the base class to fill; its componentInstanceState
			// starts as an empty map.
			return new UserSessionDO();
		}

		/**
		 * @see com.ibm.wps.datastore.core.DataStoreMapping#getResourceType()
		 */
		public ResourceType getResourceType() {
			// UNSPECIFIED matches the resource-type check in UserSession.find(ObjectID).
			return ResourceType.UNSPECIFIED;
		}

		protected void putValues(DataObject obj, PreparedStatement stmt,
				int offset) throws SQLException {
			UserSessionDO dataObject = (UserSessionDO) obj;
			// The user OID is bound before the markup. Swapping these two lines breaks their match
			// with the column list and with getValues.
			com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, dataObject.userDescriptorObjectID);
			stmt.setString(offset++, dataObject.markup);
		}

		protected void getValues(DataObject obj, ResultSet resultSet, int offset)
				throws SQLException {
			UserSessionDO dataObject = (UserSessionDO) obj;
			// Read as a USER-type ID, the same type UserSession checks incoming user IDs against.
			dataObject.userDescriptorObjectID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.USER);
			dataObject.markup = resultSet.getString(offset++);
		}

        /**
         * @see com.ibm.wps.datastore.core.DataStoreMapping#getUpdateStatement(com.ibm.wps.datastore.core.DataObject,
         *      com.ibm.wps.datastore.core.Condition)
         */
        public String getUpdateStatement(DataObject obj, Condition cond) {
            // Only MODIFIED is set. USER_DESC_OID and MARKUP are not part of this UPDATE, so a
            // changed user or markup on an existing DO is not written by it. The WHERE text comes
            // from the condition.
            StringBuffer sb = new StringBuffer(200);
            sb.append("UPDATE ").append("USER_SESSION")
              .append(" SET ").append("MODIFIED").append(" = ? ")
              .append(cond.getWhereClause());

            return sb.toString();
        }

        /**
         * @see com.ibm.wps.datastore.core.DataStoreMapping#fillUpdateStatement(com.ibm.wps.datastore.core.DataObject,
         *      java.sql.PreparedStatement,
         *      com.ibm.wps.datastore.core.Condition)
         */
        public long fillUpdateStatement(DataObject obj,
                PreparedStatement stmt, Condition cond) throws SQLException {
            // One timestamp is both bound and returned, so the caller sees exactly the value
            // written to MODIFIED.
            long now = System.currentTimeMillis();

            UserSessionDO dataObject = (UserSessionDO) obj;
            int offset = 1;
            // Placeholder 1 is MODIFIED, and the condition's own placeholders start at 2; a
            // two-parameter condition fills 2 and 3.
            stmt.setLong(offset++, now);
            cond.fillCondition(stmt, offset++);
            return now;
        }

	}

	/**
	 * Internal class, for providing the mapping information between the
	 * DependantMap of component states and the database.
	 */
	private static final class ComponentInstanceMapping extends
			DependantMapping {
        ComponentInstanceMapping()
		{
            // The child table is keyed by session OID and node OID. STATE, MODES and SELECTION_OID
            // must follow the order used in putValues and readValues.
            super("COMP_INST_STATE",
                  new String[] { "USER_SESSION_OID",
                     "COMP_INST_OID",
                     "STATE",
                     "MODES",
                     "SELECTION_OID" });
		}

		/**
		 * @see com.ibm.wps.datastore.core.DependantMapping#putValues(java.lang.Object,
		 *      java.sql.PreparedStatement, int)
		 */
		protected void putValues(Object obj, PreparedStatement stmt, int offset)
				throws SQLException {
			UserSessionDO.ComponentStateDO compState = (UserSessionDO.ComponentStateDO) obj;
			// Binds state, mode and selectionOID at offset, offset+1 and offset+2.
			stmt.setInt(offset++, compState.state);
			stmt.setInt(offset++, compState.mode);
			com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, compState.selectionOID);
		}

		protected Object readValues(ResultSet resultSet, int offset)
				throws SQLException {
			// Reads back in the write order. The selection is typed NAVIGATION_NODE, matching the
			// checks in UserSession.setSelectionObjectID.
			UserSessionDO.ComponentStateDO compState = new UserSessionDO.ComponentStateDO();
			compState.state = resultSet.getInt(offset++);
			compState.mode = resultSet.getInt(offset++);
			compState.selectionOID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.NAVIGATION_NODE);
			return compState;
		}

		/**
		 * @see com.ibm.wps.datastore.core.DependantMapping#getDependantMap(com.ibm.wps.datastore.core.DataObject)
		 */
		public DependantMap getDependantMap(DataObject obj) {
			// Returns the DO's own map object rather than a new one, so the base class works on
			// the same entries UserSession edits.
			return ((UserSessionDO) obj).componentInstanceState;
		}

		public Object readSelector(ResultSet resultSet, int offset)
				throws SQLException {
			// Selectors are node IDs read as NAVIGATION_NODE, the type UserSession requires for
			// every map key.
			return com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset, ResourceType.NAVIGATION_NODE);
		}

		public void writeSelector(PreparedStatement stmt, int offset,
				Object selector) throws SQLException {
			// writeSelector and putSelector bind the selector the same way. The selector must be a
			// util ObjectID, or the cast throws.
			com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset, (ObjectID) selector);
		}

		public void putSelector(Object selector, PreparedStatement stmt,
				int offset) throws SQLException {
			com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset, (ObjectID) selector);
		}

	}

    /**
     * A condition with two placeholders, user OID then markup, filled from whatever start index
     * the caller passes. A start of 1 binds the user to 1 and the markup to 2.
     */
    private static class UserMarkupCondition
        extends Condition
    {
        public UserMarkupCondition(ObjectID userDescriptorObjectID, String markup) {
            this.userDescriptorObjectID = userDescriptorObjectID;
            this.markup = markup;
        }

        public String getConditionClause()
        {
            return "(USER_DESC_OID = ? AND MARKUP = ?)";
        }

        public String getWhereClause()
        {
            // Prepends the WHERE keyword, so the text can be appended directly after a SET clause,
            // as getUpdateStatement does.
            return "WHERE " + getConditionClause();
        }

        /**
         * @see Condition#fillCondition(PreparedStatement, int)
         */
        public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
        {
            com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, this.userDescriptorObjectID);
            stmt.setString(offset++, this.markup);
        }

        private ObjectID userDescriptorObjectID;
        private String markup;
    }


}
