/*
 * Renders a form element by turning each attribute setting into one call of the inherited
 * setDynamicAttribute, with a fixed attribute name and the caller's value. Besides the aria- and
 * global attributes it shares with FontTag, it covers the form attributes action, method, enctype,
 * accept, accept-charset, target and name. It also covers the onsubmit and onreset events and the
 * mouse and key event handlers. No state is kept in this class and each setter stands alone, so
 * the order in which they are called is not constrained here.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class FormTag extends AbstractStaticElementTag
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	// ***************************************************************
	//                        INDEX
	// CONSTANTS/class variables
	// attrXXX() methods
	// ***************************************************************

	//                     ---- CONSTANTS/class variables ----

    public static final String ELEMENT_NAME = "form";

    /**
     * Final in a final class, so every FormTag reports "form" through ELEMENT_NAME.
     */
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

	/**
	 * Every attrXxx method below has this shape: a null first argument, the literal attribute
	 * name, and the value passed through without conversion. For example,
	 * attrAriaHaspopup(Boolean.TRUE) forwards the Boolean object, not the text "true".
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

	/**
	 * Event-handler text such as "return check();" is forwarded as given; this method neither
	 * validates nor quotes the script.
	 */
	public final void attrOnsubmit(Object p_onsubmitAttrVal)
	{
		setDynamicAttribute(null, "onsubmit", p_onsubmitAttrVal);
	}

	public final void attrOnmouseout(Object p_onmouseoutAttrVal)
	{
		setDynamicAttribute(null, "onmouseout", p_onmouseoutAttrVal);
	}

	/**
	 * Like method and action, enctype is forwarded unchecked, so "multipart/form-data" and a
	 * misspelled value reach setDynamicAttribute alike.
	 */
	public final void attrEnctype(Object p_enctypeAttrVal)
	{
		setDynamicAttribute(null, "enctype", p_enctypeAttrVal);
	}

	public final void attrOnmousedown(Object p_onmousedownAttrVal)
	{
		setDynamicAttribute(null, "onmousedown", p_onmousedownAttrVal);
	}

	public final void attrOnmousemove(Object p_onmousemoveAttrVal)
	{
		setDynamicAttribute(null, "onmousemove", p_onmousemoveAttrVal);
	}

	public final void attrOnmouseover(Object p_onmouseoverAttrVal)
	{
		setDynamicAttribute(null, "onmouseover", p_onmouseoverAttrVal);
	}

	public final void attrAriaPosinset(Object p_ariaPosinsetAttrVal)
	{
		setDynamicAttribute(null, "aria-posinset"
							, p_ariaPosinsetAttrVal);
	}

	public final void attrAccept(Object p_acceptAttrVal)
	{
		setDynamicAttribute(null, "accept", p_acceptAttrVal);
	}

	/**
	 * attrAction("/submit") calls setDynamicAttribute(null, "action", "/submit"), and the URL is
	 * not resolved or encoded here.
	 */
	public final void attrAction(Object p_actionAttrVal)
	{
		setDynamicAttribute(null, "action", p_actionAttrVal);
	}

	public final void attrOnclick(Object p_onclickAttrVal)
	{
		setDynamicAttribute(null, "onclick", p_onclickAttrVal);
	}

	public final void attrOnkeyup(Object p_onkeyupAttrVal)
	{
		setDynamicAttribute(null, "onkeyup", p_onkeyupAttrVal);
	}

	/**
	 * onreset is a form-only event like onsubmit, and the mouse and key handlers in this class use
	 * the same pass-through.
	 */
	public final void attrOnreset(Object p_onresetAttrVal)
	{
		setDynamicAttribute(null, "onreset", p_onresetAttrVal);
	}

	public final void attrOnkeydown(Object p_onkeydownAttrVal)
	{
		setDynamicAttribute(null, "onkeydown", p_onkeydownAttrVal);
	}

	/**
	 * No restriction to get or post applies here, so attrMethod("put") is forwarded exactly like
	 * attrMethod("post").
	 */
	public final void attrMethod(Object p_methodAttrVal)
	{
		setDynamicAttribute(null, "method", p_methodAttrVal);
	}

	public final void attrOnkeypress(Object p_onkeypressAttrVal)
	{
		setDynamicAttribute(null, "onkeypress", p_onkeypressAttrVal);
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

	/**
	 * A target such as "_blank" is forwarded as given.
	 */
	public final void attrTarget(Object p_targetAttrVal)
	{
		setDynamicAttribute(null, "target", p_targetAttrVal);
	}

	public final void attrAriaDropeffect(Object p_ariaDropeffectAttrVal)
	{
		setDynamicAttribute(null, "aria-dropeffect"
							, p_ariaDropeffectAttrVal);
	}

	/**
	 * id values are forwarded without a uniqueness check, so two forms given the same id both pass
	 * it on.
	 */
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

	public final void attrLang(Object p_langAttrVal)
	{
		setDynamicAttribute(null, "lang"
							, p_langAttrVal);
	}

	/**
	 * Forms take a name attribute that FontTag lacks. A null value is forwarded as null and is not
	 * filtered out by this method.
	 */
	public final void attrName(Object p_nameAttrVal)
	{
		setDynamicAttribute(null, "name"
							, p_nameAttrVal);
	}

	public final void attrRole(Object p_roleAttrVal)
	{
		setDynamicAttribute(null, "role"
							, p_roleAttrVal);
	}

	public final void attrClass(Object p_classAttrVal)
	{
		setDynamicAttribute(null, "class"
							, p_classAttrVal);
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

	/**
	 * The camel-case method name maps to the hyphenated attribute "accept-charset". A
	 * space-separated list such as "UTF-8 ISO-8859-1" is passed on as a single value.
	 */
	public final void attrAcceptCharset(Object p_acceptCharsetAttrVal)
	{
		setDynamicAttribute(null, "accept-charset", p_acceptCharsetAttrVal);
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

	/**
	 * Setting the same attribute twice, such as two ondblclick values, makes two calls with the
	 * same name. setDynamicAttribute decides which value wins, not this method.
	 */
	public final void attrOndblclick(Object p_ondblclickAttrVal)
	{
		setDynamicAttribute(null, "ondblclick", p_ondblclickAttrVal);
	}

	public final void attrOnmouseup(Object p_onmouseupAttrVal)
	{
		setDynamicAttribute(null, "onmouseup", p_onmouseupAttrVal);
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
	 * A new form attribute needs one more method of this shape, with the exact HTML spelling as
	 * the name argument. That string, not the method name, is what gets forwarded.
	 */
	public final void attrAriaMultiselectable(Object p_ariaMultiselectableAttrVal)
	{
		setDynamicAttribute(null, "aria-multiselectable"
							, p_ariaMultiselectableAttrVal);
	}

}
