package com.ibm.wps.pe.pc.std.portal;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.CollectionConverter;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.webcontainer.servlet.IExtendedResponse;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.property.PortletResponseProperties;
import org.apache.pluto.services.property.PropertyManagerService;

/**
 * 
 * <p>PropertyManagerServiceImpl.java
 * Implementation of PropertyManagerService.  Returns
 * PortletResponseProperties objects.  Returns Maps of request properties and
 * response properties.
 *
 */
public class PropertyManagerServiceImpl implements PropertyManagerService {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor"
        + " 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Key for attribute in the request that stores a map of explicit response property maps, keyed by portlet window object id
     */
    private final static String EXPLICIT_RESPONSE_PROPERTIES_KEY = "com.ibm.wps.pe.pc.std.reponse.properties.explicit";
   
    /**
     * Logger instance
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PropertyManagerServiceImpl.class);

    /**
     * Markup request header key
     */
    private static final String MARKUP_KEY = "wps.markup";

    /**
     * Key for attribute in the request that stores a map of response property maps, keyed by portlet window object id
     */
    private static final String RESPONSE_PROPERTIES_KEY = "com.ibm.wps.pe.pc.std.reponse.properties";
    
    /**
     * Static singleton instance
     */
    private static final PropertyManagerService cInstance = new PropertyManagerServiceImpl();

    
    /**
     * Returns the first value in an HTTP property value array, or null.
     *
     * @param values HTTP property value array
     * @return first value, or null
     */
    private static String firstValue(String[] values) {
        // A null array and an empty array both give null, so callers treat a missing property the
        // same as one with no value.
        return (values == null || values.length == 0) ? null : values[0];
    }
    
    
    /**
     * Method for returning an instance of this class
     * @return the singleton instance
     */
    public static PropertyManagerService getInstance () {
        return cInstance;
    }

    /**
     * Private constructor
     */
    private PropertyManagerServiceImpl() { }


    /**
     * Returns the explicitly set response properties for this portlet window and
     * request.   These properties are limited to those set via explicit calls to 
     * PortletResponseProperties set methods, and do not include any implicitly set 
     * properties such as cache headers.
     *
     * @param window the portlet window
     * @param request the servlet request
     * @return a PortletResponseProperties object
     */
    @Override
    public PortletResponseProperties getExplicitPortletResponseProperties(
            PortletWindow window, HttpServletRequest request) {
        // A new wrapper is created on each call, but all wrappers share the per-window map stored
        // on the request.
        return new PortletResponsePropertiesImpl(getExplicitResponseProperties(window, request));
    }

