package com.ibm.wps.services.product;

import com.ibm.wps.services.Service;

/**
 * The ProductService gives access to product parameters and information.
 * 
 * In addition provides constants for the keys of the parameters.
 */
public abstract class ProductService extends Service {

	/**
	 * Pass this to getParameter. The string value is the key the service sees.
	 */
	public static final String KEY_VERSIONINFO_LOG_FILENAME = "VERSIONINFO_LOG_FILENAME";

	public static final String KEY_PRODUCT_DIGEST = "PRODUCT_DIGEST";

	/**
	 * Returns the value for the given key; see the KEY_ constants above.
	 */
	abstract public String getParameter(String strName);

	/**
	 * Return product family name.
	 **/
	public abstract String getFamilyName();

	/**
	 *Returns whether this is running in Eclipse.
	 */
	public abstract boolean isEclipseEnabled();

	/**
	 * Returns whether the package is ISC or not
	 */
	public abstract boolean isISCEnabled();

}
