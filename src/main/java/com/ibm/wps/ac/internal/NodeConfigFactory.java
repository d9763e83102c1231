package com.ibm.wps.ac.internal;

/**
 * 
 * Factory interface to create NodeConfig's.
 * 
 * Implementers of this interface must provide an implementation class of NodeConfig for each Factory method in this
 * interface.
 * 
 */
public interface NodeConfigFactory {

    /**
     * Implicitly public static final, and inherited by implementers.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * public abstract is already implicit for interface methods. It is written here with no
     * effect.
     */
    public abstract NodeConfig createNodeConfig();

    /**
     * Inheritance comes before propagation. Both are int, so a swapped call still compiles.
     */
    public abstract NodeConfig createNodeConfig(int inheritanceFlag, int propagationFlag, boolean isPrivate);

    /**
     * Same int order as the three-argument form, without the private flag.
     */
    public abstract NodeConfig createNodeConfig(int inheritanceFlag, int propagationFlag);

    public abstract NodeConfig createNodeConfig(boolean isPrivate);
}
