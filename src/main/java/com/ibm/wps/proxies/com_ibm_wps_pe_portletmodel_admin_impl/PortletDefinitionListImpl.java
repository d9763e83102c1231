/*
 * Wraps the public lookups of the inherited portlet definition list so that the superclass code
 * runs inside AccessController.doPrivileged. Permission checks made by that code are then judged
 * against this class's protection domain instead of every caller on the stack. Each override
 * builds an anonymous action whose run() calls the matching superclass method through
 * PortletDefinitionListImpl.super, then casts the Object that doPrivileged returns back to the
 * declared type. Methods that declare no checked exception use J2S_Helper. The rest use
 * J2S_Helper_E and unwrap PrivilegedActionException, so callers see the original checked
 * exception.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.LocalizedLocator;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.util.J2Security;

import java.net.URI;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Shares its simple name with its superclass in another package, so the superclass is always
 * written fully qualified.
 */
public class PortletDefinitionListImpl extends com.ibm.wps.pe.portletmodel.admin.impl.PortletDefinitionListImpl implements J2Security {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, "
         + "5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US " + "Government Users Restricted Rights - "
         + "Use, duplication or disclosure restricted by GSA ADP Schedule "
         + "Contract with Example Corp.";

   /**
    * Hands both arguments straight to the superclass; the wrapper adds no setup or fields of its
    * own.
    */
   public PortletDefinitionListImpl(ACPrincipal user, AdminPortletModel portletModel) {
      super(user, portletModel);
   }

