/*
 * Declares a Pluto-based factory that builds a portlet context for a web application definition.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.WebApplicationDefinition;

import javax.portlet.UnavailableException;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.pluto.factory.Factory;

public interface PortletContextFactory extends Factory {
    
    public final static java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This method may throw the checked UnavailableException;
     * PortletObjectAccess.getPortletContext wraps it in a RuntimeException, so its callers see no
     * checked exception.
     */
    public PortletContext getPortletContext(WebApplicationDefinition webAppDefinition) throws UnavailableException;
 
}
