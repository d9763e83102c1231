package com.ibm.wps.struts.example.servletcontext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**Exception thrown when the selected model does not exist
 * 
 */
public class KayakDoesNotExistException extends Exception {
	private Log log = LogFactory
			.getLog("com.ibm.wps.struts.example.multipleapps");

	/**
	 * Carries no message; callers tell the failures apart by exception type alone.
	 */
	public KayakDoesNotExistException() {
		super();
	}
}
