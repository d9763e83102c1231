/*
 * Passes the portal base URL, admin id and admin password from the configuration's WPS info to the
 * inherited setters; a null configuration or null WPS info changes nothing.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;

public class WpsXmlAccessV51 extends WpsXmlAccess {
	
	public void setServerInfo(WPTestServer wpts, WPServerConfiguration configuration)
	{
		if(configuration == null)
			return;
		
		WPSInfo wpsInfo = configuration.getWpsInfo();
		if(wpsInfo == null)
			return;
		
		// The base URL is the server's base URL followed directly by the portal base URI, with no
		// separator added; without a server it is left unset while the credentials are still
		// copied.
		if(wpts != null)
			setBaseUrl(wpts.getBaseURL() + wpsInfo.getPortalBaseURI());
		setAdminId(wpsInfo.getAdminId());
		setAdminPassword(wpsInfo.getAdminPassword());
	}

}
