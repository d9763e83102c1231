package com.ibm.wps.migration.util;

import java.io.IOException;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Finds configuration information for a WebSphere Portal V4.1 instance.
 */
public class PropertiesFinder41 extends PropertiesFinder
{

    /**
     * plugin-cfg.xml is tried first for host and port, and ConfigService.properties then supplies
     * the context root. If both reads fail, newProps comes back without new values.
     */
    public Properties findProperties(String wasHome, String wpsHome, Properties newProps)
    {
    	// try to get host name and port from plugin-cfg.xml
    	Properties tempProps = searchPlugincfg(wasHome, newProps);
    	// if that failed, search ConfigService.properties for host name, port, and context root
    	if ( tempProps == null )
    		tempProps = searchConfigService(wasHome, newProps, true);
    	else
    	{
    		// otherwise, the host and port were found.  Search config service
    		// just for context root
    		newProps = tempProps;
    		// Passing false keeps the host and port taken from plugin-cfg.xml from being
    		// overwritten.
    		tempProps = searchConfigService(wasHome, newProps, false);    		
    	}
    	// A null result means ConfigService.properties could not be read, so the values gathered
    	// so far are kept.
    	if( tempProps != null )
    		newProps = tempProps;
    
    	return newProps;
    }
    
    /*
     * Reads the plugin-cfg.xml file, finds the Server entry for the
     * "WebSphere Portal" application, and gets the host name and port
     * from it.
     */
    private Properties searchPlugincfg(String wasHome, Properties newProps)
    {
    	Document plugincfg = null;
    	// A wasHome of "/opt/was" gives "/opt/was/config/plugin-cfg.xml".
    	String plugincfgFileName = wasHome + s_fs + "config" + s_fs
    			+ "plugin-cfg.xml";
    	try
    	{
    		plugincfg = XMLSearch.parseXmlInput(plugincfgFileName);    		
    	}
    	catch(Exception e)
    	{
    		// Any parse failure counts as "not found" so the caller falls back to
    		// ConfigService.properties.
    		m_logger.throwing("PropertiesFinder41", "searchPlugincfg", e);
    		// cannot find plugin-cfg.xml
    		return null;
    	}
    
    	// if there is a Server entry with the name "WebSphere Portal",
    	// there should be a Transport with the proper host name and
    	// port within it.
    	Element root = plugincfg.getDocumentElement();
    	if ( root == null )
    	{
    		// no XML contents
    		return null;
    	}
    	Element server = XMLSearch.getChildWithAttribValue(
    			root, true, "Server", "Name", "WebSphere Portal");
    	if ( server == null )
    	{	// no WebSphere Portal Server entry
    		return null;    		
    	}
    	Element transport = XMLSearch.getChildWithName(server, "Transport", true);
    	if ( transport == null )
    	{	// no Transport
    		return null;
    	}
    	String wpsHostName = XMLSearch.getAttribute(transport, "Hostname");
    	String wpsPort = XMLSearch.getAttribute(transport, "Port");
    	// Host and port are taken only as a pair, so they never come from two different files.
    	if ( wpsHostName == null || wpsPort == null )
    	{	// Transport entry exists, but does not have needed information
    		return null;
    	}	

    	// Values are set only after every check passes, so a failed search leaves newProps
    	// untouched.
    	newProps.setProperty("WpsHostName", wpsHostName);
    	newProps.setProperty("WpsPort", wpsPort);    		
    	return newProps;
    }
    
    /*
     * Reads ConfigService.properties and gets configuration values.
     */
    private Properties searchConfigService(String wasHome, Properties newProps, boolean getHostAndPort)
    {
    	// A wasHome of "/opt/was" gives
    	// "/opt/was/lib/app/config/services/ConfigService.properties".
    	String configServiceFileName = wasHome + s_fs + "lib" + s_fs + "app"
    			+ s_fs + "config" + s_fs + "services" + s_fs
    			+ "ConfigService.properties";
    	Properties configServiceProps = null;
    	try
    	{
    		configServiceProps =
    			PropertiesLoader.getProperties(configServiceFileName);
    	}
    	catch( IOException e)
    	{
    		m_logger.throwing("PropertiesFinder41", "searchConfigService", e);
    		// cannot get ConfigService.properties
    		return null;
    	}
    	if( getHostAndPort )
    	{
    		// Properties rejects null values with NullPointerException, so each key read here must
    		// exist in the file.
    		newProps.setProperty(
    				"WpsHostName",
    				configServiceProps.getProperty("host.name"));   		
    		newProps.setProperty(
    				"WpsPort",
    				configServiceProps.getProperty("host.port.http"));
    	}
    	// Context root and default home are set in both modes.
    	newProps.setProperty(
    			"WpsContextRoot",
    			configServiceProps.getProperty("uri.context.path"));
    	newProps.setProperty(
    			"WpsDefaultHome",
    			configServiceProps.getProperty("uri.home.public"));

    	return newProps;
    }
}
