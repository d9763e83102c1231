/*
 * Keeps a process-wide registry from logger name to Logger, reached through the single instance
 * from getLogManager. The map is static and every access locks on it, so threads registering and
 * looking up share one consistent table. addLogger keeps only the first logger for each name.
 * getLogger returns that logger or null, which InstallAndConfigLogger.getLogger uses to decide
 * whether to create one.
 */
package com.ibm.wps.config.logging;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is a singleton and provides access to operate on global stuff.
 * Currently it can:
 * <ul>
 * <li>Register Loggers.   As these are non-hierarchical we dont need that much here.
 * </ul>
 */
public class LogManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static LogManager s_globalManager = new LogManager();

    private static HashMap s_nameToLoggerMap = new HashMap();

    protected LogManager() {
    }

    /**
     * Returns true only when the name was free and the logger is now stored; a later logger with
     * the same name is ignored and gets false. getName runs outside the lock.
     */
    boolean addLogger(Logger logger) {
        boolean result = false;
        String name = logger.getName();
        synchronized (s_nameToLoggerMap) {
            boolean exists = (null != s_nameToLoggerMap.get(name));

            if (!exists) {
                s_nameToLoggerMap.put(name, logger);
                result = true;
            }
        }

        return result;
    }

    public Logger getLogger(String name) {
        Logger result = null;
        synchronized (s_nameToLoggerMap) {
            result = (Logger) s_nameToLoggerMap.get(name);
        }
        return result;
    }

    /**
     * The keys are copied into a new Vector under the lock, so the returned Enumeration is a
     * snapshot that does not see later registrations.
     */
    public Enumeration getLoggerNames() {
        Vector keyVector = new Vector();
        Iterator keys;
        synchronized (s_nameToLoggerMap) {
            keys = s_nameToLoggerMap.keySet().iterator();
            while (keys.hasNext()) {
                keyVector.add(keys.next());
            }
        }
        return keyVector.elements();
    }

    public static LogManager getLogManager() {
        return s_globalManager;
    }

} // end class LogManager
