package com.ibm.sdcommons.err;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Encapsulates information about a processing outcome. A result
 * carries the class construct that uniquely identifies both a nls
 * resource bundle and the message key therein.
 * 
 * 
 **/
public class Result implements Serializable
{
    // Class to use for bundle decoding.
    private Class clazz;
    
    // Message key.
    private String key;
    
    // Insert values.
    private Serializable[] inserts;
    
    // Optional Exception
    private Throwable throwable;
    
    private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
         "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
         "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(Result.class);
    
    /**
     * Result constructor.
     * @param clazz The class to use for bundle decoding. 
     * @param key The message key.
     * @param inserts The message inserts.
     * @param throwable The optional exception.
     * 
     **/
    public Result( Class clazz, String key, Serializable[] inserts,
                   Throwable throwable )
    {
        // No argument is checked, so any field may be null. clazz is the class whose package
        // locates the NlsContext for key.
        this.clazz = clazz;
        this.key = key;
        // The array is kept as given, not copied, so later changes by the caller show through
        // getInserts.
        this.inserts = inserts;
        // Optional cause; null when the result carries no exception.
        this.throwable = throwable;
    }
    
    /**
     * Get the inserts.
     * @return Serializable[] The inserts.
     **/
    public Serializable[] getInserts()
    {
        return inserts;
    }
    
    /**
     * Get the key.
     * @return String The key of the message that describes this result.
     **/
    public String getKey()
    {
        return key;
    }
    
    /**
     * Get the throwable.
     * @return Throwable The exception.
     **/
    public Throwable getThrowable()
    {
        return throwable;
    }
    
    /**
     * Get the class where this result originated.
     * @return Class The class that this result was generated from.
     **/
    public Class getSource()
    {
        return clazz;
    }
}
