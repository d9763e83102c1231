package com.ibm.portal.portletmodel;

/**
 * The publishing event definition of a portlet
 * 
 * The class is used as marker interface to provide a constraint.
 * 
 */
public interface PublishingEventDefinition extends CommunicationSource {
  /**
   * This field is implicitly static because it is declared in an interface. getName of every
   * publishing definition starts with it, e.g. "publish.x".
   */
  public final String ENDPOINT_PREFIX = "publish."; //$NON-NLS-1$
  
  /**
   * Instances of this class distinguish themself from plain endpoint definitions by adding ENDPOINT_PREFIX to the name of the definition.
   * 
   * @return the event source name with the prefix, always.
   * 
   */
  @Override
  public String getName();

}
