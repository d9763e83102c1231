/*
 * Acts both as the factory for the legacy container's static and dynamic information providers and
 * as the provider service itself. One static provider, built with an empty parameter map, is
 * returned to every caller. A dynamic provider is kept per thread in a ThreadLocal and also stored
 * as a request attribute. getLegacyDynamicProvider reuses the thread's provider only while that
 * same object is the request's attribute; otherwise it builds a new one for the current request
 * and response, records it in both places and prepares legacy URL encoding. init and destroy do
 * nothing.
 */
package com.ibm.wps.pe.pc.legacy.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory;
import com.ibm.wps.pe.factory.information.LegacyInformationProviderServiceFactory;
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
 * Factory for information providers that are compiled into
 * the portal.  The dynamic provider uses the ThreadLocal
 * mechanism.  A single static information provider with
 * empty parameters is shared by all callers.
 */
public class InformationProviderFactoryImpl
    implements LegacyInformationProviderFactory, LegacyInformationProviderServiceFactory, InformationProviderService
{

    /**
     * The factory is itself the legacy container's information provider service.
     */
    public InformationProviderService getInformationProviderService()
    {
        // Returns the factory itself, so the service and the factory share the same thread-local
        // and static providers.
        return this;
    }

    /**
     * Every caller gets the same object, created once when the factory is constructed.
     */
    public StaticInformationProvider getLegacyStaticProvider()
    {
        return staticProvider;
    }

    public DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest aRequest,
                                                               HttpServletResponse aResponse)
    {
        DynamicInformationProvider dynamicProvider = null;
        boolean needNew = false;
        // Each thread sees only the provider it stored itself; on a thread's first call this is
        // null.
        dynamicProvider = (DynamicInformationProvider)dynProviders.get();
        if (dynamicProvider == null)
        {
            needNew = true;
            if (logger.isLogging(112))
                logger.text(112, "getDynamicProvider", "No dynamic information provider in this thread");
        } else
        {
            // A reference comparison: when thread T served request A and stored provider P, a
            // later request B on T has no attribute, so null differs from P and a fresh provider
            // is built for B.
            Object requestProvider = aRequest.getAttribute(DYNAMIC_PROVIDER);
            if (requestProvider != dynamicProvider)
            {
                
                needNew = true;
                if (logger.isLogging(112))
                    logger.text(112,
                        "getDynamicProvider", "Dynamic information provider for thread " + dynamicProvider +
                                              " is different from provider for request " + requestProvider);
            }
        }


        if (needNew)
        {
            if (logger.isLogging(112))
                logger.text(112,
                            "getDynamicProvider", "Creating new DynamicInformationProvider in Thread " +
                                                  Thread.currentThread() + " with request " + aRequest);

            // The new provider is bound to this request and response, which is why a provider from
            // an earlier request must not be reused.
            dynamicProvider = new DynamicInformationProviderImpl(aRequest, aResponse);
            // Storing in both the thread and the request makes the next call in the same request
            // on the same thread pass the identity check and reuse this provider.
            dynProviders.set(dynamicProvider);
            aRequest.setAttribute(DYNAMIC_PROVIDER, dynamicProvider);
            // Runs only when a provider is created, so URL encoding is prepared once per request
            // and thread rather than on every call.
            PPRUtils.prepareLegacyUrlEncoding(aRequest, aResponse);
        }



        return dynamicProvider;

    }

    /**
     * The servlet configuration and parameters are ignored; the providers need no setup beyond
     * their field initializers.
     */
    public void init(ServletConfig aConfig, Map aParams) throws Exception
    {        
        // do nothing
    }

    public void destroy() throws Exception
    {
        // do nothing
    }

    // the dynamic providers for each thread
    private ThreadLocal dynProviders = new ThreadLocal();

    // A static information provider
    private StaticInformationProvider staticProvider = new StaticInformationProviderImpl(Collections.EMPTY_MAP);

    /**
     * Request attribute name under which the current request's dynamic provider is kept for the
     * identity check.
     */
    private static final String DYNAMIC_PROVIDER = "com.ibm.wps.pe.pc.legacy.portal.DynamicInformationProviderImpl";

    private static final Logger logger = LogManager.getLogManager().getLogger(InformationProviderFactoryImpl.class);


    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "+
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with IBM Corp.";
}
