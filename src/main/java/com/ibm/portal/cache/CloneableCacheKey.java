package com.ibm.portal.cache;

/**
 * When a Cache is asked to <code>put()</code> an entry into its
 * internal data store, and if its key value is an instance of
 * this interface, then the Cache must first <code>clone()</code>
 * the key (eg <code>key.clone()</code>) before using it from internal
 * storage.<br><br>
 * 
 * In many cases, caches key values are mutable -- the caller can
 * return the key back to the pool and continue to mutate its state.
 * Because the Cache should not be affected by these changes, it 
 * must make a copy of the key value for internal storage. In such
 * cases, a Cache should test for this interface and then clone
 * the key if this behaviour is required.<br><br>
 * 
 * <b>NOTE:</b> The key is only cloned when it is added to the cache
 * and not when <code>get()</code> is called. This simplifies the
 * cache processing logic.
 */
public interface CloneableCacheKey extends Cloneable
{
	////////////////////////////////////////////////////////////////////////////
	// Public methods

	/**
	 * This <code>clone()</code> returns a copy of this key value.
	 * It is up to the caller to determine if the key is clone()-able.
	 */
	public Object clone() throws CloneNotSupportedException;
}
