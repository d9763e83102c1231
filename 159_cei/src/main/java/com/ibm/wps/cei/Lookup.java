/*
 * Hands out one ControllerFactory, created once when the class initializes, so every lookup call
 * returns the same provider instance.
 */
package com.ibm.wps.cei;

import com.ibm.cei.ControllerProvider;

/**
 * Returns a ControllerProvider instance.
 */
public class Lookup {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final com.ibm.cei.ControllerProvider 	provider;

    static {
            provider = new ControllerFactory();
    }

    /**
     * Needs no locking, because the static initializer finishes before any caller can read
     * provider.
     */
    public static final com.ibm.cei.ControllerProvider 	lookup() { 
        return provider; 
    }
}
