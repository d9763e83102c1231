package com.ibm.wps.engine.pe.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.ParameterDecoder;
import com.ibm.wps.engine.pe.ParameterEncoder;
import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.FactoryAccess;
import com.ibm.wps.engine.pe.factory.ParameterDecoderFactory;
import com.ibm.wps.engine.pe.factory.ParameterEncoderFactory;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This is an implementation of the State Manager interface.
 */
public class StateManagerImpl
    implements StateManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US " + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** the key for accessing the render state map in the request */
    private static final String RENDER_STATE_MAP = "com.ibm.wps.engine.pe.rendermap";

    /** the key for accessing the action state map in the request */
    private static final String ACTION_STATE_MAP = "com.ibm.wps.engine.pe.actionmap";

    /** the key for accessing the parameter encoder in the request */
    private static final String PARAM_ENCODER = "com.ibm.wps.engine.pe.paramencoder";


    /**
     * returns a portlet render parameter map.
     */
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#getParameterMap(com.ibm.portal.ObjectID,
     *      javax.servlet.ServletRequest)
     */
    public Map getParameterMap(ObjectID portletWindowID, ServletRequest request)
    {
        // get render params from all portlets
        Map map = (Map) request.getAttribute(RENDER_STATE_MAP);

        if (map != null)
        {
            // Returns null both when the request has no render state map and when the window has
            // no entry in it.
            return (Map) map.get(portletWindowID);
        }
        return null;
    }


    /**
     * returns the action state map of the request, creating it if necessary.
     */
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#getActionStateMap(javax.servlet.ServletRequest)
     */
    public Map getActionStateMap(ServletRequest request)
    {
        // The map is created lazily and stored in the request, so all callers within one request
        // share it.
        Map map = (Map) request.getAttribute(ACTION_STATE_MAP);
        if (map == null)
        {
            map = new HashMap();
            request.setAttribute(ACTION_STATE_MAP, map);
        }
        return (map);
    }


    /*
     * 
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#getRenderStateMap(javax.servlet.ServletRequest)
     */
    public Map getRenderStateMap(ServletRequest request)
    {
        RunData run = RunData.from(request);
        Map map = (Map) request.getAttribute(RENDER_STATE_MAP);
        if (map == null)
        {
            // For WML the map is read from, or stored in, an existing session so render parameters
            // persist across requests; no session is created here. Other markup, and WML without a
            // session, get a fresh map per request.
            if (run.getMarkupName().equals("wml"))
            {
                // for WML the render state map is kept in the session, if there is one
                HttpSession session = ((HttpServletRequest) request).getSession(false);

                if (session != null)
                {
                    map = (Map) session.getAttribute(RENDER_STATE_MAP);
                    if (map == null)
                    {
                        map = new HashMap();
                        session.setAttribute(RENDER_STATE_MAP, map);
                    }
                }
                else
                {
                    map = new HashMap();
                }

            }
            else
            {
                map = new HashMap();
            }
            // The map is stored in the request in every branch, so later calls in this request,
            // including getParameterMap and encodeParameters, see the same map.
            request.setAttribute(RENDER_STATE_MAP, map);
        }
        return (map);
    }


    /**
     * set/replace a portlet render parameter map.
     */
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#setParameterMap(com.ibm.portal.ObjectID,
     *      javax.servlet.ServletRequest, java.util.Map)
     */
    public void setParameterMap(ObjectID portletWindowID, ServletRequest request, Map parameterMap)
    {
        // get render state map
        Map map = (Map) request.getAttribute(RENDER_STATE_MAP);
        // This does not consult the WML session. If it runs first in a request, the map created
        // here is request-scoped only, and later calls to getRenderStateMap return it.
        if (map == null)
        {
            // create render state map if necessary
            map = new HashMap();
            request.setAttribute(RENDER_STATE_MAP, map);
        }

        // add/replace the portlets map
        map.put(portletWindowID, parameterMap);

    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#clearParameterMap(com.ibm.portal.ObjectID,
     *      javax.servlet.ServletRequest)
     */
    public void clearParameterMap(ObjectID portletWindowID, ServletRequest request)
    {
        // get render state map
        Map map = (Map) request.getAttribute(RENDER_STATE_MAP);
        // If no render state map exists, nothing is created.
        if (map != null)
        {
            // remove the portlets map
            map.remove(portletWindowID);
        }

    }


    /* (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#encodeParameters(com.ibm.portal.ObjectID,
     *      javax.servlet.ServletRequest, java.io.Writer, com.ibm.wps.engine.pe.Codec) 
     */
    public void encodeParameters(ObjectID portletWindowID, ServletRequest request, Writer writer, Codec codec)
        throws java.io.IOException
    {
        // if necessary create the parameter encoder
        ParameterEncoder parameterEncoder = (ParameterEncoder) request.getAttribute(PARAM_ENCODER);
        // The encoder is stored in the request, so later calls in the same request reuse one
        // instance together with any state it keeps.
        if (parameterEncoder == null)
        {
            ParameterEncoderFactory parameterEncoderFactory = FactoryAccess.getParameterEncoderFactory();
            parameterEncoder = parameterEncoderFactory.getParameterEncoder();
            request.setAttribute(PARAM_ENCODER, parameterEncoder);
        }

        // get render state map
        Map map = (Map) request.getAttribute(RENDER_STATE_MAP);
        if (map != null)
        {
            // encode all parameters from portlets
            Set entrySet = map.entrySet();
            if (entrySet != null)
            {
                Iterator iterator = entrySet.iterator();
                if (iterator != null)
                {
                    // write the parameters of all other portlet windows

                    Map.Entry entry;
                    ObjectID key;
                    while (iterator.hasNext())
                    {
                        entry = (Map.Entry) iterator.next();
                        key = (ObjectID) entry.getKey();
                        // The current window is skipped, and only the other windows' render
                        // parameters are written, in the map's iteration order.
                        if (!key.equals(portletWindowID))
                            parameterEncoder.encodeRenderParameter(key, (Map) entry.getValue(), writer, codec);
                    }
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#encodeParameters(com.ibm.portal.ObjectID,
     *      javax.servlet.ServletRequest, java.lang.StringBuffer, com.ibm.wps.engine.pe.Codec) 
     */
    public void encodeParameters(ObjectID portletWindowID, ServletRequest request, StringBuffer stringBuffer, Codec codec)
    {
        // if necessary create the parameter encoder
        ParameterEncoder parameterEncoder = (ParameterEncoder) request.getAttribute(PARAM_ENCODER);
        // This uses the same logic as the Writer variant above, appending to the buffer instead.
        if (parameterEncoder == null)
        {
            ParameterEncoderFactory parameterEncoderFactory = FactoryAccess.getParameterEncoderFactory();
            parameterEncoder = parameterEncoderFactory.getParameterEncoder();
            request.setAttribute(PARAM_ENCODER, parameterEncoder);
        }

        // get render state map
        Map map = (Map) request.getAttribute(RENDER_STATE_MAP);
        if (map != null)
        {
            // encode all parameters from portlets
            Set entrySet = map.entrySet();
            if (entrySet != null)
            {
                Iterator iterator = entrySet.iterator();
                if (iterator != null)
                {
                    // write the parameters of all other portlet windows

                    Map.Entry entry;
                    ObjectID key;
                    while (iterator.hasNext())
                    {
                        entry = (Map.Entry) iterator.next();
                        key = (ObjectID) entry.getKey();
                        if (!key.equals(portletWindowID))
                            parameterEncoder.encodeRenderParameter(key, (Map) entry.getValue(), stringBuffer, codec);
                    }
                }
            }
        }
    }
    
    /**
     * Decodes one action parameter into the request's action state map, replacing that window's
     * entry. A new decoder is taken from the factory on every call rather than kept in the
     * request.
     */
    public void decodeActionParameter(String name, String value, ServletRequest request, Codec codec)
    {
        // create a parameter decoder
        ParameterDecoderFactory parameterDecoderFactory = FactoryAccess.getParameterDecoderFactory();
        ParameterDecoder parameterDecoder = parameterDecoderFactory.getParameterDecoder();

        // get the action state map
        Map actionStateMap = getActionStateMap(request);

        // transfer the parameter to the action state map.
        parameterDecoder.decodeActionParameter(name, value, actionStateMap, codec);
    }
    

    /* (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.StateManager#decodeRenderParameter(java.lang.String,
     *      java.lang.String, javax.servlet.ServletRequest, com.ibm.wps.engine.pe.Codec) 
     */
    public void decodeRenderParameter(String name, String value, ServletRequest request, Codec codec)
    {
        // create a parameter decoder
        ParameterDecoderFactory parameterDecoderFactory = FactoryAccess.getParameterDecoderFactory();
        // This goes through getRenderStateMap, so for WML with a session the decoded parameters
        // land in the session-held map.
        ParameterDecoder parameterDecoder = parameterDecoderFactory.getParameterDecoder();

        // get the render state map
        Map renderStateMap = getRenderStateMap(request);

        // transfer the parameter to the render state map.
        parameterDecoder.decodeRenderParameter(name, value, renderStateMap, codec);

    }

}
