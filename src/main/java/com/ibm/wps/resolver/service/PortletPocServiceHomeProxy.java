/*
 * Forwards every PortletPocServiceHome call to a delegate home that is looked up when the portlet
 * service is initialised. init fetches PortalPocBootstrapService from ServiceManager and hands its
 * portlet home to reset, which stores it both here and in the PocServiceHomeProxy superclass.
 * Until reset has run the delegate field is null, so the forwarding methods can only be used after
 * init or an explicit reset.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.service.PortletActionPocService;
import com.ibm.portal.resolver.service.PortletEventPocService;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.service.PortletRenderPocService;
import com.ibm.portal.resolver.service.PortletResourcePocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.services.ServiceManager;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

public class PortletPocServiceHomeProxy extends PocServiceHomeProxy implements
      com.ibm.portal.resolver.service.PortletPocServiceHome, PortletServiceProvider
{
   protected static final String   COPYRIGHT                 =
                                                                   "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static final String     LOG_CLASS                 = PortletPocServiceHomeProxy.class.getName();
   private static final Level      LOG_LEVEL                 = Level.FINER;
   private static final Logger     LOGGER                    = Logger.getLogger(LOG_CLASS);

   /**
    * Target of every forwarding method below; reset replaces it as a whole, so the next call goes
    * to the new home.
    */
   private com.ibm.portal.resolver.service.PortletPocServiceHome delegate;

   /**
    * Static, so all proxies share it: init sets it from the logger level and reset only reads it,
    * which means reset logs nothing unless some earlier init found FINER enabled.
    */
   private static boolean bIsLogging = false;
   
   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#createContext(javax.portlet.PortletRequest,
    *      javax.portlet.PortletResponse)
    */
   @Override
   public PortletContext createContext(final PortletRequest aRequest, final PortletResponse aResponse)
   {

      // Each method hands its arguments straight to the delegate and lets its
      // StateManagerException through, with no caching or wrapping here; any per-request reuse
      // happens in the delegate.
      return this.delegate.createContext(aRequest, aResponse);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.ActionRequest,
    *      javax.portlet.ActionResponse)
    */
   @Override
   public PortletActionPocService getPortletPocService(final ActionRequest aRequest, final ActionResponse aResponse)
                                                                                                                     throws StateManagerException
   {
      return this.delegate.getPortletPocService(aRequest, aResponse);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.EventRequest,
    *      javax.portlet.EventResponse)
    */
   @Override
   public PortletEventPocService getPortletPocService(final EventRequest aRequest, final EventResponse aResponse)
                                                                                                                  throws StateManagerException
   {
      return this.delegate.getPortletPocService(aRequest, aResponse);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.PortletRequest,
    *      javax.portlet.PortletResponse)
    */
   @Override
   public PortletPocService getPortletPocService(final PortletRequest aRequest, final PortletResponse aResponse)
                                                                                                                throws StateManagerException
   {

      return this.delegate.getPortletPocService(aRequest, aResponse);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.RenderRequest,
    *      javax.portlet.RenderResponse)
    */
   @Override
   public PortletRenderPocService getPortletPocService(final RenderRequest aRequest, final RenderResponse aResponse)
                                                                                                                     throws StateManagerException
   {

      return this.delegate.getPortletPocService(aRequest, aResponse);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.ResourceRequest,
    *      javax.portlet.ResourceResponse)
    */
   @Override
   public PortletResourcePocService getPortletPocService(final ResourceRequest aRequest,
         final ResourceResponse aResponse) throws StateManagerException
   {

      return this.delegate.getPortletPocService(aRequest, aResponse);
   }

   public void init(final Preferences aServicePrefs) throws PortletServiceUnavailableException
   {
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "init(servicePreferences)", new Object[] { aServicePrefs });
      }

      // Looks up the bootstrap service by its class and takes its portlet home as the new
      // delegate.
      final PortalPocBootstrapService portalPocService = (PortalPocBootstrapService) ServiceManager
            .getService(PortalPocBootstrapService.class, true);

      // Checked only when assertions are enabled; with them off, a null service fails with
      // NullPointerException on the next call.
      assert portalPocService != null;

      this.reset(portalPocService.getPortletPocServiceHome());

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "init(servicePreferences)");
      }
   }

   /**
    * Replaces the delegate that all calls are forwarded to.
    */

   public void reset(final com.ibm.portal.resolver.service.PortletPocServiceHome aDelegate)
   {

      // Runs only with assertions on; otherwise a null argument is not rejected here, and with
      // logging on it fails at getClass.
      assert aDelegate != null;

      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { aDelegate.getClass() });
      }

      // The superclass gets the same delegate before this field is set, so once reset returns,
      // both hold one and the same home.
      super.reset(aDelegate);

      this.delegate = aDelegate;

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
      }
   }
}
