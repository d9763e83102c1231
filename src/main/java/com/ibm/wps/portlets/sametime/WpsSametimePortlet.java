package com.ibm.wps.portlets.sametime;

import com.ibm.wps.portlets.MVCPortlet;
import com.ibm.wps.portlets.PortletController;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/** 
 * Sametime portlet. Delegates action events to the controller
 * for the markup of the request.
 */
public class WpsSametimePortlet extends MVCPortlet implements ActionListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";


    public WpsSametimePortlet()
    {
        super();

    }

    /**
     * Initialize the Sametime portlet. Called when the portlet container loads 
     * the portlet to initialize the portlet. <br>
     * If an UnavailableException is thrown the portlet will no longer run.
     * 
     * @param PortletConfig config containing the portletName and resourceBundle
     *  	 name.
     * @throws UnavailableException If any initialization steps throw an
     *  	 UnavailableException.
     */
    public void init(PortletConfig portletConfig) throws UnavailableException
    {
        super.init(portletConfig);
        if (getPortletLog().isDebugEnabled() == true) 
        {
            getPortletLog().debug("Sametime: init called");
        }
    }

    /** Handle the action event.  Delegate the handling of the event to the appropriate controller
     * @param ActionEvent event containing the request information
     */
    public void actionPerformed(ActionEvent event)
    {
        // The request is taken from the event so that the controller is chosen for this particular
        // request.
        PortletRequest request = event.getRequest();
        PortletController controller = null;
        String markup =null;
        try
        {
            controller = getPortletController(request);
            // The guard keeps the string concatenation out of the path when debug logging is off.
            if (getPortletLog().isDebugEnabled()) 
            {
                getPortletLog().debug("WpsMVCPortlet: ...found controller: " + controller);
            }
            //Let the controller handle the ActionEvent
            controller.doActionEvent(event);
        }
        catch (PortletException e)
        {
            // The markup name is read only on failure, to say in the log which client markup had
            // no controller. The exception is not rethrown, so the action is dropped.
            markup = request.getClient().getMarkupName();
            getPortletLog().error("Controller for following markup not found: " + markup);
        }
    }
}
