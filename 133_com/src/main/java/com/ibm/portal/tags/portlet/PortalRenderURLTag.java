package com.ibm.portal.tags.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorController;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.WindowState;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Constructs a render URL, optionally setting a content node, portlet window, locale or Portal state.
 */
public class PortalRenderURLTag implements Tag {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
			+ "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PortalRenderURLTag.class);

	private static final String PORTAL_SOLO_STATE = "solo";
	private static final String PORTAL_NORMAL_STATE = "normal";

	private String contentNode;
	private String portletWindow;
	private String locale;
	private String var;
	private String portalState;
	private ObjectID portletWindowOID;
	private WindowState windowState;
	private PortletMode portletMode;

	private Tag myParent;

	private PageContext pageContext;

	private PortletRequest portletRequest;
	private PortletResponse portletResponse;

	private static PortletStateManagerService service;
	private PortletStateManager manager;
	private static Identification identification;

	/**
	 * URL being currently constructed.
	 */
	private EngineURL portalURL;

	static {
		// Lookup failures are ignored and leave the fields null. setPageContext retries the
		// lookups while either field is null.
		PortletServiceHome psh;
		Context context;
		try {
			context = new InitialContext();
			psh = (PortletServiceHome) context.lookup("portletservice/"
					+ PortletStateManagerService.class.getName());
			service = (PortletStateManagerService) psh
					.getPortletService(PortletStateManagerService.class);
			identification = (Identification) context
					.lookup("portal:service/Identification");
		} catch (NamingException ne) {
		} catch (PortletServiceUnavailableException exs) {
		}
	}

	/**
	 * Sets the page context.
	 *
	 * @param pageContext
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
		// These are the request attributes the portlet container sets. Outside a portlet request
		// they are null.
		portletRequest = (PortletRequest) pageContext.getRequest().getAttribute(
				"javax.portlet.request");
		portletResponse = (PortletResponse) pageContext.getRequest()
				.getAttribute("javax.portlet.response");
		// Retries the lookups if the class-load lookup failed.
		if (service == null || identification == null) {
			PortletServiceHome psh;
			Context context;
			try {
				context = new InitialContext();
				psh = (PortletServiceHome) context.lookup("portletservice/"
						+ PortletStateManagerService.class.getName());
				service = (PortletStateManagerService) psh
						.getPortletService(PortletStateManagerService.class);
				identification = (Identification) context
						.lookup("portal:service/Identification");
			} catch (NamingException ne) {
				logger.text(100, "setPageContext(PageContext)", "Error occurred", ne);
			} catch (PortletServiceUnavailableException exs) {
				logger.text(100, "setPageContext(PageContext)", "Error occurred", exs);
			}
		}
	}

	/**
	 * Sets the parent of this tag.
	 */
	public void setParent(Tag myParent) {
		this.myParent = myParent;
	}

	/**
	 * Returns the parent of this tag.
	 */
	public Tag getParent() {
		return myParent;
	}

