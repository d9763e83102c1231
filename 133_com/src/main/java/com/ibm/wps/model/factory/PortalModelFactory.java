/*
 * Caches runtime tree and list models (content, navigation, derivation, URL mapping, navigation
 * selection, and the skin, theme, client, markup, language and virtual-portal lists) per user,
 * isolation mode, model type and cache key. getRuntimeTreeModel and getRuntimeListModel resolve
 * the owning user ID, derive a CacheKey in obtainCacheKey, and fetch that user's ModelList. On a
 * miss they call the generator registered for the type and store the result. Request,
 * portlet-service, session and session-cache callbacks from the event broker purge these caches at
 * the matching scope and keep per-thread RunData slots that findRunData reads. One instance is
 * created through get; its constructor registers it with the broker and binds model provider homes
 * under JNDI names.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.DataException;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.events.HttpSessionEventListener;
import com.ibm.portal.events.PortletServiceEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.datastore.id.ObjectIDUtils;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.mappingurl.impl.PerUserModelWrapper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.impl.RuntimeDerivationModelImpl;
import com.ibm.wps.model.content.impl2.ContentModelImpl;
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
import com.ibm.wps.model.navigation.impl.NavigationModelImpl;
import com.ibm.wps.model.navigation.impl.NavigationSelectionModel;
import com.ibm.wps.model.provider.LocalizedStringResolverImpl;
import com.ibm.wps.model.provider.StandardModelProviderHomeImpl;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.model.te.DynamicRuntimeContentModel;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.navigator.NavigatorService;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Reloadable;
import com.ibm.wps.util.StringUtils;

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

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Creates the runtime tree and list models and caches them per user and
 * isolation mode.
 */
