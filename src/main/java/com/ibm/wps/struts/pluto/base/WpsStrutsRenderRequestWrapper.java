package com.ibm.wps.struts.pluto.base;

import java.util.Enumeration;
import java.util.Map;

import javax.portlet.RenderRequest;
import javax.servlet.http.HttpSession;

import org.apache.pluto.portlet.RenderRequestWrapper;

/**
 * This class implements the {@link javax.portlet.RenderRequest} interface and 
 * provides additional methods needed for the Struts Portlet Framework support. 
 *
 */
public class WpsStrutsRenderRequestWrapper extends RenderRequestWrapper
	implements IStrutsPortletRequestWrapper
{
	/**
	*The struts wrapper object 
	**/
	private WpsStrutsPortletRequestWrapper wrapper=null;
	
	
	/**
	 * Create a new request wrapper
	 *
	 * @param p_request The request to wrap
	 */
	public WpsStrutsRenderRequestWrapper(RenderRequest p_request)
	{
		// The superclass keeps the original request for every method not overridden here, such as
		// getPortletSession.
		super(p_request);
        // Parameters, flags and the session below go to this helper, built from the same request.
        // Use one helper per instance so added parameters and flags persist between calls.
        wrapper= new WpsStrutsPortletRequestWrapper(p_request);
	}

    /**
	 * Add a parameter name/value to the request
	 *
	 * @param p_name The name of the parm to add
	 * @param p_value The value to add to the request
	 */
	public void addParameter(String p_name, String p_value)
	{
        // Stored in the helper, the same object getParameter, getParameterValues and
        // getParameterNames read from.
        wrapper.addParameter(p_name,p_value);
	}

	/**
	 * Add parameter name/values to the request
	 *
	 * @param p_name The name of the parm to add
	 * @param p_value The values to add to the request
	 */
	public void addParameters(String p_name, String[] p_value)
	{
        wrapper.addParameters(p_name,p_value);
	}

	/**
	 * Get a parameter with the specified name
	 *
	 * @param p_name The name of the parm to retrieve
	 * @return The value of the named parameter
	 */
	public String getParameter(String p_name)
	{
	 // Read from the helper rather than from the request held by the superclass.
	 return wrapper.getParameter(p_name);	
	}
	
	
	/**
	 * Get the multiple values of a given parameter name
	 *
	 * @param p_name The name of the parm to retrieve
	 * @return The value of the named parameter
	 */
	public String[] getParameterValues(String p_name)
	{
       
	return wrapper.getParameterValues(p_name);
	}
	
	/**
	 * Get a list of parameter names in the request
	 *
	 * @return The parameter names in the request
	 */
	public Enumeration getParameterNames()
	{

	 return wrapper.getParameterNames();
	}
	
		
	
	/**
	 * Remove a value from a parameter
	 */
	public void removeParameter( String pName, String pValue){
		
		// Removes one value of the named parameter. The overload taking only a name removes the
		// whole parameter.
		wrapper.removeParameter(pName, pValue);
	}

    
	/**
	 * Remove a value from a parameter array
	 */
	public void removeParameters( String pName, String[] pValue){
		
		// Like removeParameter(String, String), but for several values of the name at once.
		wrapper.removeParameters(pName, pValue);
	}

	
	/**
	 * Remove a parameter
	 */
	public void removeParameter( String pName){
		
		wrapper.removeParameter(pName);
	}

	
	/**
	 * Get the attribute parameter map of the request
	 *
	 * @return The attribute parameter map
	 */
	public Map getAttributeParameterMap()
	{
	 // Returns whatever map the helper holds, including one set through setAttributeParameterMap.
	 return wrapper.getAttributeParameterMap();
	}
	
	
    /**
     * This method will set the parameter map for this instance.  
     *
     */	
    public void setAttributeParameterMap(Map p_parmMap)
	{
      wrapper.setAttributeParameterMap(p_parmMap);
	}

	/**
	 * Returns the path info from the request - this is used for 
	 * mapping the request to the correct struts action path
	 *
	 */
	public String getPathInfo()
	{
      return wrapper.getPathInfo();
	}
	
	/**
	 * Set the ProcessingPhase flag with the current phase indicator for
	 * this request.
	 *
	 * @param p_phase The current processing phase indicator
	 */
	public void setProcessingPhase(int p_phase)
	{
       // The phase is kept on the helper only. The wrapped request does not receive it.
       wrapper.setProcessingPhase(p_phase);
	}
	
	
	/**
	 * This method will set the redirected flag
	 *
	 * @param p_redirected The redirected flag
	*/
	public void setRedirected(boolean p_redirected)
	{
       wrapper.setRedirected(p_redirected);
	}
	
	
	/**
	 * This method will get the redirected flag
	 *
	 */
	public boolean getRedirected()
	{
	 return wrapper.getRedirected();
	}

	/**
	 * This method will reset the parameters of the wrapped request
	 *
	 */

	public void resetParameters()
	{
       wrapper.resetParameters();
	}

	/**
	 * This method set the flag needed for a portlet session or not
	 *
	 * @param p_portletSessionMode The portlet session mode flag
	 */
	public void setPortletSessionMode(boolean p_portletSessionMode)
	{
       wrapper.setPortletSessionMode(p_portletSessionMode);
	}


	/**
	 *Get the portlet session mode status for this instance.
	 *
	 * @return The portlet session mode flag
	 */
 
	public boolean getPortletSessionMode()
	{
      return wrapper.getPortletSessionMode();
	}

	/**
	 *Get the content type for this request
	 *
	 * @return The content type for this request
	 */   
	public String getContentType()
	{
		return wrapper.getContentType();
	}
	
	/**
	* Get the session of the wrapped request
	*/
	public HttpSession getSession()
	{
		// The session comes from the helper as an HttpSession. It is not the superclass's
		// PortletSession.
		return wrapper.getSession();
	}
	
	/**
	* Get the session of the wrapped request
	*/
	public HttpSession getSession(boolean create)
	{
      // The create flag is passed through unchanged.
      return wrapper.getSession(create);
	}


    /**
    * Set the security CSS protection value
    * 
    * @param p_securityProtection The security protection value 
    */
    public void setSecurityCssProtection(boolean p_securityProtection)
    {
      wrapper.setSecurityCssProtection(p_securityProtection);
    }
	 

    /**
    * Get the security CSS protection value
    */
    public boolean getSecurityCssProtection()
    {
      return wrapper.getSecurityCssProtection();
    }    
		
}
