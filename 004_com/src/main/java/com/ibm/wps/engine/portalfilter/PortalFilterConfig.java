package com.ibm.wps.engine.portalfilter;

import java.util.Enumeration;

import javax.servlet.ServletContext;

/**
 * Configuration handed to PortalFilter.init. It gives the filter its name, the ServletContext of
 * its web application and its initialization parameters.
 */
public interface PortalFilterConfig
{
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                          " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                          " US Government Users Restricted Rights - Use, duplication or" +
                                          " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * @return String - the name of the portal filter
    */
   public String getFilterName();
    
   /**
     * @return ServletContext - the servlet context of the web 
     * application in which the portal filter is being used.
     */
    public ServletContext getServletContext();
    
    /**
     *
     * @return String value of the initialization parameter.
     */
    public String getInitParameter(String param);
    
    /**
     * @return returns the parameter names for this portal filter
     */
    public Enumeration getInitParameterNames();
 }
