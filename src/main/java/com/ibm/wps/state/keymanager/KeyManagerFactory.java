package com.ibm.wps.state.keymanager;

import javax.servlet.http.HttpServletRequest;

/**  
 * This interface defines the factory that creates {@link com.ibm.wps.state.keymanager.KeyManager} instances.  It is intended to ensure that a single 
 * instance of the key manager be used throughout the lifetime of an HTTP session.
 */
public interface KeyManagerFactory
{
    /** 
     * Returns the key manager for the current session.  If necessary a 
     * key manager is created and stored in the current session.
     */
    public KeyManager getKeyManager(HttpServletRequest aRequest);

}
