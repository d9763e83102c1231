/*
 * Adapts a service-style logging API onto the static com.ibm.wcm.utils.Logger trace facility.
 * Enablement checks and entry, exit and debug messages all become calls to that facility.
 * Exceptions passed to debug are also written at ERROR through logERROR. log adds a timestamp,
 * thread hash and level for any stream other than System.out. It prints the line unless the stream
 * is System.err, and always sends the same text to the trace.
 */
package com.ibm.wcp.runtime.feedback.sa.logging;

import com.ibm.wcp.runtime.feedback.sa.admin.share.AdminException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger
{
    private final static String INFO    = "INFO"; //$NON-NLS-1$
    private final static String WARNING = "WARNING"; //$NON-NLS-1$
    private final static String ERROR   = "ERROR"; //$NON-NLS-1$
    private final static String FATAL   = "FATAL"; //$NON-NLS-1$

    public static final String  ACCESSMGR_GRP      = "AccessMgr"; //$NON-NLS-1$
    public static final String  CATEGORIZATION_GRP = "Categorization"; //$NON-NLS-1$
    public static final String  LAUNCHER_GRP       = "Launcher"; //$NON-NLS-1$
    public static final String  LOGPROCESSOR_GRP   = "LogProcessor"; //$NON-NLS-1$
    public static final String  IDMAPPER_GRP       = "NewIDMapper"; //$NON-NLS-1$
    public static final String  WASDBREADER_GRP    = "WASDBReader"; //$NON-NLS-1$
    public static final String  UTIL_GRP           = "Utilities"; //$NON-NLS-1$
    public static final String  WEBMART_GRP        = "WebMart"; //$NON-NLS-1$

     /**
      * Shared by every thread, so log formats dates while holding a lock on it, because
      * SimpleDateFormat is not thread-safe.
      */
     static SimpleDateFormat formatter = new SimpleDateFormat("yy.MM.dd kk:mm:ss:SSS z"); //$NON-NLS-1$

    /**
     * Both arguments are ignored and no state is kept, so every instance behaves the same.
     */
    @SuppressWarnings("unused")
	public Logger(String service, String area) {
	}

    final public boolean isEntryEnabled()
    {
        // entry, exit and debug trace whatever these checks return. The checks therefore only let
        // callers skip building messages.
        return (com.ibm.wcm.utils.Logger.isTraceEnabled(4L));
    }

    final public boolean isDebugEnabled()
    {
        return (com.ibm.wcm.utils.Logger.isTraceEnabled(8192L));
    }

    final public void entry(String message)
    {
        com.ibm.wcm.utils.Logger.trace(message);
    }

    final public void exit(String message)
    {
        com.ibm.wcm.utils.Logger.trace(message);
    }

    final public void debug(String message)
    {
        com.ibm.wcm.utils.Logger.trace(message);
    }
    
    final public void debug(String message, Throwable llt)
    {
    	// Exception instances go through debug(String, Exception); any other Throwable is traced
    	// and logged at ERROR.
    	if (llt instanceof Exception)
    		debug(message, (Exception) llt);
    	else
    	{
    		com.ibm.wcm.utils.Logger.trace(message);
    		logERROR(llt);
    	}
    }

    final public void debug(Exception e)
    {
        StringWriter mStackTrace = new StringWriter();

        // The stack trace is captured as text so that the message and trace go out in one trace
        // call, separated by the platform line separator.
        e.printStackTrace(new PrintWriter(mStackTrace));

        StringBuffer mMsg = new StringBuffer();

        // AdminException messages are taken in Locale.US; other exceptions use getMessage, which
        // may be null.
        if (e instanceof AdminException)
            mMsg.append(((AdminException) e).getMessage(Locale.US));
        else
            mMsg.append(e.getMessage());

        mMsg.append(RETURN_STRING).append(mStackTrace.toString());

        com.ibm.wcm.utils.Logger.trace(mMsg.toString());
        
        // always log the exception at the error level as well
        logERROR(e);
    }

    final public void debug(String message, Exception e)
    {
        com.ibm.wcm.utils.Logger.trace(message);
        debug(e);
    }

	public void logERROR(String message)
	{
		log(ERROR, message, System.err);		
	}

	public void logERROR(Throwable t)
	{
		if (t instanceof AdminException)
			log(ERROR, ((AdminException)t).getMessage(Locale.US), System.err);
		else
			log(ERROR, t.getMessage(), System.err);

		t.printStackTrace(System.err);
	}

	private static final String RETURN_STRING = System.getProperty("line.separator"); //$NON-NLS-1$
	private void log(String level, String message, PrintStream out)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.setLength(0);

		if (out != System.out)
		{
			// Identifies the thread by its object hash code in hex, not by thread id. For example,
			// a hash of 255 prints as ff.
			String thread = Integer.toHexString(Thread.currentThread().hashCode());		
			String stamp;
			synchronized (formatter)
			{
				stamp = formatter.format(new Date());
			}
			sb.append('[').append(stamp).append("] ") //$NON-NLS-1$
				.append(thread).append(' ')
				.append(level).append(' ')
				.append(message).append(RETURN_STRING);
		}
		else
		{
			sb.append(' ').append(level).append(' ').append(message);
		}

		// Formatted text is written only to streams other than System.err, while the trace call
		// below receives it in every case.
		if (out != System.err)
			out.print(sb);

		com.ibm.wcm.utils.Logger.trace(sb.toString());
	}
}
