package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotDetermineACUserContextException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The NlsCannotDetermineACUserContextException class is used to log messages which specifies that the access control user context
 * could not be established.
 * 
 * @see com.ibm.wps.engine.phases.exceptions.CannotDetermineACUserContextException
 * @see com.ibm.wps.state.phases.ProcessingPhase
 *  
 *
 */
public class NlsCannotDetermineACUserContextException extends CannotDetermineACUserContextException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     */
    public NlsCannotDetermineACUserContextException(ProcessingPhase phase)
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
    public NlsCannotDetermineACUserContextException(ProcessingPhase phase, Exception e)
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
        // The processing phase is the only placeholder argument, so the nested exception's message
        // never appears in the localized title.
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
        // Description and title are the same string, so a caller that shows both prints the
        // message twice.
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
        // Uses the Messages default locale, not a caller-chosen one; the inherited
        // getLocalizedMessage returns this same text.
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // The prefix is a fixed literal shared by every exception in this package, so the output
        // does not name this concrete class.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }

    @Override
    public void printStackTrace()
    {
        // All three overloads delegate to Messages; change them together so console, writer and
        // stream output stay alike.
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
     * @see com.ibm.wps.state.StateHandlingMessages#FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1
     * @return The message code
     */
    public MessageCode getMessageCode()
    {
        // getTitle resolves its text through this value, so it must match an entry known to
        // Messages.
        return StateHandlingMessages.FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1;
    }

}
