package com.ibm.wps.resolver.redirect;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.uri.RedirectURI;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.FixedEngineURL;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolvedBean;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.state.dom.InputMediatorImpl;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * This class implements common functionality of all redirect implementations.
 * 
 */
public class AbstractRedirect {

	@SuppressWarnings("unused")
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, "
			+ "and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";

	/** This classes name. */
	private static final String LOG_CLASS = AbstractRedirect.class.getCanonicalName();

	/** This classes log level. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** This classes logger. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * These three constants build the data source request in parse. The serialized state is
	 * addressed with the "state" scheme, opened in download mode, and preprocessors are switched
	 * on.
	 */
	public static final String MODE_DOWNLOAD = "download";
	public static final String SCHEME_STATE = "state";
	public static final String KEY_PREPROCESSORS = "preprocessors";

	/**
	 * Supplies the collaborators for the constructor. The constructor asserts all of them as
	 * non-null except the extended authentication service.
	 */
	public interface Parameters {
		@Deprecated
		public Services getServices();

		public ResolutionService getResolutionService();

		public PooledTemplates getPooledIdentityTemplates();

		public DataSourceFactoryEx getDataSourceFactoryEx();

		public ExtendedAuthenticationService getExtendedAuthenticationService();
	}

	private final DataSourceFactoryEx dataSourceFactory;

	/**
	 * This may be null because the constructor does not assert it. isProtected dereferences it
	 * only when it is set and a servlet request exists.
	 */
	private final ExtendedAuthenticationService extendedAuthService;

	private final PooledTemplates identityTemplates;

	private final ResolutionService resolutionService;

	/**
	 * createStateURL still depends on this field to obtain the state manager.
	 */
	@Deprecated
	private final Services services;

	/**
	 * @param parameters
	 *            object containing the services instances
	 */
	protected AbstractRedirect(Parameters parameters) {
		// Assertions run only with -ea. Without -ea, a null services value is not caught here, and
		// createStateURL then returns null instead.
		assert parameters != null;
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "AbstractRedirect(aParams)", new Object[] { parameters });
		services = parameters.getServices();
		resolutionService = parameters.getResolutionService();
		dataSourceFactory = parameters.getDataSourceFactoryEx();
		identityTemplates = parameters.getPooledIdentityTemplates();
		extendedAuthService = parameters.getExtendedAuthenticationService();
		assert services != null;
		assert resolutionService != null;
		assert dataSourceFactory != null;
		assert identityTemplates != null;

