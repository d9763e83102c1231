/*
 * Static helpers for request setup. prepareUrlEncoding replaces the request's URL encoding context
 * with a new one bound to the server context found in the request, and installs a dispatcher
 * wrapping the response under the EncodeURLWriter attribute. The created accessor, context and
 * dispatcher are added to the request's DisposableObjects container for later disposal, and
 * failures are only logged. prepareLegacyUrlEncoding does this only for requests whose
 * THREADSAFE_REQUEST attribute is Boolean true. getStatePartitionMap finds the partition id of a
 * state holder and reads the matching map from the session.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.ModelException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.statepartition.StatePartitionMapFactory;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.streams.url.EncodeUrlDispatcher;
import com.ibm.wps.state.streams.url.EncodeUrlWriterHttpServletResponse;
import com.ibm.wps.state.utils.DisposableObjects;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PPRUtils implements com.ibm.wps.state.utils.Constants, com.ibm.wps.state.accessors.state.Constants {

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(PPRUtils.class);
   /**
    * Request attribute holding a Boolean; true marks a request that is not the main one, while
    * absent or false counts as main.
    */
   private static final String THREADSAFE_REQUEST = "com.ibm.wps.pe.ext.ppr.request.HttpServletRequestWrapper";

   /**
    * Creates a new URL encoding context for the request and registers a URL writer for it.
    */
   public static void prepareUrlEncoding(HttpServletRequest request, HttpServletResponse response) {
      // The existing accessor serves only as a presence check; a new one replaces it below.
      UrlEncodingAccessor urlAccessor = (UrlEncodingAccessor) request
         .getAttribute(URL_ENCODING_STRATEGY_ATTRIBUTE);
      if (urlAccessor == null) {
         // no URL encoding strategy in the request, so no need to continue
         return;
      }

      // Without a server context nothing is created and only an error is logged.
      ServerContext iRequestedServerContext = (ServerContext) request
         .getAttribute(com.ibm.wps.state.accessors.state.Constants.SERVER_CONTEXT_ATTRIBUTE);
      if (iRequestedServerContext != null) {
         // Holds the new accessor until all setup succeeds, so that the finally disposes it if any
         // later step throws.
         UrlEncodingAccessor createdAccessor = null;
         try {
            // read encoding information from request
            UrlEncodingContext urlEncodingContext = (UrlEncodingContext) request
               .getAttribute("com.ibm.portal.URLEncodingContext");

            // create encoding strategy
            StateManager stateManager = StateHelper.getStateManager();
            UrlEncodingStrategyAccessorFactory urlAccessorFactory = stateManager
               .getAccessorFactory(UrlEncodingStrategyAccessorFactory.class);
            urlAccessor = urlAccessorFactory.newUrlEncodingAccessor(request, response);
            createdAccessor = urlAccessor;

            // urlAccessor.dispose() is based on disposable objects registered within the request
            UrlEncodingContext newContext = urlAccessor.getEncodingStrategy().newUrlEncodingContext(
               urlEncodingContext.getSecure(), urlEncodingContext.getProtected(), iRequestedServerContext);

            if (LOGGER.isLogging(112))
               LOGGER.text(112, "prepareUrlEncoding", "Created a new URL encoding context: "
                  + newContext);

            // register EncodeURLWriter
            request.setAttribute("com.ibm.portal.URLEncodingContext", newContext);
            // The writer wraps the raw response and the dispatcher wraps the writer; only the
            // dispatcher is stored in the request.
            EncodeUrlWriterHttpServletResponse beforeWriter = new EncodeUrlWriterHttpServletResponse();
            beforeWriter.reset(response);
            EncodeUrlDispatcher encodeUrlDispatcher = new EncodeUrlDispatcher();
            encodeUrlDispatcher.reset(beforeWriter);
            request.setAttribute("com.ibm.portal.EncodeURLWriter", encodeUrlDispatcher);

            // register disposable objects in the request so that they will be called automatically
            // at the end of the request.
            DisposableObjects disposableObjects = (DisposableObjects) request
               .getAttribute("com.ibm.portal.DisposableObjects");
            // Without the container the three objects are not disposed at the end of the request;
            // only a log entry records this.
            if (disposableObjects != null) {
               disposableObjects.add(urlAccessor);
               disposableObjects.add(newContext);
               disposableObjects.add(encodeUrlDispatcher);
            } else {
               LOGGER
                  .text(
                     101,
                     "prepareUrlEncoding",
                     "Cannot find container in request to store the created disposable objects. Objects will not be disposed at the end of this request.");
            }
            if (LOGGER.isLogging(112))
               LOGGER.text(112, "prepareUrlEncoding", "UrlEncodingContext successfully created: "
                  + newContext.toString());
            // Cleared on success so that the finally leaves the accessor alive, whether or not it
            // was registered for disposal.
            createdAccessor = null;
         } catch (ModelException e) {
            LOGGER.text(100, "prepareRequest()", "Cannot create URL encoding context.", e);
         } catch (StateException e) {
            LOGGER.text(100, "prepareRequest()", "Cannot create URL encoding context.", e);
         } catch (IOException e) {
            LOGGER.text(100, "prepareRequest()", "Cannot create URL encoding context.", e);
         } finally {
            if (createdAccessor != null) {
               createdAccessor.dispose();
            }
         }
      } else {
         LOGGER.text(100, "prepareRequest()",
            "Cannot create URL encoding context as server context cannot be found in request.");
      }
   }

   /**
    * Prepares URL encoding only for requests that are not the main request.
    * @param request
    * @param response
    */
   public static void prepareLegacyUrlEncoding(HttpServletRequest request, HttpServletResponse response) {
      // Example: with THREADSAFE_REQUEST missing the request counts as main, so nothing is
      // prepared; with Boolean.TRUE the full preparation runs.
      if (!isMainRequest(request)) {
         prepareUrlEncoding(request, response);
      }
   }

   /**
    * Returns false only when the attribute holds Boolean true; null or false both give true.
    */
   private static boolean isMainRequest(HttpServletRequest request) {
      boolean isMain = false;
      Boolean threadSafeRequest = (Boolean) request.getAttribute(THREADSAFE_REQUEST);
      if (threadSafeRequest == null || !threadSafeRequest.booleanValue()) {
         isMain = true;
      }
      if (LOGGER.isLogging(112)) {
         LOGGER.text(112, "isMainRequest", "Result = " + isMain);
      }
      return isMain;
   }

   /**
    * Resolves the partition id through a state partition accessor and reads the map for that id
    * from the session. The accessor is disposed in the finally even when the map lookup throws.
    */
   public static BasicMap getStatePartitionMap(StateHolder stateHolder, StateManager stateManager,
      HttpSession session) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
      // read the accessor factory for accessing state partition information
      StatePartitionAccessorFactory statePartitionAccessorFactory = stateManager
         .getAccessorFactory(StatePartitionAccessorFactory.class);
      StatePartitionAccessor statePartitionAccessor = statePartitionAccessorFactory
         .getStatePartitionAccessor(stateHolder);

      // read the state partition map from the session
      StatePartitionMapFactory statePartitionMapFactory = stateManager
         .getAccessorFactory(StatePartitionMapFactory.class);
      try {
         return statePartitionMapFactory.getStatePartitionMap(
            statePartitionAccessor.getStatePartitionId(), session);
      } finally {
         statePartitionAccessor.dispose();
      }
   }
}
