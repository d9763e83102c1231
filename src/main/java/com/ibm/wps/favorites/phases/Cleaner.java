package com.ibm.wps.favorites.phases;

import javax.servlet.http.HttpServletRequest;

/**
 * A class that implements this interface can be installed in an action
 * phase cleanup chain. Request attributes implementing it are collected
 * and executed once, after which they are removed from the request.
 * @see com.ibm.wps.engine.phases.config.CfgPhase.Action
 */
public interface Cleaner
{
	/**
	 * This is the callback method. Exceptions are logged, but suppressed.
	 * @param req the current request
	 * @throws Exception to cause an exception message to be logged
	 */
	public void cleanup(HttpServletRequest req) throws Exception;
}
