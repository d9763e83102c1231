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
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.DerivationModel;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.GlobalModelWrapper;
import com.ibm.wps.model.exceptions.NlsModelException;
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
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is the factory for all models used by the Portal pages and controllers.
 * 
 */
public class ModelUtil
{
    /** Logger */
    private static Logger      log = LogManager.getLogManager().getLogger(ModelUtil.class);
    
    /** Name of the attribute that references the ModelUtil in the request */
    private static final String ATTRIBUTE_MODEL_UTIL      = "com.ibm.wps.model.ModelUtil";
    
    /** The session scope ID for the ModelContext */
    public static final String SCOPE_ID = "com.ibm.wps.model.ModelUtil.ScopeID";
    
    /** Names of the meta data of this model util. */
    private static final ListModel cNameListModel;
    static {
      // Names reported by ModelUtilMetaData. SCOPE_ID is answered from the session ID; every other
      // name goes to the runtime context.
      List names = new ArrayList(2);
      names.add(SCOPE_ID);
      names.add("com.ibm.wps.engine.rundata");
      cNameListModel = ListModelHelper.from(names);
    }
    
    /** The PumaHome */
    private static PumaHome       cPumaHome = null;

    /** Looked up portal localized context home (from JNDI). */
    private static PortalLocalizedContextHome  cLocalizedContextHome = null;

    /** The ModelMode. */
    private IsolationMode              iIsolationMode;
    
    /** The RuntimeModelFactory */
    private final RuntimeModelFactory  iRuntimeModelFactory;
    
    /** The RuntimeContext */
    private final RuntimeContext       iRuntimeContext;

    /** The map of created Models stored by their ModelType. */
    private Map                        iModelCache;
    
    /** The Isolated Model cache */
    private Map                        iIsolatedCache;

    /** The Live Model cache */
    private Map                        iLiveCache;
    
    /** The VP specific modelUtils */
    private Map                        iAlternativeModelUtils;
    
    /** The session ID within which this ModelUtils was created */
    private final String               iSessionID;
    
    /** The current context. */
    private ModelContext               iContext;
    
    /** The current user */
    private final User                 iUser;

    /** The current markup list. */
    private final List                 iMarkups;
    
    /** VirtualPortalID. */
    private final ObjectID             iVPID;

    /**
     * Returns the ModelUtil from the request (the servlet request or the portlet request). If the request doesn't
     * contain a ModelUtil already a new ModelUtil is created and set as an attribute at the request. This method is
     * invoked by the facade classes (of other packages).
     * @param request The request object.
     * @return The ModelUtil.
     * @throws ModelException In case id the creation has failed.
     */
    public static ModelUtil from(ServletRequest request) throws ModelException
    {
        ModelUtil modelUtil = (ModelUtil) request.getAttribute(ATTRIBUTE_MODEL_UTIL);
        if (modelUtil == null)
        {
            ServletRequest unwrappedRequest = RunData.unwrapPortletRequest(request);
            if (unwrappedRequest != null)
            {
                // A portlet request may wrap a servlet request that already carries an instance.
                // Reusing it lets servlet and portlet code share one ModelUtil per request.
                modelUtil = (ModelUtil) unwrappedRequest.getAttribute(ATTRIBUTE_MODEL_UTIL);     
            }
            if (modelUtil == null)
            {
                // An IllegalStateException from RunData.from or from construction ends in the
                // dummy instead of an error.
                try
                {
                    modelUtil = new ModelUtil(RunData.from(request));
                }
                catch (IllegalStateException rde)
                {
                    // fall back to a dummy model util
                    modelUtil = ModelUtilDummy.getInstance();
                    if (log.isLogging(112))
                    {
                        log.text(112, "from()", "using dummy model util because RunData is not available");
                    }
                }
            }
            // Stored on the request passed in, which may be the wrapper, so the next call finds it
            // directly. The dummy is stored too, so a failed RunData lookup is not repeated within
            // this request.
            request.setAttribute(ATTRIBUTE_MODEL_UTIL, modelUtil);
        }
        else
        {
            // A cached instance belongs to the virtual portal that was current when it was built.
            // If the current VP differs, a per-VP copy is returned instead. The copy is not stored
            // as the request attribute, so every call goes through this switch again.
            modelUtil = modelUtil.getModelUtil();
        }
        
        // Runs on every call, also for a cached instance. One ModelUtil can be reached through
        // both a portlet request and the servlet request it wraps, so the mode, and with it the
        // model cache in use, follows the type of each request. It must come after getModelUtil,
        // because a new per-VP copy has no model cache until a mode is set.
        modelUtil.setIsolationMode( (request instanceof PortletRequest)
                                    ? IsolationMode.ISOLATED : IsolationMode.LIVE);

        if (log.isLogging(112))
        {
            log.text(112, "from()", "created ModelUtil in isolation mode "
                            + modelUtil.iIsolationMode.toString()
                            + " for request " + request.toString());
        }
        return modelUtil;
    }

