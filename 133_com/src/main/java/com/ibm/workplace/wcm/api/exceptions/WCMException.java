package com.ibm.workplace.wcm.api.exceptions;

import com.aptrix.util.ExceptionUtils;
import com.aptrix.util.ResourceBundleUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *This is the main exception resulting from processing by the WCM Repository.
 */
public abstract
class WCMException extends Exception
   {
    /**
     * Simple WCMException error code for Aptrix exceptions.
     */
    public static final int ERR_APTRIX =  0;

    // The number of lines for a summary stack trace.
    private static final int NUM_LINES = 5;

    // The cause of the root exception.
    private Throwable m_cause = null;


    /**
     * Representing a WCM exception.
     */
    protected
    WCMException()
       {
        // With neither a message nor a cause, getMessage returns null and the print methods add no
        // cause summary.
        super();
       }


    /**
     * Representing a WCM exception.
     */
    protected
    WCMException(Throwable cause)
       {
        // The cause is kept only in m_cause and not passed to the superclass, so the stored
        // message stays null. getMessage then falls back to the no-message text before it appends
        // the cause.
        m_cause = cause;
       }


    /**
     * Allow property formatting.
     */
    public
    WCMException(String message)
       {
        super(message);
       }


    /**
     * Allow property formatting.
     */
    public
    WCMException(String message, Throwable cause)
       {
        // The message and cause are stored separately. getMessage joins them only when the cause
        // is non-null.
        super(message);
        m_cause = cause;
       }

  @Override
    public String
    getMessage()
       {
        String msg = super.getMessage();
        // Without a cause, the stored message is returned unchanged, even when it is null.
        if (getCause() != null) {
        // The resource text stands in for a missing message, so the formatted result never shows
        // null as its first argument.
        if (msg == null) {
            msg = ResourceBundleUtils.getString("com.aptrix.util.commons","COMM_NO_MESSAGE");
        }
        msg = ResourceBundleUtils.getFormattedString("com.aptrix.util.commons","COMM_EXCEPTION_MESSAGE_2",
                                                     new Object[] {msg, getCause()});
        }
        return msg;
       }

  /**
     * Returns the root cause Throwable object.
     *
     * @return The cause.
     */
    public Throwable
    getCause()
       {
        // Reports only m_cause. A cause set later through initCause is not returned here.
        return m_cause;
       }

    /**
     * Return the error code
     */
    public int
    getErrorCode()
       {
        // Always 0 in this class. A subclass that needs a different code must override this
        // method.
        return ERR_APTRIX;
       }

    /**
     * Prints this <code>Throwable</code> and its backtrace to the
     * standard error stream. A summary of the cause, limited to 5 lines,
     * is then printed to the standard output stream.
     */
    public void
    printStackTrace()
       {
        // Print the first throwable.
        super.printStackTrace(System.err);

        // The summary is printed only when a cause was given, whichever constructor supplied it.
        if (m_cause != null) {
            // Print the root cause summary.
            String msg = ResourceBundleUtils.getFormattedString("com.aptrix.util.commons","COMM_EXCEPTION_CAUSE_1",
                                                                new Object[] { ExceptionUtils.getStackTraceSummary(m_cause,NUM_LINES) } );
            // super.printStackTrace() writes to standard error, while this summary goes to
            // standard output. In a combined log the two parts can therefore appear out of order.
            System.out.print (msg);
        }
       }


    /**
     * Prints this <code>Throwable</code> and its backtrace to the specified
     * print stream, followed by a summary of the cause limited to 5 lines.
     *
     * @param s PrintStream to the console or exception log.
     */
    public void
    printStackTrace(PrintStream s)
       {
        super.printStackTrace(s);

        // Print the second throwable.
        if (m_cause != null) {
            // The summary holds at most NUM_LINES (5) lines of the cause's trace. It goes to the
            // same stream as the main trace.
            String msg = ResourceBundleUtils.getFormattedString("com.aptrix.util.commons","COMM_EXCEPTION_CAUSE_1",
                new Object[] {ExceptionUtils.getStackTraceSummary(m_cause,NUM_LINES) } );
            // Uses print rather than println, so any line break has to come from the formatted
            // resource text.
            s.print (msg);
        }
       }


    /**
     * Prints this <code>Throwable</code> and its backtrace
     * to the specified print writer, followed by a summary of the
     * cause limited to 5 lines.
     *
     * @param s PrintWriter to the console or exception log.
     */
    public void
    printStackTrace(PrintWriter s)
       {
        super.printStackTrace(s);

        // Print the second throwable.
        if (m_cause != null) {
            String msg = ResourceBundleUtils.getFormattedString("com.aptrix.util.commons","COMM_EXCEPTION_CAUSE_1",
              new Object[] {ExceptionUtils.getStackTraceSummary(m_cause,NUM_LINES) } );
            s.print (msg);
        }
       }

   }
