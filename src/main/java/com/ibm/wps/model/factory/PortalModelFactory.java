/*
 * Provides the portal's single model factory. It builds runtime tree models (content, navigation,
 * derivation, URL mapping) and runtime list models (skins, themes, clients, markups, languages,
 * virtual portals and others) through one generator object per model type. It caches the results
 * per user in ModelList instances held in perUserLists. getRuntimeTreeModel and
 * getRuntimeListModel resolve a user ID and a cache key for each request, then either reuse a
 * cached model or create and store one; anonymous requests and LIVE requests for singleton types
 * share the list filed under FakeOID.ANONYMOUS. Event broker callbacks drive the cache lifecycle:
 * request start and end invalidate or purge request-scoped models, session end, timeout and
 * eviction purge a user's list, and page administration events invalidate the shared public
 * content model. The constructor also binds model providers into JNDI, and destroy unbinds them.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.DataException;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.devicesupport.DeviceClassHome;
import com.ibm.portal.devicesupport.DeviceClassServiceHome;
import com.ibm.portal.events.HttpSessionEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.devicesupport.DeviceClassHomeImpl;
import com.ibm.wps.devicesupport.DeviceClassServiceHomeImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.localized.CorLocalizedContextHomeImpl;
import com.ibm.wps.engine.localized.LocalizedContextHomeImpl;
import com.ibm.wps.engine.localized.PortalLocalizedContextHomeImpl;
import com.ibm.wps.engine.localized.PortletLocalizedContextHomeImpl;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.mappingurl.impl.PerUserModelWrapper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.impl.ContentModelConfig;
import com.ibm.wps.model.content.impl.RuntimeDerivationModelImpl;
import com.ibm.wps.model.content.impl.ThreadsafeContentModelImpl;
import com.ibm.wps.model.impl.AdminClientMap;
import com.ibm.wps.model.impl.AdminMarkupMap;
import com.ibm.wps.model.impl.AdminSkinMap;
import com.ibm.wps.model.impl.AdminThemeMap;
import com.ibm.wps.model.impl.FilteredModelFactory;
import com.ibm.wps.model.impl.LanguageMap;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.RuntimeClientMap;
import com.ibm.wps.model.impl.RuntimeMarkupMap;
import com.ibm.wps.model.impl.RuntimeSkinMap;
import com.ibm.wps.model.impl.RuntimeThemeMap;
import com.ibm.wps.model.impl.VirtualPortalMap;
import com.ibm.wps.model.invalidation.handler.ModelEventHandler;
import com.ibm.wps.model.metadata.content.ContentMetaDataModelImpl;
import com.ibm.wps.model.navigation.impl.NavigationModelImpl;
import com.ibm.wps.model.navigation.impl.NavigationSelectionModel;
import com.ibm.wps.model.provider.LocalizedStringResolverImpl;
import com.ibm.wps.model.provider.StandardModelProviderHomeImpl;
import com.ibm.wps.model.te.DynamicAssemblyRequestEventListener;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.model.te.DynamicRuntimeContentModel;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.navigator.NavigatorService;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.Reloadable;
import com.ibm.wps.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Obtained as a singleton through get. The constructor registers it with the event broker, so it
 * receives the request, session, page administration and model factory callbacks that the broker
 * delivers to it.
 */
public class PortalModelFactory implements ModelFactory, RuntimeModelFactory, LocatorProvider, ModelLocator, RunDataLocator, EventListener, RequestEventListener, UserSessionEventListener, HttpSessionEventListener, PageAdministrationEventListener, SessionRemovedFromCacheListener, ModelFactoryInformation,ModelFactoryEventListener
{
    private static final String COPYRIGHT
        = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Maps a user's object ID, or FakeOID.ANONYMOUS for anonymous users and for LIVE singleton
     * models, to that user's ModelList. getModelList creates entries lazily and
     * purgeSessionScopeModels removes them.
     */
    private final Hashtable<ObjectID, ModelList> perUserLists;
    private static PortalModelFactory iInstance = null;
    private static Logger log = LogManager.getLogManager().getLogger( PortalModelFactory.class );
    /**
     * Generator maps keyed by ModelType; a requested type must have an entry here, because
     * getRuntimeTreeModel and getRuntimeListModel call the generator they look up without a null
     * check.
     */
    private final Map iRuntimeTreeModelGenerators;
    private final Map iRuntimeListModelGenerators;
    /**
     * getUserID and getSharedModelList consult this set so LIVE requests for these types land in
     * the anonymous list, and obtainCacheKey keys them by type and mode alone.
     */
    private final Set<ModelType> cSingletonModels; // singleton instance models stored in user "ANONYMOUS"
    /**
     * obtainCacheKey keys these types by the current virtual portal ID together with the user
     * scope ID from the context.
     */
    private final Set<ModelType> cIDLessModels; // models with no object ID dependency (scoped by VP and user)
    /**
     * Milliseconds after which the anonymous public content model is rebuilt; the constructor
     * derives it from the navigator service reload time, or uses 60 seconds.
     */
    private final long iPublicPagesReloadInterval;
    /**
     * Read from content.public.page.invalidation with default true; when it is off, the page
     * administration callbacks skip invalidating the public content model.
     */
    private final Boolean iInvalidatePublicPages;

    /**
     * Maps a public content model cache key to the time in milliseconds of its last reload.
     * getRuntimeTreeModel also uses this cache object as the lock for its reload check.
     */
    private final Cache<CacheKey, Long> iLastUpdatesPublicPages; // synchronized objects

    /**
     * Name of the cache behind iLastUpdatesPublicPages.
     */
    private static final String PUBLIC_PAGES_UPDATE_CACHE = "com.ibm.wps.model.factory.public.pages.update";
    /**
     * Names of the two caches that createLocalizedContextHome hands to LocalizedContextHomeImpl.
     */
    private static final String LOCALIZED_CONTEXTS_CACHE = "com.ibm.wps.model.factory.localized.contexts";
    private static final String QVALUES_CACHE = "com.ibm.wps.model.factory.localized.qvalues";

    /**
     * Created in the constructor and destroyed in destroy.
     */
    private ModelEventHandler iModelEventHandler;
    private final EventBrokerService iEventBroker;
    /**
     * Registered with the event broker next to this factory and removed again in destroy.
     */
    private final DynamicAssemblyRequestEventListener daRequestEventListener;

    /**
     * Session ID to user object ID, recorded when a logged-in user's model list is first created.
     * sessionRemovedFromCache, which gets only a session ID, uses it to find whose models to
     * purge.
     */
    private final Map<String, ObjectID> iSessionIDMapping;

    // Global Runtime Model Provider names
    private static final String CONTENT_MODEL_JNDI_NAME			= "portal:service/model/ContentModel";
    /**
     * initJNDI binds each of these names and destroy unbinds them; all of them except
     * LOCALIZED_STRING_RESOLVER_JNDI_NAME point to the same
     * StandardModelProviderHomeImpl.getInstance() object.
     */
    private static final String NAVIGATION_MODEL_JNDI_NAME		= "portal:service/model/NavigationModel";
    private static final String NAVIGATIONSELECTION_MODEL_MODEL_JNDI_NAME = "portal:service/model/NavigationSelectionModel";
    private static final String LANGUAGE_MODEL_JNDI_NAME		= "portal:service/model/LanguageList";
    private static final String CLIENT_MODEL_JNDI_NAME			= "portal:service/model/ClientList";
    private static final String MARKUP_MODEL_JNDI_NAME			= "portal:service/model/MarkupList";
    private static final String SKIN_MODEL_JNDI_NAME			= "portal:service/model/SkinList";
    private static final String THEME_MODEL_JNDI_NAME			= "portal:service/model/ThemeList";
    private static final String VP_MODEL_JNDI_NAME				= "portal:service/model/VirtualPortalList";
    private static final String LOCALIZED_STRING_RESOLVER_JNDI_NAME = "portal:service/model/LocalizedStringResolver";
    private static final String CONTENT_METADATA_MODEL_JNDI_NAME = "portal:service/model/ContentMetaDataModel";
    private static final String DERIVATION_MODEL_JNDI_NAME = "portal:service/model/derivation/DerivationModel";
    // Global Model Controller Provider names
    private static final String CONTENT_MODEL_CONTROLLER_JNDI_NAME= "portal:service/model/controller/ContentModelController";

    /**
     * Context with no user, no context parameters and the single markup html.
     * getPublicContentModel uses it to address the anonymous content model, which obtainCacheKey
     * then keys by virtual portal ID and html.
     */
    private static final ModelContext ANONYMOUS_MODEL_CONTEXT = new AnonymousModelContext();

    /**
     * Returns the singleton instance, creating it on first use.
     * @param initialModelListSize Estimate regarding the number of model lists which have to support this model factory.
     * @param iEventBroker
     */
    public static PortalModelFactory get(int initialModelListSize, int initialNumberOfStartedLists, EventBrokerService iEventBroker) {
    	// Passes a null configuration, so only the built-in generators are registered;
    	// initialNumberOfStartedLists is not passed on.
    	return PortalModelFactory.get(initialModelListSize, iEventBroker, null);
    }

    public static  PortalModelFactory get(int initialModelListSize, EventBrokerService iEventBroker,Properties config)
    {
    	// The instance is created on the first call only. Later calls return it, and their
    	// arguments have no effect until destroy clears iInstance.
    	if (iInstance == null)
    	{
    		iInstance = new PortalModelFactory(initialModelListSize, iEventBroker,config);
    	}
    	return iInstance;
    }

