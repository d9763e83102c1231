/*
 * Fills the inherited portal project setup XML settings for a v5 test server. The constructor
 * copies the admin id, debugger id and anonymous-access flag from the configuration's WPSInfo only
 * when both the configuration and that info are non-null; otherwise the superclass values stand.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsV5PortalProjectSetupXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;

public class WpsPortalProjectSetupXml extends WpsV5PortalProjectSetupXml {

	public WpsPortalProjectSetupXml(WPTestServer	serverInstance,
										WPServerConfiguration  serverConfiguration){
		super();

		if(serverConfiguration != null){
			// ---------- Set the WPS info. ----------
			WPSInfo	wpsInfo = serverConfiguration.getWpsInfo();
		
			if(wpsInfo != null){
				setAdminId( wpsInfo.getAdminId() );
				setDebuggerId( wpsInfo.getDebuggerId() );
				setIsUseAnonymousUserAccess( wpsInfo.getIsUseAnonymousUserAccess() );
			}
		}
	}

	/**
	 * Set WPS Installation Location
	 */
	public void setPortalInstallLocation( String installLocation ){
		// Replaces the inherited setupPortalXml with the master copy found for this install
		// location.
		setupPortalXml = WPSDebugUtilV5.getMasterSetupPortalXml( installLocation );
	}
}
