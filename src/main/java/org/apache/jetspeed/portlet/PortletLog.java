/*
 * Declares a portlet's log at four levels, each paired with an is...Enabled check to test before
 * building a message; error can also take a cause.
 */
package org.apache.jetspeed.portlet;

/**
 * The log a portlet writes to.
 */
public interface PortletLog
{
    public boolean isDebugEnabled();

    public void debug(String message);

    public boolean isInfoEnabled();

    public void info(String message);

    public boolean isWarnEnabled();

    public void warn(String message);

    public boolean isErrorEnabled();

    public void error(String message);

    public void error(String message, Throwable cause);
}
