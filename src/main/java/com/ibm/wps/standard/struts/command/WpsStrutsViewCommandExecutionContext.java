package com.ibm.wps.standard.struts.command;

import com.ibm.portal.struts.command.ViewCommandExecutionContext;
import com.ibm.wps.struts.common.ModuleContext;

import javax.portlet.PortletContext;
import javax.servlet.ServletContext;

/**
 * Wps implementation of the ViewCommand Execution Context.
 */
public class WpsStrutsViewCommandExecutionContext extends ViewCommandExecutionContext
{
    /**
     * This creates a new view command execution context. 
     * @param portletContext       The portlet context
     * @param moduleContext        The module context
     * @param webContext           The web app context
     */
    public WpsStrutsViewCommandExecutionContext(PortletContext portletContext,
                                             ModuleContext moduleContext,
                                             ServletContext webContext)
    {
        super(portletContext, moduleContext, webContext);
    }
}
