package com.ibm.wps.engine;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This sets the Virtual portal id of the request before the rest of the
 * filter chain is run.
 */
public class VirtualPortalFilter implements Filter, DebugParser
{
   public static final String COPYRIGHT = 
      "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Examplesoft Corp.";

   /*** CONSTANT DECLARATIONS ***/

   protected static final int LOG_LEVEL = 111;

   protected static final Logger LOGGER =
      LogManager.getLogManager().getLogger(VirtualPortalFilter.class);

   /*** MEMBER VARIABLES ***/

   private HostnameFromVPHelper hostnameHelper;

   /*** PUBLIC METHODS ***/

   /**
    * Called by servlet container to allow filter to perform final cleanup.
    */
   public void destroy()
   {
      final boolean trace = LOGGER.isLogging(LOG_LEVEL);
      if (trace) LOGGER.entry (LOG_LEVEL, "destroy");
      
      // After destroy the helper is gone. Per the servlet lifecycle, the container sends no more
      // requests to this filter.
      hostnameHelper = null;

      if (trace) LOGGER.exit (LOG_LEVEL, "destroy");
   }

   /**
    * Main method called by servlet container to allow filter to perform its function.
    * The filter uses this to set the virtual portal id in the request before
    * passing it down the chain.
    * @param pRequest request object
    * @param pResponse response
    * @param pFilterChain Filter Chain
    * @throws java.io.IOException propagated from called methods
    * @throws javax.servlet.ServletException propagated from called methods
    */
   public void doFilter (ServletRequest pRequest, ServletResponse pResponse, FilterChain pFilterChain )
         throws java.io.IOException, javax.servlet.ServletException
   {
      final boolean trace = LOGGER.isLogging(LOG_LEVEL);
      if (trace) LOGGER.entry (LOG_LEVEL, "doFilter");
      
      // Only HTTP requests are supported. Any other request type causes a ClassCastException.
      HttpServletRequest httpRequest = (HttpServletRequest) pRequest;
      ObjectID virtualPortalID = null;
      try
      {
         // The virtual portal ID is set before the chain runs, so downstream filters and servlets
         // can see it. If setVpID throws, virtualPortalID is still null in the message.
         virtualPortalID = hostnameHelper.setVpID(httpRequest);
         // Because the chain call is inside the try block, a VirtualPortalMappingException from
         // further down is also turned into a ServletException.
         pFilterChain.doFilter(pRequest, pResponse);
      }
      catch (VirtualPortalMappingException e)
      {
          // the virtual portal of this request could not be determined
          throw new ServletException(EngineMessages.ERROR_SET_VIRTUAL_PORTAL_2.formatMessage(
              httpRequest.getLocale(), new Object[]{virtualPortalID, httpRequest}));
      }

      // Exit is logged only when the call completes normally, not when an exception is thrown.
      if (trace) LOGGER.exit (LOG_LEVEL, "doFilter", virtualPortalID);
   }

   /**
    * Required to implement DebugParser
    * @param pScope for dump hierarchy
    * @return generated XMLReader
    */
   public XMLReader getDumpReader(java.util.Map pScope)
   {
      // hostnameHelper is read when the dump runs, so it shows null after destroy or before init.
      return
        new DebugParserBase(this, pScope)
        {
        @Override
        public void dump(Object pScope)
            throws SAXException, IOException
        {
            dumpObject("hostnameHelper", hostnameHelper);
        }};
   }

    /**
     * Called by container to initialize the filter.
     * @param pFilterConfig configuration object for this filter
     * @throws javax.servlet.ServletException thrown by called methods
     */
    public void init (FilterConfig pFilterConfig) throws ServletException
   {
      final boolean trace = LOGGER.isLogging(LOG_LEVEL);
      if (trace) LOGGER.entry (LOG_LEVEL, "init", new Object[] {pFilterConfig} );
      
      final VirtualPortalIdentificationService
        virtualPortalIdService =
          (VirtualPortalIdentificationService)ServiceManager
              .getService(VirtualPortalIdentificationService.class, true);
      final VirtualPortalMappingService
        virtualPortalMappingService =
          (VirtualPortalMappingService)ServiceManager
              .getService(VirtualPortalMappingService.class, true);

      // These checks run only when assertions are enabled. Otherwise a null service would surface
      // later, inside the helper.
      assert virtualPortalIdService != null;
      assert virtualPortalMappingService != null;

      // One helper is built per init and shared by all requests passing through doFilter.
      hostnameHelper = new HostnameFromVPHelper(virtualPortalIdService, virtualPortalMappingService);

      if (trace) LOGGER.exit(LOG_LEVEL, "init", hostnameHelper);
   }


   public String toString()
   {
      // The string form comes from the debug Helper, in the same way as the dump output.
      return Helper.toString(this);
   }
   
}
