/*
 * Gives an action request whose parameters come from a map passed to the constructor rather than
 * from the servlet request. Each map value must be a String[] keyed by parameter name.
 * getParameter returns the first element, getParameterValues the whole array, getParameterNames
 * the keys, and getParameterMap a read-only view. Only the map reference is stored, so later
 * changes to that map show up in every accessor.
 */
package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.core.impl.ActionRequestImpl;
import org.apache.pluto.om.window.PortletWindow;

/**
 * ParameterOverrideActionRequestImpl.java
 * Implementation of an <CODE>ActionRequest</CODE> with an
 * override for getParameters -> the parameters are taken 
 * from the map given at construction
 */
public class ParameterOverrideActionRequestImpl extends ActionRequestImpl
{
    private final static String COPYRIGHT = 
          "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";
    
    private final static Logger logger = LogManager.getLogManager().getLogger( ParameterOverrideActionRequestImpl.class );
        
  private final Map parameters;

  /**
   * Constructor
   */
  public ParameterOverrideActionRequestImpl( PortletWindow portletWindow, 
                                             HttpServletRequest servletRequest, 
                                             HttpServletResponse servletResponse, 
                                             Map parameters )
  {
    super( portletWindow, servletRequest, servletResponse );
    this.parameters = parameters;
  }
    
  // methods overriding access to parameters  
    
  public String getParameter( String key )
  {
    // The level check is done once per call, so the entry and exit tracing is skipped entirely
    // when it is off.
    boolean isLogging = logger.isLogging( 112 );
    if ( isLogging )
    {
      logger.entry( 112, "getParameter", key );
    }
    // A null name is rejected here, before the map is consulted.
    if (key == null)
    {
      throw new IllegalArgumentException("Parameter name == null");
    }
    // A value that is not a String[] fails here with a ClassCastException.
    String[] result = (String[])parameters.get( key );
    if ( isLogging )
    {
      logger.exit( 112, "getParameter", result );
    }
    // Returns the first value: an entry of {"a","b"} gives "a", and a missing name gives null. An
    // empty array would throw ArrayIndexOutOfBoundsException.
    return result!=null ? result[0] : null;
  }
    
  public Enumeration getParameterNames()
  {
    boolean isLogging = logger.isLogging( 112 );
    if ( isLogging )
    {
      logger.entry( 112, "getParameterNames" );
      logger.exit( 112, "getParameterNames", parameters.keySet() );
    }
    // The enumeration runs over the map's own key set, not over a snapshot of it.
    return Collections.enumeration( parameters.keySet() );
  }

  public String[] getParameterValues( String key )
  {
    boolean isLogging = logger.isLogging( 112 );
    if ( isLogging )
    {
      logger.entry( 112, "getParameterValues", key );
      logger.exit( 112, "getParameterValues", (String[])parameters.get( key ) );
    }
    return (String[])parameters.get( key );
  }
    
  public Map getParameterMap()
  {
    boolean isLogging = logger.isLogging( 112 );
    if ( isLogging )
    {
      logger.entry( 112, "getParameterMap" );
      logger.exit( 112, "getParameterMap" );
    }
    // Writes through this view throw UnsupportedOperationException. Changes to the backing map
    // stay visible.
    return Collections.unmodifiableMap( parameters );
  }

}
