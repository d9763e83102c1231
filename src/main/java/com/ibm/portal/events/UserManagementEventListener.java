package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

import java.util.EventListener;

/**
 * Listener for events related to user management.
 */
public interface UserManagementEventListener
         extends EventListener
{

  /**
   * Invoked if a user has been created successfully.
   * 
   * @param user_p the created user
   * 
   */
  void created(User user_p);

  /**
   * Invoked if a user has been modified successfully.
   * 
   * @param user_p modified user
   * 
   */
  void modified(User user_p);

  /**
   * Invoked if a user has been deleted successfully.
   * 
   * @param id_p the object id of the deleted user
   * 
   */
  void deleted(ObjectID id_p);

}
