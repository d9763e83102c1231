/*
 * Wraps a failure from the portal in an exception that carries its own message plus the original
 * exception. Printing the stack trace prints both traces, and the message is extended with the
 * original exception's message.
 */
package com.ibm.wps.scripting.cmdifce;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This exception is thrown, if a command fails in the portal.
 * It hides the portal exception class and wraps the original exception.
 */
public class RemoteCommandException extends Exception
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The wrapped exception; every print and message method dereferences it.
     */
    private Exception oe;

    public RemoteCommandException(final String message, final Exception orgException)
    {
        super(message);
        oe = orgException;
    }

    public void printStackTrace()
    {
        super.printStackTrace();
        oe.printStackTrace();
    }

    public void printStackTrace(PrintStream s)
    {
        super.printStackTrace(s);
        s.println("Original exception: ");
        oe.printStackTrace(s);
    }

    public void printStackTrace(PrintWriter s)
    {
        super.printStackTrace(s);
        s.println("Original exception: ");
        oe.printStackTrace(s);
    }

    public String getMessage()
    {
        // Example: a message of "failed" wrapping an exception with message "timeout" yields
        // "failed  Original error message: timeout".
        StringBuffer sb = new StringBuffer(super.getMessage());
        sb.append(new StringBuffer().append("  Original error message: ").append(oe.getMessage()).toString());
        return sb.toString();
    }
}
