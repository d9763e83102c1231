package com.ibm.wps.portlets.quickplace;

import com.ibm.wps.portlets.framework.WpsPortletUtils;

import java.io.IOException;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlets.AbstractPortlet;


/**
 * Shows up to six saved place names and URLs, plus a create link taken from the portlet settings.
 */
public class WpsQuickplacePortlet extends AbstractPortlet implements ActionListener
{
	private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";


	// JSP pages for the view, edit and help modes
	private static final String viewJsp = "/WEB-INF/html/jsp/WpsQuickplacePortletView.jsp";

	private static final String editJsp = "/WEB-INF/html/jsp/WpsQuickplacePortletEdit.jsp";

	private static final String helpJsp = "/WEB-INF/html/jsp/WpsQuickplacePortletHelp.jsp";

	// Constants
	private static final String QP_CREATE_URL_PARM = "QPCreateURL";
	private static final String HTTP_PREFIX = "http://";
	private static final int HTTP_PREFIX_LENGTH = HTTP_PREFIX.length();

	/**
	 * Placeholder; each view or edit render reads the setting into a local variable.
	 */
	private String qpCreateURL = " ";

    /**
     * Initialize
     *
     * @param config
     */
    public void init(PortletConfig config) throws UnavailableException
    {
		super.init(config);

		if(getPortletLog().isDebugEnabled())
			getPortletLog().debug("Quickplace: init called");
    }

 
    /**
     * DoView
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		PortletData pData = request.getData();

		// Re-read from the portlet settings on every render, so a changed setting shows without
		// re-init.
		String qpCreateURL = request.getPortletSettings().getAttribute(QP_CREATE_URL_PARM);

		WpsQuickplaceEditBean editBean = new WpsQuickplaceEditBean();
		setData(pData, editBean);

		editBean.setQPCreateURL(qpCreateURL);
		request.setAttribute("editBean",editBean);

        getPortletConfig().getContext().include(viewJsp, request, response);
    }


    /*
     * This method is invoked when the wpsquickplace is in help mode
     */
    public void doHelp(PortletRequest request,
      PortletResponse response) throws PortletException,java.io.IOException
    {
        getPortletConfig().getContext().include(helpJsp, request, response);
    }


    /**
      * This method is invoked when the wpsquickplace is in edit mode.  
      */

    public void doEdit(PortletRequest request, PortletResponse response)
         throws PortletException, IOException
     {
		PortletData pData = request.getData();

		WpsQuickplaceEditBean editBean = new WpsQuickplaceEditBean();

		// Only the save URI carries an action; the cancel URI returns without calling
		// actionPerformed.
		PortletURI saveUri = response.createReturnURI();

		// Establish a save action, so that the portal calls "actionPerformed"
		// when the save button is pressed.
		DefaultPortletAction action = new DefaultPortletAction("save");
		saveUri.addAction(action);
		editBean.setSaveURI(saveUri.toString());
		
		// Cancel url
		PortletURI cancelUri = response.createReturnURI();
		editBean.setCancelURI(cancelUri.toString());

		// Read current settings from pData and put them in the editBean
		setData(pData, editBean);

		String qpCreateURL = request.getPortletSettings().getAttribute(QP_CREATE_URL_PARM);
	
		editBean.setQPCreateURL(qpCreateURL);

		request.setAttribute("editBean",editBean);

		// This is where we actually output the HTML which in turn
		// will show the edit page.
		getPortletConfig().getContext().include(editJsp, request, response);
	
    }

    /*
     * login called on login
     */
    public void login(PortletRequest request) throws PortletException
    {
		if(getPortletLog().isDebugEnabled())
			getPortletLog().debug("WpsQuickplacePortlet: login called");
    }

    /*
     * logout called on logout
     */
    public void logout(PortletRequest request)
    {
		if(getPortletLog().isDebugEnabled())
			getPortletLog().debug("WpsQuickplacePortlet: logout called");
    }

    /**
     * Read data from persistence storage to the edit bean
     */
    private void setData(PortletData data, WpsQuickplaceEditBean editBean)
    {
		int i;
		// Six fixed slots, numbered 0 to 5, must match the six qpname/qpuri pairs that
		// actionPerformed reads and writes.
		String[] uris = new String[6];
		String[] names = new String[6];

		// Move all the names and urls to the arrays of the edit bean
		for(i=0; i < 6; i++)
		{
			// If either of them don't exist, set the both to empty strings.
			if( data.getAttribute("qpuri"+i) != null &&
				data.getAttribute("qpname"+i) != null )
			{
				uris[i] = (String)data.getAttribute("qpuri"+i);
				names[i] = (String)data.getAttribute("qpname"+i);
			}
			else
			{
				uris[i] = "";
				names[i] = "";
			}
		}

		editBean.setNameArray(names);
		editBean.setURIArray(uris);
    }

    /*
     * The save action, bound to the save button on the personalize page (see 
     * WpsQuickplacePortletEdit.jsp). This action reads the info that the user has 
     * provided and store it in the persistence storage.
     */
    public void actionPerformed(ActionEvent event)
    {
		// Get the triggered action (ie save) and the portlet to log the exception.
		DefaultPortletAction action = (DefaultPortletAction)event.getAction();
		// The event's portlet is expected to be this class; its log records the access error.
		WpsQuickplacePortlet portlet = (WpsQuickplacePortlet)((Event)event).getPortlet();
		PortletLog pLog = portlet.getPortletLog();

		if (action != null)
		{
			PortletRequest request = ((Event)event).getRequest();
			request.getPortletSession();

			// Matches the "save" action that doEdit attaches to the save URI, ignoring case.
			if (action.getName().equalsIgnoreCase("save"))
			{
			// We retrieve the pData object, it contains all the persistence info
			PortletData pData = request.getData();

			try{
				// Get the form information from the portlet request
				for(int i = 0;i < 6; i++)
				{
					//get the values from the user
					String qpName = request.getParameter("qpname"+i).trim();
					String qpURI = request.getParameter("qpuri"+i).trim();

					// If the Quickplace URL is empty, do not set a http:// otherwise 
					// put a http:// in front
					if(qpURI.length() > 0)
						if(!qpURI.regionMatches(true,0,HTTP_PREFIX,0,HTTP_PREFIX_LENGTH))
							qpURI = HTTP_PREFIX + qpURI;

					// Encode the information so it's safe to store
					qpName = WpsPortletUtils.encodeStr(qpName);
					qpURI = WpsPortletUtils.encodeStr(qpURI);

					// Store the data in pData, but do not write to persistence storage yet
					pData.setAttribute("qpname"+i,qpName);
					pData.setAttribute("qpuri"+i,qpURI);
				}

				// Now save all the stored info to the persistence storage
				pData.store();
			}
			catch(AccessDeniedException ae)
			{
				// The log message tells the user to switch to personalization mode.
				pLog.error("<i><b>Couldn't write the persistence data, because the access was denied. Please change to the personalization mode.</b></i><br>");
			}
			catch(IOException ie)
			{
				pLog.error("Couldn't write the persistence data.", ie);
			}
		}
		}
    }

}
