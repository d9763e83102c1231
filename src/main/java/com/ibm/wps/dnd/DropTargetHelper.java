/*
 * Decides, with cached results, whether a portal page and a layout node on it should get a
 * drag-and-drop target. The page must allow edit mode and currently be in it, and the governing
 * layout container must be modifiable and hold no child containers; for a control, that container
 * is its parent. getDropTargetHelper keeps one helper per request, and the public hasDropTarget
 * overloads map the page and node to entries in one map keyed by ObjectID. Each entry computes its
 * flags lazily from the content, layout and metadata models and the page's public render
 * parameters, which the helper fetches with the request and response set by reset. A failure while
 * computing a flag yields a cached false, and dispose drops the request objects, the state
 * parameter service and every cached entry.
 */
package com.ibm.wps.dnd;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.service.parameters.ContentNodeStateParameterService;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * Holds the request and response given to reset, the lazily obtained models and services, and one
 * map of cache entries. getDropTargetHelper stores one instance per request, so each cached flag
 * reflects what was seen during that request until dispose empties the cache.
 */
public class DropTargetHelper implements Disposable {
   /**
    * Base of every cache entry. It carries only the ObjectID under which the entry is stored in
    * the helper's cache. As an inner class it can read the helper's logging flag and use its
    * formatting helpers.
    */
   private abstract class AbstractCacheEntry implements Identifiable {
      private final ObjectID resourceID;

