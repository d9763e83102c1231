package com.ibm.portal.portletmodel;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.LocatorProvider;

/**
 * Provides the event definitions.
 * 
 * Against these lists, the portlet will generate the events. To that end, the portlet references the event definition by name, only.
 * 
 * @see LocatorProvider
 */
public interface CommunicationEndpointProvider<E extends Object & CommunicationEndpoint> extends LocatorProvider<E> {
  /**
   * The portlet definitions provide outgoing events publishing source information
   * 
   * @return the list of the current publishing event collection; will not be null.
   */
  public IterableListModel<? extends CommunicationSource> getSources();

  /**
   * The portlet definitions advertise incoming events processing information.
   * 
   * @return the list of the current processing event collection; will not be null.
   */
  public IterableListModel<? extends CommunicationTarget> getTargets();

  /**
   * It is the locator of the current provider, i.e. can be looked up relative to the defined scope of this provider.
   * 
   * @return the locator associated with this current provider; will never be null..
   */
  public CommunicationEndpointLocator<E> getLocator();
}
