package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * This interface specifies the method of the event listener
 * which has to be implemented if someone is interested 
 * in the ac events concerned with changes of resource owners.
 */
public interface ACOwnerEventListener extends EventListener{
  
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  /**
   * This method will be called once the owner has been changed 
   * for a given resource id.
   * 
   * @param resourceId The resourceId of the resource
   * @param oldOwner The old owner id
   * @param newOwner The new owner id
   */
  
  public void ownerChanged(ObjectID resourceId, ObjectID oldOwner, ObjectID newOwner);
}
