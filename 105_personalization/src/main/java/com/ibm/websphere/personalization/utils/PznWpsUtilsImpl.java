package com.ibm.websphere.personalization.utils;

import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.devicesupport.DeviceClassHome;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.PznWpsUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

public class PznWpsUtilsImpl implements PznWpsUtils {

	private static final String className = PznWpsUtilsImpl.class.getName();
	private static final Logger log = LogFactory.getLog(className);
	private static DeviceClassHome deviceClassHome;

	static {
		// Looked up once, at class load. If the lookup fails, the error is only logged and
		// getListofDeviceClasses returns an empty list.
		try {
			InitialContext initialContext = new InitialContext();
			Object home = initialContext.lookup(DeviceClassHome.JNDI_NAME);
			deviceClassHome = (DeviceClassHome) home;
		} catch (Exception ex) {
			log.error(className, "", "Error looking up DeviceClassHome in JNDI", ex);
		}
	}

	/**
	 * Determine the user device classes and return in an array. This depends on
	 * the DeviceClassList attribute of the request's profile.
	 */
	public String[] getDeviceClass(final HttpServletRequest request) {
	    Profile profile = ProfileFactory.getInstance().newProfile(request);
        if (null != profile) {
            Attribute attribute = profile.getAttribute("DeviceClassList");
            if (null != attribute) {
                if (attribute.getValue() != null) {
                    String deviceClassList = attribute.getValue().toString();
                    if (deviceClassList.length() > 0) {
                        // Parts are not trimmed, and trailing empty parts are dropped. For
                        // example, "a, b" gives ["a", " b"], and "a," gives ["a"].
                        return deviceClassList.split(",");
                    }
                }
            }
        } 
		// A missing profile, attribute or value, or an empty list, yields one empty string rather
		// than an empty array.
		return new String[] { "" };
	}


	/**
	 * Return a list of the configured device classes in WPS.	
	 */
	public ArrayList<String> getListofDeviceClasses() {
		
		ArrayList<String> deviceClassList = new ArrayList<String>();
		if ( null != deviceClassHome) {
			for (Iterator iterator = deviceClassHome.getDeviceClassModel().iterator(); iterator.hasNext();) {
				DeviceClass dc = (DeviceClass) iterator.next();
				deviceClassList.add(dc.getName());
			}
		}
		return deviceClassList;
	}


	/*
	 * Method determines if the URL is internal or external. If the URL host
	 * name is the same as the Portal server host then the URL is considered
	 * to be internal.
	 * Parameters : request the current http request
	 *              url the url to analyse
	 * returns True or False depending if the URL is internal or external
	 */
	public boolean isInternalUrl( HttpServletRequest request, URL url) {
		final String methodName = "isInternalURL";
		if ( request != null && url != null ) {
			try {
				// Instantiate the portal state manager
				PublicRenderParameterHelper renderParamHelper = new PublicRenderParameterHelper(request);
				String serverHostname = renderParamHelper.getPortalStateManagerService().getServerContext().getHostName();
				String urlHostname = url.getHost();
				if (log.isDebugEnabled()) {
					log.debug(methodName, "serverHost=" + serverHostname + ", urlHost=" + urlHostname);
				}
				// Compare hostnames
				if ( urlHostname != null && urlHostname.equalsIgnoreCase(serverHostname)) {
					return true;
				}
			} catch ( Exception e ) {
				log.warning(methodName, "Error checking for internal URL: " + e);
			}
		}
		return false;
	}

}
