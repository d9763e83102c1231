/*
 * Forwards portlet rendering and actions to a remote component through a proxy, then rewrites the
 * returned markup so it fits the local page. For each request it takes a proxy from a pool keyed
 * by the invoker URL, which is read from the session or the portlet settings. It then looks up or
 * creates the remote binding and instance handles and calls the remote component. It keeps the
 * returned memento and session id, and gives the proxy back to its pool in a finally block. Markup
 * runs through pooled URL and markup rewriters that split it into three parts, which service and
 * endPage write out.
 */
package com.ibm.wps.portlets.ws;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.ws.WSXL.WSRPActionRequest;
import com.ibm.wps.ws.WSXL.WSRPActionResponse;
import com.ibm.wps.ws.WSXL.WSRPComponent;
import com.ibm.wps.ws.WSXL.WSRPMarkupRequest;
import com.ibm.wps.ws.WSXL.WSRPMarkupResponse;
import com.ibm.wps.ws.WSXL.WSRPResponse;
import com.ibm.wps.ws.WSXL.WSXLBindable;
import com.ibm.wps.ws.WSXL.WSXLException;
import com.ibm.wps.ws.lifecycle.WSRPFactory;
import com.ibm.wps.ws.proxy.WSRPMarkupResponseBean;
import com.ibm.wps.ws.rpi.RPIEventRequestImpl;
import com.ibm.wps.ws.rpi.RPIException;
import com.ibm.wps.ws.rpi.RPIRequest;
import com.ibm.wps.ws.rpi.RPIServiceRequestImpl;
import com.ibm.wps.ws.rpi.util.Log;
import com.ibm.wps.ws.rpi.util.ObjectPool;
import com.ibm.wps.ws.tokenizer.FastStringBuffer;
import com.ibm.wps.ws.tokenizer.MarkupRewriter;
import com.ibm.wps.ws.tokenizer.UrlRewriter;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portletcontainer.PortletRequestImpl;
import org.apache.jetspeed.portletcontainer.information.PortalInformationProvider;

