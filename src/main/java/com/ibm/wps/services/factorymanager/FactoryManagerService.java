package com.ibm.wps.services.factorymanager;

import com.ibm.wps.services.Service;

import org.apache.pluto.factory.Factory;

/**
 * The FactoryManagerService provide access to Factory instances for a given
 * interface into the container.
 */
public abstract class FactoryManagerService extends Service implements
        org.apache.pluto.services.factory.FactoryManagerService
{
	/**
     * Retrieve a Factory that can create instances of the specified class
     * @param factoryClass the class to find the factory for
     * @return a Factory instance which can create objects of factoryClass
     */
	@Override
	public abstract Factory getFactory(Class factoryClass);

    /** 
     * Use specified specialization to create a "specialized" 
     * factory manager service.
     *  
     * @param specializationKey the key of the specialization
     * @return a specialized FactoryManagerService
     */
    public abstract FactoryManagerService getSpecialization(String specializationKey) throws Exception;

}
