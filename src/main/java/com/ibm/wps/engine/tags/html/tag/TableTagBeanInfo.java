/*
 * Describes TableTag to JavaBeans introspection, so that a JSP container can map each table
 * attribute to the TableTag setter that stores it. initPropertyDescriptors builds one descriptor
 * array when the class is initialized. getPropertyDescriptors hands back that stored array, and
 * getBeanDescriptor names TableTag as the bean class. Each descriptor's property name is the same
 * string that its setter passes to setDynamicAttribute, so an attribute written in a page reaches
 * that setter under that name.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TableTagBeanInfo extends SimpleBeanInfo implements Constants {

  protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " + "5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Ltd. 2001, 2011 - " + "All Rights reserved. " + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft Ltd.";
  /**
   * Built once, during class initialization, and shared by every instance. It holds null if
   * building the descriptors failed.
   */
  private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

  /**
   * Builds one write-only descriptor per attribute setter of TableTag. The setter name is given
   * explicitly because default introspection would derive a setter name from the property name.
   * For "aria-haspopup" that would be "setAria-haspopup", which is not a Java identifier, so no
   * setter would be found.
   */
  private static final PropertyDescriptor[] initPropertyDescriptors() {
    try {
      // Each entry passes null for the read method and the attrXxx name for the write method. The
      // descriptor then looks up a one-argument TableTag method of that name. For example,
      // "aria-haspopup" binds to attrAriaHaspopup(Object), which stores the value through
      // setDynamicAttribute(null, "aria-haspopup", value). Any new TableTag setter needs an entry
      // here with a property name identical to the setter's attribute string, or the container
      // will not route that attribute to it.
      return new PropertyDescriptor[] {
          new PropertyDescriptor("aria-haspopup", TableTag.class, null, "attrAriaHaspopup"),
          new PropertyDescriptor("aria-disabled", TableTag.class, null, "attrAriaDisabled"),
          new PropertyDescriptor("aria-label", TableTag.class, null, "attrAriaLabel"),
          new PropertyDescriptor("aria-level", TableTag.class, null, "attrAriaLevel"),
          new PropertyDescriptor("summary", TableTag.class, null, "attrSummary"),
          new PropertyDescriptor("onmouseout", TableTag.class, null, "attrOnmouseout"),
          new PropertyDescriptor("onmousedown", TableTag.class, null, "attrOnmousedown"),
          new PropertyDescriptor("onmousemove", TableTag.class, null, "attrOnmousemove"),
          new PropertyDescriptor("onmouseover", TableTag.class, null, "attrOnmouseover"),
          new PropertyDescriptor("aria-posinset", TableTag.class, null, "attrAriaPosinset"),
          new PropertyDescriptor("border", TableTag.class, null, "attrBorder"),
          new PropertyDescriptor("onclick", TableTag.class, null, "attrOnclick"),
          new PropertyDescriptor("onkeyup", TableTag.class, null, "attrOnkeyup"),
          new PropertyDescriptor("onkeydown", TableTag.class, null, "attrOnkeydown"),
          new PropertyDescriptor("onkeypress", TableTag.class, null, "attrOnkeypress"),
          new PropertyDescriptor("aria-selected", TableTag.class, null, "attrAriaSelected"),
          new PropertyDescriptor("aria-pressed", TableTag.class, null, "attrAriaPressed"),
          new PropertyDescriptor("tabindex", TableTag.class, null, "attrTabindex"),
          new PropertyDescriptor("aria-busy", TableTag.class, null, "attrAriaBusy"),
          new PropertyDescriptor("aria-grab", TableTag.class, null, "attrAriaGrab"),
          new PropertyDescriptor("aria-live", TableTag.class, null, "attrAriaLive"),
          new PropertyDescriptor("aria-owns", TableTag.class, null, "attrAriaOwns"),
          new PropertyDescriptor("aria-sort", TableTag.class, null, "attrAriaSort"),
          new PropertyDescriptor("cellspacing", TableTag.class, null, "attrCellspacing"),
          new PropertyDescriptor("aria-dropeffect", TableTag.class, null, "attrAriaDropeffect"),
          new PropertyDescriptor("bgcolor", TableTag.class, null, "attrBgcolor"),
          new PropertyDescriptor("id", TableTag.class, null, "attrId"),
          new PropertyDescriptor("dir", TableTag.class, null, "attrDir"),
          new PropertyDescriptor("lang", TableTag.class, null, "attrLang"),
          new PropertyDescriptor("role", TableTag.class, null, "attrRole"),
          new PropertyDescriptor("align", TableTag.class, null, "attrAlign"),
          new PropertyDescriptor("class", TableTag.class, null, "attrClass"),
          new PropertyDescriptor("frame", TableTag.class, null, "attrFrame"),
          new PropertyDescriptor("rules", TableTag.class, null, "attrRules"),
          new PropertyDescriptor("style", TableTag.class, null, "attrStyle"),
          new PropertyDescriptor("title", TableTag.class, null, "attrTitle"),
          new PropertyDescriptor("width", TableTag.class, null, "attrWidth"),
          new PropertyDescriptor("aria-multiline", TableTag.class, null, "attrAriaMultiline"),
          new PropertyDescriptor("aria-checked", TableTag.class, null, "attrAriaChecked"),
          new PropertyDescriptor("aria-expanded", TableTag.class, null, "attrAriaExpanded"),
          new PropertyDescriptor("aria-valuetext", TableTag.class, null, "attrAriaValuetext"),
          new PropertyDescriptor("cellpadding", TableTag.class, null, "attrCellpadding"),
          new PropertyDescriptor("aria-labelledby", TableTag.class, null, "attrAriaLabelledby"),
          new PropertyDescriptor("aria-valuemax", TableTag.class, null, "attrAriaValuemax"),
          new PropertyDescriptor("aria-valuemin", TableTag.class, null, "attrAriaValuemin"),
          new PropertyDescriptor("aria-valuenow", TableTag.class, null, "attrAriaValuenow"),
          new PropertyDescriptor("aria-autocomplete", TableTag.class, null, "attrAriaAutocomplete"),
          new PropertyDescriptor("ondblclick", TableTag.class, null, "attrOndblclick"),
          new PropertyDescriptor("onmouseup", TableTag.class, null, "attrOnmouseup"),
          new PropertyDescriptor("aria-readonly", TableTag.class, null, "attrAriaReadonly"),
          new PropertyDescriptor("aria-invalid", TableTag.class, null, "attrAriaInvalid"),
          new PropertyDescriptor("aria-setsize", TableTag.class, null, "attrAriaSetsize"),
          new PropertyDescriptor("aria-atomic", TableTag.class, null, "attrAriaAtomic"),
          new PropertyDescriptor("aria-activedescendant", TableTag.class, null, "attrAriaActivedescendant"),
          new PropertyDescriptor("aria-controls", TableTag.class, null, "attrAriaControls"),
          new PropertyDescriptor("aria-relevant", TableTag.class, null, "attrAriaRelevant"),
          new PropertyDescriptor("aria-flowto", TableTag.class, null, "attrAriaFlowto"),
          new PropertyDescriptor("aria-hidden", TableTag.class, null, "attrAriaHidden"),
          new PropertyDescriptor("aria-required", TableTag.class, null, "attrAriaRequired"),
          new PropertyDescriptor("aria-describedby", TableTag.class, null, "attrAriaDescribedby"),
          new PropertyDescriptor("aria-multiselectable", TableTag.class, null, "attrAriaMultiselectable"), };
    } catch (IntrospectionException e) {
      // A single unresolvable setter name makes the PropertyDescriptor constructor throw, and that
      // discards the whole array, not just the failing entry.
      ExceptionLogger.logThrowable(e);
      // Under the java.beans contract, a null from getPropertyDescriptors tells the Introspector
      // to fall back to its own reflective analysis of TableTag.
      return null;
    }

  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    // A new descriptor is created on every call. The null second argument means the bean declares
    // no customizer class.
    return new BeanDescriptor(TableTag.class, null);
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Returns the shared static array itself, not a copy, so any change a caller makes to it is
    // seen by all later callers.
    return PROPERTY_DESCRIPTORS;
  }
}
