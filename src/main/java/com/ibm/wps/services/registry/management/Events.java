package com.ibm.wps.services.registry.management;

import javax.management.NotificationFilterSupport;

/**
 * Notification type strings for portlet application, application and resource events, with helpers
 * that build JMX filters for them.
 */
public class Events {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * PortletApplication.FAILED has this same value.
     */
    public static final String UNDEFINED = "undefined";

    public static final class PortletApplication {
        /**
         * This notification event is issued when a Portlet Application is in a state of starting.
         */
        public static final String STARTING = "portletapplication.starting";

        /**
         * This notification event is issued when a Portlet Application is in a state of started.
         */
        public static final String STARTED = "portletapplication.started";

        /**
         * This notification event is issued when a Portlet Application is in a state of stopping.
         */
        public static final String STOPPING = "portletapplication.stopping";

        /**
         * This notification event is issued when a Portlet Application is in a state of stopped.
         */
        public static final String STOPPED = "portletapplication.stopped";

        /**
         * This notification event is issue when a Portlet Application is in a state of failed.
         */
        public static final String FAILED = "undefined";
    }

    public static final class Application {

        /**
         * This notification event is issued when an application is in a state of starting.
         */
        public static final String STARTING = "j2ee.state.starting";

        /**
         * This notification event is issued when an application is in a state of running.
         */
        public static final String STARTED = "j2ee.state.running";

        /**
         * This notification event is issued when an application is in the state of stopping.
         */
        public static final String STOPPING = "j2ee.state.stopping";

        /**
         * This notification event is issued when an application is in the state of stopped.
         */
        public static final String STOPPED = "j2ee.state.stopped";

        /**
         * This notification event is issued when an application is in a state of failed.
         */
        public static final String FAILED = "j2ee.state.failed";

    }

    public static final class Resource {

        /**
         * This notification event is issued when a resource definition changes.
         */
        public static final String CHANGED = "resource.event.changed";
    }

    /**
     * Creates a NotificationFilterSupport instance with the given event types enabled.
     * 
     * @param types
     *            the types to be enabled.
     * @return A NotificationFilterSupport instance with the given types enabled.
     */
    public static NotificationFilterSupport createFilter(String... types) {
        // A new NotificationFilterSupport has no types enabled, so calling this with no arguments
        // gives a filter that rejects every notification.
        NotificationFilterSupport filter = new NotificationFilterSupport();
        for (String type : types) {
            // Each type is enabled as a prefix, so a notification whose type merely begins with
            // one of these strings also passes. Enabling the same type twice has no further
            // effect.
            filter.enableType(type);
        }
        return filter;
    }

    /**
     * Creates a filter with all Portlet Application notification events enabled.
     * 
     * @return A NotificationFilterSupport instance with all Portlet Application notification events enabled.
     * @see Events.PortletApplication
     */
    public static NotificationFilterSupport createPortletApplicationFilter() {
        // Enables only the four lifecycle types. PortletApplication.FAILED is not included.
        return createFilter(PortletApplication.STARTING, PortletApplication.STARTED, PortletApplication.STOPPING,
                PortletApplication.STOPPED);
    }

    /**
     * Creates a filter with all Application notification events enabled.
     * 
     * @return A NotificationFilterSupport instance with all Application notification events enabled.
     * @see Events.Application
     */
    public static NotificationFilterSupport createApplicationFilter() {
        // Unlike the portlet application filter, this one also enables FAILED.
        return createFilter(Application.STARTING, Application.STARTED, Application.STOPPING, Application.STOPPED,
                Application.FAILED);
    }

}
