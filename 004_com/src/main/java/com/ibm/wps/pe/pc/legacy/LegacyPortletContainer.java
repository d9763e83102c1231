/*
 * Declares the entry points of the legacy portlet container: page setup, begin and end, title
 * inclusion, event dispatch, user login, menu tree handling and a markup support check. Event is a
 * closed set of named events with numeric ids that perform receives. Implementations throw
 * PortletException or PortletContainerException when a call fails.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.portlet.menu.MenuTree;

import java.util.Collection;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Entry points and constants of the legacy portlet container.
 */
public interface LegacyPortletContainer
{
	/**
     * Copyright String.
     *
     */  
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " + 
        "(C) Copyright Examplesoft 2001, 2003 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or " + 
        "disclosure restricted by GSA ADP Schedule Contract with " + 
        "Examplesoft";

	/**
     * Component name.
     */
    public final static String COMPONENT_NAME = "portletcontainer";    

	/**
	 * The private constructor means only the constants below exist, so callers may compare events
	 * by reference.
	 */
	public static class Event
	{
        public static final Event USER_LOGGED_IN = new Event("UserLoggedIn", 0);
        public static final Event USER_LOGGED_OUT = new Event("UserLoggedOut", 1);
        /**
         * Id 2 is used by PORTLET_ACTION, so the six constants cover the ids 0 through 5 without
         * gaps.
         */
        public static final Event PORTLET_ACTION = new Event("PortletAction", 2);
        public static final Event WINDOW_EVENT = new Event("WindowEvent", 3);
        public static final Event PORTLET_SETTINGS_EVENT = new Event("PortletSettings", 4);
        public static final Event PORTLETAPPLICATION_SETTINGS_EVENT = new Event("PortletApplicationSettings", 5);
		
		private String identifier;
        private int value;
    
        /**
         * Stores both values without validation; uniqueness of ids depends only on the constants
         * declared here.
         */
        private Event(String identifier, int value)
        {
            this.identifier = identifier;
            this.value = value;            
        }

        /**
         * Returns the numeric value given at creation, for example 3 for WINDOW_EVENT.
         */
        public int getId()
        {
            return value;
        }
        
        /**
         * Returns the identifier string, for example "WindowEvent", rather than the numeric id.
         */
        public String toString()
        {
            return identifier;
        }
	}

	public void beginPage(HttpServletRequest servletRequest, HttpServletResponse servletResponse)	throws PortletException, PortletContainerException;
	public void endPage(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException;
	/**
	 * Takes two separate window collections, the page's windows and their sibling windows, along
	 * with the request and response.
	 */
	public void initPage(Collection portletWindowList, Collection siblingPortletWindowList, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException;
	
	public void includePortletTitle(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException;
	/**
	 * The event picks the kind of notification, and objectsMap carries whatever the implementation
	 * needs for that event.
	 */
	public void perform(Event event, HttpServletRequest servletRequest, HttpServletResponse servletResponse, Map objectsMap) throws PortletException, PortletContainerException;
	public void performUserLogin(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException;
    public MenuTree getPortletMenuTree(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException;
    /**
     * Paired with endPortletMenuTree, both taking the same window and neither returning a value.
     */
    public void beginPortletMenuTree(PortletWindow portletWindow) throws PortletContainerException;
    public void endPortletMenuTree(PortletWindow portletWindow) throws PortletContainerException;
    /**
     * Returns a plain boolean for the given definition, markup name and ACL resource name, and
     * declares no checked exception.
     */
    public boolean supportsMarkup(PortletDefinition portletDefinition, String markupName, String markupACLResourceName);
}
