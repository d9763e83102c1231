/*
 * Declares creation and lookup of outbound policy variables, each scoped to an outbound
 * configuration definition. The VariableType used here is the one nested in
 * OutboundPolicyVariable, not the one in PolicyVariable.
 */
package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.outbound.OutboundPolicyVariable.VariableType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface OutboundPolicyVariableHome extends ManagedPolicyHome, ResourceHome<OutboundPolicyVariable>
{
   public Collection<OutboundPolicyVariable> findByOutboundConfigurationDefinition(OutboundConfigurationDefinition configurationDefinition)
   throws DataBackendException;
   
   /**
    * Needs configuration, name and type together to pick one variable.
    */
   public OutboundPolicyVariable findByName(OutboundConfigurationDefinition configurationDefinition, String name,
        VariableType type) throws DataBackendException;
   
    public OutboundPolicyVariable create(String name, VariableType type, OutboundConfigurationDefinition configurationDefinition);
    
    /**
     * Unlike the other methods, this takes a class name and an existing ManagedPolicy, returns a
     * ManagedPolicy and declares no DataBackendException.
     */
    public ManagedPolicy findById(String className, ManagedPolicy resource);
}
