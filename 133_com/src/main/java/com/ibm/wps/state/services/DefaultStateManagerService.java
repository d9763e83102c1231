package com.ibm.wps.state.services;

import com.ibm.portal.ModelException;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.ccpp.ProfileFactoryImpl;
import com.ibm.wps.engine.state.WPDefaultCodecMapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.StateManagerContext;
import com.ibm.wps.state.StateManagerRuntimeContext;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.action.manager.ActionManagerContextFactory;
import com.ibm.wps.state.accessors.action.manager.DefaultActionManagerContextFactory;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.DefaultUrlEncoderFactory;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.DocumentModelFactoryImpl;
import com.ibm.wps.state.dom.DocumentUtils;
import com.ibm.wps.state.dom.DocumentUtilsImpl;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.dom.selectors.parsers.SelectorParser;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.DefaultInputMediator;
import com.ibm.wps.state.inputmediators.WPInputMediator;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.keymanager.KeyManagerFactoryImpl;
import com.ibm.wps.state.nls.config.exceptions.NlsInvalidClassException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsMissingPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactoryImpl;
import com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.postprocessors.DefaultPostProcessor;
import com.ibm.wps.state.preprocessors.DefaultPreProcessor;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.storage.DefaultStorage;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.ObjectPoolFactory;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;
import com.ibm.wps.util.pool.WeakObjectPoolFactory;

import java.io.IOException;

import javax.ccpp.ProfileFactory;

/**
 * Provides the default implementation of the state manager service. The
 * components of the state manager context are created from the service
 * properties.
 */
