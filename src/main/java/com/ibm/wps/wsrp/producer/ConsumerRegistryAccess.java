package com.ibm.wps.wsrp.producer;

import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Hands the WSRP engine the producer's registry of registered consumers, made by the consumer
 * registry factory (<code>ConsumerRegistryFactoryImpl</code>, loaded by name) for the producer's
 * provider.
 */
public final class ConsumerRegistryAccess {

    static final String CONSUMER_REGISTRY_FACTORY = "com.ibm.wps.wsrp.producer.impl.ConsumerRegistryFactoryImpl";

    private ConsumerRegistryAccess() {
    }

    public static ConsumerRegistry getConsumerRegistry() throws WSRPException {
        ConsumerRegistryFactory factory;
        try {
            factory = (ConsumerRegistryFactory) Class.forName(CONSUMER_REGISTRY_FACTORY).newInstance();
        } catch (Exception e) {
            throw new WSRPException(ProducerMessages.CONSUMER_REGISTRY_FACTORY_NOT_FOUND_1, new Object[] { CONSUMER_REGISTRY_FACTORY }, e);
        }
        return factory.getConsumerRegistry(ProviderAccess.getProvider());
    }
}
