package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.information.DynamicInformationProvider;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Serializes the content of a layout node to the ATOM document.
 * 
 */
public class FragmentContentHandler extends AbstractFragmentHandler {
	/**
	 * Additional dependencies required by this class.
	 */
	public static interface Context extends
			AbstractFragmentHandler.Context,
			AtomXMLResponseWrapper.Dependencies,
			AtomXHTMLResponseWrapper.Dependencies,
			AtomHTMLResponseWrapper.Dependencies {

		/**
		 * Returns a localized content home.
		 * 
		 * @return a localized content home
		 */
		PortalLocalizedContextHome getLocalizedContextHome();

		/**
		 * Returns a factory capable of creating CC/PP profiles representing the
		 * markup capabilities of a user agent.
		 * 
		 * @return a factory capable of creating CC/PP profiles
		 */
		ProfileFactory getProfileFactory();
	}

	/**
	 * Input source created by {@link FragmentContentHandler#getInputSource}
	 * and consumed by {@link FragmentContentHandler#parse(InputSource)}.
	 * 
	 */
	public static class InternalInputSource extends InputSource {
		/**
		 * @deprecated
		 */
		@Deprecated
		private final String contentType;

		/**
		 * The layout node to be rendered.
		 */
		private final LayoutNode layoutNode;;

		/**
		 * The renderer that is able to render the {@link #layoutNode}.
		 */
		protected final Renderer layoutNodeRenderer;;

		/**
		 * The list of markups available for this layout node.
		 */
		private final MarkupList<Markup> markupList;

		/**
		 * The portlet mode to be assumed.
		 */
		private final PortletMode portletMode;

		/**
		 * The portlet model.
		 */
		private final PortletModel portletModel;

		/**
		 * The HTTP servlet request.
		 */
		protected final HttpServletRequest request;

		/**
		 * The HTTP servlet response.
		 */
		protected final HttpServletResponse response;

		/**
		 * Constructs an internal input source that wraps request and response
		 * arguments.
		 * 
		 * @param request
		 *            the request object
		 * @param response
		 *            the response object (the response object might be wrapped
		 *            later)
		 * @param renderer
		 *            the renderer that is able to render the layout node
		 * @param portletMode
		 *            the portlet mode to be assumed
		 * @param layoutNode
		 *            the layout node to be rendered
		 * @param portletModel
		 *            the portlet model that holds the definitions of the
		 *            portlets to be rendered
		 * @param markupList
		 *            the markup list that determines the portlet's capabilities
		 * @param contentType
		 *            the content type to be used ATOM entry's content element
		 */
		public InternalInputSource(HttpServletRequest request,
				HttpServletResponse response, Renderer renderer,
				PortletMode portletMode, LayoutNode layoutNode,
				PortletModel portletModel, MarkupList<Markup> markupList,
				String contentType) {
			// Plain holder. parse reads everything except contentType, which it computes itself
			// from the markup and the request.
			super();
			this.request = request;
			this.response = response;
			this.layoutNodeRenderer = renderer;
			this.layoutNode = layoutNode;
			this.portletModel = portletModel;
			this.portletMode = portletMode;
			this.markupList = markupList;
			this.contentType = contentType;
		}

		/**
		 * Return the content type.
		 * 
		 * @return the content type
		 * @deprecated
		 */
		@Deprecated
		public String getContentType() {
			return this.contentType;
		}

		/**
		 * Returns the layout node to be rendered.
		 * 
		 * @return the layout node to be rendered
		 */
		public LayoutNode getLayoutNode() {
			return this.layoutNode;
		}

		/**
		 * Returns the renderer associated with this layout node.
		 * 
		 * @return the renderer associated with this layout node
		 */
		public Renderer getLayoutNodeRenderer() {
			return this.layoutNodeRenderer;
		}

		/**
		 * Returns the list of markups associated with the layout node.
		 * 
		 * @return the list of markups associated with the layout node
		 */
		public MarkupList<Markup> getMarkupList() {
			return this.markupList;
		}

