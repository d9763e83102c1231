/*
 * Runs the inherited standalone portlet window list's getContentPageID and getLocator inside
 * AccessController.doPrivileged, so permission checks made by the superclass are judged against
 * this class's protection domain. getContentPageID wraps its call in a PrivilegedExceptionAction
 * and unwraps PrivilegedActionException to rethrow ModelException. getLocator uses a plain
 * PrivilegedAction. Only these two methods are overridden; other inherited methods run unwrapped.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class StandalonePortletWindowList extends com.ibm.wps.pe.portletmodel.admin.impl.StandalonePortletWindowList implements J2Security {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, "
         + "5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US " + "Government Users Restricted Rights - "
         + "Use, duplication or disclosure restricted by GSA ADP Schedule "
         + "Contract with Example Corp.";

   /**
    * Passes the principal and both collaborators to the superclass without storing any of them
    * here.
    */
   public StandalonePortletWindowList(ACPrincipal principal, ComponentInstanceInternalHome cimHome, PortletModel portletModel) {
      super(principal, cimHome, portletModel);
   }

   /**
    * The action calls the inherited method via the qualified super; a plain call would dispatch
    * back to this override and recurse.
    */
   public ObjectID getContentPageID(final PortletWindow portletWindow) throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return StandalonePortletWindowList.super.getContentPageID(portletWindow);
         }
      };
      try {
         // The Object returned by doPrivileged is cast back to ObjectID; a null result passes the
         // cast unchanged.
         return (ObjectID) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         // Any checked exception other than ModelException becomes an unchecked
         // IllegalStateException.
         throw new IllegalStateException("");
      }
   }

   /**
    * The locator is fetched inside the privileged block; unchecked exceptions from the superclass
    * propagate directly.
    */
   public Locator getLocator() {
      return (Locator) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return StandalonePortletWindowList.super.getLocator();
         }
      });
   }

   /**
    * Abstract base for this class's non-throwing actions, with a new instance built on each call.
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
    * Base for actions whose run() may throw checked exceptions, which doPrivileged wraps in
    * PrivilegedActionException.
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
