/*
 * Renders a search form in a JSP page as a body tag. doStartTag takes the portlet render request
 * and response from servlet request attributes, finds or creates a Searchable through
 * SearchableManager from the scopeid, scope, classname and resourcetype attributes, and writes a
 * form, a table, the Searchable's own markup and an image submit button. doStartTag records in
 * formOpened whether it wrote the opening form tag, and doEndTag reads that flag, so the two must
 * run as a pair on the same instance. The setters hold the tag attributes doStartTag reads, and
 * the static getURL overloads build action URLs from a scopeid or from a Searchable's state.
 */
package com.ibm.wps.portlets.adminstandard.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.adminstandard.AdminstandardPortletUtils;
import com.ibm.wps.portlets.adminstandard.search.Searchable;
import com.ibm.wps.portlets.adminstandard.search.SearchableManager;
import com.ibm.wps.portlets.adminstandard.shared.StandardContextUtil;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SearchTag extends BodyTagSupport {
	private static final String COPYRIGHT = ""
			+ "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5724-E77, and 5655-M44, " + "(C) Copyright " + "IBM Corp. "
			+ "2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private String bidiAlignRight = "right";

	private String bidiAlignLeft = "left";

	private String dir = "";

	/**
	 * Set true only after the opening form tag is written; doStartTag clears it first so a reused
	 * tag instance does not close a form from an earlier use.
	 */
	private boolean formOpened = false;

	/**
	 * Null until the first setParameter call and again after resetCustomAttributes.
	 */
	private HashMap parameters;

	private static Logger logger = LogManager.getLogManager().getLogger(
			SearchTag.class);

	private static final String RESOURCE_BUNDLE = "nls.commonAdmin";

	private static final String hostName = Config.getParameters().getString(
			"host.name", "localhost");

	public int doStartTag() {
		try {
			logger.text(110, "doStartTag", ": Entry");
			// Portlet containers expose the render request and response to included JSPs under
			// these servlet request attribute names.
			RenderRequest request = (RenderRequest) pageContext.getRequest()
					.getAttribute("javax.portlet.request");
			RenderResponse response = (RenderResponse) pageContext.getRequest()
					.getAttribute("javax.portlet.response");
			JspWriter writer = pageContext.getOut();

			if (request != null) {
				logger.text(110, "doStartTag", ": Entry1");
			}

			dir = "";
			formOpened = false;
			if (Localizer.getBidi().contains(
					request.getLocale().getLanguage())) {
				// dir is added to every emitted tag so right-to-left languages render mirrored.
				// It is cleared above for each request.
				dir = " dir=\"rtl\" ";
			}
			logger.text(110, "doStartTag", ": Entry2");
			Searchable aSearchable = null;
			// Looks for an existing Searchable matching scopeid, scope, classname and
			// resourcetype; when none matches, one is created below from classname, or from a
			// default class name derived from resourcetype when classname is null.
			aSearchable = SearchableManager.getMatchSearchable(request, scopeid,
					scope, classname, resourcetype);
			if (aSearchable == null) {
				if (logger.isLogging(110)) {
					logger.text(110, "doStartTag",
							"No searchable found " + scopeid + "in scope "
									+ scope);
				}
				String aClassname = classname;
				// With neither classname nor resourcetype there is nothing to create from, so the
				// thrown exception lands in the catch below, is logged, and the tag skips its
				// body.
				if (classname == null) { //resource type may be passed.
					if (resourcetype == null) {
						throw new Exception(
								"not searchable class or resource type specified");
					} else {
						// The derived class name is kept for this call only.
						aClassname = SearchableManager
								.getDefaultSearchableClassName(resourcetype);
					}
				}
				// A null derived class name means no Searchable is created, and control falls
				// through to the "No searchable found" log.
				if (aClassname != null) {
					logger.text(110, "doStartTag",
							"No searchable found " + scopeid + " in scope: "
									+ scope + " classname:" + aClassname
									+ " resourcetype:" + resourcetype);
					aSearchable = SearchableManager.createSearchable(request,
							aClassname, scopeid, scope, resourcetype);
				}
			}
			if (aSearchable != null) {
				String newurl = getURL(response,
						"AD2FA3A2_D4CB_45ff_8458_867BD0298E8D", scopeid);
				aSearchable.setDir(dir);
				// Only this branch writes the form, table and row openings and sets formOpened;
				// the cell, Searchable markup and button below are written either way.
				if (request instanceof PortletRequest) {
					writer.println("<form action=\"" + newurl
							+ "\" method=\"get\">");
					formOpened = true;

					writer
							.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" "
									+ dir + ">");

					writer.println("<tr " + dir + ">");

				}
				// The Searchable receives dir and the actionsets attribute before render so its
				// markup can use them.
				aSearchable.setActionSets(actionsets);
				writer.println("<td " + dir + ">");
				aSearchable.render(pageContext);
				String imageURL = AdminstandardPortletUtils.getIconURL(request,
						"Search.gif");
				// The image input named submit sends the form; alt and title both use the
				// search.search string from the nls.commonAdmin bundle in the servlet request's
				// locale.
				writer
						.println("<input type=\"image\" src=\""
								+ imageURL
								+ "\" alt=\""
								+ ResourceBundle.getBundle(
										RESOURCE_BUNDLE,
										pageContext.getRequest().getLocale())
										.getString("search.search")
								+ "\" title=\""
								+ ResourceBundle.getBundle(
										RESOURCE_BUNDLE,
										pageContext.getRequest().getLocale())
										.getString("search.search")
								+ "\" name=\"submit\"/>");
				writer.println("</td></tr></table>");
				// The tag body is written directly after the closed table, so body content lands
				// inside the form before doEndTag closes it.
				return BodyTagSupport.EVAL_BODY_INCLUDE;
			}
			// A fresh Exception is passed so the log carries a stack trace for the
			// missing-Searchable case.
			logger.text(100, "doStartTag:", "", new Exception(
					"No searchable found"));
		} catch (Exception ex) {
			logger.text(100, "doStartTag:", ex.getMessage(), ex);
		}
		// Reached when no Searchable was found or rendering failed. doEndTag writes "</form>" only
		// when the form was opened.
		return BodyTagSupport.SKIP_BODY;
	}

	/**
	 * Always returns EVAL_PAGE so the rest of the page renders even when the search form could not
	 * be built.
	 */
	public int doEndTag() {
		try {
			if (formOpened) {
				pageContext.getOut().println("</form>");
			}
		} catch (Exception ex) {
			logger.text(100, "doEndTag", ex.getMessage(), ex);
		}
		return BodyTagSupport.EVAL_PAGE;
	}

	/**
	 * Clears resourcetype, resourceguid, classname and parameters; scope, scopeid, targetuser and
	 * actionsets keep their values.
	 */
	public void resetCustomAttributes() {
		resourcetype = null;
		resourceguid = null;
		classname = null;
		parameters = null;
	}

	public void setResourcetype(String resourcetype) {
		this.resourcetype = resourcetype;
	}

	public void setResourceguid(String resourceguid) {
		this.resourceguid = resourceguid;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setScopeid(String scopeid) {
		this.scopeid = scopeid;
	}

	public void setUser(String targetuser) {
		this.targetuser = targetuser;
	}

	public String getUser() {
		return targetuser;
	}

	/**
	 * Builds an action URL with ACTION_NAME and scopeid parameters; returns an empty string when
	 * response is null, since instanceof then fails, or when URL creation throws.
	 */
	public final static String getURL(RenderResponse response,
			String actionString, String scopeid) {
		if (logger.isLogging(110)) {
			logger.text(110, "getURL",
					"Start getting URL from response, actionString and scopeid");
		}
		try {
			if (response instanceof PortletResponse) {
				PortletURL currentURL = response
						.createActionURL();
				currentURL.setParameter("ACTION_NAME", actionString);
				currentURL.setParameter("scopeid", scopeid);
				return currentURL.toString();
			} else {
				return "";
			}
		} catch (Exception ex) {
			logger.text(100, "getURL", ex.getMessage(), ex);
		}
		return "";
	}

	/**
	 * A null aSearchable makes the first getScope call throw, which is caught, logged and answered
	 * with an empty string.
	 */
	public final static String getURL(RenderResponse response,
			String actionString, Searchable aSearchable) {
		if (logger.isLogging(110)) {
			logger.text(110, "getURL",
					"Start getting URL from response, actionString and aSearchable");
		}
		try {
			if (response instanceof PortletResponse) {

				PortletURL currentURL = response
						.createActionURL();
				currentURL.setParameter("ACTION_NAME", actionString);
				currentURL.setParameter("scope", aSearchable.getScope());
				currentURL.setParameter("scopeid", aSearchable.getScopeid());
				// resourcetype is added only when set, so the URL omits the parameter instead of
				// carrying a null value.
				if (aSearchable.getResourcetype() != null) {
					currentURL.setParameter("resourcetype", aSearchable
							.getResourcetype());
				}
				currentURL.setParameter("searchableclass", aSearchable
						.getClassname());
				// The view is joined to "0" as text, so a view of 2 gives the parameter value
				// "02".
				currentURL.setParameter("current_view",
						"0" + aSearchable.getView());
				return currentURL.toString();
			} else {
				return "";
			}
		} catch (Exception ex) {
			logger.text(100, "getURL", ex.getMessage(), ex);
		}
		return "";
	}

	/**
	 * Creates the map on first use; a repeated key replaces the earlier value, as HashMap.put
	 * does.
	 */
	public void setParameter(String key, String value) {
		try {
			if (parameters == null) {
				parameters = new HashMap();
			}
			parameters.put(key, value);
		} catch (Exception ex) {
			logger.text(100, "setParameter", ex.getMessage(), ex);
		}
	}

	public void setActionsets(String actionsets) {
		this.actionsets = actionsets;
	}

	public String getActionsets() {
		return actionsets;
	}

	private String resourcetype = null;

	private String resourceguid = null;

	private String classname = null;

	private String scopeid = null;

	/**
	 * Defaults to the session scope constant, so a tag without a scope attribute passes session
	 * scope to SearchableManager.
	 */
	private String scope = StandardContextUtil.SESSION;

	private String currentuser = "";

	private String targetuser = "";

	private String actionsets = "";
	private String actions = "";
}
