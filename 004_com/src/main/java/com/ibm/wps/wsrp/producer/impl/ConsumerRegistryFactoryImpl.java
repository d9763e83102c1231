/*
 * Hands out a single ConsumerRegistryImpl shared by all instances of this factory, built on the
 * first call from that call's Provider.
 */
package com.ibm.wps.wsrp.producer.impl;

import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.ConsumerRegistry;
import com.ibm.wps.wsrp.producer.ConsumerRegistryFactory;
import com.ibm.wps.wsrp.producer.provider.Provider;

public class ConsumerRegistryFactoryImpl implements ConsumerRegistryFactory {
	
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Systems, 5724-E76 and 5724-E77, "
				+ "(C) Copyright Example Systems 2001, 2003 - All Rights reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure "
				+ "restricted by GSA ADP Schedule Contract with Example Systems.";
  
  private static ConsumerRegistryImpl consumerReg = null;
  
  public ConsumerRegistry getConsumerRegistry(Provider provider) throws WSRPException {
  	// Locking on the class object makes the null check and the creation one step, so concurrent
  	// first calls cannot build two registries. Once a registry exists, later Provider arguments
  	// are ignored.
  	synchronized (ConsumerRegistryFactoryImpl.class) {
  	  // If create throws, consumerReg stays null and the next call tries again.
  	  if (consumerReg == null)
  	    consumerReg = ConsumerRegistryImpl.create(provider);
  	  return consumerReg;
  	}
  }
  
}
