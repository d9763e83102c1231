/*
 * Defines the pluggable factory contract that turns a servlet request, its response and the legacy
 * portlet container into an EventEnvironment. EventObjectAccess finds the implementation through
 * the Pluto FactoryManager, keyed on the EventEnvironment class, and forwards to the single method
 * below.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

/**
 * factory interface for creating instances of EventEnvironment
 */
public interface EventEnvironmentFactory extends Factory {
    /**
     *  Copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * EventEnvironmentFactoryImpl builds a new environment on every call from these three
     * arguments plus the servlet configuration it captured at init.
     */
    public abstract EventEnvironment  getEventEnvironmentImpl(HttpServletRequest request, HttpServletResponse response, PortletContainerImpl portletContainerImpl);
}
