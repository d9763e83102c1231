/*
 * Forwards portal render and action calls to a remote WSRP portlet through proxy components pooled
 * per invoker URL. For rendering, service fetches the remote markup and saves the returned memento
 * and session handle. It then rewrites the markup's URLs and splits it into a Result of three
 * parts, written in order 0, 1, 2. For actions, actionPerformed reads the remote reference from an
 * action built by newAction, calls the remote portlet, saves the same state and applies any mode
 * modifier. Each getProxy must be paired with a later setProxy; the static maps behind them, and
 * the rewriter pools, are shared by every instance.
 */
package com.ibm.wps.portlets.ws;

import com.ibm.wps.datastore.ClientBinding;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.util.ConcurrentModificationException;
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
import com.ibm.wps.ws.lifecycle.LifeCycle;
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
import com.ibm.wps.ws.tokenizer.MarkupRewriter.Result;
import com.ibm.wps.ws.tokenizer.UrlRewriter;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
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
import org.apache.jetspeed.portletcontainer.information.RequestInformationProvider;

/**
 * A ProxyPortlet is a portlet implementation for WSRP Portlets.
 * It acts as a proxy for the remote portlet.
 */
public class ProxyPortlet 
    extends PortletAdapter 
    implements ActionListener, PortletPageListener, MessageListener, Serializable, WSXLBindable
{
    static final boolean DEBUG = true;
	
	/**
	 * Attribute keys for the proxy's state: MEMENTO_OBJECT and REMOTE_INSTANCE live in portlet
	 * data, REMOTE_SESSION and REMOTE_URL in the portlet session, and MARKUP_RESULT in the
	 * request; REMOTE_ACTION names actions built by newAction, whose ACTION_REFERENCE parameter
	 * carries the remote reference.
	 */
	public static final String MEMENTO_OBJECT = "{EE93A95B-BBD6-4afe-AB3E-DF397ADE7112}";
	public static final String MARKUP_RESULT = "{0D934574-8DDA-4619-A951-EEAB309745E2}";
	public static final String REMOTE_BINDING = "{A0C992D3-2099-432d-9666-2726B4F2BF87}";
	public static final String REMOTE_INSTANCE = "{D970EC59-7932-4b3e-8D32-F518320496A2}";
	public static final String REMOTE_SESSION = "{FD3BD979-AE6F-48e8-BE32-C35FA64E45D7}";
	public static final String REMOTE_ACTION   = "{3B816EE0-E6EE-46dd-B616-E95D19E2B516}";
	public static final String REMOTE_URL = "{277EFB25-1F65-4b2a-8E71-3D0EE4AE634B}";
	public static final String ACTION_REFERENCE = "{2D11CC3E-2243-4d35-94C2-8822D222A814}";
	
	/**
	 * During static initialization the cached Class fields are still null, so classForName runs
	 * here and stores its result; a missing class surfaces as NoClassDefFoundError while the class
	 * loads.
	 */
	protected static ObjectPool urlRewriterPool = new ObjectPool(ProxyPortlet.urlRewriterClass != null ? ProxyPortlet.urlRewriterClass : (ProxyPortlet.urlRewriterClass = classForName("com.ibm.wps.ws.tokenizer.UrlRewriter")));
	protected static ObjectPool markupRewriterPool = new ObjectPool(ProxyPortlet.markupRewriterClass != null ? ProxyPortlet.markupRewriterClass : (ProxyPortlet.markupRewriterClass = classForName("com.ibm.wps.ws.tokenizer.MarkupRewriter")));
	/**
	 * proxyPoolMap maps an invoker URL to its pool of proxies; proxyUrlMap maps each checked-out
	 * proxy back to that URL, so an entry exists only between getProxy and setProxy. Both are
	 * guarded by locking proxyPoolMap.
	 */
	protected static Map proxyPoolMap = new HashMap();
	protected static Map proxyUrlMap = new HashMap();

    /**
     * Creates the pool for a URL on first use, backed by a ProxyFactory for that URL, and records
     * which URL the borrowed proxy came from. The lock on the static map serializes access across
     * all instances; the method's own lock covers only this object.
     */
    private synchronized WSRPComponent getProxy(String url)
    {
    	synchronized (proxyPoolMap) {
    	ObjectPool pool = (ObjectPool)proxyPoolMap.get(url);
		if (pool == null)
			proxyPoolMap.put(url, pool = new ObjectPool(new ProxyFactory(url)));
		WSRPComponent proxy = (WSRPComponent)pool.getInstance();
		proxyUrlMap.put(proxy, url);
		return proxy;
    	}
    }        

	/**
	 * Returns a borrowed proxy to the pool of the URL it was taken from; a proxy that was never
	 * borrowed, or is returned a second time, finds no URL and raises RPIException.
	 */
	private synchronized void setProxy(WSRPComponent proxy) throws RPIException
	{
		synchronized (proxyPoolMap) {
		String url = (String)proxyUrlMap.get(proxy);
		if (url == null)
			throw new RPIException("invalid proxy object");
		((ObjectPool)proxyPoolMap.get(url)).setInstance(proxy);
		proxyUrlMap.remove(proxy);
		}
	}

	/**
	 * Resolves the invoker URL for the request and borrows a proxy for it; the caller owns the
	 * proxy until it hands it back through setProxy.
	 */
	protected WSRPComponent getProxy(PortletRequest request)
		throws RPIException
	{
		if (request == null)
			throw new RPIException("no portlet request available");
		String rpiInvokerURL = getRPIInvokerURL(request);
		if (rpiInvokerURL == null)
			throw new RPIException("unknown invoker URL");
		return getProxy(rpiInvokerURL);
	}
	
	/**
	 * For example, newAction("r1") yields an action whose ACTION_REFERENCE parameter is "r1".
	 * actionPerformed later passes "r1" to the remote portlet as the action handle.
	 */
	public static PortletAction newAction(String remoteReference)
	{
	    DefaultPortletAction action = new DefaultPortletAction(ProxyPortlet.REMOTE_ACTION);
	    action.addParameter(ProxyPortlet.ACTION_REFERENCE, remoteReference);
	    return action;
	}
	
	/**
	 * Any other action type yields null, and that null is still forwarded as the remote action
	 * handle.
	 */
	private static String getActionReference(PortletAction action)
	{
	    if (!(action instanceof DefaultPortletAction))
	    	return null;
		return (String)((DefaultPortletAction)action).getParameters().get(ProxyPortlet.ACTION_REFERENCE);
	}
	
	/**
	 * Hook through which getInstanceHandle and storeResult reach the portlet data.
	 */
	protected PortletData getData(PortletRequest request) {
		return request.getData();
	}

	/**
	 * Reuses the handle of a stored ClientBinding for the invoker URL. A binding without a handle
	 * is deleted and the client is bound again, and the new binding is stored only when bindClient
	 * returns a handle; otherwise null is returned. Backend and concurrency errors are rethrown as
	 * LifeCycle.InstantiationException.
	 */
	protected synchronized String getBindingHandle(WSRPComponent proxy, PortletRequest request) 
		throws WSXLException, AccessDeniedException, IOException 
	{
		String hRemote = null;
		try {
			String invokerURL = getRPIInvokerURL(request);
			ClientBinding binding = ClientBinding.findByAccessPointURL(invokerURL);
			if (binding != null)
				hRemote = binding.getHandleID();
			if (hRemote == null) {
				if (binding != null)
					binding.delete();
				if ((hRemote = proxy.bindClient()) != null) {
					binding = new ClientBinding(invokerURL, hRemote);
					binding.store();
				}
			}
		} catch (DataBackendException e) {
			throw new LifeCycle.InstantiationException("binding (" + e.toString() + ")");
		} catch (com.ibm.wps.util.ConcurrentModificationException e) {
			throw new LifeCycle.InstantiationException("binding (" 
					+ e.toString() + ")");
		}
		return hRemote;
	}

	/**
	 * Lookup order: the remote session handle in the portlet session, then the instance handle in
	 * portlet data, and otherwise a new remote instance. Once a session handle has been saved by
	 * setSessionHandle, it is returned in place of the instance handle.
	 */
	protected String getInstanceHandle(WSRPComponent proxy, PortletRequest request) 
		throws WSXLException, AccessDeniedException, IOException 
	{
		// Passing false means no session is created just to look up the handle.
		PortletSession session = request.getPortletSession(false);
		if (session != null) {
			String hRemote = (String)session.getAttribute(REMOTE_SESSION); 
			if (hRemote != null)
				return hRemote;
		}
		PortletData data = getData(request);
		String hRemote = (String)data.getAttribute(REMOTE_INSTANCE);
		if (hRemote == null) {
			// Creating the instance first needs the binding handle and the server portlet id; if
			// either step throws, nothing is saved in portlet data.
			hRemote = proxy.createPortletInstance(getBindingHandle(proxy, request), getServerCPid(request));
			data.setAttribute(REMOTE_INSTANCE, hRemote);
			data.store();
			
			// Record the new remote instance handle in the client binding.
			String invokerURL = getRPIInvokerURL(request);
			try {
				synchronized(this) {
					ClientBinding binding = ClientBinding.findByAccessPointURL(invokerURL);
					if (binding != null) {
						// Without a binding or a local instance id, the new handle is kept only in
						// portlet data.
						ObjectID instID = getCPiidObject(request);
						if (instID != null) {
							binding.setInstanceHandle(hRemote, PortletInstance.find(instID));
							binding.store();
						}
					}
				}
			} catch (DataBackendException e) {
				// The handle is already stored in portlet data at this point, so a failure here
				// does not undo it.
				throw new IOException(e.toString());
			} catch (com.ibm.wps.util.ConcurrentModificationException e) {
				throw new IOException(e.toString());
			}
		}
		return hRemote;
	}

	
	/**
	 * Overridable hook that sends the action to the remote component for the given instance
	 * handle; hAction is the reference taken from the action.
	 */
	public WSRPActionResponse invokePortletAction(WSRPComponent proxy, String hRemote, String hAction, WSRPActionRequest rpiRequest, PortletSession session) throws WSXLException {
		PortletLog log = Log.getLog();
        if (log.isDebugEnabled())
		    log.debug("ProxyPortlet.processEvent(" + hRemote + ")");
		return proxy.invokePortletAction(hRemote, hAction, rpiRequest, session);
	}
	
	/**
	 * Only the result string, session id and memento are copied into a WSRPMarkupResponseBean, so
	 * callers see just these three fields.
	 */
	protected WSRPMarkupResponse getPortletMarkup(WSRPComponent proxy, String handle, WSRPMarkupRequest rpiRequest, PortletSession session) throws WSXLException {
		PortletLog log = Log.getLog();
        if (log.isDebugEnabled())
		    log.debug("ProxyPortlet.getMarkup(" + handle + ")");
		WSRPMarkupResponse response = proxy.getPortletMarkup(handle, rpiRequest, session);

		WSRPMarkupResponseBean decoded = new WSRPMarkupResponseBean();
		decoded.setResultString(response.getResultString());
		decoded.setSessionId(response.getSessionId());
		decoded.setMemento(response.getMemento());
		
		return decoded;
	}
	
	/**
	 * The finally block returns the proxy even when building the request, resolving the handle or
	 * the remote call throws; if getProxy itself fails, there is nothing to return.
	 */
	protected WSRPMarkupResponse getPortletMarkup(PortletRequest portletRequest) 
		throws WSXLException, AccessDeniedException, IOException 
	{
		WSRPComponent proxy = getProxy(portletRequest);
		try {
			WSRPMarkupRequest request = getRpiServiceRequest(portletRequest);
			String hRemote = getInstanceHandle(proxy, portletRequest);
			PortletSession session = portletRequest.getPortletSession(false);
			return getPortletMarkup(proxy, hRemote, request, session);
		}
		finally {
			setProxy(proxy);
		}
	}

	/**
	 * Follows the same borrow and return pattern as the markup path, but builds an event request
	 * instead.
	 */
	protected WSRPActionResponse invokePortletAction(String actionReference, PortletRequest portletRequest) 
		throws WSXLException, AccessDeniedException, IOException 
	{
		WSRPComponent proxy = getProxy(portletRequest);
		try {
			WSRPActionRequest request = getRpiEventRequest(portletRequest);
			String hRemote = getInstanceHandle(proxy, portletRequest);
			PortletSession session = portletRequest.getPortletSession(false);
			return invokePortletAction(proxy, hRemote, actionReference, request, session);
		}
		finally {
			setProxy(proxy);
		}
	}

	/*
	 * The concrete portlet ids are read from the container's PortletRequestImpl
	 * directly, so the request must be that implementation.
	 */

	private String getCPid(PortletRequest request) {
		// The local concrete portlet id is passed to the URL rewriter and used by getServerCPid to
		// find the PortletDescriptor.
		return ((PortletRequestImpl)request).getPortletInstanceEntry().getConcretePortlet().getPid().toString();
	}

	/**
	 * This id finds the local PortletInstance recorded in the client binding and, as a string, is
	 * passed to the URL rewriter.
	 */
	protected ObjectID getCPiidObject(PortletRequest request) {
		return ((PortletRequestImpl)request).getPortletInstanceEntry().getPiid();
	}

	protected String getCPiid(PortletRequest request) {
		return getCPiidObject(request).toString();
	}
	
	protected PortletSettings getPortletSettings(PortletRequest request) {
		return ((PortletRequestImpl)request).getPortletSettings();
	}

	/**
	 * The URL is cached in the session once it has been read from the portlet settings. Asking
	 * with create set to true opens a session if none exists; if no session comes back, the
	 * settings are read on every call.
	 */
	protected String getRPIInvokerURL(PortletRequest request) throws RPIException {
		PortletLog log = Log.getLog();
		String url = null;
		PortletSession session = request.getPortletSession(true);
		if (session != null)
			url = (String)session.getAttribute(REMOTE_URL);
		if (url == null) {
			url = getPortletSettings(request).getAttribute("com.ibm.wps.ws.rpi.invokerurl");
			if (url == null)
				throw new RPIException("ProxyPortlet : no given rpi invoker url in Portlet Registry Entry");
	        if (log.isDebugEnabled())
	            log.debug("ProxyPortlet: invokerURL = " + url);
			if (session != null)
				session.setAttribute(REMOTE_URL, url);
		}
		return url;
	}

	/**
	 * Wraps the container request, its information provider and the user-data flag into a markup
	 * request; getRpiEventRequest builds the action-side counterpart the same way.
	 */
	protected WSRPMarkupRequest getRpiServiceRequest(PortletRequest request) throws RPIException {
		PortletRequestImpl requestImpl = (PortletRequestImpl) request;
		RequestInformationProvider provider = requestImpl.getProvider();
		return new RPIServiceRequestImpl(new RPIRequest(requestImpl, provider, isUserDataAllowed(request)));
	}
	
	protected WSRPActionRequest getRpiEventRequest(PortletRequest request) throws RPIException {
		PortletRequestImpl requestImpl = (PortletRequestImpl) request;
		RequestInformationProvider provider = requestImpl.getProvider();
		return new RPIEventRequestImpl(new RPIRequest(requestImpl, provider, isUserDataAllowed(request)));
	}

	/**
	 * The mere presence of the setting, with any value, stops user data from being sent.
	 */
	protected boolean isUserDataAllowed(PortletRequest request) {
		return request.getPortletSettings().getAttribute("com.ibm.wps.ws.rpi.is_userdata_not_allowed") == null;
	}

	/**
	 * Maps the local concrete portlet to the remote server portlet id kept as a descriptor
	 * parameter; a missing parameter or a backend error becomes RPIException.
	 */
	protected String getServerCPid(PortletRequest request) throws RPIException, IOException {
		try {
			String clientCpid = getCPid(request);
			PortletDescriptor desc = PortletDescriptor.find(new ObjectID(clientCpid));
			String serverCPID =  (String)desc.getParameterValue( "com.ibm.wps.ws.rpi.server_pid");
			if (serverCPID == null)
				throw new RPIException("RPIRequest : no given serverPID in Portlet Registry Entry");
			return serverCPID;
		}
		catch(DataBackendException ex) {
			throw new RPIException("RPIRequest: ", ex);
		}
	}

	/**
	 * A replaced Result is invalidated unless it is the same object; setResult(null, ...)
	 * invalidates the current one and stores null under the key.
	 */
	protected void setResult(Result result, PortletRequest request) {
		Result old = getResult(request);
		if (old != result) {
			if (old != null)
				old.invalidate();
			request.setAttribute(MARKUP_RESULT, result);
		}
	}
	
	protected Result getResult(PortletRequest request) {
		return (Result)request.getAttribute(MARKUP_RESULT);
	}

	/**
	 * Returns true only when the value is non-empty and differs from the stored one: with "a"
	 * stored, passing "a" returns false and passing "b" sets it and returns true. Null or ""
	 * leaves the old value in place. The caller must call store().
	 */
	protected boolean setData(String name, String value, PortletData data)
		throws IOException, AccessDeniedException
	{
	    if (value == null || value.equals("")) 
	    	return false;
		String oldValue = (String)data.getAttribute(name);
		if (!value.equals(oldValue)) {
			data.setAttribute(name, value);
			return true;
        }

		return false;
	}
	
	/**
	 * A null or empty handle is ignored, so any earlier remote session handle stays in effect.
	 */
	protected void setSessionHandle(String handle, PortletRequest request)
		throws IOException, AccessDeniedException
	{
	    if ((handle != null) && (handle.length() > 0)) 
			request.getPortletSession(true).setAttribute(REMOTE_SESSION, handle);
	}
	
    protected boolean setMemento(String memento, PortletData data)
    	throws IOException, AccessDeniedException
    {
        return this.setData(MEMENTO_OBJECT, memento, data);
    }

    /**
     * Portlet data is written only when the memento changed, which saves a store on most requests;
     * the session handle saved afterwards is what getInstanceHandle prefers next time.
     */
    protected void storeResult(WSRPResponse response, PortletRequest request) 
    	throws IOException, AccessDeniedException
	{
		PortletData data = getData(request);
		boolean bModified = false;
		if (setMemento(response.getMemento(), data))
			bModified = true;
        if (bModified) {
            data.store();
        }
        
        setSessionHandle(response.getSessionId(), request);
	}

	/**
	 * Borrows both rewriters, rewrites the URLs in the markup into the markup rewriter's buffer
	 * using the local portlet ids and the response, then splits the buffer into a Result. Any
	 * exception, RPIException included, is wrapped in a new RPIException.
	 */
	protected Result rewritePortletMarkup(String markup, PortletRequest request, PortletResponse response) 
		throws WSXLException, IOException 
	{
		try {
			PortletLog log = Log.getLog();
            if (log.isDebugEnabled())
			    log.debug("ProxyPortlet: splitPortletMarkup (begin)");
			UrlRewriter urlRewriter = (UrlRewriter) urlRewriterPool.getInstance();
			MarkupRewriter markupRewriter = (MarkupRewriter) markupRewriterPool.getInstance();
			try {
			FastStringBuffer buffer = markupRewriter.get();
						
			urlRewriter.rewriteUrl( buffer, markup, getCPid( request), getCPiid( request), response);

            Result result = markupRewriter.splitMarkup( buffer);
            if (log.isDebugEnabled())
			    log.debug("ProxyPortlet: splitPortletMarkup (end)");
            return result;
			} finally {
            // The rewriters go back to their pools whether the split succeeds or throws.
            urlRewriterPool.setInstance(urlRewriter);
            markupRewriterPool.setInstance(markupRewriter);
			}
		}
		catch (Exception ex) {
			throw new RPIException("getMarkup failed", ex);
		}
	}
 
	/**
	 * The memento and session handle are stored before rewriting, so they persist even if
	 * rewriting fails. WSXLException passes through unchanged; other exceptions are wrapped.
	 */
	protected Result getPortletMarkup(PortletRequest request, PortletResponse response) 
		throws WSXLException, IOException 
	{
		try {
			PortletLog log = Log.getLog();
            if (log.isDebugEnabled())
			    log.debug("ProxyPortlet: beginPage");
			WSRPMarkupResponse res = getPortletMarkup(request);
		    if (log.isDebugEnabled())
				log.debug("response, handle = " + res.getSessionId());
			storeResult(res, request);
			return rewritePortletMarkup(res.getResultString(), request, response);
		}
		catch (WSXLException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new RPIException("getMarkup failed", ex);
		}
	}

	public void beginPage(PortletRequest request, PortletResponse response) 
		throws PortletException, IOException 
	{
	}

	/**
	 * Writes part 2 of a Result held under MARKUP_RESULT, then clears it; setResult invalidates
	 * it.
	 */
	public void endPage(PortletRequest request, PortletResponse response) 
		throws PortletException, IOException 
	{
		Result result = getResult(request);
		if (result != null) {
			result.write(response.getWriter(), 2);
	        setResult(null, request);
		}
	}


	/**
	 * With no Result in the request, fresh markup is fetched and all three parts are written in
	 * order, then invalidated. If a Result is already held, only part 1 is written here, leaving
	 * part 2 to endPage. Errors that arrive as WSXLException are written into the page as HTML
	 * instead of propagating.
	 */
	public void service(PortletRequest request, PortletResponse response)
		throws PortletException, IOException 
	{
		try {
			PortletLog log = Log.getLog();
		    if (log.isDebugEnabled())
				log.debug("Service called");

			Result result = getResult(request);
			
			if (result == null) {
				if (log.isDebugEnabled())
				    log.debug("service getting markup (begin)");
				result = getPortletMarkup(request, response);
				if (result != null) {
					Writer out = response.getWriter();
					result.write(out, 0) ;
					result.write(out, 1) ;
					result.write(out, 2) ;
					result.invalidate();
				}
		        if (log.isDebugEnabled())
					log.debug("service getting markup (end)");
			}
			else
				result.write(response.getWriter(), 1);
		}
		catch( WSXLException ex )
		{
			response.getWriter().write(ex.toHTML());
		}
	}

    // @see org.apache.jetspeed.portlet.event.MessageListener
	// not implemented
	public void messageReceived(MessageEvent event) throws PortletException {
	}

	/**
	 * Removes the reference attribute from the request, invokes the remote action, then saves the
	 * memento and session handle. The returned mode modifier is an index into MODE_MODIFIERS: for
	 * example, 2 selects PREVIOUS. WSXLException and IOException are wrapped in PortletException.
	 */
	public void actionPerformed(ActionEvent event) throws PortletException {
		PortletLog log = Log.getLog();
        if (log.isDebugEnabled())
		    log.debug("actionPerformed");		    	    
		try {
			String actionReference = getActionReference(event.getAction());
            if (log.isDebugEnabled())
			    log.debug("ProxyPortlet: remoteAction = " + actionReference);			
			PortletRequest request = ((Event)event).getRequest();
			
			// Remove the action reference attribute before the remote portlet is invoked
			request.removeAttribute(ACTION_REFERENCE);
			
			WSRPActionResponse res = invokePortletAction(actionReference, request);
			storeResult(res, request);
            Integer mModifier = res.getModeModifier();
            if (mModifier != null) {
                int iModifier = mModifier.intValue();
                // A null modifier, or one outside 0..2, leaves the request's mode modifier
                // unchanged.
                if ((iModifier>=0) && (iModifier<MODE_MODIFIERS.length)) 
			        ((Event)event).getRequest().setModeModifier(MODE_MODIFIERS[iModifier]);
            }
		}
		catch (WSXLException ex) {
            if (log.isDebugEnabled())
			    log.debug(ex.toString());
			throw  new PortletException(ex);
		}
		catch (IOException ex) {
            if (log.isDebugEnabled())
			    log.debug(ex.toString());
			throw  new PortletException(ex);
		}
	}
    
    /**
     * The order is significant, because the remote integer indexes it: 0 is REQUESTED, 1 is
     * CURRENT and 2 is PREVIOUS.
     */
    private final static Portlet.ModeModifier[] MODE_MODIFIERS = {Portlet.ModeModifier.REQUESTED, Portlet.ModeModifier.CURRENT, Portlet.ModeModifier.PREVIOUS};

	/**
	 * Resolves the WSRPComponent interface once and caches the Class in wsrpComponentClass.
	 */
	public String getInterface() {
		return (wsrpComponentClass != null ? wsrpComponentClass : (wsrpComponentClass = classForName("com.ibm.wps.ws.WSXL.WSRPComponent"))).getName();
	}

	public void destroyConcrete(PortletSettings settings) {
		super.destroyConcrete(settings);
	}

    /**
     * Turns the checked ClassNotFoundException into an Error, so static field initializers can
     * call it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Lazily filled caches of resolved classes, null until their first lookup.
     */
    static Class urlRewriterClass;
	static Class markupRewriterClass;
	static Class wsrpComponentClass;

	/**
	 * Supplies the pool for one invoker URL with new proxies, each created by WSRPFactory for that
	 * URL.
	 */
	private final static class ProxyFactory implements ObjectPool.Factory {
		protected String url;
		
		public ProxyFactory(String aUrl) {
			super();
			url = aUrl;
		}

		public Object newInstance() {
			return WSRPFactory.createProxy(url);
		}
	}

}
