package com.ibm.wps.portlets.clipper.runtime;

import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.PortletSupport;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * This basic implementation of the IClipletContext interface
 * provides methods to create a context object. It is initialized with
 * an instance of a ClippingConfig object which it holds for transport to subsequent
 * Clipper components. 
 */

public class BasicClipletContext implements IClipletContext
{
    private final static String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-B88, " +
    	"(C) Copyright Example Vendor Corp. 2001, 2002 - All Rights reserved.";
    
    public static final String CLIPLET_CLIENT = "com.ibm.wps.portlets.clipper.clipletClient";
    public static final String CLIPLET_CONFIG = "com.ibm.wps.portlets.clipper.clipletConfig";
    public static final String CLIPLET_REQUEST = "com.ibm.wps.portlets.clipper.clipletRequest";
    public static final String CLIPLET_OUTPUT = "com.ibm.wps.portlets.clipper.clipletOutputWriter";
    public static final String CLIPLET_BASE_URL = "com.ibm.wps.portlets.clipper.clipletRewriteBase";
    public static final String CLIPLET_PROXY_URL = "com.ibm.wps.portlets.clipper.clipletRewriteProxy";
    public static final String CLIPLET_PROXY_MAPPINGS = "com.ibm.wps.portlets.clipper.clipletRewriteMappings";
    
    private Map fAttributes;
    
    /**
     * Private, so every instance is built through a constructor that fills the attribute map.
     */
    private BasicClipletContext() {
        
    }
    
    /**
     * Constructor to integrate setup information from a portlet request
     * for subsequent Clipper components.
     * @param config an instance of ClippingConfig
     * @param request is a standard PortletRequest
     * @param response is a standard PortletResponse
     * @param baseUrl is a base URL for rewriting.
     * @param proxyUrl is a URL to use for proxy rewriting.
     * @param proxyMappings is a collection of mappings to use for proxy rewriting.
     * @throws IOException if PrintWriter cannot be established.
     */
    
    public BasicClipletContext(ClippingConfig config, PortletRequest request,
            						   PortletResponse response, URL baseUrl,
            						   URL proxyUrl, Map proxyMappings) throws IOException
    {
        // The response writer is fetched once, here, and shared by every component using this
        // context. An IOException from getWriter aborts construction. A PortletRequest is accepted
        // where an HttpServletRequest is expected, so it is stored directly.
        this(config, 
             PortletSupport.getDeviceId(request.getClient()), 
             request, 
             response.getWriter(), 
             baseUrl, 
             proxyUrl,
             proxyMappings);
    }
    
    /**
     * Constructor to integrate setup information for
     * subsequent Clipper components. 
     * @param config ClippingConfig configuration instance
     * @param clientDeviceId is the Id of the client
     * @param request is the servlet http request object
     * @param writer is the (output) print writer instance 
     * @param baseUrl is a base URL for rewriting.
     * @param proxyUrl is a URL to use for proxy rewriting.
     * @param proxyMappings is a collection of mappings to use for proxy rewriting.
     */
    
    public BasicClipletContext(ClippingConfig config, String clientDeviceId,
            						   HttpServletRequest request, PrintWriter writer,
            						   URL baseUrl, URL proxyUrl, Map proxyMappings)
    {
        // The seven built-in entries fit without rehashing. HashMap rounds 10 up to a capacity of
        // 16, so with the 0.75 load factor about five custom attributes can be added before it
        // resizes.
        fAttributes = new HashMap(10);
        
        // Null arguments are stored as is, so the matching getter returns null rather than failing
        // here.
        fAttributes.put(CLIPLET_CLIENT, clientDeviceId);
        fAttributes.put(CLIPLET_CONFIG, config);
        fAttributes.put(CLIPLET_REQUEST, request);
        fAttributes.put(CLIPLET_OUTPUT, writer);
        fAttributes.put(CLIPLET_BASE_URL, baseUrl);
        fAttributes.put(CLIPLET_PROXY_URL, proxyUrl);
        fAttributes.put(CLIPLET_PROXY_MAPPINGS, proxyMappings);
    }

    /**
     * Get id of client device
     * @return Cliplet client device id
     */

    public String getClientDeviceId()
    {
        return (String) fAttributes.get(CLIPLET_CLIENT);
    }

    /**
     * Get ClippingConfig instance
     * @return current instance of configuration
     */

    public ClippingConfig getConfiguration()
    {
        return (ClippingConfig) fAttributes.get(CLIPLET_CONFIG);
    }

    /**
     * Get servlet request
     * @return current request instance
     */

    public HttpServletRequest getRequest()
    {
        return (HttpServletRequest) fAttributes.get(CLIPLET_REQUEST);
    }

    /**
     * Get output print writer
     * @return writer instance
     */

    public PrintWriter getWriter()
    {
        return (PrintWriter) fAttributes.get(CLIPLET_OUTPUT);
    }

    /* @see com.ibm.wps.portlets.clipper.runtime.IClipletContext#getAttribute(String) */

    public Object getAttribute(String attributeId)
    {
        // Returns null both for an unknown key and for a key stored with a null value; the two
        // cases cannot be told apart here.
        return fAttributes.get(attributeId);
    }

    /* @see com.ibm.wps.portlets.clipper.runtime.IClipletContext#setAttribute(String, Object) */

    public void setAttribute(String attributeId, Object value)
    {
        // Custom attributes share this map with the seven built-in keys, so a value stored under
        // one of the public key constants replaces the constructor's value. The matching typed
        // getter then returns it, or throws ClassCastException if its type differs.
        fAttributes.put(attributeId, value);
    }

	/* @see com.ibm.wps.portlets.clipper.runtime.IClipletContext#getBaseURL() */

    public URL getBaseURL() {
        return (URL) fAttributes.get(CLIPLET_BASE_URL);
    }
    
	/* @see com.ibm.wps.portlets.clipper.runtime.IClipletContext#getProxyURL() */

    public URL getProxyURL() {
        return (URL) fAttributes.get(CLIPLET_PROXY_URL);
    }
    
	/* @see com.ibm.wps.portlets.clipper.runtime.IClipletContext#getProxyMappings() */

    public Map getProxyMappings() {
        return (Map) fAttributes.get(CLIPLET_PROXY_MAPPINGS);
    }
}
