/*
 * Gives EventHandler implementations empty started and stopped callbacks, so a subclass overrides
 * only the notifications it needs.
 */
package com.ibm.wps.services.registry.management;

import javax.management.Notification;

public class EventHandlerAdapter implements EventHandler {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Ignores the notification unless overridden.
     */
    public void started(Notification notification) {
    }

    public void stopped(Notification notification) {
    }

}
