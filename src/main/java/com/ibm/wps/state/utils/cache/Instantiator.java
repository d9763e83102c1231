package com.ibm.wps.state.utils.cache;

/**
 * ConstructingCache calls this on a miss; the key arrives as Object, not as the cache's key type.
 */
public interface Instantiator<V> {

	/**
	 * Creates a new object representing the given key.
	 * 
	 * @param key identifies an object to create.
	 * @return new object.
	 * 
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws ExceptionInInitializerError
	 * @throws SecurityException
	 */
	public V newObject( Object key )
		throws IllegalAccessException, InstantiationException,
			ExceptionInInitializerError, SecurityException;
}
