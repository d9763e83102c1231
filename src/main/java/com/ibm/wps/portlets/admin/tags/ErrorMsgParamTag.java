package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag is nested within ErrorMsgTags. It is used to allow substitution
 * parameters to be added to the message in a manner that is independent of
 * the body content parsing. This will ensure that any parameters that need
 * to be added to the error msg tag can be added.
 */
public class ErrorMsgParamTag extends BodyTagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The logger for the ErrorMsgParamTag.
	 */
	private static final Logger logger = 
	    LogManager.getLogManager().getLogger(ErrorMsgParamTag.class);

	/**
	 * Get the body content of this ErrorMsgParamTag and add it as a parameter 
	 * to the enclosing ErrorMsgTag. Evaluation of the rest of the page continues.
	 *
	 * @return an int representation of the value to continue processing.
	 */
	public int doEndTag() {
		// Any failure is logged and the page continues; this tag never stops page evaluation.
		try {
			// If bodyContent is null, the exception is caught below and no parameter is added.
			if (bodyContent.getString() != null) {
				Tag parent = getParent();
				// Only a direct ErrorMsgTag parent receives the value; otherwise it is dropped.
				// Parameters are appended in document order, so the first param tag fills {0}.
				if (parent instanceof ErrorMsgTag)
					((ErrorMsgTag) parent).addParam(bodyContent.getString());
				else
					if (logger.isLogging(100)) {
						logger.message(
							100,
							"doEndTag",
							GeneralMessages.EXCEPTION_IN_1,
							new String[] {
								"ErrorMsgParamTag: The parent is not an ErrorMsgTag" });
			        }
			}
		} catch (Throwable t) {
			if (logger.isLogging(100)) {
				logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_0);
			}
		}
		return EVAL_PAGE;
	}
}
