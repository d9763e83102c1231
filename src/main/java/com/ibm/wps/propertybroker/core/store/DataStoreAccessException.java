package com.ibm.wps.propertybroker.core.store;

import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Exception thrown by the DataStoreProvider when a problem occurs when 
 * trying to access the datastore.
 */
public class DataStoreAccessException extends PropertyBrokerException
{
    /**
     * Serial version of this class
     */
    private static final long serialVersionUID = 6100L;

    /**
     * Message code describing the error occured.
     */
    protected final MessageCode iMessageCode;

    /**
     * Arguments for the message code.
     */
    private final Object[] iArgs;

    /**
     * Constructor for DataStoreAccessException: the data store could not be accessed.
     */
    public DataStoreAccessException()
    {
        this(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, new Object[0]);
    }

    /**
     * Constructor for DataStoreAccessException.
     * 
     * @param messageCode the messageCode describing the error occured.
     * @param arguments placeholder arguments for the message
     */
    public DataStoreAccessException(MessageCode messageCode, Object[] arguments)
    {
        super(messageCode);
        // The code is kept here because the superclass is given no arguments and cannot fill the
        // placeholders.
        iMessageCode = messageCode;
        // The array is kept as passed, not copied, so later changes by the caller show up in the
        // title.
        iArgs = arguments;
    }

    /**
     * Constructor for DataStoreAccessException.
     * 
     * @param messageCode the messageCode describing the error occured.
     * @param throwable the cause of this exception
     * @param argument placeholder arguments for the message
     */
    public DataStoreAccessException(MessageCode messageCode, Throwable throwable, Object[] argument)
    {
        super(messageCode, throwable);
        iMessageCode = messageCode;
        iArgs = argument;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.propertybroker.PropertyBrokerException#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(Locale locale)
    {
        // The title is formatted anew on each call, in the caller's locale, from the stored code
        // and its placeholder arguments.
        return iMessageCode.formatMessage(locale, iArgs);
    }

}
