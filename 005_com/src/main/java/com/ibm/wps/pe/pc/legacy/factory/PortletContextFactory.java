package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletContext</code> instances.
 */
public interface PortletContextFactory extends Factory
{
        
        /**
         * This factory is keyed in FactoryManager by the legacy PortletContext class. The context
         * is built per application definition, whereas config and settings are obtained per
         * portlet definition.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Return a PortletContext for the portletApplicationDefinition.
     *
     * @param  portletApplicationDefinition Application definition this PortletContext is based upon.
     *
     * @return PortletContext
     */
    public PortletContext getPortletContext(PortletApplicationDefinition portletApplicationDefinition);

}
