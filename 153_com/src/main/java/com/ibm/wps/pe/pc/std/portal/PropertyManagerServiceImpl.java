package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.webcontainer.servlet.IExtendedResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.property.PropertyManagerService;

/**
 * Singleton that records response properties per portlet window in a request attribute. Where the
 * lifecycle phase allows, it also copies them to HTTP headers.
 */
public class PropertyManagerServiceImpl implements PropertyManagerService {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final PropertyManagerService cInstance = new PropertyManagerServiceImpl();

    /**
     * Copyright string.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
  
    private static final Logger logger = LogManager.getLogManager().getLogger(PropertyManagerServiceImpl.class);

    private static final String MARKUP_KEY = "wps.markup"; //$NON-NLS-1$
    
    /** 
     * Toplevel key of attribute used to store response properties set by
     * portlets in the request. The attributes themselves are maps which
     * store the properties for each window.
     */
    private static final String RESPONSE_PROPERTIES_KEY = "com.ibm.wps.pe.pc.std.reponse.properties"; //$NON-NLS-1$
    
    private PropertyManagerServiceImpl() { }

    /**
     * Get the singleton instance of the request property manager.
     * @return Returns the instance.
     */
    public static PropertyManagerService getInstance() {
        return cInstance;
    }

    /**
     * @see org.apache.pluto.services.property.PropertyManagerService#setResponseProperties(org.apache.pluto.om.window.PortletWindow, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public void setResponseProperties(PortletWindow window, HttpServletRequest request, HttpServletResponse response, Map properties) {
        if (logger.isLogging(112)) {
            logger.entry(112, "setResponseProperties", window, StringUtils.printParameters(properties));
        }
        
        String phase = PortletUtils.getInternalPortletData(request).getLifecyclePhase();
        
        // Remember the response properties
        synchronized (request) {
            // Locking on the request serializes creating the shared map when several windows write
            // during the same request. getResponseProperties reads under the same lock.
            Map globalMap = (Map)request.getAttribute(RESPONSE_PROPERTIES_KEY);
            if (globalMap == null) {
                globalMap = new HashMap();
                request.setAttribute(RESPONSE_PROPERTIES_KEY, globalMap);
            }
            // The map passed in is stored as is and replaces any earlier map for this window;
            // properties are not merged.
            globalMap.put(window.getObjectID(), properties);
        }
        
        // Headers are only set in the resource phase and in the headers part of the render phase
        boolean resourcePhase = "RESOURCE_PHASE".equals(phase);
        // Headers go out only in the resource phase or in the RENDER_HEADERS part of the render
        // phase. In every other phase the properties are only recorded.
        boolean renderHeaders = false;
        if (!resourcePhase && "RENDER_PHASE".equals(phase)) {
            renderHeaders = "RENDER_HEADERS".equals(request.getAttribute("javax.portlet.render_part"));
        }
        if (resourcePhase || renderHeaders) {
            IExtendedResponse extendedResponse = null;
            HttpServletResponse res = response;
            // In the header part of the render phase the response is unwrapped to reach the
            // container response, whose three-argument setHeader is used. If no IExtendedResponse
            // is found, the plain response.setHeader is used instead.
            if (renderHeaders) {
                // Find out the base servlet response object by unwrapping
                // the response put through the filter chain.
                while (res instanceof HttpServletResponseWrapper) {
                    res = (HttpServletResponse)((HttpServletResponseWrapper)res).getResponse();
                }
                if (res instanceof IExtendedResponse) {
                    extendedResponse = (IExtendedResponse)res;
                }
            }

            // Set all the cache header relevant attributes
            setCacheHeaders(response, extendedResponse, 
                    firstValue((String [])properties.get("portlet.expiration-cache")), 
                    firstValue((String [])properties.get("portlet.cache-scope")));

            // Set all regular client headers
            for (String key : (Set<String>) properties.keySet()) {
                // Container control properties are filtered out here. Only the first value of a
                // multi-valued property is sent, and an empty array yields a null value.
                if (isClientHeader(key)) {
                    String value = firstValue((String [])properties.get(key));
                    if (logger.isLogging(112)) {
                        logger.entry(112, "setResponseProperties", //$NON-NLS-1$
                            "set header " + key + " to " + value); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    if (extendedResponse != null) {
                        extendedResponse.setHeader(key, value, false);
                    }
                    else {
                        // Setting it on the response should work for resource serving
                        response.setHeader(key, value);
                    }
                }
            }
        }
        
        // If the portlet requested a status code we pass it through
        if (resourcePhase) {
            // The status code is honoured only in the resource phase, using the first value. A
            // non-numeric value is logged and the status is left unchanged; parseInt does not
            // check the HTTP range.
            String statusCode = firstValue((String [])properties.get("portlet.http-status-code"));
            if (statusCode != null) {
                try {
                    response.setStatus(Integer.parseInt(statusCode));
                }
                catch (NumberFormatException nfe) {
                    logger.message(100, "setResponseProperties", 
                        PortletContainerMessages.INVALID_RESPONSE_PROPERTY_VALUE_2, 
                        new Object[] {"portlet.http-status-code", statusCode});
                }
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "setResponseProperties"); //$NON-NLS-1$
        }
    }

    /**
     * Null and empty arrays both give null, so a missing property and an empty one are treated
     * alike.
     */
    private static String firstValue(String[] values) {
        if (values == null || values.length == 0)
            return null;
        return values[0];
    }

