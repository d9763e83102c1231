package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;
import com.ibm.cei.GenericListener;
import com.ibm.wps.cei.DebugController;
import com.ibm.wps.cei.InterfaceCrawler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.EventListener;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A system controller that dispatches events to a registration controller
 * and an event controller.
 */
public class SystemControllerImpl implements SystemController, DebugParser, DebugController {

  private static Logger LOGGER = LogManager.getLogManager().getLogger(SystemControllerImpl.class);

  /**
   * Both controllers come from separate getController calls on the same provider, registration
   * first.
   */
  protected final Controller regController;
  protected final Controller evtController;

  /** the class loader used to create the system trigger proxies */
  protected final ClassLoader ldr;

  /**
   * A map mapping the interface classes to a system trigger objects.
   */
  protected final Map iface2trigger = new IdentityHashMap();
  /**
   * Guards iface2trigger in addSystemListener and getTrigger(Class).
   */
  protected final Object triggerLock = new Object();

  // --------------------- Ctor s ---------------------

  protected SystemControllerImpl(ClassLoader ldr, ControllerProvider provider) {
    this.ldr = ldr;
    this.regController = provider.getController();
    this.evtController = provider.getController();
  }

  // --------------------- Interface Controller ---------------------

  public EventListener addListener(Class[] aInterfaces, GenericListener aListener) {
    // Ordinary listeners live only in evtController. A system trigger still reaches them through
    // its second handler.
    return this.evtController.addListener(aInterfaces, aListener);
  }

  public EventListener addListener(EventListener aListener) {
    return this.evtController.addListener(aListener);
  }

  public EventListener addListener(Object group, Class[] aInterfaces, GenericListener aListener) {
    return this.evtController.addListener(group, aInterfaces, aListener);
  }

  public EventListener addListener(Object group, EventListener aListener) {
    return this.evtController.addListener(group,  aListener);
  }

  /**
   * Creates a system trigger that dispatches to regController and evtController.
   * @param group the group the trigger dispatches to
   * @param aInterface the interface the created trigger shall implement
   * @return the created system trigger.
   */
  private final Object newSystemTrigger(Object group, Class aInterface) {
    if (LOGGER.isLogging(110)) LOGGER.text(110, "newSystemTrigger", "Creating a system trigger for {0} on group {1}.", new Object[] {aInterface, group});
    // A new proxy is built on every call. Group triggers are not cached in iface2trigger.
    return Proxy.newProxyInstance(this.ldr, new Class[] {aInterface}, new ReflectHandler(this.regController.getTrigger(group, aInterface), this.evtController.getTrigger(group, aInterface)));
  }

  /**
   * Creates a system trigger that dispatches to regController and evtController.
   * @param aInterface the interface the created trigger shall implement
   * @return the created system trigger.
   */
  private final Object newSystemTrigger(Class aInterface) {
    if (LOGGER.isLogging(110)) LOGGER.text(110, "newSystemTrigger", "Creating a system trigger for {0}.", new Object[] {aInterface});
    return Proxy.newProxyInstance(this.ldr, new Class[] {aInterface}, new ReflectHandler(this.regController.getTrigger(aInterface), this.evtController.getTrigger(aInterface)));
  }

  /**
   * Utility method to add a plain portal interface as a system interface.
   * @param aInterface the interface to make a system interface
   */
  private final void addSystemInterface(Class aInterface) {
    // Idempotent: the first trigger created for an interface is kept.
    if (this.iface2trigger.containsKey(aInterface)) return;

    // create trigger and register it.
    final Object trigger = newSystemTrigger(aInterface);
    // Not locked here; callers hold triggerLock.
    this.iface2trigger.put(aInterface, trigger);
  }

  /**
   * Utility method to add a list of interfaces as system interfaces.
   * @param aInterfaces the interfaces to make system interfaces
   */
  private final void addSystemInterfaces(List aInterfaces) {
    // Callers must hold triggerLock.
    for (int i = 0, s = aInterfaces.size(); i < s; i++) {
      addSystemInterface((Class) aInterfaces.get(i));
    }
  }

