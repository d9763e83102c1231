package com.ibm.wps.puma.events;

import com.ibm.wps.puma.Group;

import java.util.EventListener;

/**
 * Listener for group audit events.
 */
public interface GroupAuditEventListener
         extends EventListener
{

  /**
   * Invoked if a group is about to be deleted.
   * 
   * @param group_p the object model for the group to be deleted
   */
  void groupAboutToBeDeleted(Group group_p);

}
