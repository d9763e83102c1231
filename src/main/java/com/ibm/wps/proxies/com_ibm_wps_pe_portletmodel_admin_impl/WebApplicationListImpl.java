/*
 * Wraps the inherited web-application list so that looking up one entry, getting the locator and
 * getting the iterator each run inside AccessController.doPrivileged. Permission checks made by
 * the superclass code then stop at this class's frame and do not also need the callers'
 * permissions. Each override builds a fresh anonymous helper whose run method calls the superclass
 * version, passes it to doPrivileged and casts the Object that comes back. Checked exceptions come
 * back wrapped in PrivilegedActionException and are unwrapped and rethrown under their declared
 * types.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

public class WebApplicationListImpl extends com.ibm.wps.pe.portletmodel.admin.impl.WebApplicationListImpl implements J2Security {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   public WebApplicationListImpl(ACPrincipal principal) {
      // The constructor is not wrapped, so the superclass constructor runs with the caller's own
      // permissions.
      super(principal);
   }

   
   public WebApplication getWebApplication(final ObjectID objectID) throws ModelException, DataException, ObjectNotFoundException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException, DataException, ObjectNotFoundException {
             // The qualified super call reaches the inherited lookup from inside the anonymous
             // class. An unqualified getWebApplication(objectID) would dispatch back to this
             // override and recurse until the stack overflows.
             return WebApplicationListImpl.super.getWebApplication(objectID);
         }
      };

      try {
         return (WebApplication) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          // The casts only satisfy the compiler, and the thrown object keeps its own class, so the
          // order of these tests does not change what callers catch.
          if (ex instanceof ModelException) throw (ModelException)ex;
          if (ex instanceof DataException) throw (DataException)ex;
          if (ex instanceof ObjectNotFoundException) throw (ObjectNotFoundException)ex;
          // Any other checked exception that run threw ends up here and is replaced by an
          // IllegalStateException with an empty message.
          throw new IllegalStateException("");
      }

   }

   
   public Locator getLocator() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return WebApplicationListImpl.super.getLocator();
         }
      };
      // The locator call uses the non-throwing helper, so there is nothing to unwrap, and an
      // unchecked exception from the superclass propagates straight out of doPrivileged.
      return (Locator) AccessController.doPrivileged(j2s_helper);
   }

   
   public Iterator iterator() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return WebApplicationListImpl.super.iterator();
         }
      };

      try {
         return (Iterator) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   /**
    * Base type for the anonymous actions whose run declares no checked exceptions. The primitive
    * fields let run store a primitive answer and return null, and because every call creates its
    * own instance, these fields are never shared between calls.
    */
   static abstract class J2S_Helper implements PrivilegedAction {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }

   /**
    * Counterpart to J2S_Helper built on PrivilegedExceptionAction, whose run may throw checked
    * exceptions that doPrivileged hands back wrapped.
    */
   static abstract class J2S_Helper_E implements PrivilegedExceptionAction {
      int result_int;
      long result_long;
      boolean result_boolean;
      short result_short;
      float result_float;
      double result_double;
      char result_char;
      byte result_byte;
   }
}
