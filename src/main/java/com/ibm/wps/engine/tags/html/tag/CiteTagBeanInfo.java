/*
 * Publishes the JavaBeans description of CiteTag: the cite element's attribute names, several
 * hyphenated, each tied to the attrXxx method of CiteTag that accepts it. The descriptors are
 * built once, as the class loads; every request returns that one array, or null if any lookup
 * failed, in which case the failure is logged and the introspector reflects over CiteTag itself.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The class name, CiteTag followed by BeanInfo, is how the introspector associates it with
 * CiteTag.
 */
public class CiteTagBeanInfo extends SimpleBeanInfo implements Constants
   
{

   /**
    * Computed once, before any method of this class can run, and shared by every caller
    * afterwards.
    */
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

   /**
    * With no read method given, each property's type comes from the single parameter of its write
    * method; every attr method in CiteTag takes Object, so every property here has type Object.
    * The property named class is declared explicitly, so it maps to attrClass rather than to the
    * read-only class property that plain reflection derives from getClass.
    */
   private static final PropertyDescriptor[] initPropertyDescriptors()
   {
      // Stays null unless the whole array literal is built successfully.
      PropertyDescriptor[] descriptors = null;
      try
      {
         // Each name here must appear, with the same spelling, as the literal CiteTag forwards to
         // setDynamicAttribute, so the attribute an introspecting caller sets is the one the tag
         // emits.
         descriptors = new PropertyDescriptor[] 
            { 
            new PropertyDescriptor("aria-haspopup", CiteTag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", CiteTag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", CiteTag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", CiteTag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("onmouseout", CiteTag.class, null, "attrOnmouseout"),
            new PropertyDescriptor("onmousedown", CiteTag.class, null, "attrOnmousedown"),
            new PropertyDescriptor("onmousemove", CiteTag.class, null, "attrOnmousemove"),
            new PropertyDescriptor("onmouseover", CiteTag.class, null, "attrOnmouseover"),
            new PropertyDescriptor("aria-posinset", CiteTag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("onclick", CiteTag.class, null, "attrOnclick"),
            new PropertyDescriptor("onkeyup", CiteTag.class, null, "attrOnkeyup"),
            new PropertyDescriptor("onkeydown", CiteTag.class, null, "attrOnkeydown"),
            new PropertyDescriptor("onkeypress", CiteTag.class, null, "attrOnkeypress"),
            new PropertyDescriptor("aria-selected", CiteTag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", CiteTag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", CiteTag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", CiteTag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", CiteTag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", CiteTag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", CiteTag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", CiteTag.class, null, "attrAriaSort"),
            new PropertyDescriptor("aria-dropeffect", CiteTag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", CiteTag.class, null, "attrId"),
            new PropertyDescriptor("dir", CiteTag.class, null, "attrDir"),
            new PropertyDescriptor("lang", CiteTag.class, null, "attrLang"),
            new PropertyDescriptor("role", CiteTag.class, null, "attrRole"),
            new PropertyDescriptor("class", CiteTag.class, null, "attrClass"),
            new PropertyDescriptor("style", CiteTag.class, null, "attrStyle"),
            new PropertyDescriptor("title", CiteTag.class, null, "attrTitle"),
            new PropertyDescriptor("aria-multiline", CiteTag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", CiteTag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", CiteTag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", CiteTag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", CiteTag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", CiteTag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", CiteTag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", CiteTag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("aria-autocomplete", CiteTag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("ondblclick", CiteTag.class, null, "attrOndblclick"),
            new PropertyDescriptor("onmouseup", CiteTag.class, null, "attrOnmouseup"),
            new PropertyDescriptor("aria-readonly", CiteTag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", CiteTag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", CiteTag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", CiteTag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", CiteTag.class, null, "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", CiteTag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", CiteTag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", CiteTag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", CiteTag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", CiteTag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", CiteTag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("aria-multiselectable", CiteTag.class, null, "attrAriaMultiselectable"),
            };
      }
      catch (IntrospectionException e)
      {
         // The exception is logged and swallowed, so loading this class still succeeds even when a
         // method name does not resolve.
         ExceptionLogger.logThrowable(e);
      }
      // Returns the full array or null, never a partial list.
      return descriptors;
   }

   @Override
   public BeanDescriptor getBeanDescriptor()
   {
      // A new BeanDescriptor each time, naming CiteTag with no customizer class.
      return new BeanDescriptor(CiteTag.class, null);
   }

   @Override
   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // Returns the shared array itself, not a copy, so it is the same instance on each call.
      return PROPERTY_DESCRIPTORS;
   }

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
