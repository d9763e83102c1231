/*
 * Implements a Locator whose lookups find nothing. getInstance returns one shared raw instance for
 * any type parameter, which works because no method ever produces a T.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;

/**
 * An instance of this class will always return <code>null</code> for a lookup.
 * 
 * @see com.ibm.portal.Locator
 */
public class EmptyLocator<T> implements Locator<T>
{
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2008 - " +
            "All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * This single instance is shared by all callers, whatever type they ask for.
     */
    private final static Locator INSTANCE = new EmptyLocator();

    public static final <T> Locator<T> getInstance()
    {
        return INSTANCE;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private EmptyLocator()
    {
    }

    /**
     * Always returns <code>null</code>.
     */
    public T findByID(ObjectID aObjectID)
    {
        return null;
    }

    /**
     * Always returns <code>null</code>.
     */
    public T findByUniqueName(String aName)
    {
        return null;
    }
}
