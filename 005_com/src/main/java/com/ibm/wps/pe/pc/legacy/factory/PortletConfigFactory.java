package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletConfig</code> instances.
 */
public interface PortletConfigFactory extends Factory
{
    
        /**
         * PortletObjectAccess obtains this factory from FactoryManager under the legacy
         * PortletConfig class, not under this interface. It forwards both the context and the
         * definition unchanged.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * The portlet config corresponding to the portlet's definition.
     *
     * @param  portletContext The Portlet context.
     * @param  portletDefinition The <code>PortletDefinition </code> the config is derived from. This is a PE
     *         object.
     *
     *
     * @return <code>PortletConfig</code> object built from a portlet definition.
     */
    public PortletConfig getPortletConfig(PortletContext portletContext, PortletDefinition portletDefinition);

}
