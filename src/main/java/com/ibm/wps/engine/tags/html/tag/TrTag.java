/*
 * Serves as the tag handler for an HTML tr element: getName supplies the element name, and each
 * attr method passes one attribute value, unchanged, to the inherited setDynamicAttribute with
 * null as the first argument. Its attributes are those of TheadTag plus bgcolor, with the same
 * names and otherwise the same order. The class keeps no state of its own, and everything the
 * setters record lives in AbstractStaticElementTag.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Final, so new row attributes are added here as new attr methods rather than in a subclass.
 */
public final class TrTag extends AbstractStaticElementTag
{
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2011 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

  /** Name of the element for which this class implements a custom tag */
  public static final String ELEMENT_NAME = "tr";

  /**
   * Overrides the superclass hook for the element name and returns "tr" from ELEMENT_NAME.
   */
  @Override
  protected final String getName()
  {
    return ELEMENT_NAME;
  }

  /**
   * The value is passed on as the caller's Object, with no null check or conversion, and the
   * forwarded string is the exact HTML attribute name, hyphen included.
   */
  public final void attrAriaHaspopup( Object attrValue ) {
    setDynamicAttribute(null, "aria-haspopup", attrValue);
  }

  public final void attrAriaDisabled( Object attrValue ) {
    setDynamicAttribute(null, "aria-disabled", attrValue);
  }

  public final void attrAriaLabel( Object attrValue ) {
    setDynamicAttribute(null, "aria-label", attrValue);
  }

  public final void attrAriaLevel( Object attrValue ) {
    setDynamicAttribute(null, "aria-level", attrValue);
  }

  public final void attrOnmouseout( Object attrValue ) {
    setDynamicAttribute(null, "onmouseout", attrValue);
  }

  public final void attrOnmousedown( Object attrValue ) {
    setDynamicAttribute(null, "onmousedown", attrValue);
  }

  public final void attrOnmousemove( Object attrValue ) {
    setDynamicAttribute(null, "onmousemove", attrValue);
  }

  public final void attrOnmouseover( Object attrValue ) {
    setDynamicAttribute(null, "onmouseover", attrValue);
  }

  public final void attrAriaPosinset( Object attrValue ) {
    setDynamicAttribute(null, "aria-posinset", attrValue);
  }

  /**
   * onclick and the other on-prefixed handlers receive script text, which is passed on verbatim
   * with no escaping here.
   */
  public final void attrOnclick( Object attrValue ) {
    setDynamicAttribute(null, "onclick", attrValue);
  }

  public final void attrOnkeyup( Object attrValue ) {
    setDynamicAttribute(null, "onkeyup", attrValue);
  }

  public final void attrOnkeydown( Object attrValue ) {
    setDynamicAttribute(null, "onkeydown", attrValue);
  }

  public final void attrOnkeypress( Object attrValue ) {
    setDynamicAttribute(null, "onkeypress", attrValue);
  }

  public final void attrAriaSelected( Object attrValue ) {
    setDynamicAttribute(null, "aria-selected", attrValue);
  }

  public final void attrAriaPressed( Object attrValue ) {
    setDynamicAttribute(null, "aria-pressed", attrValue);
  }

  /**
   * tabindex is not parsed: an Integer 3 and the String "3" are both passed on as given.
   */
  public final void attrTabindex( Object attrValue ) {
    setDynamicAttribute(null, "tabindex", attrValue);
  }

  public final void attrAriaBusy( Object attrValue ) {
    setDynamicAttribute(null, "aria-busy", attrValue);
  }

  public final void attrAriaGrab( Object attrValue ) {
    setDynamicAttribute(null, "aria-grab", attrValue);
  }

  public final void attrAriaLive( Object attrValue ) {
    setDynamicAttribute(null, "aria-live", attrValue);
  }

  public final void attrAriaOwns( Object attrValue ) {
    setDynamicAttribute(null, "aria-owns", attrValue);
  }

  public final void attrAriaSort( Object attrValue ) {
    setDynamicAttribute(null, "aria-sort", attrValue);
  }

  /**
   * valign and align are recorded independently, so a row can carry both, for example align center
   * and valign top, and neither overrides the other here.
   */
  public final void attrValign(Object attrValue)
  {
    setDynamicAttribute(null, "valign", attrValue);
  }

  public final void attrAriaDropeffect( Object attrValue ) {
    setDynamicAttribute(null, "aria-dropeffect", attrValue);
  }

  /**
   * bgcolor is the one attribute this row handler accepts that TheadTag lacks, and its colour
   * value, such as #ffffff or a colour name, is passed on without validation.
   */
  public final void attrBgcolor(Object attrValue)
  {
    setDynamicAttribute(null, "bgcolor", attrValue);
  }

  public final void attrId( Object attrValue )
  {
    setDynamicAttribute(null, "id", attrValue);
  }

