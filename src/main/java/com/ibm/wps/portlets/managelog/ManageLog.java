/*
 * Lists the trace loggers known to the logging manager and lets a form switch each one on or off.
 * doView gathers every TraceLogger from the base group's configs into a ManageLogBean keyed by
 * logger name. It stores that bean in the portlet session under "manageLogBean" and includes the
 * view JSP, whose form posts back through a return URI carrying a "submit" action. actionPerformed
 * reads the same session bean, so it only affects loggers collected by an earlier doView in that
 * session. init must succeed first, because doView relies on the manager it fetches.
 */
package com.ibm.wps.portlets.managelog;

import com.ibm.logging.Gate;
import com.ibm.logging.LogObject;
import com.ibm.logging.TraceLogger;
import com.ibm.logging.mgr.BaseGroup;
import com.ibm.logging.mgr.Config;
import com.ibm.logging.mgr.Group;
import com.ibm.logging.mgr.IManageable;
import com.ibm.logging.mgr.LogManager;

import java.io.IOException;
import java.util.Enumeration;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

public class ManageLog extends PortletAdapter implements ActionListener {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-B88, " +
        "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    /**
     * Set once in init and read by doView; it is non-null after init returns normally.
     */
    private LogManager manager = null;
    private PortletLog log = null;
    String viewJSP = "/WEB-INF/jsp/ManageLogView.jsp";


	/**
	 * Initializes the ManageLog
	 * @param config 
	 */
	public void init(PortletConfig config) throws UnavailableException {
	   	super.init(config);

	   	log = getPortletLog();
		manager = LogManager.getManager();

		if (null == manager)
		{
		   	// Failing here marks the portlet unavailable, so doView never runs with a null
		   	// manager.
		   	throw new UnavailableException("The LogManager is not available.",
											-1);
		}
    } 

    /*
       The portlet is called to draw in 'view' mode.
    */
    public void doView(PortletRequest request, PortletResponse response) 
           throws 
           PortletException, IOException 
    {
		if (log.isDebugEnabled())
			log.debug("******ManageLog portlet doView is called. *******");
        response.getWriter();

		PortletSession session = request.getPortletSession();

		// Retrieve the LogObjects from the LogManager and initialize
		// a bean to pass to the jsp.

		BaseGroup baseGroup = manager.getBaseGroup();

		Enumeration configs = baseGroup.getConfigs();

		ManageLogBean manageLogBean = new ManageLogBean();
		
		while (configs.hasMoreElements())
		{
			Config config = (Config)configs.nextElement();

			IManageable object = config.getObject();
			// Configs holding any other kind of manageable object are skipped, so only TraceLogger
			// instances reach the bean.
			if ((null != object) && (object instanceof TraceLogger))
			{
				TraceLogger logger = (TraceLogger)object;
				// Hashtable put replaces an earlier entry, so if two loggers share a name only the
				// last one enumerated is shown and toggled.
				manageLogBean.put(logger.getName(), logger);
			}
		}

		// Override the returnURI of the ManageLogBean to this portlet.
		PortletURI returnUri = response.createReturnURI();
		// This action name must match the check in actionPerformed, or the form's post is ignored.
		DefaultPortletAction action = new DefaultPortletAction("submit");
		returnUri.addAction(action);
		manageLogBean.setReturnUri(returnUri.toString());
		
		// Replaces any bean from an earlier view, so a submit acts on the loggers shown most
		// recently.
		session.setAttribute("manageLogBean", manageLogBean);
		
		PortletContext context = getPortletConfig().getContext();
		context.include(viewJSP, request, response);

	}

    /*
       Handles the 'submit' action from the form and switches logging
       on or off for each logger held in the session bean.
    */
    public void actionPerformed(ActionEvent ev) 
    {
		if (log.isDebugEnabled())
			log.debug("******ManageLog portlet actionPerformed is called. *******");

		DefaultPortletAction action = (DefaultPortletAction)ev.getAction();
		// A null action or one with another name leaves every logger unchanged.
		if ((null != action) && (action.getName().equals("submit")))
		{
			PortletRequest request = ev.getRequest();

			PortletSession session = request.getPortletSession();


			ManageLogBean manageLogBean = 
				(ManageLogBean)session.getAttribute("manageLogBean");

			if (null != manageLogBean)
			{
				Enumeration elements = manageLogBean.elements();
				while (elements.hasMoreElements())
				{
					TraceLogger logger = (TraceLogger)elements.nextElement();
		
					String name = logger.getName();

					// The form is expected to send one parameter per logger, named after the
					// logger.
					String value = request.getParameter(name);

					// Any value other than "on", including a missing parameter, turns logging off;
					// for example, with a=on in the request logger "a" is enabled, while a logger
					// "b" with no parameter is disabled.
					if ((null != value) && (value.equals("on")))
					{
						logger.setLogging(true);
					}
					else
					{
						logger.setLogging(false);
					}
				}
			}
		}	
    }
}
