/*
 * Tag handler for the HTML br element, built the same way as the body handler. getName gives the
 * element name to AbstractStaticElementTag. Each attr setter forwards a fixed attribute name and
 * the caller's value to the inherited setDynamicAttribute, with null as the first argument.
 * Compared with the body handler, it has a clear setter and no on* event, color or background
 * setters.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Final, so attributes can be added only by writing another setter in this class.
 */
public final class BrTag extends AbstractStaticElementTag {

	/**
	 * Notice text kept as a constant; neither getName nor the setters read it.
	 */
	protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returned by getName. It is public so callers can compare against the element name without a
	 * tag instance.
	 */
	public static final String ELEMENT_NAME = "br";

	/**
	 * Final, so every BrTag reports "br" to the base class.
	 */
	protected final String getName() {
		return ELEMENT_NAME;
	}

	/**
	 * The value is not converted. attrAriaHaspopup(Boolean.TRUE) passes the Boolean object itself,
	 * not its string form.
	 */
	public final void attrAriaHaspopup(Object value) {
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

	public final void attrAriaPosinset(Object value) {
		setDynamicAttribute(null, "aria-posinset", value);
	}

	public final void attrAriaSelected(Object value) {
		setDynamicAttribute(null, "aria-selected", value);
	}

	public final void attrAriaPressed(Object value) {
		setDynamicAttribute(null, "aria-pressed", value);
	}

	/**
	 * tabindex is forwarded as given, with no number or range check at this point.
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

	/**
	 * A null value is passed on as null. What happens with it is decided by setDynamicAttribute.
	 */
	public final void attrId(Object value) {
		setDynamicAttribute(null, "id", value);
	}

	public final void attrRole(Object value) {
		setDynamicAttribute(null, "role", value);
	}

	public final void attrClass(Object value) {
		setDynamicAttribute(null, "class", value);
	}

	/**
	 * clear is the one attribute in this class that the body handler does not offer.
	 */
	public final void attrClear(Object value) {
		setDynamicAttribute(null, "clear", value);
	}

	/**
	 * style text goes through as a single value object. It is not split into individual
	 * declarations here.
	 */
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

	/**
	 * Attributes that refer to other elements, such as aria-labelledby, are passed as raw values.
	 * Nothing here checks that the referenced ids exist.
	 */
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
	 * Follows the same pattern as every setter above. A new br attribute needs its own attrX
	 * method with this body and the exact attribute name as the string literal.
	 */
	public final void attrAriaMultiselectable(Object value) {
		setDynamicAttribute(null, "aria-multiselectable", value);
	}
}
