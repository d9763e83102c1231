package com.ibm.wps.pdm.table;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.resource.ResourceLoader;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.pdm.util.ContextUtil;
import com.ibm.wps.services.finder.Finder;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Resolves resource URLs through the portal theme Finder.
 */
public class PDMWclResourceLoader extends ResourceLoader {

	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Example Vendor, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) "
			+ "Copyright Example Vendor 2001, 2004"
			+ " - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	private final static String identifier = "TBLE ";

	boolean useFinder = true;

	/**
	 * Provides a resource URL for the given path, prefixed with "ps/".
	 * 
	 * @param path
	 *            Path of the resource
	 * @return URL of the resource
	 */
	public String getResourceURL(String path) {
		return getResourceURL(path, true);
	}
	
	private String getResourceURL(String path, boolean usePrefix) {
		String returnValue = null;
		// When useFinder is false, the path is returned unchanged and the "ps/" prefix is not
		// added, even when usePrefix is true.
		if (useFinder) {
			if (usePrefix) {
				// For example, "images/a.gif" becomes "ps/images/a.gif".
				path = new StringBuffer().append("ps/").append(path).toString();
			}
			// Both start empty, so a failed lookup returns the empty string rather than null.
			String url = "";
			String base = "";
			try {
				PortletRequest request = ContextUtil.getPortletRequest();
				RunData runData = RunData.from(request);
				String iTheme = runData.getTheme();
				String iFileName = path;

				url = Finder.findThemeResource(runData.getContext(),
						runData.getClient(), runData.getLocale(), iTheme,
						iFileName);
				// The base URL is fetched only when the Finder found the resource.
				if (url != null)
					base = Tracker.getBaseURL(runData);

			} catch (IOException exc) {
				exc.printStackTrace();
			} catch (Throwable t) {
				t.printStackTrace();
			}

			returnValue = new StringBuffer().append(base)
					.append(url != null ? url : "").toString();
		} else {
			// use the path like an actual path
			returnValue = path;
		}
		return returnValue;
	}

	/**
	 * Provides a theme resource URL for the given path, without prefix.
	 * 
	 * @param path
	 *            Path of the resource
	 * @param req
	 *            Not used; the request is taken from ContextUtil
	 * @return URL of the theme resource
	 */
	public static String getThemeResourceURL(String path, PortletRequest req) {
		// A new loader is created on each call, so useFinder is always true here.
		PDMWclResourceLoader loader = new PDMWclResourceLoader();
		return loader.getResourceURL(path, false);
	}

	/**
	 * Provides a theme resource URL for the given path, without prefix.
	 * 
	 * @param path Path of the resource
	 * @param rc RenderingContext whose request is passed on
	 * @return URL of the theme resource
	 */
	public static String getThemeResourceURL(String path, RenderingContext rc) {
		// rc.getRequest() must be a PortletRequest, or this cast throws ClassCastException.
		PortletRequest req = (PortletRequest) rc.getRequest();
		return getThemeResourceURL(path, req);
	}

	/**
	 * Provides a resource URL for the given path, prefixed with "ps/".
	 * 
	 * @param path Path of the resource
	 * @param req Not used; the request is taken from ContextUtil
	 * @return URL of the resource
	 */
	public static String getResourceURL(String path, PortletRequest req) {
		PDMWclResourceLoader loader = new PDMWclResourceLoader();
		return loader.getResourceURL(path, true);
	}

	/**
	 * Provides a resource URL for the given path, prefixed with "ps/".
	 * 
	 * @param path Path of the resource
	 * @param rc RenderingContext whose request is passed on
	 * @return URL of the resource
	 */
	public static String getResourceURL(String path, RenderingContext rc) {
		PortletRequest req = (PortletRequest) rc.getRequest();
		return getResourceURL(path, req);
	}
}
