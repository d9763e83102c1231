package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkSuperRoleToRole;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Database implementation of the LinkSuperRoleToRole object.
 */
public class LinkSuperRoleToRoleImpl extends ResourceImpl implements LinkSuperRoleToRole 
{

	private ObjectID roleID = null;
	private ObjectID superRoleID = null;

	/**
	 * Allows access from the package.
	 */
	LinkSuperRoleToRoleImpl(LinkSuperRoleToRolePersister persister) 
	{
		super(persister);
	}
	/**
	 * Returns the super role id of the link.
	 */	
	public ObjectID getSuperRoleID()
	{
		return superRoleID;
	}
	/**
	 * Sets the super role ObjectID of the link.
	 */
	public void setSuperRoleID(ObjectID superRoleID)
	{
		this.superRoleID=superRoleID;
	}
	/**
	 * Returns the role id of the link.
	 */
	public ObjectID getRoleID()
	{
		return roleID;
	}
	/**
	 * Sets the role id of the link.
	 * @param roleID The link Role's id to set
	 */
	public void setRoleID(ObjectID roleID)
	{
		this.roleID=roleID;
	}
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// Also false for null, since instanceof is false for null.
		if (!(obj instanceof LinkSuperRoleToRoleImpl))
		{
			return false;
		}
		
		LinkSuperRoleToRoleImpl otherLinkSuperRoleToRoleInstance = 
			(LinkSuperRoleToRoleImpl)obj;
			
		// Equal only when the object id and both link ids all match.
		return    equal(this.getObjectID(), otherLinkSuperRoleToRoleInstance.getObjectID())
               && equal(this.roleID, otherLinkSuperRoleToRoleInstance.getRoleID())
               && equal(this.superRoleID,otherLinkSuperRoleToRoleInstance.getSuperRoleID());
	}
    /**
     * deletes the object.
     * 
     * @throws com.ibm.wps.util.ConcurrentModificationException
     * @throws com.ibm.wps.util.DataBackendException
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        ((LinkSuperRoleToRolePersister)persister).deleteBySuperRoleAndRole((ObjectIDImpl)roleID, (ObjectIDImpl)superRoleID);
    }

    /**
     * Uses only the two link ids, so links that are equal under equals get the same hash. Returns
     * 0 if either id is null. Example: hashes 0b1010 and 0b0110 give 0b1110.
     */
    public int hashCode() 
    {
        if (roleID == null || superRoleID == null)
        {
            return 0;
        }
        
        return roleID.hashCode() | superRoleID.hashCode();
    }
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer stringRepresentation = new StringBuffer();
		// Base resource text first, then both link ids.
		stringRepresentation.append(super.toString());
		
		stringRepresentation.append("roleID: " + roleID);
		stringRepresentation.append("superRoleID: " + superRoleID);
		
		return stringRepresentation.toString();
	}
}
