package com.ibm.wps.propertybroker.standard.wrapper;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.portlet.ActionRequest;

/**
 * This is a wrapper class to allow private control extended for the ActionRequest object.  
 */

public class ActionRequestWrapper extends 
		org.apache.pluto.portlet.ActionRequestWrapper 
{
	/** 
	 * The logger object
	 */
	private static Logger log = LogManager.getLogManager().getLogger(ActionRequestWrapper.class);

	/**
	 * The extraParameters map used for the override
	 */
	private Map extraParameters;
	
	/**
	 * The local ActionRequest member
	 */
	private ActionRequest actionRequest;

    /** The URI password string */
    private static String strUriPassword = null;
    
    /** The URI password replacement string */
    private static String strPwdReplacement = null;

	/**
	 * Constructor, calls super's contructor
	 * 
	 * @param actionRequest The supplied ActionRequest
	 */
	public ActionRequestWrapper(ActionRequest actionRequest)
	{
		super(actionRequest);
		// The local map starts empty, so every read falls through to the wrapped request until
		// setParameter is called.
		this.extraParameters = new HashMap();
		this.actionRequest = actionRequest;
	}
	
	/**
	 * Wrapped ActionRequest
	 * 
	 * @return The wrapped ActionRequest
	 */
	public ActionRequest getWrappedRequest()
	{
		return actionRequest;
	}
	
	/**
	 * Method to get a parameter from the list of private parameters,
	 * or from the wrapped request if it is not there
	 * @see javax.portlet.PortletRequest#getParameter(java.lang.String)
	 */
	public String getParameter(String name) 
	{
		String value = null;
		// containsKey is used rather than a null test, so a name set locally to null returns null
		// instead of the wrapped request's value.
		if (extraParameters.containsKey(name)) 
		{
		    value = (String) extraParameters.get(name);
		    if (log.isLogging(112))
		    {
		      log.text(112, "getParameter", 
		        "Found parameter in local map: name = " + name + ", value = " + value);
		    }
		} 
		else 
		{
		    value = super.getParameter(name);
		    if (log.isLogging(112))
		    {
		      // The password parameter name is read from configuration once and cached in a static
		      // field shared by every instance. It defaults to "password".
		      if (strUriPassword == null)
                strUriPassword = Config.getParameters().getString(
                        "uri.password", "password");		     
		    }
            // The masking text defaults to "********" and is also cached for all instances.
            if (strPwdReplacement == null)
                strPwdReplacement = Config.getParameters().getString(
                        "uri.password.replacement", "********");	
		    
            // A parameter whose name equals the configured password name is logged with the
            // masking text instead of its value.
            if (name.equals(strUriPassword))
            {
                log.text(112, "getParameter",
                        "Parameter not found in local map. Getting from parent: name = "
                                + name + ", value = " + strPwdReplacement);
            }
            else
            {
                log.text(112, "getParameter",
                        "Parameter not found in local map. Getting from parent: name = "
                                + name + ", value = " + value);
            }
		}
		return value;
	}

	/**
	 * Method to get the updates parameter names
	 * @see javax.portlet.PortletRequest#getParameterNames()
	 */
	public Enumeration getParameterNames() 
	{
		 /** 
		  * We need to include keys from both maps
		  * 1 - obtain an enumeration
		  * 2 - add each key that isn't already there
		  */
		Enumeration baseParamNames = super.getParameterNames();
		// Local names come first. Base names are added only when not already local, so each name
		// appears once.
		Vector paramNames = new Vector(extraParameters.keySet());
		
        if (baseParamNames != null) 
        {
            while (baseParamNames.hasMoreElements()) 
            {
                String paramName = (String) baseParamNames.nextElement();
                if (!extraParameters.containsKey(paramName)) 
                {
                    paramNames.add(paramName);
                }
        		}    
        }
        // done
        return paramNames.elements();
	}

	/**
	 * Method for getting the overridden parameter values
	 * @see javax.portlet.PortletRequest#getParameterValues(java.lang.String)
	 */
	public String[] getParameterValues(String name) 
	{
		/** 
		 * Concatenate the values, first our own
		 * and then those of the wrapped request.
		 */
		String [] baseParamValues = super.getParameterValues(name);
		// Unlike getParameter, a local value does not hide the base values here. For example,
		// local a="x" and base a={"y","z"} give {"x","y","z"}.
		ArrayList paramValues = new ArrayList();
		if (extraParameters.containsKey(name)) 
		{
			// include our value first
			paramValues.add((String) extraParameters.get(name));
			
			// include base values (if available)
			if (baseParamValues != null) 
			{
				for (int i=0; i < baseParamValues.length; i++)
				{
					paramValues.add(baseParamValues[i]);
				}
			}
				
			// convert to a String array
			return (String[]) paramValues.toArray(new String[0]);
        }
        else
        {
        	// just return the parent
			return baseParamValues;
        }
    }
	
	/**
	 * Method for getting the overridden parameter map
	 * @see javax.portlet.PortletRequest#getParameterMap()
	 */
	public Map getParameterMap()
	{
	    Map baseMap = super.getParameterMap();
        // With no local parameters, the wrapped request's map is returned directly and not copied.
        if (extraParameters.isEmpty())
		    {return baseMap;}
        Map newMap = new HashMap();
        
		Iterator baseKeys = baseMap.keySet().iterator();
		while (baseKeys.hasNext())
		{
			Object key = baseKeys.next();
			newMap.put(key, baseMap.get(key));
		}
		
		//Now override with extraParameters
		Iterator localKeys = extraParameters.keySet().iterator();
		while (localKeys.hasNext())
		{
			Object key = localKeys.next();
			// Local entries replace base entries with the same key. Local values are single
			// Strings, while the portlet API's parameter map holds String arrays, so each local
			// value is stored as a one-element array.
			newMap.put(key, new String[] {(String) extraParameters.get(key)});
		}
		
		//return an unmodifiable Map. This is all we need.
		return Collections.unmodifiableMap(newMap);
	}

	/**
	 * Method to set a parameter
	 * @see javax.portlet.ActionRequest#setParameter(java.lang.String, java.lang.String)
	 */
	public void setParameter(String name, String value)
    {
        // A null name is rejected. A null value is accepted and stored, which then masks the
        // wrapped request's value in getParameter.
        if (name == null) 
        {
            // Throw an exception as the javadoc specifies
			throw new IllegalArgumentException("A required parameter is null");
        }

        if (log.isLogging(112))
        {
	      log.text(112, "setParameter", 
	        "Setting parameter in local map: name = " + name + ", value = " + value);
        }        		
        // A later call with the same name replaces the earlier local value.
        extraParameters.put(name, value);
    }
	
}
