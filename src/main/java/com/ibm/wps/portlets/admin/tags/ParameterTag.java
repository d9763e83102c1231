package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * This custom tag is used to pass a parameter of type (key,value) to a parent
 * search tag.
 */
public class ParameterTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., "
                                                                    + "5724-E76, 5724-E77, and 5655-M44, "
                                                                    + "(C) Copyright Acme Software Ltd. 2001, 2005 "
                                                                    + "- All Rights reserved. "
                                                                    + "US Government Users Restricted "
                                                                    + "Rights - Use, duplication or "
                                                                    + "disclosure restricted by GSA "
                                                                    + "ADP Schedule Contract with Acme Software Ltd.";
    /**
     * The logger is registered under the StepTrailTag class name.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(StepTrailTag.class);
    private String key;
    private String value;

    /**
     * Render the start tag. Passes the key and value to the parent search tag
     * and returns (SKIP_BODY).
     */
    public int doStartTag()
    {
        try
        {
            Object theParent = getParent();
            // Only a direct SearchTag parent receives the pair; with any other parent, or none,
            // the key and value are dropped without a log entry.
            if (theParent instanceof SearchTag)
            {
                ((SearchTag)theParent).setParameter(key, value);
            }
        }
        catch (Exception ex)
        {
            // Exceptions from setParameter are logged and do not stop the page.
            logger.text(100, "doStartTag", ex.getMessage(), ex);
        }
        // The body is included whether or not the parameter was passed.
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag()
    {
        return EVAL_PAGE;
    }

    public void setKey(String s)
    {
        key = s;
    }

    public void setValue(String s)
    {
        value = s;
    }

}
