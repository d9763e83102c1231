package com.ibm.wps.services.federateddocuments;

import java.util.Collection;

/**
 * This interface defines the configuration of vaults (wcm and cmis/doc services)
 */
public interface FederatedDocumentsService {
    /**
     * JNDI name under which this service is looked up. Callers find the service by this exact
     * string, so changing it breaks every lookup. The portal: prefix follows the same pattern as
     * the other portal service names, such as the project identification service lookup.
     */
    public static final String JNDI_NAME = "portal:service/federateddocuments/FederatedDocumentsService";
    
        
    /**
     * Returns whether vault selection should be visible for WCM integration.
     * @return whether vault selection should be visible for WCM integration.
     */
    boolean isVaultSelectionEnabledForWCM();
    
    /**
     * Returns whether vault selection should be visible for PZN integration.
     * @return whether vault selection should be visible for PZN integration.
     */
    boolean isVaultSelectionEnabledForPZN();
    
    /**
     * Returns whether custom server selection should be visible during vault selection.
     * @return whether custom server selection should be visible during vault selection.
     */
    boolean isCustomServerSelectionEnabled();
    
    /**
     * Returns whether QDS support is enabled in the vault selection.
     * @return whether QDS support is enabled in the vault selection.
     */
    boolean isQDSSupportEnabled();
    
    /**
     * Returns the configured vaults.
     * @return the list of configured vaults.
     */
    Collection<DocumentsService> getDocumentsServices();
    
    /**
     * Returns the name of the active VaultAdapter in the Federated Document Service.
     */
    public String getVaultAdapterType();
}
