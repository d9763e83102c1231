/*
 * Builds one ThemeListProviderImpl in its constructor and keeps it in a final field. Each
 * getThemeListProvider call returns that same instance, so every caller of a given home shares a
 * single provider.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.ThemeListHome;
import com.ibm.portal.cor.service.ThemeListProvider;

/**
 * The class implements the home interface of the theme list service.
 * 
 * @see com.ibm.portal.cor.service.ThemeListHome
 */
public class ThemeListHomeImpl implements ThemeListHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private final ThemeListProvider provider;

    /**
     * Constructor
     */
    public ThemeListHomeImpl()
    {
        // The provider is built once here, so the getter needs no null check or lazy creation.
        this.provider = new ThemeListProviderImpl();
    }

    /**
     * @see com.ibm.portal.cor.service.ThemeListHome#getThemeListProvider()
     */
    public ThemeListProvider getThemeListProvider()
    {
        return provider;
    }
}
