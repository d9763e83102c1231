package com.ibm.wps.services.extension;

import com.ibm.wps.services.Service;

/**
 *
 * The ExtensionService service handles contributions to the extension point
 * <code>com.ibm.portal.service.instance</code>.
 *
 */
public abstract class ExtensionService extends Service {

	/**
	 * Keep this identical to the extension point ID named in the class comment; this constant is
	 * the one place it is spelled out.
	 */
	public static final String EXTENSION_POINT_ID = "com.ibm.portal.service.instance";
	
}
