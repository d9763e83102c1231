/*
 * Bridges the portlet API to the helper contract of the PortletApiUtils superclass, so Struts code
 * holding only servlet objects can reach the portlet request, response and URLs behind them.
 * Request and response lookups go through WpsStrutsUtil. URL building starts in createPortletURI,
 * which makes an action URL on a RenderResponse and applies the window state and portlet mode
 * parsed from PortletURIAttributes. The createPortletURIWithStrutsURL and createStrutsPortletURL
 * methods then add the default action name and the Struts action path, with the context path
 * stripped and the path encoded. The other members encode URLs and names, forward, include tiles
 * and build commands, mostly by delegation.
 */
package com.ibm.wps.standard.struts.portlet;

import com.ibm.portal.struts.common.PortletURIAttributes;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.struts.config.ModuleConfig;

public class PortletApiUtilsImpl extends com.ibm.portal.struts.common.PortletApiUtils {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2002 - All Rights reserved.";
	
    /**
     * One static logger is shared by every instance; its entry, text and exit calls record the
     * path through URL creation and encoding.
     */
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(PortletApiUtilsImpl.class);
	
	public PortletApiUtilsImpl() {
		super ();
	}

	/**
	 * Return types are Object, so callers cast the results to PortletResponse, PortletRequest or
	 * RenderResponse as the methods below do.
	 */
	public Object getPortletResponse(HttpServletRequest request) {
		return WpsStrutsUtil.getPortletResponse(request);
	}
	
	public Object getPortletResponse(HttpServletResponse response, HttpServletRequest request) {
		return WpsStrutsUtil.getPortletResponse(response, request);
	}
	
	public Object getPortletRequest(HttpServletRequest request) {
		return WpsStrutsUtil.getPortletRequest(request);
	}
	
	/**
	 * The period value only chooses the URI type on a fresh attributes object; window state and
	 * portlet mode stay unset, so the URL keeps its defaults for both.
	 */
	public Object createPortletURI(Object response, int period) {
		Object answer = null;
		PortletURIAttributes portletURIAttributes = new PortletURIAttributes();

		// period 2 requests a "return" URI
		if (period == 2) {
			portletURIAttributes.setUriType("return");
		}
		answer = createPortletURI(response, portletURIAttributes);
		return(answer);
	}
	
	/**
	 * Matches case-insensitively, so "MAXIMIZED" and "maximized" both give WindowState.MAXIMIZED,
	 * while any other text such as "solo" becomes a new custom WindowState. A null input returns
	 * null, which tells createPortletURI to leave the state alone.
	 */
	private WindowState getWindowStateFrom(String windowState) {
		WindowState answer = null;
		String method = "getWindowStateFrom";

		if (windowState != null) {
			if (windowState.equalsIgnoreCase("normal")) {
				answer = WindowState.NORMAL;
			}
			else {
				if (windowState.equalsIgnoreCase("maximized")) {
					answer = WindowState.MAXIMIZED;
				}
				else {
					if (windowState.equalsIgnoreCase("minimized")) {
						answer = WindowState.MINIMIZED;
					}
					else {
						answer = new WindowState(windowState);
					}
				}
			}
		}
		return(answer);
	}
	
