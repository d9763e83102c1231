/*
 * Builds portal models (navigation, content, composition, skins, themes and others) on demand and
 * caches them per user. The cache is keyed first by the user's object ID, then by model type and
 * isolation mode, then by the key from obtainCacheKey. getTreeModel and getListModel check the
 * cache and, on a miss, call a generator looked up by type in one of two maps built at
 * construction; list types without a generator wrap the matching tree model. The factory registers
 * itself with the event broker, so request, portlet service, session and invalidation callbacks
 * drive purging and rebuilding of cached models. Run data set at request or service begin is kept
 * per thread and returned by findRunData.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.DataException;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.events.HttpSessionEventListener;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.portal.events.PortletServiceEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.composition.filters.MarkupContext;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.mappingurl.impl.PerUserModelWrapper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.AdminClientMap;
import com.ibm.wps.model.impl.AdminMarkupMap;
import com.ibm.wps.model.impl.AdminSkinMap;
import com.ibm.wps.model.impl.AdminThemeMap;
import com.ibm.wps.model.impl.DerivationModel;
import com.ibm.wps.model.impl.FilteredContentModel;
import com.ibm.wps.model.impl.FilteredListModel;
import com.ibm.wps.model.impl.FilteredNavigationModel;
import com.ibm.wps.model.impl.FilteredTreeModel;
import com.ibm.wps.model.impl.GlobalNavigationModel;
import com.ibm.wps.model.impl.LanguageMap;
import com.ibm.wps.model.impl.ListModelForTreeModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.NavigationSelectionModel;
import com.ibm.wps.model.impl.RuntimeClientMap;
import com.ibm.wps.model.impl.RuntimeMarkupMap;
import com.ibm.wps.model.impl.RuntimeSkinMap;
import com.ibm.wps.model.impl.RuntimeThemeMap;
import com.ibm.wps.model.impl.VirtualContentModel;
import com.ibm.wps.model.invalidation.handler.ModelEventHandler;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The PortalModelFactory creates and caches models on demand.
 */

