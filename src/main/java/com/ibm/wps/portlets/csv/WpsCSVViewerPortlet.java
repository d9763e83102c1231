package com.ibm.wps.portlets.csv;

import com.ibm.wps.portlets.framework.WpsAbstractPortlet;

import java.io.IOException;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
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

/**
 * WpsCSVViewerPortlet
 *
 * WPS CSV Portlet.  This class provides methods for rendering the form of the portlet.
 *
 */

public class WpsCSVViewerPortlet extends WpsAbstractPortlet implements ActionListener
{

    private final static String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-B88, " +
    "(C) Copyright Acme Corp. 2001, 2002 - All Rights reserved.";


    /**
     * jsp for normal mode view
     */
    private final static String viewJSP = "/WEB-INF/csv/html/WpsCSVViewerPortletNormalView.jsp";

    /**
     * jsp for maximized mode view
     */
    private final static String maxViewJSP = "/WEB-INF/csv/html/WpsCSVViewerPortletMaxView.jsp";

    /**
     * jsp for customization mode
     */
    private final static String editJSP = "/WEB-INF/csv/html/WpsCSVViewerPortletEdit.jsp";

    /**
     * jsp for help mode
     */
    private final static String helpJSP = "/WEB-INF/csv/WpsCSVViewerPortletHelp.jsp";

    //  PORTLET PREFERENCES
    public static final String CSV_URI_TAG = "CSV-URI";
    public static final String CSV_SEPARATOR_TAG = "CSV-SEPARATOR";
    public static final String CSV_DEFAULT_SEPARATOR = ",";

    /**
     * init method. The PortletConfig is stored by the framework for you.
     * All that is needed here is to access the logger.
     * @param PortletConfig
     * @return void
     */
    public void init(PortletConfig config) throws UnavailableException
    {
        super.init(config);

        PortletLog logger = getPortletLog();

        // The debug message is written only when debug logging is enabled.
        if (logger.isDebugEnabled())
        {
            logger.debug("WpsCSVViewPortlet: init called");
        }
    }

