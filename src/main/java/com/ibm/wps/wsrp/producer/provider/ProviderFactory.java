package com.ibm.wps.wsrp.producer.provider;

/**
 * factory for the provider.
 */
public interface ProviderFactory {
    /**
     * returns the provider.
     *
     * @return the provider
     */
    public Provider getProvider();
}