    /**
     * Returns the ModelUtil from the request (the servlet request or the portlet request). If the request doesn't
     * contain a ModelUtil already a new ModelUtil is created and set as an attribute at the request. This method is
     * invoked by the facade classes (of other packages).
     * @param request The request object.
     * @param response The response object (used for URL generation).
     * @return The ModelUtil.
     * @throws ModelException In case id the creation has failed.
     */
    public static ModelUtil from(HttpServletRequest request, HttpServletResponse response) throws ModelException 
    {
        ModelUtil modelUtil = (ModelUtil) request.getAttribute(ATTRIBUTE_MODEL_UTIL);
        if (modelUtil == null)
        {
            ServletRequest unwrappedRequest = RunData.unwrapPortletRequest(request);
            if (unwrappedRequest != null)
            {
                modelUtil = (ModelUtil) unwrappedRequest.getAttribute(ATTRIBUTE_MODEL_UTIL);     
            }
            if (modelUtil == null)
            {
                // Unlike from(ServletRequest), construction errors propagate here; there is no
                // dummy fallback.
                modelUtil = new ModelUtil(request, response);
            }
            request.setAttribute(ATTRIBUTE_MODEL_UTIL, modelUtil);
        }
        else
        {
            modelUtil = modelUtil.getModelUtil();
        }
        
        // Runs on every call for the same reason as in from(ServletRequest). It also gives a
        // per-VP copy its first cache.
        modelUtil.setIsolationMode( (request instanceof PortletRequest)
                                     ? IsolationMode.ISOLATED : IsolationMode.LIVE);

        if (log.isLogging(112))
        {
            log.text(112, "from()", "created ModelUtil in isolation mode "
                            + modelUtil.iIsolationMode.toString()
                            + " for request " + request.toString());
        }

        return modelUtil;
    }

    /**
     * Returns the ModelUtil from the request (the servlet request or the portlet request). If the request doesn't
     * contain a ModelUtil already a new ModelUtil is created and set as an attribute at the request. This method is
     * invoked by the facade classes (of other packages).
     * @param request The request object.
     * @return The ModelUtil.
     * @throws ModelException In case id the creation has failed.
     */
    public static ModelUtil from(PortletRequest request) throws ModelException 
    {
        // A PortletRequest passed here makes from(ServletRequest) pick the ISOLATED mode.
        return ModelUtil.from((ServletRequest) request);
    }
    
    /**
     * Disables the creation of a modelUtil by setting the dummy modelUtil at the request.
     * 
     * @param request the request for which this modelUtil should be disabled. 
     */
    public static void disable(HttpServletRequest request)
    {
        // Later from() calls on this request find this attribute and reuse the dummy instead of
        // building a ModelUtil.
        request.setAttribute(ATTRIBUTE_MODEL_UTIL, ModelUtilDummy.getInstance());
    }
    
    /**
     * Reset method. It clears the cached PumaHome.
     */
    public static void reset()
    {
        // Only the PumaHome is cleared; the next getUser without a request user looks it up again.
        // The localized context home stays cached.
        cPumaHome = null;
    }
    
    /**
     * Creates a ModelUtil from the RunData.
     * 
     * @param rundata The RunData.
     * @throws ModelException In case of an error.
     */
    protected ModelUtil(RunData rundata) throws ModelException
    {
        this(rundata.getRequest(), rundata.getResponse());
    }

    /**
     * Creates a ModelUtil from the HttpServletRequest and HttpServletResponse.
     * 
     * @param request The request object.
     * @param response The response object.
     * @throws ModelException Any exception from the API calls.
     */
    protected ModelUtil(HttpServletRequest request, HttpServletResponse response) throws ModelException
    {
        // the model factory must be present
        ModelFactoryService modelFactoryService = (ModelFactoryService) ServiceManager
                        .getService(ModelFactoryService.class, true);

        iRuntimeModelFactory = modelFactoryService.getRuntimeModelFactory();
        assert iRuntimeModelFactory != null;

        // determine the session, do not create a new session
        HttpSession session = request.getSession(false);
        // getSession(false) means building a ModelUtil never creates a session. Without a session
        // the scope ID is null, and SCOPE_ID meta data reports null.
        if (session != null)
        {
            iSessionID = session.getId();
        }
        else
        {
            // without a session no request user is expected to be set
            assert request.getAttribute("com.ibm.portal.puma.request-user") == null;
            iSessionID = null;
        }

        // build the runtime context
        iRuntimeContext = new RuntimeContextImpl(request, response);
        
        // get the user
        iUser = getUser(request);

        // get the markup
        // retrieve client from profile
        iMarkups = Collections.singletonList(new MarkupImpl(request));
        
        // The VP current at construction; getModelUtil compares against it to decide whether a
        // per-VP copy is needed.
        iVPID = VirtualPortalIdentification.getVirtualPortalID(null);
    }

    private User getUser(HttpServletRequest request) throws ModelException
    {
        boolean log_logging = log.isLogging(112);
        if (log_logging) log.entry(112, "getUser", request);
        
        // The user is cached as a request attribute, so later ModelUtils built for the same
        // request skip the PUMA lookup.
        User user = (User)request.getAttribute("com.ibm.portal.puma.request-user");
        if(user == null) 
        {
            if(cPumaHome == null) 
            {
                // Looked up on first need and kept in a static field until reset() clears it.
                initPumaHome();
            }
            PumaProfile profile = cPumaHome.getProfile();
            com.ibm.portal.um.User persistentUser;
            try
            {
                persistentUser = profile.getCurrentUser();
            } catch (PumaException pe)
            {
                // PUMA failures surface as a ModelException with the PumaException as cause.
                throw new NlsModelException(ModelMessages.LOGEXCP_0,pe);
            }
            
            // Without a current user, user stays null and nothing is stored, so the PUMA lookup
            // runs again on the next call for this request.
            if(persistentUser != null)
            {
                PumaService wpsPuma = (PumaService) ServiceManager.getService(PumaService.class, true);
                // The PUMA user is turned into the older User type, and that converted object is
                // what gets cached and returned.
                user = wpsPuma.getOldUser(persistentUser); 
                request.setAttribute("com.ibm.portal.puma.request-user", user); 
            }
        }
        else if (log_logging)
        {
            log.text(112, "getUser", "retrieved user from request attribute");
        }
        
        if (log_logging) log.exit(112, "getUser", user);
        return user;
    }

