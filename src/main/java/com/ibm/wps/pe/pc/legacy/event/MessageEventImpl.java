/*
 * Carries a PortletMessage to one target portlet window. The constructor stores the window,
 * request and message. When the event is dispatched, prepare binds the event to an
 * EventEnvironment. It then checks the target's portlet definition and, only if that definition is
 * active, asks the environment to include the portlet with this event, so the portlet can read the
 * message through getMessage. A status field starts at 0, and setMessageStatus overwrites it.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.pluto.PortletContainerException;

/**
 * A response-creating class for <code>MessageEvent</code>s implements the
 * <code>prepare()</code> method defined in <code>EventImpl</code>.
 * Prepare the environment and send the event to targeted portlet
 * to act on this event.
 */
public class MessageEventImpl
    extends InstanceEventImpl
    implements MessageEvent
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    /**
     * This class keeps its own logger, separate from InstanceEventImpl's,
     * so its trace output is keyed by MessageEventImpl.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(MessageEventImpl.class);
    private int messageStatus;
    private static final String COMPONENT_NAME = "portletcontainer";
    private PortletMessage message;
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.event.EventImpl#EventImpl(org.apache.jetspeed.portlet.PortletRequest)
     */
    public MessageEventImpl(PortletWindow window, PortletRequest request, PortletMessage message)
    {
        super(window, request);
        // The status starts at 0 for each new event until setMessageStatus replaces it.
        messageStatus = 0;
        if(logger.isLogging(112))
            logger.entry(112, "MessageEventImpl", new Object[] {
                window, request, message
            });
        // The message is kept as passed; null is not rejected.
        this.message = message;
        if(logger.isLogging(112))
            logger.exit(112, "MessageEventImpl");
    }

    /* (non-Javadoc)
     * @see org.apache.jetspeed.portlet.event.MessageEvent#getMessage()
     */
    public PortletMessage getMessage()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getMessage");
            logger.exit(112, "getMessage", new Object[] {
                message
            });
        }
        return message;
    }

    /* (non-Javadoc)
     * @see org.apache.jetspeed.portlet.event.MessageEvent#setMessageStatus(int)
     */
    public void setMessageStatus(int status)
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "setMessageStatus", new Integer(status));
            
        }
        // Any int is accepted, with no range check.
        this.messageStatus = status;
        if(logger.isLogging(112))
        {
            logger.exit(112, "setMessageStatus");
            
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.event.EventImpl#prepare(com.ibm.wps.pe.pc.legacy.event.EventEnvironment)
     */
    public void prepare(EventEnvironment evtEnv)
        throws PortletException, PortletContainerException, IOException
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "prepare", evtEnv);
            
        }
        // the receiving window's request and the environment's servlet request and response
        useEnvironment(evtEnv);
        // prepare depends on the window that was supplied at construction.
        PortletWindow portletWindow = getPortletWindow();
        // If the window or its entity is null, this chain throws a NullPointerException before any
        // include happens.
        PortletDefinition portletDefinition = portletWindow.getPortletEntity().getPortletDefinition();
        // When the definition is inactive, the event is dropped silently: nothing is included and
        // no exception is raised.
        if(portletDefinition.isActive())
        {
            // Passing this lets the included portlet receive the event object itself, and with it
            // the message and the status setter.
            evtEnv.includePortlet(202, getPortletWindow(), this);
        }
        if(logger.isLogging(112))
        {
            logger.exit(112, "prepare");
            
        }
    }

}
