/*
 * Maps the container's logger calls onto the portal's logging. Each getLogger call wraps the
 * portal logger for the component or class in a new PortalLogger, which checks and writes at the
 * fixed numeric levels listed on it.
 */
package com.ibm.wps.pe.pc.std.cs;

import com.ibm.wps.logging.LogManager;

import org.apache.pluto.services.log.LogService;
import org.apache.pluto.services.log.Logger;

/**
 * The log service of the standard container: Pluto's portlet objects (the render request and
 * the invoker) write through it to the portal's log.
 */
public class LogServiceImpl implements LogService
{
    public Logger getLogger(String component)
    {
        // No wrapper is cached, so two calls for the same component give two distinct objects over
        // the portal's logger.
        return new PortalLogger(LogManager.getLogManager().getLogger(component));
    }

    public Logger getLogger(Class klass)
    {
        return new PortalLogger(LogManager.getLogManager().getLogger(klass));
    }

    /** Pluto's levels on the portal's: error 100, warning 101, information 102, debug 112. */
    private static final class PortalLogger implements Logger
    {
        private final com.ibm.wps.logging.Logger logger;

        PortalLogger(com.ibm.wps.logging.Logger logger)
        {
            this.logger = logger;
        }

        public boolean isDebugEnabled()
        {
            return logger.isLogging(112);
        }

        public boolean isInfoEnabled()
        {
            return logger.isLogging(102);
        }

        public boolean isWarnEnabled()
        {
            return logger.isLogging(101);
        }

        public boolean isErrorEnabled()
        {
            return logger.isLogging(100);
        }

        public void debug(String text)
        {
            // The second argument names the level as text alongside its number.
            logger.text(112, "debug", text);
        }

        public void debug(String text, Throwable t)
        {
            logger.text(112, "debug", text, t);
        }

        public void info(String text)
        {
            logger.text(102, "info", text);
        }

        public void warn(String text)
        {
            logger.text(101, "warn", text);
        }

        public void error(String text)
        {
            logger.text(100, "error", text);
        }

        public void error(String text, Throwable t)
        {
            logger.text(100, "error", text, t);
        }

        public void error(Throwable t)
        {
            // String.valueOf turns a null message into the text null, so an exception without a
            // message still logs its throwable.
            logger.text(100, "error", String.valueOf(t.getMessage()), t);
        }
    }
}
