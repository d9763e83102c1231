/*
 * Declares the service contract that EventBroker delegates to. It covers fetching trigger objects
 * for an event interface, with or without a caller, and adding listeners either as a
 * GenericListener bound to interfaces or as a plain EventListener. It also covers removing
 * listeners and exposing the EventHandlerRegistry.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.registry.EventHandlerRegistry;

import java.util.EventListener;

public abstract class EventBrokerService extends Service
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public abstract EventListener getTrigger(Object aCaller, Class aEventInterface);


    public abstract EventListener getTrigger(Class aEventInterface);


    public abstract EventListener addListener(Class[] aIfaces, GenericListener aListener);


    public abstract EventListener addListener(EventListener aListener);


    public abstract void removeListener(EventListener aListener);


    public abstract EventHandlerRegistry getRegistry();
}
