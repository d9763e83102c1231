/*
 * Reacts to each servlet start and finish event by checking whether the request carries a portlet
 * request under the javax.portlet.request attribute and, if so, telling that portlet's underlying
 * servlet request and every request it wraps that an include or forward is starting or ending.
 * Both legacy and standard portlet request types are handled, but a standard one counts only when
 * it has internal portlet data. An include takes priority over a forward, and a forward is
 * recognised when any servlet forward attribute is set on the request being serviced. Start
 * notifications reach the innermost wrapped request first and finish notifications reach the
 * outermost first, so the finish sequence mirrors the start sequence.
 */
package com.ibm.wps.engine.pe;

import com.ibm.websphere.servlet.event.ServletInvocationEvent;
import com.ibm.websphere.servlet.event.ServletInvocationListener;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.ws.portletcontainer.core.CoreUtils;
import com.ibm.ws.portletcontainer.core.InternalPortletRequest;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class ServletInvocationListenerImpl
  implements ServletInvocationListener
{
  private static final String CLASS_NAME = ServletInvocationListenerImpl.class.getName();

  private static final Logger logger = Logger.getLogger(CLASS_NAME);

  private static final String FORWARD_REQUEST_URI_ATTRIBUTE = "javax.servlet.forward.request_uri";

  private static final String FORWARD_CONTEXT_PATH_ATTRIBUTE = "javax.servlet.forward.context_path";

  private static final String FORWARD_SERVLET_PATH_ATTRIBUTE = "javax.servlet.forward.servlet_path";

  private static final String FORWARD_PATH_INFO_ATTRIBUTE = "javax.servlet.forward.path_info";

  private static final String FORWARD_QUERY_STRING_ATTRIBUTE = "javax.servlet.forward.query_string";

  /**
   * Legacy requests report the include flag of their internal request directly. A standard request
   * yields false when no internal request can be found, and any other value, including null,
   * yields false.
   */
  private boolean isIncludedPortletRequest(Object portletRequestObject){
    if (portletRequestObject instanceof PortletRequest) {
      return PortletUtils.getInternalRequest((PortletRequest)portletRequestObject).isIncluded();
    }
    else if (portletRequestObject instanceof javax.portlet.PortletRequest) {
      InternalPortletRequest internalRequest = CoreUtils.getInternalRequest((javax.portlet.PortletRequest)portletRequestObject);
      if (internalRequest != null){
        return internalRequest.isIncluded();
      }
    }
    return false;
  }

  private Object getPortletRequestObject(ServletRequest request){
    return request.getAttribute("javax.portlet.request");
  }

  /**
   * A null or non-portlet attribute value gives false, so servlets invoked outside a portlet never
   * trigger notifications.
   */
  private boolean isPortalRequest(Object portletRequestObject){
    if (portletRequestObject instanceof PortletRequest){
      return true;
    }
    else if (portletRequestObject instanceof javax.portlet.PortletRequest) {
      return com.ibm.wps.pe.pc.waspc.util.PortletUtils.getInternalPortletDataOptional((javax.portlet.PortletRequest)portletRequestObject) != null;
    }
    return false;
  }

  /**
   * Returns null when a standard request has no internal request; both listener methods treat that
   * as nothing to notify.
   */
  private ServletRequest getPortletServletRequest(Object portletRequestObject){
    if (portletRequestObject instanceof PortletRequest){
      return PortletUtils.getInternalRequest((PortletRequest)portletRequestObject).getHttpServletRequest();
    }
    else if (portletRequestObject instanceof javax.portlet.PortletRequest) {
      InternalPortletRequest internalRequest = CoreUtils.getInternalRequest((javax.portlet.PortletRequest)portletRequestObject);
      if (internalRequest != null){
        return internalRequest.getHttpServletRequest();
      }
    }
    return null;
  }

  private void startIncludedPortletRequest(ServletRequest request){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "startIncludedPortletRequest", request);
    }
    assert (request != null);
    // Recursing before notifying means the innermost wrapped request gets onStartInclude first,
    // then each wrapper on the way back out; for one wrapper around a base request, the order is
    // base, then wrapper.
    if (request instanceof ServletRequestWrapper){
      startIncludedPortletRequest(((ServletRequestWrapper)request).getRequest());
    }
    if (loggable){
      logger.logp(Level.FINE, CLASS_NAME, "startIncludedPortletRequest",
                  "servletReuest {0} queryString {1}", new Object[]{request.getClass().getName(),
                                                                    request.getAttribute("javax.servlet.include.query_string")});
    }
    if (request instanceof IncludeAware){
      ((IncludeAware)request).onStartInclude();
    }
    if (loggable){
      logger.exiting(CLASS_NAME, "startIncludedPortletRequest");
    }
  }

  private void startForwardedPortletRequest(ServletRequest request){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "startForwardedPortletRequest", request);
    }
    assert (request != null);
    // Uses the same inner-first order as includes: a wrapped request gets onStartForward before
    // the wrapper around it.
    if (request instanceof ServletRequestWrapper){
      startForwardedPortletRequest(((ServletRequestWrapper)request).getRequest());
    }
    if (loggable){
      logger.logp(Level.FINE, CLASS_NAME, "startForwardedPortletRequest",
                  "servletReuest {0} queryString {1}", new Object[]{request.getClass().getName(),
                                                                    request.getAttribute("javax.servlet.include.query_string")});
    }
    if (request instanceof ForwardAware){
      ((ForwardAware)request).onStartForward();
    }
    if (loggable){
      logger.exiting(CLASS_NAME, "startForwardedPortletRequest");
    }
  }

  private void endIncludedPortletRequest(ServletRequest request){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "endIncludedPortletRequest", request);
    }
    assert (request != null);
    // Notifying before recursing reverses the start order: the outermost wrapper finishes first
    // and the innermost request last, so the layers unwind like a stack.
    if (request instanceof IncludeAware){
      ((IncludeAware)request).onFinishInclude();
    }
    if (request instanceof ServletRequestWrapper){
      endIncludedPortletRequest(((ServletRequestWrapper)request).getRequest());
    }
    if (loggable){
      logger.exiting(CLASS_NAME, "endIncludedPortletRequest");
    }
  }

  private void endForwardedPortletRequest(ServletRequest request){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "endForwardedPortletRequest", request);
    }
    assert (request != null);
    // Works outermost first, matching endIncludedPortletRequest and reversing the order of
    // startForwardedPortletRequest.
    if (request instanceof ForwardAware){
      ((ForwardAware)request).onFinishForward();
    }
    if (request instanceof ServletRequestWrapper){
      endForwardedPortletRequest(((ServletRequestWrapper)request).getRequest());
    }
    if (loggable){
      logger.exiting(CLASS_NAME, "endForwardedPortletRequest");
    }
  }

  public void onServletFinishService(ServletInvocationEvent event){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "onServletFinishService", event);
    }
    // The cast assumes the container delivers an HTTP request; any other type throws
    // ClassCastException here.
    HttpServletRequest request = (HttpServletRequest)event.getRequest();
    Object portletRequestObject = getPortletRequestObject(request);
    if (loggable){
      logger.logp(Level.FINE, CLASS_NAME, "onServletFinishService",
                  "portlet request attribute : {0}", portletRequestObject);
    }
    if (isPortalRequest(portletRequestObject)) {
      ServletRequest portletServletRequest = getPortletServletRequest(portletRequestObject);
      if (portletServletRequest != null) {
        // Include is checked first, so an included portlet request never gets forward
        // notifications, even if forward attributes are also set.
        if (isIncludedPortletRequest(portletRequestObject)){
          endIncludedPortletRequest(portletServletRequest);
        }
        else if (isForwarded(request)){
          endForwardedPortletRequest(portletServletRequest);
        }
      }
    }
    else {
      if (loggable){
        logger.logp(Level.FINE, CLASS_NAME, "onServletFinishService" ,
                    "this is no portal portletrequest");
      }
    }
    if (loggable){
      logger.exiting(CLASS_NAME, "onServletFinishService");
    }
  }

  public void onServletStartService(ServletInvocationEvent event){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "onServletStartService", event);
    }
    HttpServletRequest request = (HttpServletRequest)event.getRequest();
    Object portletRequestObject = getPortletRequestObject(request);
    if (loggable){
      logger.logp(Level.FINE, CLASS_NAME, "onServletStartService",
                  "portlet request attribute : {0}", portletRequestObject);
    }
    // Applies the same tests as onServletFinishService, so the start and finish of one servlet
    // call take the same branch as long as the request attributes do not change between them.
    if (isPortalRequest(portletRequestObject)) {
      ServletRequest portletServletRequest = getPortletServletRequest(portletRequestObject);
      if (portletServletRequest != null) {
        if (isIncludedPortletRequest(portletRequestObject)){
          startIncludedPortletRequest(portletServletRequest);
        }
        else if (isForwarded(request)){
          startForwardedPortletRequest(portletServletRequest);
        }
      }
    }
    else {
      if (loggable){
        logger.logp(Level.FINE, CLASS_NAME, "onServletStartService" ,
                    "this is no portal portletrequest");
      }
    }
    if (loggable){
      logger.exiting(CLASS_NAME, "onServletStartService");
    }
  }

  private static boolean isForwarded(HttpServletRequest request){
    final boolean loggable = logger.isLoggable(Level.FINE);
    if (loggable){
      logger.entering(CLASS_NAME, "isForwarded", request);
    }
    // A single non-null forward attribute is enough; for example, a request with only
    // javax.servlet.forward.query_string set still counts as forwarded.
    boolean isForwarded = (request.getAttribute("javax.servlet.forward.request_uri") != null) || 
      (request.getAttribute("javax.servlet.forward.context_path") != null) || 
      (request.getAttribute("javax.servlet.forward.servlet_path") != null) || 
      (request.getAttribute("javax.servlet.forward.path_info") != null) || 
      (request.getAttribute("javax.servlet.forward.query_string") != null);
    if (loggable){
      logger.exiting(CLASS_NAME, "isForwarded", Boolean.valueOf(isForwarded));
    }
    return isForwarded;
  }
}
