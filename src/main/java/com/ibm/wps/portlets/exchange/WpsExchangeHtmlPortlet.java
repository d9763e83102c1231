/*
 * Shows a web-mail folder inside an inline frame and keeps each portlet instance's server, user
 * name and password in its persistent data. init reads the authentication method and frame height
 * once, and every render uses those values. doView checks the stored settings, builds the frame
 * address with createURL, binds an edit bean with setupEditBean and includes the view JSP. doEdit
 * binds the same kind of bean with save and cancel URIs. The save URI routes to actionPerformed,
 * which stores the submitted values and, when the "update all" button was pressed, broadcasts them
 * to other portlets as a WpsExchangeMessage.
 */
package com.ibm.wps.portlets.exchange;

import com.ibm.wps.portlets.framework.WpsMVCIframePortlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;
import org.apache.turbine.util.Log;

/**
 * Implements ActionListener so that this instance receives the "save" action attached to the save
 * URI in doEdit.
 */
public class WpsExchangeHtmlPortlet extends WpsMVCIframePortlet implements ActionListener {

	// Request parameter name of the "update all" button
  public static final String UPDATE_ALL_BUTTON_TEXT = "UpdateAll_button";

  // default name of the edit bean class
  protected static final String editBeanString = "com.ibm.wps.portlets.exchange.WpsExchangeEditBean";
  // references to the jsp pages
  protected static final String viewJSP = "/WEB-INF/exchange/html/WpsExchangeView.jsp";
  protected static final String helpJSP = "/WEB-INF/exchange/html/WpsExchangeHelp.jsp";
  protected static final String editJSP = "/WEB-INF/exchange/html/WpsExchangeEdit.jsp";

  // init parameters
  private String authMethod="";
  /**
   * init overwrites this with the "height" init parameter, and restores "300" when that parameter
   * is missing or blank.
   */
  private String defaultHeight="300";

  /**
   * Portlet init method, reads the parameters for height and the authentication method
   */
  public void init(PortletConfig config) throws UnavailableException
  {
    super.init(config);
    // The config is cast to ServletConfig to reach getInitParameter, which returns null for a
    // missing parameter; the checks below handle that.
    this.authMethod = ((ServletConfig)config).getInitParameter("authMethod");
    this.defaultHeight = ((ServletConfig)config).getInitParameter("height");
    // A missing or blank method falls back to "UsePW", so the equalsIgnoreCase calls in doView
    // always have a value to run on.
    if((authMethod == null) || (authMethod.trim().equals("")))
    	authMethod = "UsePW";
    if((defaultHeight == null) || (defaultHeight.trim().equals("")))
      defaultHeight = "300";
  }

  /**
   * Render method to produce the view mode content
   */
  public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
  {
    String serverName = null;

	PortletSession session = request.getPortletSession();
   PrintWriter writer = response.getWriter();
   PortletContext context = getPortletConfig().getContext();
   String pimApplication =  ((ServletConfig)getPortletConfig()).getInitParameter("pimApplication");

      // Get the persistence data
      PortletData instancedata = request.getData();

      // This bean is used only to look up the localized "exchangeConfigure" hint; the bean the JSP
      // reads is created later by setupEditBean.
      WpsExchangeEditBean exEditBean = new WpsExchangeEditBean();
      serverName = (String)instancedata.getAttribute("servername");

      // With no stored server, a configuration hint is printed instead of the frame, and the
      // method returns before any JSP is included.
      if ((serverName == null) || (serverName.trim().equals(""))) {
          writer.println("<SPAN CLASS=\"wpsPortletText\">" +
          				exEditBean.getMessage("exchangeConfigure",request.getLocale()) + "</SPAN>");
              return;
      }

      // Resolve the credentials for the configured authentication method
      String userName = null;
      String password = null;
      // "UseSSO" takes both credentials from the SSO helpers and "UsePW" reads both from instance
      // data. Any other method, such as "UseBrowser", reads only the user name and leaves the
      // password null, so createURL puts no credentials in the address.
      if (authMethod.equalsIgnoreCase("UseSSO")) {
      		userName = getSSOUserName(context, request);
      		password = getSSOPassword(context, request);
		} else if (authMethod.equalsIgnoreCase("UsePW")) {
   		userName = (String)instancedata.getAttribute("username");
   		password = (String)instancedata.getAttribute("password");
		} else {
   		userName = (String)instancedata.getAttribute("username");
   		password = null;
		}

      // A user name is required for the path segment that createURL appends after "/exchange/", so
      // without one only the hint is shown.
      if ((userName == null) || (userName.trim().equals(""))) {
          writer.println("<SPAN CLASS=\"wpsPortletText\">" +
          				exEditBean.getMessage("exchangeConfigure",request.getLocale()) + "</SPAN>");
              return;
      }

      // Create the URL to be displayed
       String urlString = createURL(serverName,userName,password, pimApplication, request.getLocale(), getPortletConfig());

		// Binding the editBean
      	WpsExchangeEditBean exchangeEditBean = setupEditBean(serverName,userName,password,pimApplication,request);

        exchangeEditBean.setUrlString(urlString);
        // A maximized window gets a fixed 600 frame height; any other window state uses the height
        // read in init.
        if (request.getWindow().isMaximized()) {
        	exchangeEditBean.setHeight("600");
		} else {
        	exchangeEditBean.setHeight(defaultHeight);
		}
      // The view JSP reads the bean that setupEditBean bound under the request attribute
      // "exchangeEditBean".
      context.include(this.viewJSP, request, response);
    }

