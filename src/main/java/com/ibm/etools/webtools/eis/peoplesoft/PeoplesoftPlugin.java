package com.ibm.etools.webtools.eis.peoplesoft;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plugin class to be used in the desktop.
 */
public class PeoplesoftPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static PeoplesoftPlugin plugin;
	
	private static MsgLogger fMsgLogger;

	/**
	 * The plugin constructor.
	 */
	public PeoplesoftPlugin() {
		super();
		// getDefault returns null until this constructor has run, and the last instance
		// constructed replaces any earlier one.
		plugin = this;
	}

	/**
	 * Returns the message logger for this plugin.
	 */
	public MsgLogger getMsgLogger() {
		// Created on first request and then cached in a static field shared by all instances.
		if (fMsgLogger == null) {
			fMsgLogger =
				(MsgLogger) MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this),
					this);
		}
		return fMsgLogger;
	}
	/**
	 * Returns the shared instance.
	 */
	public static PeoplesoftPlugin getDefault() {
		return plugin;
	}

	/**
	 * Creates an image descriptor for the named gif in the plugin's icons folder.
	 */
	public ImageDescriptor getImageDescriptor(String imageName) {
		ImageDescriptor result = null;
		try {
			URL base = getBundle().getEntry("/");
			// For "ctool16/recpps_obj" this resolves to icons/ctool16/recpps_obj.gif under the
			// bundle root.
			URL url = new URL(base, "icons/" + imageName + ".gif");
			result = ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			// if this fails, it doesn't matter. The image will just be missing
			// or the default "missing".
		}
		// Null when the URL cannot be built.
		return result;
	}
	

	/**
     * Convenience method to access the eclipse image cache
     * 
     * @param imageName
     * @return Image Returns the image from the image registry
     */
    public Image getImage(String imageName) {
    	ImageRegistry registry = getImageRegistry();
	    Image image = registry.get(imageName);
	    // On a miss the descriptor is registered under the same name, so later calls are served
	    // from the registry.
	    if (image == null){
	        registry.put(imageName, getImageDescriptor(imageName));
	        image = registry.get(imageName);
	    }
	    return image;
    }
}
