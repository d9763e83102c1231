/*
 * Runs each lookup of the inherited admin portlet model inside AccessController.doPrivileged, so
 * the superclass code is checked against this class's own protection domain instead of every
 * caller on the stack. Every public getter follows one pattern: build an anonymous J2S_Helper_E
 * whose run() calls the super method, pass it to doPrivileged, cast the Object result back to the
 * declared type, and unwrap any PrivilegedActionException. A ModelException from the superclass is
 * rethrown unchanged, and any other checked exception becomes an IllegalStateException. No state
 * is kept here beyond what the superclass holds.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_admin_impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.portal.portletmodel.admin.PortletList;
import com.ibm.portal.portletmodel.admin.WebApplicationList;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Shares its simple name with its superclass, so the parent must be named by its full package
 * name. The privileged behaviour applies only to callers that hold an instance of this subclass.
 */
public class AdminPortletModelImpl extends com.ibm.wps.pe.portletmodel.admin.impl.AdminPortletModelImpl implements J2Security {
   /**
    * Not wrapped in doPrivileged, so the superclass constructor runs with the caller's
    * permissions, and an AuthorizationDataException reaches the caller directly.
    */
   public AdminPortletModelImpl(ObjectID id, ContentModel<ContentNode> contentModel) throws AuthorizationDataException {
      super(id, contentModel);
   }

   public PortletList getPortletList() throws ModelException {
      // The helper's run() declares only ModelException, which is why ModelException is the
      // checked exception the catch block expects to unwrap.
      J2S_Helper_E get_portletList_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            // The qualified super call reaches the inherited implementation. A plain
            // getPortletList() call here would dispatch back to this override and recurse through
            // doPrivileged without end.
            return AdminPortletModelImpl.super.getPortletList();
         }
      };

      try {
         // The raw action type makes doPrivileged return Object, hence the cast. A null result
         // from the superclass passes through the cast as null.
         return (PortletList)AccessController.doPrivileged(get_portletList_H);
      } catch (PrivilegedActionException e) {
         // getException yields the checked exception thrown by run(). Runtime exceptions and
         // errors are not wrapped by doPrivileged and propagate straight past this catch.
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            // The message is empty and the original exception is not attached as a cause, so the
            // underlying failure is not visible to the caller.
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * The parameter is final so the anonymous helper can capture it for use inside run().
    */
   public Portlet getPortlet(final PortletDefinition definition) throws ModelException {
      J2S_Helper_E get_portlet_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPortlet(definition);
         }
      };

      try {
         return (Portlet)AccessController.doPrivileged(get_portlet_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * This overload takes a PortletWindow. The overload at the PortletEntity variant is chosen by
    * the argument's static type, and each delegates to the matching superclass overload.
    */
   public PortletDefinition getPortletDefinition(final PortletWindow window) throws ModelException {
      J2S_Helper_E get_portletDefinition_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPortletDefinition(window);
         }
      };

      try {
         return (PortletDefinition)AccessController.doPrivileged(get_portletDefinition_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Takes no arguments, so the helper captures nothing beyond the enclosing instance needed for
    * the qualified super call.
    */
   public PortletDefinitionList getPortletDefinitionList() throws ModelException {
      J2S_Helper_E get_portletDefinitionList_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPortletDefinitionList();
         }
      };

      try {
         return (PortletDefinitionList)AccessController.doPrivileged(get_portletDefinitionList_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * This overload keys the preferences lookup on a definition; a sibling overload does the same
    * for an entity, with identical exception handling.
    */
   public PortletPreferences getPreferencesHierarchy(final PortletDefinition definition) throws ModelException {
      J2S_Helper_E get_preferencesHierarchy_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPreferencesHierarchy(definition);
         }
      };

      try {
         return (PortletPreferences)AccessController.doPrivileged(get_preferencesHierarchy_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Maps a Portlet to its WebApplication through the superclass, under the same privileged
    * wrapper.
    */
   public WebApplication getWebApplication(final Portlet portlet) throws ModelException {
      J2S_Helper_E get_webApplication_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getWebApplication(portlet);
         }
      };

      try {
         return (WebApplication)AccessController.doPrivileged(get_webApplication_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Same name as the window-based overload, but the entity argument selects the superclass
    * overload that takes a PortletEntity.
    */
   public PortletDefinition getPortletDefinition(final PortletEntity entity) throws ModelException {
      J2S_Helper_E get_portletDefinition_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPortletDefinition(entity);
         }
      };

      try {
         return (PortletDefinition)AccessController.doPrivileged(get_portletDefinition_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * The entity variant of the preferences lookup. A ModelException raised in the superclass
    * surfaces to the caller exactly as thrown.
    */
   public PortletPreferences getPreferencesHierarchy(final PortletEntity entity) throws ModelException {
      J2S_Helper_E get_preferencesHierarchy_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPreferencesHierarchy(entity);
         }
      };

      try {
         return (PortletPreferences)AccessController.doPrivileged(get_preferencesHierarchy_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Resolves the entity behind a window. Together with getPortletDefinition(PortletEntity), it
    * lets a caller walk from window to entity to definition, each step privileged separately.
    */
   public PortletEntity getPortletEntity(final PortletWindow window) throws ModelException {
      J2S_Helper_E get_portletEntity_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPortletEntity(window);
         }
      };

      try {
         return (PortletEntity)AccessController.doPrivileged(get_portletEntity_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * The LayoutControl is captured by the helper and handed unchanged to the superclass lookup.
    */
   public PortletWindow getPortletWindow(final LayoutControl layoutControl) throws ModelException {
      J2S_Helper_E get_portletWindow_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getPortletWindow(layoutControl);
         }
      };

      try {
         return (PortletWindow)AccessController.doPrivileged(get_portletWindow_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * The list object returned by the superclass is passed back as is after the cast.
    */
   public WebApplicationList getWebApplicationList() throws ModelException {
      J2S_Helper_E get_webApplicationList_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getWebApplicationList();
         }
      };

      try {
         return (WebApplicationList)AccessController.doPrivileged(get_webApplicationList_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Any null or missing parent is whatever the superclass returns; this wrapper adds no check of
    * its own.
    */
   public PortletEntity getParentPortletEntity(final PortletEntity entity) throws ModelException {
      J2S_Helper_E get_parentPortletEntity_H = new J2S_Helper_E() {
         public Object run() throws ModelException {
            return AdminPortletModelImpl.super.getParentPortletEntity(entity);
         }
      };

      try {
         return (PortletEntity)AccessController.doPrivileged(get_parentPortletEntity_H);
      } catch (PrivilegedActionException e) {
         Exception ex = e.getException();

         if (ex instanceof ModelException) {
            throw (ModelException)ex;
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   /**
    * Abstract, without its own run(), so each anonymous subclass supplies the action. The
    * primitive result slots give a run() a place to leave primitive values, since run() itself can
    * only return an Object. Every override in this class returns an object and leaves these slots
    * untouched.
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

   /**
    * Counterpart for PrivilegedAction, whose run() cannot throw checked exceptions.
    * AccessController.doPrivileged on such an action returns the result directly without any
    * PrivilegedActionException wrapping, so callers need no unwrapping catch.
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
}
