package com.ibm.wps.engine.portalfilter;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Filter applied by the portlet engine around a request/response pair. init is called before any
 * doFilter and destroy after the last one.
 */
public interface PortalFilter
{
   /**
    * Interface constants are implicitly public static final, so every implementing class inherits
    * this string.
    */
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                          " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                          " US Government Users Restricted Rights - Use, duplication or" +
                                          " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
   /**
    * Called by the portlet engine to indicate to a PortalFilter that it is being placed into service.
    */
   public void init(PortalFilterConfig pfc) throws ServletException;
    
   /**
    * Called by the portlet engine to indicate to a PortalFilter that it is being taken out 
    * of service.
    */
   public void destroy();
   
   /**
    * The doFilter method of the PortalFilter is called by the portlet engine each time a 
    * request/response pair is passed through the chain.
    * <p>
    * A PortalFilter may take one of these actions:
    * <ul>
    * <li>execute logic to generate content for the response and block the request from 
    * continuing down the chain
    * <li>pass the request and response to the next entity in the PortalFilterChain
    * <li>pass a proxy for the request and/or response to the next entity in the PortalFilterChain
    * </ul>
    *
    * @param req The request to process
    * @param res The response associated with the request
    * @param pfc Provides access to the next entity following this filters processing.
    */
   public void doFilter(ServletRequest req, ServletResponse res, PortalFilterChain pfc)
      throws ServletException, IOException;
}
