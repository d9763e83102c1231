package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.pe.factory.information.InformationProviderFactory;
import com.ibm.wps.pe.factory.information.InformationProviderServiceFactory;
import com.ibm.wps.pe.pc.portal.StaticInformationProviderImpl;
import com.ibm.wps.state.information.Constants;

import java.util.Collections;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.InformationProviderService;
import org.apache.pluto.services.information.StaticInformationProvider;

/**
 * The standard container's information provider service: one static provider for all, and per
 * request the dynamic provider over the state layer's provider that the engine keeps in the
 * request.
 */
public class InformationProviderServiceFactoryImpl
    implements InformationProviderFactory, InformationProviderServiceFactory, InformationProviderService
{
    private final StaticInformationProvider staticProvider = new StaticInformationProviderImpl(Collections.EMPTY_MAP);

    public void init(ServletConfig config, Map properties) throws Exception
    {
        // nothing to do
    }

    public void destroy() throws Exception
    {
        // nothing to do
    }

    public InformationProviderService getInformationProviderService()
    {
        return this;
    }

    public StaticInformationProvider getStaticProvider()
    {
        return staticProvider;
    }

    /**
     * The request's provider is made once for the state layer's provider the request holds and
     * kept in it: the render phase replaces the action phase's (disposed by then) with its own.
     */
    public DynamicInformationProvider getDynamicProvider(HttpServletRequest request)
    {
        Object current = request.getAttribute(Constants.PLUTO_INFORMATION_PROVIDER);
        DynamicInformationProviderImpl provider = (DynamicInformationProviderImpl) request.getAttribute(Constants.DYNAMIC_PROVIDER);
        if (provider == null || provider.provider != current)
        {
            provider = new DynamicInformationProviderImpl((com.ibm.wps.pe.pc.std.information.DynamicInformationProvider) current);
            request.setAttribute(Constants.DYNAMIC_PROVIDER, provider);
        }
        return provider;
    }
}
