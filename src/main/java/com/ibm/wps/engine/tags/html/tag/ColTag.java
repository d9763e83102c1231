/*
 * Tag handler for a col element, built the same way as CodeTag. getName returns the col element
 * name, and each public attr method forwards its value to the inherited setDynamicAttribute under
 * a fixed attribute name with a null first argument. Besides the shared ARIA, event and core
 * attributes, it has column-specific ones: valign, char, span, align, width and charoff. No state
 * is kept in this class; storing and emitting the values are left to the superclass.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class ColTag extends AbstractStaticElementTag {
	/**
	 * Legal notice constant, the same text as in CodeTag.
	 */
	protected final static String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Examplesoft Corp.";

	/**
	 * Element name handed to the superclass through getName; it is public so code can name the
	 * element without creating a tag.
	 */
	public final static String ELEMENT_NAME = "col";

	/**
	 * Final override of the superclass name hook; since the class itself is final, the returned
	 * name is always col.
	 */
	protected final String getName() { return ELEMENT_NAME; }

	/**
	 * Casting null to String fixes which setDynamicAttribute overload is chosen; the value is
	 * forwarded untouched, so null or non-string values reach the superclass as given.
	 */
	public final void attrAriaHaspopup(final Object value) {
		this.setDynamicAttribute((String) null, "aria-haspopup", value);
	}

	public final void attrAriaDisabled(final Object value) {
		this.setDynamicAttribute((String) null, "aria-disabled", value);
	}

	public final void attrAriaLabel(final Object value) {
		this.setDynamicAttribute((String) null, "aria-label", value);
	}

	public final void attrAriaLevel(final Object value) {
		this.setDynamicAttribute((String) null, "aria-level", value);
	}

	public final void attrOnmouseout(final Object value) {
		this.setDynamicAttribute((String) null, "onmouseout", value);
	}

	public final void attrOnmousedown(final Object value) {
		this.setDynamicAttribute((String) null, "onmousedown", value);
	}

	public final void attrOnmousemove(final Object value) {
		this.setDynamicAttribute((String) null, "onmousemove", value);
	}

	public final void attrOnmouseover(final Object value) {
		this.setDynamicAttribute((String) null, "onmouseover", value);
	}

	public final void attrAriaPosinset(final Object value) {
		this.setDynamicAttribute((String) null, "aria-posinset", value);
	}

	public final void attrOnclick(final Object value) {
		this.setDynamicAttribute((String) null, "onclick", value);
	}

	public final void attrOnkeyup(final Object value) {
		this.setDynamicAttribute((String) null, "onkeyup", value);
	}

	public final void attrOnkeydown(final Object value) {
		this.setDynamicAttribute((String) null, "onkeydown", value);
	}

	public final void attrOnkeypress(final Object value) {
		this.setDynamicAttribute((String) null, "onkeypress", value);
	}

	public final void attrAriaSelected(final Object value) {
		this.setDynamicAttribute((String) null, "aria-selected", value);
	}

	public final void attrAriaPressed(final Object value) {
		this.setDynamicAttribute((String) null, "aria-pressed", value);
	}

	/**
	 * No numeric check is made, so any Object passed for tabindex reaches the superclass as it is.
	 */
	public final void attrTabindex(final Object value) {
		this.setDynamicAttribute((String) null, "tabindex", value);
	}

	public final void attrAriaBusy(final Object value) {
		this.setDynamicAttribute((String) null, "aria-busy", value);
	}

	public final void attrAriaGrab(final Object value) {
		this.setDynamicAttribute((String) null, "aria-grab", value);
	}

	public final void attrAriaLive(final Object value) {
		this.setDynamicAttribute((String) null, "aria-live", value);
	}

	public final void attrAriaOwns(final Object value) {
		this.setDynamicAttribute((String) null, "aria-owns", value);
	}

	public final void attrAriaSort(final Object value) {
		this.setDynamicAttribute((String) null, "aria-sort", value);
	}

	/**
	 * valign and the other column-layout attributes below follow the same pattern as the ARIA
	 * forwarders; only the attribute name literal differs.
	 */
	public final void attrValign(final Object value) {
		this.setDynamicAttribute((String) null, "valign", value);
	}

	public final void attrAriaDropeffect(final Object value) {
		this.setDynamicAttribute((String) null, "aria-dropeffect", value);
	}

	public final void attrId(final Object value) {
		this.setDynamicAttribute((String) null, "id", value);
	}

	public final void attrDir(final Object value) {
		this.setDynamicAttribute((String) null, "dir", value);
	}

	/**
	 * Example: attrChar(".") becomes setDynamicAttribute(null, "char", "."); the literal passed is
	 * the exact lowercase attribute name.
	 */
	public final void attrChar(final Object value) {
		this.setDynamicAttribute((String) null, "char", value);
	}

	public final void attrLang(final Object value) {
		this.setDynamicAttribute((String) null, "lang", value);
	}

	public final void attrRole(final Object value) {
		this.setDynamicAttribute((String) null, "role", value);
	}

	/**
	 * span is forwarded as an Object, so a value such as 3 or "3" is passed on with no parsing or
	 * range check here.
	 */
	public final void attrSpan(final Object value) {
		this.setDynamicAttribute((String) null, "span", value);
	}

	public final void attrAlign(final Object value) {
		this.setDynamicAttribute((String) null, "align", value);
	}

	public final void attrClass(final Object value) {
		this.setDynamicAttribute((String) null, "class", value);
	}

	public final void attrStyle(final Object value) {
		this.setDynamicAttribute((String) null, "style", value);
	}

	public final void attrTitle(final Object value) {
		this.setDynamicAttribute((String) null, "title", value);
	}

	/**
	 * width gets no unit handling here; a value such as "50%" reaches the superclass unchanged.
	 */
	public final void attrWidth(final Object value) {
		this.setDynamicAttribute((String) null, "width", value);
	}

	public final void attrAriaMultiline(final Object value) {
		this.setDynamicAttribute((String) null, "aria-multiline", value);
	}

	public final void attrAriaChecked(final Object value) {
		this.setDynamicAttribute((String) null, "aria-checked", value);
	}

	public final void attrAriaExpanded(final Object value) {
		this.setDynamicAttribute((String) null, "aria-expanded", value);
	}

	public final void attrAriaValuetext(final Object value) {
		this.setDynamicAttribute((String) null, "aria-valuetext", value);
	}

	public final void attrAriaLabelledby(final Object value) {
		this.setDynamicAttribute((String) null, "aria-labelledby", value);
	}

	public final void attrAriaValuemax(final Object value) {
		this.setDynamicAttribute((String) null, "aria-valuemax", value);
	}

	public final void attrAriaValuemin(final Object value) {
		this.setDynamicAttribute((String) null, "aria-valuemin", value);
	}

	public final void attrAriaValuenow(final Object value) {
		this.setDynamicAttribute((String) null, "aria-valuenow", value);
	}

	/**
	 * The method name capitalizes the attribute after attr, while the literal keeps the
	 * attribute's own spelling, charoff; change the two together.
	 */
	public final void attrCharoff(final Object value) {
		this.setDynamicAttribute((String) null, "charoff", value);
	}

	public final void attrAriaAutocomplete(final Object value) {
		this.setDynamicAttribute((String) null, "aria-autocomplete", value);
	}

	public final void attrOndblclick(final Object value) {
		this.setDynamicAttribute((String) null, "ondblclick", value);
	}

	public final void attrOnmouseup(final Object value) {
		this.setDynamicAttribute((String) null, "onmouseup", value);
	}

	public final void attrAriaReadonly(final Object value) {
		this.setDynamicAttribute((String) null, "aria-readonly", value);
	}

	public final void attrAriaInvalid(final Object value) {
		this.setDynamicAttribute((String) null, "aria-invalid", value);
	}

	public final void attrAriaSetsize(final Object value) {
		this.setDynamicAttribute((String) null, "aria-setsize", value);
	}

	public final void attrAriaAtomic(final Object value) {
		this.setDynamicAttribute((String) null, "aria-atomic", value);
	}

	public final void attrAriaActivedescendant(final Object value) {
		this.setDynamicAttribute((String) null, "aria-activedescendant", value);
	}

	public final void attrAriaControls(final Object value) {
		this.setDynamicAttribute((String) null, "aria-controls", value);
	}

	public final void attrAriaRelevant(final Object value) {
		this.setDynamicAttribute((String) null, "aria-relevant", value);
	}

	public final void attrAriaFlowto(final Object value) {
		this.setDynamicAttribute((String) null, "aria-flowto", value);
	}

	public final void attrAriaHidden(final Object value) {
		this.setDynamicAttribute((String) null, "aria-hidden", value);
	}

	public final void attrAriaRequired(final Object value) {
		this.setDynamicAttribute((String) null, "aria-required", value);
	}

	public final void attrAriaDescribedby(final Object value) {
		this.setDynamicAttribute((String) null, "aria-describedby", value);
	}

	/**
	 * A new attribute should follow this same shape: a public method that takes one Object and
	 * passes one lowercase name literal to setDynamicAttribute.
	 */
	public final void attrAriaMultiselectable(final Object value) {
		this.setDynamicAttribute((String) null, "aria-multiselectable", value);
	}

}
