/*
 * Represents an address element whose attributes arrive through one write-only method per
 * supported attribute. Each method forwards its value under a fixed hyphenated attribute name to
 * the inherited setDynamicAttribute. None of these methods follows the setXxx form, so they are
 * reached through the descriptors in AddressTagBeanInfo, which pair each attribute name with its
 * attr method. getName supplies the element name from ELEMENT_NAME.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * AddressTag represents an <address> HTML element.
 */
public final class AddressTag extends AbstractStaticElementTag {

  protected final static String COPYRIGHT =
      "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2011 - "
      + "All Rights reserved. " 
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Public, so other code can refer to the element name without an instance; getName returns this
   * same constant.
   */
  public static final String ELEMENT_NAME = "address";

  /**
   * Overrides the base class's name hook with the constant, so no string is built per call.
   */
  protected final String getName() {
    return ELEMENT_NAME;
  }

  /**
   * Every setter below follows this pattern: the value is passed on unchanged, with null as the
   * first argument and, as the second, the same attribute name that the matching descriptor in
   * AddressTagBeanInfo uses as its property name.
   */
  public final void attrAriaHaspopup(Object value) {
    setDynamicAttribute(null, "aria-haspopup", value);
  }

  public final void attrAriaDisabled(Object value) {
    setDynamicAttribute(null, "aria-disabled", value);
  }

  public final void attrAriaLabel(Object value) {
    setDynamicAttribute(null, "aria-label", value);
  }

  public final void attrAriaLevel(Object value) {
    setDynamicAttribute(null, "aria-level", value);
  }

  public final void attrOnmouseout(Object value) {
    setDynamicAttribute(null, "onmouseout", value);
  }

  public final void attrOnmousedown(Object value) {
    setDynamicAttribute(null, "onmousedown", value);
  }

  public final void attrOnmousemove(Object value) {
    setDynamicAttribute(null, "onmousemove", value);
  }

  public final void attrOnmouseover(Object value) {
    setDynamicAttribute(null, "onmouseover", value);
  }

  public final void attrAriaPosinset(Object value) {
    setDynamicAttribute(null, "aria-posinset", value);
  }

  /**
   * Event-handler attributes such as onclick are stored as opaque values; nothing here parses or
   * checks the script text.
   */
  public final void attrOnclick(Object value) {
    setDynamicAttribute(null, "onclick", value);
  }

  public final void attrOnkeyup(Object value) {
    setDynamicAttribute(null, "onkeyup", value);
  }

  public final void attrOnkeydown(Object value) {
    setDynamicAttribute(null, "onkeydown", value);
  }

  public final void attrOnkeypress(Object value) {
    setDynamicAttribute(null, "onkeypress", value);
  }

  public final void attrAriaSelected(Object value) {
    setDynamicAttribute(null, "aria-selected", value);
  }

  public final void attrAriaPressed(Object value) {
    setDynamicAttribute(null, "aria-pressed", value);
  }

  /**
   * The value stays an Object, so a number or string from the page reaches setDynamicAttribute as
   * given; no conversion to an integer happens here.
   */
  public final void attrTabindex(Object value) {
    setDynamicAttribute(null, "tabindex", value);
  }

  public final void attrAriaBusy(Object value) {
    setDynamicAttribute(null, "aria-busy", value);
  }

  public final void attrAriaGrab(Object value) {
    setDynamicAttribute(null, "aria-grab", value);
  }

  public final void attrAriaLive(Object value) {
    setDynamicAttribute(null, "aria-live", value);
  }

  public final void attrAriaOwns(Object value) {
    setDynamicAttribute(null, "aria-owns", value);
  }

  public final void attrAriaSort(Object value) {
    setDynamicAttribute(null, "aria-sort", value);
  }

  public final void attrAriaDropeffect(Object value) {
    setDynamicAttribute(null, "aria-dropeffect", value);
  }

