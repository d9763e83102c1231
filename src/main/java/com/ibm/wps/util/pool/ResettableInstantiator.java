package com.ibm.wps.util.pool;

/**
 * An interface implemented by objects that need to know when they pool is regenerated.
 * 
 */
public interface ResettableInstantiator extends Instantiator {
	/**
	 * Called in the resettable instantiator when we have
	 * created a new pool.
	 */
	public void reset(ObjectPool aPool);
}
