/*
 * Represents an HTML caption element as a tag handler. A constant supplies the element name, and
 * every attribute setter passes its value, unchanged and untyped, to the inherited
 * setDynamicAttribute under a fixed lowercase attribute name. The setter names are the ones
 * CaptionTagBeanInfo binds to its property names, so the two lists must stay in step. Renaming or
 * removing a setter here without changing the matching descriptor there makes that descriptor fail
 * to build.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * A tag for rendering a &lt;caption&gt; ...&lt;/caption&gt;
 */
public final class CaptionTag extends AbstractStaticElementTag {
  //##################
  //##    IDENTITY

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  /**
   * Public, so other code can refer to the same element name without holding a tag instance;
   * getName returns exactly this value, so changing it changes the element this tag stands for.
   */
  public static final String ELEMENT_NAME = "caption";
  protected final String getName() {
    return ELEMENT_NAME;
  }


  //################################
  //##    ATTRIBUTE SETTER METHODS
  public final void attrAriaHaspopup(Object value) {
    // Every setter below follows this same shape: null as the first argument, the literal
    // attribute name as the second, and the caller's value as given. A Boolean true or an Integer
    // 2 therefore reaches setDynamicAttribute as that object, not as text. The setter keeps no
    // state of its own and does no checking, so null values and repeated calls for the same
    // attribute are left entirely to setDynamicAttribute.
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
   * Event handler values such as onclick are forwarded exactly like any other attribute; no script
   * text is parsed, checked or altered here.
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
   * A tabindex such as 0 or -1 is passed on as given, as whatever object the caller supplied; any
   * type or range check happens, if at all, in the inherited attribute handling.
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
   * This setter exists here but has no counterpart in CenterTag, so the two element tags expose
   * different sets of named attribute setters.
   */
  public final void attrAlign(Object value) {
    setDynamicAttribute(null, "align", value);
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
   * Adding an attribute to this tag means adding a setter in this same shape and a descriptor in
   * CaptionTagBeanInfo that names this exact setter.
   */
  public final void attrAriaMultiselectable(Object value) {
    setDynamicAttribute(null, "aria-multiselectable", value);
  }
}
