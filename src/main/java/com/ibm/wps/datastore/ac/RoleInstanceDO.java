/*
 * Holds one role instance row as public fields that RoleInstance reads and writes and that the
 * persister's mapping binds and fills. The OID and the timestamps are not declared here and come
 * from DataObject.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ObjectID;

public class RoleInstanceDO extends DataObject
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Defaults: name starts empty and resourceType UNSPECIFIED, while both OIDs and alias start
     * null; RoleInstance.store refuses to run while either OID is still null.
     */
    public String name = "";
    public ObjectID actionSetOID = null;
    public ObjectID protectedResourceOID = null;
    public ResourceType resourceType = ResourceType.UNSPECIFIED;
    public String alias = null;

    public void toStringBuffer(StringBuffer buffer)
    {
        // Appends the inherited fields first, then one tab-indented line for each field of this
        // class.
        super.toStringBuffer(buffer);

        buffer.append("\tname: ");
        buffer.append(name);
        newLine(buffer);
        
        buffer.append("\tactionSetOID: ");
        printOID(actionSetOID, buffer);
        newLine(buffer);
        
        buffer.append("\tprotectedResourceOID: ");
        printOID(protectedResourceOID, buffer);
        newLine(buffer);
        
        buffer.append("\tresourceType: ");
        buffer.append(resourceType);
        newLine(buffer);
        
        buffer.append("\talias: ");
        buffer.append(alias);
        newLine(buffer);
    }
    
    
    public boolean equals(Object obj)
    {
    	// check for instanceof first; otherwise equal is not symmetric
        if ( !(obj instanceof RoleInstanceDO ))
            return false;
            
        RoleInstanceDO roleInstanceDO = (RoleInstanceDO)obj;

        // resourceType is compared by reference with ==, while the other fields go through the
        // inherited equal helper.
        return super.equals(obj) &&
			   equal(name, roleInstanceDO.name) &&
			   equal(actionSetOID, roleInstanceDO.actionSetOID) &&
			   equal(protectedResourceOID, roleInstanceDO.protectedResourceOID) &&
			   resourceType == roleInstanceDO.resourceType &&
			   equal(alias, roleInstanceDO.alias);			   
    }
}
