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

    static Class factoryManagerServiceClass;

    /**
     * Delegates straight to the static factory manager rather than looking up
     * FactoryManagerService like getDynamicFactory.
     */
    public static Factory getFactory(Class factoryInterfaceType)
    {
	return com.ibm.wps.services.factorymanager.FactoryManager
		.getFactory(factoryInterfaceType);
    }

    public static Factory getDynamicFactory(Class factoryInterfaceType)
    {
	return (getService().getFactory(factoryInterfaceType));
    }

    private static FactoryManagerService getService()
    {
	// Class object is loaded on the first call and cached; concurrent first calls may each load
	// it, storing the same Class.
	return (FactoryManagerService) PortletContainerServices
		.get(null != factoryManagerServiceClass ? factoryManagerServiceClass
			: (factoryManagerServiceClass = loadClass("org.apache.pluto.services.factory.FactoryManagerService")));
    }

    static Class loadClass(String className)
    {
	try
	{
	    return Class.forName(className);
	} catch (ClassNotFoundException e)
	{
	    // A missing class surfaces as an Error, so callers need not declare it.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
