/*
 * Fills the inherited admin id, debugger id and anonymous-access flag from the configuration's WPS
 * info; the server argument is not used.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsV51PortalProjectSetupXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;

public class WpsPortalProjectSetupXml extends WpsV51PortalProjectSetupXml {
	public WpsPortalProjectSetupXml(WPTestServer wpts, WPServerConfiguration configuration)
	{
		// A null configuration or null WPS info leaves all three values at the superclass
		// defaults.
		if(configuration == null)
			return;
		
		WPSInfo wpsInfo = configuration.getWpsInfo();
		if(wpsInfo == null)
			return;
		
		setAdminId(wpsInfo.getAdminId());
		setDebuggerId(wpsInfo.getDebuggerId());
		setIsUseAnonymousUserAccess(wpsInfo.getIsUseAnonymousUserAccess());
	}
}
