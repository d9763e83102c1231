package com.ibm.wps.pe.pc.legacy.service.proxysupport;

/**
 * Singleton giving access to the URLGenerator.
 */
public class Lookup {

    /**
     * Copyright.
     */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Group, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Software Group 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Group.";
    
    /**
     * URLGenerator.
     */
    private URLGenerator urlGenerator = null;
    
    /**
     * Singleton instance.
     */
    private static volatile Lookup instance = null;
  
    /**
     * Default constructor.  
     */
    private Lookup() {
        super();
        // Each Lookup creates exactly one URLGeneratorImpl, so every call to lookup() returns that
        // same generator.
        urlGenerator = new URLGeneratorImpl();
    }
    

    /**
     * Returns an instance.
     * 
     * @return an instance.
     */
    public static Lookup getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both saw no instance
            // from each creating one. The lock is the Lookup class object, loaded by name and
            // cached in lookupClass.
            synchronized (lookupClass == null ? (lookupClass = classForName("com.ibm.wps.pe.pc.legacy.service.proxysupport.Lookup")) : lookupClass) {
                if (instance == null) {
                    instance = new Lookup();
                }
            }
        }

        return instance;
    }
    
    /**
     * Returns the URLGenerator.
     * 
     * @return the URLGenerator.
     */
    public URLGenerator lookup() {
        return urlGenerator;
    }

    /**
     * Cached class object of com.ibm.wps.pe.pc.legacy.service.proxysupport.Lookup.
     */
    static Class lookupClass;
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            // Turning the checked exception into an Error lets this be called from static field
            // initializers and lock expressions, which cannot throw checked exceptions.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
