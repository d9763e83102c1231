/*
 * Renders a font element by turning each attribute setting into one call of the inherited
 * setDynamicAttribute, with a fixed HTML attribute name and the caller's value. Besides font's own
 * face, size and color, the setters cover id, class, style, title, lang, dir, role, tabindex and
 * many aria- attributes. No state is kept in this class, and no setter depends on another having
 * run first. The setters start with attr rather than set, so FontTagBeanInfo supplies the mapping
 * from tag attribute names to these methods.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class FontTag extends AbstractStaticElementTag
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";


    /**
     * Public, so callers can read the element name without an instance, and getName returns this
     * same constant, so the two cannot drift apart.
     */
    public static final String ELEMENT_NAME = "font";

    /**
     * Final in a final class, so every FontTag reports "font" through this method.
     */
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

	/**
	 * Every attrXxx method below has this shape: null as the first argument, the literal attribute
	 * name as the second, and the caller's value as the third, with no check or conversion, null
	 * included. For example attrAriaHaspopup("true") calls setDynamicAttribute(null,
	 * "aria-haspopup", "true"). A hyphen cannot appear in a Java method name, so the method is
	 * spelled in camel case and FontTagBeanInfo maps the hyphenated attribute name to it.
	 */
	public final void attrAriaHaspopup(Object p_ariaHaspopupAttrVal)
	{
		setDynamicAttribute(null, "aria-haspopup"
							, p_ariaHaspopupAttrVal);
	}

	public final void attrAriaDisabled(Object p_ariaDisabledAttrVal)
	{
		setDynamicAttribute(null, "aria-disabled"
							, p_ariaDisabledAttrVal);
	}

	public final void attrAriaLabel(Object p_ariaLabelAttrVal)
	{
		setDynamicAttribute(null, "aria-label"
							, p_ariaLabelAttrVal);
	}

	public final void attrAriaLevel(Object p_ariaLevelAttrVal)
	{
		setDynamicAttribute(null, "aria-level"
							, p_ariaLevelAttrVal);
	}

	public final void attrAriaPosinset(Object p_ariaPosinsetAttrVal)
	{
		setDynamicAttribute(null, "aria-posinset"
							, p_ariaPosinsetAttrVal);
	}

	public final void attrAriaSelected(Object p_ariaSelectedAttrVal)
	{
		setDynamicAttribute(null, "aria-selected"
							, p_ariaSelectedAttrVal);
	}

	public final void attrAriaPressed(Object p_ariaPressedAttrVal)
	{
		setDynamicAttribute(null, "aria-pressed"
							, p_ariaPressedAttrVal);
	}

	/**
	 * The value is not parsed as a number here: attrTabindex(Integer.valueOf(0)) forwards the
	 * Integer object itself, and attrTabindex("abc") is forwarded in the same way.
	 */
	public final void attrTabindex(Object p_tabindexAttrVal)
	{
		setDynamicAttribute(null, "tabindex"
							, p_tabindexAttrVal);
	}

	public final void attrAriaBusy(Object p_ariaBusyAttrVal)
	{
		setDynamicAttribute(null, "aria-busy"
							, p_ariaBusyAttrVal);
	}

	public final void attrAriaGrab(Object p_ariaGrabAttrVal)
	{
		setDynamicAttribute(null, "aria-grab"
							, p_ariaGrabAttrVal);
	}

	public final void attrAriaLive(Object p_ariaLiveAttrVal)
	{
		setDynamicAttribute(null, "aria-live"
							, p_ariaLiveAttrVal);
	}

	public final void attrAriaOwns(Object p_ariaOwnsAttrVal)
	{
		setDynamicAttribute(null, "aria-owns"
							, p_ariaOwnsAttrVal);
	}

	public final void attrAriaSort(Object p_ariaSortAttrVal)
	{
		setDynamicAttribute(null, "aria-sort"
							, p_ariaSortAttrVal);
	}

	public final void attrAriaDropeffect(Object p_ariaDropeffectAttrVal)
	{
		setDynamicAttribute(null, "aria-dropeffect"
							, p_ariaDropeffectAttrVal);
	}

	public final void attrId(Object p_idAttrVal)
	{
		setDynamicAttribute(null, "id"
							, p_idAttrVal);
	}

	public final void attrDir(Object p_dirAttrVal)
	{
		setDynamicAttribute(null, "dir"
							, p_dirAttrVal);
	}

	/**
	 * face, size and color are the font-specific attributes; the other setters have the same form
	 * as those in FormTag.
	 */
	public final void attrFace(Object p_faceAttrVal)
	{
		setDynamicAttribute(null, "face", p_faceAttrVal);
	}

	public final void attrLang(Object p_langAttrVal)
	{
		setDynamicAttribute(null, "lang"
							, p_langAttrVal);
	}

	public final void attrRole(Object p_roleAttrVal)
	{
		setDynamicAttribute(null, "role"
							, p_roleAttrVal);
	}

	/**
	 * A size such as "+1" or 3 is passed on as given, with no range check, so relative and
	 * absolute sizes both arrive unchanged.
	 */
	public final void attrSize(Object p_sizeAttrVal)
	{
		setDynamicAttribute(null, "size", p_sizeAttrVal);
	}

	/**
	 * The "class" attribute reaches this method only through the explicit descriptor in
	 * FontTagBeanInfo, because automatic bean analysis recognises only set-prefixed setters.
	 */
	public final void attrClass(Object p_classAttrVal)
	{
		setDynamicAttribute(null, "class"
							, p_classAttrVal);
	}

	/**
	 * attrColor("#ff0000") becomes setDynamicAttribute(null, "color", "#ff0000"), and the colour
	 * syntax is not validated here.
	 */
	public final void attrColor(Object p_colorAttrVal)
	{
		setDynamicAttribute(null, "color", p_colorAttrVal);
	}

	public final void attrStyle(Object p_styleAttrVal)
	{
		setDynamicAttribute(null, "style"
							, p_styleAttrVal);
	}

	public final void attrTitle(Object p_titleAttrVal)
	{
		setDynamicAttribute(null, "title"
							, p_titleAttrVal);
	}

	public final void attrAriaMultiline(Object p_ariaMultilineAttrVal)
	{
		setDynamicAttribute(null, "aria-multiline"
							, p_ariaMultilineAttrVal);
	}

	public final void attrAriaChecked(Object p_ariaCheckedAttrVal)
	{
		setDynamicAttribute(null, "aria-checked"
							, p_ariaCheckedAttrVal);
	}

	public final void attrAriaExpanded(Object p_ariaExpandedAttrVal)
	{
		setDynamicAttribute(null, "aria-expanded"
							, p_ariaExpandedAttrVal);
	}

	public final void attrAriaValuetext(Object p_ariaValuetextAttrVal)
	{
		setDynamicAttribute(null, "aria-valuetext"
							, p_ariaValuetextAttrVal);
	}

	public final void attrAriaLabelledby(Object p_ariaLabelledbyAttrVal)
	{
		setDynamicAttribute(null, "aria-labelledby"
							, p_ariaLabelledbyAttrVal);
	}

	public final void attrAriaValuemax(Object p_ariaValuemaxAttrVal)
	{
		setDynamicAttribute(null, "aria-valuemax"
							, p_ariaValuemaxAttrVal);
	}

	public final void attrAriaValuemin(Object p_ariaValueminAttrVal)
	{
		setDynamicAttribute(null, "aria-valuemin"
							, p_ariaValueminAttrVal);
	}

	public final void attrAriaValuenow(Object p_ariaValuenowAttrVal)
	{
		setDynamicAttribute(null, "aria-valuenow"
							, p_ariaValuenowAttrVal);
	}

	public final void attrAriaAutocomplete(Object p_ariaAutocompleteAttrVal)
	{
		setDynamicAttribute(null, "aria-autocomplete"
							, p_ariaAutocompleteAttrVal);
	}

	public final void attrAriaReadonly(Object p_ariaReadonlyAttrVal)
	{
		setDynamicAttribute(null, "aria-readonly"
							, p_ariaReadonlyAttrVal);
	}

	public final void attrAriaInvalid(Object p_ariaInvalidAttrVal)
	{
		setDynamicAttribute(null, "aria-invalid"
							, p_ariaInvalidAttrVal);
	}

	public final void attrAriaSetsize(Object p_ariaSetsizeAttrVal)
	{
		setDynamicAttribute(null, "aria-setsize"
							, p_ariaSetsizeAttrVal);
	}

	public final void attrAriaAtomic(Object p_ariaAtomicAttrVal)
	{
		setDynamicAttribute(null, "aria-atomic"
							, p_ariaAtomicAttrVal);
	}

	public final void attrAriaActivedescendant(Object p_ariaActivedescendantAttrVal)
	{
		setDynamicAttribute(null, "aria-activedescendant"
							, p_ariaActivedescendantAttrVal);
	}

	public final void attrAriaControls(Object p_ariaControlsAttrVal)
	{
		setDynamicAttribute(null, "aria-controls"
							, p_ariaControlsAttrVal);
	}

	public final void attrAriaRelevant(Object p_ariaRelevantAttrVal)
	{
		setDynamicAttribute(null, "aria-relevant"
							, p_ariaRelevantAttrVal);
	}

	public final void attrAriaFlowto(Object p_ariaFlowtoAttrVal)
	{
		setDynamicAttribute(null, "aria-flowto"
							, p_ariaFlowtoAttrVal);
	}

	public final void attrAriaHidden(Object p_ariaHiddenAttrVal)
	{
		setDynamicAttribute(null, "aria-hidden"
							, p_ariaHiddenAttrVal);
	}

	public final void attrAriaRequired(Object p_ariaRequiredAttrVal)
	{
		setDynamicAttribute(null, "aria-required"
							, p_ariaRequiredAttrVal);
	}

	public final void attrAriaDescribedby(Object p_ariaDescribedbyAttrVal)
	{
		setDynamicAttribute(null, "aria-describedby"
							, p_ariaDescribedbyAttrVal);
	}

	/**
	 * A new attribute needs a method of this shape and a matching PropertyDescriptor in
	 * FontTagBeanInfo. A descriptor that names a method absent from this class makes that whole
	 * descriptor array null.
	 */
	public final void attrAriaMultiselectable(Object p_ariaMultiselectableAttrVal)
	{
		setDynamicAttribute(null, "aria-multiselectable"
							, p_ariaMultiselectableAttrVal);
	}

}
