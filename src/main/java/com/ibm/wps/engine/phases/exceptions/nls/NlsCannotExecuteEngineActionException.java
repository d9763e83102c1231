package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotExecuteEngineActionException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The NlsCannotExecuteEngineActionException class is used to log messages which specifies that an engine action
 * could not be executed.
 * 
 * @see com.ibm.wps.engine.phases.exceptions.CannotExecuteEngineActionException
 * @see com.ibm.wps.state.phases.ProcessingPhase
 *  
 *
 */
public class NlsCannotExecuteEngineActionException extends CannotExecuteEngineActionException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     */
    public NlsCannotExecuteEngineActionException(ProcessingPhase phase)
    {
        super(phase);
    }

    /**
     * Creates an exception object with an additional nested exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     * @param e
     *            the nested exception
     */
    public NlsCannotExecuteEngineActionException(ProcessingPhase phase, Exception e)
    {
        super(phase,e);
    }

    /**
     * Retrieves the message title with placeholders specific to the provided Locale.
     * 
     * @param locale
     *            the locale
     * @return the exception message
     */
    @Override
    public String getTitle(Locale locale)
    {
        // The phase is the single placeholder argument; the nested exception passed to the
        // constructor adds nothing to this text.
        return Messages.getTitle(getMessageCode(),
                new Object[] { getProcessingPhase() }, locale);
    }

    /**
     * Retrieves the message description with placeholders specific to the provided Locale.
     * 
     * @param locale
     *            the locale
     * @return the exception message
     */
    @Override
    public String getDescription(Locale locale)
    {
        // Title and description are identical, so showing both repeats the message.
        return getTitle(locale);
    }

    /**
     * Returns a list of available locales for this exception.
     * 
     * @return a list of locales
     */
    @Override
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }

    @Override
    public String getMessage()
    {
        // Always rendered in the Messages default locale; the inherited getLocalizedMessage
        // returns this same string.
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // The literal prefix is the same in every class here, so the printed form does not reveal
        // this subclass name.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }

    @Override
    public void printStackTrace()
    {
        // Every printStackTrace overload goes through Messages; keep them in step so output does
        // not depend on the target type.
        Messages.printStackTrace(this);
    }

    @Override
    public void printStackTrace(PrintWriter s)
    {
        Messages.printStackTrace(this, s);
    }

    @Override
    public void printStackTrace(PrintStream s)
    {
        Messages.printStackTrace(this, s);
    }

    /**
     * Constant to identify the message used for this exception.
     * 
     * @see com.ibm.wps.state.StateHandlingMessages#FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1
     * @return The message code
     */
    public MessageCode getMessageCode()
    {
        // Both title and description are looked up through this code.
        return StateHandlingMessages.FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1;
    }

}
