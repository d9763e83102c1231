package com.ibm.wps.pdm.util;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.view.SearchResult;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class PDMPortalURLUtil {

	private static final String COPYRIGHT = PDMCopyright.COPYRIGHT;
	
	private static final Log log = LogFactory.getLog(PDMPortalURLUtil.class);
	
	private static final String PDM_VIEW_FOLDER = "pdmViewFolder";

	private static final String PDM_REQ_LIB_ID = "pdmReqLibID";

	private static final String PDM_ACTION = "pdmAction";

	private static final String PDM_VIEW_DOC = "pdmViewDocument";
	
	private static final String STATEMGR_JNDI = "portalservice/com.ibm.portal.state.StateManager";

	/**
	 * Utility method to find the navigation model's node ID from the page OID so
	 * that we can set the current selected page in the navigation tree.
	 * 
	 * @param pageID the OID for the page that the portlet is located on.
	 * @return the navigation model node ID of the node that presents the currently
	 * selected page.
	 */
	private static ObjectID getNavigationNodeID(final ObjectID pageID, final PortletRequest pRequest) {
		if (log.isEntryExitEnabled())
		    log.trace("getNavigationNodeID", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "pageID = " + pageID);
		
		ObjectID navigationNodeID = null;
		
		try {
			ModelUtil modelUtil = ModelUtil.from(pRequest);
			NavigationModel navigationModel = modelUtil.getNavigationModel();
			IdentifiableNavigationNode navigationNode = (IdentifiableNavigationNode) navigationModel.getLocator().findByID(pageID);
	        navigationNodeID = navigationNode.getObjectID();
		} catch (ModelException me) {
			// ModelException caught.  Not going to set the
			// selected nav node, just dump the stack trace
			me.printStackTrace();
		}
        if (log.isEntryExitEnabled())
		    log.trace("getNavigationNodeID", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "navigationNodeID = " + navigationNodeID);
		
		return navigationNodeID;
	}

	/**
	 * This method is used to generate a proper URL for a library, folder or document.
	 * The URL selects the current portal page and carries the parameters that
	 * identify the library, folder or document of interest.
	 * 
	 * @param base An instance of library, folder or document
	 */
	public static final String getURL(ContentAPIEnvironment cEnv, PortletRequest pRequest, PortletResponse pResponse, Base base) {
		if (log.isEntryExitEnabled())
		    log.trace("getURL", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "pRequest = " + pRequest + ", pResponse = " + pResponse + ", base = " + base);
        
		String result = null;
		
		// Get the server context from the HTTP Servlet Request
		StringBuffer serverInfo = new StringBuffer();
		int httpPort = pRequest.getServerPort();
		serverInfo.append(new Integer(httpPort).toString());
		serverInfo.append(",");
		String hostName = pRequest.getServerName();
		serverInfo.append(hostName);
		serverInfo.append(",");
		String contextPath = pRequest.getContextPath();
		// The contextPath is everything up to the LAST slash (/)
		int lastSlashIndex = contextPath.lastIndexOf("/");
		if (lastSlashIndex != -1) {	// If the string actually contains a forward slash
			if (lastSlashIndex == 0) {	// If the only forward slash is the one in position 0
				// The context path has a single segment, so keep it as it is
			} else {	// The lastSlashIndex is nonzero, so strip everything past it
				contextPath = contextPath.substring(0, lastSlashIndex);
			}
		}
		serverInfo.append(contextPath);
		serverInfo.append(",");
		String servletPath = pRequest.getServletPath();
		serverInfo.append(servletPath);
		serverInfo.append(",");
		boolean secure = pRequest.isSecure();
		serverInfo.append(new Boolean(secure).toString());

		// Find the current page, and use it to set the current nav node
		PortletWindow portletWindow = PortletUtils.getInternalRequest(pRequest).getPortletWindow();
		ObjectID pageOID = portletWindow.getCompositionId();
		// This is null when the navigation model throws ModelException, and that null is then
		// passed to setSelection.
		ObjectID navOID = PDMPortalURLUtil.getNavigationNodeID(pageOID, pRequest);
		
		StringBuffer resourceUrl = new StringBuffer(256);
            
		InitialContext ctx = null;
		try {
			// Initialize the state manager
			ctx = new InitialContext();
			StateManagerHome home = (StateManagerHome) ctx.lookup(STATEMGR_JNDI);
			StateManager stateManager = home.getStateManager();
			StateHolder stateHolder = stateManager.newState();
			
			// Construct the base URL for the link
			URLAccessorFactory urlFactory = stateManager.getAccessorFactory(URLAccessorFactory.class);
			// The HTTP and HTTPS ports are both set to the request's port, and the public and
			// protected homes are both set to the current servlet path.
			ServerContext serverContext = new PDMServerContext(String.valueOf(httpPort), hostName, contextPath, servletPath);
			
			// Determine if the link is to the protected servlet
			boolean isProtected = false;
			// A servlet path such as "/myportal" marks the URL as protected; any path not starting
			// with "/my" gives a public URL.
			if (servletPath.startsWith("/my"))
				isProtected = true;
				
			EngineURL engineURL = urlFactory.newURL(serverContext, secure, isProtected, stateHolder, Constants.SMART_COPY);
			
			// Set the current screen
			SelectionAccessorFactory selectionFactory = stateManager.getAccessorFactory(SelectionAccessorFactory.class);
			// The selection is written into the URL's own state, so it becomes part of
			// engineURL.toString().
			SelectionAccessorController selectionController = selectionFactory.getSelectionController(engineURL.getState());
			selectionController.setSelection(navOID);
			
			// Add the base URL to the StringBuffer
			resourceUrl.append(engineURL.toString());
			
			// Create a map to store the URL parameters
			Map portletParameter = new HashMap();
	
			// Determine which parameters we need based on the type of object that invoked us
			if (base != null) {	// If we were handed an object, figure out what to do with it
	          // Only the first matching type adds parameters. A null base or an unmatched type
	          // adds nothing here, leaving only login=true.
	          if (Folder.class.isInstance(base)) {	// Folders
	          	// Set the appropriate parameters
	          	portletParameter.put(PDM_ACTION, PDM_VIEW_FOLDER);
	          	portletParameter.put("reqFolderName", PDMUtils.encodeInternal(base.getModelPath()));
	          } else if (ContentItem.class.isInstance(base)) {	// Documents
	          	// Set the appropriate parameters
	          	portletParameter.put(PDM_ACTION, PDM_VIEW_DOC);
	          	portletParameter.put("reqDoc", PDMUtils.encodeInternal(base.getModelPath()));
	          } else if (SearchResult.class.isInstance(base)) {	// Search Results
	          	// Set the appropriate parameters
	          	portletParameter.put(PDM_ACTION, PDM_VIEW_DOC);
	          	// Strip the library's path from the search result's model path so that
	          	// only the path to the file within the library remains.
	          	String modelPath = ((SearchResult) base).getModelPath();
	          	// Assumes the model path starts with the library path and drops that many leading
	          	// characters, so "/lib1/docs/a.txt" with library path "/lib1" becomes
	          	// "/docs/a.txt". A shorter path throws StringIndexOutOfBoundsException, which the
	          	// catch below turns into a null result.
	          	modelPath = modelPath.substring(cEnv.getLibraryPath().length());
	          	portletParameter.put("reqDoc", PDMUtils.encodeInternal(modelPath));
	          } else if (ContentLibrary.class.isInstance(base)) {	// Libraries
	          	// Set the appropriate parameters
	          	portletParameter.put(PDM_REQ_LIB_ID, base.getId()); // This will be different based on the unique ID of the library
	          }
			}

			portletParameter.put("login", "true");
	
			// Always true, because login=true is put above. Pairs come out in HashMap order, not
			// insertion order. The counter i places "&" between pairs but not after the last one.
			// Values are appended as they are, so the library ID is not encoded here.
			if (portletParameter != null && portletParameter.size() > 0) {
				int i = 0;
				resourceUrl.append("?");
		
				Iterator iter = portletParameter.keySet().iterator();
		
				while (iter.hasNext()) {
					i++;
					String key = (String) iter.next();
					String value = (String) portletParameter.get(key);
		
					resourceUrl.append(key);
					resourceUrl.append("=");
					resourceUrl.append(value);
		
					if (i < portletParameter.size()) {
						resourceUrl.append("&");
					}
				}
			}

			result = resourceUrl.toString();
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.trace("getURL", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "URL generation failed.");
				e.printStackTrace();
			}
		} finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException ne) {
					// nothing more to do with the context
				}
			}
		}
		
		if (log.isEntryExitEnabled())
        log.trace("getURL", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
		
		return result;		
	}

	/**
	 * This variant appends the parameters to the request URL instead of building a portal state
	 * URL. It checks the library type first, and for any other type the result ends in
	 * "?&login=true".
	 */
	public static final String getURL(PortletRequest pRequest, Base base)
	{
		if (log.isEntryExitEnabled())
		    log.trace("getURL", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "pRequest = " + pRequest + ", base = " + base);
        
		// The model path is read and encoded before the type is checked, so a null base throws
		// NullPointerException here, even for a library that does not use the path.
		String encodedModelPath = EncodeUtility.encodeValueForStruts(base.getModelPath());
		StringBuffer params =  new StringBuffer("?");
		
		// work out the type of object being rendered
		if(ContentLibrary.class.isInstance(base))
		{
			// render the content library
			params.append(PDM_REQ_LIB_ID)
			.append("=")
			.append(base.getId()); // This will be different based on the unique ID of the library
		}
		else if(ContentItem.class.isInstance(base))
		{
			// render document entry
			params.append(PDM_ACTION)
			.append("=")
			.append(PDMPortalURLUtil.PDM_VIEW_DOC)
			.append("&")
			.append("reqDoc")
			.append("=")
			.append(encodedModelPath);
		}
		else if(Folder.class.isInstance(base))
		{
			// render folder
			params.append(PDM_ACTION)
			.append("=")
			.append(PDMPortalURLUtil.PDM_VIEW_FOLDER)
			.append("&")
			.append("reqFolderName")
			.append("=")
			.append(encodedModelPath);
		}
		else if(UserView.class.isInstance(base))
		{
			// render user view
			params.append(PDM_ACTION)
			.append("=")
			.append(PDMPortalURLUtil.PDM_VIEW_FOLDER)
			.append("&")
			.append("reqFolderName")
			.append("=")
			.append(encodedModelPath);
			// A user view sends the same action and reqFolderName as a folder, and this flag is
			// the only thing that tells the two apart.
			params.append("&")
				.append("isView")
				.append("=")
				.append("true");
		}
		
		params.append("&login=true");
		
		StringBuffer baseURL = pRequest.getRequestURL().append(params);

		if (log.isEntryExitEnabled())
        log.trace("getURL", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + baseURL);

		return baseURL.toString();
	}
	
	/**
	 * Supplies server data to the URL accessor factory. The no-argument constructor fills in fixed
	 * defaults, and the four-argument one copies the request values.
	 */
	private static class PDMServerContext implements ServerContext{
		
		private static final String COPYRIGHT = PDMCopyright.COPYRIGHT;

		private String contextPath = null;
		private String hostName = null;
		private String httpPort = null;
		private String httpsPort = null;
		private String protectedServlet = null;
		private String publicServlet = null;

		public PDMServerContext (){
			this.httpPort = "9081";
			this.httpsPort = "9443";
			this.hostName = "localhost";
			this.contextPath = "/wps";
			this.publicServlet = "/portal";
			this.protectedServlet = "/myportal";
		}
		
		public PDMServerContext (String httpPort, String hostName,
				String contextPath, String servletPath) {
			this.httpPort = httpPort;
			this.httpsPort = httpPort;
			this.hostName = hostName;
			this.contextPath = contextPath;
			this.publicServlet = servletPath;
			this.protectedServlet = servletPath;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getContextPath()
		 */
		public String getContextPath() {
			return this.contextPath;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getHomeProtected()
		 */
		public String getHomeProtected() {
			return this.protectedServlet;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getHomePublic()
		 */
		public String getHomePublic() {
			return this.publicServlet;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getHostName()
		 */
		public String getHostName() {
			return this.hostName;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getHostPortHTTP()
		 */
		public String getHostPortHTTP() {
			return this.httpPort;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getHostPortHTTPS()
		 */
		public String getHostPortHTTPS() {
			return this.httpsPort;
		}

		/* (non-Javadoc)
		 * @see com.ibm.portal.state.accessors.url.ServerContext#getURLCharset()
		 */
		public Charset getURLCharset() {
			// URL encoding always uses UTF-8.
			return Charset.forName("UTF-8");
		}
		
	}
	
}
