package com.ibm.wps.pe.factory.event;

import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;

import org.apache.pluto.factory.Factory;

/**
 * EventDispatcherFactory implements the factory for the EventDispatcher.
 */
public interface EventDispatcherFactory extends Factory
{
    /**
     * Interface constants are implicitly public, static and final, so this is visible to every
     * caller despite lacking a public modifier.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Software Inc., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Software Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc.";

    /**
     * Returns an EventDispatcher instance.
     * 
     * @return an EventDispatcher instance
     */
    EventDispatcher getEventDispatcher();

}
