package com.ibm.wps.services.product;

import com.ibm.wps.services.ServiceManager;

/**
 * Static access to the product information provided by the ProductService.
 */
public class Product {

	/**
	 * Return the value of the specified runtime parameter such as {@link
	 * ProductService#KEY_VERSIONINFO_LOG_FILENAME}
	 * or {@link ProductService#KEY_PRODUCT_DIGEST}.
	 * 
	 * @param strName
	 *            parameter name
	 */
	public static String getParameter(String strName) {
		// Keys such as ProductService.KEY_PRODUCT_DIGEST pass through unchanged.
		return pService.getParameter(strName);
	}

	/**
	 * Return the product family name.
	 **/
	public static String getFamilyName() {
		return pService.getFamilyName();
	}

	/**
	 *Returns whether this is running in Eclipse.
	 */
	public static boolean isEclipseEnabled() {
		return pService.isEclipseEnabled();
	}

	/**
	 * Returns whether the package is ISC or not
	 */
	public static boolean isISCEnabled() {
		return pService.isISCEnabled();
	}

	/**
	 * Declared after the methods but initialized when the class is initialized, which completes
	 * before any static method here can run.
	 */
	private static final ProductService pService =
	(ProductService) ServiceManager.getService(ProductService.class);

}