    /**
     * Returns the PortalLocalizedContextHome
     * @return PortalLocalizedContextHome the localized context home object
     */
    private static synchronized PortalLocalizedContextHome getLocalizedContextHome() throws ModelException
    {
        // The method is synchronized on the class, so overlapping first calls perform one lookup.
        // The lookup repeats only while the field is still null, and reset() does not clear this
        // field.
        if (cLocalizedContextHome == null)
        {
            try
            {
                InitialContext context = new InitialContext();
                cLocalizedContextHome = (PortalLocalizedContextHome) context.lookup("portal:service/model/PortalLocalizedContextHome");
            }
            catch (NamingException ne)
            {
                // The NamingException is not chained as a cause; only its stack trace is copied
                // onto the IllegalStateException that gets wrapped.
                IllegalStateException e = new IllegalStateException("Naming exception");
                e.setStackTrace(ne.getStackTrace());
                throw new NlsModelException(ModelMessages.LOGEXCP_0,e);
            }
        }
        return cLocalizedContextHome;
    }
    
    /**
     * Creates the Puma Home.
     * @throws ModelException
     */
    private void initPumaHome() throws ModelException
    {
        try
        {
            InitialContext ic = new InitialContext();
            cPumaHome = (PumaHome) ic.lookup("portal:service/usermanagement/Puma");
        } 
        catch (NamingException ne)
        {
            // As in getLocalizedContextHome, only the stack trace of the NamingException is kept.
            IllegalStateException e = new IllegalStateException("Naming exception");
            e.setStackTrace(ne.getStackTrace());
            throw new NlsModelException(ModelMessages.LOGEXCP_0,e);
        }
        // A lookup that returns null is reported like a naming failure.
        if (cPumaHome == null)
        {
            IllegalStateException e = new IllegalStateException("com.ibm.portal.um.PumaHome not available");
            throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
        }
    }
    
    /**
     * Copy Constructor.
     * 
     * @param aModelUtil The model util to copy.
     */
    protected ModelUtil(ModelUtil aModelUtil)
    {
        // Only request-bound state is shared. Caches, context and isolation mode start empty. The
        // VP ID is read again now, which ties the copy to the VP current at this point.
        iRuntimeModelFactory = aModelUtil.iRuntimeModelFactory;
        iSessionID           = aModelUtil.iSessionID;
        iRuntimeContext      = aModelUtil.iRuntimeContext;
        iUser                = aModelUtil.iUser;
        iMarkups             = aModelUtil.iMarkups;
        iVPID                = VirtualPortalIdentification.getVirtualPortalID(null);
    }
    
    /**
     * Constructor for dummy model utils.
     * 
     */
    protected ModelUtil()
    {
        // Every request-bound field is null. getVirtualContentModel checks for the missing factory
        // and throws IllegalStateException.
        iRuntimeModelFactory    = null;
        iSessionID              = null;
        iRuntimeContext         = null;
        iUser                   = null;
        iMarkups                = null;
        iVPID                   = VirtualPortalIdentification.getVirtualPortalID(null);
    }

    /**
     * Returns the ModelUtil of the current VP
     * @return the ModelUtil of the current VP
     */
    private ModelUtil getModelUtil()
    {
        ObjectID currentVpid = VirtualPortalIdentification.getVirtualPortalID(null);

        // Identical references, including both null, keep this instance. Otherwise the VP IDs are
        // compared by equals.
        if (this.iVPID != currentVpid && (this.iVPID == null || !this.iVPID.equals(currentVpid)))
        {
            //create a new alternative model util for the new vpid
            ModelUtil alternativeModelUtil = null;
            
            // Copies are kept per VP ID for the life of this instance and built on first use. Each
            // shares factory, runtime context, user and markups with this one but has its own
            // caches and context.
            if (iAlternativeModelUtils == null) 
            {
                iAlternativeModelUtils = new HashMap();
                alternativeModelUtil = new ModelUtil(this);
                iAlternativeModelUtils.put(currentVpid,alternativeModelUtil);
            }
            else
            {
                alternativeModelUtil = (ModelUtil) iAlternativeModelUtils.get(currentVpid);
                if ( alternativeModelUtil == null)
                {
                    alternativeModelUtil = new ModelUtil(this);
                    iAlternativeModelUtils.put(currentVpid,alternativeModelUtil);
                }
            }
            return alternativeModelUtil;
        } 
        
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(':').append(this.iIsolationMode)
          .append(',').append(this.iSessionID)
          .append(',').append(this.iContext);
        return sb.toString();
    }

