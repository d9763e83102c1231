/*
 * Wraps an existing java.util.logging.Logger and passes records on to it, while adding convenience
 * methods for debug, warning, error and entry/exit checks. The constructor copies the wrapped
 * logger's name, resource bundle, level, filter, parent and parent-handler flag into the
 * superclass state. Each setter then writes to both loggers so they stay matched, while getLevel,
 * getParent, isLoggable and log read from or delegate to the wrapped logger. The logp overloads
 * that take parameters append the parameters to the message text with format. format relies on
 * toString and quoteString to render strings, calendars, collections and object arrays, showing at
 * most MAX_LIST_LENGTH entries.
 */
package com.ibm.websphere.personalization.log;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class Logger extends java.util.logging.Logger {
    private static final String COPYRIGHT =
        com.ibm.websphere.personalization.Copyright.LONG;

    /**
     * Delegate that receives the records; assigned once in the constructor and read by the
     * logging, level and parent methods.
     */
    private java.util.logging.Logger _logger = null;

    public Logger(java.util.logging.Logger logger) {
        // Passing the wrapped logger's name makes getName, used by the debug methods as the source
        // class, report that name.
        super(logger.getName(), logger.getResourceBundleName());
        _logger = logger;
        super.setLevel(logger.getLevel());
        super.setFilter(logger.getFilter());

        // A root logger has no parent, and Logger.setParent rejects null with a
        // NullPointerException, so the copy is skipped in that case.
        if(logger.getParent() != null) {
            super.setParent(logger.getParent());
        }

        super.setUseParentHandlers(logger.getUseParentHandlers());
    }

    // Records go only to the wrapped logger, so its handlers see them once.
    @Override
    public void log(LogRecord record) {
        _logger.log(record);
    }

    /**
     * Reads the level from the wrapped logger, so a level set directly on it is visible here and
     * in toString.
     */
    @Override
    public Level getLevel() {
        return _logger.getLevel();
    }

    @Override
    public java.util.logging.Logger getParent() {
        return _logger.getParent();
    }

    // Actual logging methods
    @Override
    public boolean isLoggable(Level level) {
        return _logger.isLoggable(level);
    }

    // Actual configuration methods
    @Override
    public void setFilter(Filter newFilter) throws SecurityException {
        // The wrapped logger is changed first, so if it throws SecurityException the superclass
        // copy is left unchanged.
        _logger.setFilter(newFilter);
        super.setFilter(newFilter);
    }

    @Override
    public void setLevel(Level newLevel) throws SecurityException {
        _logger.setLevel(newLevel);
        super.setLevel(newLevel);
    }

    @Override
    public void setParent(java.util.logging.Logger parent) {
        _logger.setParent(parent);
        super.setParent(parent);
    }

    @Override
    public synchronized void setUseParentHandlers(boolean useParentHandlers) {
        _logger.setUseParentHandlers(useParentHandlers);
        super.setUseParentHandlers(useParentHandlers);
    }

    /**
     * Entry and exit tracing is logged at FINER.
     */
    public final boolean isEntryExitEnabled()
    {
        return isLoggable(java.util.logging.Level.FINER);
    }

    /**
     * FINEST is the level that every debug overload logs at.
     */
    public final boolean isDebugEnabled()
    {
        return this.isLoggable(java.util.logging.Level.FINEST);
    }

    public final boolean isWarningEnabled()
    {
        return this.isLoggable(java.util.logging.Level.WARNING);
    }

    /**
     * The parameters are both appended to the message by format and passed along in the record.
     */
    public final void debug(String method, String str1, Object[] debugMsg)
    {
        this.logp(java.util.logging.Level.FINEST, this.getName(), method, str1, debugMsg);
    }

    public final void debug(String method, String str1, java.lang.Throwable t)
    {
        if (t == null)        // simply log the message, if no t
        {
            this.logp(java.util.logging.Level.FINEST, this.getName(), method, str1);
        }
        else              // log the message with the T
        {
            this.logp(java.util.logging.Level.FINEST, this.getName(), method, str1, t);
        }
    }

    public final void warning(String method, String str1)
    {
        this.logp(java.util.logging.Level.WARNING, this.getName(), method, str1);
    }

    /**
     * The caller supplies the class name instead of getName. When WARNING is not loggable, a
     * non-null throwable is still printed to standard error.
     */
    public final void error(String classname, String method, String str1, java.lang.Throwable t)
    {
        if (this.isLoggable(java.util.logging.Level.WARNING))
        {
            if (t == null)        // simply log the message, if no t
            {
                this.logp(java.util.logging.Level.WARNING, classname, method, str1);
            }
            else              // log the message with the T
            {
                this.logp(java.util.logging.Level.WARNING, classname, method, str1, t);
            }
        }
        else if (t != null)
        {
            t.printStackTrace();
        }
    }

    /**
     * Wraps the single object in a one-element array, so it is rendered as a list: debug("m",
     * "id", "x") gives the message id ["x"].
     */
    public final void debug(String method, String str1, Object obj)
    {
        Object[] a1 = new Object[1];
        a1[0] = obj;
        debug(method, str1, a1);
    }

    public final void debug(String method, String str1)
    {
        this.logp(java.util.logging.Level.FINEST, this.getName(), method, str1);
    }

    @Override
    public void entering(String sourceClass, String sourceMethod, Object param1)
    {
        // Wraps the parameter in an array the same way, so entering(c, m, 7) logs ENTRY [7].
        this.logp(Level.FINER, sourceClass, sourceMethod, "ENTRY", new Object[] { param1 });
    }

    @Override
    public void entering(String sourceClass, String sourceMethod, Object params[])
    {
        this.logp(Level.FINER, sourceClass, sourceMethod, "ENTRY", params);
    }

    @Override
    public void entering(String sourceClass, String sourceMethod)
    {
        this.logp(Level.FINER, sourceClass, sourceMethod, "ENTRY");
    }

    @Override
    public void exiting(String sourceClass, String sourceMethod, Object result)
    {
        // Uses the single-object logp, so the result is rendered without brackets: a result of 5
        // gives EXIT 5 and a String ok gives EXIT "ok".
        this.logp(Level.FINER, sourceClass, sourceMethod, "EXIT", result);
    }

    @Override
    public void exiting(String sourceClass, String sourceMethod)
    {
        this.logp(Level.FINER, sourceClass, sourceMethod, "EXIT");
    }

    @Override
    public void throwing(String sourceClass, String sourceMethod, Throwable thrown)
    {
        // The stack trace goes to standard error before the level check that the wrapped logger's
        // throwing applies.
        thrown.printStackTrace();
        
        _logger.throwing(sourceClass, sourceMethod, thrown);
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object param1)
    {
        // The parameter is appended to the message and is also kept in the record for handlers.
        _logger.logp(level, sourceClass, sourceMethod, format(msg, param1), param1);
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object params[])
    {
        _logger.logp(level, sourceClass, sourceMethod, format(msg, params), params);
    }

    @Override
    public void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown)
    {
        // The message is passed unchanged here; only the throwable is attached.
        _logger.logp(level, sourceClass, sourceMethod, msg, thrown);
    }

    /** This takes the message string and appends the data as a string.
     * Protected so a subclass can over-ride it and modify how
     * data strings are built.
     *
     * @param  message message to log
     * @param  data data object to append to msg
     * @return formatted string
     *
     */
    protected static String format(String message, Object data)
    {
        // With a null message only the rendered data is returned: format(null, "a") gives "a" in
        // quotes.
        String msgString = null;

        try {
            if (message != null) {
                msgString = new StringBuffer().append(message).append(
                    " ").append(toString(data)).toString();

            }
            else {
                msgString = toString(data);
            }
        } catch (OutOfMemoryError oome) {
            // The rendered data is dropped, and a fixed note follows the message instead; a null
            // message appears as the text null.
            msgString = new StringBuffer().append(message).append(
                " object too large").toString();
        }
        return msgString;
    }

    /** This converts the object to be output in a pleasing-to-the-eye format.
     *
     *
     * @param  data data object convert to string
     * @return Formatted string
     *
     */
    protected static String toString(Object data)
    {
        StringBuffer returnBuff = new StringBuffer();
        int length = -1;

        Object[] dArray;

        if (data instanceof Collection)
        {
            length = ((Collection) data).size();
            Iterator iter = ((Collection) data).iterator();
            // element counts entries already written. Because hasNext is tested before element++ <
            // MAX_LIST_LENGTH, at most 100 entries are written. With 150 elements, the first is
            // written here, 99 more in the loop, and 50 remain for the suffix.
            int element = 1;
            returnBuff.append("[");
            if (iter.hasNext())
            {
                quoteString(iter.next(), returnBuff);
            }
            while (iter.hasNext() && element++ < MAX_LIST_LENGTH)
            {
                returnBuff.append(",");
                quoteString(iter.next(), returnBuff);
            }
            if (iter.hasNext())
            {
                returnBuff.append(",");
                // The suffix is passed as a String, so it appears quoted, for example "50
                // additional objects...".
                quoteString(new StringBuffer().append(length > -1
                        ? new StringBuffer().append(Integer.toString(length - MAX_LIST_LENGTH)).append(" ").toString()
                        : "").append("additional objects...").toString(), returnBuff);
            }
            returnBuff.append("]");
        }
        else if (data == null)
        {
            // Appends the text null.
            returnBuff.append((Object) data);
        }
        else if (data.getClass().isArray())
        {

            // Arrays with a primitive component type cannot be cast to Object[], so they fall to
            // the else branch. That branch shows the array's default toString, not its contents.
            boolean isObjectAnArrayOfObjects = !data.getClass().getComponentType().isPrimitive();

            if (isObjectAnArrayOfObjects)
            {
                dArray = (Object[]) data;
                returnBuff.append("[");
                if (dArray.length > 0)
                {
                    quoteString(dArray[0], returnBuff);
                }
                // Indices 0 to 99 at most, the same limit as for collections.
                for (int element = 1; element < dArray.length && element < MAX_LIST_LENGTH; element++)
                {
                    returnBuff.append(",");
                    quoteString(dArray[element], returnBuff);
                }
                if (dArray.length > MAX_LIST_LENGTH)
                {
                    returnBuff.append(",");
                    // For a 120-element array this appends "20 additional objects..." in quotes.
                    quoteString(new StringBuffer().append(dArray.length - MAX_LIST_LENGTH).append(" additional objects...").toString(), returnBuff);
                }
                returnBuff.append("]");
            }
            else
            {
                returnBuff.append((Object) data);
            }
        }
        else
        {
            // A single object that is neither a collection nor an array is quoted only if it is a
            // String.
            quoteString(data, returnBuff);
        }
        return returnBuff.toString();
    }

    /** Only the strings are quoted.
     *
     *
     * @param  data object to quote
     * @param  output buffer to append to
     *
     */
    protected static void quoteString(Object data, StringBuffer output)
    {
        if (data instanceof String)
        {
            output.append("\"");
            output.append(data);
            output.append("\"");
        }
        else if (data instanceof Calendar)
        {
            // Prints the Calendar as its Date, which reads as a timestamp rather than a dump of
            // calendar fields.
            output.append(((Calendar) data).getTime());
        }
        else
        {
            output.append((Object) data);
        }
        return;
    }

    @Override
    public String toString() {
        // Shows the wrapped logger and the level it reports, for example [Logger coreLogger=...
        // level=FINE].
        StringBuffer sbfLoggerString = new StringBuffer();
        sbfLoggerString.append("[Logger coreLogger=");
        sbfLoggerString.append(_logger);
        sbfLoggerString.append(new StringBuffer().append(
                               " level=").append(getLevel()).toString());
        
        sbfLoggerString.append("]");
        
        return sbfLoggerString.toString();
    }

    /**
     * Cap on the entries rendered from one collection or object array; anything beyond it is
     * summarised as a count.
     */
    private static final int MAX_LIST_LENGTH = 100;
}
