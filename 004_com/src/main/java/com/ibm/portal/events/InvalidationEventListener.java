package com.ibm.portal.events;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various events of the portal invalidation manager.
 * 
 */
public interface InvalidationEventListener extends EventListener {
  
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  /**
   * This method will be called each time an object is changed in such
   * a way, that cached user interface data, or special model data 
   * has to be invalidated.
   * If objects are changed several times in a single transaction, they 
   * will be notified only once.
   * Of course if other objects have to be invalidated because of this action
   * system, (for all users) this method will be called also for these cases.
   * 
   * @param invalidatable The object, that has be invalidated.
   * @param oId The object id of the invalidated object.
   * @param type The type of the invalidation.
   */
  public void invalidated(Invalidatable invalidatable, ObjectID oId, InvalidationType type);
  
  /**
   * An overload with neither an object id nor an invalidation type. Both overloads are abstract,
   * so every listener implements both. Code that reacts only to the three-argument form misses
   * invalidations delivered through this one.
   */
  public void invalidated(Invalidatable invalidatable);

}
