package com.ibm.portal.model.derivation;

/**
 * Defines the constant for JNDI lookups and methods
 * to provide access the derivation model provider instance.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface DerivationModelHome {
    
    /** Name of the portal service implementation for derivation model lookups. */
    public static final String JNDI_NAME = "portal:service/model/derivation/DerivationModel";
    
    
    /** Delivers a derivation model provider.
     * @return model provider, cannot be <code>null</code>
     * @throws IllegalStateException if the service is not available or
     * an error occurred in requesting the object.
     */
    public DerivationModelProvider getDerivationModelProvider();
    
}
