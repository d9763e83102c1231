package com.ibm.etools.portal.model.app10.locale;

import java.util.Properties;

/** The entries of one locale's file of a JSR 168 portlet's resource bundle. */
public class ResourceBundleHandler {
	/** The portlet-info keys of the JSR 168 specification, by index: 0 title, 1 short title, 2 keywords. */
	private static final String[] PORTLET_INFO_KEYS = {
		"javax.portlet.title", "javax.portlet.short-title", "javax.portlet.keywords" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private final Properties properties;

	public ResourceBundleHandler(Properties properties) {
		this.properties = properties;
	}

	/** The portlet-info entry of that index, else null. */
	public String getPortletInfoString(int key) {
		if (key < 0 || key >= PORTLET_INFO_KEYS.length) {
			return null;
		}
		return properties.getProperty(PORTLET_INFO_KEYS[key]);
	}
}