	/**
	 * Starts tag processing. A new URL is obtained from the portlet state manager. Optionally sets up the solo state,
	 * the selection, the portlet window state and mode and the locale. Exposes the new URL if "var" is set.
	 *
	 * @throws JspException
	 */
	public int doStartTag() throws JspException {

		logger.entry(102, "doStartTag()");

		// 0 is SKIP_BODY and 1 is EVAL_BODY_INCLUDE. Only the normal portal state, contentNode or
		// locale switch the body on.
		int trailSize = 0; // becomes EVAL_BODY_INCLUDE once any attribute has been applied

		try {
			manager = service.getPortletStateManager(portletRequest,
					portletResponse);
			// All later steps change the state of this new URL, not the state of the current
			// request.
			portalURL = manager.newURL(Constants.SMART_COPY);
			// check if portalState is set to normal
			if (portalState != null
					&& portalState.equalsIgnoreCase(PORTAL_NORMAL_STATE)) {
				// "normal" is matched ignoring case, but "solo" below is matched exactly.
				SoloAccessorFactory saf = (SoloAccessorFactory) manager
						.getAccessorFactory(SoloAccessorFactory.class);
				SoloAccessorController sac = saf
						.getSoloAccessorController(portalURL.getState());
				sac.removeSoloPortlet();
				// Each accessor controller is disposed as soon as its change is applied.
				sac.dispose();
				trailSize = 1;
			}
			if (contentNode != null) {
				if (logger.isLogging(112)) {
					logger
							.text(102, "doStartTag",
									"contentNode is set to " + contentNode);
				}
				identification.deserialize(contentNode);
				SelectionAccessorFactory saf = (SelectionAccessorFactory) manager
						.getAccessorFactory(SelectionAccessorFactory.class);
				SelectionAccessorController selAccCon = saf
						.getSelectionAccessorController(portalURL.getState());
				selAccCon.setSelection(identification
						.deserialize(contentNode));
				selAccCon.dispose();

				// The portlet window, its state and mode, and solo are only applied when
				// contentNode is also set. Otherwise they are ignored.
				if (portletWindow != null) {
					portletWindowOID = identification
							.deserialize(portletWindow);
					// The fragment ID is added only when the window name deserializes to a
					// non-null ID.
					if (portletWindowOID != null) {
						portalURL.addFragmentID(identification
								.serialize(portletWindowOID));
					}
					// A portlet controller is created only when a window state or mode was
					// requested.
					if (windowState != null || portletMode != null) {
						PortletAccessorFactory afaf = (PortletAccessorFactory) manager
								.getAccessorFactory(PortletAccessorFactory.class);
						PortletAccessorController pac = afaf
								.getPortletAccessorController(portletWindowOID,
										portalURL.getState());
						if (windowState != null) {
							pac.setWindowState(windowState);
						}
						if (portletMode != null) {
							pac.setPortletMode(portletMode);
						}
						pac.dispose();

					}
					// check if portalState is set to solo
					if (portalState != null && portalState.equals(PORTAL_SOLO_STATE)) {
						// The return selection is read from the manager's current state holder,
						// not from the new URL. It is the selection in effect when the tag ran,
						// not the content node set above.
						SelectionAccessor sAcc = saf
								.getSelectionAccessor(manager.getStateHolder());
						SoloAccessorFactory soloAccessorFactory = (SoloAccessorFactory) manager
								.getAccessorFactory(SoloAccessorFactory.class);

						SoloAccessorController soloAccessor = soloAccessorFactory
								.getSoloAccessorController(portalURL.getState());
						soloAccessor.setSoloPortlet(portletWindow);
						soloAccessor.setReturnSelection(sAcc.getSelection());
						soloAccessor.dispose();
						sAcc.dispose();
					}
				}
				trailSize = 1;
			}
			if (locale != null) {
				LocaleAccessorFactory laf = (LocaleAccessorFactory) manager
						.getAccessorFactory(LocaleAccessorFactory.class);
				LocaleAccessorController loc = laf
						.getLocaleAccessorController(portalURL.getState());
				// Language, country and variant are split on space, hyphen or underscore. For
				// example, "pt-BR" gives Locale("pt", "BR", "") and "en" gives Locale("en", "",
				// ""). Tokens after the third are ignored. An empty string makes nextToken throw,
				// and that is wrapped in a JspException below.
				StringTokenizer st = new StringTokenizer(locale, " -_");

				String Language = null;
				String Country = "";
				String variant = "";

				Language = st.nextToken();

				if (st.hasMoreTokens()) {
					Country = st.nextToken();
				}
				if (st.hasMoreTokens()) {
					variant = st.nextToken();
				}

				loc.setLocale(new Locale(Language, Country, variant));
				loc.dispose();
				trailSize = 1;
			}
			if (var != null) {
				// With var set, the URL is only stored in the page scope here and is not written
				// to the output.
				exposeURL();
			}

		} catch (StateException e) {
			reset();
			throw new JspException(e);
		} catch (Throwable t) {
			reset();
			throw new JspException(t);
		}

		return trailSize;
	}

	/**
	 * Ends this tag processing. Writes the URL into the out stream if no "var" attribute is set.
	 */
	public int doEndTag() throws JspException {

		// With var, nothing is written. The attribute is removed and reset disposes the manager
		// and the URL.
		if (var != null) {
			pageContext.removeAttribute(var);
			reset();
			return EVAL_PAGE;
		}

		try {
			// Without var, the URL is written to the page output and disposed in one call.
			portalURL.writeDispose(pageContext.getOut());
		} catch (IOException e) {
			throw new JspException(e);
		} catch (StateException e) {
			throw new JspException(e);
		} finally {
			portalURL = null;
			reset();
		}

		return EVAL_PAGE;
	}

	/**
	 * Clears every attribute and request reference and disposes the manager and the URL.
	 * pageContext is kept.
	 */
	protected void reset() {
		contentNode = null;
		portletWindow = null;
		portletWindowOID = null;
		locale = null;
		var = null;
		windowState = null;
		portletMode = null;
		portalState = null;
		myParent = null;
		portletRequest = null;
		portletResponse = null;
		Disposer.dispose(manager);
		manager = null;
		if (portalURL != null) {
			portalURL.dispose();
			portalURL = null;
		}
	}

