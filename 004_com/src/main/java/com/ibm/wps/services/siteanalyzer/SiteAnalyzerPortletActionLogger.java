package com.ibm.wps.services.siteanalyzer;

import com.ibm.portal.events.PortletEventListener;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * Logs IBM WebSphere Portal <b>PortletAction</b> events in SiteAnalyzer
 * format.
 * </p>
 */
public class SiteAnalyzerPortletActionLogger extends SiteAnalyzerAbstractActionLogger implements PortletEventListener
{
 	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   
 
    /**
     * Creates an uninitialized SiteAnalyzerPortletActionLogger
     */
    public SiteAnalyzerPortletActionLogger() {
        // Every other constructor chains to this one, so the /PortletAction/ prefix is set on each
        // instance before any action is handled.
        super.URI_ACTION = "/PortletAction/";
    }
    
    /**
     * Creates a SiteAnalyzerPortletActionLogger with the specified name
     * @param name The name of the logger
     */
    public SiteAnalyzerPortletActionLogger(String name) {
        // this() runs first, so the action prefix is in place before the name is set.
        this();
        setName(name);
    }
    
    /**
     * Creates a SiteAnalyzerPortletActionLogger with the specified name
     * and description
     * @param name The name of the logger
     * @param desc The description of the logger
     */
    public SiteAnalyzerPortletActionLogger(String name, String desc) {
        // Chains through the name constructor, so the prefix, the name and the description are all
        // set.
        this(name);
        setDescription(desc);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletEventListener#action(org.apache.jetspeed.portlet.PortletRequest, java.lang.String)
     */
    public void action(PortletRequest request, String actionName) {
        // All action overloads pass their arguments unchanged to SiteAnalyzerAbstractActionLogger.
        // This class contributes only the prefix set in the constructor.
        super.action(request, actionName);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletEventListener#action(org.apache.jetspeed.portlet.PortletRequest, java.lang.String, java.lang.String, java.lang.String)
     */
    public void action(PortletRequest request, String actionName, String key, String value) {
        super.action(request, actionName, key, value);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletEventListener#action(org.apache.jetspeed.portlet.PortletRequest, java.lang.String, java.util.Map)
     */
    public void action(PortletRequest request, String actionName, Map keyValuePairs) {
        super.action(request, actionName, keyValuePairs);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletEventListener#action(org.apache.jetspeed.portlet.PortletRequest, java.lang.String, java.util.Enumeration)
     */
    public void action(PortletRequest request, String actionName, Enumeration parameters) {
        super.action(request, actionName, parameters);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletEventListener#action(org.apache.jetspeed.portlet.PortletRequest, java.lang.String, java.util.Iterator)
     */
    public void action(PortletRequest request, String actionName, Iterator parameters) {
        super.action(request, actionName, parameters);
    }
    
    /**
     * (non-Javadoc)
     * @see com.ibm.portal.events.PortletEventListener#action(org.apache.jetspeed.portlet.PortletRequest, java.lang.String, java.lang.String[])
     */
    public void action(PortletRequest request, String actionName, String[] parameters) {
        super.action(request, actionName, parameters);
    }
}
