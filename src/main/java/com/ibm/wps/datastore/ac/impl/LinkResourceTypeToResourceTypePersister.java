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

/**
 * Provides the persistent functionality for DataStore object LinkResourceTypeToResourceTypeImpl.
 */
public class LinkResourceTypeToResourceTypePersister extends ResourcePersister
{

	static private LinkResourceTypeToResourceTypePersister persister;

	/**
	 * Returns the only instance of this persister class.
	 */
	static public LinkResourceTypeToResourceTypePersister getPersister() {
		// Created on the first call and then reused, so every home and link object works against
		// the same persister.
		if (persister == null)
			persister = new LinkResourceTypeToResourceTypePersister();
		return persister;
	}
	private LinkResourceTypeToResourceTypePersister()
	{
		super(new Mapping());
		// The mapping is built before this object exists, so it gets its back-reference only after
		// super returns. getResourceImpl casts that reference back to this class.
		theMapping.setPersister(this);
	}

	/**
	* Returns all LinkResourceTypeToResourceType objects from the persistent store.
	*/
	public java.util.List findAll()
		throws DataBackendException
	{
		return findAllInternal();
	}

	/**
	* Returns the link object with IDs ResourceType OID and inherits from resource type OID
	*/
	public LinkResourceTypeToResourceTypeImpl find(ObjectIDImpl inheritsResOid, ObjectIDImpl resTypeOid)
		throws DataBackendException
	{
		// Both columns must match, so at most one link is looked for. The first argument goes to
		// INHERITS_FROM_OID and the second to RES_TYPE_OID.
		Condition condition = Conditions.twoForeignOIDCondition("RES_TYPE_OID",resTypeOid, "INHERITS_FROM_OID",inheritsResOid);
		return (LinkResourceTypeToResourceTypeImpl)findSingleObject(condition);
	}
  
	/**
	* Returns all LinkResourceTypeToResourceTypeImpl object for which the value of the inherits from OID matches the argument.
	*/
	public java.util.List findByInheritsFromID(ObjectIDImpl inheritsResOid)
		throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition("INHERITS_FROM_OID", inheritsResOid));
	}
	
	
	/**
	* Returns all LinkResourceTypeToResourceTypeImpl object for which the value of the resource type OID matches the argument.
	*/
	public java.util.List findByResourceTypeID(ObjectIDImpl fromResTypeOid)
		throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition("RES_TYPE_OID", fromResTypeOid));
	}
	
	/**
	* Deletes all LinkResourceTypeToResourceTypeImpl objects for which the value of the inherits from OID matches the argument object id.
	*/
	public void deleteByInheritsFromID(ObjectIDImpl id)
		throws DataBackendException
	{
		deleteInternal(Conditions.foreignOIDCondition("INHERITS_FROM_OID", id));
	}

	/**
	* Deletes all LinkResourceTypeToResourceTypeImpl objects for which the value of the resource type OID matches the argument object id.
	*/
	public void deleteByResourceTypeID(ObjectIDImpl resTypeOid)
		throws DataBackendException
	{
		deleteInternal(Conditions.foreignOIDCondition("RES_TYPE_OID",resTypeOid));
	}
	

	/**
	 * Takes the resource type first and the inherits-from type second, which is the reverse of
	 * find's argument order.
	 */
	public void delete(ObjectIDImpl inResTypeOid, ObjectIDImpl inheritsResTypeOid)
		throws DataBackendException
	{
		Condition condition = Conditions.twoForeignOIDCondition("RES_TYPE_OID",inResTypeOid, "INHERITS_FROM_OID",inheritsResTypeOid);
		deleteInternal(condition);
	}
	
	private static final class Mapping extends DataStoreMapping 
	{
	 Mapping()
		{
			// The column order RES_TYPE_OID, INHERITS_FROM_OID must match the order in putValues
			// and getValues.
			super(	1,
				null,
				"LNK_RESTYPE",
				new String[] {"RES_TYPE_OID","INHERITS_FROM_OID"},
				null);
		}
  
		public ResourceImpl getResourceImpl() 
		{
			return new LinkResourceTypeToResourceTypeImpl((LinkResourceTypeToResourceTypePersister)persister);
		}
  
		protected void putValues(ResourceImpl resource, PreparedStatement stmt, int index)  
			throws SQLException
		{
			LinkResourceTypeToResourceTypeImpl r = (LinkResourceTypeToResourceTypeImpl)resource;
			// Binds in the declared column order, moving the index on after each value.
			writeObjectID(stmt, index++, (ObjectIDImpl)r.getResourceTypeID());
			writeObjectID(stmt, index++, (ObjectIDImpl)r.getInheritsFromResourceTypeID());
		}
		
		protected void getValues(ResourceImpl resource, ResultSet rs, int index) 
			throws SQLException
		{
			LinkResourceTypeToResourceTypeImpl r =(LinkResourceTypeToResourceTypeImpl)resource; 
			// Both columns hold resource type ids, so both are read as RESOURCE_TYPE.
			r.setResourceTypeID(readObjectID(rs, index++, ResourceType.RESOURCE_TYPE));
			r.setInheritsFromResourceTypeID(readObjectID(rs, index++, ResourceType.RESOURCE_TYPE));
		}

		public ResourceType getResourceType() 
		{
			// Link rows report UNSPECIFIED rather than a concrete resource type.
			return ResourceType.UNSPECIFIED;
		}
	}
}
