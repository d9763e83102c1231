/*
 * Declares the factory contract that creates an EventEnvironment from the servlet request and
 * response of the current call and the PortletContainerImpl handling it.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

/**
 * An event environment factory is responsible for creating event environment objects.
 * 
 */
public interface EventEnvironmentFactory extends Factory
{
	/**  Copyright statement */
	String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * EventObjectAccess looks this factory up once, keyed by EventEnvironment.class, and forwards
	 * its servlet request, response and container arguments here unchanged.
	 */
	EventEnvironment getEventEnvironmentImpl(
		HttpServletRequest servletRequest,
		HttpServletResponse servletResponse,
        PortletContainerImpl portletContainerImpl);

}
