package com.ibm.wps.pe.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

/**
 * Utility to store and retrieve thread attributes.
 * Used for retaining per-request internal portlet data in a way that is
 * accessible from standard portlet API-only objects (Portlet, PortletRequest etc.)
 */
public class ThreadAttributesManager {
    private static final Logger logger =
        LogManager.getLogManager().getLogger(ThreadAttributesManager.class);
    
    /**
     * Each thread gets its own HashMap, created by initialValue on first access. No locking is
     * needed because the map never leaves its thread.
     */
    private static class ThreadLocalAttributes extends ThreadLocal {
        /**
         * @see java.lang.ThreadLocal#initialValue()
         */
        public Object initialValue()
        {
            return new HashMap();
        }

        public Object getAttribute(String name)
        {
            // An unset name and a name set to null both return null.
            return ((HashMap)super.get()).get(name);
        }

        /**
         * Replaces any earlier value; a null value is stored, not removed.
         */
        public void setAttribute(String name, Object value)
        {
            ((HashMap)super.get()).put(name, value);
        }

        public void removeAttribute(String name)
        {
            ((HashMap)super.get()).remove(name);
        }

        /**
         * Empties only the calling thread's map. A reused thread keeps its attributes for the next
         * request unless they are cleared or removed.
         */
        public void clear()
        {
            ((HashMap)super.get()).clear();
        }
    }

    private static ThreadLocalAttributes attributes = new ThreadLocalAttributes();

    /**
     * Get a thread-local attribute.
     *
     * @param name Name of the attribute to be got.
     * @return Value of the attribute, or <code>null</code> if the attribute is not set.
     */
    public static Object getAttribute(String name)
    {
        // The level is read once so that entry and exit tracing stay paired even if logging
        // changes during the call.
        boolean isLogging = logger.isLogging(112);
        if(isLogging)
        {
            logger.entry(112, "getAttribute",
                    name);
        }
        Object result = attributes.getAttribute(name);
        if(isLogging)
        {
            logger.exit(112, "getAttribute",
                    result);
        }
        return result;
    }

    /**
     * Set a thread-local attribute
     *
     * @param name - Name of the attribute to be set.
     * @param value - Value of the attribute to be set.
     */
    public static void setAttribute(String name, Object value)
    {
        boolean isLogging = logger.isLogging(112);
        if(isLogging)
        {
            logger.entry(112, "setAttribute",
                    name, value);
        }
        attributes.setAttribute(name, value);
        if(isLogging)
        {
            logger.exit(112, "setAttribute");
        }
    }

    public static void removeAttribute(String name)
    {
        boolean isLogging = logger.isLogging(112);
        if(isLogging)
        {
            logger.entry(112, "removeAttribute",
                    name);
        }
        attributes.removeAttribute(name);
        if(isLogging)
        {
            logger.exit(112, "removeAttribute");
        }
    }

    public static void clear()
    {
        boolean isLogging = logger.isLogging(112);
        if(isLogging)
        {
            logger.entry(112, "clear");
        }
        attributes.clear();
        if(isLogging)
        {
            logger.exit(112, "clear");
        }
    }
}