    /**
     * Constructor; this is private/singleton so it cannot be instantiated directly.
     * @param eventBrokerService
     * @param config
     */
    private PortalModelFactory(int initialModelListSize,EventBrokerService eventBrokerService,Properties config)
    { 
        if (log.isLogging(112))
        {
            log.text(112, "PortalModelFactory()", "PortalModelFactory initialization.");
        }

        // The broker is kept so destroy can deregister the same listeners it registers here.
        iEventBroker = eventBrokerService;
        perUserLists = new Hashtable<ObjectID, ModelList>(initialModelListSize);
        daRequestEventListener = new DynamicAssemblyRequestEventListener();

        // Register this factory and the dynamic assembly listener
        iEventBroker.addListener(this);
        // The dynamic assembly listener is registered as a listener of its own, separate from this
        // factory.
        iEventBroker.addListener(daRequestEventListener);

        //setup the Model Event Handler
        iModelEventHandler = new ModelEventHandler();

        // Pre-populate the model generators with implementations
        iRuntimeTreeModelGenerators = getRuntimeTreeModelGenerators(config);
        // Both generator maps are final and built once here, so custom generators from the
        // configuration take effect only at construction.
        iRuntimeListModelGenerators = getRuntimeListModelGenerators(config);

        // Pre-populate the collection of models which are stored in user "ANONYMOUS"
        cSingletonModels = new HashSet<ModelType>();
        // These types are shared across users in LIVE mode: getUserID files them under
        // FakeOID.ANONYMOUS and obtainCacheKey keys them by type and mode, so one LIVE instance
        // per type serves all users.
        cSingletonModels.add(ModelType.CLIENT);
        cSingletonModels.add(ModelType.MARKUP);
        cSingletonModels.add(ModelType.SKIN);
        cSingletonModels.add(ModelType.THEME);
        cSingletonModels.add(ModelType.LANGUAGE);
        cSingletonModels.add(ModelType.VIRTUAL_PORTAL);
        cSingletonModels.add(ModelType.CONTENT_METADATA);
        cSingletonModels.add(ModelType.SERVER_INFO);

        // models which stay cacheable per user, but whose cache key does not
        // contain the user's object id; the key depends on the current virtual portal.
        cIDLessModels = new HashSet<ModelType>();
        cIDLessModels.add(ModelType.NAVIGATION);
        cIDLessModels.add(ModelType.NAVIGATIONSELECTION);
        cIDLessModels.add(ModelType.CONTENT);

        // Initialize session ID -> user ID mappings.
        iSessionIDMapping = new Hashtable<String, ObjectID>();

        // The service is requested with the required flag set to true. The reload interval follows
        // the navigator service only when that service implements Reloadable.
        final Service navigatorService = ServiceManager.getService( NavigatorService.class, true );
        if( navigatorService instanceof Reloadable )
        {
            final long reloadInterval = ((Reloadable)navigatorService).getReloadTime();
            // getReloadTime is treated as seconds; for example, a reload time of 30 gives an
            // interval of 30000 ms.
            iPublicPagesReloadInterval = 1000L * reloadInterval;

        }
        else
        {
            iPublicPagesReloadInterval = 60 * 1000L; // Force public pages reload every minute
        }

        iInvalidatePublicPages = Config.getParameters().getBoolean("content.public.page.invalidation",Boolean.TRUE);
        iLastUpdatesPublicPages = CacheManager.getCacheFactory().getCache(PUBLIC_PAGES_UPDATE_CACHE);

        // JNDI binding runs last, when all fields are assigned; DeviceClassHomeImpl is handed this
        // instance there.
        initJNDI();
    }

