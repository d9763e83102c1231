package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag for the tbody element. Its attribute set overlaps TableTag's but adds valign, char and
 * charoff. It lacks the table-only ones: summary, border, cellspacing, cellpadding, width,
 * bgcolor, frame and rules. Each setter forwards its value under a fixed literal name with no
 * namespace URI.
 */
public final class TbodyTag extends AbstractStaticElementTag {

  protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " + "5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Examplesoft Ltd. 2001, 2011 - " + "All Rights reserved. " + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft Ltd.";

  /**
   * The XHTML element name for this tag.
   */
  public static final String ELEMENT_NAME = "tbody";

  @Override
  protected final String getName() {
    // Supplies "tbody" as the element name. The setters do not depend on it.
    return ELEMENT_NAME;
  }

  /**
   * JSP Attribute aria-haspopup
   */
  public final void attrAriaHaspopup(Object value) {
    // The attribute name comes only from this literal, not from the method name, because
    // aria-haspopup is not a legal Java identifier. Renaming the method does not change the
    // attribute name, but editing this string does.
    setDynamicAttribute(null, "aria-haspopup", value);
  }

  /**
   * JSP Attribute aria-disabled
   */
  public final void attrAriaDisabled(Object value) {
    setDynamicAttribute(null, "aria-disabled", value);
  }

  /**
   * JSP Attribute aria-label
   */
  public final void attrAriaLabel(Object value) {
    setDynamicAttribute(null, "aria-label", value);
  }

  /**
   * JSP Attribute aria-level
   */
  public final void attrAriaLevel(Object value) {
    setDynamicAttribute(null, "aria-level", value);
  }

  /**
   * JSP Attribute onmouseout
   */
  public final void attrOnmouseout(Object value) {
    setDynamicAttribute(null, "onmouseout", value);
  }

  /**
   * JSP Attribute onmousedown
   */
  public final void attrOnmousedown(Object value) {
    setDynamicAttribute(null, "onmousedown", value);
  }

  /**
   * JSP Attribute onmousemove
   */
  public final void attrOnmousemove(Object value) {
    setDynamicAttribute(null, "onmousemove", value);
  }

  /**
   * JSP Attribute onmouseover
   */
  public final void attrOnmouseover(Object value) {
    setDynamicAttribute(null, "onmouseover", value);
  }

  /**
   * JSP Attribute aria-posinset
   */
  public final void attrAriaPosinset(Object value) {
    setDynamicAttribute(null, "aria-posinset", value);
  }

  /**
   * JSP Attribute onclick
   */
  public final void attrOnclick(Object value) {
    setDynamicAttribute(null, "onclick", value);
  }

  /**
   * JSP Attribute onkeyup
   */
  public final void attrOnkeyup(Object value) {
    setDynamicAttribute(null, "onkeyup", value);
  }

  /**
   * JSP Attribute onkeydown
   */
  public final void attrOnkeydown(Object value) {
    setDynamicAttribute(null, "onkeydown", value);
  }

  /**
   * JSP Attribute onkeypress
   */
  public final void attrOnkeypress(Object value) {
    setDynamicAttribute(null, "onkeypress", value);
  }

  /**
   * JSP Attribute aria-selected
   */
  public final void attrAriaSelected(Object value) {
    setDynamicAttribute(null, "aria-selected", value);
  }

  /**
   * JSP Attribute aria-pressed
   */
  public final void attrAriaPressed(Object value) {
    setDynamicAttribute(null, "aria-pressed", value);
  }

  /**
   * JSP Attribute tabindex
   */
  public final void attrTabindex(Object value) {
    setDynamicAttribute(null, "tabindex", value);
  }

  /**
   * JSP Attribute aria-busy
   */
  public final void attrAriaBusy(Object value) {
    setDynamicAttribute(null, "aria-busy", value);
  }

  /**
   * JSP Attribute aria-grab
   */
  public final void attrAriaGrab(Object value) {
    setDynamicAttribute(null, "aria-grab", value);
  }

  /**
   * JSP Attribute aria-live
   */
  public final void attrAriaLive(Object value) {
    setDynamicAttribute(null, "aria-live", value);
  }

  /**
   * JSP Attribute aria-owns
   */
  public final void attrAriaOwns(Object value) {
    setDynamicAttribute(null, "aria-owns", value);
  }

  /**
   * JSP Attribute aria-sort
   */
  public final void attrAriaSort(Object value) {
    setDynamicAttribute(null, "aria-sort", value);
  }

  /**
   * JSP Attribute valign
   */
  public final void attrValign(Object value) {
    // valign, char and charoff are passed through unchanged. No value is checked or converted
    // here.
    setDynamicAttribute(null, "valign", value);
  }

  /**
   * JSP Attribute aria-dropeffect
   */
  public final void attrAriaDropeffect(Object value) {
    setDynamicAttribute(null, "aria-dropeffect", value);
  }

  /**
   * JSP Attribute id
   */
  public final void attrId(Object value) {
    setDynamicAttribute(null, "id", value);
  }

  /**
   * JSP Attribute dir
   */
  public final void attrDir(Object value) {
    setDynamicAttribute(null, "dir", value);
  }

  /**
   * JSP Attribute char
   */
  public final void attrChar(Object value) {
    setDynamicAttribute(null, "char", value);
  }

