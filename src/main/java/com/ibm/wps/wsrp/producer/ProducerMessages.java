/*
 * Declares the producer's error message codes. Each code pairs an identifier and a key with the
 * resources.ProducerMessages bundle and with this class's own loader, taken directly from
 * ProducerMessages.class.
 */
package com.ibm.wps.wsrp.producer;

import com.ibm.wps.util.MessageCode;

public final class ProducerMessages {
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private ProducerMessages() {
    }

    /**
     * Every MessageCode here needs this class's loader.
     */
    public final static MessageCode PROVIDER_FACTORY_NOT_FOUND_1 = new MessageCode(
            "EJPWE0000E",
            "com.ibm.wps.wsrp.producer.resources.ProducerMessages",
            "PROVIDER_FACTORY_NOT_FOUND_1",
            ProducerMessages.class.getClassLoader());

    public final static MessageCode CONSUMER_REGISTRY_FACTORY_NOT_FOUND_1 = new MessageCode(
            "EJPWE0001E",
            "com.ibm.wps.wsrp.producer.resources.ProducerMessages",
            "CONSUMER_REGISTRY_FACTORY_NOT_FOUND_1",
            ProducerMessages.class.getClassLoader());       
}
