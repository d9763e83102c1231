/*
 * Builds one VirtualPortalListProviderImpl in its constructor and keeps it in a final field. Each
 * getVirtualPortalListProvider call returns that same instance, so all callers of a given home
 * share a single provider.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.VirtualPortalListHome;
import com.ibm.portal.cor.service.VirtualPortalListProvider;

/**
 * The class implements the home interface of the service.
 * 
 * @see com.ibm.portal.cor.service.VirtualPortalListHome
 */
public class VirtualPortalListHomeImpl implements VirtualPortalListHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private final VirtualPortalListProvider provider;

    /**
     * Constructor
     */
    public VirtualPortalListHomeImpl()
    {
        // The provider's constructor creates its service proxies here, once per home rather than
        // once per call.
        this.provider = new VirtualPortalListProviderImpl();
    }

    /**
     * @see com.ibm.portal.cor.service.VirtualPortalListHome#getVirtualPortalListProvider()
     */
    public VirtualPortalListProvider getVirtualPortalListProvider()
    {
        return provider;
    }
}
