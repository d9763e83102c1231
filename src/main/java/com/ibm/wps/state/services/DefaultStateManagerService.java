/*
 * Builds the shared objects that the state manager's sub-components receive through a context, so
 * that they do not look services up themselves. Portal services and model providers are obtained
 * once, either by the static default lookups in the no-argument constructor or as arguments to the
 * other constructor, and are held in final fields. init(Properties) picks the default relative-URL
 * mode. initContext(StateManagerContext, ...) then creates the configured mappers, pool factories
 * and factories from the property set and stores them on the context.
 * initContext(StateManagerRuntimeContext, ...) relies on the codec controller, ID mapper, key
 * manager factory and similar values already being on the runtime context, and from them builds
 * the document model factory, mediators, accessor registry and processors. Each initContext ends
 * by calling the matching init overload, which passes the properties to components that implement
 * Initializable.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.ModelException;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.service.ObjectPoolService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.state.WPDefaultCodecMapper;
import com.ibm.wps.engine.state.WPServerContextFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.StateManagerContext;
import com.ibm.wps.state.StateManagerRuntimeContext;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactoryImpl;
import com.ibm.wps.state.accessors.action.manager.ActionResultManager;
import com.ibm.wps.state.accessors.action.manager.DefaultActionResultManager;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.accessors.mappers.TokenMapperProvider;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.CachedServerContextFactory;
import com.ibm.wps.state.accessors.url.DefaultUrlEncoderFactory;
import com.ibm.wps.state.accessors.url.StateCloneProvider;
import com.ibm.wps.state.accessors.url.StateCloneProviderImpl;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.DPRDocumentModelFactory;
import com.ibm.wps.state.dom.DocumentModelFactoryImpl;
import com.ibm.wps.state.dom.DocumentUtilsImpl;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.delta.DeltaDocument;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.dom.selectors.parsers.SelectorParser;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.DefaultInputMediator;
import com.ibm.wps.state.inputmediators.WPInputMediator;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.keymanager.KeyManagerFactoryImpl;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.namemapper.NameMapperFactoryImpl;
import com.ibm.wps.state.nls.config.exceptions.NlsInvalidClassException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsMissingPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactoryProxy;
import com.ibm.wps.state.parsers.TokenMapperImpl;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.postprocessors.DefaultPostProcessor;
import com.ibm.wps.state.preprocessors.DefaultPreProcessor;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProviderImpl;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperProviderImpl;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProviderImpl;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.FragmentSelectionServiceImpl;
import com.ibm.wps.state.storage.DefaultStorage;
import com.ibm.wps.state.xml.DeltaFactory;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.state.xml.TemplatesProviderImpl;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Various sub-components of the StateManager require general services.
 * These services should not be referenced from within the sub-component but rather
 * passed in a Context.
 * <br><br>
 * This class provides the Context required by the sub-components, including the
 * appropriate services.
 */
public class DefaultStateManagerService extends StateManagerServiceImpl implements com.ibm.wps.state.inputmediators.Constants, com.ibm.wps.state.outputmediators.Constants, StateManagerProvider {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Shared by the static default lookups and the instance methods; this class logs at levels 100,
   * 101, 110 and 112.
   */
  protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger(DefaultStateManagerService.class);

  // a configuration key that enables the use of delta documents instead of a
  // copy on the access of the initial, immutable document.  By default, these documents
  // are enabled.
  protected static final String ENABLE_DELTA_DOC_KEY = DeltaDocument.class.getName() + ".enable";
  /**
   * Because the default is true, delta documents are used unless the key is set to false.
   * newDocumentModelFactory reads the key from the config service's parameters, not from the
   * properties passed to init or initContext.
   */
  protected static final boolean ENABLE_DELTA_DOC_DEFAULT = true;

  // defaults for the services used by this class
  protected static CachedStateService defaultCacheService() {
    // Each default method looks its service up afresh on every call; the no-argument constructor
    // calls each of them once.
    return (CachedStateService)ServiceManager.getService(CachedStateService.class, true);
  }

  protected static ConfigService defaultConfigService() {
    // Unlike the other ServiceManager lookups here, this one passes false as the second argument.
    return (ConfigService)ServiceManager.getService(ConfigService.class, false);
  }

  protected static LoaderService defaultLoaderService() {
    return (LoaderService)ServiceManager.getService(LoaderService.class, true);
  }

  protected static ResourceURLService defaultResourceService() {
    return (ResourceURLService)ServiceManager.getService(ResourceURLService.class, true);
  }

  protected static ModelFactoryService defaultModelFactoryService() {
    return (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true);
  }

  protected static ObjectPoolService defaultObjectPoolService() {
    return (ObjectPoolService)ServiceManager.getService(ObjectPoolService.class, true);
  }

  protected static VirtualPortalIdentificationService defaultVpService() {
    return (VirtualPortalIdentificationService)ServiceManager.getService(VirtualPortalIdentificationService.class, true);
  }

  protected static VirtualPortalMappingService defaultVirtualPortalMappingService() {
    return (VirtualPortalMappingService)ServiceManager.getService(VirtualPortalMappingService.class, true);
  }

  protected static MappingURLTreeModel defaultMappingModel(){
    try {    
        // getInstance() is called on MappingURLTreeModelImpl, and getInstance(null) is then called
        // on its result; that second result is what the context finally receives.
        return MappingURLTreeModelImpl.getInstance().getInstance(null);
    } catch (ModelException me){
      // On ModelException the stack trace goes to standard error and the method falls through to
      // return null, so newMappingModel hands a null tree model to the context.
      me.printStackTrace();
    }
    return null;
  }


  protected static ProfileFactory defaultProfileFactory() {
    return ProfileFactory.getInstance();
  }

  protected static Identification defaultIdentificationService() {
    return IdentificationMgr.getIdentification();
  }

  /**
   * Returns a new TemplatesProviderImpl on each call; the constructor keeps the one it receives,
   * and the output mediator context shares it as its normalization provider.
   */
  protected static TemplatesProvider defaultTemplatesProvider() {
    return new TemplatesProviderImpl();
  }

  protected static NavigationModelProvider defaultNavModelProvider() {
    NavigationModelProvider navModelProvider = null;

    try {
      // A new InitialContext is created for each lookup of the fixed JNDI name. A null home leaves
      // the provider null, and a NamingException is logged at level 100 and also gives null, so
      // construction goes on with a null provider instead of failing.
      InitialContext ctx = new InitialContext();
      NavigationModelHome home = (NavigationModelHome) ctx.lookup("portal:service/model/NavigationModel");
      if (home != null) {
        navModelProvider = home.getNavigationModelProvider();
      }
    } catch (NamingException e) {
      //log the exception and continue
      LOGGER.text(100, "defaultNavModelProvider()", "JNDI lookup failed!", e);
    }

    // Null when the lookup failed or the home was missing; newNavModelProvider and the output
    // mediator context pass this value on as it is.
    return navModelProvider;
  }

