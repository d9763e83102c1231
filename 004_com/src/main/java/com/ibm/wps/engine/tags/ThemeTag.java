/*
 * Writes the current request's theme name into the JSP output and renders no body. doStartTag
 * looks up the RunData bound to the request and prints its theme. A write failure becomes a
 * JspException, while any other throwable is only logged, so a failing lookup leaves the page
 * running with nothing printed.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ThemeTag extends TagSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Works, 5724-E76 and 5724-E77, (C) Copyright Sample Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    /**
     * Static initializers run in source order, so themeTagClass is still null here and is filled
     * by classForName. The field's declaration below has no initializer, so it does not reset that
     * value.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger((com.ibm.wps.engine.tags.ThemeTag.themeTagClass != null) ? com.ibm.wps.engine.tags.ThemeTag.themeTagClass : (com.ibm.wps.engine.tags.ThemeTag.themeTagClass = classForName("com.ibm.wps.engine.tags.ThemeTag")));

    // cached class object of this tag
    static Class themeTagClass;

    public ThemeTag()
    {
    }

    /**
     * Tag implementation.
     */
    public int doStartTag()
        throws JspException
    {
        try
        {
            RunData data = RunData.from(super.pageContext.getRequest());
            String theme = data.getTheme();

            // JspWriter prints the text null when the theme is null.
            super.pageContext.getOut().print(theme);
        }
        catch (IOException exc)
        {
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            // This is thrown whether or not the warning was logged, so the container sees every
            // write failure.
            throw new JspException(exc);
        }
        catch (Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }

    // =======================================================================

    /**
     * Loads the named class, turning a missing class into an error.
     */
    static Class classForName(String className)
    {
        Class result = null;

        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // This will immediately stop the current action!
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return result;
    }
}
