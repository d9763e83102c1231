package com.ibm.wps.odc.editors.portletintegration.util;

import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.tagext.TagData;

/**
 * Helpers of the portlet-integration tags.
 */
public class MiscUtils {

	/**
	 * Tells whether the tag's attribute is given as a request-time expression, so its value
	 * can be checked only when the page runs.
	 */
	public static boolean checkTagDataForRuntime(TagData data, String attrName) {
		return data.getAttribute(attrName) == TagData.REQUEST_TIME_VALUE;
	}

	/**
	 * Returns the interval of the editors' session pings: the ping.interval entry of the
	 * editors' configuration, or the default when the entry or the configuration is missing.
	 */
	public static int getPingInterval() {
		try {
			return Integer.parseInt(ResourceBundle.getBundle(Constants.PING_CONFIG_PROPS)
					.getString(Constants.PING_KEY).trim());
		} catch (MissingResourceException e) {
			return Constants.PING_INTERVAL;
		} catch (NumberFormatException e) {
			return Constants.PING_INTERVAL;
		}
	}
}
