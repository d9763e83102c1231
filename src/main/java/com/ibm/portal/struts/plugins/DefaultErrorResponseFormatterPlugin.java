/*
 * Registers a shared DefaultErrorResponseFormatter for a Struts module. When Struts initializes
 * the plug-in, init keeps the servlet and module config and stores a new formatter through
 * PluginConfig under a fixed key. Later, destroy removes it with the same servlet, module config
 * and key, then clears the fields. destroy depends on init having run, since it reads the fields
 * init set.
 */
package com.ibm.portal.struts.plugins;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 *  Plugin that creates and stores the default error response formatter
 */
public final class DefaultErrorResponseFormatterPlugin implements PlugIn {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  private ModuleConfig m_moduleConfig = null;
  private ActionServlet m_actionServlet = null;

  private static Log m_log;

   // our commons logging logger
  static {
     m_log = LogFactory.getLog(DefaultErrorResponseFormatterPlugin.class);
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#destroy()
   */
  public void destroy() {
    m_log.info("Finalizing DefaultErrorResponseFormatter plug in");
    // This runs before the fields are nulled, because removal needs the same servlet and module
    // config that init used when storing the formatter.
    PluginConfig.removePluginObject(m_actionServlet, m_moduleConfig, "wps_struts_plugin_ErrorResponseFormatter");
    m_moduleConfig = null;
    m_actionServlet = null;
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
   */
  public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException {
    m_log.info("Initializing DefaultErrorResponseFormatter");
    m_moduleConfig = moduleConfig;
    m_actionServlet = actionServlet;
    PluginConfig.storePluginObject(m_actionServlet, m_moduleConfig, "wps_struts_plugin_ErrorResponseFormatter", new DefaultErrorResponseFormatter());
  }
}
