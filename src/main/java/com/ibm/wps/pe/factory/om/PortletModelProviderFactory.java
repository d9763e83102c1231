package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.InternalPortletModelProvider;

import org.apache.pluto.factory.Factory;

/**
 * Allows to create an instance for the Portlet Model Provider.
 * <br>
 */
public interface PortletModelProviderFactory extends Factory
{
    /**
     * Returns an instance of the portlet model provider.
     * @return an instance of InternalPortletModelProvider
     */
    public InternalPortletModelProvider getPortletModelProvider();
}
