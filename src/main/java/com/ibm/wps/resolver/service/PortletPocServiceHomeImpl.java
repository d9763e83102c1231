/*
 * Hands out portlet-side service objects for five request kinds (generic, action, event, render,
 * resource), and also portlet contexts and the lookup service, all drawn from the Context given at
 * construction. The constructor builds one object pool per kind from the context's pool factory.
 * Each pool is fed by an inner instantiator that builds a new service impl bound to that pool and
 * the shared context. Each getPortletPocService overload first looks in a per-request map from
 * CacheOnRequest under a fixed key for its kind. On a miss it takes an impl from its pool, resets
 * it with the request and response, and stores it, so later calls in the same request reuse it.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.service.PortletActionPocService;
import com.ibm.portal.resolver.service.PortletEventPocService;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.service.PortletRenderPocService;
import com.ibm.portal.resolver.service.PortletResourcePocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.accessors.url.Constants;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.resolver.data.cache.DataSourceCache;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;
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

/**
 * Extends PocServiceHomeImpl, which receives the DataSourceCache and context and supplies
 * getDataSourceFactory to the resource instantiator; init fulfils the PortletServiceProvider side.
 */
public class PortletPocServiceHomeImpl extends PocServiceHomeImpl implements
      com.ibm.portal.resolver.service.PortletPocServiceHome, PortletServiceProvider, Constants
{
   /**
    * One context type that meets what this home, PortletPocServiceImpl and
    * PortletResourcePocServiceImpl each need, so the same ctx instance goes to the superclass, to
    * every instantiator and from there to every pooled impl.
    */
   public static interface Context extends PocServiceHomeImpl.Context, PortletPocServiceImpl.Context,
         PortletResourcePocServiceImpl.Context
   {
      /**
       * Redeclared here so that holders of this Context get a ContextFactory; the constructor
       * reads it once for createContext.
       */
      @Override
      ContextFactory getContextFactory();
   }

   private static final String     COPYRIGHT            =
                                                              "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static final String     LOG_CLASS            = PortletPocServiceHomeImpl.class.getName();
   private static final Level      LOG_LEVEL            = Level.FINER;
   private static final Logger     LOGGER               = Logger.getLogger(LOG_CLASS);

   /**
    * One pool per request kind, all created in the constructor; each pool is passed into every
    * impl its instantiator builds.
    */
   private final ObjectPool<PortletActionPocServiceImpl> actionPool;
   private final ContextFactory    contextFactory;
   /**
    * Shared context from the constructor; getLookupService reads it on every call, and every impl
    * the instantiators build receives it.
    */
   private final Context           ctx;
   private final ObjectPool<PortletEventPocServiceImpl>  eventPool;
   private final ObjectPool<PortletPocServiceImpl> portletPool;
   private final ObjectPool<PortletRenderPocServiceImpl> renderPool;
   private final ObjectPool<PortletResourcePocServiceImpl> resourcePool;
   
   public PortletPocServiceHomeImpl(final DataSourceCache aCache, final Context aCtx)
   {
      super(aCache, aCtx);
      // Checked once so that the entering and exiting records are either both written or both
      // skipped.
      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "PortletPocServiceHomeImpl(aCache, aCtx)", new Object[] { aCache, aCtx }); //$NON-NLS-1$       
      }

      // Assigned first: the pool factory comes from it, and each instantiator reads this field
      // through the outer instance whenever its newObject runs.
      this.ctx = aCtx;
      final ObjectPoolFactory objectPoolFactory = this.ctx.getObjectPoolFactory();
      // Each newPool call gets an inner-class instantiator, which can reach this home's pool
      // fields and ctx when the pool asks it for an impl.
      this.portletPool = objectPoolFactory.newPool(new PortletInstantiator());
      this.renderPool = objectPoolFactory.newPool(new PortletRenderInstantiator());
      this.actionPool = objectPoolFactory.newPool(new PortletActionInstantiator());
      this.eventPool = objectPoolFactory.newPool(new PortletEventInstantiator());
      this.resourcePool = objectPoolFactory.newPool(new PortletResourceInstantiator());
      // Read once here, so createContext does not see any later change in what ctx returns.
      this.contextFactory = this.ctx.getContextFactory();

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "PortletPocServiceHomeImpl(aCache, aCtx)"); //$NON-NLS-1$
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#createContext(javax.portlet.PortletRequest,
    *      javax.portlet.PortletResponse)
    */
   @Override
   public PortletContext createContext(final PortletRequest aRequest, final PortletResponse aResponse)
   {
      // Builds a context for each call from the request and response; unlike the services below,
      // nothing here is cached on the request.
      return this.contextFactory.newContext(aRequest, aResponse);
   }

   @Override
   public LookupService getLookupService()
   {
      // Asks ctx on every call instead of holding the service in a field.
      return this.ctx.getLookupService();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.ActionRequest,
    *      javax.portlet.ActionResponse)
    */
   @Override
   public PortletActionPocService getPortletPocService(final ActionRequest aRequest, final ActionResponse aResponse) throws StateManagerException
   {
      // All five overloads follow this shape; only the cache key, pool and interface type differ.
      // Java picks the overload by the static argument types, so a RenderRequest typed as
      // PortletRequest lands in the generic overload, with its own key and instance.
      try
      {
         boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

         if (bIsLogging)
         {
            LOGGER.entering(LOG_CLASS, "getPortletPocService(request, response)", new Object[] { Helper.getClass(aRequest), Helper.getClass(aResponse) }); //$NON-NLS-1$
         }

         // Map tied to this request/response pair by CacheOnRequest; the action service sits in it
         // under a fixed key that no other overload uses, so a second call in the same request
         // finds it there.
         final Map<String, Object> requestCache = CacheOnRequest.get(aRequest, aResponse);
         PortletActionPocService portletPocService = (PortletActionPocService) requestCache.get("{01883D75-E1A0-4037-B70B-EF984418AB01}");

         // Miss: the impl from the action pool is reset with this request and response before it
         // is stored, so the cached entry is already bound to this request.
         if (portletPocService == null)
         {
            final PortletActionPocServiceImpl portletPocServiceImpl = this.actionPool.get();
            portletPocServiceImpl.reset(aRequest, aResponse);
            portletPocService = portletPocServiceImpl;

            requestCache.put("{01883D75-E1A0-4037-B70B-EF984418AB01}", portletPocService);
         }

         else if (bIsLogging)
         {
            // Hit: the cached instance is reused as it is, with no second reset.
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletPocService(request, response)", "Hit in the first level cache for [{0}] and key [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
                  new Object[] { PortletActionPocService.class, "{01883D75-E1A0-4037-B70B-EF984418AB01}" });
         }

         // Callers get the result of NonDisposable.createInstance for the action interface, not
         // the cached object itself; within one request every such result is built on the same
         // instance.
         final PortletActionPocService retVal = NonDisposable.createInstance(PortletActionPocService.class, portletPocService);

         if (bIsLogging)
         {
            LOGGER.exiting(LOG_CLASS, "getPortletPocService(request, response)", Helper.getClass(retVal)); //$NON-NLS-1$
         }

         return retVal;
      }

      catch (final StateManagerException e)
      {
         // These two clauses must stay ahead of the catch of Exception so that state-manager and
         // unchecked exceptions pass through unchanged.
         throw e;
      }

      catch (final RuntimeException e)
      {
         throw e;
      }

      // We're not catching Error.

      catch (final Exception e)
      {
         // Any other checked exception is wrapped in NlsStateManagerException, so
         // StateManagerException stays the only checked exception callers see; Errors are not
         // caught.
         throw new NlsStateManagerException(e);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.EventRequest,
    *      javax.portlet.EventResponse)
    */
   @Override
   public PortletEventPocService getPortletPocService(final EventRequest aRequest, final EventResponse aResponse) throws StateManagerException
   {
      // Same steps as the action overload, with eventPool and a key of its own.
      try
      {
         boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

         if (bIsLogging)
         {
            LOGGER.entering(LOG_CLASS, "getPortletPocService(request, response)", new Object[] { Helper.getClass(aRequest), Helper.getClass(aResponse) }); //$NON-NLS-1$
         }

         final Map<String, Object> requestCache = CacheOnRequest.get(aRequest, aResponse);
         PortletEventPocService portletPocService = (PortletEventPocService) requestCache.get("{CBDEC8F5-C92A-4cb1-AB5A-14E7423D7D8C}");

         if (portletPocService == null)
         {
            // reset binds the pooled impl to this event request and response before the impl is
            // cached.
            final PortletEventPocServiceImpl portletPocServiceImpl = this.eventPool.get();
            portletPocServiceImpl.reset(aRequest, aResponse);
            portletPocService = portletPocServiceImpl;

            requestCache.put("{CBDEC8F5-C92A-4cb1-AB5A-14E7423D7D8C}", portletPocService);
         }

         else if (bIsLogging)
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletPocService(request, response)", "Hit in the first level cache for [{0}] and key [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
                  new Object[] { PortletEventPocService.class, "{CBDEC8F5-C92A-4cb1-AB5A-14E7423D7D8C}" });
         }

         final PortletEventPocService retVal = NonDisposable.createInstance(PortletEventPocService.class, portletPocService);

         if (bIsLogging)
         {
            LOGGER.exiting(LOG_CLASS, "getPortletPocService(request, response)", Helper.getClass(retVal)); //$NON-NLS-1$
         }

         return retVal;
      }

      catch (final StateManagerException e)
      {
         throw e;
      }

      catch (final RuntimeException e)
      {
         throw e;
      }

      // We're not catching Error.

      catch (final Exception e)
      {
         throw new NlsStateManagerException(e);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.PortletRequest,
    *      javax.portlet.PortletResponse)
    */
   @Override
   public PortletPocService getPortletPocService(final PortletRequest aRequest, final PortletResponse aResponse) throws StateManagerException
   {
      // Taken whenever the arguments are only statically typed as PortletRequest and
      // PortletResponse; it draws PortletPocServiceImpl objects from portletPool.
      try
      {
         boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

         if (bIsLogging)
         {
            LOGGER.entering(LOG_CLASS, "getPortletPocService(request, response)", new Object[] { Helper.getClass(aRequest), Helper.getClass(aResponse) }); //$NON-NLS-1$
         }

         final Map<String, Object> requestCache = CacheOnRequest.get(aRequest, aResponse);
         // The key differs from those of the four typed overloads, so one request can hold a
         // generic and a typed service side by side, as two separate impls.
         PortletPocService portletPocService = (PortletPocService) requestCache.get("{FA437565-6867-465e-8DBA-A86BF6190C0C}");

         if (portletPocService == null)
         {
            final PortletPocServiceImpl portletPocServiceImpl = this.portletPool.get();
            portletPocServiceImpl.reset(aRequest, aResponse);
            portletPocService = portletPocServiceImpl;
            
            requestCache.put("{FA437565-6867-465e-8DBA-A86BF6190C0C}", portletPocService);
         }
         
         else if (bIsLogging)          
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletPocService(request, response)", "Hit in the first level cache for [{0}] and key [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
                  new Object[] { PortletPocService.class, "{FA437565-6867-465e-8DBA-A86BF6190C0C}" });
         }

         final PortletPocService retVal = NonDisposable.createInstance(PortletPocService.class, portletPocService);

         if (bIsLogging)
         {
            LOGGER.exiting(LOG_CLASS, "getPortletPocService(request, response)", Helper.getClass(retVal)); //$NON-NLS-1$
         }

         return retVal;
      }

      catch (final StateManagerException e)
      {
         throw e;
      }

      catch (final RuntimeException e)
      {
         throw e;
      }

      // We're not catching Error.

      catch (final Exception e)
      {
         throw new NlsStateManagerException(e);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.RenderRequest,
    *      javax.portlet.RenderResponse)
    */
   @Override
   public PortletRenderPocService getPortletPocService(final RenderRequest aRequest, final RenderResponse aResponse) throws StateManagerException
   {
      // Same flow for render requests, drawing from renderPool.
      try
      {
         boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

         if (bIsLogging)
         {
            LOGGER.entering(LOG_CLASS, "getPortletPocService(request, response)", new Object[] { Helper.getClass(aRequest), Helper.getClass(aResponse) }); //$NON-NLS-1$
         }

         final Map<String, Object> requestCache = CacheOnRequest.get(aRequest, aResponse);
         PortletRenderPocService portletPocService = (PortletRenderPocService) requestCache.get("{A18C6108-AD6D-4f78-8E6B-40BC9E95AAE4}");

         if (portletPocService == null)
         {
            final PortletRenderPocServiceImpl portletPocServiceImpl = this.renderPool.get();
            portletPocServiceImpl.reset(aRequest, aResponse);
            portletPocService = portletPocServiceImpl;
            
            requestCache.put("{A18C6108-AD6D-4f78-8E6B-40BC9E95AAE4}", portletPocService);
         }
         
         else if (bIsLogging)          
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletPocService(request, response)", "Hit in the first level cache for [{0}] and key [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
                  new Object[] { PortletRenderPocService.class, "{A18C6108-AD6D-4f78-8E6B-40BC9E95AAE4}" });
         }

         final PortletRenderPocService retVal = NonDisposable.createInstance(PortletRenderPocService.class, portletPocService);

         if (bIsLogging)
         {
            LOGGER.exiting(LOG_CLASS, "getPortletPocService(request, response)", Helper.getClass(retVal)); //$NON-NLS-1$
         }

         return retVal;
      }

      catch (final StateManagerException e)
      {
         throw e;
      }

      catch (final RuntimeException e)
      {
         throw e;
      }

      // We're not catching Error.

      catch (final Exception e)
      {
         throw new NlsStateManagerException(e);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.service.PortletPocServiceHome#getPortletPocService(javax.portlet.ResourceRequest,
    *      javax.portlet.ResourceResponse)
    */
   @Override
   public PortletResourcePocService getPortletPocService(final ResourceRequest aRequest, final ResourceResponse aResponse) throws StateManagerException
   {
      // Same flow for resource requests; the impls in resourcePool also carry the three data
      // source factories set up by PortletResourceInstantiator.
      try
      {
         boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

         if (bIsLogging)
         {
            LOGGER.entering(LOG_CLASS, "getPortletPocService(request, response)", new Object[] { Helper.getClass(aRequest), Helper.getClass(aResponse) }); //$NON-NLS-1$
         }

         final Map<String, Object> requestCache = CacheOnRequest.get(aRequest, aResponse);
         PortletResourcePocService portletPocService = (PortletResourcePocService) requestCache.get("{005D3946-0B8C-48c7-99C8-91E181F981C6}");

         if (portletPocService == null)
         {
            final PortletResourcePocServiceImpl portletPocServiceImpl = this.resourcePool.get();
            portletPocServiceImpl.reset(aRequest, aResponse);
            portletPocService = portletPocServiceImpl;
            
            requestCache.put("{005D3946-0B8C-48c7-99C8-91E181F981C6}", portletPocService);
         }
         
         else if (bIsLogging)          
         {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletPocService(request, response)", "Hit in the first level cache for [{0}] and key [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
                  new Object[] { PortletResourcePocService.class, "{005D3946-0B8C-48c7-99C8-91E181F981C6}" });
         }

         final PortletResourcePocService retVal = NonDisposable.createInstance(PortletResourcePocService.class, portletPocService);

         if (bIsLogging)
         {
            LOGGER.exiting(LOG_CLASS, "getPortletPocService(request, response)", Helper.getClass(retVal)); //$NON-NLS-1$
         }

         return retVal;
      }

      catch (final StateManagerException e)
      {
         throw e;
      }

      catch (final RuntimeException e)
      {
         throw e;
      }

      // We're not catching Error.

      catch (final Exception e)
      {
         throw new NlsStateManagerException(e);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.portal.portlet.service.spi.PortletServiceProvider#
    *      init(java.util.prefs.Preferences)
    */
   @Override
   public void init(final Preferences aServicePrefs) throws PortletServiceUnavailableException
   {
      // No preferences are read; apart from the entry and exit records this method does nothing,
      // since all setup happens in the constructor.
      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
      {
         LOGGER.entering(LOG_CLASS, "init(servicePreferences)", new Object[] { aServicePrefs }); //$NON-NLS-1$
      }

      if (bIsLogging)
      {
         LOGGER.exiting(LOG_CLASS, "init(servicePreferences)"); //$NON-NLS-1$
      }
   }

   /**
    * Builds action impls for actionPool; each gets that pool and the shared ctx.
    */
   private final class PortletActionInstantiator extends InstantiatorAdapter<PortletActionPocServiceImpl>
   {

      @Override
      public PortletActionPocServiceImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException
      {
         PortletActionPocServiceImpl retValue;

         try
         {
            // The outer fields are read when newObject runs, not when the instantiator is created.
            retValue = new PortletActionPocServiceImpl(PortletPocServiceHomeImpl.this.actionPool, PortletPocServiceHomeImpl.this.ctx);
         }

         // We're not catching Error.

         catch (final IOException e)
         {
            throw new NlsInstantiationException(PortletRenderPocServiceImpl.class, e);
         }

         return retValue;
      }
   }

   /**
    * Builds event impls for eventPool in the same way.
    */
   private final class PortletEventInstantiator extends InstantiatorAdapter<PortletEventPocServiceImpl>
   {

      @Override
      public PortletEventPocServiceImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException
      {
         PortletEventPocServiceImpl retValue;

         try
         {
            retValue = new PortletEventPocServiceImpl(PortletPocServiceHomeImpl.this.eventPool, PortletPocServiceHomeImpl.this.ctx);
         }

         // We're not catching Error.

         catch (final IOException e)
         {
            throw new NlsInstantiationException(PortletRenderPocServiceImpl.class, e);
         }

         return retValue;
      }
   }

   /**
    * Builds the generic PortletPocServiceImpl objects held by portletPool.
    */
   private final class PortletInstantiator extends InstantiatorAdapter<PortletPocServiceImpl>
   {

      @Override
      public PortletPocServiceImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException
      {
         PortletPocServiceImpl retValue;

         try
         {
            retValue = new PortletPocServiceImpl(PortletPocServiceHomeImpl.this.portletPool, PortletPocServiceHomeImpl.this.ctx);
         }

         // We're not catching Error.

         catch (final IOException e)
         {
            // An IOException from the impl constructor is rethrown as NlsInstantiationException,
            // so it does not escape outside the exceptions newObject declares; other exceptions
            // and Errors pass through unchanged.
            throw new NlsInstantiationException(PortletPocServiceImpl.class, e);
         }

         return retValue;
      }
   }
   
   /**
    * Builds render impls for renderPool.
    */
   private final class PortletRenderInstantiator extends InstantiatorAdapter<PortletRenderPocServiceImpl>
   {

      @Override
      public PortletRenderPocServiceImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException
      {
         PortletRenderPocServiceImpl retValue;

         try
         {
            retValue = new PortletRenderPocServiceImpl(PortletPocServiceHomeImpl.this.renderPool, PortletPocServiceHomeImpl.this.ctx);
         }

         // We're not catching Error.

         catch (final IOException e)
         {
            throw new NlsInstantiationException(PortletRenderPocServiceImpl.class, e);
         }

         return retValue;
      }
   }
   
   /**
    * Resource impls need more than the pool and ctx: they also take three data source factories
    * from the inherited getDataSourceFactory.
    */
   private final class PortletResourceInstantiator extends InstantiatorAdapter<PortletResourcePocServiceImpl>
   {

      @Override
      public PortletResourcePocServiceImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException
      {
         PortletResourcePocServiceImpl retValue;

         try
         {
            // The factories are fetched with Boolean.TRUE, Boolean.FALSE and null, in that order,
            // each time an impl is built, and must line up with the order of the constructor's
            // parameters.
            retValue = new PortletResourcePocServiceImpl(PortletPocServiceHomeImpl.this.resourcePool, 
                  PortletPocServiceHomeImpl.this.getDataSourceFactory(Boolean.TRUE), 
                  PortletPocServiceHomeImpl.this.getDataSourceFactory(Boolean.FALSE), 
                  PortletPocServiceHomeImpl.this.getDataSourceFactory(null), 
                  PortletPocServiceHomeImpl.this.ctx);
         }

         // We're not catching Error.

         catch (final IOException e)
         {
            throw new NlsInstantiationException(PortletResourcePocServiceImpl.class, e);
         }

         return retValue;
      }
   }
}
