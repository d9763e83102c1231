/*
 * Custom tag that renders an HTML a element: getName supplies the element name, and each attrXxx
 * method records one HTML or ARIA attribute. It does so by passing a null namespace, the literal
 * attribute name and the unchanged value to the inherited setDynamicAttribute. The container finds
 * these setters through ATagBeanInfo, whose property descriptors map each page attribute, such as
 * aria-label, onto the matching method. An attribute added here is only reachable from a page once
 * a descriptor there names it. This class keeps no state of its own, and storing and writing the
 * attributes is left to the base class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag &lt;a&gt; HTML <code>a</code>.
 */
public final class ATag extends AbstractStaticElementTag
{
   //-------------------------------------------------------------------------
   // Copyright
   //-------------------------------------------------------------------------

   protected final static String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp."; 

   //-------------------------------------------------------------------------
   // Fields (public)
   //-------------------------------------------------------------------------

   /**
    * Name of element, i.e. <code>a</code>.
    */
   
   public final static String ELEMENT_NAME = "a";

   //-------------------------------------------------------------------------
   // Methods (inherited, AbstractStaticElementTag)
   //-------------------------------------------------------------------------

   protected final String
   getName(){return ELEMENT_NAME;}

   //-------------------------------------------------------------------------
   // Methods (public, standard attributes, generic setter)
   //-------------------------------------------------------------------------

   public final void
   attrAccesskey(Object anObject){setDynamicAttribute(null, "accesskey", anObject);}

   /**
    * Hyphenated ARIA names are not valid Java property names, so this setter is reached only
    * through the explicit aria-haspopup descriptor in ATagBeanInfo; renaming the method breaks
    * that mapping.
    */
   public final void
   attrAriaHaspopup(Object anObject){setDynamicAttribute(null, "aria-haspopup", anObject);}

   public final void
   attrAriaDisabled(Object anObject){setDynamicAttribute(null, "aria-disabled", anObject);}

   public final void
   attrAriaLabel(Object anObject){setDynamicAttribute(null, "aria-label", anObject);}

   public final void
   attrAriaLevel(Object anObject){setDynamicAttribute(null, "aria-level", anObject);}

   /**
    * Event-handler script is forwarded as received; nothing in this method checks or rewrites the
    * JavaScript text.
    */
   public final void
   attrOnmouseout(Object anObject){setDynamicAttribute(null, "onmouseout", anObject);}

   public final void
   attrOnmousedown(Object anObject){setDynamicAttribute(null, "onmousedown", anObject);}

   public final void
   attrOnmousemove(Object anObject){setDynamicAttribute(null, "onmousemove", anObject);}

   public final void
   attrOnmouseover(Object anObject){setDynamicAttribute(null, "onmouseover", anObject);}

   public final void
   attrAriaPosinset(Object anObject){setDynamicAttribute(null, "aria-posinset", anObject);}

   /**
    * Because the setter takes Object, the JSP container passes a literal attribute as a String and
    * an expression result as its own object, with no coercion to a list of numbers.
    */
   public final void
   attrCoords(Object anObject){setDynamicAttribute(null, "coords", anObject);}

   public final void
   attrOnclick(Object anObject){setDynamicAttribute(null, "onclick", anObject);}

   public final void
   attrOnfocus(Object anObject){setDynamicAttribute(null, "onfocus", anObject);}

   public final void
   attrOnkeyup(Object anObject){setDynamicAttribute(null, "onkeyup", anObject);}

   public final void
   attrOnkeydown(Object anObject){setDynamicAttribute(null, "onkeydown", anObject);}

   public final void
   attrOnkeypress(Object anObject){setDynamicAttribute(null, "onkeypress", anObject);}

   public final void
   attrOnblur(Object anObject){setDynamicAttribute(null, "onblur", anObject);}

   public final void
   attrAriaSelected(Object anObject){setDynamicAttribute(null, "aria-selected", anObject);}

   public final void
   attrAriaPressed(Object anObject){setDynamicAttribute(null, "aria-pressed", anObject);}

   /**
    * tabindex is stored as whatever object arrives; no integer check or range limit is applied
    * before it reaches the base class.
    */
   public final void
   attrTabindex(Object anObject){setDynamicAttribute(null, "tabindex", anObject);}

   public final void
   attrAriaBusy(Object anObject){setDynamicAttribute(null, "aria-busy", anObject);}

   public final void
   attrAriaGrab(Object anObject){setDynamicAttribute(null, "aria-grab", anObject);}

   public final void
   attrAriaLive(Object anObject){setDynamicAttribute(null, "aria-live", anObject);}

   public final void
   attrAriaOwns(Object anObject){setDynamicAttribute(null, "aria-owns", anObject);}

   public final void
   attrAriaSort(Object anObject){setDynamicAttribute(null, "aria-sort", anObject);}

   /**
    * The name string is used verbatim as the attribute's local name, so it must have exactly the
    * spelling the rendered markup is meant to carry.
    */
   public final void
   attrTarget(Object anObject){setDynamicAttribute(null, "target", anObject);}

   public final void
   attrAriaDropeffect(Object anObject){setDynamicAttribute(null, "aria-dropeffect", anObject);}

