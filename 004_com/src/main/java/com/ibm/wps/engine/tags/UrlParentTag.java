package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes the URL of the nearest enclosing
 * {@link com.ibm.wps.engine.tags.UrlParentTagBase} into the markup.
 * @see com.ibm.wps.engine.tags.UrlParentTagBase
 */
public class UrlParentTag
    extends TagSupport
{
    /** Copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software Inc., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Software Inc. 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Software Inc.";

    /** The logger for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlParentTag.class);

    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructs the UrlParentTag
     */
    public UrlParentTag() {
        super();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Tag Functionality
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Locates the nearest parent derived from UrlParentTagBase and
     * prints its URL.
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     * @exception javax.servlet.jsp.JspException Tag processing error
     */
    public int doStartTag()
        throws JspException
    {
        try {
            RunData.from(pageContext.getRequest());
            URL url = null;
            // Look up the correct URL and write it out to the resulting page. 
            
            Tag tag = this;
            // Walks up the ancestors; the nearest UrlParentTagBase wins even if its URL is null.
            do {
                tag = tag.getParent();
                if (tag instanceof UrlParentTagBase) {
                    url = ((UrlParentTagBase) tag).getURL();
                    break;
                }
            } while (tag != null);
            // tag is null only when the walk ran off the top, because the break leaves tag
            // pointing at the match.
            if (tag == null) {
                if (logger.isLogging(112)) {
                    logger.text(112, "doStartTag", "None of the parents derives from UrlParentTagBase.");
                }
            }
            // A matching parent without a URL writes nothing.
            if (url != null) {        
				pageContext.getOut().print(url);
            }
            return SKIP_BODY;
        }
        catch (IOException exc) {
            // Write errors are rethrown as JspException; any other Throwable is only logged and
            // the tag renders nothing.
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            throw new JspException(exc);
        }
        catch (Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return SKIP_BODY;
    }

}
