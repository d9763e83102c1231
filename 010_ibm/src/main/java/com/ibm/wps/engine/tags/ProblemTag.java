/*
 * Renders text for the request's current problem. doStartTag reads the problem from the request's
 * RunData, sets its cause as the TextTag key and delegates to the inherited doStartTag. With no
 * problem it returns SKIP_BODY without calling the superclass.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders string obtained from the currently available Problem key with the currently available Problem arguments
 */
public class ProblemTag extends TextTag {
    private static final long serialVersionUID = 7L;

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = ProblemTag.class.getCanonicalName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level DEFAULT_LEVEL = Level.FINER;

    /**
     * Every tag built this way shares EngineTagParameter.SINGLETON as its parameters.
     */
    public ProblemTag() {
        this(EngineTagParameter.SINGLETON);
    }

    public ProblemTag(final TextTag.Parameters aParams) {
        super(aParams);
    }

    /**
     * Renders the text for the cause of the current problem, if there is one.
     */
    public int doStartTag() {
        final boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[0]);
        }

        // Stays SKIP_BODY when the request carries no problem, so nothing is rendered.
        int result = SKIP_BODY;

        final Problem problem = RunData.from(this.pageContext.getRequest()).getProblem();
        if (problem != null) {
            // The key is set before delegating, and the superclass's return value replaces the
            // default result.
            setKey(problem.getCause());

            result = super.doStartTag();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", Integer.valueOf(result));
        }

        return result;
    }
}
