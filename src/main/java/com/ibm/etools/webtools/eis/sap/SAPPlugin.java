package com.ibm.etools.webtools.eis.sap;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class SAPPlugin extends AbstractUIPlugin 
{
  // The shared instance.
  private static SAPPlugin plugin;
  
  // Whether the native library has already been loaded.
  private boolean isLibraryLoaded;

  /**
   * The constructor.
   */
  public SAPPlugin()
  {
    super();
    // The shared instance is set only here, so getDefault returns null until the plugin has been
    // constructed.
    plugin = this;
  }
  
  /**
   * Returns the shared instance.
   */
  public static SAPPlugin getDefault()
  {
    return plugin;
  }

  public ImageDescriptor getImageDescriptor(String imageFilePath)
  {
    ImageDescriptor imageDescriptor = null;
    try
    {
      // Resolved against the bundle root, so "wizard/bapi" becomes icons/wizard/bapi.gif.
      URL iconURL = new URL( getBundle().getEntry( "/" ), "icons/" + imageFilePath + ".gif" ); //$NON-NLS-2$ //$NON-NLS-1$
      imageDescriptor = ImageDescriptor.createFromURL( iconURL);
    }
    catch (MalformedURLException t)
    {
      // A malformed URL is logged and the method returns null.
      getMsgLogger().write( t );
    }
    
    return imageDescriptor;
  }
  
  public Image getImage(String imageFilePath)
  {
    ImageRegistry registry = getImageRegistry();
    Image image = registry.get( imageFilePath );
    if (image == null)
    {
      ImageDescriptor icon = getImageDescriptor( imageFilePath );
      // The registry caches by path, so later calls for the same path skip building a descriptor.
      registry.put( imageFilePath, icon );
      image = registry.get( imageFilePath );
    }
    return image;
  }

  /*
   * The message logger for the plugin
   */
  private static MsgLogger fMsgLogger;
  
  /**
   * Gets the message logger here if one hasn't been obtained already. Else returns
   * the previously obtained one.
   * @return MsgLogger the log message logger for this plugin.
   */
  public MsgLogger getMsgLogger() 
  {
    // Created lazily once and kept in a static field, so every caller shares one logger.
    if (fMsgLogger==null) 
    {
      fMsgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
    }
    return fMsgLogger;
  }

  public static void loadLibrary()
  {
    // The flag makes repeat calls do nothing; only Windows loads a library here, and other systems
    // are just marked as loaded.
    if(!plugin.isLibraryLoaded)
    {
      final String currentOS = Platform.getOS();
      if (currentOS.equals(Platform.OS_WIN32))
      {
        System.loadLibrary(ISAPConstants.JCO_LIB_RFC32_WIN32_NAME);
      }
      plugin.isLibraryLoaded = true;
    }
  }
}
