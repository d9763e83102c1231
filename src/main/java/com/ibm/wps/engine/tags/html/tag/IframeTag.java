/*
 * Renders the iframe element and gives each supported attribute one write-only entry point. Each
 * entry point forwards a fixed attribute name and the caller's value to the inherited
 * setDynamicAttribute, with null as the first argument. Besides the ARIA and core attributes it
 * shares with ITag, it adds frame attributes such as src, name, width, height, frameborder,
 * scrolling, marginheight and marginwidth. It has no on-event setters and no dir or lang. Values
 * go through untouched as Object, with no conversion or validation in this class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag renderer for the &lt;iframe&gt; HTML element.
 */
public final class IframeTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2011 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    

    /**
     * getName returns this constant, so the name getName reports and the public constant cannot
     * drift apart.
     */
    public static final String ELEMENT_NAME = "iframe";
    
    protected final String getName()
    {
        return ELEMENT_NAME;
    }


	/**
	 * longdesc takes its value as given, and a URL here is not resolved or encoded by this method.
	 */
	public final void attrLongdesc(Object val)
	{
		setDynamicAttribute(null, "longdesc", val);
	}

	public final void attrAriaHaspopup(Object val)
	{
		setDynamicAttribute(null, "aria-haspopup", val);
	}

	public final void attrAriaDisabled(Object val)
	{
		setDynamicAttribute(null, "aria-disabled", val);
	}

	public final void attrAriaLabel(Object val)
	{
		setDynamicAttribute(null, "aria-label", val);
	}

	public final void attrAriaLevel(Object val)
	{
		setDynamicAttribute(null, "aria-level", val);
	}

	public final void attrAriaPosinset(Object val)
	{
		setDynamicAttribute(null, "aria-posinset", val);
	}

	/**
	 * height and width accept any Object, so a number such as 300 or a string such as "50%" is
	 * forwarded unchanged.
	 */
	public final void attrHeight(Object val)
	{
		setDynamicAttribute(null, "height", val);
	}

	public final void attrAriaSelected(Object val)
	{
		setDynamicAttribute(null, "aria-selected", val);
	}

	public final void attrAriaPressed(Object val)
	{
		setDynamicAttribute(null, "aria-pressed", val);
	}

	public final void attrTabindex(Object val)
	{
		setDynamicAttribute(null, "tabindex", val);
	}

	public final void attrAriaBusy(Object val)
	{
		setDynamicAttribute(null, "aria-busy", val);
	}

	public final void attrAriaGrab(Object val)
	{
		setDynamicAttribute(null, "aria-grab", val);
	}

	public final void attrAriaLive(Object val)
	{
		setDynamicAttribute(null, "aria-live", val);
	}

	public final void attrAriaOwns(Object val)
	{
		setDynamicAttribute(null, "aria-owns", val);
	}

	public final void attrAriaSort(Object val)
	{
		setDynamicAttribute(null, "aria-sort", val);
	}

	public final void attrAriaDropeffect(Object val)
	{
		setDynamicAttribute(null, "aria-dropeffect", val);
	}

	public final void attrId(Object val)
	{
		setDynamicAttribute(null, "id", val);
	}

	/**
	 * src is forwarded like every other attribute. This class does no URL handling, so whatever
	 * value the caller gives is what reaches setDynamicAttribute.
	 */
	public final void attrSrc(Object val)
	{
		setDynamicAttribute(null, "src", val);
	}

	/**
	 * name is a separate attribute from id, which attrId sets, and each is forwarded under its own
	 * literal.
	 */
	public final void attrName(Object val)
	{
		setDynamicAttribute(null, "name", val);
	}

	public final void attrRole(Object val)
	{
		setDynamicAttribute(null, "role", val);
	}

	public final void attrAlign(Object val)
	{
		setDynamicAttribute(null, "align", val);
	}

	public final void attrClass(Object val)
	{
		setDynamicAttribute(null, "class", val);
	}

	public final void attrStyle(Object val)
	{
		setDynamicAttribute(null, "style", val);
	}

	public final void attrTitle(Object val)
	{
		setDynamicAttribute(null, "title", val);
	}

	public final void attrWidth(Object val)
	{
		setDynamicAttribute(null, "width", val);
	}

	public final void attrAriaMultiline(Object val)
	{
		setDynamicAttribute(null, "aria-multiline", val);
	}

	public final void attrAriaChecked(Object val)
	{
		setDynamicAttribute(null, "aria-checked", val);
	}

	public final void attrAriaExpanded(Object val)
	{
		setDynamicAttribute(null, "aria-expanded", val);
	}

	/**
	 * frameborder, scrolling and the margin attributes below are plain string-keyed setters like
	 * the rest. No allowed-value check, such as yes or no for scrolling, is made here.
	 */
	public final void attrFrameborder(Object val)
	{
		setDynamicAttribute(null, "frameborder", val);
	}

	public final void attrScrolling(Object val)
	{
		setDynamicAttribute(null, "scrolling", val);
	}

	public final void attrAriaValuetext(Object val)
	{
		setDynamicAttribute(null, "aria-valuetext", val);
	}

	public final void attrAriaLabelledby(Object val)
	{
		setDynamicAttribute(null, "aria-labelledby", val);
	}

	public final void attrAriaValuemax(Object val)
	{
		setDynamicAttribute(null, "aria-valuemax", val);
	}

	public final void attrAriaValuemin(Object val)
	{
		setDynamicAttribute(null, "aria-valuemin", val);
	}

	public final void attrAriaValuenow(Object val)
	{
		setDynamicAttribute(null, "aria-valuenow", val);
	}

	public final void attrAriaAutocomplete(Object val)
	{
		setDynamicAttribute(null, "aria-autocomplete", val);
	}

	public final void attrMarginheight(Object val)
	{
		setDynamicAttribute(null, "marginheight", val);
	}

	public final void attrMarginwidth(Object val)
	{
		setDynamicAttribute(null, "marginwidth", val);
	}

	public final void attrAriaReadonly(Object val)
	{
		setDynamicAttribute(null, "aria-readonly", val);
	}

	public final void attrAriaInvalid(Object val)
	{
		setDynamicAttribute(null, "aria-invalid", val);
	}

	public final void attrAriaSetsize(Object val)
	{
		setDynamicAttribute(null, "aria-setsize", val);
	}

	public final void attrAriaAtomic(Object val)
	{
		setDynamicAttribute(null, "aria-atomic", val);
	}

	public final void attrAriaActivedescendant(Object val)
	{
		setDynamicAttribute(null, "aria-activedescendant", val);
	}

	public final void attrAriaControls(Object val)
	{
		setDynamicAttribute(null, "aria-controls", val);
	}

	public final void attrAriaRelevant(Object val)
	{
		setDynamicAttribute(null, "aria-relevant", val);
	}

	public final void attrAriaFlowto(Object val)
	{
		setDynamicAttribute(null, "aria-flowto", val);
	}

	public final void attrAriaHidden(Object val)
	{
		setDynamicAttribute(null, "aria-hidden", val);
	}

	public final void attrAriaRequired(Object val)
	{
		setDynamicAttribute(null, "aria-required", val);
	}

	public final void attrAriaDescribedby(Object val)
	{
		setDynamicAttribute(null, "aria-describedby", val);
	}

	/**
	 * To expose a new attribute, add a setter here with the literal attribute name. The setter's
	 * name matters only to whatever property mapping binds attribute names to it, as ITagBeanInfo
	 * does for ITag.
	 */
	public final void attrAriaMultiselectable(Object val)
	{
		setDynamicAttribute(null, "aria-multiselectable", val);
	}

}
