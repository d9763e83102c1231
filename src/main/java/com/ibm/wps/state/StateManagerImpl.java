package com.ibm.wps.state;

import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.Storage;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactoryImpl;
import com.ibm.wps.state.accessors.action.manager.ActionResultManager;
import com.ibm.wps.state.accessors.action.manager.DefaultActionResultManager;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.StateCloneProvider;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.accessors.utils.DirectionMapperImpl;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.DocumentUtils;
import com.ibm.wps.state.dom.DocumentUtilsImpl;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.dom.selectors.parsers.SelectorParser;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.DefaultCodecMapper;
import com.ibm.wps.state.inputmediators.DefaultInputMediator;
import com.ibm.wps.state.inputmediators.WPInputMediator;
import com.ibm.wps.state.inputmediators.exceptions.CodecAlreadyKnownException;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.keymanager.KeyManagerFactoryImpl;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.nls.exceptions.NlsCannotCreateDocumentException;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactoryImpl;
import com.ibm.wps.state.outputmediators.RuntimeContextImpl;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.postprocessors.DefaultPostProcessor;
import com.ibm.wps.state.preprocessors.DefaultPreProcessor;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.StateManagerProvider;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.FragmentSelectionServiceImpl;
import com.ibm.wps.state.storage.DefaultStorage;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.state.xml.TemplatesProviderImpl;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

/**
 * This class implements the StateManager interface. It is used as a
 * repository for services needed by State Handling in the course of
 * handling a request.
 */
