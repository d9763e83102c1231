package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portletservice.portletmenu.LogMenuService;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * <p>
 *   This menu service implementation demonstrates a simple decorator
 *   pattern using {@link java.lang.reflect.Proxy}. It takes the 
 *   given MenuTree instance and decorates it with <code>LogMenuTree</code>. 
 *   This LogMenuTree class handles a <code>java.lang.reflect.Proxy</code> to 
 *   the underlying MenuTree instance and its purpose is to establish a
 *   log entry/exit message pair around all MenuTree interface method 
 *   invocations.
 * </p>
 */
public class LogMenuServiceImpl implements LogMenuService, PortletServiceProvider
{
    /**
     * Constructor.
     */
    public LogMenuServiceImpl()
    {
        // Nothing to do.
    }

    /**
     * Initializes the service.
     * 
     * @param config  {@link org.apache.jetspeed.portlet.service.spi.PortletServiceConfig}
     */
    public void init(PortletServiceConfig config)
    {
        // Nothing to do.
    }

    /**
     * <p>
     * Destroys service.
     * </p>
     */
    public void destroy()
    {
        // Nothing to do.
    }

    /**
     * @param parent The menu tree to wrap
     * @return A logging proxy for the given menu tree
     */
    public MenuTree getMenuTree(MenuTree parent)
    {
        // Make a proxy and return it.  The proxy is responsible for logging 
        // entry/exit to each of the underlying MenuTree's interface
        // methods.
        return LogMenuTree.newInstance(parent);
    }
}
