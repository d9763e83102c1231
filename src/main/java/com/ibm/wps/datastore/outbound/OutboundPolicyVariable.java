/*
 * Declares a stored policy variable with a name and a POLICY or ENDPOINT type. Its value can be
 * set or read either as one string or as a collection of strings.
 */
package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.Resource;

import java.util.Collection;

public interface OutboundPolicyVariable extends ManagedPolicy, Resource
{
  public static enum VariableType { POLICY, ENDPOINT };
  
  public abstract String getName();
  
  public abstract VariableType getType();
  
  public abstract String getValueAsString();

  public abstract void setValue(String value);
  
  public abstract Collection<String> getValues();

  public abstract void setValues(Collection<String> values);
}
