/*
 * Passes the portlet context, module context and servlet context unchanged to
 * ViewCommandExecutionContext and adds no state or behaviour of its own.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.struts.common.ModuleContext;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletContext;

/**
 * <code>WpsStrutsViewCommandExecutionContext</code>
 */
public class WpsStrutsViewCommandExecutionContext extends ViewCommandExecutionContext
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-B88, "
            + "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    public WpsStrutsViewCommandExecutionContext(
        PortletContext pc,
        ModuleContext mc,
        ServletContext sc)
    {
        super(pc, mc, sc);
    }

}
