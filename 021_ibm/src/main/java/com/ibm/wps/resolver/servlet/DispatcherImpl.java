package com.ibm.wps.resolver.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.servlet.Dispatcher;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.resolver.resource.ResourceHttpServletRequest;
import com.ibm.wps.resolver.resource.ResourceHttpServletResponse;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.xml.IOWithCauseException;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Includes resources based on their resolver URIs.
 * </p>
 *
 * @ibm-not-published
 */
public class DispatcherImpl
implements Dispatcher {
   protected static final String COPYRIGHT =
"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static final String
      LOG_CLASS = DispatcherImpl.class.getName();

   private static final Level
      LOG_LEVEL = Level.FINER;

   private static final Logger
      LOGGER = Logger.getLogger(LOG_CLASS);

   // Evaluated once to avoid repeated isLoggable checks
   private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   /**
    * Supplies the original request and response for every include; it is only read, never changed.
    */
   private final Context context;

   /**
    * The shared empty map from DefaultDataSource. The wrapped request is built from it, so the
    * included resource sees none of the original parameters.
    */
   private static final Map<String, String[]> EMPTY_PARAMETERS = DefaultDataSource.EMPTY_PARAMETERS;

   /**
    * <p>
    * Constructor.
    * </p>
    *
    * @param context the context to get the original request and response from.
    */
   public DispatcherImpl(final Context context) {
      super();
      this.context = context;
   }

   /**
    * <p>
    * Disposes this dispatcher.
    * </p>
    */
   public void dispose() {
      // Nothing is held that needs releasing; this method only traces the call.
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "dispose()");
         // 
         DisposableLogger.logDispose();
      } // end-if
      // 

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "dispose()");
      } // end-if
   }

   /**
    * <p>
    * Includes the resource, located by the servlet dispatcher.
    * </p>
    *
    * @param out the output stream to write the result into.
    * @param disp the dispatcher.
    *
    * @throws IOException cannot read from the stream.
    * @throws ServletException reading from the stream or passing
    *    the data down to the portlet failed.
    */
   public void include(final OutputStream out,
                       final RequestDispatcher disp)
   throws ServletException,
          IOException {
      assert out != null;
      assert disp != null;

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "include(out, disp)", new Object[] { toString(out), toString(disp), toString(context) });
      } // end-if

      final HttpServletRequest
         origReq = Helper.getHttpServletRequest(context);

      final HttpServletResponse
         origResp = Helper.getHttpServletResponse(context);

      if (bIsLogging) {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "include(out, disp)", "Original request [{0}] and response [{1}].", 
                     new Object[] { toString(origReq), toString(origResp) });
      } // end-if
      // 
      //remove parameters from query string
      final ResourceHttpServletRequest req = new ResourceHttpServletRequest(EMPTY_PARAMETERS, origReq);
      // Wraps the original response, so the included resource writes through this wrapper and not
      // directly to the caller's response.
      final ResourceHttpServletResponse resp = new ResourceHttpServletResponse(origResp);
      // The outer finally disposes both wrappers even when building the RunDataWrapper fails.
      try {
         final RunDataWrapper
            wrapper = new RunDataWrapper(req, resp, out);

         try {
            // Any ServletException from the include reaches the caller as IOWithCauseException,
            // never as a ServletException.
            disp.include(wrapper.getRequest(),
                         wrapper.getResponse());
         } catch (final ServletException e) {
            // Wrap the servlet exception into an IOException.
            throw new IOWithCauseException(e);
         } finally {
            // The wrapper is closed before req and resp are disposed, because it was built on top
            // of them.
            wrapper.close();
         } // end-try-finally
      } finally {
         req.dispose();
         resp.dispose();
      }//end finally

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "include(out, disp)");
      } // end-if
   }

   /**
    * <p>
    * Includes the resource, located by the servlet dispatcher.
    * </p>
    *
    * @param out the writer to write the result into.
    * @param dispatcher the dispatcher.
    *
    * @throws IOException cannot read from the stream.
    * @throws ServletException reading from the stream or passing
    *    the data down to the portlet failed.
    */
   public void include(final Writer out,
                       final RequestDispatcher dispatcher)
   throws ServletException,
          IOException {
      assert out != null;
      assert dispatcher != null;

      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "include(out, disp)", new Object[] { toString(out), toString(dispatcher), toString(context) });
      } // end-if

      final HttpServletRequest
         origReq = Helper.getHttpServletRequest(context);

      final HttpServletResponse
         origResp = Helper.getHttpServletResponse(context);

      if (bIsLogging) {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "include(out, disp)", "Original request [{0}] and response [{1}].", 
                     new Object[] { toString(origReq), toString(origResp) });
      } // end-if
      // 
      // remove parameters from query string
      final ResourceHttpServletRequest req = new ResourceHttpServletRequest(EMPTY_PARAMETERS, origReq);
      final ResourceHttpServletResponse resp = new ResourceHttpServletResponse(origResp);
      // Same steps as the OutputStream variant; only the target is a Writer.
      try {
         final RunDataWrapper
            wrapper = new RunDataWrapper(req, resp, out);
         try {
            dispatcher.include(wrapper.getRequest(),
                               wrapper.getResponse());
         } catch (final ServletException e) {
            // Wrap the servlet exception into an IOException.
            throw new IOWithCauseException(e);
         } finally {
            // Closed first, for the same reason as in the OutputStream variant.
            wrapper.close();
         } // end-try-finally
      } finally {
         req.dispose();
         resp.dispose();
      }//end finally

      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "include(out, disp)");
      } // end-if
   }

   protected String toString(final Context context) {
      return com.ibm.wps.state.logging.Helper.toString(context);
   }

   protected String toString(final HttpServletRequest req) {
      return com.ibm.wps.state.logging.Helper.toString(req);
   }

   protected String toString(final HttpServletResponse resp) {
      return com.ibm.wps.state.logging.Helper.toString(resp);
   }

   protected String toString(final OutputStream out) {
      return com.ibm.wps.state.logging.Helper.toString(out);
   }

   protected String toString(final RequestDispatcher dispatcher) {
      return com.ibm.wps.state.logging.Helper.toString(dispatcher);
   }

   protected String toString(final Writer out) {
      return com.ibm.wps.state.logging.Helper.toString(out);
   }

} // Class DispatcherImpl
