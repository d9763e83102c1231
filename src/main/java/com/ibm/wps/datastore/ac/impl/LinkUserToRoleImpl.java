package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Database implementation of the LinkUserToRole object.
 */
public class LinkUserToRoleImpl extends ResourceImpl implements LinkUserToRole 
{

	private ObjectID principalID = null;
	private ObjectID roleID = null;

	/**
	 * Allows access only from the package.
	 */
	LinkUserToRoleImpl(LinkUserToRolePersister persister) 
	{
		super(persister);
	}

	/**
	 * Returns the principal id of the link.
	 */
	public ObjectID getPrincipalID()
	{
		return principalID;
	}
	
	/**
	 * Returns the role id of the link.
	 */
	public ObjectID getRoleID()
	{
		return roleID;
	}

	/**
	 * Sets the principalOID of the link.
	 */
	public void setPrincipalID(ObjectID principalOID)
	{
		principalID = principalOID;
	}

	/**
	 * Sets the roleInstanceOID of the link.
	 * @param roleInstanceOID The link's Role's id to set
	 */
	public void setRoleID(ObjectID roleInstanceOID)
	{
		roleID = roleInstanceOID;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// Also false for null.
		if (!(obj instanceof LinkUserToRoleImpl))
			return false;
		
		LinkUserToRoleImpl otherLinkUserToRoleInstance = (LinkUserToRoleImpl)obj;
			
		// Equal only when the object id, principal id and role id all match.
		return  equal(getObjectID(), otherLinkUserToRoleInstance.getObjectID())
                   && equal(principalID, otherLinkUserToRoleInstance.getPrincipalID())
                   && equal(roleID, otherLinkUserToRoleInstance.getRoleID()) ;
	}
    
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkUserToRolePersister)persister).deleteByRoleAndPrincipal(principalID, (ObjectIDImpl)roleID);
    }

    /**
     * Uses only the principal and role ids, so links that are equal under equals share a hash.
     * Returns 0 if either id is null. Example: hashes 5 and 3 give 5 | 3 = 7.
     */
    public int hashCode() 
    {
        if (principalID == null || roleID == null)
        {
            return 0;
        }
        
        return principalID.hashCode() | roleID.hashCode();
    }

	/**
	 * Role links are kept in no project: each is the published version.
	 */
	public ObjectID getProjectID()
	{
		return null;
	}

	public boolean isPublishedVersion()
	{
		return true;
	}
}
