/*
 * Writes the answer text for the request's current problem. It builds a resource key from the
 * problem's cause plus ".answer" and lets TextTag produce the output. When there is no problem, or
 * anything fails, nothing is written and the body is skipped.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * AnswerTag -output a answer resource for the rundata Problem
 */
public class AnswerTag extends TextTag {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or" +
                                            " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // class variables
    static private final Logger cLogger = LogManager.getLogManager().getLogger(
            AnswerTag.class);

    /**
     * output a bundle resource
     */
    public int doStartTag() {
        // Stays SKIP_BODY unless the superclass call supplies another value.
        int retValue = SKIP_BODY;

        try {
            RunData rundata = RunData.from(pageContext.getRequest());
            Problem problem = rundata.getProblem();
            if (problem != null) {
                // For a cause of "timeout", the key becomes "timeout.answer".
                setKey(problem.getCause() + ".answer");
                retValue = super.doStartTag();
            }
        } catch (Throwable err) {
            // Every Throwable is logged rather than thrown, so a failure here cannot abort the
            // page.
            cLogger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, err);
        }
        return retValue;
    }
}