public class DefaultStateManagerService extends StateManagerServiceImpl
	implements com.ibm.wps.state.inputmediators.Constants
{
	private final static String COPYRIGHT=
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "+
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
		"Contract with Example Corp.";

		/** Lazily resolved class objects. */
		static Class classDefaultStateManagerService;
		/**
		 * These fields are filled on first use by the ternaries without synchronization. A
		 * concurrent first use may resolve the same name twice, which stores the same Class object
		 * both times.
		 */
		static Class classDeltaDocument;
		static Class classObjectPoolFactory;
		static Class classCachedStateService;
		static Class classConfigService;
		static Class classLoaderService;
		static Class classResourceURLService;
		static Class classModelFactoryService;
		static Class classVirtualPortalIdentificationService;

		/** Logger.*/
		protected final static Logger LOGGER =
			LogManager.getLogManager().getLogger((classDefaultStateManagerService == null) ? (classDefaultStateManagerService = classForName("com.ibm.wps.state.services.DefaultStateManagerService")) : classDefaultStateManagerService);

		/** Configuration item: override delta document defaults. */
		protected final static String ENABLE_DELTA_DOC_KEY =
			(classDeltaDocument == null
				? (classDeltaDocument =
					classForName("com.ibm.wps.state.dom.delta.DeltaDocument"))
				: classDeltaDocument).getName()
				+ ".enable";

		/** Configuration item: enable weak references. */
		protected final static String ENABLE_WEAK_REFERENCES =
			(classObjectPoolFactory == null
				? (classObjectPoolFactory =
					classForName("com.ibm.wps.util.pool.ObjectPoolFactory"))
				: classObjectPoolFactory).getName()
				+ ".useWeakReferences";

		/** Default: enable delta documents. */
		protected final static boolean ENABLE_DELTA_DOC_DEFAULT = true;

		/** Cached state service.*/
		protected final CachedStateService cachedStateService;

		/**Model factory service. */
		protected final ModelFactoryService modelFactoryService;

		/** Class loader. */
		protected final ClassLoader classLoader = this.getClass().getClassLoader();

		/** Configuration service. */
		protected final ConfigService configService;

		/** Loader service. */
		protected final LoaderService loaderService;

		/** Default context. */
		protected URLContext defaultURLContext = URLContextConstants.ALLOW_RELATIVE_URLS;

		/** Instantiator. */
		protected final Instantiator instantiator =
			new ClassLoaderInstantiator(classLoader);

		/** ResourceURL Service */
		protected final ResourceURLService resourceService;

		/** Virtual portal mapping service. */
		protected final VirtualPortalIdentificationService vpService;
		/**
				 * Returns the cached state service.
				 *
				 * @return the default cached state service.
				 */
		protected static CachedStateService defaultCacheService() {
			return (
				CachedStateService) ServiceManager.getService(
					(classCachedStateService == null
						? (classCachedStateService =
							classForName(
								"com.ibm.wps.services.cache.cachedstate.CachedStateService"))
						: classCachedStateService),
					true);
		}

		/**
		 * Returns the configuration service.
		 * 
		 * @return the default configuration service.
		 */
		protected static ConfigService defaultConfigService() {
			return (
				ConfigService) ServiceManager.getService(
					(classConfigService == null
						? (classConfigService =
							classForName("com.ibm.wps.services.config.ConfigService"))
						: classConfigService),
					false);
		}

		/**
		 * Returns the loader service.
		 *
		 * @return the default loader service.
		 */
		protected static LoaderService defaultLoaderService() {
			return (
				LoaderService) ServiceManager.getService(
					(classLoaderService == null
						? (classLoaderService =
							classForName("com.ibm.wps.services.loader.LoaderService"))
						: classLoaderService),
					true);
		}

		/**
		 * Returns the resource url service.
		 *
		 * @return the default resource service.
		 */
		protected static ResourceURLService defaultResourceService() {
			return (
				ResourceURLService) ServiceManager.getService(
					(classResourceURLService == null
						? (classResourceURLService =
							classForName(
								"com.ibm.wps.state.services.resourceurl.ResourceURLService"))
						: classResourceURLService),
					true);
		}

		/**
		 * Returns the model factory service.
		 *
		 * @return the default model factory service.
		 */
		protected static ModelFactoryService defaultModelFactoryService() {
			return (
				ModelFactoryService) ServiceManager.getService(
					(classModelFactoryService == null
						? (classModelFactoryService =
							classForName(
								"com.ibm.wps.services.modelfactory.ModelFactoryService"))
						: classModelFactoryService),
					true);
		}

		/**
		 * Returns the virtual portal mapping service.
		 *
		 * @return the default vp mapping service.
		 */
		protected static VirtualPortalIdentificationService defaultVpService() {
			return (
				VirtualPortalIdentificationService) ServiceManager.getService(
					(classVirtualPortalIdentificationService == null
						? (classVirtualPortalIdentificationService =
							classForName(
								"com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService"))
						: classVirtualPortalIdentificationService),
					true);
		}

		/**
		 * Returns the default mapping model.
		 *
		 * @return the default mapping model.
		 */
		protected static MappingURLTreeModel defaultMappingModel() {
			try {
				// On ModelException the trace is printed and null is returned. The mapping model
				// stored on the context can therefore be null, and its readers must allow for
				// that.
				return MappingURLTreeModelImpl.getInstance().getInstance(null);
			} catch (ModelException ex) {
				ex.printStackTrace();
				return null;
			}
		}

		/**
			 * Public constructor.
			 */
		public DefaultStateManagerService() {
			// Looks up every service from the ServiceManager when this constructor runs. The other
			// constructor lets callers supply them directly.
			this(
				defaultCacheService(),
				defaultResourceService(),
				defaultVpService(),
				defaultConfigService(),
				defaultLoaderService(),
				defaultModelFactoryService());
		}

		/**
			 * Constructor.
			 *
			 * @param aCachedStateService cached state service.
			 * @param aResourceService resource url service.
			 * @param aVPService virtual portal mapping service.
				 * @param aConfigService the configuration service.
				 * @param aLoaderService the loader service.
				 * @param aModelFactoryService the model factory service
			 */
		public DefaultStateManagerService(
			CachedStateService aCachedStateService,
			ResourceURLService aResourceService,
			VirtualPortalIdentificationService aVPService,
			ConfigService aConfigService,
			LoaderService aLoaderService,
			ModelFactoryService aModelFactoryService) {
			// Stored as given; no argument is checked for null here.
			this.vpService = aVPService;
			this.cachedStateService = aCachedStateService;
			this.resourceService = aResourceService;
			this.configService = aConfigService;
			this.loaderService = aLoaderService;
			this.modelFactoryService = aModelFactoryService;
		}

		/**
			 * Returns the configuration service.
			 *
			 * @return the configuration service.
			 */
		protected ConfigService getConfigService() {
			return this.configService;
		}

		/**
			 * Returns the loader service.
			 *
			 * @return the loader service.
			 */
		protected LoaderService getLoaderService() {
			return this.loaderService;
		}

		/**
			 * Returns the cached state service.
			 * 
			 * @return the cached state service.
			 */
		protected CachedStateService getCachedStateService() {
			return this.cachedStateService;
		}

		/**
			 * Returns a new instance of the factory helper.
			 *
			 * @param modelFactory document model factory.
			 * @param codecController codec controller.
				 * @param keyManagerFactory key manager factory.
				 * @return a new factory.
			 */
		private OutputMediatorFactoryImpl.Context getContext(
			final DocumentModelFactory modelFactory,
			final CodecController codecController,
				 final KeyManagerFactory keyManagerFactory) {
			return (new OutputMediatorFactoryImpl.Context() {
				public CodecController getCodecController() {
					return codecController;
				}
				public DocumentModelFactory getDocumentModelFactory() {
					return modelFactory;
				}
					public KeyManagerFactory getKeyManagerFactory() {
					return keyManagerFactory;
					}				
			});
		}
		/**
			 * Returns a new instance of the output mediator context.
			 *
			 * @param xmlFactory xml parser factory.
			 * @param deltaFactory delta factory.
			 * @param modelFct document model factory.
			 * @param aMapper codec mapper.
			 * @return A new instance of the output mediator context.
			 */
		private PreselectedUrlOutputMediator.Context getContext(
			final Factory xmlFactory,
			final Factory deltaFactory,
			final DocumentModelFactory modelFct,
			final CodecMapper aMapper) {
			return (new PreselectedUrlOutputMediator.Context() {
				public CodecMapper getCodecMapper() {
					return aMapper;
				}
				public Factory getDeltaFactory() {
					return deltaFactory;
				}
				public DocumentModelFactory getDocumentModelFactory() {
					return modelFct;
				}
				public Factory getFactory() {
					return xmlFactory;
				}
			});
		}

		/**
			 * Returns a new instance of the accessor registry context.
			 *
			 * @param aCtx runtime context providing the context objects.
			 * @return a new instance of the accessor registry context.
			 */
		private AccessorRegistry.Context getContext(final StateManagerRuntimeContext aCtx) {
			// Every getter delegates to aCtx at call time, so the context reflects later changes
			// to aCtx. Only the reference is captured.
			return (new AccessorRegistry.Context() {
				public CodecMapper getCodecMapper() {
					// The codec controller serves as the codec mapper.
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
					// The registry always gets the pool factory without hysteresis.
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
				public ConfigService getConfigService() {
					return aCtx.getConfigService();
				}
				public LoaderService getLoaderService() {
					return aCtx.getLoaderService();
				}
				public ActionManagerContextFactory getActionManagerContextFactory() {
					return aCtx.getActionManagerContextFactory();
				}
				public MappingURLTreeModel getMappingURLTreeModel() {
					return aCtx.getMappingURLTreeModel();
				}
				public InputMediator getInputMediator() {
					return aCtx.getInputMediator();
				}
				public URLContext getDefaultURLContext() {
					// Read from this service on every call, so the value init(Properties) assigns
					// to defaultURLContext is seen even by a registry built earlier.
					return getURLContextDefault();
				}
			});
		}
		/**
			 * Returns a new context for the input mediator.
			 *
			 * @param codecMapper codec mapper
			 * @param domFactory document model factory.
			 * @param idMapper object id mapper.
			 * @param aVpMapper virtual portal mapper.
				 * @param aConfigService configuration service.
				 * @param keyManagerFactory key manager factory.
			 * @return A new input mediator context.
			 */
		private WPInputMediator.Context getInputMediatorContext(
			final CodecMapper codecMapper,
			final DocumentModelFactory domFactory,
			final ObjectIDMapper idMapper,
			final VirtualPortalIdentificationService aVpMapper,
				final ConfigService aConfigService,
			final KeyManagerFactory keyManagerFactory) {
			return (new WPInputMediator.Context() {
				public CodecMapper getCodecMapper() {
					return codecMapper;
				}
				public ConfigService getConfigService() {
					return aConfigService;
				}
				public DocumentInputMediator newInputMediator() {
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
				});
		}
		/**
			 * Returns a property from the properties object.
			 *
			 * @param name property name.
			 * @param props properties object.
			 * @return the property as a string.
			 * @exception MissingPropertyException if the property does not
			 *     exist or is empty
			 */
		protected String getProperty(String name, Properties props)
			throws MissingPropertyException {
			// A null or empty value counts as missing. A value of only blanks is returned
			// unchanged.
			String value = props.getString(name);
			if ((value != null) && (value.length() > 0))
				return value;
			throw new NlsMissingPropertyException(name, props);
		}
		/**
			 * Returns the default URL context, that is whether generation of relative
			 * URLs is the default behavior when creating URLs.
			 *
			 * @return the default URL context.
			 */
		public URLContext getURLContextDefault() {
			return this.defaultURLContext;
		}
		/**
			 * Returns the virtual portal mapping service.
			 *
			 * @return the virtual portal mapping service.
			 */
		protected VirtualPortalIdentificationService getVpMappingService() {
			return this.vpService;
		}
		/**
			 * Initializes this service using the supplied name-value Properties.
			 *
			 * @param aProps Properties.
			 * @exception Exception if an exception occurs during
			 *     initialization.
			 */
		public void init(Properties aProps) throws Exception {
			super.init(aProps);
			// Relative URLs are disallowed unless RELATIVE_URL_KEY is true. The field starts as
			// ALLOW_RELATIVE_URLS, so only code reading it before this point sees the allowing
			// value.
			boolean bEnableRelative = aProps.getBoolean(RELATIVE_URL_KEY, false);
			if (bEnableRelative)
				this.defaultURLContext = URLContextConstants.ALLOW_RELATIVE_URLS;
			else
				this.defaultURLContext = URLContextConstants.DISALLOW_RELATIVE_URLS;
			if (LOGGER.isLogging(110))
				LOGGER.text(
					110,
					"init",
					"Relative URL generation by default set to {0}.",
					new Object[] { this.defaultURLContext });
		}

		/**
			 * Initializes context.
			 *
			 * @param aCtx state manager context
			 * @param aProps service properties.
			 * @exception InvalidPropertyException one of the supplied
			 *     properties has a malformed value.
			 * @exception MissingPropertyException one of the required
			 *     properties is missing.
			 * @exception SelectorException if an error occurs while parsing
			 *     selector expressions.
			 * @exception StateManagerException if an error occurs while
			 *     initializing a component of the context.
			 */
		protected void init(StateManagerContext aCtx, Properties aProps)
			throws
				InvalidPropertyException,
				MissingPropertyException,
				SelectorException,
				StateManagerException {
			Object obj = null;
			// Each component that implements Initializable receives the full service properties;
			// the others are skipped. validate() runs last, so it checks the components after
			// their own initialization.
			if ((obj = aCtx.getCodecController()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getIdMapper()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getInstantiator()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getModeMapper()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getNameMapper()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getPoolFactoryHysteresis()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getPoolFactoryNoHysteresis()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getStateMapper()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			if ((obj = aCtx.getDirectionMapper()) instanceof Initializable)
				((Initializable) obj).init(aProps);
				if ((obj = aCtx.getKeyManagerFactory()) instanceof Initializable)
				((Initializable) obj).init(aProps);
			aCtx.validate();
		}

		/**
			 * Initializes runtime context.
			 *
			 * @param aCtx state manager context
			 * @param aProps service properties.
			 * @exception InvalidPropertyException one of the supplied
			 *     properties has a malformed value.
			 * @exception MissingPropertyException one of the required
			 *     properties is missing.
			 * @exception SelectorException if an error occurs while parsing
			 *     selector expressions.
			 * @exception StateManagerException if an error occurs while
			 *     initializing a component of the context.
			 */
		protected void init(StateManagerRuntimeContext aCtx, Properties aProps)
			throws
				InvalidPropertyException,
				MissingPropertyException,
				SelectorException,
				StateManagerException {
			Object obj = null;
			if ((obj = aCtx.getModelFactory()) instanceof Initializable)
				((Initializable) obj).init(aProps);
		}
		/**
			 * Initializes the context.
			 *
			 * @param aCtx state manager context
			 * @param aProps service properties
			 * @exception InvalidPropertyException one of the supplied
			 *     properties has a malformed value.
			 * @exception MissingPropertyException one of the required
			 *     properties is missing.
			 * @exception StateManagerException if an error occurs while
			 *     initializing a component of the context.
			 */
		protected void initContext(StateManagerContext aCtx, Properties aProps)
			throws
				InvalidPropertyException,
				MissingPropertyException,
				StateManagerException {
			// Order matters here. The id mapper, the no-hysteresis pool factory and the name
			// mapper must exist before the codec controller, which takes them as constructor
			// arguments. The hysteresis pool factory is stored on the context but not given to the
			// codec controller.
			ObjectIDMapper idMapper = newObjectIDMapper(aProps);
			ObjectPoolFactory poolFactoryHysteresis =
				newPoolFactoryHysteresis(aProps);
			ObjectPoolFactory poolFactoryNoHysteresis =
				newPoolFactoryNoHysteresis(aProps);
			NameMapper nameMapper = newNameMapper(aProps);
			CodecController codecCtrl =
				this.newCodecController(
					nameMapper,
					newTokenizer(),
					poolFactoryNoHysteresis,
					idMapper);
			UrlEncoderFactory encFactory = newUrlEncoderFactory();
			// Each context gets a fresh key manager factory, backed by the cached state service
			// held by this service.
			KeyManagerFactory keyManagerFactory = new KeyManagerFactoryImpl(this.getCachedStateService());
			aCtx.setNameMapper(nameMapper);
			aCtx.setPoolFactoryHysteresis(poolFactoryHysteresis);
			aCtx.setPoolFactoryNoHysteresis(poolFactoryNoHysteresis);
			aCtx.setModeMapper(newModeMapper(aProps));
			aCtx.setStateMapper(newStateMapper(aProps));
			aCtx.setIdMapper(idMapper);
			aCtx.setCodecController(codecCtrl);
			// This instantiator comes from the INSTANTIATOR property and is the one stored on the
			// context. It is not the instantiator field this service uses to create the components
			// themselves.
			aCtx.setInstantiator(newInstantiator(aProps));
			aCtx.setDirectionMapper(newDirectionMapper(aProps));
			aCtx.setUniqueNameMapper(newUniqueNameMapper(aProps));
			aCtx.setUrlEncoderFactory(encFactory);
			aCtx.setProfileFactory(newProfileFactory());
			aCtx.setResourceURLService(newResourceURLService());
			aCtx.setVpMapper(getVpMappingService());
			aCtx.setConfigService(getConfigService());
			aCtx.setLoaderService(getLoaderService());
			aCtx.setCachedStateService(getCachedStateService());
				 aCtx.setKeyManagerFactory(keyManagerFactory);
			aCtx.setMappingURLTreeModel(newMappingModel());
			try {
				// Initializes the components set above. A selector parsing failure is rethrown as
				// a state manager exception, so SelectorException never leaves this method.
				init(aCtx, aProps);
			} catch (SelectorException e) {
				throw new NlsStateManagerException(e);
			}
		}
		/**
			 * Initializes the context.
			 *
			 * @param aCtx state manager context
			 * @param aProps service properties
			 * @exception InvalidPropertyException one of the supplied
			 *     properties has a malformed value.
			 * @exception MissingPropertyException one of the required
			 *     properties is missing.
			 * @exception StateManagerException if an error occurs while
			 *     initializing a component of the context.
			 */
		protected synchronized void initContext(StateManagerRuntimeContext aCtx, Properties aProps)
			throws
				MissingPropertyException,
				InvalidPropertyException,
				StateManagerException {
			// Precondition: aCtx must already hold the no-hysteresis pool factory, URL encoder
			// factory, codec controller, name mapper, id mapper, instantiator, vp mapper, config
			// service and key manager factory. The model factory is created and stored first
			// because DocumentUtilsImpl, the input mediator and both output mediators read it from
			// aCtx.
			try {
				DocumentModelFactory docFac =
					newDocumentModelFactory(
						newDocModelContext(
							aCtx.getPoolFactoryNoHysteresis(),
							aCtx.getUrlEncoderFactory()));
				aCtx.setModelFactory(docFac);
				// utils wraps the model factory held by aCtx. It is what the output mediator
				// factory receives as its document model factory, while the preselected URL output
				// mediator gets the plain model factory.
				DocumentUtils utils = new DocumentUtilsImpl(aCtx.getModelFactory());
				ChainConfiguratorFactory cfg = this.newConfiguratorFactory(aCtx, aProps);
				// newInputMediator reads the codec controller, model factory, id mapper, vp
				// mapper, config service and key manager factory from aCtx. They must be set
				// before this line. The result is wrapped in a DefaultInputMediator.
				InputMediator inputMediator = new DefaultInputMediator(
					this.newInputMediator(aCtx));
				// The XML factory follows the DefaultCodec property. The delta factory below
				// always uses the codec registered as "base64xml", whatever DefaultCodec says. If
				// that codec is not registered, the UnknownCodecException is reported as a state
				// manager exception.
				Factory xmlFactory =
					newXMLFactory(aProps, aCtx.getCodecController(), aCtx.getNameMapper());
				//
				// Initialize delta factory.
				//
				Factory deltaFactory =
					aCtx.getCodecController().getFactory(
						aCtx.getCodecController().getMapper().get(
							"base64xml"));
						
				//
				// Create output mediator.
				//
				OutputMediator outputMediator = new PreselectedUrlOutputMediator(
					this.getContext(
						xmlFactory,
						deltaFactory,
						aCtx.getModelFactory(),
						aCtx.getCodecController()));
				//
				// Create output mediator factory.
				//			
				OutputMediatorFactory outputMediatorFactory =
					new OutputMediatorFactoryImpl(
						this.getContext(utils,aCtx.getCodecController(), aCtx.getKeyManagerFactory()));
				//
				// Action manager context factory.
				//
				DefaultActionManagerContextFactory.Context ctx =
					new DefaultActionManagerContextFactory.Context() {
					// xmlFactory is captured once here. The model factory, config service and
					// instantiator are read from aCtx on each call.
					public Factory getXMLFactory() {
						return xmlFactory;
					}
					public DocumentModelFactory getDocumentFactory() {
						return aCtx.getModelFactory();
					}
					public ConfigService getConfigService() {
						return aCtx.getConfigService();
					}
					public Instantiator getInstantiator() {
						return aCtx.getInstantiator();
					}
				};
				//
				// Create action manager context factory.
				//
				ActionManagerContextFactory actionManagerContextFactory =
					new DefaultActionManagerContextFactory(ctx);
				//
				// Set all the context components.
				//
				aCtx.setCreatorFactory(new CreatorParser());
				aCtx.setSelectorFactory(new SelectorParser());
				aCtx.setInputMediator(inputMediator);
				aCtx.setOutputMediator(outputMediator);
				aCtx.setStorage(new DefaultStorage());
				// The pre- and post-processor share the same chain configurator factory and the
				// instantiator held by the context.
				aCtx.setPostProcessor(new DefaultPostProcessor(aCtx.getInstantiator(), cfg));
				aCtx.setPreProcessor(new DefaultPreProcessor(aCtx.getInstantiator(), cfg));
				// The registry context reads each component from aCtx when it is called rather
				// than copying it. That is why the XML factory, output mediator factory and action
				// manager context factory, set after this line, still reach the registry. Anything
				// the AccessorRegistry constructor itself reads from its context must already be
				// set on aCtx before this line.
				aCtx.setAccessorRegistry(new AccessorRegistry(getContext(aCtx)));
				aCtx.setXMLFactory(xmlFactory);
				aCtx.setOutputMediatorFactory(outputMediatorFactory);
				aCtx.setActionManagerContextFactory(actionManagerContextFactory);
					
			} catch (IOException ex) {
				// IO, string representation and unknown codec failures while building the
				// components all become state manager exceptions. When that happens, aCtx may
				// already hold the model factory stored above.
				throw new NlsStateManagerException(ex);
			} catch (InvalidStringRepresentationException e) {
				throw new NlsStateManagerException(e);
			} catch (UnknownCodecException e) {
				throw new NlsStateManagerException(e);
			}
			try {
				// aCtx is statically a StateManagerRuntimeContext, so this binds to the runtime
				// overload, which initializes only the model factory. The codec controller,
				// mappers, pool factories and key manager factory are initialized by
				// init(StateManagerContext, Properties), which this call does not reach.
				init(aCtx, aProps);
			} catch (SelectorException e) {
				throw new NlsStateManagerException(e);
			}
		}

		/**
			 * Creates the new codec controller.
			 *
			 * @param aNameMapper name mapper.
			 * @param aTokenizer xml tokenizer.
			 * @param aPoolFactory object pool factory.
			 * @param idMapper object id mapper.
			 * @return the new codec controller.
			 */
		protected CodecController newCodecController(
			NameMapper aNameMapper,
			Tokenizer aTokenizer,
			ObjectPoolFactory aPoolFactory,
			ObjectIDMapper idMapper) {
			return new WPDefaultCodecMapper(
				aNameMapper,
				aTokenizer,
				aPoolFactory,
				idMapper);
		}

		/**
			 * Creates the chain configurator factory.
			 *
			 * @param aCtx state manager context.
			 * @param aProps name-value properties.
			 * @return the chain configurator factory.
			 * @exception MissingPropertyException a required property is
			 *     missing.
			 * @exception InvalidPropertyException the property has an
			 *     invalid value.
			 */
		protected ChainConfiguratorFactory newConfiguratorFactory(
			StateManagerContext aCtx,
			Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {		
			// The named class is built with aCtx as its only constructor argument. An object of
			// another type is reported as an invalid property, as in the other new* methods.
			try {
				return (
					ChainConfiguratorFactory) this.newInstance(
						CHAIN_CONFIGURATOR_FACTORY,
						aProps,
						new Object[] { aCtx });
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(CHAIN_CONFIGURATOR_FACTORY, aProps, e);
			}
		}
		/**
		 * Creates the direction mapper from the supplied name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return direction mapper.
		 * @exception MissingPropertyException a required property is
		 *     missing.
		 * @exception InvalidPropertyException the property has an
		 *     invalid value.
		 */
		protected synchronized DirectionMapper newDirectionMapper(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (DirectionMapper) this.newInstance(DIRECTION_MAPPER, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(DIRECTION_MAPPER, aProps, e);
			}
		}

		/**
		 * Creates a new document model factory context.
		 *
		 * @param aPoolFactory pool factory.
		 * @param aEncFactory URL encoder factory.
		 * @return the document model factory context.
		 */
		protected DocumentModelFactoryImpl.Context newDocModelContext(
			final ObjectPoolFactory aPoolFactory,
			final UrlEncoderFactory aEncFactory) {
			return (new DocumentModelFactoryImpl.Context() {
				public ObjectPoolFactory getPoolFactory() {
					return aPoolFactory;
				}
				public TokenMapper getTokenMapper() {
					// Resolved through ctx each time it is called, not from this method's
					// arguments. The token mapper therefore follows whatever name mapper ctx holds
					// at that moment.
					return ctx.getNameMapper().getTokenMapper();
				}
				public UrlEncoderFactory getUrlEncoderFactory() {
					return aEncFactory;
				}
			});
		}
		/**
		 * Returns the document model factory.
		 * 
		 * @param aCtx document model factory context.
		 * 
		 * @return the document model factory.
		 */
		protected DocumentModelFactory newDocumentModelFactory(
			DocumentModelFactoryImpl.Context aCtx) {
			// The key is the DeltaDocument class name plus ".enable", i.e.
			// "com.ibm.wps.state.dom.delta.DeltaDocument.enable". It is read from the
			// configuration service, not from the service properties. When the key is absent,
			// delta documents stay enabled.
			boolean bEnableDeltaDocs =
				this.configService.getBoolean(ENABLE_DELTA_DOC_KEY, ENABLE_DELTA_DOC_DEFAULT);				
			return (new DocumentModelFactoryImpl(bEnableDeltaDocs, aCtx));
		}

		/**
		 * Creates the input mediator for the supplied runtime context.
		 *
		 * @param aCtx state manager runtime context.
				 * @return default input mediator.
				 * @exception InvalidStringRepresentationException if a string
				 *     representation cannot be parsed.
				 */
		protected InputMediator newInputMediator(
			StateManagerRuntimeContext aCtx)
			throws InvalidStringRepresentationException {
			return (new WPInputMediator(this.getInputMediatorContext(
					aCtx.getCodecController(),
					aCtx.getModelFactory(),
					aCtx.getIdMapper(),
					aCtx.getVpMapper(),
					aCtx.getConfigService(),
				aCtx.getKeyManagerFactory())));
		}

		/**
		 * Creates an instance of a factory from the name-value pairs.
		 *
		 * @param propertyName the name of the property.
		 * @param aProps name-value pairs.
		 * @return a new instance of the class.
		 * @exception MissingPropertyException a required property is
		 *      missing.
		 * @exception InvalidPropertyException the property has an invalid value.
		 */
		private Object newInstance(String propertyName, Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			// A missing or empty property raises MissingPropertyException. An unknown class name
			// raises NlsInvalidClassException, which carries the name. A failing static
			// initializer, a security refusal, or a class that is not accessible or not
			// instantiable becomes an invalid-property exception. Classes are loaded through the
			// instantiator field, which uses this class's own class loader.
			String className = this.getProperty(propertyName, aProps);
			Object obj = null;
			try {
				obj = instantiator.newInstance(className);
			} catch (ExceptionInInitializerError e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (SecurityException e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (IllegalAccessException e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (InstantiationException e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (ClassNotFoundException e) {
				throw new NlsInvalidClassException(propertyName, className, aProps, e);
			}
			return obj;
		}
		/**
		 * Creates an instance of a factory from the name-value pairs.
		 *
		 * @param propertyName the name of the property.
		 * @param aProps name-value pairs.
		 * @param aParams list of constructor parameters.
		 * @return a new instance of the class.
		 * @exception MissingPropertyException a required property is
		 *       missing.
		 * @exception InvalidPropertyException the property has an invalid value.
		 */		
		private Object newInstance(
			String propertyName,
			Properties aProps,
			Object[] aParams)
			throws MissingPropertyException, InvalidPropertyException {
			// Failures map the same way as in the no-argument form. aParams go to the constructor,
			// so the named class must accept them.
			String className = this.getProperty(propertyName, aProps);
			Object obj = null;
			try {
				obj = instantiator.newInstance(className, aParams);
			} catch (ExceptionInInitializerError e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (SecurityException e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (IllegalAccessException e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (InstantiationException e) {
				throw new NlsInvalidPropertyException(propertyName, aProps, e);
			} catch (ClassNotFoundException e) {
				throw new NlsInvalidClassException(propertyName, className, aProps, e);
			}
			return obj;
		}

		/**
		 * Creates the instantiator from the supplied name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return the instantiator.
		 * @exception MissingPropertyException a required property is missing.
		 * @exception InvalidPropertyException the property has an invalid value.
		 */
		protected Instantiator newInstantiator(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (Instantiator) this.newInstance(INSTANTIATOR, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(INSTANTIATOR, aProps, e);
			}
		}

		/**
		 * Creates the portlet mode mapper from the supplied name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return the portlet mode mapper
		 * @exception MissingPropertyException a required property is
		 *     missing.
		 * @exception InvalidPropertyException the property has an
		 *     invalid value.
		 */
		protected PortletModeMapper newModeMapper(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (PortletModeMapper) this.newInstance(PORTLET_MODE_MAPPER, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(PORTLET_MODE_MAPPER, aProps, e);
			}
		}
		/**
		 * Creates the name mapper from the supplied name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return the name mapper.
		 * @exception MissingPropertyException a required property is
		 *     missing.
		 * @exception InvalidPropertyException the property has an
		 *     invalid value.
		 */
		protected synchronized NameMapper newNameMapper(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (NameMapper) this.newInstance(NAME_MAPPER, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(NAME_MAPPER, aProps, e);
			}
		}
		/**
		 * Creates the object id mapper from the supplied name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return the object id mapper.
		 * @exception MissingPropertyException a required property is
		 *     missing.
		 * @exception InvalidPropertyException the property has an
		 *     invalid value.
		 */
		protected synchronized ObjectIDMapper newObjectIDMapper(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (ObjectIDMapper) this.newInstance(OBJECT_ID_MAPPER, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(OBJECT_ID_MAPPER, aProps, e);
			}
		}
		
		/**
		 * Creates the object pool factory from the supplied name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return the object pool factory.
		 * @exception MissingPropertyException a required property is
		 *     missing.
		 * @exception InvalidPropertyException the property has an
		 *     invalid value.
		 */
		protected ObjectPoolFactory newPoolFactoryHysteresis(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				// OBJECT_POOL_FACTORY names the class for the hysteresis pool only. The
				// no-hysteresis pool ignores this property.
				return (ObjectPoolFactory) this.newInstance(OBJECT_POOL_FACTORY, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(OBJECT_POOL_FACTORY, aProps, e);
			}
		}
		/**
		 * Returns default mapping model.
		 * This method is essentially a hook.
		 *
		 * @return default mapping model.
		 */
		protected MappingURLTreeModel newMappingModel() {
			return defaultMappingModel();
		}
		/**
		 * Creates the pool factory where no hysteresis is needed.
		 * The factory created depends on the flags in 'props':<p>
		 * 
		 * <li> if not defined or set to false, then a SimpleObjectPoolFactory;<p>
		 * <li> if defined and set to true, then a WeakObjectPoolFactory
		 *	(pooled objects may disappear under garbage
				 *	collection).<p> 
		 *
		 * @param aProps properties.
		 * @return an object pool factory without hysteresis.
		 */
		protected ObjectPoolFactory newPoolFactoryNoHysteresis(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			// Both branches hand out shared singletons, so every context built by this service
			// shares one no-hysteresis pool factory. The declared exceptions are never thrown
			// here.
			ObjectPoolFactory objectPoolFactory;
			if (this.useWeakReferences(aProps)) {
				objectPoolFactory = WeakObjectPoolFactory.SINGLETON;
			} else {
				objectPoolFactory = SimpleObjectPoolFactory.SINGLETON;
			}
			return objectPoolFactory;
		}

		/**
		 * Returns object representing CC/PP profile data.
		 * @return the profile factory.
		 */
		protected ProfileFactory newProfileFactory() {
				// Builds a new profile factory on every call, backed by the model factory service.
				return new ProfileFactoryImpl(this.modelFactoryService);
		}

		/**
		 * Returns the resource URL service.
		 * @return the resource URL service.
		 */
		protected ResourceURLService newResourceURLService() {
			return this.resourceService;
		}
		
		/**
		 * Returns the model factory service.
		 * @return the model factory service.
		 */
		protected ModelFactoryService getModelFactoryService() {
			return this.modelFactoryService;
		}
		
		/**
		 * Creates the window state mapper from the name-value pairs.
		 *
		 * @param aProps name-value pairs.
		 * @return the window state mapper.
		 * @exception MissingPropertyException a required property is
		 *     missing.
		 * @exception InvalidPropertyException the property has an
		 *     invalid value.
		 */
		protected WindowStateMapper newStateMapper(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (WindowStateMapper) this.newInstance(WINDOW_STATE_MAPPER, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(WINDOW_STATE_MAPPER, aProps, e);
			}
		}

		/**
		 * Returns The tokenizer for xml document.
		 *
		 * @return tokenizer for xml document.
		 */
		protected Tokenizer newTokenizer() {
			// XML document paths are split on "/".
			return new StringTokenizer("/");
		}

		/**
		 * Returns unique name mapper object.
		 *
		 * @param aProps name-value pairs in which unique name mapper object is found.
		 * @return unique name mapper object for given properties.
		 * @exception MissingPropertyException can not find required properties for find unique name mapping.
		 * @exception InvalidPropertyException properties for unique name mapper have illegal value.
		 */
		protected synchronized UniqueNameMapper newUniqueNameMapper(Properties aProps)
			throws MissingPropertyException, InvalidPropertyException {
			try {
				return (UniqueNameMapper) this.newInstance(UNIQUE_NAME_MAPPER, aProps);
			} catch (ClassCastException e) {
				throw new NlsInvalidPropertyException(UNIQUE_NAME_MAPPER, aProps, e);
			}
		}

		/**
		 * Returns URL encoder factory object.
		 * @return URL encoder factory object.
		 */
		protected UrlEncoderFactory newUrlEncoderFactory() {
			return new DefaultUrlEncoderFactory();
		}

		/**
		 * Returns a new XML factory. The codec is selected by the DefaultCodec property.
		 *
		 * @param aProps name-value pairs which identify XML factory.
		 * @param ctrl codec controller for URL processing.
		 * @param nameMapper name mapper.
		 * @return XML factory.
		 * @exception MissingPropertyException DefaultCodec parameter is not defined.
		 * @exception InvalidPropertyException DefaultCodec parameter has an invalid value.
		 */
		protected Factory newXMLFactory(
			Properties aProps,
			CodecController ctrl,
			NameMapper nameMapper)
			throws MissingPropertyException, InvalidPropertyException {
			final String paramName = "DefaultCodec";
			String id = this.getProperty(paramName, aProps);
			try {
				// DefaultCodec is an id looked up through the controller's mapper and then turned
				// into a factory. An unparsable or unknown id, or a factory class that fails to
				// load, is reported as an invalid DefaultCodec property.
				return ctrl.getFactory(ctrl.getMapper().get(id));
			} catch (InvalidStringRepresentationException e) {
				throw new NlsInvalidPropertyException(paramName, aProps, e);
			} catch (ExceptionInInitializerError e) {
				throw new NlsInvalidPropertyException(paramName, aProps, e);
			} catch (SecurityException e) {
				throw new NlsInvalidPropertyException(paramName, aProps, e);
			} catch (UnknownCodecException e) {
				throw new NlsInvalidPropertyException(paramName, aProps, e);
			}
		}

		/**
			 * Returns true if the 'props' parameter-value pair indicates that
			 * weak references must be used; otherwise, returns false.
			 *
			 * @param props parameter-value pairs.
			 * @return true if the 'props' parameter-value pair indicates that weak
			 *      references must be used; otherwise, returns false.
			 */
		protected boolean useWeakReferences(Properties props) {
			boolean result = false;
			try {
				// The key is "com.ibm.wps.util.pool.ObjectPoolFactory.useWeakReferences".
				// getProperty rejects only null and empty values, so a blank value passes and
				// trims to "". That value parses as false, as do "yes" and "1"; only "true" in any
				// letter case gives true.
				String weakReferences =
					this.getProperty(ENABLE_WEAK_REFERENCES, props).trim();
				result = (Boolean.valueOf(weakReferences).booleanValue());
			} catch (MissingPropertyException e) {
				// ENABLE_WEAK_REFERENCES is missing.
			}
			// Logs the outcome whether the key was present or not, so a missing key shows up as
			// "Result: false".
			if (LOGGER.isLogging(112))
				LOGGER.text(
					112,
					"useWeakReferences",
					"Result: " + result);
			return result;
		}

		/**
		 * Resolves and initializes a class by name. A missing class surfaces as
		 * NoClassDefFoundError, with the ClassNotFoundException as its cause. When this runs from
		 * a static initializer of this class, that error makes the class itself fail to
		 * initialize.
		 */
		static Class classForName(String className) {
			try {
				try {
					return Class.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError().initCause(e);
				}
			} catch (Throwable t) {
				// initCause returns Throwable, so the inner throw has the static type Throwable.
				// This catch rethrows that same object through rethrow, which keeps the method
				// free of a throws clause. Any other error raised while loading the class also
				// passes through unchanged.
				throw rethrow(t);
			}
		}

		/**
		 * Because T is erased, this cast is never checked, so any Throwable, checked or not,
		 * leaves here as is without callers declaring it. The RuntimeException return type is
		 * never produced. It only lets callers write "throw rethrow(t)" so the compiler sees the
		 * branch end.
		 */
		private static <T extends Throwable> RuntimeException rethrow(Throwable t)
		throws T {
			throw (T) t;
		}
}
