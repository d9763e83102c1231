package com.ibm.wps.engine.pe;

import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * Manages the portlet parameters and states of a request.
 */
public interface StateManager {
    
	/**
	 * Every method takes the ServletRequest, so one manager instance can serve all requests with
	 * the request carrying the state. The encode methods take the portlet as an ObjectID, but the
	 * decode methods take the encoded portlet ID and encoded parameter name as Strings, as read
	 * from the request. The Codec is passed on each call rather than held, so one manager can work
	 * with whichever codec the caller picked. Like every interface field, this constant is
	 * implicitly public, static and final.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Returns a Map with the decoded parameters for the portlet.
     * @param portletWindowID
     * @param request
     * @return the parameter map for the portlet
     */
    public Map getParameterMap(ObjectID portletWindowID, ServletRequest request);
    
    /**
     * @param request
     * @return the action state map for the request
     */
    public Map getActionStateMap(ServletRequest request);
    
    /**
     * @param request
     * @return the render state map for the request
     */
    public Map getRenderStateMap(ServletRequest request);
    
    /**
     * Clears the parameter map for the portlet.
     * @param portletWindowID
     * @param request
     */
    public void clearParameterMap(ObjectID portletWindowID, ServletRequest request);
    
    
    /**
     * Encodes the parameters and writes them out to the writer. The names of the parameters should be changed to
     * unique names within the portal environment based on the portletID. There has to be a one to one relation
     * between the original parameter names and encoded parameter names.
     *
     * @param portletID the portletID the parameters belong to
     * @param request
     * @param writer the writer for the encoded output
     * @param codec the codec being used for encoding.
     */
    public void encodeParameters(ObjectID portletID, ServletRequest request, Writer writer, Codec codec)
			throws IOException;

    /**
     * Encodes the parameters into the string buffer. The names of the parameters should be changed to
     * unique names within the portal environment based on the portletID. There has to be a one to one relation
     * between the original parameter names and encoded parameter names.
     *
     * @param portletID the portletID the parameters belong to
     * @param request
     * @param strBuffer the stringBuffer for the encoded output
     * @param codec the codec being used for encoding.
     */
    public void encodeParameters(ObjectID portletID, ServletRequest request, StringBuffer strBuffer, Codec codec);
    
    /**
     * Decodes an action parameter for the portlet
     * 
     * @param portletID the encoded portletID
     * @param paramName the encoded parameter name
     * @param request
     * @param codec
     */
    public void decodeActionParameter(String portletID, String paramName, ServletRequest request, Codec codec);   
    
    /**
     * Decodes a render parameter for the portlet
     * 
     * @param portletID the encoded portletID
     * @param paramName the encoded parameter name
     * @param request
     * @param codec
     */
    public void decodeRenderParameter(String portletID, String paramName, ServletRequest request, Codec codec);
}
