/*
 * Describes TfootTag to JavaBeans introspection so that HTML attribute names such as aria-label or
 * onclick map to that tag's attr-prefixed write methods, which the usual set-prefix naming would
 * not find. initPropertyDescriptors builds the descriptor array once, while the class initializes,
 * and every later getPropertyDescriptors call returns that same array. Each entry is write-only.
 * If any named method cannot be resolved, the array is null instead.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Introspection finds this class by its name, the bean class name plus BeanInfo, so renaming
 * either class breaks the pairing.
 */
public class TfootTagBeanInfo extends SimpleBeanInfo implements Constants {

   protected static final String COPYRIGHT = 
      "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and "
      + "5655-M44, (C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   /**
    * Introspection creates BeanInfo classes reflectively, so this public no-argument constructor
    * has to stay.
    */
   public TfootTagBeanInfo() {
      super();
   }
   
   /**
    * The null second argument names no customizer class, so the descriptor identifies only
    * TfootTag as the described bean.
    */
   public BeanDescriptor getBeanDescriptor() {
      return new BeanDescriptor(TfootTag.class, null);
   }
   
   /**
    * Returns the array built at class initialization, with no rebuild per call. If that build
    * failed, the result is null, which under the BeanInfo contract asks introspection to analyze
    * TfootTag automatically, and that analysis would not treat attr-prefixed methods as writers.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      return PROPERTY_DESCRIPTORS;
   }
   
   /**
    * Each descriptor pairs an attribute name with a write method of that name on TfootTag and
    * passes null for the read method, so every property is write-only; for example, "aria-label"
    * is written by calling attrAriaLabel with the value. The descriptor constructor resolves each
    * method name on TfootTag by reflection, so TfootTag must declare a matching one-argument
    * method for every entry.
    */
   private static final PropertyDescriptor[] initPropertyDescriptors() {
      try {
         // Unlike ThTagBeanInfo, this list has no height, nowrap, bgcolor, abbr, axis, scope,
         // width, headers, colspan or rowspan entries; every other name appears in both, in the
         // same order.
         return new PropertyDescriptor[] {
            new PropertyDescriptor("aria-haspopup", TfootTag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", TfootTag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", TfootTag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", TfootTag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("onmouseout", TfootTag.class, null, "attrOnmouseout"),
            new PropertyDescriptor("onmousedown", TfootTag.class, null, "attrOnmousedown"),
            new PropertyDescriptor("onmousemove", TfootTag.class, null, "attrOnmousemove"),
            new PropertyDescriptor("onmouseover", TfootTag.class, null, "attrOnmouseover"),
            new PropertyDescriptor("aria-posinset", TfootTag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("onclick", TfootTag.class, null, "attrOnclick"),
            new PropertyDescriptor("onkeyup", TfootTag.class, null, "attrOnkeyup"),
            new PropertyDescriptor("onkeydown", TfootTag.class, null, "attrOnkeydown"),
            new PropertyDescriptor("onkeypress", TfootTag.class, null, "attrOnkeypress"),
            new PropertyDescriptor("aria-selected", TfootTag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", TfootTag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", TfootTag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", TfootTag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", TfootTag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", TfootTag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", TfootTag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", TfootTag.class, null, "attrAriaSort"),
            new PropertyDescriptor("valign", TfootTag.class, null, "attrValign"),
            new PropertyDescriptor("aria-dropeffect", TfootTag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", TfootTag.class, null, "attrId"),
            new PropertyDescriptor("dir", TfootTag.class, null, "attrDir"),
            new PropertyDescriptor("char", TfootTag.class, null, "attrChar"),
            new PropertyDescriptor("lang", TfootTag.class, null, "attrLang"),
            new PropertyDescriptor("role", TfootTag.class, null, "attrRole"),
            new PropertyDescriptor("align", TfootTag.class, null, "attrAlign"),
            new PropertyDescriptor("class", TfootTag.class, null, "attrClass"),
            new PropertyDescriptor("style", TfootTag.class, null, "attrStyle"),
            new PropertyDescriptor("title", TfootTag.class, null, "attrTitle"),
            new PropertyDescriptor("aria-multiline", TfootTag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", TfootTag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", TfootTag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", TfootTag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", TfootTag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", TfootTag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", TfootTag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", TfootTag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("charoff", TfootTag.class, null, "attrCharoff"),
            new PropertyDescriptor("aria-autocomplete", TfootTag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("ondblclick", TfootTag.class, null, "attrOndblclick"),
            new PropertyDescriptor("onmouseup", TfootTag.class, null, "attrOnmouseup"),
            new PropertyDescriptor("aria-readonly", TfootTag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", TfootTag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", TfootTag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", TfootTag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", TfootTag.class, null, "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", TfootTag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", TfootTag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", TfootTag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", TfootTag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", TfootTag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", TfootTag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("aria-multiselectable", TfootTag.class, null, "attrAriaMultiselectable")
         };
      } catch(IntrospectionException e) {
         // One unresolvable name aborts the whole array initializer, so no partial list is
         // returned: the failure is logged and null stands in for all entries.
         ExceptionLogger.logThrowable(e);
         return null;
      }
   }
   
   /**
    * Although declared after initPropertyDescriptors, this field is assigned during static
    * initialization. The reflective lookups therefore run once, when this class is first
    * initialized, and a failure stays fixed for the life of the class.
    */
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =
      initPropertyDescriptors();
}
