package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.search.Searchable;
import com.ibm.wps.portlets.admin.search.SearchableManager;
import com.ibm.wps.portlets.admin.shared.ContextUtil;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;

import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * Adds a searchable component to the JSP page.
 * <p>
 * <dl>
 * <dt><b>Required Attributes</b> (One of these resource identification attributes is required.)</dt>
 * <dd>
 * <p>
 * <dl>
 * <dt><b>resourcetype</b></dt>
 * <dd>Resource type targeted by the search; used to look up the default
 * searchable class when no class name is given.</dd>
 * <dt><b>classname</b></dt>
 * <dd>Name of the class which encapsulates the resource that will be
 * searchable.</dd>
 * </dl>
 * </dd>
 * <dt><b>Attributes</b></dt>
 * <dd>
 * <p>
 * <dl>
 * <dt><b>resourceguid</b></dt>
 * <dd>ID identifying the resource</dd>
 * <dt><b>scope</b></dt>
 * <dd>Specifies the scope of searchable instantiation and access.</dd>
 * <dd><b>session (default)</b></dd>
 * <dd><b>request</b></dd>
 * <dt><b>scopeid</b></dt>
 * <dd>Scope ID that uniquely names the searchable instance.</dd>
 * <dt><b>user</b></dt>
 * <dd>The target user for the search.</dd>
 * <dt><b>actionsets</b></dt>
 * <dd>Action sets passed to the searchable.</dd>
 * </dl>
 * </p>
 * </dd>
 * </dl>
 * </p>
 */
public class SearchTag extends BodyTagSupport {
    private String resourcetype = null;  //	resource type targeted by search
    private String resourceguid = null;  //	scope ID identifying the resource to arrange for search
    private String classname = null;  //	name of the Searchable class which implements the search if not the default for resourcetype
    private String scopeid = null;  //	name uniquely identifying the searchable instance for session as assigned by creator of the instance
    private String scope = "session";  //	session or request
    private String currentuser = "";  //	current user for search	(not used)
    private String targetuser = "";  //	the target user for the search
    private String actionsets = "";  //	action sets passed to the searchable
    private String actions = "";  //	actions (not used)
    private String bidiAlignRight = "right";
    private String bidiAlignLeft = "left";
    private String dir = "";
    private boolean formOpened = false;

    //	local properties
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String RESOURCE_BUNDLE = "nls.commonAdmin";
    /**
     * Read once when the class loads; "localhost" is used when the portal configuration has no
     * host.name entry.
     */
    private static final String hostName = Config.getParameters().getString("host.name", "localhost");

    //	logging and tracing support
    private static Logger logger = LogManager.getLogManager().getLogger(SearchTag.class);

    //	properties as parameters

    private HashMap parameters;

