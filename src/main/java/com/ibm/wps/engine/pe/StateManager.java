package com.ibm.wps.engine.pe;

import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * The <code>StateManager</code> is responsible for coodinating the storage
 * and retrieval of the render or action parameters between requests. 
 */
public interface StateManager
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Returns the render parameters for the specified <code>portletID</code> as found
     * in the specified <code>request</code>.
     * 
     * @param portletID the portlet id
     * @param request the servlet request containing the distributed parameters
     * @return a map of the parameters for the specified portlet
     */
    public Map getParameterMap(ObjectID portletID, ServletRequest request);
    
    
    /**
     * Gets the action parameters for the specified request.
     * 
     * @param request the servlet request
     * @return java.util.Map containing the action state
     */
    public Map getActionStateMap(ServletRequest request);
    
    
    /**
     * Gets the render parameters for the specified request.
     * 
     * @param request the servlet request
     * @return java.util.Map containing the render state
     */
    public Map getRenderStateMap(ServletRequest request);
    
    /**
     * Removes all render parameters for the specified <code>portletID</code>.
     * 
     * @param portletID
     * @param request the servlet request
     */
    public void clearParameterMap(ObjectID portletID, ServletRequest request);
    
    
    /**
     * Sets the render parameters for the specified <code>portletID</code>.
     * 
     * @param portletID
     * @param request the servlet request
     * @param parameterMap the parameters
     */    
    void setParameterMap(ObjectID portletID, ServletRequest request, Map parameterMap);
    
    /**
     * Encodes the parameters of the request and writes them to the given writer.
     * 
     * @param portletID the portlet id
     * @param request the servlet request containing the render paramters
     * @param writer the writer 
     * @param codec the codec used to encode the values
     */
    public void encodeParameters(ObjectID portletID, ServletRequest request, Writer writer, Codec codec) throws IOException;
    
    public void encodeParameters(ObjectID portletID, ServletRequest request, StringBuffer writer, Codec codec);
        
    /**
     * Decodes an encoded action parameter into the state of the request.
     * 
     * @param rootParamName the parameter name
     * @param rootParameterValue the encoded parameter value
     * @param request the servlet request
     * @param codec the codec used to decode the values
     */
    public void decodeActionParameter(String rootParamName, String rootParameterValue, ServletRequest request, Codec codec);
    
    
    /**
     * Decodes an encoded render parameter into the state of the request.
     * 
     * @param rootParamName the parameter name
     * @param rootParameterValue the encoded parameter value
     * @param request the servlet request
     * @param codec the codec used to decode the values
     */
    public void decodeRenderParameter(String rootParamName, String rootParameterValue, ServletRequest request, Codec codec);    
}
