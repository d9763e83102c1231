package com.ibm.wps.services.siteanalyzer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * Interface for logging custom business events.
 */
public interface SAPortletActionLoggerInterface
{

    /**
     * Log business event.
     * 
     * @param request
     *            portlet or servlet request instance
     * @param actionName
     *            name of the business event
     */
    public void action(ServletRequest request, String actionName);

    /**
     * Log business event.
     * 
     * @param request
     *            portlet or servlet request instance
     * @param actionName
     *            name of the business event
     * @param key
     *            name of the event key
     * @param value
     *            event key value
     */
    public void action(ServletRequest request, String actionName, String key, String value);

    /**
     * Log business event.
     * 
     * @param request
     *            portlet or servlet request instance
     * @param actionName
     *            name of the business event
     * @param properties
     *            key-value pairs representing the event properties
     */
    public void action(ServletRequest request, String actionName, Map properties);

    /**
     * Log business event.
     * 
     * @param request
     *            portlet or servlet request instance
     * @param actionName
     *            name of the business event
     * @param actionKeyNames
     *            names for the event keys
     */
    public void action(ServletRequest request, String actionName, Enumeration actionKeyNames);

    /**
     * Log business event.
     * 
     * @param request
     *            portlet or servlet request instance
     * @param actionName
     *            name of the business event
     * @param actionKeyNames
     *            names for the event keys
     */
    public void action(ServletRequest request, String actionName, Iterator actionKeyNames);

    /**
     * Log business event.
     * 
     * @param request
     *            portlet or servlet request instance
     * @param actionName
     *            name of the business event
     * @param actionKeyNames
     *            names for the event keys
     */
    public void action(ServletRequest request, String actionName, String[] actionKeyNames);

}
