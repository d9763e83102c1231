package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.PortletModelHome;
import com.ibm.portal.cor.service.PortletModelProvider;

/**
 * This class provides the interface to the Portlet Model service. The interface provides access only to different PortletModel providers for different API models Then the correct provider can be selected for the application.
 * 
 * @see com.ibm.portal.portletmodel.PortletModel
 */
public class PortletModelHomeImpl implements PortletModelHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Built once by the constructor and returned unchanged by every getPortletModelProvider call,
     * so all callers of one home share a provider.
     */
    private final PortletModelProvider provider;

    /**
     * Only PMD rule checks are silenced here; the annotation has no effect on run-time behaviour.
     */
    @SuppressWarnings(value = { "PMD.MissingStaticMethodInNonInstantiatableClass", "PMD.NonThreadSafeSingleton" })
    public PortletModelHomeImpl()
    {
        this.provider = new PortletModelProviderImpl();
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cor.service.PortletModelHome#getPortletModelProvider()
     */
    public PortletModelProvider getPortletModelProvider()
    {
        return provider;
    }
}
