/*
 * Declares the factory for the standard Pluto information provider service, which FactoryAccess
 * fetches from FactoryManager by this interface's Class.
 */
package com.ibm.wps.pe.factory.information;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.services.information.InformationProviderService;

public interface InformationProviderServiceFactory extends Factory
{
    /**
     * a InformationProviderService
     * 
     * @return a InformationProviderService
     */    
    InformationProviderService getInformationProviderService();
}
