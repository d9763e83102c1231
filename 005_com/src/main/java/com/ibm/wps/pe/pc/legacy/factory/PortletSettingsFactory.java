package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletSettings</code> instances.
 */
public interface PortletSettingsFactory extends Factory
{
        
        /**
         * PortletSettingsAttributeEventImpl reaches this factory through PortletObjectAccess and
         * caches the first non-null result, so later calls on that event do not reach the factory
         * again.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Obtain the portlet's settings from the portletDefinition.
     *
     * @param  portletDefinition The PortletDefinition.
     */
    public PortletSettings getPortletSettings(PortletDefinition portletDefinition);

}
