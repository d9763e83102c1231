/*
 * Produces the cite element through the inherited AbstractStaticElementTag behaviour, reporting
 * its element name through getName and exposing one public method for each supported HTML
 * attribute. Each attribute method passes its value, unchanged, to the inherited
 * setDynamicAttribute, with null as the first argument and the attribute's literal name as the
 * second. These methods are the write methods that CiteTagBeanInfo registers, so an attribute
 * named there arrives here as a call to the matching method. No value is converted, checked or
 * stored in this class itself.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Because the class and all its methods are final, no subclass can change the element name or how
 * an attribute is routed.
 */
public final class CiteTag extends AbstractStaticElementTag
{
   /**
    * The name getName reports for every instance; changing it changes the element this tag stands
    * for.
    */
   public static final String ELEMENT_NAME = "cite";

   /**
    * Overrides the base class hook that supplies the element name, and is final so that name
    * cannot be replaced further down.
    */
   @Override
   protected final String getName() 
   {
      return ELEMENT_NAME;
   }

   /**
    * The literal passed on must equal the property name CiteTagBeanInfo pairs with this method:
    * aria-haspopup maps to attrAriaHaspopup, which forwards setDynamicAttribute(null,
    * "aria-haspopup", value).
    */
   public final void attrAriaHaspopup(Object value)
   {
      // A null value is forwarded just like any other, and the inherited method decides what it
      // means.
      setDynamicAttribute(null, "aria-haspopup", value);
   }
   
   public final void attrAriaDisabled(Object value)
   {
      setDynamicAttribute(null, "aria-disabled", value);
   }
   
   public final void attrAriaLabel(Object value)
   {
      setDynamicAttribute(null, "aria-label", value);
   }
   
   public final void attrAriaLevel(Object value)
   {
      setDynamicAttribute(null, "aria-level", value);
   }
   
   public final void attrOnmouseout(Object value)
   {
      // Event-handler attributes are forwarded the same way as ARIA ones; their script text is
      // passed through without being read here.
      setDynamicAttribute(null, "onmouseout", value);
   }
   
   public final void attrOnmousedown(Object value)
   {
      setDynamicAttribute(null, "onmousedown", value);
   }
   
   public final void attrOnmousemove(Object value)
   {
      setDynamicAttribute(null, "onmousemove", value);
   }
   
   public final void attrOnmouseover(Object value)
   {
      setDynamicAttribute(null, "onmouseover", value);
   }
   
   public final void attrAriaPosinset(Object value)
   {
      setDynamicAttribute(null, "aria-posinset", value);
   }
   
   public final void attrOnclick(Object value)
   {
      setDynamicAttribute(null, "onclick", value);
   }
   
   public final void attrOnkeyup(Object value)
   {
      setDynamicAttribute(null, "onkeyup", value);
   }
   
   public final void attrOnkeydown(Object value)
   {
      setDynamicAttribute(null, "onkeydown", value);
   }
   
   public final void attrOnkeypress(Object value)
   {
      setDynamicAttribute(null, "onkeypress", value);
   }
   
   public final void attrAriaSelected(Object value)
   {
      setDynamicAttribute(null, "aria-selected", value);
   }
   
   public final void attrAriaPressed(Object value)
   {
      setDynamicAttribute(null, "aria-pressed", value);
   }
   
   public final void attrTabindex(Object value)
   {
      // The parameter is Object, so a numeric tabindex reaches the inherited method as given, with
      // no conversion or range check at this level.
      setDynamicAttribute(null, "tabindex", value);
   }
   
   public final void attrAriaBusy(Object value)
   {
      setDynamicAttribute(null, "aria-busy", value);
   }
   
   public final void attrAriaGrab(Object value)
   {
      setDynamicAttribute(null, "aria-grab", value);
   }
   
   public final void attrAriaLive(Object value)
   {
      setDynamicAttribute(null, "aria-live", value);
   }
   
   public final void attrAriaOwns(Object value)
   {
      setDynamicAttribute(null, "aria-owns", value);
   }
   
   public final void attrAriaSort(Object value)
   {
      setDynamicAttribute(null, "aria-sort", value);
   }
   
   public final void attrAriaDropeffect(Object value)
   {
      setDynamicAttribute(null, "aria-dropeffect", value);
   }
   
