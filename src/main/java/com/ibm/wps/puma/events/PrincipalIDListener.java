package com.ibm.wps.puma.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.PumaException;

import java.util.EventListener;

/**
 * Listener for a principal whose external ID changes: what is stored under the old object ID is to
 * be moved to the new one.
 */
public interface PrincipalIDListener extends EventListener
{
  /**
   * Invoked when the principal with the object ID <code>oldID</code> is known by <code>newID</code>.
   *
   * @param oldID the principal's former object ID
   * @param newID the principal's new object ID
   * @throws PumaException if what is stored under the old ID cannot be moved
   */
  void extIDChanged(ObjectID oldID, ObjectID newID) throws PumaException;
}
