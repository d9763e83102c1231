/*
 * Makes a RenderParamsCommandManagerFactory available through PluginServletContext. init stores a
 * new factory under wps_struts_plugin_CommandManagerFactory, and destroy removes that key and
 * clears the fields. Unlike the module-level plug-ins, the store and remove calls take only the
 * servlet and key, not the module config. SessionCommandManagerFactoryPlugin writes the same key,
 * so both plug-ins address the same entry for a given servlet.
 */
package com.ibm.portal.struts.plugins;

import com.ibm.wps.standard.struts.command.RenderParamsCommandManagerFactory;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

	/**
   *  Create and store an instance of the render params command
   *  manager factory
   */
public final class RenderParamsCommandManagerFactoryPlugin implements PlugIn {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  private ModuleConfig m_moduleConfig = null;
  private ActionServlet m_actionServlet = null;

  
  private static Log m_log;

   // our commons logging logger
  static {
     m_log = LogFactory.getLog(RenderParamsCommandManagerFactoryPlugin.class);
  }


  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#destroy()
   */
  public void destroy() {
    m_log.info("Finalizing RenderParamsCommandManagerFactory plug in");    
    // Uses the servlet kept by init. The module config is still recorded but plays no part in
    // removal.
    PluginServletContext.removePluginObject(m_actionServlet, 
  												"wps_struts_plugin_CommandManagerFactory");
    m_moduleConfig = null;
    m_actionServlet = null;
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
   */
  public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException {
    m_log.info("Initializing RenderParamsCommandManagerFactory");
    m_moduleConfig = moduleConfig;
    m_actionServlet = actionServlet;
		// A new factory object is created on every init and handed over to the servlet-level
		// store.
		PluginServletContext.storePluginObject(m_actionServlet,
  												"wps_struts_plugin_CommandManagerFactory", 
  												new RenderParamsCommandManagerFactory() );    
  }
}
