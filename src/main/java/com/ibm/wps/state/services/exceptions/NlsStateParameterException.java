package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * State parameter exception with a localized message.
 */
public class NlsStateParameterException extends StateParameterException
{

    /**
     * Fixed so serialized instances stay readable as long as the fields keep their shape.
     */
    private static final long serialVersionUID = 610L;

    /** The parameters. */
    private final Object[] iParams;

    /** The message code. */
    private final MessageCode iMessageCode;

    /**
     * Create a new NlsStateParameterException.
     * 
     * @param messageCode The message code.
     * @param e The cause.
     */
    public NlsStateParameterException(MessageCode messageCode, Throwable e)
    {
        super(e);
        iMessageCode = messageCode;
        // With no params, getTitle passes null as the message arguments.
        iParams = null;
    }  
    
    /**
     * Create a new NlsStateParameterException.
     * 
     * @param messageCode The message code.
     * @param params The parameters.
     */
    public NlsStateParameterException(MessageCode messageCode, Object[] params)
    {
        // No cause is handed to the superclass here, unlike the other constructors.
        iMessageCode = messageCode;
        // The array is stored as passed, not copied, so later changes by the caller show up in the
        // message.
        iParams = params;
    }
    
    public NlsStateParameterException(MessageCode messageCode, Throwable e, Object[] params)
    {
        super(e);
        iMessageCode = messageCode;
        iParams = params;
    }
    
    /**
     * Gets the message code.
     * @return The message code.
     */
    public MessageCode getMessageCode()
    {
        return iMessageCode;
    }
    
    /**
     * Gets the parameters.
     * @return The parameters.
     */
    public Object[] getParams()
    {
        // Returns the stored array itself, not a copy.
        return iParams;
    }

    /**
     * Gets the localized description of the exception.
     * @param locale The preferred locale.
     * @return The localized description of the exception.
     */
    public String getDescription(Locale locale)
    {
        // Description and title are always the same text.
        return getTitle(locale);
    }

    /**
     * Gets the locales.
     * @return The locales.
     */
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }        
    
    /**
     * Gets the localized title of the exception.
     * @param locale The preferred locale.
     * @return The localized title of the exception.
     */
    public String getTitle(Locale locale)
    {
        // The text is built on every call from the message code and params, in the requested
        // locale.
        return Messages.getTitle(getMessageCode(), getParams(), locale);
    }
}
