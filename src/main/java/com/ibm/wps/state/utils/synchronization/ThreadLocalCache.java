package com.ibm.wps.state.utils.synchronization;

/**
 * This interface defines the <code>ThreadLocalCache</code> contract. The
 * <code>get</code> method establishes a particular thread's context mapping
 * to an object from a pool.
 */
public interface ThreadLocalCache extends com.ibm.portal.Disposable {

	/* ------------------------------------------------------------------------
		Method: get

		Function:
			Maps the current thread to a particular object within the cache.
			If no object is associated with the current thread, a new object is
			created, otherwise it returns the current thread's associated object.

		Returns:
			the cached object.

		Exceptions:
			com.ibm.portal.pool.exceptions.ObjectInstantiationException
				if a problem occurs while instantiating a new object.

	------------------------------------------------------------------------ */
	public Object get() throws com.ibm.portal.pool.exceptions.ObjectInstantiationException;

	/* ------------------------------------------------------------------------
		Method: compact

		Function:
			Reclaims the unreferenced objects contained in the cache.
			This method needs not to be invoked directly.

	------------------------------------------------------------------------ */
	public int compact();

	/* ------------------------------------------------------------------------
		Method: dispose

		Function:
			Disposes this <code>ThreadLocalCache</code>. This method must be 
			invoked when this <code>ThreadLocalCache</code> is not longer used,
			otherwise current thread local contexts would hold references to 
			this <code>ThreadLocalCache</code> eventually preventing it from 
			being garbaged.

	------------------------------------------------------------------------ */
	public void dispose();

}
