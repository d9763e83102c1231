package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * The two create overloads differ only by the leading name argument. Passing a name gives a
 * non-default mapping, and leaving it out gives the default mapping for the configuration.
 */
public interface OutboundMappingDefinitionHome extends ManagedPolicyHome,
    ResourceHome<OutboundMappingDefinition>
{  
    public Collection<OutboundMappingDefinition> findByOutboundConfigDefinition(
            OutboundConfigurationDefinition configDef)
            throws DataBackendException;
    
    /**
     * Name lookup is limited to the given configuration.
     */
    public OutboundMappingDefinition findByNameAndOutboundConfigDefinition(
            String name, OutboundConfigurationDefinition configDef)
            throws DataBackendException;
    
    
    /**
     * Leaves out the default mapping, which getDefault returns on its own.
     */
    public Collection<OutboundMappingDefinition> findAllExceptDefault(OutboundConfigurationDefinition configDef)
    throws DataBackendException;

    /**
     * Creates a non-default outbound mapping
     * @param name The mapping name
     * @param contextPath The context path for the mapping
     * @param url The URL for the mapping
     * @param configDef The configuration the mapping belongs to
     * @return OutboundMappingDefinition The outbound mapping
     */
    
    public OutboundMappingDefinition create(String name, String contextPath, 
            String url, OutboundConfigurationDefinition configDef);
    
    /**
     * Creates a default outbound mapping
     * @param contextPath
     * @param url
     * @param configDef 
     * @return OutboundMappingDefinition
     */
    public OutboundMappingDefinition create(String contextPath, String url, OutboundConfigurationDefinition configDef);
    
    /**
     * Gets the default outbound mapping definition for a given outbound configuration
     * @param configDef
     * @return OutboundMappingDefinition
     * @throws DataBackendException
     */
    public OutboundMappingDefinition getDefault(OutboundConfigurationDefinition configDef) throws DataBackendException;
}
