/*
 * Represents an HTML th element as a tag: getName reports the element name, and each attr method
 * records one HTML attribute by forwarding its value to the inherited setDynamicAttribute under
 * that attribute's literal name. No setter checks, converts or stores the value itself, so any
 * validation and output happen in the inherited code. The setters are named attr rather than set,
 * so ThTagBeanInfo supplies the mapping from names like aria-label or colspan to these methods.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This class implements a Portlet Tag Library Module tag for HTML
 * elements of the same name.
 */
public final class ThTag extends AbstractStaticElementTag
{

   protected static final String COPYRIGHT = 
      "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and "
      + "5655-M44, (C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   /**
    * Public and static, so it can be read without a ThTag instance; getName returns it.
    */
   public static final String ELEMENT_NAME = "th";

   /**
    * Returns th for every instance; ThTag is final, so this cannot be overridden further.
    */
   protected final String getName()
   {
      return ELEMENT_NAME;
   }

   //
   // Attribute setters.
   //
   public final void attrAriaHaspopup(Object value) {
      // Every setter passes null as the first argument and the attribute name exactly as written
      // in HTML, hyphen included, so this value is stored under "aria-haspopup", not under the
      // Java method name.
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

   /**
    * The value, whatever its type, is passed on unchanged, and a null value is forwarded as null;
    * this method adds no check of its own.
    */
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

   public final void attrOnkeyup(Object value) {
      setDynamicAttribute(null, "onkeyup", value);
   }

   /**
    * Like nowrap, bgcolor, abbr, axis, scope, width, headers, colspan and rowspan, height is a
    * setter whose name TfootTagBeanInfo does not list; every other setter name here also appears
    * there.
    */
   public final void attrHeight(Object value) {
      setDynamicAttribute(null, "height", value);
   }

   public final void attrOnkeydown(Object value) {
      setDynamicAttribute(null, "onkeydown", value);
   }

   public final void attrOnkeypress(Object value) {
      setDynamicAttribute(null, "onkeypress", value);
   }

   public final void attrNowrap(Object value) {
      setDynamicAttribute(null, "nowrap", value);
   }

   public final void attrAriaSelected(Object value) {
      setDynamicAttribute(null, "aria-selected", value);
   }

   public final void attrAriaPressed(Object value) {
      setDynamicAttribute(null, "aria-pressed", value);
   }

   /**
    * tabindex is stored as given: a String "3" and an Integer 3 both reach setDynamicAttribute
    * unconverted, so any number handling is left to it.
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

   public final void attrValign(Object value) {
      setDynamicAttribute(null, "valign", value);
   }

   public final void attrAriaDropeffect(Object value) {
      setDynamicAttribute(null, "aria-dropeffect", value);
   }

   public final void attrBgcolor(Object value) {
      setDynamicAttribute(null, "bgcolor", value);
   }

   public final void attrId(Object value) {
      setDynamicAttribute(null, "id", value);
   }

   public final void attrDir(Object value) {
      setDynamicAttribute(null, "dir", value);
   }

   public final void attrAbbr(Object value) {
      setDynamicAttribute(null, "abbr", value);
   }

   public final void attrAxis(Object value) {
      setDynamicAttribute(null, "axis", value);
   }

   public final void attrChar(Object value) {
      setDynamicAttribute(null, "char", value);
   }

   public final void attrLang(Object value) {
      setDynamicAttribute(null, "lang", value);
   }

   public final void attrRole(Object value) {
      setDynamicAttribute(null, "role", value);
   }

   public final void attrAlign(Object value) {
      setDynamicAttribute(null, "align", value);
   }

   /**
    * The HTML attribute class cannot be a Java identifier, so the string literal, not the method
    * name, carries it, and attrClass is the method ThTagBeanInfo binds to that name.
    */
   public final void attrClass(Object value) {
      setDynamicAttribute(null, "class", value);
   }

   public final void attrScope(Object value) {
      setDynamicAttribute(null, "scope", value);
   }

   public final void attrStyle(Object value) {
      setDynamicAttribute(null, "style", value);
   }

   public final void attrTitle(Object value) {
      setDynamicAttribute(null, "title", value);
   }

   public final void attrWidth(Object value) {
      setDynamicAttribute(null, "width", value);
   }

   /**
    * Like every ARIA setter here, this accepts any Object: a Boolean true is forwarded as that
    * object, not as the text "true".
    */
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

   public final void attrCharoff(Object value) {
      setDynamicAttribute(null, "charoff", value);
   }

   public final void attrAriaAutocomplete(Object value) {
      setDynamicAttribute(null, "aria-autocomplete", value);
   }

   public final void attrHeaders(Object value) {
      setDynamicAttribute(null, "headers", value);
   }

   public final void attrOndblclick(Object value) {
      setDynamicAttribute(null, "ondblclick", value);
   }

   public final void attrOnmouseup(Object value) {
      setDynamicAttribute(null, "onmouseup", value);
   }

   /**
    * colspan and rowspan values are forwarded untouched, so a zero, negative or non-numeric span
    * reaches setDynamicAttribute as given; this class enforces no range.
    */
   public final void attrColspan(Object value) {
      setDynamicAttribute(null, "colspan", value);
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

   public final void attrRowspan(Object value) {
      setDynamicAttribute(null, "rowspan", value);
   }

   public final void attrAriaAtomic(Object value) {
      setDynamicAttribute(null, "aria-atomic", value);
   }

   /**
    * ThTagBeanInfo looks each method up by its exact name. Renaming a setter such as this one
    * without changing its entry there makes that class's descriptor list null.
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
    * This is the last setter. ThTagBeanInfo lists its descriptors in the same order as the setters
    * here, ending with aria-multiselectable, which makes the two easy to compare when an attribute
    * is added.
    */
   public final void attrAriaMultiselectable(Object value) {
      setDynamicAttribute(null, "aria-multiselectable", value);
   }

}
