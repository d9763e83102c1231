package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Date;

/**
 * Thin wrapper over a PrincipalDescriptor. Every instance method delegates to iUser, which only
 * refresh replaces after construction.
 */
public class UserDescriptor implements Serializable {
		
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2004 - "
					+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
					+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private PrincipalDescriptor iUser = null;	// the internal user
	/**
	 * Shared by all instances; fetched on first use, then kept for the life of the class.
	 */
	private static PrincipalDescriptorHome principalDescriptorHome =	null;

	/**
	 * This user type descrribes a local user
	 */
	public static final int TYPE_LOCAL_USER = PrincipalDescriptorHome.TYPE_LOCAL_USER;


	/**
	 * This user type descrribes a local group
	 */
	public static final int TYPE_LOCAL_GROUP = PrincipalDescriptorHome.TYPE_LOCAL_GROUP;

	/**
	 * This user type is reserved for internal use (like the admin if the VMM
	 * does not contain an ADMIN user
	 */
	public static final int TYPE_RESERVED = PrincipalDescriptorHome.TYPE_RESERVED;

	/**
	 * Creates a new UserDescriptor of the given type.
	 */
	public UserDescriptor(ResourceType type)
	{
		// The principal comes from the home; store() is the step that persists it.
		iUser = getHome().create(type);
	}
	
	/**
	 * Creates a new UserDescriptor with the given name and type.
	 */
	public UserDescriptor(String name, ResourceType type)
	{
		// name becomes the principal's user id, as in PrincipalDescriptorHome.create(String,
		// ResourceType).
		iUser = getHome().create(name, type);
	}
	
	/**
	 * Creates a UserDescriptor from the given PrincipalDescriptor.
	 */
	public UserDescriptor(PrincipalDescriptor descr)
	{
		// descr is stored as given, with no lookup.
		iUser = descr;
	}
	
	/**
	 * Returns the PrincipalDescriptorHome
	 */
	private static PrincipalDescriptorHome getHome()
	{
		if (principalDescriptorHome == null)
		{
			// Passes a null PortalContext; the factory doesn't read it. Throws Error if no
			// implementation is mapped for this interface.
			principalDescriptorHome = (PrincipalDescriptorHome)ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
		}
		return principalDescriptorHome;
	}
	/**
	 * Find UserDescriptor with the given uniqueName and type
	 * @param uniqueName
	 * @param type
	 * @return UserDescriptor 
	 * @throws DataBackendException
	 */
	public static UserDescriptor find(String uniqueName, ResourceType type) throws DataBackendException
	{
		PrincipalDescriptor principal = getHome().find(uniqueName, type);
		// A principal that isn't found gives null, not an empty wrapper.
		if (principal == null)
		{
			return null;
		}
		return new UserDescriptor(principal);
	}
	/**
	 * Find UserDescriptor from the given oid
	 * @param oid
	 * @return UserDescriptor
	 * @throws DataBackendException
	 */
	public static UserDescriptor find(ObjectID oid) throws DataBackendException
	{
		// find(ObjectID) comes from ResourceHome and returns a general type, hence the cast.
		PrincipalDescriptor principal = (PrincipalDescriptor)getHome().find(oid);
		if (principal == null)
		{
			return null;
		}
		return new UserDescriptor(principal);
	}
	/**
	 * Find UserDescriptor with the given uniqeName and type. If user does not exists create new one
	 * @param uniqueName
	 * @param type
	 * @return UserDescriptor
	 * @throws DataBackendException
	 */
	public static UserDescriptor findOrCreate(String uniqueName, ResourceType type) throws DataBackendException
	{
		PrincipalDescriptor principal = getHome().findOrCreate(uniqueName, type);
		// Unlike the int overload, this one returns null when the home returns null.
		if (principal == null)
		{
			return null;
		}
		return new UserDescriptor(principal);
	}
	/**
	 * Find UserDescriptor with the given uniqueName and type. If user does not exists create new one
	 * @param uniqueName
	 * @param userType
	 * @return UserDescriptor
	 * @throws DataBackendException
	 */
	public static UserDescriptor findOrCreate(String uniqueName, int userType) throws DataBackendException
	{
		// The home's result is wrapped with no null check.
		return new UserDescriptor(getHome().findOrCreate(uniqueName, userType));
	}
	
