package com.ibm.wps.struts.common;

import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

/**
 * Module based variant of SubApplicationContext: provides storage and retrieval
 * of objects in the application scope of a module when all you have is a servlet context.
 */
public class ModuleContext  extends SubApplicationContext
{    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 0000-A00, (C) Copyright Example Vendor 2002 - All Rights reserved."; 
    
    /**
     * Takes the prefix from the module config, so every stored object name gets that module's
     * prefix appended.
     */
    public ModuleContext(ActionServlet actionServlet, ModuleConfig moduleConfig)
    {
        super(actionServlet, moduleConfig);
    }
    
    /**
     * The module prefix is used as the application prefix appended to every stored object name.
     */
    public ModuleContext(ServletContext servletContext, String modulePrefix)
    {
        super(servletContext, modulePrefix);
    }
    
}
