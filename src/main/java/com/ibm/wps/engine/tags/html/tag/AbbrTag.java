package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag class for the HTML abbr element. Each attr method below hands one attribute to
 * setDynamicAttribute with a null first argument, the literal HTML attribute name and the value
 * unchanged as an Object. AbbrTagBeanInfo binds each of these names to its method by string. If a
 * method is renamed here without the matching descriptor being changed, building the descriptors
 * throws, and the BeanInfo is left with no descriptors at all.
 */
public final class AbbrTag
   extends
      AbstractStaticElementTag
{
   /**
    * Constructs a new AbbrTag instance.
    */
   public AbbrTag()
   {
   }
   
   /**
    * Returns the name of this tag ("abbr").
    */
   protected final String getName()
   {
      // Returns the static final ELEMENT_NAME declared at the end of the class, so every instance
      // reports the same name, "abbr".
      return ELEMENT_NAME;
   }
   
   /** DynamicAttribute maps to aria-haspopup.
    * @param value The value of the attribute. */
   public final void attrAriaHaspopup(Object value)
   {
      // The null first argument is the namespace, passed the same way by every attr method in this
      // class, so all attributes of this tag share one namespace and differ only by name.
      setDynamicAttribute(null, "aria-haspopup", value);
   }
   
   /** DynamicAttribute maps to aria-disabled.
    * @param value The value of the attribute. */
   public final void attrAriaDisabled(Object value)
   {
      setDynamicAttribute(null, "aria-disabled", value);
   }
   
   /** DynamicAttribute maps to aria-label.
    * @param value The value of the attribute. */
   public final void attrAriaLabel(Object value)
   {
      setDynamicAttribute(null, "aria-label", value);
   }
   
   /** DynamicAttribute maps to aria-level.
    * @param value The value of the attribute. */
   public final void attrAriaLevel(Object value)
   {
      setDynamicAttribute(null, "aria-level", value);
   }
   
   /** DynamicAttribute maps to onmouseout.
    * @param value The value of the attribute. */
   public final void attrOnmouseout(Object value)
   {
      // Event handler attributes such as this one take script text as their value. That text
      // reaches setDynamicAttribute with no conversion or checking in this class.
      setDynamicAttribute(null, "onmouseout", value);
   }
   
   /** DynamicAttribute maps to onmousedown.
    * @param value The value of the attribute. */
   public final void attrOnmousedown(Object value)
   {
      setDynamicAttribute(null, "onmousedown", value);
   }
   
   /** DynamicAttribute maps to onmousemove.
    * @param value The value of the attribute. */
   public final void attrOnmousemove(Object value)
   {
      setDynamicAttribute(null, "onmousemove", value);
   }
   
   /** DynamicAttribute maps to onmouseover.
    * @param value The value of the attribute. */
   public final void attrOnmouseover(Object value)
   {
      setDynamicAttribute(null, "onmouseover", value);
   }
   
   /** DynamicAttribute maps to aria-posinset.
    * @param value The value of the attribute. */
   public final void attrAriaPosinset(Object value)
   {
      setDynamicAttribute(null, "aria-posinset", value);
   }
   
   /** DynamicAttribute maps to onclick.
    * @param value The value of the attribute. */
   public final void attrOnclick(Object value)
   {
      setDynamicAttribute(null, "onclick", value);
   }
   
   /** DynamicAttribute maps to onkeyup.
    * @param value The value of the attribute. */
   public final void attrOnkeyup(Object value)
   {
      setDynamicAttribute(null, "onkeyup", value);
   }
   
   /** DynamicAttribute maps to onkeydown.
    * @param value The value of the attribute. */
   public final void attrOnkeydown(Object value)
   {
      setDynamicAttribute(null, "onkeydown", value);
   }
   
   /** DynamicAttribute maps to onkeypress.
    * @param value The value of the attribute. */
   public final void attrOnkeypress(Object value)
   {
      setDynamicAttribute(null, "onkeypress", value);
   }
   
   /** DynamicAttribute maps to aria-selected.
    * @param value The value of the attribute. */
   public final void attrAriaSelected(Object value)
   {
      setDynamicAttribute(null, "aria-selected", value);
   }
   
   /** DynamicAttribute maps to aria-pressed.
    * @param value The value of the attribute. */
   public final void attrAriaPressed(Object value)
   {
      setDynamicAttribute(null, "aria-pressed", value);
   }
   
   /** DynamicAttribute maps to tabindex.
    * @param value The value of the attribute. */
   public final void attrTabindex(Object value)
   {
      // HTML expects a number for tabindex, but any Object is accepted here and passed on
      // unchanged; no range or type check happens in this class.
      setDynamicAttribute(null, "tabindex", value);
   }
   
   /** DynamicAttribute maps to aria-busy.
    * @param value The value of the attribute. */
   public final void attrAriaBusy(Object value)
   {
      setDynamicAttribute(null, "aria-busy", value);
   }
   
   /** DynamicAttribute maps to aria-grab.
    * @param value The value of the attribute. */
   public final void attrAriaGrab(Object value)
   {
      setDynamicAttribute(null, "aria-grab", value);
   }
   
   /** DynamicAttribute maps to aria-live.
    * @param value The value of the attribute. */
   public final void attrAriaLive(Object value)
   {
      setDynamicAttribute(null, "aria-live", value);
   }
   
   /** DynamicAttribute maps to aria-owns.
    * @param value The value of the attribute. */
   public final void attrAriaOwns(Object value)
   {
      setDynamicAttribute(null, "aria-owns", value);
   }
   
   /** DynamicAttribute maps to aria-sort.
    * @param value The value of the attribute. */
   public final void attrAriaSort(Object value)
   {
      setDynamicAttribute(null, "aria-sort", value);
   }
   
   /** DynamicAttribute maps to aria-dropeffect.
    * @param value The value of the attribute. */
   public final void attrAriaDropeffect(Object value)
   {
      setDynamicAttribute(null, "aria-dropeffect", value);
   }
   
   /** DynamicAttribute maps to id.
    * @param value The value of the attribute. */
   public final void attrId(Object value)
   {
      // Other attributes such as aria-labelledby, aria-controls and aria-owns refer to element
      // ids. Nothing in this class checks that those references match an id that exists.
      setDynamicAttribute(null, "id", value);
   }
   
   /** DynamicAttribute maps to dir.
    * @param value The value of the attribute. */
   public final void attrDir(Object value)
   {
      setDynamicAttribute(null, "dir", value);
   }
   
   /** DynamicAttribute maps to lang.
    * @param value The value of the attribute. */
   public final void attrLang(Object value)
   {
      setDynamicAttribute(null, "lang", value);
   }
   
   /** DynamicAttribute maps to role.
    * @param value The value of the attribute. */
   public final void attrRole(Object value)
   {
      setDynamicAttribute(null, "role", value);
   }
   
   /** DynamicAttribute maps to class.
    * @param value The value of the attribute. */
   public final void attrClass(Object value)
   {
      // The attribute is spelled "class", the same name java.beans derives from getClass().
      // AbbrTagBeanInfo lists it explicitly with attrClass as its write method.
      setDynamicAttribute(null, "class", value);
   }
   
   /** DynamicAttribute maps to style.
    * @param value The value of the attribute. */
   public final void attrStyle(Object value)
   {
      setDynamicAttribute(null, "style", value);
   }
   
   /** DynamicAttribute maps to title.
    * @param value The value of the attribute. */
   public final void attrTitle(Object value)
   {
      setDynamicAttribute(null, "title", value);
   }
   
   /** DynamicAttribute maps to aria-multiline.
    * @param value The value of the attribute. */
   public final void attrAriaMultiline(Object value)
   {
      setDynamicAttribute(null, "aria-multiline", value);
   }
   
   /** DynamicAttribute maps to aria-checked.
    * @param value The value of the attribute. */
   public final void attrAriaChecked(Object value)
   {
      setDynamicAttribute(null, "aria-checked", value);
   }
   
   /** DynamicAttribute maps to aria-expanded.
    * @param value The value of the attribute. */
   public final void attrAriaExpanded(Object value)
   {
      setDynamicAttribute(null, "aria-expanded", value);
   }
   
   /** DynamicAttribute maps to aria-valuetext.
    * @param value The value of the attribute. */
   public final void attrAriaValuetext(Object value)
   {
      setDynamicAttribute(null, "aria-valuetext", value);
   }
   
   /** DynamicAttribute maps to aria-labelledby.
    * @param value The value of the attribute. */
   public final void attrAriaLabelledby(Object value)
   {
      setDynamicAttribute(null, "aria-labelledby", value);
   }
   
   /** DynamicAttribute maps to aria-valuemax.
    * @param value The value of the attribute. */
   public final void attrAriaValuemax(Object value)
   {
      // aria-valuemax, aria-valuemin and aria-valuenow are set independently, so nothing here
      // enforces min <= now <= max. For example, min 10 with max 5 is passed on as given.
      setDynamicAttribute(null, "aria-valuemax", value);
   }
   
   /** DynamicAttribute maps to aria-valuemin.
    * @param value The value of the attribute. */
   public final void attrAriaValuemin(Object value)
   {
      setDynamicAttribute(null, "aria-valuemin", value);
   }
   
   /** DynamicAttribute maps to aria-valuenow.
    * @param value The value of the attribute. */
   public final void attrAriaValuenow(Object value)
   {
      setDynamicAttribute(null, "aria-valuenow", value);
   }
   
   /** DynamicAttribute maps to aria-autocomplete.
    * @param value The value of the attribute. */
   public final void attrAriaAutocomplete(Object value)
   {
      setDynamicAttribute(null, "aria-autocomplete", value);
   }
   
   /** DynamicAttribute maps to ondblclick.
    * @param value The value of the attribute. */
   public final void attrOndblclick(Object value)
   {
      setDynamicAttribute(null, "ondblclick", value);
   }
   
   /** DynamicAttribute maps to onmouseup.
    * @param value The value of the attribute. */
   public final void attrOnmouseup(Object value)
   {
      setDynamicAttribute(null, "onmouseup", value);
   }
   
   /** DynamicAttribute maps to aria-readonly.
    * @param value The value of the attribute. */
   public final void attrAriaReadonly(Object value)
   {
      setDynamicAttribute(null, "aria-readonly", value);
   }
   
   /** DynamicAttribute maps to aria-invalid.
    * @param value The value of the attribute. */
   public final void attrAriaInvalid(Object value)
   {
      setDynamicAttribute(null, "aria-invalid", value);
   }
   
   /** DynamicAttribute maps to aria-setsize.
    * @param value The value of the attribute. */
   public final void attrAriaSetsize(Object value)
   {
      setDynamicAttribute(null, "aria-setsize", value);
   }
   
   /** DynamicAttribute maps to aria-atomic.
    * @param value The value of the attribute. */
   public final void attrAriaAtomic(Object value)
   {
      setDynamicAttribute(null, "aria-atomic", value);
   }
   
   /** DynamicAttribute maps to aria-activedescendant.
    * @param value The value of the attribute. */
   public final void attrAriaActivedescendant(Object value)
   {
      setDynamicAttribute(null, "aria-activedescendant", value);
   }
   
   /** DynamicAttribute maps to aria-controls.
    * @param value The value of the attribute. */
   public final void attrAriaControls(Object value)
   {
      setDynamicAttribute(null, "aria-controls", value);
   }
   
   /** DynamicAttribute maps to aria-relevant.
    * @param value The value of the attribute. */
   public final void attrAriaRelevant(Object value)
   {
      setDynamicAttribute(null, "aria-relevant", value);
   }
   
   /** DynamicAttribute maps to aria-flowto.
    * @param value The value of the attribute. */
   public final void attrAriaFlowto(Object value)
   {
      setDynamicAttribute(null, "aria-flowto", value);
   }
   
   /** DynamicAttribute maps to aria-hidden.
    * @param value The value of the attribute. */
   public final void attrAriaHidden(Object value)
   {
      setDynamicAttribute(null, "aria-hidden", value);
   }
   
   /** DynamicAttribute maps to aria-required.
    * @param value The value of the attribute. */
   public final void attrAriaRequired(Object value)
   {
      setDynamicAttribute(null, "aria-required", value);
   }
   
   /** DynamicAttribute maps to aria-describedby.
    * @param value The value of the attribute. */
   public final void attrAriaDescribedby(Object value)
   {
      setDynamicAttribute(null, "aria-describedby", value);
   }
   
   /** DynamicAttribute maps to aria-multiselectable.
    * @param value The value of the attribute. */
   public final void attrAriaMultiselectable(Object value)
   {
      // These methods appear in the same order as the descriptors in AbbrTagBeanInfo. The order
      // has no effect, because each descriptor finds its method by name.
      setDynamicAttribute(null, "aria-multiselectable", value);
   }
   
   /** String constant for this element - HTML element. */
   public final static String ELEMENT_NAME = "abbr";

   protected final static String COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