    /**
     * Returns the current context.
     * 
     * @return ModelContext for this context.
     */
    public ModelContext getModelContext()
    {
        // Built on the first model lookup and reused until setModelContext replaces it. Its meta
        // data reads through to this instance, so SCOPE_ID reports the session ID.
        if (this.iContext == null)
        {
            // create default context
            this.iContext = new ModelContextImpl(this.iUser, this.iMarkups, null, new ModelUtilMetaData(this));
        }
        return this.iContext;
    }

    /**
     * Sets a new context. <p/> Enforces a clearing of the model cache, using a new context for any model.
     * 
     * @param context The new context
     */
    public void setModelContext(ModelContext context)
    {
        this.iContext = context;
        // The maps of both isolation modes are cleared, since models in either were built under
        // the previous context.
        if (iLiveCache != null) iLiveCache.clear();
        if (iIsolatedCache != null) iIsolatedCache.clear();
    }

    /**
     * Sets the current model mode. <p/> If the mode changes the model cache of the new mode is used.
     * @param mode - The new model mode. <code>null</code> is not allowed
     *             and will lead to an <code>IllegalArgumentExcpetion</code> 
     */
    public void setIsolationMode(IsolationMode mode)
    {
        if (null == mode)
            throw new IllegalArgumentException("ModelUtil.setIsolationMode: Internal error. Mode must not be set null.");

        // A repeated call with the same mode keeps the current cache. The first call always
        // switches, because the mode starts as null.
        if (this.iIsolationMode != mode) 
        {
            this.iIsolationMode = mode;

            if (this.iIsolationMode == IsolationMode.LIVE)
            {
                if (iLiveCache == null)
                {
                    // Live and isolated models live in separate maps, so switching back to a mode
                    // reuses what was cached under it and the two never mix.
                    iLiveCache = new HashMap(20);
                }
                iModelCache = iLiveCache;
                if (log.isLogging(112))
                {
                    log.text(112, "setIsolationMode()", "using live cache");
                }
            }
            else
            {
                if (iIsolatedCache == null)
                {
                    iIsolatedCache = new HashMap();
                }
                iModelCache = iIsolatedCache;
                if (log.isLogging(112))
                {
                    log.text(112, "setIsolationMode()", "using isolated cache");
                }
            }
        }
    }

    /**
     * Returns the ClientList.
     * 
     * @return The ClientList.
     * @throws ModelException Any exception from the API call.
     */
    public ClientList getClientList() throws ModelException
    {
        return (ClientList) getListModel(ModelType.CLIENT, null);
    }

    /**
     * Returns a list of all available markups.
     * 
     * @return The MarkupList.
     * @throws ModelException Any exception from the API call.
     */
    public MarkupList getMarkupList() throws ModelException
    {
        return (MarkupList) getListModel(ModelType.MARKUP, null);
    }

    /**
     * Returns a list of themes.
     * 
     * @return the ThemeList.
     * @throws ModelException Any exception from the API call.
     */
    public ThemeList getThemeList() throws ModelException
    {
        return (ThemeList) getListModel(ModelType.THEME, null);
    }

    /**
     * Returns a list of skins.
     * 
     * @return the SkinList.
     * @throws ModelException Any exception from the API call.
     */
    public SkinList getSkinList() throws ModelException
    {
        return (SkinList) getListModel(ModelType.SKIN, null);
    }

    /**
     * Returns the LanguageList.
     * 
     * @return The LanguageList.
     * @throws ModelException Any exception from the API call.
     */
    public LanguageList getLanguageList() throws ModelException
    {
        return (LanguageList) getListModel(ModelType.LANGUAGE, null);
    }

    /**
     * Returns the NavigationSelectionModel.
     * 
     * @return The NavigationSelectionModel.
     * @throws ModelException Any exception from the API call.
     */
    public NavigationSelectionModel getNavigationSelectionModel() throws ModelException
    {
        return (NavigationSelectionModel) getListModel(ModelType.NAVIGATIONSELECTION, null);
    }

    /**
     * Returns the list of virtual portals.
     * 
     * @return The list of Virtual Portals.
     * @throws ModelException Any exception from the API calls.
     */
    public VirtualPortalList getVirtualPortalList() throws ModelException
    {
        return (VirtualPortalList) getListModel(ModelType.VIRTUAL_PORTAL, null);
    }

    /**
     * Returns the ContentModel.
     * 
     * @return The ContentModel.
     * @throws ModelException Any exception from the API call.
     */
    public ContentModel getContentModel() throws ModelException
    {
        return (ContentModel) getTreeModel(ModelType.CONTENT, null);
    }

    /**
     * Returns the ContentMetaDataModel. Not available in isolated mode.
     * 
     * @return The ContentMetaDataModel.
     * @throws ModelException Any exception from the API call.
     */
    public ContentMetaDataModel getContentMetaDataModel() throws ModelException
    {
        // test isolation mode
        if ( IsolationMode.ISOLATED.equals( iIsolationMode ) )
        {
            // wrong requested mode, throw ModelUitlException
            throw new ModelUtilException(ModelMessages.UTILLIST_3, 
                            new Object[] { ModelType.CONTENT_METADATA, iIsolationMode, iContext });
        }
        
        // return a list
        return (ContentMetaDataModel) getListModel(ModelType.CONTENT_METADATA, null);
    }

