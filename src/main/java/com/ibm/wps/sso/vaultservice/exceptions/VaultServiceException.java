package com.ibm.wps.sso.vaultservice.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * VaultServiceException class.
 *
 */
public class VaultServiceException  extends Exception
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is kept apart from the standard cause. Only the two constructors taking a Throwable set
     * it, and it stays null otherwise.
     */
    protected Throwable nestedThrowable = null;

    //~ Method ===============================================================

    /**
     * Constructs a new VaultServiceException with <tt>null</tt>
     * as its detail message.
     */
    public VaultServiceException()
    {
        super();
    }

    /**
     * Constructs a new VaultServiceException with a given detail message.
     *
     * @param message the detail message of the exception.
     */
    public VaultServiceException(final String message)
    {
        super(message);
    }

    /**
     * Constructs a new VaultServiceException with an embedded exception.
     *
     * @param ne the nested exception.
     */
    public VaultServiceException(final Throwable ne)
    {
        // The detail message stays null here, so only the nested exception carries information.
        super();

        nestedThrowable = ne;
    }

    /**
     * Constructs a new VaultServiceException with a given detail message
     * and an embedded exception.
     *
     * @param msg the detail message of the exception.
     * @param ne the nested exception.
     */
    public VaultServiceException(final String msg, final Throwable ne)
    {
        super(msg);

        nestedThrowable = ne;
    }

    /**
     * Prints the call stack to standard error, followed by the
     * call stack of the nested exception, if any.
     */
    public void printStackTrace()
    {
        printStackTrace(System.err);
    }

    /**
     * Prints the call stack to the given print stream, followed by the
     * call stack of the nested exception, if any.
     *
     * @param ps the output print stream.
     */
    public void printStackTrace(final PrintStream ps)
    {
        // Autoflush is on, so each println reaches the stream at once. The writer is never closed,
        // so the caller's stream stays open.
        printStackTrace(new PrintWriter(ps, true));
    }

    /**
     * Prints the call stack to the given print writer, followed by the
     * call stack of the nested exception, if any.
     *
     * @param pw the output print writer.
     */
    public void printStackTrace(final PrintWriter pw)
    {
        super.printStackTrace(pw);

        // This exception's own trace comes first, then a blank line and the nested trace. A nested
        // VaultServiceException prints its own nested trace in turn.
        if (nestedThrowable != null)
        {
            pw.println();
            pw.print("Nested Exception is ");
            nestedThrowable.printStackTrace(pw);
        }
    }
}