  protected static ThemeListProvider defaultThemeListProvider() {
    ThemeListProvider themeListProvider = null;

    try {
      // Same pattern as the navigation model lookup: a failed lookup or a null home gives null.
      InitialContext ctx = new InitialContext();
      ThemeListHome home = (ThemeListHome) ctx.lookup("portal:service/model/ThemeList");
      if (home != null) {
        themeListProvider = home.getThemeListProvider();
      }
    } catch (NamingException e) {
      //log the exception and continue
      LOGGER.text(100, "defaultThemeListProvider()", "JNDI lookup failed!", e);
    }

    return themeListProvider;
  }

  protected static ContentModelProvider defaultContentModelProvider() {
    ContentModelProvider contentModelProvider = null;

    try {
      // Same pattern as the navigation model lookup. The result is stored on both contexts and
      // also given to the fragment path selector provider.
      InitialContext ctx = new InitialContext();
      ContentModelHome home = (ContentModelHome) ctx.lookup("portal:service/model/ContentModel");
      if (home != null) {
        contentModelProvider = home.getContentModelProvider();
      }
    } catch (NamingException e) {
      //log the exception and continue
      LOGGER.text(100, "defaultContentModelProvider()", "JNDI lookup failed!", e);
    }

    return contentModelProvider;
  }
  
  protected static ContentMetaDataModelProvider defaultContentMetaDataModelProvider() {
    ContentMetaDataModelProvider contentMetaDataModelProvider = null;

    try {
      // Same pattern as the other model lookups. The only consumer in this class is the fragment
      // path selector provider, which initContext builds.
      InitialContext ctx = new InitialContext();
      ContentMetaDataModelHome home = (ContentMetaDataModelHome) ctx.lookup("portal:service/model/ContentMetaDataModel");
      if (home != null) {
        contentMetaDataModelProvider = home.getContentMetaDataModelProvider();
      }
    } catch (NamingException e) {
      //log the exception and continue
      LOGGER.text(100, "defaultContentMetaDataModelProvider()", "JNDI lookup failed!", e);
    }

    return contentMetaDataModelProvider;
  }
  
  
  protected static com.ibm.portal.model.PortalLocalizedContextHome defaultPortalLocalizedContextHome() {
    com.ibm.portal.model.PortalLocalizedContextHome result = null;
    try {
      // The bound object itself is returned, cast to the home type, instead of being asked for a
      // provider. A binding of another type raises ClassCastException, and only NamingException is
      // caught here.
      final Object obj = new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");
      if (obj != null) {
        result = (com.ibm.portal.model.PortalLocalizedContextHome) obj;
        }
    } catch (NamingException e) {
      // log the exception and continue
      LOGGER.text(100, "defaultPortalLocalizedContextHome", "JNDI lookup failed!", e);
    }
    return result;
  }
  
  protected static com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome defaultPortalSharedStateMapperHome() {
    // Creates a new PortalSharedStateMapperProviderImpl on each call. It is built directly, not
    // through JNDI, so this default never returns null.
    return new PortalSharedStateMapperProviderImpl();
  }
  protected static com.ibm.portal.model.PortletModelProvider defaultPortletModelProvider() {
    // Creates a new LazyInitializingPortletModelProvider on each call. The instance kept by the
    // constructor is the one both contexts later receive.
    return new LazyInitializingPortletModelProvider();
  }

  /**
   * Created when the class is initialized, so every instance built with this default shares one
   * proxy object for the given JNDI name.
   */
  private static final PortalFriendlySelectionServiceHome PORTAL_FRIENDLY_SELECTION_SERVICE_HOME = LazyServiceProxy.createServiceProxy(PortalFriendlySelectionServiceHome.class, "portal:service/resolver/FriendlySelectionService");

  /**
   * Returns the shared static proxy, not a new one.
   */
  protected static PortalFriendlySelectionServiceHome defaultPortalFriendlySelectionServiceHome() {
    return PORTAL_FRIENDLY_SELECTION_SERVICE_HOME;
  }

  /**
   * Handed to the key manager factory and stored on the context by initContext;
   * getCachedStateService is the only accessor for it.
   */
  protected final CachedStateService cachedStateService;

  /**
   * Uses the loader of this object's runtime class, so a subclass loaded elsewhere uses its own
   * loader. Field initializers run in declaration order, so this is set before the instantiator
   * field below uses it.
   */
  protected final ClassLoader classLoader = this.getClass().getClassLoader();

  protected final ConfigService configService;

  protected final LoaderService loaderService;

  protected final Identification identificationService;

  /**
   * Starts as ALLOW_RELATIVE_URLS, but init(Properties) always overwrites it. With
   * RELATIVE_URL_KEY absent, the getBoolean default false selects DISALLOW_RELATIVE_URLS. The
   * field is not final, so initContext and the accessor registry context see whatever value it
   * holds when they read it.
   */
  protected URLContext defaultURLContext = URLContextConstants.ALLOW_RELATIVE_URLS;

  /**
   * Used by both private newInstance methods to create the classes named in properties. It is not
   * the Instantiator that newInstantiator builds from the INSTANTIATOR property and stores on the
   * context.
   */
  protected final Instantiator instantiator = new ClassLoaderInstantiator(classLoader);

  protected final ResourceURLService resourceService;

  protected final VirtualPortalIdentificationService vpService;

  protected final VirtualPortalMappingService vpMappingService;

  protected final ProfileFactory profileFactory;

  protected final ObjectPoolService objectPoolService;

  protected final TemplatesProvider templatesProvider;

  protected final NavigationModelProvider navModelProvider;

  protected final ContentModelProvider contentModelProvider;

  protected final ThemeListProvider themeListProvider;

  protected final ContentMetaDataModelProvider contentMetaDataModelProvider;

  protected final PortletModelProvider portletModelProvider;

  protected final PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome;

  protected final com.ibm.portal.model.PortalLocalizedContextHome localizedContextHome;

  protected final com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome sharedStateMapperProvider;

  protected final ModelFactoryService modelFactoryService;

  /**
   * Usual constructor.
   */
  public DefaultStateManagerService() {
    // Arguments are evaluated left to right, so the service and JNDI lookups run in this order
    // before any field is assigned. A failed JNDI lookup gives null for that provider rather than
    // an exception.
    this(
        defaultCacheService(),
        defaultResourceService(),
        defaultVpService(),
        defaultVirtualPortalMappingService(),
        defaultConfigService(),
        defaultLoaderService(),
        defaultModelFactoryService(),
        defaultObjectPoolService(),
        defaultProfileFactory(),
        defaultIdentificationService(),
        defaultTemplatesProvider(),
        defaultNavModelProvider(),
        defaultContentModelProvider(),
        defaultPortletModelProvider(),
        defaultPortalFriendlySelectionServiceHome(),
        defaultPortalLocalizedContextHome(),
        defaultPortalSharedStateMapperHome(),
        defaultContentMetaDataModelProvider(),
        defaultThemeListProvider());
  }

