/*
 * Transcodes rendered portlet markup by loading the transcoding service class by name and, when
 * that works, calling it with adapters built from the render request and response. The request and
 * session maps are HashMap subclasses whose get and put read and write request attributes and
 * portlet session attributes directly; other Map methods such as containsKey or size see only the
 * empty backing map. The namespace encoder prefixes names with the response namespace, and the URI
 * adapter wraps a portlet URL built for the path from calculateUrl.
 */
package com.ibm.portal.struts.command;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.common.PortletURIAttributes;
import com.ibm.wps.shared.struts.transcoding.StrutsTranscodingService;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.NamespaceEncoder;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.URI;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ServiceStub should be used by actions to perform operations like transcoding.
 */
public class ServiceStub
{
	protected Log logger = LogFactory.getLog(
							ServiceStub.class );

	private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-B88, " +
    "(C) Copyright IBM Corp. 2002 - All Rights reserved.";
	
	/**
	 * transcode finds the transcoding service and uses it to transcode the passed inputstream.  The resulting 
	 * stream is then returned.  If the transcoding service cannot be loaded, the original stream is returned.
	 */
	public InputStream
	transcode(final RenderRequest request, final RenderResponse response, InputStream inputStream)
				throws IOException
	{
		String methodName = "transcode";		  
		final String serviceName = "com.ibm.wps.shared.struts.transcoding.StrutsTranscodingServiceImpl";		  
		if(isDebugOn())
			trace(methodName,"entry: " + request + ", "+response+", "+inputStream);
	    StrutsTranscodingService service = null;
	    try {
	    	// A new service instance is created on every call; a loaded class that is not a
	    	// StrutsTranscodingService throws ClassCastException here and is not caught.
	    	service = (StrutsTranscodingService)Class.forName(serviceName).newInstance();
	    } catch (ClassNotFoundException e) {
			if(isDebugOn())
				trace(methodName,"Class " + serviceName+" was not found.");
	    } catch (InstantiationException e) {
			if(isDebugOn())
				trace(methodName,"Could not instantiate class "+ serviceName);
	    } catch (IllegalAccessException e) {
			if(isDebugOn())
				trace(methodName,"IllegalAccessException when instantiating class "+ serviceName);
	    }
		// Any of the three caught exceptions leaves service null, so the caller gets the untouched
		// stream back.
		if (service == null) {
			if(isDebugOn())
				trace(methodName,"Struts transcoding service is unavailable, returning original stream.");
			return inputStream;
		}
		// The response character encoding tells the service how to decode the buffered markup.
		return service.transcode(
			              createRequestParameterMap(request),
			              createSessionParameterMap(request),
			              createNamespaceEncoder(response),
			              createURI(request,response),
			              inputStream,
			              response.getCharacterEncoding());
	}	
	
	protected URI createURI(final RenderRequest request,final RenderResponse response)
	{
        HttpServletRequest servletRequest = WpsStrutsUtil.getHttpServletRequest(request);
		PortletApiUtils utils = PortletApiUtils.getUtilsInstance();
        PortletURIAttributes attrs = new PortletURIAttributes();
        attrs.setUriType("standard");
        attrs.setWindowState(null);
        // The URL is built once per transcode call with type "standard" and no window state;
        // setParameter on the adapter changes this same URL, so a later render includes those
        // parameters.
        PortletURL portletURL = (PortletURL)utils.createPortletURIWithStrutsURL(servletRequest, calculateUrl(request), attrs);
        return new URI () {
                	public void setParameter(String name, String value) {
                	    portletURL.setParameter(name,value);
                	}
	                public String render() {
    	        		return portletURL.toString();
        	    	}
                };
	}
	
	protected NamespaceEncoder createNamespaceEncoder(final RenderResponse response)
	{
		return new NamespaceEncoder () {
	    			public String encodeNamespace(String base) {
						// A base name becomes the response namespace followed by that name,
						// keeping names unique per portlet.
						return response.getNamespace() + base;
	    			}        	    	    
	        	};
	}
	
	protected Map createSessionParameterMap(final RenderRequest request)
	{
        return new HashMap() {
		    	    public Object get(Object key) {
		    	        if(isDebugOn())
		    	            trace("createSessionParameterMap","getting session parameter "+key+" == "+request.getPortletSession().getAttribute((String)key));
		    	        // getPortletSession() with no argument creates a session if none exists,
		    	        // so even a read can start one; a non-String key throws
		    	        // ClassCastException.
		    	        return request.getPortletSession().getAttribute((String)key);
		    	    }
		    	    public Object put(Object key, Object value) {
		    	    	if(isDebugOn())
		    	    		trace("createSessionParameterMap","setting session parameter "+key+" == "+value);
		    	    	request.getPortletSession().setAttribute((String)key, value);
		    	        // Returns the value just stored, not the previous mapping.
		    	        return value;
		    	    }
		    	};		
	}

	protected Map createRequestParameterMap(final RenderRequest request)
	{
	    return new HashMap() {
		    	    public Object get(Object key) {
		    	    	if(isDebugOn())
		    	    		trace("createRequestParameterMap","getting request parameter "+key+" == "+request.getAttribute((String)key));
		    	        // Reads request attributes, not request parameters.
		    	        return request.getAttribute((String)key);
		    	    }
		    	    public Object put(Object key, Object value) {
		    	    	if(isDebugOn())
		    	    		trace("createRequestParameterMap","setting request parameter "+key+" == "+value);
		    	    	request.setAttribute((String)key, value);
		    	        return value;
		    	    }
		    	};
	}
	
	protected String calculateUrl(RenderRequest request)
	{
		// Every generated link targets this fixed path unless a subclass overrides it.
		return "/tour.do";
	}

	protected boolean
	isDebugOn() {
		// Callers check this first so trace strings are only built when trace level is enabled.
		return logger.isTraceEnabled();
	}

	protected void
	trace(String method, String message) {
		logger.trace(method + " - "+message);
	}

}
