package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin class for the common portal server tools. Its state is static and filled in by the
 * constructor and start, so the static helpers return null or fall back to keys until the plugin
 * has been created and started.
 */
public class WPSDebugPlugin extends AbstractUIPlugin implements IPluginHelper {

	protected static WPSDebugPlugin singleton;
	private static ResourceBundle resourceStrs = null;
	private static IPath installLocationPath = null;

	private static MsgLogger msgLogger = null;

	public static String PLUGIN_ID = "com.ibm.etools.portal.server.tools.common";

	/**
	 * Constructor for WPSDebugPlugin.
	 */
	public WPSDebugPlugin() {
		super();
		// getInstance returns null until the platform constructs this plugin; each new instance
		// replaces the previous one.
		singleton = this;
		msgLogger = getMsgLogger();
	}

	/**
	 * @return com.ibm.etools.portal.server.tools.common.WPSDebugPlugin
	 */
	public static WPSDebugPlugin getInstance() {
		return singleton;
	}

	/**
	 * Returns the MsgLogger instance for the plugin.
	 * 
	 * @return com.ibm.etools.logging.util.MsgLogger
	 */
	public MsgLogger getMsgLogger() {
		// Creates the logger once and caches it in a static field shared by all instances.
		if (msgLogger == null) {
			msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this), this);

		}
		return msgLogger;
	}

	/**
	 * Returns the MsgLogger Configuration Hashtable for this Plugin
	 * 
	 * @see com.ibm.etools.logging.util.MsgLogger
	 * @return java.util.Hashtable
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	/**
	 * Returns the MsgLogger Configuration Hashtable for the specified Plugin
	 * 
	 * @see com.ibm.etools.logging.util.MsgLogger
	 * @param plugin
	 *            org.eclipse.core.runtime.Plugin
	 * @return Hashtable a Hashtable of RuntimeExceptionHandler Config values
	 *         for the specified Plugin. Note: The Hashtable may be EMPTY.
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * Returns the resource string for the key, or the key itself if not found.
	 */
	public static String getResourceStr(String key) {
		// Falls back to the key itself when the bundle is not loaded or lacks the key; a null key
		// returns null.
		String result = key;
		if (getResourceStrs() != null && key != null) {
			try {
				result = getResourceStrs().getString(key);
			} catch (MissingResourceException e) {
			}
		}
		return result;
	}

	/**
	 * Returns the resource string for the key, formatted with the resource
	 * string of the argument key.
	 */
	public static String getResourceStr(String inKey, String inArgKey) {
		String finalKey = inKey;
		String resourceString = null;
		String resourceArgStr = null;
		// Each key goes through the single-key lookup, so a missing key is used literally. For
		// example, "Cannot find {0}" with an argument key "server.xml" that is absent from the
		// bundle gives "Cannot find server.xml".
		if (finalKey != null) {
			try {
				resourceString = getResourceStr(inKey);
				resourceArgStr = getResourceStr(inArgKey);
				finalKey = MessageFormat.format(resourceString, new String[] { resourceArgStr});
			} catch (MissingResourceException e) {
			}
		}

		return finalKey;
	}

	/**
	 * Returns the resource string for the key, formatted with the resource
	 * strings of the two argument keys.
	 */
	public static String getResourceStr(String inKey, String inArgKey1,
			String inArgKey2) {
		String finalKey = inKey;
		String resourceString = null;
		String resourceArgStr1 = null;
		String resourceArgStr2 = null;

		if (finalKey != null) {
			try {
				resourceString = getResourceStr(inKey);
				resourceArgStr1 = getResourceStr(inArgKey1);
				resourceArgStr2 = getResourceStr(inArgKey2);
				finalKey = MessageFormat.format(resourceString, new String[] {
						resourceArgStr1, resourceArgStr2});
			} catch (MissingResourceException e) {
			}
		}

		return finalKey;
	}

	/**
	 * Returns the resourceStrs.
	 * 
	 * @return ResourceBundle
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}

	/**
	 * 
	 * @param logMsgGenInfo
	 *            Hashtable
	 */
	public void setMsgLoggerConfig(Hashtable logMsgGenInfo) {
		getMsgLogger().setMsgLoggerConfig(logMsgGenInfo);
	}

	/**
	 * This method is called to stop the plug-in.
	 */
	public void stop(BundleContext context) throws Exception {
		if (Logger.isLog()) {
			Logger.println(1, this, "stop()",
					"Shutting down the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID);
		}

		super.stop(context);

		if (Logger.isLog()) {
			Logger.println(1, this, "stop()",
					"Finished shutting down the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID);
		}
	}

	/**
	 * This method is called to start the plug-in.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Initialised before the first Logger.isLog check below.
		Logger.initLogFile();

		if (Logger.isLog()) {
			Logger.println(1, this, "start()",
					"Initializing the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID);
		}

		try {
			// Until this runs, getResourceStr returns keys unchanged. A missing bundle is only
			// logged, and startup continues.
			resourceStrs = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
		}
		if (resourceStrs == null)
			Logger.println(0, this, "start()",
					"Error: cannot find the plugin resource file.");

		if (Logger.isLog()) {
			Logger.println(1, this, "start()",
					"Finished initializing the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID);
		}
	}

	/**
	 * Answer the install location
	 */
	public static IPath getInstallLocation() {
		// Resolved once from the bundle location and then cached; getInstance must be non-null on
		// the first call.
		if (installLocationPath == null) {
			String location = FileUtil
					.getBundleFullLocationPath(getInstance().getBundle());
			installLocationPath = new Path(location);
		}
		return installLocationPath;
	}
	
	/**
	 * Write an entry in the platform logger.
	 */
	public void log(Object o) {
		// Status objects are logged unchanged. Anything else becomes a WARNING with the bundle's
		// symbolic name and code 0. Null becomes a RuntimeException with an EMF message, a
		// Throwable without a message gets an empty one, and other objects use toString.
		if (o instanceof IStatus) {
			IStatus status = (IStatus) o;
			getLog().log(status);
		} else {
			if (o == null) {
				o = new RuntimeException(CommonPlugin.INSTANCE
						.getString("_UI_NullLogEntry_exception")) //$NON-NLS-1$
						.fillInStackTrace();
			}
			if (o instanceof Throwable) {
				Throwable throwable = (Throwable) o;
				String message = throwable.getMessage();
				if (message == null) {
					message = ""; //$NON-NLS-1$
				}
				getLog().log(
						new Status(IStatus.WARNING, getBundle()
								.getSymbolicName(), 0, message, throwable));
			} else {
				getLog().log(
						new Status(IStatus.WARNING, getBundle()
								.getSymbolicName(), 0, o.toString(), null));
			}
		}
	}

}
