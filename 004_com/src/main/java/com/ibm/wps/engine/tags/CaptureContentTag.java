package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * CaptureContentTag -tag used to capture content for use later
 */
public class CaptureContentTag extends BodyTagSupport {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or" +
                                            " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // class variables
    static private final Logger logger = LogManager.getLogManager().getLogger(CaptureContentTag.class);

    /** Attribute that is used to specify the contextual key name. */
    String contextKey = "";

    /**
     * Function that is called when the end of the tag body is reached. This tag
     * gets the content from the body of the tag and places it in the page context for use
     * later if the content name is valid.
     *
     */
    public int doAfterBody() throws JspException {
        try {
            // Read after the body has been evaluated; it holds everything the body wrote, as a
            // String.
            String bodyContent = bodyContent = super.bodyContent.getString();

            // A null key is logged and the content is not stored.
            if (contextKey == null){
                logger.message(100, "doAfterBody", EngineMessages.ERROR_CONTEXTKEY);
            }
            // Stored in page scope, so the content is visible only to the rest of this JSP page.
            if (contextKey != null && bodyContent != null)
            pageContext.setAttribute(contextKey, bodyContent);

            if (logger.isLogging(110)){
                logger.text(110, "doAfterBody", "CaptureContentTag, key for captured content=" + contextKey + ", captured content=" + bodyContent);
            }

        } catch (Throwable err) {
            logger.message(100, "doAfterBody", EngineMessages.ERROR_COMMAND_EXCEPTION, err);
        }

        // The body is evaluated only once. The captured text is stored, not written to the page,
        // by this tag.
        return SKIP_BODY;
    }

    /**
     * Sets the context key name.
     *
     */
    public void setContextKey(String key){
        contextKey = key;
    }
}
