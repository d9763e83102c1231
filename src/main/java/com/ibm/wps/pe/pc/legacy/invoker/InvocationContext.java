/*
 * Looks up a PortletInvoker for a portlet definition and its internal data through a
 * PortletInvokerFactory. The factory is fetched from FactoryManager once, when the class is
 * initialised, and every caller shares it, so that lookup has run before the first call to
 * getPortletInvoker.
 */
package com.ibm.wps.pe.pc.legacy.invoker;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory;

import org.apache.pluto.services.factory.FactoryManager;

/**
 * Encapsulates objects used to invoke a portlet.
 */
public class InvocationContext
{
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Systems Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd.";
    
    public InvocationContext()
    {
        super();
    }
    
    /**
     * Static, so callers need no instance; it passes both arguments unchanged to the shared
     * factory and returns that factory's invoker.
     */
    public static PortletInvoker getPortletInvoker( PortletDefinition portletDef, InternalPortletData portletData )
    {
        return invokerFactory.getPortletInvoker( portletDef, portletData );    
    }
    
    // The invoker factory is registered under the PortletInvoker interface.
    private static PortletInvokerFactory invokerFactory =
        (PortletInvokerFactory) FactoryManager.getFactory(PortletInvoker.class);    
   
}