public class PortalModelFactory implements ModelFactory, LocatorProvider, ModelLocator, RunDataLocator, EventListener, RequestEventListener, UserSessionEventListener, HttpSessionEventListener, InvalidationEventListener, PortletServiceEventListener
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

  /**
   * Maps a user's object ID to that user's ModelList; users missing from a context are filed under
   * FakeOID.ANONYMOUS, so all anonymous models share one ModelList. Hashtable synchronizes each
   * single get, put and remove.
   */
  private final Hashtable perUserLists; // each entry contains a ModelList object
  /**
   * Passed as the size to CompositionMap when a content model is built for a named user; anonymous
   * content maps get -1 instead.
   */
  private final int iRecentlyUsedMax;

  /**
   * Created lazily by get; once set, later calls to get return it whatever arguments they pass.
   */
  private static PortalModelFactory iInstance = null;
  /**
   * During static initialization portalModelFactoryClass is still null, so classForName loads this
   * class and stores it there before the logger is requested for it.
   */
  private static Logger log = LogManager.getLogManager().getLogger(PortalModelFactory.portalModelFactoryClass==null ? (portalModelFactoryClass=classForName("com.ibm.wps.model.factory.PortalModelFactory")) : PortalModelFactory.portalModelFactoryClass);
  /**
   * Substituted for a null context user in getTreeModel, getListModel, findModels and
   * beginRequest; its object ID equals only itself, which gives every anonymous request the same
   * ModelList.
   */
  private final User ANONYMOUS_USER;
  /**
   * Model type to TreeModelGenerator, built once in the constructor; createTreeModel calls the
   * generator found here for the requested type.
   */
  private final Map  iTreeModelGenerators;
  /**
   * Model type to ListModelGenerator; a type with no entry here is served by wrapping the tree
   * model of that type in a ListModelForTreeModel.
   */
  private final Map  iListModelGenerators;
  
  /**
   * The set of types that are unique within a portal,
   * i.e. cannot be duplicated by different users within the portal.
   */
  private final Set  cSingletonModels;
  
  /* Run data of the current thread, set per request and per portlet service call */
  private static ThreadLocal cRunDataProvider = new ThreadLocal();
  /**
   * Holds run data taken from a portlet request during a portlet service call; findRunData reads
   * it only when cRunDataProvider holds nothing for the thread.
   */
  private static ThreadLocal cRunDataProviderPP = new ThreadLocal();
  
  /**
   * Created in the constructor and destroyed in destroy.
   */
  private ModelEventHandler  iModelEventHandler;
  /**
   * Receives this factory as a listener in the constructor; destroy removes it again.
   */
  private final EventBrokerService iEventBroker;
  /**
   * Request attribute name for the navigation model built for a context without a user, so one
   * HTTP request builds that model at most once.
   */
  private static final String ANON_NAV_MODEL_KEY = "com.ibm.wps.model.factory.PortalModelFactory.anmk";

  private static final boolean debugging = false;
  private static final boolean statsPerRequest = true;
  /**
   * Counters indexed by found or created (FOUND, CREATED), tree or list (TREE, LIST), isolation
   * mode index and model type index; allocated on first use by addCount.
   */
  private static int[][][][] counts = null;
  private static final int FOUND = 0;
  private static final int CREATED = 1;
  private static final int TREE = 0;
  private static final int LIST = 1;
  /**
   * Filled during static initialization by the initializer of log; holds the Class object used to
   * name the logger.
   */
  static Class portalModelFactoryClass;

  /**
   * Gets the singleton factory. Subsequent calls of this
   * method will return the same instance.
   * @return the model factory
   */
  public static PortalModelFactory get(int aSize, int aMax, EventBrokerService anEventBroker)
  {
    // The arguments matter only for the call that creates the instance; afterwards the existing
    // factory is returned unchanged.
    if (iInstance == null)
    {
      iInstance = new PortalModelFactory(aSize, aMax, anEventBroker);
    }
    return iInstance;
  }

  /**
   * Creates the factory.
   *
   * @param aSize the hashtable size of the per user lists
   */
  private PortalModelFactory(int aSize, int aMax, EventBrokerService anEventBroker)
  {
    if (log.isLogging(112))
    {
      log.text (112, "PortalModelFactory()", "PortalModelFactory initialization.");
    }

    iEventBroker = anEventBroker;
    
    perUserLists = new Hashtable(aSize);
    iRecentlyUsedMax = aMax;

    // Registering makes the broker deliver the request, session, portlet service and invalidation
    // callbacks implemented further down in this class.
    iEventBroker.addListener(this);
    iModelEventHandler = new ModelEventHandler(); 
    ANONYMOUS_USER=PrivateUserKey.ANONYMOUS;
    // Both generator maps are built once; their anonymous classes are inner classes of this
    // instance, so they can call getFirstMarkup and getTreeModel and read iRecentlyUsedMax.
    iTreeModelGenerators = getTreeModelGenerators();
    iListModelGenerators = getListModelGenerators();
    // Types in this set always get SimpleCacheKey.PRIMITIVE from obtainCacheKey, so a user's list
    // holds at most one model of each such type per isolation mode, whatever the context.
    cSingletonModels = new HashSet();
    cSingletonModels.add(ModelType.CLIENT);
    cSingletonModels.add(ModelType.MARKUP);
    cSingletonModels.add(ModelType.SKIN);
    cSingletonModels.add(ModelType.THEME);
  }
  
  /**
   * Terminates this model factory.
   */
  public void destroy()
  {
    // Only the handler and the broker registration are released; the per-user caches are left as
    // they are.
    iModelEventHandler.destroy();
    iEventBroker.removeListener(this);
  }
  
  
  /**
   * Gets the tree model of the specified model type.
   * @param aType the type of the model, must not be <code>null</code>
   * @param aMode the mode of the model, must not be <code>null</code>
   * @param aModelContext the context the models will be requested for, must not be <code>null</code>
   * @return the model; if it cannot be created a <code>ModelFactoryException</code> is thrown
   */
  public TreeModel getTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
  {
    if (aType==null)
    {
      throw new IllegalArgumentException("The parameter \"aType\" must not be null.");
    }
    if (aMode==null)
    {
      throw new IllegalArgumentException("The parameter \"aMode\" must not be null.");
    }
    if (aModelContext==null)
    {
      throw new IllegalArgumentException("The parameter \"aModelContext\" must not be null.");
    }

    boolean fTraceMedium=log.isLogging(111);
    boolean fTraceHigh=log.isLogging(112);

    if (fTraceMedium)
    {
      log.entry(111, "getTreeModel()", new Object[] { aType, aMode, aModelContext });
    }
    // A null user means global scope; it is rejected for ISOLATED mode and otherwise cached in the
    // anonymous user's ModelList.
    User aUser=aModelContext.getUser();
    TreeModel result=null;
    if (aUser==null)
    {
      if (aMode==IsolationMode.ISOLATED)
      {
        throw new IllegalArgumentException("Using global scope (no user) and ISOLATED isolation mode - not allowed.");
      }
      aUser=ANONYMOUS_USER;
      if (fTraceHigh)
      {
        log.text(112, "getTreeModel()", "working with an anonymous user.");
      }
    }

    // The key comes from the original context, not from the substituted anonymous user, so
    // obtainCacheKey still sees a null user then. Example: CONTENT for a named user whose first
    // markup is html yields a MarkupDependentCacheKey of that user's object ID and html.
    CacheKey key=obtainCacheKey(aType, aModelContext);
    // Lookup goes user object ID, then the map for type and mode, then the cache key; a miss at
    // any level falls through to creation below.
    ModelList userList = (ModelList) perUserLists.get(aUser.getObjectID());
    if (userList != null) // the user already has models
    {
      if (fTraceHigh)
      {
        log.text (112, "getTreeModel()", "per user model lists exist for user "+aUser.getUserID());
      }
      Map list = userList.getListForType(aType, aMode); // get list of models of the right type
      if (list!=null) // the list exists already
      {
        if (fTraceHigh)
        {
          log.text (112, "getTreeModel()", "model list of type "+aType+" and mode "+aMode+" exists");
        }
        result=(TreeModel)list.get(key); // find the right model in the list
        if (result!=null) // the model exists already
        {
          if (fTraceHigh)
          {
            log.text (112, "getTreeModel()", "the tree model was on the list already.");
          }
          if (fTraceMedium)
          {
            log.exit(111, "getTreeModel()", result);
          }
          return result;
        }
        else // the model does not exist
        {
          if (fTraceHigh)
          {
            log.text (112, "getTreeModel()", "the model looked for was not on the list. key="+key+", list="+list.keySet()); // The key is not on the list.
          }
        }
      }
    }
    else // user has no models
    {
      // The new ModelList is flagged when it belongs to the anonymous user; it is stored before
      // the model is created, so a failed creation still leaves an empty list registered for the
      // user.
      userList=new ModelList(aUser==ANONYMOUS_USER); // create the model lists for this user
      perUserLists.put(aUser.getObjectID(), userList);
      if (fTraceHigh)
      {
        log.text(112, "getTreeModel()", "creating per user model lists for user "+aUser.getUserID());
      }
    }                      
    // Creation can re-enter getTreeModel; for example COMPOSITION outside LIVE mode fetches the
    // CONTENT model first, which caches that model as well.
    result=createTreeModel(aType, aMode, aModelContext);
    // Generators return null when they cannot build a model, such as a missing composition map or
    // an unknown virtual subtype; that case is logged and thrown, and nothing is cached.
    if (result==null)
    {
      String[] info={aType.toString(), aMode.toString(), aModelContext.toString()};
      log.message(100, "getTreeModel()", ModelMessages.CANNOT_CREATE_TREE_MODEL_3, info);
      throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_TREE_MODEL_3, info);
    }
    // Stored under the same key used for the lookup, so the next call with an equivalent context
    // returns this instance.
    userList.putModel(result, aType, aMode, key); // put a new mapping in the user's model list
    if (fTraceHigh)
    {
      log.text(112, "getTreeModel()", "putting model into appropriate list. key is "+key);
    }
    if (fTraceMedium)
    {
      log.exit(111, "getTreeModel()", result);
    }
    return result;
  }
  
  
  /**
   * Gets the list model of the specified model type.
   * @param aType the type of the model, must not be <code>null</code>
   * @param aMode the mode of the model, must not be <code>null</code>
   * @param aModelContext the context the models will be requested for, must not be <code>null</code>
   * @return the model; if it cannot be created a <code>ModelFactoryException</code> is thrown
   */
  public ListModel getListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
  {
    if (aType==null)
    {
      throw new IllegalArgumentException("The parameter \"aType\" must not be null.");
    }
    if (aMode==null)
    {
      throw new IllegalArgumentException("The parameter \"aMode\" must not be null.");
    }
    if (aModelContext==null)
    {
      throw new IllegalArgumentException("The parameter \"aModelContext\" must not be null.");
    }

    boolean fTraceMedium=log.isLogging(111);
    boolean fTraceHigh=log.isLogging(112);

    if (fTraceMedium)
    {
      log.entry(111, "getListModel()", new Object[] { aType, aMode, aModelContext });
    }
    // Same rule as getTreeModel: no user is allowed only outside ISOLATED mode and is then filed
    // under ANONYMOUS_USER.
    User aUser=aModelContext.getUser();
    ListModel result=null;
    if (aUser==null)
    {
      if (aMode==IsolationMode.ISOLATED)
      {
        throw new IllegalArgumentException("Using global scope (no user) and ISOLATED isolation mode - not allowed.");
      }
      aUser=ANONYMOUS_USER;
      if (fTraceHigh)
      {
        log.text(112, "getListModel()", "working with an anonymous user.");
      }
    }

    // Keys follow the same obtainCacheKey scheme as tree models; for NAVIGATIONSELECTION the key
    // is the HTTP session ID when a session exists.
    CacheKey key=obtainCacheKey(aType, aModelContext);
    ModelList userList = (ModelList) perUserLists.get(aUser.getObjectID());
    if (userList != null) // the user already has models
    {
      if (fTraceHigh)
      {
        log.text (112, "getListModel()", "per user model lists exist for user "+aUser.getUserID());
      }
      Map list = userList.getListForType(aType, aMode); // get list of models of the right type
      if (list!=null) // the list exists already
      {
        if (fTraceHigh)
        {
          log.text (112, "getListModel()", "model list of type "+aType+" and mode "+aMode+" exists");
        }
        // The entry in the per-type map is cast to ListModel.
        result=(ListModel)list.get(key); // find the right model in the list
        if (result!=null) // the model exists already
        {
          if (fTraceHigh)
          {
            log.text (112, "getListModel()", "the list model was on the list already.");
          }
          if (fTraceMedium)
          {
            log.exit(111, "getListModel()", result);
          }
          return result;
        }
      }
    }
    else // user has no models
    {
      userList=new ModelList(aUser==ANONYMOUS_USER); // create the model lists for this user
      perUserLists.put(aUser.getObjectID(), userList);
      if (fTraceHigh)
      {
        log.text(112, "getListModel()", "creating per user model lists for user "+aUser.getUserID());
      }
    }                      
    // For types without a list generator, createListModel first obtains the tree model through
    // getTreeModel and then wraps it.
    result=createListModel(aType, aMode, aModelContext);
    if (result==null)
    {
      String[] info={aType.toString(), aMode.toString(), aModelContext.toString()};
      log.message(100, "getListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3, info);
      throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, info);
    }
    userList.putModel(result, aType, aMode, key); // put a new mapping in the user's model list
    if (fTraceHigh)
    {
      log.text(112, "getListModel()", "putting list model into appropriate list.");
    }
    if (fTraceMedium)
    {
      log.exit(111, "getListModel()", result);
    }
    return result;
  }
  
  
  /**
   * Creates a filtered tree model.
   * @param aModel    the model to be filtered, must not be <code>null</code>
   * @param aFilter   the filter, must not be <code>null</code>
   * @return          the filtered model
   */
  public TreeModel getFilteredTreeModel(TreeModel aModel, ModelFilter aFilter) throws ModelFactoryException
  {
    if (aModel==null)
    {
      throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
    }
    if (aFilter==null)
    {
      throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");
    }
    // The first matching check chooses the wrapper; a model that is neither a
    // GlobalNavigationModel nor a ContentModel gets the generic FilteredTreeModel.
    if (aModel instanceof GlobalNavigationModel)
    {
      return new FilteredNavigationModel((GlobalNavigationModel)aModel, aFilter);
    }
    if (aModel instanceof ContentModel)
    {
      return new FilteredContentModel((ContentModel)aModel, aFilter);
    }
    return new FilteredTreeModel(aModel, aFilter);
  }
  
  /**
   * Creates a filtered list model.
   * @param aModel    the model to be filtered, must not be <code>null</code>
   * @param aFilter   the filter, must not be <code>null</code>
   * @return          the filtered model
   */
  public ListModel getFilteredListModel(ListModel aModel, ModelFilter aFilter) throws ModelFactoryException
  {
    if (aModel==null)
    {
      throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
    }
    if (aFilter==null)
    {
      throw new IllegalArgumentException("The parameter \"aFilter\" must not be null.");
    }
    // Every list model gets the same wrapper, whatever its concrete type.
    return new FilteredListModel(aModel, aFilter);
  }
  
  
  /**
   * Gets the locator object that can be used to find models.
   * In fact, <code>this</code> is returned.
   * @return Locator
   */
  public Locator getLocator()
  {
    return this;
  }
  
  /**
   * Locates a model by its object ID.
   * This is not supported and always results in
   * <code>UnsupportedOperationException</code> being thrown.
   * @param anID the ID of the model
   * @return the model
   * @throws UnsupportedOperationException
   */
  public Object findByID(ObjectID anID)
  {
    throw new UnsupportedOperationException("Cannot locate models by ID.");
  }
  
  /**
   * Locates a model by its unique name.
   * This is not supported and always results in
   * <code>UnsupportedOperationException</code> being thrown.
   * @param aName the name of the model
   * @return the model
   * @throws UnsupportedOperationException
   */
  public Object findByUniqueName(String aName)
  {
    throw new UnsupportedOperationException("Cannot locate models by unique name.");
  }

  /**
   * Locates all models that are used by a specified user
   * and that belong to the specified model types and mode.
   * @param aModelTypeList the types of models to be found
   * @param aModelMode     the isolation mode of the models to be found
   * @param aUser          the user whose models have to be found
   * @return a list of models matching the specified criteria
   */
  public ListModel findModels(ListModel aModelTypeList, IsolationMode aModelMode, User aUser)
  {
    // Stays null when the user has no ModelList, so ListModelHelper.from receives null in that
    // case and the trace reports no items.
    ArrayList list=null;

    if (log.isLogging(111))
    {
      log.entry(111, "findModels()", new Object[] { aModelTypeList, aModelMode, aUser!=null ? aUser.getUserID() : "anonymous (null)" });
    }

    // A null user maps to the anonymous list; unlike getTreeModel, no isolation mode check is made
    // here.
    if (aUser==null)
    {
      aUser=ANONYMOUS_USER;
    }
    
    ModelList userList=(ModelList)perUserLists.get(aUser.getObjectID());

    if (userList!=null)
    {
      // iterator() on the ListModel can throw ModelException; it is swallowed, and the models
      // collected up to that point are returned.
      try
      {
        list=new ArrayList(10);
        ModelType type=null;
        // Each element of aModelTypeList is cast to ModelType; all cached models of that type in
        // the given mode are appended, and a type with no list adds nothing.
        for(Iterator i=aModelTypeList.iterator(); i.hasNext(); )
        {
          type=(ModelType) i.next();
          Map modelList=userList.getListForType(type, aModelMode);
          if (modelList!=null)
          {
            list.addAll(modelList.values());
          }
        }
      }
      catch(ModelException e)
      {
        // should not happen
      }
    }
    ListModel result=ListModelHelper.from(list);

    if (log.isLogging(112))
    {
      log.text(112, "findModels()", "the ListModel returned contains "+(list==null ? "no" : String.valueOf(list.size()))+" items.");
    }

    if (log.isLogging(111))
    {
      log.exit(111, "findModels()", result);
    }
    return result;
  }

  /**
   * Prefers the run data set by beginRequest; during a portlet service call on a thread without
   * it, falls back to the value saved by beginService. Returns null outside both.
   */
  public RunData findRunData()
  {
    RunData result = (RunData)cRunDataProvider.get();
    if (result == null) {
    	result = (RunData)cRunDataProviderPP.get();
    }
    return result;
  }
  
  /**
   * Returns the key object for looking up the object model from the list.  
   * This methods also ensures that singleton object models have only 
   * one copy across all users.
   * @param aType the object model type
   * @param aModelContext the Context the object model will be used
   * @return the key object for looking up object model from the list.
   */
  protected CacheKey obtainCacheKey(ModelType aType, ModelContext aModelContext)
  {
    // Starts from SimpleCacheKey.NULL; each branch below replaces or keeps it, and the result
    // decides which contexts share one cached model within a user's list.
    CacheKey result=SimpleCacheKey.NULL;
    // Singleton types (client, markup, skin, theme) ignore the context and the user entirely.
    if (cSingletonModels.contains(aType))
    {
      result=SimpleCacheKey.PRIMITIVE;
    }
    else
    {
      // With a user: NAVIGATIONSELECTION is keyed by HTTP session ID, CONTENT by user object ID
      // and first markup, NAVIGATION by first markup, COMPOSITION and DERIVATION by context object
      // ID and first markup, URLMAPPING by a constant, and any other type by the context itself.
      User user=aModelContext.getUser();
      if (user!=null)
      {
        if (aType==ModelType.NAVIGATIONSELECTION)
        {
          // Example: one user with two browser sessions gets two selection models, keyed by the
          // two session IDs.
          result=SimpleCacheKey.keyFor(getSessionID(aModelContext));
        }
        else if (aType==ModelType.CONTENT)
        {
          result=new MarkupDependentCacheKey(user.getObjectID(), getFirstMarkup(aModelContext));
        }
        else if (aType==ModelType.NAVIGATION)
        {
          // The user need not be part of this key because the ModelList already belongs to one
          // user; one user viewing in two markups gets two navigation models.
          result=SimpleCacheKey.keyFor(getFirstMarkup(aModelContext));
        }
        else if (aType==ModelType.COMPOSITION || aType==ModelType.DERIVATION)
        {
          result=new MarkupDependentCacheKey(aModelContext.getContextObjectID(), getFirstMarkup(aModelContext));
        }
        else if (aType == ModelType.URLMAPPING) 
        {
            result = SimpleCacheKey.PRIMITIVE;
        }
        else
        {
          // The context object itself becomes the key, so it must implement CacheKey or the cast
          // throws ClassCastException.
          result=(CacheKey)aModelContext;
        }
      }
      else
      {
        // Without a user: CONTENT is keyed by first markup, so all anonymous contexts with one
        // markup share a content model; NAVIGATIONSELECTION uses the session ID if a session
        // exists, else NULL; all other types share the NULL key.
        if (aType==ModelType.CONTENT)
        {
          result=SimpleCacheKey.keyFor(getFirstMarkup(aModelContext));
        }
        else if (aType==ModelType.NAVIGATIONSELECTION)
        {
          result=SimpleCacheKey.NULL;
          String sessionID=getSessionID(aModelContext);
          if (sessionID!=null)
          {
            result=SimpleCacheKey.keyFor(sessionID);
          }
        }
        else
        {
          result=SimpleCacheKey.NULL;
        }
      }
    }
    return result;
  }
  
  private TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
  {
    if (log.isLogging(111))
    {
      log.entry(111, "createTreeModel()", new Object[] { aType, aMode, aModelContext });
    }
    
    // Delegates to the generator registered for aType in getTreeModelGenerators; a null result
    // goes back to getTreeModel, which logs it and throws.
    TreeModel result=((TreeModelGenerator)iTreeModelGenerators.get(aType)).createTreeModel(aType, aMode, aModelContext);
    
    if (log.isLogging(111))
    {
      log.exit(111, "createTreeModel()", result);
    }
    return result;
  }
  
  
  private ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
  {
    ListModel result=null;
    
    if (log.isLogging(111))
    {
      log.entry(111, "createListModel()", new Object[] { aType, aMode, aModelContext });
    }

    // A registered list generator wins, and its result is returned directly without the exit
    // trace.
    ListModelGenerator generator=(ListModelGenerator) iListModelGenerators.get(aType);

    if (generator != null)
    {
      return generator.createListModel(aType, aMode, aModelContext);
    }

    else
    {
      if (log.isLogging(112))
      {
        log.text (112, "createListModel()", "creating a list model from a tree model");
      }
      // Re-enters getTreeModel, which caches the tree model or throws ModelFactoryException when
      // none can be built.
      TreeModel model=getTreeModel(aType, aMode, aModelContext);
      if (model!=null)
      {
        result=new ListModelForTreeModel(model);
      }
      if (log.isLogging(111))
      {
        log.exit(111, "createListModel()", result);
      }
      return result;
    }
  }
  
  private Map getTreeModelGenerators()
  {
    HashMap result=new HashMap();
    // NAVIGATION: a named user gets a new GlobalNavigationModel, later cached per user by
    // getTreeModel; without a user the model is kept as a request attribute and so lives only as
    // long as that HTTP request.
    result.put(ModelType.NAVIGATION, new TreeModelCreator()
      {
        public TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          // Run data is read from the context parameters under com.ibm.wps.engine.rundata; the
          // anonymous branch then uses its HTTP request.
          RunData aRunData = (RunData) aModelContext.getContextParameters().getValue("com.ibm.wps.engine.rundata");
          if (aModelContext.getUser() != null)
          {
            return new GlobalNavigationModel(aRunData, aMode, getFirstMarkup(aModelContext));
          }
          else
          {
            // Get request scope map
            HttpServletRequest request = aRunData.getRequest();
            // A second anonymous navigation lookup in the same HTTP request returns this attribute
            // instead of building another model.
            Object result = request.getAttribute(ANON_NAV_MODEL_KEY);
            if (result != null)
            {
              return (TreeModel)result;
            }
            // build one up
            TreeModel newModel = new GlobalNavigationModel(aRunData, aMode, getFirstMarkup(aModelContext));
            // Store in request backing map
            request.setAttribute(ANON_NAV_MODEL_KEY, newModel);
            return newModel;
          }
        }
      }
    );
    // CONTENT: a CompositionMap sized by iRecentlyUsedMax for named users and -1 for anonymous
    // ones; LIVE mode reloads it for the first markup, or without a markup context when none is
    // found, and other modes reload it with the admin context.
    result.put(ModelType.CONTENT, new TreeModelCreator()
      {
        public TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          User aUser=aModelContext.getUser();
          
          CompositionMap compositionMap=new CompositionMap(aUser!=null ? iRecentlyUsedMax : -1);
          if (aMode == IsolationMode.LIVE)
          {
            // getFirstMarkup returns null only when reading the markups throws ModelException; a
            // missing or empty markup list raises IllegalArgumentException instead.
            String markup = getFirstMarkup(aModelContext);
            if (markup != null)
            {
              compositionMap.reload(aUser, new MarkupContext(markup));
            }
            else
            {
              compositionMap.reload(aUser);
            }
          }
          else
          {
            compositionMap.reload(aUser, AdminContext.getInstance());
          }
          return compositionMap;
        }
      }
    );
    // COMPOSITION requires a context object ID and resolves it in a CompositionMap: in LIVE mode
    // the one stored on the run data under com.ibm.wps.composition.map, otherwise the CONTENT
    // model obtained through getTreeModel for the same context.
    result.put(ModelType.COMPOSITION, new TreeModelCreator()
      {
        public TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          if (aModelContext.getContextObjectID()==null)
          {
            String[] info={"ModelType.COMPOSITION"};
            log.message(100, "createTreeModel()", ModelMessages.CTX_OID_NULL_1, info);
            throw new ModelFactoryException(ModelMessages.CTX_OID_NULL_1, info);
          }

          CompositionMap aCompositionMap;
          
          RunData aRunData = (RunData) aModelContext.getContextParameters().getValue("com.ibm.wps.engine.rundata");
          if (aMode == IsolationMode.LIVE)
          {
            aCompositionMap = (CompositionMap) aRunData.getAttribute("com.ibm.wps.composition.map");
          }
          else
          {
            aCompositionMap = (CompositionMap) getTreeModel(ModelType.CONTENT, aMode, aModelContext);
          }
          if (aCompositionMap == null)
          {
            // Returning null makes getTreeModel log and throw CANNOT_CREATE_TREE_MODEL_3.
            return null;
          }
          // The object found under the context object ID is cast to Composition and returned as
          // the tree model.
          return (Composition) aCompositionMap.findByID(aModelContext.getContextObjectID());
        }
      }
    );
    // VIRTUAL_MODEL builds only the subtype virtualContentModel, from the principal and action set
    // in the context parameters; any other subtype returns null, which getTreeModel turns into an
    // exception.
    result.put(ModelType.VIRTUAL_MODEL, new TreeModelCreator()
      {
        public TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          MetaData md = aModelContext.getContextParameters();
          String type = (String)md.getValue("subtype");
          // VIRTUAL model
          if ("virtualContentModel".equals(type))
          {
            ACPrincipal principal = (ACPrincipal)md.getValue("principal");
            ActionSet actionSet = (ActionSet)md.getValue("actionset");
            return new VirtualContentModel(principal,actionSet);
          }
          else
          {
            return null;
          }
        }
      }
    );
    // URLMAPPING wraps the shared MappingURLTreeModelImpl instance for the context user; the cast
    // needs a com.ibm.wps.puma.User, and a ModelException from either call becomes a
    // ModelFactoryException.
    result.put(ModelType.URLMAPPING, new TreeModelCreator()
      {
        public TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          User aUser = aModelContext.getUser();

          try {
            return new PerUserModelWrapper(
          			(com.ibm.wps.puma.User) aUser,
          			MappingURLTreeModelImpl.getInstance());
          } catch (ModelException e) {
            throw new ModelFactoryException(ModelMessages.CTX_OID_NULL_1,new String[]{"ModelType.URLMAPPING"});
          }
        }
      }
    );
    // DERIVATION requires a context object ID and builds a DerivationModel over the composition
    // map stored on the run data, in any mode; without such a map it returns null.
    result.put(ModelType.DERIVATION, new TreeModelCreator()
    {
      public TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
      {
        if (aModelContext.getContextObjectID()==null)
        {
          String[] info={"ModelType.DERIVATION"};
          log.message(100, "createTreeModel()", ModelMessages.CTX_OID_NULL_1, info);
          throw new ModelFactoryException(ModelMessages.CTX_OID_NULL_1, info);
        }

        CompositionMap aCompositionMap;
        
        RunData aRunData = (RunData) aModelContext.getContextParameters().getValue("com.ibm.wps.engine.rundata");
        if (aMode == IsolationMode.LIVE)
        {
          aCompositionMap = (CompositionMap) aRunData.getAttribute("com.ibm.wps.composition.map");          
        }
        else
        {
          aCompositionMap = (CompositionMap) aRunData.getAttribute("com.ibm.wps.composition.map");          
        }
        TreeModel result = null;
        if (aCompositionMap != null)
        {
          result = new DerivationModel(aModelContext.getContextObjectID(), aCompositionMap);          
        }
        return result;               
      }
    }
);    
    return result;
  }
  
  private Map getListModelGenerators()
  {
    HashMap result=new HashMap();
    // SKIN, THEME, CLIENT and MARKUP follow one pattern: ISOLATED mode builds the Admin map, every
    // other mode the Runtime map, and a DataException is logged and rethrown as a
    // ModelFactoryException naming type, mode and context.
    result.put(ModelType.SKIN, new ListModelGenerator()
      {
        public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          try
          {
            if (aMode==IsolationMode.ISOLATED)
            {
              return new AdminSkinMap(aModelContext);
            }
            else
            {
              return new RuntimeSkinMap(aModelContext);
            }
          }
          catch (DataException e)
          {
            log.message(100, "createListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
          }
        }
      }
    );
    result.put(ModelType.THEME, new ListModelGenerator()
      {
        public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          try
          {
            if (aMode==IsolationMode.ISOLATED)
            {
              return new AdminThemeMap(aModelContext);
            }
            else
            {
              return new RuntimeThemeMap(aModelContext);
            }
          }
          catch (DataException e)
          {
            log.message(100, "createListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
          }
        }
      }
    );
    result.put(ModelType.CLIENT, new ListModelGenerator()
      {
        public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          try
          {
            if (aMode==IsolationMode.ISOLATED)
            {
              return new AdminClientMap(aModelContext);
            }
            else
            {
              return new RuntimeClientMap(aModelContext);
            }
          }
          catch (DataException e)
          {
            log.message(100, "createListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
          }
        }
      }
    );
    result.put(ModelType.MARKUP, new ListModelGenerator()
      {
        public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          try
          {
            if (aMode==IsolationMode.ISOLATED)
            {
              return new AdminMarkupMap(aModelContext);
            }
            else
            {
              return new RuntimeMarkupMap(aModelContext);
            }
          }
          catch (DataException e)
          {
            log.message(100, "createListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
          }
        }
      }
    );
    // LANGUAGE uses one implementation for every isolation mode.
    result.put(ModelType.LANGUAGE, new ListModelGenerator()
      {
        public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          try
          {
            return new LanguageMap(aModelContext);
          }
          catch (DataException e)
          {
            log.message(100, "createListModel()", ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
            throw new ModelFactoryException(ModelMessages.CANNOT_CREATE_LIST_MODEL_3, new String[] { aType.toString(), aMode.toString(), aModelContext.toString() }, e);
          }
        }
      }
    );
    // NAVIGATIONSELECTION without a user is kept as a request attribute, so lookups within one
    // HTTP request share one model; with a user, or when run data or request is missing, a new
    // model is returned for getListModel to cache.
    result.put(ModelType.NAVIGATIONSELECTION, new ListModelGenerator()
      {
        public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException
        {
          if (aModelContext.getUser() == null)
          {
            ListModel result = null;
            // Get the request associated with this thread
            RunData aRunData = (RunData) aModelContext.getContextParameters().getValue("com.ibm.wps.engine.rundata");
            if (aRunData != null)
            {
              HttpServletRequest request = aRunData.getRequest();
              if (request != null)
              {
                Object temp =  request.getAttribute("com.ibm.wps.model.navigationselection");
                if (temp != null)
                {
                  return (ListModel)temp;
                }
                result = new NavigationSelectionModel();
                request.setAttribute("com.ibm.wps.model.navigationselection", result);
                return result;
              }
            }
          }
          return new NavigationSelectionModel();
        }
      }
    );
    return result;
  }
  
  /**
   * Returns the string form of the first entry in the context's markup list. A missing or empty
   * list throws IllegalArgumentException, while a ModelException during reading yields null, which
   * the CONTENT generator treats as no markup filter.
   */
  private String getFirstMarkup(ModelContext aModelContext)
  {
    String markup;
    try
    {
      ListModel listModel=aModelContext.getMarkups();
      if (listModel==null)
      {
        throw new IllegalArgumentException("The model context does not contain markup information.");
      }
      Iterator i=listModel.iterator();
      if (!i.hasNext())
      {
        throw new IllegalArgumentException("The model context does not contain markup information.");
      }
      // Only the first markup counts: a context listing html and then wml is keyed and built for
      // html alone.
      markup=i.next().toString();
    }
    catch(ModelException e)
    {
      markup=null;
    }
    return markup;
  }
  
  /**
   * Reads the HTTP session ID through the run data in the context parameters; returns null when
   * there are no parameters or no session.
   */
  private String getSessionID(ModelContext aModelContext)
  {
    String result=null;
    MetaData md=aModelContext.getContextParameters();
    if (md!=null)
    {
      RunData rd=(RunData)md.getValue("com.ibm.wps.engine.rundata");
      // getSession(false) never creates a session, so a context from a request without a session
      // yields null.
      HttpSession session=rd.getSession(false);
      if (session!=null)
      {
        result=session.getId();
      }
    }
    return result;
  }
  
  /**
   * Rebuilds each anonymous LIVE content model in place: for each SimpleCacheKey, whose reference
   * is the markup, a fresh CompositionMap is loaded inside a datastore transaction and stored
   * under the same key.
   */
  private void updatePublicPages()
  {
    boolean updated=false;
    // Synchronizing on the factory serializes rebuilds started by the unknown-type invalidation
    // event and by anonymous content invalidations.
    synchronized(this)
    {
      if (updated) return;
      ModelList userList=(ModelList)perUserLists.get(ANONYMOUS_USER.getObjectID());
      if (userList != null)
      {
        Map modelList=userList.getListForType(ModelType.CONTENT, IsolationMode.LIVE);
        if (modelList!=null)
        {
          for(Iterator i=modelList.keySet().iterator(); i.hasNext(); )
          {
            CacheKey key=(CacheKey)i.next();
            if (key instanceof SimpleCacheKey)
            {
              // The reference is the markup string because anonymous CONTENT keys come from
              // SimpleCacheKey.keyFor(getFirstMarkup(...)) in obtainCacheKey.
              String markup=(String)((SimpleCacheKey)key).getReference();
              // -1 matches the size the CONTENT generator uses for anonymous content maps.
              CompositionMap newMap=new CompositionMap(-1);
              Transaction tx=null;
              try
              {
                tx=DataStore.getTransaction();
                tx.begin();
                newMap.reload(null, new MarkupContext(markup));
                userList.putModel(newMap, ModelType.CONTENT, IsolationMode.LIVE, key);
              }
              catch(Throwable t)
              {
                // On any failure the transaction is marked rollback-only and the finally block's
                // commit then ends it; if reload fails, putModel is not reached and the old model
                // stays cached.
                if (tx!=null) tx.setRollbackOnly();
                log.text(101, "updatePublicPages()", "error while rebuilding the anonymous pages");
              }
              finally
              {
                if (tx!=null) tx.commit();
              }
            }
            else
            {
              // Keys of other types are logged and their models left untouched.
              log.text(101, "updatePublicPages()", "unexpected cache key for public content model: "+key);
            }
          }
        }
      }
      updated=true;
    }
  }
  
  /**
   * Asks the user's ModelList to purge its ISOLATED lists; endRequest calls it only for a user
   * stored in the session.
   */
  private void purgeRequestScopeModels(User aUser)
  {
    ModelList userList=(ModelList)perUserLists.get(aUser.getObjectID());
    if (userList!=null)
    {
      userList.purgeList(IsolationMode.ISOLATED);
    }
  }
  
  /**
   * Removes the CONTENT entries under SimpleCacheKey.keyFor of the user's object ID in LIVE and
   * ISOLATED mode, then drops the user's whole ModelList, so the next lookup for that user builds
   * new models.
   */
  private void purgeSessionScopeModels(User aUser)
  {
    ModelList userList=(ModelList)perUserLists.get(aUser.getObjectID());
    if (userList!=null)
    {
      CacheKey key=SimpleCacheKey.keyFor(aUser.getObjectID());
      Map cache=userList.getListForType(ModelType.CONTENT, IsolationMode.LIVE);
      if (cache!=null)
      {
        cache.remove(key);
      }
      cache=userList.getListForType(ModelType.CONTENT, IsolationMode.ISOLATED);
      if (cache!=null)
      {
        cache.remove(key);
      }
    }
    perUserLists.remove(aUser.getObjectID());
  }
  
  /**
   * All anonymous sessions share one ModelList, so ending one session removes only the navigation
   * selection model keyed by its session ID; other anonymous models stay cached.
   */
  private void purgeSessionScopeModelsAnonymous(CacheKey key)
  {
    ModelList userList=(ModelList)perUserLists.get(ANONYMOUS_USER.getObjectID());
    if (userList!=null)
    {
      Map list=userList.getListForType(ModelType.NAVIGATIONSELECTION, IsolationMode.LIVE);
      if (list!=null)
      {
        list.remove(key);
      }
    }
  }
  
  /**
   * Sets this thread's run data for findRunData; then, if a session exists, invalidates the cached
   * LIVE navigation selection model for that session, belonging to the session user or to the
   * anonymous user when the session holds none.
   */
  public void beginRequest(HttpServletRequest request)
  {
    cRunDataProvider.set(RunData.from(request));
    HttpSession session = request.getSession(false);
    
    /*
     * Check if a NavigationSelectionModel is present and call
     * invalidate() on it.
     */
    if (session != null) 
    {
      User aUser = (User) session.getAttribute("com.ibm.wps.util.session_user");
      if (aUser == null)
      {
        aUser=ANONYMOUS_USER;
      }
      // Call invalidate on selection model
	  ModelList modelsOfUser = (ModelList)perUserLists.get(aUser.getObjectID());
	  Map selectionModels;
	
	  if (modelsOfUser != null)
	  {
		selectionModels = modelsOfUser.getListForType(ModelType.NAVIGATIONSELECTION, IsolationMode.LIVE);
		
		if (selectionModels != null) {
		  // Look up session specific selection model and call invalidate on it
		  Invalidatable selectionModel = (Invalidatable)selectionModels.get(SimpleCacheKey.keyFor(session.getId()));
			if (selectionModel != null) 
			{ // nothing to do if not present
			  selectionModel.invalidate();
			}	  
		}
	  }
    }    
  }
  
  public void endRequest(HttpServletRequest request)
  {
    // Clearing the thread-local keeps a later request on the same thread from reading this
    // request's run data through findRunData.
    cRunDataProvider.set(null);
    HttpSession session=request.getSession(false);
    if (session!=null)
    {
      // Only a user stored in the session has its ISOLATED models purged; anonymous models are not
      // touched here.
      User aUser=(User)session.getAttribute("com.ibm.wps.util.session_user");
      if (aUser!=null)
      {
        purgeRequestScopeModels(aUser);
      }
    }
  }

  public void beginService(PortletRequest request,ObjectID controlID, ObjectID portletID)
  {
    // fall back to the portlet request's run data when no request-level run data is set on this thread
    if (cRunDataProvider.get() == null) {
		// The attribute is stored as an Object and cast to RunData only when findRunData reads it.
		cRunDataProviderPP.set(request.getAttribute("com.ibm.wps.engine.rundata"));
    }
  }
  
  
  public void endService(PortletRequest request,ObjectID controlID, ObjectID portletID)
  {
    // Only the portlet-level value is cleared; the request-level value is cleared by endRequest.
    cRunDataProviderPP.set(null);
  }
  
  
  public void loginFailed(HttpServletRequest request, int errorCode)
  {
  }
  
  /**
   * Called when a user session is terminated.
   * @param request
   */
  public void end(HttpServletRequest request)
  {
    // getSession() with no argument returns the current session, creating one if needed. A named
    // session user loses its whole cache; otherwise only the anonymous selection model for this
    // session ID is removed.
    User aUser=(User)request.getSession().getAttribute("com.ibm.wps.util.session_user");
    if (aUser!=null)
    {
      purgeSessionScopeModels(aUser);
    }
    else
    {
    	purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(request.getSession().getId()));
    }
  }
  
  public void start(HttpServletRequest request)
  {
  }
  
  public void timedOut(HttpSession session)
  {
    // Same purge as end, driven by the session object since no request is available at timeout.
    User aUser=(User)session.getAttribute("com.ibm.wps.util.session_user");
    if (aUser!=null)
    {
      purgeSessionScopeModels(aUser);
    }
    else
    {
    	purgeSessionScopeModelsAnonymous(SimpleCacheKey.keyFor(session.getId()));
    }
  }
  
  public void invalidated(Invalidatable aModel, ObjectID anObjectID, InvalidationType aType)
  {
    // A call with no model, no object ID and the UNKNOWN type rebuilds the anonymous content
    // models; any other call goes to invalidated(Invalidatable). aType is dereferenced only when
    // both other arguments are null.
    if (aModel==null && anObjectID==null && aType.equals(InvalidationType.UNKNOWN))
    {
      if (log.isLogging(112))
      {
        log.text(112, "invalidated()", "update of public pages (presumably caused by timer thread)");
      }
      updatePublicPages();
    }
    else
    {
      invalidated(aModel);
    }
  }
  
  
  public void invalidated(Invalidatable aModel)
  {
    // Only CompositionMap invalidations act: for a named user's map, that user's cached
    // COMPOSITION models in both modes are cleared, as compositions are looked up in a
    // CompositionMap; for a map without a user, all anonymous content models are rebuilt. Other
    // models are ignored.
    if (aModel instanceof CompositionMap)
    {
      User aUser=((CompositionMap)aModel).getUser();
      if (aUser!=null)
      {
        ModelList list=(ModelList)perUserLists.get(aUser.getObjectID());
        if (list!=null)
        {
          Map map=list.getListForType(ModelType.COMPOSITION, IsolationMode.ISOLATED);
          if (map!=null)
          {
            map.clear();
          }
          map=list.getListForType(ModelType.COMPOSITION, IsolationMode.LIVE);
          if (map!=null)
          {
            map.clear();
          }
        }
      }
      else
      {
        if (log.isLogging(112))
        {
          log.text(112, "invalidated()", "updating public pages because an anonymous content model was invalidated");
        }
        updatePublicPages();
      }
    }
  }

  /**
   * Adds one to a single counter; the mode and type indexes must lie below getNumberOfModelModes
   * and getNumberOfModelTypes.
   */
  private void addCount(int createdOrFound, int treeOrListModel, int isoMode, int modelType)
  {
    if (counts==null)
    {
      // Sized 2 by 2 by number of modes by number of types, matching the FOUND/CREATED and
      // TREE/LIST constants.
      counts=new int[2][2][IsolationMode.getNumberOfModelModes()][ModelType.getNumberOfModelTypes()];
    }
    counts[createdOrFound][treeOrListModel][isoMode][modelType]++;
  }

  private void dumpStats()
  {
    String[] what={"found  ", "created"};
    String[] which={" TreeModels ", " ListModels "};
    // Prints one line per nonzero counter to standard error: the found or created label, the tree
    // or list label, the mode and type converted back through IsolationMode.from and
    // ModelType.from, and the count.
    System.err.println("-- model factory stats at "+new Date()+" --");
    if (counts!=null)
    {
      for (int i=0; i<2; i++)
      {
        for (int j=0; j<2; j++)
        {
          for (int k=0; k<IsolationMode.getNumberOfModelModes(); k++)
          {
            for (int l=0; l<ModelType.getNumberOfModelTypes(); l++)
            {
              if (counts[i][j][k][l]>0)
              {
                System.err.print(what[i]);
                System.err.print(which[j]);
                System.err.print(IsolationMode.from(k).toString()+" ");
                System.err.print(ModelType.from(l).toString()+": ");
                System.err.println(counts[i][j][k][l]);
              }
            }
          }
        }
      }
    }
    else
    {
      System.err.println("none available...");
    }
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so the initializer of log needs no
   * checked exception handling.
   */
  static Class classForName(String aClassName)
  {
    try
    {
      return Class.forName(aClassName);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Minimal User used as the anonymous key: all PrivateUserKey instances are equal and hash to 1,
   * the name getters return the fixed name, attribute, group and language queries return null, and
   * put does nothing. The caches use only getObjectID, which returns FakeOID.ANONYMOUS.
   */
  private static class PrivateUserKey implements User {  
      public static final PrivateUserKey ANONYMOUS=new PrivateUserKey();
      private static final String cName="anonymous user";
      public String toString()
      {
        return cName;
      }
      public boolean equals(Object other)
      {
        return other instanceof PrivateUserKey;
      }
      public int hashCode()
      {
        return 1;
      }
    public String getID()
    {
      return cName;
    }
    public String getUserID()
    {
      return cName;
    }
    public String getGivenName()
    {
      return cName;
    }
    public String getFamilyName()
    {
      return cName;
    }
    public String getFullName()
    {
      return cName;
    }
    public String getNickName()
    {
      return cName;
    }
    public Locale[] getPreferredLanguage() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
      return null;
    }
    public String getName()
    {
      return cName;
    }
    public Enumeration keys()
    {
      return null;
    }
    /**
     * Returns null, unlike getID, which returns the fixed name.
     */
    public String getId()
    {
      return null;
    }
    public void put(String name, Object value) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
    }
    public Object get(String key) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
      return null;
    }
    public List getNestedGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
      return null;
    }
    public List getGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
      return null;
    }

    public ObjectID getObjectID()
    {
      return FakeOID.ANONYMOUS;
    }
    /**
     * ObjectID that equals only itself and hashes to -1; its single ANONYMOUS instance is the key
     * of the shared anonymous ModelList in perUserLists, and it has no resource type or unique
     * name.
     */
    private static class FakeOID implements ObjectID
    {
      public static final FakeOID ANONYMOUS=new FakeOID();
      public boolean equals(Object other)
      {
        return other==this;
      }
      public int hashCode()
      {
        return -1;
      }
      
      public ResourceType getResourceType()
      {
        return null;
      }
      public String getUniqueName()
      {
        return null;
      }
    }
  }


  /**
   * Abstract base that re-declares ListModelGenerator's creation method; the list generators in
   * this class implement ListModelGenerator directly.
   */
  private abstract static class ListModelCreator implements ListModelGenerator
  {
    public abstract ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext) throws ModelFactoryException;
  }


  /**
   * Base for the anonymous tree generators in getTreeModelGenerators; it only re-declares
   * createTreeModel as abstract.
   */
  private abstract static class TreeModelCreator implements TreeModelGenerator
  {
    public abstract TreeModel createTreeModel(ModelType aType, IsolationMode aMode, ModelContext aModelContext)  throws ModelFactoryException;
  }
}
