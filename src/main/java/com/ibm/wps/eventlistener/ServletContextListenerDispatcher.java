/*
 * Forwards servlet context start and stop events to a listener obtained lazily from the event
 * broker service. Each callback first calls initServletContextListener, which looks the service up
 * through ServiceManager only while no listener is cached. A broker that was unavailable at one
 * event is therefore tried again at the next. If the lookup still yields nothing, the event is
 * dropped and only a FINER log entry records it.
 */
package com.ibm.wps.eventlistener;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ServletContextListenerDispatcher implements ServletContextListener {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  private static final String LOG_CLASS = ServletContextListenerDispatcher.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Volatile so a listener set by one thread is visible to others; two threads may both do the
   * lookup, and the last assignment stands.
   */
  private volatile ServletContextListener scListener;


  /**
   * @see javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
   */
  public void contextDestroyed(ServletContextEvent sce) {
    initServletContextListener();
    if (scListener != null) {
      // The isLoggable guard skips the logp call when FINER logging is off.
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "contextDestroyed", "trigger ServletContextListener#contextDestroyed");
      }
      scListener.contextDestroyed(sce);
    } else {
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "contextDestroyed", "cannot trigger event listener as EventBrokerService not available");
      }
    }

  }

  /**
   * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
   */
  public void contextInitialized(ServletContextEvent sce) {
    initServletContextListener();
    if (scListener != null) {
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "contextInitialized", "trigger ServletContextListener#contextInitialized");
      }
      scListener.contextInitialized(sce);
    } else {
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "contextInitialized", "cannot trigger event listener as EventBrokerService not available");
      }
    }
  }

  private void initServletContextListener() {
    if (scListener == null) {
      if (LOGGER.isLoggable(LOG_LEVEL)) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initServletContextListener", "retrieving event trigger vor ServletContextListener");
      }
      // A null service leaves scListener null, so the lookup is repeated on the next event.
      EventBrokerService ebs = (EventBrokerService) ServiceManager.getService(EventBrokerService.class, false);
      if (ebs != null) {
        this.scListener = (ServletContextListener) ebs.getTrigger(ServletContextListener.class);
      }
    }
  }

}