  public EventListener addSystemListener(Class[] aInterfaces, GenericListener aListener) {
    synchronized (this.triggerLock) {
      // Triggers are created before the listener is registered. An interface stays a system
      // interface after its listener is removed.
      for (int i = 0; i < aInterfaces.length; ++i) {
        addSystemInterface(aInterfaces[i]);
      }
    }
    return this.regController.addListener(aInterfaces, aListener);
  }

  public EventListener addSystemListener(EventListener aListener) {
    synchronized (this.triggerLock) {
      // Every interface InterfaceCrawler finds on the listener's class becomes a system interface.
      addSystemInterfaces(InterfaceCrawler.getInterfaces(aListener.getClass()));
    }
    return this.regController.addListener((EventListener) aListener);
  }

  public Controller getEventController() {
    if (LOGGER.isLogging(110)) LOGGER.entry(110, "getEventController()");
    return this.evtController;
  }

  /**
   * For a map with two entries the text is "set: #2" followed by two tab-indented "key --> value"
   * lines. A null key or value throws NullPointerException.
   */
  protected String getLogText(Map m) {
    // produce log text
    StringWriter sw = new StringWriter();
    PrintWriter out = new PrintWriter(sw);
    out.print("set: #");
    out.println(m.size());
    for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();

      out.print("\t");
      out.print(e.getKey().toString());
      out.print(" --> ");
      out.println(e.getValue().toString());
    }
    out.close();
    return sw.toString();
  }

  public EventListener getTrigger(Class aInterface) {
    EventListener sysTrigger;
    synchronized (triggerLock) {
      sysTrigger = (EventListener) this.iface2trigger.get(aInterface);
    }
    // Without a system trigger, events reach only evtController listeners.
    if (sysTrigger == null) {
      // No system interface: No system trigger.
      return this.evtController.getTrigger(aInterface);
    }

    return sysTrigger;
  }

  public EventListener getTrigger(Object group, Class aInterface) {
    // A null group is treated exactly like the group-less call.
    if (group == null) return getTrigger(aInterface);

    // return system trigger that dispatches to both controllers
    // added with aGroup.
    boolean isSystemInterface;
    synchronized (triggerLock) {
      isSystemInterface = this.iface2trigger.containsKey(aInterface);
    }
    if (isSystemInterface) {
      // The check and the trigger creation are separate steps, so a new proxy is made per call.
      return (EventListener) newSystemTrigger(group, aInterface);
    }
    else {
      return this.evtController.getTrigger(group, aInterface);
    }
  }

  /**
   * Touches only evtController; listeners added with addSystemListener need removeSystemListener.
   */
  public void removeListener(EventListener aListener) {
    this.evtController.removeListener(aListener);
  }

  public void removeListener(Object group, EventListener aListener)
  {
    this.evtController.removeListener(group, aListener);
  }

  public void removeSystemListener(EventListener aListener) {
    this.regController.removeListener(aListener);
  }

  public void removeSystemListener(Object group, EventListener aListener)
  {
    this.regController.removeListener(group, aListener);
  }

  // --------------------- Interface DebugParser ---------------------

  public XMLReader getDumpReader(Map aProps) {
    return new DebugParserBase(this, aProps) {
      public void dump(Object aContext) throws SAXException, IOException {
        dumpObject("regController", SystemControllerImpl.this.regController);
        dumpObject("evtController", SystemControllerImpl.this.evtController);
      }
    };
  }

  public String toString()
  {
    return Helper.toString(this.getClass().getName(), this);
  }

  // --------------------- Interface DebugController ---------------------

  public void visitGroups(DebugController.Callback aCallback) {
    // Registration groups are visited first, then event groups. A group present in both
    // controllers is reported once per controller.
    if (this.regController instanceof DebugController) {
     ((DebugController)this.regController).visitGroups(aCallback);
    }
    if (this.evtController instanceof DebugController) {
      ((DebugController)this.evtController).visitGroups(aCallback);
    }
  }

  public void visitHandlers(Object aGroup, DebugController.Callback aCallback) {
    if (this.regController instanceof DebugController) {
     ((DebugController)this.regController).visitHandlers(aGroup, aCallback);
    }
    if (this.evtController instanceof DebugController) {
      ((DebugController)this.evtController).visitHandlers(aGroup, aCallback);
    }
  }
}
