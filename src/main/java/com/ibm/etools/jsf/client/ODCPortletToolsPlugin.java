/*
 * Acts as the Eclipse UI plug-in for the Faces Client portlet tools. It gives static access to the
 * single instance, the workspace and the plug-in id. It also provides a lazily created message
 * logger and gif icons loaded from the bundle and cached in the image registry.
 */
package com.ibm.etools.jsf.client;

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

public class ODCPortletToolsPlugin extends AbstractUIPlugin
{
  private static ODCPortletToolsPlugin plugin;
  private MsgLogger msgLogger = null;
  
  private static String pluginID="com.ibm.etools.jsf.client.portlet";
  
  public ODCPortletToolsPlugin()
  {
    // Each construction overwrites the static instance, and getDefault returns null until the
    // platform has constructed the plug-in.
    plugin = this;
  }

  public static ODCPortletToolsPlugin getDefault()
  {
    return plugin;
  }

  public static IWorkspace getWorkspace()
  {
    return ResourcesPlugin.getWorkspace();
  }
  
  public MsgLogger getMsgLogger() 
  {
    // The logger is created on the first call and reused afterwards.
    if (msgLogger==null) 
    {    
      msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
    }
    return msgLogger;
  }
  /**
    * Returns an image descriptor for the gif image with the given name
    * in the plug-in's icons folder
    *
    * @param imageName the image name without extension
    * @return the image descriptor
    */
   public ImageDescriptor getImageDescriptor(String imageName) {
      ImageDescriptor descriptor = null;
      try {
         // Resolves against the bundle root, so for example "save" becomes "icons/save.gif". On a
         // malformed URL the error is logged and null is returned.
         descriptor = ImageDescriptor.createFromURL(
            new URL(getBundle().getEntry("/"), "icons/" + imageName + ".gif"));
      } catch (MalformedURLException e) {
         getMsgLogger().write(6, e);
      }
      return descriptor;
   }
   
   public Image getImage(String imageName) {
      ImageRegistry imageRegistry = getImageRegistry();
      Image image = imageRegistry.get(imageName);
      // On a cache miss the descriptor is registered under the same name and read back, so later
      // calls hit the registry.
      if (image == null) {
          imageRegistry.put(imageName, getImageDescriptor(imageName));
          image = imageRegistry.get(imageName);
      }
      return image;
   }

	public static String getPluginID() {
		return pluginID;
	}
  
}
