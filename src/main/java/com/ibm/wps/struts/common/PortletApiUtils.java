package com.ibm.wps.struts.common;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstracts the creation of portlet URIs and the portlet specific encoding used by Struts.
 * A concrete implementation is registered with setInstance().
 */
public abstract class PortletApiUtils extends com.ibm.portal.struts.common.PortletApiUtils {
    
    /**
     * Shared by all callers and null until setInstance is called, so getInstance returns null
     * before an implementation is registered.
     */
    private static PortletApiUtils s_instance = null;  
    private String m_defaultPortletActionName = "org.apache.struts.util.DefaultPortletActionName"; //$NON-NLS-1$
    private String m_strutsActionUrlParameterName = "org.apache.struts.util.StrutsActionPortletParameterName"; //$NON-NLS-1$
    /**
     * Maps a parameter name to the value set for it. getParameterName returns null for a name
     * never set, and a repeated set replaces the earlier value.
     */
    private HashMap parameterMap = new HashMap();
    /**
     * Static, so one setting applies to every implementation. Forms are namescoped unless
     * setNamescopeForm(false) is called.
     */
    protected static boolean s_namescopeForm = true;

	/*
	 * Types of URI to be generated.
	 */
	public static final int STANDARD_URL = 1;
	/**
	 * These match PortletURIAttributes.STANDARD_URL and RETURN_URL. Keep them equal so the int and
	 * attribute overloads mean the same URI type.
	 */
	public static final int RETURN_URL = 2;

    
    public static PortletApiUtils getInstance() 
    {  
        return s_instance; 
    }  

    /**
     * Replaces any earlier implementation for all callers. Passing null makes getInstance return
     * null again.
     */
    public static void setInstance(PortletApiUtils implementation) 
    {
        s_instance = implementation; 
    }  

    public String getDefaultPortletActionName() 
    { 
        return m_defaultPortletActionName; 
    } 

    public void setDefaultPortletActionName(String defaultPortletActionName) 
    { 
        m_defaultPortletActionName = defaultPortletActionName; 
    } 
    
    public String getStrutsActionParameterName() 
    { 
        return m_strutsActionUrlParameterName; 
    } 

    public void setStrutsActionParameterName(String name) 
    { 
        m_strutsActionUrlParameterName = name; 
    } 
    
    public String getParameterName(String name) 
    { 
    	return (String)parameterMap.get(name); 
    } 

    public void setParameterName(String name, String value) 
    { 
        parameterMap.put(name, value); 
    } 

    /**
     * Retrieves a portlet response object from the HttpServletRequest.
     * @param request  The current HttpServletRequest.
     * @return the portlet response
     */
    public abstract Object getPortletResponse(HttpServletRequest request);

    /**
     * Retrieves a portlet response object from the HttpServletResponse.
     * @param response  The current HttpServletResponse.
     * @param request  The current HttpServletRequest.
     * @return the portlet response
     */
    public abstract Object getPortletResponse( HttpServletResponse response, HttpServletRequest request );
    
    /**
     * Retrieves a portlet request object from the HttpServletRequest.
     * @param request  The current HttpServletRequest.
     * @return the portlet request
     */
    public abstract Object getPortletRequest( HttpServletRequest request );

	/**
	 * Default attributes give a standard URI with no window state.
	 */
	public Object createPortletURI( Object response )
	{
		return createPortletURI( response, new PortletURIAttributes() );
	}    
	/**
	 * Creates a portlet URI of the given type for the response. The returned Object
	 * may need to be cast to the URI type of the implementation.
	 */
	public abstract Object createPortletURI( Object response, int webtypeURI );
    
	public abstract Object createPortletURI( Object response, PortletURIAttributes uriAttributes);

    /**
     * Defaults to a standard URI.
     */
    public Object createPortletURIWithStrutsURL(Object response, String strutsUrl) 
    {
		return createPortletURIWithStrutsURL( response, strutsUrl, STANDARD_URL );    	
    }
    
    /**
     * Uses default attributes, so the URI is standard and no window state is set.
     */
    public Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl) 
    {
		return createPortletURIWithStrutsURL( request, strutsUrl, new PortletURIAttributes() );    	
    }
    
    public abstract Object createPortletURIWithStrutsURL(Object response, String strutsUrl, int webtypeURI);

    public abstract Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl, int webtypeURI);

    public abstract Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl, PortletURIAttributes uriAttributes);

    /**
     * Only "return", in any case, gives RETURN_URL. Null or any other value gives STANDARD_URL, so
     * "Return" maps to 2 and "edit" to 1.
     */
    public int typeOfURL(String storedURIType)
    {
    	int typeOfURL = STANDARD_URL;
    	if (storedURIType != null)
    	{
    		if (storedURIType.equalsIgnoreCase("return"))
    			typeOfURL = RETURN_URL;
    	}

    	return typeOfURL;    	
    }
    
    /**
     * Adds some default parameter that Struts can recognize to the response
     * @param response  the portlet response
     */
    public abstract void addDefaultPortletAction(Object response);

    /**
     * Adds some default parameter that Struts can recognize to the response
     * @param response  the portlet response
     */
    public abstract void addDefaultPortletAction(Object response, String mode);
    
    /**
     * Adds the Struts action URL as a parameter to the response
     * @param response  the portlet response
     */
    public abstract void addStrutsActionUrlAsParameter( Object response, String actionUrl );

    /**
     * Adds a parameter and value to the response.
     * @param response  the portlet response.
     */
    public abstract void addParameter(Object response, String key, String value );

    /**
     * Forwards the portlet request to the Struts Page Action.
     * @param strutsURL  the Struts URL to forward to.
     * @throws ServletException 
     */
    public abstract void forward(String strutsURL) throws ServletException;

    /**
     * Forwards the portlet request to the Struts Page Action.
     * @param strutsURL  the Struts URL to forward to.
     * @throws ServletException 
     */
    public abstract void forward(String strutsURL, HttpServletRequest request) throws ServletException;
    
    /**
     * Encode URL according to platform implementation.
     * 
     * @param mustBeEncodedURL URL to encode.
     * 
     * @return The resulting URL. 
     */
    public abstract String encodeURL(String mustBeEncodedURL, HttpServletRequest request);
    
    /**
     * Translate name to use with correct scoping, so names stay unique
     * within the namespace.
     * 
     */
    public abstract String encodeNamespace(String destName, HttpServletRequest request);
    
    public abstract String addModulePrefix(String destURL, HttpServletRequest request);
    
    public abstract String getEncodedBeanName(String beanName, HttpServletRequest request);
    
    /**
     * Enable/disable namespace scoping of forms, so that a single form can be
     * made unique for each portlet.
     * 
     * @param myNamescopeBoolean This value will be used by the implementation.
     */
    public static void setNamescopeForm(boolean myNamescopeBoolean){
    	s_namescopeForm = myNamescopeBoolean;
    }
    
    public static boolean isFormNamescoped(){
    	return s_namescopeForm;
    }
}
