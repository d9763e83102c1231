// Stand-in for the IDE's logging helper (com.ibm.etools.logging.util.PluginHelperImpl), which no
// registry serves: names a plug-in's message logger after its bundle.
package com.ibm.etools.logging.util;

import org.eclipse.core.runtime.Plugin;

public class PluginHelperImpl {

	public static String getMsgLoggerName(Plugin plugin) {
		return plugin.getBundle() == null ? plugin.getClass().getName() : plugin.getBundle().getSymbolicName();
	}

	/** A plug-in's logger settings: the stand-in's loggers have none. */
	public java.util.Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new java.util.Hashtable();
	}
}
