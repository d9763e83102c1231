package com.ibm.wps.portlets.struts.logging;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogConfigurationException;
import org.apache.commons.logging.LogFactory;

/**
 * StrutsLogFactory implements the Commons Logging factory so it will return our custom StrutsLog
 * objects.
 *
 */
public class StrutsLogFactory extends LogFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp., 5724-B88, (C) Copyright Acme Corp. 2002 - All Rights reserved.";

    

    /** The configuration attributes for this {@link LogFactory}. */
    private Hashtable attributes = new Hashtable();
    /** The cache of {@link Log} instances. */
    private Hashtable instances = new Hashtable();

    /**
     * Return the configuration attribute with the specified name (if any),
     * or <code>null</code> if there is no such attribute.
     *
     * @param name Name of the attribute to return
     */
    public Object getAttribute(String name) {
        // Hashtable allows no null keys, so a null name throws NullPointerException here and in
        // the other attribute methods.
        return (attributes.get(name));
    }

 
    /**
     * Return an array containing the names of all currently defined
     * configuration attributes.  If there are no such attributes, a zero
     * length array is returned.
     */
    public String[] getAttributeNames() {
        // The names come back in the Hashtable's enumeration order, not in the order they were
        // set.
        Vector names = new Vector();
        Enumeration keys = attributes.keys();
        while (keys.hasMoreElements()) {
            names.addElement((String) keys.nextElement());
        }
        String results[] = new String[names.size()];
        for (int i = 0; i < results.length; i++) {
            results[i] = (String) names.elementAt(i);
        }
        return (results);
    }


    /**
     * Return the cached <code>Log</code> for the specified class, or create
     * one named after the class and cache it under the class.
     *
     * @param clazz Class for which a suitable Log name will be derived
     *
     * @exception LogConfigurationException if a suitable <code>Log</code>
     *  instance cannot be returned
     */
    public Log getInstance(Class clazz) throws LogConfigurationException {
        // Class and String keys share one table, and a Class never equals a name string.
        // getInstance(Foo.class) and getInstance("com.x.Foo") therefore cache separate StrutsLog
        // objects.
        Log instance = (Log) instances.get(clazz);
        // get and put are each synchronized but not together. Concurrent first calls may each
        // build a StrutsLog, and the last put is the one kept.
        if (instance != null) {
            return instance;
        }
        // Built from the name, so StrutsBaseTraceLogger looks the class up again by name.
        Log newInstance = new StrutsLog(clazz.getName());
        instances.put(clazz, newInstance);
        return newInstance;
    }


    /**
     * Construct (if necessary) and return a <code>Log</code> instance
     * for the specified name, caching it for subsequent calls.
     *
     * @param name Logical name of the <code>Log</code> instance to be
     *  returned
     *
     * @exception LogConfigurationException if a suitable <code>Log</code>
     *  instance cannot be returned
     */
    public Log getInstance(String name) throws LogConfigurationException {
        Log instance = (Log) instances.get(name);
        if (instance != null) {
            return instance;
        }
        Log newInstance = new StrutsLog(name);
        instances.put(name, newInstance);
        return newInstance;
    }


    /**
     * Release all cached {@link Log} instances held by this
     * {@link LogFactory} instance.
     */
    public void release() {
        // Logs already handed out keep working. Later calls build and cache new ones.
        instances.clear();
    }


    /**
     * Remove any configuration attribute associated with the specified name.
     * If there is no such attribute, no action is taken.
     *
     * @param name Name of the attribute to remove
     */
    public void removeAttribute(String name) {
        attributes.remove(name);
    }


    /**
     * Set the configuration attribute with the specified name.  Calling
     * this with a <code>null</code> value is equivalent to calling
     * <code>removeAttribute(name)</code>.
     *
     * @param name Name of the attribute to set
     * @param value Value of the attribute to set, or <code>null</code> to
     *  remove any setting for this attribute
     */
    public void setAttribute(String name, Object value) {
        // Hashtable allows no null values, so null is mapped to a removal.
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

 
 }
