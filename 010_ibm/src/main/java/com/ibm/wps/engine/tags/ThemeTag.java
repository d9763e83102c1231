/*
 * Writes the resource root of the theme that ThemeHelper resolves for the current request into the
 * JSP output, and never evaluates the tag body. An I/O failure while writing is rethrown as a
 * JspException, while any other failure is only logged so the page keeps rendering.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.admin.Theme;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
    This class implements the functionality of the theme tag:
    it writes the resource root of the current theme.
*/
public class ThemeTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ThemeTag.class);
    
    public int doStartTag() throws JspException
    {
        try
        {
            Theme theme = ThemeHelper.getInstance().getTheme(pageContext.getRequest());
	        // With no theme for the request nothing is written, and the tag still returns
	        // SKIP_BODY.
	        if (theme != null)
	        {
		        String strThemeRoot = theme.getResourceRoot();
		        pageContext.getOut().print(strThemeRoot);
	        }
        }
        catch (IOException ioException)
        {
            // The warning is logged at 101 only when isLogging(112) holds, but the exception is
            // rethrown either way.
            if (logger.isLogging( 112))
            {
                logger.message( 101,
                    "doStartTag",
                    EngineMessages.WARNING_IO_OCCURED_0,
                    ioException);
            }
            throw new JspException(ioException);
        }
        catch (Throwable throwable)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, throwable);
        }
        
        return SKIP_BODY;
    }         
    
}
