/*
 * Holds the producer's error message codes. Each code binds an identifier and a key to the
 * RESOURCE bundle name and to the class loader that loaded this class. That class is looked up
 * lazily through loadClass and cached in producerMessagesClass, so the first constant initialised
 * performs the lookup and the second reuses it.
 */
package com.ibm.wps.wsrp.producer;

import com.ibm.wps.util.MessageCode;

public final class ProducerMessages {
	
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Systems, 5724-E76 and 5724-E77, "
				+ "(C) Copyright Example Systems 2001, 2003 - All Rights reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure "
				+ "restricted by GSA ADP Schedule Contract with Example Systems.";
	
  private static final String RESOURCE = "com.ibm.wps.wsrp.producer.ProducerMessages";

	static Class producerMessagesClass;

  public static final MessageCode PROVIDER_FACTORY_NOT_FOUND = 
	new MessageCode("WSPD0000E", RESOURCE,
	"PROVIDER_FACTORY_NOT_FOUND", (producerMessagesClass == null ? (producerMessagesClass = loadClass("com.ibm.wps.wsrp.producer.ProducerMessages")) : producerMessagesClass).getClassLoader());
  
  public static final MessageCode CONSUMER_REGISTRY_FACTORY_NOT_FOUND = 
	new MessageCode("WSPD0001E", RESOURCE,
	"CONSUMER_REGISTRY_FACTORY_NOT_FOUND", (producerMessagesClass == null ? (producerMessagesClass = loadClass("com.ibm.wps.wsrp.producer.ProducerMessages")) : producerMessagesClass).getClassLoader());
  
  
  
  private ProducerMessages() {
    // Don't need to do anything here since class is static
  }
  
	/**
	 * Rethrows a missing class as the unchecked NoClassDefFoundError, so the lookup can be used
	 * inside static field initialisers, which cannot throw checked exceptions.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError ncdfe = new NoClassDefFoundError(e.getMessage());
			throw ncdfe;
		}
	}


}
