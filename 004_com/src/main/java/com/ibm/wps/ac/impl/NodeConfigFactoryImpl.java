/*
 * Builds NodeConfig objects for callers that hold only the NodeConfigFactory interface. Each
 * overload passes its arguments unchanged to the NodeConfigImpl constructor with the same
 * parameters. Every call creates a new object, so nothing is cached or shared between callers.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.ac.internal.NodeConfigFactory;

public class NodeConfigFactoryImpl implements NodeConfigFactory
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
		
    /**
     * Constructor for NodeConfigFactoryImpl.
     */
    public NodeConfigFactoryImpl()
    {
        super();
    }

    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig()
     */
    public NodeConfig createNodeConfig()
    {
        // With no arguments, NodeConfigImpl's own constructor chooses all the values.
        return new NodeConfigImpl();
    }

    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig(int, int, boolean)
     */
    public NodeConfig createNodeConfig(int propagationFlags, int inheritanceFlags, boolean isPrivate)
    {
        // This is the only overload that sets propagation flags, inheritance flags and the private
        // mark together.
        return new NodeConfigImpl(propagationFlags, inheritanceFlags, isPrivate);
    }

    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig(int, int)
     */
    public NodeConfig createNodeConfig(int propagationFlags, int inheritanceFlags)
    {
        // The private mark is left to NodeConfigImpl's two-argument constructor.
        return new NodeConfigImpl(propagationFlags, inheritanceFlags);
    }

    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig(boolean)
     */
    public NodeConfig createNodeConfig(boolean isPrivate)
    {
        // Only the private mark is given, and the flags are left to NodeConfigImpl.
        return new NodeConfigImpl(isPrivate);
    }

}
