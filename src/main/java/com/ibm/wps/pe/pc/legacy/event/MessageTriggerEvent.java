/*
 * Fans one legacy portlet message, sent from a portlet window, out into separate message events
 * for the other portlets on the same page. The constructor stores the destination name and the
 * message. prepare walks the page's windows and skips the sender, inactive portlets, portlets
 * whose name or alias does not match a named destination, and, for non-default messages, portlets
 * from another web application. It then creates and prepares a message event for each remaining
 * window. Alias matching depends on a configuration flag read through a config service cached in a
 * static field.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.factory.event.EventObjectAccess;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.DefaultPortletMessage;
import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.pluto.PortletContainerException;

public class MessageTriggerEvent extends InstanceEventImpl
{
    private static final Logger logger = LogManager.getLogManager().getLogger(MessageTriggerEvent.class);

    private String destinationPortletName = null;
    private PortletMessage message = null;
    /**
     * Static, so every instance shares the service once any instance has looked it up.
     */
    private static ConfigService cfgService = null;

    private ConfigService getConfigService()
    {
        // Looks the service up on first use only and reuses the cached reference on every later
        // call.
        if (cfgService == null)
            cfgService = (ConfigService)ServiceManager.getService(ConfigService.class);
        return cfgService;
    }

    private boolean checkMessageReceiverAlias()
    {
        // Defaults to false when the parameter is not configured, so aliases are ignored unless
        // this is set explicitly.
        return getConfigService().getParameters().getBoolean("legacy.portlet.messaging.enable.alias", false);
    }
    
    /**
     * Create an MessageTriggerEvent from the PortletWindow to the destination 
     * portlet specified by the destination String parameter. "null" indicates
     * the message is to be global broadcast to all portlets.
     * 
     * @param window
     * @param destination  
     * @param message
     */
    public MessageTriggerEvent(PortletWindow window, String destination, PortletMessage message)
    {
        super(window, null);
        // A null destination makes prepare consider every portlet on the page; otherwise only the
        // matching portlet or alias is considered.
        this.destinationPortletName = destination;
        this.message = message;
    }

    public void prepare(EventEnvironment environment) throws PortletException, PortletContainerException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "prepare", environment);
        }

        try
        { 
            Collection windows = environment.getPortletsOnPage();
            
            // Only DefaultPortletMessage instances may reach portlets in other web applications;
            // every other message type is held to the sender's own web application by the check
            // further down.
            boolean isDefaultMessage = (message instanceof DefaultPortletMessage);
            ObjectID windowId = getPortletWindow().getId();
            // The sender's web application id, compared against each candidate receiver's for
            // non-default messages.
            ObjectID webAppId = getPortletWindow().getPortletDefinition().getServletDefinition().getWebApplicationDefinition().getId(); 
            
            if (destinationPortletName == null)
            {
                if (logger.isLogging(112))
                   logger.text(112, "prepare", "send message to all portlets on this page: " + windows);
            }
            else 
            {
                if (logger.isLogging(112))
                   logger.text(112, "prepare", "send message to a specified portlet on this page: " + destinationPortletName);
            }
              
            // Read once before the loop, so every window is judged against the same setting.
            boolean checkMessageReceiverAlias = checkMessageReceiverAlias();
            if (logger.isLogging(112))
                logger.text(112, "prepare", "do check message receiver aliases as well: " + checkMessageReceiverAlias);
                
            for (Iterator it=windows.iterator(); it.hasNext();)
            {
                PortletWindow pw = (PortletWindow)it.next();
                if (logger.isLogging(112))
                    logger.text(112, "prepare", "portletwindow " + pw); 
                // note that we never deliver messages to self!
                if (windowId.equals(pw.getId()))
                {
                    continue;
                }
   
                PortletDefinition portletDefinition = pw.getPortletDefinition();
                
                // Inactive portlet definitions never receive messages, even when they match the
                // destination.
                if (! portletDefinition.isActive())
                    continue;
                
                ServletDefinition servletDefinition = portletDefinition.getServletDefinition();

                if (logger.isLogging(112))
                {
                    logger.text(112, "prepare", "portletdefinition receiver alias : " + portletDefinition.getPortletPreferencesLayer().getStringValue("com.ibm.wps.pe.pc.legacy.messaging.alias"));
                    logger.text(112, "prepare", "servletdefinition receiver alias : " + servletDefinition.getPortletPreferencesLayer().getStringValue("com.ibm.wps.pe.pc.legacy.messaging.alias"));
                }
                // a named destination must match the portlet name, or the receiver alias if alias checking is enabled
                if  (destinationPortletName != null && !servletDefinition.getAbstractPortletName().equals(destinationPortletName))
                {
                    if  (!checkMessageReceiverAlias)
                        continue;
                    // compare with the receiver alias of the portlet definition instead of the portlet name
                    String messageReceiverAlias = portletDefinition.getPortletPreferencesLayer().getStringValue("com.ibm.wps.pe.pc.legacy.messaging.alias");
                    if (messageReceiverAlias == null || messageReceiverAlias.equals(""))
                    {
                        // fall back to the receiver alias of the servlet definition
                        messageReceiverAlias = servletDefinition.getPortletPreferencesLayer().getStringValue("com.ibm.wps.pe.pc.legacy.messaging.alias");
                    }
                    // If both aliases are null or empty, the comparison fails and the window is
                    // skipped. For example, with destination "Quote", portlet name "StockQuote",
                    // an empty portlet-level alias, a servlet-level alias "Quote" and the flag on,
                    // the message is delivered.
                    if  (destinationPortletName != null && !destinationPortletName.equals(messageReceiverAlias))
                        continue;
                }
                
                // if this is not a default message then deliver it
                // only if portlets are in the same WAR
                if (!isDefaultMessage && 
                        !webAppId.equals(portletDefinition.getServletDefinition().getWebApplicationDefinition().getId()))
                {
                    continue; 
                }
                 
                if (logger.isLogging(112))
                   logger.text(112, "prepare", "sending message to " + pw);
                // Each receiver gets its own message event, built from that receiver's window and
                // the same message object. The event is prepared right away with the shared
                // environment.
                MessageEventImpl mei = (MessageEventImpl)EventObjectAccess.getMessageEvent(pw, null, message);
                mei.prepare(environment);
            }
        }
        catch (ResourceDeletedException e)
        {
            // A deleted resource met anywhere in the loop stops delivery to the remaining windows
            // and is rethrown as a container exception. Events already prepared for earlier
            // windows stay prepared.
            throw new PortletContainerException(PortletContainerMessages.ERROR_DURING_EVENT_PROCESSING_0, null, e);
        }
        // Exit is logged only on normal completion, because the exception path above leaves the
        // method before this point.
        if (logger.isLogging(112))
        {
            logger.exit(112, "prepare");
        }
    }
    
    public String toString()
    {
        // Produces the parent's text followed by " to Quote" for a named destination or "
        // broadcast" for a null one, then a space and the message.
        StringBuffer returnValue = new StringBuffer(super.toString());
        if (destinationPortletName != null)
        {
            returnValue.append(" to ").append(destinationPortletName);
        }
        else
        {
            returnValue.append(" broadcast");
        }
        returnValue.append(" ").append(message);
        return returnValue.toString();

    }

}
