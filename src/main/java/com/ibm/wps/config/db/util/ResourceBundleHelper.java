package com.ibm.wps.config.db.util;

import java.text.MessageFormat;

/**
 * Reads the texts of one of the database transfer's bundles (named after its package, such as
 * com.ibm.wps.config.db.transfer.transfer) and fills their {0}, {1}, ... places with the given
 * values.
 */
public class ResourceBundleHelper extends com.ibm.workplace.util.ResourceBundleHelper {

	public ResourceBundleHelper(String bundleName) {
		super(bundleName, ResourceBundleHelper.class.getClassLoader());
	}

	public String getString(String key, Object... args) {
		return MessageFormat.format(getString(key), args);
	}
}
