/*
 * Resolves factories by interface type along two routes: getFactory defers to a static factory
 * manager in another package, and getDynamicFactory asks the registered FactoryManagerService on
 * each call.
 */
package org.apache.pluto.services.factory;

import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.factory.Factory;

/**
 * <p>
 * Factory Manager API
 * </p>
 * 
 */
public class FactoryManager
{
    //
    // IMPLEMENTATION
    //

    public static Factory getFactory(Class factoryInterfaceType)
    {
	// Fully qualified because the target class has the same simple name as this one.
	return com.ibm.wps.services.factorymanager.FactoryManager
		.getFactory(factoryInterfaceType);
    }

    public static Factory getDynamicFactory(Class factoryInterfaceType)
    {
	return (getService().getFactory(factoryInterfaceType));
    }

    private static FactoryManagerService getService()
    {
	return (FactoryManagerService) PortletContainerServices
		.get(FactoryManagerService.class);
    }

}
