/*
 * Declares creation and lookup of outbound policies under an outbound mapping. Create takes a name
 * and a URL, and both finders declare DataBackendException.
 */
package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface OutboundPolicyDefinitionHome extends ManagedPolicyHome, ResourceHome<OutboundPolicyDefinition>
{

    public OutboundPolicyDefinition create(String name, String url, OutboundMappingDefinition mappingDef);

    public Collection<OutboundPolicyDefinition> findByOutboundMappingDefinition(OutboundMappingDefinition mappingDef) throws DataBackendException;

    /**
     * Returns one policy for a name under a mapping, unlike the finder above, which returns a
     * collection.
     */
    public OutboundPolicyDefinition findByNameAndOutboundMappingDefinition(String name, OutboundMappingDefinition mappingDef) throws DataBackendException;

}
