/*
 * Supplies java.beans metadata for AcronymTag, so that introspection maps hyphenated HTML
 * attribute names such as aria-label or onclick to write-only methods with an attr prefix, which
 * the default setXxx naming rule would not find. The descriptor array is built once when the class
 * initializes, and the same array is handed back on each getPropertyDescriptors call.
 * getBeanDescriptor builds a fresh descriptor each time. If any one method cannot be resolved, the
 * whole table is logged and dropped, and the getter then reports null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * AcronymTagBeanInfo is the BeanInfo that describes the attributes of the
 * corresponding tag bean.
 */
public class AcronymTagBeanInfo extends SimpleBeanInfo implements Constants {

  protected final static String COPYRIGHT =
      "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2011 - "
      + "All Rights reserved. " 
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Filled by a static call during class initialization; because the helper catches its own
   * exception, a failed lookup leaves this field null instead of making class initialization fail.
   */
  private static final PropertyDescriptor PROPERTY_DESCRIPTORS[] = initPropertyDescriptors();

  /**
   * Each descriptor pairs a property name, the attribute name as written on the page, with the
   * name of a one-argument write method on AcronymTag. The null read-method name makes every
   * property write-only. For example, "aria-label" is resolved to a method attrAriaLabel, looked
   * up reflectively while the descriptor is constructed.
   */
  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // The initializer constructs descriptors in order, so the first name whose method cannot be
      // found throws, and none of the later descriptors are created; a page attribute is matched
      // against these property names, not against the method names.
      PropertyDescriptor descriptor[] = { new PropertyDescriptor("aria-haspopup",
          AcronymTag.class, null, "attrAriaHaspopup"), new PropertyDescriptor(
          "aria-disabled", AcronymTag.class, null, "attrAriaDisabled"),
          new PropertyDescriptor("aria-label", AcronymTag.class, null,
              "attrAriaLabel"), new PropertyDescriptor("aria-level",
              AcronymTag.class, null, "attrAriaLevel"), new PropertyDescriptor(
              "onmouseout", AcronymTag.class, null, "attrOnmouseout"),
          new PropertyDescriptor("onmousedown", AcronymTag.class, null,
              "attrOnmousedown"), new PropertyDescriptor("onmousemove",
              AcronymTag.class, null, "attrOnmousemove"), new PropertyDescriptor(
              "onmouseover", AcronymTag.class, null, "attrOnmouseover"),
          new PropertyDescriptor("aria-posinset", AcronymTag.class, null,
              "attrAriaPosinset"), new PropertyDescriptor("onclick",
              AcronymTag.class, null, "attrOnclick"), new PropertyDescriptor(
              "onkeyup", AcronymTag.class, null, "attrOnkeyup"),
          new PropertyDescriptor("onkeydown", AcronymTag.class, null,
              "attrOnkeydown"), new PropertyDescriptor("onkeypress",
              AcronymTag.class, null, "attrOnkeypress"), new PropertyDescriptor(
              "aria-selected", AcronymTag.class, null, "attrAriaSelected"),
          new PropertyDescriptor("aria-pressed", AcronymTag.class, null,
              "attrAriaPressed"), new PropertyDescriptor("tabindex",
              AcronymTag.class, null, "attrTabindex"), new PropertyDescriptor(
              "aria-busy", AcronymTag.class, null, "attrAriaBusy"),
          new PropertyDescriptor("aria-grab", AcronymTag.class, null,
              "attrAriaGrab"), new PropertyDescriptor("aria-live",
              AcronymTag.class, null, "attrAriaLive"), new PropertyDescriptor(
              "aria-owns", AcronymTag.class, null, "attrAriaOwns"),
          new PropertyDescriptor("aria-sort", AcronymTag.class, null,
              "attrAriaSort"), new PropertyDescriptor("aria-dropeffect",
              AcronymTag.class, null, "attrAriaDropeffect"), new PropertyDescriptor(
              "id", AcronymTag.class, null, "attrId"),
          new PropertyDescriptor("dir", AcronymTag.class, null, "attrDir"),
          new PropertyDescriptor("lang", AcronymTag.class, null, "attrLang"),
          new PropertyDescriptor("role", AcronymTag.class, null, "attrRole"),
          new PropertyDescriptor("class", AcronymTag.class, null, "attrClass"),
          new PropertyDescriptor("style", AcronymTag.class, null, "attrStyle"),
          new PropertyDescriptor("title", AcronymTag.class, null, "attrTitle"),
          new PropertyDescriptor("aria-multiline", AcronymTag.class, null,
              "attrAriaMultiline"), new PropertyDescriptor("aria-checked",
              AcronymTag.class, null, "attrAriaChecked"),
          new PropertyDescriptor("aria-expanded", AcronymTag.class, null,
              "attrAriaExpanded"), new PropertyDescriptor("aria-valuetext",
              AcronymTag.class, null, "attrAriaValuetext"),
          new PropertyDescriptor("aria-labelledby", AcronymTag.class, null,
              "attrAriaLabelledby"), new PropertyDescriptor("aria-valuemax",
              AcronymTag.class, null, "attrAriaValuemax"),
          new PropertyDescriptor("aria-valuemin", AcronymTag.class, null,
              "attrAriaValuemin"), new PropertyDescriptor("aria-valuenow",
              AcronymTag.class, null, "attrAriaValuenow"),
          new PropertyDescriptor("aria-autocomplete", AcronymTag.class, null,
              "attrAriaAutocomplete"), new PropertyDescriptor("ondblclick",
              AcronymTag.class, null, "attrOndblclick"),
          new PropertyDescriptor("onmouseup", AcronymTag.class, null,
              "attrOnmouseup"), new PropertyDescriptor("aria-readonly",
              AcronymTag.class, null, "attrAriaReadonly"),
          new PropertyDescriptor("aria-invalid", AcronymTag.class, null,
              "attrAriaInvalid"), new PropertyDescriptor("aria-setsize",
              AcronymTag.class, null, "attrAriaSetsize"),
          new PropertyDescriptor("aria-atomic", AcronymTag.class, null,
              "attrAriaAtomic"), new PropertyDescriptor(
              "aria-activedescendant", AcronymTag.class, null,
              "attrAriaActivedescendant"), new PropertyDescriptor(
              "aria-controls", AcronymTag.class, null, "attrAriaControls"),
          new PropertyDescriptor("aria-relevant", AcronymTag.class, null,
              "attrAriaRelevant"), new PropertyDescriptor("aria-flowto",
              AcronymTag.class, null, "attrAriaFlowto"),
          new PropertyDescriptor("aria-hidden", AcronymTag.class, null,
              "attrAriaHidden"), new PropertyDescriptor("aria-required",
              AcronymTag.class, null, "attrAriaRequired"),
          new PropertyDescriptor("aria-describedby", AcronymTag.class, null,
              "attrAriaDescribedby"), new PropertyDescriptor(
              "aria-multiselectable", AcronymTag.class, null,
              "attrAriaMultiselectable") };
      // Only reached when every descriptor resolved, so a partial table is never returned.
      return descriptor;
    }
    catch (IntrospectionException introspectionException) {
      // A missing write method on AcronymTag raises IntrospectionException here; it is logged
      // rather than rethrown.
      ExceptionLogger.logThrowable(introspectionException);
    }
    // On failure the table becomes null, and a null property list from a BeanInfo tells the
    // introspector to fall back to its own analysis, which does not treat the attr-prefixed
    // methods as setters.
    return null;
  }

  /**
   * Creates a new descriptor on every call; the null second argument declares no customizer class
   * for the tag.
   */
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(AcronymTag.class, null);
  }

  /**
   * Returns the array built at class load on every call, or null if that build failed; callers
   * receive the shared instance, not a copy.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    return PROPERTY_DESCRIPTORS;
  }

}
