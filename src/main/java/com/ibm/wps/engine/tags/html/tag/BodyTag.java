/*
 * Tag handler for the HTML body element. getName supplies the element name to the
 * AbstractStaticElementTag base class. Each attr setter records one attribute by handing a fixed
 * lowercase attribute name and the caller's value to the inherited setDynamicAttribute. The
 * setters keep no fields of their own, so every recorded value lives wherever setDynamicAttribute
 * puts it. The setter names do not follow the setX pattern (attrAriaLabel sets aria-label), so the
 * companion bean info maps each hyphenated attribute name to its setter by name.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Declared final, so neither the element name nor any setter can be changed by a subclass. A new
 * attribute needs a setter here and a descriptor with the same hyphenated name in BodyTagBeanInfo.
 */
public final class BodyTag extends AbstractStaticElementTag {

	/**
	 * Holds the notice text as a compile-time constant. It plays no part in getName or the
	 * attribute setters.
	 */
	protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Public so other code can refer to the element name without an instance. getName returns this
	 * same constant, so the two cannot drift apart.
	 */
	public static final String ELEMENT_NAME = "body";

	/**
	 * Gives the base class its element name. Because it is final, every BodyTag reports "body".
	 */
	protected final String getName() {
		return ELEMENT_NAME;
	}

	/**
	 * Every attr setter follows this pattern: null as the first argument, the attribute's literal
	 * name as the second, and the caller's value unchanged as the third. For example,
	 * attrAriaHaspopup("true") records aria-haspopup with the string "true".
	 */
	public final void attrAriaHaspopup(Object value) {
		setDynamicAttribute(null, "aria-haspopup", value);
	}

	/**
	 * Calling a setter twice hands both values to setDynamicAttribute in turn. Whether the second
	 * replaces the first is decided there, not here.
	 */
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
	 * Event attributes such as onunload receive the script text as the value object. It is
	 * forwarded exactly as given, without parsing.
	 */
	public final void attrOnunload(Object value) {
		setDynamicAttribute(null, "onunload", value);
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
	 * The parameter is Object, so a value that is not a String reaches setDynamicAttribute as that
	 * same object.
	 */
	public final void attrBackground(Object value) {
		setDynamicAttribute(null, "background", value);
	}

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

	public final void attrOnload(Object value) {
		setDynamicAttribute(null, "onload", value);
	}

	public final void attrAriaSelected(Object value) {
		setDynamicAttribute(null, "aria-selected", value);
	}

	public final void attrAriaPressed(Object value) {
		setDynamicAttribute(null, "aria-pressed", value);
	}

	/**
	 * tabindex is not converted to a number here. An Integer or a String is passed through as is.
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

	public final void attrBgcolor(Object value) {
		setDynamicAttribute(null, "bgcolor", value);
	}

	/**
	 * The single Object parameter is what lets the bean info bind this method as the write method
	 * of a property whose type is Object.
	 */
	public final void attrId(Object value) {
		setDynamicAttribute(null, "id", value);
	}

	public final void attrDir(Object value) {
		setDynamicAttribute(null, "dir", value);
	}

	public final void attrLang(Object value) {
		setDynamicAttribute(null, "lang", value);
	}

	public final void attrLink(Object value) {
		setDynamicAttribute(null, "link", value);
	}

	public final void attrRole(Object value) {
		setDynamicAttribute(null, "role", value);
	}

	public final void attrText(Object value) {
		setDynamicAttribute(null, "text", value);
	}

	public final void attrAlink(Object value) {
		setDynamicAttribute(null, "alink", value);
	}

	/**
	 * Named attrClass rather than setClass. The bean info maps the property name "class" to this
	 * method explicitly.
	 */
	public final void attrClass(Object value) {
		setDynamicAttribute(null, "class", value);
	}

	public final void attrStyle(Object value) {
		setDynamicAttribute(null, "style", value);
	}

	public final void attrTitle(Object value) {
		setDynamicAttribute(null, "title", value);
	}

	public final void attrVlink(Object value) {
		setDynamicAttribute(null, "vlink", value);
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
	 * A new attribute is added by copying this pattern and registering a descriptor with the same
	 * hyphenated name in the bean info. Because the bean info returns an explicit list, a setter
	 * left out of that list is not reported as a property.
	 */
	public final void attrAriaMultiselectable(Object value) {
		setDynamicAttribute(null, "aria-multiselectable", value);
	}
}
