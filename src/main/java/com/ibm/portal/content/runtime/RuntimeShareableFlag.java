package com.ibm.portal.content.runtime;

import com.ibm.portal.runtime.RuntimeContext;

/**
* Interface for shareable flag.
*/

public interface RuntimeShareableFlag{

	/**
	 * Return true if this page is shareable. 
	 * @param context determines the portal instance for which the flag
	 * is considered.
	 * @return the shareable flag value
	 */
	public boolean isShareable(RuntimeContext context);
}
