package com.ibm.wps.portlets.wpsmail;

import com.ibm.wps.portlets.AbstractPortletController;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailPortletData;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
* The <code>WpsMailBaseController</code> class is the base portlet controller of the mail portlet.
*
* <p>
* Subclasses supply the markup through <code>getMarkup()</code>.
* Other actions concerning views are implemented in the WpsMailViewSelector class.
* </p>
*/
public abstract class WpsMailBaseController extends AbstractPortletController
{

	protected static String jspBaseDirectory = "/WEB-INF/wpsmail";
	protected static String editJSP = "/WEB-INF/wpsmail/html/WpsMailEdit.jsp";
	protected final static String helpJSP = "/WEB-INF/wpsmail/WpsMailHelp.jsp";
	protected final static String needInfoJSP = "/WpsMailNeedInfo.jsp";
	protected final static String MAIL_TEMP_DIR = "WpsMailTemp/";
	private String authMethod = "";
	public static final String AUTHVALUE = "authMethod";
	public static final String USE_SSO = "UseSSO";
	public static final String USE_PW = "UsePW";
         /**
	* Constructor for WpsMailBaseController.
	*/
	public WpsMailBaseController()
	{
		super();
	}

	/**
	 * @see org.apache.jetspeed.portlet.Portlet#init(
	 *org.apache.jetspeed.portlet.PortletConfig)
	 */
	public void init(PortletConfig portletConfig) throws UnavailableException
	{
		super.init(portletConfig);
	}
	