  /**
   * Like the rest, a null value is forwarded as is; any handling of null is left to
   * setDynamicAttribute.
   */
  public final void attrId(Object value) {
    setDynamicAttribute(null, "id", value);
  }

  public final void attrDir(Object value) {
    setDynamicAttribute(null, "dir", value);
  }

  public final void attrLang(Object value) {
    setDynamicAttribute(null, "lang", value);
  }

  public final void attrRole(Object value) {
    setDynamicAttribute(null, "role", value);
  }

  /**
   * The page attribute "class" reaches this method only through its explicit descriptor in
   * AddressTagBeanInfo, since the method name gives introspection nothing to derive "class" from.
   */
  public final void attrClass(Object value) {
    setDynamicAttribute(null, "class", value);
  }

  public final void attrStyle(Object value) {
    setDynamicAttribute(null, "style", value);
  }

  public final void attrTitle(Object value) {
    setDynamicAttribute(null, "title", value);
  }

  public final void attrAriaMultiline(Object value) {
    setDynamicAttribute(null, "aria-multiline", value);
  }

  public final void attrAriaChecked(Object value) {
    setDynamicAttribute(null, "aria-checked", value);
  }

  public final void attrAriaExpanded(Object value) {
    setDynamicAttribute(null, "aria-expanded", value);
  }

  public final void attrAriaValuetext(Object value) {
    setDynamicAttribute(null, "aria-valuetext", value);
  }

  public final void attrAriaLabelledby(Object value) {
    setDynamicAttribute(null, "aria-labelledby", value);
  }

  public final void attrAriaValuemax(Object value) {
    setDynamicAttribute(null, "aria-valuemax", value);
  }

  public final void attrAriaValuemin(Object value) {
    setDynamicAttribute(null, "aria-valuemin", value);
  }

  public final void attrAriaValuenow(Object value) {
    setDynamicAttribute(null, "aria-valuenow", value);
  }

  public final void attrAriaAutocomplete(Object value) {
    setDynamicAttribute(null, "aria-autocomplete", value);
  }

  public final void attrOndblclick(Object value) {
    setDynamicAttribute(null, "ondblclick", value);
  }

  public final void attrOnmouseup(Object value) {
    setDynamicAttribute(null, "onmouseup", value);
  }

  public final void attrAriaReadonly(Object value) {
    setDynamicAttribute(null, "aria-readonly", value);
  }

  public final void attrAriaInvalid(Object value) {
    setDynamicAttribute(null, "aria-invalid", value);
  }

  public final void attrAriaSetsize(Object value) {
    setDynamicAttribute(null, "aria-setsize", value);
  }

  public final void attrAriaAtomic(Object value) {
    setDynamicAttribute(null, "aria-atomic", value);
  }

  /**
   * The hyphenated name cannot appear in a Java method name, so the string literal is the only
   * place the real attribute name is spelled out in this class.
   */
  public final void attrAriaActivedescendant(Object value) {
    setDynamicAttribute(null, "aria-activedescendant", value);
  }

  public final void attrAriaControls(Object value) {
    setDynamicAttribute(null, "aria-controls", value);
  }

  public final void attrAriaRelevant(Object value) {
    setDynamicAttribute(null, "aria-relevant", value);
  }

  public final void attrAriaFlowto(Object value) {
    setDynamicAttribute(null, "aria-flowto", value);
  }

  public final void attrAriaHidden(Object value) {
    setDynamicAttribute(null, "aria-hidden", value);
  }

  public final void attrAriaRequired(Object value) {
    setDynamicAttribute(null, "aria-required", value);
  }

  public final void attrAriaDescribedby(Object value) {
    setDynamicAttribute(null, "aria-describedby", value);
  }

  /**
   * To add an attribute, add a method here and a descriptor in AddressTagBeanInfo naming it; if a
   * descriptor names a method that does not exist, AddressTagBeanInfo fails its lookup, logs the
   * error and drops its entire table.
   */
  public final void attrAriaMultiselectable(Object value) {
    setDynamicAttribute(null, "aria-multiselectable", value);
  }

}