    /**
     * Returns the CompositionModel. Do not cache the CompositionModel, it is determined by the ContentPage and must be
     * replaced if necessary.
     * @param pageId ObjectID of Page for which Model is needed
     * @return The CompositionModel.
     * @throws ModelException Any exception from the API call.
     */
    public CompositionModel getCompositionModel(ObjectID pageId) throws ModelException
    {
        ContentModel contentModel = getContentModel();
        // The result of findByID is cast to ContentPage, so the ID must name a page.
        ContentPage page = (ContentPage) contentModel.getLocator().findByID(pageId);
        // A new wrapper around the page's layout model is returned on every call and never cached,
        // so it always reflects the page's current layout model.
        return new WrappedCompositionModel(contentModel.getLayoutModel(page));
    }

    /**
     * Returns the DerivationModel.
     * 
     * @param portletId The object id the model is created for.
     * @return The DerivationModel.
     * @throws ModelException Any exception for the API calls.
     */
    public DerivationModel getDerivationModel(ObjectID portletId) throws ModelException
    {
        // the derivation tree over this request's content model (the model factory's runtime
        // derivation model is of the newer derivation interface)
        return new com.ibm.wps.model.impl.DerivationModel(portletId, getContentModel());
    }

    /**
     * Returns the model with all node and their properties that are visible for the action set and the principal.
     * 
     * @param principal
     * @param actionset
     * @return VirtualResourcetreeModel
     * @throws ModelException
     */
    public VirtualResourceTreeModel getVirtualContentModel(ACPrincipal principal, ActionSet actionset) throws ModelException
    {   
        // Only a dummy instance has no factory, and this method fails on it.
        if (iRuntimeModelFactory == null)
        {
            throw new IllegalStateException("ModelUtil.getTree: Internal error. Model Factory has not "
                            + "been created yet.");
        }
        
        // create the meta data
        String subtype = "virtualContentModel";
        // Principal and action set go into the meta data, so every call builds a new context and
        // asks the factory again; the result is not cached.
        MetaDataImpl metadata = null;
        Map metadataMap = new HashMap();
        metadataMap.put("subtype", subtype);
        metadataMap.put(SCOPE_ID, iSessionID);
        metadataMap.put("principal", principal);
        metadataMap.put("actionset", actionset);
        metadata = new MetaDataImpl(metadataMap);
        
        // create a context for the model
        ModelContextForVirtualResources modelContext = 
            new ModelContextForVirtualResources(iUser, null, iMarkups, null, metadata);
        
        try
        {
            // The result goes straight from the factory and never enters the model cache.
            return (VirtualResourceTreeModel) iRuntimeModelFactory.getRuntimeTreeModel(ModelType.VIRTUAL_MODEL, iIsolationMode, modelContext, null);
        }
        catch (ModelFactoryException e)
        {
            throw new ModelUtilException(ModelMessages.UTILTREE_3, 
                            ModelType.VIRTUAL_MODEL, iIsolationMode, modelContext, e);
        }
    }

    /**
     * Returns the NavigationModel.
     * 
     * @return The NavigationModel.
     * @throws ModelException Any exception from the API call.
     */
    public NavigationModel getNavigationModel() throws ModelException
    {
        return (NavigationModel) getTreeModel(ModelType.NAVIGATION, null);
    }

    /**
     * Returns the filtered navigation model.
     * 
     * @return the filtered navigation model.
     */
    public TreeModel getFilteredNavigationModel() throws ModelException
    {
        // This returns the same cached instance as getNavigationModel.
        return getNavigationModel();
    }

    /**
     * Returns the URLMappingModel.
     * 
     * @return The URLMappingModel.
     * @throws ModelException Any exception from the API call.
     */
    public TreeModel getURLMappingModel() throws ModelException
    {
      return getTreeModel(ModelType.URLMAPPING, null);
    }
    
    /**
     * Returns the VirtualURLMappingModel.
     * 
     * @return The URLMappingModel.
     * @throws ModelException Any exception from the API call.
     */
    public VirtualResourceTreeModel getVirtualURLMappingModel() throws ModelException {
        // A new instance on every call, not cached and independent of the isolation mode.
        return new GlobalModelWrapper();
    }
    
    /*                               **** Private methods ****                              */

    /**
     * Returns the tree model of a given type.
     * 
     * @param type The model type.
     * @param objectID The first parameter (null possible - for example for navigation).
     * @return The tree model of a given type.
     * @throws ModelException Any exception from the API call.
     */
    private TreeModel getTreeModel(final ModelType type, ObjectID objectID) throws ModelException
    {
        // The cache key is the object ID when one is given, otherwise the type, and the key does
        // not include the type. Tree and list lookups share one map, so an object ID must stand
        // for a single model across all types.
        final Object key = (objectID != null) ? (Object) objectID : (Object) type;

        // iModelCache is the map for the current isolation mode. It stays null until
        // setIsolationMode has run at least once.
        TreeModel treeModel = (TreeModel) iModelCache.get(key);

        if (treeModel == null)
        {
            if (log.isLogging(112))
                log.text(112, "getTreeModel()", "not found for "
                                + type.toString()
                                + ((objectID != null) ? " and " + objectID.toString() : ""));
            
            try
            {
                RuntimeTreeModel aRTM = iRuntimeModelFactory.getRuntimeTreeModel(type, iIsolationMode,
                                                                                getModelContext(),
                                                                                objectID);

                // The cache holds the wrapper bound to this runtime context, not the raw runtime
                // model.
                treeModel = RuntimeModelWrapperFactory.getInstance().getTreeModel(iRuntimeContext, aRTM);

                iModelCache.put(key, treeModel);
                if (log.isLogging(112))
                    log.text(112, "getTreeModel()", "storing under " + key.toString());
            }
            catch (ModelFactoryException mfe)
            {
                // Nothing is cached on failure, so the next call asks the factory again.
                throw new ModelUtilException(ModelMessages.LOGEXCP_0, mfe);
            }

        }
        else
        {
            if (log.isLogging(112))
                log.text(112, "getTreeModel()", "found " + key.toString());
        }

        return treeModel;
    }

