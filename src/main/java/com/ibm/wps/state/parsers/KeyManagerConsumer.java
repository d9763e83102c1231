package com.ibm.wps.state.parsers;

import com.ibm.wps.state.keymanager.KeyManager;

/**
 * Interface which should be implemented by all instances which need to "know" about a key manager. The 
 * method setKeyManager is used to configure this instance.
 */
public interface KeyManagerConsumer {
    /**
     * Configures the key manager this instance should work against.
     * @param aKm
     */
    void setKeyManager(KeyManager aKm);
}
