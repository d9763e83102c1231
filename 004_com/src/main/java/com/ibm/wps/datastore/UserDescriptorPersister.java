package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.SilentProtectedResourceCreationListener;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UserDescriptorPersister extends BasePersister {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";

    /**
     * * Returns the singleton instance of this UserDescriptorPersister *
     */
    public static final UserDescriptorPersister INSTANCE =
        new UserDescriptorPersister();

    /**
     * * Private Constructor for this UserDescriptorPersister *
     */
    private UserDescriptorPersister() {
        super(new Mapping());
    }

    /**
     * * Finds the User Account Descriptor with the specified ObjectID *
     * 
     * @param aOID
     * @return UserDescriptorDO The User Descriptor for the corresponding ObjectID
     */
    public UserDescriptorDO find(final ObjectID aOID)
        throws DataBackendException {
        return (UserDescriptorDO) findInternal(aOID);
    }

    /**
     * * Finds the User Account Descriptor with the specified User name and User
     * type *
     * 
     * @param aName
     * @param aType
     * @return UserDescriptorDO The User Account Descriptor for the corresponding
     *          User name and User type
     */
    public UserDescriptorDO find(String aName, ResourceType aType)
        throws DataBackendException {
        // NAME is compared exactly. UserDescriptor lowercases names before calling, so direct
        // callers must pass the stored lower-case form.
        return (UserDescriptorDO) findSingleObject(new NameTypeCondition(aName,
                aType));
    }

    /**
     * Finds the User Account Descriptor with the specified User name and User
     * type If the User name and User type is not found, then create a new User
     * account descriptor from that User name and User type
     * 
     * @param aName
     * @param aType
     * @return UserDescriptorDO The User Account Descriptor for the corresponding
     *          User name and User type
     */
    public UserDescriptorDO findOrCreate(String aName, ResourceType aType)
        throws DataBackendException {

        // newDO is the row inserted when nothing matches. Its other fields keep their defaults:
        // logged out, last login 0.
        final UserDescriptorDO newDO = new UserDescriptorDO();
        newDO.name = aName;
        newDO.type = aType;
        UserDescriptorDO result = (UserDescriptorDO) findOrCreate(
        		new NameTypeCondition(aName, aType),
        		newDO);

        // Identity with newDO is how a fresh insert is told apart from an existing row. Only new
        // groups get a protected resource; users and existing groups get none.
        if ((result == newDO) && (aType == ResourceType.USER_GROUP)) {
            // newly created user groups get a shared, unowned protected resource
            try {
				ProtectedResource pr = new ProtectedResource();
				pr.setExternalOID(result.objectID);
				pr.setParentOID(ObjectIDConstants.AC_VIRTUAL_RESOURCE_USER_GROUPS);
				pr.store();

                // notify listeners about the new shared unowned resource
                SilentProtectedResourceCreationListener lsnr = getSilentSilentProtectedResourceCreationListener();
                // Listeners are notified only after the protected resource is stored. If storing
                // throws ConcurrentModificationException, the group is still returned and no
                // listener is told. Other exceptions propagate after the group row already exists.
                lsnr.sharedUnownedProtectedResourceCreated(result.objectID);

            }catch (ConcurrentModificationException ignore) {}
        }
        return result;
    }

    
    private SilentProtectedResourceCreationListener getSilentSilentProtectedResourceCreationListener(){
    	// Same lazy, unsynchronized Class caching as in UserDescriptor.
    	return (SilentProtectedResourceCreationListener) EventBroker.getTrigger(silentProtectedResourceCreationListenerClass == null ? (silentProtectedResourceCreationListenerClass = classForName("com.ibm.wps.datastore.ac.SilentProtectedResourceCreationListener")) : silentProtectedResourceCreationListenerClass);
    }
    
   
    /**
     * Count the number of User instances of the specified type which have logged
     * in since a certain Date.
     * 
     * @param aDate
     * @return int
     */

	public int countActiveSince(final long aDate, final ResourceType type)
		throws DataBackendException {
        Condition condition = new Condition() {
            public String getConditionClause() {
                // The bound is inclusive: with aDate 1000, a row with LAST_LOGIN 1000 is counted.
                return "(LAST_LOGIN >= ? AND TYPE = ?)";
            }

            public String getWhereClause() {
                return "WHERE " + getConditionClause();
            }

            public void fillCondition(PreparedStatement aStmt, int aMemberPos) throws SQLException {
                // Parameters bind in placeholder order: the date, then the type.
                aStmt.setLong(aMemberPos++, aDate);
                com.ibm.wps.datastore.core.Mapping.writeResourceType(aStmt, aMemberPos++, type);
            }
        };

        Number value = (Number) findValue("COUNT(*)", condition);
        // A null aggregate result is reported as zero.
        return value == null ? 0 : value.intValue();
    }

	/**
	 * Find name of user.
	 * 
	 * @param anOID
	 * @return String
	 * @throws DataBackendException
	 */
	public String findName(final ObjectID anOID) throws DataBackendException {

		// Returns null when no row has this OID. No case conversion is applied to the result.
		String result = (String) findValue("NAME", Conditions.singleOIDCondition(theMapping, anOID));
		// names are trimmed for DBMS type 1005
		if (result != null && DataStore.getDBMS() == 1005) {
			result = result.trim();
			return result;
		} else {
			return result;
		}

	}

	static Class silentProtectedResourceCreationListenerClass;

	static Class classForName(String s) {
		Class class_;
		try {
			class_ = Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class_;
	}


	/**
	 * Shared by find and findOrCreate, so lookup and creation match on the same NAME and TYPE
	 * pair.
	 */
	private static class NameTypeCondition extends Condition {
        private String name;
        private ResourceType type;

        public NameTypeCondition(String aName, ResourceType aType) {
            name = aName;
            type = aType;
        }

        public String getConditionClause() {
            return "(NAME = ? AND TYPE = ?)";
        }

        public String getWhereClause() {
            return "WHERE " + getConditionClause();
        }

        public void fillCondition(PreparedStatement aStmt, int aMemberPos) throws SQLException {
            aStmt.setString(aMemberPos++, name);
            com.ibm.wps.datastore.core.Mapping.writeResourceType(aStmt, aMemberPos++, type);
        }
    }

    /**
     * * Table and column names *
     */
    private static final String TABLE_NAME = "USER_DESC";

    private static final String OID_COL = "OID";
    private static final String CREATED_COL = "CREATED";
    private static final String MODIFIED_COL = "MODIFIED";
    private static final String NAME_COL = "NAME";
    private static final String TYPE_COL = "TYPE";
    private static final String LOGGED_OUT_COL = "LOGGED_OUT";
    private static final String LAST_LOGIN_COL = "LAST_LOGIN";

    /**
     * * This is a private class which implements the DataStoreMapping class *
     */
    private final static class Mapping extends DataStoreMapping {

        Mapping() {
            // Column order fixes the JDBC positions used below: OID 1, CREATED 2, MODIFIED 3, NAME
            // 4, TYPE 5, LOGGED_OUT 6, LAST_LOGIN 7.
            super(TABLE_NAME, new String[] { OID_COL, CREATED_COL,
                    MODIFIED_COL, NAME_COL, TYPE_COL, LOGGED_OUT_COL, LAST_LOGIN_COL });
        }

        public DataObject getDataObject() {
            return new UserDescriptorDO();
        }

        public ResourceType getResourceType() {
            return ResourceType.USER;
        }

        /**
         * The type comes from each object, so one mapping holds both users and groups.
         */
        public ResourceType getResourceType(final DataObject aDO) {
            return ((UserDescriptorDO) aDO).type;
        }

        /**
         * getValues runs before the ObjectID is read because readObjectID needs the type it fills
         * in. Starting at 4 covers NAME through LAST_LOGIN.
         */
        public void readSelectResult(final DataObject aObject, final ResultSet aResultSet)
            throws SQLException {

            // read in the descriptor columns
            getValues(aObject, aResultSet, 4);

            // read in the Object ID
            aObject.objectID = com.ibm.wps.datastore.core.Mapping.readObjectID(aResultSet, 1,
                    ((UserDescriptorDO) aObject).type);

            // read in the created date
            aObject.created = aResultSet.getLong(2);

            // read in the last modified date
            aObject.lastModified = aResultSet.getLong(3);

        }

        protected void putValues(DataObject aObject, PreparedStatement aStmt,
                int aMemberPos) throws SQLException {

            final UserDescriptorDO myDO = (UserDescriptorDO) aObject;

            // Same order as the columns NAME, TYPE, LOGGED_OUT, LAST_LOGIN, and as getValues reads
            // them.
            aStmt.setString(aMemberPos++, myDO.name);
            com.ibm.wps.datastore.core.Mapping.writeResourceType(aStmt, aMemberPos++, myDO.type);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(aStmt, aMemberPos++, myDO.hasLoggedOut);
            aStmt.setLong(aMemberPos++, myDO.lastLoginTime);
        }

        protected void getValues(DataObject aObject, ResultSet aResultSet,
                int aColNum) throws SQLException {

            final UserDescriptorDO myDO = (UserDescriptorDO) aObject;

            myDO.name = aResultSet.getString(aColNum++);
            myDO.type = com.ibm.wps.datastore.core.Mapping.readResourceType(aResultSet, aColNum++);
            myDO.hasLoggedOut = com.ibm.wps.datastore.core.Mapping.readBoolean(aResultSet, aColNum++);
            myDO.lastLoginTime = aResultSet.getLong(aColNum++);
        }

        public String getUpdateStatement(DataObject aDO, Condition aCondition) {
            StringBuffer sb = new StringBuffer(200);
            // TYPE and CREATED are never updated, so a type change on an existing row is not
            // written.
            sb.append("UPDATE USER_DESC " + "SET " + MODIFIED_COL + " = ?, "
                    + LOGGED_OUT_COL + " = ?, " + LAST_LOGIN_COL + " = ? ");
            // NAME comes last among the SET items, so its placeholder follows LAST_LOGIN, matching
            // fillUpdateStatement.
            if (((UserDescriptorDO) aDO).name_dirty) {
                sb.append("," + NAME_COL + " = ? ");
            }
            sb.append(aCondition.getWhereClause());
            return sb.toString();
        }

        public long fillUpdateStatement(DataObject aDO, PreparedStatement aStmt,
                Condition aCondition) throws SQLException {

            // The same timestamp is written to MODIFIED and returned to the caller.
            long modified = System.currentTimeMillis();
            final UserDescriptorDO myDO = (UserDescriptorDO) aDO;
            int memberPos = 1;
            aStmt.setLong(memberPos++, modified);
            com.ibm.wps.datastore.core.Mapping.writeBoolean(aStmt, memberPos++, myDO.hasLoggedOut);
            aStmt.setLong(memberPos++, myDO.lastLoginTime);
            if (myDO.name_dirty) {
                aStmt.setString(memberPos++, myDO.name);
            }
            // Condition parameters start after the SET values: at position 5 when the name is
            // dirty, otherwise at 4.
            aCondition.fillCondition(aStmt, memberPos++);
            return modified;
        }
    }
}