	/**
	 * The doView method has all the functionality we need to access and display mails.
	 * 
	 * <p>The <code>WpsMailStore</code> object is a wrapper on top of JavaMail. It is taken from the
	 * portlet session (or created), filled with the account settings, and put into the portlet
	 * session and the request together with the <code>WpsMailPortletData</code> and the
	 * <code>WpsMailViewSelector</code>, which then selects the view to render.</p>
         * <p> If the authorisation method is SSO, the user name and password are taken from the
         * credential vault, otherwise from the portlet data. If the host name or user name is missing,
         * the need-info JSP is shown instead of the mail.</p>
	 * @param request
	 * @param response
	 */
	public void doView(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		StringBuffer htmlResponse = new StringBuffer(1000);
		//PortletData needs to be retrieved.
		WpsMailStore mailStore = null;
		WpsMailPortletData mpd = null;
		WpsMailViewSelector viewSel = null;
		PortletData instancedata = request.getData();
		String authMethod = request.getPortletSettings().getAttribute(AUTHVALUE);
		if ((authMethod == null) || (authMethod.trim().equals("")))
		{
			authMethod = USE_PW;
		}
		PortletConfig config = getPortletConfig();
		try
		{
			int port = -1;
			PortletSession pSession = request.getPortletSession();
			String mbox = "INBOX";
			String hostName = null;
			String userName = null;
			String password = null;
			String protocol = null;
			String smtpserver = null;
			if (authMethod.equalsIgnoreCase(USE_SSO))
			{
				userName = WpsMailHelper.getSSOUserName(config.getContext(), request);
				password = WpsMailHelper.getSSOPassword(config.getContext(), request);
			}
			else
			{
				userName = (String) instancedata.getAttribute("username");
				password = (String) instancedata.getAttribute("password");
			} //end if SSO
			hostName = (String) instancedata.getAttribute("hostname");
			protocol = (String) instancedata.getAttribute("protocol");
			smtpserver = (String) instancedata.getAttribute("smtpserver");

			//Setting some of the URLs
			PortletURI _baseURL = response.createURI(PortletWindow.State.NORMAL);
			PortletURI _maxURL = response.createURI(PortletWindow.State.MAXIMIZED);
			String baseURL = _baseURL.toString();
			String maxURL = _maxURL.toString();
			int index = -1;
			if ((index = baseURL.lastIndexOf("#")) != -1)
			{
				baseURL = baseURL.substring(0, index);
			}
			if ((index = maxURL.lastIndexOf("#")) != -1)
			{
				maxURL = maxURL.substring(0, index);
			}
			//Ensure all information is valid.
			if (hostName == null || hostName.trim().equals(""))
			{
				hostName = null;
			}
			if (userName == null || userName.trim().equals(""))
			{
				userName = null;
			}
			if (protocol == null || protocol.trim().equals(""))
			{
				protocol = "pop3";
			} //end if

			if (null == hostName || null == userName)
			{
				//looks like we don't have all information.
				//The need-info page asks for the missing settings.
				String needInfoJSPLoc = new StringBuffer().append(jspBaseDirectory).append(needInfoJSP).toString();
				getPortletConfig().getContext().include(needInfoJSPLoc, request, response);
				return;
			}

			if (smtpserver == null || smtpserver.trim().equals(""))
			{
				smtpserver = hostName;
			}

			//we have everything. Set up the beans kept in the portlet session
			mpd = (WpsMailPortletData) pSession.getAttribute("mpd");
			mailStore = (WpsMailStore) pSession.getAttribute("mailStore");
			viewSel = (WpsMailViewSelector) pSession.getAttribute("viewSel");
			if (mpd == null)
			{
				mpd = new WpsMailPortletData();
			} //end if
			mpd.setHost(hostName);
			mpd.setSMTPHost(smtpserver);
			mpd.setUser(userName);
			mpd.setProtocol(protocol);
			mpd.setJspBaseDirectory(jspBaseDirectory);
			mpd.setBaseURL(baseURL);
			mpd.setMaxURL(maxURL);
			mpd.setMarkup(getMarkup());

			// Initialize the bean if required
			if (mailStore == null)
				mailStore = new WpsMailStore();
			mailStore.setHost(hostName);
			mailStore.setSMTPHost(smtpserver);
			mailStore.setUser(userName);
			mailStore.setProtocol(protocol);

			HttpServletRequest servRequest = (HttpServletRequest) request;
			String uniqueId = servRequest.getSession().getId();
			mailStore.setUniqueKey(new StringBuffer().append(uniqueId).append("/").toString());
			response.encodeURL(new StringBuffer().append("/").append(MAIL_TEMP_DIR).toString());

			mailStore.setTempDir(((ServletContext) getPortletConfig().getContext()).
				getRealPath(new StringBuffer().append("/").append(MAIL_TEMP_DIR).append("/").toString()));
			// Set up the bean data
			mailStore.setPassword(password);
			mailStore.setMailPortletData(mpd);
			if (viewSel == null)
			{
				viewSel = new WpsMailViewSelector();
			}
			pSession.setAttribute("mpd", mpd);
			pSession.setAttribute("mailStore", mailStore);
			pSession.setAttribute("viewSel", viewSel);
			//add the objects to the request as well
			request.setAttribute("mpd", mpd);
			request.setAttribute("mailStore", mailStore);
			request.setAttribute("viewSel", viewSel);
			//clean up all files associated with the earlier session
			String delDir = (((ServletContext) getPortletConfig().getContext()).
				getRealPath(new StringBuffer().append("/").
				append(MAIL_TEMP_DIR).append(uniqueId).toString()));
			WpsMailHelper.deleteDir(delDir);
			//let the view selector render the view
			viewSel.selectView(request, response, getPortletConfig());

		}
		catch (Exception e)
		{
			//some generic exception passed by JavaMailRunTime. log it
			getPortletLog().error("Mail could not be accessed: " + e);
			response.getWriter().println("The mail server could not be accessed.");
		}
		try
		{
			mailStore.disconnect();
		}
		catch (Exception e)
		{
				//can't help it if this throws an error
		}
	}
	
	/**
	 * The doHelp method points to the help JSP file which will aid the user in understanding 
	 * the content of the Wps mail Portlet application. 
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		getPortletConfig().getContext().include(helpJSP, request, response);
	}

	/**
	 * This method reads users configuration parameters like the hostname 
	 * and user name/password to be used when requesting authentication. 
	 * The JSP page (WpsMailEdit.jsp), when submitted, triggers the save action handled by doActionEvent().
	 */
	public void doEdit(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		PrintWriter writer = response.getWriter();
		PortletSession session = request.getPortletSession();
		getPortletLog().info(
			new StringBuffer().append("renderEdit - called for user ").append(request.getUser()).toString());

		WpsMailEditBean mailEditBean = getEditBean(request, response);
		getPortletConfig().getContext().include(editJSP, request, response);
	}
       
