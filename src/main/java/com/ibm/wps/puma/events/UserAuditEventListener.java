package com.ibm.wps.puma.events;

import com.ibm.wps.puma.User;

import java.util.EventListener;

/**
 * Listener for user audit events.
 */
public interface UserAuditEventListener
         extends EventListener
{

  /**
   * Invoked if a user is about to be deleted.
   * 
   * @param user_p the object model for the user to be deleted
   */
  void userAboutToBeDeleted(User user_p);

}