		if (loggable)
			LOGGER.exiting(LOG_CLASS, "AbstractRedirect(aParams)");
	} // End of AbstractRedirect(Parameters))

	/**
	 * Creates an URL with state or a simple redirect URL for the given PoC URI using the given
	 * bindings.
	 * 
	 * @param aState
	 *            state to use as template
	 * @param aPoCURI
	 *            point of contribution URI
	 * @param aVerb
	 *            HTTP method, <code>HttpServletRequest.GET</code> or
	 *            <code>HttpServletRequest.POST</code>
	 * @param aParams
	 *            parameters
	 * @param aAcceptedBindings
	 *            bindings accepted by the provider
	 * @param aCtx
	 *            context
	 * @return URL with state or a simple redirect URL.
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws StateException
	 * @throws ResolutionException
	 * @throws ObjectInstantiationException
	 * @throws TransformerException
	 * @throws SAXException
	 * @throws SecurityContextNotRetrievableException
	 */
	protected DisposableURL createDisposableURL(StateHolder aState, URI aPoCURI, String aVerb,
			Map<String, String[]> aParams, Set<Binding> aAcceptedBindings, Context aCtx)
			throws IOException, URISyntaxException, StateException, ResolutionException,
			ObjectInstantiationException, TransformerException, SAXException,
			SecurityContextNotRetrievableException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "createDisposableURL(state, uri, verb, params, acceptedBindings, ctx)", new Object[] { aState, aPoCURI,
					aVerb, aParams, aAcceptedBindings });

		// When the PoC URI carries an explicit redirect URL, resolution is skipped entirely and
		// aState, aParams and the bindings are ignored.
		RedirectURI redirectURI = new RedirectURI(aPoCURI);
		DisposableURL url;
		if (redirectURI.hasRedirectURL()) {
			url = createRedirectURL(redirectURI.getRedirectURL());
		} else {
			url = createStateURL(aState, redirectURI.getPocURI(), aVerb, aParams,
					aAcceptedBindings, aCtx);
		}

		if (loggable)
			LOGGER.exiting(LOG_CLASS, "createDisposableURL(state, uri, verb, params, acceptedBindings, ctx)", url);
		return url;
	}

	/**
	 * Creates an URL with state or a simple redirect URL for the given PoC URI using the given
	 * bindings.
	 * 
	 * @param aPoCURI
	 *            point of contribution URI
	 * @param aVerb
	 *            HTTP method, <code>HttpServletRequest.GET</code> or
	 *            <code>HttpServletRequest.POST</code>
	 * @param aParams
	 *            parameters
	 * @param aAcceptedBindings
	 *            bindings accepted by the provider
	 * @param aCtx
	 *            context
	 * @return URL with state or a simple redirect URL.
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws StateException
	 * @throws ResolutionException
	 * @throws ObjectInstantiationException
	 * @throws TransformerException
	 * @throws SAXException
	 * @throws SecurityContextNotRetrievableException
	 */
	protected DisposableURL createDisposableURL(URI aPoCURI, String aVerb,
			Map<String, String[]> aParams, Set<Binding> aAcceptedBindings, Context aCtx)
			throws IOException, URISyntaxException, StateException, ResolutionException,
			ObjectInstantiationException, TransformerException, SAXException,
			SecurityContextNotRetrievableException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "createDisposableURL(uri, verb, params, acceptedBindings, ctx)", new Object[] { aPoCURI, aVerb,
					aParams, aAcceptedBindings });

		// A null state makes createEngineURL build from the URL factory's own state rather than
		// from a template.
		DisposableURL url = createDisposableURL(null, aPoCURI, aVerb, aParams, aAcceptedBindings,
				aCtx);

		if (loggable)
			LOGGER.exiting(LOG_CLASS, "createDisposableURL(uri, verb, params, acceptedBindings, ctx)", url);
		return url;
	}

	/**
	 * Returns a new document input mediator.
	 * 
	 * @return Fresh <code>InputMediatorImpl</code>.
	 * @throws ObjectInstantiationException
	 */
	protected DocumentInputMediator createDocumentInputMediator()
			throws ObjectInstantiationException {
		// Built without a pool, so each call yields a new mediator. parse disposes it after a
		// single transformation.
		return new InputMediatorImpl((ObjectPool) null);
	}

	/**
	 * Creates an empty engine URL with a copy of the given state appended to it.
	 * 
	 * @param aState
	 *            can be <code>null</code>.
	 * @param aParams
	 *            contains "stateURL" to get serialized state
	 * @param aURLFactory
	 *            provides engine URLs;
	 * @param aCtx
	 *            context
	 * @return The state URL for the given state.
	 * @throws StateException
	 * @throws ObjectInstantiationException
	 * @throws URISyntaxException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws SAXException
	 */
	protected EngineURL createEngineURL(StateHolder aState, Map<String, String[]> aParams,
			URLFactory aURLFactory, Context aCtx) throws StateException,
			ObjectInstantiationException, URISyntaxException, IOException, TransformerException,
			SAXException {
		assert aParams != null;
		assert aURLFactory != null;
		assert aCtx != null;

		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "createEngineURL(state, params, urlFactory, ctx)", new Object[] { aParams });

		EngineURL url;
		// A non-empty "stateURL" parameter takes priority: aState is then ignored completely.
		String serializedState = MapHelper.getParameter("stateURL",
				aParams);

		if (StringUtils.isStringNonEmpty(serializedState)) {
			// EMPTY_COPY ensures the parsed state does not mix with the current state. If parse
			// finds no usable XML source, the URL is returned with that empty state and no error.
			url = aURLFactory.newURL(Constants.EMPTY_COPY);
			if (loggable)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createEngineURL(state, params, urlFactory, ctx)", "Deserializing URL [{0}] into new, empty state.",
						serializedState);
			StateHolderController state = url.getState();
			this.parse(state, serializedState, aCtx);
			if (loggable)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createEngineURL(state, params, urlFactory, ctx)", "Deserialized state [{0}].", StateHelper.writeState(state));
		} else {
			if (loggable)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createEngineURL(state, params, urlFactory, ctx)", "Creating a URL based on the current state.");
			// Without serialized state, the URL copies aState when one is given, and otherwise
			// copies the factory's own state.
			url = (null != aState) ? aURLFactory.newURL(aState, Constants.SMART_COPY) : aURLFactory.newURL(Constants.SMART_COPY);
		}
		if (loggable)
			LOGGER.exiting(LOG_CLASS, "createEngineURL(state, params, urlFactory, ctx)", url);
		return url;
	}

	/**
	 * Creates a simple redirect URL for the given URL. The URL is not serialized/ encoded.
	 * 
	 * @param aURL
	 *            String containing the redirect URL
	 * @return URL which can only be redirected to.
	 */
	protected DisposableURL createRedirectURL(String aURL) {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "createRedirectURL(aURL)", new Object[] { aURL });

		// aURL is used as given, without encoding or validation.
		FixedEngineURL url = new FixedEngineURL(aURL);

		if (loggable)
			LOGGER.exiting(LOG_CLASS, "createRedirectURL(aURL)", url);
		return url;
	}

	/**
	 * Creates an URL with state for the given PoC URI using the given bindings.
	 * 
	 * @param aState
	 *            state to start from
	 * @param aPoCURI
	 *            point of contribution URI
	 * @param aVerb
	 *            HTTP method, <code>HttpServletRequest.GET</code> or
	 *            <code>HttpServletRequest.POST</code>
	 * @param aParams
	 *            parameters
	 * @param aAcceptedBindings
	 *            bindings accepted by the provider
	 * @param aCtx
	 *            context
	 * @return URL with state, <code>null</code> if resolution failed.
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws StateException
	 * @throws ResolutionException
	 * @throws ObjectInstantiationException
	 * @throws TransformerException
	 * @throws SAXException
	 * @throws SecurityContextNotRetrievableException
	 */
	protected DisposableURL createStateURL(StateHolder aState, URI aPoCURI, String aVerb,
			Map<String, String[]> aParams, Set<Binding> aAcceptedBindings, Context aCtx)
			throws IOException, URISyntaxException, StateException, ResolutionException,
			ObjectInstantiationException, TransformerException, SAXException,
			SecurityContextNotRetrievableException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "createStateURL(state, uri, verb, params, acceptedBindings, ctx)", new Object[] { aState, aPoCURI, aVerb,
					aParams, aAcceptedBindings });

		// The result stays null when services or the state manager is missing, or when resolution
		// returns false. Callers must handle a null URL.
		DisposableURL url = null;

		if (null != services) {
			StateManagerService stateManagerService = services.getStateManager(aCtx);
			if (null != stateManagerService) {
				try {
					URLFactory urlFactory = stateManagerService.getURLFactory();
					try {
						EngineURL engineURL = createEngineURL(aState, aParams, urlFactory, aCtx);
						try {
							ResolvedBean resolvedBean = new ResolvedBean();
							// The bean starts from the engine URL's state so that resolution writes
							// into the state the URL will carry.
							resolvedBean.reset(engineURL.getState());
							// Seeded with the login status, which is null when there is no servlet
							// request. Resolution may change it, and only the final value reaches the
							// URL.
							resolvedBean.setProtected(isProtected(aCtx));
							if (resolutionService.resolve(resolvedBean, aPoCURI, aVerb, aParams,
									aAcceptedBindings, aCtx)) {
								// The protected and secure flags are copied to the URL only when
								// resolution succeeds.
								engineURL.setProtected(resolvedBean.isProtected());
								engineURL.setSecure(resolvedBean.isSecure());
								// This cast relies on the factory's engine URLs also implementing
								// DisposableURL.
								url = (DisposableURL) engineURL;
							} else {
								if (loggable)
									LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createStateURL(state, uri, verb, params, acceptedBindings, ctx)",
											"Resolution failed, no redirect URL.");
							}
						} finally {
							if (url == null && engineURL instanceof DisposableURL)
								((DisposableURL) engineURL).dispose();
						}
					} finally {
						// The nested finally blocks dispose the URL factory before the state
						// manager that produced it, and they run even if createEngineURL or
						// resolve throws.
						urlFactory.dispose();
					}
				} finally {
					stateManagerService.dispose();
				}
			}
		}

		if (loggable)
			LOGGER.exiting(LOG_CLASS, "createStateURL(state, uri, verb, params, acceptedBindings, ctx)", url);
		return url;
	}

	/**
	 * Helper method for setting the <code>isProtected</code> flag on state URLs.
	 * 
	 * @param aCtx
	 *            context
	 * @return whether the user is logged in, <code>null</code> if there is no servlet request.
	 * @throws SecurityContextNotRetrievableException
	 */
	protected Boolean isProtected(Context aCtx) throws SecurityContextNotRetrievableException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "isProtected(ctx)");

		// Returns null rather than false without a request, so callers see three states: logged
		// in, logged out, or unknown.
		HttpServletRequest servletRequest = Helper.getHttpServletRequest(aCtx);
		Boolean result = null;
		if (servletRequest != null && extendedAuthService != null) {
			result = extendedAuthService.isUserLoggedIn(servletRequest);
		}
		if (loggable)
			LOGGER.exiting(LOG_CLASS, "isProtected(ctx)", result);
		return result;
	}

	/**
	 * Parses the serialized URL containing state first and adds the resulting state to the given
	 * state.
	 * 
	 * @param aStateCtrl
	 *            current state
	 * @param aSerializedURL
	 *            serialized URL containing state
	 * @param aCtx
	 *            context
	 * @throws URISyntaxException
	 *             serialized URL is not a URI
	 * @throws IOException
	 * @throws ObjectInstantiationException
	 * @throws TransformerException
	 * @throws SAXException
	 */
	protected void parse(StateHolderController aStateCtrl, String aSerializedURL, Context aCtx)
			throws URISyntaxException, IOException, ObjectInstantiationException,
			TransformerException, SAXException {
		assert aStateCtrl != null;
		assert aSerializedURL != null;
		assert aCtx != null;

		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable)
			LOGGER.entering(LOG_CLASS, "parse(aStateCtrl, url, ctx)", new Object[] { aStateCtrl, aSerializedURL });

		// A new map per call, so the preprocessors flag never leaks into the caller's parameters.
		Map<String, String[]> properties = Collections.newHashMap();
		MapHelper.setParameter(KEY_PREPROCESSORS, Boolean.TRUE.toString(), properties);
		// The three-argument URI constructor quotes illegal characters in the scheme-specific
		// part. For example, "a b" becomes "state:a%20b", so the serialized URL can contain
		// spaces.
		URI serializedURI = new URI(SCHEME_STATE, aSerializedURL, null);
		// A null source means nothing is parsed and aStateCtrl is left unchanged, without an
		// exception.
		DataSource source = dataSourceFactory.newSource(serializedURI, MODE_DOWNLOAD, properties, aCtx);
		if (null != source) {
			try {
				if (loggable)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(aStateCtrl, url, ctx)", "State data source [{0}]", source);

				if (source instanceof XmlDataSource) {
					XmlDataSource xmlSource = (XmlDataSource) source;

					DocumentInputMediator inputMediator = this.createDocumentInputMediator();
					assert inputMediator != null;
					// The mediator writes into the state's model controller, so the SAX events
					// from the transformation fill aStateCtrl directly.
					inputMediator.setDocument(aStateCtrl.getModelController());
					try {
						// The identity templates pass the XML through unchanged into the mediator.
						DisposableTransformer transformer = identityTemplates.newTransformer();
						try {
							if (loggable)
								LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(aStateCtrl, url, ctx)", "Transforming state XML into state document.");
							transformer.transform(xmlSource.getSource(), new SAXResult(
									inputMediator));
						} finally {
							// Resources are released in the reverse order of acquisition, each in
							// a finally block so that a failed transform still releases the
							// transformer, the mediator and the source.
							transformer.dispose();
						}
					} finally {
						inputMediator.dispose();
					}
				} else {
					if (loggable)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(aStateCtrl, url, ctx)", "Unusable data source [{0}].", source);
				}
			} finally {
				source.dispose();
			}
		}

		if (loggable)
			LOGGER.exiting(LOG_CLASS, "parse(aStateCtrl, url, ctx)");
	} // End of parse()
}
