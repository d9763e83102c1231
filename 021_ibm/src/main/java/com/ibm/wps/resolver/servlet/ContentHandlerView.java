package com.ibm.wps.resolver.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.helper.CORLookupService;
import com.ibm.portal.resolver.helper.IdentityTemplates;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.Processor;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.servlet.lookup.RedirectProcessor;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * This servlet handles "view" requests for content handler URIs.
 * </p>
 * <p>
 * A "view" request is a request, using the GET method. This filter
 * then redirects the request to the decoded URI.
 * </p>
 *
 * @ibm-api
 */
public class ContentHandlerView
extends ContentHandlerLeaf
implements com.ibm.wps.resolver.impl.Constants,
           DebugParser {

   private static final String COPYRIGHT =
"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * @ibm-api
    */
   public interface Parameters
   extends RedirectProcessor.Parameters,
           ContentHandlerLeaf.Parameters {

      /**
       * @return the {@link ObjectPoolFactory}.
       */
      ObjectPoolFactory getObjectPoolFactory();

      /**
       * <p>
       * Returns an instance of {@link ContextFactory} for this
       * instance.
       * </p>
       *
       * @return the {@link ContextFactory}.
       */
      ContextFactory getContextFactory();

      /**
       * <p>
       * Returns an instance of {@link PooledTemplates} to
       * perform identity transformations.
       * </p>
       *
       * @return the {@link PooledTemplates}.
       */
      PooledTemplates getPooledIdentityTemplates();

   } // Interface Parameters

   /* ------------------------------------------------------------------------
    * Inner class definitions
    * ------------------------------------------------------------------------
    */

   /**
    * <p>
    * An instantiator for a {@link RedirectProcessor redirect processor}.
    * </p>
    */
   private final class RedirectInstantiator
   extends InstantiatorAdapter<RedirectProcessor> {

      /**
       * <p>
       * Parameter object to create Redirect Processor.
       * </p>
       */
      protected final RedirectProcessor.Parameters params;


      /**
       * <p>
       * Constructor.
       * </p>
       *
       * @param params parameter object to create Redirect Processor.
       */
      public RedirectInstantiator(final RedirectProcessor.Parameters params) {
         super();
         // Kept so every processor the pool creates gets the same parameters.
         this.params = params;
      }

     /**
      * <p>
      * Creates a new instance.
      * </p>
      *
      * @return returns a new processor instance.
      */
     @Override()
     public RedirectProcessor newObject()
     throws IllegalAccessException,
            InstantiationException,
            ExceptionInInitializerError,
            SecurityException {

        // Runtime exceptions pass through unchanged. Any checked exception from the processor
        // constructor is wrapped with the processor class for context.
        try {
          // Reads identityTemplates and pool from the enclosing view, so both must be assigned
          // before the pool is asked for an object.
          return new RedirectProcessor(identityTemplates, pool, params);
        } catch (final RuntimeException e) {
          throw e;
        } catch (final Exception e) {
          throw new NlsInstantiationException(RedirectProcessor.class, e);
        }
     }

   } // Class RedirectInstantiator

   /* ------------------------------------------------------------------------
    * Static Methods
    * ------------------------------------------------------------------------
    */

   /**
    * <p>
    * Returns a {@link Templates templates object} to perform an identity
    * transformation from SAX events to SAX events.
    * </p>
    *
    * @return the templates object.
    */
   public static Templates newIdentityTemplates(final TransformerFactory factory) {
      return new IdentityTemplates(factory);
   }

   /* ------------------------------------------------------------------------
    * Class members
    * ------------------------------------------------------------------------
    */

   /**
    * <p>
    * Standard Logger.
    * </p>
    */
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentHandlerView.class);

   /* ------------------------------------------------------------------------
    * Instance members
    * ------------------------------------------------------------------------
    */

   protected final ContextFactory
      corCtxFct;

   /**
    * The lookup service given to the constructor, wrapped in a CORLookupService. Every redirect
    * lookup goes through this wrapper.
    */
   protected final LookupService
      delegate;

   protected final PooledTemplates
      identityTemplates;

   /**
    * Pool of redirect processors shared by all requests through this view. Each processor is bound
    * to a request by reset in newProcessor.
    */
   protected final ObjectPool<RedirectProcessor>
      pool;

   /* ------------------------------------------------------------------------
    * Method definitions
    * ------------------------------------------------------------------------
    */

   /**
    * <p>
    * Constructor of class {@link ContentHandlerView}.
    * </p>
    *
    * @param ctxFct the server context factory
    * @param lsvc the delegate lookup service.
    * @param params the parameters.
    */
   public ContentHandlerView(final ServerContextFactory ctxFct,
                      final LookupService lsvc,
                      final Parameters params) {
      super(ctxFct, params);

      this.corCtxFct = params.getContextFactory();

      // Assigned before the pool is built, because the instantiator reads this field when it
      // creates processors.
      this.identityTemplates = params.getPooledIdentityTemplates();

      this.delegate = new CORLookupService(lsvc);
      //
      final ObjectPoolFactory factory = params.getObjectPoolFactory();

      // The instantiator gets the whole parameters object, since Parameters extends
      // RedirectProcessor.Parameters.
      this.pool = factory.newPool(new RedirectInstantiator(params));
   }

   /**
    * <p>
    * Filters the request.
    * </p>
    *
    * @param req the servlet request context.
    * @param resp the servlet response context.
    * @param chain the execution chain of filters.
    *
    * @throws IOException reading from the input stream failed.
    * @throws ServletException generic servlet error occurred. 
    */
   public void doFilter(final HttpServletRequest req,
                        final HttpServletResponse resp,
                        final FilterChain chain)
   throws IOException,
          ServletException {
      final boolean
         loggable = LOGGER.isLogging(110);

      // Only requests accepted by isValidViewMethod are handled here; all others go down the chain
      // unchanged.
      if (isValidViewMethod(req)) {
         final ContentHandlerBean bean = getBean(req);


         // getBean is expected to give a bean for every view request that reaches this point.
         assert bean != null;

         final String verb = bean.getMode();

         if (loggable) {
            LOGGER.text(110, "viewService", "Verb is {0}.", new Object [] { verb });
         }//end if

         // The verb "lookup" is left to the rest of the chain. Every other verb is turned into a
         // redirect here.
         if ("lookup".equals(verb)) {
            if (loggable) {
               LOGGER.text(110, "viewService", "Default handling, because of the verb = [{0}].", new Object [] { verb });
            }//end if

            chain.doFilter(req, resp);
         } else {
            final List<URI> uris = bean.getPocURIs();

            // A redirect needs exactly one target URI. With zero or several URIs this branch logs
            // and continues the chain.
            if (uris.size() == 1)
               handleRedirect(bean.getPocURI(), verb, bean.getParameterMap(), req, resp);
            else {
               if (loggable)
                  LOGGER.text(110, "viewService", "Unable to redirect to more than one URI, list of URIs = [{0}].", new Object [] { uris });

               chain.doFilter(req, resp);
            }//end else
         }//end else
      } else {
         if (loggable)
            LOGGER.text(110, "viewService", "Default handling, because isValidViewMethod returned false.");

         chain.doFilter(req, resp);
      }//end else if
   }

   /**
    * <p>
    * Returns a reader for dumping debug information.
    * </p>
    *
    * @param params the dumping parameters.
    */
   public XMLReader getDumpReader(final Map params) {
      // Adds the view's own collaborators to the dump of the parent reader. The pool and the
      // templates are not dumped.
      return new DebugParserBase(this, params, super.getDumpReader(params)) {
         public void dump(final Object bean)
         throws SAXException,
                IOException {
            // 
            dumpObject("corCtxFct", corCtxFct);
            dumpObject("delegate", delegate);
            // 
         }
      };
   }

   /**
    * <p>
    * Transforms the result source of a lookup using a redirect processor.
    * </p>
    *
    * @param src the source of the virtual URI construct.
    * @param ctx the lookup object.
    * @param req the servlet request context.
    * @param resp the servlet response context.
    *
    * @throws TransformerException transforming the source failed.
    */
   private final void handleRedirect(final Source src,
                                     final Object ctx,
                                     final HttpServletRequest req,
                                     final HttpServletResponse resp)
   throws ObjectInstantiationException,
          TransformerException,
          IOException,
          SecurityContextNotRetrievableException,
          ServerContextException {
      // Innermost step: the source is transformed with a pooled redirect processor bound to this
      // request.
      assert src != null;
      assert resp != null;

      final boolean
         loggable = LOGGER.isLogging(110);

      final Processor
         transformer = newProcessor(ctx, req, resp);

      if (loggable) {
         LOGGER.text(110, "handleRedirect", "Redirecting to src = [{0}] using processor [{1}].", 
                     new Object [] { src, transformer });
      } // end-if
      // 
      try {
         transformer.transform(src);
      } finally {
         // dispose runs whether or not transform throws, so the processor taken from the pool is
         // always handed back to dispose.
         transformer.dispose();
      } // end-try-finally
   }


   /**
    * <p>
    * Handles a redirect request and applies the URI pieces to form a URI
    * from which the result source is read and then transformed.
    * </p>
    *
    * @param uri the virtual URI.
    * @param verb the verb.
    * @param params the parameters.
    * @param ctx the content operations context.
    * @param lsvc the lookup service.
    * @param req the servlet request context.
    * @param resp the servlet response context.
    *
    * @throws TransformerException transforming the source failed.
    */
   private final void handleRedirect(final URI uri,
                                     final String verb,
                                     final Map<String, String []> params,
                                     final Context ctx,
                                     final LookupService lsvc,
                                     final HttpServletRequest req,
                                     final HttpServletResponse resp)
   throws ServerContextException,
          TransformerException,
          IOException,
          SAXException,
          ObjectInstantiationException,
          SecurityContextNotRetrievableException {
      assert uri != null;
      assert params != null;
      assert req != null;
      assert resp != null;

      final boolean
         loggable = LOGGER.isLogging(110);

      if (loggable) {
         LOGGER.text(110, "handleRedirect", "uri = [{0}], params = [{1}], lookup = [{2}], verb = [{3}].", 
                     new Object [] { uri, toString(params), lsvc, verb });
      } // end-if
      // 
      final ServerContext sctx = ctxFct.newServerContext(req);

      // The server context is needed below to work out whether the request is secure and whether
      // it is protected.
      assert sctx != null;

      // Both flags come from the request and are passed to newLookup, so the lookup can depend on
      // how the request arrived.
      final boolean
         isSecure = isSecure(req, sctx),
         isProtected = isProtected(req, sctx);

      if (loggable) {
         LOGGER.text(110, "handleRedirect", "isSecure = [{0}], isProtected = [{1}], params = [{2}], handlerCtx = [{3}].", 
                     new Object [] { Boolean.valueOf(isSecure), Boolean.valueOf(isProtected), toString(params), sctx });
      } // end-if
      // 
      final Lookup lookup = lsvc.newLookup(uri, verb, params, isProtected, isSecure, ctx);

      // From here on the lookup must be disposed. The try below covers getSource as well, so the
      // lookup is disposed even when getting the source fails.
      assert lookup != null;

      try {
         if (loggable) {
            LOGGER.text(110, "handleRedirect", "Lookup object is [{0}].", 
                        new Object [] { toString(lookup) });
         } // end-if
         // 
         final Source src = lookup.getSource();

         // A lookup is expected to always give a source; the same lookup object then serves as the
         // processor context.
         assert src != null;

         handleRedirect(src, lookup, req, resp);
      } finally {
         lookup.dispose();
      } // end-try-finally
   }

   /**
    * <p>
    * Handles a redirect request and applies the URI pieces to form a URI
    * from which the result source is read and then transformed.
    * </p>
    *
    * @param uri the virtual URI.
    * @param verb the verb.
    * @param params the parameters.
    * @param req the servlet request context.
    * @param resp the servlet response context.
    *
    * @throws IOException reading from the input stream failed.
    * @throws ServletException generic servlet error occurred. 
    */
   private final void handleRedirect(final URI uri,
                                     final String verb,
                                     final Map<String, String []> params,
                                     final HttpServletRequest req,
                                     final HttpServletResponse resp)
   throws ServletException,
          IOException {
      assert uri != null;
      assert params != null;
      assert req != null;
      assert resp != null;

      final boolean
         loggable = LOGGER.isLogging(110);

      if (loggable) {
         LOGGER.text(110, "handleRedirect", "uri = [{0}], params = [{1}], verb = [{2}].", 
                     new Object [] { uri, toString(params), verb });
      } // end-if
      // 
      try {
         // A fresh content operations context is made for every request. It is passed to the
         // lookup together with the delegate lookup service.
         final ServletContext ctx = corCtxFct.newContext(req, resp);

         assert ctx != null;

         handleRedirect(uri, verb, params, ctx, delegate, req, resp);
      } catch (final IOException e) {
         // IOException and RuntimeException propagate as they are. Only the other checked
         // exceptions, such as TransformerException or SAXException, go to
         // rethrowServletException.
         throw e;
      } catch (final RuntimeException e) {
         throw e;
      } catch (final Exception e) {
         rethrowServletException(e);
      } // end-try-catch
   }

   /**
    * <p>
    * Tests whether the request is a view request for the filter to apply.
    * This default implementation tests whether the request method equals
    * the parameter <code>GET</code> string.
    * </p>
    *
    * @param req the http servlet request.
    *
    * @return true if the request is a valid view request, false otherwise.
    */
   protected boolean isValidViewMethod(final HttpServletRequest req) {
      // The comparison is case-sensitive and matches GET only, so HEAD and all other methods go
      // down the chain. Subclasses may override this to accept more methods.
      return "GET".equals(req.getMethod());
   }

   /**
    * <p>
    * Retrieves an instance of a {@link RedirectProcessor redirect processor}
    * for further processing.
    * </p>
    *
    * @param ctx the lookup object.
    * @param req the servlet request context.
    * @param resp the servlet response context.
    *
    * @return the processor instance; the return type {@link Processor} is required
    *    to decouple the version determination (which implementation of {@link Processor}
    *    is required).
    *
    * @throws ObjectInstantiationException cannot instantiate the object.
    */
   private final Processor newProcessor(final Object ctx,
                                        final HttpServletRequest req,
                                        final HttpServletResponse resp)
   throws ObjectInstantiationException,
          IOException,
          SecurityContextNotRetrievableException,
          ServerContextException {
      // The pooled instance may have served an earlier request, so reset below must run before it
      // is used.
      final RedirectProcessor
         transformer = pool.get();

      // Binds the processor to the lookup object and to this request and response.
      boolean bound = false;
      try {
         transformer.reset(ctx, req, resp);
         bound = true;
      } finally {
         if (!bound) {
            transformer.dispose();
         } // end-if
      } // end-try-finally

      return transformer;
   }

   /**
    * <p>
    * Returns a string representation of the lookup.
    * </p>
    *
    * @param lookup the lookup to represent as a string.
    *
    * @return the string representation.
    */
   protected final String toString(final Lookup lookup) {
      return Helper.toString(lookup);
   }

} // Class ContentHandlerView
