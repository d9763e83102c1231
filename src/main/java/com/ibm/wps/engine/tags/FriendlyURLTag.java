package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.friendly.FriendlyURLEx;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * JSP tag to create friendly URLs which refer to the given content node or, if none is given, to the current
 * selection.
 * </p>
 * <p>
 * If the escapeXml attribute is set to true (it defaults to true), the tag escapes any characters which can occur
 * within a URL but have a distinct meaning in an XML document (for example, '&amp;') with their XML character entity
 * (e.g. '&amp;amp;'). After escaping, the URL is either written directly to the response output or, if the var
 * attribute is set, it is stored in the variable with the specified name.
 * </p>
 */
public class FriendlyURLTag extends TagSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication" +
                                            " or disclosure restricted by GSA ADP Schedule Contract with" +
                                            " Example Corp.";

    /**
     * Serial version uid.
     */
    private static final long serialVersionUID = 700L;

    /**
     * Logger of this class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FriendlyURLTag.class);

    /**
     * Constant for the default xmlEscape attribute.
     */
    private static final boolean DEFAULT_ESCAPE_XML = true;

    /**
     * The portal friendly selection service home, looked up from JNDI.
     */
    private static PortalFriendlySelectionServiceHome psh;

    /**
     * The navigation selection model home, looked up from JNDI.
     */
    private static NavigationSelectionModelHome nsmh;

    /**
     * The tag's allowRelativeURL attribute, <code>null</code> if it is not set.
     */
    private Boolean allowRelativeURL;

    /**
     * The tag's forceAbsolute attribute, <code>null</code> if it is not set.
     */
    private Boolean forceAbsolute;

    /**
     * The tag's protected and secure attributes.
     */
    private Boolean isProtected, isSecure;

    /**
     * The tag's escapeXml attribute.
     */
    private Boolean escapeXml;

    /**
     * The tag's node attribute, null if this attribute is not set.
     */
    private ObjectID contentNodeID;

    /**
     * The tag's var attribute.
     */
    private String var;

    /**
     * Contains the escaping writer after it has been set with {@link #getEscapeWriter()}.
     */
    private ResettableWriter escapeWriter;

    /**
     * Contains the writer at the end of the writer chain.
     */
    private ResettableWriter leafWriter;

    /**
     * Set if the content node could not be resolved; the tag then writes no URL.
     */
    private boolean isInFailState;

    /**
     * The friendly selection service. Used to create friendly URLs.
     */
    private FriendlySelectionService friendlySelectionService;

    /**
     * The navigation selection model. Used to access the selected node.
     */
    private NavigationSelectionModel<NavigationNode> navigationSelectionModel;

    /**
     * Creates a friendly URL for the contentNodeID or, if none is set, for the current selection.
     *
     * @return the friendly URL. <code>null</code> if the created URL is not a friendly URL.
     */
    private final FriendlyURL createFriendlyURL()
        throws ModelException, StateException, NamingException, IOException
    {
        // The level check is read once so that entry, text and exit logging are all skipped
        // together when level 112 is off.
        boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "createFriendlyURL");
        }
        final FriendlyURLFactory factory = getFriendlySelectionService().getURLFactory();
        final FriendlyURL url;
        // Unset allowRelativeURL passes null through getURLContext. forceAbsolute can still
        // replace the context in all three branches.
        if (this.allowRelativeURL == null)
        {
            url = factory.newURL(this.getURLContext(null), Constants.EMPTY_COPY);
        }
        else if (this.allowRelativeURL.booleanValue())
        {
            url = factory.newURL(this.getURLContext(URLContextConstants.ALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
        }
        else
        {
            url = factory.newURL(this.getURLContext(URLContextConstants.DISALLOW_RELATIVE_URLS), Constants.EMPTY_COPY);
        }
        // The protected and secure flags are applied only when the attribute was given. Otherwise
        // the URL keeps what the factory created it with.
        if (this.isProtected != null)
        {
            url.setProtected(this.isProtected.booleanValue());
        }
        if (this.isSecure != null)
        {
            url.setSecure(this.isSecure.booleanValue());
        }
        // An explicit content node wins over the current navigation selection.
        if (this.contentNodeID != null)
        {
            url.setSelection(this.contentNodeID);
        }
        else
        {
            if (l)
            {
                LOGGER.text(112, "createFriendlyURL", "No node was set, using the current selection.");
            }
            final NavigationNode selectedNode = this.getNavigationSelectionModel().getSelectedNode();
            // With no selected node, no selection is set here, and the URL keeps the empty copy's
            // state.
            if (selectedNode != null)
            {
                url.setSelection(selectedNode.getObjectID());
            }
        }

        final FriendlyURL result;
        // Only URLs that report themselves as friendly are returned. Any other URL is disposed
        // here, because the caller gets null and never sees it.
        if (url instanceof FriendlyURLEx)
        {
            final FriendlyURLEx ex = (FriendlyURLEx)url;
            // Boolean.TRUE.equals treats a null answer the same as false.
            if (Boolean.TRUE.equals(ex.isFriendlyURL()))
            {
                result = url;
            }
            else
            {
                if (l)
                {
                    LOGGER.text(112, "createFriendlyURL", "URL [{0}] is no FriendlyURLEx but [{1}]", new Object[]{url, Helper.getClass(url)});
                }
                url.dispose();
                result = null;
            }
        }
        else
        {
            url.dispose();
            result = null;
        }
        if (l)
        {
            LOGGER.exit(112, "createFriendlyURL", result);
        }
        return result;
    }

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    @Override
    public int doEndTag()
        throws JspException
    {
        boolean doLog = LOGGER.isLogging(112);
        if (doLog)
        {
            LOGGER.entry(112, "doEndTag");
        }
        // Every attribute, including isInFailState, is cleared at the end tag. A reused instance
        // therefore starts clean, and one unresolved node does not suppress the URLs of later
        // uses.
        if (this.var != null)
        {
            this.pageContext.removeAttribute(this.var, PageContext.PAGE_SCOPE);
        }

        this.resetCustomAttributes();
        this.friendlySelectionService = Disposer.dispose(this.friendlySelectionService);
        this.navigationSelectionModel = null;

        final int endTag = super.doEndTag();
        if (doLog)
        {
            LOGGER.exit(112, "doEndTag", endTag);
        }
        return endTag;
    }

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    @Override
    public int doStartTag()
        throws JspException
    {
        boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "doStartTag");
        }
        // The body is evaluated only when the URL was stored in var; in every other case it is
        // skipped.
        int startTag = SKIP_BODY;

        // isInFailState is set by setContentNode when the unique name does not resolve. In that
        // case no URL is written and the body is skipped, with no fallback to the current
        // selection.
        if (!this.isInFailState)
        {
            try
            {
                final FriendlyURL url = this.createFriendlyURL();
                if (url != null)
                {
                    // If escapeXml is unset, DEFAULT_ESCAPE_XML (true) applies, so the URL is
                    // escaped.
                    final ResettableWriter escapeWriter = this.getEscapeWriter(this.escapeXml);
                    if (var != null)
                    {
                        // This is set before writing. An exception while writing is logged below,
                        // and the body is still included.
                        startTag = EVAL_BODY_INCLUDE;
                        StringWriter writer = new StringWriter();
                        // The escape writer may be shared by other tags on the same request, so it
                        // is pointed at this tag's target before every use.
                        escapeWriter.reset(writer);
                        // writeDispose both writes and disposes the URL, so url must not be used
                        // after this call.
                        url.writeDispose(escapeWriter);
                        // The escaped text is stored as a page-scope attribute and is visible in
                        // the included body.
                        this.pageContext.setAttribute(this.var, writer.toString());
                    }
                    else
                    {
                        // Without var, the URL goes straight to the current JSP output.
                        escapeWriter.reset(this.pageContext.getOut());
                        url.writeDispose(escapeWriter);
                    }
                }
                else
                {
                    if (l)
                    {
                        LOGGER.text(112, "doEndTag", "It is not possible to create a friendly URL to the given selection.");
                    }
                }
            }
            catch (StateException e)
            {
                // Failures are logged and not rethrown, so the page continues to render without
                // the URL.
                LOGGER.message(100, "doStartTag", EngineMessages.ERROR_CREATE_URL_0, e);
            }
            catch (Throwable e)
            {
                LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }

        if (l)
        {
            LOGGER.exit(112, "doStartTag", startTag);
        }
        return startTag;
    }

    /**
     * Get the xml escape writer from ServletRequest or create a new one.
     *
     * @return The request scoped escape writer.
     */
    private final ResettableWriter getEscapeWriter() {
        // Each instance caches one escape writer. Across tags, one instance is shared per request
        // through the "escapeXmlWriter" attribute. Later tags reuse the writer created by the
        // first tag, which wraps that tag's leaf writer.
        if (this.escapeWriter == null) {
            final ServletRequest request = this.pageContext.getRequest();
            assert request != null;
            final ResettableWriter request_escapewriter = (ResettableWriter) request.getAttribute("escapeXmlWriter");
            if (request_escapewriter == null) {
                // The escaping writer forwards to the leaf writer, which writes to the target
                // given with reset.
                this.escapeWriter = new ResettableXmlEscapeWriter(this.getLeafWriter());
                request.setAttribute("escapeXmlWriter", this.escapeWriter);
            }
            else {
                this.escapeWriter = request_escapewriter;
            }
        }
        return this.escapeWriter;
    }

    /**
     * Returns the appropriate ResettableWriter to write a string.
     *
     * @param escapeXml
     *            whether strings that are written to the writer should be escaped or not. This escaping accounts for
     *            XML character entities.
     * @return The appropriate escaping Writer (if <code>escapeXml</code> is true) or the leaf writer otherwise.
     */
    private final ResettableWriter getEscapeWriter(final boolean escapeXml) {
        final ResettableWriter writer;
        // With escapeXml false, the leaf writer is used and the URL is written unescaped.
        if (escapeXml) {
            writer = this.getEscapeWriter();
        }
        else {
            writer = this.getLeafWriter();
        }
        return writer;
    }

    /**
     * Returns the writer for the given escapeXml attribute value.
     *
     * @param escapeXml
     *            the escapeXml attribute; if <code>null</code>, the default is used.
     * @return The escaping writer or the leaf writer.
     */
    private final ResettableWriter getEscapeWriter(final Boolean escapeXml) {
        final ResettableWriter writer;
        if (escapeXml != null) {
            writer = this.getEscapeWriter(escapeXml.booleanValue());
        }
        else {
            writer = this.getEscapeWriter(DEFAULT_ESCAPE_XML);
        }
        return writer;
    }

    /**
     * Gets the friendly selection service for the current request and response.
     *
     * @return The friendly selection service.
     */
    private final FriendlySelectionService getFriendlySelectionService()
        throws ModelException, StateException, NamingException
    {
        // The service is tied to the request and response of the page context current at first
        // use. It is kept until doEndTag or release disposes it.
        if (this.friendlySelectionService == null)
            {
            final HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
            final HttpServletResponse response = (HttpServletResponse)this.pageContext.getResponse();

            final PortalFriendlySelectionServiceHome pfssh = getPortalFriendlySelectionServiceHome();
            this.friendlySelectionService = pfssh.getPortalFriendlySelectionService(request, response);
            }
        return this.friendlySelectionService;
    }

    /**
     * Get the writer at the end of the writer chain.
     *
     * @return The leaf writer.
     */
    private final ResettableWriter getLeafWriter()
    {
        // One leaf writer is created per instance and kept for the instance's lifetime.
        if (this.leafWriter == null)
        {
            this.leafWriter = new LeafWriter();
        }
        return this.leafWriter;
    }

    /**
     * Gets the navigation selection model for the current request and response.
     *
     * @return The navigation selection model.
     */
    private final NavigationSelectionModel<NavigationNode> getNavigationSelectionModel()
        throws ModelException, NamingException
    {
        // The model is tied to the request and response of the first call. doEndTag and release drop it.
        if (this.navigationSelectionModel == null)
        {
            final HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
            final HttpServletResponse response = (HttpServletResponse)this.pageContext.getResponse();

            final NavigationSelectionModelHome h = this.getNavigationSelectionModelHome();
            this.navigationSelectionModel = h.getNavigationSelectionModelProvider().getNavigationSelectionModel(request, response);
        }

        return this.navigationSelectionModel;
    }

    /**
     * Gets the navigation selection model home from the JNDI tree and caches it in {@link #nsmh}.<br>
     * Synchronization is not necessary as we only have a benign race condition. Even if several threads are trying to
     * retrieve the home it will only result in an additional lookup and assignment operation of the same home object.
     *
     * @return The navigation selection model home that was retrieved from the JNDI service.
     * @throws NamingException
     *             whenever an exception occurs while interacting with the JNDI service.
     */
    private NavigationSelectionModelHome getNavigationSelectionModelHome()
        throws NamingException
    {
        final boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "getNavigationSelectionModelHome");
        }

        // A failed lookup throws NamingException and leaves the static field null, so the next
        // call tries the lookup again.
        if (FriendlyURLTag.nsmh == null)
        {
            final InitialContext ic = new InitialContext();
            FriendlyURLTag.nsmh = (NavigationSelectionModelHome)ic.lookup("portal:service/model/NavigationSelectionModel");
        }

        if (l)
        {
            LOGGER.exit(112, "getNavigationSelectionModelHome", FriendlyURLTag.nsmh);
        }
        return FriendlyURLTag.nsmh;
    }


    /**
     * Gets the portal friendly selection service home from the JNDI tree and caches it in {@link #psh}. <br>
     * Synchronization is not necessary as we only have a benign race condition. Even if several threads are trying to
     * retrieve the home it will only result in an additional lookup and assignment operation of the same home object.
     *
     * @return The portal friendly selection service home retrieved from the JNDI service.
     * @throws NamingException
     *             whenever an exception occurs while interacting with the JNDI service.
     */
    private final PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome()
            throws NamingException
    {
        final boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "getPortalFriendlySelectionServiceHome", new Object[0]);
        }

        // A failed lookup throws NamingException and leaves the static field null, so the next
        // call tries the lookup again.
        if (FriendlyURLTag.psh == null)
        {
            final InitialContext ic = new InitialContext();
            FriendlyURLTag.psh = (PortalFriendlySelectionServiceHome)ic.lookup("portal:service/resolver/FriendlySelectionService");
        }

        if (l)
        {
            LOGGER.exit(112, "getPortalFriendlySelectionServiceHome", FriendlyURLTag.psh);
        }

        return FriendlyURLTag.psh;
    }

    /**
     * Returns the URLContext to use.
     *
     * @param urlContext the URLContext for the allowRelativeURL attribute.
     * @return the context forcing absolute URLs if forceAbsolute is set to true, the given context otherwise.
     */
    protected URLContext getURLContext(final URLContext urlContext)
    {
        URLContext returnContext = urlContext;
        // forceAbsolute true overrides whatever allowRelativeURL chose. For example,
        // allowRelativeURL=true with forceAbsolute=true yields FORCE_ABSOLUTE_URLS. A false or
        // unset forceAbsolute keeps the given context.
        if (this.forceAbsolute != null && this.forceAbsolute.booleanValue())
        {
            returnContext = URLContextConstants.FORCE_ABSOLUTE_URLS;
        }
        return returnContext;
    }

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    @Override
    public void release()
    {
        // The service is also disposed here, not only after each tag use. setPageContext asserts that
        // both fields are null, so with assertions enabled, release has to clear them before a new
        // page context is set.
        this.friendlySelectionService = Disposer.dispose(this.friendlySelectionService);
        this.navigationSelectionModel = null;
        super.release();
    }

    /**
     * Resets all attributes of this tag.
     */
    public void resetCustomAttributes()
    {
        this.allowRelativeURL = null;
        this.forceAbsolute = null;
        this.contentNodeID = null;
        this.isProtected = null;
        this.isSecure = null;
        this.var = null;
        this.escapeXml = null;
        this.isInFailState = false;
    }

    /**
     * The setter of the allowRelativeURL.
     *
     * @param isRelativeURL
     *            the value of the allowRelativeURL attribute as <code>String</code>.
     */
    public void setAllowRelativeURL(final String isRelativeURL)
    {
        this.allowRelativeURL = StringUtils.booleanOf(isRelativeURL);
    }

    /**
     * Sets the content node ID of this tag by resolving the given unique name.
     *
     * @param uniqueName
     *            The unique name of the content node.
     */
    public final void setContentNode(final String uniqueName)
    {
        final boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "setNode", uniqueName);
        }
        // An unresolvable unique name leaves contentNodeID null and sets the fail state. The tag
        // then writes nothing, instead of linking to the current selection.
        this.contentNodeID = IdentificationMgr.getIdentification().resolveUniqueName(uniqueName);
        if (this.contentNodeID == null)
        {
            this.isInFailState = true;
        }
        if (l)
        {
            LOGGER.exit(112, "setNode");
        }
    }

    /**
     * The setter of the escapeXml.
     *
     * @param escapeXml
     *            The value of the <code>escapeXml</code> attribute as <code>String</code>.
     */
    public void setEscapeXml(final String escapeXml)
    {
        final boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "setEscapeXml", escapeXml);
        }
        this.escapeXml = StringUtils.booleanOf(escapeXml);
        if (l)
        {
            LOGGER.exit(112, "setEscapeXml");
        }
    }

    /**
     * The setter of the forceAbsolute.
     *
     * @param forceAbsolute
     *            the value of the <code>forceAbsolute</code> attribute as <code>String</code>.
     */
    public void setForceAbsolute(final String forceAbsolute)
    {
        this.forceAbsolute = StringUtils.booleanOf(forceAbsolute);
    }

    /**
     * Sets the page context of this tag.
     *
     * @param pageContext
     *            The page context.
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    @Override
    public void setPageContext(final PageContext pageContext)
    {
        // These per-request objects must not survive from an earlier page context.
        assert this.friendlySelectionService == null;
        assert this.navigationSelectionModel == null;
        super.setPageContext(pageContext);
    }

    /**
     * The setter of the protected attribute.
     *
     * @param isProtected
     *            The value of the <code>protected</code> attribute as <code>String</code>.
     */
    public void setProtected(String isProtected)
    {
        boolean l = LOGGER.isLogging(112);
        if (l)
        {
            LOGGER.entry(112, "setProtected", isProtected);
        }
        this.isProtected = StringUtils.booleanOf(isProtected);
        if (l)
        {
            LOGGER.exit(112, "setProtected");
        }
    }

    /**
     * Specifies whether the created friendly URL should be secure.
     *
     * @param isSecure
     *            The value of the <code>secure</code> attribute as <code>String</code>.
     */
    public void setSecure(final String isSecure)
    {
        this.isSecure = StringUtils.booleanOf(isSecure);
    }

    /**
     * The setter of the var attribute.
     *
     * @param var
     *            The value of the <code>var</code> attribute as <code>String</code>, used for storing the URL in a
     *            variable with the specified name.
     */
    public void setVar(String var)
    {
        // When var is set, the URL is stored in the page attribute of that name instead of being
        // written.
        this.var = var;
    }
}
