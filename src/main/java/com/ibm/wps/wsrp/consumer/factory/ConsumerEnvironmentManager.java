/*
 * Hands out one ConsumerEnvironment shared by every caller, building a ConsumerEnvironmentImpl on
 * the first call to getConsumerEnvironment.
 */
package com.ibm.wps.wsrp.consumer.factory;

import com.ibm.wps.wsrp.consumer.ConsumerEnvironment;
import com.ibm.wps.wsrp.consumer.std.impl.ConsumerEnvironmentImpl;

/**
 * Provides the shared ConsumerEnvironment instance, created on first use.
 *
 */
public class ConsumerEnvironmentManager
{
  // Copyright
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";
    
	private static ConsumerEnvironment consumerEnv = null;
	
	/**
	 * Synchronized on the class, so two threads calling at once cannot both see null and each
	 * build an instance; after the first call the stored object is returned unchanged.
	 */
	public static synchronized ConsumerEnvironment getConsumerEnvironment()
	{
		if(consumerEnv == null)
			consumerEnv = new ConsumerEnvironmentImpl();
    
		return consumerEnv;
	}
}
