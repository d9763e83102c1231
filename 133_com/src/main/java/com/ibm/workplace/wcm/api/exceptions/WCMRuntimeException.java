package com.ibm.workplace.wcm.api.exceptions;

import com.aptrix.util.ExceptionUtils;
import com.aptrix.util.ResourceBundleUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This is the main runtime exception resulting from processing by the WCM Repository.
 */
public abstract
class WCMRuntimeException extends RuntimeException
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
    WCMRuntimeException()
       {
        // With neither a message nor a cause, getMessage returns null and the print methods add no
        // cause summary.
        super();
       }


    /**
     * Representing a WCM exception.
     */
    protected
    WCMRuntimeException(Throwable cause)
       {
        // The cause goes only into m_cause, not to the superclass, so the stored message stays
        // null. getMessage substitutes the no-message text before appending the cause.
        m_cause = cause;
       }


    /**
     * Allow property formatting.
     */
    public
    WCMRuntimeException(String message)
       {
        super(message);
       }


    /**
     * Allow property formatting.
     */
    public
    WCMRuntimeException(String message, Throwable cause)
       {
        // The message and cause are kept apart. getMessage combines them only when the cause is
        // non-null.
        super(message);
        m_cause = cause;
       }

  @Override
    public String
    getMessage()
       {
        String msg = super.getMessage();
        // Without a cause, the stored message is returned as is, including null.
        if (getCause() != null) {
        // The placeholder text keeps the formatted string from showing null where the message
        // belongs.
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
    @Override
    public Throwable
    getCause()
       {
        // Overrides Throwable.getCause to return only m_cause. A cause set later through initCause
        // is not reported.
        return m_cause;
       }

    /**
     * Return the error code
     */
    public int
    getErrorCode()
       {
        // Always 0 here. A subclass that needs a different code has to override this method.
        return ERR_APTRIX;
       }

    /**
     * Prints this <code>Throwable</code> and its backtrace to the
     * standard error stream. A summary of the cause, limited to 5 lines,
     * is then printed to the standard output stream.
     */
    @Override
    public void
    printStackTrace()
       {
        // Print the first throwable.
        super.printStackTrace(System.err);

        // The summary is printed only when a cause was supplied to a constructor.
        if (m_cause != null) {
            // Print the root cause summary.
            String msg = ResourceBundleUtils.getFormattedString("com.aptrix.util.commons","COMM_EXCEPTION_CAUSE_1",
                                                                new Object[] { ExceptionUtils.getStackTraceSummary(m_cause,NUM_LINES) } );
            // The main trace goes to standard error and this summary to standard output, so the
            // two can interleave or arrive out of order.
            System.out.print (msg);
        }
       }


    /**
     * Prints this <code>Throwable</code> and its backtrace to the specified
     * print stream, followed by a summary of the cause limited to 5 lines.
     *
     * @param s PrintStream to the console or exception log.
     */
    @Override
    public void
    printStackTrace(PrintStream s)
       {
        super.printStackTrace(s);

        // Print the second throwable.
        if (m_cause != null) {
            // The summary is capped at NUM_LINES (5) lines of the cause's trace and goes to the
            // caller's stream.
            String msg = ResourceBundleUtils.getFormattedString("com.aptrix.util.commons","COMM_EXCEPTION_CAUSE_1",
                new Object[] {ExceptionUtils.getStackTraceSummary(m_cause,NUM_LINES) } );
            // Written with print, not println, so any line break has to come from the resource
            // text.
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
    @Override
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
