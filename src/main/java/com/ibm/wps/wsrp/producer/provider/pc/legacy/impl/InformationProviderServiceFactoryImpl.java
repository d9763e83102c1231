/*
 * Supplies legacy information providers for the portlet container and caches them so repeated
 * lookups reuse one instance. The static provider is fetched once from the wrapped delegate and
 * kept as a servlet-context attribute, so it is shared across requests. The dynamic provider is
 * built from the request and response and kept as a request attribute, so it lives for one
 * request. init must run before getLegacyStaticProvider, which reads the servlet context through
 * the config saved there.
 */
package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.information.LegacyInformationProviderFactory;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An information provider service
 */
public class InformationProviderServiceFactoryImpl implements
        LegacyInformationProviderFactory, InformationProviderService
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with " +
		"Example Corp.";

	/**
	 *  a logging object for this class.
	 */
	private static final Logger logger = 
		LogManager.getLogManager().getLogger(InformationProviderServiceFactoryImpl.class);
	
	/**
	 * Set only by init; until then getLegacyStaticProvider fails with a NullPointerException when
	 * it reads the servlet context.
	 */
	private ServletConfig servletConfig;
	/**
	 * Delegate that is asked only for the static provider; dynamic providers never go through it.
	 */
	private final InformationProviderService provider;
	
	public InformationProviderServiceFactoryImpl(InformationProviderService provider)
	{
		this.provider = provider;
	}
	
    /**
     * Attribute name under which the static provider is cached in the servlet context.
     */
    private static final String STATIC_PROVIDER = "com.ibm.wps.pe.pc.legacy.portal.StaticInformationProviderImpl";
    /**
     * Attribute name under which the dynamic provider is cached in the request.
     */
    public static final String DYNAMIC_PROVIDER = "com.ibm.wps.pe.pc.legacy.portal.DynamicInformationProviderImpl";

	/**
	 * Read once at construction, but each getter reads trace_high again before using it.
	 */
	private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);
    
	public void init(ServletConfig config, Map properties) throws Exception
	{
	    servletConfig = config;
	}
	
	public void destroy() throws Exception
	{
	}

    /**
     * returns a static legacy information provider for the currently active application
     * @return StaticInformationProvider, cached in the servlet context
     */
    public StaticInformationProvider getLegacyStaticProvider() 
    {
        // Reading the level again on each call picks up logging changes made after construction.
        trace_high = logger.isLogging(112);

        if(trace_high)
            logger.entry(112, "getStaticProvider");

        ServletContext context = servletConfig.getServletContext();

        StaticInformationProvider sProvider = 
            (StaticInformationProvider) context.getAttribute(STATIC_PROVIDER);

        if (sProvider == null)
        {
            if(trace_high)
                logger.text(112, "getStaticProvider", "Creating new StaticInformationProvider...");

            sProvider = provider.getLegacyStaticProvider();

            // Later calls from any request find this attribute and skip the delegate.
            context.setAttribute(STATIC_PROVIDER, sProvider);
        }

        if(trace_high)
            logger.exit(112, "getStaticProvider", sProvider);
        return sProvider;
    }

	/**
	 * returns a dynamic legacy information provider for the currently active application
	 * @return DynamicInformationProvider
	 */
	public DynamicInformationProvider getLegacyDynamicProvider(  HttpServletRequest request, 
					                            HttpServletResponse response)
	{
        trace_high = logger.isLogging(112);

        if(trace_high)
            logger.entry(112, "getDynamicProvider", request);

		// This local shadows the provider field, so the delegate plays no part in this method.
		DynamicInformationProvider provider =
			(DynamicInformationProvider) 
					request.getAttribute(DYNAMIC_PROVIDER);

        //Code here will create the dynamic information provider if it is 
        //being requested for the first time in this request

        if (provider == null) 
        {
            if(trace_high)
                logger.text(112, "getDynamicProvider", "Creating new DynamicInformationProvider...");

            provider = new DynamicInformationProviderImpl(request, response);

            // Later calls within the same request return this instance, while a new request starts
            // with no attribute and gets a fresh one.
            request.setAttribute(DYNAMIC_PROVIDER, provider);
        }

        if(trace_high)
            logger.exit(112, "getDynamicProvider", provider);
		return provider;
	}
}
