/*
 * Passes the tag's evaluated body text to PopupMenuTag as the popup menu sub-template for the
 * current request, then lets the rest of the page run.
 */
package com.ibm.wps.engine.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Specifies a sub-template for the popup menu.
 */
public class PopupMenuTemplateTag extends BodyTagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public int doEndTag() {
        // The body is read only here, after the container has evaluated and buffered it.
        String subTemplate = bodyContent.getString();
        if (subTemplate != null) {
            PopupMenuTag.setTemplate((HttpServletRequest)pageContext.getRequest(), subTemplate);
        }
        return EVAL_PAGE;
    }

    /**
     * The tag has no attributes of its own, so there is nothing to clear.
     */
    public void resetCustomAttributes() {
        // nop
    }
}
