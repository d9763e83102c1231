/*
 * Supplies JavaBeans metadata for TheadTag, which java.beans.Introspector finds by the naming rule
 * of the bean class name followed by BeanInfo. Its property table maps each hyphenated HTML
 * attribute name to the matching attr setter, because names like aria-haspopup and setters like
 * attrAriaHaspopup do not follow the set-prefix pattern that introspection would otherwise look
 * for. The table is built once when the class is initialised and returned on every
 * getPropertyDescriptors call, while getBeanDescriptor builds a fresh descriptor each time.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TheadTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2011 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";
  
  /**
   * Filled during static initialisation by initPropertyDescriptors, and holds null if building any
   * descriptor failed.
   */
  private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

  /**
   * Uses only TheadTag.class, so it does not depend on the order of other static fields. The whole
   * array is built in one expression, so a single failing entry discards them all rather than
   * leaving a partial table.
   */
  private static final PropertyDescriptor[] initPropertyDescriptors()
  {
    try {
      // Each entry passes null as the read method, which makes the property write-only, and names
      // the attr method as the write method. The entries follow the same order as the setters in
      // TheadTag, and each property name equals the attribute string that its setter passes on.
      return new PropertyDescriptor[]{
        new PropertyDescriptor("aria-haspopup", TheadTag.class, null, "attrAriaHaspopup"),
        new PropertyDescriptor("aria-disabled", TheadTag.class, null, "attrAriaDisabled"),
        new PropertyDescriptor("aria-label", TheadTag.class, null, "attrAriaLabel"),
        new PropertyDescriptor("aria-level", TheadTag.class, null, "attrAriaLevel"),
        new PropertyDescriptor("onmouseout", TheadTag.class, null, "attrOnmouseout"),
        new PropertyDescriptor("onmousedown", TheadTag.class, null, "attrOnmousedown"),
        new PropertyDescriptor("onmousemove", TheadTag.class, null, "attrOnmousemove"),
        new PropertyDescriptor("onmouseover", TheadTag.class, null, "attrOnmouseover"),
        new PropertyDescriptor("aria-posinset", TheadTag.class, null, "attrAriaPosinset"),
        new PropertyDescriptor("onclick", TheadTag.class, null, "attrOnclick"),
        new PropertyDescriptor("onkeyup", TheadTag.class, null, "attrOnkeyup"),
        new PropertyDescriptor("onkeydown", TheadTag.class, null, "attrOnkeydown"),
        new PropertyDescriptor("onkeypress", TheadTag.class, null, "attrOnkeypress"),
        new PropertyDescriptor("aria-selected", TheadTag.class, null, "attrAriaSelected"),
        new PropertyDescriptor("aria-pressed", TheadTag.class, null, "attrAriaPressed"),
        new PropertyDescriptor("tabindex", TheadTag.class, null, "attrTabindex"),
        new PropertyDescriptor("aria-busy", TheadTag.class, null, "attrAriaBusy"),
        new PropertyDescriptor("aria-grab", TheadTag.class, null, "attrAriaGrab"),
        new PropertyDescriptor("aria-live", TheadTag.class, null, "attrAriaLive"),
        new PropertyDescriptor("aria-owns", TheadTag.class, null, "attrAriaOwns"),
        new PropertyDescriptor("aria-sort", TheadTag.class, null, "attrAriaSort"),
        new PropertyDescriptor("valign", TheadTag.class, null, "attrValign"),
        new PropertyDescriptor("aria-dropeffect", TheadTag.class, null, "attrAriaDropeffect"),
        new PropertyDescriptor("id", TheadTag.class, null, "attrId"),
        new PropertyDescriptor("dir", TheadTag.class, null, "attrDir"),
        new PropertyDescriptor("char", TheadTag.class, null, "attrChar"),
        new PropertyDescriptor("lang", TheadTag.class, null, "attrLang"),
        new PropertyDescriptor("role", TheadTag.class, null, "attrRole"),
        new PropertyDescriptor("align", TheadTag.class, null, "attrAlign"),
        new PropertyDescriptor("class", TheadTag.class, null, "attrClass"),
        new PropertyDescriptor("style", TheadTag.class, null, "attrStyle"),
        new PropertyDescriptor("title", TheadTag.class, null, "attrTitle"),
        new PropertyDescriptor("aria-multiline", TheadTag.class, null, "attrAriaMultiline"),
        new PropertyDescriptor("aria-checked", TheadTag.class, null, "attrAriaChecked"),
        new PropertyDescriptor("aria-expanded", TheadTag.class, null, "attrAriaExpanded"),
        new PropertyDescriptor("aria-valuetext", TheadTag.class, null, "attrAriaValuetext"),
        new PropertyDescriptor("aria-labelledby", TheadTag.class, null, "attrAriaLabelledby"),
        new PropertyDescriptor("aria-valuemax", TheadTag.class, null, "attrAriaValuemax"),
        new PropertyDescriptor("aria-valuemin", TheadTag.class, null, "attrAriaValuemin"),
        new PropertyDescriptor("aria-valuenow", TheadTag.class, null, "attrAriaValuenow"),
        new PropertyDescriptor("charoff", TheadTag.class, null, "attrCharoff"),
        new PropertyDescriptor("aria-autocomplete", TheadTag.class, null, "attrAriaAutocomplete"),
        new PropertyDescriptor("ondblclick", TheadTag.class, null, "attrOndblclick"),
        new PropertyDescriptor("onmouseup", TheadTag.class, null, "attrOnmouseup"),
        new PropertyDescriptor("aria-readonly", TheadTag.class, null, "attrAriaReadonly"),
        new PropertyDescriptor("aria-invalid", TheadTag.class, null, "attrAriaInvalid"),
        new PropertyDescriptor("aria-setsize", TheadTag.class, null, "attrAriaSetsize"),
        new PropertyDescriptor("aria-atomic", TheadTag.class, null, "attrAriaAtomic"),
        new PropertyDescriptor("aria-activedescendant", TheadTag.class, null, "attrAriaActivedescendant"),
        new PropertyDescriptor("aria-controls", TheadTag.class, null, "attrAriaControls"),
        new PropertyDescriptor("aria-relevant", TheadTag.class, null, "attrAriaRelevant"),
        new PropertyDescriptor("aria-flowto", TheadTag.class, null, "attrAriaFlowto"),
        new PropertyDescriptor("aria-hidden", TheadTag.class, null, "attrAriaHidden"),
        new PropertyDescriptor("aria-required", TheadTag.class, null, "attrAriaRequired"),
        new PropertyDescriptor("aria-describedby", TheadTag.class, null, "attrAriaDescribedby"),
        new PropertyDescriptor("aria-multiselectable", TheadTag.class, null, "attrAriaMultiselectable")
      };
    } catch (IntrospectionException e) {
      // An IntrospectionException arises when a named method cannot be found on TheadTag with a
      // suitable signature, for example after a setter is renamed without updating its entry. It
      // is logged rather than rethrown, so class initialisation still completes.
      ExceptionLogger.logThrowable(e);
    }
    // Only reached after a failure. A null descriptor array from getPropertyDescriptors tells the
    // Introspector to fall back to its own reflection analysis, which does not match any attr
    // setter by the set-prefix pattern.
    return null;
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    // Builds a new BeanDescriptor on each call, with TheadTag as the bean class and no customizer
    // class.
    return new BeanDescriptor(TheadTag.class, null);
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    // Returns the shared array built at class initialisation, so every caller gets the same
    // instance.
    return PROPERTY_DESCRIPTORS;
  }
  
}
