/*
 * Gives a filter its name, the portal's servlet context and its named init parameters.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import java.util.Enumeration;

import javax.servlet.ServletContext;

public interface PortletFilterConfig  {

    public String getFilterName();

    public ServletContext getPortalContext();

    /**
     * PortletMonitorFilter reads the names "heading", "ending" and "doFilter" from here.
     */
    public String getInitParameter(String name);

    public Enumeration getInitParameterNames();


}
