/*
 * Manages links between principals and role instances: it creates link objects, finds them by
 * principal, by role instance or by both, and deletes them. Each method checks its arguments and
 * delegates to the shared LinkUserToRolePersister held in the inherited persister field. Role
 * instance IDs are cast to ObjectIDImpl before delegation, while principal IDs are passed on as
 * plain ObjectID. The create methods only build objects and never call the persister.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.internal.LinkUserToRoleInternalHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Home for the LinkUserToRole.
 */
public class LinkUserToRoleHomeImpl extends ResourceHomeImpl<LinkUserToRole>
    implements LinkUserToRoleInternalHome
{

	/**
	 * Default constructor.
	 */
	public LinkUserToRoleHomeImpl(DomainDataStore dataStore)
	{
		// The persister singleton is shared by all homes, and every method below casts this field
		// back to LinkUserToRolePersister.
		persister = LinkUserToRolePersister.getPersister();
	}

	/**
	 * Creates an empty link.
	 */
	public LinkUserToRole create() 
	{
		// Both IDs start as null and must be set through the setters.
		return new LinkUserToRoleImpl((LinkUserToRolePersister)persister);
	}

	/**
	 * Creates a link between the given principal and role instance.
	 */
	public LinkUserToRole create(ObjectID principalID, ObjectID roleInstanceID) 
	{
		// A null argument fails with IllegalArgumentException before any link is built.
		if (principalID == null)
			throw new IllegalArgumentException("principalID must not be null!");
		if (roleInstanceID == null)
			throw new IllegalArgumentException("roleInstanceID must not be null!");

		LinkUserToRoleImpl linkUserToRole = new LinkUserToRoleImpl((LinkUserToRolePersister)persister);
		// The principal is stored as given; the role ID is cast, so a role ID that is not an
		// ObjectIDImpl throws ClassCastException.
		linkUserToRole.setPrincipalID(principalID);
		linkUserToRole.setRoleID((ObjectIDImpl)roleInstanceID);

		return linkUserToRole;
	}

	/**
	 * Deletes all links of the given role instance.
	 */
	public void delete(ObjectID roleInstanceID) throws DataBackendException, ConcurrentModificationException
	{
		// Removes every link of the role instance, whatever principal it belongs to.
		if (roleInstanceID == null)
			throw new IllegalArgumentException("roleInstanceID must not be null");
		((LinkUserToRolePersister)persister).deleteByRoleID((ObjectIDImpl)roleInstanceID);
	}

	/**
	 * Deletes all role links of the given principal.
	 */
	public void deleteByPrincipalID(ObjectID principalID) throws DataBackendException, ConcurrentModificationException
	{
		((LinkUserToRolePersister)persister).deleteByPrincipalID(principalID);
	}

	/**
	 * Removes only the single principal/role pair; the role is checked first, so when both are
	 * null the message names the role.
	 */
	public void delete(ObjectID principalID, ObjectID roleInstanceID) throws DataBackendException, ConcurrentModificationException
	{
		if (roleInstanceID == null)
			throw new IllegalArgumentException("roleInstanceID must not be null");
		if (principalID == null)
			throw new IllegalArgumentException("principalID must not be null");
		((LinkUserToRolePersister)persister).deleteByRoleAndPrincipal(principalID, (ObjectIDImpl)roleInstanceID);
	}


	
	/**
	 * Returns the link between the given principal and role instance.
	 */
	public LinkUserToRole find(ObjectID principalID, ObjectID roleInstanceID) throws DataBackendException
	{
		// Both IDs are checked before the persister is called; the persister's find takes the
		// principal first, then the role.
		if (principalID == null)
			throw new IllegalArgumentException("principalID must not be null");
		if (roleInstanceID == null)
			throw new IllegalArgumentException("roleInstanceID must not be null");
		
		return ((LinkUserToRolePersister)persister).find(principalID, (ObjectIDImpl)roleInstanceID);

	}
	
	/**
	 * Returns all links of the given principal.
	 */
	public java.util.List findByPrincipalOID(ObjectID principalOID)
		throws DataBackendException
	{
	// A null principal is rejected before the query runs.
	if (principalOID == null)
			throw new IllegalArgumentException("principalOID must not be null!");

		return((LinkUserToRolePersister) persister).findByPrincipalID(principalOID);
	}

	/**
	 * Returns all links of the given role instance.
	 */
	public java.util.List findByRoleInstanceOID(ObjectID roleInstanceOID)
		throws DataBackendException
	{
		// The role ID must be an ObjectIDImpl for the cast that follows.
		if (roleInstanceOID == null)
			throw new IllegalArgumentException("roleInstanceOID must not be null!");

		return((LinkUserToRolePersister) persister).findByRoleID((ObjectIDImpl)roleInstanceOID);
    }
    
    /**
     * The collection of role instance IDs and the principal are passed unchanged to the
     * persister's findByRoleIDsPrincipal.
     */
    public java.util.List findAllByRoleInstanceOIDsPrincipalOID(java.util.Collection roleInstanceOIDs, ObjectID principalOID) throws DataBackendException
    {
    	// The null check runs first, so size() is called only on a non-null collection; an empty
    	// list is rejected as well, before any query.
    	if (roleInstanceOIDs == null || roleInstanceOIDs.size() == 0)
			throw new IllegalArgumentException("roleInstanceOIDs must not be null or emty!");
		if (principalOID == null)
			throw new IllegalArgumentException("principalOID must not be null!");
    	
    	return ((LinkUserToRolePersister) persister).findByRoleIDsPrincipal(roleInstanceOIDs, principalOID);
    }

}
