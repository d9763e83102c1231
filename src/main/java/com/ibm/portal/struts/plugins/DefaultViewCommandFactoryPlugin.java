/*
 * Registers a ViewCommandFactory for a Struts module in the same way. init remembers the servlet
 * and module config and stores a new factory through PluginConfig under the key
 * wps_struts_plugin_ViewCommandFactory. destroy removes that entry using the remembered pair and
 * then drops its references. Each call to init creates a fresh factory instance.
 */
package com.ibm.portal.struts.plugins;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

  /**
   *  Plugin for creating and storing an instance of the default
   *  view command factory
   */
public final class DefaultViewCommandFactoryPlugin implements PlugIn {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
  private ModuleConfig m_moduleConfig = null;
  private ActionServlet m_actionServlet = null;

  private static Log m_log;

   // our commons logging logger
  static {
     m_log = LogFactory.getLog(DefaultViewCommandFactoryPlugin.class);
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#destroy()
   */
  public void destroy() {
    m_log.info("Finalizing DefaultViewCommandFactory plug in");
    
		// The key and the servlet and module pair must match those passed in init, or the entry
		// removed would not be the factory this plug-in stored.
		PluginConfig.removePluginObject(m_actionServlet,
    							m_moduleConfig, 
                                "wps_struts_plugin_ViewCommandFactory");
    m_moduleConfig = null;
    m_actionServlet = null;
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.PlugIn#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
   */
  public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException {
    m_log.info("Initializing DefaultViewCommandFactory");
    m_moduleConfig = moduleConfig;
    m_actionServlet = actionServlet;
		PluginConfig.storePluginObject(m_actionServlet,
                                        m_moduleConfig,
    							"wps_struts_plugin_ViewCommandFactory",
    							new ViewCommandFactory());
  }
}
