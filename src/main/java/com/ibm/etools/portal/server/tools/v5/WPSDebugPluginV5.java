package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.wtp.server.core.internal.ResourceManager;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main class for WebSphere Portal Debug plugin. This class is the main plug-in class that
 * provides methods for workbench integration. It also maintains a resource bundle used to load
 * strings used in the UI.
 *   
 */
public class WPSDebugPluginV5 extends AbstractUIPlugin implements IPluginHelper
{
  /**
   * Singleton instance of <code>WPSDebugPluginV5</code>
   */
  protected static WPSDebugPluginV5 singleton;

  /**
   * Keep a resource bundle for accessing localized strings easily
   */
  private static ResourceBundle resourceStrs = null;
  /**
   * Set on the first getInstallLocation() call and never reset.
   */
  protected static IPath installLocationPath = null;
  
	public final static String PLUGIN_ID = "com.ibm.etools.portal.server.tools.v5";
	
	 /**
	   * Message logger for this plugin.
	   */
	private static MsgLogger msgLogger = null;
	
  /**
   * WPSDebugPluginV5 constructor.
   */
  public WPSDebugPluginV5()
  {
    super();
    // The most recently constructed instance becomes the singleton. getInstance() returns null
    // before any instance exists.
    singleton = this;
	   // This runs in the constructor, before start(), so the logger exists as soon as the plugin
	   // object does.
	   msgLogger=getMsgLogger();
  }
	  /**
	   * getting the singleton instance.
	   */
	  public static WPSDebugPluginV5 getInstance()
	  {
	    return singleton;
	  }
	
	
    /**
	 * get the message logger for this plugin.
	 *
	 * @return msgLogger the MsgLogger.
	 */
    public MsgLogger getMsgLogger(){
    	
    	if(msgLogger == null){
    		
		    msgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this),  this);
    	}
    	return msgLogger;
    }
	/**
	 * get the message logger config for this plugin.
	 *
	 * @return Hashtable the MsgLoggerConfig.
	 */
	public Hashtable getMsgLoggerConfig(){
	  
	    // Delegates to the Plugin overload, passing this plugin.
	    return getMsgLoggerConfig(this);
	  
	}
	
	/**
	 * Translates the key to resource message string
	 *
     * @param key 
	 * @return String 
	 */
	
	public static String getResourceStr(String key)
	{
		// Falls back to the key itself when the bundle is absent, the key is null, or the key has
		// no entry.
		String ret=key;
		
		if(getResourceStrs()!=null&&key!=null)
		{
		try
		{
			ret= getResourceStrs().getString(key);
		}
		catch(MissingResourceException x)
		{
		}
		}
		
		return ret;
	}
	/**
	 * Translates the key to resource message string
	 *
	 * @param key 
	 * @params arg
	 * @return  String
	 */
	
	public static String getResourceStr(String key, String arg)
	{
		String ret=key;
		
		// ret starts as key, so a null key returns null without any formatting.
		if(ret!=null)
		{
		try
		{
			ret=getResourceStr(key);
			// The argument is itself looked up as a key before it fills {0}. A value with no
			// bundle entry passes through unchanged.
			String argV=getResourceStr(arg);
			ret=MessageFormat.format(ret,argV);
		}
		catch(MissingResourceException x)
		{
		}
		}
		return ret;
	}

	/**
	 * Translates the key to resource message string
	 *
	 * @param key 
	 * @params arg1
	 * @params arg2
	 * @return String
	 */

	public static String getResourceStr(String key, String arg1, String arg2)
	{
		String ret=key;
		
		if(ret!=null)
		{
		try
		{
			ret=getResourceStr(key);
			String argV1=getResourceStr(arg1);
			String argV2=getResourceStr(arg2);
			// The looked-up args fill {0} and {1}. A malformed pattern throws
			// IllegalArgumentException from MessageFormat, which this catch does not handle.
			ret=MessageFormat.format(ret,argV1,argV2);
		}
		catch(MissingResourceException x)
		{
		}
		}
		return ret;
	}
	
	
	/**
	 * get the resource strings.
	 *
	 * @return resourceStrs  ResourceBundle
	 */
	public static ResourceBundle getResourceStrs()
	{
		return resourceStrs;
	}
	
	/**
	 * set the message logger config for this plugin.
	 *
	 * @param msgLoggerConfig.
	 */
	public void setMsgLoggerConfig(Hashtable msgLoggerConfig){
		
		getMsgLogger().setMsgLoggerConfig(msgLoggerConfig);
	}
	

/* (non-Javadoc)
 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
 */
public void stop(BundleContext context) throws Exception {

	//stop the plugin
	if (com.ibm.etools.websphere.tools.v5.internal.util.Logger.isLog())
		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(2, this, "stop()", "Shutting down the plugin: " + PLUGIN_ID);
			
	super.stop(context);
	
	ResourceManager.shutdown();
	
	if (com.ibm.etools.websphere.tools.v5.internal.util.Logger.isLog())
		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(2, this, "stop()", "Finished shutting down the plugin: " + PLUGIN_ID);

}/* (non-Javadoc)
 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
 */
public void start(BundleContext context) throws Exception {
	super.start(context);
	
	//Init the plugin
	if (com.ibm.etools.websphere.tools.v5.internal.util.Logger.isLog())
		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(2,this,"startup()", "Initializing the plugin: " + PLUGIN_ID);

	//load the resource strings.
	//
	try
	{
		// A missing bundle leaves resourceStrs null, and getResourceStr then returns keys
		// unchanged.
		resourceStrs = Platform.getResourceBundle(getBundle());
		
	}catch(MissingResourceException x){
		
	}
	
	if(resourceStrs == null){
		
		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(0, this, "startup()","Error: cannot find the plugin resource file.");
	}
	
	if (com.ibm.etools.websphere.tools.v5.internal.util.Logger.isLog())
		com.ibm.etools.websphere.tools.v5.internal.util.Logger.println(2,this,"start()", "Finished initializing the plugin: "+ PLUGIN_ID);
}/**
 * This will find the installation location of the plug-in, if it can be found.
 * 
 * @return  This is the folder path that this plug-in is installed in.
 */
public static IPath getInstallLocation(){
    if (installLocationPath == null){
    	// This requires a constructed singleton; otherwise getInstance() is null and getBundle()
    	// throws NullPointerException.
    	String path = FileUtil.getBundleFullLocationPath(getInstance().getBundle());
    	installLocationPath = new Path(path);
    }
    return installLocationPath;
}
/**
 * Return the message logger config for the given plugin
 * @return Hashtable the MsgLoggerConfig.
 */

 public Hashtable getMsgLoggerConfig(Plugin plugin)
 {
 // A new PluginHelperImpl is created on every call, and nothing is cached.
 return new PluginHelperImpl().getMsgLoggerConfig(plugin);
 }}
