package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.Resource;

import java.util.Collection;

/**
 * A named outbound configuration of one ConfigType with an optional scope reference. Its policy
 * variables are PolicyVariable value objects that are read and replaced as a whole collection, not
 * edited one at a time.
 */
public interface OutboundConfigurationDefinition extends ManagedPolicy, Resource
{

  /**
   * Constants representing the type of configuration.
   * 
   */
  public static enum ConfigType{SYSTEM, GLOBAL, SCOPED};


  /**
   * Method to get the configuration type
   * @return ConfigType the configuration type
   */
  public abstract ConfigType getType();

  
  /**
   * Method to get the configuration name.
   * 
   * @return String the configuration name
   */
  public abstract String  getName();
  
  /**
   * Method to get the scope reference for this configuration definition.
   *  
   * @return String the configuration scope reference
   */
  public abstract String getScopeReference();
  
  /**
   * Method to set the scope reference for this configuration definition.
   * 
   * @param scopeReference
   */
  public abstract void setScopeReference(String scopeReference);
  
  /**
   * Method to check if this outbound configuration definition has any policy variables.
   * 
   * @return boolean returns TRUE if this configuration has policy variables; returns FALSE if none.
   */
  public abstract boolean hasPolicyVariables();
  
  /**
   * Method to get the list of policy variables. 
   * @return Collection<PolicyVariable>
   */
  public abstract Collection<PolicyVariable> getPolicyVariables();
  
  /**
   * Method to set a list of policy variables
   * @param policyVariables
   */
  public abstract void setPolicyVariables(Collection<PolicyVariable> policyVariables);

}
