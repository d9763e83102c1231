package com.ibm.wps.wsrp.producer.provider.pc.std.impl;

import com.ibm.wps.pe.factory.information.InformationProviderFactory;
import com.ibm.wps.pe.factory.information.InformationProviderServiceFactory;
import com.ibm.wps.wsrp.producer.util.ServletEndpointContextHolder;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.InformationProviderService;
import org.apache.pluto.services.information.StaticInformationProvider;

/**
 * The information provider service of the WSRP producer's standard portlet container, as the
 * legacy one is for the legacy container: it wraps the container's default provider and keeps
 * the static provider in the servlet context; the dynamic provider is the producer's.
 */
public class InformationProviderServiceFactoryImpl
    implements InformationProviderFactory, InformationProviderServiceFactory, InformationProviderService
{
    private static final String STATIC_PROVIDER = "com.ibm.wps.pe.pc.std.portal.StaticInformationProviderImpl";

    private static final String DYNAMIC_PROVIDER = "com.ibm.wps.wsrp.producer.provider.pc.std.impl.DynamicInformationProviderImpl";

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

    /** The producer's provider of the WSRP request, made once for the request and kept in it. */
    public DynamicInformationProvider getDynamicProvider(HttpServletRequest request)
    {
        DynamicInformationProvider dProvider = (DynamicInformationProvider) request.getAttribute(DYNAMIC_PROVIDER);
        if (dProvider == null)
        {
            dProvider = new DynamicInformationProviderImpl(request, (HttpServletResponse) ServletEndpointContextHolder.getInstance()
                .getCurrentMessageContext().getProperty("transport.http.servletResponse"));
            request.setAttribute(DYNAMIC_PROVIDER, dProvider);
        }
        return dProvider;
    }
}
