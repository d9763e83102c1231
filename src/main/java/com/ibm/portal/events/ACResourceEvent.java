package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * Has the same registration callbacks as ACResourceEventListener but no resourceStateChanged. The
 * two are unrelated types, so neither can stand in for the other.
 */
public interface ACResourceEvent extends EventListener{
  
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";

  /**
   * Called once the resource has been registered
   */
  public void resourceRegistered(ObjectID resourceId);
  
  /**
   * Called once the resource has been deregistered
   */
  
  public void resourceDeregistered(ObjectID resourceId);
  
 
}
