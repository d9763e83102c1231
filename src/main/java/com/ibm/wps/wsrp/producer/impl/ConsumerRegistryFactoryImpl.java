package com.ibm.wps.wsrp.producer.impl;

import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.ConsumerRegistry;
import com.ibm.wps.wsrp.producer.ConsumerRegistryFactory;
import com.ibm.wps.wsrp.producer.provider.Provider;

/**
 * Factory implementation for creating the consumer registry objects.
 * 
 */

public class ConsumerRegistryFactoryImpl implements ConsumerRegistryFactory
{

    /**
     * Static, so every factory instance shares one registry.
     */
    private static ConsumerRegistryImpl consumerReg = null;

    /**
     * Returns the registry, constructing it if necessary.
     */

    public ConsumerRegistry getConsumerRegistry(Provider provider)
        throws WSRPException
    {
        // lazy construction, synchronized on the class since every call uses a new factory
        synchronized (ConsumerRegistryFactoryImpl.class)
        {
            if (consumerReg == null)
            {
                // Only the first call's provider is used. If create throws, the field stays null
                // and the next call tries again.
                consumerReg = ConsumerRegistryImpl.create(provider);
            }

            return consumerReg;
        }
    }

}
