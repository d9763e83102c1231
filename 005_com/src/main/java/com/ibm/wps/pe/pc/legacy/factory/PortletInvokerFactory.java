package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;

import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletInvoker</code> instances.
 */
public interface PortletInvokerFactory extends Factory
{
    
        /**
         * An invoker is obtained from a definition together with portal-supplied
         * InternalPortletData. Interface fields are implicitly public, static and final, so this
         * constant is inherited by every implementation.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Returns a PortletInvoker instance.
     *
     * @param  portletDefinition The definition for which to create the invoker.
     * @param  internalPortletData The portlet data from the portal.
     */
    public PortletInvoker getPortletInvoker(PortletDefinition portletDefinition, InternalPortletData internalPortletData);

}
