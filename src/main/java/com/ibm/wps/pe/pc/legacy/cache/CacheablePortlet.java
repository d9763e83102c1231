package com.ibm.wps.pe.pc.legacy.cache;

import com.ibm.websphere.servlet.cache.CacheableServlet;
import com.ibm.websphere.servlet.cache.ServletCacheRequest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This abstract class implements the CacheableServlet interface so
 * that portlets can be declared to WebSphere cacheable as servlets.
 * It implements service so that if a PortletException is thrown beneath it,
 * cacheability is turned off.
 */
public abstract class CacheablePortlet extends HttpServlet
            implements CacheableServlet
{
    /**
     * HttpServlet is Serializable, so this value is fixed to keep serialized forms compatible.
     */
    static final long serialVersionUID = 5100L;

    /**
     * Overriding methods should return a string
     * identifying the dependencies for this portlet.
     */
    abstract public String getId( HttpServletRequest request );

    /**
     * Overriding methods should return the most recent time
     * the external state used by this portlet has been added
     * to or modified.
     */
    abstract public long getLastModified( PortletRequest portleRequest );

    /**
     * Returns the default sharing policy.
     */
    public int getSharingPolicy( HttpServletRequest request )
    {
        return 1;
    }

    /**
     * Implements nested unwrapping of
     * potentially nested requests, setting the
     * cache request uncacheable flag on each of them
     * before rethrowing the exception.
     */
    @Override
    protected void service( HttpServletRequest request,
                            HttpServletResponse response )
        throws ServletException, IOException
    {
        try {
            // Other exceptions pass through without touching cacheability.
            super.service( request, response );
        } catch (PortletException pe) {
            // set uncacheable flag as necessary
            while (true) {
                // Only a PortletException triggers this. Every request in the wrapper chain that
                // is a ServletCacheRequest is marked uncacheable, not just the outermost one.
                if (request instanceof ServletCacheRequest) {
                    ((ServletCacheRequest)request).setUncacheable( true );
                }

                // The loop ends at the first request that is not a wrapper, and the original
                // exception is rethrown there unchanged.
                if (request instanceof HttpServletRequestWrapper) {
                    request = (HttpServletRequest)
                        ((HttpServletRequestWrapper)request).getRequest();
                } else
                    throw pe;
            }
        }
    }
}
