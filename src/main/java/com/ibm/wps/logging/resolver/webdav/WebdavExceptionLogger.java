package com.ibm.wps.logging.resolver.webdav;

import com.ibm.ffdc.Ffdc;
import com.ibm.ffdc.Manager;
import com.ibm.wps.logging.ffdc.FFDCExceptionExtension;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for logging exceptions raised by the <i>WebDAV</i> parser components.
 * Exceptions are traced if tracing is enabled; otherwise exceptions that provide
 * FFDC information are passed to the FFDC facility.
 */
public abstract class WebdavExceptionLogger {

    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
                "(C) Copyright Acme Software 2001, 2011 - All Rights reserved. " +
                "US Government Users Restricted Rights - Use, duplication or disclosure " +
                "restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Logging and debugging
     */
    private static final String LOG_CLASS = WebdavExceptionLogger.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Logs the specified <code>Throwable</code>.
     * @param th  the <code>Throwable</code> to be logged.
     */
    public static void logThrowable(Throwable th) {
        // Checked only with assertions enabled. Otherwise a null th is traced without a stack
        // trace when FINER is on, and dropped when it is off, because instanceof is false for
        // null.
        assert th != null;
        // Tracing and FFDC are exclusive: while FINER is enabled for this class, nothing is passed
        // to FFDC.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "logThrowable(th)", "Exception", th);
        }
        else if (th instanceof FFDCExceptionExtension) {
            // Source and probe IDs come from the exception itself, so only FFDCExceptionExtension
            // types reach FFDC.
            Ffdc ffdc =
                Manager.Ffdc.getFfdc(th, th,
                                     ((FFDCExceptionExtension)th).getSourceID(),
                                     ((FFDCExceptionExtension)th).getProbeID());
            if (ffdc.isLoggable()) {
                ffdc.log(new Object[] { th.getLocalizedMessage() });
            }
        }
    }

    /**
     * Prevent instances of this class from being created.
     * This is just a stub class (container for static methods).
     */
    private WebdavExceptionLogger() {
        // intentionally empty
    }
}
