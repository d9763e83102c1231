/*
 * Creates NodeConfigImpl instances for the NodeConfigFactory interface, one new object per call,
 * with no caching or shared state between calls.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.ac.internal.NodeConfigFactory;

/**
 * @see com.ibm.wps.ac.internal.NodeConfigFactory
 * 
 */
public class NodeConfigFactoryImpl implements NodeConfigFactory{
	
	/**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                                            + "Contract with Example Vendor Inc.";
	
    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig()
     */
    public NodeConfig createNodeConfig(){
		
		// Both flag masks start at zero, meaning no action sets are blocked, and the node is not
		// private.
		return new NodeConfigImpl(); 
	}
    
    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig(int, int, boolean)
     */
    public NodeConfig createNodeConfig(int propagationFlags, int inheritanceFlags, boolean isPrivate){
		
		// The int flag arguments widen to the constructor's long parameters; a negative int keeps
		// its sign, so -1 becomes the all-blocked value -1.
		return new NodeConfigImpl(propagationFlags,inheritanceFlags,isPrivate);
	}
    
    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig(int, int)
     */
    public NodeConfig createNodeConfig(int propagationFlags, int inheritanceFlags){
		
		// isPrivate keeps its default of false.
		return new NodeConfigImpl(propagationFlags,inheritanceFlags);
	}
    
    /**
     * @see com.ibm.wps.ac.internal.NodeConfigFactory#createNodeConfig(boolean)
     */
    public NodeConfig createNodeConfig(boolean isPrivate){
		
		// Both flag masks keep their default of zero.
		return new NodeConfigImpl(isPrivate);
	}

}
