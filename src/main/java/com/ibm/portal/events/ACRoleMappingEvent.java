package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;
import java.util.EventListener;

/**
 * This interface specifies the methods of the event listener
 * which has to be implemented if someone is interested 
 * in the various ac events concerned with changes of role
 * mappings. 
 */
public interface ACRoleMappingEvent extends EventListener{
  
  /**
   * Reports creation and deletion as separate calls, whereas ACRoleMappingEventListener has a
   * single modification call. The types are unrelated. rol is a raw Collection, so its element
   * type is not checked at compile time.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  /**
   * This method will be called once the role mapping has been 
   * created for a given resource and an actionset.
   * 
   * @param resourceId The resourceId of the resource
   * @param actionset The ActionSet
   * @param rol The roles
   */
  public void roleMappingCreated(ObjectID resourceId, ActionSet actionset, Collection rol);
  
  /**
   * This method will be called once the role mapping has been 
   * deleted for a given resource and an actionset
   *  
   * @param resourceId The resourceId of the resource
   * @param actionset The ActionSet
   * @param rol The roles
   *   */
  public void roleMappingDeleted(ObjectID resourceId, ActionSet actionset, Collection rol);
}