    /**
     * Unbinds every name that initJNDI binds. The finally block resets the singleton, destroys the
     * event handler, detaches both listeners and resets ModelUtil even when an unbind throws, and
     * that exception still reaches the caller.
     */
    public void destroy() throws Exception {
    	try
    	{
    	    RootPortalJNDIContext.unbindObject(CONTENT_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(CONTENT_MODEL_CONTROLLER_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(NAVIGATION_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(NAVIGATIONSELECTION_MODEL_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(LANGUAGE_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(CLIENT_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(MARKUP_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(SKIN_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(THEME_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(VP_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject("portal:service/model/PortalLocalizedContextHome");
    	    RootPortalJNDIContext.unbindObject("portal:service/model/CorLocalizedContextHome");
    	    RootPortalJNDIContext.unbindObject(LOCALIZED_STRING_RESOLVER_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(CONTENT_METADATA_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(DERIVATION_MODEL_JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(PortletModelHome.JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(DeviceClassHome.JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject(DeviceClassServiceHome.JNDI_NAME);
    	    RootPortalJNDIContext.unbindObject("portal:service/model/controller/ClientListController");
    	    RootPortalJNDIContext.unbindObject("portal:service/model/controller/MarkupListController");
    	    RootPortalJNDIContext.unbindObject("portal:service/model/controller/SkinListController");
    	    RootPortalJNDIContext.unbindObject("portal:service/model/controller/ThemeListController");
    	}
    	finally
    	{
    	    // Clearing iInstance lets the next get build a new factory with fresh caches and
    	    // bindings.
    	    PortalModelFactory.iInstance=null;
            iModelEventHandler.destroy();
    		iEventBroker.removeListener(this);
    		iEventBroker.removeListener(daRequestEventListener);
            ModelUtil.reset();
    	}
    }

    /** Utility method which delegates to ModelUtil to obtain tree models. */
    public com.ibm.portal.TreeModel getTreeModel(ModelType aModelType, IsolationMode aIsolationMode, ModelContext aContext) throws ModelFactoryException
    {
        com.ibm.portal.TreeModel tTreeModel = null;
        // URLMAPPING needs no request, so it goes straight to the cached runtime path. All other
        // types go through a ModelUtil bound to the request and response stored in the context
        // parameters.
        if(aModelType == ModelType.URLMAPPING)
        {
            // MappingURL tree models are obtained from the runtime model factory directly
            tTreeModel = (com.ibm.portal.TreeModel)getRuntimeTreeModel(aModelType, aIsolationMode, aContext, null);
        }
        else
        {
            ModelUtil tModelUtil;
            MetaData tContextParameters = aContext.getContextParameters();
            HttpServletRequest tRequest = (HttpServletRequest)tContextParameters.getValue("com.ibm.wps.engine.internal.request");
            HttpServletResponse tResponse = (HttpServletResponse)tContextParameters.getValue("com.ibm.wps.engine.internal.response");
            try {
                tModelUtil = ModelUtil.from(tRequest, tResponse);
                // The isolation mode is set on the ModelUtil before each lookup, so the returned
                // model follows the caller's mode.
                tModelUtil.setIsolationMode(aIsolationMode);
                // Types other than NAVIGATION, CONTENT, LAYOUT and DERIVATION match no branch, and
                // null is returned.
                if(aModelType == ModelType.NAVIGATION) {
                    tTreeModel = tModelUtil.getNavigationModel();
                }
                else if(aModelType == ModelType.CONTENT) {
                    tTreeModel = tModelUtil.getContentModel();
                }
                else if(aModelType == ModelType.LAYOUT) {
                    // LAYOUT and DERIVATION models are looked up for the context object ID.
                    tTreeModel = tModelUtil.getCompositionModel(aContext.getContextObjectID());
                }
                else if(aModelType == ModelType.DERIVATION) {
                    tTreeModel = tModelUtil.getDerivationModel(aContext.getContextObjectID());
                }
            }
            catch (ModelException e) {
                // A ModelException is wrapped, with the type, mode and context as message
                // arguments.
                throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_TREE_MODEL_3,
                                                new Object[]{aModelType, aIsolationMode, aContext}, e);
            }
        }
        return tTreeModel;
    }

    /**
     * Utility method which delegates to obtain list models.
     */
    public com.ibm.portal.ListModel getListModel(ModelType aModelType, IsolationMode aIsolationMode, ModelContext aContext) throws ModelFactoryException {
        com.ibm.portal.ListModel tListModel = null;
        // These seven types are served from the runtime cache directly. CONTENT_METADATA is not
        // among them, so it takes the ModelUtil branch and, like every type except
        // NAVIGATIONSELECTION, yields null.
        if(aModelType == ModelType.CLIENT || aModelType == ModelType.MARKUP || aModelType == ModelType.SKIN ||
           aModelType == ModelType.THEME || aModelType == ModelType.LANGUAGE || aModelType == ModelType.VIRTUAL_PORTAL ||
           aModelType == ModelType.SERVER_INFO) {
            tListModel = (com.ibm.portal.ListModel)getRuntimeListModel(aModelType, aIsolationMode, aContext, null);
        }
        else
        {
            ModelUtil tModelUtil;
            MetaData tContextParameters = aContext.getContextParameters();
            HttpServletRequest tRequest = (HttpServletRequest)tContextParameters.getValue("com.ibm.wps.engine.internal.request");
            HttpServletResponse tResponse = (HttpServletResponse)tContextParameters.getValue("com.ibm.wps.engine.internal.response");
            try {
                tModelUtil = ModelUtil.from(tRequest, tResponse);
                tModelUtil.setIsolationMode(aIsolationMode);
                // NAVIGATIONSELECTION is the only type that the ModelUtil branch answers.
                if(aModelType == ModelType.NAVIGATIONSELECTION) {
                    tListModel = tModelUtil.getNavigationSelectionModel();
                }
            }
            catch (ModelException e) {
                throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                new Object[]{aModelType, aIsolationMode, aContext}, e);
            }
        }
        return tListModel;
    }

    public TreeModel getFilteredTreeModel(TreeModel aModel, ModelFilter aFilter) throws ModelFactoryException
    {
        // A null model or filter is rejected before delegating to the FilteredModelFactory
        // singleton, whose result is cast back to TreeModel.
        if (aModel == null) {
            throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
        }

        if (aFilter == null) {
            throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");
        }
        return (TreeModel)FilteredModelFactory.getInstance().getFilteredModel(aModel,aFilter);
    }

    public ListModel getFilteredListModel(ListModel aModel, ModelFilter aFilter) throws ModelFactoryException {

        // Same argument checks as the tree variant; the filtered result is cast to ListModel.
        if (aModel == null) {
            throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
        }
        if (aFilter == null) {
            throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");
        }
        return (ListModel)FilteredModelFactory.getInstance().getFilteredModel(aModel,aFilter);
    }
    
    /** @see com.ibm.portal.LocatorProvider#getLocator() */
    public Locator getLocator() {
    	// The factory is its own locator; findByID and findByUniqueName on it throw
    	// UnsupportedOperationException.
    	return this;
    }

    /** The run data of the request that this thread serves, from beginRequest to endRequest. */
    private static final ThreadLocal cRunDataProvider = new ThreadLocal();

    /** @see RunDataLocator#findRunData() */
    public RunData findRunData() {
        // Returns null on a thread that is not between beginRequest and endRequest.
        return (RunData) cRunDataProvider.get();
    }

    /** @see ModelFactoryInformation#getModelFactoryInfo(User) */
    public synchronized Map getModelFactoryInfo(final User aUser) {
    	// Available only when modelfactory.debug.mode is true. The method shares the instance lock
    	// with getModelList, so no model list is added to perUserLists while it reads.
    	if (!fDebugging)
    		throw new IllegalStateException("Method cannot be called when object is not in debug mode.");

    	Map result = new HashMap();
    	// Each key carries a zero-padded number, so a sorted view lists the entries in this order.
    	result.put( "000 - user list size: ", perUserLists.size() );
    	result.put( "001 - session ID mappings (total): ", iSessionIDMapping.size() );

    	// A null user reports on the anonymous list.
    	final ObjectID userID = (aUser != null) ? aUser.getObjectID() : FakeOID.ANONYMOUS;
    	final String userName = (aUser != null) ? aUser.getUserID() : "anonymous";

    	ModelList modelList = perUserLists.get (userID); 
    	if (modelList != null)
    	{
    		result.put("002 - model list exists for user: ",userName);
    		// The counter starts at 3, after the fixed entries 000 to 002, and rises once per mode
    		// and type pair. With, say, 10 types, mode index 1 with type index 0 gets key number
    		// 13.
    		long count = 3;
    		NumberFormat f = new DecimalFormat("000");
    		for (int m=0;m<IsolationMode.getNumberOfModelModes();++m)
    			for (int t=0;t<ModelType.getNumberOfModelTypes();++t,++count)
    			{
    				StringBuffer key = new StringBuffer();
    				key.append(f.format(count)).append(" - ");
    				key.append(IsolationMode.from(m).toString()).append(":");
    				key.append(ModelType.from(t).toString()).append(" (number of models, guessed): ");
    				// Only this user's own list is read, so for a logged-in user the LIVE
    				// singleton types, which are filed under the anonymous list, are not counted
    				// here.
    				Map typeMap = modelList.getListForType(ModelType.from(t),IsolationMode.from(m));
    				if (typeMap == null)
    				{
    					result.put(key.toString(),"unused");
    				}
    				else
    				{
    					result.put(key.toString(),typeMap.size());
    				}
    			}
    	}
    	else
    	{
    		result.put("002 - no models for user:" , userName);
    	}
    	return result;
    }

    // @see com.ibm.portal.Locator#findByID()
    public Object findByID(ObjectID aID) {
        throw new UnsupportedOperationException("Cannot locate models by ID.");
    }

    // @see com.ibm.portal.Locator#findByUniqueName()
    public Object findByUniqueName(String aUniqueName) {
        throw new UnsupportedOperationException("Cannot locate models by unique name.");
    }

    public com.ibm.portal.ListModel findModels(com.ibm.portal.ListModel aModelQuery, IsolationMode aMode, User aUser) {
        if(log.isLogging(111))
        {
            log.entry(111, "findModels()", new Object[] {aModelQuery, aMode, (aUser != null ? aUser.getUserID() : "anonymous (null)")});
        }
        ArrayList result = null;
        ObjectID tObjectID = null;
        // A null user means the anonymous user's list.
        if( aUser == null ){
            tObjectID = FakeOID.ANONYMOUS; // This is the anonymous user
        } else {
            tObjectID = aUser.getObjectID();
        }

        // Without a list for the user, result stays null and ListModelHelper.from receives null.
        ModelList tTypeMap = perUserLists.get(tObjectID);
        if(tTypeMap != null)
        {
            try {
                result = new ArrayList(10);
                ModelList tInnerTypeMap = null;
                for(Iterator iter = aModelQuery.iterator(); iter.hasNext(); ) {
                    ModelType tEntry = (ModelType)iter.next();
                    // For LIVE singleton types the models come from the anonymous list instead of
                    // the user's list. That list may not exist yet, which gives no models for the
                    // type.
                    tInnerTypeMap = getSharedModelList(tTypeMap, tEntry, aMode);
                    Map tModelMap = (tInnerTypeMap == null) ? null : tInnerTypeMap.getListForType(tEntry, aMode);
                    if(tModelMap != null) {
                        // All cached models of the type and mode are added, whatever their cache
                        // key.
                        result.addAll(tModelMap.values());
                    }
                }
            }
            catch (ModelException e) {
                // A ModelException from the query iterator is logged, and the models gathered so
                // far are still returned.
                log.message(100, "findModels()", ModelMessages.LOGEXCP_0, e);
            }
        }
        com.ibm.portal.IterableListModel listModel = ListModelHelper.from(result);
        if (log.isLogging(112))
        {
            log.text(112, "findModels()", "the ListModel returned contains "+(result == null ? "no" : String.valueOf(result.size()))+" items.");
        }
        
        if (log.isLogging(111)) {
            log.exit(111, "findModels()", listModel);
        }

        return listModel;
    }

    /**
     * Returns the model list the caller has to use: singleton models in LIVE mode are shared
     * in the model list of user "ANONYMOUS", all other models use the given model list.
     * 
     * @param iModelList
     * @param aModelType
     * @param aMode
     * @return
     */
    private ModelList getSharedModelList(ModelList iModelList, ModelType aModelType, IsolationMode aMode) {
        // The anonymous list may not exist yet, so the result can be null; findModels checks for
        // that before reading it.
        if(aMode == IsolationMode.LIVE && cSingletonModels.contains(aModelType)) {
            return perUserLists.get(FakeOID.ANONYMOUS);
        }
        return iModelList;
    }

    /**
     * Chooses the key under which a model is filed within its type and mode map, and so decides
     * which requests share a model. For example, a CONTENT request by a user with scope ID S in
     * virtual portal V gets a key combining V and S.
     */
    protected CacheKey obtainCacheKey(ModelType aType, ModelContext aContext, ObjectID aCtxID, IsolationMode aMode) {
        // SimpleCacheKey.NULL is the fallback for every case that picks no other key.
        CacheKey tCacheKey = SimpleCacheKey.NULL;
        // NAVIGATION and NAVIGATIONSELECTION keep the NULL key whatever the user; the
        // obtainCacheKey log entry calls such a model not stored.
        if(aType == ModelType.NAVIGATION || aType == ModelType.NAVIGATIONSELECTION) {
            // keep the NULL key
        }
        else if(cSingletonModels.contains(aType)) {
            // Singleton types are keyed by type and mode only, independent of user and virtual
            // portal.
            tCacheKey = SimpleCacheKey.keyFor(aType, aMode);
        }
        else {
            User tUser = aContext.getUser();
            if(tUser != null) {
                // The virtual portal ID comes from the current virtual portal identification,
                // called with a null argument.
                ObjectID tVirtualPortalID = VirtualPortalIdentification.getVirtualPortalID(null);
                // Without a scope ID in the context parameters, the key stays NULL.
                Object tUserScopeID = getUserScopeID(aContext);
                if(tUserScopeID != null) {
                    if(cIDLessModels.contains(aType)) {
                        tCacheKey = new ObjectIDScopedCacheKey(tVirtualPortalID, tUserScopeID);
                    }
                    else if(aType == ModelType.LAYOUT || aType == ModelType.DERIVATION) {
                        // scoped by the object ID of the context
                        tCacheKey = new ObjectIDScopedCacheKey(aCtxID, tUserScopeID);
                    }
                    else if(aType == ModelType.URLMAPPING) {
                        // URL mapping models share the PRIMITIVE key, which gives one model per
                        // user list and mode.
                        tCacheKey = SimpleCacheKey.PRIMITIVE;
                    }
                    else if(aType == ModelType.SERVER_INFO) {
                        tCacheKey = SimpleCacheKey.keyFor(tUserScopeID, aMode);
                    }
                    else {
                        // Any other type keeps the NULL key. With assertions enabled,
                        // modelTypeCoverage logs and fails the types it does not expect.
                        assert(modelTypeCoverage(aType, aMode));
                    }
                }
                if(tCacheKey == SimpleCacheKey.NULL && log.isLogging(110)) {
                    log.text(110, "obtainCacheKey()", "not storing model of type "
                             + aType.toString() + " for user " + tUser.getUserID());
                }
            }
            else if(aType == ModelType.CONTENT) {
                // For an anonymous content request, the key pairs the virtual portal ID with the
                // first markup. getFirstMarkup throws IllegalArgumentException when the context
                // lists no markup.
                ObjectID tVirtualPortalID = VirtualPortalIdentification.getVirtualPortalID(null);
                tCacheKey = new ObjectIDScopedCacheKey(tVirtualPortalID, getFirstMarkup(aContext));
            }
            else if(aType == ModelType.NAVIGATIONSELECTION) {
                Object tUserScopeID = getUserScopeID(aContext);
                if(tUserScopeID != null) {
                    tCacheKey = SimpleCacheKey.keyFor(tUserScopeID, aMode);
                }
            }
        }

        return tCacheKey;
    }

    /** Assertion method to double check that we are prepared enough to expect the given model type for the given mode. */
    private final boolean modelTypeCoverage(ModelType aType, IsolationMode aMode) {
        boolean tCovered = true;
        if(aType == ModelType.CLIENT || aType == ModelType.MARKUP || aType == ModelType.SKIN || aType == ModelType.THEME) {
            tCovered = IsolationMode.ISOLATED.equals(aMode);
        }
        else if(aType == ModelType.CONTENT || aType == ModelType.NAVIGATIONSELECTION ||
                aType == ModelType.LAYOUT  || aType == ModelType.DERIVATION          ||
                aType == ModelType.SERVER_INFO) {
            tCovered = false;
        }
        if(!tCovered && log.isLogging(110)) {
            log.text(110, "modelTypeCoverage()", "unexpected model type {0} for Mode {1}",
                     new Object[] {aType.toString(), aMode});
        }
        return tCovered;
    }

    /**
     * Builds the tree generators for NAVIGATION, CONTENT, DERIVATION and URLMAPPING. Configuration
     * entries may add to or replace them, and in debug mode each one is wrapped in a timing
     * monitor.
     */
    private Map<ModelType, RuntimeTreeModelGenerator> getRuntimeTreeModelGenerators(Properties aConfig) {
        Map<ModelType, RuntimeTreeModelGenerator> tGenerators = new HashMap<ModelType, RuntimeTreeModelGenerator>();

        tGenerators.put(ModelType.NAVIGATION, new RuntimeTreeModelCreator() {
            public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                // Navigation is layered on the content model fetched through getRuntimeTreeModel,
                // so creating it reuses a cached content model for the same user, mode and key.
                RuntimeContentModel tContentModel = (RuntimeContentModel)getRuntimeTreeModel(ModelType.CONTENT, aMode, aContext, null);
                return new NavigationModelImpl(tContentModel, aMode);
            }
        });
        tGenerators.put(ModelType.CONTENT, new RuntimeTreeModelCreator() {
            public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                User tUser = aContext.getUser();
            	final Identification identService = IdentificationMgr.getIdentification();
                // The content root is resolved by its unique name each time a content model is
                // created.
                final ObjectID contentRootObjectID = identService.resolveUniqueName("wps.content.root");

                String tMarkup = null;
                // Only the first markup of the context is used; a context without markups passes a
                // null markup.
                ListModel textLabelList = aContext.getMarkups();
                try {
                    if(textLabelList != null){
                        Iterator iterator = textLabelList.iterator();
                        if (iterator.hasNext()){
                            tMarkup = iterator.next().toString();
                        }
                    }
                } catch (ModelException e) {
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_TREE_MODEL_3,
                            new Object[]{aType, aMode, aContext}, e);
                }

                RuntimeContentModel ret = new ThreadsafeContentModelImpl(tUser, aMode, contentRootObjectID, tMarkup, identService);
                // Dynamic assembly wrapping applies only to logged-in users in LIVE mode, when the
                // model provides dynamic nodes and the dynamic assembly flag is on.
                if (tUser != null && (aMode == IsolationMode.LIVE) && (ret instanceof DynamicNodeProvider))
                {
                    if (ContentModelConfig.DYNAMIC_ASSEMBLY)
                    {
                        try
                        {
                            DynamicNodeProvider provider = (DynamicNodeProvider)ret;
                            // wrap only if there are dynamic nodes
                            if (!provider.getDynamicNodes().isEmpty())
                                ret = new DynamicRuntimeContentModel(ret, VirtualPortalIdentification.getVirtualPortalID(null));
                        }
                        catch (ModelException e)
                        {
                            // A failure while reading the dynamic nodes is logged, and the plain
                            // content model is returned.
                            log.text(101, "createRuntimeTreeModel()", "could not create DynamicRuntimeContentModel.");
                        }
                    }
                    else
                    {
                        if (log.isLogging(112))
                        {
                            log.text(101, "createRuntimeTreeModel()", "DynamicAssembly is disabled. Did not create a DA Wrapper.");
                        }
                    }
                }
                return ret;
            }
        });
        /*IsolationMode.LIVE: RuntimeDerivationModelImpl;*/
        tGenerators.put(ModelType.DERIVATION, new RuntimeTreeModelCreator() {
            public RuntimeTreeModel<DerivationNode> createRuntimeTreeModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID)
                    throws ModelFactoryException {

            	Identification identService = IdentificationMgr.getIdentification();
            	PageInstanceHome pageInstanceHome = (PageInstanceHome)ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null, DatabaseDomain.DOMAIN_CUSTOMIZATION);
            	
                // Derivation also builds on the cached content model, and the context user is cast
                // to com.ibm.portal.um.User.
                return new RuntimeDerivationModelImpl((com.ibm.portal.um.User) aContext.getUser(), (RuntimeContentModel)getRuntimeTreeModel(ModelType.CONTENT, aMode, aContext, null), identService, pageInstanceHome);
            }
        });
        /*IsolationMode.LIVE: PerUserModelWrapper wrapping MappingURLTreeModelImpl;
          IsolationMode.ISOLATED: PerUserModelWrapper wrapping MappingURLTreeModelImpl;*/
        tGenerators.put(ModelType.URLMAPPING, new RuntimeTreeModelCreator() {
            public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                User tUser = aContext.getUser();
                try {
                    // LIVE models see the whole URL mapping tree with no root context.
                    if(IsolationMode.LIVE == aMode) {
                        return new PerUserModelWrapper(tUser, MappingURLTreeModelImpl.getInstance(), null);
                    }
                    Context tContextInstance = null;
                    // In other modes with a virtual portal set, the loop scans the children of the
                    // root and stops at the first context whose assigned PortalURL belongs to that
                    // portal. Without a match, or without a portal, the wrapper gets a null
                    // context.
                    if(VirtualPortalIdentification.isVirtualPortalIDSet(null)) {
                        ObjectID tVPObjectID = VirtualPortalIdentification.getVirtualPortalID(null);
                        final MappingURLTreeModelImpl tMappingURLTreeModel = MappingURLTreeModelImpl.getInstance();
                        for(Iterator tCtxs = tMappingURLTreeModel.getChildren(tMappingURLTreeModel.getRoot(null), null); tContextInstance == null && tCtxs.hasNext(); ) {
                            Context tCtx = (Context)tCtxs.next();
                            PortalURL tPortalURL = (PortalURL)tCtx.getAssignedObject();
                            if(tPortalURL != null && tVPObjectID.equals(tPortalURL.getVirtualPortalObjectID())) {
                                tContextInstance = tCtx;
                            }
                        }
                    }
                    return new PerUserModelWrapper(tUser, MappingURLTreeModelImpl.getInstance(), tContextInstance);
                }
                catch (ModelException e) {
                    // A ModelException from the mapping tree is wrapped, with URLMAPPING as the
                    // message argument.
                    throw new ModelFactoryException(ModelMessages.CTX_OID_NULL_1, new String[] { "ModelType.URLMAPPING" }, e);
                }
            }
        });
        // Configuration entries are applied after the built-in generators, so an entry for an
        // existing type replaces it.
        if(aConfig != null)
        {
            createCustomGenerators(aConfig, tGenerators);
        }
        // Debug mode replaces each generator, custom ones included, with a monitor that delegates
        // to it and logs the creation time.
        if(fDebugging) {
            Map tOldTM = tGenerators;
            tGenerators = new HashMap();
            Set tEntries = tOldTM.entrySet();
            for(Iterator tEsI = tEntries.iterator(); tEsI.hasNext(); ) {
                Map.Entry tEntry = (Map.Entry)tEsI.next();
                ModelType tKey = (ModelType)tEntry.getKey();
                RuntimeTreeModelGenerator tGenerator = (RuntimeTreeModelGenerator)tEntry.getValue();
                tGenerators.put(tKey, new RuntimeTreeModelCreatorMonitor(tGenerator));
            }
        }
		return tGenerators;
    }

    /**
     * Builds one list generator for each of nine types; configuration and debug mode are applied
     * the same way as for tree generators.
     */
    private Map<ModelType, RuntimeListModelGenerator> getRuntimeListModelGenerators(Properties aConfig)
    {
        Map<ModelType, RuntimeListModelGenerator> tGenerators = new HashMap<ModelType, RuntimeListModelGenerator>();
        tGenerators.put(ModelType.SKIN, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                try {
                    // ISOLATED mode gets the admin variant and every other mode the runtime
                    // variant; THEME, CLIENT and MARKUP split the same way.
                    if (aMode == IsolationMode.ISOLATED) {
                        return new AdminSkinMap(aContext);
                    }
                    else {
                        return new RuntimeSkinMap(aContext);
                    }
                }
                catch (DataException e) {
                    // A DataException is logged at level 100 and then rethrown wrapped, with type,
                    // mode and context as message arguments.
                    log.message(100, "createRuntimeListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
            }
        });
        tGenerators.put(ModelType.THEME, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                try {
                    if (aMode == IsolationMode.ISOLATED) {
                        return new AdminThemeMap(aContext);
                    }
                    else {
                        return new RuntimeThemeMap(aContext);
                    }
                }
                catch (DataException e) {
                    log.message(100, "createRuntimeListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
            }
        });
        tGenerators.put(ModelType.CLIENT, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                try {
                    if (aMode == IsolationMode.ISOLATED) {
                        return new AdminClientMap(aContext);
                    }
                    else {
                        return new RuntimeClientMap(aContext);
                    }
                }
                catch (DataException e) {
                    log.message(100, "createRuntimeListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
            }
        });
        tGenerators.put(ModelType.MARKUP, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                try {
                    if (aMode == IsolationMode.ISOLATED) {
                        return new AdminMarkupMap(aContext);
                    }
                    else {
                        return new RuntimeMarkupMap(aContext);
                    }
                }
                catch (DataException e) {
                    log.message(100, "createRuntimeListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
            }
        });
        tGenerators.put(ModelType.LANGUAGE, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                try {
                    // LANGUAGE and VIRTUAL_PORTAL do not depend on the mode.
                    return new LanguageMap(aContext);
                }
                catch (DataException e) {
                    log.message(100, "createRuntimeListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
            }
        });
        tGenerators.put(ModelType.VIRTUAL_PORTAL, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                try {
                    return new VirtualPortalMap(aContext);
                }
                catch (Exception e) {
                    log.message(100, "createListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] {aType.toString(), aMode.toString(), aContext.toString()}, e);
                }
            }
        });
        tGenerators.put(ModelType.NAVIGATIONSELECTION, new RuntimeListModelGenerator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                // Each call makes a new navigation selection model that takes nothing from the
                // context.
                return new NavigationSelectionModel();
            }
        });
        tGenerators.put(ModelType.CONTENT_METADATA, new RuntimeListModelCreator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                return new ContentMetaDataModelImpl();
            }
        });
        tGenerators.put(ModelType.SERVER_INFO, new RuntimeListModelCreator() {
            public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
                RuntimeListModel retVal = null;
                try {
                    // The server info implementation is loaded by name when such a model is
                    // created, so its class has to be loadable only at that point.
                    Class cls = Class.forName("com.ibm.wps.federation.model.impl.ServerInfoModelImpl");
                    retVal = (RuntimeListModel)cls.newInstance();
                }
                catch (ClassNotFoundException e) {
                    // Each reflective failure is wrapped with the same message and arguments.
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
                catch (InstantiationException e) {
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
                catch (IllegalAccessException e) {
                    throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                                                    new String[] { aType.toString(), aMode.toString(), aContext.toString() }, e);
                }
                return retVal;
            }
        });
        // As for tree generators, configuration entries override the built-in generators.
        if(aConfig != null)
        {
            createCustomGenerators(aConfig, tGenerators);
        }
        if(fDebugging) {
            Map tOldLM = tGenerators;
            tGenerators = new HashMap();
            Set tEntries = tOldLM.entrySet();
            for(Iterator tEsI = tEntries.iterator(); tEsI.hasNext(); ) {
                Map.Entry tEntry = (Map.Entry)tEsI.next();
                ModelType tKey = (ModelType)tEntry.getKey();
                RuntimeListModelGenerator tGenerator = (RuntimeListModelGenerator)tEntry.getValue();
                tGenerators.put(tKey, new RuntimeListModelCreatorMonitor(tGenerator));
            }
        }
        return tGenerators;
    }

    /**
     * Each configuration key names a model type, and its value names a class with an accessible
     * no-argument constructor, which is instantiated and registered for that type. Keys with an
     * empty value or no matching type are skipped, instances of other kinds are discarded with a
     * log entry, and load or instantiation errors are logged without stopping the loop.
     */
    private void createCustomGenerators(Properties aConfig, Map aGenerators) {
        Iterator tPropIter = aConfig.keys();
        while( tPropIter.hasNext() ) {
            String tKey = tPropIter.next().toString();
            String tValue = aConfig.getString(tKey);
            if(tValue == null || "".equals(tValue)) continue;

            ModelType tModType = ModelType.from(tKey);
            if( tModType == null ) continue; 
            Object tModInstance;
            try {
                tModInstance = Class.forName(tValue).newInstance();
                if(tModInstance instanceof RuntimeTreeModelGenerator || tModInstance instanceof RuntimeListModel) {
                    aGenerators.put(tModType, tModInstance);
                }
                else if(log.isLogging(110)){
                    log.text(110, "createCustomGenerators", "discarding implementation " + tValue + " for " + tKey);
                }
            }
            catch(Exception ex){
                log.message(100, "createCustomGenerators", ModelMessages.LOGEXCP_0, ex);
            }
        }
      }

    /**
     * Returns the first markup as a string. A missing or empty markup list throws
     * IllegalArgumentException, while a ModelException from the list is swallowed and gives null.
     */
    private String getFirstMarkup(ModelContext aContext) {
        String tMarkup = null;
        try {
            ListModel tList = aContext.getMarkups();
            if(tList != null) {
                Iterator tIter = tList.iterator();
                if(tIter.hasNext()) {
                    tMarkup = tIter.next().toString();
                }
                else {
                    throw new IllegalArgumentException("The model context does not contain markup information.");
                }
            }
            else {
                throw new IllegalArgumentException("The model context does not contain markup information.");
            }
        }
        catch (ModelException e) {}
        return tMarkup;
    }

    /**
     * Returns null when the context has no parameters, no request or no existing session;
     * getSession(false) does not create a session.
     */
    private String getSessionID(ModelContext aContext) {
        String tSessionID = null;
        MetaData tContextParameters = aContext.getContextParameters();
        if(tContextParameters != null) {
            HttpServletRequest tRequest = (HttpServletRequest)tContextParameters.getValue("com.ibm.wps.engine.internal.request");
            if(tRequest != null) {
                HttpSession tSession = tRequest.getSession(false);
                if(tSession != null) {
                    tSessionID = tSession.getId();
                }
            }
        }
        return tSessionID;
    }

    /**
     * The scope ID is read under this parameter name as an opaque object and is used only inside
     * cache keys.
     */
    private final Object getUserScopeID(ModelContext aContext) {
        Object tUserScopeID = null;
        MetaData tContextParameters = aContext.getContextParameters();
        if(tContextParameters != null) {
            tUserScopeID = tContextParameters.getValue("com.ibm.wps.model.ModelUtil.ScopeID");
        }
        return tUserScopeID;
    }

    /**
	 * Purges all models, which should be discarded at the end of the request
	 * 
	 * @param aUser the user whose models shall be purged
	 */
	private void purgeRequestScopeModels(User aUser) {
		// Drops the user's ISOLATED models after each request; LIVE models stay cached.
		ModelList tModelList = perUserLists.get(aUser.getObjectID());
		if (tModelList != null) {
			tModelList.purgeList(IsolationMode.ISOLATED);
		}
	}

    /** Removes all cached models of the given user. */
    public void clearModelCache(ObjectID aUserID) {
        boolean tLog = log.isLogging(112);
        if(tLog)
        {
            log.entry(112, "clearModelCache", aUserID);
        }
        // Uses the session purge, so the user's whole model list is removed, not just the content
        // models.
        purgeSessionScopeModels(aUserID);
        if(tLog)
        {
            log.exit(112, "clearModelCache");
        }
    }
    /**
	 * Purges all models, which should be discarded at the end of the session
	 * 
	 * @param aUserID the ID of the user whose models shall be purged
	 */
	private void purgeSessionScopeModels(ObjectID aUserID) {
		//get the list of models for the current user;
		ModelList tModelList = perUserLists.get(aUserID);
		// The CONTENT maps of both modes and the ISOLATED virtual portal map are emptied in place
		// before the list is dropped, so any code still holding those maps sees them empty.
		if (tModelList != null) {
			Map tContentMap;
            tContentMap = tModelList.getListForType(ModelType.CONTENT, IsolationMode.LIVE);
			if (tContentMap != null){
				tContentMap.clear();
			}
			tContentMap = tModelList.getListForType(ModelType.CONTENT, IsolationMode.ISOLATED);
			if (tContentMap != null) {
				tContentMap.clear();
			}
			tContentMap = tModelList.getListForType(ModelType.VIRTUAL_PORTAL, IsolationMode.ISOLATED);
			if (tContentMap != null) {
				tContentMap.clear();
			}
		}
		// The remove runs even when no list exists. Passing FakeOID.ANONYMOUS would drop the
		// shared singleton and public content models as well.
		perUserLists.remove(aUserID);
	}

    /**
     * Removes only the navigation selection model of the given session from the anonymous list;
     * the rest of that shared list stays.
     */
    private void purgeSessionScopeModelsAnonymous(CacheKey aSessionID)
    {
        ModelList tModelList = perUserLists.get(FakeOID.ANONYMOUS);
        if (tModelList != null)
        {
            Map tMap = tModelList.getListForType(ModelType.NAVIGATIONSELECTION, IsolationMode.LIVE);
            if (tMap != null)
            {
                tMap.remove(aSessionID);
            }
        }
    }

   /** Registers instances of all locators with the JNDI of this particular container. */
    private void initJNDI() {
        // All bindings share one try block, so the first exception is logged, the bindings after
        // it are not made, and construction still completes.
        try {
            // Bind all the RootTree and RootList models (providers) into JNDI.
            RootPortalJNDIContext.bindObject(CONTENT_MODEL_JNDI_NAME, StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(NAVIGATION_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(NAVIGATIONSELECTION_MODEL_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(LANGUAGE_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(CLIENT_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(MARKUP_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(SKIN_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(THEME_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(VP_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            // One LocalizedContextHome backs the portal, portlet and combined localized context
            // homes.
            final LocalizedContextHome localizedContextHome = createLocalizedContextHome();

            final PortalLocalizedContextHomeImpl portalLcHome = new PortalLocalizedContextHomeImpl(localizedContextHome);
            RootPortalJNDIContext.bindObject("portal:service/model/PortalLocalizedContextHome", portalLcHome );
            final PortletLocalizedContextHomeImpl portletLcHome = new PortletLocalizedContextHomeImpl(localizedContextHome);
            RootPortalJNDIContext.bindObject("portal:service/model/CorLocalizedContextHome", new CorLocalizedContextHomeImpl( localizedContextHome,
                    portalLcHome, portletLcHome ));
            final LocalizedStringResolverImpl localizedStringResolver = new LocalizedStringResolverImpl(portalLcHome);
            // The resolver is also published as a static instance, in addition to its JNDI
            // binding.
            LocalizedStringResolverImpl.setInstance(localizedStringResolver);
            RootPortalJNDIContext.bindObject(LOCALIZED_STRING_RESOLVER_JNDI_NAME, localizedStringResolver); 
            RootPortalJNDIContext.bindObject(CONTENT_METADATA_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            RootPortalJNDIContext.bindObject(DERIVATION_MODEL_JNDI_NAME,StandardModelProviderHomeImpl.getInstance() );
            // The portlet model (windows, entities, definitions and portlets of the object model).
            RootPortalJNDIContext.bindObject(PortletModelHome.JNDI_NAME, new com.ibm.wps.pe.portletmodel.impl.PortletModelHomeImpl());
            // The device classes that the clients name, and those of one client's profile.
            RootPortalJNDIContext.bindObject(DeviceClassHome.JNDI_NAME, new DeviceClassHomeImpl(this));
            RootPortalJNDIContext.bindObject(DeviceClassServiceHome.JNDI_NAME, new DeviceClassServiceHomeImpl());

            // Bind all the model controller providers into JNDI.
            final Object ctrlProvider = Class.forName("com.ibm.wps.model.controller.provider.StandardModelControllerProviderHomeImpl")
                    .getMethod("getInstance", (Class [])null).invoke( null, (Object [])null);

            RootPortalJNDIContext.bindObject(CONTENT_MODEL_CONTROLLER_JNDI_NAME, ctrlProvider);
            RootPortalJNDIContext.bindObject("portal:service/model/controller/MarkupListController", ctrlProvider);
            RootPortalJNDIContext.bindObject("portal:service/model/controller/ClientListController", ctrlProvider);
            RootPortalJNDIContext.bindObject("portal:service/model/controller/ThemeListController", ctrlProvider);
            RootPortalJNDIContext.bindObject("portal:service/model/controller/SkinListController", ctrlProvider);

        }
        catch (InvalidNameException e)
        {
            log.message(100, "initJNDI()",
            ModelMessages.LOGEXCP_0, e);
        }
        catch (NamingException e)
        {
            log.message(100, "initJNDI()",
            ModelMessages.LOGEXCP_0, e);
        }
        catch (ClassNotFoundException e) {
            log.message(100, "initJNDI()",
                    ModelMessages.LOGEXCP_0, e);
        }
        catch (IllegalAccessException e) {
            log.message(100, "initJNDI()",
                    ModelMessages.LOGEXCP_0, e);
        }
        catch (IllegalArgumentException e) {
            log.message(100, "initJNDI()",
                    ModelMessages.LOGEXCP_0, e);
        }
        catch (InvocationTargetException e) {
            // For an InvocationTargetException, the exception thrown inside getInstance is logged,
            // not the wrapper.
            log.message(100, "initJNDI()",
                    ModelMessages.LOGEXCP_0, e.getTargetException());
        }
        catch (SecurityException e) {
            log.message(100, "initJNDI()",
                    ModelMessages.LOGEXCP_0, e);
        }
        catch (NoSuchMethodException e) {
            log.message(100, "initJNDI()",
                    ModelMessages.LOGEXCP_0, e);
        }
    }

    private LocalizedContextHome createLocalizedContextHome()
    {
        // Combines identification, the language list provider and two named caches, one for
        // localized contexts and one for quality values.
        final Identification identService = IdentificationMgr.getIdentification();

        final Cache contextCache = CacheManager.getCacheFactory().getCache(LOCALIZED_CONTEXTS_CACHE);
        final Cache qualityCache = CacheManager.getCacheFactory().getCache(QVALUES_CACHE);

        return new LocalizedContextHomeImpl( identService,
                                             StandardModelProviderHomeImpl.getInstance().getLanguageListProvider(),
                                             contextCache,
                                             qualityCache );

    }

	public void beginRequest(HttpServletRequest aRequest) {
        // Run data is bound to the thread first, so findRunData works for the rest of the request
        // even when there is no session.
        cRunDataProvider.set(RunData.from(aRequest));
        // Without an existing session nothing else happens.
        final HttpSession tSession = aRequest.getSession(false);
        if (tSession != null)
        {
            // Get the user of the current request.
        	final User tUser = (User)aRequest.getAttribute("com.ibm.portal.puma.request-user");
        	// An unauthenticated request uses the anonymous list.
        	final ObjectID tOID = tUser == null ? FakeOID.ANONYMOUS : tUser.getObjectID();

            // Invalidate the navigation selection model of the current user for the current session.
        	final ModelList tModelList = perUserLists.get(tOID);
            if (tModelList != null)
            {
                final Map tMap = tModelList.getListForType(ModelType.NAVIGATIONSELECTION, IsolationMode.LIVE);
                if (tMap != null)
                {
                    final Invalidatable tModel
                        = (Invalidatable)tMap.get(SimpleCacheKey.keyFor(tSession.getId(), IsolationMode.LIVE));
                    if (tModel != null)
                    {
                        tModel.invalidate();
                    }
                }
            }
        }
	}

	/**
	 * This method gets called by the EventBroker; some models should be purged at the end of the request, some are
	 * invalidated so they can be reused during the upcoming request.
	 */
	public void endRequest(HttpServletRequest aRequest) {
        // Clearing the thread-local keeps run data from reaching the next request served by this
        // thread.
        cRunDataProvider.set(null);
        // Get the user of the current request.
        if (aRequest.getSession(false) != null)
        {
        	final User tUser = (User)aRequest.getAttribute("com.ibm.portal.puma.request-user");
            // Only logged-in users are cleaned up here; anonymous requests keep their models.
            if (tUser != null)
            {
                // Purge and invalidate all models which should not (or must not) survive until the next 
            	// request (for the current user).
        		purgeRequestScopeModels(tUser);
                ListModel tNavSel = findModels(
                    ListModelHelper.from(Collections.singleton(ModelType.NAVIGATIONSELECTION)),
                    IsolationMode.LIVE, tUser);
                try {
                    for(Iterator iter = tNavSel.iterator(); iter.hasNext(); ) {
                        Invalidatable tEntry = (Invalidatable)iter.next();
                        tEntry.invalidate();
                    }
                }
                catch (ModelException e) {
                    // An iteration failure is logged, and the remaining entries are not
                    // invalidated.
                    log.message(100, "endRequest()", ModelMessages.LOGEXCP_0, e);
                }
            }
        }
        // In debug mode the counters are logged and reset, so each dump covers one request.
        if(fDebugging) {
            dumpStats();
            counts = null;
        }
	}

	public void loginFailed(HttpServletRequest aRequest, int aReason) {}

	/**
	 * Purges all models, which should be discarded at the end of the session
	 * 
	 * @param aRequest the request which is about to be ended
	 */
	public void end(HttpServletRequest aRequest) {
        // Remove all models of the current user and take care of their session ID mappings.
		final User tUser = (User)aRequest.getSession().getAttribute("com.ibm.wps.util.session_user");
		// The user's whole model list and the session mapping are dropped; the anonymous
		// navigation selection entry of the session is purged in every case.
		if( tUser != null ) {
			purgeSessionScopeModels( tUser.getObjectID() );
			final HttpSession tSession = aRequest.getSession(false);
			if( tSession != null ) {
				final String tSessionID = tSession.getId();
				iSessionIDMapping.remove(tSessionID);
			}
        }
        purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(aRequest.getSession().getId(), IsolationMode.LIVE));
    }

	public void start(HttpServletRequest aRequest) {}

	/**
	 * Purges all models, which should be discarded at the end of the session
	 * 
	 * @param aSession
	 */
    public void timedOut(HttpSession aSession)
    {
        // Remove all models of the current user and take care of their session ID mappings.
        final User tUser = (User)aSession.getAttribute("com.ibm.wps.util.session_user");
        if (tUser != null)
        {
            // Same cleanup as end, driven by the timed-out session object.
            purgeSessionScopeModels(tUser.getObjectID());
            iSessionIDMapping.remove(aSession.getId());
        }
        purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(aSession.getId(), IsolationMode.LIVE));
    }

    /**
	 * Purges the models of the user whose session was removed from the cache; for sessions without
	 * a mapped user, the anonymous navigation selection model of that session is purged.
	 */
	public void sessionRemovedFromCache(String aSessionID) {
		// The mapping is removed whether or not a user is found for it.
		final ObjectID tObjectID = iSessionIDMapping.get(aSessionID);
        iSessionIDMapping.remove(aSessionID);

		if( tObjectID != null )
		{
            purgeSessionScopeModels(tObjectID);
            // The purge of a mapped user is traced at level 112.
            if (log.isLogging(112)) {
                log.text(112, "sessionRemovedFromCache()",
                         "removing all models for user with ID " + tObjectID + " because the session was removed from memory.");
            }
        }
        else {
            purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(aSessionID, IsolationMode.LIVE));
        }
    }

    // RuntimeModelFactory methods
    
	/**
     * Implementation of the corresponding interface method. Resources are provided by an intermediate cache.
     */
    public RuntimeTreeModel getRuntimeTreeModel(ModelType aModelType, IsolationMode aIsolationMode, ModelContext aContext, ObjectID aContextObjectID) throws ModelFactoryException {
        final boolean tLog = log.isLogging(112);
    	RuntimeTreeModel result = null;
        // User ID, key and list are resolved first; getModelList creates an empty list for a user
        // who has none.
        ObjectID tUserID = getUserID(aContext, aIsolationMode, aModelType);
        CacheKey tCacheKey = obtainCacheKey(aModelType, aContext, aContextObjectID, aIsolationMode);
        ModelList tTypeMap = getModelList(tUserID, aContext);
        
        // A null map means no model of this type and mode has been stored yet, which also skips
        // the expiry check.
        final Map modelMap = tTypeMap.getListForType(aModelType, aIsolationMode);
        if (modelMap != null) {
            result = (RuntimeTreeModel)modelMap.get(tCacheKey);
            // public content models are reloaded periodically
            if(FakeOID.ANONYMOUS.equals(tUserID) && ModelType.CONTENT.equals(aModelType)) {
                final long tNow = Time.getCurrentTime();
                if(tNow - getLastModifiedTime(tCacheKey) > iPublicPagesReloadInterval) {
                    synchronized (iLastUpdatesPublicPages) {
                        // Second check inside the lock, so concurrent callers reload once; the
                        // others then see the new timestamp and keep the model they read.
                        if(tNow - getLastModifiedTime(tCacheKey) > iPublicPagesReloadInterval) { //recheck in synchronized block
                            if (tLog) log.text( 112, "getRuntimeTreeModel()", "reloading public pages for " + tCacheKey );

                            try {
                                final AccessControl accessControl = ACManager.getAccessControl();
                                // The access control caches of the anonymous principal are flushed
                                // before the reload; a failure is logged and the reload goes on.
                                accessControl.invalidateCachesForPrincipal(accessControl.createPrincipal(Puma.getAnonymousUser()));
                            } catch (final WpsException e) {
                                if (log.isLogging(100)) {
                                    log.message(100, "getRuntimeTreeModel()", ModelMessages.UNTRANSLATED_1,
                                            new Object[] { "Access control cache invalidation failed." }, e);
                                }
                            }
                            // The reload time is recorded before the model is replaced, and the
                            // replacement is filed under the same key.
                            iLastUpdatesPublicPages.put(tCacheKey, tNow);
                            // With nothing cached, the map is read again inside the lock, and a
                            // model is created and stored there if it is still absent.
                            if(result == null) {
                                result = (RuntimeTreeModel)modelMap.get(tCacheKey);
                                if(result == null) { //recheck in synchronized block
                                    result = ((RuntimeTreeModelGenerator)iRuntimeTreeModelGenerators.get(aModelType)).createRuntimeTreeModel(aModelType, aIsolationMode, aContext, aContextObjectID);
                                    if (tLog) {
                                        StringBuffer buffer = new StringBuffer("created model: [");
                                        buffer.append(tUserID.toString()).append(", ").append(aModelType.toString());
                                        buffer.append(", ").append(aIsolationMode.toString()).append(", ").append(tCacheKey.toString());
                                        buffer.append(", ").append(result.toString()).append(']');
                                        log.text(112, "getRuntimeTreeModel()", buffer.toString());
                                    }
                                    tTypeMap.putModel(result, aModelType, aIsolationMode, tCacheKey);
                                }
                            } else { // discard the cached model so that a new one gets created below
                                // An expired cached model is dropped; the creation step that
                                // follows builds a replacement and stores it under the same key.
                                result = null;
                            }
                        }
                    }
                }
            }
        }
        // Any miss creates a model with the type's generator and files it under the computed key.
        if (result == null) {
            result = ((RuntimeTreeModelGenerator)iRuntimeTreeModelGenerators.get(aModelType)).createRuntimeTreeModel(aModelType, aIsolationMode, aContext, aContextObjectID);
            tTypeMap.putModel(result, aModelType, aIsolationMode, tCacheKey);
            if (tLog) {
                StringBuffer buffer = new StringBuffer("created model: [");
                buffer.append(tUserID.toString()).append(", ").append(aModelType.toString());
                buffer.append(", ").append(aIsolationMode.toString()).append(", ").append(tCacheKey.toString());
                buffer.append(", ").append(result.toString()).append(']');
                log.text(112, "getRuntimeTreeModel()", buffer.toString());
            }
            // Debug counters record each creation and each cache hit.
            if(fDebugging) {
                addCount(CREATED, TREE, aIsolationMode.iValue, aModelType.iValue);
            }
        }
        else if(fDebugging) {
            addCount(FOUND, TREE, aIsolationMode.iValue, aModelType.iValue);
        }
        return result;
    }

	/**
     * Implementation of the corresponding interface method. Resources are provided by an intermediate cache.
     */
    public RuntimeListModel getRuntimeListModel(ModelType aModelType, IsolationMode aIsolationMode, ModelContext aContext, ObjectID aContextObjectID) throws ModelFactoryException {
        final boolean tLog = log.isLogging(112);
    	RuntimeListModel result = null;
        ObjectID tUserID = getUserID(aContext, aIsolationMode, aModelType);
        CacheKey tCacheKey = obtainCacheKey(aModelType, aContext, aContextObjectID, aIsolationMode);
        ModelList tTypeMap = getModelList(tUserID, aContext);

        // Same lookup as the tree path but without expiry: reuse on a hit, otherwise create and
        // store.
        final Map modelMap = tTypeMap.getListForType(aModelType, aIsolationMode);
        if (modelMap != null) {
            result = (RuntimeListModel)modelMap.get(tCacheKey);
        }
        if (result == null) {
            result = ((RuntimeListModelGenerator)iRuntimeListModelGenerators.get(aModelType)).createRuntimeListModel(aModelType, aIsolationMode, aContext, aContextObjectID);
            tTypeMap.putModel(result, aModelType, aIsolationMode, tCacheKey);
            if (tLog) {
                StringBuilder tBuilder = new StringBuilder("created model: [");
                tBuilder.append(tUserID).append(", ").append(aModelType.toString()).append(", ");
                tBuilder.append(aIsolationMode.toString()).append(", ").append(tCacheKey.toString()).append(", ");
                tBuilder.append(result.toString()).append("]");
                log.text(112, "getRuntimeListModel()", tBuilder.toString());
            }
            if(fDebugging) {
                addCount(CREATED, LIST, aIsolationMode.iValue, aModelType.iValue);
            }
        }
        else if(fDebugging) {
            addCount(FOUND, LIST, aIsolationMode.iValue, aModelType.iValue);
        }
        return result;
    }

    private long getLastModifiedTime(CacheKey aCacheKey)
    {
        final Object tUpdate = iLastUpdatesPublicPages.get(aCacheKey);
        // A key with no recorded time counts as 0, which reads as never reloaded.
        return tUpdate != null ? (Long)tUpdate : 0L;
    }

    /** Clears the last modified times for public pages. */
    public void resetLastModifiedTimes()
    {
        // After clearing, the next anonymous content request reloads.
        iLastUpdatesPublicPages.clear();
    }

    /**
     * Get the user ID of the model request. Anonymous models and singleton models requested
     * in LIVE mode use the fake ID {@link FakeOID#ANONYMOUS}.
     *
     * @param aContext the model context
     * @param aMode the isolation mode
     * @param aType the model type
     * @return a non null object ID
     */
    private ObjectID getUserID( final ModelContext aContext, final IsolationMode aMode, final ModelType aType )
    {
    	final ObjectID tUserID;
    	
    	final User tUser = aContext.getUser();
    	if( tUser == null ){
    		// This is the anonymous (not authenticated) user.
    		if( IsolationMode.ISOLATED.equals( aMode ) ){
    			// ISOLATED mode requests are not allowed for the anonymous user.
    			throw new IllegalArgumentException( "Using global scope (no user) and ISOLATED isolation mode - not allowed." );
    		} else {
    			tUserID = FakeOID.ANONYMOUS;
    		}
    	} else {
    		// This is a normal user.
    		if( IsolationMode.LIVE.equals( aMode ) && cSingletonModels.contains( aType ) ) {
    			// Always use ANONYMOUS for singleton models being used in LIVE mode, independent of an actual user.
    			tUserID = FakeOID.ANONYMOUS;
    		} else {
    			// Get the user's object id.
    			tUserID = tUser.getObjectID();
    		}
    	}
    	
    	return tUserID;
	}
    
    
    /**
     * Get the cached model list for a specified user. If it doesn't exist, it is created
     * automatically. The model list maps types and isolation modes to models.
     * 
     * @param aUserID the non null object ID of the user
     * @param aContext the model context, needed to find out the session ID of a non-anonymous user
     * @return a non null model list
     */
    private synchronized ModelList getModelList(final ObjectID aUserID, final ModelContext aContext) {
		// Synchronized, so two concurrent first requests of one user cannot create two lists.
		ModelList result = perUserLists.get( aUserID );

		if( result == null ){
        	// A null ID counts as anonymous.
        	final boolean tIsAnonymous = ( aUserID == null ? true : aUserID.equals(FakeOID.ANONYMOUS) );

			result = new ModelList(true);
				
			// Map the session ID to the user ID.
			if( !tIsAnonymous ){
				// The session mapping is recorded only when the list is created; a later session
				// of the same user adds no mapping while the list exists.
				final String tSessionID = getSessionID( aContext );
				if( tSessionID != null ){
					iSessionIDMapping.put( tSessionID, aUserID );
				}
			}

			perUserLists.put( aUserID, result );
		}
		
		return result;
	}

    /**
     * Base classes for the built-in generators; they add no behaviour.
     */
    private abstract static class RuntimeTreeModelCreator implements RuntimeTreeModelGenerator {}
    private abstract static class RuntimeListModelCreator implements RuntimeListModelGenerator {}

    /**
     * Measures wall-clock time around the wrapped generator; with level 110 enabled, the message
     * is logged and also printed to standard error.
     */
    private static class RuntimeTreeModelCreatorMonitor implements RuntimeTreeModelGenerator {
        private final RuntimeTreeModelGenerator iGen;
        
        public RuntimeTreeModelCreatorMonitor(RuntimeTreeModelGenerator aGen) {
            iGen = aGen;
        }
        
        public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
            long tStart = System.currentTimeMillis();
            RuntimeTreeModel tModel = iGen.createRuntimeTreeModel(aType, aMode, aContext, aCtxID);
            long tEnd = System.currentTimeMillis();
            if (log.isLogging(110)) {
                final StringBuffer tOutput = new StringBuffer(128);
                tOutput.append("creation of ").append(aType).append(" in mode ").append(aMode);
                if (aCtxID != null) tOutput.append(" for model ID ").append(aCtxID);
                if (aContext != null) {
                    User tUser = aContext.getUser();
                    if (tUser != null) tOutput.append("for ").append(tUser.getUserID());
                    else tOutput.append(" for anonymous user");
                }
                tOutput.append(" took ").append(tEnd-tStart).append("ms.");
                log.text(110, "createRuntimeTreeModel()", tOutput.toString());
                System.err.println(tOutput.toString());
            }
            return tModel;
        }
    }
    
    /**
     * Times the wrapped list generator the same way as the tree monitor, but only logs the result.
     */
    private static class RuntimeListModelCreatorMonitor implements RuntimeListModelGenerator {
        private final RuntimeListModelGenerator iGen;
        
        public RuntimeListModelCreatorMonitor(RuntimeListModelGenerator aGen) {
            iGen = aGen;
        }
        
        public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode, ModelContext aContext, ObjectID aCtxID) throws ModelFactoryException {
            long tStart = System.currentTimeMillis();
            RuntimeListModel tModel = iGen.createRuntimeListModel(aType, aMode, aContext, aCtxID);
            if (log.isLogging(110)) {
                final long tEnd = System.currentTimeMillis();
                final StringBuffer tOutput = new StringBuffer(128);
                tOutput.append("creation of ").append(aType).append(" in mode ").append(aMode);
                if (aCtxID != null) tOutput.append(" for model ID ").append(aCtxID);
                if (aContext != null) {
                    User tUser = aContext.getUser();
                    if (tUser != null) tOutput.append(tUser.getUserID());
                    else tOutput.append(" for anonymous user");
                }
                tOutput.append(" took ").append(tEnd-tStart).append("ms.");
                log.text(110, "createRuntimeListModel()", tOutput.toString());
            }
            return tModel;
        }
    }

    /**
     * Stands for the anonymous user in perUserLists. equals is identity and hashCode is the
     * constant -1, which agree with each other, so ANONYMOUS works as a Hashtable key that matches
     * only itself.
     */
    private static class FakeOID implements ObjectID {

    	public static final FakeOID ANONYMOUS = new FakeOID();

		public boolean equals(Object aObject) {
			return aObject == this;
		}

		public int hashCode() {
			return -1;
		}

		public ObjectType getObjectType() { return getResourceType(); }
        /**
         * The fake ID has no resource type and no unique name.
         */
        public ResourceType getResourceType() { return null; }
        public String getUniqueName() { return null; }
        public ObjectID getObjectID() { return this; }
    }
    
    // Ad hoc dev counts
    private void addCount(int aOverallDecision, int aDetailDecision, int aIsoMode, int aType){
        // Allocates the counter array on first use, indexed by FOUND or CREATED, then TREE or
        // LIST, then mode and type.
        if(counts == null) {
            counts = new int[2][2][IsolationMode.getNumberOfModelModes()][ModelType.getNumberOfModelTypes()];
        }
        // The mode and type indices come from their iValue fields.
        ++counts[aOverallDecision][aDetailDecision][aIsoMode][aType];
    }
    /**
     * Read once, at class initialization.
     */
    private static final boolean fDebugging = Config.getParameters().getBoolean("modelfactory.debug.mode", false);
    private static final boolean statsPerRequest = true;
    /**
     * Lists only the counters above zero, one line each, under a timestamped header; without
     * counters the whole text becomes none available....
     */
    private void dumpStats(){
        if (log.isLogging(110)) {
            String[] tCd = {"found  ", "created"};
            String[] tMd = {" TreeModels ", " ListModels "};
            final StringBuffer tB = new StringBuffer("-- model factory stats at ");
            tB.append(new Date().toString()).append(" --").append(StringUtils.lineSeparator);
            if(counts != null) {
                for(int c = 0; c < 2; ++c) {
                    for(int md = 0; md < 2; ++md) {
                        for(int i = 0; i < IsolationMode.getNumberOfModelModes(); ++i) {
                            for(int j = 0; j < ModelType.getNumberOfModelTypes(); ++j) {
                                if(counts[c][md][i][j] > 0) {
                                    tB.append(tCd[c]).append(tMd[md])
                                        .append(IsolationMode.from(i).toString()).append(" ")
                                        .append(ModelType.from(j).toString()).append(": ")
                                        .append(counts[c][md][i][j]).append(StringUtils.lineSeparator);
                                }
                            }
                        }
                    }
                }
            }
            else {
                tB.setLength(0);
                tB.append("none available...");   
            }
            log.text(110, "dumpStats()", tB.toString());
        }
    }
    /**
     * Shared by all instances; endRequest sets it back to null in debug mode.
     */
    private static int[][][][] counts = null;
    private static final int FOUND = 0, CREATED = 1;
    private static final int TREE = 0, LIST = 1;
    
    //ModelFactoryEventListener
    public void contentModified( final User aUser, final ObjectID aObjectID) {
       	// Marks the object's attributes as modified in the public content model when public page
       	// invalidation is on. Errors are logged only when level 112 is enabled.
       	final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "contentModified(subject, objectID)", new Object[] { aUser, aObjectID });
        }
        if ( iInvalidatePublicPages == Boolean.TRUE) {
            try {
                final Invalidatable tPublicContentModel = getPublicContentModel();
                if (tPublicContentModel != null) {
                    tPublicContentModel.invalidate(aObjectID, InvalidationType.MODIFIED_ATTRIBUTES);
                }
            } catch (final ModelFactoryException e) {
                if (tLog) {
                    log.text(112, "contentModified(subject, objectID)", "Exception occured", e);
                }
            }
        } else {
            if (tLog) {
                log.text(112, "contentModified(subject, objectID)", "Public Page invalidation is disabled");
            }
        }
        if (tLog) {
            log.exit(112, "contentModified(subject, objectID)");
        }
	}
    /**
     * Invalidates the parent's topology first and then marks the new object as created in the
     * public content model.
     */
    public void created(final User aUser, final ObjectID aObjectID, final ObjectID aParentObjectID) {
        final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "created(subject, objectID, parentObjectID)", new Object[] { aUser, aObjectID, aParentObjectID });
        }
        if ( iInvalidatePublicPages == Boolean.TRUE) {
            try {
                final Invalidatable tPublicContentModel = getPublicContentModel();
                if (tPublicContentModel != null) {
                    tPublicContentModel.invalidate(aParentObjectID, InvalidationType.MODIFIED_TOPOLOGY);
                    tPublicContentModel.invalidate(aObjectID, InvalidationType.CREATED);
                }
            } catch (final ModelFactoryException e) {
                if (tLog) {
                    log.text(112, "created(subject, objectID, parentObjectID)", "Exception occured", e);
                }
            }
        } else {
            if (tLog) {
                log.text(112, "created(subject, objectID, parentObjectID)", "Public Page invalidation is disabled");
            }
        }
        if (tLog) {
            log.exit(112, "created(subject, objectID, parentObjectID)");
        }
	}
    /**
     * Only traced; a failed administration changes no cached model.
     */
    public void administrationFailed(final User aUser, final ObjectID aObjectID, final WpsException aException) {
    	final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "administrationFailed(subject, objectID, exception)", new Object[] { aUser, aObjectID, aException });
        }
        if (tLog) {
            log.exit(112, "administrationFailed(subject, objectID, exception)");
        }
    }

    /**
     * Marks the new object as created in the public content model, without touching a parent.
     */
    public void created(final User aUser, final ObjectID aObjectID) {
        final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "created(subject, objectID)", new Object[] { aUser, aObjectID });
        }
        if ( iInvalidatePublicPages == Boolean.TRUE) {
            try {
                final Invalidatable tPublicContentModel = getPublicContentModel();
                if (tPublicContentModel != null) {
                    tPublicContentModel.invalidate(aObjectID, InvalidationType.CREATED);
                }
            } catch (final ModelFactoryException e) {
                if (tLog) {
                    log.text(112, "created(subject, objectID)", "Exception occured", e);
                }
            }
        } else {
            if (tLog) {
                log.text(112, "created(subject, objectID)", "Public Page invalidation is disabled");
            }
        }
        if (tLog) {
            log.exit(112, "created(subject, objectID)");
        }
	}

    /**
     * Marks the object as deleted in the public content model.
     */
    public void deleted(final User aUser, final ObjectID aObjectID) {
        final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "deleted(subject, objectID)", new Object[] { aUser, aObjectID });
        }
        if ( iInvalidatePublicPages == Boolean.TRUE) {
            try {
                final Invalidatable tPublicContentModel = getPublicContentModel();
                if (tPublicContentModel != null) {
                    tPublicContentModel.invalidate(aObjectID, InvalidationType.DELETED);
                }
            } catch (final ModelFactoryException e) {
                if (tLog) {
                    log.text(112, "deleted(subject, objectID)", "Exception occured", e);
                }
            }
        } else {
            if (tLog) {
                log.text(112, "deleted(subject, objectID)", "Public Page invalidation is disabled");
            }
        }
        if (tLog) {
            log.exit(112, "deleted(subject, objectID)");
        }
    }

    /**
     * Same invalidation as contentModified: the object's attributes are marked modified.
     */
    public void modified(final User aUser, final ObjectID aObjectID) {
        final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "modified(subject, objectID)", new Object[] { aUser, aObjectID });
        }
        if ( iInvalidatePublicPages == Boolean.TRUE) {
            try {
                final Invalidatable tPublicContentModel = getPublicContentModel();
                if (tPublicContentModel != null) {
                    tPublicContentModel.invalidate(aObjectID, InvalidationType.MODIFIED_ATTRIBUTES);
                }
            } catch (final ModelFactoryException e) {
                if (tLog) {
                    log.text(112, "modified(subject, objectID)", "Exception occured", e);
                }
            }
        } else {
            if (tLog) {
                log.text(112, "modified(subject, objectID)", "Public Page invalidation is disabled");
            }
        }
        if (tLog) {
            log.exit(112, "modified(subject, objectID)");
        }
    }

    /**
     * Returns null when wps.content.root cannot be resolved. Otherwise it fetches the LIVE
     * anonymous content model through the normal cache, which creates the model if it is absent
     * and may run the periodic reload.
     */
    private Invalidatable getPublicContentModel() throws ModelFactoryException {
        final boolean tLog = log.isLogging(112);
        if (tLog) {
            log.entry(112, "getPublicContentModel()", new Object[] {});
        }
        final Invalidatable tResult;
        final Identification identService = IdentificationMgr.getIdentification();
        final ObjectID tResourceContentRootObjectID = identService.resolveUniqueName("wps.content.root");
        if (tResourceContentRootObjectID == null) {
            // Means public content pages are not available
            tResult = null;
            if (tLog) {
                log.text(112, "getPublicContentModel()",
                         "The unique name [{0}] for the content root could not be resolved, cannot obtain the public content model",
                         new Object[] { "wps.content.root" });
            }
        } else {
            // AnonymousModelContext makes getUserID pick FakeOID.ANONYMOUS and obtainCacheKey pick
            // the virtual portal and html key.
            tResult = (Invalidatable)getRuntimeTreeModel( ModelType.CONTENT, IsolationMode.LIVE, ANONYMOUS_MODEL_CONTEXT, null );
        }
        if (tLog) {
            log.exit(112, "getPublicContentModel()", tResult);
        }
        return tResult;
    }

    /**
     * getContextParameters returns null, so getSessionID and getUserScopeID both yield null for
     * this context.
     */
    private static class AnonymousModelContext implements ModelContext {

        public ObjectID getContextObjectID() {
            return null;
        }

        public User getUser() {
            return null;
        }

        public ListModel<String> getMarkups() {
            return ListModelHelper.singletonListModel("html");
        }

        public Client getClient() {
            return null;
        }

        public MetaData getContextParameters() {
            return null;
        }
    }
    
}
