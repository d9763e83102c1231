package com.ibm.wps.wsrp.producer;

import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderFactory;

/**
 * Hands the WSRP engine the producer's provider, made by the provider factory of the portlet
 * container (<code>ProviderFactoryImpl</code>, loaded by name).
 */
public final class ProviderAccess {

    static final String PROVIDER_FACTORY = "com.ibm.wps.wsrp.producer.provider.pc.impl.ProviderFactoryImpl";

    private ProviderAccess() {
    }

    public static Provider getProvider() throws WSRPException {
        ProviderFactory factory;
        try {
            factory = (ProviderFactory) Class.forName(PROVIDER_FACTORY).newInstance();
        } catch (Exception e) {
            throw new WSRPException(ProducerMessages.PROVIDER_FACTORY_NOT_FOUND_1, new Object[] { PROVIDER_FACTORY }, e);
        }
        return factory.getProvider();
    }
}
