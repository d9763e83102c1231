package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.outbound.OutboundConfigurationDefinition.ConfigType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * The two create overloads list type and name in opposite order, and the three-argument form also
 * sets the scope reference. find needs both the type and the name. Every lookup may throw
 * DataBackendException when the backing store fails.
 */
public interface OutboundConfigurationDefinitionHome extends ManagedPolicyHome, ResourceHome<OutboundConfigurationDefinition>
{  
    /**
     * Creates a new instance of an OutboundConfigurationDefinition.
     * 
     * @param type The type of the configuration to be created.
     * @param name Represents the name of the configuration.
     * 
     * @return The newly created configuration instance.
     */
    public OutboundConfigurationDefinition create(ConfigType type, String name);
    
    /**
     * Creates a new instance of an OutboundConfigurationDefinition.
     * 
     * @param name Represents the name of the configuration.
     * @param type The type of the configuration to be created.
     * @param scopeReference Represents the scope of the configuration to be created.
     * 
     * @return The newly created configuration instance.
     */
    public OutboundConfigurationDefinition create(String name, ConfigType type, String scopeReference);
    
    /**
     * Finds the outbound configuration matching the configType and name.
     * 
     * @param configType
     * @param name
     * @return The Outbound Configuration Definition matching the given parameters
     * @throws DataBackendException
     */
    public OutboundConfigurationDefinition find(ConfigType configType, String name) throws DataBackendException;
    
    /**
     * This method will return all Outbound Configuration Definitions.
     * 
     * @return A collection of all Outbound Configurations.
     * @throws DataBackendException
     */
    public Collection<OutboundConfigurationDefinition> findAll() throws DataBackendException;
}
