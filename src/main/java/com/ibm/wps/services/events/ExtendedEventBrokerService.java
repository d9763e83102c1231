/*
 * Adds preferred-listener registration to the broker service, mirroring addListener and
 * removeListener. EventBrokerServiceImpl maps these calls onto the SystemController's system
 * listener methods.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;

import java.util.EventListener;

public abstract class ExtendedEventBrokerService extends EventBrokerService
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public abstract EventListener addPreferredListener(Class[] aIfaces, GenericListener aListener);


    public abstract EventListener addPreferredListener(EventListener aListener);


    public abstract void removePreferredListener(EventListener aListener);
}