	/**
	 * The response must be a RenderResponse or the cast throws, because action URLs are created
	 * only on render responses here. A state or mode the portal rejects is only traced, and the
	 * URL is still returned with whatever it could set.
	 */
	public Object createPortletURI(Object response, PortletURIAttributes portletURIAttributes) {
		String method = "createPortletURI";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
		Object answer = null;
		RenderResponse renderResponse = (RenderResponse)response;

		PortletURL portletURL = renderResponse.createActionURL();

		if (portletURL != null) {
			WindowState windowState = getWindowStateFrom(portletURIAttributes.getWindowState());
			if (windowState != null) {
				try {
					portletURL.setWindowState(windowState);
				}
				catch (WindowStateException pmExc) {
					s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "could not set window state "+windowState);
				}
			}
			PortletMode portletMode = getPortletModeFrom(portletURIAttributes.getPortletMode());
			if (portletMode != null) {
				try {
					portletURL.setPortletMode(portletMode);
				}
				catch (PortletModeException pmExc) {
					s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "could not set portlet mode "+portletMode);
				}
			}
		}
		
		return(portletURL);
	}

	/**
	 * The context path comes from the thread's current portlet request. If there is none, the
	 * action path is set as given, neither stripped nor encoded.
	 */
	public Object createPortletURIWithStrutsURL(Object portletResponse, String actionURL, int period) {
		PortletURL answer = null;

		answer = (PortletURL)createPortletURI(portletResponse, period);
		if (answer != null) {
			// Every URL built here carries the default portlet action name under spf_ActionName,
			// even when actionURL is null and no Struts path is added.
			answer.setParameter("spf_ActionName", getDefaultPortletActionName());
			if (actionURL != null) {
				PortletRequest portletRequest = BaseImplUtil.getCurrentPortletRequest();
				if (portletRequest != null) {
					String contextPath = portletRequest.getContextPath();
					// For example, with context path "/app" the path "/app/list.do" becomes
					// "/list.do" before encoding. An empty context path skips the check entirely.
					if (contextPath.length() > 0) {
						if (actionURL.startsWith(contextPath)) {
							actionURL = actionURL.substring(contextPath.length());
						}
					}
					actionURL = BaseImplUtil.encode(actionURL, portletRequest);
				}
				answer.setParameter(getStrutsActionParameterName(), actionURL);
			}
		}			
		return (answer);
	}

	/**
	 * Here the context path is taken from the servlet request, and encoding happens only when a
	 * portlet request can be found for it.
	 */
	public Object createPortletURIWithStrutsURL(HttpServletRequest request, String actionURL, int period) {
		PortletResponse portletResponse = (PortletResponse)getPortletResponse(request);
		PortletRequest portletRequest = (PortletRequest)getPortletRequest(request);
		PortletURL answer = null;

		answer = (PortletURL)createPortletURI(portletResponse, period);
		if (answer != null) {
			answer.setParameter("spf_ActionName", getDefaultPortletActionName());
			if (actionURL != null) {
				if (request != null) {
					String contextPath = request.getContextPath();
					if (contextPath.length() > 0) {
						if (actionURL.startsWith(contextPath)) {
							actionURL = actionURL.substring(contextPath.length());
						}
					}
				}
				if (portletRequest != null) {
					actionURL = BaseImplUtil.encode(actionURL, portletRequest);
				}
				answer.setParameter(getStrutsActionParameterName(), actionURL);
			}
		}			
		return (answer);
	}

	/**
	 * Works like the period variant, but the caller's PortletURIAttributes decide the window state
	 * and portlet mode of the action URL.
	 */
	public Object createPortletURIWithStrutsURL(HttpServletRequest request, String actionURL, PortletURIAttributes portletURIAttributes) {
		String method = "createPortletURIWithStrutsURL";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "request is a "+request.getClass().getName());
		PortletResponse portletResponse = (PortletResponse)getPortletResponse(request);
		PortletRequest portletRequest = (PortletRequest)getPortletRequest(request);
		PortletURL answer = null;

		answer = (PortletURL)createPortletURI(portletResponse, portletURIAttributes);
		if (answer != null) {
			answer.setParameter("spf_ActionName", getDefaultPortletActionName());
			if (actionURL != null) {
				if (request != null) {
					String contextPath = request.getContextPath();
					if (contextPath.length() > 0) {
						if (actionURL.startsWith(contextPath)) {
							actionURL = actionURL.substring(contextPath.length());
						}
					}
				}
				if (portletRequest != null) {
					actionURL = BaseImplUtil.encode(actionURL, portletRequest);
				}
		
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "add action "+getDefaultPortletActionName());
				answer.setParameter(getStrutsActionParameterName(), actionURL);
			}
		}			
		return (answer);
	}
	
	/**
	 * Builds the URL in the same way as the attributes variant of createPortletURIWithStrutsURL;
	 * the portlet response is still looked up from the request alone.
	 */
	public Object createStrutsPortletURL(HttpServletRequest request, HttpServletResponse response, String actionURL, PortletURIAttributes portletURIAttributes) {
		String method = "createStrutsPortletURL";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "request is a "+request.getClass().getName());
		PortletResponse portletResponse = (PortletResponse)getPortletResponse(request);
		PortletRequest portletRequest = (PortletRequest)getPortletRequest(request);
		PortletURL answer = null;

		answer = (PortletURL)createPortletURI(portletResponse, portletURIAttributes);
		if (answer != null) {
			answer.setParameter("spf_ActionName", getDefaultPortletActionName());
			if (actionURL != null) {
				if (request != null) {
					String contextPath = request.getContextPath();
					if (contextPath.length() > 0) {
						if (actionURL.startsWith(contextPath)) {
							actionURL = actionURL.substring(contextPath.length());
						}
					}
				}
				if (portletRequest != null) {
					actionURL = BaseImplUtil.encode(actionURL, portletRequest);
				}
		
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "add action "+getDefaultPortletActionName());
				answer.setParameter(getStrutsActionParameterName(), actionURL);
			}
		}			
		return (answer);
	}
	
	public void addDefaultPortletAction(Object portletURL) {
		addDefaultPortletAction(portletURL, getDefaultPortletActionName());
	}

	public void addDefaultPortletAction(Object portletURL, String defaultActionName) {
	}

	/**
	 * The Struts path goes under the parameter name from getStrutsActionParameterName(), the same
	 * name the URL builders above use.
	 */
	public void addStrutsActionUrlAsParameter(Object portletURL, String strutsActionUrl) {
		addParameter(portletURL, getStrutsActionParameterName(), strutsActionUrl);
	}

	/**
	 * A null value adds nothing, so an existing parameter of that name is left unchanged. The URL
	 * object must be a PortletURL.
	 */
	public void addParameter(Object portletURL, String name, String value) {
		if (value != null) {
			((PortletURL)portletURL).setParameter(name, value);
		}
	}

	/**
	 * Takes the request and response bound to the current thread, so it only works while a portlet
	 * request is being handled.
	 */
	public void forward(String forwardPath) throws ServletException {
		PortletRequest portletRequest = BaseImplUtil.getCurrentPortletRequest();
		PortletResponse portletResponse = BaseImplUtil.getCurrentPortletResponse();
		WpsStrutsUtil.forward(forwardPath, portletRequest, portletResponse);
	}

	public void forward(String forwardPath, HttpServletRequest request) throws ServletException {
		PortletRequest portletRequest = (PortletRequest)getPortletRequest(request);
		PortletResponse portletResponse = (PortletResponse)getPortletResponse(request);
		WpsStrutsUtil.forward(forwardPath, portletRequest, portletResponse);
	}

	/**
	 * Any exception, whether from finding the portlet response or from encoding, is swallowed, and
	 * base_url is returned unencoded.
	 */
	public String encodeURL(String base_url, HttpServletRequest request) {
		String method = "encodeURL";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "request is a "+request.getClass().getName());
		String answer = base_url;

		try {
		 PortletResponse portletResponse = (PortletResponse)getPortletResponse(request);
		 s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "PortletResponse is a "+portletResponse.getClass().getName());
		 answer = portletResponse.encodeURL(base_url);
		}
		catch (Exception e) {}

		s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, method);
		return (answer);
	}

	/**
	 * Encodes through the servlet response itself; on failure the error is traced and the
	 * unencoded URL is returned.
	 */
	public String encodeURL(String base_url, HttpServletResponse response) {
		String method = "encodeURL";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "response is a "+response.getClass().getName());
		String answer = base_url;

		try {
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "encoded the follwing URL "+base_url); 
			answer = response.encodeURL(base_url);
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "encodedURL is "+answer); 
		}
		catch (Exception e) {
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "error with encodeURL, "+e.toString()); 
		}
		
		s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, method);
		return (answer);
	}
	
	/**
	 * Prefixes the name with the render response's namespace, so a namespace N and name "form"
	 * give N + "form". If there is no RenderResponse, the name comes back unchanged.
	 */
	public String encodeNamespace(String name, HttpServletRequest request) {
		String answer = name;

		try {
			RenderResponse renderScope = (RenderResponse)getPortletResponse(request);
			if (renderScope != null) {
				String namespace = renderScope.getNamespace();
				answer = namespace+name;
			}
		}
		catch (Exception e) {
			// ignore
		}
		
		return (answer);
	}

	/**
	 * Applies only when forms are namescoped. For example "userForm" becomes "UserForm" and then
	 * gets the namespace prefix. An empty or null name throws inside the try, so it is returned as
	 * it was.
	 */
	public String getEncodedBeanName(String beanName, HttpServletRequest request) {
		String answer = beanName;
		
		if (isFormNamescoped()) {
			try {
				answer = beanName.substring(0, 1).toUpperCase() + beanName.substring(1);
				answer = encodeNamespace(answer, request);
			}
			catch (Exception e) {
				// ignore
			}
		}
		
		return (answer);
	}
	
	/**
	 * Struts keeps the active module config under Globals.MODULE_KEY. With prefix "/admin",
	 * "/list.do" becomes "/admin/list.do"; if there is no config, the path is returned as given.
	 */
	public String addModulePrefix(String path, HttpServletRequest request) {
		String answer = path;
		ModuleConfig moduleConfig = (ModuleConfig)request.getAttribute(org.apache.struts.Globals.MODULE_KEY);
		if (moduleConfig != null) {
			answer = moduleConfig.getPrefix()+path;
		}
		
		return (answer);
	}

	/**
	 * All four createCommand overloads wrap PortletException in ServletException, so callers deal
	 * only with servlet exceptions. The overloads that take a response find the portlet response
	 * from both objects.
	 */
	public void createCommand(String commandName, HttpServletRequest request, HttpServletResponse response, String renderURL) throws ServletException {
		try {
			com.ibm.wps.standard.struts.util.WpsStrutsUtil.createCommand(commandName, 
				                                                         (PortletRequest)getPortletRequest(request), 
				                                                         (PortletResponse)getPortletResponse(response, request), 
				                                                         renderURL);
		}
		catch (PortletException pExc) {
			throw new ServletException(pExc);
		}
	}

	public void createCommand(String commandName, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		try {
			com.ibm.wps.standard.struts.util.WpsStrutsUtil.createCommand(commandName, 
				                                                         (PortletRequest)getPortletRequest(request), 
				                                                         (PortletResponse)getPortletResponse(response, request));
		}
		catch (PortletException pExc) {
			throw new ServletException(pExc);
		}
	}
	
	public void createCommand(String commandName, HttpServletRequest request, String renderURL) throws ServletException {
		try {
			com.ibm.wps.standard.struts.util.WpsStrutsUtil.createCommand(commandName, 
				                                                         (PortletRequest)getPortletRequest(request), 
				                                                         (PortletResponse)getPortletResponse(request), 
				                                                         renderURL);
		}
		catch (PortletException pExc) {
			throw new ServletException(pExc);
		}
	}

	public void createCommand(String commandName, HttpServletRequest request) throws ServletException {
		try {
			com.ibm.wps.standard.struts.util.WpsStrutsUtil.createCommand(commandName, 
				                                                         (PortletRequest)getPortletRequest(request), 
				                                                         (PortletResponse)getPortletResponse(request));
		}
		catch (PortletException pExc) {
			throw new ServletException(pExc);
		}
	}

	/**
	 * Compares against the string forms of the standard modes, ignoring case. Any other text
	 * becomes a custom PortletMode, and null returns null so no mode is set.
	 */
	private PortletMode getPortletModeFrom(String portletMode) {
		PortletMode answer = null;
		String method = "getPortletModeFrom";

		if (portletMode != null) {
			if (portletMode.equalsIgnoreCase(PortletMode.VIEW.toString())) {
				answer = PortletMode.VIEW;
			}
			else {
				if (portletMode.equalsIgnoreCase(PortletMode.EDIT.toString())) {
					answer = PortletMode.EDIT;
				}
				else {
					if (portletMode.equalsIgnoreCase(PortletMode.HELP.toString())) {
						answer = PortletMode.HELP;
					}
					else {
						answer = new PortletMode(portletMode);
					}
				}
			}
		}
		return(answer);
	}

	public void includeTile(String tileName, PageContext pageContext) throws ServletException {
		WpsStrutsUtil.includeTile(tileName, pageContext);
	}

	public String encodeAction(String action, HttpServletRequest request) {
		// strip the context path before encoding the action
		String action_name;
		String context_path = request.getContextPath();
		if(context_path.length() > 0) {
			if(action.startsWith(context_path)) {
				action_name = action.substring(context_path.length());
			} else {
				action_name = action;
			}
		} else {
			action_name = action;
		}
		// Strips the context path the same way the URL builders do, then encodes using the portlet
		// request found for this servlet request.
		return BaseImplUtil.encode(action_name, BaseImplUtil.getPortletRequest(request));
	}
	
}
