package com.ibm.wps.services.events;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;
import com.ibm.wps.cei.ControllerFactory;
import com.ibm.wps.cei.DebugController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.registry.EventHandlerRegistry;
import com.ibm.wps.services.registry.EventHandlerRegistryImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.EventListener;
import java.util.Map;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Every Controller and preferred-listener call is delegated to the SystemController created in
 * init. Until init succeeds, and after destroy, systemController is null and those calls throw
 * NullPointerException.
 */
public class EventBrokerServiceImpl extends ExtendedEventBrokerService implements DebugParser, Controller, DebugController {

  private static Logger log =
    LogManager.getLogManager().getLogger(EventBrokerServiceImpl.class);

  /**
   * Null until init, and reset to null by destroy.
   */
  private SystemController systemController = null;

  private EventHandlerRegistryImpl registry = null;

  /** the listeners contributed to the event listener extension point */
  private EventListenerPlugpointRegistry plugpointRegistry = null;

  // --------------------- Interface com.ibm.cei.Controller ---------------------

  public EventListener getTrigger(Object group, Class iface) {
    // A null group falls back to the group-less trigger inside the system controller.
    return systemController.getTrigger(group, iface);
  }

  public EventListener getTrigger(Class iface) {
    return systemController.getTrigger(iface);
  }

  /**
   * Adds a new event listener for the given interfaces to the event broker.
   *
   * @param aInterfaces an array of interfaces to listen on
   * @param aListener the listener
   * @return an object that can be used to remove the listener.
   * @see #removeListener(EventListener)
   */
  public EventListener addListener(Class[] aInterfaces, GenericListener aListener) {
    // The call-site stack trace at level 112 is written only when level 110 is off, so one call
    // never produces both entries.
    if (log.isLogging(110)) log.entry(110,
      "addListener()", aInterfaces, aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "addListener()", "called from");

    // Ordinary listeners are removed with removeListener, not removePreferredListener.
    return systemController.addListener(aInterfaces, aListener);
  }

  /**
   * Adds another listener.
   *
   * @param aListener the listener that implements other listener interfaces
   * @return a listener that can be used to remove the listener.
   * @see #addListener(Class[], GenericListener)
   * @see #removeListener(EventListener)
   */
  public EventListener addListener(EventListener aListener) {
    if (log.isLogging(110)) log.entry(110,
      "addListener()", aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "addListener()", "called from");

    return systemController.addListener(aListener);
  }

  /**
   * Adds another listener, listening to a group of event sources.
   *
   * @param group the group to listen for
   * @param aListener the listener that implements other listener interfaces
   * @return an object that can be used to remove the listener.
   * @see #addListener(Class[], GenericListener)
   * @see #removeListener(Object, EventListener)
   */
  public EventListener addListener(Object group, EventListener aListener) {
    // The entry log omits the group argument.
    if (log.isLogging(110)) log.entry(110,
      "addListener()", aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "addListener()", "called from");

    return systemController.addListener(group, aListener);
  }

  /**
   * Removes the given listener from the event broker.
   *
   * @param aListener the listener
   * @see #addListener(EventListener)
   * @see #addListener(Object, EventListener)
   */
  public void removeListener(EventListener aListener) {
    if (log.isLogging(110)) log.entry(110,
      "removeListener()", aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "removeListener()", "called from");

    systemController.removeListener(aListener);
  }

  /**
   * Removes the given listener for the given group from the event broker.
   *
   * @param group the group listened for
   * @param aListener the listener
   * @see #addListener(EventListener)
   * @see #addListener(Object, EventListener)
   */
  public void removeListener(Object group, EventListener aListener) {
    if (log.isLogging(110)) log.entry(110,
      "removeListener()", aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "removeListener()", "called from");

    systemController.removeListener(group, aListener);
  }

  // --------------------- Interface com.ibm.wps.services.events.ExtendedEventBrokerService ---------------------

  public EventListener addPreferredListener(Class[] aInterfaces, GenericListener aListener) {
    if (log.isLogging(110)) log.entry(110,
      "addPreferredListener()", aInterfaces, aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "addPreferredListener()", "called from");

    // Preferred listeners go through addSystemListener. Their handles must be passed to
    // removePreferredListener, because removeListener does not reach them.
    return systemController.addSystemListener(aInterfaces, aListener);
  }

  public EventListener addPreferredListener(EventListener aListener) {
    if (log.isLogging(110)) log.entry(110,
      "addPreferredListener()", aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "addPreferredListener()", "called from");

    return systemController.addSystemListener(aListener);
  }

