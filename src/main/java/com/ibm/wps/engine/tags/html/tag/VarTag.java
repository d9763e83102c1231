package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This class represents the html standard var tag. See HTML specifications for more details
 * regarding this element.
 * <p>Description: Variable part of a formula</p>
 * <p>Category: Phrase markup</p>
 * 
 * <p>Each attr method passes its value on as a dynamic attribute of the element.
 */
public final class VarTag extends AbstractStaticElementTag
{
	protected static final String COPYRIGHT =
		    "Licensed Materials - Property of IBM, "
	  		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - "
		    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
		    + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

    /**
     * Defines the element name that this tag class is representing within
     * the expanded page.
     */
    public static final String ELEMENT_NAME = "var";

    /**
     * Gets the name of the element that this tag represents within the expanded
     * page.
     * 
     * @return the name of the element within the expanded page.
     */
    @Override
    protected final String getName()
    {
        // Final and fixed to the constant, so every VarTag writes a var element and no subclass
        // can change that. The class is final as well.
        return ELEMENT_NAME;
    }
    
	/**
	 * Used to send a value for the 'aria-haspopup' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaHaspopup(final Object value)
	{
		// The null first argument passes the attribute with no namespace. VarTagBeanInfo finds
		// this method by its name, attrAriaHaspopup, and maps the tag attribute aria-haspopup to
		// it. Renaming the method therefore breaks every descriptor there. The string here should
		// stay equal to that attribute name, or the page gets a different attribute than the tag
		// declared.
		setDynamicAttribute(null, "aria-haspopup", value);
	}

	/**
	 * Used to send a value for the 'aria-disabled' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaDisabled(final Object value)
	{
		// Every attr method in this class has the same form. It checks nothing and hands the value
		// on unchanged, so a null, an empty string or a non-string object reaches
		// setDynamicAttribute as given.
		setDynamicAttribute(null, "aria-disabled", value);
	}

	/**
	 * Used to send a value for the 'aria-label' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaLabel(final Object value)
	{
		setDynamicAttribute(null, "aria-label", value);
	}

	/**
	 * Used to send a value for the 'aria-level' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaLevel(final Object value)
	{
		setDynamicAttribute(null, "aria-level", value);
	}

	/**
	 * Used to send a value for the 'onmouseout' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnmouseout(final Object value)
	{
		// Event handler script is passed through as data. This class neither parses nor escapes
		// it.
		setDynamicAttribute(null, "onmouseout", value);
	}

	/**
	 * Used to send a value for the 'onmousedown' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnmousedown(final Object value)
	{
		setDynamicAttribute(null, "onmousedown", value);
	}

	/**
	 * Used to send a value for the 'onmousemove' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnmousemove(final Object value)
	{
		setDynamicAttribute(null, "onmousemove", value);
	}

	/**
	 * Used to send a value for the 'onmouseover' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnmouseover(final Object value)
	{
		setDynamicAttribute(null, "onmouseover", value);
	}

	/**
	 * Used to send a value for the 'aria-posinset' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaPosinset(final Object value)
	{
		setDynamicAttribute(null, "aria-posinset", value);
	}

	/**
	 * Used to send a value for the 'onclick' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnclick(final Object value)
	{
		setDynamicAttribute(null, "onclick", value);
	}

	/**
	 * Used to send a value for the 'onkeyup' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnkeyup(final Object value)
	{
		setDynamicAttribute(null, "onkeyup", value);
	}

	/**
	 * Used to send a value for the 'onkeydown' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnkeydown(final Object value)
	{
		setDynamicAttribute(null, "onkeydown", value);
	}

	/**
	 * Used to send a value for the 'onkeypress' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnkeypress(final Object value)
	{
		setDynamicAttribute(null, "onkeypress", value);
	}

	/**
	 * Used to send a value for the 'aria-selected' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaSelected(final Object value)
	{
		setDynamicAttribute(null, "aria-selected", value);
	}

	/**
	 * Used to send a value for the 'aria-pressed' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaPressed(final Object value)
	{
		setDynamicAttribute(null, "aria-pressed", value);
	}

	/**
	 * Used to send a value for the 'tabindex' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrTabindex(final Object value)
	{
		// No range or type check is made. A number, a string or null is handed on as is, and this
		// class turns nothing into text.
		setDynamicAttribute(null, "tabindex", value);
	}

	/**
	 * Used to send a value for the 'aria-busy' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaBusy(final Object value)
	{
		setDynamicAttribute(null, "aria-busy", value);
	}

	/**
	 * Used to send a value for the 'aria-grab' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaGrab(final Object value)
	{
		setDynamicAttribute(null, "aria-grab", value);
	}

	/**
	 * Used to send a value for the 'aria-live' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaLive(final Object value)
	{
		setDynamicAttribute(null, "aria-live", value);
	}

	/**
	 * Used to send a value for the 'aria-owns' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaOwns(final Object value)
	{
		setDynamicAttribute(null, "aria-owns", value);
	}

	/**
	 * Used to send a value for the 'aria-sort' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaSort(final Object value)
	{
		setDynamicAttribute(null, "aria-sort", value);
	}

	/**
	 * Used to send a value for the 'aria-dropeffect' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaDropeffect(final Object value)
	{
		setDynamicAttribute(null, "aria-dropeffect", value);
	}

	/**
	 * Used to send a value for the 'id' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrId(final Object value)
	{
		// Nothing here checks that the id is unique on the page. Two tags given the same value
		// both pass it on.
		setDynamicAttribute(null, "id", value);
	}

	/**
	 * Used to send a value for the 'dir' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrDir(final Object value)
	{
		// The value is not checked against any set of directions. Whatever the tag supplies is
		// passed on.
		setDynamicAttribute(null, "dir", value);
	}

	/**
	 * Used to send a value for the 'lang' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrLang(final Object value)
	{
		setDynamicAttribute(null, "lang", value);
	}

	/**
	 * Used to send a value for the 'role' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrRole(final Object value)
	{
		setDynamicAttribute(null, "role", value);
	}

	/**
	 * Used to send a value for the 'class' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrClass(final Object value)
	{
		// The tag attribute is named class while the method is attrClass. The link between them
		// exists only in VarTagBeanInfo, which pairs the two by string.
		setDynamicAttribute(null, "class", value);
	}

	/**
	 * Used to send a value for the 'style' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrStyle(final Object value)
	{
		setDynamicAttribute(null, "style", value);
	}

	/**
	 * Used to send a value for the 'title' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrTitle(final Object value)
	{
		// If the same attribute is set more than once on a tag, each call goes to
		// setDynamicAttribute. This method keeps no value of its own.
		setDynamicAttribute(null, "title", value);
	}

	/**
	 * Used to send a value for the 'aria-multiline' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaMultiline(final Object value)
	{
		setDynamicAttribute(null, "aria-multiline", value);
	}

	/**
	 * Used to send a value for the 'aria-checked' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaChecked(final Object value)
	{
		setDynamicAttribute(null, "aria-checked", value);
	}

	/**
	 * Used to send a value for the 'aria-expanded' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaExpanded(final Object value)
	{
		setDynamicAttribute(null, "aria-expanded", value);
	}

	/**
	 * Used to send a value for the 'aria-valuetext' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaValuetext(final Object value)
	{
		setDynamicAttribute(null, "aria-valuetext", value);
	}

	/**
	 * Used to send a value for the 'aria-labelledby' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaLabelledby(final Object value)
	{
		// aria-labelledby, like aria-describedby and aria-controls, takes id references, but no
		// lookup of those ids is made here.
		setDynamicAttribute(null, "aria-labelledby", value);
	}

	/**
	 * Used to send a value for the 'aria-valuemax' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaValuemax(final Object value)
	{
		setDynamicAttribute(null, "aria-valuemax", value);
	}

	/**
	 * Used to send a value for the 'aria-valuemin' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaValuemin(final Object value)
	{
		setDynamicAttribute(null, "aria-valuemin", value);
	}

	/**
	 * Used to send a value for the 'aria-valuenow' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaValuenow(final Object value)
	{
		// aria-valuenow is not compared with aria-valuemin or aria-valuemax. Each attr method
		// works alone, so the order in which they are called does not matter here.
		setDynamicAttribute(null, "aria-valuenow", value);
	}

	/**
	 * Used to send a value for the 'aria-autocomplete' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaAutocomplete(final Object value)
	{
		setDynamicAttribute(null, "aria-autocomplete", value);
	}

	/**
	 * Used to send a value for the 'ondblclick' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOndblclick(final Object value)
	{
		setDynamicAttribute(null, "ondblclick", value);
	}

	/**
	 * Used to send a value for the 'onmouseup' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrOnmouseup(final Object value)
	{
		setDynamicAttribute(null, "onmouseup", value);
	}

	/**
	 * Used to send a value for the 'aria-readonly' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaReadonly(final Object value)
	{
		setDynamicAttribute(null, "aria-readonly", value);
	}

	/**
	 * Used to send a value for the 'aria-invalid' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaInvalid(final Object value)
	{
		setDynamicAttribute(null, "aria-invalid", value);
	}

	/**
	 * Used to send a value for the 'aria-setsize' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaSetsize(final Object value)
	{
		setDynamicAttribute(null, "aria-setsize", value);
	}

	/**
	 * Used to send a value for the 'aria-atomic' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaAtomic(final Object value)
	{
		setDynamicAttribute(null, "aria-atomic", value);
	}

	/**
	 * Used to send a value for the 'aria-activedescendant' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaActivedescendant(final Object value)
	{
		setDynamicAttribute(null, "aria-activedescendant", value);
	}

	/**
	 * Used to send a value for the 'aria-controls' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaControls(final Object value)
	{
		setDynamicAttribute(null, "aria-controls", value);
	}

	/**
	 * Used to send a value for the 'aria-relevant' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaRelevant(final Object value)
	{
		setDynamicAttribute(null, "aria-relevant", value);
	}

	/**
	 * Used to send a value for the 'aria-flowto' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaFlowto(final Object value)
	{
		setDynamicAttribute(null, "aria-flowto", value);
	}

	/**
	 * Used to send a value for the 'aria-hidden' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaHidden(final Object value)
	{
		// aria-hidden is passed on like any other attribute. This class does nothing else with it.
		setDynamicAttribute(null, "aria-hidden", value);
	}

	/**
	 * Used to send a value for the 'aria-required' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaRequired(final Object value)
	{
		setDynamicAttribute(null, "aria-required", value);
	}

	/**
	 * Used to send a value for the 'aria-describedby' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaDescribedby(final Object value)
	{
		setDynamicAttribute(null, "aria-describedby", value);
	}

	/**
	 * Used to send a value for the 'aria-multiselectable' attribute to the HTML Resolver.
	 * @param value - the value to pass to the attribute.
	 */
	public final void attrAriaMultiselectable(final Object value)
	{
		// Unlike the UlTag list, VarTag has no attrType or attrCompact, so VarTagBeanInfo must not
		// name them. One unknown method name makes its whole descriptor array fail.
		setDynamicAttribute(null, "aria-multiselectable", value);
	}

}
