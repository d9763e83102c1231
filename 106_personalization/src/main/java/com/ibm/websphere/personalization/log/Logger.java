/*
 * Adapts any java.util.logging logger into this subclass so callers get debug, error and
 * entry/exit helpers. Records, level checks and level and parent queries go to the wrapped logger.
 * The superclass keeps a mirrored copy of level, filter, parent and parent-handler flag, and each
 * setter updates both sides. The helpers first test FINER or FINEST, then call logp; the logp
 * overloads that take parameters append a rendered form of those parameters to the message before
 * the inherited logp builds the record.
 */
package com.ibm.websphere.personalization.log;

import java.util.Calendar;
import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** A wrapper class around a java.util.logging Logger.
 */
public class Logger extends java.util.logging.Logger
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	/**
	 * Target for every record and level check; the constructor sets it and nothing reassigns it.
	 */
	private java.util.logging.Logger _logger = null;

    /** Constructs a Logger object based on 
     * a JSR 047 logger.
     */
    public Logger(java.util.logging.Logger logger) 
    {  
		// Copies the wrapped logger's name into the superclass, so getName, which the debug
		// helpers use as source class, reports that same name.
		super(logger.getName(),logger.getResourceBundleName());
        _logger = logger;
		// Mirrors the remaining settings so inherited methods that read superclass state, such as
		// getFilter and getUseParentHandlers, agree with the wrapped logger.
		super.setLevel(logger.getLevel());
		super.setFilter(logger.getFilter());
		super.setParent(logger.getParent());
		super.setUseParentHandlers(logger.getUseParentHandlers());
    }
    
    //*************************************
	// java.util.Logging API wrapper methods	
    //*************************************
    public void log(LogRecord record)
    {
    	// The inherited logp and throwing hand their records to this method, so every record is
    	// published through the wrapped logger rather than through this object.
    	_logger.log(record);
    }

    public Level getLevel()
    {
        return _logger.getLevel();
    }

    public java.util.logging.Logger getParent()
    {
    	return _logger.getParent();
    }

    public boolean isLoggable(Level level)
    {
		// The inherited logp and throwing consult this before building a record, so the wrapped
		// logger's effective level decides what is kept.
		return _logger.isLoggable(level);
    }

    public void setFilter(Filter newFilter) throws SecurityException
    {
        // Both copies are updated so the superclass field read by the inherited getFilter stays
        // equal to the wrapped logger's filter.
        _logger.setFilter(newFilter);
		super.setFilter(newFilter);
    }

    public void setLevel(Level newLevel) throws SecurityException
    {
        _logger.setLevel(newLevel);
		super.setLevel(newLevel);
    }

    public void setParent(java.util.logging.Logger parent)
    {
        _logger.setParent(parent);
		super.setParent(parent);
    }

    public synchronized void setUseParentHandlers(boolean useParentHandlers)
    {
    	_logger.setUseParentHandlers(useParentHandlers);
		super.setUseParentHandlers(useParentHandlers);
    }

    
    //*************************************
	// Methods to make the code readable
    //*************************************
    public final boolean isEntryExitEnabled()
    {
    	// Entry and exit tracing is tied to FINER, one step above the FINEST used for debug, so
    	// enabling FINEST turns on both.
    	return isLoggable(Level.FINER);
    }
	
    public final boolean isDebugEnabled()
    {
    	return isLoggable(Level.FINEST);
    }	
    
    public final void debug(String method, String message, Object[] parameters)
    {
    	// Tested before anything is built, so when debug is off the parameters are never rendered.
    	if (!isDebugEnabled())
    		return;
    	
        logp(Level.FINEST,getName(),method,message,parameters);
    }	
    
    public final void debug(String method, String message, Throwable t)
    {
    	if (!isDebugEnabled())
    		return;
    	
        // The message and the throwable go out as two FINEST records, the second with a null
        // message, with the logger name as source class.
        logp(Level.FINEST,getName(),method,message);
        logp(Level.FINEST,getName(),method,null,t);
    }	
    
    public final void error(String className, String method, String message, Throwable t)
    {
    	// Unlike debug, the source class is the caller's className. When WARNING is off, the stack
    	// trace still goes to standard error instead of being dropped.
    	if (isLoggable(Level.WARNING))
    	{
			logp(Level.WARNING,className,method,message);
			logp(Level.WARNING,className,method,null,t);
    	} else {
    		t.printStackTrace();
    	}
    }
    
    public final void debug(String method, String message, Object object)
    {
    	// Wraps the object in an array, so the message gets the bracketed form; debug("m", "id",
    	// "a") logs id ["a"].
    	debug(method,message,new Object[] {object});
    }	
	
    public final void debug(String method, String message)
    {
    	if (!isDebugEnabled())
    		return;
    	
        logp(Level.FINEST,getName(),method,message);
    }	
    
    public void entering(String sourceClass, String sourceMethod, Object param1)
    {
    	if (!isEntryExitEnabled())
    		return;
        // Logs ENTRY followed by the bracketed parameter; an Integer 42 gives ENTRY [42].
        logp(Level.FINER,sourceClass, sourceMethod, "ENTRY", new Object[] {param1});
    }
    
	
    public void entering(String sourceClass, String sourceMethod, Object[] params)
    {
    	if (!isEntryExitEnabled())
    		return;
        // A null params array renders as ENTRY null, and an empty one as ENTRY [].
        logp(Level.FINER,sourceClass, sourceMethod, "ENTRY", params);
	}
	
    
    public void entering(String sourceClass, String sourceMethod)
    {
    	if (!isEntryExitEnabled())
    		return;
        // No parameter is passed, so the inherited logp records the bare ENTRY message.
        logp(Level.FINER,sourceClass, sourceMethod, "ENTRY");    	
	}
	
    
    public void exiting(String sourceClass, String sourceMethod, Object result)
    {
    	if (!isEntryExitEnabled())
    		return;
        // The result has no brackets unless it is itself an array; the String ok gives EXIT "ok".
        logp(Level.FINER,sourceClass, sourceMethod, "EXIT", result);    	
	}
	
    
    public void exiting(String sourceClass, String sourceMethod)
    {
    	if (!isEntryExitEnabled())
    		return;
        logp(Level.FINER,sourceClass, sourceMethod, "EXIT");    	
	}
	
    
    public void throwing(String sourceClass, String sourceMethod, Throwable thrown)
    {
    	// Prints the stack trace to standard error on every call, even when FINER, which the
    	// inherited throwing checks, is off.
    	thrown.printStackTrace();
		super.throwing(sourceClass, sourceMethod, thrown);
    }

    
    public void logp(Level level, String sourceClass, String sourceMethod, 
    				 String msg, Object param1)
    {
		// The rendered parameter is appended to the message, and the raw parameter is still
		// attached to the record for formatters that substitute placeholders.
		super.logp(level, sourceClass, sourceMethod, 
							 format(msg,param1), param1);
    }
    
    
    public void logp(Level level, String sourceClass, String sourceMethod, 
    				 String msg, Object[] params)
    {
		super.logp(level, sourceClass, sourceMethod, 
							 format(msg,params), params);
    }
	
    
    public void logp(Level level, String sourceClass, String sourceMethod, 
    				 String msg, Throwable thrown)
    {
		// Leaves the message untouched; calls that pass null as the message together with a
		// Throwable resolve to this overload.
		super.logp(level, sourceClass, sourceMethod, msg, thrown);
    }
    
    protected static String format(String message, Object object)
    {
    	String result = null;
    	// A null message yields just the rendered object, so format(null, 5) is 5.
    	if (message != null)
    		message = message + " " + toString(object);
    	else
    		message = toString(object);
    	
    	return message;
    }
    
    protected static String toString(Object objects)
    {
        StringBuffer sbfObjects = new StringBuffer();
        if (objects == null)
        {
            // be sure to compare as an Object, in case it is an array
            sbfObjects.append(objects);
        }
        else if (objects.getClass().isArray())
        {
            // Only arrays of reference types can be cast to Object[]; primitive arrays go to the
            // else branch and print in the JVM's default array form.
            if (!objects.getClass().getComponentType().isPrimitive())
            {
                Object[] objArr = (Object[])objects;
                sbfObjects.append("[");
                // separate the objects by a comma
                if (objArr.length > 0)
                    quoteString(objArr[0], sbfObjects);
                // Each element after the first is preceded by a comma with no space, so {"a", 1}
                // becomes ["a",1]. A nested array prints in default form because quoteString does
                // not recurse.
                for (int i = 1; i < objArr.length; i++)
                {
                    sbfObjects.append(",");
                    quoteString(objArr[i], sbfObjects);
                }
                sbfObjects.append("]");
            }
            else
            {
                // primitive array objects are simply printed as they are ...
                sbfObjects.append(objects);
            }
        }
        else
        {
            quoteString(objects, sbfObjects);
        }
        return sbfObjects.toString();
    }

    protected static void quoteString(Object object, StringBuffer sbf)
    {
        if (object instanceof String)
        {
            // Quotes strings so their boundaries show in the log; x becomes "x".
            sbf.append("\"");
            sbf.append(object);
            sbf.append("\"");
        }
        else if (object instanceof java.util.Calendar)
        {
            // A Calendar prints as the Date from getTime rather than through its own toString.
            sbf.append(((Calendar)object).getTime());
        }
        else
        {
            sbf.append(object);
        }
    }
    
    public String toString()
    {
        StringBuffer sbf = new StringBuffer();
        // Gives the wrapped logger and the level it reports, for example [Logger coreLogger=...
        // level=null] when no level is set.
        sbf.append("[Logger coreLogger=");
        sbf.append(_logger);
        sbf.append(" level=" + getLevel());
        sbf.append("]");
    	
        return sbf.toString();
    }
}