    /**
     * @see org.apache.pluto.services.property.PropertyManagerService#getRequestProperties(org.apache.pluto.om.window.PortletWindow, javax.servlet.http.HttpServletRequest)
     */
    public Map<String, Object> getRequestProperties(PortletWindow window, HttpServletRequest request) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getRequestProperties", window); //$NON-NLS-1$
        }
        
        // Builds a fresh map on every call; the window is only traced. wps.markup is put after the
        // headers, so it replaces a request header with that name.
        Map<String, Object> map = new HashMap<String, Object>(20);
        List<String> values = new ArrayList<String>(5);
        
        // Copy all request headers to the property table.
        // Request headers can have multiple values, so a String[] is
        // stored for each header name.
        for (Enumeration names = request.getHeaderNames(); names.hasMoreElements(); ) {
            String name = (String)names.nextElement();
            // The list is reused across headers; toArray gives each header its own array. A header
            // with no values maps to an empty array.
            values.clear();
            for (Enumeration e  = request.getHeaders(name); e.hasMoreElements(); ) {
                values.add((String)e.nextElement());
            }
            map.put(name, values.toArray(new String[values.size()]));
        }
        
        // Access the CC/PP information of the request
        Profile profile = ProfileFactory.getInstance().newProfile(request);
        
        // Determine the CC/PP markup
        map.put(MARKUP_KEY, 
                new String[] { CcppUtils.readStringAttribute("MarkupName", profile) } );

        if (logger.isLogging(112)) {
            logger.exit(112, "getRequestProperties", StringUtils.printParameters(map)); //$NON-NLS-1$
        }

        return map;
    }

    /**
     * @see org.apache.pluto.services.property.PropertyManagerService#getResponseProperties(org.apache.pluto.om.window.PortletWindow, javax.servlet.http.HttpServletRequest)
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getResponseProperties(PortletWindow window, HttpServletRequest request) {
        // Returns the map stored for this window in this request, or an immutable empty map if
        // none was set.
        Map map = null;
        synchronized (request) {
            Map globalMap = (Map)request.getAttribute(RESPONSE_PROPERTIES_KEY);
            if (globalMap != null) {
                map = (Map)globalMap.get(window.getObjectID());
            }
        }
        if (map == null) {
            map = Collections.emptyMap();
        }
        return map;
    }
    
    /**
     * Checks whether the response property is a client header and not some control property
     * managed by the portlet container.
     * @param propertyName Name of the property to be checked
     * @return Returns <code>true</code> if the property is intended to be set as a header to the client
     */
    private boolean isClientHeader(String propertyName) {
        // Prefix checks are case-sensitive. The "portlet." prefix keeps expiration-cache,
        // cache-scope and http-status-code from going out as raw headers. "com.ibm.portal" has no
        // trailing dot, so any name starting with that text is excluded.
        return !propertyName.startsWith("java.")
                && !propertyName.startsWith("javax.")
                && !propertyName.startsWith("com.ibm.portal")
                && !propertyName.startsWith("portlet.");
    }

    /**
     * Sets the cache control header based on the expiration cache and the
     * cache scope of the portlet.
     * 
     * @param response Current portlet response
     * @param extendedResponse Unwrapped extended response; might be <code>null</code>
     * @param expirationCache Value of portlet.expiration-cache
     * @param cacheScope Value of portlet.cache-scope
     */
    private void setCacheHeaders(HttpServletResponse response, IExtendedResponse extendedResponse, String expirationCache, String cacheScope) {
        if (logger.isLogging(112)) {
            logger.entry(112, "setCacheHeaders", expirationCache, cacheScope); //$NON-NLS-1$
        }
        
        // Example: public scope with expiration 300 gives "public, max-age=300"; expiration alone
        // gives "max-age=300"; scope alone gives "public". With neither, no header is set. The
        // expiration text is appended unchecked.
        String cacheControl = null;
        
        // Public cache scope is marked with the public keyword
        if ("portlet.public-scope".equals(cacheScope)) {
            cacheControl = "public";
        }

        if (expirationCache != null) {
            StringBuffer buffer = new StringBuffer(15);
            if (cacheControl != null) {
                buffer.append(cacheControl).append(", ");
            }
            buffer.append("max-age=").append(expirationCache);
            cacheControl = buffer.toString();
        }
        
        if (logger.isLogging(112)) {
            logger.text(112, "setCacheHeaders", "cache control: " + cacheControl); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Update cache control attribute if we have a value to set
        if (cacheControl != null) {
            if (extendedResponse != null) {
                extendedResponse.setHeader("Cache-control", cacheControl, false);
            }
            else {
                response.setHeader("Cache-control", cacheControl);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "setCacheHeaders"); //$NON-NLS-1$
        }
    }    
}
