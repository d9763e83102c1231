/*
 * Makes the inherited portlet-definition model run each overridden accessor and capability test
 * inside AccessController.doPrivileged, so permission checks made by the superclass stop at this
 * class's frame rather than also requiring the callers' permissions. Every override creates a
 * one-off anonymous helper whose run method calls the same-named superclass method with the
 * captured arguments. Object results are cast from what doPrivileged returns, while boolean
 * results are written to the helper's result_boolean field and read back afterwards. Declared
 * checked exceptions are unwrapped from PrivilegedActionException and rethrown, and any other
 * checked exception becomes an IllegalStateException.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PublicRenderParameterList;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Date;
import java.util.Locale;

import javax.portlet.PortletMode;

public class PortletDefinitionImpl extends com.ibm.wps.pe.portletmodel.impl.PortletDefinitionImpl implements J2Security {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   public PortletDefinitionImpl(PortletDefinition definition) {
      // The constructor is not privileged; the wrapped definition goes to the superclass under the
      // caller's permissions.
      super(definition);
   }

   
   public PortletPreferences getPortletPreferencesLayer() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             // The outer-class-qualified super call selects the inherited implementation; an
             // unqualified call would re-enter this override and recurse until the stack
             // overflows.
             return PortletDefinitionImpl.super.getPortletPreferencesLayer();
         }
      };
      return (PortletPreferences) AccessController.doPrivileged(j2s_helper);
   }

   
   public Date getCreated() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getCreated();
         }
      };
      // The superclass's Date reference, or null, is returned as it is, without a copy at this
      // level.
      return (Date) AccessController.doPrivileged(j2s_helper);
   }

   
   public Date getLastModified() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getLastModified();
         }
      };
      return (Date) AccessController.doPrivileged(j2s_helper);
   }

   
   public ListModel getMarkups() throws ModelException, DataException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException, DataException {
             return PortletDefinitionImpl.super.getMarkups();
         }
      };

      // doPrivileged returns whatever run returned, so the cast succeeds as long as the superclass
      // yields a ListModel or null.
      try {
         return (ListModel) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          // Testing DataException after ModelException does not change what callers see, because a
          // cast never alters the class of the thrown object.
          if (ex instanceof DataException) throw (DataException)ex;
          // This is the fallback for a checked exception that matched neither declared type, and
          // it drops that exception in favour of an empty-message IllegalStateException.
          throw new IllegalStateException("");
      }
   }

   
   public MetaData getMetaData() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getMetaData();
         }
      };
      return (MetaData) AccessController.doPrivileged(j2s_helper);
   }

   
   public ObjectID getObjectID() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getObjectID();
         }
      };
      return (ObjectID) AccessController.doPrivileged(j2s_helper);
   }

   
   public PublicRenderParameterList getPublicRenderParameters() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return PortletDefinitionImpl.super.getPublicRenderParameters();
         }
      };

      try {
         return (PublicRenderParameterList) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   /**
    * The locale is captured through the final parameter and passed to the superclass unchanged.
    */
   public String getKeywords(final Locale locale) {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getKeywords(locale);
         }
      };
      return (String) AccessController.doPrivileged(j2s_helper);
   }

   
   public String getTitle(final Locale locale) {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getTitle(locale);
         }
      };
      return (String) AccessController.doPrivileged(j2s_helper);
   }

   
   public boolean supportsPortletMode(final PortletMode portletMode) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     // run has to return an Object, so the primitive answer goes into result_boolean and
		     // null is returned.
		     this.result_boolean = PortletDefinitionImpl.super.supportsPortletMode(portletMode);
             return null;
         }
      };

      try {
         AccessController.doPrivileged(j2s_helper);
         // Reading result_boolean is reached only after run completed normally on this thread. A
         // throwing run sends control to the catch block before this line runs.
         return j2s_helper.result_boolean;
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   public String getDescription(final Locale locale) {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getDescription(locale);
         }
      };
      return (String) AccessController.doPrivileged(j2s_helper);
   }

   
   /**
    * The Markup-typed overload of supportsMarkup; the String-typed one further down works the same
    * way, and the compiler picks between them by the argument's static type.
    */
   public boolean supportsMarkup(final Markup markup) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     this.result_boolean = PortletDefinitionImpl.super.supportsMarkup(markup);
             return null;
         }
      };

      try {
         AccessController.doPrivileged(j2s_helper);
         return j2s_helper.result_boolean;
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   public ListModel getLocales() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getLocales();
         }
      };
      return (ListModel) AccessController.doPrivileged(j2s_helper);
   }

   
   /**
    * Delegates to the superclass's markup-specific overload, which is distinct from the
    * no-argument getPortletModes further down.
    */
   public ListModel getPortletModes(final String markup) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return PortletDefinitionImpl.super.getPortletModes(markup);
         }
      };

      try {
         return (ListModel) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   public boolean supportsMarkup(final String markup) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     this.result_boolean = PortletDefinitionImpl.super.supportsMarkup(markup);
             return null;
         }
      };

      try {
         AccessController.doPrivileged(j2s_helper);
         return j2s_helper.result_boolean;
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   public boolean supportsPortletMode(final PortletMode portletMode, final String markup) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     // Both captured arguments are passed to the superclass's two-argument method, not to
		     // the single-argument supportsPortletMode above.
		     this.result_boolean = PortletDefinitionImpl.super.supportsPortletMode(portletMode, markup);
             return null;
         }
      };

      try {
         AccessController.doPrivileged(j2s_helper);
         return j2s_helper.result_boolean;
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   public boolean isActive() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     // The superclass's answer is the only source of true here, and the helper's field
		     // starts at false.
		     this.result_boolean = PortletDefinitionImpl.super.isActive();
             return null;
         }
      };

      try {
         AccessController.doPrivileged(j2s_helper);
         return j2s_helper.result_boolean;
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   /**
    * The method declares no checked exceptions, so the plain PrivilegedAction helper is used and
    * any unchecked failure propagates directly.
    */
   public CommunicationEndpointProvider getEndpointProvider() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionImpl.super.getEndpointProvider();
         }
      };
      return (CommunicationEndpointProvider) AccessController.doPrivileged(j2s_helper);
   }

   
   public ListModel getPortletModes() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return PortletDefinitionImpl.super.getPortletModes();
         }
      };

      try {
         return (ListModel) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          throw new IllegalStateException("");
      }
   }

   
   /**
    * Base type for the actions whose run declares no checked exceptions. Its primitive fields hold
    * a result that run cannot return directly, scoped to the single call that created the
    * instance.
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
    * Variant of J2S_Helper on PrivilegedExceptionAction, letting run throw ModelException or
    * DataException for doPrivileged to wrap.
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
