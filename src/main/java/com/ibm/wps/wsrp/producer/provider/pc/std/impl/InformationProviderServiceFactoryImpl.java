package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.pe.factory.information.InformationProviderFactory;
import com.ibm.wps.pe.factory.information.InformationProviderServiceFactory;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.InformationProviderService;
import org.apache.pluto.services.information.StaticInformationProvider;

/**
 * The information provider service of the WSRP producer's standard portlet container, as the
 * legacy one is for the legacy container: it wraps the container's default provider and keeps
 * the static provider in the servlet context.
 */
public class InformationProviderServiceFactoryImpl
    implements InformationProviderFactory, InformationProviderServiceFactory, InformationProviderService
{
    private static final String STATIC_PROVIDER = "com.ibm.wps.pe.pc.std.portal.StaticInformationProviderImpl";

    private ServletConfig servletConfig;

    private final InformationProviderService provider;

    public InformationProviderServiceFactoryImpl(InformationProviderService provider)
    {
        this.provider = provider;
    }

    public void init(ServletConfig config, Map properties) throws Exception
    {
        servletConfig = config;
    }

    public void destroy() throws Exception
    {
    }

    public InformationProviderService getInformationProviderService()
    {
        return this;
    }

    public StaticInformationProvider getStaticProvider()
    {
        ServletContext context = servletConfig.getServletContext();
        StaticInformationProvider sProvider = (StaticInformationProvider) context.getAttribute(STATIC_PROVIDER);
        if (sProvider == null)
        {
            sProvider = provider.getStaticProvider();
            context.setAttribute(STATIC_PROVIDER, sProvider);
        }
        return sProvider;
    }

    public DynamicInformationProvider getDynamicProvider(HttpServletRequest request)
    {
        return provider.getDynamicProvider(request);
    }
}
