package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Date;

/**
 * Wraps a PrincipalDescriptor. Every instance method, as well as equals and hashCode, delegates to
 * the wrapped iUser.
 */
public class UserDescriptor implements Serializable
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private PrincipalDescriptor iUser = null;

    /**
     * getHome fills this on first use without locking. Concurrent first callers may each do the
     * lookup, and later calls reuse the cached value.
     */
    private static PrincipalDescriptorHome principalDescriptorHome = null;

    /**
     * Int type codes 1 to 3.
     */
    public static final int TYPE_LOCAL_USER = 1;
    public static final int TYPE_LOCAL_GROUP = 2;
    public static final int TYPE_RESERVED = 3;

    /**
     * Constructor for UserDescriptor.
     * @param aType
     */
    public UserDescriptor(ResourceType aType)
    {
        super();

        // Builds a fresh principal through the home. Use isStored to tell whether it exists in the
        // database.
        iUser = getHome().create(aType);
    }

    /**
     * Constructor for UserDescriptor.
     * @param aName
     * @param aType
     */
    public UserDescriptor(String aName, ResourceType aType)
    {
        super();

        iUser = getHome().create(aName, aType);
    }

    /**
     * @param aUser
     */
    public UserDescriptor(PrincipalDescriptor aUser)
    {
        super();

        // Keeps the reference without copying, so changes made through this wrapper affect aUser.
        // A null aUser is accepted here, but later instance calls then throw NullPointerException.
        iUser = aUser;
    }

    /**
     * Returns a handle to the principal desctiptor home
     */
    private static PrincipalDescriptorHome getHome()
    {
        // The lookup runs only while the cache is empty.
        if (principalDescriptorHome == null)
        {
            // The home is looked up once and cached
            principalDescriptorHome = (PrincipalDescriptorHome) ResourceHomeFactory
                .getResourceHome(
                PrincipalDescriptorHome.class, null);
        }

        return principalDescriptorHome;
    }

    /**
     * Finds a user with the given name and type.
     * @param aName The name of the user.
     * @param aType The user's resource type.
     * @return A UserDescriptor or null if not found.
     * @throws DataBackendException
     */
    public static UserDescriptor find(String aName, ResourceType aType) throws DataBackendException
    {
        PrincipalDescriptor temp = getHome().find(aName, aType);

        // A principal the home does not find becomes null, not a wrapper around null.
        if (temp == null)
        {
            return null;
        }

        return new UserDescriptor(temp);
    }

    /**
     * Finds a user with the given object ID.
     * @param objectID
     * @return A UserDesctiptor or null if not found.
     * @throws DataBackendException
     */
    public static UserDescriptor find(ObjectID objectID) throws DataBackendException
    {
        PrincipalDescriptor user = null;

        user = getHome().find(objectID);

        if (user == null)
        {
            return null;
        }

        return new UserDescriptor(user);
    }

    /**
     * Looks for a user with the specified name and type, and creates a new one if it is not found.
     * @param aName The name of the user.
     * @param aType The resource type of the user.
     * @return A UserDescriptor object or null if not found.
     * @throws DataBackendException
     */
    public static UserDescriptor findOrCreate(String aName, ResourceType aType) throws DataBackendException
    {
        PrincipalDescriptor user = null;

        user = getHome().findOrCreate(aName, aType);

        if (user == null)
        {
            return null;
        }

        return new UserDescriptor(user);
    }

    /**
     * @param aName The name of the user.
     * @param iType The type of the user.
     * @return
     * @throws DataBackendException
     */
    public static UserDescriptor findOrCreate(String aName, int iType) throws DataBackendException
    {
        // Unlike the ResourceType overload, there is no null check here. Whatever the home returns
        // is wrapped, even null.
        return new UserDescriptor(getHome().findOrCreate(aName, iType));
    }

    /**
     * Returns the number of users who have been active since the time specified.
     * @param aDate
     * @return The count of users.
     * @throws DataBackendException
     */
    public static int countUsersActiveSince(Date aDate) throws DataBackendException
    {
        return getHome().countUsersActiveSince(aDate);
    }

    /**
     * Returns the name of the user with the specified object ID.
     * @param objectID
     * @return The name of the user.
     * @throws DataBackendException
     */
    public static String findName(ObjectID objectID) throws DataBackendException
    {
        return getHome().getName(objectID);
    }

    /**
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void store() throws DataBackendException, ConcurrentModificationException
    {
        // Writes the wrapped principal. ConcurrentModificationException signals a conflicting
        // change.
        iUser.store();
    }

    /**
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        iUser.delete();
    }

    /**
     * @throws DataBackendException
     */
    public void refresh() throws DataBackendException
    {
        // Reloads by object ID. If nothing is found, the current principal is kept unchanged and
        // no error is raised.
        PrincipalDescriptor temp = getHome().find(iUser.getObjectID());

        if (temp != null)
        {
            iUser = temp;
        }
    }

    /**
     * @return The name of the user.
     */
    public String getName()
    {
        return iUser.getName();
    }

    /**
     * @param aName The name of the user.
     */
    public void setName(String aName)
    {
        iUser.setName(aName);
    }

    /**
     * @return The user's resource type.
     */
    public ResourceType getType()
    {
        return iUser.getResourceType();
    }

    /**
     * @return True if the user has logged out.
     */
    public boolean hasLoggedOut()
    {
        return iUser.hasLoggedOut();
    }

    /**
     * @param state
     */
    public void setLoggedOut(boolean state)
    {
        iUser.setLoggedOut(state);
    }

    public Date getLastLoginTime()
    {
        // Returns a Date, while the setter below takes milliseconds as a long.
        return iUser.getLastLoginTime();
    }

    public void setLastLoginTime(long loginTime)
    {
        iUser.setLastLoginTime(loginTime);
    }

    /**
     * @return Boolean indicating whether the Descriptor is persistent in the DB.
     */
    public boolean isStored()
    {
        // True only when the wrapped principal exists in the database.
        return iUser.existsInDB();
    }

    /**
     * Returns the ObjectID of this descriptor.
     * @return The ObjectID of the descriptor.
     */
    public ObjectID getObjectID()
    {
        return iUser.getObjectID();
    }

    /**
     * @param oid
     */
    public void setObjectID(ObjectID oid)
    {
        iUser.setObjectID(oid);
    }

    /**
     * Return a date object corresponding to <code>aTime</code>, a time in milliseconds after January 1, 1970 GMT.
     * @param aTime a time in milliseconds after January 1, 1970 GMT
     * @return a date object
     */
    public static Date getDate(long aTime)
    {
        // For example, getDate(0) is January 1, 1970, 00:00 GMT.
        return new Date(aTime);
    }

    /**
     * @return The time of last modification.
     */
    public Date getLastModified()
    {
        return iUser.getLastModified();
    }

    /**
     * @return The creation time.
     */
    public Date getCreated()
    {
        return iUser.getCreated();
    }

    public String toString()
    {
        return iUser.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Also returns false for null, since instanceof is false for null.
        if (!(obj instanceof UserDescriptor))
        {
            return false;
        }

        // Two wrappers are equal when their wrapped principals are equal. hashCode delegates the
        // same way, so the two stay consistent.
        return this.iUser.equals(((UserDescriptor) obj).iUser);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return this.iUser.hashCode();
    }

}
