/*
 * Makes a SessionCommandManagerFactory available through PluginServletContext under
 * wps_struts_plugin_CommandManagerFactory. init records the servlet and module config and stores a
 * new factory. destroy removes the entry for the recorded servlet before clearing both fields. The
 * key is the same one RenderParamsCommandManagerFactoryPlugin uses, and only the servlet, not the
 * module config, reaches the store and remove calls.
 */
package com.ibm.portal.struts.plugins;

import com.ibm.wps.standard.struts.command.SessionCommandManagerFactory;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 *  Command Manager Factory Plugin.
 */
public final class SessionCommandManagerFactoryPlugin implements PlugIn {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  private ModuleConfig m_moduleConfig = null;
  private ActionServlet m_actionServlet = null;

  
  private static Log m_log;


   // our commons logging logger
  static {
     m_log = LogFactory.getLog(SessionCommandManagerFactoryPlugin.class);
  }


  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#destroy()
   */
  public void destroy() {
    m_log.info("Finalizing SessionCommandManagerFactory plug in");    
    // This must come before m_actionServlet is nulled, since removal looks up the entry by that
    // servlet and the key.
    PluginServletContext.removePluginObject(m_actionServlet, "wps_struts_plugin_CommandManagerFactory");
    m_moduleConfig = null;
    m_actionServlet = null;
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
   */
  public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException {
    m_log.info("Initializing SessionCommandManagerFactory");
    m_moduleConfig = moduleConfig;
    m_actionServlet = actionServlet;
    PluginServletContext.storePluginObject(m_actionServlet, "wps_struts_plugin_CommandManagerFactory", new SessionCommandManagerFactory() );
  }
}
