/*
 * JSP body tag that includes the JSP at templateFolder + "/" + templateName + ".jsp" and reports
 * that include to a PageRenderEventListener. setPageContext must run before doStartTag, because it
 * resolves the navigation selection model that doStartTag later uses to find the selected node's
 * content node. The include is wrapped in beginRender and endRender calls on a listener taken from
 * the event broker. If either attribute is missing, or the include throws a ServletException or
 * IOException, the tag's own body is rendered instead as fallback content. release clears all
 * per-use state so the container can reuse the handler.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.services.events.EventBrokerService;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * <code>LayoutTemplateIncludeTag</code> will do an include of the template
 * defined by the template folder and template name
 */
public class LayoutTemplateIncludeTag implements BodyTag {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final String LOG_CLASS = LayoutTemplateIncludeTag.class.getName();

    private final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final Level DEFAULT_LEVEL = Level.FINEST;

    private static final String TEMPLATE_SUFFIX = ".jsp"; //$NON-NLS-1$

    private static final String SLASH = "/"; //$NON-NLS-1$

    private Tag parent;

    private PageContext pageContext;

    private String templateFolder;

    private String templateName;
    
    /**
     * Supplies the event broker and the navigation selection model home; fixed for the life of the
     * handler, and release does not touch it.
     */
    private final Dependencies dependencies;

    /**
     * Reused buffer for the include path. doStartTag resets it before each build, and release
     * empties it, so one handler never carries a path over from an earlier use.
     */
    private final StringBuilder templatePath;
    
    /**
     * Resolved once per page context in setPageContext and read in doStartTag to find the selected
     * node.
     */
    private NavigationSelectionModel<NavigationNode> selectionModel;

    /**
     * Constructs a new instance of LayoutTemplateIncludeTag.
     */
    public LayoutTemplateIncludeTag() {
        // Passes EngineTagParameter.SINGLETON as the dependency source; the other constructor
        // accepts any Dependencies implementation.
        this(EngineTagParameter.SINGLETON);
    }

    public LayoutTemplateIncludeTag(Dependencies dependencies) {
        this.dependencies = dependencies;
        this.templatePath = new StringBuilder();
    }

    /**
     * {@inheritDoc}
     */
    public void setPageContext(PageContext aPageContext) {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "setPageContext(aPageContext)", new Object[] { aPageContext }); //$NON-NLS-1$
        }

        this.pageContext = aPageContext;
        
        try {
            // setPageContext cannot throw a checked JspException under the Tag interface, so a
            // ModelException is wrapped in an unchecked IllegalStateException. The tag fails at
            // this point instead of reaching doStartTag without a model.
            this.selectionModel = this.dependencies.getNavigationSelectionModelHome().getNavigationSelectionModelProvider()
                    .getNavigationSelectionModel(this.pageContext.getRequest(), this.pageContext.getResponse());
        } catch (ModelException e) {
            throw new IllegalStateException("Unable to retrieve model from context", e); //$NON-NLS-1$
        }

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "setPageContext(aPageContext)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    public void doInitBody() throws JspException {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "doInitBody()", new Object[] {}); //$NON-NLS-1$
        }

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "doInitBody()"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setBodyContent(BodyContent bodyContent) {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "setBodyContent(bodyContent)", new Object[] { bodyContent }); //$NON-NLS-1$
        }

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "setBodyContent(bodyContent)"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    public int doAfterBody() throws JspException {
        // The body is evaluated at most once, because doStartTag only ever returns
        // EVAL_BODY_INCLUDE and never a buffered body mode.
        return BodyTag.SKIP_BODY;
    }

    /**
     * {@inheritDoc}
     */
    public int doStartTag() throws JspException {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] {}); //$NON-NLS-1$
        }

        // The body is skipped by default; only a missing attribute or a failed include switches to
        // rendering it.
        int returnValue = BodyTag.SKIP_BODY;

        // Both attributes are required to build a path; with either one null, the else branch
        // renders the body instead.
        if (this.templateFolder != null && this.templateName != null) {

            // build template pathname, dropping any path left from a previous use of this handler
            this.templatePath.setLength(0);
            this.templatePath.append(this.templateFolder);

            // The slash is added only when missing. Folder "layouts" with name "main" gives
            // "layouts/main.jsp", and folder "layouts/" gives the same path, not
            // "layouts//main.jsp".
            if (!this.templateFolder.endsWith(SLASH)) {
                this.templatePath.append(SLASH);
            }

            this.templatePath.append(this.templateName);
            this.templatePath.append(TEMPLATE_SUFFIX);

            if (isFinest) {
                LOGGER.log(DEFAULT_LEVEL, "including template [{0}]", new Object[] { this.templatePath.toString() }); //$NON-NLS-1$
            }

            final PageRenderEventListener listener = (PageRenderEventListener) this.dependencies.getEventBrokerService().getTrigger(PageRenderEventListener.class);

            final HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();

            // The listener is told which content node is being rendered, here the content node of
            // the navigation node currently selected in the model.
            final ContentNode content = this.selectionModel.getSelectedNode().getContentNode();

            // begin render invocation
            listener.beginRender(request, content);

            // Each caught failure is passed to renderFailed, and the body becomes the fallback
            // output. Neither catch rethrows, so execution still reaches endRender and each
            // handled beginRender is paired with an endRender.
            try {

                // do include
                this.pageContext.include(this.templatePath.toString());

            } catch (ServletException e) {
                listener.renderFailed(request, content, e);
                returnValue = BodyTag.EVAL_BODY_INCLUDE;
            } catch (IOException e) {
                listener.renderFailed(request, content, e);
                returnValue = BodyTag.EVAL_BODY_INCLUDE;
            }

            // end render invocation
            listener.endRender(request, content);

        } else {
            // With no complete template path, the body content is rendered in place of an include.
            returnValue = BodyTag.EVAL_BODY_INCLUDE;
        }

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", returnValue); //$NON-NLS-1$
        }

        return returnValue;
    }

    /**
     * {@inheritDoc}
     */
    public int doEndTag() throws JspException {
        // The rest of the page is always processed, whether the include succeeded or not.
        return BodyTag.EVAL_PAGE;
    }

    /**
     * {@inheritDoc}
     */
    public void release() {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "release()", new Object[] {}); //$NON-NLS-1$
        }
        
        // Drops request-bound references and attribute values, so a pooled handler starts clean on
        // its next setPageContext and attribute setters.
        this.selectionModel = null;
        this.parent = null;
        this.pageContext = null;
        this.templateFolder = null;
        this.templateName = null;
        this.templatePath.delete(0, this.templatePath.length());

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "release()"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setParent(Tag aParent) {
        this.parent = aParent;
    }

    /**
     * {@inheritDoc}
     */
    public Tag getParent() {
        return this.parent;
    }

    /**
     * Sets the folder containing the templates.
     * 
     * @param aTemplateFolder
     *            folder path to templates
     */
    public void setTemplateFolder(String aTemplateFolder) {
        this.templateFolder = aTemplateFolder;
    }

    public void setTemplateName(String aTemplateName) {
        this.templateName = aTemplateName;
    }
    
    /**
     * The two services this tag looks up; the default constructor obtains them from
     * EngineTagParameter.SINGLETON.
     */
    public interface Dependencies {
        EventBrokerService getEventBrokerService();
        NavigationSelectionModelHome getNavigationSelectionModelHome();
    }

}
