/*
 * Gives the JavaBeans Introspector an explicit property list for SelectTag, found through the
 * <Bean>BeanInfo naming rule. Each HTML attribute the select tag accepts, hyphenated names
 * included, becomes a write-only property whose setter is the SelectTag attr… method named in the
 * entry, so "aria-multiselectable" resolves to attrAriaMultiselectable. The list holds
 * SampTagBeanInfo's entries plus onfocus, onblur, name, size, disabled, multiple and onchange, in
 * the order SelectTag declares its setters. Descriptors are built once when the class initializes,
 * and the same array is returned on every getPropertyDescriptors call.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * SimpleBeanInfo answers every query not overridden here with its defaults. Its method, event and
 * icon descriptors come back null, so the Introspector analyses those by reflection. Only the bean
 * and property descriptors come from this class.
 */
public class SelectTagBeanInfo
     extends SimpleBeanInfo
     implements Constants {
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright ExampleCo 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with ExampleCo.";

  /**
   * Computed once during static initialization, which loads SelectTag and reflects over it. A
   * failure on any entry leaves this field null instead of a partial array, because the exception
   * escapes the whole array literal.
   */
  private final static PropertyDescriptor[] PROPERTY_DESCRIPTORS =
      initPropertyDescriptors();

  /**
   * The PropertyDescriptor(name, class, null, writeName) form looks up a public one-argument
   * method with that exact name and takes the property type from its parameter. The null read name
   * leaves every property write-only. Only a null or empty property name is refused, so names such
   * as "aria-activedescendant" are accepted even though they are not Java identifiers.
   */
  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // Example: the entry ("multiple", SelectTag.class, null, "attrMultiple") binds
      // getWriteMethod() to SelectTag.attrMultiple and leaves getReadMethod() null. Because the
      // lookup is by string, a misspelled method name here still compiles. It only surfaces when
      // this class initializes, as an IntrospectionException caught below.
      return new PropertyDescriptor[] {
                 new PropertyDescriptor("aria-haspopup", SelectTag.class, null,
                                        "attrAriaHaspopup"),
                 new PropertyDescriptor("aria-disabled", SelectTag.class, null,
                                        "attrAriaDisabled"),
                 new PropertyDescriptor("aria-label", SelectTag.class, null,
                                        "attrAriaLabel"),
                 new PropertyDescriptor("aria-level", SelectTag.class, null,
                                        "attrAriaLevel"),
                 new PropertyDescriptor("onmouseout", SelectTag.class, null,
                                        "attrOnmouseout"),
                 new PropertyDescriptor("onmousedown", SelectTag.class, null,
                                        "attrOnmousedown"),
                 new PropertyDescriptor("onmousemove", SelectTag.class, null,
                                        "attrOnmousemove"),
                 new PropertyDescriptor("onmouseover", SelectTag.class, null,
                                        "attrOnmouseover"),
                 new PropertyDescriptor("aria-posinset", SelectTag.class, null,
                                        "attrAriaPosinset"),
                 new PropertyDescriptor("onclick", SelectTag.class, null,
                                        "attrOnclick"),
                 new PropertyDescriptor("onfocus", SelectTag.class, null,
                                        "attrOnfocus"),
                 new PropertyDescriptor("onkeyup", SelectTag.class, null,
                                        "attrOnkeyup"),
                 new PropertyDescriptor("onkeydown", SelectTag.class, null,
                                        "attrOnkeydown"),
                 new PropertyDescriptor("onkeypress", SelectTag.class, null,
                                        "attrOnkeypress"),
                 new PropertyDescriptor("onblur", SelectTag.class, null,
                                        "attrOnblur"),
                 new PropertyDescriptor("aria-selected", SelectTag.class, null,
                                        "attrAriaSelected"),
                 new PropertyDescriptor("aria-pressed", SelectTag.class, null,
                                        "attrAriaPressed"),
                 new PropertyDescriptor("tabindex", SelectTag.class, null,
                                        "attrTabindex"),
                 new PropertyDescriptor("aria-busy", SelectTag.class, null,
                                        "attrAriaBusy"),
                 new PropertyDescriptor("aria-grab", SelectTag.class, null,
                                        "attrAriaGrab"),
                 new PropertyDescriptor("aria-live", SelectTag.class, null,
                                        "attrAriaLive"),
                 new PropertyDescriptor("aria-owns", SelectTag.class, null,
                                        "attrAriaOwns"),
                 new PropertyDescriptor("aria-sort", SelectTag.class, null,
                                        "attrAriaSort"),
                 new PropertyDescriptor("aria-dropeffect", SelectTag.class,
                                        null, "attrAriaDropeffect"),
                 new PropertyDescriptor("id", SelectTag.class, null, "attrId"),
                 new PropertyDescriptor("dir", SelectTag.class, null,
                                        "attrDir"),
                 new PropertyDescriptor("lang", SelectTag.class, null,
                                        "attrLang"),
                 new PropertyDescriptor("name", SelectTag.class, null,
                                        "attrName"),
                 new PropertyDescriptor("role", SelectTag.class, null,
                                        "attrRole"),
                 new PropertyDescriptor("size", SelectTag.class, null,
                                        "attrSize"),
                 new PropertyDescriptor("class", SelectTag.class, null,
                                        "attrClass"),
                 new PropertyDescriptor("style", SelectTag.class, null,
                                        "attrStyle"),
                 new PropertyDescriptor("title", SelectTag.class, null,
                                        "attrTitle"),
                 new PropertyDescriptor("aria-multiline", SelectTag.class,
                                        null, "attrAriaMultiline"),
                 new PropertyDescriptor("aria-checked", SelectTag.class, null,
                                        "attrAriaChecked"),
                 new PropertyDescriptor("aria-expanded", SelectTag.class, null,
                                        "attrAriaExpanded"),
                 new PropertyDescriptor("disabled", SelectTag.class, null,
                                        "attrDisabled"),
                 new PropertyDescriptor("aria-valuetext", SelectTag.class,
                                        null, "attrAriaValuetext"),
                 new PropertyDescriptor("multiple", SelectTag.class, null,
                                        "attrMultiple"),
                 new PropertyDescriptor("aria-labelledby", SelectTag.class,
                                        null, "attrAriaLabelledby"),
                 new PropertyDescriptor("aria-valuemax", SelectTag.class, null,
                                        "attrAriaValuemax"),
                 new PropertyDescriptor("aria-valuemin", SelectTag.class, null,
                                        "attrAriaValuemin"),
                 new PropertyDescriptor("aria-valuenow", SelectTag.class, null,
                                        "attrAriaValuenow"),
                 new PropertyDescriptor("aria-autocomplete", SelectTag.class,
                                        null, "attrAriaAutocomplete"),
                 new PropertyDescriptor("ondblclick", SelectTag.class, null,
                                        "attrOndblclick"),
                 new PropertyDescriptor("onmouseup", SelectTag.class, null,
                                        "attrOnmouseup"),
                 new PropertyDescriptor("aria-readonly", SelectTag.class, null,
                                        "attrAriaReadonly"),
                 new PropertyDescriptor("aria-invalid", SelectTag.class, null,
                                        "attrAriaInvalid"),
                 new PropertyDescriptor("aria-setsize", SelectTag.class, null,
                                        "attrAriaSetsize"),
                 new PropertyDescriptor("aria-atomic", SelectTag.class, null,
                                        "attrAriaAtomic"),
                 new PropertyDescriptor("aria-activedescendant",
                                        SelectTag.class, null,
                                        "attrAriaActivedescendant"),
                 new PropertyDescriptor("aria-controls", SelectTag.class, null,
                                        "attrAriaControls"),
                 new PropertyDescriptor("aria-relevant", SelectTag.class, null,
                                        "attrAriaRelevant"),
                 new PropertyDescriptor("aria-flowto", SelectTag.class, null,
                                        "attrAriaFlowto"),
                 new PropertyDescriptor("aria-hidden", SelectTag.class, null,
                                        "attrAriaHidden"),
                 new PropertyDescriptor("aria-required", SelectTag.class, null,
                                        "attrAriaRequired"),
                 new PropertyDescriptor("aria-describedby", SelectTag.class,
                                        null, "attrAriaDescribedby"),
                 new PropertyDescriptor("onchange", SelectTag.class, null,
                                        "attrOnchange"),
                 new PropertyDescriptor("aria-multiselectable",
                                        SelectTag.class, null,
                                        "attrAriaMultiselectable")};
    }
    catch (IntrospectionException ex) {
      // Reached when any entry names a method SelectTag lacks or one with the wrong parameter
      // count. Only that first failure is logged, and no descriptors are kept.
      ExceptionLogger.logThrowable(ex);

      // A null result from getPropertyDescriptors makes the Introspector fall back to plain
      // reflection. That search finds only set…/get… style methods, so none of the attr… setters
      // would be listed under their HTML names.
      return null;
    }
  }

  /**
   * Builds a new descriptor per call; the null customizer argument means SelectTag declares no
   * customizer class.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(SelectTag.class, null);
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The shared static array instance is returned directly, or null if initialization failed.
    return PROPERTY_DESCRIPTORS;
  }
}
