/*
 * Represents a window event for a legacy portlet by adding a numeric event id to the window and
 * request passed to InstanceEventImpl. During prepare it records the event environment and, only
 * when the portlet definition is active, asks that environment to include the portlet so the event
 * is delivered. Each method is wrapped in entry and exit tracing at level 112.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.PortletContainerException;

public class WindowEventImpl extends InstanceEventImpl implements
		WindowEvent {
	
    /** standard copyright */
    private static final String copyright = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /** Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            WindowEventImpl.class);
    /** window event id */
    private int windowEventId = -1;

    /** Name of this component */
    private static final String COMPONENT_NAME = "portletcontainer";
    
    /**
     * The eventId is stored unchanged with no range check; the field's initial -1 is always
     * overwritten here.
     */
    public WindowEventImpl(PortletWindow window, PortletRequest inRequest, int eventId)
    {
        // A Java constructor must call the superclass first, so the window and request are handed
        // over before any tracing runs.
        super( window, inRequest);
        if (logger.isLogging(112)) {
            logger.entry(112,
                    "WindowEventImpl", new Object[] { window, inRequest, new Integer(eventId) });
        }
        windowEventId = eventId;
        if (logger.isLogging(112)) {
            logger.exit(112,
                    "WindowEventImpl");
        }
    }
    
	/**
	 * Returns the id given at construction; the tracing branch only logs it and never changes it.
	 */
	public int getEventId() {
		if (logger.isLogging(112)) {
	        logger.entry(112,
	                "getEventId");
	        logger.exit(112,
	                "getEventId", new Object[] { new Integer(windowEventId) });
	    }
	    return windowEventId; 
	}
	 
    /* @see com.ibm.wps.pe.pc.legacy.event.EventImpl#prepare(com.ibm.wps.pe.pc.legacy.event.EventEnvironment) */
	public void prepare(EventEnvironment evtEnv) throws PortletException,
			PortletContainerException, IOException
	{
        if (logger.isLogging(112)) {
            logger.entry(112, "prepare", evtEnv);
        }

        //-----------------------------------------------------------------
        // Save current pre-processing environment
        //-----------------------------------------------------------------
        useEnvironment(evtEnv);

        PortletDefinition pd = this.getPortletWindow().getPortletEntity()
                .getPortletDefinition();

        // An inactive definition means nothing is included, although prepare has still recorded
        // the environment above.
        if (pd.isActive()) { // we have to invoke the portlet to deliver the event
        	 // Passes this event object itself along with the window, so the included portlet
        	 // receives this event.
        	 evtEnv.includePortlet(204, getPortletWindow(), this); 
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "prepare");
        }
	}
}
