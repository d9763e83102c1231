package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotPerformRenderingException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The NlsCannotRedirectException class is used to log messages which specifies that a redirect
 * could not be set.
 * 
 * @see com.ibm.wps.engine.phases.exceptions.CannotPerformRenderingException
 * @see com.ibm.wps.state.phases.ProcessingPhase
 *  
 *
 */
public class NlsCannotRedirectException extends CannotPerformRenderingException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates an exception object.
     * 
     * @param phase
     *            the processing phase in which the invocation was attempted
     */
    public NlsCannotRedirectException(ProcessingPhase phase)
    {
        // This extends CannotPerformRenderingException, so any handler catching that type also
        // catches redirect failures.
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
    public NlsCannotRedirectException(ProcessingPhase phase, Exception e)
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
        // The phase is the only placeholder argument; the nested exception's message is left out
        // of the title.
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
        // The description equals the title, so showing both repeats the text.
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
        // Rendered in the Messages default locale; the inherited getLocalizedMessage returns this
        // same string.
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // The literal prefix is shared by the whole package, so the output names neither this
        // class nor its rendering superclass.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }

    @Override
    public void printStackTrace()
    {
        // All three overloads delegate to Messages; change them together to keep output uniform
        // across targets.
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
     * @see com.ibm.wps.state.StateHandlingMessages#FWST_CANNOT_SET_REDIRECT_1
     * @return The message code
     */
    public MessageCode getMessageCode()
    {
        // The class inherits from the rendering exception but keeps its own message code, so its
        // text differs from a rendering failure.
        return StateHandlingMessages.FWST_CANNOT_SET_REDIRECT_1;
    }

}
