/*
 * Flushes the JSP writer so that page content written so far goes out first. It then renders the
 * screen template chosen in RunData. IO failures become JspException, while other throwables are
 * logged and the page goes on.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag uses the RunData stored in the request to render the screen portion
 * of the jsp page.
 */

public class ScreenRenderTag extends TagSupport
{
    private static final String COPYRIGHT = com.ibm.wps.config.WPCopyright.COPYRIGHT;
    ;
    private static final Logger logger = LogManager.getLogManager().getLogger(ScreenRenderTag.class);
    
    
    public ScreenRenderTag()
    {
        super();
    }
    
    public int doStartTag()
      throws JspException
      {
        try
        {
            pageContext.getOut().flush();

            RunData runData = RunData.from(pageContext.getRequest());
            ScreenTemplate.render(runData, runData.getScreenTemplate());
        }
        catch (IOException ioe)
        {
            if (logger.isLogging(112))
            {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, ioe);
            }
            // The cause is rethrown to the JSP engine even when the warning above was not logged.
            throw new JspException(ioe);
        }
        catch (Throwable t)
        {
            // Throwables other than IOException do not stop the page; only the log records them.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return SKIP_BODY;
    }
}
