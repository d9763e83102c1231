/*
 * Re-exposes the inherited portlet-definition compatibility wrapper so that every method
 * overridden here runs the superclass code inside AccessController.doPrivileged, where permission
 * checks stop at this class's frame. Methods that declare no checked exceptions use a J2S_Helper,
 * which is a PrivilegedAction, and cast the Object it returns. Methods that declare ModelException
 * or DataException use a J2S_Helper_E, which is a PrivilegedExceptionAction, and unwrap the
 * PrivilegedActionException that carries those failures. Boolean answers travel through the
 * helper's result_boolean field, and each call builds its own helper, so no state is shared
 * between calls or threads.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PublicRenderParameterList;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Date;
import java.util.Locale;

import javax.portlet.PortletMode;

public class PortletDefinitionCompatibilityWrapper extends com.ibm.wps.pe.portletmodel.impl.PortletDefinitionCompatibilityWrapper implements J2Security {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   public PortletDefinitionCompatibilityWrapper(PortletDefinition definition, Portlet portlet) {
      // Only the overridden methods below are privileged; construction passes both arguments to
      // the superclass under the caller's own permissions.
      super(definition, portlet);
   }

   
   public PortletPreferences getPortletPreferencesLayer() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             // Qualifying super with the outer class name is how the anonymous class reaches the
             // inherited method. Calling getPortletPreferencesLayer() here would dispatch to this
             // override again and recurse without end.
             return PortletDefinitionCompatibilityWrapper.super.getPortletPreferencesLayer();
         }
      };
      // A null from the superclass passes through the cast unchanged. An unchecked exception
      // thrown inside run is not wrapped and propagates directly out of doPrivileged.
      return (PortletPreferences) AccessController.doPrivileged(j2s_helper);
   }

   
   public Date getCreated() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getCreated();
         }
      };
      // A Date returned by the superclass is handed back as the same reference, with no copy made
      // at this level.
      return (Date) AccessController.doPrivileged(j2s_helper);
   }

   
   public Date getLastModified() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getLastModified();
         }
      };
      return (Date) AccessController.doPrivileged(j2s_helper);
   }

   
   /**
    * Both declared checked exceptions reach the catch block wrapped in PrivilegedActionException
    * and are rethrown below by their own types.
    */
   public ListModel getMarkups() throws ModelException, DataException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException, DataException {
             return PortletDefinitionCompatibilityWrapper.super.getMarkups();
         }
      };

      try {
         return (ListModel) AccessController.doPrivileged(j2s_helper);
      } catch(PrivilegedActionException paex) {
          Exception ex = paex.getException();
          if (ex instanceof ModelException) throw (ModelException)ex;
          if (ex instanceof DataException) throw (DataException)ex;
          // This is reached only when run threw a checked exception of a type not tested above;
          // the caller then sees an IllegalStateException with an empty message.
          throw new IllegalStateException("");
      }
   }

   
   public MetaData getMetaData() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getMetaData();
         }
      };
      return (MetaData) AccessController.doPrivileged(j2s_helper);
   }

   
   public ObjectID getObjectID() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getObjectID();
         }
      };
      return (ObjectID) AccessController.doPrivileged(j2s_helper);
   }

   
   public PublicRenderParameterList getPublicRenderParameters() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return PortletDefinitionCompatibilityWrapper.super.getPublicRenderParameters();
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
    * The parameter is final so the anonymous helper can capture it, and the locale reaches the
    * superclass unchanged.
    */
   public String getKeywords(final Locale locale) {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getKeywords(locale);
         }
      };
      return (String) AccessController.doPrivileged(j2s_helper);
   }

   
   public String getTitle(final Locale locale) {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getTitle(locale);
         }
      };
      return (String) AccessController.doPrivileged(j2s_helper);
   }

   
   public boolean supportsPortletMode(final PortletMode portletMode) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     // Because run must return an Object, the answer is written into the helper's
		     // result_boolean field and null is returned in its place.
		     this.result_boolean = PortletDefinitionCompatibilityWrapper.super.supportsPortletMode(portletMode);
             return null;
         }
      };

      try {
         AccessController.doPrivileged(j2s_helper);
         // The field is read after doPrivileged returns, once run has completed on this same
         // thread. If run threw, control jumps to the catch block, so the default false is never
         // returned for a failed call.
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
             return PortletDefinitionCompatibilityWrapper.super.getDescription(locale);
         }
      };
      return (String) AccessController.doPrivileged(j2s_helper);
   }

   
   /**
    * This overload takes a Markup object, and the String overload further down follows the same
    * boolean-field pattern. Java chooses between them by the argument's static type, so a bare
    * null argument would not compile.
    */
   public boolean supportsMarkup(final Markup markup) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     this.result_boolean = PortletDefinitionCompatibilityWrapper.super.supportsMarkup(markup);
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
             return PortletDefinitionCompatibilityWrapper.super.getLocales();
         }
      };
      return (ListModel) AccessController.doPrivileged(j2s_helper);
   }

   
   /**
    * This is the markup-specific form. The no-argument getPortletModes near the end delegates to
    * the superclass's own no-argument method, not to this overload.
    */
   public ListModel getPortletModes(final String markup) throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return PortletDefinitionCompatibilityWrapper.super.getPortletModes(markup);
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
		     this.result_boolean = PortletDefinitionCompatibilityWrapper.super.supportsMarkup(markup);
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
		     // The two-argument form delegates to the superclass's two-argument method, not to the
		     // one-argument supportsPortletMode above.
		     this.result_boolean = PortletDefinitionCompatibilityWrapper.super.supportsPortletMode(portletMode, markup);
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
    * The method returns true only if the superclass call, run under privilege, returns true. A
    * ModelException from that call is rethrown as it is.
    */
   public boolean isActive() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
		     this.result_boolean = PortletDefinitionCompatibilityWrapper.super.isActive();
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
    * The method declares no checked exceptions, so it uses the non-throwing helper and needs no
    * try block.
    */
   public CommunicationEndpointProvider getEndpointProvider() {
      J2S_Helper j2s_helper = new J2S_Helper() {
         public Object run() {
             return PortletDefinitionCompatibilityWrapper.super.getEndpointProvider();
         }
      };
      return (CommunicationEndpointProvider) AccessController.doPrivileged(j2s_helper);
   }

   
   public ListModel getPortletModes() throws ModelException {
      J2S_Helper_E j2s_helper = new J2S_Helper_E() {
         public Object run() throws ModelException {
             return PortletDefinitionCompatibilityWrapper.super.getPortletModes();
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
    * Base type for the non-throwing actions above. The primitive fields give run a place to leave
    * a primitive answer, and a fresh instance per call keeps them private to that call.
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
    * Counterpart to J2S_Helper whose run may throw the checked ModelException or DataException,
    * which doPrivileged delivers inside a PrivilegedActionException.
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
