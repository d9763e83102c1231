package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persists unique-name descriptors of several resource types in one mapping. A row's identity is
 * its ObjectID together with its resource type.
 */
public class UniqueNameDescriptorPersister extends BasePersister {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Corp.";

	// for logging purposes
	private static final Logger logger = LogManager.getLogManager().getLogger(UniqueNameDescriptorPersister.class);

	/** * Returns the singleton instance of this UniqueNameDescriptorPersister * */
	public static UniqueNameDescriptorPersister INSTANCE = new UniqueNameDescriptorPersister();

	/** * Private Constructor for this UniqueNameDescriptorPersister * */
	private UniqueNameDescriptorPersister() {
		super(new Mapping());
	}

	/** * Finds the Unique Name Descriptor with the specified Unique Name * * @param aUniqueName * The Unique Name to find 
	 * @return UniqueNameDescriptorDO The Unique Name Descriptor for the * corresponding Unique Name 
	 * @throws com.ibm.wps.util.DataBackendException */
	public UniqueNameDescriptorDO findByUniqueName(String aUniqueName) throws DataBackendException {
		// Matches UNIQUE_NAME exactly, unlike the pattern finders below, which match substrings.
		return (UniqueNameDescriptorDO) findSingleObject(Conditions.stringValueCondition(Mapping.UNIQUE_NAME, aUniqueName));
	}

	/** * Finds the Unique Name Descriptor with the specified ObjectID * * @param aOID
	 * @return UniqueNameDescriptorDO The Unique Name Descriptor for the * corresponding ObjectID 
	 * @throws com.ibm.wps.util.DataBackendException */
	public UniqueNameDescriptorDO findByObjectID(ObjectID aOID) throws DataBackendException {
		// Matches both OID and RES_TYPE, so the same OID stored under another resource type is not
		// found. A null aOID fails with NullPointerException before any query runs.
		return (UniqueNameDescriptorDO) findSingleObject(new OIDResTypeCondition(aOID, aOID.getResourceType()));
	}

	/**
	 * Returns all Unique Name Descriptors that contain the specified pattern
	 * as substring in the unique name.
	 * */
	public List findAllByPattern(String aPattern) throws DataBackendException {
		// Substring match on UNIQUE_NAME across all resource types.
		return findInternal(Conditions.orderedColumnContainsCondition(Mapping.UNIQUE_NAME, aPattern));
	}

	/** * Returns all Unique Name Descriptors of the specified ResourceType that * contain the specified pattern as substring in the unique name. * * @param aResourceType
	 * @param aPattern
	 * @return List * @throws com.ibm.wps.util.DataBackendException */
	public List findAllByResourceTypeAndPattern(ResourceType aResourceType, String aPattern) throws DataBackendException {
		// Same substring match, limited to rows whose RES_TYPE equals aResourceType.
		return findInternal(Conditions.orderedResourceTypeAndColumnContainsCondition(Mapping.TYPE, aResourceType, Mapping.UNIQUE_NAME, aPattern));
	}

	/** * Delete the Unique Name Descriptor corresponding to the specified * ObjectID * * @param aOID
	 * @throws com.ibm.wps.util.DataBackendException */
	public void delete(ObjectID aOID) throws DataBackendException {
		// Uses the same OID plus RES_TYPE match as findByObjectID, so only the row of that type is
		// removed.
		deleteInternal((new OIDResTypeCondition(aOID, aOID.getResourceType())));
	}

	/** * Delete the Unique Name Descriptors corresponding to the specified ObjectIDs * * @param aOIDs
	 * @throws com.ibm.wps.util.DataBackendException */
	public void delete(ObjectID[] aOIDs) throws DataBackendException {
		// columns[1] is RES_TYPE because of the column order given in Mapping. Reordering that
		// array changes which column this batch delete filters on.
		deleteInternal(Conditions.multipleOIDsResTypesCondition(theMapping.getOIDColumn(), theMapping.columns[1], aOIDs));
	}

	// simple condition class, needs to have type class
	private static final class OIDResTypeCondition extends Condition {
		private final ObjectID oid;
		private final ResourceType resourceType;

		public OIDResTypeCondition(ObjectID aOID, ResourceType aResourceType) {
			oid = aOID;
			resourceType = aResourceType;
		}

		public String getConditionClause() {
			return "(OID = ?) AND (RES_TYPE = ?)";
		}

		public String getWhereClause() {
			return "WHERE (OID = ?) AND (RES_TYPE = ?)";
		}

		/**
		 * Binds OID, then RES_TYPE, in the same order as the placeholders in both clause strings.
		 * The two clauses and this method must change together.
		 */
		public void fillCondition(PreparedStatement stmt, int memberPos) throws SQLException {
			com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, memberPos++, oid);
			com.ibm.wps.datastore.core.Mapping.writeResourceType(stmt, memberPos++, resourceType);
		}
	} // end of OIDResTypeCondition

	private static final class Mapping extends DataStoreMapping {

		Mapping() {
			super(
				1,
				null,
				UniqueNameDescriptorPersister.Mapping.UNIQUE_NAME,
				new String[] { UniqueNameDescriptorPersister.Mapping.UNIQUE_NAME, UniqueNameDescriptorPersister.Mapping.TYPE, UniqueNameDescriptorPersister.Mapping.OID },
				null);
		}

		private static final String UNIQUE_NAME = "UNIQUE_NAME";
		private static final String OID = "OID";
		private static final String TYPE = "RES_TYPE";

		public String getOIDColumn() {
			return OID;
		};

		public DataObject getDataObject() {
			return new UniqueNameDescriptorDO();
		}

		/**
		 * The mapping names no single resource type. Each row's type is written and read together
		 * with its ObjectID.
		 */
		public ResourceType getResourceType() {
			return ResourceType.UNSPECIFIED;
		}

		protected void putValues(DataObject aObject, PreparedStatement aStmt, int aMemberPos) throws SQLException {
			final UniqueNameDescriptorDO myDO = (UniqueNameDescriptorDO) aObject;

			aStmt.setString(aMemberPos++, myDO.uniqueName);
			com.ibm.wps.datastore.core.Mapping.writeResourceTypeAndObjectID(aStmt, aMemberPos++, (ObjectID) myDO.oid);
		}

		protected void getValues(DataObject aObject, ResultSet aResultSet, int aColNum) throws SQLException {
			final UniqueNameDescriptorDO myDO = (UniqueNameDescriptorDO) aObject;

			// Reads in the same order putValues writes: the unique name, then the type-qualified
			// ObjectID.
			myDO.uniqueName = aResultSet.getString(aColNum++);
			myDO.oid = com.ibm.wps.datastore.core.Mapping.readResourceTypeAndObjectID(aResultSet, aColNum++);
		}

	} // end of Mapping

}
