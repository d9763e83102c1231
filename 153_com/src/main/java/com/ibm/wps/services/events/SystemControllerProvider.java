/*
 * Supplies Controller objects by building a new SystemControllerImpl from a stored class loader
 * and a wrapped ControllerProvider. Both constructors funnel into _init. Nothing is cached, so
 * each getController call yields a separate object.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;

public class SystemControllerProvider implements com.ibm.cei.ControllerProvider
{

    public SystemControllerProvider(ClassLoader classloader, ControllerProvider controllerprovider)
    {
        super();
        _init(classloader, controllerprovider);
    }

    public SystemControllerProvider(ControllerProvider controllerprovider)
    {
        super();
        // getClass() returns the runtime class, so for a subclass this is the subclass's loader
        // rather than necessarily this class's own.
        _init(getClass().getClassLoader(), controllerprovider);
    }

    private final void _init(ClassLoader classloader, ControllerProvider controllerprovider)
    {
        ldr = classloader;
        factory = controllerprovider;
    }

    public Controller getController()
    {
        return new SystemControllerImpl(ldr, factory);
    }

    ClassLoader ldr;

    ControllerProvider factory;

    private static final String COPYRIGHT =
    "Licensed Materials - " +
    "Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - " +
    "All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Sample Vendor.";
}
