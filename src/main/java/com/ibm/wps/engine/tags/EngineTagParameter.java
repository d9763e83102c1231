/*
 * Gathers the portal services that many engine tags need, and implements each listed tag's
 * Parameters or Dependencies interface by returning those services. The constructor resolves them
 * once per instance: most come from JNDI lookups on a single InitialContext, and a few come from
 * ServiceManager. After that every getter only returns a stored reference, except two that ask a
 * stored home for its provider on each call. All lookups run in one try block in a fixed order, so
 * the first failing lookup stops the rest. The catch block then nulls a listed subset of fields,
 * and the context is closed in finally.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.devicesupport.DeviceClassHome;
import com.ibm.portal.devicesupport.DeviceClassServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.layout.rendering.PortalLayoutModelRenderServiceHome;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.model.ContentModelProvider;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.resolver.service.PortletPocServiceHome;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.tags.portlet.PortalRenderURLTag;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.web2.portlet.InitTag;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.PortletSharedStateMapperProvider;
import com.ibm.wps.state.services.parameters.PortletSharedStateMapperProviderImpl;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EngineTagParameter
        implements
            IdentificationTag.Parameters,
            IfTag.Parameters,
            NavigationUrlTag.Parameters,
            PortletMaximizeTag.Parameters,
            PortletMinimizeTag.Parameters,
            PortletRestoreTag.Parameters,
            PortletIDTag.Parameters,
            TextTag.Parameters,
            TimeTag.Parameters,
            ComponentRenderTag.Parameters,
            LocaleInfoTag.Parameters,
            StateBaseTag.Parameters,
            com.ibm.wps.engine.tags2.UrlTag.Parameters,
            UrlFindInThemeTag.Dependencies,
            UrlFindInSkinTag.Dependencies,
            SetTag.Dependencies,
            LayoutTemplateIncludeTag.Dependencies,
            PortletWindowTag.Parameters,
            InitTag.Parameters,
            BidiTag.Parameters,
            DateTag.Dependencies,
            ComponentLoopTag.Dependencies, PortalRenderURLTag.Parameters {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Softworks, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
            + "(C) Copyright Acme Softworks 2001, 2014 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with Acme Softworks."; //$NON-NLS-1$
    /**
     * Level that gates both the entering and exiting traces and the logging of constructor
     * failures.
     */
    private static final Level DEFAULT_LEVEL = Level.FINER;
    private static final String LOG_CLASS = EngineTagParameter.class.getCanonicalName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Created during class initialization, so the lookups below run the first time the class is
     * used; the field is public and not final.
     */
    public static EngineTagParameter SINGLETON = new EngineTagParameter();
    private ContentModelHome contentModelHome;
    private EventBrokerService eventBrokerService;
    private Identification identification;
    private PortalLayoutModelRenderServiceHome layoutModelRenderServiceHome;
    private NavigationModelHome navigationModelHome;
    private NavigationSelectionModelHome navigationSelectionModelHome;
    private PortalLocalizedContextHome portalLocalizedContextHome;
    /**
     * Portal-side provider, separate from the portlet-service provider with the same simple name
     * held in portletPortletModelProvider.
     */
    private PortletModelProvider portalPortletModelProvider;
    private PortalSharedStateMapperHome portalSharedStateMapperHome;
    private ContentModelProvider portletContentModelProvider;
    private NavigationSelectionModelProvider portletNavigationSelectionModelProvider;
    private PortletPocServiceHome portletPocServiceHome;
    private com.ibm.portal.portlet.service.model.PortletModelProvider portletPortletModelProvider;
    private PortletSharedStateMapperProvider portletSharedStateMapperProvider;
    private PortletStateManagerService portletStateManagerService;
    /**
     * The only final instance field; it is assigned before the try block, so it is set even when
     * every lookup fails.
     */
    private final ProfileFactory profileFactory;
    private PumaHome pumaHome;
    private com.ibm.portal.um.portletservice.PumaHome pumaHomePortletService;
    private SkinListHome skinListHome;
    private PortalStateManagerServiceHome stateManagerServiceHome;
    private ThemeListHome themeListHome;
    private TimeService timeService;
    private PortalFriendlySelectionServiceHome friendlySelectionServiceHome;
    private DeviceClassHome deviceClassHome;
    private DeviceClassServiceHome deviceClassServiceHome;
    private ContentMetaDataModelHome contentMetaDataModelHome;
    private PortalStateParameterServiceHome portalStateParameterServiceHome;
    private ConfigService configService;

    public EngineTagParameter() {
        // Computed once, so the same decision covers the entry trace and the logging in the catch
        // and finally blocks.
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "EngineTagParameter()", new Object[0]); 
        }

        profileFactory = ProfileFactory.getInstance();

        Context context = null;
        try {
            // If creating the context throws, context stays null, no field below is assigned, and
            // finally skips the close.
            context = new InitialContext();

            // Fields are filled in this order. When a step throws, every field after it keeps its
            // default null, and fields filled before it stay set unless the catch block nulls
            // them.
            this.identification = (Identification) context.lookup("portal:service/Identification");
            this.stateManagerServiceHome = (PortalStateManagerServiceHome) context.lookup("portal:service/state/PortalStateManager");
            this.friendlySelectionServiceHome = (PortalFriendlySelectionServiceHome) context.lookup("portal:service/resolver/FriendlySelectionService");
            // Not a lookup: the lazy singleton is assigned directly.
            this.portalLocalizedContextHome = LazyPortalLocalizedContextHome.SINGLETON;
            this.navigationSelectionModelHome = (NavigationSelectionModelHome) context.lookup("portal:service/model/NavigationSelectionModel");
            this.navigationModelHome = (NavigationModelHome) context.lookup("portal:service/model/NavigationModel");
            this.contentModelHome = (ContentModelHome) context.lookup("portal:service/model/ContentModel");
            this.themeListHome = (ThemeListHome) context.lookup("portal:service/model/ThemeList");
            this.skinListHome = (SkinListHome) context.lookup("portal:service/model/SkinList");
            this.pumaHome = (PumaHome) context.lookup("portal:service/usermanagement/Puma");
            // These three come from ServiceManager rather than JNDI, but any exception they throw
            // still aborts the remaining steps.
            this.timeService = (TimeService) ServiceManager.getService(TimeService.class);
            this.configService = (ConfigService) ServiceManager.getService(ConfigService.class);
            this.eventBrokerService = (EventBrokerService) ServiceManager.getService(EventBrokerService.class);
            this.deviceClassHome = (DeviceClassHome) context.lookup(DeviceClassHome.JNDI_NAME);
            this.deviceClassServiceHome = (DeviceClassServiceHome) context.lookup(DeviceClassServiceHome.JNDI_NAME);
            // Only the provider is kept; the home itself stays local to the constructor.
            final PortletModelHome portletModelHome = (PortletModelHome) context.lookup("portal:service/model/PortletModel");
            this.portalPortletModelProvider = portletModelHome.getPortletModelProvider();       
            this.portalSharedStateMapperHome = (PortalSharedStateMapperHome) context.lookup("portal:service/state/PortalSharedStateMapper");
            
            // Portlet services take two steps: look up a PortletServiceHome under its
            // portletservice name, then ask that home for the service by interface class.
            final PortletServiceHome portletContentModelProviderHome = (PortletServiceHome) context
                    .lookup("portletservice/com.ibm.portal.portlet.service.model.ContentModelProvider");
            this.portletContentModelProvider = (com.ibm.portal.portlet.service.model.ContentModelProvider) portletContentModelProviderHome
                    .getPortletService(com.ibm.portal.portlet.service.model.ContentModelProvider.class);
            final PortletServiceHome portletNavigationSelectionModelProviderHome = (PortletServiceHome) context
                    .lookup("portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider");
            this.portletNavigationSelectionModelProvider = (com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider) portletNavigationSelectionModelProviderHome
                    .getPortletService(com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider.class);
            final PortletServiceHome portletPortletModelProviderHome = (PortletServiceHome) context
                    .lookup("portletservice/com.ibm.portal.portlet.service.model.PortletModelProvider");
            this.portletPortletModelProvider = (com.ibm.portal.portlet.service.model.PortletModelProvider) portletPortletModelProviderHome
                    .getPortletService(com.ibm.portal.portlet.service.model.PortletModelProvider.class);
            // Built directly rather than looked up, yet it is still null after any failure in this
            // block, because the catch block resets it.
            this.portletSharedStateMapperProvider = new PortletSharedStateMapperProviderImpl();
            final PortletServiceHome portletStateManagerServiceHome = (PortletServiceHome) context
                    .lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
            this.portletStateManagerService = (PortletStateManagerService) portletStateManagerServiceHome
                    .getPortletService(PortletStateManagerService.class);
            this.layoutModelRenderServiceHome = (PortalLayoutModelRenderServiceHome) context
                    .lookup("portal:service/model/layout/rendering/LayoutModelRenderService");
            // This local has the same name as the field and shadows it, which is why the next line
            // writes the field through this.
            final PortletServiceHome portletPocServiceHome = (PortletServiceHome) context.lookup(PortletPocServiceHome.JNDI_NAME);
            this.portletPocServiceHome = (PortletPocServiceHome) portletPocServiceHome
                    .getPortletService(PortletPocServiceHome.class);
            final PortletServiceHome pumaHomeService = (PortletServiceHome) context
                    .lookup("portletservice/com.ibm.portal.um.portletservice.PumaHome");
            this.pumaHomePortletService = (com.ibm.portal.um.portletservice.PumaHome) pumaHomeService
                    .getPortletService(com.ibm.portal.um.portletservice.PumaHome.class);
            // These are the last two lookups, so any earlier failure leaves both null.
            this.contentMetaDataModelHome = (ContentMetaDataModelHome) context.lookup("portal:service/model/ContentMetaDataModel");
            this.portalStateParameterServiceHome = (PortalStateParameterServiceHome) context.lookup("portal:service/state/PortalStateParameterService");
            
        } catch (Exception e) {
            if (loggable) { 
                LOGGER.log(DEFAULT_LEVEL, "Exception occured", e); //$NON-NLS-1$
            }
            
            // Only the fields listed here are reset. Others, such as themeListHome, pumaHome,
            // timeService, configService, eventBrokerService and friendlySelectionServiceHome,
            // keep whatever was assigned before the failure, so after a failure some getters
            // return services and others return null.
            this.identification = null;
            this.stateManagerServiceHome = null;
            this.contentModelHome = null;
            this.navigationSelectionModelHome = null;
            this.navigationModelHome = null;
            this.portalPortletModelProvider = null;
            this.portalSharedStateMapperHome = null;

            this.portletContentModelProvider = null;
            this.portletNavigationSelectionModelProvider = null;
            this.portletPortletModelProvider = null;
            this.portletSharedStateMapperProvider = null;
            this.portletStateManagerService = null;
            this.layoutModelRenderServiceHome = null;
            this.deviceClassHome = null;
            this.deviceClassServiceHome = null;
        } finally {
            // A failure to close is logged at FINER and not rethrown, so construction still
            // completes.
            if (context != null) {
                try {
                    context.close();
                } catch (NamingException e) {
                    if (loggable) {
                        LOGGER.log(DEFAULT_LEVEL, "Exception occured", e); //$NON-NLS-1$
                    }
                }
            }
        }
    }

    @Override
    public ContentModelHome getContentModelHome() {
        // Traces entry and exit only when FINER is loggable, and returns the home stored by the
        // constructor; it is null after any constructor failure, because the catch block resets
        // it.
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getContentModelHome()", new Object[0]); 
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getContentModelHome()", contentModelHome); 
        }
        return contentModelHome;
    }

    @Override
    public EventBrokerService getEventBrokerService() {
        // Filled from ServiceManager and not reset by the catch block, so it can be non-null even
        // when a later lookup failed.
        return eventBrokerService;
    }

    @Override
    public Identification getIdentification() {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getIdentification()", new Object[0]); 
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getIdentification()", identification); 
        }
        return identification;
    }

    @Override
    public NavigationModelHome getNavigationModelHome() {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getNavigationModelHome()", new Object[0]); 
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getNavigationModelHome()", navigationModelHome); 
        }
        return navigationModelHome;
    }

    @Override
    public NavigationSelectionModelHome getNavigationSelectionModelHome() {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getNavigationSelectionModelHome()", new Object[0]); 
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getNavigationSelectionModelHome()", 
                    navigationSelectionModelHome);
        }
        return navigationSelectionModelHome;
    }

    @Override
    public com.ibm.portal.model.ContentModelProvider getPortalContentModelProvider() {
        // Asks the stored home for its provider on every call, so it depends on the ContentModel
        // lookup having succeeded; after a failed construction contentModelHome is null.
        return contentModelHome.getContentModelProvider();
    }

    @Override
    public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
        // Filled early and not reset by the catch block, so it survives a failure in any later
        // lookup.
        return friendlySelectionServiceHome;
    }

    @Override
    public PortalLayoutModelRenderServiceHome getPortalLayoutModelRenderServiceHome() {
        // Null after any failure in the constructor, since the catch block resets it.
        return layoutModelRenderServiceHome;
    }

    @Override
    public PortalLocalizedContextHome getPortalLocalizedContextHome() {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getPortalLocalizedContextHome()", new Object[0]); 
        }

        if (loggable) {
            // Unlike the other traced getters, the exit trace records no result value.
            LOGGER.exiting(LOG_CLASS, "getPortalLocalizedContextHome()"); 
        }
        return portalLocalizedContextHome;
    }

    @Override
    public com.ibm.portal.model.NavigationSelectionModelProvider getPortalNavigationSelectionModelProvider() {
        // Like getPortalContentModelProvider, it asks the stored home on every call and depends on
        // the NavigationSelectionModel lookup having succeeded.
        return navigationSelectionModelHome.getNavigationSelectionModelProvider();
    }

    @Override
    public PortletModelProvider getPortalPortletModelProvider() {
        // Provider taken from the PortletModel home during construction; null after any failure,
        // because the catch block resets it.
        return portalPortletModelProvider;
    }

    @Override
    public PortalSharedStateMapperHome getPortalSharedStateMapperHome() {
        // Null after any failure, since the catch block resets it.
        return portalSharedStateMapperHome;
    }

    @Override
    public PortalStateManagerServiceHome getPortalStateManagerServiceHome() {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getPortalStateManagerServiceHome()", new Object[0]); 
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getPortalStateManagerServiceHome()", 
                    stateManagerServiceHome);
        }
        return stateManagerServiceHome;
    }

    @Override
    public com.ibm.portal.portlet.service.model.ContentModelProvider getPortletContentModelProvider() {
        // Second step of a two-step portlet service lookup; null after any failure, because the
        // catch block resets it.
        return portletContentModelProvider;
    }

    @Override
    public com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider getPortletNavigationSelectionModelProvider() {
        return portletNavigationSelectionModelProvider;
    }

    @Override
    public PortletPocServiceHome getPortletPocServiceHome() {
        // Comes from a portlet service home looked up under PortletPocServiceHome.JNDI_NAME; the
        // catch block does not reset it.
        return portletPocServiceHome;
    }

    @Override
    public com.ibm.portal.portlet.service.model.PortletModelProvider getPortletPortletModelProvider() {
        return portletPortletModelProvider;
    }

    @Override
    public PortletSharedStateMapperProvider getPortletSharedStateMapperProvider() {
        // Created in the constructor rather than looked up; null after any failure, because the
        // catch block resets it.
        return portletSharedStateMapperProvider;
    }

    @Override
    public PortletStateManagerService getPortletStateManagerService() {
        // Second step of a two-step portlet service lookup; null after any failure, because the
        // catch block resets it.
        return portletStateManagerService;
    }

    @Override
    public ProfileFactory getProfileFactory() {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "getProfileFactory()", new Object[0]); 
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "getProfileFactory()", profileFactory); 
        }
        // Assigned before the try block, so lookup failures do not affect it.
        return profileFactory;
    }

    @Override
    public PumaHome getPumaHome() {
        // Filled by a JNDI lookup under the portal:service name and not reset by the catch block,
        // so it keeps its value when a later lookup failed.
        return pumaHome;
    }

    @Override
    public com.ibm.portal.um.portletservice.PumaHome getPumaHomePortletService() {
        // Filled through a portletservice home, separate from the PumaHome that getPumaHome
        // returns; the catch block does not reset it.
        return pumaHomePortletService;
    }

    @Override
    public SkinListHome getSkinListHome() {
        // Not reset by the catch block; it is null only when the failure came before its lookup.
        return skinListHome;
    }

    @Override
    public ThemeListHome getThemeListHome() {
        return themeListHome;
    }

    @Override
    public TimeService getTimeService() {
        // Filled from ServiceManager, not JNDI, and kept when a later lookup fails.
        return timeService;
    }

    @Override
    public DeviceClassHome getDeviceClassHome() {
        // Looked up under the interface's JNDI_NAME constant; null after any failure, because the
        // catch block resets it.
        return this.deviceClassHome;
    }

    @Override
    public DeviceClassServiceHome getDeviceClassServiceHome() {
        return this.deviceClassServiceHome;
    }

    public ContentMetaDataModelHome getContentMetaDataModelHome() {
        return this.contentMetaDataModelHome;
    }

    public PortalStateParameterServiceHome getPortalStateParameterServiceHome() {
        return portalStateParameterServiceHome;
    }
    
    /**
     * Filled from ServiceManager and not reset by the catch block.
     */
    @Override
    public ConfigService getConfigService(){
        return configService;
    }
}