    /**
     * Default Rendering.  This method obtains the persistent data from the portlet
     * instance data, and calls the appropriate jsp to render the portlet.
     *
     * @param PortletRequest request
     * @param PortletResponse response
     *
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
            // (1) Retrieve the persistent URI and separator from the portlet Instance Data.
            PortletData pData = request.getData();

            // Add editBean to the request.  EditBean contains the URI and separator of the CSV.
            WpsCSVViewerEditBean editBean = new WpsCSVViewerEditBean();

            String uri = (String)pData.getAttribute(WpsCSVViewerPortlet.CSV_URI_TAG);
            // With no stored URI, the bean keeps its default empty string.
            if(uri!=null)
            {
                if(uri.startsWith("http://") || uri.startsWith("https://"))
        			editBean.setCSVUri(uri);
                else
        			editBean.setCSVUri(response.encodeURL("/" + uri));
            }

            // An empty separator counts as missing. The save action trims its input, so a
            // separator of only spaces or a tab is stored as "" and shown here as ",".
            String csvSeparator = (String)pData.getAttribute(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG);
            // If no separator was specified, use the default
            if(csvSeparator == null || 
               (csvSeparator != null && csvSeparator.length() == 0)) {
            	csvSeparator = WpsCSVViewerPortlet.CSV_DEFAULT_SEPARATOR;            	
            }
            editBean.setCSVSeparator(csvSeparator);
            
            request.setAttribute("editBean" , editBean);

            // Call appropriate jsp.
            if(!request.getWindow().isMaximized())
           	{
            	// Every window state other than maximized renders the normal view JSP.
            	getPortletConfig().getContext().include(viewJSP, request, response);
            } 
            else 
            {
            	getPortletConfig().getContext().include(maxViewJSP, request, response);
            }
    }

    /**
     * Help Rendering.  This method calls the jsp which provides help information on
     * the portlet.
     *
     * @param PortletRequest request
     * @param PortletResponse response
     *
     */
    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
            getPortletConfig().getContext().include(helpJSP, request, response);
    }


    /**
     * Customization Rendering.  This method obtains the persistent data from the portlet
     * instance data, and calls the appropriate jsp to render the portlet.
     *
     * @param PortletRequest request
     * @param PortletResponse response
     *
     */
    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {

            // (1) Retrieve the persistent URI and separator from the portlet Instance Data.
            PortletData pData = request.getData();

            // Add editBean to the request.  EditBean contains the URIs and separator used by the edit page.
            WpsCSVViewerEditBean editBean = new WpsCSVViewerEditBean();

            // This URI takes the user back to the page they came from.
            editBean.setReturnUri(response.createReturnURI().toString());

            // Create a save URI carrying the save action
            PortletURI saveUri = response.createReturnURI();
            // This name must match the case-insensitive "save" check in actionPerformed, or
            // submitting the form stores nothing.
            DefaultPortletAction action = new DefaultPortletAction("save");
            saveUri.addAction(action);
            // The plain return URI string was taken before this, so it never carries the save
            // action.
            editBean.setSaveUri(saveUri.toString());


            // Unlike doView, the stored URI is given to the bean as saved, with no "/" prefix and
            // no URL encoding.
            String csvUri =(String)pData.getAttribute(WpsCSVViewerPortlet.CSV_URI_TAG);
            // If no uri is specified, use blank string.
            if(csvUri == null)
            {
                		csvUri = "";
            }
            
            // CSV Separator
            String csvSeparator =(String)pData.getAttribute(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG);
            // If no separator was specified, use the default
            if(csvSeparator == null || 
               (csvSeparator != null && csvSeparator.length() == 0)) {
            	csvSeparator = WpsCSVViewerPortlet.CSV_DEFAULT_SEPARATOR;
            }
            editBean.setCSVUri(csvUri);
            
            editBean.setCSVSeparator(csvSeparator);

            request.setAttribute("editBean" , editBean);

            // Call appropriate jsp.
            getPortletConfig().getContext().include(editJSP, request, response);
    }


    /**
     * Upon form submission, store the form parameters
     *
     * @param ActionEvent event
     */
    public void actionPerformed(ActionEvent event)
    {
        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        // This cast assumes the event's portlet is this class; a ClassCastException here is not
        // caught by the handler below.
        WpsCSVViewerPortlet wpsCSVViewerPortlet = (WpsCSVViewerPortlet)event.getPortlet();
        PortletLog portletLog = wpsCSVViewerPortlet.getPortletLog();

        try
        {
            // A null action, or any action name other than "save" in any letter case, stores
            // nothing.
            if (action != null)
            {
                PortletRequest request = ((Event)event).getRequest();

                String name = action.getName();

                if (name.equalsIgnoreCase("save"))
                {
                        // Retrieve the persistent data store for this instance of the portlet
                        // and the parameters from the request if there are any.
                        PortletData instancedata = request.getData();
                        String csvURI = request.getParameter(WpsCSVViewerPortlet.CSV_URI_TAG);
                        // A missing parameter becomes "" for the URI and "," for the separator. A
                        // separator that is present is trimmed, so " ; " is stored as ";" and "  "
                        // as "".
                        String csvSeparator = request.getParameter(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG);
                        
                        // Set default if no value provided
                        if(null == csvURI)		csvURI = "";
                        if(null == csvSeparator) 
                        {
                        	csvSeparator = CSV_DEFAULT_SEPARATOR;
                        }
                        else
                        {
                        	// Strip any whitespace
                        	csvSeparator = csvSeparator.trim();
                        }
                                                
                        // Save the URI and separator in the portlet's persistent data
                        instancedata.setAttribute(WpsCSVViewerPortlet.CSV_URI_TAG, csvURI);
                        // The attributes are persisted only by store(). If it throws IOException,
                        // the error is logged and the action still returns normally.
                        instancedata.setAttribute(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG, csvSeparator);

                        // Write out persistent data
                        try
                        {
                                instancedata.store();
                        }
                        catch(IOException e)
                        {
                                // Unsuccessful at storing data
                                // Write message to error logs
                                portletLog.error("I/O Error writing persistence data.");
                        }
                }
            }
        }
        catch (AccessDeniedException ade)
        {
            // Access to the instance data was denied; nothing is stored
            portletLog.error("Access denied writing persistence data.");
        }
    }
}
