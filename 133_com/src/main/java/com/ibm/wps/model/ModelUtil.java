package com.ibm.wps.model;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TableModel;
import com.ibm.portal.TreeModel;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.DerivationModel;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.GlobalModelWrapper;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.factory.RuntimeModelWrapperFactory;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.model.impl.ModelContextForVirtualResources;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.model.impl.RuntimeContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Example for how to use models from model factory in portlets:
 * <pre><code>
 * public void doView (PortletRequest aRequest, PortletResponse aResponse) throws PortletException, IOException
 * {
 *   ModelUtil util = ModelUtil.from(aRequest);
 *   ClientList clients = util.getClientList();
 *   // Do something with the clients here
 *   ...
 * }
 * </code></pre>
 * 
 */

public class ModelUtil
{

    private static final String  COPYRIGHT      = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
                                                    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
                                                    + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger        log            = LogManager.getLogManager().getLogger(ModelUtil.class);
    /**
     * The request attribute under which from() caches the util, so that one instance serves all
     * calls within a request.
     */
    private static final String  ATTRIBUTE_MODEL_UTIL      = "com.ibm.wps.model.ModelUtil";
    /**
     * Name of the meta data entry holding the session ID that scopes the models.
     */

    public static final String   SCOPE_ID       = "com.ibm.wps.model.ModelUtil.ScopeID";
    private static final ListModel cNameListModel;

    /**
     * These names must match the keys getValue() answers. The order is the scope ID first, then
     * the RunData key.
     */
    static
    {
        List list = new ArrayList(2);
        list.add(SCOPE_ID);
        list.add("com.ibm.wps.engine.rundata");
        cNameListModel = ListModelHelper.from(list);
    }

    /**
     * Returns a ModelUtil for the requested servlet request.<br>
     * The ModelUtil is created on first use and stored in the request.
     * 
     * 
     * @param aRequest The servlet request to create the ModelUtil for.
     * @throws ModelException if any error occurs while retrieving the model services.
     */

    public static ModelUtil from(ServletRequest aRequest) throws ModelException
    {
        ModelUtil util = (ModelUtil) aRequest.getAttribute(ATTRIBUTE_MODEL_UTIL);
        if (util == null)
        {
            try
            {
                // The catch below treats an IllegalStateException from RunData.from() as the
                // RunData being unavailable.
                util = new ModelUtil(RunData.from(aRequest));
            } catch (IllegalStateException evilException)
            {
                // fall back to a dummy
                util = ModelUtilDummy.getInstance();
                if (log.isLogging(112))
                    log.text(112, "from()", "using dummy model util because RunData is not available");
            }
            // The dummy is stored as well, so later calls for the same request reuse it instead of
            // retrying RunData.from().
            aRequest.setAttribute(ATTRIBUTE_MODEL_UTIL, (Object) util);
            
        }else
        {
            // The cached util may have been created for another virtual portal. getModelUtil()
            // returns this instance or a per-portal copy.
            util = util.getModelUtil();
        }
        
        // The mode is set on every call, including when the util came from the request attribute.
        // It swaps iModelCache between the live and isolated maps, so a model built in one mode is
        // never returned in the other. It must run after getModelUtil(), because a fresh
        // per-portal copy has no cache map until a mode is set.
        util.setIsolationMode((aRequest instanceof PortletRequest) ? IsolationMode.ISOLATED : IsolationMode.LIVE);
        if (log.isLogging(112))
            log.text(112, "from()", "created ModelUtil in isolation mode " + (util.iIsolationMode.toString())
                    + " for request " + aRequest.toString());

        return util;
    }

    /**
     * Returns a ModelUtil for the requested portlet request.
     * 
     * 
     * @param aRequest The portlet request to create the ModelUtil for.
     * @throws ModelException if any error occurs while retrieving the model services.
     */

    public static ModelUtil from(PortletRequest aRequest) throws ModelException
    {
        return from((ServletRequest) aRequest);
    }

    private IsolationMode            iIsolationMode;
    private final RuntimeModelFactory   iRuntimeModelFactory;
    private final RuntimeContext     iRuntimeContext;
    private Map                      iModelCache;
    private Map                      iIsolatedCache;
    private Map                      iLiveCache;
    private Map                      iAlternativeModelUtils;
    private final String             iSessionID;
    private ModelContext             iContext;
    private final User               iUser;
    private final List               iMarkups;
    private final ObjectID           iVPID;
    private final RunData            iRunData;

