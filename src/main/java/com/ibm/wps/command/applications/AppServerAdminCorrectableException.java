package com.ibm.wps.command.applications;

import com.ibm.wps.command.RecoverableException;
import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * Thrown to indicate a recoverable error condition in one of the 
 * calls the Portlet Container makes to a 'foreign' Application Server Administration
 * method.
 * </p>
 */
public class AppServerAdminCorrectableException
    extends RecoverableException
{
    /**
     * Never read by this class; the notice is only carried as a constant.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * <p>
     * Construct a new <code>AppServerAdminCorrectableException</code> with no
     * detail message and no <code>Throwable</code> cause.
     * </p>
     *
     * @param msgCode identification of message from Portlet Container
     */
    public AppServerAdminCorrectableException( MessageCode msgCode )
    {
        // Extends RecoverableException rather than a usage or failure exception, so callers can
        // tell an administration call that may succeed on retry from a hard failure.
        // DeactivationTimeoutException is a subclass, so catching this type catches timeouts as
        // well.
        super( msgCode );
    }

    /**
     * <p>
     * Construct a new <code>AppServerAdminCorrectableException</code> with a detail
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
     * call is made to throw a new Exception when the error specified by
     * <code>msgCode</code> has occurred in the call
     * to a 'foreign' Application Server Administration method. It makes up the main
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
    public AppServerAdminCorrectableException( MessageCode msgCode, Object[] arguments )
    {
        // The arguments array is handed on unchanged. Its elements fill the placeholders of
        // msgCode's message text.
        super( msgCode, arguments );
    }

    /**
     * <p>
     * Construct a new <code>AppServerAdminCorrectableException</code> with a detail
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
     * call is made to throw a new Exception when an error occurs
     * in a call to a 'foreign' Application Server Administration method and it makes up the main
     * part of the exception message, explaining
     * <code>plugin ID</code>'s appDescription of the error, which
     * <code>message text</code> is interpolated with information
     * embedded in the message arguments list. The 'foreign' object in
     * which the error occurred is naturally chained to the
     * new <code>AppServerAdminCorrectableException</code>.
     * </p>
     * @param msgCode identification of message from Portlet Container
     * @param arguments (optional) arguments to be interpolated in
     * <code>msgCode</code>'s message text
     * @param cause the causal exception
     */
    public AppServerAdminCorrectableException( MessageCode msgCode, Object[] arguments,
                                               Throwable cause )
    {
        // Keeps the exception thrown by the administration call as the cause.
        super( msgCode, arguments, cause );
    }


}
