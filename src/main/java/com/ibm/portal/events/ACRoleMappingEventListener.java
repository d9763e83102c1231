package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

import java.util.Collection;
import java.util.EventListener;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various ac events concerned with changes of role
 * mappings. 
 * 
 * The generated event is ACRoleMappingEvent.
 */
public interface ACRoleMappingEventListener extends EventListener{
  
  /**
   * roleMappingModified does not say whether the mapping was created or deleted; it passes the
   * resource, the action set and the roles. roles is a raw Collection, so its element type is
   * unchecked.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  /**
   * This method will be called once the role mapping has been
   * modified for a given resourceId.
   *  
   * @param resourceId The resourceId of the resource
   * @param actionset The ActionSet
   * @param roles The collection of roles
   */
  public void roleMappingModified(ObjectID resourceId, ActionSet actionset, Collection roles);
  
}
