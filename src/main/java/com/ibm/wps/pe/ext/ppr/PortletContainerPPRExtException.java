package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.pe.ext.PortletContainerExtensionException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception means a ppr extension problem.
 *
 */
public class PortletContainerPPRExtException extends PortletContainerExtensionException
{
    /**
     * Constructor for PortletContainerPPRExtException.
     * 
     * @param messageKey The message key for this exception. This key can be looked up in 
     * a resource bundle or a properties file.
     */
    public PortletContainerPPRExtException(MessageCode messageKey)
    {
        // Used when the message needs no inserts, as with a missing job or a missing pipe or
        // proxy.
        super( messageKey );     
    }

    /**
     * Constructor for PortletContainerPPRExtException.
     * 
     * @param messageKey The message key for this exception. This key can be looked up in 
     * a resource bundle or a properties file.
     * @param text Inserts to the message string identified by the message key. Useful in the
     * case where more than one exception cause the same error message. For example
     * if a resource bundle has a message "Error <0> occurred" this can be used to provide a value for
     * param <0>. Sent as a null value if not required.
     */
    public PortletContainerPPRExtException(MessageCode messageKey, Object[] text ) 
    {
        // Used for work manager and pipe configuration errors, where the inserts name the
        // offending values.
        super( messageKey, text );     
    }

    /**
     * Constructor for PortletContainerPPRExtException.
     * 
     * @param messageKey The message key for this exception. This key can be looked up in 
     * a resource bundle or a properties file.
     * @param msgDetail Inserts to the message string identified by the message key.
     * Sent as a null value if not required.
     * @param nestedException Reference to the exception that caused the error. 
     */
    public PortletContainerPPRExtException(MessageCode messageKey, Object[] msgDetail, Throwable nestedException) 
    {
        // The manager passes null or an empty array as msgDetail when only the cause matters, as
        // with pipe timeouts and read errors.
        super( messageKey, msgDetail, nestedException );     
    }
}
