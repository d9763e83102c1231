/*
 * Holds the information for one portlet action so it can wait in the event queue and later run
 * against a request's WaspcContext. Execution pushes the action's attributes for the target
 * window, calls the portlet's process-action phase through the context's invoker, and pops the
 * attributes again whether or not the call failed. It then lets the information provider handle
 * any redirect. Failures reported as the wsspi container exception are rethrown as the Pluto
 * container exception carrying the portlet's name.
 */
package com.ibm.wps.pe.pc.waspc.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.waspc.core.impl.WaspcContext;
import com.ibm.wps.pe.pc.waspc.services.attribute.WaspcRequestAttributeServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.information.WaspcInformationProviderImpl;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.pluto.PortletContainerException;

/**
 * Queued action event
 * 
 * 
 *  
 */
public class ActionEvent implements QueuedEvent
{
	
    /** COPYRIGHT notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ActionEvent.class);

    private final ActionInformation info;
    /**
     * Passed unchanged both to invokeProcessAction and to processRedirect.
     */
    private final boolean originalAction;
    
    public ActionEvent(ActionInformation info, boolean originalAction)
    {
        // Refusing null here lets getPortletWindow, execute and toString use info without checks;
        // the error is an IllegalStateException rather than a NullPointerException.
        if (info == null)
            throw new IllegalStateException("Action info must not be null");
            
        this.info = info;
        this.originalAction = originalAction;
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
    public void execute(WaspcContext context) 
        throws PortletContainerException, PortletException, IOException
    {
    	final boolean logging = logger.isLogging(112);
    	if (logging)
    	{
    		logger.entry(112, "execute", context);
    	}
    	    
        final PortletWindow window = getPortletWindow(); 
        final WaspcInformationProviderImpl infos = context.getInformationProvider();
        final WaspcRequestAttributeServiceImpl attrSvc = context.getAttributeService();
        try
        {
            // Attributes are optional; when they are null nothing is pushed, and the finally block
            // makes the same check, so a pop happens only after a push.
            if (info.getAttributes() != null)
                attrSvc.pushPortletAttributes(window, info.getAttributes());
            if (logging)
            {
            	logger.text(112, "execute", "Calling action {0} ({1}) on window {2}", 
            					new Object[] { info, Boolean.valueOf(originalAction), window });
            }
            context.getPortletInvoker().invokeProcessAction(window, originalAction);
            if (logging)
            {
            	logger.text(112, "execute", "Finished action call");
            }
        }
        catch (com.ibm.wsspi.portletcontainer.PortletContainerException pce)
        {
            throw new PortletContainerException(
                PortletContainerMessages.WASPC_ERROR_CALLING_PORTLET_1, 
                new Object[]
                {
                    window.getPortletDefinition().getName(),
                },
                pce);
        }
        finally
        {
            // Runs on success and on failure, so attributes pushed for this window are not left in
            // place for later events in the same request.
            if (info.getAttributes() != null)
                attrSvc.popPortletAttributes(window);
        }
        // Reached only when the action call did not throw, because the catch rethrows; redirect
        // handling therefore comes after the attributes are popped.
        infos.processRedirect(originalAction);
        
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
