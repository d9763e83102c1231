package com.ibm.portal.web2.portlet;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.service.PortletPocServiceHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.portletservice.PumaHome;
import com.ibm.wps.engine.el.ResourceEnvironmentProviderCache;
import com.ibm.wps.engine.tags.EngineTagParameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindowEx;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Serves as an initializing tag for the {@link RequireTag} children and
 * renders the common output in its {@link #doEndTag()} method. <br>
 * The modules requested by {@link RequireTag} enable capability flags. <br>
 * 
 * Rendered output:
 * <ul>
 * <li>A script tag loading dojo, if not yet loaded</li>
 * <li>dojo.require statements according to the capability flags</li>
 * <li>For the portlet capability: the content handler URI in the
 * ibmPortalConfig object and hidden divs with the portlet root URL, the
 * portlet window, page, definition and entity ids and the user profile
 * URL</li>
 * </ul>
 * The portlet window id and page id are stored as page scope attributes.
 */
public class InitTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Namespace of the dojo object checked before loading dojo.
     */
    private static final String DOJO_NAMESPACE = "dojo";

    /**
     * Logger for this class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(InitTag.class);

    private static final long serialVersionUID = 6007340705343620053L;

    /**
     * Capability flags are only ever set to true, by validateModule. They accumulate over all
     * modules added to this instance.
     */
    private boolean capabilityEnabled_dojo = false;

    private boolean capabilityEnabled_portlet = false;

    /**
     * Capabilities flags to decide, which module data needs to be written.
     */
    private boolean capabilityEnabled_xml = false;

    /**
     * Computed once per instance from the theme properties. With the default base this becomes
     * "/portal_dojo/dojo/dojo.js".
     */
    private final String dojoPath;

    private final Set<String> moduleSet = new HashSet<String>();

    /**
     * Access to internal services.
     */
    private final Parameters parameters;

    /**
     * Constructor using the engine's default parameters.
     */
    public InitTag()
    {
        this(EngineTagParameter.SINGLETON);
    }

    /**
     * Constructor with explicit service access.
     * 
     * @param parameters
     *            The parameters interface
     */
    public InitTag(Parameters parameters)
    {
        this.parameters = parameters;
        // retrieve javascript location from the themes custom properties
        final Map themeProps = ResourceEnvironmentProviderCache.getInstance().getCustomProperties(
                "WP GlobalThemeConfig");
        // The configured base path, or "/portal_dojo" when the property is absent, is suffixed
        // with "/dojo/dojo.js".
        dojoPath = com.ibm.portal.resolver.helper.Parameters.getParameter("resources.js.dojo.system", themeProps,
                "/portal_dojo")
                + "/dojo/dojo.js";
    }

    /**
     * Called from RequireTag. The module is validated and, if supported,
     * saved.
     * 
     * @param module
     *            New dojo module to add
     * @throws JspException
     *             Throws if module not supported.
     */
    public void addModule(String module) throws JspException
    {
        // Validation also sets the capability flags as a side effect. A null module raises
        // NullPointerException rather than JspException.
        if (validateModule(module))
        {
            // The module is stored as passed in, not lowercased. Duplicate modules collapse in the
            // set.
            moduleSet.add(module);
        }
        else
        {
            // Throws error. If module not supported.
            throw new JspException("invalid module in 'require' tag.");
        }
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException
    {
        // The trace check is evaluated once, and the same value guards every trace call below.
        final boolean traceEnabled = LOGGER.isLogging(112);
        if (traceEnabled)
        {
            LOGGER.entry(112, "doEndTag", new Object[0]);
        }
        // get the output channel
        final JspWriter out = pageContext.getOut();
        // fetch the services from the parameters
        final Identification oid = parameters.getIdentification();
        final PumaHome pumaHome = parameters.getPumaHomePortletService();
        final PortletPocServiceHome portletPocServiceHome = parameters.getPortletPocServiceHome();
        try
        {
            // Request and response are taken from the portlet request attributes, so this tag only
            // works while a portlet is rendering the JSP.
            final RenderRequest req = (RenderRequest) pageContext.getRequest().getAttribute(
                    "javax.portlet.request");
            final RenderResponse res = (RenderResponse) pageContext.getRequest().getAttribute(
                    "javax.portlet.response");
            final PortletWindowEx pw = (PortletWindowEx) PortletUtils.getInternalRequest(req)
                    .getPortletWindow();
            // load dojo if it is not loaded yet
            if (capabilityEnabled_dojo)
            {
                // The runtime typeof check lets several portlets on one page emit this block while
                // dojo is loaded only once.
                out.print("<script> if(typeof ");
                out.print(DOJO_NAMESPACE);
                out.println("=='undefined') {");
                // The script tag text is split as "scr"+"ipt" so that the browser does not end the
                // enclosing script element at the embedded closing tag.
                out.print("  document.writeln(\"<scr\"+\"ipt src='");
                out.print(dojoPath);
                out.println("' ></scr\"+\"ipt>\");");
                out.println("} </script>");
            }
            // write require statements according to the capability flags
            if (capabilityEnabled_xml)
            {
                // These require statements rely on the dojo loader written just above, so they
                // must follow it.
                out.println("<script>dojo.require('ibm.portal.xml.xpath'); dojo.require('ibm.portal.xml.xslt');</script>");
            }
            if (capabilityEnabled_portlet)
            {
                out.println("<script>dojo.require('ibm.portal.portlet.portlet');</script>");
            }
            // serialize the current portlet window id
            final String windowId = oid.serialize(pw.getObjectID());
            if (traceEnabled)
            {
                LOGGER.text(112, "doStartTag", "Portlet window: " + windowId);
            }
            // store the window id in the page context
            pageContext.setAttribute(InitTagTEI.KEY_WINDOWID, windowId, PageContext.PAGE_SCOPE);
            // store the page id in the page context
            final String pageId = oid.serialize(pw.getContentPageId());
            pageContext.setAttribute(InitTagTEI.KEY_PAGEID, pageId, PageContext.PAGE_SCOPE);
            // render the portlet information
            if (capabilityEnabled_portlet)
            {
                final PortletEntity pe = pw.getPortletEntity();
                // the shared portlet entity is used for edit defaults mode
                final String editDefaultsId = oid.serialize(pe.getObjectID());
                if (traceEnabled)
                {
                    LOGGER.text(112, "doStartTag", "Shared portlet entity (edit defaults): " + editDefaultsId);
                }
                // Stays null for anonymous users, and also when the user's scoped entity is the
                // shared one.
                String editid = null;
                // the personalized portlet entity is used for edit mode (if
                // authenticated)
                User user = pumaHome.getProfile(req).getCurrentUser();
                if (user != null)
                {
                    if (traceEnabled)
                    {
                        LOGGER.text(112, "doStartTag", "User found: " + user);
                    }
                    final PortletEntity editPe = (PortletEntity) pw.getScopedPortletEntity(user.getObjectID());
                    // An entity equal to the shared one means the user has no personalized copy,
                    // so no edit id is written.
                    if (!editPe.equals(pe))
                    {
                        // the user has a personalized portlet entity
                        editid = oid.serialize(editPe.getObjectID());
                    }
                    if (traceEnabled)
                    {
                        LOGGER.text(112, "doStartTag", "Personalized portlet entity (edit): " + editid);
                    }
                }
                // the portlet definition
                final String configId = oid.serialize(pe.getPortletDefinition().getObjectID());
                if (traceEnabled)
                {
                    LOGGER.text(112, "doStartTag", "Portlet definition: " + configId);
                }
                // The service is disposed in the finally block below, including when URL creation
                // or writing throws.
                final PortletPocService pocService = portletPocServiceHome.getPortletPocService(req, res);
                try
                {
                    final PocURLFactory fact = pocService.getURLFactory();
                    final PocURL purl = fact.newURL(Boolean.FALSE);
                    // the "root" portlet URL on the current page
                    purl.setURI(new URI("pm:oid:--portletwindowid--@oid:" + pageId));
                    // Create portal content root URI
                    PocURL contentRootURIPocUrl = fact.newURL(Boolean.FALSE);
                    contentRootURIPocUrl.setURI(new URI("nm:oid:wps.portal.root"));
                    contentRootURIPocUrl.setMode("download");
                    StringWriter url_ = new StringWriter();
                    contentRootURIPocUrl.writeDispose(url_);
                    String url = url_.toString();
                    // strip off the query parameters and keep the base url
                    // only
                    int idx = url.indexOf("?");
                    if (idx > 0)
                    {
                        url = url.substring(0, idx);
                    }
                    // write javascript code to put content handler URI into ibmPortalConfig object
                    out.print(
                                "<script>"
                                    + "if(typeof(ibmPortalConfig) == \"undefined\") "
                                        + "{ibmPortalConfig = {"
                                            + "contentHandlerURI: \"" + url + "\""
                                        + "};} " +
                                    "else if(!ibmPortalConfig[\"contentHandlerURI\"]) "
                                        + "{ibmPortalConfig[\"contentHandlerURI\"] = \"" + url + "\""
                                    + ";} " +
                                "</script>"
                    );
                    // render the portlet information
                    out.print("<div id='com.ibm.wps.web2.portlet.root." + windowId
                            + "' style='display: none;'>");
                    // writeDispose writes the URL directly into the hidden div and disposes the
                    // PocURL. purl must not be used after this.
                    purl.writeDispose(out);
                    out.println("</div>");
                    out.print("<div id='com.ibm.wps.web2.portlet.preferences." + windowId
                            + "' style='display: none;' pageid='" + pageId + "' configid='"
                            + configId + "'");
                    // write edit defaults mode entity if available
                    if (editDefaultsId != null)
                    {
                        // println puts a line break between attributes inside the tag. HTML treats
                        // it as whitespace.
                        out.println(" editdefaultsid='" + editDefaultsId + "'");
                    }
                    // write edit mode entity if available
                    if (editid != null)
                    {
                        out.println(" editid='" + editid + "'");
                    }
                    out.println("></div>");
                    // Render the URL to get the secure user profile of the currently logged in user
                    final PocURL um = fact.newURL(Boolean.FALSE);
                    um.setURI(new URI("um:secure/currentuser/profile?expandRefs=true"));
                    out.print("<div id='com.ibm.wps.web2.portlet.user." + windowId
                            + "' style='display: none;'>");
                    um.writeDispose(out);
                    out.println("</div>");
                }
                finally
                {
                    // dispose the service
                    pocService.dispose();
                }
            }
        }
        catch (SerializationException e)
        {
            // Every checked failure is wrapped in JspException. In that case the exit trace is not
            // written.
            throw new JspException(e);
        }
        catch (IOException e)
        {
            throw new JspException(e);
        }
        catch (StateException e)
        {
            throw new JspException(e);
        }
        catch (URISyntaxException e)
        {
            throw new JspException(e);
        }
        catch (PumaException e)
        {
            throw new JspException(e);
        }
        if (traceEnabled)
        {
            LOGGER.exit(112, "doEndTag", EVAL_PAGE);
        }
        return EVAL_PAGE;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException
    {
        return EVAL_PAGE;
    }

    /**
     * The module is lowercased first, so all three names match case-insensitively. An unsupported
     * name returns false and leaves the flags unchanged.
     */
    public boolean validateModule(String module)
    {
        // Fix arbitrary case mismatch.
        module = module.toLowerCase();
        // A wildcard xml import enables the dojo and xml capabilities.
        if ("ibm.portal.xml.*".equals(module))
        {
            capabilityEnabled_dojo = true;
            capabilityEnabled_xml = true;
            return true;
        }
        // Portlet modules imply the dojo, xml and portlet capabilities.
        if ("ibm.portal.portlet.*".equals(module))
        {
            capabilityEnabled_dojo = true;
            capabilityEnabled_xml = true;
            capabilityEnabled_portlet = true;
            return true;
        }
        // Compared case-insensitively because the lowercased module could never equal this
        // mixed-case literal with equals.
        if ("ibm.portal.portlet.PortletPreferences".equalsIgnoreCase(module))
        {
            capabilityEnabled_dojo = true;
            capabilityEnabled_xml = true;
            capabilityEnabled_portlet = true;
            return true;
        }
        // unsupported module
        return false;
    }

    /**
     * Access to the services used by this tag.
     */
    public interface Parameters
    {
        Identification getIdentification();

        PortletPocServiceHome getPortletPocServiceHome();

        PumaHome getPumaHomePortletService();
    }
}