		/**
		 * Returns the portlet mode.
		 * 
		 * @return the portlet mode
		 */
		public PortletMode getPortletMode() {
			return this.portletMode;
		}

		/**
		 * Returns the portlet model.
		 * 
		 * @return the portlet model
		 */
		public PortletModel getPortletModel() {
			return this.portletModel;
		}

		/**
		 * Returns the HTTP servlet request object.
		 * 
		 * @return the HTTP servlet request object
		 */
		public HttpServletRequest getRequest() {
			return this.request;
		}

		/**
		 * Returns the HTTP servlet response object.
		 * 
		 * @return the HTTP servlet response object
		 */
		public HttpServletResponse getResponse() {
			return this.response;
		}
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Key of the request attribute of the dynamic information provider.
	 * 
	 * @see #getDynamicInformationProvider(HttpServletRequest)
	 */
	private static final String KEY_PLUTO_INFORMATION_PROVIDER = "org.apache.pluto.services.information.DynamicInformationProvider";

	/**
	 * Log class that is used by {@link #LOGGER}.
	 */
	private static final String LOG_CLASS = FragmentContentHandler.class
			.getName();

	/**
	 * Default logging level.
	 * 
	 * @see #bIsLogging
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * Logger for debug logging.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Indicates whether logging is turned on or off. Cached in an attribute in
	 * order to decide on performance intensive logging is necessary.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * The context holding all dependencies required by this content handler.
	 */
	private final Context ctx;

	/**
	 * The HTML response wrapper used to convert HTML to XHTML.
	 */
	private AtomHTMLResponseWrapper htmlResponseWrapper;

	/**
	 * The XHTML response wrapper used for serialization of XHTML.
	 */
	private AtomXHTMLResponseWrapper xhtmlResponseWrapper;

	/**
	 * Creates a new content hanlder to serialized layout node and its rendered
	 * content to a ATOM document.
	 * 
	 * @param context
	 *            the context providing the required dependencies
	 * @param atomHandler
	 *            the ATOM handler that is delegated to to serialize content
	 * @throws SAXException
	 *             if the handler cannot be set up
	 */
	public FragmentContentHandler(Context context,
			DefaultAtomContentHandler atomHandler) throws SAXException {
		super(context, atomHandler);
		this.ctx = context;
	}

	/**
	 * Indicates whether the specified mime-type can be converted into the
	 * candidate mime-type. Currently, <code>text/html</code> can be converted
	 * to <code>text/xhtml+xml</code>.
	 * 
	 * @param mimeType
	 *            the mime-type to be converted
	 * @param candidate
	 *            the candidate mime-type onto which the conversion is inquired
	 * @return <code>true</code> if the specified mime-type can be converted to
	 *         the candidate mime-type, <code>false</code> otherwise
	 */
	private final boolean canConvert(String mimeType, String candidate) {
		// Only HTML to XHTML counts as lossless. Example: text/html against application/xhtml+xml
		// yields true, and application/xhtml+xml against text/html yields false.
		final boolean bCanConvert;
		if (isHtml(mimeType)) {
			bCanConvert = isXHTML(candidate);
		} else {
			bCanConvert = false;
		}
		return bCanConvert;
	}

