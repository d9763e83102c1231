/*
 * Validates the role and super-role IDs, casts them to ObjectIDImpl and hands them to the shared
 * LinkSuperRoleToRolePersister to find or delete rows linking a role instance to a super role. The
 * inherited persister field is set once in the constructor, and every other method casts it back
 * to LinkSuperRoleToRolePersister. The create methods only build a link object and set its IDs;
 * they make no persister call.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkSuperRoleToRole;
import com.ibm.wps.datastore.ac.LinkSuperRoleToRoleHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory for LinkSuperRoleToRole objects.
 */
public class LinkSuperRoleToRoleHomeImpl extends ResourceHomeImpl implements LinkSuperRoleToRoleHome
{

	/**
	 * Standard constructor.
	 */
	public LinkSuperRoleToRoleHomeImpl()
	{
		// getPersister returns the same instance on each call, so every home built here shares one
		// persister, and the later casts depend on this assignment.
		persister = LinkSuperRoleToRolePersister.getPersister();
	}
	
	/**
	 * Lookup of a Link Instance by OIDs of SuperRole and RoleInstance
	 */
	 public LinkSuperRoleToRole find(ObjectID roleInstanceOID, ObjectID superRoleInstanceOID) throws DataBackendException
	 {
	 	// Null IDs fail here with IllegalArgumentException before any cast or query is attempted.
	 	if(roleInstanceOID == null)
		{
			throw new IllegalArgumentException("roleInstanceID must not be null");
		}
		if(superRoleInstanceOID==null)
		{
			throw new IllegalArgumentException("superRoleID must not be null");
		}
		// The casts require ObjectIDImpl instances, so any other ObjectID throws
		// ClassCastException; the role goes first, matching the persister's find(roleOid,
		// superRoleOid).
		return((LinkSuperRoleToRolePersister) persister).find((ObjectIDImpl)roleInstanceOID,(ObjectIDImpl)  superRoleInstanceOID);
	 }
	 
	/**
	 * Return all LinkSuperRoleToRoles for a RoleInstance
	 */
	public List findByRoleOID(ObjectID roleInstanceID) throws DataBackendException
	{
		if(roleInstanceID == null)
		{
			throw new IllegalArgumentException("roleInstanceID must not be null!");
		}
		// The persister filters on the ROLE_INST_OID column.
		return((LinkSuperRoleToRolePersister) persister).findByRoleID((ObjectIDImpl)roleInstanceID);
	}

    /**
	 * Return all LinkSuperRoleToRoles for a SuperRole
	 */
	public List findBySuperRoleOID(ObjectID superRoleOID) throws DataBackendException
	{
		if(superRoleOID == null)
		{
			throw new IllegalArgumentException("superRoleID must not be null!");
		}
		// The persister filters on the SUPER_ROLE_OID column.
		return((LinkSuperRoleToRolePersister) persister).findBySuperRoleID((ObjectIDImpl)superRoleOID);
	}
	
	/**
	 * Deletes the link between the given RoleInstance and SuperRole.
	 */
    public void delete(ObjectID roleInstanceOID, ObjectID superRoleInstanceOID) throws DataBackendException,ConcurrentModificationException
    {
        // The super role is checked first here, so when both IDs are null the message names the
        // super role.
        if(superRoleInstanceOID == null)
        {
            throw new IllegalArgumentException("superRoleID must not be null");
        }
        if(roleInstanceOID == null)
        {
            throw new IllegalArgumentException("roleInstanceID must not be null");
        }
        ((LinkSuperRoleToRolePersister) persister).deleteBySuperRoleAndRole((ObjectIDImpl)roleInstanceOID, (ObjectIDImpl)superRoleInstanceOID);
        
    }

	/**
	 * Creates an empty link.
	 */
	public LinkSuperRoleToRole create() throws DataBackendException
	{
		// Both IDs stay null until set, and the persister's mapping writes both columns from these
		// fields.
		LinkSuperRoleToRole link = new LinkSuperRoleToRoleImpl((LinkSuperRoleToRolePersister)persister);
		return link;
	}

	/**
	 * Creates a link between the given RoleInstance and SuperRole.
	 */
	public LinkSuperRoleToRole create(ObjectID roleInstanceOID, ObjectID superRoleOID) throws DataBackendException {
		if (roleInstanceOID == null)
			throw new IllegalArgumentException("roleInstanceID must not be null!");
		if (superRoleOID == null)
			throw new IllegalArgumentException("superRoleID must not be null!");

		// The link keeps the persister so that its own delete can reach the table later.
		LinkSuperRoleToRoleImpl link = new LinkSuperRoleToRoleImpl((LinkSuperRoleToRolePersister)persister);
		link.setRoleID((ObjectIDImpl)roleInstanceOID);
		link.setSuperRoleID((ObjectIDImpl)superRoleOID);
		return link;
	}


}
