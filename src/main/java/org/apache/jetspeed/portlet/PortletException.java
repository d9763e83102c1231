package org.apache.jetspeed.portlet;

import com.ibm.wps.util.ExceptionUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;

/**
 * Standard exception class for portlets.
 */
public class PortletException extends ServletException
{
    /**
     * The <code>serialVersionUID</code> for this class.
     */
    static final long serialVersionUID = 5100L;

    /**
     * Constructs a new portlet exception with a null message.
     */
    public PortletException()
    {
    }

    /**
     * Constructs a new portlet exception with the specified detail message.
     *
     * @param message the detail message.
     */
    public PortletException(String message)
    {
        super(message);
    }

    /**
     * Constructs a new portlet exception with the specified detail message
     * and nested exception.
     *
     * @param message the detail message.
     * @param rootCause the nested exception.
     */
    public PortletException(String message, Throwable rootCause)
    {
        // ServletException keeps rootCause, readable via getRootCause(), so a wrapped failure
        // stays attached when portlet code rethrows it.
        super(message, rootCause);
    }

    /**
     * Constructs a new portlet exception for the specified exception.
     *
     * @param rootCause the underlying exception.
     */
    public PortletException(Throwable rootCause)
    {
        super(rootCause);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void printStackTrace()
    {
        // Delegates to ExceptionUtils instead of the inherited Throwable output; the two overloads
        // below do the same, so all three print alike.
        ExceptionUtils.printStackTrace(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void printStackTrace(PrintStream stream)
    {
        ExceptionUtils.printStackTrace(this, stream);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void printStackTrace(PrintWriter writer)
    {
        ExceptionUtils.printStackTrace(this, writer);
    }

}
