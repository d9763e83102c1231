package com.ibm.wps.engine.pe.factory;

import com.ibm.wps.engine.pe.StateManager;

import org.apache.pluto.factory.Factory;

/**
 * <p/>
 * Factory to create StateManager instances.
 *
 *
 */
public interface StateManagerFactory extends Factory
{
    /**
     * StateManagerFactoryImpl returns the same instance to every caller.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	/**
	 * Returns a StateManager instance.
	 */
	public StateManager getStateManager( );    
}
