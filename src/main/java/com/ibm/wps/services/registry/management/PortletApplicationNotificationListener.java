package com.ibm.wps.services.registry.management;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Listener capable of monitoring Portlet Application start and stop. Subclasses need only implement the
 * <code>started</code> and <code>stopped</code> methods and register with a proper NotificationBroadcaster.
 * 
 * @see Events.PortletApplication
 */
public abstract class PortletApplicationNotificationListener implements NotificationListener {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final Logger log = LogManager.getLogManager().getLogger(
            PortletApplicationNotificationListener.class);

    /**
     * Handle a Portlet Application start event.
     * @param objectName
     */
    public abstract void started(ObjectName objectName);

    /**
     * Handle a Portlet Application stop event.
     * @param objectName
     */
    public abstract void stopped(ObjectName objectName);

    /**
     * Only STARTED and STOPPED are enabled. A broadcaster registered with this filter never
     * delivers STARTING or STOPPING here.
     */
    private final NotificationFilter filter = Events.createFilter(Events.PortletApplication.STARTED,
            Events.PortletApplication.STOPPED);

    /**
     * Gets a filter enabling the Portlet Applications start and stop events.
     */
    public NotificationFilter getFilter() {
        // Returns the same filter instance on every call.
        return filter;
    }

    /**
     * Handles a Portlet Application notification, invoking <code>started</code> and <code>stopped</code>
     * appropriately.
     */
    public void handleNotification(Notification notification, Object handback) {

        // The source is cast to ObjectName, so a notification with any other source throws
        // ClassCastException here.
        ObjectName initiator = (ObjectName) notification.getSource();
        // getKeyProperty returns null when the name has no "name" key. The check below ignores
        // that case in the same way as an old-style name.
        String moduleName = initiator.getKeyProperty("name");

        // Don't handle missing or old style portlet application names, which didn't include
        // the portlet id.
        if (moduleName == null || isOldMBeanName(moduleName)) {
            if (log.isLogging(111))
                log.text(111, "handleNotification",
                        "ignoring startup notification for {0}; old MBean name format", new Object[] { moduleName });
            return;
        }

        // Any other type is dropped without logging, for example STARTING when the listener was
        // registered without getFilter().
        if (Events.PortletApplication.STARTED.equals(notification.getType())) {
            // A Throwable from a subclass callback is logged and swallowed, so it never propagates
            // back to the broadcaster.
            try {
                started(initiator);
            } catch (Throwable t) {
                log.message(100, "handleNotification",
                        PortletContainerMessages.POM_EXCEPTION_ON_START_NOTFICATION_1 , new Object[] {notification.getSource()}, t);
            }
        } else if (Events.PortletApplication.STOPPED.equals(notification.getType())) {
            try {
                stopped(initiator);
            } catch (Throwable t) {
                log.message(100, "handleNotification",
                        PortletContainerMessages.POM_EXCEPTION_ON_STOP_NOTFICATION_1, new Object[] {notification.getSource()}, t);
            }
        }
    }

    /**
     * Returns true if the name is an old-style MBean name. The new one contains the portlet id, as in
     * '<portlet application name>#<portlet name>'. If the '#' char is not there, the name is treated as an
     * old MBean name.
     * 
     * @param moduleName
     */
    private boolean isOldMBeanName(String moduleName) {
        // only new names have #portletId attached
        return moduleName.indexOf('#') < 0;
    }
}
