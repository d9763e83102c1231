package com.ibm.wps.auth;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Declared by MarkupIdentifierMapping.getIdentifierMapping. Because it extends WpsException,
 * getLoginCommandClassName passes it on through its own throws clause.
 */
public class IdentifierMappingException extends WpsException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor with a <code>MessageCode</code> parameter to identify the exception's
     * error message.
     *
     * @param messageCode  MessageCode, the message code identifying the exception.
     */
    public IdentifierMappingException(MessageCode messageCode)
    {
        super(messageCode);
    }
    /**
     * Constructor with the parameters:
     * <ul>
     * <li>messageCode: used for accessing the corresponding message in the message
     *     repository (property files).
     * <li>messageArgs: arguments if the message consists of placeholders.
     * </ul>
     *
     * @param messageCode    MessageCode, the message code identifying the exception.
     * @param messageArgs    Object[], the arguments to complete.
     */
    public IdentifierMappingException(MessageCode messageCode,
                                      Object[] messageArgs)
    {
        // messageArgs fill the placeholders of the message looked up by messageCode, so their
        // number and order follow that message.
        super(messageCode, messageArgs);
     }
    /**
     * Constructor with all the major parameters:
     * <ul>
     * <li>messageCode: used for accessing the corresponding message in the message
     *     repository (property files).
     * <li>messageArgs: arguments if the message consists of placeholders.
     * <li>nestedException: which caused this exception to be raised.
     * </ul>
     *
     * @param messageCode    MessageCode, the message code identifying the exception.
     * @param messageArgs    Object[], the arguments to complete.
     * @param nestedException    Throwable, exception which caused this exception to be raised.
     */
    public IdentifierMappingException(MessageCode messageCode,
                                             Object[] messageArgs,
                                             Throwable nestedException)
    {
        // The nested exception is handed to WpsException unchanged so the original cause stays
        // attached.
        super(messageCode, messageArgs, nestedException);
    }

}