  public final void attrDir( Object attrValue )
  {
    setDynamicAttribute(null, "dir", attrValue);
  }

  /**
   * char and charoff are set by separate calls and are not checked against each other.
   */
  public final void attrChar(Object attrValue)
  {
    setDynamicAttribute(null, "char", attrValue);
  }

  public final void attrLang( Object attrValue )
  {
    setDynamicAttribute(null, "lang", attrValue);
  }

  public final void attrRole( Object attrValue )
  {
    setDynamicAttribute(null, "role", attrValue);
  }

  public final void attrAlign(Object attrValue)
  {
    setDynamicAttribute(null, "align", attrValue);
  }

  /**
   * A class value with several space-separated names is passed on as one value and is not split.
   */
  public final void attrClass( Object attrValue )
  {
    setDynamicAttribute(null, "class", attrValue);
  }

  public final void attrStyle( Object attrValue )
  {
    setDynamicAttribute(null, "style", attrValue);
  }

  public final void attrTitle( Object attrValue )
  {
    setDynamicAttribute(null, "title", attrValue);
  }

  public final void attrAriaMultiline( Object attrValue ) {
    setDynamicAttribute(null, "aria-multiline", attrValue);
  }

  public final void attrAriaChecked( Object attrValue ) {
    setDynamicAttribute(null, "aria-checked", attrValue);
  }

  public final void attrAriaExpanded( Object attrValue ) {
    setDynamicAttribute(null, "aria-expanded", attrValue);
  }

  public final void attrAriaValuetext( Object attrValue ) {
    setDynamicAttribute(null, "aria-valuetext", attrValue);
  }

  public final void attrAriaLabelledby( Object attrValue ) {
    setDynamicAttribute(null, "aria-labelledby", attrValue);
  }

  /**
   * The three aria-value attributes are passed on independently, so min 0, max 100 and now 150 go
   * through with no range check.
   */
  public final void attrAriaValuemax( Object attrValue ) {
    setDynamicAttribute(null, "aria-valuemax", attrValue);
  }

  public final void attrAriaValuemin( Object attrValue ) {
    setDynamicAttribute(null, "aria-valuemin", attrValue);
  }

  public final void attrAriaValuenow( Object attrValue ) {
    setDynamicAttribute(null, "aria-valuenow", attrValue);
  }

  public final void attrCharoff(Object attrValue)
  {
    setDynamicAttribute(null, "charoff", attrValue);
  }

  public final void attrAriaAutocomplete( Object attrValue ) {
    setDynamicAttribute(null, "aria-autocomplete", attrValue);
  }

  public final void attrOndblclick( Object attrValue ) {
    setDynamicAttribute(null, "ondblclick", attrValue);
  }

  public final void attrOnmouseup( Object attrValue ) {
    setDynamicAttribute(null, "onmouseup", attrValue);
  }

  public final void attrAriaReadonly( Object attrValue ) {
    setDynamicAttribute(null, "aria-readonly", attrValue);
  }

  public final void attrAriaInvalid( Object attrValue ) {
    setDynamicAttribute(null, "aria-invalid", attrValue);
  }

  public final void attrAriaSetsize( Object attrValue ) {
    setDynamicAttribute(null, "aria-setsize", attrValue);
  }

  public final void attrAriaAtomic( Object attrValue ) {
    setDynamicAttribute(null, "aria-atomic", attrValue);
  }

  public final void attrAriaActivedescendant( Object attrValue ) {
    setDynamicAttribute(null, "aria-activedescendant", attrValue);
  }

  /**
   * ID-reference attributes such as aria-controls and aria-flowto are passed on as given, without
   * checking that the ids exist.
   */
  public final void attrAriaControls( Object attrValue ) {
    setDynamicAttribute(null, "aria-controls", attrValue);
  }

  public final void attrAriaRelevant( Object attrValue ) {
    setDynamicAttribute(null, "aria-relevant", attrValue);
  }

  public final void attrAriaFlowto( Object attrValue ) {
    setDynamicAttribute(null, "aria-flowto", attrValue);
  }

  public final void attrAriaHidden( Object attrValue ) {
    setDynamicAttribute(null, "aria-hidden", attrValue);
  }

  public final void attrAriaRequired( Object attrValue ) {
    setDynamicAttribute(null, "aria-required", attrValue);
  }

  public final void attrAriaDescribedby( Object attrValue ) {
    setDynamicAttribute(null, "aria-describedby", attrValue);
  }

  /**
   * Repeated calls to any setter each pass their value on, and which value ends up rendered is
   * decided by setDynamicAttribute.
   */
  public final void attrAriaMultiselectable( Object attrValue ) {
    setDynamicAttribute(null, "aria-multiselectable", attrValue);
  }
  
}
