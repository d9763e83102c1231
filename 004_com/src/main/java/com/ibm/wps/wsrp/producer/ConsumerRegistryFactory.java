/*
 * Declares how a producer obtains a ConsumerRegistry for a given Provider. Any failure to build or
 * find the registry is reported as a WSRPException.
 */
package com.ibm.wps.wsrp.producer;

import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;

public interface ConsumerRegistryFactory {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Systems, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Systems 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Systems.";

  public ConsumerRegistry getConsumerRegistry(Provider provider) throws WSRPException;
}
