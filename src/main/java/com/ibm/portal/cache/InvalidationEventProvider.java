package com.ibm.portal.cache;

import com.ibm.websphere.cache.InvalidationListener;

/**
 * A class implementing this interface provides invalidation events.
 * 
 * @see com.ibm.websphere.cache.InvalidationListener
 */
public interface InvalidationEventProvider 
{
	/**
	 * Adds an <code>InvalidationListener</code>.
	 *
	 * @param listener the listener that wants to be notified in case of an
	 *        invalidation event.
	 * @return true if a new listener is added. False if the listener is already in the set.
	 * 
	 * @see com.ibm.websphere.cache.InvalidationListener
	 */
	boolean addInvalidationListener( InvalidationListener listener );

	/**
	 * Removes a previously registered listener.
	 *
	 * @param listener the listener to remove.
	 * @return true if the listener was removed, false if the listener didn't exist.
	 */
	boolean removeInvalidationListener(InvalidationListener listener);
}
