/*
 * Turns the tag body into absolute CSS URLs. doStartTag flushes the page writer and asks for the
 * body to be buffered. doEndTag trims the buffered text, prefixes each separated entry with the
 * request's protocol, host and port, and encodes it. It then stores the joined result in request
 * scope. The portlet request comes from the page attribute portletRequest, so the tag relies on
 * pages that set it.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Body tag that receives a list of CSS files separated by
 * Constants.CSSFILES_SEPARATOR and stores them as encoded absolute URLs,
 * separated the same way, in the request attribute named by var.
 */
public class SetCSSFilesTag extends BodyTagSupport {

    /**
     * Name of the request attribute to set; when null the URLs are still built but nothing is
     * stored.
     */
    private String var;

    public SetCSSFilesTag() {
        super();
        init();
    }

    private void init() {
        this.var = null;
    }

    public void release() {
        super.release();
        // Reset so a pooled tag instance does not carry var into its next use.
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
        // The body is buffered and never written to the page; only the converted value leaves the
        // tag.
        return BodyTagSupport.EVAL_BODY_BUFFERED;
    }

    public int doEndTag() throws JspException {
        String bodyValue;

        if ((this.bodyContent != null)
                && (this.bodyContent.getString() != null)) {
            bodyValue = this.bodyContent.getString().trim();
        } else {
            bodyValue = "";
        }

        PortletRequest pReq = (PortletRequest) this.pageContext
                .getAttribute("portletRequest");

        String cssFileURLs = getCSSFilesAsUrls(pReq, bodyValue);

        if ((this.var != null) && (bodyValue != null)) {
            this.pageContext.setAttribute(this.var, cssFileURLs,
                    PageContext.REQUEST_SCOPE);
        }
        return BodyTagSupport.EVAL_PAGE;
    }

    private String getCSSFilesAsUrls(PortletRequest pReq, String cssFiles) {
        // StringTokenizer treats each character of CSSFILES_SEPARATOR as a delimiter and skips
        // empty entries between consecutive separators.
        StringTokenizer st = new StringTokenizer(cssFiles,
                Constants.CSSFILES_SEPARATOR);
        String protocolHostPortPrefix = Misc.getProtocolHostPortPrefix(pReq);
        StringBuffer sb = new StringBuffer();

        while (st.hasMoreTokens()) {
            String cssFile = st.nextToken();
            String url = Misc
                    .encodeUrl(protocolHostPortPrefix + cssFile);
            // Every entry, the last one included, is followed by the separator: entries a and b
            // give URL(a) SEP URL(b) SEP, and an empty body gives an empty string.
            sb.append(url).append(Constants.CSSFILES_SEPARATOR);
        }
        return (sb.toString());
    }
}