   /**
    * Uses the plain PrivilegedAction helper because the inherited method declares no checked
    * exception, so no unwrapping is needed and any unchecked exception passes through doPrivileged
    * unchanged.
    */
   public ListModel findAllCreatedBefore(final Date date) {
      return (ListModel) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            // The qualified super call reaches the inherited method; a plain call to
            // findAllCreatedBefore here would dispatch back to this override and recurse without
            // end.
            return PortletDefinitionListImpl.super.findAllCreatedBefore(date);
         }
      });
   }

   /**
    * The parameters are final so the anonymous action can capture them. Checked exceptions thrown
    * by run() come back wrapped in PrivilegedActionException, which the catch block unwraps.
    */
   public ListModel getAllForIWidgetURL(final String iWidgetURL, final ObjectID id) throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletDefinitionListImpl.super.getAllForIWidgetURL(iWidgetURL, id);
         }
      };
      try {
         // doPrivileged returns Object, so the cast restores ListModel; a null result from the
         // superclass passes the cast and is returned as null.
         return (ListModel) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         // getException yields the checked exception that run() threw; unchecked exceptions never
         // reach this block because doPrivileged lets them propagate directly.
         Exception exception = e.getException();
         // Each instanceof test rethrows the same exception object, so its concrete runtime type
         // reaches the caller unchanged even though the cast names only the declared type.
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         if (exception instanceof com.ibm.portal.DataException)
            throw (com.ibm.portal.DataException) exception;
         // Reached only for a checked exception of neither declared type; it is replaced by an
         // unchecked IllegalStateException so the throws clause stays as declared.
         throw new IllegalStateException("");
      }
   }

   /**
    * Only ModelException is declared, so it is the one type rethrown; pattern, languageCode and
    * locales go to the superclass unchanged.
    */
   public Map findByTitle(final LocalizedLocator.SearchPattern pattern, final String languageCode, final Iterable locales) throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return PortletDefinitionListImpl.super.findByTitle(pattern, languageCode, locales);
         }
      };
      try {
         return (Map) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * Same shape as findByTitle, differing only in which inherited search it delegates to.
    */
   public Map findByDescription(final LocalizedLocator.SearchPattern pattern, final String languageCode, final Iterable locales) throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return PortletDefinitionListImpl.super.findByDescription(pattern, languageCode, locales);
         }
      };
      try {
         return (Map) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * Three checked exceptions are declared, so the catch block tests all three before falling back
    * to IllegalStateException.
    */
   public PortletDefinition getPortletDefinition(final ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException, ObjectNotFoundException {
            return PortletDefinitionListImpl.super.getPortletDefinition(id);
         }
      };
      try {
         return (PortletDefinition) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         if (exception instanceof com.ibm.portal.DataException)
            throw (com.ibm.portal.DataException) exception;
         if (exception instanceof com.ibm.portal.ObjectNotFoundException)
            throw (com.ibm.portal.ObjectNotFoundException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * Single-argument overload; it delegates to the inherited one-argument method rather than to
    * the two-argument wrapper above, so it makes its own privileged call.
    */
   public ListModel getAllForIWidgetURL(final String iWidgetURL) throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletDefinitionListImpl.super.getAllForIWidgetURL(iWidgetURL);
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
    * No checked exceptions, so J2S_Helper and a direct cast are enough.
    */
   public ListModel findAllModifiedAfter(final Date date) {
      return (ListModel) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletDefinitionListImpl.super.findAllModifiedAfter(date);
         }
      });
   }

   /**
    * portlet is passed unchanged to the inherited lookup; ModelException and DataException are
    * unwrapped and rethrown.
    */
   public ListModel getAllForPortlet(final Portlet portlet) throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletDefinitionListImpl.super.getAllForPortlet(portlet);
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
    * The cast is to IterableListModel, matching this method's declared return type rather than
    * ListModel.
    */
   public IterableListModel findByUniqueNamePattern(final LocalizedLocator.SearchPattern pattern, final String languageCode) throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return PortletDefinitionListImpl.super.findByUniqueNamePattern(pattern, languageCode);
         }
      };
      try {
         return (IterableListModel) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * Same shape as findAllModifiedAfter, delegating to the inherited before-date query.
    */
   public ListModel findAllModifiedBefore(final Date date) {
      return (ListModel) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletDefinitionListImpl.super.findAllModifiedBefore(date);
         }
      });
   }

   /**
    * Same shape as findByTitle, delegating to the inherited keyword search.
    */
   public Map findByKeyword(final LocalizedLocator.SearchPattern pattern, final String languageCode, final Iterable locales) throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return PortletDefinitionListImpl.super.findByKeyword(pattern, languageCode, locales);
         }
      };
      try {
         return (Map) AccessController.doPrivileged(o);
      } catch (PrivilegedActionException e) {
         Exception exception = e.getException();
         if (exception instanceof com.ibm.portal.ModelException)
            throw (com.ibm.portal.ModelException) exception;
         throw new IllegalStateException("");
      }
   }

   /**
    * The return type is Object, so the doPrivileged result is passed on with no cast.
    */
   public Object findByUniqueName(final String uniqueName) {
      return AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletDefinitionListImpl.super.findByUniqueName(uniqueName);
         }
      });
   }

   /**
    * Takes no arguments, so the action captures nothing; the checked exceptions are unwrapped as
    * in getAllForPortlet.
    */
   public ListModel findAllProvided() throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletDefinitionListImpl.super.findAllProvided();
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
    * Even the locator accessor is wrapped, so whatever the superclass does to produce it also runs
    * privileged.
    */
   public Locator getLocator() {
      return (Locator) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletDefinitionListImpl.super.getLocator();
         }
      });
   }

   /**
    * Only creating the Iterator is privileged; the caller's later hasNext and next calls run after
    * doPrivileged has returned, under the caller's own permissions.
    */
   public Iterator iterator() throws ModelException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException {
            return PortletDefinitionListImpl.super.iterator();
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
    * Returns the inherited result as Object, uncast, as findByUniqueName does.
    */
   public Object findByID(final ObjectID objectID) {
      return AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletDefinitionListImpl.super.findByID(objectID);
         }
      });
   }

   /**
    * Same shape as findAllProvided, delegating to the inherited remote query.
    */
   public ListModel findAllRemote() throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletDefinitionListImpl.super.findAllRemote();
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
    * Same shape as findAllCreatedBefore, delegating to the inherited after-date query.
    */
   public ListModel findAllCreatedAfter(final Date date) {
      return (ListModel) AccessController.doPrivileged(new J2S_Helper() {
  public Object run() {
            return PortletDefinitionListImpl.super.findAllCreatedAfter(date);
         }
      });
   }

   /**
    * URI-based variant of the iWidget lookups; uri is passed unchanged and ModelException and
    * DataException are unwrapped.
    */
   public ListModel getAllForIWidgetURI(final URI uri) throws ModelException, DataException {
      J2S_Helper_E o = new J2S_Helper_E() {
  public Object run() throws ModelException, DataException {
            return PortletDefinitionListImpl.super.getAllForIWidgetURI(uri);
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
    * Abstract base for actions whose run() throws no checked exception; each method creates a
    * fresh anonymous subclass per call, so no action instance is shared between calls.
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
    * Counterpart built on PrivilegedExceptionAction, whose run() may throw checked exceptions that
    * doPrivileged wraps in PrivilegedActionException.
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
