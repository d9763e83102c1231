package com.ibm.wps.engine.phases.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.phases.exceptions.CannotSetRemoteCacheInfoException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Thrown if the remote cache information could not be set by a processing phase.
 */
public class NlsCannotSetRemoteCacheInfoException extends CannotSetRemoteCacheInfoException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor for <code>NlsCannotSetRemoteCacheInfoException</code>.
     * @param phase the phase which could not set the cache info.
     */
    public NlsCannotSetRemoteCacheInfoException(ProcessingPhase phase)
    {
        super(phase);
    }

    /**
     * Constructor for <code>NlsCannotSetRemoteCacheInfoException</code>.
     * @param phase the phase which encountered the exception.
     * @param cause root cause which caused the exception.
     */
    public NlsCannotSetRemoteCacheInfoException(ProcessingPhase phase, Exception cause)
    {
        super(phase, cause);
    }
    
    /**
     * Get the message of the exception.
     * @return message string.
     */
    public String getTitle( Locale locale )
    {
        // The processing phase is the only message argument, so the localized title is built from
        // the fixed message code plus that phase, in the locale the caller gives.
        return Messages.getTitle( getMessageCode(), new Object[] { getProcessingPhase() }, locale);
    }
    
    /**
     * Get the description of the exception.
     * @return the title for the given locale
     */
    public String getDescription(Locale locale) 
    {
        // Description and title are the same text, because no separate description message is kept
        // for this exception.
        return getTitle( locale );
    }
    
    /**
     * Get the locales of the exception.
     * @return The locales
     */
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }

    public String getMessage()
    {
        // getMessage has no locale parameter, so it uses the Messages default locale; toString and
        // log output therefore never depend on a caller's locale.
        return getTitle( Messages.getDefaultLocale() );
    }
    
    /**
     * toString method
     * @return PhaseException prefix and the message
     */
    public String toString()
    {
        // The prefix names the PhaseException type rather than this class, so the string reads as
        // that type followed by the default-locale message.
        return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
    }    
    
    /**
     * Print Stack Trace
     */
    public void printStackTrace()
    {
        // All three printStackTrace overloads hand printing to Messages instead of Throwable's own
        // implementation.
        Messages.printStackTrace( this );
    }
    
    /**
     * Print Stack Trace
     */
    public void printStackTrace( PrintWriter pw )
    {
        Messages.printStackTrace( this, pw );
    }
    
    /**
     * Print Stack Trace
     */
    public void printStackTrace( PrintStream ps )
    {
        Messages.printStackTrace( this, ps );
    }
    
    public MessageCode getMessageCode()
    {
        // Fixed code for every instance; getTitle supplies exactly one argument for it, the
        // processing phase.
        return StateHandlingMessages.FWST_CANNOT_SET_REMOTE_CACHE_INFO_1;
    }
}
