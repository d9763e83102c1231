package com.ibm.wps.propertybroker.common.broadcast;

import javax.servlet.http.HttpServletRequest;

/**
 *  Provides support for and infrastructure for broadcasts.
 */
public interface BroadcastSupport
{

	/**
	 *  Stores a broadcast in the session.
	 * 
	 *  @param req The current request.
	 * 	@param page The target page for this broadcast.
	 *  @param msg The information about the broadcast.
	 *  @throws RuntimeException Processing error.
	 */	
	public void storeBroadcast(HttpServletRequest req, Object page, BroadcastDetails msg)
	throws RuntimeException;
	
	
	/**
	 *  Fetches the broadcast messages targeted to a page.
     * 
     *  @param req The current request.
     *  @param page The target page for this broadcast.
     *  @return Broadcast data, the order is specified by the implementation, may be null.
     *  @throws RuntimeException Processing error.
	 */
	public BroadcastDetails[] fetchBroadcasts(HttpServletRequest req, Object page)
	throws RuntimeException;

}
