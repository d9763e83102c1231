/*
 * Passes session validation to the next filter taken from a shared iterator. Each filter receives
 * this chain and continues it by calling validateSession again, so each call uses up one filter.
 * An exhausted iterator makes the call do nothing. Because the iterator is never reset, an
 * instance can run its filters only once.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.SessionValidationFilter;
import com.ibm.portal.auth.SessionValidationFilterChain;
import com.ibm.portal.auth.exceptions.SessionValidationException;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionValidationFilterChainImpl implements SessionValidationFilterChain {
   
   private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "
               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private Iterator sessionValidationFilterIterator;
   
   SessionValidationFilterChainImpl(Iterator sessionValidationFilterIterator) {
      this.sessionValidationFilterIterator = sessionValidationFilterIterator;
   }

   public void validateSession(HttpServletRequest req, HttpServletResponse res, FilterChainContext filterChainContext) throws SessionValidationException {
      // A filter that returns without calling the chain skips every filter after it.
      if (sessionValidationFilterIterator.hasNext()) {
         ((SessionValidationFilter) sessionValidationFilterIterator.next()).validateSession(req, res, filterChainContext, this);
      }
   }
}
