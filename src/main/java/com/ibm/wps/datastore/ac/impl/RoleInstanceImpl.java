/*
 * Role instance record that binds a protected resource to an action set and carries a name, alias
 * and resource type, persisted through its RoleInstancePersister by the inherited store logic. The
 * OID setters are package-private, so only code in this package can rebind an instance. Store
 * refuses to run until both OIDs are set.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class RoleInstanceImpl extends ResourceImpl
	implements RoleInstance
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private String					name = "";
	private ObjectID protectedResourceOID = null;
	private ObjectID actionSetOID = null;
	/**
	 * Stays UNSPECIFIED until setResourceType or setObjectType assigns a type.
	 */
	private ResourceType resourceType = ResourceType.UNSPECIFIED;
	private String alias = null;
	
	RoleInstanceImpl(RoleInstancePersister persister)
	{
		super(persister);
	}

	/**
	 * Used by the home's create methods; the one-argument constructor leaves both OIDs null
	 * instead.
	 */
	RoleInstanceImpl(RoleInstancePersister persister, ObjectID resourceOID, ObjectID actionSetOID)
	{
		super(persister);
		protectedResourceOID = resourceOID;
		this.actionSetOID = actionSetOID;
	}

	void setProtectedResourceOID(ObjectID protectedResourceOID)
	{
		this.protectedResourceOID = protectedResourceOID;
	}
	
	public void setResourceType(ResourceType resourceType)
	{
		this.resourceType = resourceType;
	}
	
	public ObjectID getProtectedResourceOID()
	{
		return protectedResourceOID;
	}

	void setActionSetOID(ObjectID actionSetOID)
	{
		this.actionSetOID = actionSetOID;
	}
	
	public ObjectID getActionSetOID()
	{
		return actionSetOID;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;           
	}

	public void setAlias(String alias)
	{
		this.alias = alias ;
	}

	public String getAlias()
	{
		return alias;           
	}
	
	public ResourceType getResourceType()
	{
		return resourceType;
	}

	public void setObjectType(ObjectType objectType)
	{
		// Because of the cast, any ObjectType that is not a ResourceType throws
		// ClassCastException.
		setResourceType((ResourceType) objectType);
	}

	public ObjectType getObjectType()
	{
		return resourceType;
	}
	
	public void store() throws DataBackendException, ConcurrentModificationException
	{
		// Both checks run before super.store, so an instance built with the one-argument
		// constructor cannot be saved until its OIDs are set.
		if (protectedResourceOID == null)
		{
			throw new IllegalStateException("protectedResourceOID has to be set");
		}

		if (actionSetOID == null)
		{
			throw new IllegalStateException("actionSetOID has to be set");
		}		
		super.store();
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof RoleInstanceImpl))
		{
			return false;
		}
		
		RoleInstanceImpl other = (RoleInstanceImpl)o;
		
		// Resource types are compared by reference and the other fields through equal, after the
		// inherited comparison.
		return super.equals(o) && equal(name, other.getName()) &&
			equal(actionSetOID, other.getActionSetOID()) &&
			equal(protectedResourceOID, other.getProtectedResourceOID()) &&
			resourceType == other.getResourceType() &&
		    equal(alias, other.getAlias());
	}
}