  /**
   * Constructor taking the set of services to use.
   */
  public DefaultStateManagerService(CachedStateService cachedStateService,
                                    ResourceURLService resourceService,
                                    VirtualPortalIdentificationService vpService,
                                    VirtualPortalMappingService vpMappingSvc,
                                    ConfigService configService,
                                    LoaderService loaderService,
                                    ModelFactoryService modelFactoryService,
                                    ObjectPoolService objectPoolService,
                                    ProfileFactory profileFactory,
                                    Identification identService,
                                    TemplatesProvider templatesProvider,
                                    NavigationModelProvider navModelProvider,
                                    ContentModelProvider contentModelProvider,
                                    PortletModelProvider portletModelProvider,
                                    PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome,
                                    com.ibm.portal.model.PortalLocalizedContextHome localizedContextHome,
                                    com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome sharedStateMapperProvider,
                                    ContentMetaDataModelProvider contentMetaDataModelProvider,
                                    ThemeListProvider themeListProvider) {
    // Each argument is stored as given, with no null check, and initContext later passes these
    // values to the contexts unchanged.
    this.vpService = vpService;
    this.vpMappingService = vpMappingSvc;
    this.cachedStateService = cachedStateService;
    this.resourceService = resourceService;
    this.configService = configService;
    this.loaderService = loaderService;
    this.modelFactoryService = modelFactoryService;
    this.objectPoolService = objectPoolService;
    this.profileFactory = profileFactory;
    this.identificationService = identService;
    this.templatesProvider = templatesProvider;
    this.navModelProvider = navModelProvider;
    this.contentModelProvider = contentModelProvider;
    this.portletModelProvider = portletModelProvider;
    this.portalFriendlySelectionServiceHome = portalFriendlySelectionServiceHome;
    this.localizedContextHome = localizedContextHome;
    this.sharedStateMapperProvider = sharedStateMapperProvider;
    this.contentMetaDataModelProvider = contentMetaDataModelProvider;
    this.themeListProvider = themeListProvider;
  }

  /**
   * Retrieves the config service.
   *
   * @return the config service.
   */
  protected ConfigService getConfigService() {
    return configService;
  }

  /**
   * Retrieves the loader service.
   *
   * @return the loader service.
   */
  protected LoaderService getLoaderService() {
    return loaderService;
  }

  /**
   * Retrieves the cache service.
   *
   * @return the cache service.
   */
  protected CachedStateService getCachedStateService() {
    return cachedStateService;
  }

  /**
   * Retrieves a string property for a key.  An exception is thrown if no property is
   * found with the specified key.
   *
   * @param key the key to use as the property key.
   * @param params the properties from which to retrieve the string.
   * @return the string property.
   * @throws MissingPropertyException if no property exists for the given key.
   */
  protected String getProperty(String key, Properties params) throws MissingPropertyException {
    // A null result and a result of length 0 both count as missing, so a key set to an empty
    // string throws NlsMissingPropertyException just as an absent key does. Callers can therefore
    // rely on getting a non-empty string.
    String result = params.getString(key);
    if ((result == null) || (result.length() <= 0)) {
      throw new NlsMissingPropertyException(key, params);
    }
    return result;
  }

  // --- URLContext management methods ------------------------------------------------

  /** {@inheritDoc} */
  public URLContext getURLContextDefault() {
    // Returns the live field value, so the result depends on whether init(Properties) has already
    // run.
    return this.defaultURLContext;
  }

  /**
   * Retrieves the VP identification service.
   * @return the VP identification service.
   */
  protected VirtualPortalIdentificationService getVpMappingService() {
    // Returns the identification service kept in vpService, not the mapping service. initContext
    // stores it on the context with setVpMapper, while getVirtualPortalMappingService returns the
    // separate mapping service.
    return vpService;
  }

  /**
   * Retrieves the VP mapping service.
   * @return the VP mapping service.
   */
  protected VirtualPortalMappingService getVirtualPortalMappingService() {
    return vpMappingService;
  }

  // --- "init" managing methods ------------------------------------------------------

  /** {@inheritDoc} */
  public void init(Properties parms) throws Exception {
    // The superclass initializes first, so anything it does still sees defaultURLContext at its
    // field value.
    super.init(parms);
    // Example: with RELATIVE_URL_KEY set to true in parms, the context allows relative URLs; with
    // it false or absent, the default false selects DISALLOW_RELATIVE_URLS and replaces the
    // field's initial value.
    if (parms.getBoolean(RELATIVE_URL_KEY, false))
      this.defaultURLContext = URLContextConstants.ALLOW_RELATIVE_URLS;
    else
      this.defaultURLContext = URLContextConstants.DISALLOW_RELATIVE_URLS;

    // The isLogging check keeps the argument array from being built when level 110 is off.
    if (LOGGER.isLogging(110)) {
      LOGGER.text(110, "init", "Relative URL generation by default set to {0}.", new Object[] { this.defaultURLContext });
    }
  }

  protected void init(StateManagerContext context,
                      Properties params) throws InvalidPropertyException,
                                                MissingPropertyException,
                                                SelectorException,
                                                StateManagerException {
    Object item = null;
    // Every component that implements Initializable gets the same params. Each component is
    // visited once in this sequence, so its init runs once. Components that do not implement
    // Initializable are skipped silently.
    if ((item = context.getUniqueNameMapper()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getCodecController()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getIdMapper()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getInstantiator()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getModeMapper()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getNameMapperFactory()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getPoolFactoryHysteresis()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getPoolFactoryNoHysteresis()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getStateMapper()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getDirectionMapper()) instanceof Initializable)
      ((Initializable) item).init(params);
    if ((item = context.getKeyManagerFactory()) instanceof Initializable)
        ((Initializable) item).init(params);
    if ((item = context.getActionIdHandlerFactory()) instanceof Initializable)
        ((Initializable) item).init(params);
    // Validation runs only after every Initializable component has received params, so it checks
    // the initialized context. It also runs when none of the components implement Initializable.
    context.validate();
  }

  protected void init(StateManagerRuntimeContext context,
                      Properties params) throws InvalidPropertyException,
                                                MissingPropertyException,
                                                SelectorException,
                                                StateManagerException {
    Object item = null;
    // Of the objects on the runtime context, only the model factory gets the params here; the
    // others set in initContext(StateManagerRuntimeContext, ...) are not initialized through this
    // method.
    if ((item = context.getModelFactory()) instanceof Initializable)
      ((Initializable) item).init(params);
  }

