package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.Tag;

/**
 * Prints the answer text of the problem held by the RunData of the request,
 * using the cause of the problem followed by ".answer" as the text key.
 * Nothing is printed if there is no problem.
 */
public class AnswerTag extends com.ibm.wps.engine.tags.TextTag {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The Logger.    */
	private static final Logger cLogger =
		LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.AnswerTag.class);

	/**
	* Processes the begin tag, after the attributes have been set, and inserts
	* the answer message into the response stream.
	*
	* @return  the result of the text tag if there is a problem, <code>Tag.SKIP_BODY</code> otherwise.
	*/
	public int doStartTag() {

		// Load tag's result into the jsp
		int evalBody = Tag.SKIP_BODY;

		try {
			final RunData runData = RunData.from(pageContext.getRequest());

			// get the problem from the runData
			Problem problem = runData.getProblem();

			// if there is not a problem then do not print an answer
			if (problem != null) {
				// The text key is the cause plus ".answer". For example, a cause "x" gives the key
				// "x.answer".
				setKey(problem.getCause() + ".answer");
				// The result is whatever TextTag returns once the key is set. Without a problem
				// the body is skipped.
				evalBody = super.doStartTag();

			}
		} catch (Throwable th) {
			// Any failure, including a missing RunData or a failing TextTag, is logged, and the
			// page continues with SKIP_BODY.
			cLogger.message(
				100,
				"doStartTag",
				EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
				th);
		}

		return evalBody;
	}
}
