package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.StateHolderControllerImpl;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.nls.accessors.exceptions.NlsCannotRetrieveResourceUrlAccessorException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsUnavailablePrereqException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.strategy.AbsoluteUrlEncodingFactory;
import com.ibm.wps.state.strategy.PoolContextImpl;
import com.ibm.wps.state.strategy.StaticUrlEncodingContext;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Locale;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Description: A <code>URLAccessorFactory</code> implementation
 * </p>
 */
public class URLAccessorFactoryImpl extends BaseURLAccessorFactory implements URLAccessorFactory,
		PoolContextImpl.Context, com.ibm.portal.state.Constants, Constants, com.ibm.wps.state.outputmediators.Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Absolute URL encoding context
	 *
	 */
	protected class AbsoluteUrlEncodingContext implements AbsoluteUrlEncodingFactory.Context {

		// Documented in class AbsoluteUrlEncodingFactory.Context
		@Override
		public OutputMediator getOutputMediator() {
			return URLAccessorFactoryImpl.this.ctx.getOutputMediatorFactory().getOutputMediator(
					com.ibm.wps.state.outputmediators.Constants.NULL_RUNTIME_CONTEXT, false);
		}

		// Documented in class AbsoluteUrlEncodingFactory.Context
		@Override
		public ObjectPoolFactory getPoolFactory() {
			return URLAccessorFactoryImpl.this.ctx.getPoolFactory();
		}

		// Documented in class AbsoluteUrlEncodingFactory.Context
		@Override
		public UrlEncoderFactory getUrlEncoderFactory() {
			return URLAccessorFactoryImpl.this.ctx.getUrlEncoderFactory();
		}
	}

	/**
	 * WPS-specific <code>EngineURL</code> context
	 *
	 *
	 */
	protected class EngineURLContext implements EngineURLOnRequest.Context, ExplicitEngineURL.Context {

		// Documented in class EngineURLOnRequest.Context
		@Override
		public ObjectIDMapper getCodecIDMapper() {
			return URLAccessorFactoryImpl.this.ctx.getCodecIDMapper();
		}

		// Documented in class EngineURLOnRequest.Context
		@Override
		public DocumentModelFactory getDocumentModelFactory() {
			return URLAccessorFactoryImpl.this.ctx.getDocumentModelFactory();
		}

		// Documented in class ExplicitEngineURL.Context
		public ObjectIDMapper getIDMapper() {
			return URLAccessorFactoryImpl.this.ctx.getIDMapper();
		}

		// Documented in class EngineURLOnRequest.Context
		@Override
		public OutputMediatorFactory getOutputMediatorFactory() {
			return URLAccessorFactoryImpl.this.ctx.getOutputMediatorFactory();
		}

		// Documented in class EngineURLOnRequest.Context
		@Override
		public ObjectPoolFactory getPoolFactory() {
			return URLAccessorFactoryImpl.this.ctx.getPoolFactory();
		}

		// Documented in class EngineURLOnRequest.Context
		@Override
		public PostProcessor getPostProcessor() {
			return URLAccessorFactoryImpl.this.ctx.getPostProcessor();
		}

		// Documented in class EngineURLOnRequest.Context
		@Override
		public UrlEncoderFactory getUrlEncoderFactory() {
			return URLAccessorFactoryImpl.this.ctx.getUrlEncoderFactory();
		}
	}

	/**
	 * Instantiates <code>ExplicitEngineURL</code> instances.
	 *
	 *
	 */
	protected class ExplicitURLInstantiator extends InstantiatorAdapter<ExplicitEngineURL> {

		// Inherit Javadoc
		@Override
		public ExplicitEngineURL newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			// The cast holds because engineCtx is always an EngineURLContext, which implements
			// both context interfaces. Each new object is given the pool it is drawn from.
			return new ExplicitEngineURL(URLAccessorFactoryImpl.this.explicitURLPool,
					URLAccessorFactoryImpl.this.poolCtx, (ExplicitEngineURL.Context) URLAccessorFactoryImpl.this.engineCtx);
		}
	}

	/**
	 * <code>ExplicitEngineURLOnRequest</code> instantiator.
	 *
	 *
	 */
	protected class ExplicitURLOnRequestInstantiator extends InstantiatorAdapter<ExplicitEngineURLOnRequest> {

		// Inherit Javadoc
		@Override
		public ExplicitEngineURLOnRequest newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			return new ExplicitEngineURLOnRequest(URLAccessorFactoryImpl.this.explicitURLOnRequestPool,
					URLAccessorFactoryImpl.this.poolCtx, (ExplicitEngineURL.Context) URLAccessorFactoryImpl.this.engineCtx);
		}
	}

	/**
	 * Instantiates <code>ResourceUrlAccessorOnRequest</code> instances.
	 *
	 *
	 */
	protected class ResourceURLOnRequestInstantiator extends InstantiatorAdapter<ResourceUrlAccessorOnRequest> {

		/**
		 * A URL context factory to produce contexts for resource URLs. In that case for relative URLs.
		 */
		protected final UrlContextFactory urlCtxFactory = new RelativeResourceUrlContextFactory(
				URLAccessorFactoryImpl.this.ctx.getPoolFactory());

		// Documented in class the super class
		@Override
		public ResourceUrlAccessorOnRequest newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			// Every request-bound resource accessor from this pool shares this instantiator's
			// relative URL context factory and the server context factory set in the constructor.
			return new ResourceUrlAccessorOnRequest(URLAccessorFactoryImpl.this.ctx.getProfileFactory(),
					URLAccessorFactoryImpl.this.resourceUrlOnRequestPool,
					URLAccessorFactoryImpl.this.getServerContextFactory(), this.urlCtxFactory, URLAccessorFactoryImpl.this.ctx
							.getResourceURLService(), URLAccessorFactoryImpl.this.ctx.getLocalizedContextHome());
		}
	}

	/**
	 * Instantiates <code>ResourceURLAccessorOnServerContext</code> instances.
	 *
	 *
	 */
	protected class ResourceURLOnServerContextInstantiator extends InstantiatorAdapter<ResourceURLAccessorOnServerContext> {

		/**
		 * A URL context factory to produce contexts for resource URLs. In that case for absolute URLs.
		 */
		protected final UrlContextFactory urlCtxFactory = new AbsoluteResourceUrlContextFactory(
				URLAccessorFactoryImpl.this.ctx.getPoolFactory());

		// Documented in class the super class
		@Override
		public ResourceURLAccessorOnServerContext newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			// Unlike the request-bound variant, this accessor gets the absolute URL context
			// factory and the theme list provider, but no profile factory or server context
			// factory.
			return new ResourceURLAccessorOnServerContext(this.urlCtxFactory, URLAccessorFactoryImpl.this.ctx
					.getResourceURLService(), URLAccessorFactoryImpl.this.ctx.getThemeListProvider(),
					URLAccessorFactoryImpl.this.resourceUrlOnServerContextPool);
		}
	}

	/**
	 * <code>StateHolderControllerImpl</code> instantiator.
	 *
	 */
	protected class StateHolderControllerInstantiator extends InstantiatorAdapter<StateHolderControllerImpl> {

		// Inherit Javadoc
		@Override
		public StateHolderControllerImpl newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			// pathSelectorFactory is read each time an object is created, not when the
			// instantiator is built.
			return new StateHolderControllerImpl(URLAccessorFactoryImpl.this.stateHolderCtrlPool,
					URLAccessorFactoryImpl.this.pathSelectorFactory);
		}
	}

	/**
	 * <code>StaticUrlEncodingContext</code> instantiator.
	 *
	 */
	protected class StaticEncodingInstantiator extends InstantiatorAdapter<StaticUrlEncodingContext> {

		// Inherit Javadoc
		@Override
		public StaticUrlEncodingContext newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			return new StaticUrlEncodingContext(URLAccessorFactoryImpl.this.poolCtx.getStaticCtxPool());
		}
	}

	/**
	 * <code>EngineURLOnRequest</code> instantiator.
	 *
	 */
	protected class URLOnRequestInstantiator extends InstantiatorAdapter<EngineURLOnRequest> {

		// Inherit Javadoc
		@Override
		public EngineURLOnRequest newObject() throws

		IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {

			// Every engine URL this factory creates shares the same poolCtx and engineCtx.
			return new EngineURLOnRequest(URLAccessorFactoryImpl.this.urlOnRequestPool,
					URLAccessorFactoryImpl.this.getServerContextFactory(), URLAccessorFactoryImpl.this.poolCtx,
					URLAccessorFactoryImpl.this.engineCtx);
		}
	}

	/**
	 * A typed null picks the HttpServletResponse overload without a cast. For example,
	 * newResourceURL(request, null) would be ambiguous with the StateHolder overload.
	 */
	protected static final HttpServletResponse NULL_RESPONSE = null;

	/**
	 * A typed null picks the StateHolder overload of newURL. A null holder makes newState start
	 * from an empty document.
	 */
	protected static final StateHolder NULL_STATE = null;

	protected final Context ctx;

	/**
	 * A field initializer runs before the constructor body, so engineCtx exists before any
	 * instantiator is built. Its methods read ctx only when called.
	 */
	protected final EngineURLOnRequest.Context engineCtx = new EngineURLContext();

	protected final ObjectPool<ExplicitEngineURLOnRequest> explicitURLOnRequestPool;

	protected final ObjectPool<ExplicitEngineURL> explicitURLPool;

	protected final EngineURLOnRequest.PoolContext poolCtx;

	protected final ObjectPool<ResourceUrlAccessorOnRequest> resourceUrlOnRequestPool;

	protected final ObjectPool<ResourceURLAccessorOnServerContext> resourceUrlOnServerContextPool;

	protected final StateAccessorFactory stateFactory;

	protected final ObjectPool<StateHolderControllerImpl> stateHolderCtrlPool;

	protected final ServerContextFactory svrCtxFactory;

	protected final ObjectPool<EngineURLOnRequest> urlOnRequestPool;

	protected final PathSelectorFactory pathSelectorFactory;

	/**
	 * Sole constructor.
	 *
	 */
	public URLAccessorFactoryImpl(Context ctx) throws UnavailablePrereqException {
		// ctx must be assigned first. The resource URL instantiators call ctx.getPoolFactory() in
		// their field initializers, during the newPool calls below.
		this.ctx = ctx;
		// This is set before the pools because the request-bound instantiators pass
		// getServerContextFactory() to every object they create.
		this.svrCtxFactory = ctx.getServerContextFactory();

		ObjectPoolFactory poolFactory = this.ctx.getPoolFactory();
		// This is assigned before the pools because the engine URL and static encoding
		// instantiators read poolCtx for every object they create.
		this.poolCtx = new PoolContextImpl(this);
		this.explicitURLPool = poolFactory.newPool(new ExplicitURLInstantiator());
		this.explicitURLOnRequestPool = poolFactory.newPool(new ExplicitURLOnRequestInstantiator());
		this.urlOnRequestPool = poolFactory.newPool(new URLOnRequestInstantiator());
		this.resourceUrlOnRequestPool = poolFactory.newPool(new ResourceURLOnRequestInstantiator());
		this.resourceUrlOnServerContextPool = poolFactory.newPool(new ResourceURLOnServerContextInstantiator());
		this.stateHolderCtrlPool = poolFactory.newPool(new StateHolderControllerInstantiator());

		this.pathSelectorFactory = ctx.getSelectorFactory();
		try {
			this.stateFactory = this.ctx.getStateAccessorFactory();
		} catch (AccessorException exc) {
			// A failing state accessor factory aborts construction. The accessor type is kept in
			// the wrapped exception.
			throw new NlsUnavailablePrereqException(URLAccessorFactory.class, exc.getAccessorType(), exc);
		}
	}

	// Inherit Javadoc
	@Override
	public void compact() {
		this.urlOnRequestPool.compact();
		this.explicitURLPool.compact();
		this.explicitURLOnRequestPool.compact();
		this.resourceUrlOnRequestPool.compact();

		// poolCtx holds its own pools, including the static encoding context pool used by
		// StaticEncodingInstantiator, and compacts them itself.
		this.poolCtx.compact();
	}

	/**
	 * Retrieves the default URL context.
	 *
	 * @return the default URL context
	 */
	protected URLContext getDefaultContext() {
		return this.ctx.getDefaultURLContext();
	}

	/**
	 * Returns a pool factory.
	 *
	 * @return a pool factory
	 */
	@Override
	public ObjectPoolFactory getPoolFactory() {
		return this.ctx.getPoolFactory();
	}

	/**
	 * The server context of the request, from the factory's server context factory.
	 */
	public ServerContext newServerContext(HttpServletRequest httpServletRequest) throws com.ibm.portal.state.exceptions.StateException {
		return getServerContextFactory().newServerContext(httpServletRequest);
	}

	/**
	 * Returns an instance of the server context factory.
	 *
	 * @return an instance of the server context factory
	 */
	protected ServerContextFactory getServerContextFactory() {
		return this.svrCtxFactory;
	}

	/**
	 * Returns a state accessor instance.
	 *
	 * @return a state accessor instance
	 */
	protected StateAccessor getStateAccessor() {
		// Each call yields a new accessor that the caller must dispose, as the URLContext overload
		// of newURL does in its finally block.
		return this.stateFactory.getStateAccessor();
	}

	/**
	 * Constructs a <code>ResourceURLAccessor</code> object for the specified request, without a servlet response.
	 * Resulting URLs may be relative.
	 *
	 * @param request
	 *            Servlet request
	 * @return a <code>ResourceURLAccessor</code> object
	 * @exception ResourceUrlException
	 *                Thrown in case of error
	 */
	public ResourceURLAccessor newResourceURL(HttpServletRequest request) throws StateNotInRequestException,
			ResourceUrlException {
		// The accessor is reset with a null response.
		return this.newResourceURL(request, NULL_RESPONSE);
	}

	/**
	 * Constructs a <code>ResourceURLAccessor</code> object for the specified request. Resulting URLs may be relative.
	 *
	 * @param request
	 *            Servlet request
	 * @param response
	 *            Servlet response
	 * @return A <code>ResourceURLAccessor</code> object
	 * @exception ResourceUrlException
	 *                Thrown in case of error
	 */
	@Override
	public ResourceURLAccessor newResourceURL(HttpServletRequest request, HttpServletResponse response)
			throws ResourceUrlException {

		try {
			ResourceUrlAccessorOnRequest res = this.resourceUrlOnRequestPool.get();
			// The theme is looked up from the request on every call. reset must set every per-call
			// value, because the object may be a reused pooled instance.
			res.reset(ThemeHelper.getInstance().getTheme(request), request, response);
			return res;
		} catch (ObjectInstantiationException exc) {
			// Pool, I/O and server context failures all surface as the same exception, which
			// carries the request.
			throw new NlsCannotRetrieveResourceUrlAccessorException(request, exc);
		} catch (IOException exc) {
			throw new NlsCannotRetrieveResourceUrlAccessorException(request, exc);
		} catch (ServerContextException exc) {
			throw new NlsCannotRetrieveResourceUrlAccessorException(request, exc);
		}
	}

	/**
	 * Constructs a <code>ResourceURLAccessor</code> object for the specified request. Resulting URLs may be relative.
	 *
	 * @param request
	 *            Servlet request
	 * @param response
	 *            Servlet response
	 * @param holder
	 *            A state holder; not used
	 * @return A <code>ResourceURLAccessor</code> object
	 * @exception ResourceUrlException
	 *                Thrown in case of error
	 */
	public ResourceURLAccessor newResourceURL(HttpServletRequest request, HttpServletResponse response, StateHolder holder)
			throws ResourceUrlException {
		// holder is ignored, so the result is the same as the two-argument form.
		return this.newResourceURL(request, response);
	}

	/**
	 * Constructs a <code>ResourceURLAccessor</code> object for the specified request. Resulting URLs may be relative.
	 *
	 * @param request
	 *            Servlet request
	 * @param holder
	 *            A state holder; not used
	 * @return A <code>ResourceURLAccessor</code> object
	 * @exception ResourceUrlException
	 *                Thrown in case of error
	 */
	public ResourceURLAccessor newResourceURL(HttpServletRequest request, StateHolder holder) throws ResourceUrlException {
		return this.newResourceURL(request, NULL_RESPONSE, holder);
	}

	/**
	 * Constructs a <code>ResourceURLAccessor</code> object for the specified context and locale.
	 *
	 * @param context
	 *            Server context
	 * @param fallbackLocale
	 *            Fallback locale
	 * @param profile
	 *            Profile
	 * @param enableInheritance
	 *            Profile inheritance
	 * @return A <code>ResourceURLAccessor</code> object
	 * @exception ResourceUrlException
	 *                Thrown in case of error
	 */
	@Override
	public ResourceURLAccessor newResourceURL(ServerContext context, Locale fallbackLocale, Profile profile,
			boolean enableInheritance) throws ResourceUrlException {
		try {
			ResourceURLAccessorOnServerContext res = this.resourceUrlOnServerContextPool
					.get();
			// This path has no request. Model and I/O failures during reset are wrapped like a
			// pool failure, without a request.
			res.reset(context, fallbackLocale, profile, enableInheritance);
			return res;
		} catch (ObjectInstantiationException exc) {
			throw new NlsCannotRetrieveResourceUrlAccessorException(exc);
		} catch (IOException exc) {
			throw new NlsCannotRetrieveResourceUrlAccessorException(exc);
		} catch (ModelException exc) {
			throw new NlsCannotRetrieveResourceUrlAccessorException(exc);
		} catch (ModelFactoryException exc) {
			throw new NlsCannotRetrieveResourceUrlAccessorException(exc);
		}

	}

	/**
	 * Initializes a new empty state.
	 *
	 * @return a new empty state
	 * @exception CannotCreateDocumentException
	 *                if initializing the new state fails
	 */
	protected StateHolderController newState() throws CannotCreateDocumentException {
		DocumentModelFactory factory = this.ctx.getDocumentModelFactory();
		try {
			StateHolderControllerImpl holder = this.stateHolderCtrlPool.get();
			// Each holder gets a fresh empty document together with the factory that built it.
			holder.reset(factory.newDocument(), factory);
			return (holder);
		} catch (ObjectInstantiationException exc) {
			// A pool failure escapes as an unchecked exception. A failing newDocument propagates
			// as CannotCreateDocumentException.
			throw new NlsStateRuntimeException(exc, exc);
		}
	}

	/**
	 * With a null holder, a new empty state is built and previousVersion is ignored. Otherwise the
	 * holder derives the new state itself according to previousVersion.
	 */
	protected StateHolderController newState(StateHolder holder, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {

		if (holder == null) {
			return this.newState();
		}

		return holder.newState(previousVersion);
	}

	public EngineURL newURL(HttpServletRequest req, Clone previousVersion) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, StateNotInRequestException, InvalidConstantException {
		// This uses no response and the default URL context.
		return this.newURL(req, NULL_RESPONSE, previousVersion);
	}

	// Documented in class URLAccessorFactory
	@Override
	public EngineURL newURL(HttpServletRequest req, HttpServletResponse res, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, StateNotInRequestException,
			InvalidConstantException {
		return this.newURL(req, res, this.getDefaultContext(), previousVersion);
	}

	public EngineURL newURL(
			HttpServletRequest req,
			HttpServletResponse res,
			ServerContext svrCtx,
			URLContext urlCtx,
			boolean fullCord,
			boolean preserveQS,
			StateHolder holder,
			Clone previousVersion) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException {
		try {
			ExplicitEngineURLOnRequest obj = this.explicitURLOnRequestPool.get();
			// previousVersion is used as given here. The request-scoped overload first passes it
			// through getPhaseScopedClone.
			obj.reset(req, res, svrCtx, urlCtx, fullCord, preserveQS, this.newState(holder, previousVersion));
			return obj;
		} catch (ObjectInstantiationException exc) {
			throw new NlsObjectInstantiationException(exc.getPool(), exc);
		} catch (IOException exc) {
			// An I/O failure becomes an unchecked IllegalStateException, so IOException stays out
			// of the public signature.
			throw new IllegalStateException();
		}
	}

	// Documented in class URLAccessorFactory
	@Override
	public EngineURL newURL(HttpServletRequest req, HttpServletResponse res, StateHolder holder, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {
		return this.newURL(req, res, holder, this.getDefaultContext(), previousVersion);
	}

	// Documented in class URLAccessorFactory
	@Override
	public EngineURL newURL(HttpServletRequest req, HttpServletResponse res, StateHolder holder, URLContext urlCtx,
			Clone previousVersion) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException {
		try {
			// previousVersion is adjusted with the request before the holder is copied. A null
			// holder still yields an empty state.
			return this.newURL(req, res, this.newState(holder, this.getPhaseScopedClone(previousVersion, req)), urlCtx);
		} catch (ObjectInstantiationException exc) {
			throw new NlsObjectInstantiationException(exc.getPool(), exc);
		}
	}

	/**
	 * Constructs a <code>EngineURLOnRequest</code> object from request/response scope.
	 *
	 * @param req
	 *            A servlet request
	 * @param res
	 *            A servlet response
	 * @param state
	 *            A state controller
	 * @param urlCtx
	 *            A URL context
	 * @exception ObjectInstantiationException
	 *                Thrown in case of instantiation error
	 * @return A <code>EngineURLOnRequest</code> object
	 */
	protected EngineURL newURL(
			HttpServletRequest req,
			HttpServletResponse res,
			StateHolderController state,
			URLContext urlCtx) throws ObjectInstantiationException {
		// The pooled object may be reused, so reset binds every per-call input, including the new
		// state.
		EngineURLOnRequest obj = this.urlOnRequestPool.get();
		obj.reset(req, res, state, urlCtx);
		return obj;
	}

	// Documented in class URLAccessorFactory
	@Override
	public EngineURL newURL(HttpServletRequest req, HttpServletResponse res, URLContext ctx, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, StateNotInRequestException,
			InvalidConstantException {

		// This is an identity comparison. An empty copy needs nothing from the request's state, so
		// no state accessor is obtained and StateNotInRequestException cannot arise on this path.
		if (EMPTY_COPY == previousVersion) {
			return this.newURL(req, res, NULL_STATE, ctx, previousVersion);
		}

		StateAccessor sa = this.getStateAccessor();

		try {
			return this.newURL(req, res, sa.getStateHolder(req), ctx, previousVersion);
		} finally {
			// Disposing in finally releases the accessor even when reading the holder or building
			// the URL throws.
			sa.dispose();
		}
	}

	public EngineURL newURL(HttpServletRequest req, StateHolder holder, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {
		// This uses no response and the default URL context.
		return this.newURL(req, NULL_RESPONSE, holder, previousVersion);
	}

	public EngineURL newURL(HttpServletRequest req, StateHolder state, URLContext urlCtx, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException {
		return this.newURL(req, NULL_RESPONSE, state, urlCtx, previousVersion);
	}

	public EngineURL newURL(HttpServletRequest req, URLContext ctx, Clone previousVersion)
			throws CannotCloneDocumentModelException, CannotCreateDocumentException, StateNotInRequestException,
			InvalidConstantException {
		return this.newURL(req, NULL_RESPONSE, ctx, previousVersion);
	}

	// Documented in class URLAccessorFactory
	@Override
	public EngineURL newURL(
			ServerContext svrCtx,
			boolean fullCord,
			boolean preserveQS,
			StateHolder holder,
			Clone previousVersion) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException {
		try {
			// This overload takes no URL context, so it always forces absolute URLs. Callers that
			// need another context use the overload taking urlCtx.
			return this.newURL(svrCtx, URLContextConstants.FORCE_ABSOLUTE_URLS, fullCord, preserveQS, this.newState(holder,
					previousVersion));
		} catch (ObjectInstantiationException exc) {
			throw new NlsObjectInstantiationException(exc.getPool(), exc);
		} catch (IOException exc) {
			throw new IllegalStateException();
		}

	}

	// Documented in class URLAccessorFactory
	@Override
	public EngineURL newURL(
			ServerContext svrCtx,
			URLContext urlCtx,
			boolean fullCord,
			boolean preserveQS,
			StateHolder holder,
			Clone previousVersion) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException {
		try {
			return this.newURL(svrCtx, urlCtx, fullCord, preserveQS, this.newState(holder, previousVersion));
		} catch (ObjectInstantiationException exc) {
			throw new NlsObjectInstantiationException(exc.getPool(), exc);
		} catch (IOException exc) {
			throw new IllegalStateException();
		}

	}

	/**
	 * Constructs a <code>ExplicitEngineURL</code> object.
	 *
	 * @param svrCtx
	 *            A server context
	 * @param urlCtx
	 *            A URL context
	 * @param fullCord
	 *            absolute URL flag
	 * @param preserveQS
	 *            URL preserve query string flag
	 * @param state
	 *            A state controller
	 * @exception ObjectInstantiationException
	 *                Thrown in case of instantiation error
	 * @exception IOException
	 *                Thrown in case of I/O exception
	 * @return A <code>ExplicitEngineURL</code> object
	 */
	protected EngineURL newURL(
			ServerContext svrCtx,
			URLContext urlCtx,
			boolean fullCord,
			boolean preserveQS,
			StateHolderController state) throws ObjectInstantiationException, IOException {
		// Explicit URLs come from their own pool, separate from the request-bound engine URLs.
		ExplicitEngineURL res = this.explicitURLPool.get();
		res.reset(svrCtx, urlCtx, fullCord, preserveQS, state);
		return res;
	}

	/**
	 * Completes the factory context.
	 *
	 */
	public static interface Context {

		/**
		 * Returns an ID mapper.
		 *
		 * @return an ID mapper
		 */
		public ObjectIDMapper getCodecIDMapper();

		/**
		 * Returns a config service
		 *
		 * @return a config service
		 */
		public ConfigService getConfigService();

		/**
		 * Returns the default URL context.
		 *
		 * @return the default URL context
		 */
		public URLContext getDefaultURLContext();

		/**
		 * Returns a document model factory.
		 *
		 * @return a document model factory
		 */
		public DocumentModelFactory getDocumentModelFactory();

		/**
		 * Returns an ID mapper.
		 *
		 * @return an ID mapper
		 */
		public ObjectIDMapper getIDMapper();

		/**
		 * Returns an output mediator factory.
		 *
		 * @return an output mediator factory
		 */
		public OutputMediatorFactory getOutputMediatorFactory();

		/**
		 * Returns a pool factory.
		 *
		 * @return a pool factory
		 */
		public ObjectPoolFactory getPoolFactory();

		/**
		 * Retrieves the post processor.
		 *
		 * @return the post processor
		 */
		public PostProcessor getPostProcessor();

		/**
		 * Retrieves a profile factory
		 *
		 * @return a valid reference of a {@link ProfileFactory}
		 */
		public ProfileFactory getProfileFactory();

		/**
		 * Returns a resource URL service instance.
		 *
		 * @return a resource URL service instance
		 */
		public ResourceURLService getResourceURLService();

		/**
		 * Retrieves an instance of a selector factory.
		 *
		 * @return an object previously instantiated.
		 */
		public PathSelectorFactory getSelectorFactory();

		/**
		 * Returns an instance of the server context factory.
		 *
		 * @return an instance of the server context factory
		 */
		public ServerContextFactory getServerContextFactory();

		/**
		 * Returns a state accessor factory.
		 *
		 * @exception UnknownAccessorTypeException
		 *                if the accessor type is unknown
		 * @exception CannotInstantiateAccessorException
		 *                if creating the state accessor factory fails
		 * @return a state accessor factory
		 */
		public StateAccessorFactory getStateAccessorFactory() throws UnknownAccessorTypeException,
				CannotInstantiateAccessorException;

		/**
		 * Returns a URL encoder factory.
		 *
		 * @return a URL encoder factory
		 */
		public UrlEncoderFactory getUrlEncoderFactory();

		/**
		 * Retrieves an instance of a localized context home
		 *
		 * @see PortalLocalizedContextHome
		 */
		public PortalLocalizedContextHome getLocalizedContextHome();

		/**
		 * Retrieves theme list provider
		 */
		public ThemeListProvider getThemeListProvider();
	}
}
