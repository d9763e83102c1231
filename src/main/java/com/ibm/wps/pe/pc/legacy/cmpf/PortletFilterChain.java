/*
 * Lets a filter hand the request and response on to whatever comes next after it.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public interface PortletFilterChain {

    /**
     * The shown filters call this at most once per doFilter, between their own work before and
     * after.
     */
    public void doFilter(PortletRequest portletRequest, PortletResponse portletResponse)throws PortletException, IOException;

}
