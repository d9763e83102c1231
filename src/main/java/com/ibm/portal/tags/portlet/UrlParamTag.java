package com.ibm.portal.tags.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag allows to add a new render parameter to existing ones on an URL.
 */
public class UrlParamTag implements Tag {

    private static final Logger logger = LogManager.getLogManager().
        getLogger(UrlParamTag.class);

    private PageContext pageContext;
    private Tag parent;

    /** Name of the render parameter. */
    private String name;

    /** Value of the render parameter. */
    private String value;

    /**
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
     */
    public void setParent(Tag parent) {
        this.parent = parent;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#getParent()
     */
    public Tag getParent() {
        return this.parent;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        // Both name and value are required; if either is missing, nothing is added and no error is
        // raised.
        if (this.name != null && this.value != null) {
            // Only the direct parent is checked. A urlParam wrapped in any other tag inside the
            // render URL tag is ignored.
            if (parent instanceof PortalRenderURLTag) {
                PortalRenderURLTag tag = (PortalRenderURLTag)this.parent;
                // Takes effect only if the parent resolved a portlet window; otherwise the parent
                // just logs the parameter.
                tag.addRenderParameter(this.name, this.value);
            }
        }
        // The body of urlParam is never evaluated.
        return SKIP_BODY;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // Clears name and value, so a reused handler cannot add a stale parameter.
        reset ();
        return 0;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {
    }

    /**
     * Reset the instance.
     */
    private void reset() {
        this.name  = null;
        this.value = null;
    }

    /**
     * Define the name of the render parameter.
     * @param name name of the parameter
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Define the value of the render parameter.
     * @param castKey the parameter's value
     */
    public void setValue(String castKey) {
        // The argument is the parameter's value, despite its name.
        this.value = castKey;
    }

}
