package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotPerformLogoutException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The NlsCannotPerformLogoutActionException class is used to log messages which specifies that a logout action
 * could not be executed.
 * 
 * @see com.ibm.wps.engine.phases.exceptions.CannotPerformLogoutException
 * @see com.ibm.wps.state.phases.ProcessingPhase
 *  
 *
 */
public class NlsCannotPerformLogoutActionException extends CannotPerformLogoutException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     */
    public NlsCannotPerformLogoutActionException(ProcessingPhase phase)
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
    public NlsCannotPerformLogoutActionException(ProcessingPhase phase, Exception e)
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
        // Only the processing phase fills the placeholders; a nested exception's message never
        // reaches the localized title.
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
        // The description is the title again, so displaying both repeats it.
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
        // Fixed to the Messages default locale; the inherited getLocalizedMessage therefore
        // returns the same text.
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // Every class in this package uses this same literal prefix, so the concrete exception
        // type is not shown.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }

    @Override
    public void printStackTrace()
    {
        // The three overloads all hand off to Messages and should be edited together to keep
        // output consistent across targets.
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
     * @see com.ibm.wps.state.StateHandlingMessages#FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1
     * @return The message code
     */
    public MessageCode getMessageCode()
    {
        // The message key that getTitle and getDescription depend on.
        return StateHandlingMessages.FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1;
    }

}
