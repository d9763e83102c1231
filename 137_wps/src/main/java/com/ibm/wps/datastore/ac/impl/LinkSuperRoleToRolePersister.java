/*
 * Reads and deletes rows of the LNK_SUPROLE_ROLE table, where each row pairs a SUPER_ROLE_OID with
 * a ROLE_INST_OID. Each query builds a Condition over one or both columns and passes it to the
 * inherited findInternal, findSingleObject or deleteInternal. The nested Mapping turns rows into
 * LinkSuperRoleToRoleImpl objects and back, and its putValues and getValues must follow the column
 * order given to its constructor.
 */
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

public class LinkSuperRoleToRolePersister extends ResourcePersister
{

	private static final com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(LinkUserToRolePersister.class);

	/**
	 * Set lazily by getPersister; Mapping.getResourceImpl reads it to give each new link object
	 * this persister.
	 */
	static private LinkSuperRoleToRolePersister persister;

	/**
	 * Returns the only instance of this persister class.
	 */
	static synchronized public LinkSuperRoleToRolePersister getPersister() {
		// The method is synchronized, so two threads making the first call still create one
		// instance.
		if (persister == null)
			persister = new LinkSuperRoleToRolePersister();
		return persister;
	}
	private LinkSuperRoleToRolePersister()
	{
		super(new Mapping());
		// Links the inherited mapping back to this persister.
		theMapping.setPersister(this);
	}

	/**
	* Returns all LinkSuperRoleToRole objects from the persistent store.
	*/
	public java.util.List findAll()
	throws DataBackendException
	{
		return findAllInternal();
	}

	public LinkSuperRoleToRoleImpl find(ObjectIDImpl roleOid, ObjectIDImpl superRoleOid)
		throws DataBackendException
	{
		// Both columns must match, so at most the one pair is selected; the result is cast to the
		// link type.
		Condition condition = Conditions.twoForeignOIDCondition("ROLE_INST_OID",roleOid, "SUPER_ROLE_OID",superRoleOid);
		return (LinkSuperRoleToRoleImpl)findSingleObject(condition);
	}
	/**
	* Returns all LinkSuperRoleToRole objects matching the given role instance object ID.
	*/
	
    public java.util.List findByRoleID(ObjectIDImpl roleOid)
		throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition("ROLE_INST_OID", roleOid));
	}

	public java.util.List findBySuperRoleID(ObjectIDImpl superRoleOid)
		throws DataBackendException
	{
		return findInternal(Conditions.foreignOIDCondition("SUPER_ROLE_OID", superRoleOid));
	}

	
	
	/**
	* deletes all LinkSuperRoleToRole objects matching the given super role object ID.
	*/
	public void deleteBySuperRoleID(ObjectIDImpl superRoleOid)
		throws DataBackendException
	{
		// Removes every link of the super role, whatever role instance it points to.
		deleteInternal(Conditions.foreignOIDCondition("SUPER_ROLE_OID", superRoleOid));
	}
    
    public void deleteBySuperRoleAndRole(ObjectIDImpl roleOid, ObjectIDImpl superRoleOid)
            throws DataBackendException
    {
        // Unlike deleteBySuperRoleID, only rows matching both the role and the super role are
        // removed.
        Condition condition = Conditions.twoForeignOIDCondition("ROLE_INST_OID",roleOid, "SUPER_ROLE_OID",superRoleOid);
        deleteInternal(condition);
    }

	private static final class Mapping extends DataStoreMapping 
	{
		Mapping()
	  	{
			// Column order is super role first, then role; putValues and getValues read and write
			// in exactly this order.
			super(	1,
			  null,
			  "LNK_SUPROLE_ROLE",
			  new String[] {"SUPER_ROLE_OID", "ROLE_INST_OID" },
			  null);
	  	}
  	
	  	public ResourceImpl getResourceImpl() 
	  	{
			// The object is built with the static singleton, which is set once getPersister has
			// returned.
			return new LinkSuperRoleToRoleImpl((LinkSuperRoleToRolePersister)persister);
 	  	}
  
  		protected void putValues(ResourceImpl resource, PreparedStatement stmt, int index)  
  			throws SQLException
  		{
  			LinkSuperRoleToRoleImpl linkSuperRoleToRoleImpl = (LinkSuperRoleToRoleImpl)resource;
  			// index++ places the super role at index and the role at index+1; for example, with
  			// index 3 they go to parameters 3 and 4.
  			writeObjectID(stmt, index++, (ObjectIDImpl)linkSuperRoleToRoleImpl.getSuperRoleID());
  			writeObjectID(stmt, index++, (ObjectIDImpl)linkSuperRoleToRoleImpl.getRoleID());
  		}
	  
		protected void getValues(ResourceImpl resource, ResultSet rs, int index) 
		throws SQLException
		{
			LinkSuperRoleToRoleImpl linkSuperRoleToRoleImpl =(LinkSuperRoleToRoleImpl)resource;
			// Reads in the same column order, typing the first ID as SUPER_ROLE and the second as
			// ROLE_INSTANCE.
			linkSuperRoleToRoleImpl.setSuperRoleID(readObjectID(rs, index++, ResourceType.SUPER_ROLE));
			linkSuperRoleToRoleImpl.setRoleID(readObjectID(rs, index++, ResourceType.ROLE_INSTANCE));
		}
  
		public ResourceType getResourceType() 
		{
			// Link rows report the UNSPECIFIED resource type rather than a type of their own.
			return ResourceType.UNSPECIFIED;
		}
	}
}
