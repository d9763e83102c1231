/*
 * Defines a factory that builds an ObjectPool around a supplied Instantiator.
 */
package com.ibm.wps.util.pool;

public interface ObjectPoolFactory {
	public ObjectPool newPool(Instantiator aObjFactory);
}