	/**
	 * Exposes the URL object as a page attribute named by "var".
	 */
	protected void exposeURL() {

		if (var != null) {
			pageContext.setAttribute(var, portalURL);
		}
	}

	/**
	 * Sets parameter to the current portlet window identified.
	 *
	 * @param name - name of parameter
	 * @param value - value of parameter
	 */
	void addRenderParameter(String name, String value) {
		try {
			// Parameters apply only if doStartTag resolved a window ID. Otherwise the call is just
			// logged. The controller is looked up by window name, not by that ID.
			if (portletWindowOID != null) {
				PortletAccessorFactory afaf = (PortletAccessorFactory) manager
						.getAccessorFactory(PortletAccessorFactory.class);

				PortletAccessorController pac = afaf
						.getPortletAccessorController(portletWindow, portalURL
								.getState());

				// Any existing values for this name are replaced by the single value.
				pac.getParameters().put(name, new String[] { value });

				pac.dispose();
				// The page attribute is set again after the change.
				exposeURL();
			} else {
				logger.text(102, "addRenderParameter(String,String)",
						"No control is set");
			}
		} catch (StateException e) {
			logger.text(100, "addRenderParameter(String,String)",
					"Error occurred", e);
		}
	}

	public void release() {
	}

	/**
	 * Sets the current content node.
	 *
	 * @param contentNode A content node's URI.
	 */
	public void setContentNode(String contentNode) {
		this.contentNode = contentNode;
	}

	/**
	 * Sets the current portlet window.
	 *
	 * @param portletWindow A portlet window name.
	 */
	public void setPortletWindow(String portletWindow) {
		this.portletWindow = portletWindow;
	}

	/**
	 * Exposes URL instance to Jsp.
	 *
	 * @param var A variable set in the page scope.
	 */
	public void setVar(String var) {
		this.var = var;
	}

	/**
	 * Sets the current locale. Locale has the format specified in the java.util.Locale API.
	 *
	 * @param locale Current locale.
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Sets the current portlet mode.
	 *
	 * @param portletMode The current portlet mode.
	 */
	public void setPortletMode(String portletMode) {
		this.portletMode = new PortletMode(portletMode);
	}

	/**
	 * Sets the current portlet window state.
	 *
	 * @param windowState The current window state.
	 */
	public void setWindowState(String windowState) {
		this.windowState = new WindowState(windowState);
	}

	/**
	 * Sets the portal state ("solo" or "normal").
	 *
	 * @param portalState The portal state.
	 */
	public void setPortalState(String portalState) {
		this.portalState = portalState;
	}

	private String test(PortletRequest request, PortletResponse response, String selectionURI,
			String portletWindowName) throws Exception {
		PortletServiceHome psh;

		psh = (PortletServiceHome) new InitialContext().lookup("portletservice/"
				+ PortletStateManagerService.class.getName());
		PortletStateManagerService pss = (PortletStateManagerService) psh
				.getPortletService(PortletStateManagerService.class);

		PortletStateManager psm = pss.getPortletStateManager(portletRequest, portletResponse);
		EngineURL portletEngineURL = psm.newURL(Constants.SMART_COPY);
		SelectionAccessorFactory caf = (SelectionAccessorFactory) psm
				.getAccessorFactory(SelectionAccessorFactory.class);
		SelectionAccessorController selectionControl = caf
				.getSelectionAccessorController(portletEngineURL.getState());
		selectionControl.setSelection(selectionURI);

		selectionControl.dispose();

		PortletAccessorFactory afaf = (PortletAccessorFactory) psm
				.getAccessorFactory(PortletAccessorFactory.class);

		PortletAccessorController pac = afaf.getPortletAccessorController(portletWindowName,
				portletEngineURL.getState());

		pac.getParameters().put("lsid", "12345");

		pac.dispose();

		StringWriter writer = new StringWriter();
		portletEngineURL.writeDispose(writer);
		return writer.toString();
	}

	/**
	 * Tag extra info implementation.
	 */
	public static class TEI extends TagExtraInfo {
		/**
		 * Shared empty result, used whenever no var attribute is given.
		 */
		private static VariableInfo[] EMPTY = new VariableInfo[0];

		public VariableInfo[] getVariableInfo(TagData tagData) {
			String var = tagData.getAttributeString("var");

			if (var != null) {
				VariableInfo[] info = new VariableInfo[1];
				// Declares a new variable of type URL. NESTED scope makes it visible only between
				// the start and end tags.
				info[0] = new VariableInfo(var, URL.class.getName(), true,
						VariableInfo.NESTED);
				return info;
			}
			return EMPTY;
		}
	}
}
