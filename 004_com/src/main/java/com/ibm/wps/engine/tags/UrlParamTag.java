package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Adds a parameter to a URL.
 * @see com.ibm.wps.engine.tags.UrlTag
 */
public class UrlParamTag
    extends BodyTagSupport
{
    /** Copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software Inc., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Software Inc. 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Software Inc.";

    /** The logger */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(UrlParamTag.class);

    /** The name of the parameter */
    private String iName;

    /** The value of the parameter */
    private String iValue;

    ////////////////////////////////////////////////////////////////////////////

    public UrlParamTag()
    {
        super();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Tag Functionality
    ////////////////////////////////////////////////////////////////////////////

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag
     */
    public int doStartTag()
    {
        // A value attribute takes precedence; the body is buffered only when no value attribute
        // was given.
        int result = SKIP_BODY;
        if (iValue != null)
        {
            // With a value attribute the parameter is added at start time and the body is skipped.
            setParam(getParent(), iName, iValue);
        }
        else
        {
            // the value is taken from the buffered body in doEndTag
            result = EVAL_BODY_BUFFERED;
        }
        return result;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag
     */
    public int doEndTag()
    {
        // A null iValue means doStartTag asked for a buffered body, so the body text becomes the
        // value.
        if (null == iValue && bodyContent != null)
        {
            String value = bodyContent.getString();
            if (value != null)
            {
                setParam(getParent(), iName, value);
            }
        }
        return EVAL_PAGE;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release
     */
    public void release()
    {
        super.release();
        // reset the custom attributes
        resetCustomAttributes();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Attribute setters
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Allows the name of the parameter to be set. There is the parameter name
     * "locale", which is handled in a special way. This string is replaced by
     * {@link com.ibm.wps.engine.Tracker#PARAMETER_LOCALE}.
     * @param aName The name of the parameter.
     */
    public void setName(String aName)
    {
        // The match is case-sensitive, so only the exact name "locale" is mapped. A null name
        // throws NullPointerException.
        if (aName.equals("locale"))
        {
            iName = Tracker.PARAMETER_LOCALE;
        }
        else
        {
            iName = aName;
        }
    }

    /**
     * Allows the value of the parameter to be set.
     * @param aValue The value of the parameter.
     */
    public void setValue(String aValue)
    {
        iValue = aValue;
    }

    public void resetCustomAttributes()
    {
        iName = null;
        iValue = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Private Methods
    ////////////////////////////////////////////////////////////////////////////

    private static void  setParam(Tag aTag, String aName, String aValue)
    {
        // Only the immediate parent is checked, so a parameter tag must sit directly inside a URL
        // tag. Under a UrlTag with a command the parameter becomes path data, otherwise query
        // data.
        if (aTag instanceof UrlTag)
        {
            UrlTag urlTag = (UrlTag)aTag;
            if (urlTag.hasCommand())
            {
                urlTag.addPathData(aName, aValue);
            }
            else
            {
                urlTag.addQueryData(aName, aValue);
            }
        }
        else if (aTag instanceof UrlGenerationTag)
        {
            UrlGenerationTag urlGenerationTag = (UrlGenerationTag)aTag;
            urlGenerationTag.addQueryData(aName, aValue);
        }
        else
        {
            // With any other parent the parameter is dropped and only logged.
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setParam", EngineMessages.ERROR_WRONG_PARENT);
            }
        }
    }
}
