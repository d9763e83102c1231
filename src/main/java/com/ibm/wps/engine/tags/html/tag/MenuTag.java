/*
 * Represents the HTML menu element as a tag whose attributes are all accepted through
 * attr-prefixed write methods. getName reports the element name "menu". Each attr method passes
 * its value unchanged to the inherited setDynamicAttribute under a fixed attribute name, with null
 * as the first argument. MenuTagBeanInfo maps each attribute name to its method, so a value
 * written for aria-haspopup reaches attrAriaHaspopup and is handed on under "aria-haspopup". The
 * class is final and declares no instance fields, so whatever attribute state exists is kept by
 * the parent class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * HTML tag:
 * &lt;menu&gt;
 * &lt;/menu&gt;
 */
public final class MenuTag extends AbstractStaticElementTag
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * <p>Element name constant.</p>
     */
    public static final String ELEMENT_NAME = "menu";

    /**
     * <p>Retrieve element name.</p>
     * @return String The name of the HTML element represented by this tag.
     */
    @Override
    protected final String getName()
    {
        // Returns the same constant on every call, so the element name cannot differ between
        // instances; changing ELEMENT_NAME changes it for every MenuTag.
        return ELEMENT_NAME;
    }

    /**
     * The string passed here must stay equal to the descriptor name in MenuTagBeanInfo. The
     * descriptor links the attribute aria-haspopup to this method, and this call hands the value
     * on under that same name. Editing only one side would split the name a caller sets from the
     * name passed to the parent.
     */
    public final void attrAriaHaspopup(Object obj)
    {
        // The value is forwarded as the untyped Object it arrived as, with no conversion or null
        // check here, so a null value reaches setDynamicAttribute as null.
        super.setDynamicAttribute( null, "aria-haspopup", obj );
    }

    public final void attrAriaDisabled(Object obj)
    {
        super.setDynamicAttribute( null, "aria-disabled", obj );
    }

    public final void attrAriaLabel(Object obj)
    {
        super.setDynamicAttribute( null, "aria-label", obj );
    }

    public final void attrAriaLevel(Object obj)
    {
        super.setDynamicAttribute( null, "aria-level", obj );
    }

    /**
     * Event-handler attributes such as onmouseout carry their script text as an ordinary value;
     * this class does nothing with it beyond forwarding it under its name.
     */
    public final void attrOnmouseout(Object obj)
    {
        super.setDynamicAttribute( null, "onmouseout", obj );
    }

    public final void attrOnmousedown(Object obj)
    {
        super.setDynamicAttribute( null, "onmousedown", obj );
    }

    public final void attrOnmousemove(Object obj)
    {
        super.setDynamicAttribute( null, "onmousemove", obj );
    }

    public final void attrOnmouseover(Object obj)
    {
        super.setDynamicAttribute( null, "onmouseover", obj );
    }

    public final void attrAriaPosinset(Object obj)
    {
        super.setDynamicAttribute( null, "aria-posinset", obj );
    }

    public final void attrOnclick(Object obj)
    {
        super.setDynamicAttribute( null, "onclick", obj );
    }

    public final void attrOnkeyup(Object obj)
    {
        super.setDynamicAttribute( null, "onkeyup", obj );
    }

    public final void attrOnkeydown(Object obj)
    {
        super.setDynamicAttribute( null, "onkeydown", obj );
    }

    public final void attrOnkeypress(Object obj)
    {
        super.setDynamicAttribute( null, "onkeypress", obj );
    }

    public final void attrAriaSelected(Object obj)
    {
        super.setDynamicAttribute( null, "aria-selected", obj );
    }

    public final void attrAriaPressed(Object obj)
    {
        super.setDynamicAttribute( null, "aria-pressed", obj );
    }

    /**
     * Though a tab index is a number, the value is accepted as Object and passed on without
     * parsing, so any validation or formatting is left to the parent.
     */
    public final void attrTabindex(Object obj)
    {
        super.setDynamicAttribute( null, "tabindex", obj );
    }

    public final void attrAriaBusy(Object obj)
    {
        super.setDynamicAttribute( null, "aria-busy", obj );
    }

    public final void attrAriaGrab(Object obj)
    {
        super.setDynamicAttribute( null, "aria-grab", obj );
    }

    public final void attrAriaLive(Object obj)
    {
        super.setDynamicAttribute( null, "aria-live", obj );
    }

    public final void attrAriaOwns(Object obj)
    {
        super.setDynamicAttribute( null, "aria-owns", obj );
    }

    public final void attrAriaSort(Object obj)
    {
        super.setDynamicAttribute( null, "aria-sort", obj );
    }

    public final void attrAriaDropeffect(Object obj)
    {
        super.setDynamicAttribute( null, "aria-dropeffect", obj );
    }

    public final void attrId(Object obj)
    {
        super.setDynamicAttribute( null, "id", obj );
    }

    public final void attrDir(Object obj)
    {
        super.setDynamicAttribute( null, "dir", obj );
    }

    public final void attrLang(Object obj)
    {
        super.setDynamicAttribute( null, "lang", obj );
    }

    public final void attrRole(Object obj)
    {
        super.setDynamicAttribute( null, "role", obj );
    }

    /**
     * A method cannot be named class, a reserved word, so the attr prefix gives the method a legal
     * name while the string argument carries the real attribute name. The same pattern lets
     * hyphenated ARIA names like aria-labelledby reach the parent intact.
     */
    public final void attrClass(Object obj)
    {
        super.setDynamicAttribute( null, "class", obj );
    }

    public final void attrStyle(Object obj)
    {
        super.setDynamicAttribute( null, "style", obj );
    }

    public final void attrTitle(Object obj)
    {
        super.setDynamicAttribute( null, "title", obj );
    }

    public final void attrAriaMultiline(Object obj)
    {
        super.setDynamicAttribute( null, "aria-multiline", obj );
    }

    public final void attrAriaChecked(Object obj)
    {
        super.setDynamicAttribute( null, "aria-checked", obj );
    }

    public final void attrAriaExpanded(Object obj)
    {
        super.setDynamicAttribute( null, "aria-expanded", obj );
    }

    public final void attrAriaValuetext(Object obj)
    {
        super.setDynamicAttribute( null, "aria-valuetext", obj );
    }

    public final void attrAriaLabelledby(Object obj)
    {
        super.setDynamicAttribute( null, "aria-labelledby", obj );
    }

    public final void attrAriaValuemax(Object obj)
    {
        super.setDynamicAttribute( null, "aria-valuemax", obj );
    }

    public final void attrAriaValuemin(Object obj)
    {
        super.setDynamicAttribute( null, "aria-valuemin", obj );
    }

    public final void attrAriaValuenow(Object obj)
    {
        super.setDynamicAttribute( null, "aria-valuenow", obj );
    }

    public final void attrAriaAutocomplete(Object obj)
    {
        super.setDynamicAttribute( null, "aria-autocomplete", obj );
    }

    public final void attrOndblclick(Object obj)
    {
        super.setDynamicAttribute( null, "ondblclick", obj );
    }

    public final void attrOnmouseup(Object obj)
    {
        super.setDynamicAttribute( null, "onmouseup", obj );
    }

    /**
     * compact is forwarded like every other attribute, as a name and value pair; nothing here
     * treats it as a boolean or as a name-only attribute.
     */
    public final void attrCompact(Object obj)
    {
        super.setDynamicAttribute( null, "compact", obj );
    }

    public final void attrAriaReadonly(Object obj)
    {
        super.setDynamicAttribute( null, "aria-readonly", obj );
    }

    public final void attrAriaInvalid(Object obj)
    {
        super.setDynamicAttribute( null, "aria-invalid", obj );
    }

    public final void attrAriaSetsize(Object obj)
    {
        super.setDynamicAttribute( null, "aria-setsize", obj );
    }

    public final void attrAriaAtomic(Object obj)
    {
        super.setDynamicAttribute( null, "aria-atomic", obj );
    }

    public final void attrAriaActivedescendant(Object obj)
    {
        super.setDynamicAttribute( null, "aria-activedescendant", obj );
    }

    public final void attrAriaControls(Object obj)
    {
        super.setDynamicAttribute( null, "aria-controls", obj );
    }

    public final void attrAriaRelevant(Object obj)
    {
        super.setDynamicAttribute( null, "aria-relevant", obj );
    }

    public final void attrAriaFlowto(Object obj)
    {
        super.setDynamicAttribute( null, "aria-flowto", obj );
    }

    public final void attrAriaHidden(Object obj)
    {
        super.setDynamicAttribute( null, "aria-hidden", obj );
    }

    public final void attrAriaRequired(Object obj)
    {
        super.setDynamicAttribute( null, "aria-required", obj );
    }

    public final void attrAriaDescribedby(Object obj)
    {
        super.setDynamicAttribute( null, "aria-describedby", obj );
    }

    /**
     * Adding an attribute to menu takes both a setter here in this pattern and a matching
     * descriptor in MenuTagBeanInfo. A setter with no descriptor is not reached through that
     * class's descriptors.
     */
    public final void attrAriaMultiselectable(Object obj)
    {
        super.setDynamicAttribute( null, "aria-multiselectable", obj );
    }
}
