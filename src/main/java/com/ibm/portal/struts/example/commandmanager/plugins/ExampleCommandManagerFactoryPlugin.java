/*
 * Struts plugin that, in init, creates an ExampleCommandManagerFactory and stores it in the
 * servlet context through PluginServletContext. In destroy it removes the factory again. Both
 * calls use the same string key, so other code can look the factory up under that key while the
 * module is running.
 */
package com.ibm.portal.struts.example.commandmanager.plugins;

import com.ibm.portal.struts.example.commandmanager.ExampleCommandManagerFactory;
import com.ibm.portal.struts.plugins.PluginServletContext;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * PlugIn which instantiates a 
 * com.ibm.portal.struts.example.commandmanager.ExampleCommandManagerFactory at the
 * start of the web application.
 *
 */
public final class ExampleCommandManagerFactoryPlugin
    implements PlugIn
{

    private ModuleConfig m_moduleConfig = null;
    /**
     * This field must be set by init before destroy runs, because destroy uses it to find the
     * stored factory.
     */
    private ActionServlet m_actionServlet = null;
     private Log m_log = LogFactory.getLog(getClass());


    /**
     * Default constructor.
     */
    public ExampleCommandManagerFactoryPlugin()
    {
        super();
    }

    /* (non-Javadoc)
     * @see org.apache.struts.action.PlugIn#destroy()
     */
    public void destroy()
    {
        m_log.info("Finalizing ExampleCommandManagerFactory plug in");
        
        // The key must match the one used in init exactly, or the factory stays in the context.
        PluginServletContext.removePluginObject(m_actionServlet,
        		"wps_struts_plugin_CommandManagerFactory");
        
        // Clearing both references after removal leaves the plugin holding nothing from the
        // servlet once it is destroyed.
        m_moduleConfig = null;
        m_actionServlet = null;
    }

    /* (non-Javadoc)
     * @see org.apache.struts.action.PlugIn#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
     */
    public void init(ActionServlet actionServlet, ModuleConfig moduleConfig)
            throws ServletException
    {
        m_log.info("Initializing ExampleCommandManagerFactory");
        
        this.m_moduleConfig = moduleConfig;
        // The servlet is kept so destroy can remove the factory from the same context later.
        this.m_actionServlet = actionServlet;
        
        // create a command manager and store it in the servlet context
        PluginServletContext.storePluginObject(m_actionServlet,
        		"wps_struts_plugin_CommandManagerFactory",
        		new ExampleCommandManagerFactory());
    }
}
