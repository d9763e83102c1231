/*
 * Records the running plugin instance and, when the platform constructs it, resolves the bundle's
 * install directory to a local file-system path. The static getters then build version-specific
 * resource folders by appending a subfolder name to that path. They read only static state, so
 * they depend on the constructor having run first.
 */
package com.ibm.etools.portal.resources;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Eclipse plugin definition for the portal resources plugin
 * 
 */
public class PortalResourcesPlugin extends AbstractUIPlugin  {

	private static PortalResourcesPlugin plugin = null;

	private static IPath pluginRoot = null;
	
	public PortalResourcesPlugin () {
		super();
		plugin = this;
        //get the plugin directory at load time

        try 
        {

        	// The bundle root URL is made local so its file part names a real directory. If any
        	// step throws, pluginRoot keeps its earlier value, which is null on first load.
        	IPath resourceLocation = new Path(this.getBundle().getEntry("/").toExternalForm()).removeTrailingSeparator();
            URL url = new URL(resourceLocation.toString());
            url =  Platform.asLocalURL(url);
            pluginRoot = new Path(url.getFile());
        } 
        catch (Exception e) 
        {
        }
	}
	
	public static PortalResourcesPlugin getDefault() {
		return plugin;
	}
	
	public static IPath getWPS42ResourceLocation() {
		return getResourcePluginLocation().append("v42");
	}

	/**
	 * For example, a root of /opt/p gives /opt/p/v50.
	 */
	public static IPath getWPS50ResourceLocation() {
		return getResourcePluginLocation().append("v50");
	}
	
	public static IPath getWPS51ResourceLocation() {
		return getResourcePluginLocation().append("v51");
	}
	
    
 	/**
 	 * @return the local location of this plugin's directory
 	 */
 	public static IPath getResourcePluginLocation() {
 		return pluginRoot;
 	}
 	
}
