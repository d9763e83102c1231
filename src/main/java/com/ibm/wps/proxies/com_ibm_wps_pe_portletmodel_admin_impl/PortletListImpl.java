/*
 * Wraps the inherited portlet list so that its lookups and its iterator run inside
 * AccessController.doPrivileged. Permission checks are then made against this class's protection
 * domain rather than the whole calling stack. Each override creates an anonymous action that calls
 * the superclass method through PortletListImpl.super, and casts the Object result back where the
 * declared type needs it. Methods that declare checked exceptions use J2S_Helper_E and unwrap
 * PrivilegedActionException, so callers get the original ModelException, DataException or
 * ObjectNotFoundException. The others use J2S_Helper.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

public class PortletListImpl extends com.ibm.wps.pe.portletmodel.admin.impl.PortletListImpl implements J2Security {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, "
         + "5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US " + "Government Users Restricted Rights - "
         + "Use, duplication or disclosure restricted by GSA ADP Schedule "
         + "Contract with Example Corp.";

   /**
    * Passes the principal to the superclass; nothing else is set up here.
    */
   public PortletListImpl(ACPrincipal user) {
      super(user);
   }

   /**
    * id is final so the action can capture it; the catch block tests each of the three declared
    * checked exceptions in turn.
    */
   public Portlet getPortlet(final ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException, ObjectNotFoundException {
            return PortletListImpl.super.getPortlet(id);
         }
      };
      try {
         return (Portlet) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         if (exception instanceof com.ibm.portal.DataException)
            throw (com.ibm.portal.DataException) exception;
         if (exception instanceof com.ibm.portal.ObjectNotFoundException)
            throw (com.ibm.portal.ObjectNotFoundException) exception;
         // Any other checked exception becomes an unchecked IllegalStateException, keeping the
         // throws clause as declared.
         throw new IllegalStateException("");
      }
   }

   /**
    * webApplication is passed unchanged; ModelException and DataException are unwrapped from
    * PrivilegedActionException and rethrown as the same objects.
    */
   public ListModel getAllForWebApplication(final WebApplication webApplication) throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletListImpl.super.getAllForWebApplication(webApplication);
         }
      };
      try {
         return (ListModel) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         if (exception instanceof com.ibm.portal.DataException)
            throw (com.ibm.portal.DataException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * Declares no checked exception, so the plain helper is used and the Object result is returned
    * without a cast.
    */
   public Object findByUniqueName(final String uniqueName) {
      return AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletListImpl.super.findByUniqueName(uniqueName);
         }
      });
   }

   /**
    * The locator is produced inside the privileged block and cast from the Object that
    * doPrivileged returns.
    */
   public Locator getLocator() {
      return (Locator) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletListImpl.super.getLocator();
         }
      });
   }

   /**
    * Only creating the Iterator is privileged; iterating it later runs under the caller's own
    * permissions.
    */
   public Iterator iterator() throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return PortletListImpl.super.iterator();
         }
      };
      try {
         return (Iterator) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * Same shape as findByUniqueName, delegating to the inherited ID lookup.
    */
   public Object findByID(final ObjectID objectID) {
      return AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletListImpl.super.findByID(objectID);
         }
      });
   }

   /**
    * Declared here, not shared with the other proxy classes, so this class's anonymous actions
    * extend its own nested copy.
    */
   abstract static class J2S_Helper implements PrivilegedAction {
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
    * Exception-capable variant; checked exceptions thrown by run() reach the caller through
    * PrivilegedActionException.getException.
    */
   abstract static class J2S_Helper_E implements PrivilegedExceptionAction {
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