    /**
     * Returns the explicitly set response properties for this portlet window and request.   
     * These properties are limited to those set via explicit calls to either 
     * PortletResponseProperties set methods or PortletResponse setProperty method, and 
     * do not include any implicitly set properties such as cache headers.
     *
     * @param portletWindow the portlet window
     * @param servletRequest the servlet request
     * @return a Map containing the response properties
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getExplicitResponseProperties(PortletWindow portletWindow, HttpServletRequest servletRequest) {
        // These asserts run only with assertions enabled. Without them, a null window or request
        // fails with a NullPointerException below.
        assert (portletWindow != null);
        assert (servletRequest != null);

        //get the map of propeties that were set as a request attribute
        Map<ObjectID, Map<String, Object>> portletWindowMap = (Map<ObjectID, Map<String, Object>>)servletRequest.getAttribute(EXPLICIT_RESPONSE_PROPERTIES_KEY);
        //this is the first time the containing map has been created, so create it
        if(portletWindowMap == null){
            // The outer map is created lazily and kept as a request attribute, so later calls in
            // the same request see the same per-window maps. Unlike the response properties map,
            // it is not accessed under a lock.
            portletWindowMap = Collections.newHashMap();
            servletRequest.setAttribute(EXPLICIT_RESPONSE_PROPERTIES_KEY, portletWindowMap);
        }
        //see if the map containing the response properties of the specified PortletWindow exists
        ObjectID key = ((com.ibm.wps.pe.om.window.PortletWindow) portletWindow).getId();
        Map<String, Object> propertiesForPortletWindow = portletWindowMap.get(key);
        //if the Map doesn't yet exist, create and associated it with the id of the PortletWindow
        if (propertiesForPortletWindow == null) {
            propertiesForPortletWindow = Collections.newHashMap();
            portletWindowMap.put(key, propertiesForPortletWindow);
        }

        return propertiesForPortletWindow;
    }
    
    /**
     * Return the client request headers, plus the markup name under the "wps.markup" key.
     *
     * @param window the portlet window
     * @param request the servlet request
     * @return a Map of request properties
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getRequestProperties(PortletWindow window, HttpServletRequest request) {

        if (logger.isLogging(112)) {
            logger.entry(112, "getRequestProperties", window);
        }

        // Every header is stored as a String[], even a single-valued one. Repeated headers with
        // the same name keep all their values.
        Map<String, Object> map = new HashMap<String, Object>(20);
        ArrayList<String> list = new ArrayList<String>(5);
        Enumeration<String> e = request.getHeaderNames();
        while (e.hasMoreElements()) {
            String name = e.nextElement();

            // The list is reused for each header name. toArray copies it, so clearing it does not
            // affect arrays already stored.
            list.clear();
            Enumeration<String> propertyEnumeration = request.getHeaders(name);
            while (propertyEnumeration.hasMoreElements()) {
                list.add(propertyEnumeration.nextElement());
            }
            map.put(name, list.toArray(new String[list.size()]));
        }
        
        //add the markup to the map
        Profile profile = ProfileFactory.getInstance().newProfile(request);
        // The markup name is wrapped in a one-element array to match the header format. It
        // overwrites any client header named "wps.markup".
        String[] markupName = new String[] {CcppUtils.readStringAttribute("MarkupName", profile)};
        map.put(MARKUP_KEY, markupName);
        
        if (logger.isLogging(112)) {
            logger.exit(112, "getRequestProperties", StringUtils.printParameters(map));
        }
        return map;
    }

    /**
     * Return the response headers.
     *
     * @param window the portlet window
     * @param request the servlet request
     * @return a Map of response properties
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getResponseProperties(PortletWindow window, HttpServletRequest request) {

        Map map = null;
        
        // lock the request object to avoid synchronization with setResponseProperties
        synchronized (request) {
            // This is the same lock used in setResponseProperties. The returned map is the very
            // map that method stored, not a copy.
            Map<?, ?> requestAttributes = (Map<?, ?>) request.getAttribute(RESPONSE_PROPERTIES_KEY);
            
            if (requestAttributes != null) {
                map = (Map<?, ?>) requestAttributes.get(((com.ibm.wps.pe.om.window.PortletWindow) window).getId());
            }
        }
        
        // A window with no stored properties gets an immutable empty map rather than null.
        if (map == null) {
            map = java.util.Collections.emptyMap();
        }
        
        if (logger.isLogging(112)) {
            logger.exit(112, "getResponseProperties", CollectionConverter.serializeMapToString(map));
        }

        return map;
    }
    
    /**
     * Returns true if the header name specified is allowed to be returned by the portlet
     * @param headerName header name
     * @return true if the name does not use a reserved prefix
     */
    private boolean isClientHeader(String headerName) {
        // The prefix checks are case-sensitive. Keys such as portlet.expiration-cache are never
        // sent as raw headers; they are handled separately.
        return !headerName.startsWith("java.")
                && !headerName.startsWith("javax.")
                && !headerName.startsWith("com.ibm.portal")
                && !headerName.startsWith("portlet.");
    }

    /**
     * Sets the cache-control header.
     *
     * @param response HTTP response
     * @param extendedResponse base extended response, or null
     * @param expirationCache value for portlet.expiration-cache response property
     * @param cacheScope value for portlet.cache-scope response property
     */
    private void setCacheHeaders
    (HttpServletResponse response, IExtendedResponse extendedResponse, String expirationCache, String cacheScope) {

        if (logger.isLogging(112)) {
            logger.entry(112, "setCacheHeaders", expirationCache, cacheScope);
        }

        String cacheControlValue = null;

        // Examples: scope "portlet.public-scope" with expiration "300" gives "public,
        // max-age=300". Expiration alone gives "max-age=300". That scope alone gives "public". Any
        // other scope adds nothing. With neither value, no header is set.
        if ("portlet.public-scope".equals(cacheScope)) {
            cacheControlValue = "public";
        }

        if (expirationCache != null) {
            StringBuffer sb = new StringBuffer(15);
            if (cacheControlValue != null) {
                sb.append(cacheControlValue).append(", ");
            }
            // The expiration value is appended exactly as given, without checking it is a number.
            sb.append("max-age=").append(expirationCache);
            cacheControlValue = sb.toString();
        }

        if (logger.isLogging(112)) {
            logger.text(112, "setCacheHeaders", "cache control: " + cacheControlValue);
        }

        if (cacheControlValue != null) {
            // When the innermost response implements IExtendedResponse, the header is written
            // there instead of through the wrappers.
            if (extendedResponse != null) {
                extendedResponse.setHeader("Cache-control", cacheControlValue, false);
            } else {
                response.setHeader("Cache-control", cacheControlValue);
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "setCacheHeaders");
        }
    }

