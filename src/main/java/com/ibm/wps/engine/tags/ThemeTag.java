/*
 * Writes the name of the theme active for the current request, read from the request's RunData,
 * into the page output. It has no attributes and no state, so doStartTag is its only step, and
 * whenever it returns normally it skips the body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class is the tag handler for ThemeTag, which is the JSP tag used for 
 * getting a reference to the active theme for a request
 * 
 */
public class ThemeTag extends TagSupport {

    /***********************************************************************************************
     * Static section: Declaration of constants that help to identify the compilation unit
     **********************************************************************************************/
    private static final String COPYRIGHT = "Licensed Materials - " +
                                            "Property of Example Corp, " +
                                            "5724-E76, " +
                                            "5724-E77, and " +
                                            "5655-M44, " +
                                            "(C) Copyright Example Corp. " +
                                            "2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(ThemeTag.class);
    
    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/
    
    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        try {
            // RunData is looked up from the request on each call rather than stored, so each
            // invocation sees the theme of its own request.
            RunData runData = RunData.from(pageContext.getRequest());
            String theme = runData.getTheme();
            // JspWriter.print writes a null String as the text "null".
            pageContext.getOut().print(theme); 
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // I/O failures are wrapped in JspException so the container stops rendering. The
            // warning is logged only when that logging level is enabled.
            throw new JspException(exc);
        } catch (final Throwable t) {
            // Any other failure is logged and swallowed, so the page continues without the theme
            // name.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }

}
