/*
 * Turns the current request's problem into an error-message answer: it reads the Problem from the
 * RunData bound to the request, builds a message key from the problem's cause, and hands that key
 * to the TextTag superclass to resolve and render.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Determine an error message answer given the problem
 *
 */
public class AnswerTag extends TextTag {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Logger
     */
    private static final Logger cLogger
        = LogManager.getLogManager().getLogger(AnswerTag.class);

    /**
     * Create the message name and the obtain the message contents.
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
        // SKIP_BODY stays the result when no problem is recorded or an exception is caught; in
        // both cases the superclass is never invoked.
        int retval = SKIP_BODY;
        try{
            Problem aProblem = (Problem) RunData.from(pageContext.getRequest()).getProblem();
            if(aProblem != null){
                // The cause is turned into a string and given a suffix, so a cause whose string
                // form is "x" gives the key "x.answer".
                setKey( aProblem.getCause()+".answer" );
                retval = super.doStartTag();
            }
        } catch(Throwable e){
            cLogger.message(100, "doStartTag",
                                EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                                e);
        }
        return retval;
    }
}