    /**
     * Sets the response properties. Holds a reference to the map.
     *
     * @param window the portlet window
     * @param request servlet request
     * @param response servlet response
     * @param properties response properties
     */
    @Override
    public void setResponseProperties(PortletWindow window,
            HttpServletRequest request, 
            HttpServletResponse response, 
            Map properties) {

        if (logger.isLogging(112)) {
            logger.entry(112, "setResponseProperties", window, CollectionConverter.serializeMapToString(properties));
        }

        // The lifecycle phase is read outside the lock; only the shared request attribute map
        // needs guarding.
        String lifecyclePhase = PortletUtils.getInternalPortletData(request).getLifecyclePhase();

        // add the properties to the response
        // lock the request object to avoid synchronization with getResponseProperties
        synchronized (request) {
            Map requestAttributes = (Map) request.getAttribute(RESPONSE_PROPERTIES_KEY);
            if (requestAttributes == null) {
                requestAttributes = new HashMap();
                request.setAttribute(RESPONSE_PROPERTIES_KEY, requestAttributes);
            }
            // A reference to the map is stored, not a copy, so later changes show up in
            // getResponseProperties. It replaces any earlier map for the same window.
            requestAttributes.put(((com.ibm.wps.pe.om.window.PortletWindow) window).getId(), properties);
        }

        // Headers are written only for resource requests and for render requests whose render part
        // is RENDER_HEADERS. In every other phase the properties are only recorded.
        boolean isResourceRequest = ("RESOURCE_PHASE".equals(lifecyclePhase));
        
        boolean isRenderHeadersRequest = false;
        if (!isResourceRequest) {
            if ("RENDER_PHASE".equals(lifecyclePhase)) {
                // check for RENDER_HEADERS attribute on render requests
                Object renderPart = request.getAttribute("javax.portlet.render_part");
                if ("RENDER_HEADERS".equals(renderPart)) {
                    isRenderHeadersRequest = true;
                }
            }
        }

        if (isResourceRequest || isRenderHeadersRequest) {
            // add headers to response
            IExtendedResponse extendedResponse = null;
            HttpServletResponse resp = response;
            if (isRenderHeadersRequest) {
                // for HEADERS request, get to base WebSphere response
                while (resp instanceof HttpServletResponseWrapper) {
                    resp = (HttpServletResponse)((HttpServletResponseWrapper)resp).getResponse();
                }
                if (resp instanceof IExtendedResponse) {
                    extendedResponse = (IExtendedResponse)resp;
                }
            }

            //set cache headers
            String expirationCache = firstValue((String[]) properties.get("portlet.expiration-cache"));
            // Property values must be String[]; any other type throws ClassCastException. Cache
            // headers are set before the loop, so a client key "Cache-control" set through the
            // plain response replaces the computed value.
            String cacheScope = firstValue((String[]) properties.get("portlet.cache-scope"));
            setCacheHeaders(response, extendedResponse, expirationCache, cacheScope);

            //set properties
            Enumeration<?> en = java.util.Collections.enumeration(properties.keySet());
            while (en.hasMoreElements()) {
                String key = (String) en.nextElement();
                
                if (isClientHeader(key)) {
                    // Only the first value of a multi-valued property is sent. An empty array
                    // sends null.
                    String value = firstValue((String[]) properties.get(key));

                    if (logger.isLogging(112)) {
                        logger.entry(112, "setResponseProperties", "set header " + key + " to " + value);
                    }
                    
                    if (extendedResponse != null) {
                        extendedResponse.setHeader(key, value, false);
                    } else {
                        response.setHeader(key, value);
                    }
                    
                } else if (logger.isLogging(112)) {
                    logger.text(112, "setResponseProperties", "not a client header key: " + key);
                }
            }
        } else {
            if (logger.isLogging(112)) {
                logger.text(112, "setResponseProperties", "neither a resource nor a render_headers request. lifecycle phase: "
                        + lifecyclePhase);
            }
        }

        // The status code is applied only for resource requests. A non-numeric value is logged and
        // ignored, leaving the status unchanged.
        if (isResourceRequest) {
            // if resource request, set the HTTP status code
            String httpStatusCode = firstValue((String[]) properties.get("portlet.http-status-code"));
            if (httpStatusCode != null) {
                try {
                    response.setStatus(Integer.parseInt(httpStatusCode));
                } catch (NumberFormatException ex) {
                    logger.message(100, "setResponseProperties", PortletContainerMessages.INVALID_RESPONSE_PROPERTY_VALUE_2, new Object[] {
                        "portlet.http-status-code", httpStatusCode });
                }
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "setResponseProperties");
        }

    }

}
