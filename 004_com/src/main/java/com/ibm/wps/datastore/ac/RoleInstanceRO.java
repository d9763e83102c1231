/*
 * Read-only view of a role instance: its own ID, creation and change dates, the two parent OIDs,
 * name, alias and resource type, with no setters or backend calls.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ObjectID;

import java.util.Date;

public interface RoleInstanceRO
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    
    public ObjectID getObjectID();
	
	/**
	 * Gets the last modification date.
	 * @return Date
	 */
	public Date getLastModified();

	/**
	 * Gets the creation date.
	 * @return Date
	 */
	public Date getCreated();
    
    /**
     * These two OIDs together are the key that RoleInstance.find(ObjectID, ObjectID) queries by.
     */
    public ObjectID getProtectedResourceOID();
    public ObjectID getActionSetOID();
    
    public String getName();
    public String getAlias();
    public ResourceType getResourceType();
}
