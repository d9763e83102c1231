/*
 * Represents an HTML p element as a tag object: getName returns the constant "p", and each attrX
 * setter forwards its value to the inherited setDynamicAttribute under one hyphenated lowercase
 * attribute name, with null as the first argument. The setters keep no fields of their own, so
 * whatever gets stored lives in the inherited base class. PTagBeanInfo binds these setters as
 * write-only properties by their method-name strings, so renaming or removing one here must be
 * matched there.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Final, and every setter is final, so a subclass cannot change which attribute name a setter
 * writes; no constructor is declared, so the implicit no-argument one is the only one.
 */
public final class PTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and "
        + "5655-M44, " + "(C) Copyright Example Vendor 2001, 2011 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Public so other code can refer to the tag name without an instance; getName returns this
     * same constant, so the two always agree.
     */
    public static final String ELEMENT_NAME = "p";

    /**
     * Overrides the inherited hook with the constant "p"; the result never depends on any
     * attribute set on the tag.
     */
    @Override
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * Setter for aria-haspopup; the value is passed on as given, with no type conversion or null
     * check, so a null argument reaches setDynamicAttribute as null. The method name must stay
     * equal to the string "attrAriaHaspopup" in PTagBeanInfo, which finds it by reflection.
     */
    public final void attrAriaHaspopup(final Object value)
    {
        // Every setter here passes null as the first argument; only the attribute name string
        // differs from one setter to the next.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    public final void attrAriaDisabled(final Object value)
    {
        setDynamicAttribute(null, "aria-disabled", value);
    }

    public final void attrAriaLabel(final Object value)
    {
        setDynamicAttribute(null, "aria-label", value);
    }

    public final void attrAriaLevel(final Object value)
    {
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * onmouseout and the other on* setters accept the handler script text as an Object like any
     * other attribute; this setter adds no check or conversion before forwarding it.
     */
    public final void attrOnmouseout(final Object value)
    {
        setDynamicAttribute(null, "onmouseout", value);
    }

    public final void attrOnmousedown(final Object value)
    {
        setDynamicAttribute(null, "onmousedown", value);
    }

    public final void attrOnmousemove(final Object value)
    {
        setDynamicAttribute(null, "onmousemove", value);
    }

    public final void attrOnmouseover(final Object value)
    {
        setDynamicAttribute(null, "onmouseover", value);
    }

    public final void attrAriaPosinset(final Object value)
    {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    public final void attrOnclick(final Object value)
    {
        setDynamicAttribute(null, "onclick", value);
    }

    public final void attrOnkeyup(final Object value)
    {
        setDynamicAttribute(null, "onkeyup", value);
    }

    public final void attrOnkeydown(final Object value)
    {
        setDynamicAttribute(null, "onkeydown", value);
    }

    public final void attrOnkeypress(final Object value)
    {
        setDynamicAttribute(null, "onkeypress", value);
    }

    public final void attrAriaSelected(final Object value)
    {
        setDynamicAttribute(null, "aria-selected", value);
    }

    public final void attrAriaPressed(final Object value)
    {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * tabindex is not converted here, so an Integer 0 and the String "0" both reach
     * setDynamicAttribute exactly as given.
     */
    public final void attrTabindex(final Object value)
    {
        setDynamicAttribute(null, "tabindex", value);
    }

    public final void attrAriaBusy(final Object value)
    {
        setDynamicAttribute(null, "aria-busy", value);
    }

    public final void attrAriaGrab(final Object value)
    {
        setDynamicAttribute(null, "aria-grab", value);
    }

    public final void attrAriaLive(final Object value)
    {
        setDynamicAttribute(null, "aria-live", value);
    }

    public final void attrAriaOwns(final Object value)
    {
        setDynamicAttribute(null, "aria-owns", value);
    }

    public final void attrAriaSort(final Object value)
    {
        setDynamicAttribute(null, "aria-sort", value);
    }

    public final void attrAriaDropeffect(final Object value)
    {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    public final void attrId(final Object value)
    {
        setDynamicAttribute(null, "id", value);
    }

    public final void attrDir(final Object value)
    {
        setDynamicAttribute(null, "dir", value);
    }

    public final void attrLang(final Object value)
    {
        setDynamicAttribute(null, "lang", value);
    }

    public final void attrRole(final Object value)
    {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * align is offered for p here, while PreTag in this package has width and no align setter;
     * each element's tag lists only its own attributes.
     */
    public final void attrAlign(final Object value)
    {
        setDynamicAttribute(null, "align", value);
    }

    public final void attrClass(final Object value)
    {
        setDynamicAttribute(null, "class", value);
    }

    public final void attrStyle(final Object value)
    {
        setDynamicAttribute(null, "style", value);
    }

    public final void attrTitle(final Object value)
    {
        setDynamicAttribute(null, "title", value);
    }

    public final void attrAriaMultiline(final Object value)
    {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    public final void attrAriaChecked(final Object value)
    {
        setDynamicAttribute(null, "aria-checked", value);
    }

    public final void attrAriaExpanded(final Object value)
    {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    public final void attrAriaValuetext(final Object value)
    {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    public final void attrAriaLabelledby(final Object value)
    {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    public final void attrAriaValuemax(final Object value)
    {
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    public final void attrAriaValuemin(final Object value)
    {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * aria-valuenow, aria-valuemin and aria-valuemax are separate setters, and nothing here checks
     * them against each other, so valuenow 12 with valuemax 10 is forwarded as given.
     */
    public final void attrAriaValuenow(final Object value)
    {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    public final void attrAriaAutocomplete(final Object value)
    {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    public final void attrOndblclick(final Object value)
    {
        setDynamicAttribute(null, "ondblclick", value);
    }

    public final void attrOnmouseup(final Object value)
    {
        setDynamicAttribute(null, "onmouseup", value);
    }

    public final void attrAriaReadonly(final Object value)
    {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    public final void attrAriaInvalid(final Object value)
    {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    public final void attrAriaSetsize(final Object value)
    {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    public final void attrAriaAtomic(final Object value)
    {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    public final void attrAriaActivedescendant(final Object value)
    {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    public final void attrAriaControls(final Object value)
    {
        setDynamicAttribute(null, "aria-controls", value);
    }

    public final void attrAriaRelevant(final Object value)
    {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    public final void attrAriaFlowto(final Object value)
    {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    public final void attrAriaHidden(final Object value)
    {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    public final void attrAriaRequired(final Object value)
    {
        setDynamicAttribute(null, "aria-required", value);
    }

    public final void attrAriaDescribedby(final Object value)
    {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Last of the setters; a setter added after it also needs a matching PropertyDescriptor entry
     * in PTagBeanInfo, or it will not appear in the property list that class returns.
     */
    public final void attrAriaMultiselectable(final Object value)
    {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

} // End of PTag class
