package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.BackendObject;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a RoleInstanceDO. Every getter and setter reads or writes its fields, and store and delete
 * hand that same object to RoleInstancePersister.
 */
public class RoleInstance implements RoleInstanceRO
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    private RoleInstanceDO iRoleInstanceDO;
    /**
     * Every finder returns this when nothing matches. A zero-length array cannot be changed, so
     * one shared instance serves all callers.
     */
    private final static RoleInstance[] EMPTY_ROLES = new RoleInstance[0];



    /**
	 * Constructor.
	 * @param protectedResource
	 * @param actionSet
	 */
	public RoleInstance(ProtectedResourceRO protectedResource, ActionSetDescriptor actionSet)
	{
		iRoleInstanceDO = new RoleInstanceDO();
		
		// Throws NullPointerException if protectedResource or actionSet is null. A null OID
		// returned by either is only caught later, by store.
		setProtectedResourceOID(protectedResource.getObjectID());
		setActionSetOID(actionSet.getObjectID());
	}
	/**
	 * Constructor.
	 * @param resourceOID
	 * @param actionSetOID
	 */
	public RoleInstance(ObjectID resourceOID, ObjectID actionSetOID)
	{
		iRoleInstanceDO = new RoleInstanceDO();
		
		// Null OIDs are accepted here. Because store rejects them, a role instance without both
		// parents can be built but not saved.
		setProtectedResourceOID(resourceOID);
		setActionSetOID(actionSetOID);
	}
	
	/**
	 * Private Constructor.
	 * @param aRoleInstanceDO
	 */
	private RoleInstance(RoleInstanceDO aRoleInstanceDO)
	{
		// convertFind maps a missing row to null before calling this, so finders never reach this
		// check with null.
		if (aRoleInstanceDO == null)
		{
			throw new IllegalArgumentException("RoleInstanceDO must not be null!");
		}
		iRoleInstanceDO = aRoleInstanceDO;
	}	



    /**
     * @see com.ibm.wps.datastore.ac.RoleInstanceRO#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return iRoleInstanceDO.objectID;		
    }
	
	/**
	 * {@inheritDoc}
	 */
	public Date getLastModified()
	{
		return BackendObject.getDate(iRoleInstanceDO.lastModified);
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getCreated()
	{
		return BackendObject.getDate(iRoleInstanceDO.created);
	}


    /**
     * Sets the objectID of the parent ProtectedResource.
     * 
     * @param protectedResourceOID
     */
    private  void setProtectedResourceOID(ObjectID protectedResourceOID)
    {
    	iRoleInstanceDO.protectedResourceOID = protectedResourceOID;
    }
    
    /**
     * Sets the resourceType of the parent ProtectedResource
     * to identify the object in its backend.
     * 
     * @param resourceType
     */
    public void setResourceType(ResourceType resourceType)
    {
    	// Neither public constructor sets resourceType, so it stays ResourceType.UNSPECIFIED
    	// unless this is called before store.
    	iRoleInstanceDO.resourceType = resourceType;
    }
    
    /**
     * @see com.ibm.wps.datastore.ac.RoleInstanceRO#getProtectedResourceOID()
     */
    public ObjectID getProtectedResourceOID()
    {
        return iRoleInstanceDO.protectedResourceOID;
    }
    
    
    /**
     * Sets the objectID of the parent ActionSetDescriptor.
     * @param actionSetOID
     */
    private  void setActionSetOID(ObjectID actionSetOID)
    {
    	iRoleInstanceDO.actionSetOID = actionSetOID;
    }
    
    /**
     * @see com.ibm.wps.datastore.ac.RoleInstanceRO#getActionSetOID()
     */
    public ObjectID getActionSetOID()
    {
        return iRoleInstanceDO.actionSetOID;
    }



    /**
     * Sets the name of this RoleInstance.
     * @param name
     */
    public  void setName(String name)
    {
    	iRoleInstanceDO.name= name;
    }

    /**
     * @see com.ibm.wps.datastore.ac.RoleInstanceRO#getName()
     */
    public String getName()
    {
        return iRoleInstanceDO.name;
    }



    /**
     * Sets the alias of this RoleInstance.
     * @param alias
     */
    public void setAlias(String alias)
    {
    	iRoleInstanceDO.alias = alias;
    }

    /**
     * @see com.ibm.wps.datastore.ac.RoleInstanceRO#getAlias()
     */
    public String getAlias()
    {
        return iRoleInstanceDO.alias;
    }

	/**
	 * @return Returns the resourceType.
	 */
	public ResourceType getResourceType()
	{
		return iRoleInstanceDO.resourceType;
	}
    
    // backend access

    /**
     * Stores the object in the database. The protected resource and the
     * action set have to be set.
     * @throws DataBackendException If a database error happens.
     * @throws ConcurrentModificationException
     */
    public void store() throws DataBackendException, ConcurrentModificationException
    {
    	// The parent OIDs can only be set through the constructors, so these checks are the only
    	// guard against saving a role instance that names no resource or action set.
    	if(iRoleInstanceDO.protectedResourceOID == null)
    		{
    			throw new IllegalStateException("protectedResourceOID has to be set");
    		}
    	if(iRoleInstanceDO.actionSetOID == null)
    		{
    			throw new IllegalStateException("actionSetOID has to be set");
    		}
        RoleInstancePersister.INSTANCE.store(iRoleInstanceDO);
    }


    /**
     * Deletes the object from the database.
     * @throws DataBackendException If a database error happens.
     * @throws ConcurrentModificationException
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
    	// No fields are checked here; the data object goes to the persister as it is.
    	RoleInstancePersister.INSTANCE.delete(iRoleInstanceDO);
    }
    
    
    /**
     * A missing row stays null rather than becoming a wrapper around null, which the private
     * constructor would reject.
     */
    private static RoleInstance convertFind(RoleInstanceDO dataObject)
    {
        if (dataObject == null)
        {
            return null;
        }
        return new RoleInstance(dataObject);
    }

    /**
     * Null and empty lists both give EMPTY_ROLES. Every element must be a RoleInstanceDO or the
     * cast throws ClassCastException. The result keeps the list's order.
     */
    private static RoleInstance[] convertFindAll(List list)
    {
        if (list == null || list.size() == 0)
        {
            return EMPTY_ROLES;
        }
        
        RoleInstance[] result = new RoleInstance[list.size()];
        int i = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            RoleInstanceDO dataObject = (RoleInstanceDO) iterator.next();
            result[i++] = new RoleInstance(dataObject);
        }
        return result;
    }

    /**
     * Finds the RoleInstance with the specified oid.
     * @param objectID ID
     * @return the RoleInstance or null.
     * @throws DataBackendException
     */
    public static RoleInstance find(com.ibm.portal.ObjectID objectID) throws DataBackendException
    {
		// The argument must be a com.ibm.wps.util.ObjectID. Any other implementation of the portal
		// interface throws ClassCastException here.
		return convertFind(RoleInstancePersister.INSTANCE.find((com.ibm.wps.util.ObjectID) objectID));
    }
    
    /**
     * Returns all role instances.
     * @return the role instances, an empty array if there are none
     * @throws DataBackendException
     */
    public static RoleInstance[] findAll() throws DataBackendException
    {
        return convertFindAll(RoleInstancePersister.INSTANCE.findAll());
    }
    
    
    /**
     * Returns the role instance for the specified protected resource and action set descriptor.
     * @param protectedResourceOID
     * @param actionSetOID
     * @return the RoleInstance or null 
     * @throws DataBackendException
     */
    public static RoleInstance find(ObjectID protectedResourceOID, ObjectID actionSetOID) throws DataBackendException
    {
		return convertFind(RoleInstancePersister.INSTANCE.find(protectedResourceOID, actionSetOID));
    }



    /**
     * Finds the role instances referenced by the given links.
     * @param links
     * @return the role instances
     * @throws DataBackendException
     */
    public static RoleInstance[] find(LinkUserToRole[] links) throws DataBackendException
    {
        // Builds one OID per link, in link order. A null array or a null element throws
        // NullPointerException.
        ObjectID[] oIDs = new ObjectID[links.length];

        for (int i = 0; i < links.length; i++)
        {
            oIDs[i] = (ObjectID) links[i].getRoleInstanceID();
        }
        
        return convertFindAll(RoleInstancePersister.INSTANCE.find(oIDs));
    }
    
    /**
     * @param oIDs             An ObjectID[] specifying object IDs of desired
     *                         IRoleInstances.
     * @param resourceTypes    Collection of ResourceTypes of desired
     *                         IRoleInstances.
     * @return                 IRoleInstance[] of objects matching the
     *                         resourceTypes Collections and found in the
     *                         ObjectID[]
     * @throws                 DataBackendException
     */
    public static RoleInstance[] findAllByOIDsAndResourceTypes(
        ObjectID[] oIDs,
        Collection resourceTypes)
        throws DataBackendException
    {
    	// no resource types, no result
        if (resourceTypes.isEmpty())
        {
            // Returning before the query means the persister is never asked for a RES_TYPE IN list
            // with no placeholders. A null collection throws NullPointerException instead.
            return EMPTY_ROLES;
        }

        List list = RoleInstancePersister.INSTANCE.findAllByOIDsAndResourceTypes(oIDs, resourceTypes);
        return convertFindAll(list);
    }

    /**
     * Finds all the role instances belonging with a particular resource type
     * @param resourceTypes
     * @return
     * @throws DataBackendException
     */
    public static RoleInstance[] findAllByResourceTypes(Collection resourceTypes) throws DataBackendException
    {
    	// no resource types, no result
        if (resourceTypes.isEmpty())
        {
            // As above, an empty collection never reaches the backend.
            return EMPTY_ROLES;
        }

        List list = RoleInstancePersister.INSTANCE.findAllByResourceTypes(resourceTypes);
        return convertFindAll(list);
    }

    /**
     * Gets all the RoleInstances for the protectedResources
     * @param protectedResources
     * @return
     * @throws DataBackendException
     */
    public static RoleInstance[] findAllByProtectedResources(ProtectedResourceRO[] protectedResources) throws DataBackendException
    {
    	// The OIDs keep the order of protectedResources. A null element throws
    	// NullPointerException.
    	ObjectID[] ids = new ObjectID[protectedResources.length];
    	for (int i = 0; i < protectedResources.length; i++)
		{
			ids[i] = protectedResources[i].getObjectID();
		}
    	return findAllByProtectedResourceOIDs(ids);
    }

    /**
     * Gets all RoleInstances for all protectedResources with the given
     * OIDs.
     * @param oids
     * @return
     * @throws DataBackendException
     */
    public static RoleInstance[] findAllByProtectedResourceOIDs(ObjectID[] oids) throws DataBackendException
    {
    	return convertFindAll(RoleInstancePersister.INSTANCE.findAllByProtectedResourceOIDs(oids));
    }


    // toString, equals, hashCode

    public String toString()
    {
        return iRoleInstanceDO.toString();
    }

    public boolean equals(Object obj)
    {
        if ( !(obj instanceof RoleInstance) )
        {
            return false;
        }

        // Equality and hashCode both defer to the wrapped data object, never to the wrapper
        // itself.
        return DataObject.equal(iRoleInstanceDO, ((RoleInstance)obj).iRoleInstanceDO);
    }

    public int hashCode()
    {
        return iRoleInstanceDO.hashCode();
    }
    


}
