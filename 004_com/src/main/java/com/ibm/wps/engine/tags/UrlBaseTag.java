/*
 * Writes the web application's context path into the JSP output as a tag with no body; the path
 * comes from the server data held by the request's RunData. Write failures surface as a
 * JspException, while any other throwable is logged and swallowed so the page keeps rendering.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class UrlBaseTag extends TagSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Works, 5724-E76 and 5724-E77, (C) Copyright Sample Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    /**
     * This runs before urlBaseTagClass is assigned anywhere, so the null branch loads the class
     * through classForName and caches it in that field.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger((com.ibm.wps.engine.tags.UrlBaseTag.urlBaseTagClass != null) ? com.ibm.wps.engine.tags.UrlBaseTag.urlBaseTagClass : (com.ibm.wps.engine.tags.UrlBaseTag.urlBaseTagClass = classForName("com.ibm.wps.engine.tags.UrlBaseTag")));

    // cached class object of this tag
    static Class urlBaseTagClass;

    public UrlBaseTag()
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
            // get the required information out of the run data
            RunData data = RunData.from(super.pageContext.getRequest());
            String ctxPath = data.getServerData().getContextPath();

            // print to output stream
            super.pageContext.getOut().print(ctxPath);
        }
        catch (IOException exc)
        {
            // The level check guards only the log call, and the JspException is thrown either way.
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            throw new JspException(exc);
        }
        catch (Throwable t)
        {
            // Catching Throwable also absorbs runtime exceptions and Errors from the RunData
            // lookup, and the tag then prints nothing and still returns SKIP_BODY.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    } // doStartTag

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
