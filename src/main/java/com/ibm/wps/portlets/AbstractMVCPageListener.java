package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * This is an abstract implementation of {@link MVCPageListener}
 * that implements the PageListener methods <code>beginPage</code> and
 * <code>endPage</code> as a no-op.
 * Concrete implementors of this class should provide a reference to themselves with
 * the <code>setPortlet</code> method.
 */
public abstract class AbstractMVCPageListener extends AbstractMVCListener implements MVCPageListener
{
    /**
     * Neither hook writes to the response. A subclass can override beginPage and endPage
     * independently to add per-page output.
     */
    public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		return;
	}

    public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		return;
	}
}
