/*
 * Keeps per-request portlet parameter state in request attributes: a render container mapping each
 * window's ObjectID to its parameter map, an action state map, and a cached parameter encoder. The
 * decoding calls fill the action or render maps from encoded strings. The encodeParameters
 * overloads write the render parameters of every other window to an output. Only getRenderStateMap
 * may take the render container from the HTTP session, for clients whose CC/PP profile names WML
 * markup, so render state for those clients can outlive one request. The other render-map methods
 * use whatever container is already in the request attribute.
 */
package com.ibm.wps.engine.pe.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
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

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class implements the <code>StateManager</code>
 */
public class StateManagerImpl implements StateManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";


    /**
     * These are the attribute names under which the containers and the encoder are stored. The
     * render name is also used as the session attribute for WML clients.
     */
    private static final String RENDER_STATE_MAP = "com.ibm.wps.engine.pe.rendermap";
    private static final String ACTION_STATE_MAP = "com.ibm.wps.engine.pe.actionmap";
    private static final String PARAM_ENCODER = "com.ibm.wps.engine.pe.paramencoder";

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.pe.StateManager#getParameterMap(com.ibm.portal.ObjectID, javax.servlet.ServletRequest)
     */
    public Map getParameterMap(ObjectID winID, ServletRequest req) {
        // Returns null both when no container exists yet and when the window has no entry; it
        // never creates the container.
        Map container = (Map) req.getAttribute(RENDER_STATE_MAP);
        if (container != null) {
            return (Map) container.get(winID);
        }
        else {
            return null;
        }
    }


    /**
     * @return Returns the action state map of the request.
     */
    public Map getActionStateMap(ServletRequest req) {
        // The map is created on first use and stored back, so later calls in the same request
        // share one map.
        Map m = (Map) req.getAttribute(ACTION_STATE_MAP);
        if (m == null) {
            m = new HashMap();
            req.setAttribute(ACTION_STATE_MAP, m);
        }

        return m;
    }


    /**
     * Returns the render state map of the request; for WML clients it is kept in the session.
     */
    public Map getRenderStateMap(ServletRequest req) {
        RunData rd = RunData.from(req);
        Map map = (Map) req.getAttribute(RENDER_STATE_MAP);

        // Only the first call in a request reads the profile. After that the request attribute
        // short-circuits, so the choice between a session-backed and a fresh map holds for the
        // whole request.
        if (map == null) {
            ProfileFactory factory = ProfileFactory.getInstance();
            Profile readProfile = factory.newProfile(rd.getRequest());
            String markup = CcppUtils.readStringAttribute("MarkupName", readProfile);

            if ("wml".equals(markup)) {
                // getSession(false) never creates a session. Without one, the WML client gets a
                // fresh map that is not kept beyond the request.
                HttpSession session = ((HttpServletRequest) req).getSession(false);
                if (session != null) {
                    map = (Map) session.getAttribute(RENDER_STATE_MAP);
                    if (map == null) {
                        map = new HashMap();
                        session.setAttribute(RENDER_STATE_MAP, map);
                    }
                } else {
                    map = new HashMap();
                }
            } else {
                map = new HashMap();
            }
            req.setAttribute(RENDER_STATE_MAP, map);
        }
        return map;
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.engine.pe.StateManager#setParameterMap(com.ibm.portal.ObjectID, javax.servlet.ServletRequest, java.util.Map)
     */
    public void setParameterMap(ObjectID winID, ServletRequest req, Map params) {
        Map map = (Map) req.getAttribute(RENDER_STATE_MAP);
        // Creates a plain request-scoped container without the WML session lookup. If this runs
        // before getRenderStateMap in a request, that request's container is not session-backed.
        if (map == null) {
            map = new HashMap();
            req.setAttribute(RENDER_STATE_MAP, map);
        }

        // Stores params by reference; a later put for the same window replaces the earlier map.
        map.put(winID, params);
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.engine.pe.StateManager#clearParameterMap(com.ibm.portal.ObjectID, javax.servlet.ServletRequest)
     */
    public void clearParameterMap(ObjectID winID, ServletRequest req) {
        Map container = (Map) req.getAttribute(RENDER_STATE_MAP);
        if (container != null) {
            container.remove(winID);
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.engine.pe.StateManager#encodeParameters(com.ibm.portal.ObjectID, javax.servlet.ServletRequest, java.io.Writer, com.ibm.wps.engine.pe.Codec)
     */
    public void encodeParameters(ObjectID winID, ServletRequest req, Writer out, Codec codec) throws IOException {

        // The encoder is fetched from the factory once per request and cached as an attribute for
        // later calls.
        ParameterEncoder enc = (ParameterEncoder) req.getAttribute(PARAM_ENCODER);
        if (enc == null) {
            ParameterEncoderFactory encFac = FactoryAccess.getParameterEncoderFactory();
            enc = encFac.getParameterEncoder();
            req.setAttribute(PARAM_ENCODER, enc);
        }
        /*
         * Encode all parameters attached to any portlet windows with the exception of the parameter stored for the
         * windowID passed in.
         */
        Map states = (Map) req.getAttribute(RENDER_STATE_MAP);
        // When no render container exists, nothing is written.
        if (states != null) {
            Set pairs = states.entrySet();
            if (pairs != null) {
                Iterator iter = pairs.iterator();
                if (iter != null) {
                    while (iter.hasNext()) {
                        Map.Entry pair = (Map.Entry) iter.next();
                        ObjectID key = (ObjectID) pair.getKey();
                        if (!key.equals(winID)) {
                            enc.encodeRenderParameter(key, (Map) pair.getValue(), out, codec);
                        }
                    }
                }
            }
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.engine.pe.StateManager#encodeParameters(com.ibm.portal.ObjectID, javax.servlet.ServletRequest, java.lang.StringBuffer, com.ibm.wps.engine.pe.Codec)
     */
    public void encodeParameters(ObjectID winID, ServletRequest req, StringBuffer out, Codec codec) {

        // Same steps as the Writer overload, but it appends to a StringBuffer, using the encoder's
        // StringBuffer variant, which does not declare IOException.
        ParameterEncoder enc = (ParameterEncoder) req.getAttribute(PARAM_ENCODER);
        if (enc == null) {
            ParameterEncoderFactory encFac = FactoryAccess.getParameterEncoderFactory();
            enc = encFac.getParameterEncoder();
            req.setAttribute(PARAM_ENCODER, enc);
        }
        /*
         * Encode all parameters attached to any portlet windows with the exception of the parameter stored for the
         * windowID passed in.
         */
        Map states = (Map) req.getAttribute(RENDER_STATE_MAP);
        if (states != null) {
            Set pairs = states.entrySet();
            if (pairs != null) {
                Iterator iter = pairs.iterator();
                if (iter != null) {
                    while (iter.hasNext()) {
                        Map.Entry pair = (Map.Entry) iter.next();
                        ObjectID key = (ObjectID) pair.getKey();
                        if (!key.equals(winID)) {
                            enc.encodeRenderParameter(key, (Map) pair.getValue(), out, codec);
                        }
                    }
                }
            }
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.engine.pe.StateManager#decodeActionParameter(java.lang.String, java.lang.String, javax.servlet.ServletRequest, com.ibm.wps.engine.pe.Codec)
     */
    public void decodeActionParameter(String key, String param, ServletRequest req, Codec codec) {

        // Unlike the encoder, the decoder is requested from the factory on every call rather than
        // cached in the request.
        ParameterDecoderFactory parameterDecoderFactory = FactoryAccess.getParameterDecoderFactory();
        ParameterDecoder paramDecoder = parameterDecoderFactory.getParameterDecoder();

        // Ensures the action map exists in the request before the decoder adds to it.
        Map actionStateMap = getActionStateMap(req);

        paramDecoder.decodeActionParameter(key, param, actionStateMap, codec);

    }


    /**
     * Decodes a render parameter into the render state map of the request.
     */
    public void decodeRenderParameter(String key, String param, ServletRequest req, Codec codec) {

        ParameterDecoderFactory parameterDecoderFactory = FactoryAccess.getParameterDecoderFactory();
        ParameterDecoder paramDecoder = parameterDecoderFactory.getParameterDecoder();

        // Going through getRenderStateMap means that, for WML clients, the decoded render
        // parameters land in the session-backed map.
        Map renderStateMap = getRenderStateMap(req);

        paramDecoder.decodeRenderParameter(key, param, renderStateMap, codec);

    }


}
