/*
 * Recovers the container's internal request, response, config, context and session objects from
 * the javax.portlet objects that portlet code holds. Request and response lookups first ask the
 * waspc PortletUtils for an InternalPortletData and use it when present. Otherwise they peel wsspi
 * or Pluto wrapper layers until an internal object appears. Context and session are plain casts,
 * and unwrapException strips nested ServletException layers.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wsspi.portletcontainer.wrapper.PortletRequestWrapper;
import com.ibm.wsspi.portletcontainer.wrapper.PortletResponseWrapper;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.servlet.ServletException;

/**
 * Utility class that provides retrieval of internal
 * data structures or information from the user defined objects.
 * @see InternalPortletRequest
 * @see InternalPortletResponse
 * @see InternalPortletConfig
 */
public class PortletUtils
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	public static InternalPortletRequest getInternalRequest(PortletRequest request) 
	{
		// When an InternalPortletData is available it is returned as is, and the wrapper chain is
		// never walked.
		InternalPortletData req = com.ibm.wps.pe.pc.waspc.util.PortletUtils.getInternalPortletDataOptional(request);
		if( req != null )
		  return req;
			
		PortletRequest current = request;
		// Each pass removes one wrapper, so a wsspi wrapper around a Pluto wrapper around the
		// internal request takes two passes; any other object throws IllegalStateException naming
		// the original request.
		while(!(current instanceof InternalPortletRequest))
		{
			// unwrap the request one level deeper
			if(current instanceof PortletRequestWrapper )
			{
				current=((PortletRequestWrapper)current).getPortletRequest();
			} 
			else if(current instanceof org.apache.pluto.portlet.PortletRequestWrapper)
			{
				// the wrappers of the portlet API level's filters (the property broker's action filter;
				// the response likewise)
				current=((org.apache.pluto.portlet.PortletRequestWrapper)current).getPortletRequest();
			}
			else
			{
				throw new IllegalStateException("Internal portlet request could not be found in "+request);
			}
		}
	
		return (InternalPortletRequest)current;
	}
	
	public static InternalPortletResponse getInternalResponse(PortletResponse response)
	{
		// Same lookup as in getInternalRequest, but it is called with a null request instead of
		// anything taken from the response.
		InternalPortletData data = com.ibm.wps.pe.pc.waspc.util.PortletUtils.getInternalPortletDataOptional((PortletRequest) null);
		if( data != null )
		  return data;
			
		PortletResponse current = response;
		while(!(current instanceof InternalPortletResponse))
		{
			// unwrap the response one level deeper
			if(current instanceof PortletResponseWrapper)
			{
				current=((PortletResponseWrapper)current).getPortletResponse();
			} 
			else if(current instanceof org.apache.pluto.portlet.PortletResponseWrapper)
			{
				current=((org.apache.pluto.portlet.PortletResponseWrapper)current).getPortletResponse();
			}
			else
			{
				throw new IllegalStateException("Internal portlet response could not be found in "+response);
			}
		}
	
		return (InternalPortletResponse)current;
		
	}

    public static InternalPortletConfig getInternalConfig(PortletConfig config)
    {
      if( config instanceof InternalPortletConfig )
        return (InternalPortletConfig) config;
      // last fallback
      else
        return com.ibm.wps.pe.pc.waspc.util.PortletUtils.getInternalPortletData((PortletRequest) null);
    }

    public static InternalPortletContext getInternalContext(PortletContext context)
    {
        // Throws ClassCastException for a context that does not implement InternalPortletContext;
        // the session method below behaves the same way.
        return (InternalPortletContext) context;
    }

    public static InternalPortletSession getInternalSession(PortletSession session)
    {
        return (InternalPortletSession) session;
    }

	public static Throwable unwrapException(Throwable e)
	{
		Throwable cause = e;
		// Follows getRootCause while the current throwable is a ServletException with a non-null
		// root cause; a ServletException wrapping an IOException yields the IOException, and any
		// other input comes back unchanged.
		while( ( cause instanceof ServletException ) && 
			  ( ( cause = ( ( ServletException )cause ).getRootCause() ) != null ) )
		{
			e = cause;
		}
		return e;
	}

}
