/*
 * Prints a localized text looked up by key in a named resource bundle for the request's locale,
 * optionally filled with positional parameters. doStartTag resolves the text and then includes the
 * body. Nested parameter tags run inside that body and call addParam to queue values in iParams.
 * doEndTag formats and prints the text and clears all attributes. The instance fields carry the
 * state from start tag to end tag, so they must be cleared before the handler is used again.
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

/**
 * This class is the tag handler for TextTag, which is the JSP tag used for 
 * obtaining and printing locale specific texts.
 * 
 */
public class TextTag extends TagSupport {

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
    private static final Logger logger = LogManager.getLogManager().getLogger(TextTag.class);
    
    /***********************************************************************************************
     * Private instance variables
     **********************************************************************************************/
    private String     iBundle = null;
    private String     iKey    = null;
    private String     iText   = null;
    /**
     * Created lazily by addParam, so null means no parameters were given, and an empty list does
     * not occur.
     */
    private List       iParams = null;
    
    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() {
        // Stays SKIP_BODY when the lookup fails, so the body and its nested parameters are
        // skipped, and doEndTag prints nothing because iText was never set.
        int result = SKIP_BODY;
        
        try {
            RunData runData = RunData.from(pageContext.getRequest());
            Locale locale = runData.getLocale();

            // The locale comes from the request, so the same key can produce a different text for
            // each user.
            ResourceBundle resourceBundle = Bundle.getBundle(iBundle, locale);

            // Without a key no text is resolved; the body is still included, but nothing is
            // printed at the end tag.
            if (iKey != null) {
                iText = resourceBundle.getString(iKey);
            }

            // The body must be included so nested parameter tags run and fill iParams before
            // doEndTag formats the text.
            result = EVAL_BODY_INCLUDE;
        } catch (MissingResourceException exc) {
            // A missing key is logged with both the key and the bundle name, and the page
            // continues without this text.
            logger.message(100, "doStartTag", EngineMessages.ERROR_KEY_NOT_FOUND, new Object[]{iKey, iBundle}, exc);
        } catch (final Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;   
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        try {
            String text = null;
            if (iText != null) {
                // MessageFormat runs only when parameters exist, so a text without parameters is
                // printed verbatim and its apostrophes or braces are not read as pattern syntax.
                // Example: the text "{0} of {1}" with parameters "2" and "5" prints "2 of 5".
                if(iParams!=null && iParams.size()>0) {
                    iText = MessageFormat.format(iText, iParams.toArray());
                }
                pageContext.getOut().print(iText);
            }
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doEndTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // Write failures are rethrown so the container stops the page; any other error is only
            // logged.
            throw new JspException(exc);
        } catch (final Throwable t) {
            logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        // Clears the bundle, key, text and parameters so the next use of this handler does not
        // inherit them.
        resetCustomAttributes();
        return EVAL_PAGE;
    }        


    /***********************************************************************************************
     * Naming and defining section: Other public methods which are not part of the
     *                              tag method, bean getter / setter mechanism
     **********************************************************************************************/
    
    public void resetCustomAttributes() {
        iBundle = null;
        iKey    = null;
        iText   = null;
        iParams = null;
    }

    public void setBundle(String aBundle) {
        iBundle = aBundle;
    }

    public void setKey(String aKey) {
        iKey = aKey;
    }

    /**
     * Package-private, so only tags in this package, such as the nested text parameter tag, can
     * add values. Each call appends, so duplicates are kept and fill successive {n} positions in
     * call order.
     */
    void addParam(String aParam) {
        if(iParams==null) {
            iParams = new LinkedList();
        }
        iParams.add(aParam);
    }
    

}
