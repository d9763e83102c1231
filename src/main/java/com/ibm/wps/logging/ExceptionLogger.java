package com.ibm.wps.logging;

import java.util.logging.Level;

/**
 * This class provides a method to log a {@link Throwable} in the framework trace.
 * <p>
 * The {@link Throwable} is traced using a {@link java.util.logging.Logger}. If tracing is not enabled at the
 * required level, only a warning naming the exception and describing how to enable the stack trace is logged.
 */
public abstract class ExceptionLogger
{

    ///////////////////////////////////////////////////////////////////////////
    //                              CONSTANTS                                //
    ///////////////////////////////////////////////////////////////////////////

    /** This is a copyright */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The name of this class.
     * <p>
     * This name is used as the logger source ID and in tracing using {@link java.util.logging.Logger}.
     */
    private static final String LOG_CLASS = ExceptionLogger.class.getName();

    /**
     * The severity at which the information from a {@link Throwable} is traced.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The {@link java.util.logging.Logger} used for tracing exception stack traces. */
    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(LOG_CLASS);

    ///////////////////////////////////////////////////////////////////////////
    //                         CONSTRUCTOR/DESTRUCTOR                        //
    ///////////////////////////////////////////////////////////////////////////

    /** Do not permit instantiation of this class. */
    private ExceptionLogger()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               METHODS                                 //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Log the passed {@link Throwable}. If tracing is enabled at the {@linkplain Level#FINER FINER} level, the
     * {@link Throwable} is traced with its stack trace; otherwise a {@linkplain Level#WARNING WARNING} with its
     * localized message is logged.
     * 
     * @param th The {@link Throwable} that need to be traced.
     */
    public static void logThrowable(Throwable th)
    {
        assert (th != null);

        // Log the throwable if it is logable.
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            // Passing the Throwable as the thrown parameter records its stack trace, not only its
            // message.
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "logThrowable(th)", "Exception", th);
        }
        else
        {
            // Trace a message indicating how this exception can be tracked.
            LOGGER
                .logp(Level.WARNING, 
                      LOG_CLASS, 
                      "logThrowable(th)", 
                      "Enable traces for [{0}=all] to see the exception stack trace for exception: [{1}].", 
                      new Object[] { LOG_CLASS, th.getLocalizedMessage() });
        }
    }
}
