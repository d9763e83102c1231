/*
 * Supplies the shared pool factory that StateManagerServiceImpl's default constructor passes to
 * its per-thread cache. Each newPool call wraps the given instantiator in a new
 * StateManagerServiceObjectPool, which uses the default hysteresis strength of 10 through its
 * one-argument constructor.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.StateManager;

/**
 * The default <code>stateManagerService</code>
 * <code>objectPoolFactory</code> implementation.
 * 
 * @see com.ibm.portal.pool.ObjectPoolFactory
 * @see com.ibm.wps.state.services.StateManagerServiceImpl
 * 
 */
public class StateManagerServiceObjectPoolFactory implements ObjectPoolFactory {
  
  protected final static String COPYRIGHT 
  = "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Examplesoft Ltd.";
  
  /**
   * Static singleton of this class.
   */
  public final static ObjectPoolFactory SINGLETON = new StateManagerServiceObjectPoolFactory();
  
  /* (non-Javadoc)
   * @see com.ibm.portal.pool.ObjectPoolFactory#newPool(com.ibm.portal.pool.Instantiator)
   */
  public <E> ObjectPool<E> newPool(final Instantiator<E> instantiator)
  {
    // Both generic casts are unchecked and erased at runtime, so the instantiator must create
    // StateManager objects, as StateManagerInstantiator does.
    return (ObjectPool<E>)new StateManagerServiceObjectPool((Instantiator<StateManager>)instantiator);
  }
  
}
