/*
 * Prints a localized message. doStartTag looks up the key in the bundle for the RunData locale and
 * clears earlier params. Nested TextParamTags in the body then add arguments. doEndTag formats the
 * text with MessageFormat when arguments exist and prints it. Params must arrive after doStartTag,
 * because it resets the list. A failed lookup logs an error, skips the body and prints nothing.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.bundle.Bundle;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TextTag extends TagSupport
{
    private static final String COPYRIGHT = com.ibm.wps.config.WPCopyright.COPYRIGHT;
    ;
    
    private static final Logger logger = LogManager.getLogManager().getLogger(TextTag.class);
    
    private String iBundle;
    private String iKey;
    private String iText;
    private List iParams;
    
    public TextTag()
    {
        super();
    }

    public int doStartTag()
    {
        // The body is evaluated so nested TextParamTags can add arguments before doEndTag.
        int result = EVAL_BODY_INCLUDE;
        // Resetting both prevents text or arguments from an earlier use of a reused handler from
        // leaking into this one.
        iText = null;
        iParams = null;

        try
        {
            RunData runData = RunData.from(pageContext.getRequest());
            Locale locale = runData.getLocale();
            ResourceBundle resourceBundle = Bundle.getBundle(iBundle, locale);

            // A null key leaves iText null, so nothing is printed.
            if (iKey != null)
            {
                iText = resourceBundle.getString(iKey);
            }
        }
        catch (MissingResourceException mre)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_KEY_NOT_FOUND, 
                         new Object[]{iKey, iBundle}, mre);
            // Skipping the body also skips any nested params, and doEndTag prints nothing because
            // iText is still null.
            result = SKIP_BODY;
        }
        catch (Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            result = SKIP_BODY;
        }
        return result;
    }

    public int doEndTag()
      throws JspException
    {
        try
        {
            String text = null;

            if (iText != null)
            {
                // For example, "Page {0} of {1}" with params "2" and "5" prints "Page 2 of 5".
                // Without params, the text is printed unformatted, so any placeholders and quote
                // characters appear as written.
                if (iParams != null && iParams.size() > 0)
                {
                    iText = MessageFormat.format(iText, iParams.toArray());
                }
                pageContext.getOut().print(iText);
            }
        }
        catch (IOException ioe)
        {
            if (logger.isLogging(112))
            {
                logger.message(101, "doEndTag", EngineMessages.WARNING_IO_OCCURED, ioe);
            }
            // Output failures reach the JSP engine; other throwables are only logged, and the page
            // continues.
            throw new JspException(ioe);
        }
        catch (Throwable t)
        {
            logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return EVAL_PAGE;
    }

    public void setBundle( String aBundle )
    {
        iBundle = aBundle;
    }

    public void setKey( String aKey )
    {
        iKey = aKey;
    }

    /**
     * Called by TextParamTag for each argument; the list is created on the first add and keeps
     * insertion order.
     */
    void addParam( String aParam )
    {
        if ( iParams == null )
        {
            iParams = new LinkedList();
        }
        iParams.add( aParam );
    }
}
