package com.ibm.wps.portlets.sametime;

import com.ibm.wps.portlets.AbstractPortletController;
import com.ibm.wps.portlets.framework.WpsPortletUtils;

import java.io.IOException;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/** 
 * HTML controller of the Sametime portlet. Renders the view, edit and help
 * modes and stores the server settings on the save action.
 */
public class WpsSametimeHtmlController extends AbstractPortletController
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    //JSP's used by this portlet
    protected final static String helpJSP  = "/WEB-INF/html/jsp/WpsSametimeHelp.jsp";
    protected final static String editJSP = "/WEB-INF/html/jsp/WpsSametimeEdit.jsp";
    protected final static String viewJSP = "/WEB-INF/html/jsp/WpsSametimeView.jsp";
    /** Standard JSP for launching a java sametime client */
    protected final static String launchJSP = "/html/jsp/WpsSametimeLaunch.jsp";
    /** If you do not want to use the sametime logo, then you can override this value. */
    protected final static String sametimeLogo = "/images/Sametime.jpg";
    
    /** defaults to port 1533, which is sametime default */
    public static final String DEFAULT_SAMETIME_PORT = "1533";
   
    
    public WpsSametimeHtmlController()
    {
        super();
    }

    /**
     * Initialize the Sametime portlet. Called when the portlet container loads 
     * the portlet to initialize the portlet. <br>
     * 
     * 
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
        
        getPortletConfig().getContext();
    }

    /**
     * Check the parameters for the portlet.  Display information 
     * in the portletData object.
     * @param request Portlet Request for view mode.
     * @param response Portlet Response.
     */
    public void doView(PortletRequest request, PortletResponse response) 
	throws PortletException, java.io.IOException 
    {
        // Get the Writer that is associated with the response.
        response.getWriter();

        boolean autoURL = false; //as a default, its false
        String sametimeBaseURL = null;
        sametimeBaseURL = request.getPortletSettings().getAttribute("sametimeBase");
        if (null == sametimeBaseURL)
        {
            getPortletLog().error("init - the following init Parameter is missing: sametimeBase");   
            throw new PortletException("the following init Parameter is missing: sametimeBase");
        }

        // The "auto" test has to run before the slash is appended, because "auto/" would no longer
        // match.
        if (sametimeBaseURL.equalsIgnoreCase("auto"))
        {
            autoURL = true;
        } //if auto
        
        if (sametimeBaseURL.endsWith("/") == false && sametimeBaseURL.endsWith("\\") == false)
        {
            sametimeBaseURL += "/";
        }

        // In auto mode the configured value and any appended slash are discarded for the encoded
        // "/javaclient/" path.
        if (autoURL == true)
        {
            sametimeBaseURL = response.encodeURI("/javaclient/"); 
        }//if
        getPortletLog().info("renderContent - called for user " +
                                     request.getPortletSession().getUser());

        // Read the server name and the port from the instance data.
        PortletData  instancedata     = request.getData();
        // Get the server name from the preferences.
        String servername = (String)instancedata.getAttribute ("servername");
        String port = (String)instancedata.getAttribute ("port");
        String height = request.getPortletSettings().getAttribute("height");
        String width = request.getPortletSettings().getAttribute("width");
        // A name holding only whitespace is treated like a missing one.
        if (servername == null || servername.trim().equals(""))
        {
            servername = null;
        } //if
        
        // Here a blank port also falls back to 1533, while getEditBean defaults only a null port.
        if (port == null || port.trim().equals(""))
        {
            port = DEFAULT_SAMETIME_PORT;
        }
        
		 //set the Launch URL
        StringBuffer qsb = new StringBuffer();
        qsb.append("ST_baseurl=" + sametimeBaseURL + "&");
        qsb.append("ST_servername=" + servername + "&");
        qsb.append("ST_port=" + port);
        String launchUrl = response.encodeURI(launchJSP) + "?" + qsb.toString();

        // getEditBean already stored this bean as the request attribute "sametimeEditBean", so the
        // launch URL set next is visible to viewJSP. Both steps must happen before the include.
        WpsSametimeEditBean bean = getEditBean(request, response);
        bean.setLaunchURL(launchUrl);

        this.getPortletConfig().getContext().include(viewJSP, request, response);
    }

    /**
     * Render the edit mode. This displays the form for setting the portlet preference.
     */

    public void doEdit(PortletRequest request, PortletResponse response) 
	throws PortletException, java.io.IOException 
    {
        response.getWriter();
        PortletSession pSession = request.getPortletSession(); 
        getPortletLog().info("renderEdit - called for user " +
                                     pSession.getUser());

        // The call is needed for its side effect: it registers the bean in the request attribute
        // "sametimeEditBean" for the included edit JSP.
        WpsSametimeEditBean editBean = getEditBean(request, response);
        
        this.getPortletConfig().getContext().include(editJSP, request, response);
    }

    /** 
     * Help mode, display the help for this portlet.
     * @param request Portlet Request for help mode.
     * @param response Portlet Response.
     */

    public void doHelp(PortletRequest request, PortletResponse response) 
	throws PortletException, java.io.IOException 
    {
        this.getPortletConfig().getContext().include(helpJSP, request, response);
    }

    /**
     * Get the Sametime Edit Bean for holding the data
     * @param request Portlet Request.
     * @param response Portlet Response.
     * @return WpsSametimeEditBean object. 
     */

    public WpsSametimeEditBean getEditBean(PortletRequest request
					  ,  PortletResponse response) 
	throws PortletException, java.io.IOException {
        
        PortletData  instancedata     = request.getData();
        // Each call builds a new bean. Registering it before the fields are filled is fine because
        // the attribute holds the same object.
        WpsSametimeEditBean sametimeEditBean = new WpsSametimeEditBean();
        sametimeEditBean.setLocale(request.getLocale());
        request.setAttribute("sametimeEditBean", sametimeEditBean);
        
        String  servername = (String)instancedata.getAttribute ("servername");
        String  port   = (String)instancedata.getAttribute ("port");

        // Missing values become "" and 1533, so the edit form never shows null.
        if (servername == null) servername = "";
        if (port == null) port = DEFAULT_SAMETIME_PORT;
        sametimeEditBean.setServerName(servername);
        sametimeEditBean.setPort(port);
        DefaultPortletAction action = null;
        // Both URIs return from edit mode, but only the save URI carries the "save" action. Cancel
        // therefore triggers no store in doActionEvent.
        PortletURI cancelURI = response.createReturnURI();
        PortletURI saveURI = response.createReturnURI();
        action = new DefaultPortletAction("save");
        saveURI.addAction(action); 
        
        sametimeEditBean.setSaveURI(saveURI.toString()); 
        sametimeEditBean.setCancelURI(cancelURI.toString()); 
        return sametimeEditBean;
    }

  
 
    /**
     * Handle action event. Checks for the appropriate action and handles the defined
     * events include saving and changes to the mode.
     * @param ActionEvent an action event that was detected on this portlet.
     */
    public void doActionEvent(ActionEvent event)
    {
        DefaultPortletAction action = (DefaultPortletAction) event.getAction();
        if (action != null)
        {           
            PortletRequest request = event.getRequest();
            getPortletLog().error("Sametime ACTION: " + action.getName());
            getPortletLog().error("Sametime ACTION.mode: " + request.getMode());
      
            // This matches the action name given in getEditBean without regard to case.
            if (action.getName().equalsIgnoreCase("save")) 
            {
                PortletData  instancedata     = request.getData();
                String servername = request.getParameter("servername");
                String port = request.getParameter("port");
                try 
                {                            
                    // Without a servername parameter the stored name is left unchanged and the
                    // portlet stays in its current mode. The port is still written and store still
                    // runs.
                    if(servername != null) 
                    {
                        // Both request values pass through encodeStr before they are written to
                        // the instance data.
                        servername = WpsPortletUtils.encodeStr(servername);
                        instancedata.setAttribute("servername",servername);
                    } //if
                    else
                    {
                        request.setModeModifier(Portlet.ModeModifier.CURRENT);
                        getPortletLog().error("Servername not found in request");	
                    } //else
                    
                    if(port != null) 
                    {		
                        port = WpsPortletUtils.encodeStr(port);
                        instancedata.setAttribute("port",port);	
                    } //if

                    // Store failures are only logged and never rethrown, so the action event
                    // finishes normally either way.
                    instancedata.store();
                } 
                catch (AccessDeniedException e) 
                {
                    getPortletLog().error( "<i><b>Couldn't write the persistence data, because the access was denied. Please change to the edit mode.</b></i><br>");
                } 
                catch (IOException e) 
                {
                    getPortletLog().error( "<i><b>Couldn't write the persistence data, because there was an IO error</b></i><br>");
                }
            }
        }
    }
}