  protected void initContext(StateManagerContext context,
                             Properties params) throws InvalidPropertyException,
                                                       MissingPropertyException,
                                                       StateManagerException,
                                                       InvalidStringRepresentationException {
    // Two pool factories are kept. The hysteresis one goes to the fragment path selector provider
    // and onto the context. The non-hysteresis one goes to the codec controller and onto the
    // context, from where the runtime initContext passes it to the document model context and the
    // accessor registry.
    ObjectPoolFactory poolFactoryHysteresis = objectPoolService.newObjectPoolWithHysteresisFactory();
    ObjectPoolFactory poolFactoryNoHysteresis = objectPoolService.newObjectPoolFactory();

    // Created first because the name mapper factory, key manager factory and action ID handler
    // factory all take this configured instantiator. It is also stored on the context, where the
    // pre- and post-processors later get it.
    Instantiator instantiator = newInstantiator(params);
    // One ObjectIDMapper instance is shared by the codec controller, resource URL clone provider,
    // fragment selection service, path selector provider and the context.
    ObjectIDMapper mapper = newObjectIDMapper(params);
    NameMapperFactory nameMapperFactory = newNameMapperFactory(instantiator);
    // The tokenizer comes from newTokenizer. Later, getDefaultCodecs resolves the default codec
    // names through this controller's mapper and factories.
    CodecController codecController = newCodecController(nameMapperFactory, newTokenizer(), poolFactoryNoHysteresis, mapper);
    UrlEncoderFactory urlEncoderFactory = newUrlEncoderFactory();
    // Unlike its neighbours, this factory is constructed directly instead of through a new...
    // method, so a subclass cannot swap it by overriding one.
    KeyManagerFactoryImpl keyManagerFactory = new KeyManagerFactoryImpl(getCachedStateService(),profileFactory,instantiator);
    StateCloneProvider stateCloneProvider = newStateCloneProvider();
    ResourceURLCloneProvider resourceURLCloneProvider = newResourceURLCloneProvider(mapper);
    // These new... calls return the providers held in fields, so the context gets the same objects
    // the constructor stored, not fresh ones, unless a subclass overrides them.
    NavigationModelProvider navModelProvider = newNavModelProvider();
    ContentModelProvider contentModelProvider = newContentModelProvider();
    ContentMetaDataModelProvider contentMetaDataModelProvider = newContentMetaDataModelProvider();
    PortletModelProvider portletModelProvider = newPortletModelProvider();
    ThemeListProvider themeListProvider = newThemeListProvider();
    PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome = newPortalFriendlySelectionServiceHome();
    FragmentSelectionService fragmentSelectionService = newFragmentSelectionService(mapper);
    PortalLocalizedContextHome localizedContextHome = newLocalizedContextHome();
    PortalSharedStateMapperHome sharedStateMapperProvider = newPortalSharedStateMapperHome();
    ActionIdHandlerFactory actionIdHandlerFactory = newActionIdHandlerFactory(instantiator);

    // Receives the same content and metadata providers that are stored on the context, plus the
    // shared ID mapper and the hysteresis pool factory.
    FragmentPathSelectorServiceProviderImpl pathSelectorServiceProvider =
      new FragmentPathSelectorServiceProviderImpl(contentModelProvider,
                                                  contentMetaDataModelProvider,
                                                  mapper,
                                                  poolFactoryHysteresis);

    // Everything created above exists before the first setter runs, so a failure there leaves the
    // context untouched. The mode, window-state, direction and unique-name mappers, however, are
    // created inside their setter calls, so a failure in one of them leaves the earlier setters
    // applied.
    context.setIdentificationService(this.identificationService);
    context.setNameMapperFactory(nameMapperFactory);
    context.setPoolFactoryHysteresis(poolFactoryHysteresis);
    context.setPoolFactoryNoHysteresis(poolFactoryNoHysteresis);
    context.setModeMapper(newModeMapper(params));
    context.setStateMapper(newStateMapper(params));
    context.setIdMapper(mapper);
    context.setCodecController(codecController);
    context.setInstantiator(instantiator);
    context.setDirectionMapper(newDirectionMapper(params));
    context.setUniqueNameMapper(newUniqueNameMapper(params));
    context.setUrlEncoderFactory(urlEncoderFactory);
    context.setProfileFactory(newProfileFactory());
    context.setResourceURLService(newResourceURLService());
    // getVpMappingService returns the identification service, and that is what setVpMapper
    // receives.
    context.setVpMapper(getVpMappingService());
    context.setVirtualPortalMappingService(getVirtualPortalMappingService());
    context.setConfigService(getConfigService());
    context.setLoaderService(getLoaderService());
    context.setCachedStateService(getCachedStateService());
    context.setKeyManagerFactory(keyManagerFactory);
    // May be null if the mapping tree model lookup failed; see defaultMappingModel.
    context.setMappingURLTreeModel(newMappingModel());
    // Copies the default URL context as it is now, so it reflects init(Properties) only if that
    // ran before initContext.
    context.setDefaultURLContext(this.getURLContextDefault());
    context.setStateCloneProvider(stateCloneProvider);
    context.setResourceURLCloneProvider(resourceURLCloneProvider);
    context.setNavModelProvider(navModelProvider);
    context.setContentModelProvider(contentModelProvider);
    context.setPortletModelProvider(portletModelProvider);
    context.setPortalFriendlySelectionServiceHome(portalFriendlySelectionServiceHome);
    context.setFragmentSelectionService(fragmentSelectionService);
    context.setLocalizedContextHome(localizedContextHome);
    context.setSharedStateMapperHome(sharedStateMapperProvider);
    context.setPathSelectorServiceProvider(pathSelectorServiceProvider);
    context.setActionIdHandlerFactory(actionIdHandlerFactory);
    context.setThemeListProvider(themeListProvider);
    // A SelectorException from the component init pass is wrapped in NlsStateManagerException; the
    // other declared exceptions propagate unchanged.
    try {
      this.init(context, params);
    } catch (SelectorException e) {
      throw new NlsStateManagerException(e);
    }
  }

