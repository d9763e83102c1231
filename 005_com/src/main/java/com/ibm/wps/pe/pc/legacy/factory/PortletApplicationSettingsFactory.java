/*
 * Factory contract that turns a portlet definition into the legacy PortletApplicationSettings
 * view; PortletObjectAccess fetches its implementation from the Pluto FactoryManager under the
 * PortletApplicationSettings class key and forwards calls to it.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletApplicationSettings</code> instances.
 */
public interface PortletApplicationSettingsFactory extends Factory
{
    
        /**
         * Like every interface field this is implicitly public static final, so implementers
         * inherit the licence notice.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Obtain the portletApplication's settings from the portletDefinition.
     *
     * @param  portletDefinition The PortletDefinition.
     */
    public PortletApplicationSettings getPortletApplicationSettings(PortletDefinition portletDefinition);

}
