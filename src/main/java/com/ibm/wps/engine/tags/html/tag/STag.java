/*
 * Models the HTML s element for the tag engine: getName reports the element name, and every attr
 * method forwards one attribute value, under its HTML name, to the setDynamicAttribute inherited
 * from AbstractStaticElementTag. No method here keeps a field of its own; values go only to that
 * inherited call. STagBeanInfo lists these 52 methods as write-only properties named after the
 * HTML attributes, so a caller that introspects STag and looks up the property aria-label gets
 * attrAriaLabel as its write method. The attr methods may be called in any order, since none
 * depends on another.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Inspector to tag &lt;s&gt;
 * <br />
 */
public final class STag extends AbstractStaticElementTag
{
   static final protected String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * The single source of the element name; getName returns it, and because it is public, other
    * code can refer to the tag by this constant instead of repeating the literal.
    */
   public final static String ELEMENT_NAME = "s";

   /**
    * Answers with the lowercase s, as the element is written in HTML; the value does not vary per
    * instance.
    */
   protected final String getName()
   {
      return ELEMENT_NAME;
   }

   /**
    * All the attr methods follow one naming rule: attr plus the hyphenated HTML name in camel
    * case, with only the first letter of each part capitalised, so aria-haspopup becomes
    * attrAriaHaspopup, not attrAriaHasPopup. The literal passed on is the same string that
    * STagBeanInfo uses as the property name.
    */
   public final void attrAriaHaspopup(Object pAriaHaspopup)
   {
      // The first argument is null in every call in this class; only the attribute name and the
      // value vary.
      this.setDynamicAttribute(null, "aria-haspopup", pAriaHaspopup);
   }

   public final void attrAriaDisabled(Object pAriaDisabled)
   {
      this.setDynamicAttribute(null, "aria-disabled", pAriaDisabled);
   }

   public final void attrAriaLabel(Object pAriaLabel)
   {
      this.setDynamicAttribute(null, "aria-label", pAriaLabel);
   }

   public final void attrAriaLevel(Object pAriaLevel)
   {
      this.setDynamicAttribute(null, "aria-level", pAriaLevel);
   }

   /**
    * Event handler attributes take the script text as an Object; this method neither inspects nor
    * converts it before handing it on.
    */
   public final void attrOnmouseout(Object pOnmouseout)
   {
      this.setDynamicAttribute(null, "onmouseout", pOnmouseout);
   }

   public final void attrOnmousedown(Object pOnmousedown)
   {
      this.setDynamicAttribute(null, "onmousedown", pOnmousedown);
   }

   public final void attrOnmousemove(Object pOnmousemove)
   {
      this.setDynamicAttribute(null, "onmousemove", pOnmousemove);
   }

   public final void attrOnmouseover(Object pOnmouseover)
   {
      this.setDynamicAttribute(null, "onmouseover", pOnmouseover);
   }

   public final void attrAriaPosinset(Object pAriaPosinset)
   {
      this.setDynamicAttribute(null, "aria-posinset", pAriaPosinset);
   }

   public final void attrOnclick(Object pOnclick)
   {
      this.setDynamicAttribute(null, "onclick", pOnclick);
   }

   public final void attrOnkeyup(Object pOnkeyup)
   {
      this.setDynamicAttribute(null, "onkeyup", pOnkeyup);
   }

   public final void attrOnkeydown(Object pOnkeydown)
   {
      this.setDynamicAttribute(null, "onkeydown", pOnkeydown);
   }

   public final void attrOnkeypress(Object pOnkeypress)
   {
      this.setDynamicAttribute(null, "onkeypress", pOnkeypress);
   }

   public final void attrAriaSelected(Object pAriaSelected)
   {
      this.setDynamicAttribute(null, "aria-selected", pAriaSelected);
   }

   public final void attrAriaPressed(Object pAriaPressed)
   {
      this.setDynamicAttribute(null, "aria-pressed", pAriaPressed);
   }

   /**
    * tabindex is declared as Object like the others, so a number or a string reaches
    * setDynamicAttribute exactly as given; no range is checked here.
    */
   public final void attrTabindex(Object pTabindex)
   {
      this.setDynamicAttribute(null, "tabindex", pTabindex);
   }

   public final void attrAriaBusy(Object pAriaBusy)
   {
      this.setDynamicAttribute(null, "aria-busy", pAriaBusy);
   }

   public final void attrAriaGrab(Object pAriaGrab)
   {
      this.setDynamicAttribute(null, "aria-grab", pAriaGrab);
   }

   public final void attrAriaLive(Object pAriaLive)
   {
      this.setDynamicAttribute(null, "aria-live", pAriaLive);
   }

   public final void attrAriaOwns(Object pAriaOwns)
   {
      this.setDynamicAttribute(null, "aria-owns", pAriaOwns);
   }

   public final void attrAriaSort(Object pAriaSort)
   {
      this.setDynamicAttribute(null, "aria-sort", pAriaSort);
   }

   public final void attrAriaDropeffect(Object pAriaDropeffect)
   {
      this.setDynamicAttribute(null, "aria-dropeffect", pAriaDropeffect);
   }

   /**
    * Apart from tabindex above, id, dir, lang, role, class, style and title are plain HTML
    * attributes; every other method sets an aria- or on- attribute.
    */
   public final void attrId(Object pId)
   {
      this.setDynamicAttribute(null, "id", pId);
   }

