/*
 * Tag handler for the HTML select element. getName gives the AbstractStaticElementTag base the
 * name "select". Every other public method takes one attribute value and forwards it to
 * setDynamicAttribute under that attribute's HTML name, so all attributes reach the base through
 * the same call. The setters cover every attribute SampTagBeanInfo lists, plus name, size,
 * disabled, multiple, onchange, onfocus and onblur. SelectTagBeanInfo refers to these methods by
 * exact name, so the two classes must change together.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Declared final, with final setters, so no subclass can add, hide or override a setter that the
 * descriptors in SelectTagBeanInfo resolve against SelectTag.class.
 */
public final class SelectTag extends AbstractStaticElementTag {
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright ExampleCo 2001, 2011 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with ExampleCo.";

  /**
   * getName returns this constant, so changing it changes the element name this tag reports to its
   * base class.
   */
  public static final String ELEMENT_NAME = "select";

  /**
   * Constructor for SelectTag.
   */
  public SelectTag() {
    super();
  }

  @Override
  protected final String getName() {
    return ELEMENT_NAME;
  }

  /**
   * Every attr… method has this shape: a null first argument, the attribute name exactly as
   * written in HTML including any hyphen, and the value passed on unchanged. For example,
   * attrAriaHaspopup("true") calls setDynamicAttribute(null, "aria-haspopup", "true"). The method
   * name must stay in step with the last string of the matching entry in SelectTagBeanInfo.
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

  public final void attrOnclick(Object value) {
    setDynamicAttribute(null, "onclick", value);
  }

  /**
   * onfocus, like onblur further down, has a descriptor in SelectTagBeanInfo but none in
   * SampTagBeanInfo.
   */
  public final void attrOnfocus(Object value) {
    setDynamicAttribute(null, "onfocus", value);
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

  public final void attrOnblur(Object value) {
    setDynamicAttribute(null, "onblur", value);
  }

  public final void attrAriaSelected(Object value) {
    setDynamicAttribute(null, "aria-selected", value);
  }

  public final void attrAriaPressed(Object value) {
    setDynamicAttribute(null, "aria-pressed", value);
  }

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

  public final void attrId(Object value) {
    setDynamicAttribute(null, "id", value);
  }

  public final void attrDir(Object value) {
    setDynamicAttribute(null, "dir", value);
  }

  public final void attrLang(Object value) {
    setDynamicAttribute(null, "lang", value);
  }

  /**
   * name is one of the form-control attributes that SelectTagBeanInfo maps and SampTagBeanInfo
   * does not; size, disabled, multiple and onchange below are the same.
   */
  public final void attrName(Object value) {
    setDynamicAttribute(null, "name", value);
  }

  public final void attrRole(Object value) {
    setDynamicAttribute(null, "role", value);
  }

  public final void attrSize(Object value) {
    setDynamicAttribute(null, "size", value);
  }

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

  /**
   * The value is forwarded as given. No conversion of a boolean-style attribute such as disabled
   * happens here, so whatever object arrives is what setDynamicAttribute receives.
   */
  public final void attrDisabled(Object value) {
    setDynamicAttribute(null, "disabled", value);
  }

  public final void attrAriaValuetext(Object value) {
    setDynamicAttribute(null, "aria-valuetext", value);
  }

  /**
   * Same pass-through as disabled: the object handed in for multiple goes to setDynamicAttribute
   * unchanged.
   */
  public final void attrMultiple(Object value) {
    setDynamicAttribute(null, "multiple", value);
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
   * The handler text is forwarded as an ordinary attribute value; nothing in this method checks or
   * parses it.
   */
  public final void attrOnchange(Object value) {
    setDynamicAttribute(null, "onchange", value);
  }

  /**
   * Last setter. Adding an attribute means adding a method of this shape here and an entry naming
   * it in SelectTagBeanInfo; without that entry, introspection does not list the method as a
   * property.
   */
  public final void attrAriaMultiselectable(Object value) {
    setDynamicAttribute(null, "aria-multiselectable", value);
  }
}
