/*
 * Declares factories for NodeConfig objects: a no-argument form, and overloads that take int
 * inheritance and propagation flags, a private marker, or both.
 */
package com.ibm.wps.ac.internal;

/**
 * Creates NodeConfig instances.
 */
public interface NodeConfigFactory {

    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
     
    NodeConfig createNodeConfig();

    /**
     * Flags are passed as int here, although NodeConfig stores and returns them as long.
     */
    NodeConfig createNodeConfig(int inheritanceFlag, int propagationFlag, boolean isPrivate);

    NodeConfig createNodeConfig(int inheritanceFlag, int propagationFlag);

    NodeConfig createNodeConfig(boolean isPrivate);

}
