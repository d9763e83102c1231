/*
 * Passes a user session timeout to the next filter taken from a shared iterator, together with the
 * session and the configuration map. Each filter receives this chain and continues it by calling
 * onUserSessionTimeout again. When no filter remains, a call does nothing. The iterator is never
 * reset, so an instance can be walked only once.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.auth.SessionTimeoutFilter;
import com.ibm.portal.auth.SessionTimeoutFilterChain;
import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * This class represents the internal implementation of a {@link SessionTimeoutFilterChain} object.
 */
public class SessionTimeoutFilterChainImpl implements SessionTimeoutFilterChain {

   private static final String COPYRIGHT =
         "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "
               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private Iterator sessionTimeoutFilterIterator;

   SessionTimeoutFilterChainImpl(Iterator sessionTimeoutFilterIterator) {
      this.sessionTimeoutFilterIterator = sessionTimeoutFilterIterator;
   }

   /**
    * {@inheritDoc}
    */
   public void onUserSessionTimeout(HttpSession session, Map configurationProperties) throws UserSessionTimeoutException {
      // Any filter that does not call the chain ends the walk for all the filters after it.
      if (sessionTimeoutFilterIterator.hasNext()) {
         ((SessionTimeoutFilter) sessionTimeoutFilterIterator.next()).onUserSessionTimeout(session, configurationProperties, this);
      }
   }

}
