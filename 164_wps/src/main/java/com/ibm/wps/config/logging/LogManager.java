package com.ibm.wps.config.logging;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is the repository to keep track of all Loggers in a session
 *
 */
public class LogManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This is the single global LogManager used in the VM
     */
    private static LogManager s_globalManager = new LogManager();
    
    /**
     * This is the overall collection of Loggers in the VM, using a
     * HashMap to map the logger names to the Logger object instances
     */
    private static HashMap s_nameToLoggerMap = new HashMap();

    
    /**
     * Protected default constructor; the global instance is obtained
     * through getLogManager()
     */
    protected LogManager() {
	}
    
    /**
     * This adds a specified Logger to the LogManager
     * 
     * @param in_Logger The Logger to add
     * @return Whether or not the add was successful
     */
    boolean addLogger(Logger in_Logger)
    {
        // The map is static, so every LogManager instance, including subclass instances, shares
        // the same set of loggers.
        boolean added = false;
        
        // A null logger throws NullPointerException here.
        String name = in_Logger.getName();

        // Check and put happen under one lock, so two loggers with the same name cannot both be
        // added. The first one stays and later ones get false.
        synchronized (s_nameToLoggerMap)
        {
            if (s_nameToLoggerMap.get(name)==null)
            {
                s_nameToLoggerMap.put(name, in_Logger);
                added = true;
            }
        }

        return added;
    }
    
    /**
     * Get the logger associated with the String key
     * @param in_LoggerName The String to use as a key to look up the logger
     * @return The Logger instance associated with the given key
     */
    public Logger getLogger(String in_LoggerName)
    {
        synchronized (s_nameToLoggerMap)
        {
            // Returns null when no logger has that name.
            return (Logger)s_nameToLoggerMap.get(in_LoggerName);
        }
    }

	/**
	 * Returns an enumeration of the names of all the Loggers contained in this LogManager
	 * 
	 * @return An enumeration of the Logger names from this LogManager
	 */
	public Enumeration getLoggerNames()
	{
	    // Names are copied under the lock, so the returned enumeration is unaffected by later
	    // additions. The order follows the HashMap and is unspecified.
	    Vector names = new Vector();

	    synchronized (s_nameToLoggerMap)
        {
	        Iterator it = s_nameToLoggerMap.keySet().iterator();
	        
	        while (it.hasNext())
	        {
	            names.add(it.next());
	        }
        }
	    
	    return names.elements();

	}
    
    /**
     * Get the global LogManager.
     * 
     * @return The global LogManager instance
     */
    public static LogManager getLogManager()
    {
        return s_globalManager;
    }

}
