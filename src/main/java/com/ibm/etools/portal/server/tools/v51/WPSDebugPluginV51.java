package com.ibm.etools.portal.server.tools.v51;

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

public class WPSDebugPluginV51 extends AbstractUIPlugin implements IPluginHelper {
    
	protected static WPSDebugPluginV51 singleton;		
	
    // Resource bundle.
    private static ResourceBundle resourceStrs = null;
    public static final String PLUGIN_ID = "com.ibm.etools.portal.server.tools.v51";

	
    private static IPath installLocationPath = null;
    private static MsgLogger msgLogger = null;
    
	public WPSDebugPluginV51() {
		super();
		// The singleton is set in the constructor. Until then getInstance returns null, and
		// Logger.getLogger's catch covers that case.
		singleton = this;
		msgLogger = getMsgLogger();
	}
	

	
	/**
	 * Used as a Singleton class
	 * Retrieve a handle on the singleton instance this Plugin
	 */
	public static WPSDebugPluginV51 getInstance() {
		return singleton;
	}	
			

	/**
	 * Return the MsgLogger for the plugin
	 */
	public MsgLogger getMsgLogger() {
		// Created once and stored in a static field shared by every instance.
		if (msgLogger == null) {

			msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return msgLogger;
	}

	/**
	 * 
	 * 
	 * @return Return the configuration hashtable
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	/**
	 * 
	 * 
	 * @return Return the configuration hashtable
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

		    
    
    /**
	 * Return the NLS string for the key.
	 * 
	 * @return String, NLS string
	 */
	public static String getResourceStr(String aKey) {

		// Falls back to the key itself when the bundle is not loaded or the key is missing. A null
		// key returns null.
		String resStr = aKey;
		if (getResourceStrs() != null && aKey != null) {			
			try {
				resStr = getResourceStrs().getString(aKey);
			} catch (MissingResourceException e) {
			}
		}

		return resStr;
	}
	
	/**
	 * Return a formatted NLS string.
	 * 
	 * @param aKey1
	 * @param aKey2
	 * @return String, formatted NLS string
	 */
	public static String getResourceStr(String aKey1, String aKey2) {

		String resStr = aKey1;
		// A null first key returns null without formatting.
		if (resStr != null){
			try {
				resStr = getResourceStr(aKey1);
				String resStr2 =  getResourceStr(aKey2);
				// The resolved second key fills {0} of the resolved first key. For example, a
				// pattern "Cannot open {0}" with aKey2 resolving to "file" gives "Cannot open
				// file".
				resStr = MessageFormat.format(resStr, resStr2);
			} catch (MissingResourceException e) {
			}
		}

		return resStr;
	}

	/**
	 * Return a formatted NLS string.
	 * 
	 * @param aKey1
	 * @param aKey2
	 * @param aKey3
	 * @return String, formatted NLS string
	 */
	public static String getResourceStr(String aKey1, String aKey2, String aKey3) {

		String resStr = aKey1;
		if (resStr != null){
			try {
				resStr = getResourceStr(aKey1);
				String resStr2 =  getResourceStr(aKey2);
				String resStr3 =  getResourceStr(aKey3);

				// The resolved second and third keys fill {0} and {1}.
				resStr = MessageFormat.format(resStr, resStr2, resStr3);
			} catch (MissingResourceException e) {
			}
		}

		return resStr;
	}

  
    /**
     * Return the plugin's resource bundle, or null if it was not found.
     */
    public static ResourceBundle getResourceStrs() {
        return resourceStrs;
    }


	/**
	 * Configure the logger
	 */
	public void setMsgLoggerConfig(Hashtable aConfig) {
		getMsgLogger().setMsgLoggerConfig(aConfig);
	}


	/*
	 * @see Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		if (Logger.isLog())
			Logger.println(Logger.INFO, this, "stop()", "Stopping the plugin: " + WPSDebugPluginV51.PLUGIN_ID);
		// The superclass stops before ResourceManager is shut down. closeLogFile currently does
		// nothing.
		super.stop(context);
		ResourceManager.shutdown();
		if (Logger.isLog())
			Logger.println(Logger.INFO, this, "stop()", "Finished stopping the plugin: " + WPSDebugPluginV51.PLUGIN_ID);
			
		Logger.closeLogFile();
	}
	
	/*
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Must run before the first log call, because Logger.print drops messages until a logger
		// exists.
		Logger.initLogFile();
		if (Logger.isLog())
			Logger.println(Logger.INFO, this, "start()", "Initializing the plugin: " + WPSDebugPluginV51.PLUGIN_ID);

		try{
			// If no bundle is found, resourceStrs stays null and getResourceStr returns keys
			// unchanged.
			resourceStrs = Platform.getResourceBundle(getBundle());
		}catch(MissingResourceException x) {
		}
		
		if (resourceStrs == null){
            Logger.println(Logger.ERROR, this, "start()", "Error: cannot find the plugin resource file.");			
		}

		// Runs only after resourceStrs is set, so the call has the bundle available.
		WPSDebugUtilV51.deleteLocalSetupPortalXml();
		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "start()", "Finished initializing the plugin: " + WPSDebugPluginV51.PLUGIN_ID);
		}
	}
	
    /**
     * Return the install location of the plugin
     * @return IPath
     */
    public static IPath getInstallLocation() {
    	// Cached after the first call. The call needs the plugin instance to exist already.
    	if (installLocationPath == null){
			String outputPath = FileUtil.getBundleFullLocationPath(getInstance().getBundle());
			installLocationPath = new Path(outputPath); 
    	}
        return installLocationPath;  
    }	
	
}