   public final void attrDir(Object pDir)
   {
      this.setDynamicAttribute(null, "dir", pDir);
   }

   public final void attrLang(Object pLang)
   {
      this.setDynamicAttribute(null, "lang", pLang);
   }

   public final void attrRole(Object pRole)
   {
      this.setDynamicAttribute(null, "role", pRole);
   }

   /**
    * The Java keyword class cannot be a method name, which the attr prefix sidesteps: attrClass
    * carries the HTML class attribute.
    */
   public final void attrClass(Object pClass)
   {
      this.setDynamicAttribute(null, "class", pClass);
   }

   public final void attrStyle(Object pStyle)
   {
      this.setDynamicAttribute(null, "style", pStyle);
   }

   public final void attrTitle(Object pTitle)
   {
      this.setDynamicAttribute(null, "title", pTitle);
   }

   public final void attrAriaMultiline(Object pAriaMultiline)
   {
      this.setDynamicAttribute(null, "aria-multiline", pAriaMultiline);
   }

   public final void attrAriaChecked(Object pAriaChecked)
   {
      this.setDynamicAttribute(null, "aria-checked", pAriaChecked);
   }

   public final void attrAriaExpanded(Object pAriaExpanded)
   {
      this.setDynamicAttribute(null, "aria-expanded", pAriaExpanded);
   }

   /**
    * The value-related aria attributes (aria-valuetext, aria-valuemax, aria-valuemin,
    * aria-valuenow) are forwarded independently; nothing here checks that min, now and max agree.
    */
   public final void attrAriaValuetext(Object pAriaValuetext)
   {
      this.setDynamicAttribute(null, "aria-valuetext", pAriaValuetext);
   }

   public final void attrAriaLabelledby(Object pAriaLabelledby)
   {
      this.setDynamicAttribute(null, "aria-labelledby", pAriaLabelledby);
   }

   public final void attrAriaValuemax(Object pAriaValuemax)
   {
      this.setDynamicAttribute(null, "aria-valuemax", pAriaValuemax);
   }

   public final void attrAriaValuemin(Object pAriaValuemin)
   {
      this.setDynamicAttribute(null, "aria-valuemin", pAriaValuemin);
   }

   public final void attrAriaValuenow(Object pAriaValuenow)
   {
      this.setDynamicAttribute(null, "aria-valuenow", pAriaValuenow);
   }

   public final void attrAriaAutocomplete(Object pAriaAutocomplete)
   {
      this.setDynamicAttribute(null, "aria-autocomplete", pAriaAutocomplete);
   }

   /**
    * ondblclick and onmouseup come after the aria block rather than beside the other mouse
    * handlers, and the descriptor array in STagBeanInfo mirrors this order one for one.
    */
   public final void attrOndblclick(Object pOndblclick)
   {
      this.setDynamicAttribute(null, "ondblclick", pOndblclick);
   }

   public final void attrOnmouseup(Object pOnmouseup)
   {
      this.setDynamicAttribute(null, "onmouseup", pOnmouseup);
   }

   public final void attrAriaReadonly(Object pAriaReadonly)
   {
      this.setDynamicAttribute(null, "aria-readonly", pAriaReadonly);
   }

   public final void attrAriaInvalid(Object pAriaInvalid)
   {
      this.setDynamicAttribute(null, "aria-invalid", pAriaInvalid);
   }

   public final void attrAriaSetsize(Object pAriaSetsize)
   {
      this.setDynamicAttribute(null, "aria-setsize", pAriaSetsize);
   }

   public final void attrAriaAtomic(Object pAriaAtomic)
   {
      this.setDynamicAttribute(null, "aria-atomic", pAriaAtomic);
   }

   public final void attrAriaActivedescendant(Object pAriaActivedescendant)
   {
      this.setDynamicAttribute(null, "aria-activedescendant", pAriaActivedescendant);
   }

   public final void attrAriaControls(Object pAriaControls)
   {
      this.setDynamicAttribute(null, "aria-controls", pAriaControls);
   }

   public final void attrAriaRelevant(Object pAriaRelevant)
   {
      this.setDynamicAttribute(null, "aria-relevant", pAriaRelevant);
   }

   public final void attrAriaFlowto(Object pAriaFlowto)
   {
      this.setDynamicAttribute(null, "aria-flowto", pAriaFlowto);
   }

   public final void attrAriaHidden(Object pAriaHidden)
   {
      this.setDynamicAttribute(null, "aria-hidden", pAriaHidden);
   }

   public final void attrAriaRequired(Object pAriaRequired)
   {
      this.setDynamicAttribute(null, "aria-required", pAriaRequired);
   }

   public final void attrAriaDescribedby(Object pAriaDescribedby)
   {
      this.setDynamicAttribute(null, "aria-describedby", pAriaDescribedby);
   }

   /**
    * Last of the 52 attribute methods; a new attribute needs a method here and a matching
    * descriptor in STagBeanInfo, whose array size is fixed.
    */
   public final void attrAriaMultiselectable(Object pAriaMultiselectable)
   {
      this.setDynamicAttribute(null, "aria-multiselectable", pAriaMultiselectable);
   }

}
