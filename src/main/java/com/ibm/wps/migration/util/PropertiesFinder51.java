/*
 * Reads wpconfig.properties from the config directory under wpsHome and copies host, port, context
 * root, default home, portal admin credentials and both database connection settings into newProps
 * under the migration's key names. The same newProps object is returned whether or not anything
 * was copied. A load failure is logged and skips all copying.
 */
package com.ibm.wps.migration.util;

import java.util.Properties;

/*
 * Finds configuration information for a WebSphere Portal V5.1 instance.
 */
public class PropertiesFinder51 extends PropertiesFinder {	
    
    public Properties findProperties(String wasHome, String wpsHome, Properties newProps) {

		Properties oldProps = null;
		String oldPropsFileName = wpsHome + s_fs + "config" + s_fs + "wpconfig.properties";
		try {
			oldProps = PropertiesLoader.getProperties(oldPropsFileName);
		} catch (Exception e) {
			m_logger.throwing("PropertiesFinder41", "searchPlugincfg", e);
			return (newProps);
		}
		if (oldProps != null) {
			/*
			 * A host name of localhost in wpconfig.properties
			 * is not carried over.
			 */
			String WpsHostName = oldProps.getProperty("WpsHostName");

			// A missing WpsHostName is skipped, the same as "localhost".
			if (WpsHostName != null && !"localhost".equals(WpsHostName)) {
				newProps.setProperty( "WpsHostName", oldProps.getProperty("WpsHostName"));
			}

			// Every key read from here on must exist in the old file. A null value makes
			// setProperty throw NullPointerException and ends the copy partway, with the earlier
			// entries already set. Keys are renamed where the old and new schemes differ, such as
			// WpsHostPort to WpsPort and DbUrl to WpsDbUrl.
			newProps.setProperty( "WpsPort", oldProps.getProperty("WpsHostPort"));
			newProps.setProperty( "WpsContextRoot", oldProps.getProperty("WpsContextRoot"));
			newProps.setProperty( "WpsDefaultHome", oldProps.getProperty("WpsDefaultHome"));
			newProps.setProperty( "WpsAdminId", oldProps.getProperty("PortalAdminIdShort"));
			newProps.setProperty( "WpsAdminPwd", oldProps.getProperty("PortalAdminPwd"));
			newProps.setProperty( "WpsDbLibrary", oldProps.getProperty("DbLibrary"));
			newProps.setProperty( "WpsDbDriver", oldProps.getProperty("DbDriver"));
			newProps.setProperty( "WpsDbUrl", oldProps.getProperty("DbUrl"));
			newProps.setProperty( "WpsDbUser", oldProps.getProperty("DbUser"));
			newProps.setProperty( "WpsDbPassword", oldProps.getProperty("DbPassword"));

			newProps.setProperty( "WmmDbName", oldProps.getProperty("WmmDbName"));
			newProps.setProperty( "WmmDbUrl", oldProps.getProperty("WmmDbUrl"));
			newProps.setProperty( "WmmDbUser", oldProps.getProperty("WmmDbUser"));
			newProps.setProperty( "WmmDbPassword", oldProps.getProperty("WmmDbPassword"));
		}
    	return newProps;
    } 
}
