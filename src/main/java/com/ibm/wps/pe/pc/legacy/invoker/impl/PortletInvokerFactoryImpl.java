/*
 * Creates portlet invokers: every getPortletInvoker call returns a new PortletInvokerImpl built
 * from the given portlet definition and internal data, passed straight through. init and destroy
 * keep no state and do nothing, so the factory can hand out invokers right after construction, and
 * destroying it does not affect invokers already created.
 */
package com.ibm.wps.pe.pc.legacy.invoker.impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * The PortletInvokerFactoryImpl.
 */
public class PortletInvokerFactoryImpl implements PortletInvokerFactory
{

    /**
     * The copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44,"
        + " (C) Copyright Example Corp. 2001, 2005 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     *  (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(final ServletConfig config, final Map properties) throws Exception
    {
        // Nothing to do.
    }

    /*
     *  (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory#destroy()
     */
    public void destroy() throws Exception
    {
        // Nothing to do.
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletInvokerFactory#getPortletInvoker(com.ibm.wps.pe.om.definition.PortletDefinition, com.ibm.wps.pe.pc.legacy.InternalPortletData)
     */
    public PortletInvoker getPortletInvoker(final PortletDefinition portletDefinition,
                                            final InternalPortletData data)
    {
        // Nothing is cached, so two calls with the same definition return two distinct invokers.
        return new PortletInvokerImpl(portletDefinition, data);
    }

}