  /**
   * Synchronized on this service, so one instance never runs two of these runtime context builds
   * at the same time.
   */
  protected synchronized void initContext(StateManagerRuntimeContext context,
                                          Properties params) throws MissingPropertyException,
                                                                    InvalidPropertyException,
                                                                    StateManagerException {
    try {
      // Example: defaultcodec "base,none" gives a one-element list, so deltaFactory stays null.
      // "base,delta,sub" gives three elements, and the third is cast to DeltaFactory; that factory
      // must implement it, or a ClassCastException leaves this method, because it is not caught
      // here.
      List defaultCodecs = getDefaultCodecs(params, context.getCodecController());
      // Index 0 always exists, because getDefaultCodecs either adds the base factory or throws.
      Factory xmlFactory    = (Factory)defaultCodecs.get(0);
      DeltaFactory deltaFactory = null;
      if (defaultCodecs.size() > 2) {
        deltaFactory = (DeltaFactory)defaultCodecs.get(2);
      }

      TokenMapper tokenMapper = null;
      // The token mapper already set up inside the base codec is reused when that codec offers
      // one. Otherwise a new TokenMapperImpl is used and a warning is logged at level 101.
      if (xmlFactory instanceof TokenMapperProvider) {
        tokenMapper = ((TokenMapperProvider) xmlFactory).getTokenMapper();
      } else {
        if (LOGGER.isLogging(101)) {
          LOGGER.text(101, "initContext", "Could not get the initialized token mapper from the default codec!");
        }
        tokenMapper = new TokenMapperImpl();
      }
      // The document model context gets the non-hysteresis pool factory that the other initContext
      // put on the context.
      DocumentModelFactoryImpl.Context docModelContext = newDocModelContext(context.getPoolFactoryNoHysteresis(), deltaFactory, tokenMapper);
      DocumentModelFactory modelFactory = newDocumentModelFactory(docModelContext);

      // Must be set before the next steps, because DocumentUtilsImpl, newInputMediator and the
      // action result manager context all read context.getModelFactory().
      context.setModelFactory(modelFactory);

      // The registry context forwards each getter to the runtime context at call time. That is why
      // the creator and selector factories, input mediator, post-processor, output mediator
      // factory and server context factory set further down are visible through it, even though
      // the registry is built before they are set.
      AccessorRegistry.Context registryContext = getContext(context);
      AccessorRegistry registry = new AccessorRegistry(registryContext);

      DocumentUtilsImpl docUtils = new DocumentUtilsImpl(context.getModelFactory());
      // The class is named by the CHAIN_CONFIGURATOR_FACTORY property and is constructed with the
      // context as its only argument. The same instance is shared by the pre- and post-processor.
      ChainConfiguratorFactory cfgFactory = newConfiguratorFactory(context, params);

      InputMediator inputMediatorFactory = newInputMediator(context);
      // The WP input mediator is wrapped in DefaultInputMediator, and the wrapper is what the
      // context receives.
      DefaultInputMediator inputMediator = new DefaultInputMediator(inputMediatorFactory);

      // The DocumentUtilsImpl that wraps the model factory is passed where the proxy context
      // expects a DocumentModelFactory. The proxy context's getAccessorFactory forwards to the
      // registry created above.
      OutputMediatorFactoryProxy.Context proxyContext = getContext(docUtils,
                                                                   context.getCodecController(),
                                                                   context.getKeyManagerFactory(),
                                                                   profileFactory,
                                                                   templatesProvider,
                                                                   context.getConfigService(),
                                                                   registry);


      OutputMediatorFactoryProxy outputMediatorFactoryProxy = new OutputMediatorFactoryProxy(proxyContext);

      // All four arguments are read back from the context that the other initContext filled.
      ServerContextFactory serverContextFactory = newServerContextFactory(context.getIdMapper(),
        context.getVpMapper(),
        context.getVirtualPortalMappingService(),
        context.getConfigService());

      // Pairs the base XML factory with the model factory on the context; the action result
      // manager built from it is stored on the context below.
      DefaultActionResultManager.Context arContext = getContext(xmlFactory, context.getModelFactory());

      ActionResultManager actionResultManager = new DefaultActionResultManager(arContext);
      // These return the same field-held providers the other initContext already stored, and they
      // are set again on the runtime context.
      ContentModelProvider contentModelProvider = newContentModelProvider();
      PortletModelProvider portletModelProvider = newPortletModelProvider();

      // New parser instances are created for each runtime context; the registry reaches them
      // through its forwarding context.
      context.setCreatorFactory(new CreatorParser());
      context.setSelectorFactory(new SelectorParser());
      context.setInputMediator(inputMediator);
      context.setStorage(new DefaultStorage());
      // Both processors share the context's instantiator and cfgFactory; only the pre-processor
      // also receives this service.
      context.setPostProcessor(new DefaultPostProcessor(context.getInstantiator(), cfgFactory));
      context.setPreProcessor(new DefaultPreProcessor(context.getInstantiator(), cfgFactory,this));
      context.setAccessorRegistry(registry);
      context.setXMLFactory(xmlFactory);
      context.setOutputMediatorFactory(outputMediatorFactoryProxy);
      context.setActionResultManager(actionResultManager);
      context.setServerContextFactory(serverContextFactory);
      context.setContentModelProvider(contentModelProvider);
      context.setPortletModelProvider(portletModelProvider);
      context.setLocalizedContextHome(context.getLocalizedContextHome());
    } catch (IOException e) {
      // IOException and InvalidStringRepresentationException raised anywhere in the wiring are
      // wrapped in NlsStateManagerException, and any setters already applied before the failure
      // stay in place.
      throw new NlsStateManagerException(e);
    } catch (InvalidStringRepresentationException e) {
      throw new NlsStateManagerException(e);
    }

    try {
      // Runs after every setter above, so the model factory it initializes is the one just
      // created.
      this.init(context, params);
    } catch (SelectorException e) {
      throw new NlsStateManagerException(e);
    }

  }

  // ---- New methods to create all of the services required ----------------------------

  protected CodecController newCodecController(NameMapperFactory nameMapperFactory, Tokenizer tokenizer, ObjectPoolFactory pfactory, ObjectIDMapper mapper) throws InvalidStringRepresentationException {
    // Every codec controller built here is a WPDefaultCodecMapper, made from the config service
    // plus the name mapper factory, tokenizer, pool factory and ID mapper that initContext
    // supplies.
    return new WPDefaultCodecMapper(getConfigService(), nameMapperFactory, tokenizer, pfactory, mapper);
  }