  /**
   * Render method to produce the edit mode content
   */
  public void doEdit(PortletRequest request, PortletResponse response) throws PortletException,IOException {
    	PortletSession session = request.getPortletSession();
    	PrintWriter writer = response.getWriter();
      PortletContext context = getPortletConfig().getContext();
       // Get the persistence data
       PortletData instancedata = request.getData();

      String serverName = null;
      String userName = null;
      String	password = null;
      PortletURI saveURI = null;
      PortletURI cancelURI = null;

      // The save URI carries the "save" action, which the portal delivers to actionPerformed. The
      // cancel URI has no action, so following it returns without storing anything.
      saveURI = response.createReturnURI();
      DefaultPortletAction action = new DefaultPortletAction("save");
      saveURI.addAction(action);
      cancelURI = response.createReturnURI();

      serverName = (String)instancedata.getAttribute("servername");
      userName = (String)instancedata.getAttribute("username");
      password = (String)instancedata.getAttribute("password");
      String pimApplication =  ((ServletConfig)getPortletConfig()).getInitParameter("pimApplication");
  	  // actionPerformed reads the method from instance data, not from the field, so it sees the
  	  // value written and stored here.
  	  instancedata.setAttribute("authMethod", authMethod);
      instancedata.store();

      // Binding the editBean
      WpsExchangeEditBean exchangeEditBean = setupEditBean(serverName,userName,password, pimApplication, request);
      exchangeEditBean.setSaveURI(saveURI.toString());
      exchangeEditBean.setCancelURI(cancelURI.toString());
      context.include(this.editJSP, request, response);
    }

