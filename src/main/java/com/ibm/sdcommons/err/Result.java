/*
 * Bundles the class a result came from, a message key, insert values and an optional throwable.
 * All four are fixed at construction and read back through getters, with no setters.
 */
package com.ibm.sdcommons.err;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Result Class
 *
 * Holds the source class, message key, inserts and throwable of a result.
 */
public class Result implements Serializable {
    private Class clazz;
    private String key;
    private Serializable[] inserts;
    private Throwable throwable;

    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(Result.class);

    /**
     * Constructor of Result
     */
    public Result(Class clazz, String key, Serializable[] inserts,
                  Throwable throwable) {
        // No argument is checked, so any of them may be null.
        this.clazz = clazz;
        this.key = key;
        this.inserts = inserts;
        this.throwable = throwable;
    }

    public Serializable[] getInserts() {
        // The same array passed to the constructor, not a copy, so changes to it are visible to
        // every holder.
        return inserts;
    }

    public String getKey() {
        return key;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Returns the class passed as clazz in the constructor.
     */
    public Class getSource() {
        return clazz;
    }
}
