/*
 * Describes the tag class SampTag to the JavaBeans Introspector, which finds this class through
 * the <Bean>BeanInfo naming rule in the same package. Each HTML attribute name, hyphenated ones
 * included, is bound to a write-only property whose setter is the matching attr… method on
 * SampTag. A lookup for "aria-label" therefore reaches attrAriaLabel. The descriptor array is
 * built once while the class initializes, and getPropertyDescriptors hands out that same array on
 * every call. getBeanDescriptor creates a fresh descriptor with no customizer each time.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * SimpleBeanInfo supplies the defaults for everything not overridden here. Its method, event and
 * icon queries return null, which leaves those to the Introspector's own reflection. Only the bean
 * and property descriptors are replaced.
 */
public class SampTagBeanInfo
     extends SimpleBeanInfo
     implements Constants {
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright ExampleCo 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with ExampleCo.";

  /**
   * Filled once, during static initialization of this class, and that step also loads SampTag and
   * reflects over its methods. If any single descriptor cannot be built, the whole array literal
   * is abandoned, so the field holds null rather than a partial list.
   */
  private final static PropertyDescriptor[] PROPERTY_DESCRIPTORS =
      initPropertyDescriptors();

  /**
   * Each PropertyDescriptor(name, class, null, writeName) looks up a public method called
   * writeName on the class that takes one argument, and derives the property type from that
   * parameter. The null read-method name makes every property write-only. The property name is not
   * checked against Java identifier rules, which is what allows names with hyphens such as
   * "aria-haspopup".
   */
  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // Example: the entry ("aria-label", SampTag.class, null, "attrAriaLabel") gives
      // getWriteMethod() == SampTag.attrAriaLabel, and getPropertyType() is whatever parameter
      // type that method declares. Renaming or removing any attr… method on SampTag, or changing
      // its number of parameters, makes this constructor throw and sends control to the catch
      // below.
      return new PropertyDescriptor[] {
                 new PropertyDescriptor("aria-haspopup", SampTag.class, null,
                                        "attrAriaHaspopup"),
                 new PropertyDescriptor("aria-disabled", SampTag.class, null,
                                        "attrAriaDisabled"),
                 new PropertyDescriptor("aria-label", SampTag.class, null,
                                        "attrAriaLabel"),
                 new PropertyDescriptor("aria-level", SampTag.class, null,
                                        "attrAriaLevel"),
                 new PropertyDescriptor("onmouseout", SampTag.class, null,
                                        "attrOnmouseout"),
                 new PropertyDescriptor("onmousedown", SampTag.class, null,
                                        "attrOnmousedown"),
                 new PropertyDescriptor("onmousemove", SampTag.class, null,
                                        "attrOnmousemove"),
                 new PropertyDescriptor("onmouseover", SampTag.class, null,
                                        "attrOnmouseover"),
                 new PropertyDescriptor("aria-posinset", SampTag.class, null,
                                        "attrAriaPosinset"),
                 new PropertyDescriptor("onclick", SampTag.class, null,
                                        "attrOnclick"),
                 new PropertyDescriptor("onkeyup", SampTag.class, null,
                                        "attrOnkeyup"),
                 new PropertyDescriptor("onkeydown", SampTag.class, null,
                                        "attrOnkeydown"),
                 new PropertyDescriptor("onkeypress", SampTag.class, null,
                                        "attrOnkeypress"),
                 new PropertyDescriptor("aria-selected", SampTag.class, null,
                                        "attrAriaSelected"),
                 new PropertyDescriptor("aria-pressed", SampTag.class, null,
                                        "attrAriaPressed"),
                 new PropertyDescriptor("tabindex", SampTag.class, null,
                                        "attrTabindex"),
                 new PropertyDescriptor("aria-busy", SampTag.class, null,
                                        "attrAriaBusy"),
                 new PropertyDescriptor("aria-grab", SampTag.class, null,
                                        "attrAriaGrab"),
                 new PropertyDescriptor("aria-live", SampTag.class, null,
                                        "attrAriaLive"),
                 new PropertyDescriptor("aria-owns", SampTag.class, null,
                                        "attrAriaOwns"),
                 new PropertyDescriptor("aria-sort", SampTag.class, null,
                                        "attrAriaSort"),
                 new PropertyDescriptor("aria-dropeffect", SampTag.class, null,
                                        "attrAriaDropeffect"),
                 new PropertyDescriptor("id", SampTag.class, null, "attrId"),
                 new PropertyDescriptor("dir", SampTag.class, null, "attrDir"),
                 new PropertyDescriptor("lang", SampTag.class, null,
                                        "attrLang"),
                 new PropertyDescriptor("role", SampTag.class, null,
                                        "attrRole"),
                 new PropertyDescriptor("class", SampTag.class, null,
                                        "attrClass"),
                 new PropertyDescriptor("style", SampTag.class, null,
                                        "attrStyle"),
                 new PropertyDescriptor("title", SampTag.class, null,
                                        "attrTitle"),
                 new PropertyDescriptor("aria-multiline", SampTag.class, null,
                                        "attrAriaMultiline"),
                 new PropertyDescriptor("aria-checked", SampTag.class, null,
                                        "attrAriaChecked"),
                 new PropertyDescriptor("aria-expanded", SampTag.class, null,
                                        "attrAriaExpanded"),
                 new PropertyDescriptor("aria-valuetext", SampTag.class, null,
                                        "attrAriaValuetext"),
                 new PropertyDescriptor("aria-labelledby", SampTag.class, null,
                                        "attrAriaLabelledby"),
                 new PropertyDescriptor("aria-valuemax", SampTag.class, null,
                                        "attrAriaValuemax"),
                 new PropertyDescriptor("aria-valuemin", SampTag.class, null,
                                        "attrAriaValuemin"),
                 new PropertyDescriptor("aria-valuenow", SampTag.class, null,
                                        "attrAriaValuenow"),
                 new PropertyDescriptor("aria-autocomplete", SampTag.class,
                                        null, "attrAriaAutocomplete"),
                 new PropertyDescriptor("ondblclick", SampTag.class, null,
                                        "attrOndblclick"),
                 new PropertyDescriptor("onmouseup", SampTag.class, null,
                                        "attrOnmouseup"),
                 new PropertyDescriptor("aria-readonly", SampTag.class, null,
                                        "attrAriaReadonly"),
                 new PropertyDescriptor("aria-invalid", SampTag.class, null,
                                        "attrAriaInvalid"),
                 new PropertyDescriptor("aria-setsize", SampTag.class, null,
                                        "attrAriaSetsize"),
                 new PropertyDescriptor("aria-atomic", SampTag.class, null,
                                        "attrAriaAtomic"),
                 new PropertyDescriptor("aria-activedescendant", SampTag.class,
                                        null, "attrAriaActivedescendant"),
                 new PropertyDescriptor("aria-controls", SampTag.class, null,
                                        "attrAriaControls"),
                 new PropertyDescriptor("aria-relevant", SampTag.class, null,
                                        "attrAriaRelevant"),
                 new PropertyDescriptor("aria-flowto", SampTag.class, null,
                                        "attrAriaFlowto"),
                 new PropertyDescriptor("aria-hidden", SampTag.class, null,
                                        "attrAriaHidden"),
                 new PropertyDescriptor("aria-required", SampTag.class, null,
                                        "attrAriaRequired"),
                 new PropertyDescriptor("aria-describedby", SampTag.class, null,
                                        "attrAriaDescribedby"),
                 new PropertyDescriptor("aria-multiselectable",
                                        SampTag.class, null,
                                        "attrAriaMultiselectable")};
    }
    catch (IntrospectionException ex) {
      // One failing entry is enough to land here. The logged exception identifies the descriptor
      // that could not be built, but none of the other entries survive.
      ExceptionLogger.logThrowable(ex);

      // Under the BeanInfo contract, a null from getPropertyDescriptors tells the Introspector to
      // discover properties by its own reflection. That search recognises only set…/get… style
      // methods, so the attr… methods and their hyphenated names would not be exposed as
      // properties.
      return null;
    }
  }

  /**
   * A new BeanDescriptor is made on each call. The null second argument means the bean has no
   * customizer class.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(SampTag.class, null);
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Returns the shared static array instance itself, or null when initialization failed.
    return PROPERTY_DESCRIPTORS;
  }
}