  /**
   * Render Method to produce the Help Mode content
   */
  public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
      PortletContext context = getPortletConfig().getContext();
      context.include(this.helpJSP, request, response);
    }


   /**
   * Method to create the Exchange Web access URL for the selected PIM Application
   * @param serverName Server name of the Exchange server
   * @param userName Login to the Exchange Web Access
   * @param password Password to be used if required for login to the Exchange Web Access
   * @param pimApplication PIM Application to be displayed
   * @param loc Locale used to look up the PIM application path
   * @param config Portlet Config
   * @return URL to be displayed in the IFRAME
   */

	public static String createURL(String serverName, String userName, String password, String pimApplication,
									Locale loc, PortletConfig config) {

      StringBuffer url = new StringBuffer();
      StringBuffer tempString = new StringBuffer(serverName);
      String exKey = "inbox.value";
      boolean isSecure = false;

      if ( serverName.startsWith("http://"))
	      tempString.replace(0,7,"");
      serverName = tempString.toString();
      if ( serverName.startsWith("https://")) {
	      tempString.replace(0,8,"");
	      isSecure = true;
      	serverName = tempString.toString();
      	}

      //Set the URL
      if (isSecure)
      	url.append("https://");
      else
      	url.append("http://");

      // Credentials are put in front of the host as "user:password@" only when the password is
      // non-blank.
      if((password != null) && (!password.trim().equals(""))) {
      	url.append(userName + ":" + password + "@");
		}

      url.append(serverName + "/exchange/");
      url.append(userName + "/");

      // Map the PIM application to its message key
      if (pimApplication.equalsIgnoreCase("Calendar"))
      	exKey = "calendar.value";
      else if (pimApplication.equalsIgnoreCase("Contacts"))
      	exKey = "contacts.value";
      else if (pimApplication.equalsIgnoreCase("Drafts"))
      	exKey = "drafts.value";
      else if (pimApplication.equalsIgnoreCase("Inbox") || (pimApplication.equalsIgnoreCase("Mail")))
      	exKey = "inbox.value";
      else if (pimApplication.equalsIgnoreCase("Journal"))
      	exKey = "journal.value";
      else if (pimApplication.equalsIgnoreCase("Notes"))
      	exKey = "notes.value";
      else if (pimApplication.equalsIgnoreCase("Sent"))
      	exKey = "sent.value";
      else if (pimApplication.equalsIgnoreCase("Tasks"))
      	exKey = "tasks.value";

      // Get the value string from the messages properties file
	  String propVal = config.getContext().getText("nls.wpsportlets", exKey, loc);
	  // The folder path is the localized text of the chosen key from the nls.wpsportlets bundle,
	  // so it can differ by locale. An unknown application name keeps the default inbox.value key.
	  url.append(propVal);
      return( url.toString() );
    }


	// Create the WpsExchangeEditBean and its properites.
	private WpsExchangeEditBean setupEditBean(String serverName,String userName,String password, String pimApplication, PortletRequest request) {

		// Declare a new editBean
		WpsExchangeEditBean editBean = null;

		try {
			// The bean class named in editBeanString is created by reflection and cast, so any
			// class put there must extend WpsExchangeEditBean and have a public no-argument
			// constructor.
			Class eBean = Class.forName(editBeanString);
			editBean = (WpsExchangeEditBean)eBean.newInstance();
			editBean.setLocale(request.getLocale());

			// make the bean available to the JSP
			request.setAttribute("exchangeEditBean", editBean);

			// Null values become empty strings so that the JSP reads empty fields instead of
			// nulls.
			if(serverName == null)
				serverName = "";
			if(userName == null)
				userName = "";
			if(password == null)
				password = "";
			if(pimApplication == null)
				pimApplication = "";
			if(authMethod == null)
				authMethod = "";

			editBean.setServerName(serverName);
			editBean.setUserName(userName);
			editBean.setPassword(password);
			editBean.setPimApplication(pimApplication);
			editBean.setAuthMethod(authMethod);

	} catch (ClassNotFoundException e) {
			// For each of the three reflection failures, the error is logged and null is returned.
			getPortletLog().error("Class " + editBeanString + " not found ", e);
    } catch (IllegalAccessException e) {
			getPortletLog().error("Illegal Access ", e);
	} catch (InstantiationException e) {
			getPortletLog().error("Instantiation Exception",e);
	}
	return editBean;
}


	/**
	 * Handles the save action of the action URL
	 * @param event Action event
	 */
   public void actionPerformed(ActionEvent event)
      {
        // Only an action named "save", in any letter case, is handled; other actions and a null
        // action do nothing.
        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        if (action != null) {
            PortletRequest request = event.getRequest();
            if (action.getName().equalsIgnoreCase("save")) {
                PortletData instancedata = request.getData();
                try {
                    String servername = request.getParameter("servername");
                    String username = request.getParameter("username");
                    String password = request.getParameter("password");
                    String authMethod = (String)instancedata.getAttribute("authMethod");

                    // Each value is encoded with encodeStr and stored only when its request
                    // parameter is present, so an absent field keeps its earlier stored value.
                    if (servername != null)
                    {
                    	servername=encodeStr(servername);
                    	instancedata.setAttribute("servername", servername);
                    }
                    if (username != null)
                    {
                    	username=encodeStr(username);
                    	instancedata.setAttribute("username", username);
                    }
                    if (password != null)
                    {
                    	password=encodeStr(password);
                    	instancedata.setAttribute("password", password);
                    }
                    // A missing stored method defaults to "UsePW", the same default init uses.
                    if (authMethod == null)
                    	authMethod = "UsePW";
                    // A missing server, or a missing user name under "UsePW", sets the CURRENT
                    // mode modifier so the portlet stays in its current mode. The values that were
                    // present are still stored below.
                    if ((servername == null) || ((authMethod.equals("UsePW") && (username == null)))) {
      					request.setModeModifier(Portlet.ModeModifier.CURRENT);
						}
                    instancedata.store();

		// Send the new settings to the other portlets when "update all" was pressed
	        for (Enumeration paramEnum = request.getParameterNames(); paramEnum.hasMoreElements();) {
	            // The "update all" button is recognized only by its parameter name appearing in
	            // the request; its value is not read.
	            String nextParam = paramEnum.nextElement().toString();
	            if (nextParam.equals(UPDATE_ALL_BUTTON_TEXT)) {
        	        // The text "Exchange Config" must match the text that
        	        // WpsExchangeMessageListener compares against, or the receivers ignore the
        	        // message.
        	        WpsExchangeMessage dpm = new WpsExchangeMessage("Exchange Config");
                    dpm.addParameter("servername", servername);
                    // "UseBrowser" sends the user name and "UsePW" sends the user name and
                    // password; any other method sends only the server. The values sent are the
                    // encoded ones and may be null when a field was absent.
                    if (authMethod.equals("UseBrowser")) {
                    	dpm.addParameter("username", username);
					} else if(authMethod.equals("UsePW")) {
                    	dpm.addParameter("username", username);
                    	dpm.addParameter("password", password);
					}
					// The event's portlet is cast through Object to reach its config and context,
					// whose send call, given a null portlet name, broadcasts the message.
					AbstractPortlet portlet = (AbstractPortlet)(Object)event.getPortlet();
      			    ((PortletAdapter)portlet).getPortletConfig().getContext().send(null, dpm, request);
      			    }
				   }
				}
                catch(AccessDeniedException ade) {
                     // A storage failure is only logged, not rethrown, so the user gets no error
                     // from this action.
                     Log.error("<i><b>Couldn't write the persistence data, because the access was denied. Please change to the edit mode.</b></i><br>");
               		} catch(IOException ioe) {
      				 Log.error("<i><b>Couldn't write the persistence data, because there was an IO error</b></i><br>");
      				}
            }
        }
    }
}
