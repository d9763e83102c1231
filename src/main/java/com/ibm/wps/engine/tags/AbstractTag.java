/*
 * Base tag that, on each setPageContext, checks the request attributes "javax.portlet.request" and
 * "javax.portlet.response" to choose one of three protected setPageContext overloads. The choices
 * are portlet API 2.0 (javax.portlet) objects, the older org.apache.jetspeed.portlet objects, or
 * the plain servlet request and response. Every overload here throws IllegalStateException, so a
 * usable subclass must override the one matching the environment it runs in. getScope passes scope
 * names through to the JSTL Util helper.
 */
package com.ibm.wps.engine.tags;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.taglibs.standard.tag.common.core.Util;

public class AbstractTag extends TagSupport {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 700L;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = AbstractTag.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Refreshed at the start of each setPageContext, so a logger level change made after
     * construction is picked up.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Servlet fallback: chosen when either portlet attribute is missing or when the pair matches
     * neither portlet API.
     */
    protected void setPageContext(HttpServletRequest aRequest, HttpServletResponse aResponse, PageContext aPageContext)
    {
       throw new IllegalStateException();
    }
    
    /** @deprecated */
    protected void setPageContext(PortletRequest aRequest, PortletResponse aResponse, PageContext aPageContext)
    {
       throw new IllegalStateException();
    }
    
    public void setPageContext(PageContext aPageContext)
    {
        assert (aPageContext != null);
        /**
         * Try to obtain a portlet API 2.0 request, otherwise an AJP portlet request, otherwise an servlet
         * request
         */
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "setPageContext(aPageContext)",
                new Object[] { aPageContext });
        }
        
        // The inherited pageContext field is set before dispatch, so the overloads can already
        // rely on it.
        super.setPageContext(aPageContext);
        HttpServletRequest request =
            (HttpServletRequest)aPageContext.getRequest();
        HttpServletResponse response =
            (HttpServletResponse)aPageContext.getResponse();
        assert (request != null);
        assert (response != null);
        
        Object pr20 = request.getAttribute("javax.portlet.request");
        Object pr20Response = request.getAttribute("javax.portlet.response");
        // Both attributes must be present; a request carrying only one of them goes to the servlet
        // overload.
        if ((pr20 != null) && (pr20Response != null))
        {
            // The API 2.0 check runs first, so objects that implement both portlet APIs are routed
            // to the javax.portlet overload.
            if ((pr20 instanceof javax.portlet.PortletRequest) && (pr20Response instanceof javax.portlet.PortletResponse))
            {
                this.setPageContext((javax.portlet.PortletRequest)pr20, (javax.portlet.PortletResponse)pr20Response, aPageContext);
            }
            else if ((pr20 instanceof PortletRequest) && (pr20Response instanceof PortletResponse))
            {
                this.setPageContext((PortletRequest)pr20, (PortletResponse)pr20Response, aPageContext);
            } 
            else
            {
                this.setPageContext(request, response, aPageContext);
            }
        }
        else
        {
            this.setPageContext(request, response, aPageContext);
        }        

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "setPageContext(aPageContext)");
        }
    }
    
    protected void setPageContext(javax.portlet.PortletRequest aRequest, javax.portlet.PortletResponse aResponse, PageContext aPageContext)
    {
        throw new IllegalStateException();
    }
    
    /**
     * Translates a JSTL scope name such as "request" or "session" into the matching PageContext
     * scope constant.
     */
    protected int getScope(String scopeName)
    {
        return Util.getScope(scopeName);
    }
    
}
