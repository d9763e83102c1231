package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;

/**
 * Factory for a managed system controller.
 * It creates system controllers on top of a parent controller provider.
 */
public class SystemControllerProvider implements ControllerProvider
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  ClassLoader ldr;
  ControllerProvider factory;

  /**
   * Initialize the controller provider with a classloader and a parent
   * factory.
   *
   * @param aLdr ClassLoader related to the module to be managed
   * @param aFactory Parent controller factory
   */
  public SystemControllerProvider(ClassLoader aLdr, ControllerProvider aFactory)
  {
    _init (aLdr, aFactory);
  }

  /**
   * Short initialization using the classloader of this class.
   *
   * @param aFactory Parent controller factory
   */
  public SystemControllerProvider(ControllerProvider aFactory)
  {
    // Uses the loader of this provider class, so trigger interfaces must be visible from that
    // loader.
    _init (getClass ().getClassLoader (), aFactory);
  }

  private final void _init(ClassLoader aLdr, ControllerProvider aFactory)
  {
    ldr = aLdr;
    factory = aFactory;
  }

  public Controller getController()
  {
    // Each call builds a new controller with its own trigger caches and set of system interfaces.
    return new SystemControllerImpl (ldr, factory);
  }
}
