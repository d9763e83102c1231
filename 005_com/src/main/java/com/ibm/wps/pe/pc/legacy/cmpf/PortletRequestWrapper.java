/*
 * Wraps a portlet request and forwards every portlet-specific call to the request it was built
 * from, while HttpServletRequestWrapper handles the servlet methods. Subclasses change what the
 * portlet sees by overriding single methods. The client is the exception: getClient is final, and
 * a subclass replaces the client only by returning a non-null ClientWrapper from getClientWrapper.
 */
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

public class PortletRequestWrapper extends HttpServletRequestWrapper implements  PortletRequest{
    public PortletRequestWrapper(PortletRequest portletRequest)
    {
        super(portletRequest);
    }


    /**
     * The cast holds as long as the wrapped request is the PortletRequest passed to the
     * constructor; replacing it through setRequest with a non-portlet request would make every
     * delegating method throw ClassCastException.
     */
    protected PortletRequest getPortletRequest(){
        return (PortletRequest) super.getRequest();
    }

    public Portlet.Mode getMode(){
        return getPortletRequest().getMode();
    }

    public Portlet.Mode getPreviousMode(){
        return getPortletRequest().getPreviousMode();
    }

    /**
     * Any AccessDeniedException from the wrapped request reaches the caller unchanged.
     */
    public void setModeModifier(Portlet.ModeModifier modeModifier)
        throws AccessDeniedException
    {
        getPortletRequest().setModeModifier(modeModifier);
    }

    /**
     * If the hook supplies a wrapper, a new impl.ClientWrapper is built from this request and that
     * wrapper on every call; otherwise the wrapped request's own client is returned.
     */
    public final Client getClient()
    {
        ClientWrapper clientWrapper = getClientWrapper();
        if (clientWrapper != null){
            return new com.ibm.wps.pe.pc.legacy.cmpf.impl.ClientWrapper(this, clientWrapper);

        } else {
            return getPortletRequest().getClient();
        }
    }


    /**
     * Returning null keeps getClient on plain delegation; a subclass returns a non-null wrapper to
     * swap the client.
     */
    protected ClientWrapper getClientWrapper(){
        return null;
    }

    public PortletWindow getWindow(){
        return getPortletRequest().getWindow();
    }

    public PortletData getData(){
        return getPortletRequest().getData();
    }

    public User getUser(){
        return getPortletRequest().getUser();
    }

    public PortletSession getPortletSession(){
        return getPortletRequest().getPortletSession();
    }

    public PortletSession getPortletSession(boolean create){
        return getPortletRequest().getPortletSession(create);
    }

    public PortletSettings getPortletSettings(){
        return getPortletRequest().getPortletSettings();
    }


    public void invalidateCache() {
        getPortletRequest().invalidateCache();
    }
}
