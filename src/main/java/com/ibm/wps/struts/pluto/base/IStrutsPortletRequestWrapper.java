package com.ibm.wps.struts.pluto.base;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * This is the interface to a Struts portlet request wrapper.
 */
public interface IStrutsPortletRequestWrapper
{
   /**
    * Phase values accepted by setProcessingPhase.
    */
   public static final int RENDER_PHASE = 1;
   public static final int REQUEST_PHASE = 2;

    /**
     * The add and remove methods change the wrapper's own parameter view, and getParameter and
     * related methods read that view.
     */
    public void	addParameter(String name, String value);
	public void	addParameters(String name, String[] values);
	public String	getParameter(String name);
	public String[]	getParameterValues(String name);
	public Enumeration	getParameterNames();
	/**
	 * This overload removes one value, while removeParameter(name) removes every value under the
	 * name.
	 */
	public void	removeParameter(String name, String value);
	public void	removeParameters(String name, String[] values);
	public void	removeParameter(String name);

	/**
	 * Returns a Map that keeps track of Attributes that are sub-parameters of a
	 *   a Single attribute, but which are Array types (Arrays of Strings that is).
	 * <br>Keys are the Attribute name (the top-level parent).
	 */
	public Map getAttributeParameterMap();

	/**
	 * Sets a Map that keeps track of Attributes that are sub-parameters of a
	 *   a Single attribute, but which are Array types (Arrays of Strings that is).
	 * <br>Keys are the Attribute name (the top-level parent).
	 */
	public void setAttributeParameterMap(Map parmMap);

   /**
    * Listed here so path info comes from the wrapper rather than from the portlet request.
    */
   public String getPathInfo();

   /**
    * Places the request in a phase under which the request will delegate to the appropriate implementations
    * of methods and the like on appropriate calls.
    * @param phase RENDER_PHASE or REQUEST_PHASE
    */
   public void setProcessingPhase(int phase);   

   /**
    * This sets whether or not a redirect for the given request occurred.
    */
   public void setRedirected(boolean redirected);
   /**
    * This can be used to determine if this request completed at least one redirect sequence.
    */
   public boolean getRedirected();
   
   /**
    * Resets the parameters map back to what can come in on the URL
    */
   public void resetParameters();
   
   /**
    * Sets the mode of the get session call on this class.
    */
   public void setPortletSessionMode(boolean portletSessionMode);
   
   /**
    * Returns true if the request uses the portlet session
    */
   public boolean getPortletSessionMode();   
   
   /**
    * Returns the request content type.
    */
   public String getContentType();

	/**
	 *  Returns the current session associated with this request, or if the request does not have a session, creates one.
	 * @return HttpSession - the current http session
	 */
    public HttpSession getSession();
   

   /**
	 * Returns the current HttpSession associated with this request or, if there is no current session and create is true, returns a new session.
	 * @param create - create the session if it does not exist
	 * @return HttpSession - the current http session
	 *
	 * @see javax.servlet.http.HttpServletRequest#getSession(boolean)
	 */
    public HttpSession getSession(boolean create);
    
    /**
     * Sets if security CSS protection should occur and modify parameters
     * 
     * @param value - whether to protect or not
     */
    public void setSecurityCssProtection(boolean value);
    
    /**
     * Returns whether or not if security CSS protection should occur and modify parameters or not
     * @return boolean - whether to protect or not
     */
    public boolean getSecurityCssProtection();
    
    

}
