package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;
import com.ibm.wps.pe.pc.std.cs.information.UserInformationProviderService;
import com.ibm.wps.services.factorymanager.FactoryManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static access to the information provider factories held by FactoryManager. Each factory is
 * keyed by its interface's Class object. The Class is loaded by name on first use and kept in a
 * static field.
 */
public class FactoryAccess
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    
    /**
     * These fields cache the loaded Class objects, and null means not loaded yet. There is no
     * locking, so two threads may both load a Class, but each stores the result of the same
     * lookup. If loading fails, the field stays null and the next call tries again.
     */
    static Class legacyInformationProviderFactoryClass;
    static Class informationProviderServiceFactoryClass;
    static Class legacyInformationProviderServiceFactoryClass;    
    static Class userInformationProviderFactoryClass;
    
    /**
     * Get Legacy Static Information Provider.
     * 
     * @return Legacy Static Information Provider.
     */
    public static StaticInformationProvider getLegacyStaticProvider()
    {
        LegacyInformationProviderFactory factory = getLegacyInformationProviderFactory();
        return factory.getLegacyStaticProvider();
    }

    /**
     * get a Legacy DynamicInformationProvider.
     * 
     * @param request HttpServletRequest to process
     * @param response HttpServletResponse to process
     *
     * @return a Legacy DynamicInformationProvider.
     */    
    public static DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest request, HttpServletResponse response)
    {
        // This provider comes from the current portlet container, not from a FactoryManager
        // factory.
        return PortletContainerMgr.getContainer().getLegacyDynamicInformationProvider(request, response);
    }

    /**
     * get a InformationProviderService for Legacy portlets.
     * 
     * @return a InformationProviderService implementation
     */    
    public static InformationProviderService getLegacyService()
    {
        LegacyInformationProviderServiceFactory factory = getLegacyInformationProviderServiceFactory();
        return factory.getInformationProviderService();
    }
    
    /**
     * Get a InformationProviderService
     * 
     * @return a Standard InformationProviderService
     */    
    public static org.apache.pluto.services.information.InformationProviderService getService()
    {
        InformationProviderServiceFactory factory = getInformationProviderServiceFactory();
        return factory.getInformationProviderService();
    }
    
    /**
     * Get a UserInformationProviderService.
     * 
     * @return a UserInformationProviderService.
     */    
    public static UserInformationProviderService getUserInfoProviderService()
    {
        return getUserInformationProviderService();
    }
    
    /**
     * Get Legacy Information Provider Factory.
     * 
     * @return Legacy Information Provider Factory.
     */    
    private static LegacyInformationProviderFactory getLegacyInformationProviderFactory()
    {
        // Same lazy load as the methods below, written as a single conditional expression.
        return (LegacyInformationProviderFactory) FactoryManager.getFactory(legacyInformationProviderFactoryClass == null ? (legacyInformationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory")) : legacyInformationProviderFactoryClass);
    }
    
    /**
     * Get Information Provider Service Factory
     * 
     * @return the Information Provider Service Factory
     */    
    private static InformationProviderServiceFactory getInformationProviderServiceFactory()
    {
        InformationProviderServiceFactory factory;
        if (informationProviderServiceFactoryClass == null)
        {
            informationProviderServiceFactoryClass = loadClass("com.ibm.wps.pe.factory.information.InformationProviderServiceFactory");
        }
        factory = (InformationProviderServiceFactory) FactoryManager.getFactory(informationProviderServiceFactoryClass);
        return factory;
    }

    /**
     * Get Legacy Information Provider Service Factory
     * 
     * @return the Legacy Information Provider Service Factory
     */    
    private static LegacyInformationProviderServiceFactory getLegacyInformationProviderServiceFactory()
    {
        LegacyInformationProviderServiceFactory factory;
        if (legacyInformationProviderServiceFactoryClass == null)
        {
            legacyInformationProviderServiceFactoryClass = loadClass("com.ibm.wps.pe.factory.information.LegacyInformationProviderServiceFactory");
        }
        factory = (LegacyInformationProviderServiceFactory) FactoryManager.getFactory(legacyInformationProviderServiceFactoryClass);
        return factory;
    }
    
    /**
     * Get the User Information Provider Service registered under the User Information Provider Factory.
     * 
     * @return User Information Provider Service
     */    
    private static UserInformationProviderService getUserInformationProviderService()
    {
        UserInformationProviderService factory;
        if (userInformationProviderFactoryClass == null)
        {
            userInformationProviderFactoryClass = loadClass("com.ibm.wps.pe.factory.information.UserInformationProviderFactory");
        }
        // The object registered under the UserInformationProviderFactory class is cast to the
        // service type and returned as is.
        factory = (UserInformationProviderService) FactoryManager.getFactory(userInformationProviderFactoryClass);
        return factory;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. It reaches
     * callers without being declared. The class names passed in are string literals, so renaming
     * or moving an interface breaks only at run time.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
