package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This is an abstract implementation of {@link MVCSessionListener}
 * that implements the LoginListener methods <code>login</code> and
 * <code>logout</code> as a no-op.
 * Concrete implementors of this class should provide a reference to themselves with
 * the <code>setPortlet</code> method.
 */
public abstract class AbstractMVCSessionListener extends AbstractMVCListener implements MVCSessionListener
{
    /**
     * Both handlers are empty and never use the owning portlet, so a subclass overrides only login
     * or logout as needed.
     */
    public void login(PortletRequest request) throws PortletException
    {
		return;
    }

    public void logout(PortletSession session) throws PortletException
    {
		return;
    }
}
