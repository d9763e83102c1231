package com.ibm.wps.pe.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

/**
 *
 * The ThreadAttributesManager maintains a set of thread specific
 * attributes that can be manipulated (get, set, remove) at any point
 * in time in an application running on the specific thread for which the values are set.
 */
public class ThreadAttributesManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Cached class object used to obtain the logger
     */
    static Class cachedClass;

    private static final Logger logger = LogManager.getLogManager().getLogger((cachedClass == null) ? (cachedClass = loadClass("com.ibm.wps.pe.util.ThreadAttributesManager")) : cachedClass);
  
    /**
     * Maintains the thread specific attributes.
     */
    private static ThreadLocalAttributes attributes = new ThreadLocalAttributes();

    /**
     * Returns the attribute value for a given attribute name.
     * @param name attribute name
     * @return attribute value
     */
    public static Object getAttribute(String name) {
        // The level is read once per call, so entry and exit are logged as a pair even if the
        // level changes during the call.
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "getAttribute", name);
        }

        // This returns null both for an unknown name and for a name stored with a null value. Only
        // the calling thread's map is read.
        Object o = attributes.getAttribute(name);

        if (isLogging) {
            logger.exit(112, "getAttribute", o);
        }
        return o;
    }

    /**
     * Sets an attribute for a given name and value.
     * @param name attribute name
     * @param value attribute value
     */
    public static void setAttribute(String name, Object value) {
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "setAttribute", name, value);
        }

        // The value is seen only by the calling thread. It stays until it is removed or cleared,
        // so later work on the same thread still sees it.
        attributes.setAttribute(name, value);

        if (isLogging) {
            logger.exit(112, "setAttribute");
        }
    }

    /**
     * Removes an attribute based on a given name.
     * @param name attribute name
     */
    public static void removeAttribute(String name) {
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "removeAttribute", name);
        }

        attributes.removeAttribute(name);

        if (isLogging) {
            logger.exit(112, "removeAttribute");
        }
    }

    /**
     * Clears all attributes.
     */
    public static void clear() {
        boolean isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "clear");
        }

        // This clears only the calling thread's map. Other threads keep their attributes, and this
        // thread keeps its now-empty map.
        attributes.clear();

        if (isLogging) {
            logger.exit(112, "clear");
        }
    }

    /**
     * Internal class to maintain the attributes in a
     * thread specific way.
     */
    private static class ThreadLocalAttributes extends ThreadLocal {
        
        /**
         * Initialize the attribute set with a hashmap.
         * @see java.lang.ThreadLocal#initialValue()
         */
        public Object initialValue() {
            // Each thread gets its own HashMap on first access. The map needs no locking as long
            // as only its owning thread touches it.
            return new HashMap();
        }

        /**
         * Gets an attribute for a given name.
         * @param name attribute name
         * @return Object attribute value
         */
        public Object getAttribute (String name) {
            HashMap map = (HashMap)super.get();
            return map.get(name);
        }
        
        /**
         * Sets an attribute for a given name and value.
         * @param name attribute name
         * @param value attribute value
         */
        public void setAttribute (String name, Object value) {
            HashMap map = (HashMap)super.get();
            // HashMap accepts a null name and a null value. A second put with the same name
            // replaces the earlier value.
            map.put(name, value);    
        }
        
        /**
         * Removes an attribute for a given name.
         * @param name attribute name
         */
        public void removeAttribute (String name) {
            HashMap map = (HashMap)super.get();
            map.remove(name);                
        }

        /**
         * Clears all attributes.
         */
        public void clear () {
            HashMap map = (HashMap)super.get();
            map.clear();
        }
    }

    /**
     * Internal class loading method
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
