/*
 * Declares a Pluto-based factory that builds a portlet config from a portlet context and a portlet
 * definition; PortletObjectAccess looks it up under the PortletConfig class and forwards both
 * arguments unchanged.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.pluto.factory.Factory;

public interface PortletConfigFactory extends Factory {
    
    public final static java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public PortletConfig getPortletConfig(PortletContext context, PortletDefinition portletDefinition);
 
}
