/*
 * Runs once per portal request to collect content selection URIs from two sources, the selection
 * stored in the portal navigation state and the "urile"/"uri" request parameters, and resolve each
 * of them through a delegate ResolutionService. Control flows from process to internalProcess,
 * which fills a PreprocessorBean via initFromState then initFromRequest and passes it to the
 * bean-level handleResolution; that checks the session with initEnvironment and calls the
 * list-level handleResolution, which calls resolve once per URI. Results are published as request
 * attributes: a ResolvedBean when anything resolved, and a copy of the URI list. When resolution
 * reports a missing resource, processDefaultSelection writes the navigation model's default node
 * into the state before the error is rethrown. The class also acts as a ResolutionService itself,
 * wrapping the delegate with optional tracing.
 */
package com.ibm.wps.resolver.portal;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Identifiable;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.ModelException;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.exceptions.RedirectResolutionException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ResourceNotFoundException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionIOException;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.cor.TraceContext;
import com.ibm.wps.resolver.cor.TraceResolution;
import com.ibm.wps.resolver.helper.ResolvedBean;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.portal.exceptions.RedirectResolutionPreProcessorException;
import com.ibm.wps.resolver.portal.exceptions.ResolverPreProcessorException;
import com.ibm.wps.resolver.xml.SaxCopyFactory;
import com.ibm.wps.resolver.xml.XmlCopyFactory;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.preprocessors.selection.StandardPortalSelectionResolver;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Pre-processor that collects POC URIs from the state and the request and
 * resolves them.
 */
