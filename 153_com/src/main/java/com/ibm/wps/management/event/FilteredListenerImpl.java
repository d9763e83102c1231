package com.ibm.wps.management.event;

import com.ibm.portal.management.event.WebmoduleLifecycleEvent;
import com.ibm.portal.management.event.WebmoduleLifecycleListener;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.management.event.filter.ValidationFilter;
import com.ibm.wps.management.event.parameter.ListenerParameter;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Decorates a {@link WebmoduleLifecycleListener} with a
 * {@link ValidationFilter} and the {@link ListenerParameter}s that are passed
 * with each generated event.
 */
public class FilteredListenerImpl {

  /**
   * Copyright statement
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
    + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government "
    + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
    + "Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = FilteredListenerImpl.class.getName();

  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private static final Level DEFAULT_LEVEL = Level.FINEST;

  /**
   * The wrapped listener; every event that is built here is handed to it.
   */
  private final WebmoduleLifecycleListener delegete;

  private final ValidationFilter filter;

  private final List<ListenerParameter> parameters;

  /**
   * Both notification flags default to true.
   */
  private boolean startInitiation = true;
  
  private boolean shutdownNotification = true;

  private final Map<String, Object> parameterMap = Collections.newHashMap();


  /**
   * Constructor to initialize the member variables. Note: The filter
   * and delegate are not allowed to be null.
   * 
   * @param delegate
   * @param filter
   * @param parameters
   */
  public FilteredListenerImpl(final WebmoduleLifecycleListener delegate, final ValidationFilter filter,
    List<ListenerParameter> parameters) {

    this.delegete = delegate;
    this.filter = filter;
    this.parameters = parameters;
  }

  /**
   * Fires the event on the delegate if the filter is ignored or the web module
   * passes the filter.
   * 
   * @param eventType
   * @param webmoduleInfo
   * @param ignoreFilter
   */
  public void onEvent(WebmoduleLifecycleEvent.Type eventType, WebmoduleInfo webmoduleInfo, final boolean ignoreFilter) {
    // Read once per call so that the entry and exit logging stay paired.
    final boolean isDebugEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
    if (isDebugEnabled)
    LOGGER.entering(LOG_CLASS, "onEvent (eventType, webModuleInfo, overwriteFilter)", new Object[] {
      eventType, webmoduleInfo, ignoreFilter });
    
    // The event is built before the filter check, so the parameters are evaluated even when the
    // filter then rejects the module.
    final WebmoduleLifecycleEvent generatedEvent = getWebmoduleLifecycleEvent(eventType,
      webmoduleInfo);

    /*
     * CHECK if the filter should be overwritten or not.
     */
    if (ignoreFilter) {
      if (isDebugEnabled)
        LOGGER.log(DEFAULT_LEVEL, "Generate and fire event on listener implementation [delegate={0}; event={1}]",
            new Object[]{delegete, generatedEvent});
      
      // With ignoreFilter set, the filter is never consulted.
      delegete.handleEvent(generatedEvent);
    } else {
      /*
       * CHECK if the webmoduleInfo is valid according to this listener filter.
       */
      if (filter.validate(webmoduleInfo)) {
        if (isDebugEnabled)
        LOGGER.log(DEFAULT_LEVEL, "Generate and fire event on listener implementation [delegate={0}; event={1}]",
            new Object[]{delegete, generatedEvent});
        delegete.handleEvent(generatedEvent);
      }
    }

    if (isDebugEnabled)
    LOGGER.exiting(LOG_CLASS, "onEvent (eventType, webModuleInfo, overwriteFilter)");
  }

  /**
   * Notifies the delegate about the started web modules that pass the filter,
   * if start initiation is enabled.
   * 
   * @param infos
   * @param ignoreFilter
   */
  public void onStartup(List<WebmoduleInfo> infos, boolean ignoreFilter) {
    final boolean isDebugEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
    if(isDebugEnabled)
    LOGGER.entering(LOG_CLASS, "onStartup (list, overwriteFilter)",
      new Object[] { infos, ignoreFilter });

    // ignoreFilter is not consulted here and the filter always applies. When startInitiation is
    // false, the delegate gets no onStartup call at all.
    if (startInitiation) {
      Collection<WebmoduleLifecycleEvent> events = Collections.newList();
      WebmoduleInfo info;
  
      for (int i = 0; i < infos.size(); i++) {
        info = infos.get(i);
        if (filter.validate(info)) {
          events.add(getWebmoduleLifecycleEvent(WebmoduleLifecycleEvent.Type.STARTED, info));
        }
      }
  
      // Called even when no module passes the filter, with an empty collection.
      delegete.onStartup(events);
    }

    if(isDebugEnabled)
    LOGGER.exiting(LOG_CLASS, "onStartup (list, overwriteFilter)");
  }