    /**
     * render search component
     */
    public int doStartTag() {

        // Any exception in rendering is logged and turns into SKIP_BODY. Markup already written by
        // that point stays in the page.
        try {
            formOpened = false;

            //  get session and request objects
            PortletRequest request = ContextUtil.getPortletRequest();
            PortletResponse response = ContextUtil.getPortletResponse();
            JspWriter out = pageContext.getOut();

            // detect bidi Text
            Set bidis = Localizer.getBidi();
            // Right-to-left output is chosen by the language code of the request locale alone. The
            // country and variant are not considered.
            boolean isBidi = bidis.contains(request.getLocale().getLanguage());

            if (isBidi) {
                // The spaces on both sides let dir be spliced between other attributes of any tag
                // below.
                dir = " dir=\"rtl\" ";
            } else {
                dir = "";
            }

            //  find searchable for the defined search parameters
            Searchable aSearchable = null;

            //  determine if there is already an existing searchable instance defined to serve as search descriptor for this resource type
            //  in current scope
            aSearchable = SearchableManager.getMatchSearchable(request, scopeid, scope, classname, resourcetype);

            //  if still looking for searchable
            //  two dimensions apply - resource type and class name
            //  if class is not specified as parameter, class name is fetched from the resource type configuration
            if (aSearchable == null) {
                // The level check avoids building the trace string when level 110 is off.
                if (logger.isLogging(110)) {
                    logger.text(110, "doStartTag", "No searchable found " + scopeid + " in scope " + scope);
                }
                // A searchable is resolved along two paths: an explicit class name, or else the
                // default class for the resource type. With neither set, the thrown exception ends
                // in SKIP_BODY.
                String aClassname = classname;
                if (classname == null) {
                    // if a class name is not provided, lets try and get
                    // one from the resource type.
                    if (resourcetype == null) {
                        throw new Exception("not searchable class or resource type specified");
                    } else {
                        // The resolved default is kept in a local variable for this call only.
                        aClassname = SearchableManager.getDefaultSearchableClassName(resourcetype);
                    }
                }
                // If no default class exists for the resource type, nothing is created and the tag
                // skips its body.
                if (aClassname != null) {
                    aSearchable = SearchableManager.createSearchable(request, aClassname, scopeid, scope, resourcetype);
                }
            }

            //  if a searchable was found render it
            if (aSearchable != null) {

                //  get searchable result view urls
                String aSearchURL = getURL(response, "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D", scopeid);
                // Both URLs carry scopeid so the action can find this same searchable instance.
                // Only the change-condition URL is handed to the searchable; the search URL
                // becomes the form action.
                String aChangeConditionURL = getURL(response, "37D675C3_015C_4acf_ABAE_3D7E38E00E8B", scopeid);

                //	pass urls to the view objects
                aSearchable.setURL("37D675C3_015C_4acf_ABAE_3D7E38E00E8B", aChangeConditionURL);
                aSearchable.setDir(dir);

                // ensure the searchable is inside a form and the search submit button
                if (request instanceof PortletRequest) {
                    // The form opened here is closed by doEndTag, after the tag body. The table
                    // and row are closed at the end of doStartTag.
                    out.println("<form action=\"" + aSearchURL + "\" method=\"get\">");
                    formOpened = true;
                    out.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" " + dir + ">");
                    out.println("<tr " + dir + ">");
                }
                // Action sets must be in place before render, which reads the searchable's state.
                aSearchable.setActionSets(actionsets);
                out.println("<td " + dir + ">");
                aSearchable.render(pageContext);

                // The button label comes from key search.search in the bundle, using the servlet
                // request locale. A missing key throws and falls into the catch block, after the
                // cell is already open.
                out.println("&nbsp;&nbsp;&nbsp;<input class=\"wpsButtonText\" border=\"0\" " + dir + " align=\"absmiddle\" type=\"submit\" value=\"" + ResourceBundle.getBundle(RESOURCE_BUNDLE, pageContext.getRequest().getLocale()).getString("search.search") + "\" />");
                out.println("</td></tr></table>");

            } else {
                // A new Exception is passed only so the log entry carries a stack trace.
                logger.text(100, "doStartTag:", "", new Exception("No searchable found"));
                return SKIP_BODY;
            }

            // The body is written straight into the open form, ahead of the closing form tag from
            // doEndTag.
            return EVAL_BODY_INCLUDE;
        } catch (Exception ex) {
            logger.text(100, "doStartTag:", ex.getMessage(), ex);
            return SKIP_BODY;
        }

    }

    /**
     * End tag handler
     */
    public int doEndTag() {
        try {
            JspWriter out = pageContext.getOut();
            // This only closes the form. The table is already closed in doStartTag.
            if (formOpened) {
                out.println("</form>");
            }
        } catch (Exception ex) {
            logger.text(100, "doEndTag", ex.getMessage(), ex);
        }
        return EVAL_PAGE;
    }

    /**
     * resetCustomAttributes
     * reset theses attributes between one tag to another
     */
    public void resetCustomAttributes() {
        // Only these four are cleared. Scope, scopeid, user and action sets keep their values
        // for the next use of this handler; doStartTag sets dir anew.
        resourcetype = null;
        resourceguid = null;
        classname = null;
        parameters = null;
    }

    /** set resource type */
    public void setResourcetype(String pResourcetype) {
        resourcetype = pResourcetype;
    }

    /** set resource guid */
    public void setResourceguid(String pResourceguid) {
        resourceguid = pResourceguid;
    }

    /** set class name */
    public void setClassname(String pClassname) {
        classname = pClassname;
    }

    /** set scope */
    public void setScope(String pScope) {
        scope = pScope;
    }

    /** set scope id */
    public void setScopeid(String pScopeid) {
        scopeid = pScopeid;
    }

    /** set user */
    public void setUser(String user) {
        targetuser = user;
    }

    /** get user */
    public String getUser() {
        return targetuser;
    }

    /**
     * returns portlet url string described by the given arguments.
     * @param response the response used to create the portlet URI
     * @param actionString a portlet object action string
     * @param scopeid the scope id parameter
     */
    public static final String getURL(ServletResponse response, String actionString, String scopeid) {
        // The level check skips the trace call when level 110 is off.
        if (logger.isLogging(110)) {
            logger.text(110, "getURL", "Start getting URL from response, actionString and scopeid");
        }
        try {
            // A non-portlet response gives an empty URL instead of an error. Any exception while
            // building the URI also returns an empty string.
            if (!(response instanceof PortletResponse)) {
                return "";
            }
            PortletResponse  portletResponse = (PortletResponse)response;

            // calculate URL
            PortletURI aURI = portletResponse.createURI();
            aURI.addAction(actionString);
            aURI.addParameter("scopeid", scopeid);
            return aURI.toString();
        } catch (Exception ex) {
            logger.text(100, "getURL", ex.getMessage(), ex);
            return "";
        }
    }

    /**
     * returns portlet url string described by the given arguments.
     * @param response the response used to create the portlet URI
     * @param actionString a portlet object action string
     * @param aSearchable the searchable
     */
    public static final String getURL(ServletResponse response, String actionString, Searchable aSearchable) {
        if (logger.isLogging(110)) {
            logger.text(110, "getURL", "Start getting URL from response, actionString and aSearchable");
        }
        try {
            if (!(response instanceof PortletResponse)) {
                return "";
            }
            PortletResponse  portletResponse = (PortletResponse)response;

            // calculate URL
            PortletURI aURI = portletResponse.createURI();
            aURI.addAction(actionString);
            aURI.addParameter("scope", aSearchable.getScope());
            aURI.addParameter("scopeid", aSearchable.getScopeid());
            // The resourcetype parameter is added only when set. Every other parameter is added
            // even if its value is null.
            if (aSearchable.getResourcetype() != null)
                aURI.addParameter("resourcetype", aSearchable.getResourcetype());
            aURI.addParameter("searchableclass", aSearchable.getClassname());
            // The view is appended to a literal "0" as text, so a view of 3 gives "03".
            aURI.addParameter("current_view", "0" + aSearchable.getView());
            return aURI.toString();
        } catch (Exception ex) {
            logger.text(100, "getURL", ex.getMessage(), ex);
            return "";
        }
    }

    /**
     * method to set additional parameter
     * @param pName parameter name
     * @param pValue parameter value
     */
    public void setParameter(String pName, String pValue) {
        try {
            // The map is created on the first call. A repeated name overwrites the earlier value,
            // and resetCustomAttributes drops the whole map.
            if (parameters == null)
                parameters = new java.util.HashMap();
            parameters.put(pName, pValue);
        } catch (Exception ex) {
            logger.text(100, "setParameter", ex.getMessage(), ex);
        }
    }

    /**
     * set action sets
     */
    public void setActionsets(String actionsets) {
        this.actionsets = actionsets;
    }

    /**
     * get action sets
     */
    public String getActionsets() {
        return actionsets;
    }

}
