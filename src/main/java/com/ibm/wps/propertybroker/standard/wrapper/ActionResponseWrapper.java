package com.ibm.wps.propertybroker.standard.wrapper;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.portlet.ActionResponse;

/**
 * This is a wrapper class to allow private control extended for the
 * ActionResponse object.
 */
public class ActionResponseWrapper extends org.apache.pluto.portlet.ActionResponseWrapper
{
    /**
     * The logger object
     */
    private static Logger log = LogManager.getLogManager().getLogger(ActionResponseWrapper.class);

    /**
     * The extraParameters map used for the override
     */
    private Map extraParameters;
	
    /**
     * The local ActionResponse member
     */
    private ActionResponse actionResponse;

    /**
     * Constructor, calls super's contructor
     * 
     * @param actionResponse
     *            The supplied ActionResponse
     */
    public ActionResponseWrapper(ActionResponse actionResponse)
    {
    	super(actionResponse);
    	// The map holds only the render parameters set through this wrapper.
    	this.extraParameters = new HashMap();
    	this.actionResponse = actionResponse;
    }
	
    /**
     * Method to get wrapped ActionResponse
     * 
     * @return ActionResponse
     */
    public ActionResponse getWrappedResponse()
    {
    	return actionResponse;
    }

    /**
     * @see javax.portlet.PortletResponse#getRenderParameter(String)
     */
    public String getRenderParameter(String name)
    {
        String value = null;
        // Only locally set values are seen. A name set on the wrapped response by other means
        // returns null here.
        if (extraParameters.containsKey(name)) 
        {
            value = (String) extraParameters.get(name);
            if (log.isLogging(112))
            {
            	log
				        .text(112, "getRenderParameter",
				          "Found parameter in local map: name = " + name + ", value = "
				          + value);
            }            
            
        } 
        return value;
    }

    /**
     * @see javax.portlet.PortletResponse#getRenderParameterNames()
     */
    public Enumeration getRenderParameterNames()
    {
    	// The names come from the local map alone and do not include any set directly on the
    	// wrapped response.
    	Vector paramNames = new Vector(extraParameters.keySet());   
    	return paramNames.elements();
    }

    /**
     * @see javax.portlet.PortletResponse#getRenderParameterMap()
     */
    public Map getRenderParameterMap()
    {
    	//return an unmodifiable Map. This is all we need.
        return Collections.unmodifiableMap(extraParameters);
    }
	
    /**
     * @see javax.portlet.PortletResponse#setRenderParameter(String,String)
     */
    public void setRenderParameter(String name, String value)
    {
        // The null check runs before either the local map or the wrapped response is touched.
        if (name == null) 
        {
            // Throw an exception as the javadoc specifies
            throw new IllegalArgumentException("A required parameter is null");
        }

        if (log.isLogging(112))
        {
        	log.text(112, "setRenderParameter",
        	  "Setting parameter in local map and in super class: name = "
        	  + name + ", value = " + value);
        }        		
        // The local copy is written first and the wrapped response second. If the wrapped call
        // throws, the local map already holds the new value.
        extraParameters.put(name, value);

        super.setRenderParameter(name, value);
    }
    
}
