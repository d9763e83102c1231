/*
 * Supplies java.beans metadata for AddressTag: each of its descriptors pairs an attribute name
 * with the attr method in AddressTag that forwards that same name to setDynamicAttribute, and they
 * follow the order in which the methods are declared. The array is created once during class
 * initialization and shared by every getPropertyDescriptors call, while getBeanDescriptor builds a
 * new descriptor per call. A failure to resolve any method is logged and leaves the table null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * AddressTagBeanInfo is the BeanInfo that describes the attributes of the
 * corresponding tag bean.
 */
public class AddressTagBeanInfo extends SimpleBeanInfo implements Constants {

  protected final static String COPYRIGHT =
      "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2011 - "
      + "All Rights reserved. " 
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Computed once when the class initializes; since the helper swallows its exception, a bad
   * method name shows up only as a log entry and a null field.
   */
  private static final PropertyDescriptor PROPERTY_DESCRIPTORS[] = initPropertyDescriptors();

  /**
   * A null read-method name marks each property write-only, and the write method is found by name
   * with one parameter. For example, "tabindex" resolves to AddressTag.attrTabindex, whose body
   * passes "tabindex" on as the attribute name.
   */
  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // Descriptors are created left to right, and the first unresolved method aborts the whole
      // initializer; the names here must stay equal to the strings AddressTag passes, or a page
      // attribute would be stored under a different name than it was declared with.
      PropertyDescriptor descriptor[] = { new PropertyDescriptor("aria-haspopup",
          AddressTag.class, null, "attrAriaHaspopup"), new PropertyDescriptor(
          "aria-disabled", AddressTag.class, null, "attrAriaDisabled"),
          new PropertyDescriptor("aria-label", AddressTag.class, null,
              "attrAriaLabel"), new PropertyDescriptor("aria-level",
              AddressTag.class, null, "attrAriaLevel"), new PropertyDescriptor(
              "onmouseout", AddressTag.class, null, "attrOnmouseout"),
          new PropertyDescriptor("onmousedown", AddressTag.class, null,
              "attrOnmousedown"), new PropertyDescriptor("onmousemove",
              AddressTag.class, null, "attrOnmousemove"), new PropertyDescriptor(
              "onmouseover", AddressTag.class, null, "attrOnmouseover"),
          new PropertyDescriptor("aria-posinset", AddressTag.class, null,
              "attrAriaPosinset"), new PropertyDescriptor("onclick",
              AddressTag.class, null, "attrOnclick"), new PropertyDescriptor(
              "onkeyup", AddressTag.class, null, "attrOnkeyup"),
          new PropertyDescriptor("onkeydown", AddressTag.class, null,
              "attrOnkeydown"), new PropertyDescriptor("onkeypress",
              AddressTag.class, null, "attrOnkeypress"), new PropertyDescriptor(
              "aria-selected", AddressTag.class, null, "attrAriaSelected"),
          new PropertyDescriptor("aria-pressed", AddressTag.class, null,
              "attrAriaPressed"), new PropertyDescriptor("tabindex",
              AddressTag.class, null, "attrTabindex"), new PropertyDescriptor(
              "aria-busy", AddressTag.class, null, "attrAriaBusy"),
          new PropertyDescriptor("aria-grab", AddressTag.class, null,
              "attrAriaGrab"), new PropertyDescriptor("aria-live",
              AddressTag.class, null, "attrAriaLive"), new PropertyDescriptor(
              "aria-owns", AddressTag.class, null, "attrAriaOwns"),
          new PropertyDescriptor("aria-sort", AddressTag.class, null,
              "attrAriaSort"), new PropertyDescriptor("aria-dropeffect",
              AddressTag.class, null, "attrAriaDropeffect"), new PropertyDescriptor(
              "id", AddressTag.class, null, "attrId"),
          new PropertyDescriptor("dir", AddressTag.class, null, "attrDir"),
          new PropertyDescriptor("lang", AddressTag.class, null, "attrLang"),
          new PropertyDescriptor("role", AddressTag.class, null, "attrRole"),
          new PropertyDescriptor("class", AddressTag.class, null, "attrClass"),
          new PropertyDescriptor("style", AddressTag.class, null, "attrStyle"),
          new PropertyDescriptor("title", AddressTag.class, null, "attrTitle"),
          new PropertyDescriptor("aria-multiline", AddressTag.class, null,
              "attrAriaMultiline"), new PropertyDescriptor("aria-checked",
              AddressTag.class, null, "attrAriaChecked"),
          new PropertyDescriptor("aria-expanded", AddressTag.class, null,
              "attrAriaExpanded"), new PropertyDescriptor("aria-valuetext",
              AddressTag.class, null, "attrAriaValuetext"),
          new PropertyDescriptor("aria-labelledby", AddressTag.class, null,
              "attrAriaLabelledby"), new PropertyDescriptor("aria-valuemax",
              AddressTag.class, null, "attrAriaValuemax"),
          new PropertyDescriptor("aria-valuemin", AddressTag.class, null,
              "attrAriaValuemin"), new PropertyDescriptor("aria-valuenow",
              AddressTag.class, null, "attrAriaValuenow"),
          new PropertyDescriptor("aria-autocomplete", AddressTag.class, null,
              "attrAriaAutocomplete"), new PropertyDescriptor("ondblclick",
              AddressTag.class, null, "attrOndblclick"),
          new PropertyDescriptor("onmouseup", AddressTag.class, null,
              "attrOnmouseup"), new PropertyDescriptor("aria-readonly",
              AddressTag.class, null, "attrAriaReadonly"),
          new PropertyDescriptor("aria-invalid", AddressTag.class, null,
              "attrAriaInvalid"), new PropertyDescriptor("aria-setsize",
              AddressTag.class, null, "attrAriaSetsize"),
          new PropertyDescriptor("aria-atomic", AddressTag.class, null,
              "attrAriaAtomic"), new PropertyDescriptor(
              "aria-activedescendant", AddressTag.class, null,
              "attrAriaActivedescendant"), new PropertyDescriptor(
              "aria-controls", AddressTag.class, null, "attrAriaControls"),
          new PropertyDescriptor("aria-relevant", AddressTag.class, null,
              "attrAriaRelevant"), new PropertyDescriptor("aria-flowto",
              AddressTag.class, null, "attrAriaFlowto"),
          new PropertyDescriptor("aria-hidden", AddressTag.class, null,
              "attrAriaHidden"), new PropertyDescriptor("aria-required",
              AddressTag.class, null, "attrAriaRequired"),
          new PropertyDescriptor("aria-describedby", AddressTag.class, null,
              "attrAriaDescribedby"), new PropertyDescriptor(
              "aria-multiselectable", AddressTag.class, null,
              "attrAriaMultiselectable") };
      // Reached only after all descriptors were built; the caller never sees a partly filled
      // array.
      return descriptor;
    }
    catch (IntrospectionException introspectionException) {
      // Logging keeps the exception from escaping the static initializer of PROPERTY_DESCRIPTORS.
      ExceptionLogger.logThrowable(introspectionException);
    }
    // A null result means getPropertyDescriptors also returns null, which asks the introspector to
    // analyse AddressTag itself; that analysis does not map the attr-prefixed methods to these
    // hyphenated names.
    return null;
  }

  /**
   * Each call returns a new BeanDescriptor for AddressTag, with null declaring that no customizer
   * class exists.
   */
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(AddressTag.class, null);
  }

  /**
   * Hands out the single array built at class load, not a copy, or null when that build failed.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    return PROPERTY_DESCRIPTORS;
  }

}
