package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Tag to capture an intermediate content and store it into the context such that it can be retrieved
 * later
 */
public class CaptureContentTag extends BodyTagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The Logger.    */
	private static final Logger logger =
		LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.CaptureContentTag.class);

	/**
	 * The key to store the captured content
	 */
	String contextKey = "";

	/**
	 * Buffer the body content and place it in the corresponding context key.
	 *
	 * @return <code>SKIP_BODY</code> always.
	 */
	public int doAfterBody() throws JspException {

		try {
			String content = bodyContent.getString();
			// A null key, set through setContextKey, is only logged. The content is then not
			// stored.
			if (contextKey == null) {
				logger.message(100, "doAfterBody", EngineMessages.ERROR_CONTEXTKEY);
			}

			if ((contextKey != null) && (content != null)) {
				// Stored in page scope, so it is visible only within the current page.
				pageContext.setAttribute(contextKey, content);
			}
			if (logger.isLogging(110))
				logger.text(
					110,
					"doAfterBody",
					"CaptureContentTag, key for captured content="
						+ contextKey
						+ ", captured content="
						+ content);
		} catch (Throwable th) {
			logger.message(100, "doAfterBody", EngineMessages.ERROR_COMMAND_EXCEPTION, th);
		}
		// The body is evaluated once, and the captured content is not written to the output by
		// this tag.
		return SKIP_BODY;
	}
	

	//Attributes-Setters

	/**
	 * @param key the key to store the captured content under
	 */
	public void setContextKey(String key) {
		contextKey = key;
	}

}
