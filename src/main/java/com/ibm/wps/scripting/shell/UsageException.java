package com.ibm.wps.scripting.shell;

import com.ibm.websphere.scripting.ScriptingException;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Error reported to the caller from the shell actions when something
 * should be reported to the user and processing stopped. It provides
 * <ul>
 * <li>localizable text message (e.g., message bundle lookups &amp; mgmt)
 * <li>an optional wrapped root cause for tracing/logging
 * </ul>
 *
 */
public class UsageException
    extends ScriptingException
{

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";
   
    /**
     * Creates new exception object.
     *
     * @param msg the text message to user (assume formatted)
     *
     */
    public UsageException(String msg)
    {
        super(msg);
    }

    /**
     * Creates new exception object wrapping a root cause.
     *
     * @param msg the text message to user (assume formatted)
     * @param dart the root cause
     *
     */
    public UsageException(String msg, Throwable dart)
    {
        super(msg);
        // The cause is kept in root_cause, which getWrappedException, toString and both
        // printStackTrace overloads read.
        root_cause = dart;
    }

    /**
     * The all-purpose mechanism to throw exceptions.
     * The message is formatted, logged and thrown.<br>
     * <b>Returns: (void)</b><br>
     *
     * @param messageCode a MessageCode to define the error
     * @param params a list of parms to process into the error
     * @param defMsg a default message id (not used in formatting)
     *
     *@throws UsageException always
     */
    final public static void throwNew(ClientMessageCodeRepl messageCode, 
					              		   Object[] params, String defMsg)
        throws UsageException
    {
        // This form wraps no root cause.
        throwNew(messageCode, params, defMsg, null );
    }

    /**
     * The all-purpose mechanism to throw exceptions.
     * The message is formatted, logged and thrown, wrapping the root cause.<br>
     * <b>Returns: (void)</b><br>
     *
     * @param messageCode a MessageCode to define the error
     * @param params a list of parms to process into the error
     * @param defMsg a default message id (not used in formatting)
     * @param dart the root cause, may be null
     *
     *@throws UsageException always
     */
    final public static void throwNew(ClientMessageCodeRepl messageCode, 
					              		   Object[] params, String defMsg, Throwable dart )
        throws UsageException
    {
        // Formatted in the shell's current locale, then logged before the throw, so the error
        // reaches the log even if a caller catches it. Because this always throws, callers treat
        // the code after the call as unreachable.
        UsageException ux =
            new UsageException
                (messageCode.formatMessage(TraceHelper.getLocale(), params), dart);
        TraceHelper.logException(ux);
        throw ux;
    }

    /**
     * Return the root exception.
     *
     * @return Thowable the dart that caused this to be processed.
     */
    public final Throwable getWrappedException()
    {
        return root_cause;
    }

    /**
     * Return exception information.
     *
     * @return string describing error.
     *
     */
    public String toString()
    {
        // Falls back from the message to the cause's text, then to the default Throwable form.
        String msg = getMessage();
        if (msg == null && root_cause != null)
        {
            msg = root_cause.toString();
        }
        if (msg == null)
            msg = super.toString();
        return msg;
    }
    
    /** @see Throwable#printStackTrace()
     */
    public final void printStackTrace()
    {
        // Routed through the PrintStream overload so that the wrapped cause is printed as well.
        printStackTrace(System.err);
    }

    /** @see Throwable#printStackTrace(PrintStream)
     */
    public void printStackTrace(PrintStream ps)
    {
        // The cause's trace comes first, fenced by "[[[" and "]]]", and this exception's own trace
        // follows.
        if (root_cause != null)
        {
            ps.print(this.getClass().getName());
            ps.print(": ");
            ps.println(getMessage());
            ps.println("[[[");
            root_cause.printStackTrace(ps);
            ps.println("]]]");
        }
        super.printStackTrace(ps);
    }

    /**
     * @see Throwable#printStackTrace(PrintWriter)
     */
    public void printStackTrace(PrintWriter pw)
    {
        if (root_cause != null)
        {
            pw.print(this.getClass().getName());
            pw.print(": ");
            pw.println(getMessage());
            pw.println("[[[");
            root_cause.printStackTrace(pw);
            pw.println("]]]");
        }
        super.printStackTrace(pw);
    }

    /**
     * Local storage for the original exception.
     *
     */
    private Throwable root_cause;

}