    /**
     * Returns the list model.
     * 
     * @param type The model type.
     * @param objectID The first parameter (null possible - for example for clientlist).
     * @return The list model.
     * @throws ModelException Any exception from the API call.
     */
    private ListModel getListModel(final ModelType type, ObjectID objectID) throws ModelException
    {
        // Same keys and same map as getTreeModel. A list and a tree asked for under one key return
        // whichever was cached first, and the cast then decides.
        final Object key = (objectID != null) ? (Object) objectID : (Object) type;

        ListModel listModel = (ListModel) iModelCache.get(key);

        if (listModel == null)
        {
            if (log.isLogging(112))
                log.text(112, "getListModel()", "not found for "
                                + type.toString()
                                + ((objectID != null) ? " and " + objectID.toString() : ""));
            
            try
            {
                RuntimeListModel aRLM = iRuntimeModelFactory.getRuntimeListModel(type, iIsolationMode,
                                                                                 getModelContext(), objectID);

                listModel = RuntimeModelWrapperFactory.getInstance().getListModel(iRuntimeContext, aRLM);

                iModelCache.put(key, listModel);
                if (log.isLogging(112))
                    log.text(112, "getListModel()", "storing under " + key.toString());
            }
            catch (ModelFactoryException mfe)
            {
                throw new ModelUtilException(ModelMessages.LOGEXCP_0, mfe);
            }
        }
        else
        {
            if (log.isLogging(112))
                log.text(112, "getListModel()", "found " + key.toString());
        }

        return listModel;
    }
    
    /**
     * MetaData implementation for ModelUtil
     */
    private static class ModelUtilMetaData implements MetaData
    {
      /** The parent ModelUtil */
      private final ModelUtil parent;
      
      /**
       * Creates an instance of the ModelUtilMetaData.
       * @param parent The parent ModelUtil.
       */
      public ModelUtilMetaData(ModelUtil parent)
      { this.parent = parent; }
      
      /*
       * @see MetaData#getNames()
       */
      public ListModel getNames()
      { return ModelUtil.cNameListModel; }

      /*
       * @see MetaData#getValue(String)
       */
      public Object getValue(String name)
      { 
        Object value = null;
        // SCOPE_ID gives the session ID, which is null when no session existed at construction.
        // Every other name, including ones not listed in getNames, is looked up in the runtime
        // context.
        if (SCOPE_ID.equals(name)) { value = this.parent.iSessionID; }
        else { value = this.parent.iRuntimeContext.getValue(name); }
        return value; 
      }

      /*
       * @see MetaData#iterator()
       */
      public Iterator iterator() throws ModelException
      { return MetaDataHelper.getInstance().getMetaDataIterator(this); }
      
    }
    
  
    /**
     * Internal class holding all necessary information of a given markup.
     * 
     */
    private static class MarkupImpl implements Markup
    {
        /** Date reported as creation and modification date of every markup. */
        private static final Date INTERNAL_DATE = new Date();
        
        /** The none-available value. */
        private static final String EMPTY_STRING = "";
        
        /** Hash code of this object. */
        private final int iHashCode;

        /** The client used for the mapping. */
        private final String iMarkup;

        /** The device accept. */
        private final String iMimeType;

        /** The device character set. */
        private final String iCharset;

        /** The locales for this markup. */
        private final ListModel<Locale> iLocales;
        
        /** The Accept-Language header */
        private final String iAcceptLangHdr;
        
        /**
         * Constructor.
         * 
         * @param request Used to get the markup.
         * @throws ModelException Any exception from the API call.
         */
        public MarkupImpl(HttpServletRequest request) throws ModelException
        {
            // Markup name, accepted type and charset come from the CC/PP profile built for this
            // request.
            Profile profile = ProfileFactory.getInstance().newProfile(request);
            iMarkup = getClientAttribute(profile, "MarkupName");
            
            iMimeType = getClientAttribute(profile, "CcppAccept");
            iCharset = getClientAttribute(profile, "CcppAccept-Charset");
            
            iAcceptLangHdr = request.getHeader("Accept-Language");
            // An absent or empty header adds 0 to the hash, while equals still tells null apart
            // from an empty header.
            int langHash = StringUtils.isStringNonEmpty(iAcceptLangHdr)
                            ? iAcceptLangHdr.hashCode() : 0;
            
            // get the associated locales
            iLocales   = 
                ListModelHelper.from(getLocalizedContextHome().getLocalizedContext(request).getPreferredSupportedLocales());

            // The hash is a plain sum of the parts plus one and may wrap around. For example,
            // markup "a" with no other attributes and no header gives 1 + 97 + 0 + 0 + 0 = 98.
            iHashCode = 1 + (iMarkup == null ? 0 : iMarkup.hashCode())
                    + (iMimeType == null ? 0 : iMimeType.hashCode())
                    + (iCharset == null ? 0 : iCharset.hashCode())
                    + langHash;
        }