public class PortalModelFactory implements ModelFactory, RuntimeModelFactory,
                                           LocatorProvider, ModelLocator, 
                                           RunDataLocator, EventListener,
                                           RequestEventListener, UserSessionEventListener, 
                                           HttpSessionEventListener,
                                           PortletServiceEventListener,
                                           SessionRemovedFromCacheListener,
                                           ModelFactoryInformation {

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights "
         + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Maps a user's ObjectID, or FakeOID.ANONYMOUS for requests without a user, to that user's
    * ModelList. It is a Hashtable, so single get and put calls are synchronized, and getModelList
    * is synchronized so that one list is created per key. The initial capacity comes from the
    * aSize passed to get.
    */
   private final Hashtable perUserLists;

   /**
    * Set on the first call to get and returned by every later call; the arguments of later calls
    * are ignored.
    */
   private static PortalModelFactory iInstance;

   private static Logger log = LogManager.getLogManager().getLogger(PortalModelFactory.class);

   /**
    * Model type to RuntimeTreeModelGenerator, filled once by getRuntimeTreeModelGenerators with
    * entries for NAVIGATION, CONTENT, URLMAPPING and DERIVATION only. getRuntimeTreeModel
    * dereferences the lookup result directly, so it must be asked for one of these types.
    */
   private final Map iRuntimeTreeModelGenerators;

   /**
    * Model type to RuntimeListModelGenerator, with entries for SKIN, THEME, CLIENT, MARKUP,
    * LANGUAGE, VIRTUAL_PORTAL and NAVIGATIONSELECTION. As with the tree map, getRuntimeListModel
    * needs one of these types.
    */
   private final Map iRuntimeListModelGenerators;

   /**
    * List types whose cache key is the type alone, so each model list holds at most one such model
    * per mode. In LIVE mode findModels reads these types from the anonymous list instead of the
    * user's own list.
    */
   private final Set cSingletonModels;

   /**
    * Types keyed by the virtual portal ID plus the scope ID rather than by a model object ID.
    * NAVIGATION is in the set, but obtainCacheKey returns the NULL key for it before the set is
    * consulted, so the set only affects CONTENT and NAVIGATIONSELECTION.
    */
   private final Set cIDLessModels;

   /**
    * Milliseconds after which the anonymous CONTENT model for a markup is rebuilt in
    * getRuntimeTreeModel; fixed in the constructor.
    */
   private final long iPublicPagesReloadInterval;

   /**
    * Markup string to a Long holding the time the anonymous content model for that markup was last
    * rebuilt. getRuntimeTreeModel also locks on this map for its double-checked reload.
    * resetLastModifiedTimes replaces the map as a whole.
    */
   private Map iLastUpdatesPublicPages;

   /**
    * RunData of the request being processed on the current thread; set in beginRequest and cleared
    * in endRequest.
    */
   private static ThreadLocal cRunDataProvider = new ThreadLocal();

   /**
    * RunData taken from a portlet service call; beginService fills it only when the request slot
    * of the same thread is empty, and findRunData reads it only as a fallback.
    */
   private static ThreadLocal cRunDataProviderPP = new ThreadLocal();

   /**
    * Created in the constructor and destroyed in destroy; the factory holds no other reference to
    * it.
    */
   private ModelEventHandler iModelEventHandler;

   private final EventBrokerService iEventBroker;

   /**
    * Session ID to the ObjectID of the logged-in user whose model list was created in that
    * session. sessionRemovedFromCache uses it to find the user from a bare session ID. end and
    * timedOut remove entries.
    */
   private final Map iSessionIDMapping;

   /**
    * The seven model names below all receive the same StandardModelProviderHomeImpl instance in
    * initJNDI; the localized string resolver name receives LocalizedStringResolverImpl instead.
    */
   private final String CONTENT_MODEL_JNDI_NAME = "portal:service/model/ContentModel";

   private final String NAVIGATION_MODEL_JNDI_NAME = "portal:service/model/NavigationModel";

   private final String NAVIGATIONSELECTION_MODEL_MODEL_JNDI_NAME = "portal:service/model/NavigationSelectionModel";
   
   private final String LANGUAGE_MODEL_JNDI_NAME = "portal:service/model/LanguageList";
   
   private final String MARKUP_MODEL_JNDI_NAME = "portal:service/model/MarkupList";
   
   private final String SKIN_MODEL_JNDI_NAME = "portal:service/model/SkinList";
   
   private final String THEME_MODEL_JNDI_NAME = "portal:service/model/ThemeList";

   private final String LOCALIZED_STRING_RESOLVER_JNDI_NAME = "portal:service/model/LocalizedStringResolver";

   /**
    * Read once when the class loads, default false. When true it wraps every generator in a timing
    * monitor, counts cache hits and creations per request, and allows getModelFactoryInfo to be
    * called.
    */
   private static final boolean fDebugging = Config.getParameters().getBoolean(
         "modelfactory.debug.mode", false);

   private static final boolean statsPerRequest = true;

   /**
    * Debug counters indexed as [FOUND or CREATED][TREE or LIST][isolation mode value][model type
    * value]. addCount allocates them on first use, and endRequest prints and drops them, so each
    * dump covers one request. They are static and updated without locking.
    */
   private static int counts[][][][] = null;

   /**
    * Values for the first index of counts: whether a lookup hit the cache or had to create a
    * model.
    */
   private static final int FOUND = 0;

   private static final int CREATED = 1;

   /**
    * Values for the second index of counts: which of the two runtime getters did the work.
    */
   private static final int TREE = 0;

   private static final int LIST = 1;

   /**
    * The recently-used maximum is accepted for callers but not used; the call delegates to the
    * two-argument get.
    */
   public static PortalModelFactory get(int aSize, int aRecentlyUsedMax,
         EventBrokerService anEventBrokerService) {
      return get(aSize, anEventBrokerService);
   }

   /**
    * Lazily creates the single instance. Only the first call's size and event broker take effect,
    * and the check is not synchronized.
    */
   public static PortalModelFactory get(int aSize, EventBrokerService anEventBrokerService) {
      if (iInstance == null) {
         iInstance = new PortalModelFactory(aSize, anEventBrokerService);
      }

      return iInstance;
   }

   /**
    * The steps run in this order: registration with the broker, generator maps, type sets, session
    * mapping, reload interval, the public-page timestamp map, and finally the JNDI bindings. The
    * timestamp map must exist before any anonymous CONTENT lookup, because getRuntimeTreeModel
    * both reads it and synchronizes on it.
    */
   private PortalModelFactory(int aSize, EventBrokerService anEventBrokerService) {
      if (log.isLogging(112)) {
         log.text(112, "PortalModelFactory()", "PortalModelFactory initialization.");
      }

      iEventBroker = anEventBrokerService;

      perUserLists = new Hashtable(aSize);

      // After this call the broker can deliver the request, session and portlet-service callbacks
      // implemented further down to this object.
      iEventBroker.addListener(this);
    iModelEventHandler = new ModelEventHandler();

      iRuntimeTreeModelGenerators = getRuntimeTreeModelGenerators();

      iRuntimeListModelGenerators = getRuntimeListModelGenerators();

      cSingletonModels = new HashSet();

      cSingletonModels.add(ModelType.CLIENT);

      cSingletonModels.add(ModelType.MARKUP);

      cSingletonModels.add(ModelType.SKIN);

      cSingletonModels.add(ModelType.THEME);

      cSingletonModels.add(ModelType.LANGUAGE);
      
      cSingletonModels.add(ModelType.VIRTUAL_PORTAL);

      cIDLessModels = new HashSet();

      cIDLessModels.add(ModelType.NAVIGATION);

      cIDLessModels.add(ModelType.NAVIGATIONSELECTION);

      cIDLessModels.add(ModelType.CONTENT);

      iSessionIDMapping = new Hashtable();

      Object navService = ServiceManager.getService(NavigatorService.class, true);

      if (navService instanceof Reloadable) {
         // The navigator's reload time is treated as seconds; for example, 30 becomes 30000 ms.
         iPublicPagesReloadInterval = 1000L * ((Reloadable) navService).getReloadTime();
      } else {
         // Without a Reloadable navigator service, public pages are rebuilt at most once a minute
         // (60000 ms).
         iPublicPagesReloadInterval = 60000;
      }

      resetLastModifiedTimes();

      initJNDI();
   }

   /**
    * Shuts down the event handler and unregisters from the broker, so no further purge callbacks
    * arrive. Cached models and JNDI bindings are left as they are.
    */
   public void destroy() {
       iModelEventHandler.destroy();
      iEventBroker.removeListener(this);
   }

   /**
    * {@inheritDoc}
    */
   public TreeModel getTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext)
         throws ModelFactoryException {
      // URLMAPPING models come straight from the runtime cache with no model ID. Every other type
      // is fetched through the ModelUtil of the request whose RunData is stored in the context
      // parameters, so those types need RunData in the context. Types other than NAVIGATION,
      // CONTENT, LAYOUT and DERIVATION leave o null, and the method returns null for them.
      Object o = null;

      if (aType == ModelType.URLMAPPING) {
         o = getRuntimeTreeModel(aType, aMode, aModelContext, null);
      } else {
            /*
             * Retrieve rundata from the model context
             */
         RunData aRunData = (RunData) aModelContext.getContextParameters().getValue(
               "com.ibm.wps.engine.rundata");

         try {
            ModelUtil util = ModelUtil.from(aRunData.getRequest());

            // The mode is set on the request's ModelUtil before any getter runs, so the getter
            // that follows builds or looks up the model for aMode.
            util.setIsolationMode(aMode);

            if (aType == ModelType.NAVIGATION) {
               o = util.getNavigationModel();
            } else if (aType == ModelType.CONTENT) {
               o = util.getContentModel();
            } else if (aType == ModelType.LAYOUT) {
               // LAYOUT and DERIVATION models are per object, so the context's object ID selects
               // which model is returned.
               o = util.getCompositionModel(aModelContext.getContextObjectID());
            } else if (aType == ModelType.DERIVATION) {
               o = util.getDerivationModel(aModelContext.getContextObjectID());
            }

         } catch (ModelException e) {
            // A ModelException from ModelUtil is rethrown as a ModelFactoryException that carries
            // the type, mode and context as message arguments.
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_TREE_MODEL_3, new Object[] {
                  aType, aMode, aModelContext}, e);
         }
      }

      return (TreeModel) o;
   }

   /**
    * {@inheritDoc}
    */
   public ListModel getListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext)
         throws ModelFactoryException {
      // The list types in the singleton set need no RunData and go to getRuntimeListModel with no
      // model ID. All other types go through ModelUtil, and only NAVIGATIONSELECTION yields a
      // model; any other type returns null.
      Object o = null;

      if (aType == ModelType.CLIENT || aType == ModelType.MARKUP || aType == ModelType.SKIN
            || aType == ModelType.THEME || aType == ModelType.LANGUAGE || aType == ModelType.VIRTUAL_PORTAL) {

         // these don't require user or context ID...
         o = getRuntimeListModel(aType, aMode, aModelContext, null);

      } else {
         /*
          * Retrieve rundata from the model context.
          */
         RunData aRunData = (RunData) aModelContext.getContextParameters().getValue(
               "com.ibm.wps.engine.rundata");

         try {
            ModelUtil util = ModelUtil.from(aRunData.getRequest());

            util.setIsolationMode(aMode);

            if (aType == ModelType.NAVIGATIONSELECTION) {
               o = util.getNavigationSelectionModel();
            }
            

         } catch (ModelException e) {
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new Object[] {
                  aType, aMode, aModelContext}, e);
         }
      }

      return (ListModel) o;
   }

   /**
    * {@inheritDoc}
    */
   public TreeModel getFilteredTreeModel(TreeModel aModel, ModelFilter aFilter)
         throws ModelFactoryException {
      // Both arguments are checked so that a null fails here with a named parameter, not inside
      // FilteredModelFactory. The cast relies on the filtered model being of the same kind as the
      // input.
      if (aModel == null) {
         throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
      }

      if (aFilter == null) {
         throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");
      }

      return (TreeModel) FilteredModelFactory.getInstance().getFilteredModel(aModel, aFilter);
   }

   /**
    * {@inheritDoc}
    */
   public ListModel getFilteredListModel(ListModel aModel, ModelFilter aFilter)
         throws ModelFactoryException {
      // Same checks as the tree variant; the filtered result is cast back to ListModel.
      if (aModel == null) {
         throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
      }

      if (aFilter == null) {
         throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");
      }

      return (ListModel) FilteredModelFactory.getInstance().getFilteredModel(aModel, aFilter);
   }

   /**
    * {@inheritDoc}
    */
   public Locator getLocator() {
      // The factory acts as its own locator. Its findByID and findByUniqueName always throw, so
      // findModels is the lookup that returns results.
      return this;
   }

   /**
    * For debugging purposes.
    * 
    * @param aUser
    * @return statistics about the cached models of the user
    */
   public synchronized Map getModelFactoryInfo(User aUser) {
      // Requires debug mode and throws IllegalStateException otherwise. The keys carry a
      // zero-padded counter so that sorting them restores the order in which they were written.
      // The returned HashMap keeps no order of its own. Fixed entries use 000 to 002, and the
      // per-mode, per-type entries start at 003; with 2 modes and 3 types they would run from 003
      // to 008. A null user reports on the anonymous list.
      if (!fDebugging) {
         throw new IllegalStateException("Method cannot be called when object is not in debug mode.");
      }

      Map result = new HashMap();

      result.put("000 - user list size: ", new Integer(perUserLists.size()));

      result.put("001 - session ID mappings (total): ", new Integer(iSessionIDMapping.size()));

      int i, j;

      ObjectID userObjectID = ((aUser != null) ? aUser.getObjectID() : FakeOID.ANONYMOUS);

      String uid = (aUser != null) ? aUser.getUserID() : "anonymous";

      // all lists
      ModelList list = (ModelList) perUserLists.get(userObjectID);

      if (list != null) {
         result.put("002 - model list exists for user: ", uid);

         long msgCount = 3;
         
         Map modelMap;
         
         StringBuffer sb;
         
         // Pads the counter to at least three digits: 3 becomes "003" and 1000 stays "1000".
         NumberFormat formatter = new DecimalFormat("000");

         for (i = 0; i < IsolationMode.getNumberOfModelModes(); ++i) {

            for (j = 0; j < ModelType.getNumberOfModelTypes(); ++j) {

               sb = new StringBuffer();
               
               sb.append(formatter.format(msgCount)).append(" - ");

               sb.append(IsolationMode.from(i).toString()).append(":");

               sb.append(ModelType.from(j).toString()).append(" (number of models, guessed): ");

               modelMap = list
                     .getListForType(ModelType.from(j), IsolationMode.from(i));

               // A null map means no model of that type was ever stored in this mode for the user,
               // which is reported as "unused" rather than as 0.
               if (modelMap == null) {
                  result.put(sb.toString(), "unused");
               } else {
                  result.put(sb.toString(), new Integer(modelMap.size()));
               }

               ++msgCount;
            }
         }

      } else {
         result.put("002 - no models for user:", uid);
      }

      return result;
   }

   public Object findByID(ObjectID anObjectID) {
      // Models have no object ID of their own in this factory, so lookup by ID is not supported.
      throw new UnsupportedOperationException("Cannot locate models by ID.");
   }

   public Object findByUniqueName(String aName) {
      // As with findByID, there is no name-based lookup.
      throw new UnsupportedOperationException("Cannot locate models by unique name.");
   }

   /**
    * Searches for models that could be returned by the provider of this
    * {@link ModelLocator}, provided that the supplied {@link IsolationMode}
    * and {@link User} are given to the {@link ModelProvider}s.
    * <p>
    * 
    * @param aModelTypeList
    *           a {@link ListModel} containing all the ModelTypes whose models
    *           shall be found.
    * @param aModelMode
    *           the {@link IsolationMode} for the models.
    * @param aUser
    * 
    * @return a {@link ListModel} containing all the models of the supplied
    *         {@link ModelType}s, scoped for the supplied {@link User} and
    *         {@link IsolationMode}
    * 
    * @see com.ibm.portal.model.ModelProvider
    */
   public ListModel findModels(ListModel aModelTypeList, IsolationMode aModelMode, User aUser) {
      // Stays null when the user has no model list, and is passed to ListModelHelper.from as null
      // in that case.
      ArrayList list = null; 

      if (log.isLogging(111)) {
         log.entry(111, "findModels()", new Object[] {aModelTypeList, aModelMode,
               ((aUser != null) ? aUser.getUserID() : "anonymous (null)")});
      }

      ObjectID userObjectID;

      // Requests without a user share the anonymous key, the same key getUserID uses for the
      // global scope.
      if (aUser == null) {
         userObjectID = FakeOID.ANONYMOUS;
      } else {
         userObjectID = aUser.getObjectID();
      }

      ModelList userList = (ModelList) perUserLists.get(userObjectID);

      // The user's own list must exist even when every requested type is read from the anonymous
      // list, because the shared lookup happens only inside this branch.
      if (userList != null) {
         try {
    		list = new ArrayList(10);
            ModelList realUserList;
            Map modelList;
            ModelType type = null;
            // For each requested type, getSharedModelList picks the list to read (the anonymous
            // one for LIVE singleton types), and every cached model of that type and mode is
            // added, whatever its cache key. For example, a user with two navigation selection
            // models under different scope keys contributes both.
            for (Iterator i = aModelTypeList.iterator(); i.hasNext();) {
               type = (ModelType) i.next();
               realUserList = getSharedModelList(userList, type, aModelMode);
               modelList = (realUserList == null) ? null : realUserList.getListForType(type, aModelMode);
               if (modelList != null) {
                  list.addAll(modelList.values());
               }
            }
         } catch (ModelException e) {
            // A ModelException while iterating the type list is logged. The models collected up to
            // that point are still returned.
            log.message(100, "findModels()", ModelMessages.LOGEXCP_0, e);
         }
      }
      
      ListModel result = ListModelHelper.from(list);
      
      if (log.isLogging(112)) {
          log.text(112, "findModels()", new StringBuffer()
                  .append("the ListModel returned contains ").append(((list==null)?"no":String.valueOf(list.size()))).append(" items.")
                  .toString());
      }
      
      if (log.isLogging(111)) {
          log.exit(111, "findModels()", result);
      }
      
      return result;
   }

   /**
    * For a LIVE type in the singleton set, returns the anonymous list, which may be null if no
    * anonymous model was ever cached; findModels checks for that. In all other cases it returns
    * the list passed in.
    */
   private ModelList getSharedModelList(ModelList aModelList, ModelType aType,
         IsolationMode aMode) {
      ModelList result;

      if (aMode == IsolationMode.LIVE && cSingletonModels.contains(aType)) {
         result = (ModelList) perUserLists.get(FakeOID.ANONYMOUS);
      } else {
         result = aModelList;
      }

      return result;
   }

   /**
    * Returns the RunData of the current request or, failing that, of the
    * current portlet service call.
    */
   public RunData findRunData() {
      // The request slot wins. The portlet-service slot is consulted only when no request RunData
      // is set on this thread.
      RunData result = (RunData) cRunDataProvider.get();
      if (result == null)
         result = (RunData) cRunDataProviderPP.get();
      return result;
   }

   /**
    * Determines the CacheKey for a model
    * 
    * @param aType
    * @param aModelContext
    * @param aModelID
    * @return
    */
   protected CacheKey obtainCacheKey(ModelType aType, ModelContext aModelContext, ObjectID aModelID) {

      // Key cases: NAVIGATION always gets NULL. Singleton list types get a key for the type. For a
      // logged-in user with a scope ID, CONTENT and NAVIGATIONSELECTION get (virtual portal ID,
      // scope), LAYOUT and DERIVATION get (model ID, scope), and URLMAPPING gets PRIMITIVE.
      // Without a user, CONTENT gets (virtual portal ID, first markup) and NAVIGATIONSELECTION
      // gets a key for the scope. Every other combination keeps NULL; for example, a logged-in
      // user with no scope ID gets NULL for CONTENT.
      CacheKey result = SimpleCacheKey.NULL;

      if (aType == ModelType.NAVIGATION) {
         // NavigationModel always uses the NULL key
         return result;
      }

      if (cSingletonModels.contains(aType)) {
         // Client, Skin, Theme, Language, Markup, VirtualPortal Lists...
         result = SimpleCacheKey.keyFor(aType);
      } else {
         User user = aModelContext.getUser();

         if (user != null) {
            // regular cases
            ObjectID virtualPortalID = VirtualPortalIdentification.getVirtualPortalID(null);

            // content, navigation selection...
            Object reference = getUserScopeID(aModelContext);

            if (reference != null) {
               if (cIDLessModels.contains(aType)) {
                  result = new ObjectIDScopedCacheKey(virtualPortalID, reference);
               } else if (aType == ModelType.LAYOUT || aType == ModelType.DERIVATION) {
                  result = new ObjectIDScopedCacheKey(aModelID, reference);
               } else if (aType == ModelType.URLMAPPING) {
                  result = SimpleCacheKey.PRIMITIVE;
               } else {
                  // Every type in modelTypeCoverage's list has been handled by an earlier branch.
                  // If one still arrives here while assertions are enabled, the assertion fails;
                  // with assertions disabled the call is not evaluated at all.
                  assert modelTypeCoverage(aType);
               }
            }

            // Logged at trace level 110 for a logged-in user whose model ends up under the NULL
            // key, which includes every non-singleton, non-navigation type requested without a
            // scope ID.
            if (result == SimpleCacheKey.NULL) {
               if (log.isLogging(110)) {
                  log.text(110, "obtainCacheKey()", new StringBuffer().append(
                        "not storing model of type ").append(aType.toString()).append(
                        " for user ").append(user.getUserID()).toString());
               }
            }

         } else {
            if (aType == ModelType.CONTENT) {
               ObjectID virtualPortalID = VirtualPortalIdentification.getVirtualPortalID(null);

               // Anonymous content is shared per virtual portal and markup. getFirstMarkup throws
               // IllegalArgumentException when the context has no markups, so anonymous CONTENT
               // lookups require them.
               result = new ObjectIDScopedCacheKey(virtualPortalID, getFirstMarkup(aModelContext));

            } else if (aType == ModelType.NAVIGATIONSELECTION) {
               Object reference = getUserScopeID(aModelContext);

               // For an anonymous NAVIGATIONSELECTION model the key is derived from the scope ID
               // alone. beginRequest and purgeSessionScopeModelsAnonymous find it only when that
               // scope ID equals the session ID they use.
               if (reference != null) {
                  result = SimpleCacheKey.keyFor(reference);
               }
            }
         }
      }

      return result;
   }

   /**
    * Returns false for the types that obtainCacheKey handles before its assertion (and logs them
    * at level 110), true for any other type. It is only evaluated through the assert, so the log
    * line appears only with assertions enabled.
    */
   private final boolean modelTypeCoverage(ModelType aType) {
      boolean result = true;

      if (aType == ModelType.CONTENT || aType == ModelType.NAVIGATIONSELECTION
            || aType == ModelType.LAYOUT || aType == ModelType.DERIVATION
            || aType == ModelType.CLIENT || aType == ModelType.MARKUP || aType == ModelType.SKIN
            || aType == ModelType.THEME) {
         result = false;
      }

      if (!result) {
         // debug
         if (log.isLogging(110)) {
            log.text(110, "modelTypeCoverage()", new StringBuffer().append(
                  "unexpected model type ").append(aType.toString()).toString());
         }
      }

      return result;
   }

   /**
    * NAVIGATION and DERIVATION generators call back into getRuntimeTreeModel for CONTENT. Creating
    * either may therefore first create and cache the content model for the same user and mode, and
    * the two models share that content instance.
    */
   private Map getRuntimeTreeModelGenerators() {
      HashMap result = new HashMap();

      result.put(ModelType.NAVIGATION, new RuntimeTreeModelCreator() {
         public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            // The content model is requested with a null model ID, so it comes from, or is stored
            // into, the same cache slot as a direct CONTENT request.
            return new NavigationModelImpl((RuntimeContentModel) getRuntimeTreeModel(ModelType.CONTENT,
                  aMode, aModelContext, null), aMode);
         }
      });

      result.put(ModelType.CONTENT, new RuntimeTreeModelCreator() {
         public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            // The root is resolved from the content root's unique name on every creation. The
            // markup is the first entry of the context's markups, and stays null when the context
            // has none. Unlike getFirstMarkup, a missing markup does not throw here.
            User aUser = aModelContext.getUser();
            ObjectID iRootID = IdentificationMgr.getIdentification().resolveUniqueName(
                  "wps.content.root");
            String aMarkup = null;
            RuntimeContentModel model;
            ListModel listModel = aModelContext.getMarkups();
            if (listModel != null) {
               try {
                  Iterator i = listModel.iterator();
                  if (i.hasNext()) {
                     aMarkup = i.next().toString();
                  }
               } catch (ModelException e) {
                  throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_TREE_MODEL_3,
                        new Object[] {aType, aMode, aModelContext}, e);
               }
            }
            // A logged-in user gets the content model from the impl2 package; a null user gets the
            // implementation from the content.impl package with the null user passed through.
            if (aUser != null) {
               model = new ContentModelImpl(aUser, aMode,
                     iRootID, aMarkup);
            } else {
               model = new com.ibm.wps.model.content.impl.ContentModelImpl(aUser, aMode,
                     iRootID, aMarkup);
            }
            
            
            // Only LIVE models of logged-in users that report at least one dynamic node are
            // wrapped with the current virtual portal ID. If reading the dynamic nodes fails, the
            // failure is logged at level 101 and the unwrapped model is returned.
            if(aUser != null && aMode == IsolationMode.LIVE && model instanceof DynamicNodeProvider){
                try {
                    if(!((DynamicNodeProvider)model).getDynamicNodes().isEmpty()){
                        model = new DynamicRuntimeContentModel(model, VirtualPortalIdentification.getVirtualPortalID(null));
                    }
                } catch (ModelException e) {
                    log.text(101, "createRuntimeTreeModel()", "could not create DynamicRuntimeContentModel.");
                }
               
            }
               
            // The cast assumes that every variant built above, including the dynamic wrapper,
            // implements RuntimeTreeModel.
            return (RuntimeTreeModel) model;
         }
      });

      result.put(ModelType.URLMAPPING, new RuntimeTreeModelCreator() {
         public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            User aUser = aModelContext.getUser();
            try {
               // Every user, including a null one, gets a per-user wrapper around the one shared
               // URL mapping tree.
               return new PerUserModelWrapper(aUser, MappingURLTreeModelImpl.getInstance());
            } catch (ModelException e) {
               throw new ModelFactoryException(ModelMessages.CTX_OID_NULL_1,
                     new String[] {"ModelType.URLMAPPING"}, e);
            }
         }
      });

      result.put(ModelType.DERIVATION, new RuntimeTreeModelCreator() {
         public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {

            // A derivation model is tied to a specific object, so a missing model ID is logged at
            // level 100 and reported as a ModelFactoryException instead of building a model.
            if (modelID == null) {
               String[] info = {"ModelType.DERIVATION"};
               log.message(100, "createRuntimeTreeModel()", ModelMessages.CTX_OID_NULL_1,
                     info);
               throw new ModelFactoryException(ModelMessages.CTX_OID_NULL_1, info);
            }

            return new RuntimeDerivationModelImpl(modelID,
                  (RuntimeContentModel) getRuntimeTreeModel(ModelType.CONTENT, aMode, aModelContext,
                        null));
         }
      });

      // In debug mode each generator is copied into a new map behind a timing monitor under the
      // same key, so lookups behave the same apart from the added log output.
      if (fDebugging) {
         Map temp = result;
         result = new HashMap();
         Object key;
         RuntimeTreeModelGenerator original;
         for (Iterator i = temp.keySet().iterator(); i.hasNext();) {
            key = i.next();
            original = (RuntimeTreeModelGenerator) temp.get(key);
            result.put(key, new RuntimeTreeModelCreatorMonitor(original));
         }
      }

      return result;
   }

   /**
    * SKIN, THEME, CLIENT and MARKUP use the admin map in ISOLATED mode and the runtime map
    * otherwise. LANGUAGE and VIRTUAL_PORTAL ignore the mode. The DataException paths, and for
    * VIRTUAL_PORTAL any Exception, are logged at level 100 and rethrown with type, mode and
    * context. NAVIGATIONSELECTION builds an empty NavigationSelectionModel without using the
    * context.
    */
   private Map getRuntimeListModelGenerators() {
      HashMap result = new HashMap();

      result.put(ModelType.SKIN, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            try {
               if (aMode == IsolationMode.ISOLATED) {
                  return new AdminSkinMap(aModelContext);
               } else {
                  return new RuntimeSkinMap(aModelContext);
               }
            } catch (DataException e) {
               log.message(100, "createRuntimeListModel()",
                     ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] {aType.toString(),
                           aMode.toString(), aModelContext.toString()}, e);
               throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                     new String[] {aType.toString(), aMode.toString(), aModelContext.toString()}, e);
            }
         }
      });

      result.put(ModelType.THEME, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            try {
               if (aMode == IsolationMode.ISOLATED) {
                  return new AdminThemeMap(aModelContext);
               } else {
                  return new RuntimeThemeMap(aModelContext);
               }
            } catch (DataException e) {
               log.message(100, "createRuntimeListModel()",
                     ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] {aType.toString(),
                           aMode.toString(), aModelContext.toString()}, e);
               throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                     new String[] {aType.toString(), aMode.toString(), aModelContext.toString()}, e);
            }
         }
      });

      result.put(ModelType.CLIENT, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            try {
               if (aMode == IsolationMode.ISOLATED) {
                  return new AdminClientMap(aModelContext);
               } else {
                  return new RuntimeClientMap(aModelContext);
               }
            } catch (DataException e) {
               log.message(100, "createRuntimeListModel()",
                     ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] {aType.toString(),
                           aMode.toString(), aModelContext.toString()}, e);
               throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                     new String[] {aType.toString(), aMode.toString(), aModelContext.toString()}, e);
            }
         }
      });

      result.put(ModelType.MARKUP, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            try {
               if (aMode == IsolationMode.ISOLATED) {
                  return new AdminMarkupMap(aModelContext);
               } else {
                  return new RuntimeMarkupMap(aModelContext);
               }
            } catch (DataException e) {
               log.message(100, "createRuntimeListModel()",
                     ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] {aType.toString(),
                           aMode.toString(), aModelContext.toString()}, e);
               throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                     new String[] {aType.toString(), aMode.toString(), aModelContext.toString()}, e);
            }
         }
      });

      result.put(ModelType.LANGUAGE, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            try {
               return new LanguageMap(aModelContext);
            } catch (DataException e) {
               log.message(100, "createRuntimeListModel()",
                     ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] {aType.toString(),
                           aMode.toString(), aModelContext.toString()}, e);
               throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                     new String[] {aType.toString(), aMode.toString(), aModelContext.toString()}, e);
            }
         }
      });

      result.put(ModelType.VIRTUAL_PORTAL, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {
            try {
               // The catch covers any Exception, including runtime exceptions from the
               // constructor, which are therefore logged and converted into a
               // ModelFactoryException.
               return new VirtualPortalMap(aModelContext);
            } catch (Exception e) {
               log.message(100, "createListModel()",
                     ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] {aType.toString(),
                           aMode.toString(), aModelContext.toString()}, e);
               throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3,
                     new String[] {aType.toString(), aMode.toString(), aModelContext.toString()}, e);
            }
         }
      });

      result.put(ModelType.NAVIGATIONSELECTION, new RuntimeListModelGenerator() {
         public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
               ModelContext aModelContext, ObjectID modelID) throws ModelFactoryException {

            return new NavigationSelectionModel();
         }
      });

      // Same debug wrapping as for the tree generators, with the list timing monitor.
      if (fDebugging) {
         Map temp = result;
         result = new HashMap();
         Object key;
         RuntimeListModelGenerator original;
         for (Iterator i = temp.keySet().iterator(); i.hasNext();) {
            key = i.next();
            original = (RuntimeListModelGenerator) temp.get(key);
            result.put(key, new RuntimeListModelCreatorMonitor(original));
         }
      }

      return result;

   }

   /**
    * Returns the string form of the first markup. A missing or empty markup list throws
    * IllegalArgumentException, which is not caught here. A ModelException from the iterator yields
    * null instead, and getLastModifiedTime then looks up the null key.
    */
   private String getFirstMarkup(ModelContext aModelContext) {
      String markup;
      try {
         ListModel listModel = aModelContext.getMarkups();
         if (listModel == null) {
            throw new IllegalArgumentException(
                  "The model context does not contain markup information.");
         }

         Iterator i = listModel.iterator();
         if (!i.hasNext()) {
            throw new IllegalArgumentException(
                  "The model context does not contain markup information.");
         }

         markup = i.next().toString();
      } catch (ModelException e) {
         markup = null;
      }
      return markup;
   }

   /**
    * Get the sessionID for the session from the model context.
    * 
    * @param aModelContext
    * @return
    */
   private String getSessionID(ModelContext aModelContext) {
      // Null when the context has no parameters, no RunData, or no existing session. The session
      // is requested with false, so this lookup is not meant to create one.
      String result = null;

      MetaData md = aModelContext.getContextParameters();

      if (md != null) {
         RunData rd = (RunData) md.getValue("com.ibm.wps.engine.rundata");

         if (rd != null) {
            HttpSession session = rd.getSession(false);

            if (session != null) {
               result = session.getId();
            }
         }
      }

      return result;
   }

   /**
    * Reads the scope ID that obtainCacheKey uses to tell apart models of one user. The value is
    * returned without a type check, and null when the context has no parameters or no scope entry.
    */
   private final Object getUserScopeID(ModelContext aModelContext) {
      Object result = null;

      MetaData md = aModelContext.getContextParameters();

      if (md != null) {
         result = md.getValue("com.ibm.wps.model.ModelUtil.ScopeID");
      }

      return result;
   }

   /**
    * Remove all request scoped models for the user. Request scoped models are
    * the ISOLATED models stored with the request user.
    * 
    * @param aUser
    */
   private void purgeRequestScopeModels(User aUser) {
      // The user must be non-null. Only the ISOLATED part of the user's list is purged; LIVE
      // models survive the request.
      ModelList userList = (ModelList) perUserLists.get(aUser.getObjectID());

      if (userList != null) {
         userList.purgeList(IsolationMode.ISOLATED);
      }
   }

   /**
    * Remove session scoped models for the user.
    * If a map does not exist, you do not have to remove anything.
    * 
    * @param aUserID
    */
   private void purgeSessionScopeModels(ObjectID aUserID) {
      // The LIVE and ISOLATED content maps and the ISOLATED virtual-portal map are cleared before
      // the whole list is removed. Any other type disappears only with the list. Calling this for
      // a user without a list is harmless.
      ModelList userList = (ModelList) perUserLists.get(aUserID);

      if (userList != null) {
         Map cache = userList.getListForType(ModelType.CONTENT, IsolationMode.LIVE);
         if (cache != null) {
            cache.clear();
         }
         cache = userList.getListForType(ModelType.CONTENT, IsolationMode.ISOLATED);
         if (cache != null) {
            cache.clear();
         }
         cache = userList.getListForType(ModelType.VIRTUAL_PORTAL, IsolationMode.ISOLATED); //virtualportals 
         if (cache != null) {
            cache.clear(); 
         }      
      }

      // the user list itself is removed, too
      perUserLists.remove(aUserID);
   }

   /**
    * Remove session scoped models for the anonymous user.
    * Don't remove userModelList-object -> behavior is different from purgeSessionScopeModels  
    * 
    * @param key
    */
   private void purgeSessionScopeModelsAnonymous(CacheKey key) {
      // The anonymous list is shared by all sessions without a user, so only the navigation
      // selection model stored under this session's key is removed and the list itself stays.
      ModelList userList = (ModelList) perUserLists.get(FakeOID.ANONYMOUS);

      if (userList != null) {
         Map list = userList.getListForType(ModelType.NAVIGATIONSELECTION, IsolationMode.LIVE);

         if (list != null) {
            // remove the navigation selection model of this session
            list.remove(key);
         }
      }
   }

   private void initJNDI() {
      // All bindings share one try block, so a naming failure is logged at level 100 and the
      // bindings after the failing one are not attempted.
      try {
         RootPortalJNDIContext.bindObject(new CompositeName(CONTENT_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(NAVIGATION_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(NAVIGATIONSELECTION_MODEL_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(LANGUAGE_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(MARKUP_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(SKIN_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(THEME_MODEL_JNDI_NAME), 
            StandardModelProviderHomeImpl.getInstance());

         RootPortalJNDIContext.bindObject(new CompositeName(LOCALIZED_STRING_RESOLVER_JNDI_NAME), 
            LocalizedStringResolverImpl.getInstance());
      } catch (InvalidNameException e) {
         log.message(100, "initJNDI()", ModelMessages.LOGEXCP_0, e);
      } catch (NamingException e) {
         log.message(100, "initJNDI()", ModelMessages.LOGEXCP_0, e);
      }
   }

   public void beginRequest(HttpServletRequest request) {
      // The RunData is published first, so that findRunData works for everything that runs during
      // this request on the same thread.
      cRunDataProvider.set(RunData.from(request));

      HttpSession session = request.getSession(false);

      if (session != null) {
         // The request user decides which list is searched; without one, the anonymous list is
         // used.
         User aUser = (User) request.getAttribute("com.ibm.portal.puma.request-user");

         ObjectID userObjectID;
         if (aUser == null) {
            userObjectID = FakeOID.ANONYMOUS;
         } else {
            userObjectID = aUser.getObjectID();
         }
         ModelList modelsOfUser = (ModelList) perUserLists.get(userObjectID);
         if (modelsOfUser != null) {
            Map selectionModels = modelsOfUser.getListForType(ModelType.NAVIGATIONSELECTION,
                  IsolationMode.LIVE);
            if (selectionModels != null) {
               // Invalidates the LIVE navigation selection model stored under a key for the
               // session ID. For anonymous users this matches the key from obtainCacheKey when the
               // scope ID is the session ID. Logged-in users are handled by endRequest instead.
               Invalidatable selectionModel = (Invalidatable) selectionModels.get(SimpleCacheKey
                     .keyFor(session.getId()));
               if (selectionModel != null) {
                  selectionModel.invalidate();
               }
            }
         }
      }

   }

   public void endRequest(HttpServletRequest request) {

      // Cleared first so that the thread, when reused for another request, does not expose this
      // request's RunData.
      cRunDataProvider.set(null);

      HttpSession session = request.getSession(false);

      if (session != null) {
         User aUser = (User) request.getAttribute("com.ibm.portal.puma.request-user");

         if (aUser != null) {
            // Both steps run only for a logged-in user on a request with a session: ISOLATED
            // models are dropped, then every LIVE navigation selection model of the user is
            // invalidated, whatever its cache key.
            purgeRequestScopeModels(aUser);
            // NAVIGATIONSELECTION is not in the singleton set, so findModels reads it from the
            // user's own list even in LIVE mode.
            ListModel lm = findModels(ListModelHelper.from(Collections.singleton(ModelType.NAVIGATIONSELECTION)), IsolationMode.LIVE, aUser);
            try
            {
               for (Iterator i = lm.iterator(); i.hasNext();) {
                  ((Invalidatable) i.next()).invalidate();
               }
            } catch (ModelException e)
            {
                log.message(100, "endRequest()", ModelMessages.LOGEXCP_0, e);
            }
         }
      }

      // Stats are printed and reset once per request, so each dump covers only what this request
      // found or created.
      if (fDebugging) {
         dumpStats();

         counts = null;
      }

   }

   public void beginService(HttpServletRequest request, ObjectID controlID, ObjectID portletID) {
      // A service call inside a request keeps the request's RunData. Only a call with no request
      // RunData on the thread stores the RunData taken from the request attribute.
      if (cRunDataProvider.get() == null) {
         cRunDataProviderPP.set(request.getAttribute("com.ibm.wps.engine.rundata"));
      }
   }

   public void endService(HttpServletRequest request, ObjectID controlID, ObjectID portletID) {
      // Always cleared, even when beginService did not set it.
      cRunDataProviderPP.set(null);
   }

   public void loginFailed(HttpServletRequest request, int errorCode) {
   }

   public void end(HttpServletRequest request) {
      
      // getSession() without an argument creates a session when none exists, so the anonymous
      // purge at the end always has a session ID to work with.
      User aUser = (User) request.getSession().getAttribute("com.ibm.wps.util.session_user");
      if (aUser != null) {
         purgeSessionScopeModels(aUser.getObjectID());

         HttpSession session = request.getSession(false);

         if (session != null) {
            iSessionIDMapping.remove(session.getId());
         }
      }
      
      // Runs whether or not a session user was found, removing this session's anonymous navigation
      // selection model.
      purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(request.getSession().getId()));
   }

   public void start(HttpServletRequest request) {
   }

   public void timedOut(HttpSession session) {
      
      // Same purge as end, using the timed-out session's own attributes and ID instead of a
      // request.
      User aUser = (User) session.getAttribute("com.ibm.wps.util.session_user");
      if (aUser != null) {
         purgeSessionScopeModels(aUser.getObjectID());
         iSessionIDMapping.remove(session.getId());
      }
      
      purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(session.getId()));
   }
   
   /**
    * A session ID mapped to a user purges that user's whole model list and mapping. An unmapped ID
    * is treated as an anonymous session and only its navigation selection model is removed. The
    * mapping entry is removed before the purge in both cases.
    */
   public void sessionRemovedFromCache(String sessionID) {
      // remove session scoped model list
      ObjectID userID = (ObjectID) iSessionIDMapping.get(sessionID);
      iSessionIDMapping.remove(sessionID);
      
      if (userID != null) {
         purgeSessionScopeModels(userID);
         if (log.isLogging(112)) {
             log.text(112, "sessionRemovedFromCache()", new StringBuffer()
             .append("removing all models for user with ID ").append(userID).append(" because the session was removed from memory.").toString());
         }
      }    
      // remove the anonymous navigation selection model of this session
      else {     
         purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(sessionID));
      }    
   }

   /*
    * The following methods are the RuntimeModelFactory...
    */

   public RuntimeTreeModel getRuntimeTreeModel(ModelType aType, IsolationMode aMode,
         ModelContext aModelContext, ObjectID aModelID) throws ModelFactoryException {

      // Checked once so that the string building below is skipped when level 112 is off.
      boolean fTraceHigh = log.isLogging(112);

      RuntimeTreeModel result = null;

      // A null user in ISOLATED mode throws IllegalArgumentException here, before any key or list
      // is built.
      ObjectID userObjectID = getUserID(aModelContext, aMode);

      CacheKey key = obtainCacheKey(aType, aModelContext, aModelID);

      // Creates and registers an empty list for a new user, so the list is never null. The map for
      // this type and mode may still be null when nothing has been stored yet.
      ModelList list = getModelList(userObjectID, aModelContext);

      Map map = list.getListForType(aType, aMode);

      if (map != null) {

         result = (RuntimeTreeModel) map.get(key);

         // public pages are reloaded after the reload interval
         if (FakeOID.ANONYMOUS == userObjectID && ModelType.CONTENT.equals(aType)) {
            String markup = getFirstMarkup(aModelContext);

            long current = Time.getCurrentTime();

            long lastUpdate = getLastModifiedTime(markup);

            // Example with a 60000 ms interval: a markup with no recorded time reads 0, so the
            // first check rebuilds, records the current time T, and requests until T plus 60000
            // reuse the cached model.
            if ((current - lastUpdate) > iPublicPagesReloadInterval) {
               // Rechecked under the map's lock so that, of several threads passing the first test
               // at once, only one records the new time and discards the cached model; the others
               // see the fresh time and keep the result they read.
               synchronized (iLastUpdatesPublicPages) {
                  lastUpdate = getLastModifiedTime(markup);
                  if ((current - lastUpdate) > iPublicPagesReloadInterval) {
                     if (fTraceHigh) {
                        log.text(112, "getRuntimeTreeModel()",
                              new StringBuffer().append("reloading public pages for ").append(
                                    markup).toString());
                     }
                     iLastUpdatesPublicPages.put(markup, new Long(current));
                     // Clearing the result sends this call through the creation branch below,
                     // which replaces the old model under the same key.
                     result = null;
                  }
               }
            }
         }
      }

      // On a miss, the generator registered for the type builds the model, and putModel stores it
      // under the same type, mode and key that the lookup used.
      if (result == null) {
         result = ((RuntimeTreeModelGenerator) iRuntimeTreeModelGenerators.get(aType))
               .createRuntimeTreeModel(aType, aMode, aModelContext, aModelID);

         list.putModel(result, aType, aMode, key);

         if (fTraceHigh) {
            StringBuffer sb = new StringBuffer("created model: [");

            sb.append(userObjectID.toString()).append(", ").append(aType.toString());

            sb.append(", ").append(aMode.toString()).append(", ").append(key.toString());

            sb.append(", ").append(result.toString()).append(']');

            log.text(112, "getRuntimeTreeModel()", sb.toString());
         }

         // Counters are indexed by the mode's and type's internal values; see addCount.
         if (fDebugging) {
            addCount(CREATED, TREE, aMode.iValue, aType.iValue);
         }
      } else {
         if (fDebugging) {
            addCount(FOUND, TREE, aMode.iValue, aType.iValue);
         }
      }

      return result;
   }

   /**
    * Works like getRuntimeTreeModel without the public-page reload: resolve the user, derive the
    * key, get or create the user's list, look up, and on a miss build with the registered list
    * generator and store.
    */
   public RuntimeListModel getRuntimeListModel(ModelType aType, IsolationMode aMode,
         ModelContext aModelContext, ObjectID aModelID) throws ModelFactoryException {

      boolean fTraceHigh = log.isLogging(112);

      RuntimeListModel result = null;

      ObjectID userObjectID = getUserID(aModelContext, aMode);

      CacheKey key = obtainCacheKey(aType, aModelContext, aModelID);

      ModelList list = getModelList(userObjectID, aModelContext);

      Map map = list.getListForType(aType, aMode);

      // A null map means nothing of this type and mode has been stored for the user yet, which
      // counts as a miss.
      if (map != null) {
         result = (RuntimeListModel) map.get(key);
      }

      if (result == null) {

         result = ((RuntimeListModelGenerator) iRuntimeListModelGenerators.get(aType))
               .createRuntimeListModel(aType, aMode, aModelContext, aModelID);

         list.putModel(result, aType, aMode, key);

         if (fTraceHigh) {
            StringBuffer sb = new StringBuffer();
            sb.append("created model: [");
            sb.append(ObjectIDUtils.dump(userObjectID));
            sb.append(", ");
            sb.append(aType.toString());
            sb.append(", ");
            sb.append(aMode.toString());
            sb.append(", ");
            sb.append(key.toString());
            sb.append(", ");
            sb.append(result.toString());
            sb.append("]");
            log.text(112, "getRuntimeListModel()", sb.toString());
         }

         if (fDebugging) {
            addCount(CREATED, LIST, aMode.iValue, aType.iValue);
         }
      } else {
         if (fDebugging) {
            addCount(FOUND, LIST, aMode.iValue, aType.iValue);
         }
      }

      return result;
   }

   /**
    * Returns 0 for a markup without an entry, so its anonymous content model is rebuilt at the
    * first check once the current time exceeds the interval.
    */
   private long getLastModifiedTime(String aMarkup) {
      Object last = iLastUpdatesPublicPages.get(aMarkup);
      return last != null ? ((Long) last).longValue() : 0;
   }

   public void resetLastModifiedTimes() {
      // Installs a fresh, empty synchronized map. Afterwards every markup reads 0, so the next
      // anonymous CONTENT lookup for each markup rebuilds its model.
      iLastUpdatesPublicPages = Collections.synchronizedMap(new HashMap());
   }

   /**
    * Identifies the user whose model list is used; without a user the
    * anonymous key is used, which is not allowed in ISOLATED mode.
    * 
    * @param aModelContext
    * @param aMode
    * @return
    */
   private ObjectID getUserID(ModelContext aModelContext, IsolationMode aMode) {
      // The single anonymous instance is returned for a missing user so that all such requests
      // share one list; ISOLATED mode refuses this shared scope.
      User aUser = aModelContext.getUser();

      if (aUser == null) {
         if (aMode == IsolationMode.ISOLATED) {
            throw new IllegalArgumentException(
                  "Using global scope (no user) and ISOLATED isolation mode - not allowed.");
         } else {
            // for global use anonymous key
            return FakeOID.ANONYMOUS;
         }
      } else {
         return aUser.getObjectID();
      }
   }

   /**
    * Refactoring helper that creates or retrieves the correct model list for a
    * userID.
    * 
    * @param aUserID
    * @return
    */
   private synchronized ModelList getModelList(ObjectID aUserID, ModelContext aModelContext) {
      // Synchronized on the factory, so two threads asking for the same new user cannot each
      // create and store a separate list.
      ModelList userList = (ModelList) perUserLists.get(aUserID);

      if (userList == null) {
         // FakeOID compares by identity, so only the shared anonymous instance or a null ID marks
         // the list as anonymous.
         boolean fIsAnonymous = aUserID == null ? true : aUserID.equals(FakeOID.ANONYMOUS);
         userList = new ModelList(fIsAnonymous);
         // mapping
         String sessionID = getSessionID(aModelContext);

         // The session-to-user mapping is recorded only when a logged-in user's list is first
         // created in a request that has a session.
         if (sessionID != null && !fIsAnonymous) {
            iSessionIDMapping.put(sessionID, aUserID);
         }

         perUserLists.put(aUserID, userList);
      }

      return userList;
   }

   /**
    * Counts model generation stuff.
    * 
    * @param createdOrFound
    * @param treeOrListModel
    * @param isoMode
    * @param modelType
    */
   private void addCount(int createdOrFound, int treeOrListModel, int isoMode, int modelType) {
      // Allocated on first use after each reset in endRequest. Example: a created tree model in
      // mode value 0 for type value 3 increments counts[1][0][0][3].
      if (counts == null) {
         counts = new int[2][2][IsolationMode.getNumberOfModelModes()][ModelType
               .getNumberOfModelTypes()];
      }

      counts[createdOrFound][treeOrListModel][isoMode][modelType]++;
   }

   /**
    * Dumps counting results.
    */
   private void dumpStats() {
      // Only cells with a positive count are printed, one per line, as the found or created label,
      // the tree or list label, the mode, the type and the count. When counts is null, the header
      // is discarded and only "none available..." is logged.
      if (log.isLogging(110)) {
         String[]
            what = new String[] {"found  ", "created"},
            which = new String[] {" TreeModels ", " ListModels "};

         StringBuffer out = new StringBuffer("-- model factory stats at ").append(new Date().toString()).
            append(" --").append(StringUtils.lineSeparator);

         if (counts != null) {
            for (int i = 0; i < 2; i++) {
               for (int j = 0; j < 2; j++) {
                  for (int k = 0; k < IsolationMode.getNumberOfModelModes(); k++) {
                     for (int l = 0; l < ModelType.getNumberOfModelTypes(); l++) {
                        if (counts[i][j][k][l] > 0) {
                           out.append(what[i]).append(which[j]).append(
                                 IsolationMode.from(k).toString()).append(" ").append(
                                 ModelType.from(l).toString()).append(": ").append(counts[i][j][k][l]).
                           append(StringUtils.lineSeparator);
                        }
                     }
                  }
               }
            }
         } else {
            out.setLength(0);
            out.append("none available...");
         }

         log.text(110, "dumpStats()", out.toString());
      }
   }

   /**
    * Helper class for objects with no identity.
    */
   static private class FakeOID implements ObjectID {

      /**
       * Sole instance. It is the perUserLists key for every request without a user, and the code
       * compares against it by identity.
       */
      public static final FakeOID ANONYMOUS = new FakeOID();

      public boolean equals(Object other) {
         // Identity equality plus a constant hash code of -1 keeps equals and hashCode consistent
         // for the single instance.
         return other == this;
      }

      public int hashCode() {
         return -1;
      }

      /**
       * {@inheritDoc}
       */
      public ObjectType getObjectType() {
         // Delegates to getResourceType, so both accessors return null.
         return getResourceType();
      }

      /**
       * {@inheritDoc}
       */
      public ResourceType getResourceType() {
         return null;
      }

      /**
       * {@inheritDoc}
       */
      public String getUniqueName() {
         return null;
      }

      /**
       * {@inheritDoc}
       */
      public ObjectID getObjectID() {
         // Returns itself, the same way ObjectID implementations stand for their own identity.
         return this;
      }

   }

   private static abstract class RuntimeListModelCreator implements RuntimeListModelGenerator {
   }

   /**
    * Empty abstract base that the tree generators in getRuntimeTreeModelGenerators extend; it adds
    * nothing to RuntimeTreeModelGenerator.
    */
   private static abstract class RuntimeTreeModelCreator implements RuntimeTreeModelGenerator {
   }

   /**
    * For debugging purposes.
    */
   private static class RuntimeListModelCreatorMonitor implements RuntimeListModelGenerator {

      /**
       * The generator whose creation calls are timed; fixed at construction.
       */
      private final RuntimeListModelGenerator iGen;

      public RuntimeListModelCreatorMonitor(RuntimeListModelGenerator aGenerator) {
         iGen = aGenerator;
      }

      /**
       * Times the wrapped generator with wall-clock milliseconds and logs type, mode, model ID and
       * user at level 110. If the generator throws, the exception propagates and nothing is
       * logged.
       */
      public RuntimeListModel createRuntimeListModel(ModelType aType, IsolationMode aMode,
            ModelContext aModelContext, ObjectID aModelID) throws ModelFactoryException {

         long start = System.currentTimeMillis();

         RuntimeListModel result = iGen.createRuntimeListModel(aType, aMode, aModelContext,
               aModelID);

         if (log.isLogging(110)) {
            long end = System.currentTimeMillis();

            StringBuffer buf = new StringBuffer(128);

            buf.append("creation of ").append(aType).append(" in mode ").append(aMode);

            if (aModelID != null) {
               buf.append(" for model ID ").append(aModelID);
            }

            if (aModelContext != null) {
               User user = aModelContext.getUser();

               if (user != null) {
                  buf.append(user.getUserID());
               } else {
                  buf.append(" for anonymous user");
               }
            }

            buf.append(" took ").append(end - start).append("ms.");

            log.text(110, "createRuntimeListModel()", buf.toString());
         }

         return result;
      }
   }

   /**
    * For debugging purposes.
    */
   private static class RuntimeTreeModelCreatorMonitor implements RuntimeTreeModelGenerator {

      /**
       * The tree generator being timed; fixed at construction.
       */
      private final RuntimeTreeModelGenerator iGen;

      public RuntimeTreeModelCreatorMonitor(RuntimeTreeModelGenerator aGenerator) {
         iGen = aGenerator;
      }

      /**
       * Same timing as the list monitor, except that the end time is taken before the log-level
       * check and the message is also printed to standard error.
       */
      public RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode,
            ModelContext aModelContext, ObjectID aModelID) throws ModelFactoryException {

         long start = System.currentTimeMillis();

         RuntimeTreeModel result = iGen.createRuntimeTreeModel(aType, aMode, aModelContext,
               aModelID);

         long end = System.currentTimeMillis();

         if (log.isLogging(110)) {
            StringBuffer buf = new StringBuffer(128);

            buf.append("creation of ").append(aType).append(" in mode ").append(aMode);

            if (aModelID != null) {
               buf.append(" for model ID ").append(aModelID);
            }

            if (aModelContext != null) {
               User user = aModelContext.getUser();

               if (user != null) {
                  buf.append("for ").append(user.getUserID());
               } else {
                  buf.append(" for anonymous user");
               }
            }

            buf.append(" took ").append(end - start).append("ms.");

            log.text(110, "createRuntimeTreeModel()", buf.toString());
            System.err.println(buf.toString());
        }

        return result;
      }
   }
}
