package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various ac events concerned with changes 
 * of role blocks.
 */
public interface ACRoleBlockEventListener extends EventListener{
  
  /**
   * Both callbacks report only the resource id and not the new block setting. A listener that
   * needs the current inheritance or propagation block has to read it after it is notified.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  /**
   * This method will be called once the inheritance block
   * has been changed for a given resource id.
   * 
   * @param resourceId The resourceId of the resource
   */
  public void inheritanceBlockChanged(ObjectID resourceId);
  
  /**
   * This method will be called once the propagation block 
   * for a given resource id has been changed.
   * 
   * @param resourceId The resourceId of the resource
   */
  
  public void propagationBlockChanged(ObjectID resourceId);
}
