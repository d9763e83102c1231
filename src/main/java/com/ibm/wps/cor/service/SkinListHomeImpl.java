/*
 * Builds one SkinListProviderImpl in its constructor and keeps it in a final field. Each
 * getSkinListProvider call returns that same instance, so every caller of a given home shares a
 * single provider.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.SkinListHome;
import com.ibm.portal.cor.service.SkinListProvider;

/**
 * The class implements the home interface of the service.
 * 
 * @see com.ibm.portal.cor.service.SkinListHome
 */
public class SkinListHomeImpl implements SkinListHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private final SkinListProvider provider;

    /**
     * Constructor
     */
    public SkinListHomeImpl()
    {
        // The provider is built once here, so the getter needs no null check.
        this.provider = new SkinListProviderImpl();
    }

    /**
     * @see com.ibm.portal.cor.service.SkinListHome#getSkinListProvider()
     */
    public SkinListProvider getSkinListProvider()
    {
        return provider;
    }
}
