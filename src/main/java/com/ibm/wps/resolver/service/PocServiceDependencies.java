/*
 * Shared dependency provider that implements the Context interfaces of the COR, legacy portlet,
 * portal and portlet POC service homes, so one object can be passed to each of them. The
 * constructor looks up four services in the given naming context once and keeps them in final
 * fields. The other getters ask the ServiceManager or the portlet service registry on each call,
 * or return a shared singleton or the platform default.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.DataConverterImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;

import java.util.Locale;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;

/**
 * Classes derived from this class shall provide all dependencies for the
 * COR, legacy portlet, portal and portlet POC service homes.
 */
public abstract class PocServiceDependencies extends PocServiceOnRequestImpl.DefaultContext
    implements CorPocServiceHomeImpl.Context, LegacyPortletPocServiceHomeImpl.Context, PortalPocServiceHomeImpl.Context, PortletPocServiceHomeImpl.Context
{
    private static final String
    COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44," +
        " (C) Copyright Exemplar Software 2001, 2009 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Exemplar Software.";

    private final Identification identification;
    private final PortalStateManagerServiceHome portalHome;
    private final PortletStateManagerService portletHome;
    private final ActionProtectionServiceHome actionProtectionHome;


    /**
     * Constructor.
     *
     * @param context
     *            non-<code>null</code> naming context to look up the services in.
     * @throws NamingException
     *             if something went wrong with the naming context.
     * @throws PortletServiceUnavailableException
     *             if the portlet state manager service is unavailable.
     */
    public PocServiceDependencies(Context context) throws NamingException,  PortletServiceUnavailableException
    {
        // Each lookup throws a NamingException if the name is not bound, and the casts throw
        // ClassCastException if the bound object has another type; either way no instance is
        // created.
        assert (context != null);
        Context ctx = context;
        this.identification = (Identification)ctx.lookup("portal:service/Identification");
        this.portalHome = (PortalStateManagerServiceHome)ctx.lookup("portal:service/state/PortalStateManager");
        // The portlet state manager is looked up in two steps: the naming context yields a portlet
        // service home, and that home yields the service for the given interface.
        PortletServiceHome home = (PortletServiceHome)ctx.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
        this.portletHome = (PortletStateManagerService)home.getPortletService(PortletStateManagerService.class);
        this.actionProtectionHome = (ActionProtectionServiceHome)ctx.lookup("portal:service/engine/ActionProtectionService");
    }


    public ConfigService getConfigService()
    {
        // Fetched from the ServiceManager on each call, not cached.
        return (ConfigService)ServiceManager.getService(ConfigService.class);
    }



    public DataConverter getDataConverter()
    {
        // Every caller gets the same shared converter instance.
        return DataConverterImpl.SINGLETON;
    }

    public Locale getDefaultLocale() {
        return Localizer.getDefault();
    }

    public Identification getIdentification()
    {
        return this.identification;
    }



    /**
     * @deprecated
     */
    public com.ibm.wps.portletservice.state.PortletStateManagerService getLegacyPortletStateManagerService()
        throws PortletServiceNotFoundException, org.apache.jetspeed.portlet.service.PortletServiceUnavailableException
    {
       // Unlike the services looked up in the constructor, the legacy state manager is taken from
       // the registry on each call, so lookup failures surface at call time as the declared
       // exceptions.
       return (com.ibm.wps.portletservice.state.PortletStateManagerService)this.getPortletServiceRegistryService().getPortletService(com.ibm.wps.portletservice.state.PortletStateManagerService.class);
    }



    public PortalStateManagerServiceHome getPortalStateManagerServiceHome()
    {
        return this.portalHome;
    }

    /**
     * @return the singleton {@link PortletServiceRegistryService} service
     */
    public PortletServiceRegistryService getPortletServiceRegistryService()
    {
        return (PortletServiceRegistryService)ServiceManager.getService(PortletServiceRegistryService.class, true);
    }

    public PortletStateManagerService getPortletStateManagerService()
    {
        return this.portletHome;
    }

	/**
	 * Returns the home looked up once in the constructor.
	 */
	public ActionProtectionServiceHome getActionProtectionServiceHome() {
		return this.actionProtectionHome;
	}
}
