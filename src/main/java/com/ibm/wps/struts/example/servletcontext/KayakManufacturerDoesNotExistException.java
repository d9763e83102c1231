package com.ibm.wps.struts.example.servletcontext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** KayakManufacturerDoesNotExistException class
 * An exception that would be thrown when the selected manufacturer does not exist
 * 
 */
public class KayakManufacturerDoesNotExistException extends Exception {
	private Log log = LogFactory
			.getLog("com.ibm.wps.struts.example.multipleapps");

	/**
	 * Has no message or cause; the action classes catch it by type and clear the selection.
	 */
	public KayakManufacturerDoesNotExistException() {
		super();
	}
}
