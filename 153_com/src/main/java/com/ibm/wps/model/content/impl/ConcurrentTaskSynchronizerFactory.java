/*
 * Hands out ConcurrentTaskSynchronizer instances; each create call builds a new
 * ConcurrentTaskSynchronizerImpl, whose map of running identifiers belongs to that instance alone.
 */
package com.ibm.wps.model.content.impl;

public class ConcurrentTaskSynchronizerFactory
{
	private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                + "(C) Copyright Example Vendor 2001, 2012 - "
                + "All Rights reserved. "
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                + "GSA ADP Schedule Contract with Example Vendor.";

    
    
	/**
	 * Factory method
	 * 
	 * @return default implementation
	 */
	public static final ConcurrentTaskSynchronizer create()
	{
		// Tasks coordinate only when their callers share the same returned synchronizer.
		return new ConcurrentTaskSynchronizerImpl();
	}
}
