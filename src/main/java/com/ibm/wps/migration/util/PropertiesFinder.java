package com.ibm.wps.migration.util;

import com.ibm.wps.migration.logging.MigrationLogger;

import java.io.File;
import java.util.Properties;

/**
 * Base for the version-specific finders returned by PropertiesFinderFactory.
 */
public abstract class PropertiesFinder
{

	public MigrationLogger m_logger = null;
	
	/**
	 * Used by subclasses to build paths under the server and portal homes.
	 */
	protected static String s_fs = File.separator;
	
	public PropertiesFinder()
    {
		// Subclasses log caught read failures through this logger.
		m_logger = (MigrationLogger) MigrationLogger.getLogger();
    }
	
	/**
	 * This method should search through the vendor-specific configuration files
	 * to find the host, port, context root, and default home of the
	 * WebSphere Portal version. 
	 * 
	 * @param wasHome     			a String containing the path where WebSphere 
	 *                   			Application Server is installed.
	 *                   
	 * @param wpsHome     			a String containing the path where WebSphere 
	 *                   			Portal is installed.
	 * 
	 * @param newProps    			a Properties object containing the properties 
	 *                    			that these classes look for and routines 
	 *                    			fill in.
	 * 
	 * @return the Properties object holding the found properties.
	 *
	 */
	public abstract Properties findProperties(String wasHome, String wpsHome, Properties newProps);
}
