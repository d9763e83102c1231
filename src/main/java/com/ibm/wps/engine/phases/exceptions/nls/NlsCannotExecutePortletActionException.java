package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotExecutePortletActionException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The NlsCannotExecutePortletActionException class is used to log messages which specifies that a portlet action
 * could not be executed.
 * 
 * @see com.ibm.wps.engine.phases.exceptions.CannotExecutePortletActionException
 * @see com.ibm.wps.state.phases.ProcessingPhase
 *  
 *
 */
public class NlsCannotExecutePortletActionException extends CannotExecutePortletActionException
{   
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     */
    public NlsCannotExecutePortletActionException(ProcessingPhase phase)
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
    public NlsCannotExecutePortletActionException(ProcessingPhase phase, Exception e)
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
        // Only the processing phase fills the placeholders, so a nested exception's message is not
        // part of the localized title.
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
        // Returns the title unchanged; callers that display title and description together show
        // the same text twice.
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
        // Fixed to the Messages default locale rather than the caller's; the inherited
        // getLocalizedMessage yields the same text.
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // This prefix literal is shared by every exception in the package, so toString output does
        // not identify the concrete class.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }

    @Override
    public void printStackTrace() {
        // The three overloads all delegate to Messages and should be changed together to keep
        // every output target consistent.
        Messages.printStackTrace(this);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        Messages.printStackTrace(this,s);
    }

    @Override
    public void printStackTrace(PrintStream s) {
        Messages.printStackTrace(this,s);
    }    
    
    /**
     * Constant to identify the message used for this exception.
     * 
     * @see com.ibm.wps.state.StateHandlingMessages#FWST_CANNOT_EXECUTE_PORTLET_ACTION_1
     * @return The message code
     */
    public MessageCode getMessageCode()
    {
        // The value getTitle and getDescription use to find the message text.
        return StateHandlingMessages.FWST_CANNOT_EXECUTE_PORTLET_ACTION_1;
    }

}