	/**
	 * The bean that is passed from this method to the edit JSP as the request attribute "mailEditBean". 
	 * @param request
	 * @param response
	 * @return WpsMailEditBean
	 */
	public WpsMailEditBean getEditBean(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		PortletData instancedata = request.getData();
		PortletConfig config = getPortletConfig();
		WpsMailEditBean mailEditBean = new WpsMailEditBean();
		request.setAttribute("mailEditBean", mailEditBean);
		String hostname = "";
		String username = "";
		String password = "";
		String protocol = "";
		String smtpserver = "";
		String authMethod = request.getPortletSettings().getAttribute(AUTHVALUE);
		if (USE_SSO.equalsIgnoreCase(authMethod))
		{
			username = null;
			password = null;
		}
		else
		{
			username = (String) instancedata.getAttribute("username");
			password = (String) instancedata.getAttribute("password");
			if (username == null)
			{
				username = "";
			}
			if (password == null)
			{
				password = "";
			}
		} //end if
		hostname = (String) instancedata.getAttribute("hostname");
		protocol = (String) instancedata.getAttribute("protocol");
		smtpserver = (String) instancedata.getAttribute("smtpserver");
		if (hostname == null)
		{
			hostname = config.getInitParameter("hostname");
		}
		if (hostname == null)
		{
			hostname = "";
		}
		if (protocol == null)
		{
			protocol = "";
		}
		if (smtpserver == null)
		{
			smtpserver = hostname;
		}
		mailEditBean.setHostName(hostname);
		mailEditBean.setUserName(username);
		mailEditBean.setPassword(password);
		mailEditBean.setProtocol(protocol);
		mailEditBean.setSMTPServer(smtpserver);

		// Create actions for cancel and save
		PortletURI cancelURI = response.createReturnURI();
		PortletURI saveURI = response.createReturnURI();
		DefaultPortletAction action = new DefaultPortletAction("save");
		saveURI.addAction(action);
		mailEditBean.setSaveURI(saveURI.toString());
		mailEditBean.setCancelURI(cancelURI.toString());
		return mailEditBean;
	}

	public abstract int getMarkup();
	
	/**
	 * Invoked when an action occurs. This method handles the <code>save</code> action
	 * submitted from the edit page.
	 * @param event the ActionEvent that occurred
	 * The parameters hostname, username, password, protocol and smtpserver are set persistent, using
	 * the <code>PortletData</code> object.
	 */
	public void doActionEvent(ActionEvent event)
	{
		DefaultPortletAction action = (DefaultPortletAction) event.getAction();
		if (action != null)
		{
			PortletRequest request = event.getRequest();
			if (action.getName().equalsIgnoreCase("save"))
			{
				PortletData instancedata = request.getData();
				try
				{
					String hostname = request.getParameter("hostname");
					String username = request.getParameter("username");
					String password = request.getParameter("password");
					String protocol = request.getParameter("protocol");
					String smtpserver = request.getParameter("smtpserver");

					if (hostname != null)
					{
						instancedata.setAttribute("hostname", hostname);
					}
					if (username != null)
					{
						instancedata.setAttribute("username", username);
					}
					if (password != null)
					{
						instancedata.setAttribute("password", password);
					}
					if (protocol != null)
					{
						instancedata.setAttribute("protocol", protocol);
					}
					if (smtpserver != null)
					{
						instancedata.setAttribute("smtpserver", smtpserver);
					}
					instancedata.store();
				}
				catch (AccessDeniedException ade)
				{
					getPortletLog().
						error("<i><b>Couldn't write the persistence data, because access was denied</b></i><br>");
				}
				catch (IOException ie)
				{
					getPortletLog().
						error("<i><b>Couldn't write the persistence data, because there was an IO error</b></i><br>");
				}
			}
		}
	}

}
