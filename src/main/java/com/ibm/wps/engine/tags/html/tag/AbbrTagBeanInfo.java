/*
 * Describes AbbrTag to JavaBeans introspection by publishing one write-only property per HTML
 * attribute, each bound to the matching attr… setter on AbbrTag. The descriptor array is built
 * once, when the class is initialized, and every instance hands out that same array from
 * getPropertyDescriptors. If any descriptor cannot be built, the shared array is null and the
 * exception is logged, so introspection falls back to its own analysis of AbbrTag.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class AbbrTagBeanInfo
   extends
      SimpleBeanInfo
   implements
      Constants
{
   /**
    * Static so the reflective lookups run once per class load rather than on every
    * getPropertyDescriptors call; it holds either the full array or null.
    */
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
   
   /**
    * Each property name is the literal attribute name, such as "aria-haspopup", not one derived
    * from the setter. Default bean naming would turn attrAriaHaspopup into "attrAriaHaspopup", so
    * the setter name must be given explicitly.
    */
   private static final PropertyDescriptor[] initPropertyDescriptors()
   {
      PropertyDescriptor[] useDescriptors;
      try
      {
         // Passing null as the read method makes each property write-only. The constructor looks
         // up the named setter on AbbrTag and throws IntrospectionException if it finds none, for
         // example after a setter is renamed without changing this list. Adding an attribute to
         // AbbrTag therefore needs a matching entry here.
         useDescriptors = new PropertyDescriptor[] {
            new PropertyDescriptor("aria-haspopup", AbbrTag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", AbbrTag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", AbbrTag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", AbbrTag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("onmouseout", AbbrTag.class, null, "attrOnmouseout"),
            new PropertyDescriptor("onmousedown", AbbrTag.class, null, "attrOnmousedown"),
            new PropertyDescriptor("onmousemove", AbbrTag.class, null, "attrOnmousemove"),
            new PropertyDescriptor("onmouseover", AbbrTag.class, null, "attrOnmouseover"),
            new PropertyDescriptor("aria-posinset", AbbrTag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("onclick", AbbrTag.class, null, "attrOnclick"),
            new PropertyDescriptor("onkeyup", AbbrTag.class, null, "attrOnkeyup"),
            new PropertyDescriptor("onkeydown", AbbrTag.class, null, "attrOnkeydown"),
            new PropertyDescriptor("onkeypress", AbbrTag.class, null, "attrOnkeypress"),
            new PropertyDescriptor("aria-selected", AbbrTag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", AbbrTag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", AbbrTag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", AbbrTag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", AbbrTag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", AbbrTag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", AbbrTag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", AbbrTag.class, null, "attrAriaSort"),
            new PropertyDescriptor("aria-dropeffect", AbbrTag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", AbbrTag.class, null, "attrId"),
            new PropertyDescriptor("dir", AbbrTag.class, null, "attrDir"),
            new PropertyDescriptor("lang", AbbrTag.class, null, "attrLang"),
            new PropertyDescriptor("role", AbbrTag.class, null, "attrRole"),
            new PropertyDescriptor("class", AbbrTag.class, null, "attrClass"),
            new PropertyDescriptor("style", AbbrTag.class, null, "attrStyle"),
            new PropertyDescriptor("title", AbbrTag.class, null, "attrTitle"),
            new PropertyDescriptor("aria-multiline", AbbrTag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", AbbrTag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", AbbrTag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", AbbrTag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", AbbrTag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", AbbrTag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", AbbrTag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", AbbrTag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("aria-autocomplete", AbbrTag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("ondblclick", AbbrTag.class, null, "attrOndblclick"),
            new PropertyDescriptor("onmouseup", AbbrTag.class, null, "attrOnmouseup"),
            new PropertyDescriptor("aria-readonly", AbbrTag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", AbbrTag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", AbbrTag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", AbbrTag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", AbbrTag.class, null, "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", AbbrTag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", AbbrTag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", AbbrTag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", AbbrTag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", AbbrTag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", AbbrTag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("aria-multiselectable", AbbrTag.class, null, "attrAriaMultiselectable")
         };
      }
      catch (IntrospectionException e)
      {
         // One bad entry discards the whole array rather than publishing a partial list. Under the
         // BeanInfo contract, a null result tells the caller to derive properties by automatic
         // analysis instead.
         useDescriptors = null;
         // Logging is the only trace of the failure, because class initialization still completes
         // and no exception reaches the caller.
         ExceptionLogger.logThrowable(e);
      }
      return useDescriptors;
   }
   
   /**
    * A null customizer class means no customizer is offered for AbbrTag. A new descriptor is
    * created on each call rather than cached like the properties.
    */
   public BeanDescriptor getBeanDescriptor()
   {
      return new BeanDescriptor(AbbrTag.class, null);
   }
   
   /**
    * Returns the array built at class initialization, which is null if construction failed, and
    * never rebuilds it.
    */
   public PropertyDescriptor[] getPropertyDescriptors()
   {
      return PROPERTY_DESCRIPTORS;
   }

   /**
    * Constant text not read anywhere in this class.
    */
   protected final static String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
