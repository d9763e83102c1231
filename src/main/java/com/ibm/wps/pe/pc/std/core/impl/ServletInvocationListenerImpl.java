/*
 * Hooks servlet start and finish so that an included portlet request keeps its parameters separate
 * for each nested servlet call. Both callbacks walk the request's wrapper chain from the outside
 * in and stop at the first layer that is both an InternalPortletRequest and a
 * ParameterStackRequest. If that layer is marked included, start pushes its parameter state and
 * finish pops it. The stack stays balanced only if every start is matched by a finish on the same
 * chain. If no layer matches, or the request is not a wrapper, neither callback does anything.
 */
package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.websphere.servlet.event.ServletInvocationEvent;
import com.ibm.websphere.servlet.event.ServletInvocationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.ParameterStackRequest;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.pluto.core.InternalPortletRequest;

/**
 * ServletInvocationListenerImpl.java
 * The implementation of the <CODE>ServletInvocationLister</CODE> 
 * monitoring start and finish of servlet invocations on included
 * portlet requests
 */
public class ServletInvocationListenerImpl implements
      ServletInvocationListener
{
    private final static String COPYRIGHT = 
          "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

   private final static Logger logger = LogManager.getLogManager()
               .getLogger( ServletInvocationListenerImpl.class );
   
   
   /**
    * Creates a new instance of ServletInvocationListenerImpl
    */
   public ServletInvocationListenerImpl()
   {}

   /**
    * Pushes the parameter state of an included portlet request
    * when a servlet starts service
    * @see com.ibm.websphere.servlet.event.ServletInvocationListener#onServletStartService(com.ibm.websphere.servlet.event.ServletInvocationEvent)
    */
   public void onServletStartService( ServletInvocationEvent e )
   {
      if ( logger.isLogging( 112 ) )
      {
         logger.entry( 112, "onServletStartService" );
      }
      ServletRequest req = e.getRequest(); 
      // Only wrappers are inspected, so an unwrapped innermost request ends the search without a
      // match.
      while ( req instanceof HttpServletRequestWrapper )
      {
         // Both interfaces are required: one supplies isIncluded, the other supplies the push and
         // pop.
         if (( req instanceof InternalPortletRequest ) && ( req instanceof ParameterStackRequest ))
         {
            InternalPortletRequest ipReq = (InternalPortletRequest) req;
            ParameterStackRequest psReq = (ParameterStackRequest) req;
            // A request that was not included is left untouched, and the search still stops here.
            if ( ipReq.isIncluded() )
            {
               psReq.pushParameterState();
            }
            // The search stops at the outermost match, so any portlet request wrapped deeper
            // inside it is never pushed.
            break;
         }
         // Peels off one wrapper layer and tests the next one inward.
         req = ((HttpServletRequestWrapper) req).getRequest( );
      }
      if ( logger.isLogging( 112 ) )
      {
         logger.exit( 112, "onServletStartService" );
      }
   }

   /**
    * Pops the parameter state of an included portlet request
    * when a servlet finishes service
    * @see com.ibm.websphere.servlet.event.ServletInvocationListener#onServletFinishService(com.ibm.websphere.servlet.event.ServletInvocationEvent)
    */
   public void onServletFinishService( ServletInvocationEvent e )
   {
      if ( logger.isLogging( 112 ) )
      {
         logger.entry( 112, "onServletFinishService" );
      }
      ServletRequest req = e.getRequest(); 
      while ( req instanceof HttpServletRequestWrapper )
      {
         // This uses the same search as the start callback, so it reaches the same layer that was
         // pushed, as long as the chain has not changed in between.
         if (( req instanceof InternalPortletRequest ) && ( req instanceof ParameterStackRequest ))
         {
            InternalPortletRequest ipReq = (InternalPortletRequest) req;
            ParameterStackRequest psReq = (ParameterStackRequest) req;
            if ( ipReq.isIncluded() )
            {
               // Undoes the push made when this servlet started.
               psReq.popParameterState();
            }
            break;
         }
         // Peels off one wrapper layer, exactly as the start callback does.
         req = ((HttpServletRequestWrapper) req).getRequest( );
      }
      if ( logger.isLogging( 112 ) )
      {
         logger.exit( 112, "onServletFinishService" );
      }
   }
}
