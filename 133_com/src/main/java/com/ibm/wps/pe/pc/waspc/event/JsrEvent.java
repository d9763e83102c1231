/*
 * Holds the information for one JSR portlet event so it can wait in the event queue and later be
 * delivered to its target window. execute takes the event from that information and passes it,
 * with the window, to the context's invoker. A wsspi container exception from the call is rethrown
 * as the Pluto container exception carrying the portlet's name. Unlike ActionEvent, it pushes no
 * request attributes and processes no redirect.
 */
package com.ibm.wps.pe.pc.waspc.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation;
import com.ibm.wps.pe.pc.waspc.core.impl.WaspcContext;

import java.io.IOException;

import javax.portlet.Event;
import javax.portlet.PortletException;

import org.apache.pluto.PortletContainerException;

/**
 * Queued JSR event
 * 
 * 
 *
 */
public class JsrEvent implements QueuedEvent
{
	
    /** COPYRIGHT notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final Logger logger = LogManager.getLogManager().getLogger(JsrEvent.class);

    private final JsrEventInformation info;
    
    public JsrEvent(JsrEventInformation info)
    {
        // Refusing null up front lets getPortletWindow, execute and toString use info directly.
        if (info == null)
            throw new IllegalStateException("Event info must not be null");
            
        this.info = info;
    }
    
	/* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.waspc.event.QueuedEvent#getPortletWindow()
     */
    public PortletWindow getPortletWindow()
    {
        return info.getPortletWindow();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.waspc.event.QueuedEvent#execute(com.ibm.wps.pe.pc.waspc.core.impl.WaspcContext)
     */
    public void execute(WaspcContext context) throws PortletContainerException, PortletException, IOException
    {
    	final boolean logging = logger.isLogging(112);
        if (logging)
        {
        	logger.entry(112, "execute", context);
        }
        	
        final PortletWindow window = getPortletWindow(); 
        try
        {
        	// The event is read inside the try, but only the wsspi container exception is
        	// translated; exceptions of other types reach the caller unchanged, and
        	// EventQueueManager records those as well.
        	final Event evt = info.getEvent();
            if (logging)
            {
            	logger.text(112, "execute", "Calling event {0} on wndow {1}", new Object[] { evt, window });
            }
        	context.getPortletInvoker().invokeProcessEvent(window, evt);
        	if (logging)
            {
            	logger.text(112, "execute", "Finished event call");
            }
        }catch (com.ibm.wsspi.portletcontainer.PortletContainerException pce)
        {
            // The portlet definition's name is the only message argument, and the original
            // exception is kept as the cause.
            throw new PortletContainerException(
                PortletContainerMessages.WASPC_ERROR_CALLING_PORTLET_1, 
                new Object[]
                {
                    window.getPortletDefinition().getName(), 
                },
                pce);
        }

        if (logger.isLogging(112))
        {
        	logger.exit(112, "execute", context);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return info.toString();
    }
}
