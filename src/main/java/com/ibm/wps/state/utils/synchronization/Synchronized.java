package com.ibm.wps.state.utils.synchronization;

/**
 * This interface describes the basic lock/releaseLock mechanism.
 * Note: implementing classes should not extend the functionality beyond
 * lock/releaseLock.
 *
 * @see com.ibm.wps.state.utils.synchronization.Mutex
 */
public interface Synchronized {

	/* ------------------------------------------------------------------------
		Method: lock

		Function:
			Lock access to a resource.

	------------------------------------------------------------------------ */
	public void lock();

	/* ------------------------------------------------------------------------
		Method: releaseLock

		Function:
			Unlock access to a resource.

	------------------------------------------------------------------------ */
	public void releaseLock();

}