      private AbstractCacheEntry(final ObjectID aResourceID) {
         super();
         // The ID is the entry's cache key; this check runs only when assertions are enabled.
         assert aResourceID != null;
         if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "AbstractCacheEntry(aResourceID)", toString(aResourceID));
         }
         resourceID = aResourceID;
         if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "AbstractCacheEntry(aResourceID)");
         }
      }

      @Override
      public ObjectID getObjectID() {
         return resourceID;
      }

      /**
       * Delegates to the outer helper so that entries format nodes in their log messages the same
       * way the helper does.
       */
      protected final String toString(final Identifiable aIdentifiable) {
         return DropTargetHelper.this.toString(aIdentifiable);
      }
   }

   /**
    * Adds to a node entry the page entry that owns the node, so the entry can reach that page's
    * layout model without the helper passing it again.
    */
   private abstract class AbstractLayoutNodeCacheEntry extends AbstractCacheEntry {
      /**
       * Not final: it stays null until the first getLayoutModel call fills it.
       */
      private LayoutModel<LayoutNode> layoutModel;
      private final LayoutNode        layoutNode;
      private final PageCacheEntry    pageEntry;

      private AbstractLayoutNodeCacheEntry(final PageCacheEntry aPageEntry,
         final LayoutNode aLayoutNode) {
         // The cache key is the node's own ObjectID, read before any field of this entry is set.
         super(aLayoutNode.getObjectID());
         if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
               "AbstractLayoutNodeCacheEntry(aPageEntry, aLayoutNode)", new Object[] {
                  toString(aPageEntry), toString(aLayoutNode)});
         }
         pageEntry = aPageEntry;
         layoutNode = aLayoutNode;
         if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "AbstractLayoutNodeCacheEntry(aPageEntry, aLayoutNode)");
         }
      }

      /**
       * Returns whether the layout container represented by, or enclosing,
       * this layout node can be edited or not.
       */
      public abstract boolean canEditContainer();

      protected final PageCacheEntry getContentPage() {
         return pageEntry;
      }

      /**
       * Borrows the page entry's layout model on first use and keeps the reference, so every node
       * entry on one page works against the single model the page entry loaded. A ModelException
       * raised while loading propagates and leaves the field null, so the next call tries again.
       */
      protected final LayoutModel<LayoutNode> getLayoutModel() throws ModelException {
         if (layoutModel == null) {
            layoutModel = getContentPage().getLayoutModel();
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getLayoutModel()",
                  "Accessing the layout model for node [{0}] ...", toString(layoutNode));
            }
         }
         return layoutModel;
      }
   }

   /**
    * Caches the flags related for a layout container.
    */
   private final class LayoutContainerCacheEntry extends AbstractLayoutNodeCacheEntry {
      /**
       * Each Boolean flag is null until first computed and then keeps its result for the rest of
       * the entry's life, including a false stored after a failure.
       */
      private Boolean                bCanEditContainer;
      private Boolean                bHasContainerChildren;
      private Boolean                bIsModifiable;
      private final LayoutContainer  layoutContainer;

      private LayoutContainerCacheEntry(final PageCacheEntry aPageEntry,
         final LayoutContainer aLayoutContainer) {
         super(aPageEntry, aLayoutContainer);
         if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
               "LayoutContainerCacheEntry(aPageEntry, aLayoutNode)", new Object[] {
                  toString(aPageEntry), toString(aLayoutContainer)});
         }
         layoutContainer = aLayoutContainer;
         if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "LayoutContainerCacheEntry(aPageEntry, aLayoutNode)");
         }
      }

      /**
       * A container can take a drop only if the layout model reports it modifiable and none of its
       * direct children is itself a container. Because && short-circuits, the children of an
       * unmodifiable container are never read. Example: a modifiable container with children
       * [control, control] gives true, while [control, container] gives false. Any exception is
       * logged and false is cached, so the failing model call is not repeated.
       */
      @Override
      public final boolean canEditContainer() {
         if (bCanEditContainer == null) {
            try {
               bCanEditContainer = isModifiable() && !hasContainerChildren();
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "canEditContainer()",
                     "Can edit container [{0}] = [{1}].", new Object[] {
                        toString(layoutContainer), bCanEditContainer});
               }
            }
            catch (Exception e) {
               ExceptionLogger.logThrowable(e);
               // Under failure conditions return false as default value.
               bCanEditContainer = Boolean.FALSE;
            }
         }
         return bCanEditContainer.booleanValue();
      }

      /**
       * Walks the iterator only until the first LayoutContainer and may leave the rest unread.
       * Children of other types are skipped, and an empty iterator yields false.
       */
      private final boolean hasContainerChild(final Iterator<LayoutNode> aLayoutNodes) {
         while (aLayoutNodes.hasNext()) {
            if (aLayoutNodes.next() instanceof LayoutContainer) {
               return true;
            }
         }
         return false;
      }

      /**
       * Inspects only direct children. hasChildren is checked first so that getChildren is not
       * called for a leaf container, and both branches store their result.
       */
      private final boolean hasContainerChildren() throws ModelException {
         if (bHasContainerChildren == null) {
            final LayoutModel<LayoutNode> layoutModel = getLayoutModel();
            if (layoutModel.hasChildren(layoutContainer)) {
               bHasContainerChildren = hasContainerChild(layoutModel.getChildren(layoutContainer));
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "hasContainerChildren()",
                     "Container children exist: [{0}].", bHasContainerChildren);
               }
            }
            else {
               bHasContainerChildren = Boolean.FALSE;
            }
         }
         // Implicit unboxing of Boolean.
         return bHasContainerChildren;
      }

      /**
       * Asks the layout model for the container's modifiable state only once. The exceptions
       * declared here reach canEditContainer, which turns them into a cached false.
       */
      private final boolean isModifiable() throws ObjectNotFoundException, ModelException {
         if (bIsModifiable == null) {
            bIsModifiable = getLayoutModel().isModifiable(layoutContainer);
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isModifiable()",
                  "Computed the modifiable flag to [{0}].", bIsModifiable);
            }
         }
         // Implicit unboxing of Boolean.
         return bIsModifiable;
      }
   }

   /**
    * Caches the flags related for a layout control.
    */
   private final class LayoutControlCacheEntry extends AbstractLayoutNodeCacheEntry {
      private Boolean                bCanEditContainer;
      /**
       * Points to the shared entry of the parent container; it is looked up on first use by
       * getLayoutContainer.
       */
      private LayoutContainerCacheEntry layoutContainer;
      private final LayoutControl    layoutControl;

      private LayoutControlCacheEntry(final PageCacheEntry aPageEntry,
         final LayoutControl aLayoutControl) {
         super(aPageEntry, aLayoutControl);
         if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
               "LayoutControlCacheEntry(aPageEntry, aLayoutNode)", new Object[] {
                  toString(aPageEntry), toString(aLayoutControl)});
         }
         layoutControl = aLayoutControl;
         if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "LayoutControlCacheEntry(aPageEntry, aLayoutNode)");
         }
      }

      /**
       * A control has no editable area of its own, so its answer is that of the container holding
       * it. Every control in one container therefore reads the same cached container flags. An
       * exception, such as a failed parent lookup, is logged and false is cached.
       */
      @Override
      public boolean canEditContainer() {
         if (bCanEditContainer == null) {
            try {
               bCanEditContainer = getLayoutContainer().canEditContainer();
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "canEditContainer()",
                     "Can edit container [{0}] = [{1}].", new Object[] {
                        toString(layoutControl), bCanEditContainer});
               }
            }
            catch (Exception e) {
               ExceptionLogger.logThrowable(e);
               // Under failure conditions return false as default value.
               bCanEditContainer = Boolean.FALSE;
            }
         }
         return bCanEditContainer.booleanValue();
      }

      /**
       * Looks up the control's parent in the page's layout model and goes through the helper's
       * getCacheEntry, so an existing entry for that container is reused rather than built twice.
       * The parent is cast to LayoutContainer; a parent of any other type throws a
       * ClassCastException, which canEditContainer turns into false.
       */
      private final LayoutContainerCacheEntry getLayoutContainer()
         throws ModelException {
         if (layoutContainer == null) {
            layoutContainer =
               DropTargetHelper.this.getCacheEntry(getContentPage(),
                  (LayoutContainer)getLayoutModel().getParent(layoutControl));
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getLayoutContainer()",
                  "Accessing the parent container ...");
            }
         }
         return layoutContainer;
      }
   }

   /**
    * Caches the flags related for a page.
    */
   private final class PageCacheEntry extends AbstractCacheEntry {
      /**
       * Every flag, model and parameter map below is per page. A field left null is fetched again
       * on the next call.
       */
      private Boolean                           bCanEditPage;
      private Boolean                           bIsPageEditMode;
      private Boolean                           bIsPageEditModeSupported;
      private ContentNodeStateParameterService  contentNodeStateParameterService;
      private final ContentPage                 contentPage;
      private LayoutModel<LayoutNode>           layoutModel;
      private MetaData<String, ?>               metaData;
      private Map<QName, String[]>              publicParameters;

      private PageCacheEntry(final ContentPage aContentPage) {
         // The cache key is the page's own ObjectID.
         super(aContentPage.getObjectID());
         contentPage = aContentPage;
      }

      /**
       * Requires the page metadata to allow edit mode and the request to be in page edit mode. The
       * metadata is checked first, so when it disables edit mode, neither the render parameters
       * nor the state parameter service is requested. Example: a metadata value that disables edit
       * mode gives false here; with no value the default true applies, and the result then equals
       * the page edit mode parameter. Exceptions are logged and false is cached.
       */
      public final boolean canEditPage() {
         if (bCanEditPage == null) {
            try {
               bCanEditPage = isPageEditModeSupported() && isPageEditMode();
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "canEditPage()", "Can edit page [{0}].",
                     bCanEditPage);
               }
            }
            catch (Exception e) {
               ExceptionLogger.logThrowable(e);
               // Under failure conditions return false as default value.
               bCanEditPage = Boolean.FALSE;
            }
         }
         return bCanEditPage.booleanValue();
      }

      /**
       * Returns this page's metadata from the helper's content metadata model. When the page or
       * the model is missing, null is stored, and since null also means not yet loaded, a later
       * call tries again.
       */
      private final MetaData<String, ?> getContentNodeMetaData() throws ObjectNotFoundException,
         ModelException {
         if (metaData == null) {
            if (contentPage != null) {
               final ContentMetaDataModel contentMetaDataModel = getContentMetaDataModel();
               if (contentMetaDataModel != null) {
                  metaData = contentMetaDataModel.getMetaData(contentPage);
               }
               else {
                  if (bIsLogging) {
                     LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentNodeMetaData()",
                        "The metadata model is not available.");
                  }
                  metaData = null;
               }
            }
            else {
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentNodeMetaData()",
                     "Selected node is not available.");
               }
               metaData = null;
            }
         }
         if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getContentNodeMetaData()");
         }
         // May be null.
         return metaData;
      }

      /**
       * Keeps one ContentNodeStateParameterService per page, derived from the helper's shared
       * StateParameterService. The local copy serves only the null test; the method returns the
       * field.
       */
      private ContentNodeStateParameterService getContentNodeStateParameterService()
         throws StateNotInRequestException, StateParameterException {
         final ContentNodeStateParameterService cnSPS = contentNodeStateParameterService;
         if (cnSPS == null) {
            contentNodeStateParameterService =
               getStateParameterService().getContentNodeStateParameterService(contentPage);
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentNodeStateParameterService()",
                  "Accessing the service [{0}].", toString(contentNodeStateParameterService));
            }
         }
         return contentNodeStateParameterService;
      }

      /**
       * Loads this page's layout model from the helper's content model. Node entries on this page
       * take this same instance through AbstractLayoutNodeCacheEntry.getLayoutModel.
       */
      private final LayoutModel<LayoutNode> getLayoutModel() throws ModelException {
         if (layoutModel == null) {
            layoutModel = getContentModel().getLayoutModel(contentPage);
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getLayoutModel()",
                  "Accessing the layout model ...");
            }
         }
         return layoutModel;
      }

      /**
       * Requests only the keys in PUBLIC_PARAMETER_KEYS, which holds just the page edit mode
       * QName. The first non-null result is kept for the entry's life.
       */
      private final Map<QName, String[]> getPublicRenderParameters()
         throws StateNotInRequestException, StateParameterException {
         final Map<QName, String[]> map = publicParameters;
         if (map == null) {
            publicParameters =
               getContentNodeStateParameterService().getPublicParameters(PUBLIC_PARAMETER_KEYS);
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPublicRenderParameters()",
                  "Accessing the public render parameters [{0}].", toString(publicParameters));
            }
         }
         return publicParameters;
      }

      /**
       * Reads the page edit mode public render parameter with Boolean.FALSE as the fallback, so a
       * request that lacks the parameter counts as not in edit mode.
       */
      private final boolean isPageEditMode() throws StateNotInRequestException,
         StateParameterException {
         if (bIsPageEditMode == null) {
            final Map<QName, String[]> publicRenderParameters = getPublicRenderParameters();
            assert publicRenderParameters != null;
            bIsPageEditMode =
               Parameters.getParameter(PortalPublicRenderParameters.QNAME_PAGE_EDIT_MODE,
                  publicRenderParameters, Boolean.FALSE);

            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isPageEditMode()",
                  "Computed page edit mode to [{0}].", bIsPageEditMode);
            }
         }
         return bIsPageEditMode.booleanValue();
      }

      /**
       * Decides from the page metadata key theme.disable.edit.mode. A non-empty value is parsed by
       * StringUtils.booleanOf and then negated; an empty or missing value, or missing metadata,
       * yields DEFAULT_PAGE_EDIT_MODE_SUPPORTED. Example: a value that parses as true makes this
       * false.
       */
      private final boolean isPageEditModeSupported() throws ObjectNotFoundException,
         ModelException {
         if (bIsPageEditModeSupported == null) {
            MetaData<String, ?> metaData = getContentNodeMetaData();
            if (metaData != null) {
               final String value = metaData.getValue("theme.disable.edit.mode");
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isPageEditModeSupported()",
                     "Metadata value for [{0}] = [{1}].",
                     new Object[] {"theme.disable.edit.mode", value});
               }
               /*
                * A true metadata value disables the page edit mode; without a
                * value the default applies.
                */
               if (StringUtils.isStringNonEmpty(value)) {
                  bIsPageEditModeSupported = Boolean.valueOf(!StringUtils.booleanOf(value));
               }
               else {
                  bIsPageEditModeSupported = DEFAULT_PAGE_EDIT_MODE_SUPPORTED;
               }
            }
            else {
               if (bIsLogging) {
                  LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isPageEditModeSupported()",
                     "Metadata is not available.");
               }
               bIsPageEditModeSupported = DEFAULT_PAGE_EDIT_MODE_SUPPORTED;
            }
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isPageEditModeSupported()",
                  "Decoded the page edit mode support as [{0}].", bIsPageEditModeSupported);
            }
         }
         return bIsPageEditModeSupported.booleanValue();
      }

      /**
       * These two overloads format the service and the parameter map for trace messages only.
       */
      private final String toString(final ContentNodeStateParameterService aContentNodeSPS) {
         return Helper.toString(aContentNodeSPS);
      }

      private final String toString(final Map<?, ?> aMap) {
         return StringUtils.printMap(aMap);
      }
   }

   /**
    * Defines the dependencies needed by this drop target helper.
    */
   public interface Dependencies {
      /**
       * The three homes are read once, in the helper's constructor. What they yield is used across
       * requests, unlike the models obtained through them with each request and response.
       */
      ContentMetaDataModelHome getContentMetaDataModelHome();

      ContentModelHome getContentModelHome();

      PortalStateParameterServiceHome getPortalStateParameterServiceHome();
   }

   protected static final String                   COPYRIGHT                     =
      "Licensed Materials - Property of Example Vendor, "
         + "(C) Copyright Example Vendor 2001, "
         + "2013 - All Rights reserved.";

   /**
    * Whether the page edit mode is supported when the page carries no
    * "theme.disable.edit.mode" metadata value.
    */
   private static final boolean DEFAULT_PAGE_EDIT_MODE_SUPPORTED = true;

   /**
    * A private identity object, so only this class can read or replace the helper stored under it
    * in the request cache.
    */
   private static final Object                     KEY = new Object();
   private static final String                   LOG_CLASS                     =
      DropTargetHelper.class.getName();
   /**
    * Every trace message in this class uses FINER; bIsLogging records whether this level is
    * enabled.
    */
   private static final Level                    LOG_LEVEL                     = Level.FINER;
   private static final Logger                   LOGGER                        =
      Logger.getLogger(LOG_CLASS);
   /**
    * Built with a QName comparator and holding one element, the page edit mode parameter; it
    * limits what getPublicRenderParameters fetches.
    */
   private static final UnmodifiableSet<QName>     PUBLIC_PARAMETER_KEYS         =
      Sets.unmodifiableSet(Algorithm.qNameComparator(),
         new QName[] {PortalPublicRenderParameters.QNAME_PAGE_EDIT_MODE});

   /**
    * Returns the helper bound to this request, using the map that CacheOnRequest supplies for the
    * request and response. On the first call a new helper is built from the dependencies, bound
    * with reset and stored under KEY. Later calls in the same request get that instance without
    * another reset, and the dependencies passed to them are not used. A value under KEY that is
    * not a DropTargetHelper is replaced.
    */
   public static final DropTargetHelper getDropTargetHelper(final HttpServletRequest aRequest,
      final HttpServletResponse aResponse, final Dependencies aDependencies) {
      assert aRequest != null;
      assert aResponse != null;
      assert aDependencies != null;
      // In this static method there is no instance flag yet, so the level is checked directly.
      final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
      if (loggable) {
         LOGGER.entering(LOG_CLASS, "getDropTargetHelper(aRequest, aResponse, aDeps)");
      }
      final Map requestMap = CacheOnRequest.get(aRequest, aResponse);
      assert requestMap != null;
      final Object value = requestMap.get(KEY);
      final DropTargetHelper rtn;
      if (value instanceof DropTargetHelper) {
         if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDropTargetHelper(aRequest, aResponse, aDeps)",
               "Using cached helper.");
         }
         rtn = (DropTargetHelper)value;
      }
      else {
         rtn = new DropTargetHelper(aDependencies);
         if (loggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDropTargetHelper(aRequest, aResponse, aDeps)",
               "Constructing a new helper ...");
         }
         // Binds the new helper to the current request.
         rtn.reset(aRequest, aResponse);
         requestMap.put(KEY, rtn);
      }
      if (loggable) {
         LOGGER.exiting(LOG_CLASS, "getDropTargetHelper(aRequest, aResponse, aDeps)");
      }
      return rtn;
   }

   /**
    * Set at construction and refreshed by reset, so a change of log level takes effect on the next
    * reset rather than on the next call.
    */
   private boolean                                         bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   /**
    * One map holds page, container and control entries keyed by ObjectID. If the entry stored
    * under an ID has the wrong type for a lookup, a new entry replaces it. The map is created on
    * first use and emptied by dispose.
    */
   private Map<ObjectID, AbstractCacheEntry>               cache;
   /**
    * contentMetaDataModel, contentModel and stateParameterService depend on the request: they are
    * fetched lazily with the current request and response and dropped by dispose.
    */
   private ContentMetaDataModel                            contentMetaDataModel;
   private final ContentMetaDataModelProvider              contentMetaDataModelProvider;
   private ContentModel<ContentNode>                       contentModel;
   private final ContentModelProvider                      contentModelProvider;
   private HttpServletRequest                              request;
   private HttpServletResponse                             response;
   private StateParameterService                           stateParameterService;
   private final PortalStateParameterServiceHome           stateParameterServiceHome;

   /**
    * Constructs an instance to be loaded with request specific
    * dependencies via {@link #reset(HttpServletRequest, HttpServletResponse)}.
    * -
    * @param aDependencies
    *        The non-request specific dependencies required by this class.
    */
   public DropTargetHelper(final Dependencies aDependencies) {
      super();
      // Only objects that do not depend on a request are resolved here; request, response and
      // every model stay null until reset and first use.
      stateParameterServiceHome = aDependencies.getPortalStateParameterServiceHome();
      contentMetaDataModelProvider =
         aDependencies.getContentMetaDataModelHome().getContentMetaDataModelProvider();
      contentModelProvider = aDependencies.getContentModelHome().getContentModelProvider();
   }

   /**
    * Nulls the request objects and models so that, after the next reset, they are loaded again. It
    * hands the state parameter service to Disposer and stores what Disposer returns. It empties
    * the cache so no page or node flags carry over, but keeps the map itself for reuse.
    */
   @Override
   public void dispose() {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "dispose()");
         DisposableLogger.logDispose();
      }
      // Start with properties and request specific objects.
      contentMetaDataModel = null;
      contentModel = null;
      request = null;
      response = null;
      // Services obtained via homes.
      stateParameterService = Disposer.dispose(stateParameterService);
      // Compound structures - the mappings, if any.
      if (cache != null) {
         cache.clear();
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "dispose()");
      }
   }

   /**
    * Creates the map on first use; after dispose the same, now empty, map is reused.
    */
   private final Map<ObjectID, AbstractCacheEntry> getCache() {
      if (cache == null) {
         cache = Collections.newHashMap();
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCache()", "Constructing the cache ...");
         }
      }
      return cache;
   }

   /**
    * Reuses the entry stored under the page's ObjectID when it is a PageCacheEntry; otherwise a
    * new entry replaces whatever was stored under that ID.
    */
   private final PageCacheEntry getCacheEntry(final ContentPage aPage) {
      final ObjectID aResourceID = aPage.getObjectID();
      final Map<ObjectID, AbstractCacheEntry> aCache = getCache();
      // Try to find an existing cache entry representing the specified resource.
      final Object obj = aCache.get(aResourceID);
      final PageCacheEntry rtn;
      if (obj instanceof PageCacheEntry) {
         rtn = (PageCacheEntry)obj;
      }
      else {
         rtn = new PageCacheEntry(aPage);
         // Instantiate a new cache entry. Store it into the cache.
         aCache.put(aResourceID, rtn);
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheEntry(aPage)",
               "Constructing cache entry for page [{0}].", toString(aPage));
         }
      }
      return rtn;
   }

   /**
    * Does the same lookup as the page overload, but on a miss it resolves the page through the
    * content model's locator and casts it to ContentPage. A ModelException from the model or the
    * locator propagates to the caller.
    */
   private final PageCacheEntry getCacheEntry(final ObjectID aPageID) throws ModelException {
      final Map<ObjectID, AbstractCacheEntry> aCache = getCache();
      // Try to find an existing cache entry representing the specified resource.
      final Object obj = aCache.get(aPageID);
      final PageCacheEntry rtn;
      if (obj instanceof PageCacheEntry) {
         rtn = (PageCacheEntry)obj;
      }
      else {
         final ContentPage page =
            (ContentPage)getContentModel().getLocator().findByID(aPageID);
         rtn = new PageCacheEntry(page);
         // Instantiate a new cache entry. Store it into the cache.
         aCache.put(aPageID, rtn);
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheEntry(aPageID)",
               "Constructing cache entry for page [{0}].", toString(page));
         }
      }
      return rtn;
   }

   /**
    * Used both by the public container overload and by control entries looking up their parent, so
    * both paths end on one entry per container ID.
    */
   private final LayoutContainerCacheEntry getCacheEntry(final PageCacheEntry aPageEntry,
      final LayoutContainer aLayoutContainer) {
      final ObjectID aResourceID = aLayoutContainer.getObjectID();
      final Map<ObjectID, AbstractCacheEntry> aCache = getCache();
      final Object obj = aCache.get(aResourceID);
      final LayoutContainerCacheEntry rtn;
      if (obj instanceof LayoutContainerCacheEntry) {
         rtn = (LayoutContainerCacheEntry)obj;
      }
      else {
         rtn = new LayoutContainerCacheEntry(aPageEntry, aLayoutContainer);
         // Instantiate a new cache entry. Store it into the cache.
         aCache.put(aResourceID, rtn);
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheEntry(aPage, aContainer)",
               "Constructing cache entry for container [{0}].", toString(aLayoutContainer));
         }
      }
      return rtn;
   }

   private final LayoutControlCacheEntry getCacheEntry(final PageCacheEntry aPageEntry,
      final LayoutControl aLayoutControl) {
      final ObjectID aResourceID = aLayoutControl.getObjectID();
      final Map<ObjectID, AbstractCacheEntry> aCache = getCache();
      final Object obj = aCache.get(aResourceID);
      final LayoutControlCacheEntry rtn;
      if (obj instanceof LayoutControlCacheEntry) {
         rtn = (LayoutControlCacheEntry)obj;
      }
      else {
         rtn = new LayoutControlCacheEntry(aPageEntry, aLayoutControl);
         // Instantiate a new cache entry. Store it into the cache.
         aCache.put(aResourceID, rtn);
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCacheEntry(aPage, aControl)",
               "Constructing cache entry for control [{0}].", toString(aLayoutControl));
         }
      }
      return rtn;
   }

   /**
    * The provider's result is stored as is; a null result is not remembered, so each later call
    * asks the provider again.
    */
   private final ContentMetaDataModel getContentMetaDataModel() throws ModelException {
      if (contentMetaDataModel == null) {
         contentMetaDataModel =
            contentMetaDataModelProvider.getContentMetaDataModel(getRequest(), getResponse());
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentMetaDataModel()",
               "Accessing the content metadata model ...");
         }
      }
      // May be null; callers check for it.
      return contentMetaDataModel;
   }

   /**
    * Needed only when a page is resolved by ID; the model is kept until dispose.
    */
   private final ContentModel<ContentNode> getContentModel() throws ModelException {
      if (contentModel == null) {
         contentModel = contentModelProvider.getContentModel(getRequest(), getResponse());
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentModel()",
               "Accessing the content model ...");
         }
      }
      return contentModel;
   }

   private final HttpServletRequest getRequest() {
      return request;
   }

   private final HttpServletResponse getResponse() {
      return response;
   }

   /**
    * One service per helper, shared by all page entries to derive their per-page services; dispose
    * releases it through Disposer.
    */
   private final StateParameterService getStateParameterService()
      throws StateNotInRequestException, StateParameterException {
      if (stateParameterService == null) {
         stateParameterService =
            stateParameterServiceHome.getStateParameterService(getRequest(), getResponse());
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getStateParameterService()",
               "Accessing the state parameter service [{0}].",
               new Object[] {toString(stateParameterService)});
         }
      }
      return stateParameterService;
   }

   /**
    * @param aPage
    *        The content page containing the layout container.
    * @param aContainer
    *        The content container for which it must be decided whether to create
    *        a drop target or not.
    * -
    * @return True, if and only if a drop target should be created; false
    *         otherwise.
    */
   public boolean hasDropTarget(final ContentPage aPage, final LayoutContainer aContainer) {
      assert aPage != null;
      assert aContainer != null;
      // reset must already have set the request and response, because the models and services used
      // below are fetched with them.
      assert request != null;
      assert response != null;
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "hasDropTarget(aPage, aContainer)", new Object[] {
            toString(aPage), toString(aContainer)});
      }
      // The page entry is resolved first because the container entry keeps it in order to reach
      // the page's layout model.
      final PageCacheEntry pageCacheEntry = getCacheEntry(aPage);
      assert pageCacheEntry != null;
      final LayoutContainerCacheEntry cE = getCacheEntry(pageCacheEntry, aContainer);
      assert cE != null;
      final boolean rtn = hasDropTarget(pageCacheEntry, cE);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "hasDropTarget(aPage, aContainer)", Boolean.valueOf(rtn));
      }
      return rtn;
   }

   /**
    * @see #hasDropTarget(ContentPage,LayoutContainer)
    */
   public boolean hasDropTarget(final ContentPage aPage, final LayoutControl aNextControl) {
      assert aPage != null;
      assert aNextControl != null;
      assert request != null;
      assert response != null;
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "hasDropTarget(aPage, aNextControl)", new Object[] {
            toString(aPage), toString(aNextControl)});
      }
      final PageCacheEntry pageCacheEntry = getCacheEntry(aPage);
      assert pageCacheEntry != null;
      // For a control, the answer comes from its parent container, which the control's entry finds
      // lazily.
      final LayoutControlCacheEntry cE = getCacheEntry(pageCacheEntry, aNextControl);
      assert cE != null;
      final boolean rtn = hasDropTarget(pageCacheEntry, cE);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "hasDropTarget(aPage, aNextControl)", Boolean.valueOf(rtn));
      }
      return rtn;
   }

   /**
    * Resolves both IDs before deciding: the page through the content model, and the node through
    * the page's layout model locator. A node that is neither a LayoutControl nor a
    * LayoutContainer, including a null lookup result, yields false. Unlike the other overloads, a
    * ModelException raised while resolving is thrown to the caller instead of being turned into
    * false.
    */
   public boolean hasDropTarget(final ObjectID aPageID, final ObjectID aLayoutNodeID)
      throws ModelException {
      assert aPageID != null;
      assert aLayoutNodeID != null;
      assert request != null;
      assert response != null;
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "hasDropTarget(aPage, aLayoutNode)", new Object[] {
            toString(aPageID), toString(aLayoutNodeID)});
      }
      final PageCacheEntry pageCacheEntry = getCacheEntry(aPageID);
      assert pageCacheEntry != null;
      final LayoutModel<LayoutNode> layoutModel = pageCacheEntry.getLayoutModel();
      final LayoutNode layoutNode = layoutModel.getLocator().findByID(aLayoutNodeID);
      final AbstractLayoutNodeCacheEntry cE;
      if (layoutNode instanceof LayoutControl) {
         cE = getCacheEntry(pageCacheEntry, (LayoutControl)layoutNode);
      }
      else if (layoutNode instanceof LayoutContainer) {
         cE = getCacheEntry(pageCacheEntry, (LayoutContainer)layoutNode);
      }
      else {
         cE = null;
      }
      // The && skips the flag computation when no entry was made.
      final boolean rtn = cE != null && hasDropTarget(pageCacheEntry, cE);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "hasDropTarget(aPage, aLayoutNode)", Boolean.valueOf(rtn));
      }
      return rtn;
   }

   /**
    * The page is checked first, so when the page cannot be edited, the layout node's flags are
    * never computed. Both results stay cached in their entries for later calls.
    */
   private final boolean hasDropTarget(final PageCacheEntry aPageCacheEntry,
      final AbstractLayoutNodeCacheEntry aLayoutNodeCacheEntry) {
      return aPageCacheEntry.canEditPage() && aLayoutNodeCacheEntry.canEditContainer();
   }

   /**
    * Resets the helper for a new request.
    */
   public void reset(final HttpServletRequest aRequest, final HttpServletResponse aResponse) {
      // Rebinds the helper to a request and re-reads the log level, but leaves cached entries and
      // lazily loaded models in place; only dispose clears them.
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "reset(aRequest, aResponse)", new Object[] {
            toString(aRequest), toString(aResponse)});
      }
      request = aRequest;
      response = aResponse;
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "reset(aRequest, aResponse)");
      }
   }

   /**
    * These formatting overloads feed trace messages only; in this class they are called only
    * inside bIsLogging checks.
    */
   private final String toString(final HttpServletRequest aRequest) {
      return Helper.toString(aRequest);
   }

   private final String toString(final HttpServletResponse aResponse) {
      return Helper.toString(aResponse);
   }

   private final String toString(final Identifiable aIdentifiable) {
      return Helper.toString(aIdentifiable);
   }

   private final String toString(final StateParameterService aStatePS) {
      return Helper.toString(aStatePS);
   }
}
