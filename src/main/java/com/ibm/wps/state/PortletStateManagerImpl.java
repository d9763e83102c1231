package com.ibm.wps.state;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryProxy;
import com.ibm.wps.state.accessors.url.StateCloneProvider;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateAccessorException;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateURLFactoryException;
import com.ibm.wps.state.nls.exceptions.NlsUnknownAccessorTypeException;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.services.InternalStateManagerService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorService;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.Profile;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>This is the standard implementation of the <tt>PortletStateManager</tt>.
 */
public class PortletStateManagerImpl
    implements
        PortletStateManager,
        InternalStateManagerService,
        StateCloneProvider {

    /** The copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Examplesoft 2001, 2012 - "
        + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** The name of this class. */
    private static final String LOG_CLASS = PortletStateManagerImpl.class.getName();
    /** The logging level used for entry and exit tracing. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The list of accessor factory classes which are supported by this
     * implementation of portlet state manager.
     */
    protected final Set<? extends Class<? extends AccessorFactory>> allowedAccessorFactories;

    /** The pool of URL factories working on the current request. */
    private final ObjectPool urlFactoryPool;

    /** The pool of URL factories working on a given server context. */
    private final ObjectPool serverContextURLFactoryPool;

    /** Shall the protocol (scheme) of generated URLs be protected in any case (even if unauthenticated)? */
    private boolean isProtected;

    /** Shall the protocol (scheme) of generated URLs be https in any case (even if unauthenticated)? */
    private boolean isSecure;

    /** The <tt>Locale</tt> of the context in which this state manager is used. */
    private Locale locale;

    /** This object's pool. */
    protected final ObjectPool pool;

    /** The actual portlet accessor factory. */
    protected PortletAccessorFactory portletAccessorFactory;

    /** The portlet's <tt>ObjectID</tt>. */
    protected ObjectID portletID;

    /** The portlet mode mapper. */
    private PortletModeMapper portletModeMapper;

    /** The actual portlet target accessor factory (proxy). */
    protected PortletTargetAccessorFactoryProxy targetAccessorFactoryProxy;

    /** The actual URL accessor factory. */
    protected URLAccessorFactory urlAccessorFactory;

    /** The server context this state manager is initialized with. */
    private ServerContext serverContext;

    /** The <tt>Profile</tt> this state manager is initialized with. */
    private Profile profile;

    /** The current (servlet) request. */
    protected HttpServletRequest request;

    /** The current (servlet) response. */
    protected HttpServletResponse response;

    /** The actual (underlying) state manager. */
    protected StateManager stateManager;

    /** The actual state accessor; created lazily in <tt>getStateAccessor()</tt>. */
    protected StateAccessor stateAccessor;

    /** The actual state accessor factory. */
    protected StateAccessorFactory stateAccessorFactory;

    /** The window state mapper. */
    private WindowStateMapper windowStateMapper;

    /**
     * <p>Initializes a new instance of this class for the given object pool and accessor
     * factory classes using the given pool factory.</p>
     *
     * @param   aPool
     *          the pool in which this portlet state manager is managed
     * @param   someAllowedAccessorFactories
     *          the accessor factory classes which may be requested via
     *          <tt>getAccessorFactory(...)</tt>
     * @param   aPoolFactory
     *          the factory of the pools of URL factories
     */
    public PortletStateManagerImpl(final ObjectPool aPool,
            final Collection<? extends Class<? extends AccessorFactory>> someAllowedAccessorFactories,
            final ObjectPoolFactory aPoolFactory) {
        // Checked once, so the entering and exiting calls cost nothing when FINER is off.
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
            LOGGER.entering(LOG_CLASS,
                "PortletStateManagerImpl(aPool, accessorFactories, aServerContextFactory, poolFactory)",
                new Object[] {aPool, someAllowedAccessorFactories});

        this.pool = aPool;
        // Copied into a HashSet so later changes to the caller's collection do not change what is
        // allowed. Duplicates collapse, and lookups match by Class equality.
        this.allowedAccessorFactories = new HashSet<>(someAllowedAccessorFactories);
        this.urlFactoryPool = aPoolFactory.newPool(new InstantiatorAdapter() {
            public Object newObject() {
                return new URLFactoryOnRequest(PortletStateManagerImpl.this.urlFactoryPool);
            }
        });
        this.serverContextURLFactoryPool = aPoolFactory.newPool(new InstantiatorAdapter() {
            public Object newObject() {
                return new URLFactoryOnServerContext(PortletStateManagerImpl.this.serverContextURLFactoryPool);
            }
        });

        if (loggable)
            LOGGER.exiting(LOG_CLASS,
                "PortletStateManagerImpl(aPool, accessorFactories, aServerContextFactory, poolFactory)");
    }

    /**
     * This service is called when this instance is disposed, i.e. put back to the object pool.
     */
    public void dispose() {

        // the state accessor is created lazily and may therefore be null
        if (stateAccessor != null)
            stateAccessor.dispose();

        // the target accessor factory proxy is disposed together with the request specific data
        if (targetAccessorFactoryProxy != null)
            targetAccessorFactoryProxy.dispose();

        // Nulls every request-bound field, so an idle pooled instance holds no request, response
        // or state manager. It runs before the instance is handed back, so the pool only ever
        // receives a cleared instance. Until reset(...) is called again, methods that use these
        // fields throw NullPointerException.
        reset();

        // return this instance to its pool
        pool.put(this);
    }

    /**
     * Gets the accessor factory of the given type if it is allowed for this state manager.
     */
    public <T> T getAccessorFactory(final Class<T> aType)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // Only classes given at construction may be requested. The match is exact Class equality,
        // so a subtype or supertype of an allowed class is rejected.
        if (!isAccessorFactoryAllowed(aType))
            throw new NlsUnknownAccessorTypeException(aType);

        Object result;
        // The public PortletTargetAccessorFactory type is answered with the per-request proxy, not
        // the underlying manager's factory. The proxy is null before reset and after dispose.
        if (PortletTargetAccessorFactory.class.equals(aType))
            result = targetAccessorFactoryProxy;
        else
            result = getInternalAccessorFactory(aType);

        // Unchecked cast. A type mismatch shows up as ClassCastException at the caller's
        // assignment, not here.
        return (T) result;
    }

    /**
     * Gets the accessor factory of the given class.
     *
     * @param   aType
     *          the accessor factory type
     * @return  the accessor factory
     * @throws  UnknownAccessorTypeException
     *          if no accessor factory of the given type exists
     * @throws  CannotInstantiateAccessorException
     *          if the accessor factory cannot be instantiated
     */
    protected <T> T getInternalAccessorFactory(final Class<T> aType)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // Does not consult the allowed set, so reset can fetch any factory the underlying manager
        // offers. Requires stateManager to be set.
        return (T) stateManager.getAccessorFactory((Class) aType);
    }

    /**
     * Gets the <tt>Locale</tt> of the context in which this state manager is used.
     *
     * @return  the <tt>Locale</tt> of the context in which this state manager is used
     */
    protected Locale getLocale() {
        return this.locale;
    }

    /**
     * @see com.ibm.wps.state.accessors.url.StateCloneProvider#getNormalizationClone()
     */
    public TransformationClone getNormalizationClone() {
        // Returns null when the underlying manager is not a StateCloneProvider. That includes
        // after dispose, because instanceof on null is false.
        if (stateManager instanceof StateCloneProvider)
            return ((StateCloneProvider)stateManager).getNormalizationClone();
        else
            return null;
    }

    public ActionIdHandler getActionIdHandler() {
        // Always null in this implementation.
        return null;
    }

    public ObjectID getObjectID() {
        return this.portletID;
    }

    public FragmentPathSelectorService getPathSelectorService() {
        // Always null in this implementation.
        return null;
    }

    /**
     * Gets a <tt>PortletAccessor</tt> for the state of the current request.
     */
    public PortletAccessor getPortletAccessor() throws StateNotInRequestException {
        // Reads the state of the stored request through the lazily created state accessor, so
        // reset must have run.
        StateHolder state = getStateHolder();
        return getPortletAccessor(state);
    }

    /**
     * Gets a <tt>PortletAccessor</tt> for the given <tt>StateHolder</tt>.
     *
     * @param   aStateHolder
     *          the state the portlet accessor should operate on
     * @return  the portlet accessor
     */
    public PortletAccessor getPortletAccessor(final StateHolder aStateHolder) {
        // Uses the portlet ID from the last reset. The given state holder may belong to any
        // request.
        return portletAccessorFactory.getPortletAccessor(portletID, aStateHolder);
    }

    /**
     * Gets a <tt>PortletAccessorController</tt> for the given <tt>StateHolderController</tt>.
     */
    public PortletAccessorController getPortletAccessorController(
        final StateHolderController aStateHolderController) {
        return portletAccessorFactory.getPortletAccessorController(portletID, aStateHolderController);
    }

    public PortletModeMapper getPortletModeMapper() {
        return this.portletModeMapper;
    }

    /**
     * Gets a <tt>PortletTargetAccessorController</tt> for the state of the current request.
     */
    public PortletTargetAccessorController getPortletTargetAccessorController()
        throws StateNotWriteableException, StateNotInRequestException {
        return getPortletTargetAccessorController(getStateHolderController());
    }

    /**
     * Gets a <tt>PortletTargetAccessorController</tt> for the given <tt>StateHolderController</tt>.
     *
     * @param  aStateHolderController the controller of the state to operate on
     */
    public PortletTargetAccessorController getPortletTargetAccessorController(
        final StateHolderController aStateHolderController) {
        // The stored request is passed, so the proxy works on the same request it was reset with.
        return targetAccessorFactoryProxy.getPortletTargetAccessorController(
            request, aStateHolderController);
    }

    /**
     * Gets the <tt>Profile</tt> this state manager is initialized with.
     *
     * @return  the <tt>Profile</tt> this state manager is initialized with
     */
    protected Profile getProfile() {
        return this.profile;
    }

    /**
     * Gets the server context this state manager is initialized with.
     */
    public ServerContext getServerContext() {
        return serverContext;
    }

    /**
     * Gets the state accessor, creating it on first use.
     */
    protected StateAccessor getStateAccessor() {
        // Created at most once per reset cycle. dispose disposes it before reset clears it.
        if (stateAccessor == null)
            this.stateAccessor = stateAccessorFactory.getStateAccessor();
        return stateAccessor;
    }

    /**
     * Gets the state of the current request.
     */
    public StateHolder getStateHolder() throws StateNotInRequestException {
        return getStateAccessor().getStateHolder(request);
    }

    /**
     * Gets the controller for the state of the current request; the state accessor
     * controller used for this is disposed afterwards.
     */
    public StateHolderController getStateHolderController() throws StateNotWriteableException,
            StateNotInRequestException {

        // A fresh accessor controller is fetched for each call. The finally block disposes it on
        // both the normal and the exception path, while the holder controller obtained from it is
        // returned.
        StateAccessorController accessorController = stateAccessorFactory.getStateAccessorController();
        try {
            return accessorController.getStateHolderController(request);
        } finally {
            accessorController.dispose();
        }
    }

    /**
     * Gets a URL factory working on the current request and response.
     */
    public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException {
        try {
            // The factory is reset with the current field values. A later reset or dispose
            // of this instance does not change what the factory already holds.
            URLFactoryOnRequest result = (URLFactoryOnRequest) this.urlFactoryPool.get();
            result.reset(this.request, this.response,
                stateManager.getAccessorFactory(URLAccessorFactory.class));
            return result;
        } catch (ObjectInstantiationException ex) {
            throw new NlsCannotInstantiateURLFactoryException(URLFactoryOnRequest.class, ex);
        } catch (StateException ex) {
            // A failed lookup of the URL accessor factory is rethrown wrapped, with the original
            // as cause.
            throw new NlsCannotInstantiateURLFactoryException(URLFactoryOnRequest.class, ex);
        }
    }

    /**
     * @return  the URL Factory for creating and transforming URLs. The context is overwritten
     *          with the defaults and the properties of the given server context.
     */
    public URLFactory getURLFactory(final ServerContext aServerContext)  throws CannotInstantiateURLFactoryException {
        try {
            // The given server context is passed together with the protection and HTTPS flags
            // computed in reset, so reset must have run.
            URLFactoryOnServerContext result = (URLFactoryOnServerContext) this.serverContextURLFactoryPool.get();
            result.reset(aServerContext, getLocale(), getProfile(), isProtected(), isSecure(),
                this.stateManager.getAccessorFactory(URLAccessorFactory.class));
            return result;
        } catch (ObjectInstantiationException ex) {
            throw new NlsCannotInstantiateURLFactoryException(URLFactoryOnServerContext.class, ex);
        } catch (StateException ex) {
            throw new NlsCannotInstantiateURLFactoryException(URLFactoryOnRequest.class, ex);
        }
    }

    public WindowStateMapper getWindowStateMapper() {
        return this.windowStateMapper;
    }

    /**
     * Tells whether an implementation of the specified accessor factory class is
     * supported by this state manager.
     *
     * @param   anAccessorFactoryType
     *          the requested accessor factory type of the accessor factory
     * @return  <tt>true</tt>, if an implementation of the specified accessor factory
     *          is supported by this state manager
     */
    protected boolean isAccessorFactoryAllowed(final Class<?> anAccessorFactoryType) {
        // Exact Class equality against the set built in the constructor.
        return allowedAccessorFactories.contains(anAccessorFactoryType);
    }

    /**
     * Shall the protocol (scheme) of generated URLs be protected in any case (even if unauthenticated)?
     *
     * @return  the protocol (scheme) of generated URLs be protected in any case, <tt>false</tt> if not
     */
    protected boolean isProtected() {
        return isProtected;
    }

    /**
     * Shall the protocol (scheme) of generated URLs be https in any case (even if unauthenticated)?
     *
     * @return  the protocol (scheme) of generated URLs be https in any case, <tt>false</tt> if not
     */
    protected boolean isSecure() {
        return isSecure;
    }

    /**
     * Creates a new resource URL for the current request and response.
     */
    @Deprecated
    public ResourceURLAccessor newResourceURL() throws ResourceUrlException, StateNotInRequestException {
        return urlAccessorFactory.newResourceURL(request, response);
    }

    /**
     * @see com.ibm.portal.state.PortletStateManager#newURL(com.ibm.portal.state.Constants.Clone)
     */
    @Deprecated
    public EngineURL newURL(final com.ibm.portal.state.Constants.Clone aCloned) throws CannotCloneDocumentModelException,
            CannotCreateDocumentException, StateNotInRequestException, InvalidConstantException {
        return urlAccessorFactory.newURL(request, response, aCloned);
    }

    /**
     * Creates a new URL based on the given state.
     */
    public EngineURL newURL(final StateHolder aStateHolder, final com.ibm.portal.state.Constants.Clone aCloned)
            throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException {
        return urlAccessorFactory.newURL(request, response, aStateHolder, aCloned);
    }

    /**
     * Creates a new URL based on the given state and URL context.
     */
    public EngineURL newURL(
                final StateHolder aStateHolder,
                final URLContext aDefaults,
                final com.ibm.portal.state.Constants.Clone aCloned)
            throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException {
        return urlAccessorFactory.newURL(request, response, aStateHolder, aDefaults, aCloned);
    }

    /**
     * Creates a new URL based on the state of the current request and the given URL context.
     */
    public EngineURL newURL(final URLContext aDefaults, final com.ibm.portal.state.Constants.Clone aCloned)
            throws CannotCloneDocumentModelException, CannotCreateDocumentException,
            InvalidConstantException, StateNotInRequestException {
        return urlAccessorFactory.newURL(this.request, this.response, aDefaults, aCloned);
    }

    /**
     * Resets all reset-able properties to <tt>null</tt>.
     */
    protected void reset() {
        // isProtected and isSecure are not cleared. They keep their last values until the next
        // reset overwrites them. The final fields, namely the pool, allowed set, server context
        // factory and default URL context, survive pooling.
        this.stateAccessor = null;
        this.stateManager = null;
        this.portletModeMapper = null;
        this.windowStateMapper = null;
        this.request = null;
        this.response = null;
        this.stateAccessorFactory = null;
        this.portletAccessorFactory = null;
        this.urlAccessorFactory = null;
        this.targetAccessorFactoryProxy = null;
        this.portletID = null;
        this.serverContext = null;
        this.profile = null;
        this.locale = null;
    }

    /**
     * <p>Resets this object's reset-able properties with the given list of values.  Using
     * reset() prevents costly re-creations of state manager instances.</p>
     *
     * @param   aPortletID
     *          the ID of the portlet this state manager is created for
     * @param   aCurrentRequest
     *          the current request
     * @param   aCurrentResponse
     *          the current response
     * @param   aProfile
     *          the current profile
     * @param   aLocale
     *          the current locale
     * @param   aStateManager
     *          the state manager that this object is just a wrapper for
     * @throws  UnknownAccessorTypeException
     *          if no accessor factory of the given type exists
     * @throws  CannotInstantiateAccessorException
     *          if the accessor factory cannot be instantiated
     * @throws  ServerContextException
     *          if the server context cannot be read from the request argument
     */
    public final void reset(
                final ObjectID aPortletID,
                final HttpServletRequest aCurrentRequest,
                final HttpServletResponse aCurrentResponse,
                final Profile aProfile,
                final Locale aLocale,
                final StateManager aStateManager)
            throws UnknownAccessorTypeException,
                CannotInstantiateAccessorException,
                ServerContextException {

        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
            LOGGER.entering(LOG_CLASS,
                "reset(aPortletID, aRequest, aResponse, aProfile, aDefaultLocale, aStateManager)",
                new Object[] {
                    aPortletID,
                    Helper.getClass(aCurrentRequest),
                    Helper.getClass(aCurrentResponse),
                    Helper.getClass(aProfile),
                    aLocale,
                    Helper.getClass(aStateManager)});

        // Order matters here. stateManager must be assigned before the getInternalAccessorFactory
        // calls, which read it. request must be assigned before the proxy reset and the server
        // context creation.
        this.portletID = aPortletID;
        this.stateManager = aStateManager;

        // The cast requires a StateManagerImpl. Any other StateManager fails here with
        // ClassCastException, after portletID and stateManager are already assigned.
        this.portletModeMapper = ((StateManagerImpl)aStateManager).getModeMapper();
        this.windowStateMapper = ((StateManagerImpl)aStateManager).getStateMapper();

        this.request = aCurrentRequest;
        this.response = aCurrentResponse;

        // If a lookup throws, the fields assigned before it stay set and the later ones keep their
        // previous or null values, leaving the instance partly reset.
        this.stateAccessorFactory = getInternalAccessorFactory(StateAccessorFactory.class);
        this.portletAccessorFactory = getInternalAccessorFactory(PortletAccessorFactory.class);
        this.urlAccessorFactory = getInternalAccessorFactory(URLAccessorFactory.class);
        try {
            // A new proxy is built on each reset and bound to this request. dispose disposes it.
            this.targetAccessorFactoryProxy =
                new PortletTargetAccessorFactoryProxy(getInternalAccessorFactory(
                    com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory.class));
            this.targetAccessorFactoryProxy.reset(request);
        } catch (SelectorException ex) {
            // Selector and prerequisite failures are both reported as failing to instantiate the
            // proxy, with the original exception as cause.
            throw new NlsCannotInstantiateAccessorException(PortletTargetAccessorFactoryProxy.class, ex);
        } catch (UnavailablePrereqException ex) {
            throw new NlsCannotInstantiateAccessorException(PortletTargetAccessorFactoryProxy.class, ex);
        }

        // Created from the stored request by the URL accessor factory. The protection and HTTPS
        // flags below are computed from it, so it must come first.
        this.serverContext = this.urlAccessorFactory.newServerContext(this.request);

        this.isProtected = URLUtils.isProtected(this.request, this.serverContext, false);
        this.isSecure = URLUtils.isHTTPS(this.request, this.serverContext, false);

        // Profile and locale are assigned last. If an earlier step throws, they still hold the
        // values from the previous reset, or null after dispose.
        this.profile = aProfile;
        this.locale = aLocale;

        if (loggable)
            LOGGER.exiting(LOG_CLASS,
                "reset(aPortletID, aRequest, aResponse, aProfile, aDefaultLocale, aStateManager)");
    }
}
