/*
 * Copies connection settings from the configuration's WPSInfo into the inherited XML access
 * settings; nothing is set when the configuration or its info is null.
 */
package com.ibm.etools.portal.server.tools.v5.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;

public class WpsXmlAccessV5 extends WpsXmlAccess {

	/**
	 * Set up the server's information.
	 */
	public void setServerInfo( WPTestServer		   serverInstance,
							   WPServerConfiguration  serverConfiguration ){

		if(serverConfiguration != null){
			// ---------- Set the WPS info. ----------
			WPSInfo	wpsInfo = serverConfiguration.getWpsInfo();
			
			if(wpsInfo != null){
				if(serverInstance != null){
					setBaseUrl( serverInstance.getBaseURL() + wpsInfo.getPortalBaseURI() );
				}
				setAdminId( wpsInfo.getAdminId() );
				setAdminPassword( wpsInfo.getAdminPassword() );
			}
		}
	}
}
