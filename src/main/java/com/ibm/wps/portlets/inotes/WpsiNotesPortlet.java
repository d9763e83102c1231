package com.ibm.wps.portlets.inotes;

import com.ibm.wps.portlets.framework.WpsEditBean;
import com.ibm.wps.portlets.framework.WpsPortletUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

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
import org.apache.jetspeed.portlet.User;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlets.AbstractPortlet;

public class WpsiNotesPortlet
extends AbstractPortlet
implements ActionListener
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Corp. 2001, 2002 - All Rights reserved.";	

	// Constants for returned iNotes values
	// These will indicate the result of an attempt to
	// send a request to the iNotes server
	protected static final int urlOK = 0; 
	protected static final int nsfWrong = 1;  
	protected static final int serverWrong = 2; 	

	/** Auth Values ********************/
	public static final String AUTHVALUE = "authMethod";
	public static final String USE_SSO = "UseSSO";
	public static final String USE_PW = "UsePW";
	public static final String USE_BROWSER = "UseBrowser";
		
	/***********************************/
	
	private static final String editBeanString = "com.ibm.wps.portlets.inotes.WpsiNotesEditBean";
	
	// The jsps to be displayed for each mode
	
	private static final String editJsp = "/WEB-INF/html/jsp/WpsiNotesEdit.jsp";
	private static final String viewJsp = "/WEB-INF/html/jsp/WpsiNotesView.jsp";  	// View jsp ... default 
	private static final String helpJsp = "/WEB-INF/html/jsp/WpsiNotesHelp.jsp"; 
	private static final String doConfigureJsp = "/WEB-INF/html/jsp/WpsiNotesNotReady.jsp"; 
	public static final String UPDATE_ALL_BUTTON_TEXT = "iNotes_UpdateAll_button";


	/**
	 * @see org.apache.jetspeed.portlet.Portlet#init(PortletConfig)
	 */
	public void init(PortletConfig config) throws UnavailableException
	{
		super.init(config);
	}

	public void doView(PortletRequest request,PortletResponse response)
		throws PortletException, java.io.IOException
	{
	
	    PortletSession session = request.getPortletSession();
	    PortletContext context = getPortletConfig().getContext();
	    PortletData data = request.getData();
	    String pimApp = request.getPortletSettings().getAttribute("pimApplication");
	    // Call the utility method, to get the default/set vars
	    WpsiNotesEditBean bean = setupEditBean(data, request, pimApp);
	    
	    // Get the login/pass to be used, based on authMethod setting
	    String userName = "";  // userName for PWD substitution
	    String password = "";  // password for PWD substitution
	    
	    // The custom persistent data for these values 
	    String NSF_Database = (String)data.getAttribute("nsfDatabase");
	    String serverName = (String)data.getAttribute("serverName");
	    System.out.println("WpsiNotesPortlet.doView:  servername = " + serverName);
	    System.out.println("WpsiNotesPortlet.doView:  nsfdb = " + NSF_Database);

	    // Check to see if the server has been configured yet
	    if(serverName==null || serverName.trim().equals("")){
	    	System.out.println("WpsiNotesPortlet.doView:  NULL servername, so print message");
	    	context.include(doConfigureJsp, request, response);
	    	return;  // return to avoid further processing
	    }                                      
	    
	  	// Fall thru ok, OK to proceed
	    String viewUrl = createURL(data, pimApp);
	    
	    
		// Verify that the NSF database and server are accessible
	    // This can be time consuming
		
		StringBuffer verifyUrl = 
		    new StringBuffer("http://");
		    verifyUrl.append(serverName);
		    verifyUrl.append("/mail/" );
		    verifyUrl.append(NSF_Database);
		    verifyUrl.append("?OpenDatabase");
		    verifyUrl.append("&ui=portal");
		    

		// call the method to verify the url
		int iNotesResult = verifyURL(verifyUrl.toString());
	    if (iNotesResult != urlOK){
			if(iNotesResult == nsfWrong)
			    bean.setUrlMessageKey("iNotesNsfDBWrong");
			if(iNotesResult == serverWrong)
			    bean.setUrlMessageKey("iNotesServerWrong");
			
			context.include(doConfigureJsp, request, response);

		}else{
		    
			// Uses the authMethod value to decide what form of authentication is in use
			String authMethod = (request.getPortletSettings().getAttribute("authMethod"));
			if(authMethod == null){
				authMethod = USE_PW;
			}
			
			// 1. if authMethod = UseSSO, then get the userName/pass from the SSO lookup
			// 2. if authMethod = UsePW, then get the userName/pass from the portlet data
			
			if(authMethod.equalsIgnoreCase(USE_SSO)){
				// Lookup the values from the PM session
				userName = getSSOUserName(session);
				password = getSSOPassword(session);

					
			}else if(authMethod.equalsIgnoreCase(USE_PW)){
				userName = (String)data.getAttribute("userName");
				if(userName == null){
					System.out.println("No username in portlet data");
					userName = "";
				}
				password = (String)data.getAttribute("password");
			}
			
			bean.setUrlMessageKey("iNotesOK");
			bean.setUrlString("http://" +viewUrl);
			
		    System.out.println("Calling view jsp:  " + viewJsp + " with url " + viewUrl);
		    context.include(viewJsp, request, response);
			
		
		}   // end normal URL processing (user/pass)
	    
	}

	
	/*****************************************
	 * Provide the user access to the edit mode
	 */
	public void doEdit(PortletRequest request,PortletResponse response)
	    throws PortletException, java.io.IOException
	{
	    // Get the custom Portlet Data

	    PortletData data = request.getData();
	    String pimApp = request.getPortletSettings().getAttribute("pimApplication");
	    System.out.println("pimApplication from portletSettings is:  "  +pimApp);
	    // Call the utility method, to get the default/set vars
	    WpsiNotesEditBean bean = setupEditBean(data, request, pimApp);
	    System.out.println("return from setupEditBean, editbean is:  "  + bean);
	    
	    bean.setUrlMessageKey("iNotesOK");
	    
	    System.out.println("urlmsg set");
	    
	    requestInfo(bean, request, response);		
	}
	    
	    
	private void requestInfo( WpsiNotesEditBean bean, PortletRequest request,
                              PortletResponse response)
	throws PortletException, java.io.IOException
	{

	    	
	    PortletContext context = getPortletConfig().getContext();
	        
	    PortletURI saveUri = response.createReturnURI();
	    DefaultPortletAction saveAction =new DefaultPortletAction("UserPersonalizing");
	    saveUri.addAction(saveAction);
	    bean.setSaveURI(saveUri.toString());	        
	    
	    PortletURI cancelUri = response.createReturnURI();
	    bean.setCancelURI(cancelUri.toString());	        
		
	    System.out.println("calling editjsp:  " + editJsp);
	    context.include(editJsp, request, response);
	    System.out.println("calling editjsp:  Done");
	}
	
	
	/**
	 * DoHelp method called when the portal wishes to generate the help display for the portlet. 
	 * The help content comes from the help JSP.
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
	throws PortletException, java.io.IOException
	{
		PortletContext context = getPortletConfig().getContext();
		context.include(helpJsp, request, response);
	}

	/**  Private methods */
	private String createURL(PortletData data, String pimApp){
    	    
	    String url = "";  // return string
	
	    // GENERIC case. Form the URL string.
	 
	    String server = (String)data.getAttribute("serverName");
	    System.out.println("CreateURL, serverName:  "  + server);	    
		String db = (String)data.getAttribute("nsfDatabase");
		System.out.println("CreateURL, db:  "  + db);

		/* 
		 * For the calendar append "&PreSetFields=s_CalView;D"
		 */
		 if(!pimApp.equalsIgnoreCase("Calendar")){
					
			url= server + "/mail/" +db
								+"/iNotes/" +pimApp+"/"
								+"?OpenDocument&ui=portal";	    
		 }else{
			url= server + "/mail/" +db
								+"/iNotes/" +pimApp+"/"
								+ "?OpenDocument&ui=portal&PreSetFields=s_CalView;D";	    
		 }
		
	   System.out.println("CreateURL, url:  "  + url);
	   return url;
	
	}


	private WpsiNotesEditBean setupEditBean(PortletData data, PortletRequest req, String pimApplication){
	    	    
	    WpsiNotesEditBean bean = null; 
	    req.getPortletSession();	    
	    	try {
		    	/* Creates a new bean of type WpsiNotesEditBean */
		    	Class beanClass = Class.forName(editBeanString);
	    		bean = (WpsiNotesEditBean) beanClass.newInstance();
				bean.setLocale(req.getLocale());
				req.setAttribute("editBean", bean);
				
				String serverName, NSF_Database, password;
				serverName = (String)data.getAttribute("serverName");
				password = (String)data.getAttribute("password");
				NSF_Database = (String)data.getAttribute("nsfDatabase");
					
				if(serverName == null){
					serverName = "";
				}
				if(password == null){
					password = "";
				}
				if(NSF_Database == null){
					NSF_Database = "";
				}
				String authMethod = (req.getPortletSettings().getAttribute("authMethod"));
				if(authMethod == null){
					authMethod = USE_PW;
				}
				bean.setServerName(serverName);
				bean.setAuthMethod(authMethod);
				bean.setPassword(password);
				bean.setNsfDatabase(NSF_Database);				
			
				bean.setPimApplication(pimApplication);
				
				// Get other values from the descriptor...height,width,scrolling
				bean.setHeight((req.getPortletSettings().getAttribute("height")));
				bean.setWidth((req.getPortletSettings().getAttribute("width")));
				bean.setScrolling((req.getPortletSettings().getAttribute("scrolling")));

			} 
	    	catch (ClassNotFoundException cnfe) {
				((AbstractPortlet)this).getPortletLog().error("Couldn't write the persistence data, because there was an error" + cnfe.toString());
		    } catch (java.lang.IllegalAccessException iae) {
		        ((AbstractPortlet)this).getPortletLog().error("Couldn't write the persistence data, because there was an error" + iae.toString());  
		    } catch (InstantiationException ie) {
		        ((AbstractPortlet)this).getPortletLog().error("Couldn't write the persistence data, because there was an error" + ie.toString());  
		    } catch(Exception e){
		        ((AbstractPortlet)this).getPortletLog().error("Couldn't write the persistence data, because there was an error" + e.toString());  
			}

	    return bean;

	}	// End setupEditBean	
	
	
	public void actionPerformed(ActionEvent event)
	{ 
		DefaultPortletAction action = (DefaultPortletAction) event.getAction();
		
		if (action != null){
			PortletRequest request = event.getRequest();		
			// This will get called from JSPs/Web dispatch -> so do the save stuff here
			if(action.getName().equalsIgnoreCase("UserPersonalizing")){ // apply and save to prefs store
			    
			    PortletData data = request.getData();
	    		try {
	    		    
	    		    String baseUrl = request.getParameter("serverName");
					String db = request.getParameter("nsfDatabase");
					String pw = request.getParameter("password");
	    		
					if(baseUrl == null || baseUrl.equals("")){
						request.setModeModifier(Portlet.ModeModifier.CURRENT);
					}
					if(db == null || db.equals("")){
						request.setModeModifier(Portlet.ModeModifier.CURRENT);
					}
					
					
					// Look for the "update all" button among the submitted parameters
					Enumeration paramList = request.getParameterNames();
					
					String userName = "";
					boolean	fUpdateAll = false;
					while(paramList.hasMoreElements()){
						String paramElem = paramList.nextElement().toString();
						if(paramElem.equals(UPDATE_ALL_BUTTON_TEXT )){
							fUpdateAll = true;
						}
					} 
					
					// Encode
					baseUrl = com.ibm.wps.portlets.framework.WpsPortletUtils.encodeStr(baseUrl);
					data.setAttribute("serverName",baseUrl);
							
					// Encode
					db = com.ibm.wps.portlets.framework.WpsPortletUtils.encodeStr(db);
					data.setAttribute("nsfDatabase",db);
		
					String authMethod = (String)(data.getAttribute(AUTHVALUE));							 
					if(authMethod == null){
						authMethod = USE_PW;  // This is the default authentication
					}
					if(authMethod.equals(USE_PW)){ // Get the userName/password from the request
						// Extract the db name minus .nsf for use as the userName
						int index = db.indexOf(".nsf");
						if(index == -1){
							((AbstractPortlet)this).getPortletLog().warn("nsfDatabase entry could not be parsed for the userName.");
						}else{
							userName = db.substring(0,index);
						}
						// Make sure the password is a valid one
						if(pw == null || pw.equals("")){
							request.setModeModifier(Portlet.ModeModifier.CURRENT);
						}
						
						// Set the userName for processing with the view url
						// Encode
						userName = com.ibm.wps.portlets.framework.WpsPortletUtils.encodeStr(userName);
						data.setAttribute("userName",userName);	
			
						// Encode
						pw = com.ibm.wps.portlets.framework.WpsPortletUtils.encodeStr(pw);
						data.setAttribute("password",pw);		
					}					
					
	    	    	data.store();
    	    	
    	    	// Check for the non-model  event onClick, "UpdateAll".
	    		if(fUpdateAll){
	    		    WpsiNotesMessage iNotesPortletMessage = new WpsiNotesMessage("iNotes Config");
	    			iNotesPortletMessage.addParameter("serverName", baseUrl);
	    		    iNotesPortletMessage.addParameter("nsfDatabase", db);
	    		    if (authMethod.equals(USE_PW)){
	    		    	iNotesPortletMessage.addParameter("userName", userName);
	    		    	iNotesPortletMessage.addParameter("password", pw);
	    		    }
	    		    
	    		    
				// Gets the portlet context
				PortletConfig pc = getPortletConfig();
	   			PortletContext context = pc.getContext();
	   			
			    // Send the portlet message via portlet context
			    context.send(null, iNotesPortletMessage);
	    	
	    		}
	    	    	 
	    	  		    	    	
				} catch (AccessDeniedException ade) {
				    ((AbstractPortlet)this).getPortletLog().error("<i><b>Couldn't write the persistence data, because the access was denied. Please change to the edit mode." + "</b></i><br>");
				} catch( java.io.IOException ioe) {
				    ((AbstractPortlet)this).getPortletLog().error("<i><b>Couldn't write the persistence data, because there was an IO error" + "</b></i><br>");
				}
			}
		}
	}

	protected int verifyURL(String urlString){

		try{
			// Test the http URL for accuracy and connectivity
			URL url = new URL(urlString);
			URLConnection urlConn = url.openConnection();
			urlConn.connect();
			String contentType = urlConn.getContentType();
			urlConn.getContentLength();
			if(contentType.indexOf("charset") == -1) {
				return nsfWrong;
			}
		}
		catch (java.io.IOException ioe){ 
			((AbstractPortlet)this).getPortletLog().error("Unable to contact the server " + urlString);
			return serverWrong;
		}
		
		return urlOK;
		
	}

	public String getSSOUserName(PortletSession session ) throws PortletException{
			    
	    String userName = null;
	
	    User user = session.getUser();
	    
	    // SSO user lookup is not implemented; always returns null
	    return userName;	    
	}

	public String getSSOPassword(PortletSession session ) throws PortletException{
			    
	    String password = null;
	
	    // SSO password lookup is not implemented; always returns null
	    
	    return password;
	}
}
