/*
 * Hands out one Provider shared by all factory instances, made by ProviderImpl.create on the first
 * getProvider call and reused afterwards.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderFactory;

/**
 * This class instantiates the appropriate provider.
 */
public class ProviderFactoryImpl
    implements ProviderFactory {
	
	private static Provider provider = null;


	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.producer.provider.ProviderFactory#getProvider()
	 */
	public Provider getProvider() {
		// If create returns null, the field stays null and the next call tries again.
		if ( provider == null ){
			provider = ProviderImpl.create();
		}
		return provider;
	}
}
