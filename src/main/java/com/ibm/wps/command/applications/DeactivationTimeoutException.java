package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * Thrown to indicate a recoverable time out error during deactivation.
 * </p>
 */
public class DeactivationTimeoutException
    extends AppServerAdminCorrectableException
{
    /**
     * Never read by this class; the notice is only carried as a constant.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * <p>
     * Construct a new <code>DeactivationTimeoutException</code> with no
     * detail message and no <code>Throwable</code> cause.
     * </p>
     *
     * @param msgCode identification of message from Portlet Container
     */
    public DeactivationTimeoutException( MessageCode msgCode )
    {
        // Inherits from AppServerAdminCorrectableException, so existing handlers for recoverable
        // administration errors also catch a deactivation timeout. Catch this type first when a
        // timeout needs its own handling.
        super( msgCode );
    }

    /**
     * <p>
     * Construct a new <code>DeactivationTimeoutException</code> with a detail
     * message that is composed as follows:-
     * <p>
     * <blockquote>
     * <i>component</i>:
     * <i>msgCode</i>
     * (<i>plugin ID</i>)
     * : <i>message text, arguments embedded</i>
     * </blockquote>
     * <p>
     * The <i>message text, arguments embedded</i> part of the
     * detail message has locale-dependent content. This Constructor
     * call is made to throw a new Exception when the time out error specified by
     * <code>msgCode</code> has occurred. It makes up the main
     * part of the exception message and explains
     * <code>plugin ID</code>'s appDescription of the error, which
     * <code>message text</code> is interpolated with information
     * embedded in the message arguments list.
     * </p>
     *
     * @param msgCode identification of message from Portlet Container
     * @param arguments (optional) arguments to be interpolated in
     * <code>msgCode</code>'s message text
     */
    public DeactivationTimeoutException( MessageCode msgCode, Object[] arguments )
    {
        // The arguments array is handed on unchanged to fill msgCode's message text.
        super( msgCode, arguments );
    }

    /**
     * <p>
     * Construct a new <code>DeactivationTimeoutException</code> with a detail
     * message that is composed as follows:-
     * <p>
     * <blockquote>
     * <i>component</i>:
     * <i>msgCode</i>
     * (<i>plugin ID</i>)
     * : <i>message text, arguments embedded</i>
     * </blockquote>
     * <p>
     * The <i>message text, arguments embedded</i> part of the
     * detail message has locale-dependent content. This Constructor
     * call is made to throw a new Exception when a time out error occurs
     * and it makes up the main
     * part of the exception message, explaining
     * <code>plugin ID</code>'s appDescription of the error, which
     * <code>message text</code> is interpolated with information
     * embedded in the message arguments list. The object in
     * which the error occurred is naturally chained to the
     * new <code>DeactivationTimeoutException</code>.
     * </p>
     * @param msgCode identification of message from Portlet Container
     * @param arguments (optional) arguments to be interpolated in
     * <code>msgCode</code>'s message text
     * @param cause the causal exception
     */
    public DeactivationTimeoutException( MessageCode msgCode, Object[] arguments,
                                          Throwable cause )
    {
        // Keeps the failure that ended the wait as the cause.
        super( msgCode, arguments, cause );
    }


}