public class ProxyPortlet
    extends PortletAdapter
    implements ActionListener, PortletPageListener, MessageListener, Serializable, WSXLBindable {

  static final boolean DEBUG = false;

  /**
   * Keys for portlet data, session and request attributes, plus the action name and parameter key
   * used for remote actions; only their identity matters, and they are compared with equals and
   * used as map keys.
   */
  public static final String MEMENTO_OBJECT =      "{EE93A95B-BBD6-4afe-AB3E-DF397ADE7112}";
  public static final String MARKUP_RESULT  =      "{0D934574-8DDA-4619-A951-EEAB309745E2}";
  public static final String REMOTE_BINDING =      "{A0C992D3-2099-432d-9666-2726B4F2BF87}";
  public static final String REMOTE_INSTANCE =     "{D970EC59-7932-4b3e-8D32-F518320496A2}";
  public static final String REMOTE_SESSION =      "{FD3BD979-AE6F-48e8-BE32-C35FA64E45D7}";

  public static final String REMOTE_ACTION =       "{3B816EE0-E6EE-46dd-B616-E95D19E2B516}";
  public static final String REMOTE_URL =          "{277EFB25-1F65-4b2a-8E71-3D0EE4AE634B}";
  public static final String ACTION_REFERENCE    = "{2D11CC3E-2243-4d35-94C2-8822D222A814}";

  /**
   * Pools shared by every instance of this class; the Class fields further down have no
   * initializer, so they are still null when this runs, and the ternary calls loadClass and caches
   * the loaded class.
   */
  protected static ObjectPool urlRewriterPool =    new ObjectPool(ProxyPortlet.urlRewriterClass    == null ? (ProxyPortlet.urlRewriterClass    = ProxyPortlet.loadClass("com.ibm.wps.ws.tokenizer.UrlRewriter"))    : ProxyPortlet.urlRewriterClass);
  protected static ObjectPool markupRewriterPool = new ObjectPool(ProxyPortlet.markupRewriterClass == null ? (ProxyPortlet.markupRewriterClass = ProxyPortlet.loadClass("com.ibm.wps.ws.tokenizer.MarkupRewriter")) : ProxyPortlet.markupRewriterClass);
  /**
   * proxyPoolMap maps an invoker URL to its proxy pool; proxyUrlMap maps each checked-out proxy
   * back to its URL so setProxy can find the right pool; both are guarded by locking proxyPoolMap.
   */
  protected static Map proxyPoolMap = new HashMap();
  protected static Map proxyUrlMap = new HashMap();

  /**
   * Creates the pool for a URL on first use, with a ProxyFactory that builds new proxies on
   * demand, and records the checkout; each call must be paired with setProxy or the mapping entry
   * stays behind.
   */
  private WSRPComponent getProxy(String url) {
    synchronized (proxyPoolMap) {
    ObjectPool pool = (ObjectPool) proxyPoolMap.get(url);
    if (pool == null) {
      pool = new ObjectPool(new ProxyFactory(url));
      proxyPoolMap.put(url, pool);
    }
    WSRPComponent proxy = (WSRPComponent) pool.getInstance();
    proxyUrlMap.put(proxy, url);
    return proxy;
    }
  }

  /**
   * Returns the proxy to the pool of its recorded URL and forgets the checkout, so handing back
   * the same proxy twice, or one not obtained from getProxy, throws.
   */
  private void setProxy(WSRPComponent proxy) throws RPIException {
    synchronized (proxyPoolMap) {
    String url = (String) proxyUrlMap.get(proxy);
    if (url == null)
      throw new RPIException("invalid proxy object");
    ((ObjectPool) proxyPoolMap.get(url)).setInstance(proxy);
    proxyUrlMap.remove(proxy);
    }
  }

  /**
   * getRPIInvokerURL already throws when no URL is configured, so the null check here only matters
   * if that method is overridden.
   */
  protected WSRPComponent getProxy(PortletRequest request) throws RPIException {
    if (request == null)
      throw new RPIException("no portlet request available");

    String rpiInvokerURL = getRPIInvokerURL(request);
    if (rpiInvokerURL == null)
      throw new RPIException("unknown invoker URL");

    return getProxy(rpiInvokerURL);
  }

  /**
   * Builds an action named REMOTE_ACTION that carries the remote reference as a parameter;
   * actionPerformed reads it back through getActionReference.
   */
  public static PortletAction newAction(String remoteReference) {
    DefaultPortletAction action = new DefaultPortletAction(ProxyPortlet.REMOTE_ACTION);
    action.addParameter(ACTION_REFERENCE, remoteReference);
    return action;
  }

  /**
   * Yields null for any other action type or when the parameter is absent, and that null is then
   * passed on as the remote action handle.
   */
  private static String getActionReference(PortletAction action) {
    if (!(action instanceof DefaultPortletAction))
      return null;
    return (String) ((DefaultPortletAction) action).getParameters().get(ACTION_REFERENCE);
  }

  protected PortletData getData(PortletRequest request) {
    return request.getData();
  }

  /**
   * The binding is created once per portlet data and stored right away, so later requests reuse
   * the same handle instead of binding again.
   */
  protected String getBindingHandle(WSRPComponent proxy, PortletRequest request)
      throws WSXLException, AccessDeniedException, IOException {
    PortletData data = getData(request);
    String hRemote = (String)data.getAttribute(ProxyPortlet.REMOTE_BINDING);
    if (hRemote == null) {
      hRemote = proxy.bindClient();
      data.setAttribute(ProxyPortlet.REMOTE_BINDING, hRemote);
      data.store();
    }
    return hRemote;
  }

  /**
   * Lookup order is the session handle saved by setSessionHandle, then the persisted instance
   * handle, then a new remote instance created with the binding handle and server pid; a first
   * call can therefore store portlet data twice, once for the binding and once for the instance.
   */
  protected String getInstanceHandle(WSRPComponent proxy, PortletRequest request)
      throws WSXLException, AccessDeniedException, IOException {
    PortletSession session = request.getPortletSession(false);
    if (session != null) {
      String hRemote = (String)session.getAttribute(ProxyPortlet.REMOTE_SESSION);
      if (hRemote != null) {
        return hRemote;
      }
    }
    PortletData data = getData(request);
    String hRemote = (String)data.getAttribute(ProxyPortlet.REMOTE_INSTANCE);
    if (hRemote == null) {
      hRemote = proxy.createPortletInstance(getBindingHandle(proxy, request), getServerCPid(request));
      data.setAttribute(ProxyPortlet.REMOTE_INSTANCE, hRemote);
      data.store();
    }
    return hRemote;
  }

  public WSRPActionResponse invokePortletAction(WSRPComponent proxy, String hRemote, String hAction, WSRPActionRequest rpiRequest)
      throws WSXLException {
      Log.getLog();
      // Forwards the call unchanged to the proxy.
      return proxy.invokePortletAction(hRemote, hAction, rpiRequest);
  }

  protected WSRPMarkupResponse getPortletMarkup(WSRPComponent proxy, String handle, WSRPMarkupRequest rpiRequest)
      throws WSXLException {
    Log.getLog();
    WSRPMarkupResponse response = proxy.getPortletMarkup(handle, rpiRequest);
    // Only the result string, session id and memento are copied into the bean; any other content
    // of the remote response is not carried over.
    WSRPMarkupResponseBean decoded = new WSRPMarkupResponseBean();
    decoded.setResultString(response.getResultString());
    decoded.setSessionId(response.getSessionId());
    decoded.setMemento(response.getMemento());
    return decoded;
  }

  /**
   * The proxy goes back to its pool in the finally block whether building the request, resolving
   * the handle or the remote call fails.
   */
  protected WSRPMarkupResponse getPortletMarkup(PortletRequest portletRequest)
      throws WSXLException, AccessDeniedException, IOException {
    WSRPComponent proxy = getProxy(portletRequest);
    try {
      WSRPMarkupRequest request = getRpiServiceRequest(portletRequest);
      String hRemote = getInstanceHandle(proxy, portletRequest);
      return getPortletMarkup(proxy, hRemote, request);
    } finally {
      setProxy(proxy);
    }
  }

  protected WSRPActionResponse invokePortletAction(String actionReference, PortletRequest portletRequest)
      throws WSXLException, AccessDeniedException, IOException {
    WSRPComponent proxy = getProxy(portletRequest);
    try {
      WSRPActionRequest request = getRpiEventRequest(portletRequest);
      String hRemote = getInstanceHandle(proxy, portletRequest);
      return invokePortletAction(proxy, hRemote, actionReference, request);
    } finally {
      setProxy(proxy);
    }
  }

  /**
   * Both id getters cast to PortletRequestImpl, so another request implementation fails with
   * ClassCastException; the concrete portlet id and instance id they return feed the URL rewriter.
   */
  private String getCPid(PortletRequest request) {
    return ((PortletRequestImpl) request).getPortletInstanceEntry().getConcretePortlet().getPid().toString();
  }

  protected String getCPiid(PortletRequest request) {
    return ((PortletRequestImpl) request).getPortletInstanceEntry().getPiid().toString();
  }

  protected PortletSettings getPortletSettings(PortletRequest request) {
    return ((PortletRequestImpl) request).getPortletSettings();
  }

  /**
   * Asking for the session with true creates it if needed; after the first lookup the URL is
   * cached in the session, so later changes to the setting do not reach existing sessions.
   */
  protected String getRPIInvokerURL(PortletRequest request) throws RPIException {
    Log.getLog();
    String url = null;
    PortletSession session = request.getPortletSession(true);
    if (session != null)
      url = (String) session.getAttribute(REMOTE_URL);
    if (url == null) {
      url = getPortletSettings(request).getAttribute("com.ibm.wps.ws.rpi.invokerurl");
      if (url == null)
        throw new RPIException("ProxyPortlet : no given rpi invoker url in Portlet Registry Entry");
      if (session != null)
        session.setAttribute(REMOTE_URL, url);
    }
    return url;
  }

  protected WSRPMarkupRequest getRpiServiceRequest(PortletRequest request)
      throws RPIException {
    // Both request builders wrap the same RPIRequest made from the container request and its
    // provider, and differ only in the wrapper class.
    PortletRequestImpl requestImpl = (PortletRequestImpl) request;
    PortalInformationProvider provider = requestImpl.getProvider();
    RPIRequest rpiRequest = new RPIRequest(requestImpl, provider);
    return new RPIServiceRequestImpl(rpiRequest);
  }

  protected WSRPActionRequest getRpiEventRequest(PortletRequest request)
      throws RPIException {
    PortletRequestImpl requestImpl = (PortletRequestImpl) request;
    PortalInformationProvider provider = requestImpl.getProvider();
    RPIRequest rpiRequest = new RPIRequest(requestImpl, provider);
    return new RPIEventRequestImpl(rpiRequest);
  }

  /**
   * Looks up the server-side portlet id configured for the concrete portlet of this request.
   *
   * @param request PortletRequest
   * @return the server portlet id
   * @throws RPIException if none is configured or the lookup fails
   * @throws IOException
   */
  protected String getServerCPid(PortletRequest request)
      throws RPIException, IOException {

    try {
      String clientCpid = getCPid(request);
      // The local concrete portlet id selects the registry descriptor, and that descriptor's
      // parameter holds the matching server-side id; a backend failure is rethrown wrapped in
      // RPIException.
      PortletDescriptor desc = PortletDescriptor.find(new ObjectID(clientCpid));
      String serverCPID = (String) desc.getParameterValue(
          "com.ibm.wps.ws.rpi.server_pid");
      if (serverCPID == null) {
        throw new RPIException(
            "RPIRequest : no given serverPID in Portlet Registry Entry");
      }

      return serverCPID;
    }
    catch (DataBackendException ex) {
      throw new RPIException("RPIRequest: ", ex);
    }
  }

  /**
   * Invalidates the previously stored result before replacing it; storing the object that is
   * already there does nothing, and passing null invalidates and clears it.
   */
  protected void setResult(MarkupRewriter.Result result, PortletRequest request) {
    MarkupRewriter.Result old = getResult(request);
    if (old != result) {
      if (old != null)
        old.invalidate();
      request.setAttribute(MARKUP_RESULT, result);
    }
  }

  protected MarkupRewriter.Result getResult(PortletRequest request) {
    return (MarkupRewriter.Result)request.getAttribute(MARKUP_RESULT);
  }

  /**
   * Returns true only when the value is non-null, non-empty and differs from the stored one, and
   * the caller must then store the data; for example, stored "a" with value "a" gives false, and
   * value "" leaves "a" in place.
   */
  protected boolean setData(String name, String value, PortletData data) throws IOException, AccessDeniedException {
    if (value != null) {
      if ( !value.equals("")) {
        String oldValue = (String)data.getAttribute(name);
        if ( !value.equals(oldValue)) {
          data.setAttribute(name, value);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A null or empty handle is ignored, so an earlier session handle stays in effect for
   * getInstanceHandle.
   */
  protected void setSessionHandle(String handle, PortletRequest request) throws IOException, AccessDeniedException {
    if (handle != null) {
      if (handle.length() > 0)
        request.getPortletSession(true).setAttribute(REMOTE_SESSION, handle);
    }
  }

  protected boolean setMemento(String memento, PortletData data) throws IOException, AccessDeniedException {
    return setData(MEMENTO_OBJECT, memento, data);
  }

  /**
   * Portlet data is stored only when the memento actually changed, which avoids a store on every
   * request, while the session id is offered each time.
   */
  protected void storeResult(WSRPResponse response, PortletRequest request) throws IOException, AccessDeniedException {
    boolean bModified = false;
    PortletData data = getData(request);
    if (setMemento(response.getMemento(), data))
      bModified = true;
    if (bModified) {
      data.store();
    }
    setSessionHandle(response.getSessionId(), request);
  }

  protected MarkupRewriter.Result rewritePortletMarkup(String markup, PortletRequest request, PortletResponse response)
      throws WSXLException, IOException {
    try {
      Log.getLog();
      // Both rewriters come from shared pools and go back in the finally block, even when
      // rewriting or splitting throws.
      UrlRewriter urlRewriter = (UrlRewriter) urlRewriterPool.getInstance();
      MarkupRewriter markupRewriter = (MarkupRewriter) markupRewriterPool.getInstance();
      try {
      FastStringBuffer buffer = markupRewriter.get();

      // URLs in the remote markup are rewritten into the buffer owned by the markup rewriter,
      // using this portlet's concrete and instance ids, and the buffer is then split into the
      // three-part result.
      urlRewriter.rewriteUrl(buffer, markup, getCPid(request), getCPiid(request), response);
      MarkupRewriter.Result result = markupRewriter.splitMarkup(buffer);
      return result;
      } finally {
      urlRewriterPool.setInstance(urlRewriter);
      markupRewriterPool.setInstance(markupRewriter);
      }
    }
    catch (Exception ex) {
      // Any failure during rewriting, including pool or I/O errors, comes out as an RPIException.
      throw new RPIException("getMarkup failed", ex);
    }
  }

  protected MarkupRewriter.Result getPortletMarkup(PortletRequest request, PortletResponse response)
      throws WSXLException, IOException {
    try{
    Log.getLog();
    WSRPMarkupResponse res = getPortletMarkup(request);
    storeResult(res, request);
     // The memento and session id are saved before rewriting, so they are kept even if rewriting
     // the markup fails.
     return rewritePortletMarkup(res.getResultString(), request, response);
    }
    catch (WSXLException ex) {
      // WSXLException passes through unchanged so service can render it, and anything else is
      // wrapped.
      throw ex;
    }
    catch (Exception ex) {
      throw new RPIException("getMarkup failed", ex);
    }
  }

  /**
   * beginPage
   *
   * @param request PortletRequest
   * @param response PortletResponse
   * @throws PortletException
   * @throws IOException
   */
  public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
  }

  /**
   * endPage: writes the remaining part of a pending result and clears it.
   *
   * @param request PortletRequest
   * @param response PortletResponse
   * @throws PortletException
   * @throws IOException
   */
  public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
    // Writes part 2 of a result that service left on the request, then clears it through
    // setResult, which also invalidates it.
    MarkupRewriter.Result result = getResult(request);
    if (result != null) {
      result.write(response.getWriter(), 2);
      setResult(null, request);
    } // endif
  }

  /**
   * service
   *
   * @param request PortletRequest
   * @param response PortletResponse
   * @throws PortletException
   * @throws IOException
   */
  public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
// A freshly fetched result is written in full (parts 0, 1 and 2) and invalidated at once, whereas
// a result already on the request gets only part 1 here; a remote failure is rendered into the
// page as HTML instead of propagating.
try {
    Log.getLog();
    // Get old result if any.
    MarkupRewriter.Result result = getResult(request);
    if (result == null) {
      // No old result: execute request.
      result = getPortletMarkup(request, response);
      // Write result if available.
      if (result != null) {
        Writer out = response.getWriter();
        result.write(out, 0);
        result.write(out, 1);
        result.write(out, 2);
        result.invalidate();
      } // endif
    } else {
      // Use old result: write part 1 only, the rest follows in endPage.
      result.write(response.getWriter(), 1);
    }
} catch (WSXLException ex) {
   response.getWriter().write(ex.toHTML());
}
  }

  /**
   * messageReceived: incoming messages are ignored.
   *
   * @param event MessageEvent
   * @throws PortletException
   */
  public void messageReceived(MessageEvent event) throws PortletException{

  }

  /**
   * actionPerformed
   *
   * @param event ActionEvent
   * @throws PortletException
   */
  public void actionPerformed(ActionEvent event) throws PortletException{
    // The remote call uses the reference carried by an action from newAction, and its memento and
    // session id are saved exactly as after a render.
    Log.getLog();
    try {
      String actionReference = getActionReference(event.getAction());
      PortletRequest request = ( (Event) event).getRequest();
      // Prevent rpi exec of marked action.
      request.removeAttribute(ACTION_REFERENCE);
      WSRPActionResponse res = invokePortletAction(actionReference, request);
      storeResult(res, request);
    }
    catch (WSXLException ex) {
      // WSXLException and IOException both reach the container as PortletException.
      throw new PortletException(ex);
    }
    catch (IOException ex) {
      throw new PortletException(ex);
    }
  }

  /**
   * getInterface
   *
   * @return String
   */
  public String getInterface() {
    // Returns the name of the WSRPComponent interface, loading the class the first time and
    // reusing the cached Class afterwards.
    return (wsrpComponentClass == null ? (wsrpComponentClass = loadClass("com.ibm.wps.ws.WSXL.WSRPComponent")) : wsrpComponentClass).getName();
  }

  /**
   * The pool calls newInstance whenever it has no free proxy; each proxy built this way targets
   * the URL of the pool that owns this factory.
   */
  private static final class ProxyFactory implements ObjectPool.Factory {

    protected String url;

    public ProxyFactory(String aUrl) {
      url = aUrl;
    }

    public Object newInstance() {
      return WSRPFactory.createProxy(url);
    }
  }
  // Classes resolved lazily by name.
  static Class urlRewriterClass;
  static Class markupRewriterClass;
  static Class wsrpComponentClass;
  /**
   * A missing class becomes NoClassDefFoundError, an Error, so when the rewriter pools are
   * initialized a missing rewriter class stops this class from loading at all.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException clEx) {
      throw new NoClassDefFoundError(clEx.getMessage());
    }
  }
}
