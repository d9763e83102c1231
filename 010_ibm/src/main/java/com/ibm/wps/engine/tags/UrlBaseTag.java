/*
 * Prints the context path of the current HTTP request into the JSP output and never evaluates the
 * tag body. I/O failures become JspExceptions, and any other failure is logged while the page
 * continues.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class implements the functionality of the urlbase tag: it writes the
 * context path of the current request.
 */
public class UrlBaseTag extends TagSupport
{
    private static final long serialVersionUID = 7000L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
    
	private static final Logger logger = LogManager.getLogManager().getLogger(UrlBaseTag.class);
    
    public int doStartTag() throws JspException
    {
        try
        {            
            // The request is cast to HttpServletRequest, so for a non-HTTP request the cast fails,
            // lands in the Throwable branch, and nothing is written.
            pageContext.getOut().print(((HttpServletRequest)pageContext.getRequest()).getContextPath());
        }
        catch (IOException ioException)
        {
            if (logger.isLogging( 112))
            {
                logger.message( 101,
                    "doStartTag",
                    EngineMessages.WARNING_IO_OCCURED_0,
                    ioException);
            }
            // Wrapping keeps the IOException as the cause for the container's error handling.
            throw new JspException(ioException);
        }
        catch (Throwable throwable)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, throwable);
        }
        
        return SKIP_BODY;
    }         
    
}
