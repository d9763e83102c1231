package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;

import java.util.EventListener;

/**
 * Extensions to EventBrokerService for use by Portal only.
 *
 */
public abstract class ExtendedEventBrokerService extends EventBrokerService {

  /**
   * Adds a new event listener for the given interfaces as a preferred
   * (system) listener.
   *
   * @param aInterfaces an array of interfaces to listen on
   * @param aListener the listener
   * @return an object that can be used to remove the listener.
   * @see #removePreferredListener(EventListener)
   */
  public abstract EventListener addPreferredListener(Class[] aInterfaces, GenericListener aListener);

  /**
   * Adds another listener as a preferred (system) listener.
   *
   * @param aListener the listener that implements other listener interfaces
   * @return an object that can be used to remove the listener.
   * @see #removePreferredListener(EventListener)
   */
  public abstract EventListener addPreferredListener(EventListener aListener);

  
  /**
   * Removes the bound preferred listener.
   *
   * @param aListener the listener
   * @see #addPreferredListener(Class[], GenericListener)
   * @see #addPreferredListener(EventListener)
   */
  public abstract void removePreferredListener(EventListener aListener);
}
