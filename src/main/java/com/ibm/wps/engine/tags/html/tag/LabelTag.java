/*
 * Collects the attributes of an HTML label element: getName supplies the element name "label" to
 * the AbstractStaticElementTag base, and each attr method takes one value and forwards it to the
 * inherited setDynamicAttribute under a fixed lower-case attribute name with no namespace.
 * LabelTagBeanInfo binds every attribute name to the matching method here, for example
 * "aria-labelledby" to attrAriaLabelledby, so the two files must list the same attributes with the
 * same spelling. Values are passed on untouched as Object; no method here checks, converts or
 * drops them, null included.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class LabelTag
	extends AbstractStaticElementTag
{

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	public final static String ELEMENT_NAME = "label";

	/**
	 * Supplies the element name to the base class; because the method and the class are both
	 * final, the name is always "label".
	 */
	@Override
	protected final String getName()
	{
		return ELEMENT_NAME;
	}

	/**
	 * accesskey, like onfocus, onblur and for, has a method here but no descriptor in
	 * KbdTagBeanInfo.
	 */
	public final void attrAccesskey(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "accesskey", value);
	}

	/**
	 * Hyphenated ARIA names cannot be Java identifiers, so the method name drops the hyphen and
	 * capitalizes the next part: "aria-haspopup" becomes attrAriaHaspopup, while the string passed
	 * on keeps the exact HTML spelling.
	 */
	public final void attrAriaHaspopup(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-haspopup", value);
	}

	public final void attrAriaDisabled(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-disabled", value);
	}

	public final void attrAriaLabel(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-label", value);
	}

	public final void attrAriaLevel(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-level", value);
	}

	/**
	 * Event-handler attributes such as onmouseout receive their value as given, normally script
	 * text, and this method neither escapes nor validates it.
	 */
	public final void attrOnmouseout(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onmouseout", value);
	}

	public final void attrOnmousedown(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onmousedown", value);
	}

	public final void attrOnmousemove(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onmousemove", value);
	}

	public final void attrOnmouseover(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onmouseover", value);
	}

	public final void attrAriaPosinset(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-posinset", value);
	}

	public final void attrOnclick(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onclick", value);
	}

	/**
	 * Setting onfocus registers no listener here; the method only forwards the attribute value,
	 * the same as onblur below.
	 */
	public final void attrOnfocus(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onfocus", value);
	}

	public final void attrOnkeyup(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onkeyup", value);
	}

	public final void attrOnkeydown(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onkeydown", value);
	}

	public final void attrOnkeypress(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onkeypress", value);
	}

	public final void attrOnblur(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onblur", value);
	}

	public final void attrAriaSelected(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-selected", value);
	}

	public final void attrAriaPressed(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-pressed", value);
	}

	/**
	 * tabindex arrives as Object, so a number and a string are accepted alike; any conversion to
	 * text is left to setDynamicAttribute.
	 */
	public final void attrTabindex(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "tabindex", value);
	}

	public final void attrAriaBusy(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-busy", value);
	}

	public final void attrAriaGrab(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-grab", value);
	}

	public final void attrAriaLive(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-live", value);
	}

	public final void attrAriaOwns(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-owns", value);
	}

	public final void attrAriaSort(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-sort", value);
	}

	public final void attrAriaDropeffect(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-dropeffect", value);
	}

	public final void attrId(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "id", value);
	}

	public final void attrDir(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "dir", value);
	}

	/**
	 * "for" is a Java keyword and cannot serve as a method or parameter name by itself, so the
	 * attr prefix carries it; in HTML its value names the id of the labeled control.
	 */
	public final void attrFor(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "for", value);
	}

	public final void attrLang(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "lang", value);
	}

	public final void attrRole(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "role", value);
	}

	/**
	 * "class" cannot be an ordinary bean property, because getClass already defines a read-only
	 * property of that name; the attr prefix and the explicit descriptor in LabelTagBeanInfo avoid
	 * that clash.
	 */
	public final void attrClass(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "class", value);
	}

	public final void attrStyle(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "style", value);
	}

	public final void attrTitle(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "title", value);
	}

	public final void attrAriaMultiline(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-multiline", value);
	}

	public final void attrAriaChecked(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-checked", value);
	}

	public final void attrAriaExpanded(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-expanded", value);
	}

	public final void attrAriaValuetext(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-valuetext", value);
	}

	public final void attrAriaLabelledby(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-labelledby", value);
	}

	/**
	 * aria-valuemax, aria-valuemin and aria-valuenow are each set on their own; nothing here
	 * relates the current value to the minimum or maximum.
	 */
	public final void attrAriaValuemax(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-valuemax", value);
	}

	public final void attrAriaValuemin(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-valuemin", value);
	}

	public final void attrAriaValuenow(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-valuenow", value);
	}

	public final void attrAriaAutocomplete(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-autocomplete", value);
	}

	public final void attrOndblclick(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "ondblclick", value);
	}

	public final void attrOnmouseup(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "onmouseup", value);
	}

	public final void attrAriaReadonly(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-readonly", value);
	}

	public final void attrAriaInvalid(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-invalid", value);
	}

	public final void attrAriaSetsize(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-setsize", value);
	}

	public final void attrAriaAtomic(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-atomic", value);
	}

	/**
	 * The string "aria-activedescendant" must match the descriptor name in LabelTagBeanInfo
	 * exactly, or the attribute set here and the property reported there will differ.
	 */
	public final void attrAriaActivedescendant(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-activedescendant",
				value);
	}

	public final void attrAriaControls(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-controls", value);
	}

	public final void attrAriaRelevant(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-relevant", value);
	}

	public final void attrAriaFlowto(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-flowto", value);
	}

	public final void attrAriaHidden(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-hidden", value);
	}

	public final void attrAriaRequired(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-required", value);
	}

	public final void attrAriaDescribedby(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-describedby", value);
	}

	/**
	 * A new attribute needs both a method here and a matching descriptor in LabelTagBeanInfo; a
	 * descriptor naming a method that LabelTag does not declare makes that class's whole
	 * descriptor table fail.
	 */
	public final void attrAriaMultiselectable(Object value)
	{
		setDynamicAttribute(/* attributeNamespace */null, "aria-multiselectable",
				value);
	}
}
