/*
 * Renders and drives a remote portlet through a WSRPComponent proxy chosen by the invoker URL that
 * getRPIInvokerURL reads from the session or the portlet settings. Each remote call borrows a
 * proxy from a static per-URL pool and resolves a remote instance handle: a session handle first,
 * then one kept in portlet data, else a new remote instance created under a stored client binding.
 * The proxy goes back to its pool in a finally block. service fetches markup, stores the returned
 * memento and session id, rewrites URLs and splits the markup into parts that service and endPage
 * write. actionPerformed forwards an action reference and applies the returned mode modifier and
 * window state.
 */
package com.ibm.wps.portlets.ws;

import com.ibm.wps.datastore.ClientBinding;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.WindowStateConverter;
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
import com.ibm.wps.ws.tokenizer.UrlRewriter;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portletcontainer.PortletRequestImpl;
import org.apache.jetspeed.portletcontainer.information.PortalInformationProvider;

/**
 * ProxyPortlet is a portlet which acts as a proxy for a given remote portlet.
 * For this purpose the portlet uses the WSXL API.
 *
 */
public class ProxyPortlet extends PortletAdapter implements ActionListener,
												PortletPageListener, MessageListener, Serializable, WSXLBindable
{
  /*
   ****************************************************************************
   * Data
   ****************************************************************************
   */
  final static boolean DEBUG = false;  // verbose debug-messages template
 
  /**
   * Opaque keys that only need to be distinct. This one names the portlet data attribute holding
   * the last memento returned by the remote side.
   */
  public static final String MEMENTO_OBJECT = "{EE93A95B-BBD6-4afe-AB3E-DF397ADE7112}";
  /**
   * Request attribute holding the split MarkupRewriter.Result between service and endPage.
   */
  public static final String MARKUP_RESULT  = "{0D934574-8DDA-4619-A951-EEAB309745E2}";
  public static final String REMOTE_BINDING = "{A0C992D3-2099-432d-9666-2726B4F2BF87}";
  /**
   * Portlet data attribute for the remote instance handle shared by all users of this portlet
   * instance.
   */
  public static final String REMOTE_INSTANCE= "{D970EC59-7932-4b3e-8D32-F518320496A2}";
  /**
   * Session attribute for a per-user remote handle; getInstanceHandle prefers it over the shared
   * one.
   */
  public static final String REMOTE_SESSION = "{FD3BD979-AE6F-48e8-BE32-C35FA64E45D7}";
  /**
   * Action name given to every action built by newAction.
   */
  public static final String REMOTE_ACTION  = "{3B816EE0-E6EE-46dd-B616-E95D19E2B516}";
  /**
   * Session attribute caching the invoker URL, so the settings are read once per session.
   */
  public static final String REMOTE_URL     = "{277EFB25-1F65-4b2a-8E71-3D0EE4AE634B}";
  /**
   * Parameter name carrying the remote action reference inside a DefaultPortletAction.
   */
  public static final String ACTION_REFERENCE= "{2D11CC3E-2243-4d35-94C2-8822D222A814}";
  
  /**
   * Rewriters are pooled statically and shared by all instances; each borrower returns them in a
   * finally block.
   */
  protected static ObjectPool urlRewriterPool    = new ObjectPool( UrlRewriter.class );
  protected static ObjectPool markupRewriterPool = new ObjectPool( MarkupRewriter.class );
  /**
   * Maps each invoker URL to its pool of proxies, created lazily on the first getProxy for that
   * URL.
   */
  protected static Map proxyPoolMap = new HashMap();
  /**
   * Maps each borrowed proxy back to its URL, so setProxy can find the right pool; an entry exists
   * only while the proxy is out.
   */
  protected static Map proxyUrlMap = new HashMap();
  
  
  /*
   ****************************************************************************
   * Methods for creating and destroying a proxy.
   ****************************************************************************
   */
  private synchronized WSRPComponent getProxy( String url )
  {
    // The method-level lock covers only this instance, but both maps are static, so they are
    // guarded by locking proxyPoolMap itself.
    synchronized ( proxyPoolMap ) {
    ObjectPool pool = (ObjectPool)proxyPoolMap.get( url );
    if ( pool == null )
    {
      // The pool uses a ProxyFactory bound to this URL, so every proxy it supplies talks to the
      // same remote invoker.
      pool = new ObjectPool( new ProxyFactory( url ) );
      proxyPoolMap.put( url, pool );
    }
    WSRPComponent proxy = (WSRPComponent)pool.getInstance();
    proxyUrlMap.put( proxy, url ); // remember the pool the proxy has to be returned to
    return proxy;
    }
  }
  
  private synchronized void setProxy( WSRPComponent proxy ) throws RPIException
  {
    synchronized ( proxyPoolMap ) {
    // A proxy not handed out by getProxy, or already returned, has no entry here and is rejected.
    String url = (String)proxyUrlMap.get( proxy );
    if ( url == null ) throw new RPIException( "invalid proxy object" );
    ((ObjectPool)proxyPoolMap.get( url )).setInstance( proxy );
    // Removing the entry makes a second return of the same proxy fail instead of pooling it twice.
    proxyUrlMap.remove( proxy );
    }
  }
  
  /**
   * Fails early when there is no request or no invoker URL; otherwise borrows from the pool for
   * that URL.
   */
  protected WSRPComponent getProxy( PortletRequest request ) throws RPIException
  {
    if ( request == null ) throw new RPIException( "no portlet request available" );
    String rpiInvokerURL = getRPIInvokerURL( request );
    if ( rpiInvokerURL == null ) throw new RPIException( "unknown invoker URL" );
    return getProxy( rpiInvokerURL );
  }
  
  
  /**
   * Builds an action that actionPerformed recognises; getActionReference later reads the reference
   * back from its parameters.
   */
  public static PortletAction newAction( String remoteReference )
  {
    DefaultPortletAction action = new DefaultPortletAction( REMOTE_ACTION );
    action.addParameter( ACTION_REFERENCE, remoteReference );
    return action;
  }
  
  private static String getActionReference( PortletAction action )
  {
    // Any other action type yields a null reference, which actionPerformed passes on to the remote
    // call unchanged.
    if ( !(action instanceof DefaultPortletAction) ) return null;
    return (String)((DefaultPortletAction)action).getParameters().get( ACTION_REFERENCE );
  }
  
  protected PortletData getData( PortletRequest request )
  {
    return request.getData();
  }
  
  /**
   * Reuses the stored ClientBinding for the invoker URL when it has a handle. A binding without a
   * handle is deleted and replaced by a new bindClient handle. The instance lock keeps two
   * requests to this portlet from binding at once.
   */
  protected synchronized String getBindingHandle( WSRPComponent proxy, PortletRequest request ) throws WSXLException, AccessDeniedException, IOException
  {
    String hRemote = null;
    try
    {
      String invokerURL = getRPIInvokerURL(request);
      
      // lookup for an existing binding
      ClientBinding binding = com.ibm.wps.datastore.ClientBinding.findByAccessPointURL(invokerURL);      
      if (binding != null) hRemote = binding.getHandleID();
            
      // check if the binding is valid
      if (hRemote == null)
      {
        if (binding != null) binding.delete();           
        // If bindClient returns null, nothing is stored and null is returned.
        hRemote = proxy.bindClient();
        
        // store new binding
        if (hRemote != null)
        {
          binding = new ClientBinding(invokerURL, hRemote);
          binding.store();
        }
      }

      return hRemote;
    }    
    catch(DataBackendException e)
    {
      // Datastore failures from finding, deleting or storing the binding are reported as an
      // InstantiationException.
      throw new LifeCycle.InstantiationException( "binding (" + e.toString() + ")");
    }
    catch(ConcurrentModificationException e)
    {
      throw new LifeCycle.InstantiationException( "binding (" + e.toString() + ")");
    }    
  }
  
  /**
   * Lookup order is session handle, then the shared handle in portlet data, then a newly created
   * remote instance.
   */
  protected String getInstanceHandle( WSRPComponent proxy, PortletRequest request ) throws WSXLException, AccessDeniedException, IOException
  {
    // look for a session specific instance handle
    PortletSession session = request.getPortletSession( false );
    // Passing false means no session is created just to look for a handle.
    if ( session != null )
    {
      String hRemote = (String)session.getAttribute( REMOTE_SESSION );
      if ( hRemote != null ) return hRemote;
    }

    // look for the global one instance handle
    PortletData data = getData( request );
    String hRemote = (String)data.getAttribute( REMOTE_INSTANCE );
    // Only the first request without a shared handle creates a remote instance; later ones read it
    // from portlet data.
    if ( hRemote == null )
    {      
      // Creation needs both the client binding handle and the server-side portlet id mapped from
      // this portlet's descriptor.
      hRemote = proxy.createPortletInstance( getBindingHandle(proxy, request), getServerCPid(request) );
      // store state
      data.setAttribute( REMOTE_INSTANCE, hRemote );
      // The handle is persisted before the binding is updated, so a failure below still leaves the
      // instance recorded.
      data.store();    

      // store client specific binding            
      String invokerURL = getRPIInvokerURL(request);     
      try
      {      
        // Uses the same lock as getBindingHandle, so binding creation and this update do not
        // interleave within one instance.
        synchronized(this)
        {
          ClientBinding binding = ClientBinding.findByAccessPointURL(invokerURL);
          if (binding != null)
          {
            ObjectID instID = getCPiidObject( request );
            // The binding is linked to the handle only when both the binding and a local portlet
            // instance id exist.
            if (instID != null)
            {
              binding.setInstanceHandle(hRemote, PortletInstance.find(instID));
              binding.store();
            }
          }
        }
      }
      catch(DataBackendException e)
      {
        // Datastore errors surface to callers as IOException.
        throw new IOException( e.toString() );
      }
      catch(ConcurrentModificationException e)
      {
        throw new IOException( e.toString() );
      }            
    }

    return hRemote;
  }

  public WSRPActionResponse invokePortletAction ( WSRPComponent proxy, String hRemote, String hAction, WSRPActionRequest rpiRequest ) throws WSXLException
  {
  	Log.getLog();
    return proxy.invokePortletAction(hRemote, hAction, rpiRequest);
  }
  
  /**
   * Copies only the result string, session id and memento into a local bean; other fields of the
   * remote response are not carried over.
   */
  protected WSRPMarkupResponse getPortletMarkup(WSRPComponent proxy, String handle, WSRPMarkupRequest rpiRequest) throws WSXLException{
    Log.getLog();
    WSRPMarkupResponse resp = proxy.getPortletMarkup(handle, rpiRequest);
    // copy the remote response into a local bean
    WSRPMarkupResponseBean result = new WSRPMarkupResponseBean();
    result.setResultString( resp.getResultString() );
    result.setSessionId( resp.getSessionId() );
    result.setMemento( resp.getMemento() );
    return result;
  }
  
  protected WSRPMarkupResponse getPortletMarkup ( PortletRequest portletRequest )
      throws WSXLException, AccessDeniedException, IOException
  {
    // Borrow, call, return: the finally block returns the proxy even when building the request or
    // resolving the handle throws.
    WSRPComponent proxy = getProxy( portletRequest );
    try
    {
         WSRPMarkupRequest request = getRpiServiceRequest( portletRequest );
         String hRemote = getInstanceHandle( proxy, portletRequest );
         return getPortletMarkup( proxy, hRemote, request );
    }
    finally {
      setProxy( proxy );
    }
  }
  
  protected WSRPActionResponse invokePortletAction ( String actionReference, PortletRequest portletRequest )
      throws WSXLException, AccessDeniedException, IOException
  {
    // Same borrow-and-return pattern as the markup path, using an event request instead of a
    // service request.
    WSRPComponent proxy = getProxy( portletRequest );
    try
    {
      WSRPActionRequest request = getRpiEventRequest( portletRequest );
      String hRemote = getInstanceHandle( proxy, portletRequest );
      return invokePortletAction( proxy, hRemote, actionReference, request );
    }
    finally {
      setProxy( proxy );
    }
  }
   
  
  /**
   * Casts to PortletRequestImpl, so any other request implementation fails with
   * ClassCastException; returns the concrete portlet id as text.
   */
  private String getCPid ( PortletRequest request )
  {
    return ((PortletRequestImpl)request).
      getPortletInstanceEntry().getConcretePortlet().getPid().toString();
  }

  protected ObjectID getCPiidObject ( PortletRequest request )
  {
    // Returns the instance id object; getInstanceHandle treats null as no local instance.
    return ((PortletRequestImpl)request).getPortletInstanceEntry().getPiid();
  }

  protected String getCPiid ( PortletRequest request )
  {
    return getCPiidObject( request ).toString();
  }
  
  protected PortletSettings getPortletSettings ( PortletRequest request )
  {
    return ((PortletRequestImpl)request).getPortletSettings();
  }  
  
  /**
   * Creates a session if needed, takes the cached URL from it, and otherwise reads the invoker URL
   * from the portlet settings and caches it. Missing in both places is an RPIException.
   */
  protected String getRPIInvokerURL( PortletRequest request ) throws RPIException
  {
  	Log.getLog();
    String value = null;
    PortletSession session = request.getPortletSession( true );
    if ( session != null ) value = (String)session.getAttribute( REMOTE_URL );
        
    if ( value == null )
    {
      PortletSettings info = getPortletSettings( request );
      value = info.getAttribute ( "com.ibm.wps.ws.rpi.invokerurl" );
      if ( value == null ) throw new RPIException( "ProxyPortlet : no given rpi invoker url in Portlet Registry Entry" );
      if ( session != null ) session.setAttribute( REMOTE_URL, value );
    }
    return value;
  }
  
  protected WSRPMarkupRequest getRpiServiceRequest ( PortletRequest request ) throws RPIException
  {
    PortletRequestImpl requestImpl = (PortletRequestImpl)request;
    PortalInformationProvider provider = requestImpl.getProvider();
    // Wraps the request, its information provider and the user-data flag into an RPIRequest for a
    // markup call.
    return new RPIServiceRequestImpl( new RPIRequest( requestImpl, provider, isUserDataAllowed( request ) ) );
  }

  protected WSRPActionRequest getRpiEventRequest ( PortletRequest request ) throws RPIException
  {
    PortletRequestImpl requestImpl = (PortletRequestImpl)request;
    PortalInformationProvider provider = requestImpl.getProvider();
    return new RPIEventRequestImpl( new RPIRequest( requestImpl, provider, isUserDataAllowed( request ) ) );
  }

  protected boolean isUserDataAllowed( PortletRequest request )
  {
    // User data is allowed unless the settings carry this attribute; any non-null value disables
    // it.
    return request.getPortletSettings().getAttribute( "com.ibm.wps.ws.rpi.is_userdata_not_allowed" ) == null;
  }

  /**
   * Maps the client concrete portlet id to the server portlet id stored as a descriptor parameter;
   * a missing parameter or datastore error becomes an RPIException.
   */
  protected String getServerCPid( PortletRequest request ) throws RPIException,IOException
  {
    try
    {
      String clientCpid = getCPid ( request );
      PortletDescriptor desc = PortletDescriptor.find ( new ObjectID( clientCpid ) );
      String serverCPID = (String)desc.getParameterValue( "com.ibm.wps.ws.rpi.server_pid" );
      if ( serverCPID == null ) throw new RPIException( "RPIRequest : no given serverPID in Portlet Registry Entry" );
      return serverCPID;
    }
    catch ( DataBackendException ex )
    {
      throw new RPIException("RPIRequest: ", ex );
    }
  }
  
  
  /*
   ****************************************************************************
   * Intermediary object-based storage of content and metadata.
   ****************************************************************************
   */

  /**
   * sets the result
   * @param result markup content of the result
   * @param request portlet request of the consumer
   */
  protected void setResult( MarkupRewriter.Result result, PortletRequest request )
  {
    // Replacing a stored result invalidates the old one; setting the same object again does
    // nothing; setting null invalidates and clears it.
    MarkupRewriter.Result old = getResult( request );
    if ( old != result )
    {
      if ( old != null ) old.invalidate();
      request.setAttribute( MARKUP_RESULT, result );
    }
  }

  /**
   * @param request portlet request of the consumer
   * @return markup content of the result
   */
  protected MarkupRewriter.Result getResult(PortletRequest request)  {
    return (MarkupRewriter.Result)request.getAttribute( MARKUP_RESULT );
  }


  /**   
   * Caches a portlet data object 
   * @param name name of the attribute
   * @param value new value of this attribute
   * @param data portlet data of the Proxy Portlet
   * @return true if the data has been modified
   */
  protected boolean setData( String name, String value, PortletData data )
                         throws IOException, AccessDeniedException 
  {
    // Null or empty values are ignored. The method returns true only when the value differs, and
    // it never stores; the caller must call data.store().
    if ( value == null || value.equals("") ) return false;

    String oldValue = (String)data.getAttribute(name);

    if ( oldValue == null || !oldValue.equals(value) )
    {
      data.setAttribute(name, value);
      return true;
    }
    return false;
  }

  protected void setSessionHandle( String handle, PortletRequest request )
                         throws IOException, AccessDeniedException
  {
    // A null or empty handle is ignored, so an earlier session handle stays in place.
    if ( handle != null && handle.length() > 0 ) request.getPortletSession( true ).setAttribute( REMOTE_SESSION, handle );
  }

  /**
   * Cache memento variable in the portlet data.
   * @return true if new value has already been cached and has to be stored to portlet data
   */
  protected boolean setMemento ( String memento, PortletData data )
      throws IOException, AccessDeniedException
  {
    return setData( MEMENTO_OBJECT, memento, data );
  }

  protected void storeResult( WSRPResponse response, PortletRequest request )
        throws IOException, AccessDeniedException
  {

    boolean bModified = false; // check if something has changed
    PortletData data = getData( request );

    // Portlet data is stored only when the memento changed, so an unchanged memento causes no
    // datastore write.
    if ( setMemento ( response.getMemento(), data ) ) bModified = true;
    if ( bModified ) data.store();

    // The session handle is applied independently of the memento, even when nothing was stored.
    setSessionHandle( response.getSessionId(), request );
  }
  
  
  /*
   ****************************************************************************
   * Utility methods to invoke some behavior from the remote 
   * site via the ProxyPortlet.
   ****************************************************************************
   */

  protected MarkupRewriter.Result rewritePortletMarkup( String markup, PortletRequest request, PortletResponse response)
       throws WSXLException, IOException
  {
    try
    {
    	Log.getLog();
      // Both rewriters are borrowed from the static pools and returned in the inner finally block,
      // even if rewriting fails.
      UrlRewriter urlRewriter = (UrlRewriter)urlRewriterPool.getInstance();
      MarkupRewriter markupRewriter = (MarkupRewriter)markupRewriterPool.getInstance();
      try
      {
      FastStringBuffer buffer = markupRewriter.get();
      // URLs in the markup are rewritten for this portlet and instance into the rewriter's buffer,
      // and the buffer is then split into the parts that service and endPage write by index.
      urlRewriter.rewriteUrl( buffer, markup, getCPid ( request ), getCPiid( request ), response);       
      MarkupRewriter.Result result = markupRewriter.splitMarkup( buffer );
      
      return result;
      }
      finally
      {
      urlRewriterPool.setInstance( urlRewriter );
      markupRewriterPool.setInstance( markupRewriter );
      }
    }
    catch( Exception ex )
    { throw new RPIException( "getMarkup failed", ex ); }
  }
  
  /**
   * Get proxied content from the remote side, store the returned state
   * and rewrite the URLs of the content.
   * @param request Portlet request
   * @param response Portlet response
   * @returns the rewritten markup split into its parts.
   */
  protected MarkupRewriter.Result getPortletMarkup ( PortletRequest request, PortletResponse response )
      throws WSXLException, IOException
  {
    try
    {
    	Log.getLog();
      // The returned state is stored before rewriting, so the memento and session handle are kept
      // even if rewriting fails.
      WSRPMarkupResponse res = getPortletMarkup( request );      
      storeResult ( res, request );
      return rewritePortletMarkup( res.getResultString(), request, response );
    }
    catch ( WSXLException ex )
    { throw ex; }
    catch ( Exception ex )
    { throw new RPIException( "getMarkup failed", ex ); }
  }


  /*
   ****************************************************************************
   * PortletPageListener interface methods.
   ****************************************************************************
   */  
  public void beginPage( PortletRequest request, PortletResponse response )
                  throws PortletException, IOException 
  {
  }
  
  /**
   * Writes part 2 of a result left in the request by service and then clears it, which also
   * invalidates it.
   */
  public void endPage( PortletRequest request, PortletResponse response )
                  throws PortletException, IOException
  {
    MarkupRewriter.Result result = getResult( request );
    if ( result != null )
    {
      result.write( response.getWriter(), 2 );
      setResult( null, request );
    }
  }
  

  /** 
   * Renders the remote markup. If the markup is already stored in the request,
   * only its middle part is written.
   */
  public void service ( PortletRequest request, PortletResponse response) throws PortletException, IOException {
    try 
    {
    	Log.getLog();
      MarkupRewriter.Result result = getResult( request );
 
      // With no stored result, all three parts are written in order 0, 1, 2 and the result is
      // invalidated at once; otherwise only part 1 is written.
      if ( result == null )
      {
        // first call !!!
        result = getPortletMarkup( request, response );  
        if ( result != null)
        {     
          Writer out = response.getWriter();
          result.write( out, 0 );
          result.write( out, 1 );
          result.write( out, 2 );
          result.invalidate();
        }
      }
      else result.write( response.getWriter(), 1 );
    }
    catch ( WSXLException ex )
    { throw new PortletException( "service error", ex ); }
  }
  

  public void messageReceived(MessageEvent event) throws PortletException
  {
  }
  
  /**
   * Index table for the remote mode modifier: 0 is REQUESTED, 1 is CURRENT, 2 is PREVIOUS.
   */
  private static final Portlet.ModeModifier[] MODE_MODIFIERS = new Portlet.ModeModifier[] { Portlet.ModeModifier.REQUESTED, Portlet.ModeModifier.CURRENT, Portlet.ModeModifier.PREVIOUS };
  
  public void actionPerformed(ActionEvent event) throws PortletException
  {
  	Log.getLog();
    try 
    {
      String actionReference = getActionReference(event.getAction());
      PortletRequest request = event.getRequest();
            
      // Clears any reference left as a request attribute; the reference used comes from the action
      // parameters.
      request.removeAttribute( ACTION_REFERENCE );      
      
      // The action is invoked with the borrowed proxy and resolved instance handle, then its
      // memento and session id are stored as for markup.
      WSRPActionResponse res = invokePortletAction ( actionReference, request );

      // store this infos in portlet data
      storeResult ( res, request );

      Integer mModifier = res.getModeModifier();
      if (mModifier != null) {
      	  int iModifier = mModifier.intValue();
 		  // Values outside 0..2 are ignored; for example 1 sets CURRENT, while 3 or -1 leaves the
 		  // mode modifier unchanged.
 		  if (iModifier >= 0 && iModifier < MODE_MODIFIERS.length) {      	
		  	event.getRequest().setModeModifier(MODE_MODIFIERS[iModifier]);
 		}
      } 
      
  	  Integer wState = res.getWindowState(); 
  	  if (wState != null) {
  	  	int iState = wState.intValue();
  	  	// Converts the bit pattern into window states; only the first one is applied.
  	  	Enumeration states = WindowStateConverter.getWindowStateByBitPattern(iState);
		if (states.hasMoreElements()) {
			try {
				PortletWindow.State state = (PortletWindow.State)states.nextElement();
				// A non-State element raises ClassCastException, which is swallowed, leaving the
				// window state unchanged.
				event.getRequest().getWindow().setWindowState(state);
			}
			catch (java.lang.ClassCastException e) {
				// nothing
			}
		}
	}
    }
    catch ( WSXLException ex )
    { throw new PortletException( ex ); }
    catch ( IOException ex )
    { throw new PortletException( ex ); }
  }

  /*
   ****************************************************************************
   * WSXLBindable interface methods.
   ****************************************************************************
   */
  static Class wsrpComponentClass;
  public String getInterface()
  {
    // Resolves the WSRPComponent class once, caches it in the static field, and returns its name.
    return (wsrpComponentClass == null ? (wsrpComponentClass = classForName("com.ibm.wps.ws.WSXL.WSRPComponent")) : wsrpComponentClass).getName();
  }

  public void destroyConcrete( org.apache.jetspeed.portlet.PortletSettings info )
  {
    // Delegates to PortletAdapter; the static proxy and rewriter pools are not touched here.
    super.destroyConcrete( info );
  }
  
  /**
   * Supplies one URL's pool with proxies created by WSRPFactory for that URL.
   */
  private static final class ProxyFactory implements ObjectPool.Factory
  {
    protected String url;
    public ProxyFactory( String aUrl ){ url = aUrl; }
    public Object newInstance()
    {
      return WSRPFactory.createProxy( url );
    }
  }
  /**
   * A missing class turns the checked ClassNotFoundException into a NoClassDefFoundError with the
   * same message.
   */
  static Class classForName(String className) {
  	try {
  		return Class.forName(className);
  	}
  	catch (ClassNotFoundException e) {
  		throw new NoClassDefFoundError(e.getMessage());
  	}
  }
}