   public final void attrId(Object value)
   {
      // Nothing here checks that an id is unique or well formed.
      setDynamicAttribute(null, "id", value);
   }
   
   public final void attrDir(Object value)
   {
      setDynamicAttribute(null, "dir", value);
   }
   
   public final void attrLang(Object value)
   {
      setDynamicAttribute(null, "lang", value);
   }
   
   public final void attrRole(Object value)
   {
      setDynamicAttribute(null, "role", value);
   }
   
   public final void attrClass(Object value)
   {
      // The attr prefix gives attributes such as class, a Java keyword, a legal method name.
      setDynamicAttribute(null, "class", value);
   }
   
   public final void attrStyle(Object value)
   {
      setDynamicAttribute(null, "style", value);
   }
   
   public final void attrTitle(Object value)
   {
      setDynamicAttribute(null, "title", value);
   }
   
   public final void attrAriaMultiline(Object value)
   {
      setDynamicAttribute(null, "aria-multiline", value);
   }
   
   public final void attrAriaChecked(Object value)
   {
      setDynamicAttribute(null, "aria-checked", value);
   }
   
   public final void attrAriaExpanded(Object value)
   {
      setDynamicAttribute(null, "aria-expanded", value);
   }
   
   public final void attrAriaValuetext(Object value)
   {
      setDynamicAttribute(null, "aria-valuetext", value);
   }
   
   public final void attrAriaLabelledby(Object value)
   {
      // Method names capitalize each hyphen-separated part and lower-case the rest:
      // aria-labelledby becomes Aria plus Labelledby, giving attrAriaLabelledby.
      setDynamicAttribute(null, "aria-labelledby", value);
   }
   
   public final void attrAriaValuemax(Object value)
   {
      setDynamicAttribute(null, "aria-valuemax", value);
   }
   
   public final void attrAriaValuemin(Object value)
   {
      setDynamicAttribute(null, "aria-valuemin", value);
   }
   
   public final void attrAriaValuenow(Object value)
   {
      // Values such as aria-valuenow arrive as Object, so a number can be passed without being
      // turned into a string first.
      setDynamicAttribute(null, "aria-valuenow", value);
   }
   
   public final void attrAriaAutocomplete(Object value)
   {
      setDynamicAttribute(null, "aria-autocomplete", value);
   }
   
   public final void attrOndblclick(Object value)
   {
      setDynamicAttribute(null, "ondblclick", value);
   }
   
   public final void attrOnmouseup(Object value)
   {
      setDynamicAttribute(null, "onmouseup", value);
   }
   
   public final void attrAriaReadonly(Object value)
   {
      setDynamicAttribute(null, "aria-readonly", value);
   }
   
   public final void attrAriaInvalid(Object value)
   {
      setDynamicAttribute(null, "aria-invalid", value);
   }
   
   public final void attrAriaSetsize(Object value)
   {
      setDynamicAttribute(null, "aria-setsize", value);
   }
   
   public final void attrAriaAtomic(Object value)
   {
      setDynamicAttribute(null, "aria-atomic", value);
   }
   
   public final void attrAriaActivedescendant(Object value)
   {
      setDynamicAttribute(null, "aria-activedescendant", value);
   }
   
   public final void attrAriaControls(Object value)
   {
      setDynamicAttribute(null, "aria-controls", value);
   }
   
   public final void attrAriaRelevant(Object value)
   {
      setDynamicAttribute(null, "aria-relevant", value);
   }
   
   public final void attrAriaFlowto(Object value)
   {
      setDynamicAttribute(null, "aria-flowto", value);
   }
   
   public final void attrAriaHidden(Object value)
   {
      setDynamicAttribute(null, "aria-hidden", value);
   }
   
   public final void attrAriaRequired(Object value)
   {
      setDynamicAttribute(null, "aria-required", value);
   }
   
   public final void attrAriaDescribedby(Object value)
   {
      setDynamicAttribute(null, "aria-describedby", value);
   }
   
   public final void attrAriaMultiselectable(Object value)
   {
      // Every method here must keep a matching entry in CiteTagBeanInfo and the reverse; renaming
      // or removing one makes that class's descriptor lookup throw, and then none of the attribute
      // descriptors is published.
      setDynamicAttribute(null, "aria-multiselectable", value);
   }
   
   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
