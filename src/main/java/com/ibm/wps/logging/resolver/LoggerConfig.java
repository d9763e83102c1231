/*
 * Decides for each HTTP method whether request/response logging is on, and keeps one log file per
 * servlet request. Each method name maps to a chain of loggers that runs from most specific to
 * most general, and isRequestResponseLoggingEnabled returns true if any of them logs at
 * RequestResponseLogger.LOG_LEVEL. getLogFile makes that check on first use, stores either a new
 * external file or NullLogFile as a request attribute, and returns the stored one afterwards.
 * swapLogFile replaces the stored file and disposeLogFile removes and disposes it, while the
 * Context overloads only look up the HttpServletRequest and delegate.
 */
package com.ibm.wps.logging.resolver;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.logging.ExternalLogFileFactory;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.impl.logging.NullLogFile;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Arrays;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class LoggerConfig implements Constants
{
    /**
     * Built during static initialization before LOGGER below is assigned, so the constructor and
     * add must not touch LOGGER.
     */
    public static final LoggerConfig SINGLETON = new LoggerConfig();
    
    /**
     * Does nothing when the context carries no HttpServletRequest.
     */
    public final void disposeLogFile(final Context context)
    {
        assert (context != null);
        final HttpServletRequest request = Helper.getHttpServletRequest(context);
        if (request != null)
        {
            disposeLogFile(request);
        }
    }

    public final void disposeLogFile(final ServletRequest request)
    {
        assert (request != null);
        //
        // Dispose of the log file
        //
        final LogFile file = (LogFile)request.getAttribute(KEY_LOG_FILE);
        // The attribute is removed before dispose, so a later getLogFile on the same request
        // builds a fresh file instead of returning the disposed one; with no file stored this is a
        // no-op.
        if (file != null)
        {
            request.removeAttribute(KEY_LOG_FILE);
            file.dispose();
        }
    }

    /**
     * Falls back to NullLogFile when the context has no HttpServletRequest, and nothing is stored
     * in that case.
     */
    public final LogFile getLogFile(final Context context)
    {
        assert (context != null);
        LogFile result;
        final HttpServletRequest request = Helper.getHttpServletRequest(context);
        if (request != null)
        {
            result = getLogFile(request);
        }
        else
        {
            result = NullLogFile.SINGLETON;
        }
        return result;
    }

    public final LogFile getLogFile(final HttpServletRequest request)
    {
        LogFile result;
        // A null request yields NullLogFile and nothing is cached.
        if (request != null)
        {
            //
            // Retrieve the log file.
            //
            result = (LogFile)request.getAttribute(KEY_LOG_FILE);
            // The logging decision is made once per request: after the first call the stored file,
            // real or NullLogFile, is returned even if logger levels change while the request
            // runs.
            if (result == null)
            {
                if (isRequestResponseLoggingEnabled(request.getMethod()) == true)
                {
                    result = ExternalLogFileFactory.SINGLETON.newFile();
                }
                else
                {
                    result = NullLogFile.SINGLETON;
                }
                // NullLogFile is stored too, so a request with logging off skips the logger check
                // on later calls.
                request.setAttribute(KEY_LOG_FILE, result);
            }
        }
        else
        {
            result = NullLogFile.SINGLETON;
        }
        return result;
    }

    /**
     * Keys match the strings put in add exactly, so unlisted names such as "PATCH" or lower-case
     * "get" receive DEFAULT_LOGGER and only RequestResponseLogger.LOGGER decides; the returned
     * array is the internal one, so callers must not modify it.
     */
    public final Logger[] getLoggers(final String method)
    {
        final Logger[] result = this.loggers.get(method);
        return (result != null) ? result : DEFAULT_LOGGER;
    }

    public final boolean isRequestResponseLoggingEnabled(final String method)
    {
        // Tracing of this method uses this class's own LOG_LEVEL of 111, which is separate from
        // the level 112 tested on the chain below.
        final boolean entryExit = LOGGER.isLogging(LOG_LEVEL);
        if (entryExit == true)
        {
            LOGGER.entry(LOG_LEVEL, "isRequestResponseLoggingEnabled(method)", new Object[] { method });
        }
        final Logger[] loggers = getLoggers(method);
        if (entryExit == true)
        {
            LOGGER.text(LOG_LEVEL, "isRequestResponseLoggingEnabled(method)", "Loggers to check: [{0}].", new Object[] { Arrays.deepToString(loggers) });
        }

        boolean result = false;
        // Stops at the first enabled logger; for PUT, enabling only
        // UnsafeRequestResponseLogger.LOGGER at level 112 is enough to return true, and that also
        // turns logging on for every other method whose chain holds that logger.
        for (final Logger logger : loggers)
        {
            if (logger.isLogging(RequestResponseLogger.LOG_LEVEL) == true)
            {
                result = true;
                break;
            }
        }
        if (entryExit == true)
        {
            LOGGER.exit(LOG_LEVEL, "isRequestResponseLoggingEnabled(method)", result);
        }
        return result;
    }

    /**
     * Returns null both when the context has no HttpServletRequest and when the request held no
     * file, so callers cannot tell these cases apart.
     */
    public final LogFile swapLogFile(final LogFile file, final Context context)
    {
        assert (context != null);
        assert (file != null);
        
        LogFile result;
        final HttpServletRequest request = Helper.getHttpServletRequest(context);
        if (request != null)
        {
            result = swapLogFile(file, request);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * Installs file without disposing the previous one; the caller gets that previous file back,
     * possibly null, and can restore it by swapping it in again.
     */
    public final LogFile swapLogFile(final LogFile file, final HttpServletRequest request)
    {
        assert (request != null);
        assert (file != null);
        
        final LogFile result = (LogFile)request.getAttribute(KEY_LOG_FILE);
        request.setAttribute(KEY_LOG_FILE, file);
        return result;
    }

    /**
     * Field initializers run before this body, so loggers and DEFAULT_LOGGER already exist when
     * add fills the map.
     */
    public LoggerConfig()
    {
        add(this.loggers);
    }

    private static final void add(final Map<String, Logger[]> loggers)
    {
        // Every chain lists its most specific logger first and ends with
        // RequestResponseLogger.LOGGER; one array is stored under several keys, such as OPTIONS,
        // HEAD and PROPFIND, so changing an array changes every method that uses it.
        final Logger loggersFor[] = new Logger[]{SafeRequestResponseLogger.LOGGER, RequestResponseLogger.LOGGER};
        final Logger loggersForProppatch[] = new Logger[]{UnsafeRequestResponseLogger.LOGGER, RequestResponseLogger.LOGGER};
        final Logger loggersForGet[] = { GetRequestResponseLogger.LOGGER, SafeRequestResponseLogger.LOGGER, RequestResponseLogger.LOGGER };
        final Logger loggersForPut[] = { PutRequestResponseLogger.LOGGER, UnsafeRequestResponseLogger.LOGGER, RequestResponseLogger.LOGGER };
        final Logger loggersForPost[] = { PostRequestResponseLogger.LOGGER, UnsafeRequestResponseLogger.LOGGER, RequestResponseLogger.LOGGER };
        final Logger loggersForDelete[] = { DeleteRequestResponseLogger.LOGGER, UnsafeRequestResponseLogger.LOGGER, RequestResponseLogger.LOGGER };
        
        loggers.put("GET", loggersForGet);
        loggers.put("OPTIONS", loggersFor);
        loggers.put("HEAD", loggersFor);
        loggers.put("PUT", loggersForPut);
        loggers.put("POST", loggersForPost);
        loggers.put("DELETE", loggersForDelete);
        loggers.put("PROPFIND", loggersFor);
        loggers.put("PROPPATCH", loggersForProppatch);
        // MKCOL, COPY, MOVE, LOCK and UNLOCK have no logger of their own and reuse the PROPPATCH
        // chain.
        loggers.put("MKCOL", loggersForProppatch);
        loggers.put("COPY", loggersForProppatch);
        loggers.put("MOVE", loggersForProppatch);
        loggers.put("LOCK", loggersForProppatch);
        loggers.put("UNLOCK", loggersForProppatch);
    }

    /**
     * Chain returned for method names that are absent from the map.
     */
    private final Logger[]      DEFAULT_LOGGER  = new Logger[]{RequestResponseLogger.LOGGER};

    protected static final int LOG_LEVEL = 111;

    /**
     * Opaque request attribute name under which the current LogFile is stored; getLogFile,
     * swapLogFile and disposeLogFile all read or write it.
     */
    private static final String KEY_LOG_FILE = "{56CD143E-1847-4632-AAB5-F2BD970B404D}";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(LoggerConfig.class);

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Filled once by the constructor and only read afterwards.
     */
    private final Map<String, Logger[]> loggers = Collections.newHashMap();
}
