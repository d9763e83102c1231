package com.ibm.wps.pe.factory.event;

import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;

import org.apache.pluto.factory.Factory;

/**
 * Factory for the event dispatcher.
 * 
 */
public interface EventDispatcherFactory extends Factory
{
    /**
     * Interface constants are implicitly public static final, so every class implementing this
     * factory inherits this field.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * Returns an instance of an event dispatcher
     * @return an instance of EventDispatcher
     */
    public EventDispatcher getEventDispatcher();
}