  public void removePreferredListener(EventListener aListener) {
    if (log.isLogging(110)) log.entry(110,
      "removePreferredListener()", aListener);
    else
      if (log.isLogging(112)) log.stackTrace(112, "removePreferredListener()", "called from");

    // Removes only from the system listeners; a handle from addListener is not affected here.
    systemController.removeSystemListener(aListener);
  }

  /**
   * Returns the event handler registry created during initialization.
   *
   * @return the event handler registry
   */
  public EventHandlerRegistry getRegistry() {
    return this.registry;
  }

  // --------------------- Interface com.ibm.wps.services.Service ---------------------

  public void init(ServletContext aContext, Properties aProps) throws Exception
  {
      if (log.isLogging(112)) log.entry(112, "init()", aContext, aProps);

      // Any failure below is logged and rethrown as ServiceUnavailableException with the original
      // exception as cause.
      try
      {
          // create controllers
          assert this.systemController == null;
          // These asserts only run with assertions enabled. Without them, a second init silently
          // replaces both fields.
          assert this.registry == null;

          // -- init controller
          SystemControllerProvider sp = new SystemControllerProvider(this.getClass().getClassLoader(), new ControllerFactory());
          // The provider must yield a SystemController; a ClassCastException is wrapped by the
          // catch below.
          this.systemController = (SystemController)sp.getController();
          // The registry needs the event controller, so it can only be built after
          // systemController is set.
          this.registry = new EventHandlerRegistryImpl(this.systemController.getEventController(), this.getClass().getClassLoader());
          // Revalidated before it is added as a system listener below.
          this.registry.revalidate();
          // -- finally, register registry as a controller system listener
          this.systemController.addSystemListener(this.registry);
          // -- the listeners of the extension point (the datastore's handlers are the registry's above)
          IExtensionRegistry extReg = Platform.getExtensionRegistry();
          if (extReg != null) {
              this.plugpointRegistry = new EventListenerPlugpointRegistry(extReg, this.systemController, null, this.getClass().getClassLoader());
          }
      }
      catch(Exception e)
      {
          log.message(100,"init()", ServicesMessages.INITIALIZATION_FAILED);
          throw new ServiceUnavailableException(ServicesMessages.INITIALIZATION_FAILED,new Object[0],e);
      }
      finally
      {
          // The exit entry is logged on both the success and the failure path.
          if (log.isLogging(112)) log.exit(112, "init()");
      }
  }

  // --------------------- Interface com.ibm.wps.state.logging.DebugParser ---------------------

  public XMLReader getDumpReader(Map aProps)
  {
    // The dump writes both fields as they are, including null before init or after destroy.
    return new DebugParserBase(this, aProps)
    {
      public void dump(Object aContext) throws SAXException, IOException {
          dumpObject("systemController", EventBrokerServiceImpl.this.systemController);
          dumpObject("registry", EventBrokerServiceImpl.this.registry);
      }
    };
  }

  public String toString() {
    return Helper.toString(this.getClass().getName(), this);
  }

  /**
   * Unlike the other add methods, this overload writes no log entries.
   */
  public EventListener addListener(Object group, Class[] aInterfaces, GenericListener aListener) {
    return systemController.addListener(group, aInterfaces, aListener);
  }

  // --------------------- Interface DebugController ---------------------

  public void visitGroups(DebugController.Callback aCallback) {
    // instanceof is false for null, so before init, or for a controller without debug support, the
    // callback is never invoked.
    if (this.systemController instanceof DebugController) {
      ((DebugController)this.systemController).visitGroups(aCallback);
    }
  }

  public void visitHandlers(Object aGroup, DebugController.Callback aCallback) {
    if (this.systemController instanceof DebugController) {
      ((DebugController)this.systemController).visitHandlers(aGroup, aCallback);
    }
  }

  /**
   * {@inheritDoc}
   */
  protected void destroy() throws Exception
  {
      // Requires a completed init, because registry.cleanup() throws NullPointerException when
      // registry is null. The order is models first, then registry, then controller, then parent.
      if (log.isLogging(110)) log.entry(110, "destroy()");

      // -- destroy models
      EventBroker.destroy();

      // -- destroy registry
      this.registry.cleanup();
      // Nulling the fields makes later delegating calls fail instead of using a cleaned-up
      // registry.
      this.registry = null;
      if (this.plugpointRegistry != null) {
          this.plugpointRegistry.dispose();
          this.plugpointRegistry = null;
      }

      // -- destroy controller
      this.systemController = null;

      // -- finally, call parent
      super.destroy();

      // Not reached if any step above throws, so the exit entry is then missing.
      if (log.isLogging(110)) log.exit(110, "destroy()");
  }
}
