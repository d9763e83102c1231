/*
 * Defines the smallest read-only view of a protected resource: its identity through Identifiable,
 * its parent and external OIDs, its private flag and its resource type.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

/**
 * This is the read-only interface for a Protected Resource base options. 
 * 
 */

public interface ProtectedResourceBaseRO extends Identifiable {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ObjectID getParentOID();

    public ObjectID getExternalOID();

    public boolean isPrivate();

    public ResourceType getResourceType();

}
