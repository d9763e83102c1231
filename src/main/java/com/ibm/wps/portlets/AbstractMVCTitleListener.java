package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * This is an abstract implementation of {@link MVCTitleListener}
 * that implements the TitleListener method <code>doTitle</code> as a no-op.
 * Concrete implementors of this class should provide a reference to themselves with
 * the <code>setPortlet</code> method.
 */
public abstract class AbstractMVCTitleListener extends AbstractMVCListener implements MVCTitleListener
{
    /**
     * Writes nothing, so unless a subclass overrides this, the listener adds no title to the
     * response.
     */
    public void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		return;
    }
}
