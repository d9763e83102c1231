package com.ibm.wps.datastore.ac.impl;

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
import java.util.List;

/**
 * Persists ResourceType / ActionSet links in table LNK_RES_TYPE_AS. Each row is identified only by
 * the pair of resource type ID and action set ID.
 */
public class LinkResourceTypeToActionSetPersister extends ResourcePersister
{
	/** -- singleton -- */
	private static LinkResourceTypeToActionSetPersister persister = null;

	/**
	 * Create the singleton instance.
	 */
	private LinkResourceTypeToActionSetPersister()
	{
		super(new Mapping());
		
		// The mapping is created inside the super call, before this instance can be passed to it,
		// so the back reference is set here.
		theMapping.setPersister(this);
	}


	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static LinkResourceTypeToActionSetPersister getPersister()
	{
		if (persister == null)
			persister = new LinkResourceTypeToActionSetPersister();

		return persister;
	}


	public List findAll() throws DataBackendException
	{
		return findAllInternal();
	}


	/**
	 * Find a LinkResourceTypeToActionSet object with specified keys.
	 * @param actionSetID key of ActionSet resource
	 * @param resourceTypeID key of ResourceType
	 * @throws DataBackendException
	 */
	public LinkResourceTypeToActionSetImpl find(ObjectIDImpl actionSetID, ObjectIDImpl resourceTypeID) throws DataBackendException
	{
		// Both key columns are bound, so this selects the row for exactly this pair. This method
		// takes the action set first; delete() takes the resource type first.
		Condition condition = Conditions.twoForeignOIDCondition("RES_TYPE_OID", // column where the fetched resourceTypeID is bound
		resourceTypeID, //oid of the resourceType to be found
		"ACTION_SET_OID",//column where the fetched actionsetID is bound
		actionSetID);

		return (LinkResourceTypeToActionSetImpl) findSingleObject(condition);
	}


	/**
	 * Find all ResourceType / ActionSet links for given ActionSet.
	 *
	 * @param actionSetID ObjectID of actionset to look for
	 * @return list of LinkResourceTypeToActionSet objects
	 *
	 */
	public List findByActionSetID(ObjectIDImpl actionSetID) throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition("ACTION_SET_OID", actionSetID));
	}


	/**
	 * Find all ResourceType / ActionSet links for given ResourceType
	 *
	 * @param resourceTypeID ObjectID of the resourcetype to look for
	 * @return list of LinkResourceTypeToActionSet objects
	 *
	 */
	public List findByResourceTypeID(ObjectIDImpl resourceTypeID) throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition("RES_TYPE_OID", resourceTypeID));
	}


	/**
	 * Delete all ResourceType / ActionSet links for specified ActionSet ID
	 *
	 * @param actionSetID ObjectID of actionset
	 *
	 */
	public void deleteByActionSetID(ObjectIDImpl actionSetID) throws DataBackendException
	{
		deleteInternal(Conditions.foreignOIDCondition("ACTION_SET_OID", actionSetID));
	}


	/**
	 * Delete all ActionSet / ResourceType links for specified ResourceType ID
	 *
	 * @param resourceTypeID ObjectID of ResourceType
	 *
	 */
	public void deleteByResourceTypeID(ObjectIDImpl resourceTypeID) throws DataBackendException
	{
		deleteInternal(Conditions.foreignOIDCondition("RES_TYPE_OID", resourceTypeID));
	}


	/**
	 * Delete specified ResourceType / ActionSet link.
	 *
	 * @param resourceTypeID ObjectID of ResourceType
	 * @param actionSetID ObjectID of actionset
	 *
	 */
	public void delete(ObjectIDImpl resourceTypeID, ObjectIDImpl actionSetID) throws DataBackendException
	{
		// This is the same two-column condition as in find(), but here the parameters arrive
		// resource type first.
		Condition condition = Conditions.twoForeignOIDCondition("RES_TYPE_OID", //column where the fetched resourceTypeID is bound
		resourceTypeID, //oid of the resourceType to be deleted
		"ACTION_SET_OID",//column where the fetched actionsetID is bound
		actionSetID);

		deleteInternal(condition);
	}

	/**
	 * Mapping of {@link LinkResourceTypeToActionSetImpl} persistent state to datastore state.
	 * */
	private static final class Mapping extends DataStoreMapping
	{
		/** Create mapping for LinkResourceTypeToActionSet table. */
		Mapping()
		{
			// The column order must match putValues and getValues: RES_TYPE_OID first, then
			// ACTION_SET_OID.
			super(1, null, "LNK_RES_TYPE_AS", new String[]
			{ "RES_TYPE_OID", "ACTION_SET_OID" }, null);
		}


		public ResourceImpl getResourceImpl()
		{
			// Reads the outer static field, so getPersister must have stored the instance before
			// any row is turned into an object.
			return new LinkResourceTypeToActionSetImpl((LinkResourceTypeToActionSetPersister) persister);
		}


		protected void putValues(ResourceImpl resourceImpl, PreparedStatement stmt, int offset) throws SQLException
		{
			LinkResourceTypeToActionSetImpl linkResourceTypeToActionSetImpl = (LinkResourceTypeToActionSetImpl) resourceImpl;

			// The offset is advanced after each write. The resource type goes to offset and the
			// action set to offset + 1, matching the column order in the constructor.
			writeObjectID(stmt, offset++, (ObjectIDImpl) linkResourceTypeToActionSetImpl.getResourceTypeID());
			writeObjectID(stmt, offset++, (ObjectIDImpl) linkResourceTypeToActionSetImpl.getActionSetID());
		}


		protected void getValues(ResourceImpl resourceImpl, ResultSet resultSet, int offset) throws SQLException
		{
			LinkResourceTypeToActionSetImpl linkResourceTypeToActionSetImpl = (LinkResourceTypeToActionSetImpl) resourceImpl;
			// Reads in the same order putValues writes. Each ID is tagged with the resource type
			// of the object it refers to.
			linkResourceTypeToActionSetImpl.setResourceTypeID(readObjectID(resultSet, offset++, ResourceType.RESOURCE_TYPE));
			linkResourceTypeToActionSetImpl.setActionSetID(readObjectID(resultSet, offset++, ResourceType.ACTION_SET));
		}

		public com.ibm.portal.ResourceType getResourceType()
		{
			// Link rows report UNSPECIFIED rather than a resource type of their own.
			return ResourceType.UNSPECIFIED;
		}
	}
}
