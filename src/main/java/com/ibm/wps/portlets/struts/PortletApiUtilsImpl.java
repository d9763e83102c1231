/*
 * Adapts the portal's Struts helper contract to the legacy portlet API by casting the generic
 * Object arguments to PortletRequest, PortletResponse and PortletURI. The Struts URI builders
 * follow one path. They create a plain URI, a return URI or a URI that carries a window state,
 * then add the default portlet action. They then strip the context root from the Struts action
 * path, encode it and attach it as the Struts action parameter. A window state string becomes a
 * PortletWindow.State through one of two methods found by reflection when the class loads, or
 * through a fixed mapping of three names when neither is found. Request and response come either
 * from the servlet request through WpsStrutsUtil or from BaseImplUtil's current portlet request
 * and response.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.struts.base.BaseImplUtil;
import com.ibm.wps.struts.base.SimpleActionUtil;
import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.wps.struts.common.PortletURIAttributes;

import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.config.ModuleConfig;

public class PortletApiUtilsImpl extends PortletApiUtils 
{
	
	
    /**
     * Loaded by name in the static block so that the window state helper can be looked up
     * reflectively.
     */
    private final static String BASE_IMPL_CLASS_NAME               = "com.ibm.wps.struts.base.BaseImplUtil";
	
	
	//following methods need to be invoked via the reflection.
	private static Method BaseImplUtil_getWindowStateFrom = null;	
	/**
	 * Both method fields stay null when their lookup fails, and getWindowStateFrom tests them in
	 * this order to choose how a state string is converted.
	 */
	private static Method PortletWindow_State_forIdentifier = null; 
	
		
	//trace logger
	private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(PortletApiUtilsImpl.class);	
	 
	
	
	static {		
		// Runs once when the class loads. A lookup failure is swallowed or only traced, which
		// leaves the matching field null instead of stopping class initialisation.
		try 
		{			 
        	
			Class BaseImplUtilClass = Class.forName(BASE_IMPL_CLASS_NAME);
	        Class[] parameterClasses = { String.class };
			BaseImplUtil_getWindowStateFrom = BaseImplUtilClass.getMethod("getWindowStateFrom", parameterClasses);
		}
		catch (Exception ex)
		{
		}

		try 

		{	
			// The dollar sign names the nested State class of PortletWindow in the form the class
			// loader expects.
			Class PortletWindow_StateClass = Class.forName("org.apache.jetspeed.portlet.PortletWindow$State");
			Class[] parameterClasses = { String.class };
			PortletWindow_State_forIdentifier = PortletWindow_StateClass.getMethod("forIdentifier", parameterClasses);
			s_traceLogger.text(s_traceLogger.TRACE, "Static",
						"Success finding forIdentifier method");
	    
		}
		catch (Exception ex) 
		{
			s_traceLogger.text(s_traceLogger.TRACE, "Static",
							    "Could not find forIdentifier method, exception is " + ex.toString());
		}
	}	
	public Object getPortletResponse( HttpServletRequest request)
	{
		return WpsStrutsUtil.getPortletResponse(request);	
	}

	public Object getPortletResponse(HttpServletResponse response, HttpServletRequest request)
	{      
		return WpsStrutsUtil.getPortletResponse(response, request);
	}


	public Object getPortletRequest(HttpServletRequest request)
	{
		return WpsStrutsUtil.getPortletRequest(request);
	}

	
	/**
	 * Only urlType 2 changes the attributes. Any other value passes them on as constructed.
	 */
	public Object createPortletURI(Object response, int urlType)
	{
		PortletURI portletURI = null;		
		PortletURIAttributes uriAttributes= new PortletURIAttributes();	
		
		//type 2 requests a return URI
		if (urlType == 2)
			uriAttributes.setUriType("return");
		
		
		return createPortletURI(response, uriAttributes);
	}


	
    /**
     * Returns null for a null string, for a name the chosen conversion does not recognise, or when
     * the reflective call fails. createPortletURI treats null as no window state and builds a
     * plain URI.
     */
    private  PortletWindow.State getWindowStateFrom(String windowStateStr)
    {
		PortletWindow.State newWindowState=null;

		String methodName="getWindowStateFrom";		

		if (windowStateStr!=null)
		{
				// Normalises case, so that for example "MAXIMIZED" and "maximized" both become
				// "Maximized". An empty string makes substring throw, so a non-empty name is
				// expected.
				windowStateStr = windowStateStr.toLowerCase(); 	
				windowStateStr = windowStateStr.substring(0,1).toUpperCase() + windowStateStr.substring(1); 			
				
				
				// The branches are exclusive: when the BaseImplUtil method was found,
				// forIdentifier is not tried even if that first call fails.
				if (BaseImplUtil_getWindowStateFrom!=null)	
				{
					 s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "using BaseImpUtil.getWindowStateFrom");								
				
				
					try
				   {
					   Object temp = null;
	                   Object args[] = { windowStateStr };
	                   // The null receiver invokes the method as a static one. Any exception is
	                   // ignored and the state stays null.
	                   newWindowState = (PortletWindow.State)BaseImplUtil_getWindowStateFrom.invoke(temp, args);

				   }		
				   catch (Exception ex)
				   {					
				   }
			   }	
			   else if (PortletWindow_State_forIdentifier!=null)
			   {
				   s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "using PortletWindow.State.forIdentifier");								
				   try
				   {
					   Object temp = null;
	                   Object args[] = { windowStateStr };
	                   newWindowState = (PortletWindow.State)PortletWindow_State_forIdentifier.invoke(temp, args);
				   }		
				   catch (Exception ex)
				   {					
					   s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "exception using PortletWindow.State.forIdentifier " + ex.toString());					
				   }
			   }
			   else
			   {
					// Used only when neither reflective method was found. The comparison ignores
					// case, and any other name yields null.
					if (windowStateStr.equalsIgnoreCase("normal")) 						            		   
						newWindowState=PortletWindow.State.NORMAL;
					else if(windowStateStr.equalsIgnoreCase("maximized"))
						newWindowState=PortletWindow.State.MAXIMIZED;
					else if(windowStateStr.equalsIgnoreCase("minimized"))
						newWindowState=PortletWindow.State.MINIMIZED;
				}

		}
		return newWindowState;	
    }

	/**
	 * Without a window state, type 2 gives a return URI and any other type gives a plain one. With
	 * a state that converts, the URI carries it. Otherwise the call falls back to a plain URI, so
	 * an unknown state name never fails it. response must be a PortletResponse or the cast throws.
	 */
	public Object createPortletURI(Object response, PortletURIAttributes uriAttributes)
	{
		PortletURI portletURI = null;

	
		if (uriAttributes.getWindowState()==null) //no windowState is specified.
		{	
			if (uriAttributes.isUriType(2)) 
				 portletURI = ((PortletResponse) response).createReturnURI();
			else
				portletURI = ((PortletResponse) response).createURI();
		}
		else
		{	
			PortletWindow.State newWindowState=getWindowStateFrom(uriAttributes.getWindowState());
			
			if (newWindowState!=null) 		
			   portletURI = ((PortletResponse) response).createURI(newWindowState);		
			else 
				portletURI = ((PortletResponse) response).createURI();		

		}
			
		return portletURI;
		
	}
	
	
	/**
	 * Takes the context path and the encoding request from BaseImplUtil's current portlet request.
	 * The overloads that take a servlet request derive both request and response from it instead.
	 */
	public Object createPortletURIWithStrutsURL(Object response, String strutsActionURL, int type)
	{
		//Creating the portlet internal URL
		PortletURI portletURI = (PortletURI)createPortletURI(response,type);

		
		//Adding current ModuleConfig to internal URI
		SimpleActionUtil.addSimplePortletAction(
						portletURI, 
						getDefaultPortletActionName());			
		
		PortletRequest request = BaseImplUtil.getCurrentPortletRequest();		
        
		//add the URL encoding
		String contextRoot = request.getContextPath();
        // Example: with context root "/shop", the URL "/shop/cart.do" becomes "/cart.do" before
        // encoding. An empty root, or a URL outside the root, is left unchanged.
        if ( contextRoot.length() > 0 && strutsActionURL.startsWith(contextRoot) )
		{
			// remove context root from StrutsURL,
			// parameter needs to be without ContextRoot
			strutsActionURL = strutsActionURL.substring( contextRoot.length() );
        }
        strutsActionURL = BaseImplUtil.encode(strutsActionURL,request);
        
		portletURI.addParameter(getStrutsActionParameterName(), strutsActionURL);
		
		return portletURI;
	}
	
	/**
	 * Same steps as the overload above, but the response, the portlet request and the context path
	 * all come from the servlet request.
	 */
	public Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsActionURL, int type)
	{	     
		PortletResponse response  = (PortletResponse)getPortletResponse(request);           
		PortletRequest portletRequest=(PortletRequest)getPortletRequest(request);;           
		
		//Creating the portlet internal URL
		PortletURI portletURI = (PortletURI)createPortletURI(response,type);
	  
		//Adding current ModuleConfig to internal URI
		SimpleActionUtil.addSimplePortletAction(
				   portletURI, 
				   getDefaultPortletActionName());			
		  
		//add the URL encoding
		String contextRoot = request.getContextPath();
		if ( contextRoot.length() > 0 && strutsActionURL.startsWith(contextRoot) )
		{
			 // remove context root from StrutsURL,
			 // parameter needs to be without ContextRoot
			 strutsActionURL = strutsActionURL.substring( contextRoot.length() );
		 }
		 strutsActionURL = BaseImplUtil.encode(strutsActionURL,portletRequest);
		   
		 portletURI.addParameter(getStrutsActionParameterName(), strutsActionURL);		   

		 return portletURI;
	}
	
 	/**
 	 * Same steps again, with the URI kind and window state taken from uriAttributes through
 	 * createPortletURI(Object, PortletURIAttributes).
 	 */
 	public Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsActionURL, PortletURIAttributes uriAttributes)
	{	     
		PortletResponse response  = (PortletResponse)getPortletResponse(request);           
		PortletRequest portletRequest=(PortletRequest)getPortletRequest(request);;           
		
		//Creating the portlet internal URL
		PortletURI portletURI = (PortletURI)createPortletURI(response,uriAttributes);
	  
		//Adding current ModuleConfig to internal URI
		SimpleActionUtil.addSimplePortletAction(
				   portletURI, 
				   getDefaultPortletActionName());			
		  
		//add the URL encoding
		String contextRoot = request.getContextPath();
                if ( contextRoot.length() > 0 && strutsActionURL.startsWith(contextRoot) )
		{
                         // remove context root from StrutsURL,
                         // parameter needs to be without ContextRoot
                         strutsActionURL = strutsActionURL.substring( contextRoot.length() );
                }
                strutsActionURL = BaseImplUtil.encode(strutsActionURL,portletRequest);
                   
                portletURI.addParameter(getStrutsActionParameterName(), strutsActionURL);               

		 return portletURI;
	}
	
	/**
	 * Uses the same action name, getDefaultPortletActionName, that the Struts URL builders above
	 * attach through SimpleActionUtil.
	 */
	public void addDefaultPortletAction(Object portletURI)
	{
		addDefaultPortletAction(portletURI, getDefaultPortletActionName());
	}
	
	public void addDefaultPortletAction(Object portletAction, String actionName)
	{
		((PortletURI)portletAction).addAction(new DefaultPortletAction(actionName));
	}
	
	public void addStrutsActionUrlAsParameter(Object portletURI, String actionURL)
	{
		addParameter(portletURI,getStrutsActionParameterName(), actionURL);
	}
	
	public void addParameter(Object portletURI, String name, String value)
	{
		((PortletURI)portletURI).addParameter(name,value);
	}
	
	/**
	 * Takes request and response from BaseImplUtil's current values, not from a servlet request,
	 * so it depends on BaseImplUtil holding a current portlet request and response.
	 */
	public void forward(String strutsActionURL) throws ServletException
	{
		PortletRequest pRequest= BaseImplUtil.getCurrentPortletRequest();				
		PortletResponse pResponse= BaseImplUtil.getCurrentPortletResponse();		

        WpsStrutsUtil.forward(strutsActionURL, pRequest, pResponse);
	}	
	
	public void forward(String strutsActionURL, HttpServletRequest request) throws ServletException
	{	     
		PortletRequest pRequest= (PortletRequest)getPortletRequest(request);;           
		PortletResponse pResponse  = (PortletResponse)getPortletResponse(request);           

        WpsStrutsUtil.forward(strutsActionURL, pRequest, pResponse);
	}


	/**
	 * Any exception, such as a response that is not a PortletResponse, returns the URL unchanged.
	 */
	public String encodeURL(String url, HttpServletRequest request) 
	{
		String result = url;

		try {
			PortletResponse response = (PortletResponse)getPortletResponse(request);
			result = response.encodeURL(url);
		} catch( Exception exc) {
		}

		return result;
	}

	/**
	 * As in encodeURL, any failure returns the name unencoded.
	 */
	public String encodeNamespace(String name, HttpServletRequest request) 
	{
		String result = name;

		try {
			PortletResponse response = (PortletResponse)getPortletResponse(request);
			result = response.encodeNamespace(result);
		} catch( Exception exc) {
		}

		return result;
	}

	public String getEncodedBeanName(String beanName, HttpServletRequest request)
	{
		String encodedBeanName = beanName;

		if(isFormNamescoped())
		{
		    //catching any exceptions and using default API for encoding
		    //to make this call optional.
		    try
		    {	
				// Example: "orderForm" becomes "OrderForm" before namespace encoding. An empty
				// name throws here, and the original beanName is returned.
				encodedBeanName = beanName.substring(0,1).toUpperCase() + beanName.substring(1);
				encodedBeanName= encodeNamespace(encodedBeanName,request);
			}
		    catch(Exception exc)
		    {
			}			
		}

		return encodedBeanName;
	}

	public String addModulePrefix(String url,HttpServletRequest request)
	{
        String result = url;
        // The module config stored under this attribute supplies the prefix, so "/edit.do" in a
        // module with prefix "/admin" becomes "/admin/edit.do". Without a module config, the URL
        // is returned as given.
        ModuleConfig moduleConfig = (ModuleConfig)request.getAttribute("org.apache.struts.action.MODULE");
		if(moduleConfig!=null)
			result = moduleConfig.getPrefix() + url;
		  
		return result;
	}

	/**
	 * The portal form of the URI attributes, as the Struts actions find this instance through
	 * com.ibm.portal.struts.common.PortletApiUtils: its URI type and window state.
	 */
	public Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsActionURL, com.ibm.portal.struts.common.PortletURIAttributes uriAttributes)
	{
		// Copies type and window state into this package's attribute class so that the existing
		// overload can build the URI.
		PortletURIAttributes attributes = new PortletURIAttributes();
		attributes.setUriType(uriAttributes.getUriType());
		attributes.setWindowState(uriAttributes.getWindowState());
		return createPortletURIWithStrutsURL(request, strutsActionURL, attributes);
	}

	/**
	 * Delegates to the overload above with the same attributes.
	 */
	public Object createStrutsPortletURL(HttpServletRequest request, HttpServletResponse response, String strutsActionURL, com.ibm.portal.struts.common.PortletURIAttributes uriAttributes)
	{
		return createPortletURIWithStrutsURL(request, strutsActionURL, uriAttributes);
	}

	/** Stores the command for the Struts path under the given prefix, as WpsStrutsUtil does. */
	public void createCommand(String commandName, HttpServletRequest request, HttpServletResponse response, String mode) throws ServletException
	{
		try
		{
			WpsStrutsUtil.createCommand(commandName, request, mode);
		}
		catch (PortletException e)
		{
			// Wraps the portlet exception so that callers of this method only deal with
			// ServletException.
			throw new ServletException(e);
		}
	}
}
