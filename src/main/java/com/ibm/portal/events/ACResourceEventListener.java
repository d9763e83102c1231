package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various ac events concerned with resource registration
 * and modification.
 * 
 * The generated event is ACResourceEvent.
 */
public interface ACResourceEventListener extends EventListener{
  
  /**
   * A class that implements both this interface and ACResourceEvent satisfies resourceRegistered
   * and resourceDeregistered with a single method each. resourceStateChanged passes only the new
   * active state, so a listener cannot learn the previous state from the call.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";

  /**
   * This method will be called once a resource has been registered.
   * 
   * @param resourceId The resourceId of the resource
   */
  public void resourceRegistered(ObjectID resourceId);
  
  /**
   * This method will be called once a resource has been deregistered.
   * 
   * @param resourceId The resourceId of the resource
   */
  
  public void resourceDeregistered(ObjectID resourceId);
  
  /**
   * This method will be called once a resource has changed its active
   * state.
   * 
   * @param resourceId The resourceId of the resource
   * @param state The new active state
   */
  
  public void resourceStateChanged(ObjectID resourceId, boolean state);
}
