package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;

/** 
 * Home for principal (user and group) descriptors.
 */
public class PrincipalDescriptorHomeImpl extends ResourceHomeImpl<PrincipalDescriptor> implements PrincipalDescriptorInternalHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    public PrincipalDescriptorHomeImpl(DomainDataStore dataStore)
    {
        // Every method below casts persister to PrincipalDescriptorPersister, so it must be of
        // that type.
        persister = PrincipalDescriptorPersister.getPersister();
    }
    
    /**
     * Creates a returns a new PrincipalDescriptor for the specified ResourceType.
     * @see com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome#create(com.ibm.portal.ResourceType)
     */
    public PrincipalDescriptor create(ResourceType resourceType)
    {
        if (resourceType == null)
        {
            throw new IllegalArgumentException("resourceType must not be null!");
        }

        // The PrincipalDescriptorImpl constructor checks the type and throws for anything but USER
        // or USER_GROUP.
        return new PrincipalDescriptorImpl((PrincipalDescriptorPersister) persister, resourceType);
    }

    /**
     * Creates and returns a new PrincipalDescriptor with the specified name and resource type.
     * @param name The name of the new user descriptor.
     * @return The new user descriptor.
     */
    public PrincipalDescriptor create(String name, ResourceType resourceType)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("name must not be null!");
        }

        if (resourceType == null)
        {
            throw new IllegalArgumentException("resourceType must not be null!");
        }

        return new PrincipalDescriptorImpl((PrincipalDescriptorPersister) persister, name, resourceType);
    }

    public PrincipalDescriptor find(String name, ResourceType type) throws DataBackendException
    {
        // Unlike find(ObjectID), an empty name or a non-principal type returns null rather than
        // throwing.
        if (name == null || name.length() == 0)
        {
            return null;
        }

        if (type != ResourceType.USER && type != ResourceType.USER_GROUP)
        {
            return null;
        }

        // convert name to lower case
        name = name.toLowerCase();

        // The name is lowercased here, just as setName stores names lowercased, so lookups ignore
        // case.
        return ((PrincipalDescriptorPersister) persister).find(name, type);

    }

    /**
     * Overrides <code>ResourceHomeImpl</code> to ensure that objectID must be of type USER or USER_GROUP
     * @see com.ibm.wps.datastore.impl.ResourceHomeImpl#find(ObjectID)
     */
    public PrincipalDescriptor find(ObjectID objectID) throws DataBackendException
    {
        // check for null
        if (objectID == null)
        {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }

        // check whether this ObjectID is of the correct ResourceType
        if (ResourceType.USER.equals(objectID.getResourceType()) == false
                && ResourceType.USER_GROUP.equals(objectID.getResourceType()) == false)
        {
            throw new IllegalArgumentException("ObjectID is of wrong ResourceType! (was '" + objectID.getResourceType()
                    + "' but expected '" + ResourceType.USER_GROUP + "' or '" + ResourceType.USER + "')");
        }

        // the virtual principals' descriptors are stored under their external IDs
        if (objectID instanceof ExtIDImpl)
            return (PrincipalDescriptor) persister.findSingleObject(Conditions.singleOIDCondition(persister.theMapping, objectID));
        return super.find(objectID);
    }

    /**
     * Searches in the database for a principal (user or group) with the specified name.
     * @param name The name of the principal (user or group) to search for.
     * @return The found principal (user or group) or a newly created one, if not found in database. 
     * @throws DataBackendException
     */
    public PrincipalDescriptor findOrCreate(String name, ResourceType type) throws DataBackendException
    {
        // The same null results as find(String, ResourceType): an empty name or a non-principal
        // type returns null before the persister is reached.
        if (name == null || name.length() == 0)
        {
            return null;
        }

        if (type != ResourceType.USER && type != ResourceType.USER_GROUP)
        {
            return null;
        }

        // convert name to lower case
        name = name.toLowerCase();

        return ((PrincipalDescriptorPersister) persister).findOrCreate(name, type);
    }

    /** 
     * Searches in the database for a principal (user or group) with the specified name.
     * @param name The name of the principal (user or group) to search for.
     * @return The found principal (user or group) or a newly created one, if not found in database.
     */
    public PrincipalDescriptor findOrCreate(String name, int iType) throws DataBackendException
    {
        // 1 = user, 2 = group; any other value yields UNSPECIFIED
        ResourceType type = ResourceType.UNSPECIFIED;
        switch (iType)
        {
            case 1:
                type = ResourceType.USER;
                break;
            case 2:
                type = ResourceType.USER_GROUP;
                break;
        }
        // An unmapped iType gives UNSPECIFIED, which the overload turns into null. For example,
        // iType 3 returns null.
        return findOrCreate(name, type);
    }
    
    /**
     * @see com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome#countUsersActiveSince(java.util.Date)
     */
    public int countUsersActiveSince(Date aDate) throws DataBackendException
    {
        if(aDate == null)
        {
            throw new IllegalArgumentException("Date must not be null!");
        }
        // Passes epoch milliseconds and counts USER descriptors only, never groups.
        return ((PrincipalDescriptorPersister) persister).countActiveSince(aDate.getTime(), ResourceType.USER);
    }


    /**
     * The descriptors of this home keep the unique name only; the distinguished name is not stored.
     */
    public PrincipalDescriptor create(String uniqueUserName, String distinguishedName, ObjectType accountType)
    {
        return create(uniqueUserName, (ResourceType) accountType);
    }

    public PrincipalDescriptor find(String uniqueUserName, ObjectType type) throws DataBackendException
    {
        return find(uniqueUserName, (ResourceType) type);
    }

    public PrincipalDescriptor findOrCreate(String uniqueUserName, String distinguishedName, ObjectType accountType)
        throws DataBackendException
    {
        return findOrCreate(uniqueUserName, (ResourceType) accountType);
    }

    public PrincipalDescriptor findOrCreate(String uniqueUserName, String distinguishedName, ObjectType accountType,
        boolean create) throws DataBackendException
    {
        return create ? findOrCreate(uniqueUserName, (ResourceType) accountType) : find(uniqueUserName, (ResourceType) accountType);
    }

    /**
     * A user of the name is preferred to a group of the same name.
     */
    public ObjectID getObjectID(String uniqueUserName) throws DataBackendException
    {
        PrincipalDescriptor principal = find(uniqueUserName, ResourceType.USER);
        if (principal == null)
        {
            principal = find(uniqueUserName, ResourceType.USER_GROUP);
        }
        return principal == null ? null : principal.getObjectID();
    }

    public String getName(ObjectID objectID) throws DataBackendException
    {
        // check for null
        if(objectID == null)
        {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }
        
        // The cast requires an ObjectIDImpl; any other ObjectID implementation throws
        // ClassCastException.
        return ((PrincipalDescriptorPersister) persister).getName( (ObjectIDImpl) objectID);
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome#findAllGroups()
     */
    public List findAllGroups() throws DataBackendException
    {
        return ((PrincipalDescriptorPersister) persister).findAllGroups();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome#findAllUsers()
     */
    public List findAllUsers() throws DataBackendException
    {
        return ((PrincipalDescriptorPersister) persister).findAllUsers();
    }
    
    public List findLastActiveUsers(Date aDate) throws DataBackendException
    {
    	// Requires a non-null date, which is converted to epoch milliseconds.
    	return ((PrincipalDescriptorPersister)persister).findLastActiveUsers(aDate.getTime());
    }


}
