package com.ibm.wps.services.factorymanager;

import com.ibm.wps.services.ServiceManager;

import org.apache.pluto.factory.Factory;

/**
 * Manage the Pluto Factories
 */
public class FactoryManager
{
	/**
	 * Return a Factory for this class
	 * @param c the requirement class for the factory
	 * @return a Factory for the class
	 */
	public static Factory getFactory(Class c)
	{
		// If no service is registered, getInstance returns null and this throws
		// NullPointerException.
		return getInstance().getFactory(c);
	}
	
	/*
	 * Get the underlying Service
	 */
	public static FactoryManagerService getService()
	{
		return getInstance();
	}

    private static FactoryManagerService cService = null;
    
    /**
     * Synchronized so the lookup runs once. A null result is not cached and is looked up again on
     * the next call.
     */
    private static synchronized FactoryManagerService getInstance()
    {
        if(cService == null)
        {
            cService = (FactoryManagerService) ServiceManager.getService(FactoryManagerService.class);
        }
        return cService;
    }
    
    
}
