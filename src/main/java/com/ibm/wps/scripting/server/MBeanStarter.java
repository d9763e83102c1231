/*
 * Registers the scripting MBean during service init. It activates a new WPScriptMBean with the
 * WebSphere MBean factory, under the name "WPScriptLink" and the descriptor file
 * wpscript-mbean.xml.
 */
package com.ibm.wps.scripting.server;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.MBeanFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

/**
 * Starts up an MBean representing an instance of this scripting backend. 
 */

public final class MBeanStarter extends ScriptingService {

	// public
	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// internal
	private final static String WPSCRIPT_DESCR = "wpscript-mbean.xml";

	// log
	private final static Logger trcLog = LogManager.getLogManager().getLogger(MBeanStarter.class);

	/**
	 * Activates the scripting MBean with the MBean factory.
	 */
	public final void init(Properties props) throws Exception {

		MBeanFactory mbf = AdminServiceFactory.getMBeanFactory();

		WPScriptMBean wpsmb = new WPScriptMBean();

		try {

			// The MBean supplies its own type and properties for registration.
			mbf.activateMBean("WPScriptLink", wpsmb, wpsmb.getType(), MBeanStarter.WPSCRIPT_DESCR, wpsmb.getMBeanProperties());
		}
		catch (Exception e) {

			// Any activation failure is wrapped as INIT_ERROR_0, so the caller sees one exception
			// type.
			throw new MBeanException(ServerMessages.INIT_ERROR_0, e);
		}

		// Success is reported only when level 112 is enabled, and only after activation has
		// completed.
		if (MBeanStarter.trcLog.isLogging(112)) {

			MBeanStarter.trcLog.message(112, "MBeanStarter.init", ServerMessages.INIT_OK_0);
		}
	}

	/**
	 * Does nothing.
	 */
	public final void destroy() throws Exception {
	}
}