        private String getClientAttribute(Profile profile, String attrName)
        {
            Attribute attr = profile.getAttribute(attrName);
            // A missing attribute gives the empty string, never null, so markup, mime type and
            // charset are never null in this class. Only the Accept-Language header can be null.
            return (attr != null ? attr.getValue().toString() : EMPTY_STRING);
        }
        
        /*
         * @see Object#toString()
         */
        public String toString()
        {
            return iMarkup;
        }

        /*
         * @see Object#hashCode()
         */
        public int hashCode()
        {
            return iHashCode;
        }

        /*
         * @see Object#equals(Object)
         */
        public boolean equals(Object obj)
        {
            if (obj == null || ! (obj instanceof MarkupImpl))
                return false;

            MarkupImpl tmp = (MarkupImpl) obj;
            // The hash is compared first as a quick reject, then each string field. The locales
            // are not part of equality.
            return (iHashCode == tmp.iHashCode)
                   && ((iAcceptLangHdr == null) ? (tmp.iAcceptLangHdr == null) : iAcceptLangHdr.equals(tmp.iAcceptLangHdr))
                   && ((iMimeType == null) ? (tmp.iMimeType == null) : iMimeType.equals(tmp.iMimeType))
                   && ((iCharset == null) ? (tmp.iCharset == null) : iCharset.equals(tmp.iCharset))
                   && ((iMarkup == null) ? (tmp.iMarkup == null) : iMarkup.equals(tmp.iMarkup));
        }
        
        /*
         * (non-Javadoc)
         * @see IDescribable#isActive()
         */
        public boolean isActive(  ) throws ModelException
        {
            return true;
        }

        /*
         * (non-Javadoc)
         * @see Markup#getCharset(Locale)
         */
        public String getCharset(Locale internal) throws ModelException
        {
            // The locale is ignored; each markup has a single charset.
            return iCharset;
        }

        /*
         * (non-Javadoc)
         * @see Markup#getCharset(Language)
         */
        public String getCharset(Language language) throws ModelException
        {
            return iCharset;
        }

        /*
         * (non-Javadoc)
         * @see Markup#getMimeType()
         */
        public String getMimeType(  ) throws ModelException
        {
            return iMimeType;
        }

        /*
         * (non-Javadoc)
         * @see Markup#getDefaultCharset()
         */
        public String getDefaultCharset(  ) throws ModelException
        {
            return iCharset;
        }

        /*
         * (non-Javadoc)
         * @see IDescribable#getName()
         */
        public String getName(  ) throws ModelException
        {
            return iMarkup;
        }

        /*
         * (non-Javadoc)
         * @see IDescribable#getCreated()
         */
        public Date getCreated(  )
        {
            // Fixed once at class load, so every markup reports the same creation and modification
            // instant.
            return INTERNAL_DATE;
        }

        /*
         * (non-Javadoc)
         * @see IDescribable#getLastModified()
         */
        public Date getLastModified(  )
        {
            return INTERNAL_DATE;
        }

        /*
         * (non-Javadoc)
         * @see Persistent#getObjectID()
         */
        public ObjectID getObjectID(  )
        {
            // A markup built from a request has no object ID.
            return null;
        }

        /*
         * (non-Javadoc)
         * @see Localized#getTitle(Locale)
         */
        public String getTitle( Locale toLocale )
        {
            return iMarkup;
        }

        /*
         * (non-Javadoc)
         * @see Localized#getDescription(Locale)
         */
        public String getDescription( Locale toLocale )
        {
            return iMarkup;
        }

        /*
         * (non-Javadoc)
         * @see Localized#getLocales()
         */
        public ListModel<Locale> getLocales(  )
        {
            return iLocales;
        }
    }

    /**
     * Exposes a LayoutModel through the CompositionModel interface by passing each call to it.
     * Table calls work only when the layout model is also a TableModel.
     */
    private static class WrappedCompositionModel implements CompositionModel, TableModel, Localized 
    {
        /**
         * Title and description of the wrapper always return this text, and getLocales returns an
         * empty list.
         */
        private static final String DEPRECATED = "The CompositionModel is deprecated.";
        
        private final LayoutModel iModel;
        private final TableModel iTable;
        
        public WrappedCompositionModel(LayoutModel model)
        {
            this.iModel = model;
            // Layout models that are not TableModels leave iTable null, and the neighbour methods
            // then report no neighbour.
            if (this.iModel instanceof TableModel)
            {
                this.iTable = (TableModel) this.iModel;
            }
            else
            {
                this.iTable = null;
            }
        }
        
        /* (non-Javadoc)
         * @see TreeModel#render(Object)
         */
        public void render(Object nodeId) throws IOException
        {
            iModel.render(nodeId);
        }

        /* (non-Javadoc)
         * @see CompositionModel#isDeletable(CompositionNode)
         */
        public boolean isDeletable(Object context)
        {
            return iModel.isDeletable(context);
        }

        /* (non-Javadoc)
         * @see CompositionModel#getDeletableFlag(CompositionNode)
         */
        public boolean getDeletableFlag(Object context)
        {
            return iModel.getDeletableFlag(context);
        }

        /* (non-Javadoc)
         * @see CompositionModel#isModifiable(CompositionNode)
         */
        public boolean isModifiable(Object context)
        {
            return iModel.isModifiable(context);
        }

