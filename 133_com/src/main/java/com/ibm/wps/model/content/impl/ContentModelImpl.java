/*
 * Serves a per-user tree of content nodes. It loads the node topology from access-control
 * entitlements, validates it lazily, and turns node IDs into resource objects built from page
 * instance records. A lookup passes through resolveResource, then an optional per-request map,
 * then obtainCacheKey for the entitlement check, then lookupResource against the shared
 * ResourceCache, and on a miss loadResource reads the database. Invalidation events go to three
 * validators: the topology validator, a dynamic-node validator and a hidden-topology validator.
 * The hidden-topology validator computes hidden nodes, traversal-only nodes, markup support and
 * derivation dependencies. Those sets are model state read by findByID, obtainCacheKey,
 * loadResource and SmartTopologyEntity's filtered child lists, and findByID runs makeValid before
 * reading them.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.composition.model.filters.ACControlFilter;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.filters.runtime.RuntimeActiveFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateCreatedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeDateModifiedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeMarkupFilter;
import com.ibm.wps.model.filters.runtime.RuntimeSharedFilter;
import com.ibm.wps.model.filters.runtime.RuntimeTitleFilter;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.PagedResourceIterator;
import com.ibm.wps.model.impl.ResettableSingleton;
import com.ibm.wps.model.te.DynamicNodeProvider;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.BidiMap;
import com.ibm.wps.util.BidiMapImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Queue;
import com.ibm.wps.util.visitors.MapVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

public class ContentModelImpl extends AbstractTreeModel implements RuntimeContentModel, DynamicNodeProvider, RuntimeContentModelLocator {

   //
   // LOCAL CONSTANTS
   //
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private static final ProfileFactory iFactory = ProfileFactory.getInstance();

   /**
    * IDs of explicit derivation parents that keep their children but that the user may not modify.
    * handleExplicitlyDerivedNodes fills it and each hidden-topology run clears it first.
    * loadResource labelizes these nodes and obtainCacheKey marks their keys private.
    */
   private final Set iTraversalOnlyNodes;
   /**
    * Maps an implicitly derived page ID to its derivation parent ID. getValue(derived) gives the
    * parent. getKey(parent) gives the derived page, which obtainCacheKey uses to answer a parent's
    * ID with the derived page's resource.
    */
   private final BidiMap iImplicitDerivationMappings;
   /**
    * Maps an explicitly derived page ID to its derivation parent ID. calculateDependencies
    * replaces it wholesale from the database. It starts as an empty map so the validators can
    * iterate it before the first load.
    */
   private Map iExplicitDerivationMappings;
   /**
    * Resource cache for this model's isolation mode. The two capability flags below are read from
    * it once. They decide whether the cache invalidates dependents itself and whether loads of
    * shareable keys are serialized across threads.
    */
   private final ResourceCache iResourceMap;
   private final boolean fCacheSupportsDependentInvalidation;
   private final boolean fCacheSupportsResourceSharing;
   /**
    * Holds one LoadingLock per cache key that is being loaded right now. It is shared by every
    * instance of this class, and all access goes through the map's own monitor.
    */
   private static final Map cLoadingResourceLocks = new HashMap();

   private final IsolationMode iIsolationMode;

   private final String iMarkup;

   /**
    * Access-control principal for the model's user, or the anonymous principal when the
    * constructor got a null user. Entitlement checks use it whenever the runtime context carries
    * no access-control context.
    */
   private final ACPrincipal iACUser;
   /**
    * The page instance store is looked up once when the class loads, and every page instance query
    * in this class goes through it.
    */
   private static final PageInstanceHome cInstanceHome = (PageInstanceHome) ResourceHomeFactory.getResourceHome(
         ContentModelImpl.pageInstanceHomeClass == null ?
         (ContentModelImpl.pageInstanceHomeClass = ContentModelImpl.classForName("com.ibm.wps.datastore.PageInstanceHome")) :
         ContentModelImpl.pageInstanceHomeClass, null);
   private static final Logger cLogger = LogManager.getLogManager().getLogger(
         ContentModelImpl.contentModelImplClass == null ?
         (ContentModelImpl.contentModelImplClass = ContentModelImpl.classForName("com.ibm.wps.model.content.impl.ContentModelImpl")) :
         ContentModelImpl.contentModelImplClass);
   private static final AccessControl cAC = ACManager.getAccessControl();
   /**
    * Maps a derived page ID to the list of page IDs it relies on, the page itself included.
    * calculateDependencies and DependencyResolver rebuild it on every hidden-topology run.
    */
   private final Map iListsOfReliesOnObjectIDs;
   /**
    * Maps a derivation parent or chain root to the set of page IDs that rely on it. It is used to
    * invalidate dependent cache entries and to spread markup support from a parent to its
    * derivations.
    */
   private final Map iSetsOfRequiredByObjectIDs;
   /**
    * Stays null until DynamicNodesValidator stores a result; getDynamicNodes turns null into an
    * empty list.
    */
   protected Collection iDynamicNodes = null;
   private DynamicNodesValidator iDynamicNodesValidator;
   /**
    * Created lazily by getHiddenTopologyValidator. makeValid runs it only while the field is
    * non-null and then clears it, so an invalidate call is what schedules the next hidden-topology
    * run.
    */
   private HiddenTopologyValidator iHiddenTopologyValidator;
   /**
    * Virtual portal ID captured at construction. Both invalidate methods drop calls made while a
    * different virtual portal is current.
    */
   private final ObjectID iVPID;

   /**
    * Per-thread reusable single-element collection for obtainCacheKey, so each thread allocates it
    * once instead of on every key computation.
    */
   private final ThreadLocal iSingletonCollection = new ThreadLocal();

   /**
    * Node IDs that findByID refuses and that SmartTopologyEntity drops from its child lists. These
    * are inactive nodes, implicitly derived pages and explicit derivation parents without
    * children.
    */
   private final Set iHiddenTopologyEntities;
   /**
    * Live-mode set of node IDs that support iMarkup once derivations are resolved. It is null when
    * the model is isolated or no markup was given, and null turns markup filtering off in findByID
    * and in child lists.
    */
   private final Set iNodesSupportingMarkup;
   /**
    * Markup support exactly as the database reports it, before derivations are applied.
    * handleSupportedMarkups updates it in both directions and copies it to iNodesSupportingMarkup
    * when no derivations exist.
    */
   private final Set iNodesFromDBSupportingMarkup;

   /**
    * Request attribute name under which resolveResource looks for a per-request resource map. Live
    * and isolated models use different names, so their resources are not mixed within one request.
    */
   private final String REQUEST_ELEMENT_CACHE;

   /**
    * Layout node filter handed to pages only in isolated mode; it is null in live mode.
    */
   private final NodeFilter iDefaultLayoutNodeFilter;

   /**
    * Constructs a ContentModel.
    * 
    * @param aUser the AC user
    * @param aMode the isolation mode - LIVE or ISOLATED
    * @param rootID the root ObjectID
    * @param aMarkup the markup of the client
    */
   public ContentModelImpl(User aUser, IsolationMode aMode, ObjectID rootID, String aMarkup) {

      super(rootID);

      iIsolationMode = aMode;
      iMarkup = aMarkup;

      // The markup sets exist only for a live model with a known markup, so every markup check
      // elsewhere first tests them for null.
      if (aMode == IsolationMode.LIVE) {
         REQUEST_ELEMENT_CACHE = "com.ibm.wps.model.content.resource";
         if (iMarkup != null) {
            iNodesSupportingMarkup = new HashSet();
            iNodesFromDBSupportingMarkup = new HashSet();
         } else {
            iNodesSupportingMarkup = null;
            iNodesFromDBSupportingMarkup = null;
         }
      } else {
         REQUEST_ELEMENT_CACHE = "com.ibm.wps.model.content.resource.isolated";
         iNodesSupportingMarkup = null;
         iNodesFromDBSupportingMarkup = null;
      }

      iResourceMap = new ResourceCache(aMode);
      fCacheSupportsDependentInvalidation = iResourceMap.supportsDependentInvalidation();
      fCacheSupportsResourceSharing = iResourceMap.supportsSharedResources();
      iTraversalOnlyNodes = new HashSet();
      iImplicitDerivationMappings = new BidiMapImpl();
      iExplicitDerivationMappings = Collections.EMPTY_MAP;
      iHiddenTopologyEntities = new HashSet();
      iListsOfReliesOnObjectIDs = new HashMap();
      iSetsOfRequiredByObjectIDs = new HashMap();
      iVPID = VirtualPortalIdentification.getVirtualPortalID( null );

      // If the user is "null" all nodes are returned as for the anonymous
      // user, so the user is set to the anonymous user.

      if (aUser == null)
         iACUser = cAC.getAnonymousUser();
      else
         iACUser = cAC.createPrincipal(aUser);

      // Isolated models filter layout nodes by the user's access control; live models pass no
      // filter.
      if (aMode == IsolationMode.LIVE)
         iDefaultLayoutNodeFilter = null;
      else
         iDefaultLayoutNodeFilter = new ACControlFilter(iACUser);

      // Initialize the topology and validate it once.

      invalidate();
      try {
         // invalidate() above has already created the validators. The topology is then loaded
         // eagerly with no runtime context. A ModelException is logged and not rethrown, so
         // construction still completes.
         getTopologyValidator().makeValid(null);
      } catch (ModelException e) {
         cLogger.message(100, "ContentModelImpl()", ModelMessages.LOGEXCP_0, e);
      } finally {
         // set the topologyValidator back to null to enable 'smart'
         // validation
         iTopologyValidator = null;
      }

      // without a user the complete model is validated right away
      if (null == aUser) {
         // A model without a user also runs the full makeValid, which adds the hidden-topology run
         // on top of the topology load.
         try {
            makeValid(null);
         } catch (ModelException e) {
            cLogger.message(100, "ContentModelImpl()", ModelMessages.LOGEXCP_0, e);
         }
      }
   }

   public String toString() {
      StringBuffer sb = new StringBuffer(64);
      // Prefixes the base description with the principal's object ID, so instances for different
      // users can be told apart in logs.
      sb.append(iACUser.getObjectID()).append(':').append(super.toString());
      return sb.toString();
   }

   /**
    * Factory method to return Topology object for use in constructing the
    * ContentModelImpl
    */
   protected Topology initTopology() {
      return new TopologyImpl();
   }

   /**
    * Factory method to return TopologyValidator object for use in constructing
    * the ContentModelImpl
    */
   protected TopologyValidator getTopologyValidator() {
      // Built on demand. The constructor sets the field back to null after its first validation,
      // so the next call builds a fresh SmartTopologyValidator.
      if (iTopologyValidator == null) {
         iTopologyValidator = new SmartTopologyValidator(this);
      }
      return iTopologyValidator;
   }

   protected DynamicNodesValidator getDynamicNodesValidator() {
      if (iDynamicNodesValidator == null) {
         iDynamicNodesValidator = new DynamicNodesValidator(this);
      }
      return iDynamicNodesValidator;
   }

   protected HiddenTopologyValidator getHiddenTopologyValidator() {
      if (iHiddenTopologyValidator == null) {
         iHiddenTopologyValidator = new HiddenTopologyValidator(this);
      }
      return iHiddenTopologyValidator;
   }

   /**
    * Every topology node is a SmartTopologyEntity, which lets the reset helpers in
    * HiddenTopologyValidator clear cached child lists.
    */
   protected TopologyEntity createTopologyEntity(ObjectID anObjectID) {
      return new SmartTopologyEntity(this, anObjectID);
   }

   /**
    * Loads the subtree below the given node that the user is entitled to
    * 
    * @param anObjectID the root object id
    * @return a map of child object IDs to their parent object IDs
    */
   protected Map loadSubTree(ObjectID anObjectID) {

      if (cLogger.isLogging(112))
         cLogger.entry(112, "loadSubTree()", anObjectID);

      // the node id could be null

      if (anObjectID == null) {
         if (cLogger.isLogging(112))
            cLogger.exit(112, "loadSubTree()", "node is null, no subtree to load, returning empty map");
         return Collections.EMPTY_MAP;
      }

      try {
         // One access-control user context is built for the whole walk and reused for each
         // entitlement query.
         AccessControlUserContext acUserContext = cAC.createAccessControlUserContext(iACUser);

         // If the user has no entitlement to the root itself, nothing below it is loaded.
         Entitlements entitlements = cAC.checkEntitlements(acUserContext, ResourceType.CONTENT_NODE, Collections.singletonList(anObjectID));
         if (!entitlements.getObjectIDs().contains(anObjectID)) {
            if (cLogger.isLogging(112))
               cLogger.exit(112, "loadSubTree()",
                     "no permissions to the root node in this subtree, returning EMPTY_MAP");
            return Collections.EMPTY_MAP;
         }

         // The root maps to null because it has no parent in the returned child-to-parent map.
         Map resultMap = new HashMap();
         resultMap.put(anObjectID, null);

         // breadth-first walk over the entitled children
         Queue queue = new Queue(10);
         queue.add(anObjectID);
         // Breadth-first walk in which each dequeued node's entitled children are recorded and
         // queued. Example: root R with children A and B, and C under A, gives {R:null, A:R, B:R,
         // C:A}. Children without entitlement never appear, so their subtrees are never reached.
         while (queue.hasNext()) {
            ObjectID parentNodeID = (ObjectID) queue.next();
            try {
               entitlements = cAC.getEntitlements(acUserContext, ResourceType.CONTENT_NODE, parentNodeID);

               Collection childrenNodeIDs = entitlements.getObjectIDs();

               if (!childrenNodeIDs.isEmpty()) {
                  for (Iterator iter = childrenNodeIDs.iterator(); iter.hasNext();) {
                     ObjectID childNodeID = (ObjectID) iter.next();
                     resultMap.put(childNodeID, parentNodeID);
                     queue.add(childNodeID);
                  }
               }
            } catch (AuthorizationDataException ex) {
               // A failure for one node is only logged; the walk continues with the remaining
               // queue and that node gets no children in the result.
               if (cLogger.isLogging(112))
                  cLogger.text(100, "loadSubTree()",
                        "could not get Entitlements - probably the element has been deleted by other thread meanwhile", ex);
            }
         }

         if (cLogger.isLogging(112))
            cLogger.exit(112, "loadSubTree()", new StringBuffer().append("return child-parent mappings: ").append(
                  resultMap).toString());

         return resultMap;
      } catch (AuthorizationDataException ex) {
         // Failures outside the per-node loop, such as the root entitlement check, end here and
         // give an empty map.
         cLogger.text(100, "loadSubTree()", "could not get Entitlements, returning EMPTY_MAP"); 
         return Collections.EMPTY_MAP;
      }

   }

   /**
    * Loads and validates the resource for the VO of this node
    * 
    * @param aRuntimeContext the runtime context
    * @param objectID the node for the resource
    * @return the VO
    */
   protected Object resolveResource(RuntimeContext aRuntimeContext, ObjectID objectID) throws ModelException {
      assert objectID != null;

      // IDs that are not in the current topology resolve to null without touching any cache.
      if (iTopology.containsKey(objectID)) {
         ResourceCacheKey key;

         Map perRequestResourceMap = null;

         if (aRuntimeContext != null) {
            // The per-request map is read and written only if it already sits on the request; this
            // method never creates it.
            HttpServletRequest request = (HttpServletRequest) aRuntimeContext.getValue("com.ibm.wps.engine.internal.request");

            if (request != null) {
               perRequestResourceMap = (Map) request.getAttribute(REQUEST_ELEMENT_CACHE);

               if (perRequestResourceMap != null) {
                  Object result = perRequestResourceMap.get(objectID);

                  if (result != null) {
                     return result;
                  }
               }
            }
         }

         // Cache-miss path: compute the entitlement-based key, then go through the shared resource
         // cache.
         key = obtainCacheKey(aRuntimeContext, objectID, false);
         Object result = lookupResource(aRuntimeContext, key);

         // The result is stored for later lookups of the same ID in this request. A stored null
         // reads back as a miss in the check above.
         if (perRequestResourceMap != null) {
            perRequestResourceMap.put(objectID, result);
         }

         // If the object ID is not available - return null
         return result;
      }
      // Invalid object ID
      return null;
   }

   protected Iterator resolveResources(RuntimeContext aRuntimeContext, List objectIDs) {
      if (objectIDs == null) {
         throw new IllegalArgumentException("list of objectIDs must not be null.");
      }
      // Resources are resolved page by page through this model as the iterator advances, not all
      // at once.
      return new PagedResourceIterator(aRuntimeContext, objectIDs, this);
   }

   /**
    * Sorts a list of children by their ordinal
    * 
    * @param childrenIDs list to be sorted
    * @return the sorted list of ObjectIDs
    */
   public List sort(List childrenIDs) {
      // The order comes from the page instance store. On a backend failure the exception is logged
      // and null is returned in place of a list.
      try {
         return cInstanceHome.getOIDsOrderedByOrdinal(childrenIDs);
      } catch (DataBackendException ex) {
         cLogger.text(100, "sort()", "could not sort children, caught exception", ex);
      }
      return null;
   }

   /**
    * Removes all resources from cache
    */
   protected void invalidateResources(RuntimeContext aRuntimeContext) throws ModelException {
      // Drops every entry of this model's cache at once, with no per-object dependency handling.
      iResourceMap.clear();
   }

   /**
    * Removes the given object and the objects depending on it from the cache
    */
   protected void invalidateResource(RuntimeContext aRuntimeContext, ObjectID objectID) throws ModelException {
      boolean isLogging = cLogger.isLogging(112);
      if (isLogging) {
         cLogger.entry(112, "invalidateResource()", objectID);
      }

      if (objectID == null) {
         throw new IllegalArgumentException("objectID must not be null.");
      }

      // When the cache cannot follow dependencies itself, each page recorded as requiring this ID
      // has its own key removed. Example: if P1 is required by {P3, P2, P1}, invalidating P1
      // removes all three keys.
      if (fCacheSupportsDependentInvalidation) {
         // the cache invalidates the dependent objects itself
         iResourceMap.remove(objectID);
      } else {
         // invalidate the objects which depend on this object
         Set dependantObjectIDs = (Set) iSetsOfRequiredByObjectIDs.get(objectID);
         if (dependantObjectIDs != null) {
            for (Iterator i = dependantObjectIDs.iterator(); i.hasNext();) {
               iResourceMap.remove(obtainCacheKey(aRuntimeContext, (ObjectID) i.next(), false));
            }
         }

      }

      // for an implicitly derived object invalidate its derivation parent
      if (iImplicitDerivationMappings.containsKey(objectID)) {
         // For an implicitly derived page the key is computed from its derivation parent.
         // obtainCacheKey turns that parent ID into a key carrying the derived page's ID, which is
         // the entry created when the parent was looked up.
         ObjectID derivationParentID = (ObjectID) iImplicitDerivationMappings.getValue(objectID);
         iResourceMap.remove(obtainCacheKey(aRuntimeContext, derivationParentID, false));
      } else {
         iResourceMap.remove(obtainCacheKey(aRuntimeContext, objectID, false));
      }

      if (isLogging) {
         cLogger.exit(112, "invalidateResource()");

      }
   }

   protected void invalidateResources(RuntimeContext aRuntimeContext, Collection objectIDs) throws ModelException {
      boolean isLogging = cLogger.isLogging(112);
      if (isLogging) {
         cLogger.entry(112, "invalidateResource()", objectIDs);
      }

      if (objectIDs == null) {
         throw new IllegalArgumentException("set of objectIDs must not be null.");
      }

      // Unlike the single-ID variant, dependents and implicit derivations are not followed; only
      // each given ID's own key is removed.
      for (Iterator i = objectIDs.iterator(); i.hasNext();) {
         iResourceMap.remove(obtainCacheKey(aRuntimeContext, (ObjectID) i.next(), false));
      }

      if (isLogging) {
         cLogger.exit(112, "invalidateResource()");

      }
   }

   public RuntimeLayoutModel getLayoutModel(RuntimeContext aRuntimeContext, ContentPage aContentPage) {

      // Only ContentPageImpl pages carry a runtime layout model, so any other ContentPage is
      // rejected.
      if (aContentPage instanceof ContentPageImpl) {
         return ((ContentPageImpl) aContentPage).getRuntimeLayoutModel();
      }

      throw new IllegalArgumentException("the given ContentPage is not a node of this model.");

   }

   public Collection getDynamicNodes() throws ModelException {

      // A non-null validator field means a pending recomputation. After a successful run the field
      // is nulled, and the next invalidate recreates it through the getter.
      if (iDynamicNodesValidator != null) {
         getDynamicNodesValidator().makeValid(null);
         if (getDynamicNodesValidator().isValid()) {
            iDynamicNodesValidator = null;
         }
      }

      // Can still be null if the validator's backend query failed before any value was stored.
      if (iDynamicNodes != null) {
         return iDynamicNodes;
      }
      return Collections.EMPTY_LIST;
   }

   public void invalidate(ObjectID anObjectID, InvalidationType aType) {
      boolean isLogging = cLogger.isLogging(112);

      // Invalidation that arrives while another virtual portal is current is dropped, so a model
      // only reacts to changes from its own portal.
      if ( !iVPID.equals( VirtualPortalIdentification.getVirtualPortalID( null ) ) ) {
         if (isLogging) {
            cLogger.text(112, "invalidate()",
               "invalidate called from other VP context - ignoring");
         }
         return;
      }

      if (isLogging) {
         cLogger.text(112, "invalidate()", new StringBuffer().append("called with ").append(anObjectID).append(",")
               .append(aType).toString());
      }

      // The event goes to the base topology handling and then to both secondary validators. Each
      // validator only records what it must recompute, and nothing is reloaded here.
      super.invalidate(anObjectID, aType);
      getDynamicNodesValidator().invalidate(anObjectID, aType);
      getHiddenTopologyValidator().invalidate(anObjectID, aType);
   }

   /**
    * Mark the model as completely invalid
    */
   public void invalidate() {
      if ( !iVPID.equals( VirtualPortalIdentification.getVirtualPortalID( null ) ) ) {
         if (cLogger.isLogging(112)) {
            cLogger.text(112, "invalidate()",
               "invalidate called from other VP context - ignoring");
         }
         return;
      }
      // Full invalidation marks the topology and both secondary validators for a complete
      // recompute, behind the same virtual portal check as the method above.
      super.invalidate();
      getDynamicNodesValidator().invalidate();
      getHiddenTopologyValidator().invalidate();
   }

   /**
    * Validates the topology and afterwards the hidden topology
    * 
    * @see AbstractTreeModel#makeValid(RuntimeContext)
    */
   protected int makeValid(RuntimeContext aRuntimeContext) throws ModelException {
      // The topology has to be valid first, because the hidden-topology run reads iTopology for
      // its dependency, markup and activity queries.
      int result = super.makeValid(aRuntimeContext);
      // The hidden run happens only if an invalidation recreated the validator, and its result
      // replaces the topology result. If that run throws, the field stays set and the run is
      // repeated on the next call.
      if (iHiddenTopologyValidator != null) {
         result = getHiddenTopologyValidator().makeValid(aRuntimeContext);
         iHiddenTopologyValidator = null;
      }
      return result;

   }

   /**
    * Loads a given resource from cache or from the database
    */
   private Object lookupResource(RuntimeContext aRuntimeContext, ResourceCacheKey aKey) throws ModelException {
      boolean isLogging = cLogger.isLogging(112);
      if (isLogging) {
         cLogger.entry(112, "lookupResource()", aKey);
      }
      // A null from the cache counts as a miss.
      Object result = iResourceMap.get(aKey);
      if (result == null) {
         // cache miss
         if (isLogging) {
            cLogger
                  .text(110, "lookupResource()", "cache miss. we have to load the resource and put it to the cache.");
         }
         // Create a new instance of the resource and put it into the cache.
         // If the underlying cache supports resource sharing and the
         // resource may be shared (the cache key is not private), only one
         // thread may load the resource into the cache at the same time.
         if (fCacheSupportsResourceSharing && !aKey.isPrivate()) {
            // Shareable keys go through the per-key lock, so concurrent misses cause one database
            // load. Private keys are loaded by each caller without coordination.
            result = loadResourceSynchronized(aRuntimeContext, aKey);
         } else {
            result = loadResource(aRuntimeContext, aKey);
            iResourceMap.put(aKey, result);
         }

      }
      if (result != null) {
         // URL nodes are wrapped together with the runtime context
         if (result instanceof ContentURLImpl) {
            // The cache holds the bare URL node, and each lookup wraps it with the caller's
            // runtime context in a new object. A labelized URL node is not a ContentURLImpl and
            // stays unwrapped.
            result = new RuntimeContentURLImpl(aRuntimeContext, (ContentURLImpl) result);
         }
      }

      return result;
   }

   /**
    * Lookup a resource from the cache, loading it if neccessary. If another
    * thread is loading the same resource, wait for it and return its result.
    */
   private Object loadResourceSynchronized(RuntimeContext aRuntimeContext, ResourceCacheKey aKey) throws ModelException {
      boolean isLogging = cLogger.isLogging(112);
      if (isLogging) {
         cLogger.text(110, "loadResource()", "cache miss. someone has to load the resource and put it to the cache.");
      }
      Object result = null;
      // The loop repeats only for a waiter that finds no cached value after the loader finished,
      // for example because that load produced null or threw. Such a thread then competes to
      // become the loader itself.
      while (result == null) {
         LoadingLock newLock = null;
         LoadingLock existingLock = null;
         // Checking and registering under the shared map's monitor lets exactly one thread
         // register as loader for a key at a time.
         synchronized (cLoadingResourceLocks) {
            existingLock = (LoadingLock) cLoadingResourceLocks.get(aKey);
            if (existingLock == null) {
               newLock = new LoadingLock();
               cLoadingResourceLocks.put(aKey, newLock);
            }
         }
         if (existingLock != null) {
            if (isLogging) {
               cLogger.text(110, "loadResource()", "resource is beeing loaded by another thread. waiting then.");
            }
            synchronized (existingLock) {
               // waitFor calls wait, so it needs this lock's monitor. It returns once the loader
               // has released, or at once if that already happened.
               existingLock.waitFor();
            }
            // The loaded value is read back from the cache; the loader does not hand it over
            // directly.
            result = iResourceMap.get(aKey);

         } else {
            if (isLogging) {
               cLogger.text(110, "lookupResource()", "Resource is not beeing loaded at the moment, we will load it now.");
            }
            assert (newLock != null);
            // The loader holds its own lock's monitor while loading, which release() needs for
            // notifyAll in the finally block.
            synchronized (newLock) {
               // A load exception still reaches the finally block, so waiters are woken and retry
               // instead of blocking on a lock nobody releases.
               try {
                  result = loadResource(aRuntimeContext, aKey);
                  iResourceMap.put(aKey, result);
               } finally {
                  synchronized (cLoadingResourceLocks) {
                     // Removeing the key from the map and realsing the
                     // lock must happen in the same synchronized block.
                     cLoadingResourceLocks.remove(aKey);
                     newLock.release();
                  }
               }
            }
            // The loader leaves after one attempt and returns whatever it loaded, null included.
            break;
         }
      }
      return result;
   }

   /**
    * Actually loads a resource from the database
    */
   private Object loadResource(RuntimeContext aRuntimeContext, ResourceCacheKey aKey) throws ModelException {
      boolean isLogging = cLogger.isLogging(112);
      Object result = null;
      ObjectID objectID = aKey.getObjectID();
      try {
         // Reads the page instance record directly and bypasses every cache; anything that is not
         // a PageInstance yields null.
         Resource resourceInstance = cInstanceHome.find(objectID);
         if (resourceInstance == null || !(resourceInstance instanceof PageInstance)) {
            return null;
         }
         PageInstance pageInst = (PageInstance) resourceInstance;
         // The record's type selects the node class. 101 builds a page carrying the key's
         // entitlements, 102 and 103 build a URL node and 104 a label node. Any other value leaves
         // result null.
         switch (pageInst.getType()) {
            case 101: {
               ContentPageImpl page = new ContentPageImpl(pageInst, aKey.getEntitlements(), iIsolationMode);
               if (iIsolationMode == IsolationMode.ISOLATED)
                  page.setDefaultNodeFilter(iDefaultLayoutNodeFilter);
               result = page;
               // A page with a derivation parent gets that parent loaded too, recursively up the
               // chain.
               ObjectID derivationParentID = pageInst.getParentObjectID();
               if (derivationParentID != null) {
                  // The page has a derivation parent that may have
                  // to be resolved.
                  ResourceCacheKey cacheKey = obtainCacheKey(aRuntimeContext, derivationParentID, true);
                  // The true flag keeps obtainCacheKey from redirecting the parent ID to an
                  // implicitly derived page. loadResource is also called directly, so the parent
                  // object is built fresh and not placed in the cache.
                  Object derivationParent = loadResource(aRuntimeContext, cacheKey);
                  if (derivationParent != null) {
                     if (isLogging) {
                        cLogger.text(112, "loadResource()", new StringBuffer().append(
                              "It is a derivation, so we have to set the derivation parent ").append(derivationParent).append(
                              " for ").append(result).toString());
                     }
                     if (derivationParent instanceof ContentPageImpl) {
                        page.setDerivationParent((ContentPageImpl) derivationParent);
                     } else if (derivationParent instanceof LabelizedContentNode) {
                        // a labelized node may wrap a content page
                        ContentNode cn = ((LabelizedContentNode) derivationParent).getOriginalContentNode();
                        if (cn instanceof ContentPageImpl) {
                           page.setDerivationParent((ContentPageImpl) cn);
                        }
                     }
                  }
               }
               break;
            }
            case 102:
               result = new ContentURLImpl(pageInst);
               break;
            case 103:
               result = new ContentURLImpl(pageInst);
               break;
            case 104:
               result = new ContentLabelImpl(pageInst);
               break;
         }

         // traversal only nodes and nodes without view permission are
         // labelized
         ObjectID nodeID;
         // An implicitly derived record is checked against its original node's ID, so it shares
         // that node's traversal-only status and view permission.
         if (pageInst.isImplicit())
            // get objectID of "original" node
            nodeID = pageInst.getParentObjectID();
         else
            nodeID = objectID;

         // Nodes that are traversal-only, or whose key's entitlements do not grant VIEW, are
         // wrapped in LabelizedContentNode. The wrapped object is what the callers cache.
         if (iTraversalOnlyNodes.contains(nodeID) || !aKey.getEntitlements().implies(nodeID, Action.VIEW)) {
            result = new LabelizedContentNode((ContentNode) result);
         }
         return result;
      } catch (DataBackendException ex) {
         cLogger.text(100, "loadResource()", new StringBuffer().append("could not load page with objectID ").append(
               objectID).toString());
         return null;
      }
   }

   /**
    * Calculates the entitlements for an objectID
    */
   private ResourceCacheKey obtainCacheKey(RuntimeContext aContext, ObjectID oid, boolean ignoreImplicitDerivation)
         throws ModelException {
      boolean isLogging = cLogger.isLogging(112);
      if (isLogging) {
         cLogger.entry(112, "obtainCacheKey()", oid);
      }
      try {
         Collection objectIDs;
         // A derived page's entitlements are checked over every page it relies on; any other ID is
         // checked alone.
         if (iListsOfReliesOnObjectIDs.containsKey(oid)) {
            objectIDs = (Collection) iListsOfReliesOnObjectIDs.get(oid);

         } else {
            // Optimization to avoid collection creation
            // for every page request:
            ResettableSingleton result = (ResettableSingleton) iSingletonCollection.get();
            // The thread's single-element collection is reset to this ID. The thread's next call
            // reuses it, so nothing may keep it beyond this method.
            if (result == null) {
               result = new ResettableSingleton(oid);
               iSingletonCollection.set(result);
            } else {
               result.reset(oid);
            }
            objectIDs = result;
         }
         Object[] dependsObjectIDs;
         // Dependency IDs are copied into the key only when the cache invalidates dependents
         // itself. Otherwise invalidateResource walks iSetsOfRequiredByObjectIDs.
         if (fCacheSupportsDependentInvalidation) {
            dependsObjectIDs = objectIDs.toArray();
         } else {
            dependsObjectIDs = null;
         }
         Entitlements entitlements;
         // Entitlements use the access-control context stored in the runtime context when one
         // exists, and the model's own principal otherwise.
         if (aContext != null) {
            AccessControlUserContext acuc = (AccessControlUserContext) aContext.getValue("com.ibm.wps.engine.acl.context");

            if (acuc != null) {
               entitlements = cAC.checkEntitlements(acuc, ResourceType.CONTENT_NODE, objectIDs);
            } else {
               entitlements = cAC.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, objectIDs);
            }
         } else {
            entitlements = cAC.checkEntitlements(iACUser, ResourceType.CONTENT_NODE, objectIDs);
         }
         // A normal key is shareable unless the model is isolated or the node is traversal-only.
         // Example: with implicit mapping D to P, asking for P without the ignore flag gives a
         // private key with D's ID and P's entitlements, so P's ID resolves to page D.
         if (ignoreImplicitDerivation || !iImplicitDerivationMappings.containsValue(oid)) {
            boolean isPrivate = iIsolationMode.equals(IsolationMode.ISOLATED) || iTraversalOnlyNodes.contains(oid);
            if (isLogging) {
               cLogger.exit(112, "obtainCachKey()");
            }
            return new ResourceCacheKey(aContext, oid, entitlements, isPrivate, dependsObjectIDs, iMarkup);
         }
         if (isLogging) {
            cLogger.exit(112, "obtainCacheKey()", "page has a implicit derivation");
         }
         ObjectID derivationID = (ObjectID) iImplicitDerivationMappings.getKey(oid);
         if (isLogging) {
            cLogger.exit(112, "obtainCacheKey()", "returning a key containing the id of the derivation");
         }
         return new ResourceCacheKey(aContext, derivationID, entitlements, true, dependsObjectIDs, iMarkup);
      } catch (AuthorizationDataException ex) {
         throw new NlsModelException(ModelMessages.LOGEXCP_0, ex);
      }
   }

   // ////// START RuntimeContentModel interface implementation ///////////

   public Object findByID(RuntimeContext aRuntimeContext, ObjectID anObjectID) {
      // Isolated models skip the visibility and markup checks and use the base lookup.
      if (iIsolationMode == IsolationMode.ISOLATED) {
         return super.findByID(aRuntimeContext, anObjectID);
      }
      boolean isLogging = cLogger.isLogging(112);
      try {
         if (isLogging) {
            cLogger.text(112, "findByID()", new StringBuffer().append("checking node ").append(anObjectID).append(
                  " for visibility.").toString());
         }
         // Validation runs first so the hidden set and the markup set reflect all pending
         // invalidations.
         makeValid(aRuntimeContext);
         // A hidden node is refused unless it is an implicitly derived page whose derivation
         // parent is visible. Example: derived page D is hidden by ImpliciteDerivationHandler, yet
         // with parent P visible findByID(D) still resolves D.
         if (iHiddenTopologyEntities.contains(anObjectID)) {
            if (isLogging) {
               cLogger.text(112, "findByID()", new StringBuffer().append("node ").append(anObjectID).append(
                     " is hidden, returning null.").toString());
            }
            // a hidden node is still returned if its implicit derivation
            // parent is not hidden
            if (iImplicitDerivationMappings.getValue(anObjectID) == null
                  || iHiddenTopologyEntities.contains(iImplicitDerivationMappings.getValue(anObjectID))) {
               return null;
            }
         }
         // With markup filtering on, a node missing from the resolved markup set is refused even
         // when it is visible.
         if (iNodesSupportingMarkup != null && !iNodesSupportingMarkup.contains(anObjectID)) {
            if (isLogging) {
               cLogger.text(112, "findByID()", new StringBuffer().append("node ").append(anObjectID).append(
                     " doesn't support ").append(iMarkup).append(", returning null.").toString());
            }
            return null;
         }
         return resolveResource(aRuntimeContext, anObjectID);
      } catch (ModelException ex) {
         cLogger.message(100, "findByID()", ModelMessages.LOGEXCP_0, ex);
      }
      return null;
   }

   public ListModel findAllActive(RuntimeContext aRuntimeContext) {
      // Each of these finders wraps a runtime filter and delegates to the base findWithFilter.
      return findWithFilter(aRuntimeContext, new RuntimeActiveFilter(true));
   }

   public ListModel findAllInactive(RuntimeContext aRuntimeContext) {
      return findWithFilter(aRuntimeContext, new RuntimeActiveFilter(false));
   }

   public ListModel findAllNotShareable(RuntimeContext aRuntimeContext) {
      return findWithFilter(aRuntimeContext, new RuntimeSharedFilter(false));
   }

   public ListModel findAllShareable(RuntimeContext aRuntimeContext) {
      ListModel result;
      try {
         makeValid(aRuntimeContext);
         Set allObjectIDs = iTopology.keySet();
         // Shareability is decided by one database query over all topology IDs, and the matches
         // are resolved lazily. Any failure gives an empty list and no exception.
         List sharedObjectIDs = cInstanceHome.getOIDsFilteredByShared(allObjectIDs);
         result = ListModelHelper.from(new PagedResourceIterator(aRuntimeContext, sharedObjectIDs, this));

         if (cLogger.isLogging(112)) {
            cLogger.text(112, "findAllShareable()", new StringBuffer().append("found ").append(
                  sharedObjectIDs.size()).append(" shareable pages out of ").append(allObjectIDs.size()).append(" pages.")
                  .toString());
         }
      } catch (ModelException ex) {
         result = ListModelHelper.EMPTY_LIST;
         cLogger.message(100, "findAllShareable()", ModelMessages.LOGEXCP_0, ex);
      } catch (DataBackendException ex) {
         result = ListModelHelper.EMPTY_LIST;
         cLogger.message(100, "findAllShareable()", ModelMessages.LOGEXCP_0, ex);
      }
      return result;
   }

   public ListModel findAllCreatedAfter(RuntimeContext aRuntimeContext, Date aDate) {
      return findWithFilter(aRuntimeContext, new RuntimeDateCreatedFilter(aDate, true));
   }

   public ListModel findAllCreatedBefore(RuntimeContext aRuntimeContext, Date aDate) {
      return findWithFilter(aRuntimeContext, new RuntimeDateCreatedFilter(aDate, false));
   }

   public ListModel findAllModifiedAfter(RuntimeContext aRuntimeContext, Date aDate) {
      return findWithFilter(aRuntimeContext, new RuntimeDateModifiedFilter(aDate, true));
   }

   public ListModel findAllModifiedBefore(RuntimeContext aRuntimeContext, Date aDate) {
      return findWithFilter(aRuntimeContext, new RuntimeDateModifiedFilter(aDate, false));
   }

   public ListModel findAllSupportingMarkup(RuntimeContext aRuntimeContext, Markup aMarkup) {
      return findWithFilter(aRuntimeContext, new RuntimeMarkupFilter(aMarkup));
   }

   public ListModel findAllSupportingMarkup(RuntimeContext aRuntimeContext, String aMarkup) {
      return findWithFilter(aRuntimeContext, new RuntimeMarkupFilter(aMarkup));
   }

   public ListModel findByTitle(RuntimeContext aRuntimeContext, String aTitle, Locale aLocale) {
      return findWithFilter(aRuntimeContext, new RuntimeTitleFilter(aTitle, aLocale));
   }

   public ListModel findByTitlePattern(RuntimeContext aRuntimeContext, String aPattern, Locale aLocale) {
      return findWithFilter(aRuntimeContext, new RuntimeTitleFilter(aPattern, aLocale, false));
   }

   // ////// END RuntimeContentModel interface implementation ///////////

   //
   // LOCAL CLASSES
   //
   private static class LoadingLock {
      /**
       * A lock starts in the loading state, so a thread that finds it in the map waits until it is
       * released.
       */
      LoadingLock() {
         isLoading = true;
      }

      boolean isLoading;

      /**
       * The caller must hold this lock's monitor. Interrupts are logged and waiting continues
       * until isLoading turns false, and the loop also absorbs spurious wakeups.
       */
      void waitFor() {
         while (isLoading) {
            try {
               wait();
            } catch (InterruptedException ex) {
               cLogger.text(100, "LodaingLock.waitFor()", "caught Exception when waiting for resource to be loaded.",
                     ex);
            }
         }
      }

      /**
       * The caller must hold the monitor. The flag is cleared before all waiters are woken, so
       * each sees false when it rechecks.
       */
      void release() {
         isLoading = false;
         notifyAll();
      }
   }

   /**
    * Determines the dynamic nodes of the model
    */
   public static class DynamicNodesValidator extends AbstractTreeModel.Validator {
      private final ContentModelImpl iModel;

      public DynamicNodesValidator(ContentModelImpl aModel) {
         iModel = aModel;
      }

      /**
       * Zero in fValid means the last run succeeded and nothing was invalidated since.
       */
      private boolean isValid() {
         return fValid == 0;
      }

      /**
       * Any single-node event asks for a full recompute; the ID and the type are not used.
       */
      public void invalidate(ObjectID anObjectID, InvalidationType aType) {
         fValid = 2;
      }

      public int makeValid(RuntimeContext aContext) throws ModelException {

         // Already valid, so it reports no change without querying.
         if (fValid == 0) {
            return 0;
         }

         boolean isLogging = cLogger.isLogging(112);
         if (isLogging) {
            cLogger.entry(112, "DynamicNodesValidator.makeValid()");
         }
         assert (((ContentModelImpl) iModel).iTopologyValidator == null);

         try {
            // The database filters all topology IDs down to the dynamic nodes. With an empty
            // topology no query runs, and an earlier result stays unless it was null.
            Collection ids = iModel.iTopology.keySet();
            if (!ids.isEmpty()) {
               iModel.iDynamicNodes = cInstanceHome.getOIDsFilteredByDynamicNodes(ids);
            }
            if (iModel.iDynamicNodes == null) {
               iModel.iDynamicNodes = Collections.EMPTY_LIST;
            }
            fValid = 0;
         } catch (DataBackendException e) {
            // On failure fValid keeps its value, so isValid stays false and getDynamicNodes keeps
            // the validator for another try.
            cLogger
                  .message(100, "DynamicNodesValidator.makeDynamicNodesValid()", ModelMessages.LOGEXCP_0, e);
         }
         // Reports a change after every run that got past the early return, failed runs included.
         return 1;
      }
   } // DynamicNodesValidator

   /**
    * Adds newly created nodes directly to the topology instead of reloading it
    */
   public static class SmartTopologyValidator extends AbstractTreeModel.TopologyValidator {
      private final ContentModelImpl iModel;

      public SmartTopologyValidator(ContentModelImpl aModel) {
         super(aModel);
         iModel = aModel;
      }

      public void invalidate(ObjectID anObjectID, InvalidationType aType) {

         boolean isLogging = cLogger.isLogging(112);

         // A creation event is handled by attaching the node to the in-memory topology when no
         // full reload is pending and the node's content parent is already loaded.
         if (InvalidationType.CREATED.equals(aType) && fValid != 2) {
            // here we can avoid re-loading of the whole model
            // by directly adding the items to the model
            try {
               Resource resource = cInstanceHome.find(anObjectID);
               ObjectID contentParentID = resource instanceof PageInstance ? ((PageInstance) resource).getContentParentObjectID() : null;

               TopologyEntity contentParentTE = contentParentID == null ? null : (TopologyEntity) iModel.iTopology.get(contentParentID);
               if (contentParentTE != null) {

                  // The new entity is linked both ways to its parent and queued in
                  // iInvalidNodeTopology. fValid becomes 1 and the method returns without calling
                  // the base invalidate.
                  TopologyEntity currentTE = iModel.createTopologyEntity(anObjectID);
                  iModel.iTopology.put(anObjectID, currentTE);
                  contentParentTE.addChild(anObjectID);
                  currentTE.setParent(contentParentTE);
                  iInvalidNodeTopology.add(currentTE);
                  fValid = 1;
                  return;
               }
            } catch (DataBackendException ex) {
               if (isLogging) {
                  cLogger.text(112, "invalidate()",
                        new StringBuffer().append("could not load the desired resource ").append(anObjectID).toString());
               }
            }

         }
         // Other event types, a pending full reload, lookup failures and parents outside the
         // topology all take the base invalidation path.
         super.invalidate(anObjectID, aType);
      }
   }

   /**
    * Topology entity that filters its children by the hidden nodes and the
    * markup support of the model
    */
   public static class SmartTopologyEntity extends AbstractTreeModel.TopologyEntity {

      private ContentModelImpl iModel;
      /**
       * Cached filtered child list, where null means it is recomputed on next use.
       * HiddenTopologyValidator clears it whenever a child's hidden or markup status changes.
       */
      private List iVisibleChildren = null;

      /**
       * Contructor
       * 
       * @param aModel
       * @param anObjectID
       */
      public SmartTopologyEntity(ContentModelImpl aModel, ObjectID anObjectID) {
         super(anObjectID);
         iModel = aModel;
      }

      /**
       * Copies the children, removes hidden nodes, and keeps only markup-supporting nodes when
       * markup filtering is on. Example: children [A, B, C] with B hidden and C lacking the markup
       * give [A]. A node without children returns the empty list and caches nothing.
       */
      private List getActiveChildrenPerMarkup() {
         List result = Collections.EMPTY_LIST;
         if (iVisibleChildren == null) {
            if (hasChildren()) {
               result = new ArrayList(iChildrenIDs);
               result.removeAll(iModel.iHiddenTopologyEntities);
               if (iModel.iNodesSupportingMarkup != null) {
                  result.retainAll(iModel.iNodesSupportingMarkup);
               }
               iVisibleChildren = result;
            }
         } else {
            result = iVisibleChildren;
         }
         return result;
      }

      /**
       * Returns the children that are neither hidden nor unsupported for the
       * markup. Without a runtime context all children are returned.
       * 
       * @return The list of IDs of the child resources.
       */

      public List getChildrenIDs(RuntimeContext aRuntimeContext) {
         // The filtered list is used only when a runtime context is given.
         if (aRuntimeContext == null) {
            // World resolution
            return getChildrenIDs();
         } else {
            // default behavior
            return getActiveChildrenPerMarkup();
         }
      }

      public boolean hasChildren(RuntimeContext aRuntimeContext) {
         if (aRuntimeContext == null) {
            // World resolution
            return hasChildren();
         } else {
            return !getActiveChildrenPerMarkup().isEmpty();
         }
      }

      /**
       * Any change to the raw child list drops the cache, so new order and additions show up in
       * the next filtered read.
       */
      public void setSortedChildrenIDs(List aChildList) {
         super.setSortedChildrenIDs(aChildList);
         resetFilteredLists();
      }

      public void addChild(ObjectID aChild) {
         super.addChild(aChild);
         resetFilteredLists();
      }

      /**
       * A removal can be applied to the cached list directly, because filtering only ever takes
       * entries away.
       */
      public void removeChild(ObjectID aChildID) {
         super.removeChild(aChildID);
         if (iVisibleChildren != null) {
            iVisibleChildren.remove(aChildID);
         }
      }

      public void resetFilteredLists() {
         iVisibleChildren = null;
      }

   }

   /**
    * Computes which nodes are hidden: inactive nodes, nodes not supporting the
    * markup of the model and derivation parents hidden by their derivations.
    * It also records which nodes rely on which derivation parents.
    */
   public static class HiddenTopologyValidator extends AbstractTreeModel.Validator {

      private final ContentModelImpl iModel;

      /**
       * Pending work recorded by invalidate and consumed by makeValid: nodes whose active flag or
       * markup support must be rechecked. Null means nothing is pending for that check.
       */
      private Set iMightBeActive = null;
      private Set iMightBeInActive = null;
      private Set iCheckNodesForSupportedMarkup = null;

      /**
       * Visitors applied to iImplicitDerivationMappings. Each entry is visited with the derived
       * page as key and the derivation parent as value.
       */
      protected final MapVisitor dependencyResolver = new DependencyResolver();
      protected final MapVisitor impliciteDerivationHandler = new ImpliciteDerivationHandler();

      /**
       * @param aModel
       */
      public HiddenTopologyValidator(ContentModelImpl aModel) {
         iModel = aModel;
      }

      /**
       * Records the nodes whose markup support and active state have to be
       * checked again
       */
      public void invalidate(ObjectID anObjectID, InvalidationType aType) {
         boolean isLogging = cLogger.isLogging(112);
         // A pending full recompute (2) is never turned into an incremental one (1).
         if (fValid != 2) {
            fValid = 1;
         }

         // Only live models track per-node work; isolated models only record that a run is needed.
         if (iModel.iIsolationMode.equals(IsolationMode.LIVE)) {
            // A new node has to be checked for markup support and may be inactive from the start.
            if (aType.equals(InvalidationType.CREATED)) {

               if (iCheckNodesForSupportedMarkup == null) { 
                  iCheckNodesForSupportedMarkup = new HashSet(2); }
               iCheckNodesForSupportedMarkup.add(anObjectID);
               if (iMightBeInActive == null) {
                  iMightBeInActive = new HashSet(2);
               }
               iMightBeInActive.add(anObjectID);
               return;
            } else if (aType.equals(InvalidationType.DELETED)) {
               // since a node was removed the hidden status of it's
               // parents must be reevaluated
               Collection parentIDs = (Collection) iModel.iListsOfReliesOnObjectIDs.get(anObjectID);
               // Pages the deleted page relied on, itself included, leave the hidden set and are
               // rechecked. A derivation parent hidden because of that page may be visible again.
               if (parentIDs != null && !parentIDs.isEmpty()) {
                  resetFilteredListsOfParentTEs(parentIDs.iterator());
                  iModel.iHiddenTopologyEntities.removeAll(parentIDs);

                  if (iCheckNodesForSupportedMarkup == null) { 
                     iCheckNodesForSupportedMarkup = new HashSet(parentIDs.size()); }
                  iCheckNodesForSupportedMarkup.addAll(parentIDs);

                  if (iMightBeInActive == null) {
                     iMightBeInActive = new HashSet();
                  }
                  iMightBeInActive.addAll(parentIDs);
               }
            }
            // An attribute change on a known node can alter its markup support and its active
            // flag. The direction of the active check depends on whether the node is hidden now.
            if (aType.equals(InvalidationType.MODIFIED_ATTRIBUTES) && iModel.iTopology.containsKey(anObjectID))  {
                  if (iCheckNodesForSupportedMarkup == null) { 
                     iCheckNodesForSupportedMarkup = new HashSet(2); }
                  iCheckNodesForSupportedMarkup.add(anObjectID);

                  if (iModel.iHiddenTopologyEntities.contains(anObjectID)) {
                     if (isLogging) {
                        cLogger.text(112, "HiddenTopologyValidator.invalidate()", new StringBuffer().append(
                              "node ").append(anObjectID).append(" might have become active.").toString());
                     }
                     if (iMightBeActive == null) {
                        iMightBeActive = new HashSet();
                     }
                     iMightBeActive.add(anObjectID);
                  } else {
                     if (isLogging) {
                        cLogger.text(112, "HiddenTopologyValidator.invalidate()", new StringBuffer().append(
                              "node ").append(anObjectID).append(" might have become inactive.").toString());
                     }
                     if (iMightBeInActive == null) {
                        iMightBeInActive = new HashSet();
                     }
                     iMightBeInActive.add(anObjectID);
                  }
                  return;
               }
               // Deletions, and modifications of nodes outside the topology, end here after the
               // bookkeeping above.
               return;
            }
         }

      public int makeValid(RuntimeContext aRuntimeContext) throws ModelException {

         // Nothing changed since the last run.
         if (fValid == 0) {
            return 0;
         }

         boolean isLogging = cLogger.isLogging(112);
         if (isLogging) {
            cLogger.entry(112, "HiddenTopologyValidator.makeValid()");
         }
         assert (((ContentModelImpl) iModel).iTopologyValidator == null);
         try {
            int markupsResult = 0;
            int inactiveResult = 0;

            // The traversal-only set and both dependency maps are rebuilt on every run, even an
            // incremental one. iHiddenTopologyEntities is not cleared here. Entries leave it
            // through the might-be-active and deleted paths, or when a full recompute clears it.
            iModel.iTraversalOnlyNodes.clear();
            iModel.iListsOfReliesOnObjectIDs.clear();
            iModel.iSetsOfRequiredByObjectIDs.clear();

            // Dependencies are recomputed before anything else. The markup step reads both
            // dependency maps and the explicit step reads iExplicitDerivationMappings.
            calculateDependencies();

            // Markup and activity filtering apply only to live models. Both derivation steps run
            // in every mode, but the explicit step changes nothing outside live mode.
            if (iModel.iIsolationMode.equals(IsolationMode.LIVE)) {
               if (iModel.iMarkup != null) {
                  markupsResult = handleSupportedMarkups(aRuntimeContext);
               } else {
                  if (cLogger.isLogging(101)) {
                     cLogger
                           .text(101, "HiddenTopologyValidator.makeValid()",
                                 "no list of supported markup is available for this model. markup filtering not possible.");
                  }
               }
               inactiveResult = handleInactiveNodes();
            }

            // Derivation handling runs after the activity step, which clears the hidden set on a
            // full run, so the derived pages and parents hidden here are not lost.
            int imResult = handleImplicitlyDerivedNodes();
            int exResult = handleExplicitlyDerivedNodes();

            // fValid is set only after every step succeeded; an exception leaves it unchanged, so
            // the next call repeats the run.
            fValid = 0;

            // handleImplicitlyDerivedNodes and handleExplicitlyDerivedNodes both return 1, so a
            // completed run always reports a change.
            if (exResult != 0 || imResult != 0 || inactiveResult != 0 || markupsResult != 0) {
               return 1;
            }

         } catch (DataBackendException ex) {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, ex);
         } catch (AuthorizationDataException ex) {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, ex);
         }
         return 0;
      }

      /**
       * @throws DataBackendException
       * @throws ModelException
       */
      private void calculateDependencies() throws DataBackendException, ModelException {
         boolean isLogging = cLogger.isLogging(112);
         if (isLogging) {
            cLogger.entry(112, "calculateDependencies()");
         }

         // With an empty topology nothing is queried. The dependency maps stay empty after
         // makeValid cleared them, and the implicit mappings keep their earlier content.
         Set allPageIDs = iModel.iTopology.keySet();
         if (!allPageIDs.isEmpty()) {
            if (isLogging) {
               cLogger.text(112, "calculateDependencies()", new StringBuffer()
                     .append("checking objectIDs ").append(allPageIDs).append(" for derivation parents.").toString());
            }
            iModel.iExplicitDerivationMappings = cInstanceHome.getOIDsFilteredByExplicitelyDerived(allPageIDs);
            if (isLogging) {
               cLogger.text(112, "calculateDependencies()", new StringBuffer()
                     .append("these are the explicit derivations: ").append(iModel.iExplicitDerivationMappings).toString());
            }

            Iterator derivedPages = iModel.iExplicitDerivationMappings.keySet().iterator();
            while (derivedPages.hasNext()) {
               ObjectID derivedPageID = (ObjectID) derivedPages.next();
               if (isLogging) {
                  cLogger.text(112, "calculateDependencies()", new StringBuffer().append(
                        "running up derivation hierarchy for page ").append(derivedPageID).toString());
               }
               ObjectID currentID = derivedPageID;
               ObjectID lastID = null;
               List parentIDs = new ArrayList(3);
               if (currentID != null) {
                  // Walks from the derived page up through its explicit parents until a page has
                  // no entry. Example: mappings P3 to P2 and P2 to P1 give, for P3, parentIDs [P3,
                  // P2, P1] and lastID P1.
                  do {
                     parentIDs.add(currentID);
                     lastID = currentID;
                     currentID = (ObjectID) iModel.iExplicitDerivationMappings.get(currentID);
                  } while (currentID != null);
               }
               if (isLogging) {
                  cLogger.text(112, "calculateDependencies()", new StringBuffer().append("page ").append(
                        derivedPageID).append(" depends on these derivation parents: ").append(parentIDs).toString());
                  cLogger.text(112, "calculateDependencies()", new StringBuffer().append("page ")
                        .append(lastID).append(" is required by ").append(parentIDs).toString());
               }
               // The derived page relies on the whole chain, itself first, and the chain's top
               // page is required by the whole chain. In the example, after P3 and P2 are both
               // visited, P1 is required by {P3, P2, P1}.
               iModel.iListsOfReliesOnObjectIDs.put(derivedPageID, parentIDs);
               Set oldParentIDs = (Set) iModel.iSetsOfRequiredByObjectIDs.get(lastID);
               if (oldParentIDs != null) {
                  oldParentIDs.addAll(parentIDs);
                  iModel.iSetsOfRequiredByObjectIDs.put(lastID, oldParentIDs);
               } else {
                  iModel.iSetsOfRequiredByObjectIDs.put(lastID, new HashSet(parentIDs));
               }
            }

            // The field is final, so the implicit mapping is refilled in place.
            iModel.iImplicitDerivationMappings.clear();
            iModel.iImplicitDerivationMappings.putAll(cInstanceHome.getOIDsFilteredByImplicitelyDerived(allPageIDs));
            if (isLogging) {
               cLogger.text(112, "calculateDependencies()", new StringBuffer()
                     .append("these are the implicit derivations: ").append(iModel.iImplicitDerivationMappings).toString());
            }

            // Runs after the explicit chains are stored, so an implicitly derived page whose
            // parent is explicitly derived inherits that parent's whole chain.
            iModel.iImplicitDerivationMappings.visitEntries(dependencyResolver, null);

         }
      }

      /**
       * @return
       * @throws DataBackendException
       * @throws ModelException
       */
      private int handleInactiveNodes() throws DataBackendException, ModelException {
         int result = 0;
         boolean isLogging = cLogger.isLogging(112);

         // Full run: drop all pending hints, unhide everything, then hide exactly the nodes the
         // database reports inactive among all topology IDs. The parents of both the old and the
         // new hidden nodes get their cached child lists reset.
         if (fValid == 2) {
            iMightBeActive = null;
            iMightBeInActive = null;
            resetFilteredListsOfParentTEs(iModel.iHiddenTopologyEntities.iterator());
            iModel.iHiddenTopologyEntities.clear();

            if (isLogging) {
               cLogger.text(112, "HiddenTopologyValidator.handleInactiveNodes()", "hiding all subtrees of inactive nodes");
            }

            List inactiveNodes = cInstanceHome.getOIDsFilteredByInactive(iModel.iTopology.keySet());

            iModel.iHiddenTopologyEntities.addAll(inactiveNodes);
            resetFilteredListsOfParentTEs(inactiveNodes.iterator());

            if (isLogging) {
               cLogger.text(112, "HiddenTopologyValidator.handleInactiveNodes()", new StringBuffer().append(
                     "these nodes are inactive now: ").append(inactiveNodes).toString());
            }
            return 1;
         } else {
            // Incremental run: one database query covers the union of both hint sets.
            int size = 0;
            if (iMightBeActive != null) {
               size += iMightBeActive.size();
            }
            if (iMightBeInActive != null) {
               size += iMightBeInActive.size();
            }
            Collection objectIDs = new ArrayList(size);
            if (iMightBeActive != null) {
               objectIDs.addAll(iMightBeActive);               
            }
            if (iMightBeInActive != null) {
               objectIDs.addAll(iMightBeInActive);
            }

            if (isLogging) {
               cLogger.entry(112, "handleInactiveNodes()", new StringBuffer().append(
                     "checking the active flag of these nodes ").append(objectIDs.toString()).toString());
            }

            List newInactiveNodes = cInstanceHome.getOIDsFilteredByInactive(objectIDs);
            // Of the nodes that might have turned inactive, only those the database reports
            // inactive are hidden, and the set is trimmed in place. Example: hints {A, B} where
            // the database reports only A gives A hidden.
            if (iMightBeInActive != null) { 
               iMightBeInActive.retainAll(newInactiveNodes);
               iModel.iHiddenTopologyEntities.addAll(iMightBeInActive);
               resetFilteredListsOfParentTEs(iMightBeInActive.iterator());
            }
            // Of the nodes that might have turned active, those not reported inactive leave the
            // hidden set. The hint sets are not cleared here; a full run resets them.
            if (iMightBeActive != null) {               
               iMightBeActive.removeAll(newInactiveNodes);
               iModel.iHiddenTopologyEntities.removeAll(iMightBeActive);
               resetFilteredListsOfParentTEs(iMightBeActive.iterator());
            }
         }

         return result;
      }

      /**
       * @throws ModelException
       * @throws DataBackendException
       * @throws AuthorizationDataException
       */
      private int handleExplicitlyDerivedNodes() throws DataBackendException, ModelException, AuthorizationDataException {
         boolean isLogging = cLogger.isLogging(112);
         Iterator derivedPages = iModel.iExplicitDerivationMappings.keySet().iterator();
         while (derivedPages.hasNext()) {
            ObjectID derivedPageID = (ObjectID) derivedPages.next();
            if (isLogging) {
               cLogger.text(112, "calculateDependencies()",
                     new StringBuffer().append("the page ").append(derivedPageID).append(" is explicitly derived").toString());
            }
            if (iModel.iIsolationMode.equals(IsolationMode.LIVE)) {
               ObjectID derivationParentID = (ObjectID) iModel.iExplicitDerivationMappings.get(derivedPageID);
               // A derivation parent is handled here only when it is in the topology, is not
               // already traversal-only and the user lacks modify permission on it.
               if (iModel.iTopology.containsKey(derivationParentID) && !iModel.iTraversalOnlyNodes.contains(derivationParentID)
                     && !cAC.hasPermission(iModel.iACUser, cAC.getNodePermissionFactory().getModifyNodePermissions(derivationParentID))) {
                  if (isLogging) {
                     cLogger.text(112, "handleExplicitDerivedNodes()", new StringBuffer().append("check if there"
                           + " is visible content under the derivation parent ").append(derivationParentID).toString());
                  }
                  // A parent with children stays reachable as traversal-only, so its subtree can
                  // still be navigated while loadResource labelizes its own content. A childless
                  // parent is simply hidden.
                  TopologyEntity te = (TopologyEntity) iModel.iTopology.get(derivationParentID);
                  /*
                   * if there is content under the page add it to the
                   * traversal only collection otherwise put the parent to
                   * hidden
                   */
                  if (te.hasChildren()) {
                     iModel.iTraversalOnlyNodes.add(derivationParentID);
                  } else {
                     if (isLogging) {
                        cLogger.text(112, "handleExplicitDerivedNodes()", new StringBuffer().append("remove ")
                              .append(derivationParentID).append(" since specialization ").append(derivedPageID).append(
                                    " was found.").toString());
                     }
                     iModel.iHiddenTopologyEntities.add(derivationParentID);
                     resetFilteredListsOfParentTE(derivationParentID);
                  }
               }
            }
         }
         return 1;
      }

      /**
       * @throws DataBackendException
       */
      private int handleImplicitlyDerivedNodes() throws DataBackendException {
         boolean isLogging = cLogger.isLogging(112);
         if (isLogging) {
            cLogger.entry(112, "handleImplicitDerivedNodes()");
         }

         // Hides every implicitly derived page; findByID still resolves one whose derivation
         // parent is visible.
         iModel.iImplicitDerivationMappings.visitEntries(impliciteDerivationHandler, null);

         if (isLogging) {
            cLogger.exit(112, "handleImplicitDerivedNodes()", 1);
         }
         return 1;
      }

      private int handleSupportedMarkups(RuntimeContext aRuntimeContext) throws DataBackendException, ModelException {
         /*
          * Perform validation on all nodes in the case of full refresh. Do
          * nothing if no nodes have been recorded for checking.
          */
         if (fValid == 2) {
            // A full run rechecks every topology ID, while an incremental run with nothing
            // recorded changes nothing and returns 0. makeValid calls this only for live models
            // with a markup, where both markup sets exist.
            iCheckNodesForSupportedMarkup = new HashSet(iModel.iTopology.keySet());
         } else {
            if (iCheckNodesForSupportedMarkup == null) {
               return 0;
            }
         }

         boolean isLogging = cLogger.isLogging(112);
         Set notSupportActualMarkup = null;
         Set supportActualMarkup = null;
         if (isLogging) {
            cLogger.text(112, "handleSupportedMarkups()", new StringBuffer().append("checking the nodes ").append(
                  iCheckNodesForSupportedMarkup).append(" for supported markups").toString());
         }

         Set theParents = null;

         // The pages each checked node relies on join the check, so derivation parents are judged
         // in the same query.
         Iterator nodeIterator = iCheckNodesForSupportedMarkup.iterator();
         while (nodeIterator.hasNext()) {
            ObjectID checkNode = (ObjectID) nodeIterator.next();
            List parentList = (List) iModel.iListsOfReliesOnObjectIDs.get(checkNode);
            if (parentList != null) {
               if (theParents == null) {
                  theParents = new HashSet();
               }
               theParents.addAll(parentList);
            }
         }

         if (isLogging) {
            cLogger.text(112, "handleSupportedMarkups()", new StringBuffer().append("checking also these nodes ")
                  .append(theParents).append(" because they are the derivation parents").toString());
         }
         if (theParents != null) {
            iCheckNodesForSupportedMarkup.addAll(theParents);
         }

         /*
          * check the collected nodes and their derivation parents against
          * the markup filter in the database
          */
         supportActualMarkup = new HashSet(cInstanceHome.getOIDsFilteredByMarkup(iCheckNodesForSupportedMarkup,
                 iModel.iMarkup));
         if (isLogging) {
            cLogger.text(112, "handleSupportedMarkups()", new StringBuffer().append("DB: ")
               .append("these nodes support ").append(iModel.iMarkup).append(" now: ").append(supportActualMarkup).toString());
         }

         // Every checked ID the database did not return counts as not supporting the markup. The
         // raw database set is updated in both directions.
         notSupportActualMarkup = new HashSet(iCheckNodesForSupportedMarkup);
         if (!supportActualMarkup.isEmpty()) {
            notSupportActualMarkup.removeAll(supportActualMarkup);
            iModel.iNodesFromDBSupportingMarkup.addAll(supportActualMarkup);
         }

         if (!notSupportActualMarkup.isEmpty()) {
            if (isLogging) {
               cLogger.text(112, "handleSupportedMarkups()",
                     new StringBuffer().append("DB: ").append("these nodes don't support ").append(iModel.iMarkup).append(
                           " anymore: ").append(notSupportActualMarkup).toString());
            }
            iModel.iNodesFromDBSupportingMarkup.removeAll(notSupportActualMarkup);
         }

         if (isLogging) {
            cLogger.text(112, "handleSupportedMarkups()",
                  new StringBuffer().append("DB: ").append("store the nodes ").append(iModel.iNodesFromDBSupportingMarkup).append(
                  " as supporting ").append(iModel.iMarkup).toString());
         }

         // With derivations present, a page's support result spreads to every page that relies on
         // it. Example: A derived from B makes B required by {A, B}. If the database says B
         // supports the markup and A does not, A lands in both sets.
         if (!iModel.iSetsOfRequiredByObjectIDs.isEmpty()) {
            if (isLogging) {
               cLogger.text(112, "handleSupportedMarkups()", "resolve derivations");
            }
            Iterator checkOIDs = iModel.iSetsOfRequiredByObjectIDs.keySet().iterator();
            while (checkOIDs.hasNext()) {
               ObjectID currentID = (ObjectID) checkOIDs.next();
               Collection dependentNodes = (Collection) iModel.iSetsOfRequiredByObjectIDs.get(currentID);
               if (dependentNodes == null || dependentNodes.isEmpty()) { 
                  continue; }
               if (supportActualMarkup.contains(currentID)) {  
               supportActualMarkup.addAll(dependentNodes); }
               if (notSupportActualMarkup != null && notSupportActualMarkup.contains(currentID)) {
                  notSupportActualMarkup.addAll(dependentNodes);
               }
            }
            if (isLogging) {
               cLogger.text(112, "handleSupportedMarkups()",
                     new StringBuffer().append("including derivations ").append("these nodes support ").append(iModel.iMarkup)
                           .append(" now: ").append(supportActualMarkup).toString());
               cLogger.text(112, "handleSupportedMarkups()",
                     new StringBuffer().append("including derivations ").append("these nodes don't support ").append(iModel.iMarkup)
                           .append(" anymore: ").append(notSupportActualMarkup).toString());
            }
            // Removals are applied before additions, so a node in both sets ends up supporting. In
            // the example, A is removed and then added back.
            if (!notSupportActualMarkup.isEmpty()) {

               iModel.iNodesSupportingMarkup.removeAll(notSupportActualMarkup);
               resetFilteredListsOfParentTEs(notSupportActualMarkup.iterator());
            }
            if (!supportActualMarkup.isEmpty()) { 

               iModel.iNodesSupportingMarkup.addAll(supportActualMarkup);
               resetFilteredListsOfParentTEs(supportActualMarkup.iterator());
            }
         } else {
            if (isLogging) {
               cLogger.text(112, "handleSupportedMarkups()", 
                  "no derivations, nothing to resolve");
            }
            // Without derivations the resolved set is simply a copy of the raw database set.
            iModel.iNodesSupportingMarkup.clear();
            iModel.iNodesSupportingMarkup.addAll(iModel.iNodesFromDBSupportingMarkup);
            if (!notSupportActualMarkup.isEmpty()) {
               resetFilteredListsOfParentTEs(notSupportActualMarkup.iterator());
            }
            if (!supportActualMarkup.isEmpty()) {
               resetFilteredListsOfParentTEs(supportActualMarkup.iterator());
            }
         }

         if (isLogging) {
            cLogger.text(112, "handleSupportedMarkups()", new StringBuffer()
                  .append("including derivations ").append("store nodes ").append(iModel.iNodesSupportingMarkup).append(
                        " as supporting ").append(iModel.iMarkup).toString());
         }
         // This run consumes the pending check set; later invalidations start a new one.
         iCheckNodesForSupportedMarkup = null;
         return 1;
      }

      /**
       * Hides implicitly derived pages
       */
      protected final class ImpliciteDerivationHandler implements MapVisitor {

         /**
          * The asserts expect each implicitly derived page to be a leaf of the topology. Only the
          * derived page is hidden, and its parent keeps its own status.
          */
         public void visit(Object derivedPageID, Object derivationParentID, Object aValue) {
            assert (iModel.iTopology.get(derivedPageID) != null);
            assert (!((TopologyEntity) iModel.iTopology.get(derivedPageID)).hasChildren());
            iModel.iHiddenTopologyEntities.add(derivedPageID);
            resetFilteredListsOfParentTE((ObjectID) derivedPageID);
         }
      }

      /**
       * Maps each object to all the ancestors it relies on, and each parent to
       * the objects which depend on it
       */
      protected final class DependencyResolver implements MapVisitor {

         public void visit(Object derivedPageID, Object derivationParentID, Object aValue) {

            boolean isLogging = cLogger.isLogging(112);
            assert (iModel.iTopology.get(derivedPageID) != null);
            assert (!((TopologyEntity) iModel.iTopology.get(derivedPageID)).hasChildren());

            // Existing entries are extended rather than replaced, so a page visited earlier keeps
            // what it already had.
            List oldListOfParentIDs = (List) iModel.iListsOfReliesOnObjectIDs.get(derivedPageID);
            List listOfParentIDs;
            if (oldListOfParentIDs != null) {
               listOfParentIDs = oldListOfParentIDs;
            } else {
               listOfParentIDs = new ArrayList(2);
            }
            // If the parent relies on other pages, the derived page inherits that whole list, and
            // each of those pages that already has a required-by set gains this page. Example:
            // parent P relying on [P, Q] gives derived page D the list [P, Q, D].
            List parentReliesOnList = (List) iModel.iListsOfReliesOnObjectIDs.get(derivationParentID);
            if (parentReliesOnList != null) {

               listOfParentIDs.addAll(parentReliesOnList);

               Iterator i = parentReliesOnList.iterator();
               while (i.hasNext()) {
                  Set requiredByParents = (Set) iModel.iSetsOfRequiredByObjectIDs.get(i.next());
                  if (requiredByParents != null) { 
                     requiredByParents.add(derivedPageID); }
               }
            } else {
               // Otherwise the page relies on its direct parent only, which gives [P, D] once the
               // page itself is appended.
               listOfParentIDs.add(derivationParentID);
            }
            if (!listOfParentIDs.contains(derivedPageID)) {
               listOfParentIDs.add(derivedPageID);
            }

            // The parent's required-by set gains both the parent and the derived page, so
            // invalidating or markup-resolving the parent reaches the derived page.
            Set oldParentIDs = (Set) iModel.iSetsOfRequiredByObjectIDs.get(derivationParentID);
            Set setOfParentIDs;
            if (oldParentIDs != null) {
               setOfParentIDs = oldParentIDs;
            } else {
               setOfParentIDs = new HashSet(2);
            }
            setOfParentIDs.add(derivationParentID);
            setOfParentIDs.add(derivedPageID);

            if (isLogging) {
               cLogger.text(112, "DependencyResolver.visit()", new StringBuffer().append("implicite derived page ")
                     .append(derivedPageID).append(" relies on ").append(listOfParentIDs).toString());
               cLogger.text(112, "DependencyResolver.visit()", new StringBuffer().append("it's derivation parent ")
                     .append(derivationParentID).append(" is required by ").append(setOfParentIDs).toString());
            }

            iModel.iListsOfReliesOnObjectIDs.put(derivedPageID, listOfParentIDs);
            iModel.iSetsOfRequiredByObjectIDs.put(derivationParentID, setOfParentIDs);
         }

      }

      /**
       * Resets the filtered child lists of the parents of the given nodes
       * 
       * @param changedChildIDs an iterator for changed pages
       */
      private void resetFilteredListsOfParentTEs(Iterator changedChildIDs) {
         while (changedChildIDs.hasNext()) {
            ObjectID nodeID = (ObjectID) changedChildIDs.next();
            // IDs no longer in the topology, the root and parents that are not SmartTopologyEntity
            // are skipped. Only the parent's cached list is dropped, because a node's visibility
            // shows up in its parent's children.
            TopologyEntity te = (TopologyEntity) iModel.iTopology.get(nodeID);
            if (te != null) {
               TopologyEntity parentTE = (TopologyEntity) te.getParent();
               if (parentTE != null) {
                  if (parentTE instanceof SmartTopologyEntity) 
                    ((SmartTopologyEntity) parentTE).resetFilteredLists();
               }
            }
         }    
      }

      /**
       * Resets the filtered child list of the parent of the given node
       * 
       * @param changedChildID the child that changed in some way
       */
      private void resetFilteredListsOfParentTE(ObjectID changedChildID) {
         // The ID must be in the topology. The callers pass IDs just taken from it or asserted to
         // be present.
         TopologyEntity te = (TopologyEntity) iModel.iTopology.get(changedChildID);
         TopologyEntity parentTE = (TopologyEntity) te.getParent();
         if (parentTE != null) {
            if (parentTE instanceof SmartTopologyEntity) ((SmartTopologyEntity) parentTE).resetFilteredLists();
         }
      }
   }

   /**
    * Class objects cached on first use by the static initializers above, which resolve them
    * through classForName.
    */
   static Class pageInstanceHomeClass;

   static Class contentModelImplClass;

   /**
    * Resolves a class by name and turns a missing class into NoClassDefFoundError with the
    * original exception as cause, so the failure surfaces as an error during static
    * initialization.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
