package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;
import com.ibm.wps.pe.pc.legacy.services.PortletFilterService;

import java.io.IOException;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * An implementation of the portlet filter chain interface.
 * <p>
 * It is constructed with the vector of filters and the filter method to
 * call.
 * It finds the next portlet filter that wants to intercept the method and
 * calls it, passing itself as the filter chain object.
 * When the vector of filters is exhausted, it calls the context to
 * actually invoke the portlet method.
 * <p>
 * This implementation keeps track of the "next filter to call" using the
 * instance variable "filterNumber".
 */
public class PortletFilterChainImpl implements PortletFilterChain {
   /**
    * The copyright.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Logger.
    */
   private static final Logger logger =
      LogManager.getLogManager().getLogger(PortletFilterChainImpl.class);

   // instance variables
   /**
    * The context.
    */
   private PortletFilterService.Context context = null;

   /**
    * The filter method.
    */
   private PortletFilter.Method filterMethod = null;

   /**
    * The filter list.
    */
   private Vector filterList = null;

   /**
    * The filter number.
    */
   private int filterNumber = 0;

   /**
    * The constructor.
    * 
    * @param context     the context object
    * @param filterMethod the portlet filter method
    * @param filterList   the portlet filter vector
    */
   public PortletFilterChainImpl(
      PortletFilterService.Context context,
      PortletFilter.Method filterMethod,
      Vector filterList) {
      if (logger.isLogging(112)) {
         logger.entry(112, "PortletFilterChainImpl",
            filterMethod, filterList);
      }

      this.context = context;
      this.filterMethod = filterMethod;
      this.filterList = filterList;
      // The chain is used once per call: filterNumber only grows and is never reset, so a finished
      // chain cannot be replayed.
      filterNumber = 0;

      if (logger.isLogging(112)) {
         logger.exit(112, "PortletFilterChainImpl");
      }
   }

   /* (non-Javadoc)
    * @see 
    * com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain#doFilter(
    * org.apache.jetspeed.portlet.PortletRequest, 
    * org.apache.jetspeed.portlet.PortletResponse)
    */
   public void doFilter(PortletRequest portletRequest, 
                        PortletResponse portletResponse) 
      throws PortletException, IOException {
      if (logger.isLogging(111)) {
         logger.entry(111, "doFilter");
      }

      PortletFilter filter = null;

      // look for the next filter that wants this call
      while (filterNumber < filterList.size()) {
         // Every element must be a PortletFilter, or the cast throws ClassCastException.
         filter = (PortletFilter)filterList.get(filterNumber);

         if (logger.isLogging(111)) {
            logger.text(111, "doFilter",
               "Processing filter {0} of {1}",
               new Object[] { new Integer(filterNumber),
                              new Integer(filterList.size())
               });

            logger.text(111, "doFilter",
               "Processing filter {0} ", new Object[] { filter });
         }

         if (com.ibm.wps.pe.pc.legacy.services.PortletFilter.isMethodDesired(filter, filterMethod)) {
            // this filter wants to be called at this method: call it
            break;
         }

         // this filter does not want to intercept this method
         // loop around until we find a filter that does or we
         // run out of filters
         if (logger.isLogging(111)) {
            logger.text(111, "doFilter",
               "Filter does not want to be called for method {0}",
               new Object[] { filterMethod });
         }
         // Cleared so that running off the end of the list leaves filter null and falls through to
         // the portlet branch.
         filter = null;
         filterNumber++;
      }

      // The index is advanced before the filter runs because the filter calls back into doFilter
      // on this same chain, and that nested call must resume after it. Example with filters A, B,
      // C where B skips the method: A runs (index 1), the nested call skips B and runs C (index
      // 3), and the next nested call reaches the end and calls the portlet.
      if (filter != null) {
         // found a filter to call
         filterNumber++;
         if (logger.isLogging(111)) {
            logger.text(111, "doFilter",
               "Calling method {0}", new Object[] { filterMethod });
         }
         // The portlet is reached only through the chain's own doFilter calls, so if this filter
         // returns without calling doFilter, the portlet is not invoked.
         filter.doFilter(filterMethod,
                         portletRequest,
                         portletResponse,
                         this);
      } else if (filterNumber == filterList.size()) {
         // exhausted the filter list: call the portlet itself
         filterNumber++;

         if (logger.isLogging(111)) {
            logger.text(111, "doFilter", "Finally calling portlet");
         }
         // The index was pushed past the list size, so any further doFilter call does nothing and
         // the portlet runs at most once. With an empty list, the first call comes straight here.
         context.callPortlet(portletRequest, portletResponse);
      }

      if (logger.isLogging(111)) {
         logger.exit(111, "doFilter");
      }
   }
}