  /**
   * JSP Attribute lang
   */
  public final void attrLang(Object value) {
    setDynamicAttribute(null, "lang", value);
  }

  /**
   * JSP Attribute role
   */
  public final void attrRole(Object value) {
    setDynamicAttribute(null, "role", value);
  }

  /**
   * JSP Attribute align
   */
  public final void attrAlign(Object value) {
    setDynamicAttribute(null, "align", value);
  }

  /**
   * JSP Attribute class
   */
  public final void attrClass(Object value) {
    // A class property cannot come from an ordinary setClass/getClass pair, because getClass is
    // already defined on Object. That is why the method carries the attr prefix.
    setDynamicAttribute(null, "class", value);
  }

  /**
   * JSP Attribute style
   */
  public final void attrStyle(Object value) {
    setDynamicAttribute(null, "style", value);
  }

  /**
   * JSP Attribute title
   */
  public final void attrTitle(Object value) {
    setDynamicAttribute(null, "title", value);
  }

  /**
   * JSP Attribute aria-multiline
   */
  public final void attrAriaMultiline(Object value) {
    setDynamicAttribute(null, "aria-multiline", value);
  }

  /**
   * JSP Attribute aria-checked
   */
  public final void attrAriaChecked(Object value) {
    setDynamicAttribute(null, "aria-checked", value);
  }

  /**
   * JSP Attribute aria-expanded
   */
  public final void attrAriaExpanded(Object value) {
    setDynamicAttribute(null, "aria-expanded", value);
  }

  /**
   * JSP Attribute aria-valuetext
   */
  public final void attrAriaValuetext(Object value) {
    setDynamicAttribute(null, "aria-valuetext", value);
  }

  /**
   * JSP Attribute aria-labelledby
   */
  public final void attrAriaLabelledby(Object value) {
    setDynamicAttribute(null, "aria-labelledby", value);
  }

  /**
   * JSP Attribute aria-valuemax
   */
  public final void attrAriaValuemax(Object value) {
    setDynamicAttribute(null, "aria-valuemax", value);
  }

  /**
   * JSP Attribute aria-valuemin
   */
  public final void attrAriaValuemin(Object value) {
    setDynamicAttribute(null, "aria-valuemin", value);
  }

  /**
   * JSP Attribute aria-valuenow
   */
  public final void attrAriaValuenow(Object value) {
    setDynamicAttribute(null, "aria-valuenow", value);
  }

  /**
   * JSP Attribute charoff
   */
  public final void attrCharoff(Object value) {
    setDynamicAttribute(null, "charoff", value);
  }

  /**
   * JSP Attribute aria-autocomplete
   */
  public final void attrAriaAutocomplete(Object value) {
    setDynamicAttribute(null, "aria-autocomplete", value);
  }

  /**
   * JSP Attribute ondblclick
   */
  public final void attrOndblclick(Object value) {
    setDynamicAttribute(null, "ondblclick", value);
  }

  /**
   * JSP Attribute onmouseup
   */
  public final void attrOnmouseup(Object value) {
    setDynamicAttribute(null, "onmouseup", value);
  }

  /**
   * JSP Attribute aria-readonly
   */
  public final void attrAriaReadonly(Object value) {
    setDynamicAttribute(null, "aria-readonly", value);
  }

  /**
   * JSP Attribute aria-invalid
   */
  public final void attrAriaInvalid(Object value) {
    setDynamicAttribute(null, "aria-invalid", value);
  }

  /**
   * JSP Attribute aria-setsize
   */
  public final void attrAriaSetsize(Object value) {
    setDynamicAttribute(null, "aria-setsize", value);
  }

  /**
   * JSP Attribute aria-atomic
   */
  public final void attrAriaAtomic(Object value) {
    setDynamicAttribute(null, "aria-atomic", value);
  }

  /**
   * JSP Attribute aria-activedescendant
   */
  public final void attrAriaActivedescendant(Object value) {
    setDynamicAttribute(null, "aria-activedescendant", value);
  }

  /**
   * JSP Attribute aria-controls
   */
  public final void attrAriaControls(Object value) {
    setDynamicAttribute(null, "aria-controls", value);
  }

  /**
   * JSP Attribute aria-relevant
   */
  public final void attrAriaRelevant(Object value) {
    setDynamicAttribute(null, "aria-relevant", value);
  }

  /**
   * JSP Attribute aria-flowto
   */
  public final void attrAriaFlowto(Object value) {
    setDynamicAttribute(null, "aria-flowto", value);
  }

  /**
   * JSP Attribute aria-hidden
   */
  public final void attrAriaHidden(Object value) {
    setDynamicAttribute(null, "aria-hidden", value);
  }

  /**
   * JSP Attribute aria-required
   */
  public final void attrAriaRequired(Object value) {
    setDynamicAttribute(null, "aria-required", value);
  }

  /**
   * JSP Attribute aria-describedby
   */
  public final void attrAriaDescribedby(Object value) {
    setDynamicAttribute(null, "aria-describedby", value);
  }

  /**
   * JSP Attribute aria-multiselectable
   */
  public final void attrAriaMultiselectable(Object value) {
    setDynamicAttribute(null, "aria-multiselectable", value);
  }
}
