package com.ibm.wps.services.registry.management;

import javax.management.Notification;

/**
 * An EventHandler to deal with application started and stopped events.
 *
 * @ibm-api 
 */
public interface EventHandler
{
   /**
    * Called after the application was started.
    *
    * @param event the event notification.
    */
   public void started(final Notification event);
   
   /**
    * Called when the application was stopped.
    *
    * @param event the event notification.
    */
   public void stopped(final Notification event);
}
