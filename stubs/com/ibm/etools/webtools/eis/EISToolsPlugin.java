// Stand-in for the IDE's EIS tools plug-in (com.ibm.etools.webtools.eis.EISToolsPlugin): only the
// members the project calls; exceptions are written to the log.
package com.ibm.etools.webtools.eis;

import com.ibm.etools.logging.util.MsgLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class EISToolsPlugin extends AbstractUIPlugin {
	private static EISToolsPlugin plugin;

	public EISToolsPlugin() {
		plugin = this;
	}

	/** The plug-in's message log. */
	public MsgLogger getMsgLogger() {
		return (MsgLogger) MsgLogger.getFactory().getLogger(getClass().getName(), this);
	}

	/** The plug-in the IDE started, else null. */
	public static EISToolsPlugin getDefault() {
		return plugin;
	}

	/** Where a plug-in is installed: with no IDE here, the working directory. */
	public static String getPluginInstallLocation(String pluginId) {
		return System.getProperty("user.dir");
	}

	public static void handleException(Throwable t) {
		Logger.getLogger(EISToolsPlugin.class.getName()).log(Level.WARNING, String.valueOf(t.getMessage()), t);
	}
}
