package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class for tags which provide a URL to their nested tags.
 *
 */
public abstract class UrlParentTagBase
        extends TagSupport {
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlParentTagBase.class);

    /**
     * The URL of this tag.
     */
    private URL iURL;

    /**
     * The URL of this tag if it is an engine URL; disposed when the URL is released.
     */
    protected EngineURL engineURL;

    protected StateHolder stateHolder;

    /**
     * releaseURL resets this to FALSE, so it applies only to the current use of the handler.
     */
    protected Boolean iAllowRelativeURL = Boolean.FALSE;

    /**
     * Releases the URL of this tag.
     * @throws JspException when something bad happens
     * @return the result of the superclass implementation
     */
    public int doEndTag() throws JspException {

        // Disposes the engine URL at the end of each use so it does not outlive the tag
        // invocation.
        releaseURL();

        return super.doEndTag();
    }

    /**
     * Returns the <code>StateHolder</code> associated with the current request. The first
     * <code>StateHolder</code> retrieved is stored in a field for later use.
     * @return <code>StateHolder</code> associated with the current request.
     */
    public StateHolder getStateHolder() {

        // Cached per handler and cleared in release. If the lookup fails, it stays null and is
        // retried on the next call.
        if (stateHolder == null) {
            try {
                final StateAccessor state = ((StateAccessorFactory) StateHelper.getStateManager().getAccessorFactory(
                        StateAccessorFactory.class)).getState();
                stateHolder = state.getStateHolder((HttpServletRequest) pageContext.getRequest());
                // The accessor is disposed right after use; only the holder it returned is kept.
                state.dispose();

            } catch (Throwable e) {

                logger.message(101, "UrlParentTagBase", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }

        return stateHolder;
    }

    /**
     * Retrieves the url of this tag.
     * @return the url of this tag
     */
    public URL getURL() {

        return iURL;
    }

    public void release() {

        releaseURL();

        stateHolder = null;
        super.release();
    }

    /**
     * Sets the URL associated with this tag, releasing the previous one.
     * @param url the url of this tag
     */
    public void setURL(URL url) {

        // Dispatches on the runtime type so an EngineURL passed as a plain URL is still tracked
        // for disposal.
        if (url instanceof EngineURL) {
            setURL((EngineURL) url);
        } else {
            // A plain URL is only dropped later, never disposed.
            releaseURL();
            iURL = url;
        }
    }

    public void setURL(EngineURL url) {

        // Setting the same EngineURL again does nothing. Otherwise the previous URL is disposed
        // first, so the handler never owns two.
        if (engineURL != url) {
            releaseURL();
            iURL = url;
            engineURL = url;
        }
    }

    protected void releaseURL() {
        // Only engine URLs need disposal. Every release also resets allowRelativeURL.
        if (engineURL != null) {
            engineURL.dispose();
            engineURL = null;
        }

        iURL = null;
        iAllowRelativeURL = Boolean.FALSE;
    }

    /**
     * <attribute name="allowRelativeURL">
     * <type>java.lang.String</type>
     * <request-time>no</request-time>
     * <sdoc>
     * <p>Whether relative URLs are allowed in this context.</p>
     * </sdoc>
     * </attribute>
     * @param allowRelativeURL
     */
    public void setAllowRelativeURL(String allowRelativeURL) {

        iAllowRelativeURL = StringUtils.booleanOf(allowRelativeURL);
    }

    // delegates to PortletHelper
    protected static boolean isAutomaximizeRequested(HttpServletRequest request, HttpServletResponse response,
            LayoutNode currentLayoutNode, ContentNode currentContentNode, PortletAccessor portletAccessor) {

        return PortletHelper.isAutomaximizeRequested(request, response, currentLayoutNode, currentContentNode,
                portletAccessor);
    }
}
