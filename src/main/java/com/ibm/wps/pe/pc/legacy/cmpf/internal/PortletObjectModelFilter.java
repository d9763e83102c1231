package com.ibm.wps.pe.pc.legacy.cmpf.internal;

import com.ibm.wps.pe.om.definition.PortletDefinition;

/**
 * Interface of portlet object model filters.
 * PortletObjectModelFilter checks if a markup is supported for the
 * requested portlet and client-agent type.
 *
 * Custom filters have to implement this interface to 
 * filter out the supported markups for a 
 * portlet.
 *
 */
public interface PortletObjectModelFilter {

    /**
     * Fields in an interface are implicitly public, static and final, so this string is a
     * compile-time constant copied into any class that reads it, and every filter implementation
     * inherits it under this name.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Checks if the given markup is supported for the given client-agent type.
     * Custom filters must implement this method.
     * 
     * @param portletDefinition portlet definition of the requested
     *        portlet entity.
     * @param markup String containing the markup type.
     * @param clientType Client-agent type that is used.
     *
     * @return true if supported.
     */
    boolean supportsMarkup(PortletDefinition portletDefinition, String markup, String clientType);

}
