package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown to indicate an command usage exception concerning the
 * parsing of Portlet Application deployment descriptors.
 */
public class AppDescriptorException
    extends CommandUsageException
{
    /**
     * Never read by this class; the notice is only carried as a constant.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * <p>
     * Construct a new <code>AppDescriptorException</code> with no
     * detail message and no <code>Throwable</code> cause.
     * </p>
     *
     * @param msgCode identification of message from Portlet Container
     */
    public AppDescriptorException( MessageCode msgCode )
    {
        // Message lookup and formatting are left to CommandUsageException. This subclass adds only
        // its type, so a caller can catch descriptor parsing failures apart from other usage
        // errors.
        super( msgCode );
    }

    /**
     * <p>
     * Construct a new <code>AppDescriptorException</code> with a detail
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
     * <code>msgCode</code> has occurred in parsing a
     * Part of the deployment descriptor. It makes up the main
     * part of the exception message and explains
     * <code>plugin ID</code>'s appDescription of the error, which
     * <code>message text</code> is interpolated with information
     * embedded in the message arguments list.
     * </p>
     * <p>
     * The detail message is saved in this
     * object. The cause is not initialized.
     * </p>
     *
     * @param msgCode identification of message from Portlet Container
     * @param arguments (optional) arguments to be interpolated in
     * <code>msgCode</code>'s message text
     */
    public AppDescriptorException( MessageCode msgCode, Object[] arguments )
    {
        // The arguments array is handed on unchanged. Its elements fill the placeholders of the
        // message text that msgCode selects.
        super( msgCode, arguments );
    }

    /**
     * <p>
     * Construct a new <code>AppDescriptorException</code> with a detail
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
     * in parsing a Part of the deployment
     * descriptor and it makes up the main
     * part of the exception message, explaining
     * <code>plugin ID</code>'s appDescription of the error, which
     * <code>message text</code> is interpolated with information
     * embedded in the message arguments list. The object in
     * which the error occurred is naturally chained to the
     * new <code>AppDescriptorException</code>.
     * </p>
     * <p>
     * The detail message is saved in this
     * object.
     * </p>
     *
     * @param msgCode identification of message from Portlet Container
     * @param arguments (optional) arguments to be interpolated in
     * <code>msgCode</code>'s message text
     * @param cause the causal exception
     */
    public AppDescriptorException( MessageCode msgCode, Object[] arguments,
                                   Throwable cause )
    {
        // Same as the two-argument form, but it keeps the failure that was raised while parsing as
        // the cause.
        super( msgCode, arguments, cause );
    }

}
