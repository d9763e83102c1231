/*
 * Answers the portlet container's questions about one portal request by reading them from the
 * request's state holder through injected accessor factories. It covers portlet mode, window
 * state, request, render and public parameters, resource targets and URL providers. reset must run
 * before any query: it binds the request, response, factories, content node, shared state mapper
 * and client profile, and empties the caches. Portlet accessors are cached per window object ID,
 * and the target accessor is fetched once per request. URL providers come from pools and are
 * recorded in usedProviders. dispose releases all of these, nulls the request-bound fields and
 * returns the instance to its own pool for the next request.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.information.NlsDynamicInformationProviderException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.parameters.BaseParameterController;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;
import com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Provider for informations that must be evaluated dynamically.
 * It implements the dynamic aspects of access to the state of portlets
 * in a portal request.
 * <p>
 * Objects of this type are not thread safe.
 */
public class PlutoInformationProvider
    implements DynamicInformationProvider, ResourceURLProvider, Disposable, DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+ "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "+ "Users Restricted Rights - Use, duplication or disclosure restricted "+ "by GSA ADP Schedule Contract with Example Vendor.";

    // name of the portlet flag that controls whether relative URLs are allowed
    private static final String ALLOW_RELATIVE_URL_KEY = "com.ibm.portal.state.url.allowrelative";

    // the parameter controller
    protected static final BaseParameterController PARAM_CTRL = BaseParameterController.INSTANCE;

    // the mode to return as "real" mode if no other has been set
    protected static final PortletMode DEFAULT_MODE = PortletMode.VIEW;

    // the state to return as default if no other has be set
    protected static final WindowState DEFAULT_STATE = WindowState.NORMAL;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PlutoInformationProvider.class);

    // cache for portlet accessors
    private final Map<ObjectID, PortletAccessor> _accessorMap = new HashMap<ObjectID, PortletAccessor>();
    /**
     * Filled lazily by getTargetAccessor; null means "not fetched yet", so a factory that returns
     * null is asked again on the next call.
     */
    private PortletTargetAccessor _targetAccessor;
    /**
     * Builds the client profile from each request in reset; getResponseContentType reads its
     * CcppAccept attribute.
     */
    protected final ProfileFactory profileFactory;
    /**
     * Fixed for the life of the instance; selects which provider pool getPortletURLProvider draws
     * from.
     */
    protected final boolean simpleEncoding;
    protected StateAccessorFactory stateFactory;
    protected PortletAccessorFactory portletFactory;
    protected PortletTargetAccessorFactory targetFactory;
    protected SelectionAccessorFactory selectionFactory;
    /**
     * The three provider pools serve getPortletURLProvider and getPortletResourceURLProvider;
     * every object taken from them is also recorded in usedProviders for disposal.
     */
    protected final ObjectPool<PortletURLProviderImpl> portletURLProviderPool;
    protected final ObjectPool<SimplePortletURLProvider> simplePortletURLProviderPool;
    protected final ObjectPool<PortletResourceURLProviderImpl> portletResourceURLProviderPool;
    protected ResourceURLCloneProvider resourceURLCloneProvider;
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected Profile clientProfile;
    /**
     * The pool this instance puts itself back into at the end of dispose; when it is null, dispose
     * only clears the instance.
     */
    protected final ObjectPool<PlutoInformationProvider> pool;
    protected URLAccessorFactoryEx urlFactory;
    protected PortletURLAccessorFactory portletURLFactory;
    /**
     * Every URL provider handed out since the last reset. dispose disposes and clears them, so a
     * caller must not keep a provider beyond dispose.
     */
    protected final List<Disposable> usedProviders = new ArrayList<Disposable>();
    protected ContentNode contentNode;
    /**
     * Obtained per request in reset and passed on to URL providers and to the parameter
     * controller.
     */
    protected SharedStateMapper sharedStateMapper;
    protected final PortalSharedStateMapperHome sharedStateMapperHome;

    /**
     * Create a new empty infromation provider. Properties must be set by later
     * calls to reset.
     */
    public PlutoInformationProvider(ObjectPool<PlutoInformationProvider> pool,
                                    ObjectPool<PortletURLProviderImpl> portletURLProviderPool,
                                    ObjectPool<SimplePortletURLProvider> simplePortletURLProviderPool,
                                    ObjectPool<PortletResourceURLProviderImpl> portletResourceURLProviderPool,
                                    Identification identification,
                                    ProfileFactory profileFactory,
                                    ConfigService configService,
                                    PortalSharedStateMapperHome sharedStateMapperHome)
    {
        // Only the pools, the encoding flag, the profile factory and the mapper home are fixed
        // here; the request-bound fields stay null until reset is called.
        this.pool = pool;
        this.portletURLProviderPool = portletURLProviderPool;
        this.simplePortletURLProviderPool = simplePortletURLProviderPool;
        this.portletResourceURLProviderPool = portletResourceURLProviderPool;
        this.profileFactory = profileFactory;
        // The flag is read once into a final field, so a later configuration change does not
        // affect instances that already exist.
        this.simpleEncoding = configService.getParameters().getBoolean("enable.simple.portlet.URLs", false);
        this.sharedStateMapperHome = sharedStateMapperHome;
    }

    /**
     * Collects the identifiers of the given public render parameters.
     */
    protected static Collection<String> into(IterableListModel<PublicRenderParameter> model)
    {
        // Keeps the iteration order and any duplicate identifiers; an empty model yields an empty
        // list.
        Collection<String> coll = new ArrayList<String>(10);
        for (PublicRenderParameter prp : model)
        {
            coll.add(prp.getIdentifier());
        }
        return coll;
    }

    /**
     * The check is passed the effective mode from getRealPortletMode, not the masked mode from
     * getPortletMode, so an EDIT_DEFAULTS window is judged as such.
     */
    public int canSavePreferences(final PortletWindow portletWindow)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "canSavePreferences(PortletWindow)", portletWindow);
        }
        final int retCode = SavePreferencesHelper.canSavePreferences(request, portletWindow, getRealPortletMode(portletWindow));

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "canSavePreferences(PortletWindow)", retCode);
        }
        return retCode;
    }

    /**
     * Releases all cached accessors and providers, clears the request related
     * properties and returns this object to its pool.
     *
     * @see Disposable#dispose()
     */
    @Override
    public void dispose()
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "dispose");
        }
        // Accessors and providers are disposed before the references are dropped, so nothing from
        // this request stays reachable while the instance waits in the pool.
        Disposer.dispose(_accessorMap).clear();
        Disposer.dispose(_targetAccessor);
        Disposer.dispose(usedProviders).clear();
        request = null;
        response = null;
        sharedStateMapper = null;
        contentNode = null;
        clientProfile = null;
        portletFactory = null;
        stateFactory = null;
        targetFactory = null;
        urlFactory = null;
        _targetAccessor = null;
        // The instance goes back into the pool only after every request field is cleared, so the
        // next borrower never sees the previous request's objects.
        if (pool != null)
        {
            pool.put(this);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "dispose");
        }
    }

    /**
     * Returns the portlet accessor for a window either from cache or from
     * the state factory.
     */
    protected PortletAccessor getAccessor(PortletWindow window)
    {
        // Cache lookup first; the state holder is fetched only on a miss.
        final ObjectID objectID = window.getObjectID();
        PortletAccessor accessor = _accessorMap.get(objectID);
        if (accessor == null)
        {
            try
            {
                accessor = portletFactory.getPortletAccessor(objectID, getState());
            }
            catch (StateNotInRequestException e)
            {
                // A missing state is turned into an unchecked exception, so getRealPortletMode and
                // getWindowState pass it on instead of falling back to a default.
                throw new NlsDynamicInformationProviderException(this, e);
            }
            // A null accessor is not cached, so the next call for the same window asks the factory
            // again.
            if (accessor != null)
            {
                _accessorMap.put(objectID, accessor);
            }
        }
        return accessor;
    }

    protected PortletTargetAccessor getTargetAccessor() throws StateNotInRequestException
    {
        if (_targetAccessor == null)
        {
            // Needs reset to have set targetFactory; the accessor built here serves
            // isResourceRequest, getResourceID and getCacheability for the rest of the request.
            _targetAccessor = targetFactory.getPortletTargetAccessor(getState());
        }
        return _targetAccessor;
    }

    /**
     * Returns the mode to report if no custom default has been set. May be
     * overriden to return some other mode.
     *
     * @param window the portlet window for which to return a mode
     * @return the defult mode
     */
    protected PortletMode getDefaultMode(@SuppressWarnings("unused") final PortletWindow window)
    {
        // Used by getRealPortletMode whenever the accessor is missing, reports no mode, or throws
        // InvalidPortletModeException; a subclass can choose a mode per window.
        return DEFAULT_MODE;
    }

    /**
     * Returns the window state to report if no custom default has been set.
     * May be overriden to return some other state.
     *
     * @param window the portlet window for which to return a state
     * @return the defult state
     */
    protected WindowState getDefaultState(@SuppressWarnings("unused") final PortletWindow window)
    {
        // Used by getWindowState whenever the accessor is missing, reports no state, or throws
        // InvalidWindowStateException.
        return DEFAULT_STATE;
    }

    /**
     * Returns a SAX reader to dump this object in a debug log.
     *
     * @see DebugParser#getDumpReader(Map)
     */
    @Override
    @SuppressWarnings("unchecked")
    public XMLReader getDumpReader(Map requests)
    {
        // The debug dump contains only the current request; the requests map is passed through to
        // the base parser.
        return new DebugParserBase(this, requests)
        {
            @Override
            public void dump(Object target) throws SAXException, IOException
            {
                dumpObject("request", PlutoInformationProvider.this.request);
            }
        };
    }

    public PortletStateProvider getPortletStateProvider(PortletWindow portletWindow)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "getPortletActionProvider(PortletWindow)", portletWindow.getObjectID());
            LOGGER.exit(112, "getPortletActionProvider(PortletWindow)");
        }
        // Every call ends in UnsupportedOperationException; the logging before it is only a trace
        // of the call.
        throw new UnsupportedOperationException();

    }

    /**
     * Returns the portlet mode for a window.
     *
     * @param window the portlet window resp. the portlet connected to it for
     *               which to get the mode
     * @return the mode in which the portlet is currently running
     */
    public PortletMode getPortletMode(PortletWindow window)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "getPortletMode(PortletWindow)", window);
        }
        // Starts from the effective mode and may then mask it. Example: if the real mode is
        // EDIT_DEFAULTS and the servlet definition does not support that mode but does support
        // COMPATIBILITY_MODE, the method reports EDIT. If EDIT_DEFAULTS is supported, or a
        // ModelException occurs, the mode is returned unchanged.
        PortletMode result = getRealPortletMode(window);

        if (PortletModeHelper.EDIT_DEFAULTS_MODE.equals(result))
        {
            try
            {
                ServletDefinition sd = window.getPortletDefinition().getServletDefinition();
                if ((!sd.supportsPortletMode(result)) && sd.supportsPortletMode(PortletModeHelper.COMPATIBILITY_MODE))
                {
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.text(112, "getPortletMode(PortletWindow)", "masking COMPATIBILITY as EDIT");
                    }
                    result = PortletMode.EDIT;
                }
            } 
            catch (ModelException me)
            {
                // noop
            }
            
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "getPortletMode(PortletWindow)", result);
        }
        return result;
    }

    /**
     * Return the effective mode of a portlet window.
     */
    public PortletMode getRealPortletMode(PortletWindow window)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "getRealPortletMode(PortletWindow)", window);
        }
        // Stays null when no accessor exists, when the accessor reports no mode, or when the mode
        // is invalid (that exception is logged). All three cases fall back to getDefaultMode.
        PortletMode result = null;
        try
        {
            final PortletAccessor accessor = getAccessor(window);
            if (accessor != null)
            {
                result = accessor.getPortletMode();
            }
        }
        catch (InvalidPortletModeException e)
        {
            log(e);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getRealPortletMode(PortletWindow)", "Mode from accessor: " + result);
        }
        if (result == null)
        {
            result = getDefaultMode(window);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "getRealPortletMode(PortletWindow)", result);
        }
        return result;
    }

    /**
     * @see DynamicInformationProvider#getPortletURLProvider(PortletWindow)
     */
    public PortletURLProvider20 getPortletURLProvider(PortletWindow portletWindow)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getPortletURLProvider", "portletWindow = {0}", new Object[] { portletWindow });
        }

        try
        {
            PortletURLProvider20 result;
            // The simple provider gets only the window, request, response, relative-URL flag and
            // portlet URL factory. The full provider also gets the effective mode, the state
            // holder, the shared state mapper and the accessor factories.
            if (simpleEncoding)
            {
                SimplePortletURLProvider ret = simplePortletURLProviderPool.get();
                ret.reset(portletWindow, request, response, allowRelativeURLs(portletWindow), portletURLFactory);
                // Recorded so dispose can release the provider together with this instance.
                usedProviders.add(ret);
                result = ret;
            }
            else
            {
                PortletURLProviderImpl ret = portletURLProviderPool.get();
                ret.reset(portletWindow, getRealPortletMode(portletWindow), allowRelativeURLs(portletWindow), request, response, urlFactory, getState(), portletFactory, targetFactory, selectionFactory, sharedStateMapper);
                usedProviders.add(ret);
                result = ret;
            }

            if (LOGGER.isLogging(112))
            {
                LOGGER.exit(112, "getPortletURLProvider", result);
            }
            return result;
        }
        catch (ObjectInstantiationException e)
        {
            throw new NlsObjectInstantiationException(portletURLProviderPool, e);
        }
        catch (StateException e)
        {
            // Failures while reading the mode or the state holder surface as the unchecked NLS
            // exception instead of a checked state exception.
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    public PortletResourceURLProvider getPortletResourceURLProvider(PortletWindow portletWindow)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getPortletURLProvider", "portletWindow = {0}", new Object[] { portletWindow });
        }

        try
        {
            // Same inputs as the full portlet URL provider, except that the clone provider takes
            // the place of the selection factory.
            PortletResourceURLProviderImpl result = portletResourceURLProviderPool.get();
            result.reset(portletWindow, getRealPortletMode(portletWindow), allowRelativeURLs(portletWindow), request, response, urlFactory, getState(), portletFactory, targetFactory, resourceURLCloneProvider, sharedStateMapper);
            usedProviders.add(result);
            if (LOGGER.isLogging(112))
            {
                LOGGER.exit(112, "getPortletURLProvider", result);
            }
            return result;
        }
        catch (ObjectInstantiationException e)
        {
            throw new NlsObjectInstantiationException(portletResourceURLProviderPool, e);
        }
        catch (StateException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    /**
     * Reads the relative URL flag of the portlet; null if the flag is not set.
     */
    private Boolean allowRelativeURLs(PortletWindow portletWindow)
    {
        // Returns three values so the URL provider can tell "not configured" (null) from an
        // explicit choice. Example: a flag value of "yes" yields FALSE, while no flag yields null.
        Boolean result = null;
        String flag = PortletHelper.getMagicFlag(portletWindow.getPortletDefinition(), ALLOW_RELATIVE_URL_KEY);
        if (flag != null)
        {
            result = Boolean.valueOf(flag);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getPortletURLProvider()", "Relative URL flag is " + result + " for " + portletWindow);
        }
        return result;
    }

    /**
     * Not supported.
     * 
     * @throws UnsupportedOperationException
     */
    @Override
    public String getRedirectURL()
    {
        // No redirect URL is ever produced; callers always get UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * @see DynamicInformationProvider#getResourceURLProvider(PortletWindow)
     */
    public ResourceURLProvider getResourceURLProvider(PortletWindow portletWindow)
    {
        // The window is ignored: this instance serves as the resource URL provider through
        // getAbsoluteURL and getFullPath, using the current response.
        return this;
    }

    /**
     * Delegates to the CCPP helper to get the accepted content type from
     * the client capabilities.
     */
    public String getResponseContentType()
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "getResponseContentType()");
        }
        String strResult = null;
        // Resource requests accept any type; all other requests report the CcppAccept value from
        // the profile built in reset.
        if (isResourceRequest())
        {
            strResult = "*/*";
        }
        else
        {
            strResult = CcppUtils.readStringAttribute("CcppAccept", clientProfile);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "getResponseContentType()", strResult);
        }
        return strResult;
    }

    public void setResponseContentType(String contentType)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "setResponseContentType()", contentType);
        }
        // Only resource requests set the content type on the response; for other requests the
        // value is ignored.
        if (isResourceRequest())
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.entry(112, "setResponseContentType()", "setting " + contentType + " on " + response);
            }
            response.setContentType(contentType);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "setResponseContentType()");
        }
    }

    public HttpServletResponse setResponse(final HttpServletResponse response)
    {
        // Returns the previous response so the caller can restore it. Providers and URLs created
        // after this call use the new response.
        final HttpServletResponse previous = this.response;
        this.response = response;
        return previous;
    }

    /**
     * Returns the preferences scope of the request, the object ID of the
     * request user.
     */
    public ObjectID getPreferencesScope()
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "getPreferencesScope()");
        }
        ObjectID result = null;
        // The scope is the object ID of the request user stored as a request attribute; with no
        // such attribute the scope is null.
        User user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        if (user != null)
        {
            result = user.getObjectID();
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "getPreferencesScope()", result);
        }
        return result;
    }

    /**
     * Returns the window state for a window.
     *
     * @param window the portlet window resp. the portlet connected to it for
     *               which to get the window state
     * @return the window state in which the portlet is running
     */
    public WindowState getWindowState(PortletWindow window)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "getWindowState(PortletWindow)", window);
        }
        try
        {
            // Same fallback pattern as the mode: a missing accessor, a null state or an invalid
            // state all lead to getDefaultState.
            final PortletAccessor accessor = getAccessor(window);
            if (accessor != null)
            {
                final WindowState state = accessor.getWindowState();
                if (state != null)
                {
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.exit(112, "getWindowState(PortletWindow)", state);
                    }
                    return state;
                }
            }
        }
        catch (InvalidWindowStateException e)
        {
            log(e);
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "getWindowState(PortletWindow)", getDefaultState(window));
        }
        return getDefaultState(window);
    }

    public boolean isPortletModeAllowed(PortletMode mode, PortletWindow portletWindow)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "isPortletModeAllowed(PortletMode, PortletWindow)", new Object[] { mode, portletWindow });
        }
        boolean result = false;
        // VIEW and HELP are always allowed without any check. Other modes in the supported set go
        // through isAuthorized, and any mode outside that set is denied. Example: a custom mode
        // unknown to PortletModeHelper returns false without an authorization call.
        if (PortletMode.VIEW.equals(mode) || PortletMode.HELP.equals(mode))
        {
            result = true;
        }
        else if (PortletModeHelper.SUPPORTED_PORTLET_MODES.contains(mode))
        {
            result = isAuthorized(mode, portletWindow);
        }

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "isPortletModeAllowed(PortletMode, PortletWindow)", result);
        }
        return result;

    }

    public boolean isWindowStateAllowed(WindowState state, PortletWindow portletWindow)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "isWindowStateAllowed(WindowState, PortletWindow)", new Object[] { state, portletWindow });
        }
        boolean result = true;
        // The window plays no part; a state is allowed exactly when WindowStateHelper lists it as
        // supported.
        if (!WindowStateHelper.SUPPORTED_WINDOW_STATES.contains(state))
        {
            result = false;
        }
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "isWindowStateAllowed(WindowState, PortletWindow)", result);
        }
        return result;
    }

    protected void log(Exception e)
    {
        // Single point through which accessor and state failures are reported; subclasses can
        // override it.
        Messages.log(e);
    }

    /**
     * Resets all properties of an information provider and initializes the
     * provider for use in a certain request.<p>
     * The given content node is used for authorization checks.
     */
    public void reset(final HttpServletRequest request,
                      final HttpServletResponse response,
                      final StateAccessorFactory stateFactory,
                      final PortletAccessorFactory portletFactory,
                      final PortletTargetAccessorFactory targetFactory,
                      final SelectionAccessorFactory selectionFactory,
                      final URLAccessorFactoryEx urlFactory,
                      final PortletURLAccessorFactory portletURLFactory,
                      final ContentNode contentNode,
                      final ResourceURLCloneProvider resourceURLCloneProvider)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "reset");
        }
        // The shared state mapper and the client profile are derived from the new request and
        // response, so each reset rebinds them.
        this.request = request;
        this.response = response;
        this.sharedStateMapper = sharedStateMapperHome.getSharedStateMapper(request, response);
        this.contentNode = contentNode;
        this.clientProfile = profileFactory.newProfile(request);
        this.resourceURLCloneProvider = resourceURLCloneProvider;
        // Cached accessors and providers from earlier use are dropped here without being disposed,
        // so dispose is what releases them.
        _accessorMap.clear();
        _targetAccessor = null;
        usedProviders.clear();
        this.stateFactory = stateFactory;
        this.portletFactory = portletFactory;
        this.urlFactory = urlFactory;
        this.portletURLFactory = portletURLFactory;
        this.targetFactory = targetFactory;
        this.selectionFactory = selectionFactory;
    }

    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always
     * @see DynamicInformationProvider#sendRedirect(String)
     */
    public void sendRedirect(String path) throws IOException
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "sendRedirect(String)", path);
        }
        // Redirects are never performed; every call throws after the trace entry.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the current state for a request.
     *
     * @return an initialized state holder reflecting the current state of the
     *         request
     * @throws StateNotInRequestException if aquiring the state fails
     */
    protected StateHolder getState() throws StateNotInRequestException
    {
        // A new state accessor is taken on every call and disposed in the finally block even when
        // getStateHolder throws. Only the holder escapes, and it is read afresh from the request
        // on each call.
        final StateAccessor accessor = stateFactory.getStateAccessor();
        try
        {
            return accessor.getStateHolder(request);
        }
        finally
        {
            accessor.dispose();
        }
    }

    /**
     * Tesst if a portlet can run in a certain mode.
     *
     * @param mode       the mode to test
     * @param portletWindow    the target of the test
     * @return true if the portlet is allowed to run in the specified mode
     */
    protected boolean isAuthorized(PortletMode mode, PortletWindow portletWindow)
    {
        // Without a content node every mode that needs authorization is denied.
        if (null == this.contentNode)
        {
            return false;
        }
        return PortletHelper.isAuthorized(RunData.from(request), this.contentNode, portletWindow, mode);
    }

    public boolean isResourceRequest()
    {
        boolean result;
        try
        {
            // A request counts as a resource request only if a target accessor exists and its
            // target type is PORTLET_RESOURCE. A state failure is logged and treated as false, so
            // getResponseContentType then falls back to CcppAccept.
            final PortletTargetAccessor acessor = getTargetAccessor();
            result = (acessor != null) && (TargetType.PORTLET_RESOURCE.equals(acessor.getTargetType()));
        }
        catch (StateException e)
        {
            log(e);
            result = false;
        }
        return result;
    }

    public String getResourceID()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getResourceID()");
        }
        try
        {
            // Precondition: the method may only be called while a portlet resource is being
            // served; otherwise it throws IllegalStateException.
            final PortletTargetAccessor acessor = getTargetAccessor();
            if (acessor == null)
            {
                throw new IllegalStateException("this method must only be called in resource serving requests.");
            }
            final TargetType targetType = acessor.getTargetType();
            if (TargetType.PORTLET_RESOURCE != targetType)
            {
                throw new IllegalStateException("this method must only be called in resource serving requests.");
            }
            String result = acessor.getResourceID();
            if (LOGGER.isLogging(110))
            {
                LOGGER.exit(110, "getResourceID()", result);
            }
            return result;
        }
        catch (StateNotInRequestException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    public String getCacheability()
    {
        if (LOGGER.isLogging(110))
        {
            LOGGER.entry(110, "getCacheability()");
        }
        try
        {
            final PortletTargetAccessor acessor = getTargetAccessor();
            if (acessor == null)
            {
                if (LOGGER.isLogging(110))
                {
                    LOGGER.exit(110, "getResourceID()", "default");
                }
                // With no target accessor, or a target that is not a portlet resource, the
                // cacheability is "cacheLevelPage"; only resource targets report their own value.
                return "cacheLevelPage";                
            }
            final TargetType targetType = acessor.getTargetType();
            if (TargetType.PORTLET_RESOURCE != targetType)
            {
                if (LOGGER.isLogging(110))
                {
                    LOGGER.exit(110, "getResourceID()", "default");
                }
                return "cacheLevelPage";
            }
            String result = acessor.getResourceCacheability();
            if (LOGGER.isLogging(110))
            {
                LOGGER.exit(110, "getResourceID()", result);
            }
            return result;
        }
        catch (StateNotInRequestException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    public Map<String, String[]> getRequestParameters(final PortletWindow window)
    {
    	try
        {
            final boolean isLog = LOGGER.isLogging(112);
            if (isLog)
            {
                LOGGER.entry(112, "getRequestParameters", window);
            }
            Map<String, String[]> result = null;
            // The lifecycle phase and the phase's target window come from the internal portlet
            // data attached to the request.
            InternalPortletData data = PortletUtils.getInternalPortletData(request);

            // during the event phase of the target window only render parameters apply
            if ("EVENT_PHASE".equals(data.getLifecyclePhase()) && 
                window.getObjectID().equals(data.getPortletWindow().getObjectID()))
            {
                // Example: during window A's event phase, a query for A returns only A's merged
                // render parameters. A query for window B in the same phase takes the else branch,
                // which also uses the target accessor factory.
                result = PARAM_CTRL.getMergedRenderParameters(getState(), window, this.sharedStateMapper, portletFactory);
            }
            else
            {
                result = PARAM_CTRL.getParameters(getState(), window, this.sharedStateMapper, portletFactory, targetFactory);
            }

            if (isLog)
            {
                LOGGER.exit(112, "getRequestParameters", StringUtils.printParameters(result));
            }
            return result;
        }
        catch (StateException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
        catch (ModelException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    public Map<String, String[]> getPublicParameterMap(PortletWindow portletWindow)
    {
        try
        {
            boolean isLog = LOGGER.isLogging(112); 
            if (isLog)
            {
                LOGGER.entry(112, "getPublicParameterMap", portletWindow);
            }
            // Only the public render parameters of the window, resolved through the shared state
            // mapper.
            Map<String, String[]> result = PARAM_CTRL.getPublicRenderParameters(getState(), portletWindow, this.sharedStateMapper, portletFactory);
            if (isLog)
            {
                LOGGER.exit(112, "getPublicParameterMap", StringUtils.printParameters(result));                
            }
            return result;
        }
        catch (StateException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
        catch (ModelException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    public Map<String, String[]> getRenderParameterMap(PortletWindow portletWindow)
    {
        try
        {
            final boolean isLog = LOGGER.isLogging(112); 
            if (isLog)
            {
                LOGGER.entry(112, "getRenderParameterMap", portletWindow);
            }
            // Same merged render parameters that getRequestParameters returns for a window in its
            // own event phase.
            Map<String, String[]> result = PARAM_CTRL.getMergedRenderParameters(getState(), portletWindow, this.sharedStateMapper, portletFactory);
            if (isLog)
            {
                LOGGER.exit(112, "getRenderParameterMap", StringUtils.printParameters(result));
            }
            return result;
        }
        catch (StateException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
        catch (ModelException e)
        {
            throw new NlsDynamicInformationProviderException(this, e);
        }
    }

    public String getAbsoluteURL(String relativePath)
    {
        boolean log = LOGGER.isLogging(112);
        if (log)
        {
            LOGGER.entry(112, "getAbsoluteURL()", relativePath);
        }
        // The path is only passed through HttpServletResponse.encodeURL, which may add session
        // information; no scheme or host is prepended here.
        String absURL = response.encodeURL(relativePath);
        if (log)
        {
            LOGGER.exit(112, "getAbsoluteURL()", absURL);
        }
        return absURL;
    }

    /**
     * Returns the given URI encoded by the response.
     *
     * @param URI the URI to encode
     */
    public String getFullPath(String URI)
    {
        boolean log = LOGGER.isLogging(112);
        if (log)
        {
            LOGGER.entry(112, "setFullPath()", URI);
        }
        // Same encoding as getAbsoluteURL, using whatever response is current, including one
        // swapped in by setResponse.
        String encURI = response.encodeURL(URI);

        if (log)
        {
            LOGGER.exit(112, "setFullPath", encURI);
        }
        return encURI;
    }

    /**
     * Returns the debug representation of the information provider.
     *
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // Uses the runtime class name, so subclasses appear under their own name in debug output.
        return Helper.toString(getClass().getName(), this);
    }
}
