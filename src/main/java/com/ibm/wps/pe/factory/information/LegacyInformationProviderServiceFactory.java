package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;

import org.apache.pluto.factory.Factory;

/**
 * Same method name as InformationProviderServiceFactory but returns the legacy service type.
 * FactoryAccess finds it by this name.
 */
public interface LegacyInformationProviderServiceFactory extends Factory
{
    /**
     * get a Legacy InformationProviderService
     * 
     * @return a Legacy InformationProviderService
     */    
    InformationProviderService getInformationProviderService();
}
