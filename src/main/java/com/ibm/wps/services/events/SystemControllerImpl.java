package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;
import com.ibm.cei.GenericListener;
import com.ibm.wps.cei.InterfaceCrawler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Proxy;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the SystemController
 */
public class SystemControllerImpl implements SystemController
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected final ControllerProvider factory;
  protected final Controller regController;
  protected final Controller evtController;
  protected final ClassLoader ldr;
  protected final Map cls2proxy = CollectionFactory.newMap();
  private static Logger log = null;
  private Map iface2triggerMap = new HashMap();
  private Map source2ifaceMap = new HashMap();
  private Set systemInterfaces = new HashSet();

  /**
   * Construct a system controller for the provided classloader with its
   * parent factory reference.
   *
   * This is called through {@link SystemControllerProvider#getController()}
   *
   * @param aLdr ClassLoader used to create the trigger proxies
   * @param aFactory ControllerProvider used to create the underlying controllers.
   * @see SystemControllerProvider#getController()
   */
  SystemControllerImpl(ClassLoader aLdr, ControllerProvider aFactory)
  {
    factory=aFactory;
    ldr=aLdr;
    // Two controllers are requested from the provider. System listeners register on the first and
    // all other listeners on the second.
    regController = factory.getController ();
    evtController = factory.getController ();
  }

  /**
	 * Add a listener as a system level listener.
	 * 
	 * All interfaces implemented by the listener are recorded as system interfaces.
	 * 
	 * @param listener to register
	 */
	public EventListener addSystemListener(EventListener listener) {
		// Every interface of the listener's class is recorded, so getTrigger(Class) later returns
		// a trigger that reaches system listeners as well.
		systemInterfaces.addAll(InterfaceCrawler.getInterfaces(listener.getClass()));
		return regController.addListener(listener);
	}
  public EventListener addSystemListener(
      Class[] interfaces,
      GenericListener listener)
  {
		// Explicitly given interfaces are recorded the same way as interfaces found on a listener
		// class.
		for (int i = 0; i < interfaces.length; i++) {
			systemInterfaces.add(interfaces[i]);
		}
		return regController.addListener(interfaces, listener);
  }

  public Controller getEventController()
  {
    // log is assigned in the static initializer, so it is set before any instance exists.
    if (log.isLogging (110))
    {
      log.entry (110, "getRegistryController()");
    }
    return evtController;
  }

  public EventListener addListener(
      Class[] interfaces,
      GenericListener listener)
  {
    return evtController.addListener (interfaces, listener);
  }

  public EventListener addListener(EventListener listener)
  {
    return evtController.addListener (listener);
  }

  public EventListener addListener(
      Object src,
      Class[] interfaces,
      GenericListener listener)
  {
    return evtController.addListener (src, interfaces, listener);
  }

  public EventListener addListener(Object src, EventListener listener)
  {
    return evtController.addListener (src, listener);
  }

  /**
   * Access to a trigger for the given listener interface. For system interfaces
   * the trigger is a cached proxy that fires on both the system and the event controller.
   */
  public EventListener getTrigger(Class listener)
  {
		// Only interfaces recorded by addSystemListener get the combined proxy; all others fire on
		// the event controller alone.
		if (systemInterfaces.contains(listener)) { 
			EventListener trigger = (EventListener) iface2triggerMap.get(listener);
			// The proxy is created once per interface and cached, so repeated calls return the
			// same instance.
			if (trigger == null) {
				// The proxy is defined in ldr, so the listener interface must be visible from that
				// loader or Proxy.newProxyInstance throws IllegalArgumentException.
				trigger =
					(EventListener) Proxy.newProxyInstance(ldr, new Class[] { listener }, new ReflectHandler(regController.getTrigger(listener), evtController.getTrigger(listener)));
				iface2triggerMap.put(listener, trigger);
      }
      return trigger;
    }
		else {
			return evtController.getTrigger(listener); 
		}
  }

  /**
   * @see Controller#getTrigger(Object, Class)
   * @param source Local source of the event
   * @param listener the related listener interface
   */
  public EventListener getTrigger(Object source, Class listener)
  {
		// Triggers are cached per source, then per interface. Unlike getTrigger(Class), every
		// interface gets a proxy here, whether it is a system interface or not. Sources are
		// HashMap keys, so their equals and hashCode decide which sources share triggers.
		Map iface2trigger = (Map) source2ifaceMap.get(source);
		if (iface2trigger == null)
			iface2trigger = new HashMap();
		EventListener trigger = (EventListener) iface2trigger.get(listener);
		if (trigger == null) {
			trigger = (EventListener) Proxy.newProxyInstance(ldr, new Class[] { listener }, new ReflectHandler(regController.getTrigger(source, listener), evtController.getTrigger(source, listener)));
			iface2trigger.put(listener, trigger);
		}
		// The map is stored back on every call; this is the step that adds a newly created map to
		// the cache.
		source2ifaceMap.put(source, iface2trigger);
		return trigger;
  }

  public void removeListener(EventListener listener)
  {
    evtController.removeListener (listener);
  }

	public void removeSystemListener(EventListener listener) {
		regController.removeListener(listener);
	}
  public void removeListener(Object src, EventListener listener)
  {
    evtController.removeListener (src, listener);
  }
  
/**
   * Class identification helper
   * 
   * @param className fully qualified class name
   * @return corresponding class object
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException nfe) {
    // The checked exception becomes an Error so this helper can be called from a static
    // initializer.
    throw new NoClassDefFoundError(nfe.getMessage());
    }
  }

  // log facility
  static Class systemControllerImplClass;

  static {
    // The Class object is cached in systemControllerImplClass and reused once it is set.
    log = LogManager.getLogManager ().getLogger (systemControllerImplClass == null ? (systemControllerImplClass = classForName ("com.ibm.wps.services.events.SystemControllerImpl")) : systemControllerImplClass);
  }
}
