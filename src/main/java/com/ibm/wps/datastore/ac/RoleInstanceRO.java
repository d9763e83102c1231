/*
 * Gives a read-only view of a role instance: its object ID, its creation and modification dates,
 * the protected resource and action set OIDs it refers to, and its name, alias and resource type.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.util.Date;

public interface RoleInstanceRO {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ObjectID getObjectID();

    public Date getLastModified();

    public Date getCreated();

    public ObjectID getProtectedResourceOID();

    public ObjectID getActionSetOID();

    public String getName();

    public String getAlias();

    public ResourceType getResourceType();

}