	/**
	 * Get Count of active users
	 * @param after
	 * @return number of users active since the given date
	 * @throws DataBackendException
	 */
	public static int countUsersActiveSince(Date after) throws DataBackendException
	{
		return getHome().countUsersActiveSince(after);
	}
	
	/**
	 * Find user name for the given oid
	 * @param oid
	 * @return name
	 * @throws DataBackendException
	 */
	public static String findName(ObjectID oid) throws DataBackendException
	{
		return getHome().getName(oid);
	}
	
	/**
	 * Stores this persistent UserDescriptor into the configuration database.
	 *
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void store() throws DataBackendException, ConcurrentModificationException
	{
		// Store and delete act on the current iUser, so after refresh they act on the reloaded
		// principal.
		iUser.store();
	}
	/**
	 * Deletes the persisted UserDescritpor from the configuration database.
	 *
	 * @throws com.ibm.wps.util.DataBackendException
	 * @throws com.ibm.wps.util.ConcurrentModificationException
	 */
	public void delete() throws DataBackendException, ConcurrentModificationException
	{
		iUser.delete();
	}

	/**
	 * Updates this instance from the corresponding persisted object,
	 * if one is found.
	 *
	 * @throws com.ibm.wps.util.DataBackendException if there is a problem
	 * reading from the database.
	 */
	public void refresh() throws DataBackendException
	{
		// If nothing is found for the OID, iUser is kept unchanged rather than cleared.
		PrincipalDescriptor principal = (PrincipalDescriptor)getHome().find( iUser.getObjectID());
		if (principal != null)
		{
			iUser = principal;
		}
	}
	/**
	 * Get Unique Name of the user.
	 * @return name of the user
	 */
	public String getName()
	{
		return iUser.getName();
	}
	/**
	 * Sets  the name of the user
	 * @param name
	 */
	public void setName(String name)
	{
		iUser.setName(name);
	}
	/**
	 * Gets the type of the user
	 * @return type of the User
	 */
	public ResourceType getType()
	{
		return iUser.getResourceType();
	}
	/**
	 * Get the status for logout
	 * @return logout status for the user
	 */
	public boolean hasLoggedOut()
	{
		return iUser.hasLoggedOut();
	}
	/**
	 * Sets the logout status for the user
	 * @param loggedOut
	 * @see #hasLoggedOut()
	 */
	public void setLoggedOut(boolean loggedOut)
	{
		iUser.setLoggedOut(loggedOut);
	}
	/**
	 * Gets the last login time for the user
	 * @return last login time of the user
	 */
	public Date getLastLoginTime()
	{
		return iUser.getLastLoginTime();
	}
	/**
	 * Sets the last login time of the user.
	 * @param time
	 */
	public void setLastLoginTime(long time)
	{
		// Takes a long, while getLastLoginTime returns a Date.
		iUser.setLastLoginTime(time);
	}
	/**
	 * Check true if object exists in configuration database.
	 * @return true if exists in configuration database. else false.
	 */
	public boolean isStored()
	{
		// Reports whether the principal exists in the database, not whether this wrapper has
		// unsaved changes.
		return iUser.existsInDB();
	}
	/**
	 * Get OID for the user
	 * @return ObjectID Object id for the user
	 */
	public ObjectID getObjectID()
	{
		return iUser.getObjectID();
	}
	/**
	 * Sets object id for the user.
	 * @param oid
	 */
	public void setObjectID(ObjectID oid)
	{
		iUser.setObjectID(oid);
	}
	/**
	 * Get date for the given long value
	 * @param longDate date in millis
	 * @return date
	 */
	public static Date getDate(long longDate)
	{
		// longDate is milliseconds since the epoch; for example, 1000 gives one second after it.
		return new Date(longDate);
	}
	/**
	 * Get last modified date of this object
	 * @return date of last modification of this object
	 */
	public Date getLastModified()
	{
		return iUser.getLastModified();
	}
	/**
	 * Get date of creation
	 * @return date of creation of this object
	 */
	public Date getCreated()
	{
		return iUser.getCreated();
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return iUser.toString();
	}
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Equality and hashCode both come from iUser, so wrappers of equal principals are equal
		// and hash alike.
		return obj instanceof UserDescriptor && iUser.equals(((UserDescriptor) obj).iUser);
	}
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return iUser.hashCode();
	}

}
