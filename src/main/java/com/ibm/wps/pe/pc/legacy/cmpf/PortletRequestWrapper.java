package com.ibm.wps.pe.pc.legacy.cmpf;

import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;

/**
 * PortletRequestWrapper for CPI layer in WPS.
 */


public class PortletRequestWrapper extends HttpServletRequestWrapper implements PortletRequest {

      
    
    /**
     * Constructor does nothing but delegate to super class.
     *
     * @param request The PortletRequest to be wrapped by this instance.
     */
    public PortletRequestWrapper( PortletRequest request ) {
        // The wrapped request must be a PortletRequest so that getPortletRequest's cast holds. The
        // servlet wrapper base class rejects a null request with IllegalArgumentException.
        super(request);
    }
    

    /**
     * Utility method to return the wrapped PortletRequest.
     *
     * @return The PortletRequest this instance wraps.
     */
    protected PortletRequest getPortletRequest() {
        // This cast is what every delegate below relies on. If setRequest later replaces the
        // wrapped request with one that is not a PortletRequest, each delegating method throws
        // ClassCastException.
        return (PortletRequest)super.getRequest();
    } 
 
 
    /**
     * Returns the mode of the current request.
     * @see org.apache.jetspeed.portlet.PortletRequest#getMode()
     */
    public Portlet.Mode getMode() {
        return getPortletRequest().getMode();
    }
  
  
    /**
     * Returns the previous mode of the current request.
     * @see org.apache.jetspeed.portlet.PortletRequest#getPreviousMode()
     */
    public Portlet.Mode getPreviousMode() {
        return getPortletRequest().getPreviousMode();   
    }
  
  
    /**
     * Sets the mode modifier of the current request.
     * @see org.apache.jetspeed.portlet.PortletRequest#setModeModifier(Portlet.ModeModifier)
     */
    public void setModeModifier( Portlet.ModeModifier modeModifier ) throws AccessDeniedException {
        getPortletRequest().setModeModifier(modeModifier);
    }
  
    
    /**
     * Subclass can override this method to return a wrapper for the client
     */
    protected ClientWrapper getClientWrapper() {
        // Returning null, the default, makes getClient fall through to the wrapped request's
        // client. Override this to substitute a client.
        return null;
    }

    
    
    /**
     * Returns the client that this request came from.
     * @see org.apache.jetspeed.portlet.PortletRequest#getClient()
     */
    public final Client getClient() {
        // getClient is final, so subclasses can change the client only through getClientWrapper.
        // It is called on every getClient call, not cached.
        ClientWrapper clientWrapper = getClientWrapper();
        // A non-null wrapper always wins. The wrapped request's client is consulted only when the
        // wrapper is null.
        return clientWrapper != null ? clientWrapper : getPortletRequest().getClient();
    }
  
  
  
    /**
     * Returns the portlet window this request is associated with.
     * @see org.apache.jetspeed.portlet.PortletRequest#getWindow()
     */
    public PortletWindow getWindow() {
        return getPortletRequest().getWindow();
    }
    

    /**
     * Obtain the PortletData instance that wraps the content returned from the
     * ContentProviders.
     * @see org.apache.jetspeed.portlet.PortletRequest#getData()
     */
    public PortletData getData() {
        return getPortletRequest().getData();
    }


  
    /**
     * Obtain the portal user from the underlying workset.  
     * @see org.apache.jetspeed.portlet.PortletRequest#getUser()
     */
    public User getUser() {
        return getPortletRequest().getUser();
    }
    
  
    
    /**
     * Return the current PortletSession.
     * @see org.apache.jetspeed.portlet.PortletRequest#getPortletSession()
     */
    public PortletSession getPortletSession() {
        return getPortletRequest().getPortletSession();
    }
    
  
  
    /**
     * Returns the current PortletSession.
     * @see org.apache.jetspeed.portlet.PortletRequest#getPortletSession(boolean)
     */
    public PortletSession getPortletSession(boolean create) {
        // Passes the create flag through unchanged, so whether a session is created is decided by
        // the wrapped request.
        return getPortletRequest().getPortletSession(create);
    }
    
  

    /**
     * Returns the PortletSettings associated with this request.
     * @see org.apache.jetspeed.portlet.PortletRequest#getPortletSettings()
     */
    public PortletSettings getPortletSettings() {
        return getPortletRequest().getPortletSettings();
    }
  
  
  
    /**
     * Invalidate the portlet cache for this window.
     * @see org.apache.jetspeed.portlet.PortletRequest#invalidateCache()
     */
    public void invalidateCache() {
        // Delegates directly, so invalidation applies to the wrapped request's window; nothing is
        // tracked here.
        getPortletRequest().invalidateCache();
    }
  
  
}
