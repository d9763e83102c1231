/*
 * Defines the tag handler for the HTML dir element. It extends AbstractStaticElementTag, reports
 * the element name through getName, and gives one final setter per supported attribute. Each
 * setter takes an Object value and passes it, together with the literal HTML attribute name and a
 * null first argument, to the inherited setDynamicAttribute; these methods do no checking or
 * conversion of their own. DirTagBeanInfo reaches the setters by name: its property descriptors
 * map each hyphenated attribute name to one of these methods. The method names here and the
 * strings there must therefore change together.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag class for &lt;dir&gt;
 */
public final class DirTag extends AbstractStaticElementTag {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The name of the tag.
	 */
	public static final String ELEMENT_NAME = "dir";

	/**
	 * Returns the public ELEMENT_NAME constant, so the element name is defined once and other code
	 * can read the same value; final keeps it fixed for this tag.
	 */
	protected final String getName() {
		return ELEMENT_NAME;
	}

/**
 * Every attr method below is a one-line setter. For example, attrAriaHaspopup("true") calls
 * setDynamicAttribute(null, "aria-haspopup", "true"). The value object is forwarded as given, so a
 * null val also reaches setDynamicAttribute as null. The string literal decides the attribute that
 * is set, while the method name is what DirTagBeanInfo refers to.
 */
public final void attrAriaHaspopup (Object val) { setDynamicAttribute (null, "aria-haspopup", val);}
public final void attrAriaDisabled (Object val) { setDynamicAttribute (null, "aria-disabled", val);}
public final void attrAriaLabel (Object val) { setDynamicAttribute (null, "aria-label", val);}
public final void attrAriaLevel (Object val) { setDynamicAttribute (null, "aria-level", val);}
/**
 * The event-handler setters pass script text through unchanged as the attribute value; this class
 * does not escape or validate it.
 */
public final void attrOnmouseout (Object val) { setDynamicAttribute (null, "onmouseout", val);}
public final void attrOnmousedown (Object val) { setDynamicAttribute (null, "onmousedown", val);}
public final void attrOnmousemove (Object val) { setDynamicAttribute (null, "onmousemove", val);}
public final void attrOnmouseover (Object val) { setDynamicAttribute (null, "onmouseover", val);}
public final void attrAriaPosinset (Object val) { setDynamicAttribute (null, "aria-posinset", val);}
public final void attrOnclick (Object val) { setDynamicAttribute (null, "onclick", val);}
public final void attrOnkeyup (Object val) { setDynamicAttribute (null, "onkeyup", val);}
public final void attrOnkeydown (Object val) { setDynamicAttribute (null, "onkeydown", val);}
public final void attrOnkeypress (Object val) { setDynamicAttribute (null, "onkeypress", val);}
public final void attrAriaSelected (Object val) { setDynamicAttribute (null, "aria-selected", val);}
public final void attrAriaPressed (Object val) { setDynamicAttribute (null, "aria-pressed", val);}
/**
 * Because the parameter is Object, an Integer 0 and a String "0" both pass through here with no
 * conversion.
 */
public final void attrTabindex (Object val) { setDynamicAttribute (null, "tabindex", val);}
public final void attrAriaBusy (Object val) { setDynamicAttribute (null, "aria-busy", val);}
public final void attrAriaGrab (Object val) { setDynamicAttribute (null, "aria-grab", val);}
public final void attrAriaLive (Object val) { setDynamicAttribute (null, "aria-live", val);}
public final void attrAriaOwns (Object val) { setDynamicAttribute (null, "aria-owns", val);}
public final void attrAriaSort (Object val) { setDynamicAttribute (null, "aria-sort", val);}
public final void attrAriaDropeffect (Object val) { setDynamicAttribute (null, "aria-dropeffect", val);}
/**
 * The property for this setter is named "id" by DirTagBeanInfo's string, not by this method's
 * name. That is also why "class" can be a property name even though it is a Java keyword.
 */
public final void attrId (Object val) { setDynamicAttribute (null, "id", val);}
/**
 * The attribute name "dir" is a separate literal from ELEMENT_NAME. Changing one does not change
 * the other, even though both hold the same text.
 */
public final void attrDir (Object val) { setDynamicAttribute (null, "dir", val);}
public final void attrLang (Object val) { setDynamicAttribute (null, "lang", val);}
public final void attrRole (Object val) { setDynamicAttribute (null, "role", val);}
public final void attrClass (Object val) { setDynamicAttribute (null, "class", val);}
public final void attrStyle (Object val) { setDynamicAttribute (null, "style", val);}
public final void attrTitle (Object val) { setDynamicAttribute (null, "title", val);}
public final void attrAriaMultiline (Object val) { setDynamicAttribute (null, "aria-multiline", val);}
public final void attrAriaChecked (Object val) { setDynamicAttribute (null, "aria-checked", val);}
public final void attrAriaExpanded (Object val) { setDynamicAttribute (null, "aria-expanded", val);}
public final void attrAriaValuetext (Object val) { setDynamicAttribute (null, "aria-valuetext", val);}
public final void attrAriaLabelledby (Object val) { setDynamicAttribute (null, "aria-labelledby", val);}
public final void attrAriaValuemax (Object val) { setDynamicAttribute (null, "aria-valuemax", val);}
public final void attrAriaValuemin (Object val) { setDynamicAttribute (null, "aria-valuemin", val);}
public final void attrAriaValuenow (Object val) { setDynamicAttribute (null, "aria-valuenow", val);}
public final void attrAriaAutocomplete (Object val) { setDynamicAttribute (null, "aria-autocomplete", val);}
public final void attrOndblclick (Object val) { setDynamicAttribute (null, "ondblclick", val);}
public final void attrOnmouseup (Object val) { setDynamicAttribute (null, "onmouseup", val);}
/**
 * Of the attributes in this class, compact is the only one that DivTag lacks; DivTag has align in
 * its place.
 */
public final void attrCompact (Object val) { setDynamicAttribute (null, "compact", val);}
public final void attrAriaReadonly (Object val) { setDynamicAttribute (null, "aria-readonly", val);}
public final void attrAriaInvalid (Object val) { setDynamicAttribute (null, "aria-invalid", val);}
public final void attrAriaSetsize (Object val) { setDynamicAttribute (null, "aria-setsize", val);}
public final void attrAriaAtomic (Object val) { setDynamicAttribute (null, "aria-atomic", val);}
public final void attrAriaActivedescendant (Object val) { setDynamicAttribute (null, "aria-activedescendant", val);}
public final void attrAriaControls (Object val) { setDynamicAttribute (null, "aria-controls", val);}
public final void attrAriaRelevant (Object val) { setDynamicAttribute (null, "aria-relevant", val);}
public final void attrAriaFlowto (Object val) { setDynamicAttribute (null, "aria-flowto", val);}
public final void attrAriaHidden (Object val) { setDynamicAttribute (null, "aria-hidden", val);}
public final void attrAriaRequired (Object val) { setDynamicAttribute (null, "aria-required", val);}
public final void attrAriaDescribedby (Object val) { setDynamicAttribute (null, "aria-describedby", val);}
/**
 * Last setter. A new attribute needs a method here plus a matching PropertyDescriptor in
 * DirTagBeanInfo. Because that BeanInfo supplies an explicit descriptor list, a setter left out of
 * it is not exposed as a property.
 */
public final void attrAriaMultiselectable (Object val) { setDynamicAttribute (null, "aria-multiselectable", val);}
}