  protected ChainConfiguratorFactory newConfiguratorFactory(StateManagerContext context, Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      // newInstance returns Object, so a configured class of the wrong type shows up as a
      // ClassCastException, which is reported as an invalid property for the same key. The
      // property-driven factories below follow the same pattern.
      return (ChainConfiguratorFactory)this.newInstance(CHAIN_CONFIGURATOR_FACTORY, params, new Object[] {context});
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(CHAIN_CONFIGURATOR_FACTORY, params, e);
    }
  }

  protected ServerContextFactory newServerContextFactory(ObjectIDMapper idMapper, VirtualPortalIdentificationService vpMapper, VirtualPortalMappingService vpMappingSvc, ConfigService configService) {
    WPServerContextFactory.Context context = getContext(idMapper, vpMapper, vpMappingSvc, configService);
    // The cached wrapper is returned, so callers get the WPServerContextFactory only through
    // CachedServerContextFactory.
    return new CachedServerContextFactory(new WPServerContextFactory(context));
  }

  protected synchronized DirectionMapper newDirectionMapper(Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      // The class name comes from the DIRECTION_MAPPER property; a missing or empty value throws
      // before any class is loaded.
      return (DirectionMapper)this.newInstance(DIRECTION_MAPPER, params);
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(DIRECTION_MAPPER, params, e);
    }
  }

  protected DocumentModelFactoryImpl.Context newDocModelContext(final ObjectPoolFactory aPoolFactory,
                                                                final DeltaFactory aDeltaFactory,
                                                                final TokenMapper aTokenMapper) {
    // Each call returns a new anonymous context that only hands back the three captured arguments;
    // the delta factory may be null when no delta codec was configured.
    return new DocumentModelFactoryImpl.Context() {

      public ObjectPoolFactory getPoolFactory() {
        return aPoolFactory;
      }

      public TokenMapper getTokenMapper() {
        return aTokenMapper;
      }

      public DeltaFactory getDeltaFactory() {
        return aDeltaFactory;
      }
    };
  }

  protected DocumentModelFactory newDocumentModelFactory(DocumentModelFactoryImpl.Context context) {
    // Both flags are read from the config service's parameters, not from the init properties.
    // Example: with the delta key absent and com.ibm.portal.dpr set to true, the result is new
    // DPRDocumentModelFactory(true, context); with both absent, it is new
    // DocumentModelFactoryImpl(true, context).
    boolean enableDeltaDoc = this.configService.getParameters().getBoolean(ENABLE_DELTA_DOC_KEY, ENABLE_DELTA_DOC_DEFAULT);

    // If the DPR enabled parameter has been set in the configuration, use the
    // DPR-enabled document model factory.
    DocumentModelFactoryImpl modelFactory;
    if (this.configService.getParameters().getBoolean("com.ibm.portal.dpr", false)) {
      modelFactory = new DPRDocumentModelFactory(enableDeltaDoc, context);
    } else {
      modelFactory = new DocumentModelFactoryImpl(enableDeltaDoc, context);
    }
    return modelFactory;
  }

  protected InputMediator newInputMediator(StateManagerRuntimeContext context) throws InvalidStringRepresentationException {
    // Reads the codec controller, model factory, ID mapper, VP mapper, config service and key
    // manager factory from the runtime context, so initContext must set the model factory before
    // calling this.
    WPInputMediator.Context inputContext = getContext(context.getCodecController(),
      context.getModelFactory(),
      context.getIdMapper(),
      context.getVpMapper(),
      context.getConfigService(),
      context.getKeyManagerFactory());
    return new WPInputMediator(inputContext);
  }

  private Object newInstance(String name, Properties params) throws MissingPropertyException, InvalidPropertyException {
    // The property is resolved first, so an absent or empty value raises MissingPropertyException
    // before any class loading. Reflection failures become NlsInvalidPropertyException, and a
    // class that cannot be found becomes NlsInvalidClassException carrying the configured class
    // name.
    String value = this.getProperty(name, params);
    try {
      return instantiator.newInstance(value);
    } catch (ExceptionInInitializerError e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (SecurityException e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (IllegalAccessException e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (InstantiationException e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (ClassNotFoundException e) {
      throw new NlsInvalidClassException(name, value, params, e);
    }
  }

  /**
   * Same lookup and exception mapping as the no-argument form, but the class is constructed with
   * args; in this class only newConfiguratorFactory uses it.
   */
  private Object newInstance(String name, Properties params, Object[] args) throws MissingPropertyException, InvalidPropertyException {
    String value = this.getProperty(name, params);
    try {
      return instantiator.newInstance(value, args);
    } catch (ExceptionInInitializerError e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (SecurityException e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (IllegalAccessException e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (InstantiationException e) {
      throw new NlsInvalidPropertyException(name, params, e);
    } catch (ClassNotFoundException e) {
      throw new NlsInvalidClassException(name, value, params, e);
    }
  }

  /**
   * The configured instantiator is itself created by the field instantiator, which wraps this
   * class's loader.
   */
  protected Instantiator newInstantiator(Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      return (Instantiator)this.newInstance(INSTANTIATOR, params);
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(INSTANTIATOR, params, e);
    }
  }

  protected PortletModeMapper newModeMapper(Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      return (PortletModeMapper)this.newInstance(PORTLET_MODE_MAPPER, params);
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(PORTLET_MODE_MAPPER, params, e);
    }
  }

  /**
   * The anonymous context exposes only the instantiator passed in, which initContext supplies from
   * newInstantiator.
   */
  protected NameMapperFactory newNameMapperFactory(final Instantiator instantiator) {
    NameMapperFactoryImpl.Context context = new NameMapperFactoryImpl.Context() {
      public Instantiator getInstantiator() {
        return instantiator;
      }
    };
    return new NameMapperFactoryImpl(context);
  }

  /**
   * Called once per initContext; the mapper it returns becomes the single ID mapper shared by the
   * objects built there.
   */
  protected synchronized ObjectIDMapper newObjectIDMapper(Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      return (ObjectIDMapper)this.newInstance(OBJECT_ID_MAPPER, params);
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(OBJECT_ID_MAPPER, params, e);
    }
  }

  /**
   * Repeats the lookup on every call instead of using a field, and passes a null result through.
   */
  protected MappingURLTreeModel newMappingModel() {
    return defaultMappingModel();
  }

  /**
   * Returns the profile factory kept at construction; both the context and the output mediator
   * context end up with this same object.
   */
  protected ProfileFactory newProfileFactory() {
    return this.profileFactory;
  }

  /**
   * Returns the resource URL service kept at construction rather than creating one.
   */
  protected ResourceURLService newResourceURLService() {
    return this.resourceService;
  }

  /**
   * Returns the provider looked up or supplied at construction, which may be null if its JNDI
   * lookup failed.
   */
  protected NavigationModelProvider newNavModelProvider() {
    return navModelProvider;
  }

  protected ContentModelProvider newContentModelProvider() {
    return contentModelProvider;
  }

  protected ContentMetaDataModelProvider newContentMetaDataModelProvider(){
    return contentMetaDataModelProvider;
  }
  
  protected ThemeListProvider newThemeListProvider() {
    return themeListProvider;
  }
  
  protected PortletModelProvider newPortletModelProvider() {
    return portletModelProvider;
  }

  protected PortalFriendlySelectionServiceHome newPortalFriendlySelectionServiceHome() {
    return this.portalFriendlySelectionServiceHome;
  }

  /**
   * Built the same way as the name mapper factory: an anonymous context that hands back the
   * configured instantiator.
   */
  protected ActionIdHandlerFactory newActionIdHandlerFactory(final Instantiator instantiator) {
    ActionIdHandlerFactoryImpl.Context context = new ActionIdHandlerFactoryImpl.Context() {
      public Instantiator getInstantiator() {
        return instantiator;
      }
    };
    return new ActionIdHandlerFactoryImpl(context);
  }

  protected PortalLocalizedContextHome newLocalizedContextHome() {
    return this.localizedContextHome;
  }
  
  protected PortalSharedStateMapperHome newPortalSharedStateMapperHome() {
    return this.sharedStateMapperProvider;
  }

  protected  ModelFactoryService getModelFactoryService(){
    return this.modelFactoryService;
  }
  /**
   * The class comes from the WINDOW_STATE_MAPPER property, with the same ClassCastException
   * handling as the other mappers.
   */
  protected WindowStateMapper newStateMapper(Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      return (WindowStateMapper)this.newInstance(WINDOW_STATE_MAPPER, params);
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(WINDOW_STATE_MAPPER, params, e);
    }
  }

  /**
   * Creates a new tokenizer constructed with "/" on each call; only newCodecController receives
   * it.
   */
  protected Tokenizer newTokenizer() {
    return new StringTokenizer("/");
  }

  /**
   * The class comes from the UNIQUE_NAME_MAPPER property; the result is set on the context and
   * later offered the params if it implements Initializable.
   */
  protected synchronized UniqueNameMapper newUniqueNameMapper(Properties params) throws MissingPropertyException, InvalidPropertyException {
    try {
      return (UniqueNameMapper)this.newInstance(UNIQUE_NAME_MAPPER, params);
    } catch (ClassCastException e) {
      throw new NlsInvalidPropertyException(UNIQUE_NAME_MAPPER, params, e);
    }
  }

  /**
   * New encoder factory per call, stored on the context and reached by the registry through its
   * forwarding context.
   */
  protected UrlEncoderFactory newUrlEncoderFactory() {
    return new DefaultUrlEncoderFactory();
  }

  protected StateCloneProvider newStateCloneProvider() {
    return new StateCloneProviderImpl();
  }

  /**
   * Each call builds a new clone provider around the given mapper, which initContext supplies as
   * the shared ID mapper.
   */
  protected ResourceURLCloneProvider newResourceURLCloneProvider(ObjectIDMapper mapper) {
    return new ResourceURLCloneProviderImpl(mapper);
  }

  /**
   * Also built around the shared ID mapper passed by initContext.
   */
  protected FragmentSelectionService newFragmentSelectionService(ObjectIDMapper mapper) {
    return new FragmentSelectionServiceImpl(mapper);
  }

  // parses "base[,delta,subcodec]" (delta may be "none") into the list of codec factories
  private List getDefaultCodecs(Properties params, CodecController controller) throws MissingPropertyException, InvalidPropertyException {
    // The capacity of 3 matches the largest number of factories the parsing can add: base, delta
    // and subcodec.
    List result = new ArrayList(3);

    // getProperty throws for an absent or empty defaultcodec, so this method never returns an
    // empty list.
    String codecs = getProperty("defaultcodec", params);
    if ((codecs != null) && codecs.length() > 0) {
      try {
        java.util.StringTokenizer codecTokens = new java.util.StringTokenizer(codecs, ",");
        ObjectIDMapper mapper = controller.getMapper();

        // Tokens are trimmed, so "base, delta, sub" resolves the same as "base,delta,sub". Each
        // name becomes an ID through the controller's mapper, and then a factory through the
        // controller.
        String xmlCodecName = codecTokens.nextToken().trim();
        Factory xmlFactory = controller.getFactory(mapper.get(xmlCodecName));
        if (LOGGER.isLogging(112)) {
          LOGGER.text(112, "getDefaultCodecs", "Default base codec: {0}", new Object[] {xmlCodecName});
        }

        result.add(0, xmlFactory);

        if (codecTokens.hasMoreTokens()) {
          String deltaCodecName = codecTokens.nextToken().trim();

          // "none" ends the parsing: any tokens after it are ignored, and the list holds only the
          // base factory.
          if (!"none".equals(deltaCodecName)) {

            Factory deltaFactory = controller.getFactory(mapper.get(deltaCodecName));
            if (LOGGER.isLogging(112)) {
              LOGGER.text(112, "getDefaultCodecs", "Default delta codec: {0}", new Object[] {deltaCodecName});
            }

            // Fixed positions keep the delta factory at index 1 and the subcodec at index 2, which
            // is what initContext expects when it reads index 2.
            result.add(1, deltaFactory);

            if (codecTokens.hasMoreTokens()) {
              String xmlSubCodecName = codecTokens.nextToken().trim();
              Factory xmlSubFactory = controller.getFactory(mapper.get(xmlSubCodecName));
              if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getDefaultCodecs", "Default delta subcodec: {0}", new Object[]{xmlSubCodecName});
              }
              result.add(2, xmlSubFactory);
            } else {
              // A real delta codec needs a subcodec after it, so "base,delta" with no third name
              // throws NlsInvalidPropertyException.
              throw new NlsInvalidPropertyException("defaultcodec", params);
            }
          }
        }
      } catch (UnknownCodecException e) {
        // An unknown codec name and a name the mapper cannot turn into an ID both become an
        // invalid defaultcodec property, with the cause attached.
        throw new NlsInvalidPropertyException("defaultcodec", params, e);
      } catch (InvalidStringRepresentationException e) {
        throw new NlsInvalidPropertyException("defaultcodec", params, e);
      }
    } else {
      throw new NlsMissingPropertyException("defaultcodec", params);
    }
    // Returns one element for a single name or a "none" delta, and three for base, delta and
    // subcodec; a two-element list is never returned, and tokens after the third are ignored.
    return result;
  }

  private OutputMediatorFactoryProxy.Context getContext(final DocumentModelFactory modelFactory,
                                                        final CodecController codecController,
                                                        final KeyManagerFactory keyManagerFactory,
                                                        final ProfileFactory profileFactory,
                                                        final TemplatesProvider normalizationProvider,
                                                        final ConfigService configService,
                                                        final AccessorRegistry registry) {
    // The anonymous context returns the captured arguments, except for the three methods below
    // that read the outer service.
    return new OutputMediatorFactoryProxy.Context() {

      public CodecController getCodecController() {
        return codecController;
      }

      public DocumentModelFactory getDocumentModelFactory() {
        return modelFactory;
      }

      public KeyManagerFactory getKeyManagerFactory() {
        return keyManagerFactory;
      }

      public ProfileFactory getProfileFactory() {
        return profileFactory;
      }

      public TemplatesProvider getNormalizationProvider() {
        return normalizationProvider;
      }

      public ConfigService getConfigService() {
        return configService;
      }

      // No parameter here is named instantiator, so this returns the outer field, the
      // ClassLoaderInstantiator, not the configured instantiator on the context.
      public Instantiator getInstantiator() {
        return instantiator;
      }

      // Forwards each request to the captured registry and lets its exceptions through unchanged.
      public AccessorFactory getAccessorFactory(Class clazz) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        return registry.getAccessorFactory(clazz);
      }

      public NavigationModelProvider getNavModelProvider() {
        // Reads this service's field at call time instead of a captured parameter.
        return DefaultStateManagerService.this.navModelProvider; 
      }

      public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
        return DefaultStateManagerService.this.portalFriendlySelectionServiceHome;
      }
    };
  }

  private DefaultActionResultManager.Context getContext(final Factory xmlFactory,
                                                        final DocumentModelFactory domFactory) {

    // A new context for each call, holding the base XML factory and the document model factory.
    return new DefaultActionResultManager.Context() {

      public Factory getXMLFactory() {
        return xmlFactory;
      }

      public DocumentModelFactory getDocumentFactory() {
        return domFactory;
      }
    };
  }

  private WPServerContextFactory.Context getContext(final ObjectIDMapper idMapper,
                                                    final VirtualPortalIdentificationService vpMapper,
                                                    final VirtualPortalMappingService vpMappingSvc,
                                                    final ConfigService configService) {

    // vpMapper is the identification service and vpMappingSvc is the mapping service; the getters
    // keep that split.
    return new WPServerContextFactory.Context() {

      public ObjectIDMapper getIDMapper() {
        return idMapper;
      }
      public VirtualPortalMappingService getVpMappingService() {
        return vpMappingSvc;
      }
      public VirtualPortalIdentificationService getVpMapper() {
        return vpMapper;
      }
      public ConfigService getConfigService() {
        return configService;
      }
    };
  }

  private AccessorRegistry.Context getContext(final StateManagerRuntimeContext aCtx) {
    // Every getter delegates to aCtx when it is called, so the registry always sees the runtime
    // context's current values, not a snapshot taken at construction.
    return new AccessorRegistry.Context() {

      public CodecMapper getCodecMapper() {
        return aCtx.getCodecController();
      }
      public PathCreatorFactory getCreatorFactory() {
        return aCtx.getCreatorFactory();
      }
      public DirectionMapper getDirectionMapper() {
        return aCtx.getDirectionMapper();
      }
      public DocumentModelFactory getDocumentModelFactory() {
        return aCtx.getModelFactory();
      }
      public ObjectIDMapper getIDMapper() {
        return aCtx.getIdMapper();
      }
      public Instantiator getInstantiator() {
        return aCtx.getInstantiator();
      }
      public KeyManagerFactory getKeyManagerFactory() {
        return aCtx.getKeyManagerFactory();
      }
      public PortletModeMapper getModeMapper() {
        return aCtx.getModeMapper();
      }
      public OutputMediatorFactory getOutputMediatorFactory() {
        return aCtx.getOutputMediatorFactory();
      }
      public ObjectPoolFactory getPoolFactory() {
        // The registry gets the non-hysteresis pool factory, the same one the document model
        // context uses.
        return aCtx.getPoolFactoryNoHysteresis();
      }
      public PostProcessor getPostProcessor() {
        return aCtx.getPostProcessor();
      }
      public ProfileFactory getProfileFactory() {
        return aCtx.getProfileFactory();
      }
      public ResourceURLService getResourceURLService() {
        return aCtx.getResourceURLService();
      }
      public PathSelectorFactory getSelectorFactory() {
        return aCtx.getSelectorFactory();
      }
      public WindowStateMapper getStateMapper() {
        return aCtx.getStateMapper();
      }
      public UniqueNameMapper getUniqueNameMapper() {
        return aCtx.getUniqueNameMapper();
      }
      public UrlEncoderFactory getUrlEncoderFactory() {
        return aCtx.getUrlEncoderFactory();
      }
      public Factory getXMLFactory() {
        return aCtx.getXMLFactory();
      }
      public ConfigService getConfigService(){
        return aCtx.getConfigService();
      }
      public LoaderService getLoaderService(){
        return aCtx.getLoaderService();
      }
      public MappingURLTreeModel getMappingURLTreeModel(){
        return aCtx.getMappingURLTreeModel();
      }
      public InputMediator getInputMediator() {
        return aCtx.getInputMediator();
      }
      public ServerContextFactory getServerContextFactory() {
        return aCtx.getServerContextFactory();
      }
      public Identification getIdentificationService() {
        return aCtx.getIdentificationService();
      }

      public URLContext getDefaultURLContext() {
        // Reads the service's current default rather than a copy on the runtime context, so a
        // later init(Properties) call changes what the registry sees.
        return DefaultStateManagerService.this.getURLContextDefault();
      }

      public VirtualPortalIdentificationService getVirtualPortalIdentificationService() {
        return aCtx.getVpMapper();
      }

      public ContentModelProvider getContentModelProvider() {
        return aCtx.getContentModelProvider();
      }

      public PortletModelProvider getPortletModelProvider() {
        return aCtx.getPortletModelProvider();
      }

      public StateManagerProvider getStateManagerProvider() {
        // Hands out this service itself as the StateManagerProvider.
        return DefaultStateManagerService.this;
      }

      public ResourceURLCloneProvider getResourceURLCloneProvider() {
        return aCtx.getResourceURLCloneProvider();
      }
      
      public FragmentSelectionService getFragmentSelectionService() {
        return aCtx.getFragmentSelectionService();
      }

      public com.ibm.portal.model.PortalLocalizedContextHome getLocalizedContextHome(){
        return aCtx.getLocalizedContextHome();
      }

      public com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome getSharedStateMapperHome(){
        return aCtx.getSharedStateMapperHome();
      }

      public ActionIdHandlerFactory getActionIdHandlerFactory() {
        return aCtx.getActionIdHandlerFactory();
      }

      public ActionResultManager getActionResultManager() {
        return aCtx.getActionResultManager();
      }

      public PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome() {
        // The registry's getter name differs from the runtime context's, but both return the same
        // friendly selection service home.
        return aCtx.getPortalFriendlySelectionServiceHome();
      }

      public VirtualPortalMappingService getVirtualPortalMappingService() {
        return aCtx.getVirtualPortalMappingService();
      }
      
      public ThemeListProvider getThemeListProvider() {
        return aCtx.getThemeListProvider();
      }
    };
  }

  private WPInputMediator.Context getContext(final CodecMapper codecMapper,
                                           final DocumentModelFactory domFactory,
                                           final ObjectIDMapper idMapper,
                                           final VirtualPortalIdentificationService aVpMapper,
                                           final ConfigService configService,
                                           final KeyManagerFactory keyManagerFactory) {

    // Captures the six values at creation; only the input mediator is produced per call.
    return new WPInputMediator.Context() {

      public CodecMapper getCodecMapper() {
        return codecMapper;
      }

      public DocumentInputMediator newInputMediator() {
        // Calls the model factory's newInputMediator on every call instead of holding one
        // mediator.
        return domFactory.newInputMediator();
      }

      public ObjectIDMapper getIDMapper() {
        return idMapper;
      }

      public KeyManagerFactory getKeyManagerFactory() {
        return keyManagerFactory;
      }

      public VirtualPortalIdentificationService getVpMapper() {
          return aVpMapper;
      }
    };
  }

  /**
   * Public accessor for the same identification service that getVpMappingService returns.
   */
  public VirtualPortalIdentificationService getVirtualPortalIdentificationService() {
    return vpService;
  }
}
