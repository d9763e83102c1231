/*
 * Describes CaptionTag to java.beans introspection. A fixed array of write-only property
 * descriptors maps each HTML attribute name to the CaptionTag setter that stores it. The array is
 * built once, when the class initializes, and that same instance is returned by every
 * getPropertyDescriptors call. If any descriptor cannot be built, the failure is logged and the
 * array stays null. The BeanInfo contract treats null as having no explicit properties, so
 * introspection then falls back to analysing CaptionTag's own methods.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for the CAPTION tag.
 */
public class CaptionTagBeanInfo extends SimpleBeanInfo implements Constants{
  //##################
  //##    IDENTITY

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


  //###############################
  //##    PROPERTY DESCRIPTORS

  private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
  /**
   * Runs once, from the PROPERTY_DESCRIPTORS field initializer during class initialization. It has
   * to catch the checked IntrospectionException itself, because a static field initializer cannot
   * declare it.
   */
  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // Each entry passes null as the read method name, which makes the property write-only, and
      // names the setter that writes it. For example, aria-haspopup is written through
      // attrAriaHaspopup, which forwards that same name to setDynamicAttribute. The constructor
      // resolves the setter on CaptionTag by name and throws IntrospectionException if it is not
      // found, so a single misspelled or removed setter aborts the whole array, not just that
      // entry.
      PropertyDescriptor[] pds = {
          new PropertyDescriptor("aria-haspopup", CaptionTag.class, null, "attrAriaHaspopup"),
          new PropertyDescriptor("aria-disabled", CaptionTag.class, null, "attrAriaDisabled"),
          new PropertyDescriptor("aria-label", CaptionTag.class, null, "attrAriaLabel"),
          new PropertyDescriptor("aria-level", CaptionTag.class, null, "attrAriaLevel"),
          new PropertyDescriptor("onmouseout", CaptionTag.class, null, "attrOnmouseout"),
          new PropertyDescriptor("onmousedown", CaptionTag.class, null, "attrOnmousedown"),
          new PropertyDescriptor("onmousemove", CaptionTag.class, null, "attrOnmousemove"),
          new PropertyDescriptor("onmouseover", CaptionTag.class, null, "attrOnmouseover"),
          new PropertyDescriptor("aria-posinset", CaptionTag.class, null, "attrAriaPosinset"),
          new PropertyDescriptor("onclick", CaptionTag.class, null, "attrOnclick"),
          new PropertyDescriptor("onkeyup", CaptionTag.class, null, "attrOnkeyup"),
          new PropertyDescriptor("onkeydown", CaptionTag.class, null, "attrOnkeydown"),
          new PropertyDescriptor("onkeypress", CaptionTag.class, null, "attrOnkeypress"),
          new PropertyDescriptor("aria-selected", CaptionTag.class, null, "attrAriaSelected"),
          new PropertyDescriptor("aria-pressed", CaptionTag.class, null, "attrAriaPressed"),
          new PropertyDescriptor("tabindex", CaptionTag.class, null, "attrTabindex"),
          new PropertyDescriptor("aria-busy", CaptionTag.class, null, "attrAriaBusy"),
          new PropertyDescriptor("aria-grab", CaptionTag.class, null, "attrAriaGrab"),
          new PropertyDescriptor("aria-live", CaptionTag.class, null, "attrAriaLive"),
          new PropertyDescriptor("aria-owns", CaptionTag.class, null, "attrAriaOwns"),
          new PropertyDescriptor("aria-sort", CaptionTag.class, null, "attrAriaSort"),
          new PropertyDescriptor("aria-dropeffect", CaptionTag.class, null, "attrAriaDropeffect"),
          new PropertyDescriptor("id", CaptionTag.class, null, "attrId"),
          new PropertyDescriptor("dir", CaptionTag.class, null, "attrDir"),
          new PropertyDescriptor("lang", CaptionTag.class, null, "attrLang"),
          new PropertyDescriptor("role", CaptionTag.class, null, "attrRole"),
          new PropertyDescriptor("align", CaptionTag.class, null, "attrAlign"),
          new PropertyDescriptor("class", CaptionTag.class, null, "attrClass"),
          new PropertyDescriptor("style", CaptionTag.class, null, "attrStyle"),
          new PropertyDescriptor("title", CaptionTag.class, null, "attrTitle"),
          new PropertyDescriptor("aria-multiline", CaptionTag.class, null, "attrAriaMultiline"),
          new PropertyDescriptor("aria-checked", CaptionTag.class, null, "attrAriaChecked"),
          new PropertyDescriptor("aria-expanded", CaptionTag.class, null, "attrAriaExpanded"),
          new PropertyDescriptor("aria-valuetext", CaptionTag.class, null, "attrAriaValuetext"),
          new PropertyDescriptor("aria-labelledby", CaptionTag.class, null, "attrAriaLabelledby"),
          new PropertyDescriptor("aria-valuemax", CaptionTag.class, null, "attrAriaValuemax"),
          new PropertyDescriptor("aria-valuemin", CaptionTag.class, null, "attrAriaValuemin"),
          new PropertyDescriptor("aria-valuenow", CaptionTag.class, null, "attrAriaValuenow"),
          new PropertyDescriptor("aria-autocomplete", CaptionTag.class, null, "attrAriaAutocomplete"),
          new PropertyDescriptor("ondblclick", CaptionTag.class, null, "attrOndblclick"),
          new PropertyDescriptor("onmouseup", CaptionTag.class, null, "attrOnmouseup"),
          new PropertyDescriptor("aria-readonly", CaptionTag.class, null, "attrAriaReadonly"),
          new PropertyDescriptor("aria-invalid", CaptionTag.class, null, "attrAriaInvalid"),
          new PropertyDescriptor("aria-setsize", CaptionTag.class, null, "attrAriaSetsize"),
          new PropertyDescriptor("aria-atomic", CaptionTag.class, null, "attrAriaAtomic"),
          new PropertyDescriptor("aria-activedescendant", CaptionTag.class, null, "attrAriaActivedescendant"),
          new PropertyDescriptor("aria-controls", CaptionTag.class, null, "attrAriaControls"),
          new PropertyDescriptor("aria-relevant", CaptionTag.class, null, "attrAriaRelevant"),
          new PropertyDescriptor("aria-flowto", CaptionTag.class, null, "attrAriaFlowto"),
          new PropertyDescriptor("aria-hidden", CaptionTag.class, null, "attrAriaHidden"),
          new PropertyDescriptor("aria-required", CaptionTag.class, null, "attrAriaRequired"),
          new PropertyDescriptor("aria-describedby", CaptionTag.class, null, "attrAriaDescribedby"),
          new PropertyDescriptor("aria-multiselectable", CaptionTag.class, null, "attrAriaMultiselectable"),
      };
      // Reached only when every constructor call succeeded, so a returned array never contains
      // null entries.
      return pds;
    }
    catch (IntrospectionException e) {
      // Logging instead of rethrowing lets class initialization finish, so the class still loads
      // even when the descriptors are unusable.
      ExceptionLogger.logThrowable(e);
    }
    // A null here becomes the lasting value of PROPERTY_DESCRIPTORS, because the field is final
    // and this method is not called again.
    return null;
  }
  public BeanDescriptor getBeanDescriptor() {
    // A new descriptor is created on each call; it names CaptionTag as the bean class and passes
    // null for the customizer class, so no customizer is declared.
    return new BeanDescriptor(CaptionTag.class, null);
  }
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Returns the same array instance built during class initialization on every call, or null if
    // building it failed; its entries are shared by all callers.
    return PROPERTY_DESCRIPTORS;
  }
}
