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
 * keyed by its interface's Class object.
 */
public class FactoryAccess
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    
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
        return (LegacyInformationProviderFactory) FactoryManager.getFactory(LegacyInformationProviderFactory.class);
    }
    
    /**
     * Get Information Provider Service Factory
     * 
     * @return the Information Provider Service Factory
     */    
    private static InformationProviderServiceFactory getInformationProviderServiceFactory()
    {
        InformationProviderServiceFactory factory;
        factory = (InformationProviderServiceFactory) FactoryManager.getFactory(InformationProviderServiceFactory.class);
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
        factory = (LegacyInformationProviderServiceFactory) FactoryManager.getFactory(LegacyInformationProviderServiceFactory.class);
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
        // The object registered under the UserInformationProviderFactory class is cast to the
        // service type and returned as is.
        factory = (UserInformationProviderService) FactoryManager.getFactory(UserInformationProviderFactory.class);
        return factory;
    }

}
