package com.ibm.wps.standard.struts.plugins;

import com.ibm.portal.struts.plugins.PluginServletContext;
import com.ibm.wps.standard.struts.command.MapCommandManagerFactory;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * Struts PlugIn that registers a MapCommandManagerFactory in the servlet context.
 */
public final class MapCommandManagerFactoryPlugin implements PlugIn
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
     * The current Struts module config associated with this plugin
     */
    private ModuleConfig m_moduleConfig = null;

    /**
     * The current action servlet associated with this plugin
     */
    private ActionServlet m_actionServlet = null;
    
    /**
     * Apache Commons Logging log implementation.
     */
    private Log m_log = LogFactory.getLog(this.getClass());

    /**
     * Create a new plugin instance
     * 
     */
    public MapCommandManagerFactoryPlugin()
    {
    	// empty because there is no plugin-specific initialization work.
    	// note that MapCommandManagerFactory is instantiated in the init() method below.
    }
    
    /**
     * Clean up when the plugin is taken out of service
     */
    public void destroy()
    {
        m_log.info("Finalizing MapCommandManagerFactory plug in"); 
        // The key must match the one init() stores under. Otherwise the factory stays bound in the
        // servlet context after the plugin is taken out of service.
        PluginServletContext.removePluginObject(m_actionServlet, "wps_struts_plugin_CommandManagerFactory");
        // The fields are cleared only after the removal, because removePluginObject is given
        // m_actionServlet.
        m_moduleConfig = null;
        m_actionServlet = null;
    }

    /**
     * Initialize the plugin and bind the commandManager.
     * 
     * @param actionServlet
     *            The web application's servlet
     * @param moduleConfig
     *            The Struts configuration
     * @exception javax.servlet.ServletException
     */
    public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException
    {
        m_log.info("Initializing MapCommandManagerFactory");
        m_moduleConfig = moduleConfig;
        m_actionServlet = actionServlet;
        // Each init call creates a new MapCommandManagerFactory under this key, which destroy()
        // removes.
        PluginServletContext.storePluginObject(m_actionServlet, "wps_struts_plugin_CommandManagerFactory", 
            new MapCommandManagerFactory());
    }

}
