/*
 * Eclipse UI plugin class for the Siebel tooling. The platform constructs it, and the constructor
 * stores the instance in a static field so that getDefault can hand it to other classes. It loads
 * gif icons from the bundle's icons folder, caches them in the plugin image registry under their
 * file name, and lazily creates one message logger, which records URL errors.
 */
package com.ibm.etools.webtools.eis.siebel;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plugin entry point
 */
public class SiebelPlugin extends AbstractUIPlugin  {
	
	private static SiebelPlugin plugin;
	private static MsgLogger fMsgLogger=null;

	public SiebelPlugin() {
		super();
		// getDefault returns null until the platform constructs the plugin, and a second
		// construction replaces the stored instance.
		plugin = this;
	}
	/*
	 * Returns the shared instance.
	 */
	public static SiebelPlugin getDefault() {
		return plugin;
	}

	/*
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	/**
	 * Returns an image descriptor for the shared gif image with the given
	 * file name.
	 */
	public  ImageDescriptor getImageDescriptor(String gifImageFileName) {
	    ImageDescriptor d = null;
		try {
			// Callers pass the name without its extension: "ctool16/recsbl_obj" resolves to
			// icons/ctool16/recsbl_obj.gif relative to the bundle root.
			String filePath = "icons/"+gifImageFileName+".gif";
	        URL pluginIconsURL = this.getBundle().getEntry("/");
	        URL gifFileURL = new URL(pluginIconsURL, filePath);
	        d = ImageDescriptor.createFromURL(gifFileURL);
		} catch (MalformedURLException e) {
		    // On a malformed URL the error is logged and the method returns null.
		    getMsgLogger().write(e);
		}
		return d;
	}

	public Image getImage(String gifImageFileName) {
	    ImageRegistry reg = getImageRegistry();
		Image i =reg.get(gifImageFileName);
		
		if(i==null){
		    // On a cache miss the descriptor is registered under the same key and read back, so
		    // the registry creates and owns the Image.
		    reg.put(gifImageFileName, getImageDescriptor(gifImageFileName));
		    i=reg.get(gifImageFileName);
		}
		    
		return i;
	}
	
	public MsgLogger getMsgLogger(){
	    if(fMsgLogger==null){
	        // Created on first use and kept in a static field, so every later call returns the
	        // same logger.
	        fMsgLogger=(MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this),this);
	    }
	    return fMsgLogger;
	}
}
