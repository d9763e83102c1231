/*
 * Tag handler for a code element. getName supplies the element name from ELEMENT_NAME, and each
 * public attr method forwards one attribute value to the inherited setDynamicAttribute under a
 * fixed lowercase attribute name, with null as the first argument. The methods keep no state of
 * their own, so what happens to a value is decided by the superclass. CodeTagBeanInfo maps
 * property names such as aria-label to these methods by method name, so the name literal in each
 * method and the method name listed there must stay in step.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class CodeTag extends AbstractStaticElementTag {
	/**
	 * Legal notice text kept as a compile-time constant string in the class.
	 */
	protected final static String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Examplesoft Corp.";

	/**
	 * Element name returned by getName; being public and static, other code can refer to it
	 * without a tag instance.
	 */
	public final static String ELEMENT_NAME = "code";

	/**
	 * Supplies the element name to the superclass hook; the final modifier adds nothing beyond the
	 * class already being final, so the name is fixed at code.
	 */
	protected final String getName() { return ELEMENT_NAME; }

	/**
	 * The (String) cast gives the null first argument a declared type, so overload resolution
	 * picks a setDynamicAttribute whose first parameter is a String; the value goes through as an
	 * Object with no conversion or check here.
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

	/**
	 * Event-handler attributes are handled the same way as the ARIA ones: the value passes through
	 * unchanged and only the attribute name literal differs.
	 */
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
	 * tabindex is forwarded as an Object too, so a number or a string reaches the superclass
	 * without any parsing or range check here.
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

	public final void attrAriaDropeffect(final Object value) {
		this.setDynamicAttribute((String) null, "aria-dropeffect", value);
	}

	/**
	 * Example: attrId("main") becomes setDynamicAttribute(null, "id", "main"); if it is called
	 * twice, how the repeated name is treated is up to the superclass.
	 */
	public final void attrId(final Object value) {
		this.setDynamicAttribute((String) null, "id", value);
	}

	public final void attrDir(final Object value) {
		this.setDynamicAttribute((String) null, "dir", value);
	}

	public final void attrLang(final Object value) {
		this.setDynamicAttribute((String) null, "lang", value);
	}

	public final void attrRole(final Object value) {
		this.setDynamicAttribute((String) null, "role", value);
	}

	/**
	 * CodeTagBeanInfo lists a property named class against this method, so a value set through
	 * that property reaches setDynamicAttribute under the attribute name class.
	 */
	public final void attrClass(final Object value) {
		this.setDynamicAttribute((String) null, "class", value);
	}

	public final void attrStyle(final Object value) {
		this.setDynamicAttribute((String) null, "style", value);
	}

	public final void attrTitle(final Object value) {
		this.setDynamicAttribute((String) null, "title", value);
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
	 * When adding an attribute, keep this public one-Object-argument shape, because a
	 * PropertyDescriptor in CodeTagBeanInfo that names the method looks for a one-argument method
	 * of that name.
	 */
	public final void attrAriaMultiselectable(final Object value) {
		this.setDynamicAttribute((String) null, "aria-multiselectable", value);
	}

}