        /* (non-Javadoc)
         * @see CompositionModel#getModifiableFlag(CompositionNode)
         */
        public boolean getModifiableFlag(Object context)
        {
            return iModel.getModifiableFlag(context);
        }

        /* (non-Javadoc)
         * @see CompositionModel#isAllPortletsAllowed()
         */
        public boolean isAllPortletsAllowed()
        {
            return iModel.isAllPortletsAllowed();
        }

        /* (non-Javadoc)
         * @see CompositionModel#getAllPortletsAllowedFlag()
         */
        public boolean getAllPortletsAllowedFlag()
        {
            return iModel.getAllPortletsAllowedFlag();
        }

        /* (non-Javadoc)
         * @see CompositionModel#getAllowedPortlets()
         */
        public ListModel getAllowedPortlets() throws DataException
        {
            return iModel.getAllowedPortlets();
        }
        
        /* (non-Javadoc)
         * @see CompositionModel#getAllAllowedPortlets()
         */
        public ListModel getAllAllowedPortlets() throws DataException
        {
            return iModel.getAllAllowedPortlets();
        }
        
        /* (non-Javadoc)
         * @see CompositionModel#hasContainerChild(CompositionNode)
         */
        public boolean hasContainerChild(Object context)
        {
            return iModel.hasContainerChild(context);
        }

        /* (non-Javadoc)
         * @see CompositionModel#hasControlChild(CompositionNode)
         */
        public boolean hasControlChild(Object context)
        {
            return iModel.hasControlChild(context);
        }

        /* (non-Javadoc)
         * @see TreeModel#hasChildren(Object)
         */
        public boolean hasChildren(Object context)
            throws com.ibm.portal.ModelException
        {
            return iModel.hasChildren(context);
        }

        /* (non-Javadoc)
         * @see TreeModel#getChildren(Object)
         */
        public java.util.Iterator getChildren(Object context)
            throws com.ibm.portal.ModelException
        {
            return iModel.getChildren(context);
        }

        /* (non-Javadoc)
         * @see TreeModel#getParent(Object)
         */
        public Object getParent(Object context)
            throws com.ibm.portal.ModelException
        {
            return iModel.getParent(context);
        }

        /* (non-Javadoc)
         * @see TreeModel#getRoot()
         */
        public Object getRoot()
            throws com.ibm.portal.ModelException
        {
            return iModel.getRoot();
        }

        /* (non-Javadoc)
         * @see TreeModel#invalidate()
         */
        public void invalidate()
        {
            iModel.invalidate();
        }

        /* (non-Javadoc)
         * @see TreeModel#invalidate(ObjectID, InvalidationType)
         */
        public void invalidate(ObjectID objectID, InvalidationType invalidationType)
        {
            iModel.invalidate(objectID, invalidationType);
        }

        /* (non-Javadoc)
         * @see TreeModel#getLocator()
         */
        public Locator getLocator()
        {
            return iModel.getLocator();
        }

        /* (non-Javadoc)
         * @see IDescribable#isActive()
         */
        public boolean isActive()
            throws com.ibm.portal.ModelException
        {
            return iModel.isActive();
        }

        /* (non-Javadoc)
         * @see IDescribable#isShareable()
         */
        public boolean isShareable()
        {
            return iModel.isShareable();
        }

        /* (non-Javadoc)
         * @see ContentNode#isBookmarkable()
         */
        public boolean isBookmarkable()
        {
            return iModel.isBookmarkable();
        }

        /* (non-Javadoc)
         * @see ContentNode#getTheme()
         */
        public Theme getTheme(  )
        {
            return iModel.getTheme();
        }

        /* (non-Javadoc)
         * @see IDescribable#getCreated()
         */
        public Date getCreated()
        {
            return iModel.getCreated();
        }

        /* (non-Javadoc)
         * @see IDescribable#getLastModified()
         */
        public Date getLastModified()
        {
            return iModel.getLastModified();
        }

        /* (non-Javadoc)
         * @see Persistent#getObjectID()
         */
        public ObjectID getObjectID()
        {
            return iModel.getObjectID();
        }
        
        /*
         * @see TableModel#hasNeighbour(CompositionNode, Direction)
         */
        public boolean hasNeighbour( CompositionNode node, Direction direction )
            throws ModelException
        {
            // Without a table model, no node has a neighbour in any direction.
            return iTable != null ? iTable.hasNeighbour(node, direction) : false;
        }

        /*
         * (non-Javadoc)
         * @see com.ibm.portal.TableModel#getNeighbour(com.ibm.portal.content.CompositionNode, com.ibm.portal.content.Direction)
         */
        public CompositionNode getNeighbour( CompositionNode node, Direction direction )
            throws ModelException
        {
            return iTable != null ? iTable.getNeighbour(node, direction) : null;
        }  

        /*
         * @see Localized#getTitle(Locale)
         */
        public String getTitle( Locale toLocale )
        { return DEPRECATED; }
        
        /*
         * @see Localized#getDescription(Locale)
         */
        public String getDescription( Locale toLocale )
        { return DEPRECATED; }
        
        /*
         * @see Localized#getLocales()
         */
        public ListModel getLocales()
        { return ListModelHelper.EMPTY_LIST; }
        
        /* (non-Javadoc)
         * @see CompositionModel#getWireModel()
         */
        public WireModel getWireModel()
        {
          return iModel.getWireModel();
        }

    }
}
