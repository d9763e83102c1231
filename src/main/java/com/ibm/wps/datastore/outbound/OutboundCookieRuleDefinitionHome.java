/*
 * Declares creation and lookup of cookie rules, each tied to an outbound policy definition that is
 * passed in as an object. Both finders declare DataBackendException.
 */
package com.ibm.wps.datastore.outbound;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface OutboundCookieRuleDefinitionHome extends ManagedPolicyHome,
    ResourceHome<OutboundCookieRuleDefinition>
{
  OutboundCookieRuleDefinition create(String name,
      OutboundPolicyDefinition policy);

  Collection<OutboundCookieRuleDefinition> findByOutboundPolicyDefinition(
      OutboundPolicyDefinition policy) throws DataBackendException;

  /**
   * Returns a single rule for a name within one policy, where the finder above returns every rule
   * of that policy.
   */
  OutboundCookieRuleDefinition findByNameAndOutboundPolicyDefinition(
      String name, OutboundPolicyDefinition policy)
      throws DataBackendException;
}
