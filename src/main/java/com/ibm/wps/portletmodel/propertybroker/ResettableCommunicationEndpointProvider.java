/*
 * Extends the endpoint provider contract with operations that replace all published sources and
 * targets at once, or add and remove single ones. The remove methods return a boolean result.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;

import java.util.Collection;

public interface ResettableCommunicationEndpointProvider extends CommunicationEndpointProvider {

  void reset(Collection publishedSources, Collection publishedTargets);

  void addCommunicationSource(CommunicationSource publishedSource);

  void addCommunicationTarget(CommunicationTarget publishedTarget);

  boolean removeCommunicationSource(CommunicationSource publishedSource);

  boolean removeCommunicationTarget(CommunicationTarget publishedTarget);

}