   /**
    * Setting id here registers it nowhere; keeping it unique on the page is up to the caller.
    */
   public final void
   attrId(Object anObject){setDynamicAttribute(null, "id", anObject);}

   public final void
   attrDir(Object anObject){setDynamicAttribute(null, "dir", anObject);}

   public final void
   attrRel(Object anObject){setDynamicAttribute(null, "rel", anObject);}

   public final void
   attrRev(Object anObject){setDynamicAttribute(null, "rev", anObject);}

   /**
    * href is passed on like every other attribute, so any URL encoding or rewriting happens, if at
    * all, outside this method.
    */
   public final void
   attrHref(Object anObject){setDynamicAttribute(null, "href", anObject);}

   public final void
   attrLang(Object anObject){setDynamicAttribute(null, "lang", anObject);}

   /**
    * name and id are separate calls; setting one never fills in the other.
    */
   public final void
   attrName(Object anObject){setDynamicAttribute(null, "name", anObject);}

   public final void
   attrRole(Object anObject){setDynamicAttribute(null, "role", anObject);}

   public final void
   attrType(Object anObject){setDynamicAttribute(null, "type", anObject);}

   /**
    * The page attribute is class while the method is attrClass, since a bean property called class
    * would clash with Object.getClass under default bean naming.
    */
   public final void
   attrClass(Object anObject){setDynamicAttribute(null, "class", anObject);}

   public final void
   attrShape(Object anObject){setDynamicAttribute(null, "shape", anObject);}

   /**
    * Style text is forwarded unparsed and is not merged with any other style source in this
    * method.
    */
   public final void
   attrStyle(Object anObject){setDynamicAttribute(null, "style", anObject);}

   public final void
   attrTitle(Object anObject){setDynamicAttribute(null, "title", anObject);}

   public final void
   attrAriaMultiline(Object anObject){setDynamicAttribute(null, "aria-multiline", anObject);}

   public final void
   attrAriaChecked(Object anObject){setDynamicAttribute(null, "aria-checked", anObject);}

   public final void
   attrAriaExpanded(Object anObject){setDynamicAttribute(null, "aria-expanded", anObject);}

   public final void
   attrAriaValuetext(Object anObject){setDynamicAttribute(null, "aria-valuetext", anObject);}

   public final void
   attrAriaLabelledby(Object anObject){setDynamicAttribute(null, "aria-labelledby", anObject);}

   public final void
   attrAriaValuemax(Object anObject){setDynamicAttribute(null, "aria-valuemax", anObject);}

   public final void
   attrAriaValuemin(Object anObject){setDynamicAttribute(null, "aria-valuemin", anObject);}

   public final void
   attrAriaValuenow(Object anObject){setDynamicAttribute(null, "aria-valuenow", anObject);}

   /**
    * What a second call with the same attribute name does is decided by setDynamicAttribute, which
    * this class does not override.
    */
   public final void
   attrCharset(Object anObject){setDynamicAttribute(null, "charset", anObject);}

   public final void
   attrAriaAutocomplete(Object anObject){setDynamicAttribute(null, "aria-autocomplete", anObject);}

   public final void
   attrOndblclick(Object anObject){setDynamicAttribute(null, "ondblclick", anObject);}

   public final void
   attrOnmouseup(Object anObject){setDynamicAttribute(null, "onmouseup", anObject);}

   public final void
   attrAriaReadonly(Object anObject){setDynamicAttribute(null, "aria-readonly", anObject);}

   public final void
   attrAriaInvalid(Object anObject){setDynamicAttribute(null, "aria-invalid", anObject);}

   public final void
   attrAriaSetsize(Object anObject){setDynamicAttribute(null, "aria-setsize", anObject);}

   public final void
   attrAriaAtomic(Object anObject){setDynamicAttribute(null, "aria-atomic", anObject);}

   public final void
   attrAriaActivedescendant(Object anObject){setDynamicAttribute(null, "aria-activedescendant", anObject);}

   public final void
   attrAriaControls(Object anObject){setDynamicAttribute(null, "aria-controls", anObject);}

   public final void
   attrAriaRelevant(Object anObject){setDynamicAttribute(null, "aria-relevant", anObject);}

   public final void
   attrAriaFlowto(Object anObject){setDynamicAttribute(null, "aria-flowto", anObject);}

   /**
    * Values such as true or false are not normalized; a Boolean from an expression is handed on as
    * a Boolean.
    */
   public final void
   attrAriaHidden(Object anObject){setDynamicAttribute(null, "aria-hidden", anObject);}

   public final void
   attrAriaRequired(Object anObject){setDynamicAttribute(null, "aria-required", anObject);}

   public final void
   attrAriaDescribedby(Object anObject){setDynamicAttribute(null, "aria-describedby", anObject);}

   public final void
   attrHreflang(Object anObject){setDynamicAttribute(null, "hreflang", anObject);}

   /**
    * A new attribute needs a one-argument method in this pattern plus a PropertyDescriptor in
    * ATagBeanInfo with the same attribute name and method name; without both, the container cannot
    * set it.
    */
   public final void
   attrAriaMultiselectable(Object anObject){setDynamicAttribute(null, "aria-multiselectable", anObject);}

} // eof ATag
