package com.ibm.wps.state;

import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.url.StateCloneProvider;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.FragmentSelectionService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.ccpp.ProfileFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Holds the services, mappers and factories used by the state management
 * mechanism.
 * 
 * This class implements DebugParser so that its getters can be dumped for
 * debugging.
 */
public class StateManagerContext implements DebugParser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Software";

    /** Logger for this class and all subclasses. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateManagerContext.class);

    /** Key manager factory. */
    protected KeyManagerFactory keyManagerFactory;

    /**
     * Creates readers and writers from supported codecs.
     */
    protected CodecController codecController;

    /**
     * DirectionMapper maps Directions to strings and back to Directions.
     */
    protected DirectionMapper directionMapper;

    /**
     * IdMapper creates and caches IDs for Objects.
     */
    protected ObjectIDMapper idMapper;

    /**
     * An instantiator knows how to handle the configured restrictions for class
     * creation.
     */
    protected Instantiator instantiator;

    /**
     * PortletModeMapper maps Portlet modes to strings and back to
     * PortletModes.
     */
    protected PortletModeMapper modeMapper;

    /**
     * NameMapperFactory maps the names of portal-defined windows to unique IDs.
     */
    protected NameMapperFactory nameMapperFactory;

    /** Hysteresis pool factory for the core. */
    protected ObjectPoolFactory poolFactoryHysteresis;

    /**
     * Non-Hysteresis pool factory for the core.
     */
    protected ObjectPoolFactory poolFactoryNoHysteresis;

    /**
     * Factory for CC/PP profiles.
     */
    protected ProfileFactory profileFactory;

    /** ResourceURLService emits ResourceURLs. */
    protected ResourceURLService resourceURLService;

    /**
     * State mapper maps WindowStates to strings and back to WindowStates.
     */
    protected WindowStateMapper stateMapper;

    /** Map for the portlet names. */
    protected UniqueNameMapper uniqueNameMapper;

    /**
     * URL encoder factory creates URL encoder and decoder objects.
     */
    protected UrlEncoderFactory urlEncoderFactory;

    /** Virtual portal identification service. */
    protected VirtualPortalIdentificationService vpMapper;

    /** Virtual portal mapping service. */
    protected VirtualPortalMappingService vpMappingService;
    
    /**
     * The ConfigService provides configuration information.
     */    
    protected ConfigService configService;
    
    /**
     * The LoaderService provides information about classes and packages.
     */    
    protected LoaderService loaderService;

    /** 
     * Model provider for the namespace to URL mapping.
     */
    protected MappingURLTreeModel urlModel;

    /**
     * Caching State Service 
     */    
    protected CachedStateService cachedStateService;
    
    /**
     * Identification service for the portal.
     */
    protected Identification identificationService; 

    /**
     * The default URL Context.
     */
    protected URLContext defaultURLContext;

    /**
     * The StateCloneProvider provides copies of the state.
     */
    protected StateCloneProvider stateCloneProvider;

    /**
     * The ResourceURLCloneProvider.
     */
    protected ResourceURLCloneProvider resourceURLCloneProvider;
    
    /**
     * NavigationModelProvider for navigational state visibility.
     */
    protected NavigationModelProvider navModelProvider;
    /**
     * PortletModelProvider for portlet, layout and page state visibility.
     */
    protected PortletModelProvider portletModelProvider;
    /**
     * ContentModelProvider for content page state visibility.
     */
    protected ContentModelProvider contentModelProvider;
    
    
    /**
     * The ThemeListProvider for this Portal.
     */
    protected ThemeListProvider themeListProvider;
    
    /**
     * A portal version of the friendly selection service home 
     */
    protected PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome;
    
    /**
     * The selection service.
     */
    protected FragmentSelectionService fragmentSelectionService;

    /**
     * The LocalizedContextHome for this Portal.
     */
    protected PortalLocalizedContextHome localizedContextHome;

    /**
     * An instantiation of the SharedStateMapperHome
     */
    protected PortalSharedStateMapperHome sharedStateMapperHome;
    
    /**
     * An instantiation of the ActionIdHandlerFactory
     */
    protected ActionIdHandlerFactory actionIdHandlerFactory;
    
    /**
     * An instantiation of the path selector factory
     */
    protected FragmentPathSelectorServiceProvider pathSelectorServiceProvider;

	public CodecController getCodecController() {
		return codecController;
	}

	public DirectionMapper getDirectionMapper() {
		return directionMapper;
	}

	/**
	 * Each call builds a new reader over this context. The reader lists the public getters of
	 * whatever object is handed to dump, which need not be this context.
	 */
	public XMLReader getDumpReader(final Map parameters) {
		return new DebugParserBase(this, parameters) {
			public void dump(final Object object)
					throws SAXException, IOException {
				// Inside the anonymous class, this is the reader itself, so dumpGetters is the
				// helper inherited from DebugParserBase, not a method of the context.
				this.dumpGetters(object);
			}
		};
	}

	public ObjectIDMapper getIdMapper() {
		return idMapper;
	}

	public Instantiator getInstantiator() {
		return instantiator;
	}

	public PortletModeMapper getModeMapper() {
		return modeMapper;
	}

	public NameMapperFactory getNameMapperFactory() {
		return nameMapperFactory;
	}

	public ObjectPoolFactory getPoolFactoryHysteresis() {
		return poolFactoryHysteresis;
	}

	public ObjectPoolFactory getPoolFactoryNoHysteresis() {
		return poolFactoryNoHysteresis;
	}
	
	public ProfileFactory getProfileFactory() {
		return profileFactory;
	}

	public ResourceURLService getResourceURLService() {
		return resourceURLService;
	}
	
	public WindowStateMapper getStateMapper() {
		return stateMapper;
	}
	
	public UniqueNameMapper getUniqueNameMapper() {
		return uniqueNameMapper;
	}
	
	public UrlEncoderFactory getUrlEncoderFactory() {
		return urlEncoderFactory;
	}

	/**
	 * getter for StateCloneProvider.
	 */
	public StateCloneProvider getStateCloneProvider() {
		return this.stateCloneProvider;
	}

	/**
	 * getter for ResourceURLCloneProvider.
	 */
	public ResourceURLCloneProvider getResourceURLCloneProvider() {
		return this.resourceURLCloneProvider;
	}

	/**
	 * Return the virtual portal identification service.
	 */
	public VirtualPortalIdentificationService getVpMapper() {
		return vpMapper;
	}

    /**
     * Return the virtual portal mapping service.
     */
    public VirtualPortalMappingService getVirtualPortalMappingService() {
        return vpMappingService;
    }
    
	/**
	 * Sets the virtual portal identification service.
	 */
	public void setVpMapper(final VirtualPortalIdentificationService service) {
		this.vpMapper = service;
	}

    public void setVirtualPortalMappingService(final VirtualPortalMappingService vpMappingService) {
        this.vpMappingService = vpMappingService;
    }    
    
	/**
	 * Setters store the reference as given, null included. A null is only reported later, as a log
	 * entry from validate.
	 */
	public void setCodecController(final CodecController value) {
		this.codecController = value;
	}

	public void setDirectionMapper(final DirectionMapper value) {
		this.directionMapper = value;
	}

	public void setIdMapper(final ObjectIDMapper value) {
		this.idMapper = value;
	}
	
	public void setInstantiator(final Instantiator value) {
		this.instantiator = value;
	}
	public void setModeMapper(final PortletModeMapper value) {
		this.modeMapper = value;
	}
	public void setNameMapperFactory(final NameMapperFactory value) {
		this.nameMapperFactory = value;
	}
	public void setPoolFactoryHysteresis(final ObjectPoolFactory value) {
		this.poolFactoryHysteresis = value;
	}
	public void setPoolFactoryNoHysteresis(final ObjectPoolFactory value) {
		this.poolFactoryNoHysteresis = value;
	}

	public void setProfileFactory(final ProfileFactory value) {
		this.profileFactory = value;
	}

	
	public void setResourceURLService(final ResourceURLService value) {
		this.resourceURLService = value;
	}
	public void setStateMapper(final WindowStateMapper value) {
		this.stateMapper = value;
	}
	public void setUniqueNameMapper(final UniqueNameMapper value) {
		this.uniqueNameMapper = value;
	}
	public void setUrlEncoderFactory(final UrlEncoderFactory value) {
		this.urlEncoderFactory = value;
	}

	/**
	 * sets the StateCloneProvider.
	 */
	public void setStateCloneProvider(final StateCloneProvider value) {
		this.stateCloneProvider = value;
	}

	/**
	 * sets the ResourceURLCloneProvider.
	 */
	public void setResourceURLCloneProvider(final ResourceURLCloneProvider value) {
		this.resourceURLCloneProvider = value;
	}

	/**
	 * the toString we use.
	 */
	public String toString() {
		// The runtime class name is passed, so a StateManagerRuntimeContext prints under its own
		// name, not this one.
		return Helper.toString(this.getClass().getName(), this);
	}
	
    /** Validates the configuration. 
     * @throws StateManagerException if validation of this object failed. 
     */
    public void validate ()
      throws StateManagerException
    {
        // The empty argument array matches the zero-parameter getters selected below, so invoke
        // never fails on argument count.
        final Object[] dummyArgument = new Object[0];
        final Class cClass = this.getClass();
        // getMethods returns every public method of the runtime class, including inherited ones
        // and those of Object. A subclass's getters are therefore checked as well, and getClass
        // also passes the filter but never returns null. The order of the array is unspecified, so
        // log entries can appear in any order.
        Method[] mMethods = cClass.getMethods();
        int len = mMethods.length;
        for (int i = 0; i < len; i++) {
            final Method method = mMethods[i];
            // getDumpReader takes a parameter and is skipped. A getter added later with no
            // parameters will be invoked here, so it should be a plain read without side effects.
            final String methodName = method.getName();
            // Only getters without parameters are checked
            if (methodName.startsWith("get") && method.getParameterTypes().length == 0) {
                
                Object r;
                try {
                    // Every getter shown here only returns a field. The call therefore reports the
                    // reference as currently set, including values stored through overriding
                    // setters in a subclass.
                    r = method.invoke(this,dummyArgument);
                } catch (final Exception e1) {
                    // Any failure aborts validation at that getter, and the getters after it are
                    // not checked. This covers an access problem or an exception thrown inside the
                    // getter, which reflection wraps in an InvocationTargetException.
                    throw new NlsStateManagerException(e1);
                }
                // A null result is only logged and is never an error. validate returns normally
                // with unset services, so callers cannot rely on it to guarantee non-null values.
                if (r==null) {
                    LOGGER.text(
                            110,
                            "validate",
                            "The method {0} returned null as initialization data.",
                            new Object[] { method });
                }
            }
        }
    }

    /**
     * Getter for the keyManagerFactory
     * @return the keyManagerFactory
     */
    public KeyManagerFactory getKeyManagerFactory() {
        return this.keyManagerFactory;
    }

	/**
     * Setter for the keyManagerFactory.
     * @param keyManagerFactory
     *            the keyManagerFactory to set
     */
    public void setKeyManagerFactory(final KeyManagerFactory keyManagerFactory) {
        this.keyManagerFactory = keyManagerFactory;
    }
    
    /**
     * Getter for the ConfigService
     * @return the configService
     */
    public ConfigService getConfigService() {
		return configService;
	}
    
    /**
     * Setter for the ConfigService
     * @param value the configService to set
     */
	public void setConfigService(ConfigService value) {
		this.configService = value;
	}
	
	/**
	 * Returns the Loader Service used by this state manager context.
	 */
	public LoaderService getLoaderService() {
		return loaderService;
	}
	
	/**
	 * Sets the Loader Service used by this state manager context.
	 */
	public void setLoaderService(LoaderService loaderService) {
		this.loaderService = loaderService;
	}
	
	/**
	 * Returns the Model Provider for the mapping URL tree.
	 */
	public MappingURLTreeModel getMappingURLTreeModel() {
		return urlModel;
	}
	
	/**
	 * Sets the Model Provider for the mapping URL tree.
	 */
	public void setMappingURLTreeModel(MappingURLTreeModel urlModel) {
		this.urlModel = urlModel;
	}

    /**
     * Returns the cached state service 
     * @return CachedStateService
     */
    public CachedStateService getCachedStateService() {
        return this.cachedStateService;
    }

    /**
     * Sets the cached state service 
     * @param value CachedStateService
     */
    public void setCachedStateService(CachedStateService value) {
        this.cachedStateService = value;
    }

    /**
     * getter for the Identification service
     * @return the identificationService
     */
    public Identification getIdentificationService() {
        return this.identificationService;
    }

    /**
     * setter for the Identification service
     * @param identificationService the identificationService to set
     */
    public void setIdentificationService(Identification identificationService) {
        this.identificationService = identificationService;
    }

    /**
     * Getter for the defaultURLContext
     * @return the defaultURLContext
     */
    public URLContext getDefaultURLContext() {
        return this.defaultURLContext;
    }

    /**
     * Setter for the defaultURLContext.
     */
    public void setDefaultURLContext(URLContext value) {
        this.defaultURLContext = value;
    }

    /**
     * @return Returns the navigation model provider.
     */
    public NavigationModelProvider getNavModelProvider() {
        return navModelProvider;
    }

    /**
     * @return Returns the portlet model provider.
     */
    public PortletModelProvider getPortletModelProvider() {
        return portletModelProvider;
    }

    /**
     * @return Returns the content model provider.
     */
    public ContentModelProvider getContentModelProvider() {
        return contentModelProvider;
    }

    /**
     * @param navModelProvider The navigation model provider to set.
     */
    public void setNavModelProvider(NavigationModelProvider navModelProvider) {
        this.navModelProvider = navModelProvider;
    }

    /**
     * @param pageModelProvider The content model provider to set.
     */
    public void setContentModelProvider(ContentModelProvider pageModelProvider) {
        this.contentModelProvider = pageModelProvider;
    }

    /**
     * @param portletModelProvider The portlet model provider to set.
     */
    public void setPortletModelProvider(PortletModelProvider portletModelProvider) {
        this.portletModelProvider = portletModelProvider;
    }

    /**
     * @return Returns portalFriendlySelectionServiceHome.
     */
    public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
        return portalFriendlySelectionServiceHome;
    }

    /**
     * @param portalFriendlySelectionServiceHome The portalFriendlySelectionServiceHome to set.
     */
    public void setPortalFriendlySelectionServiceHome(PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome) {
        this.portalFriendlySelectionServiceHome = portalFriendlySelectionServiceHome;
    }
    
    /**
     * getter for fragmentSelectionService
     * @return the fragmentSelectionService
     */
    public FragmentSelectionService getFragmentSelectionService() {
        return this.fragmentSelectionService;
    }

    /**
     * setter for fragmentSelectionService
     * @param fragmentSelectionService the fragmentSelectionService to set
     */
    public void setFragmentSelectionService(FragmentSelectionService fragmentSelectionService) {
        this.fragmentSelectionService = fragmentSelectionService;
    }

    /**
     * @return Returns the locale home for this Portal.
     */
    public PortalLocalizedContextHome getLocalizedContextHome() {
        // StateManagerRuntimeContext overrides this getter and its setter with a field of its own.
        // For those instances the field declared here stays null, so read it through the getter,
        // never directly.
        return localizedContextHome;
    }
    
    /**
     * @param localizedContextHome The localizedContextHome to set.
     */
    public void setLocalizedContextHome(PortalLocalizedContextHome localizedContextHome) {
        this.localizedContextHome = localizedContextHome;
    }
    
    /**
     * Getter for sharedStateMapperHome
     */
    public PortalSharedStateMapperHome getSharedStateMapperHome() {
        return sharedStateMapperHome;       
    }
    
    /**
     * Setter for sharedStateMapperHome
     */
    public void setSharedStateMapperHome(PortalSharedStateMapperHome sharedStateMapperHome) {
        this.sharedStateMapperHome = sharedStateMapperHome; 
    }

    /**
     * getter for actionIdHandlerFactory
     * @return the actionIdHandlerFactory
     */
    public ActionIdHandlerFactory getActionIdHandlerFactory() {
        return this.actionIdHandlerFactory;
    }

    /**
     * setter for actionIdHandlerFactory
     * @param actionIdHandlerFactory the actionIdHandlerFactory to set
     */
    public void setActionIdHandlerFactory(ActionIdHandlerFactory actionIdHandlerFactory) {
        this.actionIdHandlerFactory = actionIdHandlerFactory;
    }

    /**
     * getter for pathSelectorServiceProvider
     * @return the pathSelectorServiceProvider
     */
    public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() {
        return this.pathSelectorServiceProvider;
    }

    /**
     * setter for pathSelectorServiceProvider
     * @param pathSelectorServiceProvider the pathSelectorServiceProvider to set
     */
    public void setPathSelectorServiceProvider(FragmentPathSelectorServiceProvider pathSelectorServiceProvider) {
        this.pathSelectorServiceProvider = pathSelectorServiceProvider;
    }

	/**
	 * @return the themeListProvider
	 */
	public ThemeListProvider getThemeListProvider() {
		return this.themeListProvider;
	}

	/**
	 * @param themeListProvider the themeListProvider to set
	 */
	public void setThemeListProvider(ThemeListProvider themeListProvider) {
		this.themeListProvider = themeListProvider;
	}
}
