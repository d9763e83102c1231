package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;

import java.util.EventListener;

/**
 * Listener for events related to group management.
 */
public interface GroupManagementEventListener
         extends EventListener
{

  /**
   * Invoked if a group has been created successfully.
   * 
   * @param group_p the created group
   * 
   */
  void created(Group group_p);

  /**
   * Invoked if a group has been modified successfully.
   * 
   * @param group_p modified group
   * 
   */
  void modified(Group group_p);

  /**
   * Invoked if a group has been deleted successfully.
   * 
   * @param id_p the object id of the deleted group
   * 
   */
  void deleted(ObjectID id_p);

}
