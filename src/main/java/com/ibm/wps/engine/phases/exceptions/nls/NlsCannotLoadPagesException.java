package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotLoadPagesException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The NlsCannotLoadPagesException class is used to log messages which specifies that the pages
 * could not be loaded.
 * 
 * @see com.ibm.wps.engine.phases.exceptions.CannotLoadPagesException
 * @see com.ibm.wps.state.phases.ProcessingPhase
 *  
 *
 */
public class NlsCannotLoadPagesException extends CannotLoadPagesException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     */
    public NlsCannotLoadPagesException(ProcessingPhase phase)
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
    public NlsCannotLoadPagesException(ProcessingPhase phase, Exception e)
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
        // Only the phase fills the placeholders, so a nested exception's message is left out of
        // the title.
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
        // Same text as the title; showing both prints it twice.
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
        // Always uses the Messages default locale; the inherited getLocalizedMessage returns this
        // same text.
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // This literal prefix is shared across the package, so the concrete class name does not
        // appear.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }

    @Override
    public void printStackTrace()
    {
        // The three overloads all delegate to Messages; change them together to keep every output
        // target alike.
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
     * @see com.ibm.wps.state.StateHandlingMessages#FWST_CANNOT_LOAD_PAGES_1
     * @return The message code
     */
    public MessageCode getMessageCode()
    {
        // The lookup key for both title and description.
        return StateHandlingMessages.FWST_CANNOT_LOAD_PAGES_1;
    }
}
