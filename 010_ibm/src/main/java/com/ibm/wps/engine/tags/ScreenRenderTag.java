package com.ibm.wps.engine.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;

/**
* Screen render tag for backward compatible themes.  Before rendering, it marks the
* navigation as rendered on the request.
* @see javax.servlet.jsp.tagext.TagSupport
*/
public class ScreenRenderTag extends com.ibm.wps.engine.tags2.ScreenRenderTag
{
    private static final long serialVersionUID = 1L;
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * This request attribute name is set to the string "false" before every render through this
     * tag.
     */
    public static final String NAVIGATION_NOT_RENDERED = "navigation.not.rendered";

    private static final Logger logger = LogManager.getLogManager().getLogger(ScreenRenderTag.class);

    public ScreenRenderTag()
    {
        super();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        // Level 112 is passed as given to the portal logger.
        if (logger.isLogging(112))
        {
            logger.text(112, "doStartTag",
                        "we are called by old but backward compatible Theme");
            logger.text(112, "doStartTag",
                        "so we put " + NAVIGATION_NOT_RENDERED + " to request "
                                + pageContext.getRequest());
        }

        // Mark the navigation as rendered for backward compatible themes.
        pageContext.getRequest().setAttribute(NAVIGATION_NOT_RENDERED, "false");

        // The attribute is set before delegating so the parent's rendering already sees the
        // navigation marked as rendered.
        return super.doStartTag();
    }
}
