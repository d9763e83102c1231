/*
 * Builds one ExampleCommandManagerFactory when Struts initializes the plug-in and passes it to
 * PluginServletContext under a fixed key, then removes that key again on destroy. Destroy uses the
 * servlet saved by init, so init must run first.
 */
package com.ibm.portal.struts.example.commandmanager.plugins;

import com.ibm.portal.struts.example.commandmanager.ExampleCommandManagerFactory;
import com.ibm.wps.portlets.struts.plugins.PluginServletContext;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * This plugin initilizes the CommandManagerFactory an puts it in the Servlet Context
 *
 */
public final class ExampleCommandManagerFactoryPlugin implements PlugIn {
	
	private ModuleConfig m_moduleConfig = null;
	private ActionServlet m_actionServlet = null;
	private Log m_log = LogFactory.getLog( getClass() );
	
	/**
	 * Initialize this plugin
	 *
	 */
	public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException {
		
		m_log.info( "Initializing ExampleCommandManagerFactory" );

		m_moduleConfig = moduleConfig;
		// Kept so destroy can remove the factory from the same servlet.
		m_actionServlet = actionServlet;

		ExampleCommandManagerFactory factory = new ExampleCommandManagerFactory();
		// The same key string appears in destroy, and both must match for the removal to find this
		// factory.
		PluginServletContext.storePluginObject(m_actionServlet, "wps_struts_plugin_CommandManagerFactory", factory);

	} // init(...)
		
	/**
	 * Release own allocated resources
	 */
	public void destroy() {
		
		m_log.info( "Finalizing ExampleCommandManagerFactory plug in" );
		PluginServletContext.removePluginObject( m_actionServlet, "wps_struts_plugin_CommandManagerFactory" );

		// Cleared only after the removal call, which still needs the saved servlet.
		m_moduleConfig = null;
		m_actionServlet = null;
		
	} // destroy()
	

} // class ExampleCommandManagerFactoryPlugin