public class StateManagerImpl implements StateManager, Cloneable, Initializable, AccessorRegistry.Context, WPInputMediator.Context,
                                                                                DefaultActionResultManager.Context, ActionIdHandlerFactoryImpl.Context, LocatorProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All " + "Rights reserved. US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateManagerImpl.class);

    /** Services */
    protected final CodecController codecMapper;
    /**
     * Not final because the first constructor assigns it inside a try block; it stays null if the
     * codec mapper lookup fails.
     */
    protected Factory xmlFactory = null;
    /**
     * Like xmlFactory, it is null after a failed lookup, and the context constructor never assigns
     * it.
     */
    protected Factory deltaFactory = null;
    protected final ConfigService configService;
    protected final CachedStateService cachedStateService;
    protected final LoaderService loaderService;
    protected final ServerContextFactory serverContextFactory;
    protected final ProfileFactory profileFactory;
    protected final DocumentUtils utils;
    /**
     * Every pool this class builds itself, and getPoolFactory, use the no-hysteresis factory; the
     * first constructor points both fields at the same object.
     */
    protected final ObjectPoolFactory poolFactoryNoHysteresis;
    protected final ObjectPoolFactory poolFactoryHysteresis;
    protected final NameMapperFactory nameMapperFactory;
    protected final Identification identificationService;
    protected final VirtualPortalIdentificationService vpMapper;
    protected final VirtualPortalMappingService vpMappingService;
    protected final Instantiator instantiator;
    protected final UrlEncoderFactory urlEncoderFactory;
    protected final ResourceURLService resourceUrlService;

    /** External Factories and Providers */
    protected final DocumentModelFactory factory;
    protected final KeyManagerFactory keyManagerFactory;
    protected ContentModelProvider contentModelProvider;
    protected ThemeListProvider themeListProvider;
    protected FragmentPathSelectorServiceProvider pathSelectorServiceProvider;
    protected PortletModelProvider portletModelProvider;
    protected NavigationModelProvider navModelProvider;
    protected MappingURLTreeModel mappingURLTreeModel;
    /**
     * Holds StateHolderControllerImpl instances for newState. Its instantiator reads
     * stateHolderCtrlPool and selectorFactory when it creates an object, so both constructors
     * assign selectorFactory before building the pool.
     */
    protected final ObjectPool stateHolderCtrlPool;
    protected PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome;
    protected PortalLocalizedContextHome localizedContextHome;
    protected PortalSharedStateMapperHome sharedStateMapperHome;

    /** Service providers */
    protected FragmentSelectionService fragmentSelectionService;
    protected final PathCreatorFactory creatorFactory;
    protected final PathSelectorFactory selectorFactory;

    /** Default phase processors */
    protected final InputMediator defaultInputMediator;
    protected final PostProcessor defaultPostProcessor;
    protected final PreProcessor defaultPreProcessor;
    protected final Storage defaultStorage;

    /** Registries, mappers and miscellaneous of all flavors */
    protected final AccessorRegistry accessorRegistry;
    protected final DirectionMapper directionMapper;
    protected final ObjectIDMapper idMapper;
    protected final PortletModeMapper modeMapper;
    protected final UniqueNameMapper uniqueNameMapper;
    protected final WindowStateMapper stateMapper;
    protected final URLContext defaultURLContext;
    protected final OutputMediatorFactory outputMediatorFactory;
    protected ActionIdHandlerFactory actionIdHandlerFactory;
    protected ActionResultManager actionResultManager;

    /** Utility class to retrieve resource URL clone */
    protected final ResourceURLCloneProvider resourceURLCloneProvider;

    /** Utility class to retrieve state clones */
    protected final StateCloneProvider stateCloneProvider;

    /**
     * Builds the default collaborators itself and wires in the mappers, services and providers it
     * is given. The order of assignments matters. This instance is handed as a Context to
     * AccessorRegistry, WPInputMediator, ActionIdHandlerFactoryImpl and DefaultActionResultManager
     * while it is still under construction. Any field assigned after such a call is still null if
     * those constructors read it back. For example, configService, vpMapper and vpMappingService
     * are assigned only after the accessor registry is created. mappingURLTreeModel and
     * pathSelectorServiceProvider are not assigned here; the latter can be set later through its
     * setter.
     */
    public StateManagerImpl(final ResourceURLService resourceUrlService,
                            final UrlEncoderFactory urlEncoderFactory,
                            final ObjectPoolFactory poolFactoryHysteresis,
                            final ObjectIDMapper idMapper,
                            final UniqueNameMapper uniqueNameMapper,
                            final PortletModeMapper modeMapper,
                            final WindowStateMapper stateMapper,
                            final DocumentUtils utils, final DocumentModelFactory factory, final ChainConfiguratorFactory chainConfiguratorFactory,
                            final ServerContextFactory serverContextFactory,
                            final VirtualPortalIdentificationService vpMapper,
                            final VirtualPortalMappingService vpMappingService,
                            final ConfigService configService,
                            final LoaderService loaderService,
                            final CachedStateService cachedStateService,
                            final ProfileFactory profileFactory, final NameMapperFactory nameMapperFactory,
                            final Identification identificationService,
                            final StateCloneProvider stateCloneProvider, final ResourceURLCloneProvider resourceURLCloneProvider,
                            final NavigationModelProvider navModelProvider,
                            final ContentModelProvider contentModelProvider,
                            final PortletModelProvider portletModelProvider,
                            final PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome,
                            PortalLocalizedContextHome localizedContextHome,
                            final DefaultPreProcessor defaultPreProcessor, final PortalSharedStateMapperHome sharedStateMapperHome, final ThemeListProvider themeListProvider) throws StateManagerException, IOException, SAXException {

        this.identificationService = identificationService;
        this.serverContextFactory = serverContextFactory;
        this.cachedStateService = cachedStateService;
        this.loaderService = loaderService;

        this.factory = factory;
        this.poolFactoryHysteresis = poolFactoryHysteresis;
        // the same pool factory serves both pool flavors
        this.poolFactoryNoHysteresis = poolFactoryHysteresis;

        this.resourceUrlService = resourceUrlService;
        this.urlEncoderFactory = urlEncoderFactory;
        this.profileFactory = profileFactory;
        this.nameMapperFactory = nameMapperFactory;
        // The instantiator is bound to the class loader that loaded this class. The same instance
        // is shared with the post processor and the key manager factory.
        this.instantiator = new ClassLoaderInstantiator(getClass().getClassLoader());
        // Default for getDefaultURLContext. The context constructor takes this value from the
        // context instead.
        this.defaultURLContext = URLContextConstants.DISALLOW_RELATIVE_URLS;

        this.stateCloneProvider = stateCloneProvider;
        this.resourceURLCloneProvider = resourceURLCloneProvider;

        // Providers
        this.navModelProvider = navModelProvider;
        this.contentModelProvider = contentModelProvider;
        this.portletModelProvider = portletModelProvider;
        this.portalFriendlySelectionServiceHome = portalFriendlySelectionServiceHome;
        this.localizedContextHome = localizedContextHome;
        this.sharedStateMapperHome = sharedStateMapperHome;
        this.themeListProvider = themeListProvider;

        // Mappers
        this.uniqueNameMapper = uniqueNameMapper;
        this.idMapper = idMapper;
        this.modeMapper = modeMapper;
        this.stateMapper = stateMapper;

        // Support Mappers
        this.directionMapper = new DirectionMapperImpl();

        // Processors
        this.defaultPostProcessor = new DefaultPostProcessor(instantiator, chainConfiguratorFactory);

        // The pre processor is created by the caller and passed in
        this.defaultPreProcessor = defaultPreProcessor;

        // Storages
        this.defaultStorage = new DefaultStorage();

        // Services
        this.fragmentSelectionService = new FragmentSelectionServiceImpl(this.idMapper);

        // Reads the constructor's configService parameter because the field of that name is only
        // assigned further down.
        final String prefix = OutputMediatorFactoryImpl.getPrefix(configService.getParameters());

        // Codec setup failures are not expected for the default mapper and are
        // rethrown as RuntimeException.
        DefaultCodecMapper mapper = null;
        try {
            // The codec mapper shares the pool factory and the ID mapper passed in; its tokenizer
            // splits on "/".
            mapper = new DefaultCodecMapper(this.nameMapperFactory, new StringTokenizer("/"), poolFactoryNoHysteresis, idMapper);
            mapper.addUTPCodec(prefix);
        } catch (final CodecAlreadyKnownException e) {
            throw new RuntimeException(e);
        } catch (final InvalidStringRepresentationException e) {
            throw new RuntimeException(e);
        }
        // Assigned outside the try so the final field is set exactly once. Reaching this line
        // means the mapper was built and the codec was added.
        this.codecMapper = mapper;

        // Registries
        this.accessorRegistry = new AccessorRegistry(this);

        // Manage keys
        this.keyManagerFactory = new KeyManagerFactoryImpl(cachedStateService, this.profileFactory, instantiator);

        // Services
        this.configService = configService;
        this.vpMapper = vpMapper;
        this.vpMappingService = vpMappingService;

        //Initialization
        try {

            final Properties properties = new Properties();
            // The relative resource name is resolved against StateManagerService's package, not
            // this class's package.
            final InputStream in = StateManagerService.class.getResourceAsStream("StateManagerService.properties");
            try {
                properties.load(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }

            // Both collaborators must implement Initializable. A failed cast, like any failure
            // while loading the properties or initializing, is only logged below, and construction
            // goes on with uninitialized mappers. The name mapper factory is initialized first, so
            // a failure there also skips the codec mapper.
            final Initializable initializable = (Initializable) this.nameMapperFactory;
            final Initializable initializable2 = (Initializable) this.codecMapper;
            initializable.init(properties);
            initializable2.init(properties);

        } catch (final Exception e) {
            LOGGER.message(100, "constructor()", StateHandlingMessages.FWST_INSTANTIATION_1, new Object[] {
                this.codecMapper
            }, e);
        }

        // Failures here are only logged; the XML and delta factories then stay null.
        try {
            // The XML and delta factories are looked up by the keys "c0" and "d0" through the
            // codec mapper's own ID mapper, after the init attempt above.
            final ObjectIDMapper mapper2 = this.codecMapper.getMapper();
            this.xmlFactory = this.codecMapper.getFactory(mapper2.get("c0"));
            this.deltaFactory = this.codecMapper.getFactory(mapper2.get("d0"));
        } catch (final Exception e) {
            LOGGER.text(100, "StateManagerImpl", "Error while asking codec mapper", e);
        }

        // Unlike the two blocks above, a failure to build the input mediator aborts construction.
        try {
            this.defaultInputMediator = new DefaultInputMediator(new WPInputMediator(this));
        } catch (final InvalidStringRepresentationException e) {
            throw new NlsStateManagerException(e);
        }

        // utils wraps the raw model factory. getDocumentFactory and the output mediators get
        // utils, while getDocumentModelFactory and getModelFactory return the unwrapped factory.
        this.utils = new DocumentUtilsImpl(this.factory);

        // Factories
        this.creatorFactory = new CreatorParser();
        this.selectorFactory = new SelectorParser();
        // One templates provider per state manager, returned on every getNormalizationProvider
        // call.
        final TemplatesProviderImpl templatesProvider = new TemplatesProviderImpl();

        // The anonymous context reads fields through StateManagerImpl.this at call time, so it
        // sees values assigned after this point. After clone() it still points at the original
        // instance.
        this.outputMediatorFactory = new OutputMediatorFactoryImpl(new OutputMediatorFactoryImpl.Context() {

            public DocumentModelFactory getDocumentModelFactory() {
                return StateManagerImpl.this.utils;
            }

            public AccessorFactory getAccessorFactory(final Class cls) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
                return StateManagerImpl.this.accessorRegistry.getAccessorFactory(cls);
            }

            public CodecController getCodecController() {
                return StateManagerImpl.this.codecMapper;
            }

            public ConfigService getConfigService() {
                return StateManagerImpl.this.configService;
            }

            public KeyManagerFactory getKeyManagerFactory() {
                return StateManagerImpl.this.keyManagerFactory;
            }

            public TemplatesProvider getNormalizationProvider() {
                return (TemplatesProvider) templatesProvider;
            }

            public ProfileFactory getProfileFactory() {
                return StateManagerImpl.this.profileFactory;
            }

            public NavigationModelProvider getNavModelProvider() {
                return StateManagerImpl.this.navModelProvider;
            }

            public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
                return StateManagerImpl.this.portalFriendlySelectionServiceHome;
            }
        });

        // Both handlers receive this as their Context before construction completes.
        this.actionIdHandlerFactory = new ActionIdHandlerFactoryImpl(this);

        this.actionResultManager = new DefaultActionResultManager(this);

        // Object Pools
        this.stateHolderCtrlPool = poolFactoryNoHysteresis.newPool(new StateHolderControllerInstantiator());

    }

    /**
     * Takes every collaborator from the context instead of building it, and validate() runs before
     * any getter is read. Only utils and the state holder pool are built here; utils wraps the
     * context's model factory. This constructor never assigns deltaFactory, so it remains null.
     */
    public StateManagerImpl(final StateManagerRuntimeContext context) throws StateManagerException {
        context.validate();
        this.identificationService = context.getIdentificationService();
        this.serverContextFactory = context.getServerContextFactory();

        this.profileFactory = context.getProfileFactory();
        this.urlEncoderFactory = context.getUrlEncoderFactory();
        this.defaultInputMediator = context.getInputMediator();
        this.defaultPostProcessor = context.getPostProcessor();
        this.defaultPreProcessor = context.getPreProcessor();
        this.defaultStorage = context.getStorage();

        this.factory = context.getModelFactory();

        this.idMapper = context.getIdMapper();
        this.directionMapper = context.getDirectionMapper();
        this.modeMapper = context.getModeMapper();
        this.nameMapperFactory = context.getNameMapperFactory();
        this.poolFactoryHysteresis = context.getPoolFactoryHysteresis();
        this.poolFactoryNoHysteresis = context.getPoolFactoryNoHysteresis();

        this.stateMapper = context.getStateMapper();
        this.codecMapper = context.getCodecController();
        this.instantiator = context.getInstantiator();
        this.creatorFactory = context.getCreatorFactory();
        this.selectorFactory = context.getSelectorFactory();
        this.accessorRegistry = context.getAccessorRegistry();
        this.uniqueNameMapper = context.getUniqueNameMapper();
        this.resourceUrlService = context.getResourceURLService();

        this.xmlFactory = context.getXMLFactory();
        this.vpMapper = context.getVpMapper();
        this.vpMappingService = context.getVirtualPortalMappingService();
        this.configService = context.getConfigService();
        this.loaderService = context.getLoaderService();
        this.cachedStateService = context.getCachedStateService();
        this.keyManagerFactory = context.getKeyManagerFactory();
        this.outputMediatorFactory = context.getOutputMediatorFactory();
        this.utils = new DocumentUtilsImpl(this.factory);
        this.stateHolderCtrlPool = this.poolFactoryNoHysteresis.newPool(new StateHolderControllerInstantiator());
        this.defaultURLContext = context.getDefaultURLContext();
        this.mappingURLTreeModel = context.getMappingURLTreeModel();

        this.stateCloneProvider = context.getStateCloneProvider();
        this.resourceURLCloneProvider = context.getResourceURLCloneProvider();

        this.navModelProvider = context.getNavModelProvider();
        this.contentModelProvider = context.getContentModelProvider();
        this.portletModelProvider = context.getPortletModelProvider();

        this.fragmentSelectionService = context.getFragmentSelectionService();
        this.localizedContextHome = context.getLocalizedContextHome();
        this.sharedStateMapperHome = context.getSharedStateMapperHome();

        this.actionIdHandlerFactory = context.getActionIdHandlerFactory();
        this.actionResultManager = context.getActionResultManager();
        this.portalFriendlySelectionServiceHome = context.getPortalFriendlySelectionServiceHome();
        this.pathSelectorServiceProvider = context.getPathSelectorServiceProvider();
        this.themeListProvider = context.getThemeListProvider();

    }

    /**
     * Object.clone copies fields shallowly. The copy shares every collaborator, including the
     * pool, the registry and the output mediator factory, and their callbacks still reach the
     * original instance.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compact memory.
     */
    public void compact() {
        // Delegates only to the accessor registry; no other collaborator is compacted.
        this.accessorRegistry.compact();
    }

    /**
     * Returns the AccessorFactory with type 'type'.
     *
     * @param type The type of AccessorFactory.
     *
     * @return The accessor factory for the supplied type.
     * @throws CannotInstantiateAccessorException
     *
     * @exception UnknownAccessorTypeException If the accessor factory object
     *            could not be created.
     */
    @Override
    public AccessorFactory getAccessorFactory(final Class type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        return this.accessorRegistry.getAccessorFactory(type);
    }

    /**
     * @see com.ibm.portal.state.StateManager#getActionIdHandlerFactory()
     */
    public ActionIdHandlerFactory getActionIdHandlerFactory() {
        return this.actionIdHandlerFactory;
    }

    /**
     * @see com.ibm.portal.state.StateManager#getActionResultManager()
     */
    public ActionResultManager getActionResultManager() {
        return this.actionResultManager;
    }

    /**
     * Returns the Codec mapper.
     *
     * @return The Codec mapper.
     */
    @Override
    public CodecMapper getCodecMapper() {
        return this.codecMapper;
    }

    /**
     * Returns a reference to the ConfigService.
     *
     * @return The ConfigService.
     */
    @Override
    public ConfigService getConfigService() {
        return this.configService;
    }

    @Override
    public ContentModelProvider getContentModelProvider() {
        return this.contentModelProvider;
    }

    /**
     * Returns the creator factory.
     *
     * @return The creator factory.
     */
    @Override
    public PathCreatorFactory getCreatorFactory() {
        return this.creatorFactory;
    }

    /**
     * @see com.ibm.portal.state.StateManager#getDefaultURLContext()
     */
    public URLContext getDefaultURLContext() {
        return this.defaultURLContext;
    }

    /**
     * Returns the direction mapper.
     *
     * @return The direction mapper.
     */
    @Override
    public DirectionMapper getDirectionMapper() {
        return this.directionMapper;
    }

    /**
     * Returns the document model factory.
     *
     * @return The document model factory.
     */
    @Override
    public DocumentModelFactory getDocumentFactory() {
        return this.utils;
    }

    /**
     * Returns the document model factory.
     *
     * @return The document model factory.
     */
    @Override
    public DocumentModelFactory getDocumentModelFactory() {
        return this.factory;
    }

    /**
     * Returns the fragmentSelectionService.
     *
     * @return The fragmentSelectionService object.
     */
    @Override
    public FragmentSelectionService getFragmentSelectionService() {
        return this.fragmentSelectionService;
    }

    public PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome() {
        return this.portalFriendlySelectionServiceHome;
    }

    @Override
    public Identification getIdentificationService() {
        return this.identificationService;
    }

    /**
     * Returns the ID mapper.
     *
     * @return The ID mapper.
     */
    @Override
    public ObjectIDMapper getIDMapper() {
        return this.idMapper;
    }

    /**
     * Returns the input mediator.
     *
     * @return The input mediator.
     */
    @Override
    public InputMediator getInputMediator() {
        return this.defaultInputMediator;
    }

    /**
     * Returns the instantiator.
     *
     * @return The instantiator.
     */
    @Override
    public Instantiator getInstantiator() {
        return this.instantiator;
    }

    /**
     * Returns the key manager factory.
     *
     * @return The key manager factory.
     */
    @Override
    public KeyManagerFactory getKeyManagerFactory() {
        return this.keyManagerFactory;
    }

    /**
     * Returns the loader service.
     *
     * @return The loader service.
     */
    @Override
    public LoaderService getLoaderService() {
        return this.loaderService;
    }

    /**
     * Gets the localized context home.
     *
     * @return the localized context home.
     */
    @Override
    public PortalLocalizedContextHome getLocalizedContextHome() {
        return this.localizedContextHome;
    }

    /**
     * Returns a Locator for this state manager
     *
     * @return The locator.
     */
    @Override
    public Locator getLocator() {
        // The codec controller doubles as the locator this provider hands out.
        return this.codecMapper;
    }

    /**
     * Returns the mapping URL tree model.
     *
     * @return The mapping URL tree model.
     */
    @Override
    public MappingURLTreeModel getMappingURLTreeModel() {
        return this.mappingURLTreeModel;
    }

    /**
     * Same object as getDocumentModelFactory, not the wrapped utils.
     */
    public DocumentModelFactory getModelFactory() {
        return this.factory;
    }

    /**
     * Returns the mode mapper.
     *
     * @return The mode mapper.
     */
    @Override
    public PortletModeMapper getModeMapper() {
        return this.modeMapper;
    }

    /**
     * Returns named mapper factory.
     *
     * @return The named mapper factory.
     */
    public NameMapperFactory getNameMapperFactory() {
        return this.nameMapperFactory;
    }

    /**
     * Gets an output mediator for this event. One may be reused, if one is
     * available.
     *
     * @return The output mediator.
     */
    public OutputMediator getOutputMediator() {
        // Passes null for both request and response into the runtime context.
        return getOutputMediator(null, null);
    }

    /**
     * Gets an output mediator for this event. One may be reused, if one is
     * available.
     *
     * @param request The http servlet request.
     * @return The output mediator.
     */
    @Deprecated
    public OutputMediator getOutputMediator(final HttpServletRequest request) {
        // No response is available here, so the runtime context gets null for it.
        final RuntimeContextImpl runtimeContext = new RuntimeContextImpl(request, null);
        return this.outputMediatorFactory.getOutputMediator(runtimeContext, true);
    }

    /**
     * Gets an output mediator for this event. One may be reused, if one is
     * available.
     *
     * @param request The http servlet request.
     * @param response The http servlet response.
     * @return The output mediator.
     */
    public OutputMediator getOutputMediator(final HttpServletRequest request, final HttpServletResponse response) {
        final RuntimeContextImpl runtimeContext = new RuntimeContextImpl(request, response);
        return this.outputMediatorFactory.getOutputMediator(runtimeContext, true);
    }

    @Override
    public OutputMediatorFactory getOutputMediatorFactory() {
        return this.outputMediatorFactory;
    }

    public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() {
        return this.pathSelectorServiceProvider;
    }

    @Override
    public ObjectPoolFactory getPoolFactory() {
        // Returns the no-hysteresis factory; no getter here returns the hysteresis one.
        return this.poolFactoryNoHysteresis;
    }

    @Override
    public PortletModelProvider getPortletModelProvider() {
        return this.portletModelProvider;
    }

    /**
     * Returns the post processor.
     *
     * @return The post processor.
     */
    @Override
    public PostProcessor getPostProcessor() {
        return this.defaultPostProcessor;
    }

    /**
     * Returns the pre processor.
     *
     * @return The pre processor.
     */
    @Override
    public PreProcessor getPreProcessor() {
        return this.defaultPreProcessor;
    }

    @Override
    public ProfileFactory getProfileFactory() {
        return this.profileFactory;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.state.StateManager#getResourceURLCloneProvider()
     */
    @Override
    public ResourceURLCloneProvider getResourceURLCloneProvider() {
        return this.resourceURLCloneProvider;
    }

    @Override
    public ResourceURLService getResourceURLService() {
        return null;
    }

    /**
     * Returns the selector factory.
     *
     * @return The selector factory.
     */
    @Override
    public PathSelectorFactory getSelectorFactory() {
        return this.selectorFactory;
    }

    /**
     * Returns the server context factory.
     *
     * @return The server context factory.
     */
    @Override
    public ServerContextFactory getServerContextFactory() {
        return this.serverContextFactory;
    }

    @Override
    public PortalSharedStateMapperHome getSharedStateMapperHome() {
        return this.sharedStateMapperHome;
    }

    /**
     * Returns the state clone provider.
     *
     * @return The StateCloneProvider object.
     */
    public StateCloneProvider getStateCloneProvider() {
        return this.stateCloneProvider;
    }

    /**
     * Returns a provider that hands out this state manager.
     */
    @Override
    public StateManagerProvider getStateManagerProvider() {
        // A new provider object per call, and each one returns this very instance rather than a
        // copy.
        return new StateManagerProvider() {

            @Override
            public StateManager getStateManager() {
                return StateManagerImpl.this;
            }
        };
    }

    /**
     * Returns the state mapper.
     *
     * @return The state mapper.
     */
    @Override
    public WindowStateMapper getStateMapper() {
        return this.stateMapper;
    }

    /**
     * Returns the storage.
     *
     * @return The storage.
     */
    @Override
    public Storage getStorage() {
        return this.defaultStorage;
    }

    @Override
    public UniqueNameMapper getUniqueNameMapper() {
        return null;
    }

    @Override
    public UrlEncoderFactory getUrlEncoderFactory() {
        return this.urlEncoderFactory;
    }

    @Override
    public VirtualPortalIdentificationService getVirtualPortalIdentificationService() {
        return this.vpMapper;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.state.StateManager#getVirtualPortalMappingService()
     */
    @Override
    public VirtualPortalMappingService getVirtualPortalMappingService() {
        return this.vpMappingService;
    }

    /**
     * Returns the same service as getVirtualPortalIdentificationService.
     */
    public VirtualPortalIdentificationService getVpMapper() {
        return this.vpMapper;
    }

    @Override
    public Factory getXMLFactory() {
        return this.xmlFactory;
    }

    /**
     * Initializes a collection of objects.
     *
     * @param elements The collection.
     * @param props The properties.
     *
     * @exception InvalidPropertyException If the property specified in the
     *            exception is invalid.
     * @exception MissingPropertyException If the property required to
     *            initialize this object is missing.
     * @exception SelectorException If thrown when initializing with that
     *            selector.
     */
    protected void init(final Collection elements, final Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {

        // Elements that do not implement Initializable, including null entries, are skipped. The
        // first exception stops the loop and leaves later elements uninitialized.
        final Iterator iterator = elements.iterator();

        while(iterator.hasNext()) {
            final Object element = iterator.next();
            if(element instanceof Initializable) {
                ((Initializable) element).init(props);
            }
        }
    }

    /**
     * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
     */
    @Override
    public void init(final Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {
        // Initialization runs in the order of the list below. The codec mapper and the name mapper
        // factory are not in it, because the first constructor initializes them from
        // StateManagerService.properties. The action result manager is not in it either.
        final Collection elements = new java.util.ArrayList();

        elements.add(this.defaultPreProcessor);
        elements.add(this.defaultPostProcessor);
        elements.add(this.accessorRegistry);
        elements.add(this.defaultInputMediator);
        elements.add(this.defaultStorage);
        elements.add(this.outputMediatorFactory);
        elements.add(this.stateCloneProvider);
        elements.add(this.actionIdHandlerFactory);

        init(elements, props);
    }

    /**
     * Generate a new DocumentInputMediator for this StateManager.
     *
     * @see com.ibm.portal.state.StateManager#newInputMediator()
     */
    @Override
    public DocumentInputMediator newInputMediator() {
        return this.utils.newInputMediator();
    }

    /**
     * New state.
     *
     * @return The state.
     */
    @Override
    public StateHolderController newState() throws CannotCreateDocumentException {
        try {
            // The cast holds because the pool's only instantiator creates
            // StateHolderControllerImpl. reset binds each handed-out controller to a newly created
            // document from the model factory, whether the controller is new or reused.
            final StateHolderControllerImpl holder = (StateHolderControllerImpl) this.stateHolderCtrlPool.get();
            holder.reset(this.factory.newDocument(), this.factory);
            return holder;
        } catch (final ObjectInstantiationException e) {
            // Pool instantiation failures surface as a document creation failure.
            throw new NlsCannotCreateDocumentException(e);
        }
    }

    /**
     * Not final, so this replaces any provider set by the context constructor. It is the only way
     * to set the provider when the first constructor was used.
     */
    public void setPathSelectorServiceProvider(final FragmentPathSelectorServiceProvider pathSelectorServiceProvider) {
        this.pathSelectorServiceProvider = pathSelectorServiceProvider;
    }

    /**
     * @see com.ibm.portal.state.StateManager#getThemeListProvider()
     */
    public ThemeListProvider getThemeListProvider() {
        return this.themeListProvider;
    }

    /**
     * class StateHolderControllerInstantiator. Used by object pool to create
     * new StateHolder Controllers when needed
     */
    protected class StateHolderControllerInstantiator extends InstantiatorAdapter {

        @Override
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            // Each controller receives the pool it came from and the shared selector factory, both
            // read at creation time.
            return new StateHolderControllerImpl(StateManagerImpl.this.stateHolderCtrlPool, StateManagerImpl.this.selectorFactory);
        }
    }
}