  /**
   * Notifies the delegate about the stopped web modules that pass the filter,
   * if shutdown notification is enabled.
   * 
   * @param infos
   * @param ignoreFilter
   */
  public void onShutdown(List<WebmoduleInfo> infos, boolean ignoreFilter) {
    final boolean isDebugEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
    if(isDebugEnabled)
    LOGGER.entering(LOG_CLASS, "onShutdown (list, overwriteFilter)",
      new Object[] { infos, ignoreFilter });

    // ignoreFilter is not consulted here either. When shutdownNotification is false, the delegate
    // gets no onShutdown call.
    if (shutdownNotification) {
      Collection<WebmoduleLifecycleEvent> events = Collections.newList();
      WebmoduleInfo info;
  
      for (int i = 0; i < infos.size(); i++) {
        info = infos.get(i);
        if (filter.validate(info)) {
          events.add(getWebmoduleLifecycleEvent(WebmoduleLifecycleEvent.Type.STOPPED, info));
        }
      }
  
      // Called even when no module passes the filter, with an empty collection.
      delegete.onShutdown(events);
    }
    
    if(isDebugEnabled)
    LOGGER.exiting(LOG_CLASS, "onShutdown (list, overwriteFilter)");
  }

  /**
   * This helper method generates a new instance of the
   * webmoduleLifecyle-event with the values defined by the
   * eventType,webmoduleInfo {@link ListenerParameter}.
   * 
   * @param eventType
   * @param webmoduleInfo
   * @return {@link WebmoduleLifecycleEvent} with the values defined by the
   *         eventType,webmoduleInfo {@link ListenerParameter}
   */
  private synchronized WebmoduleLifecycleEvent getWebmoduleLifecycleEvent(WebmoduleLifecycleEvent.Type eventType,
    WebmoduleInfo webmoduleInfo)
  {
    final boolean isDebugEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
    if(isDebugEnabled)
    LOGGER.entering(LOG_CLASS, "getWebmoduleLifecycleEvent (eventType, webmoduleInfo)", new Object[] {
        eventType, webmoduleInfo });

    /*
     * Fill the map with the arguments. Important: if it's not overwritten the
     * old key-value pair should be kept. Otherwise the default value will be
     * null.
     */
    Object value = null;
    // parameterMap is a single field that is cleared and refilled on every call. The method is
    // synchronized so that two callers never fill it at the same time.
    parameterMap.clear();

    for (final ListenerParameter parameter : parameters) {
      value = parameter.getValue(webmoduleInfo);
      // A non-null value always replaces the entry. A null is stored only when the key has no
      // non-null value yet, so for duplicate keys an earlier non-null value wins over a later
      // null. getValue is called again for the put.
      if (value != null || value == null && parameterMap.get(parameter.getKey()) == null) {
        parameterMap.put(parameter.getKey(), parameter.getValue(webmoduleInfo));
      }
    }

    String contextRoot = webmoduleInfo.getContextRoot();
    String appName = webmoduleInfo.getModule();

    // This wrapper is passed as the event source. The module name and the application name are
    // passed separately.
    final WebmoduleLifecycleEvent result = new WebmoduleLifecycleEventImpl(this, parameterMap, eventType,
        contextRoot, appName, webmoduleInfo.getAppName());
    
    if(isDebugEnabled)
    LOGGER.exiting(LOG_CLASS, "getWebmoduleLifecycleEvent (eventType, webmoduleInfo)", result);

    return result;
  }

  /**
   * Method to get the assigned {@link WebmoduleLifecycleListener}.
   * 
   * @return assigned {@link WebmoduleLifecycleListener}.
   */
  public WebmoduleLifecycleListener getPureListener() {
    return delegete;
  }

  /**
   * Method to get the assigned {@link ValidationFilter}.
   * 
   * @return {@link ValidationFilter}.
   */
  public ValidationFilter getFilter() {
    return filter;
  }

  /**
   * Method to get the assigned {@link WebmoduleLifecycleEventImpl} parameters.
   * 
   * @return {@link WebmoduleLifecycleEventImpl} parameters.
   */
  public List<ListenerParameter> getParameters() {
    return parameters;
  }

  /**
   * Method to get information about preexisting deployed modules.
   * 
   * @return
   */
  public boolean isStartInitiation()
  {
    return startInitiation;
  }

  /**
   * Method to set parameter to switch startup module should send notification.
   * Default value {@code true}.
   * 
   * @param startInitiation
   */
  public void setStartInitiation(boolean startInitiation)
  {
    this.startInitiation = startInitiation;
  }

  /**
   * Method to get information about shutdown WebModules should be notified.
   * Default value {@code true}.
   * 
   * @return
   */
  public boolean isShutdownNotification()
  {
    return shutdownNotification;
  }

  /**
   * Method to set parameter to switch WebModules should get shutdown
   * notification.
   * 
   * @param shutdownNotification
   */
  public void setShutdownNotification(boolean shutdownNotification)
  {
    this.shutdownNotification = shutdownNotification;
  }
}