public class ResolvedPreprocessor implements PreProcessor, Constants,
		com.ibm.wps.resolver.servlet.Constants, ResolutionService, TraceResolution.Dependencies {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String COR_JNDI = "portal:service/resolver/ContentOperationsRegistryService";

	/**
	 * Marker URI meaning "no selection"; initFromState and initFromRequest skip any URI equal to
	 * it, so it never reaches resolution.
	 */
	private static final URI DEFAULT_URI = URI.create("urn:null");

	/**
	 * Binding set used for every HTTP method except POST; see getBindings.
	 */
	private static final Set<Binding> GET_BINDINGS = DEFAULT_BINDING_SET;

	/**
	 * Request attribute that must hold the same HttpSession object that getSession returns;
	 * initEnvironment sets it when absent and enforces it when present.
	 */
	private static final String KEY_INTERNAL_SESSION = "com.ibm.wps.engine.internal.session";

	/**
	 * Request attribute under which the bean-level handleResolution stores a copy of the collected
	 * URI list, or removes it when there are none.
	 */
	@Deprecated
	private static final String KEY_POCURIS = "{C3A74E55-2A42-4053-8E75-23216547A223}";

	/**
	 * Request attribute holding the ResolvedBean after at least one URI resolved; removed when
	 * nothing resolved, so no earlier value survives.
	 */
	private static final String KEY_RESOLVED_BEAN = "{1D43BEB2-6C08-4890-831D-7F65DBEA7DA4}";

	public static final String LOC_CTX_JNDI = "portal:service/model/PortalLocalizedContextHome";

	public static final String LOC_JNDI = "portal:service/model/LocalizedStringResolver";

	private static final int LOG_LEVEL = 111;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			ResolvedPreprocessor.class);
	
	/**
	 * Typed null passed to setSelection to clear the POC selection in the state.
	 */
	private static final URI NULL_URI = null;

	public static final String POC_JNDI = "portal:service/resolver/PocService";

	private static final Set<Binding> POST_BINDINGS = DEFAULT_POST_BINDING_SET;

	/**
	 * Stream name under which resolve writes the transformed trace output when tracing is active.
	 */
	private static final String RESOLUTION_FILE = "resolution.xml";

	public final static String STATE_JNDI = "portal:service/state/PortalStateManager";

	/**
	 * ResolutionService obtained from the POC service home; resolve forwards every call to it,
	 * with or without a trace context.
	 */
	private final ResolutionService delegate;

	private final ExtendedAuthenticationService extAuthService;

	private final PortalLocalizedContextHome locCtxHome;

	private final LoggerConfig loggerConfig;

	private final PortalPocServiceHome pocHome;

	private final PortalStateManagerServiceHome stateHome;
	
	private final NavigationModelHome navHome;

	private final XmlCopyFactory xmlCopyFactory;

	/**
	 * Looks up the state manager, localized context, POC service and navigation model homes in
	 * JNDI and obtains the delegate; a NamingException from any lookup aborts construction.
	 */
	public ResolvedPreprocessor(final ProcessingPhaseContext aCtx)
			throws NamingException, IOException {
		super();
		loggerConfig = LoggerConfig.SINGLETON;
		xmlCopyFactory = SaxCopyFactory.SINGLETON;
		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.entry(LOG_LEVEL, "ResolvedPreprocessor(aCtx)",
					new Object[] { aCtx });
		}

		final InitialContext context = new InitialContext();

		stateHome = (PortalStateManagerServiceHome) context.lookup(STATE_JNDI);
		locCtxHome = (PortalLocalizedContextHome) context
				.lookup(LOC_CTX_JNDI);
		pocHome = (PortalPocServiceHome) context
				.lookup(POC_JNDI);
		navHome = (NavigationModelHome) context.lookup("portal:service/model/NavigationModel");
		// These asserts are checked only when assertions are enabled in the JVM; otherwise a null
		// home shows up later as a NullPointerException.
		assert stateHome != null;
		assert locCtxHome != null;
		// Instance created through Platform.createInstance from an interface name, a default
		// implementation class name and the attribute "class".
		extAuthService = (ExtendedAuthenticationService) Platform.createInstance(
				"com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
				"com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl",
				"class");
		assert extAuthService != null;

		// Must run after the pocHome lookup above, since the delegate comes from that home.
		delegate = pocHome.getResolutionService();
		assert delegate != null;
		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.exit(LOG_LEVEL, "ResolvedPreprocessor(aCtx)");
		}
	}

	/**
	 * Creates a URI from a not encoded string.
	 * 
	 * @param uri
	 *            the URI as a {@link String}.
	 * @return a URI new instance.
	 * @throws URISyntaxException
	 *             if the URI is not well formed.
	 */
	private URI createUnencodedURI(final String uri) throws URISyntaxException {
		assert uri != null;
		// Splits at the first colon only, so the rest may contain further colons; for example
		// "urn:a b:c" gives scheme "urn" and part "a b:c".
		final int iSemicolon = uri.indexOf(':');
		URI result;
		if (iSemicolon >= 0) {
			final String scheme = uri.substring(0, iSemicolon);
			final String ssPart = uri.substring(iSemicolon + 1);
			// The three-argument URI constructor quotes characters that are illegal in a URI, so a
			// space in the part becomes %20 instead of causing an error.
			result = new URI(scheme, ssPart, null);
		} else {
			// A value without any colon has no scheme and is rejected; the exception propagates
			// out of initFromRequest and ends the request.
			throw new URISyntaxException(uri, ": not found");
		}
		return result;
	}

	/**
	 * Creates a URI from an encoded string.
	 * 
	 * @param aURI
	 *            the URI.
	 * @return a new instance.
	 * @throws URISyntaxException
	 *             when the URI is syntactically not valid.
	 */
	private URI createURI(final String aURI) throws URISyntaxException {
		assert aURI != null;
		// Strict parse: the string must already be encoded, so "urn:a b" throws URISyntaxException
		// here while createUnencodedURI accepts it.
		return new URI(aURI);
	}

	/**
	 * Chooses the binding set from the request's HTTP method.
	 */
	private final Set<Binding> getBindings(final HttpServletRequest aReq) {
		final String method = getMethod(aReq);
		return getBindings(method);
	}

	private final Set<Binding> getBindings(String aMethod) {
		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.entry(LOG_LEVEL, "getBindings(method)",
					new Object[] { aMethod });
		}
		Set<Binding> result;

		// Exact, case-sensitive match: only "POST" selects POST_BINDINGS; GET, PUT, HEAD or a
		// lowercase "post" all get GET_BINDINGS.
		if ("POST".equals(aMethod)) {
			result = POST_BINDINGS;
		} else {
			result = GET_BINDINGS;
		}
		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.exit(LOG_LEVEL, "getBindings(method)", result);
		}
		return result;
	}

	@Override
	public PooledTemplates getIdentityTemplates() {
		// Identity templates come from the POC service home, not from the delegate.
		return pocHome.getIdentityTemplates();
	}

	private final String getMethod(final HttpServletRequest aReq) {
		assert aReq != null;
		return aReq.getMethod();
	}

	@Override
	public XmlCopyFactory getXmlCopyFactory() {
		return xmlCopyFactory;
	}

	/**
	 * Resolve selection of content. If the given URIs are empty, then we do
	 * nothing and just return <code>false</code>.
	 * 
	 * @param aURIs
	 *            the URIs.
	 * @param aParameters
	 *            the parameters.
	 * @param aReq
	 *            the servlet request.
	 * @param aResp
	 *            the servlet response.
	 * @param aControllers
	 *            the state storage where to store the result of the resolution
	 *            operation.
	 * @return <code>true</code> when anything is resolved, <code>false</code>
	 *         otherwise.
	 * @throws ResolutionException
	 *             when anything fails during resolution.
	 * @throws StateException
	 *             when anything fails concerning state handling.
	 */
	protected boolean handleResolution(final List<URI> aURIs,
			final Map<String, String[]> aParameters,
			final HttpServletRequest aReq,
			final HttpServletResponse aResp,
			final StateHolderController aControllers)
			throws ResolutionException, StateException {
		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
		if (isLogging) {
			LOGGER.entry(LOG_LEVEL, "handleResolution", new Object[] { aURIs,
					aParameters });
		}

		boolean result = false;
		// An empty list skips obtaining the POC service entirely, leaves the request attributes
		// untouched and returns false.
		final int uriAmount = aURIs.size();

		if (uriAmount > 0) {
			final PortalPocService pocService = pocHome
					.getPortalPocService(aReq, aResp);
			assert pocService != null;
			try {
				final ServletContext ctx = pocService.getContext();
				assert ctx != null;
				// One ResolvedBean collects the results of all URIs; reset ties it to the state
				// controllers before any resolution runs.
				final ResolvedBean resolvedBean = new ResolvedBean();
				resolvedBean.reset(aControllers);
				final Set<Binding> bindings = getBindings(aReq);
				for (int i = 0; i < uriAmount; i++) {
					final URI selectionURI = aURIs.get(i);
					assert selectionURI != null;
					// Each URI is resolved in the fixed mode "view".
					final String mode = "view";
					if (isLogging) {
						LOGGER.text(LOG_LEVEL, "handleResolution",
								"resolving URI = {0}.",
								new Object[] { selectionURI });
					}

					// resolve is called for every URI even after an earlier one succeeded, because
					// the call happens before the result is combined.
					final boolean partial = resolve(resolvedBean,
							selectionURI, mode, aParameters, bindings, ctx);
					if (isLogging) {
						LOGGER.text(
								LOG_LEVEL,
								"handleResolution",
								"resolution result for URI [{0}] is [{1}].",
								new Object[] { selectionURI,
										Boolean.valueOf(partial) });
					}

					// Non-short-circuit OR: the overall result is true if at least one URI
					// resolved, e.g. results false, true, false give true.
					result |= partial;
				}
				if (result) {
					aReq.setAttribute(KEY_RESOLVED_BEAN, resolvedBean);
					if (isLogging) {
						LOGGER.text(LOG_LEVEL, "handleResolution",
								"Setting [{0}] as a the request attribute [{1}].",
								new Object[] { resolvedBean, KEY_RESOLVED_BEAN });
					}
				} else {
					aReq.removeAttribute(KEY_RESOLVED_BEAN);
				}
			} finally {
				// The POC service is disposed even when resolve throws, so each call here obtains
				// and releases exactly one service.
				pocService.dispose();
			}
		}

		if (isLogging) {
			LOGGER.exit(LOG_LEVEL, "handleResolution", result);
		}
		return result;
	}

	/**
	 * @param aPrepBean
	 *            the pre-processor bean.
	 * @param aReq
	 *            the servlet request.
	 * @param aResp
	 *            the servlet response.
	 * @param aController
	 *            the state holding controller.
	 */
	private final boolean handleResolution(
			final PreprocessorBean aPrepBean,
			final HttpServletRequest aReq,
			final HttpServletResponse aResp,
			final StateHolderController aController)
			throws ResolutionException,
			StateException,
			com.ibm.portal.security.exceptions.SecurityException {
		assert aPrepBean != null;
		assert aReq != null;
		assert aResp != null;
		assert aController != null;
		
		boolean result;
		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
		if (isLogging) {
			LOGGER.entry(LOG_LEVEL, "handleResolution", new Object[] {
					aPrepBean, aController });
		}
		// An empty bean skips environment checks and resolution, returns false and removes any
		// stale URI list attribute.
		if (!aPrepBean.isEmpty()) {
			if (isLogging) {
				LOGGER.text(
						LOG_LEVEL,
						"handleResolution",
						"State before resolution: [{0}]",
						new Object[] { StateHelper.writeState(aController) });
			}
			try {
				final List<URI> selectionURIs = aPrepBean
						.getPocURIs();

				// initEnvironment is evaluated only when URIs exist; the log text in the else
				// branch is written both for a cancelled environment and for a null list.
				if ((selectionURIs != null)
						&& initEnvironment(aReq, aResp)) {
					final Map<String, String[]> parameters = aPrepBean
							.getParameterMap();
					result = handleResolution(
							selectionURIs,
							parameters,
							aReq,
							aResp,
							aController);
				} else {
					if (isLogging) {
						LOGGER.text(
								LOG_LEVEL,
								"handleResolution",
								"The initialization of the environment indicated to cancel the current request.");
					}
					result = false;
				}
				// The URI list attribute is set even when resolution returned false, as long as at
				// least one URI was collected.
				if ((selectionURIs != null) && !selectionURIs.isEmpty()) {
					final ArrayList<URI> pocURIs = new ArrayList<URI>(
							selectionURIs);
					// A separate ArrayList copy is stored, so later changes to the bean's list,
					// including its disposal, do not alter the attribute.
					aReq.setAttribute(KEY_POCURIS, pocURIs);
					if (isLogging) {
						LOGGER.text(LOG_LEVEL, "handleResolution",
								"Setting [{0}] as a the request attribute [{1}].",
								new Object[] { pocURIs, KEY_POCURIS });
					}

				} else {
					aReq.removeAttribute(KEY_POCURIS);
				}
			} finally {
				if (isLogging) {
					LOGGER.text(
							LOG_LEVEL,
							"handleResolution",
							"State after resolution: [{0}]",
							new Object[] { StateHelper.writeState(aController) });
				}
			}
		} else {
			result = false;
			aReq.removeAttribute(KEY_POCURIS);
		}
		if (isLogging) {
			LOGGER.exit(LOG_LEVEL, "handleResolution", result);
		}
		return result;
	}

	private boolean initEnvironment(final HttpServletRequest aReq,
			final HttpServletResponse aResp)
			throws com.ibm.portal.security.exceptions.SecurityException {

		final boolean result;
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if (logging) {
			LOGGER.entry(LOG_LEVEL, "initEnvironment");
		}

		// Passing false never creates a session; a request without a session skips the check and
		// still counts as ready.
		final HttpSession session = aReq.getSession(false);
		if (session != null) {
			final Object sessionAttr = aReq.getAttribute(KEY_INTERNAL_SESSION);
			if (sessionAttr != null) {
				// Identity comparison, not equals: a different object for the same session id
				// still fails.
				if (sessionAttr != session) {
					if (logging) {
						LOGGER.text(
								LOG_LEVEL,
								"initEnvironment",
								"The session in request attribute {0} = {1} does not match the session returned by getSession() = {2}.",
								new Object[] { KEY_INTERNAL_SESSION,
										sessionAttr, session });
					}
					// An unchecked exception here propagates out of process, where the
					// RuntimeException handler logs and rethrows it unchanged.
					throw new IllegalStateException(
							"The session in the request does not match the real session.");
				}
			} else {
				if (logging) {
					LOGGER.text(
							LOG_LEVEL,
							"initEnvironment",
							"Updating the request attribute {0} with the session object {1}.",
							new Object[] { KEY_INTERNAL_SESSION, session });
				}
				aReq.setAttribute(KEY_INTERNAL_SESSION, session);
			}
		}
		// The result is always true; a mismatch ends the method with an exception instead of
		// returning false.
		result = true;

		if (logging) {
			LOGGER.exit(LOG_LEVEL, "initEnvironment", result);
		}
		return result;
	}

	/**
	 * Initialize the preprocessor bean from the request parameter.
	 * 
	 * @param aPrepBean
	 *            the preprocessor bean.
	 * @param aReq
	 *            the servlet request.
	 * @throws URISyntaxException
	 *             when anything goes wrong, while getting URIs from parameters.
	 */
	protected void initFromRequest(PreprocessorBean aPrepBean,
			HttpServletRequest aReq) throws URISyntaxException {
		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

		// All request parameters are copied first and the ones consumed below are removed
		// afterwards, so only the remaining parameters are handed to resolution.
		final Map parameterMap = aPrepBean.getParameterMapController();
		assert parameterMap != null;
		parameterMap.putAll(aReq.getParameterMap());

		// "urile" carries unencoded URIs, parsed by createUnencodedURI; "uri" below carries
		// encoded ones, parsed strictly by createURI.
		final String[] selectionUriStrings = aReq.getParameterValues("urile");
		if ((selectionUriStrings != null) && (selectionUriStrings.length > 0)) {
			if (isLogging) {
				LOGGER.text(
						LOG_LEVEL,
						"initFromRequest",
						"selectionURIs = [{0}] from [{1}].",
						new Object[] { Arrays.deepToString(selectionUriStrings),
								"urile" });
			}

			for (final String selectionUri : selectionUriStrings) {
				if (StringUtils.isStringNonEmpty(selectionUri)) {

					final URI uri = createUnencodedURI(selectionUri);
					if (isLogging) {
						LOGGER.text(LOG_LEVEL, "initFromRequest",
								"selectionURI = [{0}].", new Object[] { uri });
					}
					// Skips the "urn:null" marker so a request can name it without triggering
					// resolution.
					if (!DEFAULT_URI.equals(uri)) {
						aPrepBean.addPocURI(uri);
					}
				}
			}
			// Removed only when the parameter was present, after all its values have been turned
			// into URIs.
			parameterMap.remove("urile");
		}

		// Both parameters may appear in one request; URIs from "urile" are added before those from
		// "uri".
		final String[] selectionUriStringsEncoded = aReq.getParameterValues("uri");
		if ((selectionUriStringsEncoded != null)
				&& (selectionUriStringsEncoded.length > 0)) {
			if (isLogging) {
				LOGGER.text(LOG_LEVEL, "initFromRequest",
						"selectionURIs = [{0}] from [{1}].", new Object[] {
								Arrays.deepToString(selectionUriStringsEncoded),
								"uri" });
			}

			for (final String selectionUriEncoded : selectionUriStringsEncoded) {
				if (StringUtils.isStringNonEmpty(selectionUriEncoded)) {

					final URI uri = createURI(selectionUriEncoded);
					if (isLogging) {
						LOGGER.text(LOG_LEVEL, "initFromRequest",
								"selectionURI = [{0}].", new Object[] { uri });
					}
					if (!DEFAULT_URI.equals(uri)) {
						aPrepBean.addPocURI(uri);
					}
				}
			}
			parameterMap.remove("uri");
		}

		{
			// "verb" and "mode" both set the bean's mode; "mode" is applied after "verb", so when
			// both are present the bean receives the "mode" value last.
			final String verb = aReq.getParameter("verb");
			if (StringUtils.isStringNonEmpty(verb)) {
				aPrepBean.setMode(verb);
				if (isLogging) {
					LOGGER.text(LOG_LEVEL, "initFromRequest",
							"mode = [{0}] from [{1}].", new Object[] { verb,
									"verb" });
				}
				parameterMap.remove("verb");
			}

			final String mode = aReq.getParameter("mode");
			if (StringUtils.isStringNonEmpty(mode)) {
				aPrepBean.setMode(mode);
				if (isLogging) {
					LOGGER.text(LOG_LEVEL, "initFromRequest",
							"mode = [{0}] from [{1}].", new Object[] { mode,
									"mode" });
				}
				parameterMap.remove("mode");
			}
		}
	}

	/**
	 * Initialize the preprocessor bean from the state of the controller.
	 * 
	 * @param aPrepBean
	 *            the preprocessor bean.
	 * @param aReq
	 *            the servlet request.
	 * @param aResp
	 *            the servlet response.
	 * @param aController
	 *            the controller from which to resolve the state.
	 * @throws StateManagerException
	 *             when anything goes wrong concerning state handling.
	 * @throws UnknownAccessorTypeException
	 *             when the accessor factory is not supported.
	 * @throws CannotInstantiateAccessorException
	 *             when the accessor can not be instantiate.
	 * @throws InvalidSelectionNodeIdException
	 *             when the navigation state handling fails.
	 * @throws URISyntaxException
	 *             when the state contains an invalid POC URI.
	 * @throws CannotInsertSelectionNodeException
	 *             when the navigation state handling fails.
	 */
	protected void initFromState(final PreprocessorBean aPrepBean,
			final HttpServletRequest aReq, final HttpServletResponse aResp,
			final StateHolderController aController)
			throws StateManagerException, UnknownAccessorTypeException,
			CannotInstantiateAccessorException, InvalidSelectionNodeIdException,
			URISyntaxException, CannotInsertSelectionNodeException {
		assert aPrepBean != null;
		assert aReq != null;
		assert aResp != null;
		assert aController != null;

		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		// The state service is obtained per request and released in the outer finally, after the
		// accessor is released in the inner one.
		final PortalStateManagerService stateService = stateHome
				.getPortalStateManagerService(aReq, aResp);
		assert stateService != null;

		try {

			final SelectionAccessorFactory factory = stateService
					.getAccessorFactory(SelectionAccessorFactory.class);
			final SelectionAccessor accessor = factory
					.getSelectionAccessor(aController);

			try {

				// A null selection or the "urn:null" marker means the state holds no POC
				// selection, and nothing is read or changed.
				final URI selectionURI = accessor.getSelectionURI();
				if ((selectionURI != null) && !DEFAULT_URI.equals(selectionURI)) {
					if (logging) {
						LOGGER.text(LOG_LEVEL, "initFromState",
								"selectionURI = {0}.",
								new Object[] { selectionURI });
					}
					aPrepBean.addPocURI(selectionURI);
					final Map<String, String[]> parameters = accessor
							.getParameters();
					// The selection's parameters from the state go into the bean together with the
					// URI, before request parameters are added by initFromRequest.
					aPrepBean.putAll(parameters);

					// Remove the POC selection and its parameters from the state.
					final SelectionAccessorController controller = factory
							.getSelectionAccessorController(aController);
					try {
						// Clears the selection and its parameters in the state once they are
						// copied to the bean, so the same selection does not stay in the state for
						// later requests.
						controller.setSelection(NULL_URI);
						controller.getParameters().clear();
					} finally {
						// The write controller is released before the read accessor, in reverse
						// order of creation.
						controller.dispose();
					}
					if (logging) {
						LOGGER.text(
								LOG_LEVEL,
								"initFromState",
								"state after removing the POC parameters = [{0}].",
								new Object[] { StateHelper
										.writeState(aController) });
					}
				}
			} finally {
				accessor.dispose();
			}
		} finally {
			stateService.dispose();
		}
	}

	/**
	 * Collects the POC URIs from the state and the request and resolves them.
	 */
	private boolean internalProcess(final HttpServletRequest aReq,
			final HttpServletResponse aResp,
			final StateHolderController aController)
			throws ObjectInstantiationException, URISyntaxException,
			ResolutionException, StateException,
			com.ibm.portal.security.exceptions.SecurityException {
		boolean result;
		// A fresh bean per request; it is disposed in every case, including when one of the steps
		// below throws.
		final PreprocessorBean prepBean = new PreprocessorBean();
		try {
			// State is read before the request, so a URI from the state precedes any URIs from the
			// request parameters.
			initFromState(prepBean, aReq, aResp, aController);
			initFromRequest(prepBean, aReq);
			result = handleResolution(
					prepBean,
					aReq,
					aResp,
					aController);
		} finally {
			prepBean.dispose();
		}
		return result;
	}

	/**
	 * @param aReq
	 *            the servlet request.
	 * @param aResp
	 *            the servlet response.
	 * @param aController
	 *            the state holding controller.
	 * @throws PreProcessorException
	 *             when anything goes wrong.
	 */
	public void process(final HttpServletRequest aReq,
			final HttpServletResponse aResp,
			final StateHolderController aController) throws PreProcessorException {
		assert aReq != null;
		assert aResp != null;
		assert aController != null;

		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
		if (isLogging) {
			LOGGER.entry(LOG_LEVEL, "process");
		}
		try {

			// On a missing resource the default navigation selection is written to the state first
			// and the same exception is rethrown, so the handlers below still report it; if
			// processDefaultSelection itself throws, that exception is reported instead.
			try {
				internalProcess(aReq, aResp, aController);
			} catch (ResourceNotFoundException e) {
				processDefaultSelection(aReq, aResp, aController);
				throw e;
			}
			
		} catch (PreProcessorException e) {
			if (isLogging) {
				LOGGER.text(LOG_LEVEL, "process",
						"The resolution process failed.", e);
			} else {
				// With trace logging off, logResolutionFailed is passed false and writes the
				// shorter message variant selected there.
				logResolutionFailed("process", aReq, aController, isLogging, e);
			}
			throw e;
		} catch (RuntimeException e) {
			if (isLogging) {
				LOGGER.text(LOG_LEVEL, "process",
						"The resolution process failed.", e);
			} else {
				logResolutionFailed("process", aReq, aController, isLogging, e);
			}
			throw e;
		} catch (RedirectResolutionException e) {
			throw new RedirectResolutionPreProcessorException(this, e);
		} catch(Exception e){
			if (isLogging) {
				LOGGER.text(LOG_LEVEL, "process", "The resolution process failed.", e);
			} else {
				logResolutionFailed("process", aReq, aController, isLogging, e);
			}
			// Exceptions that carry a status keep it in the wrapping exception; all others are
			// wrapped without a status.
			if (e instanceof LocalizedStatus) {
				final int status = ((LocalizedStatus) e).getStatus();
				throw new ResolverPreProcessorException(this, status, e);
			}
			throw new ResolverPreProcessorException(this, e);
		} finally {

			if (isLogging) {
				LOGGER.exit(LOG_LEVEL, "process");
			}
		}
	}

	private final void logResolutionFailed(final String aMethodName,
			final HttpServletRequest aReq,
			final StateHolderController aController, final boolean isLogging,
			Exception e) {
		if (isLogging) {
			LOGGER.text(LOG_LEVEL, aMethodName, "The resolution process failed.",
					e);
		} else {

			// When level 110 is enabled, the message includes the full failing URL and the
			// serialized state; otherwise only the class name is logged at level 102.
			if (LOGGER.isLogging(110)) {
				// The query string is appended after "?" only when present, e.g. a request URL
				// ending in /poc with query a=1 is logged as .../poc?a=1.
				final StringBuffer url = aReq.getRequestURL();
				String query = aReq.getQueryString();
				if (query != null) {
					url.append("?");
					url.append(query);
				}
				final String state = StateHelper.writeState(aController);
				LOGGER.text(
						110,
						aMethodName,
						"The resolution process failed, for more details enable tracing for [{0}=all]. The failing URL was: {1}, state was: {2}",
						new Object[] { ResolvedPreprocessor.class.getName(),
								url.toString(), state });
			} else {
				LOGGER.text(
						102,
						aMethodName,
						"The resolution process failed, for more details enable tracing for [{0}=all].",
						new Object[] {ResolvedPreprocessor. class.getName() });
			}
		}
	}

	/**
	 * This is a wrapper method to add tracing capabilities.
	 */
	@Override
	public boolean resolve(Resolved aResolved, URI aSelectionURI,
			String aMode, Map<String, String[]> aParameters,
			Set<Binding> aBindings, Context aCtx) throws ResolutionException,
			StateException {
		boolean result;

		final LogFile logFile = loggerConfig.getLogFile(aCtx);
		// Tracing is decided per call from the log file configured for the given context.
		boolean trace = logFile.isLogging();
		if (trace) {
			final TraceResolution tracer = new TraceResolution(this);
			// The tracer is wrapped into the context passed to the delegate, so the delegate's
			// steps are recorded without changes to its interface.
			final Context ctx = TraceContext.createTraceContext(tracer, aCtx);
			try {
				result = delegate.resolve(aResolved, aSelectionURI, aMode,
						aParameters, aBindings, ctx);
			} finally {
				// The trace is written in the finally block, so a failed resolution still produces
				// its trace file; an IOException while writing raises ResolutionIOException, which
				// then replaces any exception from the delegate.
				try {
					tracer.finallyTransform(logFile.newStream(RESOLUTION_FILE));
				} catch (IOException e) {
					throw new ResolutionIOException(e);
				}
			}
		} else {
			result = delegate.resolve(aResolved, aSelectionURI, aMode,
					aParameters, aBindings, aCtx);
		}
		return result;
	}
	public void processDefaultSelection(HttpServletRequest aReq,
			HttpServletResponse aResp, StateHolderController aController)
			throws ModelException, StateManagerException,
			UnknownAccessorTypeException, CannotInstantiateAccessorException,
			CannotInsertSelectionNodeException {
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if (logging) {
			LOGGER.entry(LOG_LEVEL, "processDefaultSelection");
		}
		
			// Asks the standard resolver for the default node of the current user's navigation
			// model; when it returns null the state is left unchanged.
			NavigationNode node = StandardPortalSelectionResolver.getDefaultSelection(null,
					navHome.getNavigationModelProvider().getNavigationModel(aReq, aResp));
			if(node != null){
				final PortalStateManagerService stateService = stateHome
						.getPortalStateManagerService(aReq, aResp);
				assert stateService != null;
				try {
					SelectionAccessorFactory factory = stateService.getAccessorFactory(SelectionAccessorFactory.class);
					SelectionAccessorController controller = factory.getSelectionAccessorController(aController);
					try {
					// The node is cast to Identifiable so that its object ID can be stored as the
					// new selection in the state.
					controller.setSelection(((Identifiable)node).getObjectID());
					} finally {
						// The controller is released even when setSelection throws, and the state
						// service is released after it in the outer finally.
						if (controller != null) {
							controller.dispose();
						}
					}
				} finally {
					if (stateService != null) {
						stateService.dispose();
					}
				}
			}
			if (logging) {
				LOGGER.exit(LOG_LEVEL, "processDefaultSelection");
			}
	}
}