	/**
	 * Indicates whether the candidate mime-type is contains within the specified collection of mime-types.
	 * 
	 * @param types the collection of mime-types that might hold the mime-type
	 * @param candidate the mime-type in question
	 * @return <code>true</code> if the candidate mime-type is within the collection of
	 * mime-types provided by an array of mime-types, <code>false</code> otherwise
	 */
	private final boolean contains(String[] types, String candidate) {
		// Exact, case-sensitive match, so a requested "text/html; charset=UTF-8" does not match
		// text/html. Scan direction does not matter because only presence is reported.
		boolean bFound = false;
		for (int i = types.length - 1; i >= 0; --i) {
			if (candidate.equals(types[i])) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}

	/**
	 * Determines the content-type to be employed for transferring the rendered
	 * content of the fragment to be delivered. Either the mime-type of the data
	 * available is used or non exactly matching mime-type is considered for
	 * content delivery. The latter applies if there is lossless transcoding
	 * between two mime-types. Currently, a portlet can return
	 * <code>text/html</code> while <code>text/xhtml+xml</code> is accepted.
	 * Since the portal's runtime accepts both, the content-type can be converted
	 * from text/html to text/xhtml+xml.
	 * 
	 * @param mimeType
	 *            the mime-type of the data to be returned for a fragment
	 * @param request
	 *            the request carrying the accepted mime-types
	 * @return the mime-type acceptable for content-delivery
	 */
	private final String getContentType(String mimeType,
			HttpServletRequest request) {
		assert request != null;
		assert mimeType != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getContentType(aMimeType, request)", //$NON-NLS-1$
					new Object[] { mimeType, request,
							toString(request.getParameterMap()) });
		}
		final String type;
		final String[] aFragmentMimeTypes = request
				.getParameterValues("fragment-mime-type");
		// Without a fragment-mime-type parameter the native mime-type is used. With one, an exact
		// match wins; otherwise the first requested type the mime-type converts to is used.
		// Example: text/html with [application/xhtml+xml] gives application/xhtml+xml, while with
		// [text/plain] it gives null.
		if (aFragmentMimeTypes != null && aFragmentMimeTypes.length > 0) {
			if (contains(aFragmentMimeTypes, mimeType)) {
				type = mimeType;
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL,
							"Using [{0}] as transfer type since it has been requested explicitly.",
							type);
				}
			} else {
				type = getConversion(mimeType, aFragmentMimeTypes);
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL,
							"Converting from [{0}] to [{1}] for content transfer.",
							new Object[] { mimeType, type });
				}
			}
		} else {
			type = mimeType;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getContentType(aMimeType, request)", //$NON-NLS-1$
					type);
		}
		return type;
	}

	/**
	 * Returns a mime-type to which the candidate mime-type can be converted
	 * without any loss.
	 * <p>
	 * If the candidate mime-type can be converted into a candidate mime-type,
	 * the later is returned. Otherwise, <code>null</code> is returned.
	 * </p>
	 * 
	 * @param candidate
	 *            the mime-type to be converted
	 * @param supported
	 *            the supported mime-types onto which the specified mime-type
	 *            should be converted to
	 * @return the supported mime-type if the candidate mime-type can be
	 *         converted, <code>null</code> if no conversion is possible
	 */
	private final String getConversion(String candidate, String[] supported) {
		// Request order decides: the first supported entry accepted by canConvert is returned.
		// Example: text/html with [text/plain, application/xhtml+xml] gives application/xhtml+xml.
		String converion = null;
		for (int i = 0; i < supported.length; ++i) {
			String type = supported[i];
			if (canConvert(candidate, type)) {
				converion = type;
				break;
			}
		}
		return converion;
	}

	/**
	 * Returns the dynamic information provider associated with the specified
	 * request.
	 * 
	 * @param request
	 *            the HTTP servlet request from which the dynamic information
	 *            provider is to be retrieved
	 * @return the dynamic information provider if associated with the specified
	 *         request, <code>null</code> otherwise
	 */
	private final DynamicInformationProvider getDynamicInformationProvider(
			final HttpServletRequest request) {
		// Retrieve the dynamic information attribute.
		final Object attribute = request
				.getAttribute(KEY_PLUTO_INFORMATION_PROVIDER);
		// Check that the attribute is of the right type.
		final DynamicInformationProvider provider;
		// instanceof is also false for a missing (null) attribute, so both absence and a foreign
		// type yield null.
		if (attribute instanceof DynamicInformationProvider) {
			provider = (DynamicInformationProvider) attribute;
		} else {
			provider = null;
		}
		return provider;
	}

	/**
	 * Creates the input source to be handed to
	 * {@link #parse(InputSource)}.
	 */
	public InputSource getInputSource(HttpServletRequest request,
			HttpServletResponse response, Renderer renderer,
			PortletMode portletMode, LayoutNode layoutNode,
			PortletModel portletModel, MarkupList<Markup> markupList,
			String contentType) {
		return new InternalInputSource(request, response,
				renderer, portletMode, layoutNode, portletModel, markupList,
				contentType);
	}

	/**
	 * Returns the markup type of the CC/PP profile associated with the request.
	 * 
	 * @param request
	 *            the request from which the markup type is to be returned
	 * @return the actual markup type
	 */
	private final String getMarkup(final HttpServletRequest request) {
		final ProfileFactory factory = ctx.getProfileFactory();
		// The profile's MarkupName may be a markup name rather than a mime-type; getMimeType
		// resolves either form.
		return CcppUtils.readStringAttribute("MarkupName",
				factory.newProfile(request));
	}

	/**
	 * Returns the best markup used to render the layout node associated with
	 * the specified portlet window to conform to both, the portlet's markup
	 * capability and the user's markup constraints.
	 * 
	 * @param portletMode
	 *            the portlet mode in which the requested layout node is to be
	 *            rendered
	 * @param portletWindow
	 *            the portlet windows containing the portlet to be rendered
	 * @param portletModel
	 *            the portlet model holding the portlet definition
	 * @param request
	 *            used to retrieve the set of markups requested by the user
	 * @return the best markup suitable for the user's needs and conforming with
	 *         the portlet's capabilities
	 * @throws ModelException
	 *             if the portlet's markup capabilities cannot be obtained
	 */
	private final String getMarkup(PortletMode portletMode,
			PortletWindow portletWindow, PortletModel portletModel,
			HttpServletRequest request) throws ModelException {
		assert portletMode != null;
		assert portletModel != null;
		assert request != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getMarkup(mode, pw, pm, request)", //$NON-NLS-1$
					new Object[] { portletMode, portletWindow, portletModel,
							request, toString(request.getParameterMap()) });
		}
		final String markup;
		// Precedence: first the first requested fragment mime-type the portlet supports in this
		// mode, then the markup from the CC/PP profile. Non-portlet nodes and requests without the
		// parameter go straight to the profile.
		if (portletWindow != null) {
			final String[] aFragmentMimeTypes = request
					.getParameterValues("fragment-mime-type");
			if (aFragmentMimeTypes != null && aFragmentMimeTypes.length > 0) {
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL, "Requested fragment mime-types [{0}].",
							Arrays.toString(aFragmentMimeTypes));
				}
				// This servlet definition is the object supportsMarkup queries as the Portlet.
				final ServletDefinition servletDefinition = portletWindow
						.getPortletDefinition().getServletDefinition();
				assert servletDefinition != null;
				final String best = getSupportedMarkup(portletMode,
						aFragmentMimeTypes, servletDefinition);
				if (best != null) {
					markup = best;
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Using the supported markup [{0}].",
								best);
					}
				} else {
					markup = getMarkup(request);
					if (bIsLogging) {
						LOGGER.log(
								LOG_LEVEL,
								"Using the mime-type from the request, since none of the requested matched the portlet's.");
					}
				}
			} else {
				markup = getMarkup(request);
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL,
							"Using the mime-type from the request, since none has been requested explicitly.");
				}
			}
		} else {
			markup = getMarkup(request);
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"Using the mime-type from the request, since the adressed entity is not a portlet.");
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getMarkup(mode, pw, pm, request)", //$NON-NLS-1$
					markup);
		}
		return markup;
	}

	/**
	 * Returns the mime-type associated with the markup indicated by the
	 * supplied markup string. If the specified markup string does not define a
	 * mime-type directly but a markup name by which the mime-type is able to be
	 * determined, the mime-type associated with that markup name is used.
	 * <p>
	 * In case a markup name is used, the mime-type can be determined for it
	 * from the markup list if that markup is actually available for the portlet
	 * to be rendered.
	 * </p>
	 * <p>
	 * If the markup is specified by a mime-type, the supplied markup string is
	 * returned as-is.
	 * </p>
	 * 
	 * @param markup
	 *            the markup name or mime-type supplied as request parameter
	 * @param markupList
	 *            the actual markup list of the portlet to be rendered
	 * @return the mime-type associated with the markup as obtained from the
	 *         markup list
	 * @throws DataException
	 *             if the mime-type cannot be obtained
	 * @throws ModelException
	 *             if the mime-type cannot be obtained
	 */
	private final String getMimeType(final String markup,
			final MarkupList<Markup> markupList) throws DataException,
			ModelException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getMimeType(aMarkup, aMarkupList)", //$NON-NLS-1$
					new Object[] { markup });
		}
		final String mimeType;
		// A value without a slash, such as "html", is a markup name and is looked up in the
		// portlet's markup list. A value with a slash, such as "text/html", is already a mime-type
		// and is returned unchanged.
		if (markup.indexOf('/') < 0) {
			final Markup _markup = markupList.getByName(markup);
			mimeType = _markup.getMimeType();
		} else {
			mimeType = markup;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getMimeType(aMarkup, aMarkupList)", //$NON-NLS-1$
					mimeType);
		}
		return mimeType;
	}

	/**
	 * Returns the actual portlet mode.
	 * 
	 * @param portletWindow
	 *            the portlet
	 * @param provider
	 *            the dynamic information provider, may be <code>null</code>
	 * @return the actual portlet mode
	 * @throws ModelException
	 *             if the portlet mode cannot be obtained
	 */
	private final PortletMode getPortletMode(final PortletWindow portletWindow,
			final DynamicInformationProvider provider) throws ModelException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getPortletMode(pw, provider)", //$NON-NLS-1$
					new Object[] { portletWindow, provider });
		}
		final PortletMode portletMode;
		// VIEW is the fallback when the node is not a portlet or the request carries no dynamic
		// information provider.
		if (portletWindow != null && provider != null) {
			portletMode = provider.getPortletMode(portletWindow);
		} else {
			portletMode = PortletMode.VIEW;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getPortletMode(pw, provider)", //$NON-NLS-1$
					portletMode);
		}
		return portletMode;
	}

	/**
	 * Returns the best matching portlet window associated with the given layout
	 * node.
	 * 
	 * @param layoutNode
	 *            the portlet fragment node of the current layout
	 * @param portletModel
	 *            the portlet model
	 * @return the best matching portlet window associated with the given layout
	 *         node
	 * @throws ModelException
	 *             if the portlet window cannot be retrieved from the portlet
	 *             model
	 */
	private final PortletWindow getPortletWindow(final LayoutNode layoutNode,
			@SuppressWarnings("unused") final PortletModel portletModel)
			throws ModelException {
		assert layoutNode != null;
		assert portletModel != null;
		final PortletWindow portletWindow;
		// Only layout nodes implementing InternalPortletWindowProvider yield a window; the portlet
		// model is not consulted.
		if (layoutNode instanceof InternalPortletWindowProvider) {
			InternalPortletWindowProvider provider = (InternalPortletWindowProvider) layoutNode;
			portletWindow = provider.getInternalPortletWindow();
		} else {
			portletWindow = null;
		}
		return portletWindow;
	}

	/**
	 * Returns the markup type that matches one of the requested
	 * <code>candidates</code>. If there is no match, <code>null</code> is
	 * returned.
	 * 
	 * @param portletMode
	 *            the portlet mode to be assumed
	 * @param candidates
	 *            candidate markup types
	 * @param portlet
	 *            the portlet providing the content
	 * @return the markup type used for content generation
	 * @throws ModelException
	 *             if the markups supported by the portlet cannot be obtained
	 */
	private final String getSupportedMarkup(PortletMode portletMode,
			String[] candidates, ServletDefinition portlet)
			throws ModelException {
		assert portletMode != null;
		assert candidates != null;
		assert portlet != null;
		boolean bSupported = false;
		String markup = null;
		// Candidates are tried in request order and the first supported one wins, so earlier
		// parameter values take precedence.
		for (String candidate : candidates) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"Testing for markup [{0}] in mode [{1}] on portlet [{2}].",
						new Object[] { candidate, portletMode,
								portlet.getClass() });
			}
			bSupported = supportsMarkup(portletMode, candidate, portlet);
			if (bSupported) {
				markup = candidate;
				break;
			}
		}
		return markup;
	}

	/**
	 * Indicates whether the specified mime-type represents HTML.
	 * 
	 * @param type
	 *            the mime-type in question
	 * @return <code>true</code> if the mime-type is HTML, <code>false</code>
	 *         otherwise
	 */
	private boolean isHtml(String type) {
		// Substring test, so parameters are tolerated ("text/html;charset=UTF-8" matches).
		// "application/xhtml+xml" does not match because its slash is followed by x.
		return type.contains("/html");
	}

	/**
	 * Indicates whether the specified mime-type represents X/HTML.
	 * 
	 * @param type
	 *            the mime-type in question
	 * @return <code>true</code> if the mime-type is X/HTML, <code>false</code>
	 *         otherwise
	 */
	private boolean isXHTML(String type) {
		// Also a substring test, so "application/xhtml+xml" and "text/xhtml+xml" both match.
		return type.contains("/xhtml+xml");
	}

	/**
	 * Indicates weather the specified mime-type is XML. That is, it ends
	 * with <code>“+xml”</code> or <code>“/xml”</code>.
	 * 
	 * @param type
	 *            the mime-type to check for being XML
	 * @return <code>true</code> if the specified mime-type is any kind of XML,
	 *         <code>false</code> otherwise
	 */
	private boolean isXML(String type) {
		final boolean bXML;
		// Suffix test: application/atom+xml and text/xml match, but a type with trailing
		// parameters such as "text/xml; charset=UTF-8" does not.
		if (type.endsWith("+xml") || type.endsWith("/xml")) {
			bXML = true;
		} else {
			bXML = false;
		}
		return bXML;
	}

	/**
	 * Renders the layout node described by the specified input source into
	 * the ATOM handler.
	 */
	@Override
	public void parse(InputSource source) throws SAXException, IOException {
		assert this.atomHandler != null;
		assert source instanceof InternalInputSource;
		// Re-read on every parse so that a handler reused across requests follows the current log
		// level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { source }); //$NON-NLS-1$
		}
		// TODO Create specific exception class to indicate internal source
		// problem.
		final InternalInputSource input = (InternalInputSource) source;
		final HttpServletRequest request = input.getRequest();
		final HttpServletResponse response = input.getResponse();
		final Renderer renderer = input.getLayoutNodeRenderer();
		try {
			DynamicInformationProvider provider = getDynamicInformationProvider(request);
			// Obtain information from the model.
			final PortletModel portletModel = input.getPortletModel();
			// Order matters. The mode depends on the window, the markup on both, the mime-type on
			// the markup, and the transfer type on the mime-type.
			final PortletWindow portletWindow = getPortletWindow(
					input.getLayoutNode(), portletModel);
			final PortletMode portletMode = getPortletMode(portletWindow,
					provider);
			final String aMarkup = getMarkup(portletMode, portletWindow,
					portletModel, request);
			assert aMarkup != null;
			final String mimeType = getMimeType(aMarkup,
					input.getMarkupList());
			assert mimeType != null;
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "Markup [{0}], mime-type [{1}].",
						new Object[] { aMarkup, mimeType });
			}
			final String contentType = getContentType(mimeType, request);
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "Content-Type [{0}] for transfer.",
						contentType);
			}
			// Holds the response the provider had before a wrapper was installed, so the finally
			// block can restore it.
			HttpServletResponse savedResponse = null;
			// startContent opens the entry before any rendering. endContent is reached only if the
			// chosen branch completes; in the plain-character branch that includes a
			// RenderException turned into an error message.
			try {
				// Start a new entry that this writer can contribute to.
				this.atomHandler.startContent(aMarkup, null);
				// Render content according to the previously determined
				// mime-type.
				if (isXHTML(contentType)) {
					// The XHTML branch is chosen from the transfer type, but the XML and character
					// branches from the native mime-type. An HTML portlet whose output was
					// requested as XHTML is therefore transcoded here.
					final AtomXHTMLResponseWrapper xhtmlResponse;
					// Transcode to XHTML
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Serializing XHTML ...");
					}
					// HTML output goes through the HTML wrapper, which can be used wherever an
					// AtomXHTMLResponseWrapper is expected; true XHTML uses the XHTML wrapper.
					// Both are created lazily and kept for later parse calls.
					if (isHtml(mimeType)) {
						if (this.htmlResponseWrapper == null) {
							this.htmlResponseWrapper = new AtomHTMLResponseWrapper(
									ctx);
						}
						xhtmlResponse = this.htmlResponseWrapper;
						if (bIsLogging) {
							LOGGER.log(LOG_LEVEL, "Converting from HTML ...");
						}
					} else {
						if (this.xhtmlResponseWrapper == null) {
							this.xhtmlResponseWrapper = new AtomXHTMLResponseWrapper(
									ctx);
						}
						xhtmlResponse = this.xhtmlResponseWrapper;
					}
					// The handler is set first, then reset(response) rebinds the reused wrapper to
					// this request's response.
					xhtmlResponse.setContentHandler(this.atomHandler
							.getInnerContentHandler());
					xhtmlResponse.reset(response);
					try {
						if (provider != null) {
							// setResponse returns the previously installed response, which is kept
							// for restoring after rendering.
							savedResponse = provider.setResponse(xhtmlResponse);
						}
						// Overlay the response wrapper.
						renderer.render(request, xhtmlResponse);
					} finally {
						// Closed in finally so the wrapper is closed even when render throws; the
						// exception still propagates.
						xhtmlResponse.close();
					}
				} else if (isXML(mimeType)) {
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Serializing XML ...");
					}
					// Unlike the XHTML wrappers, a new XML wrapper is made per call. reset binds
					// its stream to the inner content handler before rendering.
					AtomXMLResponseWrapper xmlResponse = new AtomXMLResponseWrapper(
							response, ctx);
					xmlResponse.reset(this.atomHandler.getInnerContentHandler());
					try {
						if (provider != null) {
							savedResponse = provider.setResponse(xmlResponse);
						}
						renderer.render(request, xmlResponse);
					} finally {
						xmlResponse.close();
					}
				} else {
					// Render leaf characters.
					if (bIsLogging) {
						LOGGER.log(LOG_LEVEL, "Serializing characters ...");
					}
					final String character;
					// Both branches yield the mime-type; the split only adds a log record.
					if (bIsLogging) {
						character = mimeType;
						LOGGER.log(LOG_LEVEL, "Using mime-type [{0}].",
								character);
					} else {
						character = mimeType;
					}
					final Writer writer = this.atomHandler.getWriter();
					// Plain characters are written straight to the ATOM handler's writer, and the
					// mime-type is handed to the wrapper.
					final AtomResponseWrapper wrapper = new AtomResponseWrapper(
							character, response, writer);
					try {
						if (provider != null) {
							savedResponse = provider.setResponse(wrapper);
						}
						renderer.render(request, wrapper);
					} catch (RenderException exception) {
						if (LOGGER.isLoggable(Level.SEVERE)) {
							LOGGER.log(Level.SEVERE,
									"The portlet could not be rendered.",
									exception);
						}
						writeErrorMessage(writer, request);
					} finally {
						// Disposed in finally, so the wrapper is released on success and on
						// failure.
						wrapper.dispose();
					}
				}
				// Close the outer entry for this writer.
				this.atomHandler.endContent();
			} finally {
				// Restores only when a provider exists and it returned a previous response.
				if (provider != null && savedResponse != null) {
					provider.setResponse(savedResponse);
				}
			}
		} catch (RenderException exception) {
			// RenderException and ModelException are wrapped to fit the SAX parse signature;
			// IOException passes through unchanged.
			throw new SAXException(exception);
		} catch (ModelException exception) {
			throw new SAXException(exception);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "parse(input)"); //$NON-NLS-1$
		}
	}

	/**
	 * Indicates whether the specified portlet supports the specified markup
	 * in the specified mode.
	 * 
	 * @param portletMode
	 *            the portlet mode
	 * @param markup
	 *            the markup
	 * @param portlet
	 *            the portlet in question
	 * @return <code>true</code> if the portlet supports the specified markup in
	 *         the specified mode, <code>false</code> otherwise
	 * @throws ModelException
	 *             if the portlet model cannot be accessed
	 */
	private final boolean supportsMarkup(final PortletMode portletMode,
			final String markup, final ServletDefinition portlet) throws ModelException {
		assert portletMode != null;
		assert markup != null;
		assert portlet != null;
		// The check is per mode and markup, so a portlet may support a markup in VIEW but not in
		// another mode.
		return portlet.supportsPortletMode(portletMode, markup);
	}

	/**
	 * Returns a string representation of the specified map using
	 * {@link StringUtils#printMap(Map)}.
	 * 
	 * @param map
	 *            the request parameter map
	 * @return a string representation of the specified map using
	 *         {@link StringUtils#printMap(Map)}
	 */
	protected String toString(final Map<?, ?> map) {
		return StringUtils.printMap(map);
	}

	/**
	 * Writes the specified error message to the specified writer, in red color.
	 * 
	 * @param message
	 *            the error message to be written
	 * @param writer
	 *            the writer to which the error message is to be written
	 * @throws IOException
	 *             if the specified writer throws an {@link IOException}
	 */
	private void writeErrorMessage(final String message, final Writer writer)
			throws IOException {
		assert message != null;
		assert writer != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "writeErrorMessage(String, Writer)", //$NON-NLS-1$
					message);
		}
		writer.write("<span style=\"color: red\">");
		writer.write(message);
		writer.write("</span>");
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "writeErrorMessage(String, Writer)", //$NON-NLS-1$
					message);
		}
	}

	/**
	 * Tries to find a translated text for a <code>portlet.not.active</code>
	 * message. If there is one, it will be written to the passed writer, else a
	 * default English message will be written.
	 * 
	 * @param writer
	 *            the writer to which the message is written
	 * @param request
	 *            the request determining the locale of the message
	 * @throws IOException
	 *             if the writer throws an {@link IOException}
	 */
	private void writeErrorMessage(final Writer writer,
			final HttpServletRequest request) throws IOException {
		final String METHOD = "writeErrorMessage(Writer, HttpServletRequest)";
		assert writer != null;
		assert request != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, METHOD);
		}
		// The bundle is resolved for the request's localized context, so the message follows the
		// request's locale.
		final ResourceBundle bundle = ctx.getLocalizedContextHome()
				.getLocalizedContext(request).getResourceBundle("nls.problem");
		if (bundle != null) {
			final String key = "portlet.not.active";
			// getString throws for a missing key, so check for it first
			String portletNotActiveMessage = bundle.containsKey(key) ? bundle
					.getString(key) : null;
			if (portletNotActiveMessage != null) {
				writeErrorMessage(portletNotActiveMessage, writer);
			} else {
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL,
							"Message {0} not found in resource bundle {1}", //$NON-NLS-1$
							new Object[] { key, "nls.problem" });
				}
				// If there is no key and the value, use a default message
				writeErrorMessage("This portlet is temporarily disabled.",
						writer);
			}
		} else {
			// Both fallback paths write the same English default, so the entry always receives
			// some error text.
			LOGGER.log(LOG_LEVEL, "Resource bundle {0} not found.", //$NON-NLS-1$
					new Object[] { "nls.problem" });
			// If there is no resource bundle, use a default message.
			writeErrorMessage("This portlet is temporarily disabled.", writer);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD);
		}
	}
}
