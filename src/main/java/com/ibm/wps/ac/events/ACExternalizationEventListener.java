/*
 * Declares two notifications that give a listener the object ID of a resource when it is
 * externalized or internalized; both return nothing, so a listener can only react.
 */
package com.ibm.wps.ac.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

public interface ACExternalizationEventListener extends EventListener
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public void resourceExternalized(ObjectID resourceOID);
    
    public void resourceInternalized(ObjectID resourceOID);
}
