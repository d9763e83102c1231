/*
 * Passes an explicit logout to the next filter taken from a shared iterator. Each filter receives
 * this chain and continues it by calling logout again, so each call uses up one filter. Once the
 * iterator is exhausted, a call does nothing. Because the iterator is never reset, an instance can
 * walk its filters only once.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.auth.ExplicitLogoutFilter;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.LogoutFilterChain;
import com.ibm.portal.auth.exceptions.LogoutException;

import java.util.Iterator;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of {@link LogoutFilterChain} interface.
 * 
 */
public class LogoutFilterChainImpl implements LogoutFilterChain {

   private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "
               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private Iterator logoutFilterIterator;

   LogoutFilterChainImpl(Iterator logoutFilterIterator) {
      this.logoutFilterIterator = logoutFilterIterator;
   }

   public void logout(HttpServletRequest req, HttpServletResponse res, FilterChainContext filterChainContext) throws LogoutException,
         LoginException {
      // A filter that does not call the chain stops the remaining filters from running.
      if (logoutFilterIterator.hasNext()) {
         ((ExplicitLogoutFilter) logoutFilterIterator.next()).logout(req, res, filterChainContext, this);
      }
   }

}
