package com.ibm.wps.wsrp.producer;

import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;

/**
 * Factory interface for creating {@link ConsumerRegistry ConsumerRegistry}
 * objects.
 * 
 */

public interface ConsumerRegistryFactory
{

    /**
     * Factory method which returns the ConsumerRegistry object for the specified
     * provider.
     * 
     * @param provider WSRP Producer provider.
     * @return ConsumerRegistry object.
     * @throws WSRPException
     *  
     */

    public ConsumerRegistry getConsumerRegistry(Provider provider)
        throws WSRPException;
}
