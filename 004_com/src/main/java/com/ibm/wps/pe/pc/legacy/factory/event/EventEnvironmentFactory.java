/*
 * Contract for the pluggable factory that builds an EventEnvironment from the current servlet
 * request, response and container. EventObjectAccess looks it up once under the EventEnvironment
 * class and routes getEventEnvironmentImpl through it.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

/**
 * Factory used to produce instances of classes that implement EventEnvironment interface.
 */
public interface EventEnvironmentFactory
    extends Factory
{
    /**
     * Called with exactly the arguments given to EventObjectAccess.getEventEnvironmentImpl, none
     * of them changed or checked.
     */
    public EventEnvironment getEventEnvironmentImpl(HttpServletRequest request,
        HttpServletResponse response, PortletContainerImpl portletContainerImpl);

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
