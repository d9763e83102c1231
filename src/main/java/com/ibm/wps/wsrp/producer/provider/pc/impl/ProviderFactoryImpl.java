/*
 * Hands out one shared Provider, built lazily by ProviderImpl.create on the first getProvider call
 * and returned on every later call, whichever factory instance is used.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderFactory;

/***
 * Factory for constructing concrete provider implementations
 */
public class ProviderFactoryImpl implements ProviderFactory
{
     private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
         "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
         "Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP Schedule " +
         "Contract with Example Vendor.";

    /**
     * The field is static, so every factory instance shares it; it stays null until the first
     * getProvider call.
     */
    private static Provider provider = null;
    
    public Provider getProvider()
    {
        if (provider == null)
        {
            provider = ProviderImpl.create();
        }
        return provider;
    }
}
