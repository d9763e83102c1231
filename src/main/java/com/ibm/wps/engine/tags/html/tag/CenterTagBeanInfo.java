/*
 * Describes CenterTag to JavaBeans introspection, so that each HTML attribute name, including
 * hyphenated ones such as aria-label that are not legal Java identifiers, becomes a write-only
 * property set through a method named attrXxx. The descriptor array is built once, during class
 * initialization, and the same array is returned by every getPropertyDescriptors call. If building
 * it throws, the exception is logged and the array stays null, which under the BeanInfo contract
 * tells the introspector to analyse CenterTag by plain reflection instead.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The introspector finds this class by the convention of the bean class name followed by BeanInfo,
 * which is why it must keep this name and stay beside CenterTag.
 */
public class CenterTagBeanInfo extends SimpleBeanInfo implements Constants
   
{

   /**
    * Filled by the static initializer, so a lookup failure happens once, when the class loads, and
    * the field then stays null for as long as the class is loaded.
    */
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

   /**
    * Each descriptor pairs an attribute name with a null read method, so there is no getter, and
    * with the name of a CenterTag write method; the PropertyDescriptor constructor looks that
    * method up on CenterTag and throws IntrospectionException if it is absent. For example,
    * setting aria-label through introspection calls attrAriaLabel on the tag.
    */
   private static final PropertyDescriptor[] initPropertyDescriptors()
   {
      // The array literal is assigned only after every element has been constructed, so a throw
      // partway through leaves this null rather than half filled.
      PropertyDescriptor[] descriptors = null;
      // One bad entry anywhere in the list discards every descriptor, not just the failing one.
      try
      {
         // Entries are reported in this order, and each write method name must match a CenterTag
         // method exactly as spelled.
         descriptors = new PropertyDescriptor[] 
            { 
            new PropertyDescriptor("aria-haspopup", CenterTag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", CenterTag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", CenterTag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", CenterTag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("onmouseout", CenterTag.class, null, "attrOnmouseout"),
            new PropertyDescriptor("onmousedown", CenterTag.class, null, "attrOnmousedown"),
            new PropertyDescriptor("onmousemove", CenterTag.class, null, "attrOnmousemove"),
            new PropertyDescriptor("onmouseover", CenterTag.class, null, "attrOnmouseover"),
            new PropertyDescriptor("aria-posinset", CenterTag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("onclick", CenterTag.class, null, "attrOnclick"),
            new PropertyDescriptor("onkeyup", CenterTag.class, null, "attrOnkeyup"),
            new PropertyDescriptor("onkeydown", CenterTag.class, null, "attrOnkeydown"),
            new PropertyDescriptor("onkeypress", CenterTag.class, null, "attrOnkeypress"),
            new PropertyDescriptor("aria-selected", CenterTag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", CenterTag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", CenterTag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", CenterTag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", CenterTag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", CenterTag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", CenterTag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", CenterTag.class, null, "attrAriaSort"),
            new PropertyDescriptor("aria-dropeffect", CenterTag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", CenterTag.class, null, "attrId"),
            new PropertyDescriptor("dir", CenterTag.class, null, "attrDir"),
            new PropertyDescriptor("lang", CenterTag.class, null, "attrLang"),
            new PropertyDescriptor("role", CenterTag.class, null, "attrRole"),
            new PropertyDescriptor("class", CenterTag.class, null, "attrClass"),
            new PropertyDescriptor("style", CenterTag.class, null, "attrStyle"),
            new PropertyDescriptor("title", CenterTag.class, null, "attrTitle"),
            new PropertyDescriptor("aria-multiline", CenterTag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", CenterTag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", CenterTag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", CenterTag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", CenterTag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", CenterTag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", CenterTag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", CenterTag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("aria-autocomplete", CenterTag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("ondblclick", CenterTag.class, null, "attrOndblclick"),
            new PropertyDescriptor("onmouseup", CenterTag.class, null, "attrOnmouseup"),
            new PropertyDescriptor("aria-readonly", CenterTag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", CenterTag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", CenterTag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", CenterTag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", CenterTag.class, null, "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", CenterTag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", CenterTag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", CenterTag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", CenterTag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", CenterTag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", CenterTag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("aria-multiselectable", CenterTag.class, null, "attrAriaMultiselectable"),
            };
      }
      catch (IntrospectionException e)
      {
         // Logging instead of rethrowing keeps class initialization from failing with
         // ExceptionInInitializerError; callers get null descriptors instead.
         ExceptionLogger.logThrowable(e);
      }
      // Either the complete array or null.
      return descriptors;
   }

   @Override
   public BeanDescriptor getBeanDescriptor()
   {
      // A new descriptor is built on each call; the null second argument registers no customizer
      // class.
      return new BeanDescriptor(CenterTag.class, null);
   }

   @Override
   public PropertyDescriptor[] getPropertyDescriptors()
   {
      // Hands out the shared static array itself, so all callers see the same instance and a
      // change made through one reference is visible to every other; null if initialization
      // failed.
      return PROPERTY_DESCRIPTORS;
   }

   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
