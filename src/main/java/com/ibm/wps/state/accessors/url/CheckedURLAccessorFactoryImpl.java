/*
 * Wraps engine URLs from a plain URL accessor factory into pooled checked-URL proxies. Each newURL
 * overload asks the context for a URLAccessorFactory, builds an EngineURL with it, and hands that
 * URL to newProxy. newProxy takes a proxy from the pool and rebinds it to the URL. The pool is
 * created once in the constructor from the context's pool factory, and compact asks that pool to
 * shrink. Every proxy is constructed with a reference to this same pool and to the instantiator as
 * its context.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accesscheck.CheckedEngineURL;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.CheckedURLAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CheckedURLAccessorFactoryImpl implements CheckedURLAccessorFactory
{
   /**
    * Supplies the collaborators the factory needs. getUrlAccessorFactory is called again on every
    * newURL call, so its two exceptions can surface from any newURL overload.
    */
   public interface Context
   {
      ObjectIDMapper getIDMapper();

      PathSelectorFactory getSelectorFactory();

      ObjectPoolFactory getPoolFactory();

      URLAccessorFactory getUrlAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
   }

   /**
    * Pool instantiator that builds a new proxy whenever the pool has none to hand out. It also
    * acts as the proxy's context, forwarding the ID mapper and selector factory to the outer ctx.
    */
   protected class CheckedEngineURLInstantiator extends InstantiatorAdapter implements CheckedEngineURLProxy.Context
   {

      public ObjectIDMapper getIDMapper()
      {
         return ctx.getIDMapper();
      }

      public PathSelectorFactory getSelectorFactory()
      {
         return ctx.getSelectorFactory();
      }

      public Object newObject()
      {
         // The instantiator passes itself as the context, so all proxies built by this pool share
         // one context object rather than one per URL.
         return new CheckedEngineURLProxy(checkedEngineURLPool, this);
      }
   }

   /**
    * Proxy context that holds a fixed URL, mapper and selector factory and returns them exactly as
    * given to the constructor.
    */
   protected class ProxyCtx implements CheckedEngineURLProxy.Context
   {
      protected EngineURL url;
      protected ObjectIDMapper idMapper;
      protected PathSelectorFactory fact;

      protected ProxyCtx(EngineURL url, ObjectIDMapper idMapper, PathSelectorFactory fact)
      {
         this.url = url;
         this.idMapper = idMapper;
         this.fact = fact;
      }

      public EngineURL getEngineURL()
      {
         return this.url;
      }

      public ObjectIDMapper getIDMapper()
      {
         return this.idMapper;
      }

      public PathSelectorFactory getSelectorFactory()
      {
         return this.fact;
      }
   }

   private final static String COPYRIGHT = 
         "Licensed Materials - Property of Example Corp., "
       + "(C) Copyright Example Corp. - All Rights reserved.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(CheckedURLAccessorFactoryImpl.class);

   protected final Context ctx;
   /**
    * Typed null passed as the response by the overload that takes no response, which selects the
    * four-argument newURL.
    */
   protected static final HttpServletResponse NULL_RESPONSE = null;

   /**
    * Pool of CheckedEngineURLProxy instances, filled by CheckedEngineURLInstantiator and read by
    * newProxy.
    */
   protected final ObjectPool checkedEngineURLPool;

   public CheckedURLAccessorFactoryImpl(Context ctx)
   {
      this.ctx = ctx;
      // The instantiator is an inner class, so its methods read ctx and checkedEngineURLPool from
      // this enclosing instance.
      this.checkedEngineURLPool = this.ctx.getPoolFactory().newPool(new CheckedEngineURLInstantiator());
   }

   public void compact()
   {
      this.checkedEngineURLPool.compact();
   }

   /**
    * Reuses a pooled proxy for the given URL. If the pool cannot produce an object, the
    * ObjectInstantiationException is rethrown wrapped in NlsObjectInstantiationException.
    */
   protected CheckedEngineURL newProxy(final EngineURL url)
   {
      try
      {
         CheckedEngineURLProxy proxy = (CheckedEngineURLProxy) this.checkedEngineURLPool.get();
         // Rebinds a possibly reused proxy so that it refers to this url rather than the one it
         // held before.
         proxy.reset(url);
         return proxy;
      }
      catch (ObjectInstantiationException e)
      {
         throw new NlsObjectInstantiationException(e);
      }
   }

   /**
    * Delegates URL creation to the context's URLAccessorFactory with the same arguments, then
    * wraps the result via newProxy. The other overloads follow the same pattern.
    */
   public CheckedEngineURL newURL(HttpServletRequest request, HttpServletResponse response, com.ibm.portal.state.Constants.Clone boolCloneDocumentModel) throws CannotCloneDocumentModelException, CannotCreateDocumentException, StateNotInRequestException, UnknownAccessorTypeException, CannotInstantiateAccessorException, InvalidConstantException
   {
      return newProxy(ctx.getUrlAccessorFactory().newURL(request, response, boolCloneDocumentModel));
   }

   public CheckedEngineURL newURL(HttpServletRequest req, HttpServletResponse resp, StateHolder aHolder, com.ibm.portal.state.Constants.Clone doClone) throws CannotCloneDocumentModelException, UnknownAccessorTypeException, CannotInstantiateAccessorException, CannotCreateDocumentException, InvalidConstantException
   {
      return newProxy(ctx.getUrlAccessorFactory().newURL(req, resp, aHolder, doClone));
   }

   public CheckedEngineURL newURL(HttpServletRequest req, StateHolder aHolder, com.ibm.portal.state.Constants.Clone doClone) throws CannotCloneDocumentModelException, CannotCreateDocumentException, UnknownAccessorTypeException, CannotInstantiateAccessorException, InvalidConstantException
   {
      // Passes NULL_RESPONSE, so the underlying factory receives a null response for this request.
      return newURL(req, NULL_RESPONSE, aHolder, doClone);
   }

   public CheckedEngineURL newURL(ServerContext sCtx, boolean pathPrivate, boolean secure, StateHolder aHolder, com.ibm.portal.state.Constants.Clone doClone) throws CannotCloneDocumentModelException, CannotCreateDocumentException, UnknownAccessorTypeException, CannotInstantiateAccessorException, InvalidConstantException
   {
      // Builds the URL from a ServerContext and the private and secure flags instead of from a
      // servlet request.
      return newProxy(ctx.getUrlAccessorFactory().newURL(sCtx, pathPrivate, secure, aHolder, doClone));
   }
}
