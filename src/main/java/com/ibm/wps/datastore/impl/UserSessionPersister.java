/*
 * Persists user sessions in the USER_SESSION table, keyed by a user descriptor and a markup, with
 * per-component state rows in COMP_INST_STATE attached to each session. The persister is shared
 * through getPersister and runs lookups through conditions: UserMarkupCondition for the
 * user-plus-markup key, and a foreign-OID condition for all sessions of one user. Mapping converts
 * between UserSessionImpl fields and statement or result-set columns. It registers
 * ComponentInstanceMapping as its single dependant, so each session's component state map is
 * stored with the session. Updates built by Mapping change only the MODIFIED timestamp.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.UserSession;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class UserSessionPersister extends ResourcePersister
{
	/** Column names */
	private final static String COLUMN_USER_DESC_OID = "USER_DESC_OID";

   
    /** Singleton instance of this. */
    private static UserSessionPersister persister = null;

    /** Gets singleton instance of this. */
    public static UserSessionPersister getPersister()
    {
        // Creates the instance on the first call; every later call returns that same object.
        if ( persister == null )
            persister = new UserSessionPersister();

        return persister;
    }

    /** Create a new Persister. */
    public UserSessionPersister()
    {
        super(new Mapping());
        // The mapping is built before this object exists, so the back-link is set afterwards;
        // Mapping.getResourceImpl casts that persister to this class when it builds empty
        // sessions.
        theMapping.setPersister(this);
    }

    /** Finds the UserSession instance with the specified UserDescriptor and markup. */
	public UserSessionImpl findByUserAndMarkup(ObjectIDImpl userDescriptorObjectID, String markup)
		throws DataBackendException
	{
		// Matches on both USER_DESC_OID and MARKUP; the result of the base single-object lookup is
		// cast to the implementation type.
		return ( UserSessionImpl ) findSingleObject(new UserMarkupCondition(userDescriptorObjectID, markup));
	}
    
    /** Gets UserSession, if exists, or creates the instance with the given user and markup. */
	public UserSessionImpl findOrCreate(ObjectIDImpl userDescriptorObjectID, String markup)
		throws DataBackendException
	{
		// The candidate is built before any lookup. The base findOrCreate gets it together with
		// the same user/markup condition, and that method decides whether the stored session or
		// this new one is returned.
		UserSessionImpl newDO = new UserSessionImpl(this, userDescriptorObjectID, markup);
		return ( UserSessionImpl ) findOrCreate(new UserMarkupCondition(userDescriptorObjectID, markup), newDO );
	}
    
    /** Finds the UserSessions with the specified userDescriptor. */
    public List findByUser (ObjectIDImpl userDescriptorObjectID) throws DataBackendException
	{
        // Matches only USER_DESC_OID, so the list holds the user's sessions for every markup.
        return findInternal(Conditions.foreignOIDCondition(COLUMN_USER_DESC_OID, userDescriptorObjectID));
	}
    
    /** Clear the non-transient state of UserSession. */
	public void clear(UserSessionImpl dataObject ) throws DataBackendException, ConcurrentModificationException
	{
		// Delegates to deleteDependants, which works on the dependants registered in Mapping; this
		// method issues no delete of the session row itself.
		deleteDependants(dataObject);
	}
    
    
    //-----------------------------------------------------------------------------------------------------

    /** Mapping for USER_SESSION. */
    private final static class Mapping extends DataStoreMapping
    {
        Mapping()
        {
            // Column order matters: putValues and getValues handle the last two names,
            // USER_DESC_OID then MARKUP, starting at the offset they are given.
            // ComponentInstanceMapping is the single dependant.
            super( "USER_SESSION",
                new String[]
                {
                    "OID",
                    "CREATED",
                    "MODIFIED",
                    "USER_DESC_OID",
                    "MARKUP"
                },
                new DependantMapping[]
                {
                    new ComponentInstanceMapping()
                } );
        }

        public ResourceImpl getResourceImpl()
        {
            // Builds an empty session bound to the persister that the UserSessionPersister
            // constructor linked to this mapping.
            return new UserSessionImpl((UserSessionPersister)persister);
        }

        public ResourceType getResourceType()
        {
            return ResourceType.UNSPECIFIED;
        }


        protected void putValues( ResourceImpl obj, PreparedStatement stmt, int offset )
            throws SQLException
        {
            UserSessionImpl dataObject = ( UserSessionImpl ) obj;
			// Writes the user descriptor ID first and the markup second, the same order getValues
			// reads them; for example, with offset 4 they go to parameters 4 and 5.
			writeObjectID(stmt, offset++, (ObjectIDImpl)dataObject.getUserDescriptorObjectID());
            stmt.setString(offset++, dataObject.getMarkup());
        }

        protected void getValues( ResourceImpl obj, ResultSet resultSet, int offset )
            throws SQLException
        {
            UserSessionImpl dataObject = ( UserSessionImpl ) obj;
			// The stored ID is read back typed as a USER resource.
			dataObject.setUserDescriptorObjectID(readObjectID(resultSet, offset++, ResourceType.USER));
            dataObject.setMarkup(resultSet.getString(offset++));
        }

        public String getUpdateStatement(ResourceImpl obj, Condition cond)
        {
            // The fixed text is 36 characters, so the buffer grows once the condition's clause is
            // appended.
            StringBuffer buffer = new StringBuffer(37);
            buffer.append("UPDATE USER_SESSION SET MODIFIED = ?");
            // The condition's clause follows the SET part, so its placeholders come after the
            // MODIFIED one.
            cond.getWhereClause(buffer);
            return buffer.toString();
        }

        public long fillUpdateStatement(ResourceImpl obj, PreparedStatement stmt, Condition cond)
            throws SQLException
        {
            // The same timestamp is bound to MODIFIED and returned, so the caller gets exactly the
            // value stored.
            long now = System.currentTimeMillis();
            UserSession dataObject = (UserSession) obj;
            int offset = 1;
            stmt.setLong( offset++, now );
            // Condition parameters start at index 2, right after MODIFIED; for UserMarkupCondition
            // the user ID goes to 2 and the markup to 3.
            cond.fillCondition(stmt, offset++);
            return now;
        }
    } /* end of class Mapping */

    //--------------------------------------------------------------------------------------

    /** Mapping for ComponentInstances in the UserSession's component state map. */
    private final static class ComponentInstanceMapping extends DependantMapping
    {
        ComponentInstanceMapping()
        {
            // Five columns are named; putValues and readValues handle only STATE, MODES and
            // SELECTION_OID, in that order.
            super("COMP_INST_STATE",
             new String [] {"USER_SESSION_OID","COMP_INST_OID","STATE","MODES","SELECTION_OID"});
        }
        protected void putValues(Object obj, PreparedStatement stmt, int offset) 
            throws SQLException
        {
			UserSessionImpl.ComponentStateDO compState = (UserSessionImpl.ComponentStateDO) obj;
			stmt.setInt(offset++,compState.state);
			stmt.setInt(offset++,compState.mode);
			DataStoreMapping.writeObjectID(stmt, offset++, (ObjectIDImpl)compState.selectionOID);
        }
        protected Object readValues(ResultSet resultSet, int offset)
            throws SQLException
        {
			UserSessionImpl.ComponentStateDO compState = new UserSessionImpl.ComponentStateDO();
			compState.state = resultSet.getInt(offset++);
			compState.mode = resultSet.getInt(offset++);
			// The selection is read back typed as a navigation node.
			compState.selectionOID = DataStoreMapping.readObjectID(resultSet, offset++, ResourceType.NAVIGATION_NODE);

			return compState;

        }
        public DependantMap getDependantMap(ResourceImpl obj)
        {
			UserSessionImpl session = (UserSessionImpl)obj;
			// This map holds the component state entries that are stored and loaded through this
			// mapping.
			return session.getComponentInstanceStateMap();
        }
        
        /** Reads the selector ObjectID from the resultSet. */
        public Object readSelector(ResultSet resultSet, int offset)
            throws SQLException
        {
            // Selectors are object IDs typed as navigation nodes, the same type used for
            // SELECTION_OID.
            return DataStoreMapping.readObjectID(resultSet, offset, ResourceType.NAVIGATION_NODE);
        }

        /** Writes the ObjectID into the preparedStatement at offset. */
        public void writeSelector(PreparedStatement stmt, int offset, Object selector)
            throws SQLException
        {
            DataStoreMapping.writeObjectID(stmt, offset, (ObjectIDImpl) selector);
        }
        
        public void putSelector(Object selector, PreparedStatement stmt, int offset)
            throws SQLException
        {
            // Does the same write as writeSelector, with the arguments in a different order.
            DataStoreMapping.writeObjectID(stmt, offset,(ObjectIDImpl) selector);
        }
	} /* end of class  ComponentInstanceMapping */

	/** Condition to find UserSession with given user and markup. */ 
	private static class UserMarkupCondition extends Condition
	{
		/**
		 * Both values are kept only to bind the two placeholders in fillCondition.
		 */
		private ObjectIDImpl userDescriptorObjectID;
		private String markup;
		public UserMarkupCondition(ObjectIDImpl userDescriptorObjectID, String markup)
		{
			this.userDescriptorObjectID = userDescriptorObjectID;
			this.markup = markup;
		}
		public StringBuffer getConditionClause(StringBuffer buffer)
		{
			if (buffer == null)
			{
				// 34 is exactly the length of the clause below, so a new buffer needs no growth.
				buffer = new StringBuffer(34);
			}
			buffer.append("(USER_DESC_OID")
				.append(" = ? AND MARKUP = ?)");
			return buffer;
		}
		public void fillCondition(PreparedStatement stmt, int offset) throws SQLException
		{
			// Binds the user ID at offset and the markup at offset + 1, matching the placeholder
			// order in getConditionClause.
			Mapping.writeObjectID(stmt, offset++, userDescriptorObjectID);
			stmt.setString(offset++, markup);
		}
	} /* end of class UserMarkupCondition */

}
