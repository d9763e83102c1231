package com.ibm.wps.struts.pluto.base;

import java.util.Enumeration;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.servlet.http.HttpSession;

import org.apache.pluto.portlet.ActionRequestWrapper;

/**
 * This is a wrapper for action requests. It delegates the parameter and session handling
 * to a WpsStrutsPortletRequestWrapper.
 */

public class WpsStrutsActionRequestWrapper extends ActionRequestWrapper implements IStrutsPortletRequestWrapper
{
	/**
	 * Every IStrutsPortletRequestWrapper method goes to this delegate. Methods outside the
	 * interface still go through the superclass to the original request.
	 */
	private WpsStrutsPortletRequestWrapper wrapper = null;
	
	public WpsStrutsActionRequestWrapper(ActionRequest request)
	{
		super(request);
		// The delegate wraps the original ActionRequest rather than this object, so it does not
		// see the overrides made in this class.
		wrapper = new WpsStrutsPortletRequestWrapper(request);
	}
	
	/**
	 * Adds a value for parameter [name].
	 * @param name String name of the parameter to set
	 * @param value String value of the parameter to set
	 */
	 public void	addParameter(String name, String value)
	 {
		wrapper.addParameter(name, value);
	 }

	/**
	 * Adds values for parameter [name].
	 * @param name String name of the parameter to set
	 * @param values String values of the parameter to set
	 */
	 public void	addParameters(String name, String[] values)
	 {
		wrapper.addParameters(name, values);
	 }

	/**
	 * Returns the parameter value for name, or null.
	 * @param name - specifies the parameter to return
	 */
	 public String	getParameter(String name)
	 {
		// Parameters added or removed through this wrapper show here, because this reads the
		// delegate instead of the action request.
		return wrapper.getParameter(name);
	 }

	/**
	 * @param 	name - specifies the parameter to get values for
	 * @return String[] - the values of the parameter
	 */
	 public String[]	getParameterValues(String name)
	 {
		return wrapper.getParameterValues(name);
	 }

	/**
	 * Gets the names of the parameters set.
	 */
	 public Enumeration	getParameterNames()
	 {
		// The names come from the delegate, so they match what getParameter returns.
		return wrapper.getParameterNames();
	 }

	/**
	 * Removes a value of a parameter
	 */
	 public void	removeParameter(String name, String value)
	 {
		wrapper.removeParameter(name,value);
	 }
	 
	/**
	 * Removes values of a parameter
	 */
	 public void	removeParameters(String name, String[] values)
	 {
		wrapper.removeParameters(name,values);
	 }
	 
	 /**
	  * Removes all instances of the attribute from the parameters map 
	  */
	 public void removeParameter(String name)
	 {
	 	wrapper.removeParameter(name);
	 }

	 /**
	  * Returns the map that contains the top level parameters as keys, and
	  * the sub-parameters for multi-select fields in the values.
	  */
	 public Map getAttributeParameterMap()
	 {
		return wrapper.getAttributeParameterMap();
	 }

	 /**
	  * Sets the attribute parameter map to the given map
	  */
	 public void setAttributeParameterMap(Map parmMap)
	 {
		wrapper.setAttributeParameterMap(parmMap);
	 }

	public String getPathInfo()
	{
		 return wrapper.getPathInfo();
	}

	 /**
	  * Sets the processing phase of the request to the given phase
	  */
	 public void setProcessingPhase(int phase)
	 {
	 	// Phase changes are stored in the delegate and shape how it answers later calls.
	 	wrapper.setProcessingPhase(phase);
	 }

	  /**
	   * This sets whether or not a redirect for the given request occurred.
	   */
	 public void setRedirected(boolean redirected)
	 {
	 	wrapper.setRedirected(redirected);
	 }

	   /**
	    * This can be used to determine if this request completed at least one redirect sequence.
	    */
	 public boolean getRedirected()
	 {
	 	return wrapper.getRedirected();
	 }

	/**
	 * Resets the parameters map back to what can come in on the URL
	 */
	 public void resetParameters()
	 {
		wrapper.resetParameters();
	 }
	 
	 	/**
     * Sets the mode of the get session call on this class.
     */
	public void setPortletSessionMode(boolean portletSessionMode)
    {
    	wrapper.setPortletSessionMode(portletSessionMode);
    }

   /**
    * Returns true if the request uses the portlet session
    */
    public boolean getPortletSessionMode()
    {
    	return wrapper.getPortletSessionMode();
    }   
   
   /**
    * Returns the request content type.
    */
   public String getContentType()
   {
   	return wrapper.getContentType();
   }
   /**
    *  Returns the current session associated with this request, or if the request does not have a session, creates one.
    *  
    *  @return HttpSession - the current http session
    */

   public HttpSession getSession()
   {
   	// Session lookup goes through the delegate, and its portlet session mode decides which session
   	// is used.
   	return wrapper.getSession();
   }
   
     
	/**
	 * Returns the current HttpSession associated with this request or, if there is no current session and create is true, returns a new session.
	 * @param create - create the session if it does not exist
	 * @return HttpSession - the current http session
	 *
	 * @see javax.servlet.http.HttpServletRequest#getSession(boolean)
	 */
    public HttpSession getSession(boolean create)
    {
    	return wrapper.getSession(create);
    }
    
	/**
	 * Sets if security CSS protection should occur and modify parameters
	 * @param value - whether to protect or not
	 */
    public void setSecurityCssProtection(boolean value)
    {
    	// The flag is held by the delegate, which decides whether parameters are modified.
    	wrapper.setSecurityCssProtection(value);
    }
    
    /**
     * Returns whether or not if security CSS protection should occur and modify parameters or not
     * @return boolean - whether to protect or not
     */
    public boolean getSecurityCssProtection()
    {
    	return wrapper.getSecurityCssProtection();
    }
    
}