    /**
     * Constructs a ModelUtil instance using the specified RunData object.
     * 
     * @param aRunData The RunData of the current request
     */

    protected ModelUtil(RunData aRunData)
    {
        iRunData = aRunData;
        iRuntimeModelFactory = ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true)).getRuntimeModelFactory();
        assert (iRuntimeModelFactory != null);
        // getSession(false) never creates a session. Without one the scope ID is null, and the
        // assertion expects the request to be anonymous in that case.
        HttpSession aSession = aRunData.getSession(false);
        if (aSession != null)
        {
            iSessionID = aSession.getId();
        } else
        {
            assert (aRunData.getUser() == null);
            iSessionID = null;
        }

        HttpServletRequest request = aRunData.getRequest();

        iRuntimeContext = new RuntimeContextImpl(request, aRunData.getResponse());

        // The user comes from a request attribute and may be null.
        iUser = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        // The context always carries exactly one markup, built from the request's markup name,
        // MIME type, charset and locale.
        iMarkups = Collections.singletonList((Object) new MarkupImpl(aRunData));
        iVPID = VirtualPortalIdentification.getVirtualPortalID(null);
    }

    /**
     * Clones a ModelUtil instance.
     * 
     * @param aSourceObject The ModelUtil instance to clone.
     */

    protected ModelUtil(ModelUtil aSourceObject)
    {
        // Only the request-bound state is shared. The caches, the isolation mode, the model
        // context and the map of copies are not copied, so a copy starts empty and builds its own
        // context. iVPID is read from the portal current at construction time.
        this.iRunData = aSourceObject.iRunData;
        this.iRuntimeModelFactory = aSourceObject.iRuntimeModelFactory;
        this.iSessionID = aSourceObject.iSessionID;
        this.iRuntimeContext = aSourceObject.iRuntimeContext;
        this.iUser = aSourceObject.iUser;
        this.iMarkups = aSourceObject.iMarkups;
        iVPID = VirtualPortalIdentification.getVirtualPortalID(null);
    }

    /**
     * Every final field is left null, so methods that read the run data, the user or the factory
     * cannot work on such an instance unless they are overridden.
     */
    protected ModelUtil()
    {
        iSessionID = null;
        iMarkups = null;
        iRuntimeContext = null;
        iRunData = null;
        iRuntimeModelFactory = null;
        iUser = null;
        iVPID = VirtualPortalIdentification.getVirtualPortalID(null);

    }
    /**
     * Returns the model util for the current virtual portal, creating and caching a copy of this one
     * if the virtual portal differs from the one this instance was created for.
     */

    private ModelUtil getModelUtil()
    {
        ObjectID currentVPID = VirtualPortalIdentification.getVirtualPortalID(null);
        // The identity test covers the common case of the same portal cheaply and also the case
        // where both IDs are null.
        if (this.iVPID == currentVPID || (this.iVPID != null && this.iVPID.equals(currentVPID)))
        {
            return this;
        }
        
        // Copies are kept per virtual portal ID for the lifetime of this util. Repeated calls for
        // the same portal return the same copy and therefore its caches.
        ModelUtil result = null;
        if (iAlternativeModelUtils == null)
        {
            iAlternativeModelUtils = new HashMap();
            result = new ModelUtil(this);
            iAlternativeModelUtils.put(currentVPID, result);
        }
        else
        {
            result = (ModelUtil) iAlternativeModelUtils.get(currentVPID);
            if (result == null)
            {
                result = new ModelUtil(this);
                iAlternativeModelUtils.put(currentVPID, result);
            }
        }
        
        return result;
    }

    /**
     * {@inheritDoc}
     */

    public String toString()
    {
        // The context part prints null until getModelContext() or setModelContext() has run.
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(':').append(iIsolationMode).append(',').append(iSessionID).append(',').append(iContext);
        return sb.toString();
    }

    /**
     * Returns the context used for the creation of models, i.e. the information about the model user.
     * 
     * @return the context used for the creation of models
     * @see com.ibm.wps.model.factory.ModelContext
     */

    public ModelContext getModelContext()
    {
        // The context is built once on first use and reused until setModelContext replaces it. Its
        // metadata reads the session ID and RunData from this util.
        if (iContext == null)
        {
            iContext = new ModelContextImpl(iUser, iRunData.getClient(), iMarkups, null, new ModelUtilMetaData(this));
        }
        return iContext;
    }

    /**
     * Set a sepcial context for the models
     * @param aContext The ModelContext object to use
     */

    public void setModelContext(ModelContext aContext)
    {
        iContext = aContext;
        // The maps of both isolation modes are cleared, since models in either were built under
        // the previous context.
        if (iLiveCache != null) iLiveCache.clear();
        if (iIsolatedCache != null) iIsolatedCache.clear(); //model context changed, no models can be reused
    }

    /**
     * Switches the model util to the given isolation mode.
     * @param aMode The isolation mode to be set on the model util.
     */

    public void setIsolationMode(IsolationMode aMode)
    {
        // The mode selects the cache map, so null cannot be accepted.
        if (aMode == null) throw new IllegalArgumentException("ModelUtil.setIsolationMode: Internal error. Mode must not be set null.");
        // Setting the same mode again is a no-op and keeps the current cache. Each map is created
        // on first use and kept afterwards, so switching back reuses earlier models.
        if (iIsolationMode != aMode)
        {
            iIsolationMode = aMode;
            if (iIsolationMode == IsolationMode.LIVE)
            {
                if (iLiveCache == null)
                    iLiveCache = new HashMap(20);
                iModelCache = iLiveCache;

                if (log.isLogging(112)) log.text(112, "setIsolationMode()", "using live cache");
            }
            else
            {
                if (iIsolatedCache == null)
                    iIsolatedCache = new HashMap();
                iModelCache = iIsolatedCache;
                if (log.isLogging(112)) log.text(112, "setIsolationMode()", "using isolated cache");
            }
        }
    }
    /**
     * Returns the model for the references clients.
     * 
     * @return the model for the references clients
     * @throws ModelException in case of internal errors
     * @see com.ibm.portal.admin.ClientList
     */

    public ClientList getClientList() throws ModelException
    {
        return (ClientList) getListModel(ModelType.CLIENT, null);
    }

    /**
     * Returns the model for the references markup languages.
     * 
     * @return the model for the references markup languages
     * @throws ModelException in case of internal errors
     * @see com.ibm.portal.admin.MarkupList
     * @see com.ibm.portal.admin.Markup
     */

    public MarkupList getMarkupList() throws ModelException
    {
        return (MarkupList) getListModel(ModelType.MARKUP, null);
    }

    /**
     * Returns the model for the references themes.
     * 
     * @return the model for the references themes
     * @throws ModelException in case of internal errors
     * @see com.ibm.portal.admin.ThemeList
     * @see com.ibm.portal.admin.Theme
     */

    public ThemeList getThemeList() throws ModelException
    {
        return (ThemeList) getListModel(ModelType.THEME, null);
    }

    /**
     * Returns the model for the references skins.
     * 
     * @return the model for the references skins
     * @throws ModelException in case of internal errors
     * @see com.ibm.portal.admin.SkinList
     */

    public SkinList getSkinList() throws ModelException
    {
        return (SkinList) getListModel(ModelType.SKIN, null);
    }

    /**
     * Returns the model for the references languages.
     * 
     * @return the model for the references languages
     * @throws ModelException in case of internal errors
     * @see com.ibm.portal.admin.LanguageList
     * @see com.ibm.portal.admin.Language
     */

    public LanguageList getLanguageList() throws ModelException
    {
        return (LanguageList) getListModel(ModelType.LANGUAGE, null);
    }

    /**
     * Returns the model which returns the discrete state of the user selectable objects (themes,skins,markups,languages).
     * 
     * @return the navigation selection model
     * @throws ModelException in case of internal errors
     * @see com.ibm.portal.navigation.NavigationSelectionModel
     */

    public NavigationSelectionModel getNavigationSelectionModel() throws ModelException
    {
        return (NavigationSelectionModel) getListModel(ModelType.NAVIGATIONSELECTION, null);
    }

    /**
     * Returns the model which provides all virtual portals defined in this environment.
     * 
     * @return The model which provides all virtual portals defined in this environment
     * @throws ModelException in case of internal errors
     * @see com.ibm.wps.model.factory.ModelType.VIRTUAL_PORTAL
     */

    public VirtualPortalList getVirtualPortalList() throws ModelException
    {
        return (VirtualPortalList) getListModel(ModelType.VIRTUAL_PORTAL, null);
    }

    /**
     * Returns the model which provides access to the hierarchical content definitions in the portletentity instance table.
     * 
     * @return The model which provides access to the content definitions in the table.
     * @throws ModelException if any error occurs while retrieving the model service.
     * @see com.ibm.wps.model.factory.ModelType.CONTENT
     * @see com.ibm.portal.content.ContentModel
     * @see com.ibm.portal.content.ContentPage
     */

    public ContentModel getContentModel() throws ModelException
    {
        return (ContentModel) getTreeModel(ModelType.CONTENT, null);
    }

    /**
     * Returns the model which provides access to the coposition definitions in the portletentity instance table. A composition
     * is a defined twodimensional arrangement of {@link com.ibm.portal.content.CompositionNode column} node types.
     * 
     * @param aOid The ObjectID of the composition to retrieve, ObjectID must point to a ContentPage
     * @return The model which provides access to the composition definitions.
     * @deprecated Use ModelUtil.getContentModel().getLayoutModel();
     */

    public CompositionModel getCompositionModel(ObjectID aOid) throws ModelException
    {
        final ContentModel model = this.getContentModel();
        // aOid must identify a ContentPage; any other node fails this cast.
        final ContentPage p = (ContentPage) model.getLocator().findByID(aOid);
        // A new wrapper is created on every call, around the layout model obtained from the cached
        // content model.
        return new WrappedCompositionModel(model.getLayoutModel(p));
    }

    /**
     * Returns the model which provides an interface to derivated definition given the ObjectID of the base definition.
     * 
     * @param aOid The ObjectID of the base definition
     * @throws ModelException instead of internal errors
     * @see com.ibm.wps.model.factory.ModelType.DERIVATION
     * @see com.ibm.portal.content.DerivationModel
     */

    public DerivationModel getDerivationModel(ObjectID aOid) throws ModelException
    {
        return (DerivationModel) getTreeModel(ModelType.DERIVATION, aOid);
    }

    /**
     * Returns the model which acts as a container for aggregated virtual resources.
     * 
     * @return the virtual content model
     * @param anACPrincipal
     * @param anActionSet
     * @throws ModelException instead of internal errors
     * @see com.ibm.wps.model.factory.ModelType.VIRTUAL_MODEL
     * @see com.ibm.portal.VirtualResourceTreeModel
     */

    public VirtualResourceTreeModel getVirtualContentModel(ACPrincipal anACPrincipal, ActionSet anActionSet) throws ModelException
    {
        Map aMap = null;
        // The factory is null only for instances made with the no-argument constructor.
        if (iRuntimeModelFactory == null) { throw new IllegalStateException(
                "ModelUtil.getTree: Internal error. Model Factory has not been created yet."); }
        VirtualResourceTreeModel result = null;
        // This model is never cached. Each call builds a new context with a null client, carrying
        // the principal and action set as metadata next to the scope ID.
        aMap = new HashMap();
        aMap.put("subtype", "virtualContentModel");
        aMap.put(SCOPE_ID, this.iSessionID);
        aMap.put("principal", anACPrincipal);
        aMap.put("actionset", anActionSet);
        ModelContext ctx = new ModelContextForVirtualResources(this.iUser, null, this.iMarkups, null, new MetaDataImpl(aMap));
        try
        {
            result = (VirtualResourceTreeModel) iRuntimeModelFactory
                    .getRuntimeTreeModel(ModelType.VIRTUAL_MODEL, iIsolationMode, ctx, null);
        } catch (ModelFactoryException e)
        {
            throw new ModelUtilException(ModelMessages.UTILTREE_3, ModelType.VIRTUAL_MODEL, iIsolationMode, ctx, e);
        }

        return result;
    }

    /**
     * Returns the model which provides access to the portal navigation model.
     * 
     * @throws ModelException instead of internal errors
     * @return The model which provides access to the portal navigation model.
     */

    public NavigationModel getNavigationModel() throws ModelException
    {
        return (NavigationModel) getTreeModel(ModelType.NAVIGATION, null);
    }

    /**
     * Returns the model which provides access to the portal navigation model with selected navigation parameters.
     * 
     * @throws ModelException instead of internal errors
     * @return The model which provides access to the portal navigation model with selected navigation parameters.
     */

    public TreeModel getFilteredNavigationModel() throws ModelException
    {
        // This returns the same cached instance as getNavigationModel(); no filtering is applied
        // here.
        return getNavigationModel();
    }

    /**
     * Returns the model for an root page for URL mappings
     * 
     * @throws ModelException instead of internal errors
     * @return The model for an root page for URL mappings
     */

    public TreeModel getURLMappingModel() throws ModelException
    {
        return this.getTreeModel(ModelType.URLMAPPING, null);
    }

    public VirtualResourceTreeModel getVirtualURLMappingModel() throws ModelException
    {
        // A new wrapper is created on every call. It is not cached and does not use the isolation
        // mode or the context.
        return new GlobalModelWrapper();
    }

    private TreeModel getTreeModel(ModelType aType, ObjectID anObjectID) throws ModelException
    {
        // The key ignores aType whenever an ObjectID is given, so a second model type requested
        // with the same ObjectID finds the entry cached for the first type.
        final Object key = anObjectID != null ? (Object) anObjectID : aType;
        // iModelCache is the map picked by setIsolationMode and stays null until a mode has been
        // set; from() sets one before returning.
        TreeModel result = (TreeModel) iModelCache.get(key);

        if (result == null)
        {
            if (log.isLogging(112))
            {
                log.text(112, "getTreeModel()", "not found for " + aType.toString()
                        + (anObjectID != null ? (" and " + anObjectID.toString()) : ""));
            }
            try
            {
                RuntimeTreeModel model = iRuntimeModelFactory.getRuntimeTreeModel(aType, iIsolationMode, getModelContext(),
                        (ObjectID) anObjectID);
                // The runtime model is wrapped with this request's runtime context, and the
                // wrapper is what gets cached and returned.
                result = RuntimeModelWrapperFactory.getInstance().getTreeModel(iRuntimeContext, model);
                // Models are cached only on success. After a ModelFactoryException nothing is
                // stored, so the next call asks the factory again.
                iModelCache.put(key, result);
                if (log.isLogging(112))
                {
                    log.text(112, "getTreeModel()", "storing under " + key.toString());
                }
            } catch (ModelFactoryException e)
            {
                throw new ModelUtilException(ModelMessages.LOGEXCP_0, e);
            }
        } else
        {
            if (log.isLogging(112)) log.text(112, "getTreeModel()", "found " + key.toString());
        }
        return result;
    }

    private ListModel getListModel(ModelType aType, ObjectID anObjectID) throws ModelException
    {
        // Same keying as getTreeModel: ObjectID if present, otherwise the type. Tree and list
        // models share this one map.
        final Object key = anObjectID != null ? (Object) anObjectID : aType;
        ListModel result = (ListModel) iModelCache.get(key);

        if (result == null)
        {
            if (log.isLogging(112))
            {
                log.text(112, "getListModel()", "not found for " + aType.toString()
                        + (anObjectID != null ? (" and " + anObjectID.toString()) : ""));
            }
            try
            {
                RuntimeListModel model = iRuntimeModelFactory.getRuntimeListModel(aType, iIsolationMode, getModelContext(),
                        (ObjectID) anObjectID);
                result = RuntimeModelWrapperFactory.getInstance().getListModel(iRuntimeContext, model);
                iModelCache.put(key, result);
                if (log.isLogging(112))
                {
                    log.text(112, "getListModel()", "storing under " + key.toString());
                }
            } catch (ModelFactoryException e)
            {
                throw new ModelUtilException(ModelMessages.LOGEXCP_0, e);
            }
        } else
        {
            if (log.isLogging(112)) log.text(112, "getListModel()", "found " + key.toString());
        }
        return result;
    }

    //deprecated code
    private static class WrappedCompositionModel implements CompositionModel, TableModel, Localized
    {
        private final static String DEPRECATED = "The CompositionModel is deprecated.";
        private final LayoutModel iModel;
        private final TableModel iTable;

        public WrappedCompositionModel(LayoutModel aModel)
        {
            iModel = aModel;
            // Table support is optional. Without it, hasNeighbour returns false and getNeighbour
            // returns null.
            if (iModel instanceof TableModel)
            {
                iTable = (TableModel) iModel;
            } else
            {
                iTable = null;
            }
        }

        /**
         * {@inheritDoc}
         */

        public void render(Object aNode) throws IOException
        {
            iModel.render(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean isDeletable(Object aNode)
        {
            return iModel.isDeletable(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean getDeletableFlag(Object aNode)
        {
            return iModel.getDeletableFlag(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean isModifiable(Object aNode)
        {
            return iModel.isModifiable(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean getModifiableFlag(Object aNode)
        {
            return iModel.getModifiableFlag(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean isAllPortletsAllowed()
        {
            return iModel.isAllPortletsAllowed();
        }

        /**
         * {@inheritDoc}
         */

        public boolean getAllPortletsAllowedFlag()
        {
            return iModel.getAllPortletsAllowedFlag();
        }

        /**
         * {@inheritDoc}
         */

        public ListModel getAllowedPortlets() throws DataException
        {
            return iModel.getAllowedPortlets();
        }

        /**
         * {@inheritDoc}
         */

        public ListModel getAllAllowedPortlets() throws DataException
        {
            return iModel.getAllAllowedPortlets();
        }

        /**
         * {@inheritDoc}
         */

        public boolean hasContainerChild(Object aNode)
        {
            return iModel.hasContainerChild(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean hasControlChild(Object aNode)
        {
            return iModel.hasControlChild(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public boolean hasChildren(Object aNode) throws ModelException
        {
            return iModel.hasChildren(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public Iterator getChildren(Object aNode) throws ModelException
        {
            return iModel.getChildren(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public Object getParent(Object aNode) throws ModelException
        {
            return iModel.getParent(aNode);
        }

        /**
         * {@inheritDoc}
         */

        public Object getRoot() throws ModelException
        {
            return iModel.getRoot();
        }

        /**
         * {@inheritDoc}
         */

        public void invalidate()
        {
            iModel.invalidate();
        }

        /**
         * {@inheritDoc}
         */

        public void invalidate(ObjectID aOid, InvalidationType aType)
        {
            iModel.invalidate(aOid, aType);
        }

        /**
         * {@inheritDoc}
         */

        public Locator getLocator()
        {
            return iModel.getLocator();
        }

        /**
         * {@inheritDoc}
         */

        public boolean isActive() throws ModelException
        {
            return iModel.isActive();
        }

        /**
         * {@inheritDoc}
         */

        public boolean isShareable()
        {
            return iModel.isShareable();
        }

        /**
         * {@inheritDoc}
         */

        public boolean isBookmarkable()
        {
            return iModel.isBookmarkable();
        }

        /**
         * {@inheritDoc}
         */

        public Theme getTheme()
        {
            return iModel.getTheme();
        }

        /**
         * {@inheritDoc}
         */

        public Date getCreated()
        {
            return iModel.getCreated();
        }

        /**
         * {@inheritDoc}
         */

        public Date getLastModified()
        {
            return iModel.getLastModified();
        }

        /**
         * {@inheritDoc}
         */

        public ObjectID getObjectID()
        {
            return iModel.getObjectID();
        }

        /**
         * {@inheritDoc}
         */

        public boolean hasNeighbour(CompositionNode aCompositionNode, Direction aDirection)
        {
            boolean result = false;
            if (iTable != null)
            {
                result = iTable.hasNeighbour(aCompositionNode, aDirection);
            }
            return result;
        }

        /**
         * {@inheritDoc}
         */

        public CompositionNode getNeighbour(CompositionNode aCompositionNode, Direction aDirection)
        {
            CompositionNode result = null;
            if (iTable != null)
            {
                result = (CompositionNode) iTable.getNeighbour(aCompositionNode, aDirection);
            }
            return result;
        }

        /**
         * {@inheritDoc}
         */

        public String getDescription(Locale aLocale)
        {
            // Title and description are always this fixed text, and getLocales is always empty.
            return DEPRECATED;
        }

        public String getTitle(Locale aLocale)
        {
            return DEPRECATED;
        }

        /**
         * 
         * {@inheritDoc}
         */

        public ListModel getLocales()
        {
            return ListModelHelper.EMPTY_LIST;
        }

    }

   
    
    private static class MarkupImpl implements Markup
    {
        /**
         * The date is created once when the class loads. Every instance returns it as both its
         * creation and last-modified date.
         */
        private static final Date INTERNAL_DATE = new Date();
        private final int  iHashCode;
        private final String iMarkup;
        private final String iMimeType;
        private final String iCharset;
        private final Locale       iLocale;

        public MarkupImpl(RunData aRunData)
        {
            iMarkup = aRunData.getMarkupName();
            iMimeType = aRunData.getMimeType();
            iCharset = aRunData.getCharSet();
            iLocale = aRunData.getLocale();
            // The hash starts at 1 and adds the hash of each non-null field, while null fields add
            // 0. With all four fields null the hash is 1.
            int i = 1;// for hasing
            i += iMarkup != null ? iMarkup.hashCode(): 0;
            i += iMimeType != null ? iMimeType.hashCode() : 0;
            i += iCharset != null ? iCharset.hashCode() : 0;
            i += iLocale != null ? iLocale.hashCode() : 0;
            iHashCode = i;
        }

        /**
         * {@inheritDoc}
         */

        public String toString()
        {
            return iMarkup;
        }

        public int hashCode()
        {
            return iHashCode;
        }

        public boolean equals(Object o)
        {
            boolean ret = false;
            // instanceof is already false for null, so the null test adds nothing.
            if ((o != null) && (o instanceof MarkupImpl))
            {
                final MarkupImpl other = (MarkupImpl) o;
                ret = other.iHashCode == other.iHashCode;
                // Nulls compare equal only to nulls, field by field, matching the null handling in
                // the constructor's hash.
                ret = ret && (iLocale == null ? other.iLocale == null : iLocale.equals(other.iLocale));
                ret = ret && (iMimeType == null ? other.iMimeType == null : iMimeType.equals(other.iMimeType));
                ret = ret && (iCharset == null ? other.iCharset == null : iCharset.equals(other.iCharset));
                ret = ret && (iMarkup == null ? other.iMarkup == null : iMarkup.equals(other.iMarkup));

            }
            return ret;
        }

        public boolean isActive() throws ModelException
        {
            return true;
        }

        public String getCharset(Locale aLocale) throws ModelException
        {
            return iCharset;
        }

        public String getCharset(Language aLanguage) throws ModelException
        {
            return iCharset;
        }

        public String getMimeType() throws ModelException
        {
            return iMimeType;
        }

        public String getDefaultCharset() throws ModelException
        {
            return iCharset;
        }

        public String getName() throws ModelException
        {
            return iMarkup;
        }

        public Date getCreated()
        {
            return INTERNAL_DATE;
        }

        public Date getLastModified()
        {
            return INTERNAL_DATE;
        }

        public ObjectID getObjectID()
        {
            // Markups built from the request carry no object ID.
            return null;
        }

        public String getTitle(Locale aLocale)
        {
            return iMarkup;
        }

        public String getDescription(Locale aLocale)
        {
            return iMarkup;
        }

        /**
         * 
         * {@inheritDoc}
         */

        public ListModel getLocales()
        {
            // The list always has one element, which is null when the request had no locale.
            return ListModelHelper.from(Collections.singleton(this.iLocale));
        }

        

    }
   
    private static class ModelUtilMetaData implements MetaData
    {
        /**
         * The parent's session ID and RunData are final, so values read through this reference do
         * not change after construction.
         */
        private final ModelUtil iParent;

        public ModelUtilMetaData(ModelUtil aParent)
        {
            super();
            this.iParent = aParent;
        }    
        
        /**
         * {@inheritDoc}
         */

        public ListModel getNames()
        {
            return cNameListModel;
        }

        /**
         * {@inheritDoc}
         */

        public Object getValue(String key)
        {
            Object result = null;
            // Any key other than the two listed in cNameListModel yields null.
            if ("com.ibm.wps.engine.rundata".equals(key)) result = iParent.iRunData;
            else if (SCOPE_ID.equals(key)) result = iParent.iSessionID;              
            return result;
           
        }
        
        /**
         * {@inheritDoc}
         */

        public Iterator iterator() throws ModelException
        {
            return MetaDataHelper.getInstance().getMetaDataIterator(this);
        }


    }
}
