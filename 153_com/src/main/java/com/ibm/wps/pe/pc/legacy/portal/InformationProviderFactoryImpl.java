package com.ibm.wps.pe.pc.legacy.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;
import com.ibm.wps.pe.pc.portal.StaticInformationProviderImpl;
import com.ibm.wps.state.information.PPRUtils;
import com.ibm.wps.state.information.legacy.DynamicInformationProviderImpl;

import java.util.Collections;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Factory to create instances of static and dynamic portal 
 * information providers for portlet contents. 
 */
public class InformationProviderFactoryImpl 
                          implements LegacyInformationProviderFactory, InformationProviderService 
{
    // initialize logger
    private static final Logger logger = 
            LogManager.getLogManager().getLogger(InformationProviderFactoryImpl.class);

    /**
     * One slot per thread, held by this factory instance rather than statically. Two factory
     * instances keep separate providers for the same thread.
     */
    private ThreadLocal dynProviders = new ThreadLocal();
    
    /** Request attribute key.
     * The attribute is used to compare if the dynamic provider available is the same as 
     * the one related with the current request
    */    
    private static final String DYNAMIC_PROVIDER = "com.ibm.wps.pe.pc.legacy.portal.DynamicInformationProviderImpl";

    
    /**
     * Default constructor.
     */
    public InformationProviderFactoryImpl() {
        // empty.
    }

    public void init(ServletConfig config, Map                              map)
                                                            throws Exception
    {
        // Nothing to do in this case
    }
    
    public void destroy() throws Exception
    {
        // Nothing to do in this case
    }
    
    // Implementation of com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory

    /**
     * @see com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory#getLegacyStaticProvider()
     */
    public StaticInformationProvider getLegacyStaticProvider()
    {
        // Every caller shares this one instance, built from an empty map.
        return staticProvider;
    }

    /* 
     * @see com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory#getLegacyDynamicProvider(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest request, HttpServletResponse response) 
    {
        // Each thread can have a different DynamicInformationProvider.
        // The provider is also set as an attribute of the request.
        // 
        // Verify if the dynProviders has been created on the same request. 
        // The same dynamic provider will be used multiple times on the same request.
        //
        // Get the dynamic information provider for this thread.
        boolean createProvider = false;
        // A provider left by an earlier request on a pooled thread is still here, so a non-null
        // value alone does not prove it belongs to this request.
        DynamicInformationProvider provider = (DynamicInformationProvider) dynProviders.get();
        if (provider == null)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getDynamicProvider", "No dynamic information provider in this thread");
            }
            createProvider = true;
        }
        else
        {
            // We might be on the same thread, but a different request. Make sure we get a new provider for a new request
            Object reqProvider = request.getAttribute(DYNAMIC_PROVIDER);
            // Identity check. A new request carries no attribute, so null never equals the cached
            // provider and a fresh one is made. Repeated calls within one request get the same
            // instance.
            if (reqProvider != provider)
            {
               if (logger.isLogging(112))
                {
                    logger.text(112, "getDynamicProvider", "Dynamic information provider for thread " + provider + " is different from provider for request " + reqProvider);
                }
                createProvider = true;
            }
        }
        if (createProvider)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getDynamicProvider", "Creating new DynamicInformationProvider in Thread " + Thread.currentThread() + " with request " + request);
            }
            // Creation also stores the provider in the thread slot and the request attribute, and
            // prepares URL encoding. So that preparation runs once per request, not on every call.
            provider = new DynamicInformationProviderImpl(request, response);            
            dynProviders.set(provider);
            
            // set attribute for the request
            request.setAttribute(DYNAMIC_PROVIDER,provider);
           
            // prepare the legacy URL encoding information from the request
            PPRUtils.prepareLegacyUrlEncoding(request);
        }
        
        return provider;
    }

    /** 
     * Static default instance of class StaticInformationProviderImpl
     */
    private StaticInformationProvider staticProvider = new StaticInformationProviderImpl(Collections.EMPTY_MAP);
}
