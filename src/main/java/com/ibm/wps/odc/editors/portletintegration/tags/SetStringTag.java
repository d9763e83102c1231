/*
 * Body tag that captures its trimmed body text and stores it in request scope under the name given
 * by var; the body is buffered and never written to the page.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SetStringTag extends BodyTagSupport {

    private String var;

    public SetStringTag() {
        super();
        init();
    }

    private void init() {
        // Reset on construction and on release so a pooled instance starts without a var.
        this.var = null;
    }

    public void release() {
        super.release();
        init();
    }

    ////////// Public Setter Methods //////////

    public void setVar(String var) {
        this.var = var;
    }

    ////////// TAG Methods //////////

    public int doStartTag() throws JspException {
        try {
            this.pageContext.getOut().flush();
        } catch (Exception ee) {
            throw new JspException(ee.getMessage());
        }
        return BodyTagSupport.EVAL_BODY_BUFFERED;
    }

    /**
     * An empty or missing body stores an empty string; a null var stores nothing.
     */
    public int doEndTag() throws JspException {
        String bodyValue;

        if ((this.bodyContent != null)
                && (this.bodyContent.getString() != null)) {
            bodyValue = this.bodyContent.getString().trim(); 
        } else {
            bodyValue = ""; 
        }
        if ((this.var != null) && (bodyValue != null)) {
            this.pageContext.setAttribute(this.var, bodyValue,
                    PageContext.REQUEST_SCOPE);
        }
        return BodyTagSupport.EVAL_PAGE; 
    }
}
