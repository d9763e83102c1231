package com.ibm.wps.pe.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

/**
 * Provides a way to set and retrieve thread specific information.
 * 
 *
 */
public class ThreadAttributesManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ThreadAttributesManager.class); 

    /**
     * Holds the attributes of each thread in a thread local map.
     */
    private static ThreadLocalAttributes attributes = new ThreadLocalAttributes();


    /**
     * Searches the attributes of the current thread for the specified key, and
     * returns the object associated with the key, or null if no object was associated.
     */
    public static Object getAttribute(final String key) {
        
        // Checked once, so the entry and exit trace lines are either both written or both skipped.
        boolean enabled=logger.isLogging(112);
        if (enabled) logger.entry(112,"getAttribute",key);
        
        Object result = null;
        result = attributes.getAttribute(key);
        
        if (enabled) logger.exit(112,"getAttribute",result);

        return result;
    }

    /**
     * Associates a value with a key in the attributes of the current
     * thread. This method will override any previous values for
     * the key, if there was any.
     */
    public static void setAttribute(final String key, final Object value) {
        boolean enabled=logger.isLogging(112);
        if (enabled) logger.entry(112,"setAttribute",key,value);
        
        attributes.setAttribute(key,value);
        
        if (enabled) logger.exit(112,"setAttribute");
    }

    /**
     * Removes the binding associated with a key.
     */
    public static void removeAttribute(final String key) {
        boolean enabled=logger.isLogging(112);
        if (enabled) logger.entry(112,"removeAttribute",key);
        
        attributes.removeAttribute(key);
        
        if (enabled) logger.exit(112,"removeAttribute");
    }

    /**
     * Remove all attributes of the current thread from the store.
     */
    public static void clear() {
        boolean enabled=logger.isLogging(112);
        if (enabled) logger.entry(112,"clear");
        
        attributes.clear();
        
        if (enabled) logger.exit(112,"clear");        
    }   
    
    /**
     * Each thread gets its own HashMap, so values set on one thread are invisible to others. A
     * reused thread still sees what an earlier task left until clear() runs.
     */
    private static class ThreadLocalAttributes extends ThreadLocal {
        
        /**
         * Called lazily on a thread's first access, which means every method below always finds a
         * map.
         */
        public Object initialValue() {
            return new HashMap();
        }
        
        public Object getAttribute(final String key) {
            HashMap attributes = (HashMap)super.get();
            return attributes.get(key);
        }
        
        public void setAttribute(final String key, final Object object) {
            HashMap attributes = (HashMap)super.get();
            // HashMap accepts null values. A stored null makes getAttribute return null, the same
            // as an absent key.
            attributes.put(key,object);
        }
        
        public void removeAttribute(final String key) {
            HashMap attributes = (HashMap)super.get();
            // Removing a key that is not present does nothing.
            attributes.remove(key);
        }
        
        public void clear() {
            HashMap attributes = (HashMap)super.get();
            // Empties the map but keeps it bound to the thread.
            attributes.clear();
        }
        
    }
}
