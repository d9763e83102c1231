package com.ibm.wps.propertybroker.common.utils;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * subclass of RuntimeException that supports internationalization
 */
public class NlsRuntimeException extends RuntimeException implements Localized
{

    private static final String COPYRIGHT = "Licensed Materials - " +
    "Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM " +
    "Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    /**
     * Must not be null. getTitle dereferences it, so getMessage and toString throw
     * NullPointerException when no code was given, and no constructor checks it.
     */
    protected final MessageCode msg_code;
    /**
     * Null when built by the two constructors without arguments. It is passed to formatMessage and
     * returned by getMessageArguments as is, so callers share the caller's array.
     */
    protected final Object [] msg_args;

    /**
     * Constructs an NlsRuntimeException with a message and a cause.
     *
     * @param mc MessageCode
     * @param args Object[]
     * @param cause Throwable
     */
    public NlsRuntimeException (MessageCode mc, Object [] args, Throwable cause)
    {
        // RuntimeException(Throwable) sets its own detail message from the cause, but getMessage
        // is overridden below, so that text is never returned.
        super (cause);

        msg_code = mc;
        msg_args = args;
    }

    /**
     * Constructs an NlsRuntimeException with a message and no cause.
     *
     * @param mc MessageCode
     * @param args Object[]
     */
    public NlsRuntimeException (MessageCode mc, Object [] args)
    {
        msg_code = mc;
        msg_args = args;
    }

    /**
     * Constructs an NlsRuntimeException with a cause.
     * @param mc MessageCode
     * @param cause Throwable
     */
    public NlsRuntimeException (MessageCode mc, Throwable cause)
    {
        super (cause);

        msg_code = mc;
        msg_args = null;
    }

    /**
     * Constructs an NlsRuntimeException with no cause nor arguments.
     * @param mc MessageCode
     */
    public NlsRuntimeException (MessageCode mc)
    {
        msg_code = mc;
        msg_args = null;
    }

    // implementation of Localized

    /**
     * Return the description of this object for the specified locale.
     * @param aLocale Locale
     * @return null (no description for this object)
     */
    public final String getDescription (Locale aLocale)
    {
        // Always null. Only the title carries text.
        return null;
    }

    /**
     * Return the set of locales supported by this object.
     * @return ListModel
     */
    public final ListModel getLocales ()
    {
        return ExceptionUtils.getLocales ();
    }

    /**
     * Return the title of this object for the specified locale. The title
     * is the message.
     * @return String
     */
    public final String getTitle (Locale aLocale)
    {
        // The message is formatted anew on each call, so the same exception yields a different
        // text for each locale.
        return msg_code.formatMessage (aLocale, msg_args);
    }

    // superclass overrides

    /**
     * Return the message of this exception. The message is get in the default locale.
     * @see #getTitle(Locale)
     */
    public final String getMessage ()
    {
        // Final, so getMessage, and therefore toString, always reads the formatted message in
        // ExceptionUtils' default locale, not the JVM message text.
        return getTitle (ExceptionUtils.getDefaultLocale ());
    }

    /**
     * Return the fully qualified classname and the message of this exception.
     */
    public String toString ()
    {
        // getClass gives the runtime subclass name, so subclasses need not override this.
        StringBuffer buf  = new StringBuffer ();
        buf.append (getClass ().getName ());
        buf.append (": ");
        buf.append (getMessage ());
        return buf.toString ();
    }

    /**
     * Convenience method for printing the stacktrace
     */
    public void printStackTrace ()
    {
        ExceptionUtils.printStackTrace (this);
    }

    /**
     * Convenience method for printing the stacktrace to the provided PrintWriter
     */
    public void printStackTrace (PrintWriter o)
    {
        ExceptionUtils.printStackTrace (this, o);
    }

    /**
     * Convenience method for printing the stacktrace to the provided PrintStream
     */
    public void printStackTrace (PrintStream o)
    {
        ExceptionUtils.printStackTrace (this, o);
    }

    // accessors to fields

    /**
     * Return the arguments to be formatted into the message
     */
    public final Object [] getMessageArguments ()
    {
        return msg_args;
    }

    /**
     * Return the message code
     */
    public final MessageCode getMessageCode ()
    {
        return msg_code;
    }

}
