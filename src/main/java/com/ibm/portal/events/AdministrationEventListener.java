package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;

import java.util.EventListener;

/**
 * This interface is the base interface for administration event listeners.
 * 
 */
public interface AdministrationEventListener extends EventListener {

  /**
   * Base of the administration listeners in this package. created, deleted and modified are called
   * once the operation has taken place. A failed operation reaches listeners through
   * administrationFailed, with the WpsException as the reason. Each call names a single object id,
   * even where the docs speak of several objects.
   */
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  
  /**
   * This method will be called by the portal once it has created 
   * new objects.
   * 
   * @param user The user that created the objects.
   * @param oid The object id of the object that was created. 
   */
  public void created(User user, ObjectID oid);
  
  /**
   * This method will be called by the portal once it has deleted 
   * some objects.
   * 
   * @param user The user that deleted the objects.
   * @param oid The object id of the object that was deleted. 
   */
  public void deleted(User user, ObjectID oid);
  
  /**
   * This method will be called by the portal when an object has been modified
   * within the portal administration interface.
   *   
   * @param user The user that modified the objects.
   * @param oid The object id of the object that was modified.
   */
  
  public void modified(User user, ObjectID oid);
  
  
  /**
   * This method will be called by the portal when an administration operation failed.
   *   
   * @param user The associated user.
   * @param oid The admin operation was some action on this object.
   * @param reason The reason for the failure.
   */
  
  public void administrationFailed(User user, ObjectID oid, WpsException reason);

}
