package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

/**
 * Factory for the Legacy DynamicInformationProvider and Legacy StaticInformationProvider.
 */
public interface LegacyInformationProviderFactory extends Factory
{
    /**
     * Legacy counterpart of InformationProviderFactory, with the same two roles but the legacy
     * provider types. FactoryAccess loads this interface by its fully qualified name, so a rename
     * or move must be made there too.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Get a Legacy Information Provider.
     * 
     * @return a Legacy Information Provider.
     */
    public StaticInformationProvider getLegacyStaticProvider();
    
    /**
     * Get a Legacy Dynamic Information Provider
     * 
     * @param request to process
     * @param response to process
     * 
     * @return a Legacy Dynamic Information Provider
     */
    public DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest request, HttpServletResponse response);
}
