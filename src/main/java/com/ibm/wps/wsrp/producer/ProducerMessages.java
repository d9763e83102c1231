package com.ibm.wps.wsrp.producer;

import com.ibm.wps.util.MessageCode;

public final class ProducerMessages {
    private ProducerMessages() {
    }

    /**
     * Every MessageCode here needs this class's loader. The first one loads the class by name,
     * caches it in producerMessagesClass, and later codes reuse the cached value.
     */
    public final static MessageCode PROVIDER_FACTORY_NOT_FOUND_1 = new MessageCode(
            "EJPWE0000E",
            "com.ibm.wps.wsrp.producer.resources.ProducerMessages",
            "PROVIDER_FACTORY_NOT_FOUND_1",
            (ProducerMessages.producerMessagesClass == null ? (ProducerMessages.producerMessagesClass = loadClass("com.ibm.wps.wsrp.producer.ProducerMessages"))
                    : ProducerMessages.producerMessagesClass).getClassLoader());
    /**
     * Keep this without an initializer. It runs after the constant above and would wipe the cached
     * class.
     */
    static Class producerMessagesClass;

    /**
     * Field initializers cannot throw checked exceptions, so a lookup failure is rethrown as an
     * unchecked error.
     */
    static Class loadClass(String className) {
        Class mClass;
        try {
            mClass = Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
        return mClass;
    }
               
    public final static MessageCode CONSUMER_REGISTRY_FACTORY_NOT_FOUND_1 = new MessageCode(
            "EJPWE0001E",
            "com.ibm.wps.wsrp.producer.resources.ProducerMessages",
            "CONSUMER_REGISTRY_FACTORY_NOT_FOUND_1",
            (ProducerMessages.producerMessagesClass == null ? (ProducerMessages.producerMessagesClass = loadClass("com.ibm.wps.wsrp.producer.ProducerMessages"))
                    : ProducerMessages.producerMessagesClass).getClassLoader());       
}
