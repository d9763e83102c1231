/*
 * Defines the tag for the h4 element. getName reports "h4" to the base class, and each
 * attr-prefixed method forwards one HTML attribute value to setDynamicAttribute. Each call passes
 * a null first argument and the literal attribute name, hyphens included. The methods take Object
 * and pass the value on unchanged, so any conversion or null handling happens inside
 * setDynamicAttribute. The method names do not follow the setX pattern, so the descriptors in
 * H4TagBeanInfo are what expose them as properties. For each method, the descriptor's name equals
 * the string the method passes here.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Final, so getName and the setters cannot be overridden. The class declares no fields of its own,
 * and each setter's only effect is its setDynamicAttribute call.
 */
public final class H4Tag extends AbstractStaticElementTag
{

    /**
     * Compile-time notice text; no code in this class reads it.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76," +
                                              " 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. " +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                              "Schedule Contract with Example Vendor.";

    /**
     * Public constant, so other code can use the element name without an instance; getName returns
     * this same value.
     */
    public final static String ELEMENT_NAME = "h4";

    /**
     * Overrides the base class hook for the element name. Returning the shared constant keeps the
     * hook and ELEMENT_NAME from drifting apart.
     */
    @Override
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * Sets the pattern every setter below follows: a null first argument, the attribute name
     * exactly as it should appear, and the caller's value untouched. H4TagBeanInfo registers this
     * method name as the write method for "aria-haspopup". Renaming the method makes that
     * descriptor fail when H4TagBeanInfo initializes, which empties its whole descriptor array.
     */
    public final void attrAriaHaspopup(Object o)
    {
        setDynamicAttribute(null, "aria-haspopup", o);
    }

    public final void attrAriaDisabled(Object o)
    {
        setDynamicAttribute(null, "aria-disabled", o);
    }

    public final void attrAriaLabel(Object o)
    {
        setDynamicAttribute(null, "aria-label", o);
    }

    public final void attrAriaLevel(Object o)
    {
        setDynamicAttribute(null, "aria-level", o);
    }

    public final void attrOnmouseout(Object o)
    {
        setDynamicAttribute(null, "onmouseout", o);
    }

    public final void attrOnmousedown(Object o)
    {
        setDynamicAttribute(null, "onmousedown", o);
    }

    public final void attrOnmousemove(Object o)
    {
        setDynamicAttribute(null, "onmousemove", o);
    }

    public final void attrOnmouseover(Object o)
    {
        setDynamicAttribute(null, "onmouseover", o);
    }

    public final void attrAriaPosinset(Object o)
    {
        setDynamicAttribute(null, "aria-posinset", o);
    }

    /**
     * Event-handler attributes such as onclick receive whatever value the caller supplies. A
     * script string goes to setDynamicAttribute as the same object, not copied or rewritten here.
     */
    public final void attrOnclick(Object o)
    {
        setDynamicAttribute(null, "onclick", o);
    }

    public final void attrOnkeyup(Object o)
    {
        setDynamicAttribute(null, "onkeyup", o);
    }

    public final void attrOnkeydown(Object o)
    {
        setDynamicAttribute(null, "onkeydown", o);
    }

    public final void attrOnkeypress(Object o)
    {
        setDynamicAttribute(null, "onkeypress", o);
    }

    public final void attrAriaSelected(Object o)
    {
        setDynamicAttribute(null, "aria-selected", o);
    }

    public final void attrAriaPressed(Object o)
    {
        setDynamicAttribute(null, "aria-pressed", o);
    }

    /**
     * tabindex is not parsed as a number here. A String "3" and an Integer 3 each reach
     * setDynamicAttribute as given.
     */
    public final void attrTabindex(Object o)
    {
        setDynamicAttribute(null, "tabindex", o);
    }

    public final void attrAriaBusy(Object o)
    {
        setDynamicAttribute(null, "aria-busy", o);
    }

    public final void attrAriaGrab(Object o)
    {
        setDynamicAttribute(null, "aria-grab", o);
    }

    public final void attrAriaLive(Object o)
    {
        setDynamicAttribute(null, "aria-live", o);
    }

    public final void attrAriaOwns(Object o)
    {
        setDynamicAttribute(null, "aria-owns", o);
    }

    public final void attrAriaSort(Object o)
    {
        setDynamicAttribute(null, "aria-sort", o);
    }

    public final void attrAriaDropeffect(Object o)
    {
        setDynamicAttribute(null, "aria-dropeffect", o);
    }

    /**
     * @ant:attribute description="The id attribute uniquely identifies an element in a document"
     */
    public final void attrId(Object o)
    {
        // Nothing here checks the value, so keeping the id unique within the page is left to
        // whoever sets it.
        setDynamicAttribute(null, "id", o);
    }

    /**
     * @ant:attribute description="The dir attribute specifies the text direction for weak/neutral
     * characters"
     */
    public final void attrDir(Object o)
    {
        setDynamicAttribute(null, "dir", o);
    }

    /**
     * @ant:attribute description="The lang attribute specifies the language for element attribute
     * values and text content"
     */
    public final void attrLang(Object o)
    {
        setDynamicAttribute(null, "lang", o);
    }

    public final void attrRole(Object o)
    {
        setDynamicAttribute(null, "role", o);
    }

    /**
     * @ant:attribute description="The align attribute controls how element text is aligned
     *                vertically or horizontally with respect to other elements in the page"
     */
    public final void attrAlign(Object o)
    {
        setDynamicAttribute(null, "align", o);
    }

    /**
     * @ant:attribute description="The class attribute assigns one or more class names to an
     * element"
     */
    public final void attrClass(Object o)
    {
        // "class" is a Java keyword and cannot serve as a method or property-derived name. The
        // method is therefore attrClass, and the descriptor in H4TagBeanInfo supplies the real
        // attribute name.
        setDynamicAttribute(null, "class", o);
    }

    /**
     * @ant:attribute description="The style attribute specifies style information for an element"
     */
    public final void attrStyle(Object o)
    {
        setDynamicAttribute(null, "style", o);
    }

    /**
     * @ant:attribute description="The title attribute provides more information about the
     * element"
     */
    public final void attrTitle(Object o)
    {
        setDynamicAttribute(null, "title", o);
    }

    public final void attrAriaMultiline(Object o)
    {
        setDynamicAttribute(null, "aria-multiline", o);
    }

    public final void attrAriaChecked(Object o)
    {
        setDynamicAttribute(null, "aria-checked", o);
    }

    public final void attrAriaExpanded(Object o)
    {
        setDynamicAttribute(null, "aria-expanded", o);
    }

    public final void attrAriaValuetext(Object o)
    {
        setDynamicAttribute(null, "aria-valuetext", o);
    }

    public final void attrAriaLabelledby(Object o)
    {
        setDynamicAttribute(null, "aria-labelledby", o);
    }

    public final void attrAriaValuemax(Object o)
    {
        setDynamicAttribute(null, "aria-valuemax", o);
    }

    public final void attrAriaValuemin(Object o)
    {
        setDynamicAttribute(null, "aria-valuemin", o);
    }

    public final void attrAriaValuenow(Object o)
    {
        // Numeric ARIA values such as aria-valuenow, aria-valuemin and aria-valuemax are forwarded
        // with no range check or conversion. Comparing them is left to the consumer of the
        // attribute.
        setDynamicAttribute(null, "aria-valuenow", o);
    }

    public final void attrAriaAutocomplete(Object o)
    {
        setDynamicAttribute(null, "aria-autocomplete", o);
    }

    public final void attrOndblclick(Object o)
    {
        setDynamicAttribute(null, "ondblclick", o);
    }

    public final void attrOnmouseup(Object o)
    {
        setDynamicAttribute(null, "onmouseup", o);
    }

    public final void attrAriaReadonly(Object o)
    {
        setDynamicAttribute(null, "aria-readonly", o);
    }

    public final void attrAriaInvalid(Object o)
    {
        setDynamicAttribute(null, "aria-invalid", o);
    }

    public final void attrAriaSetsize(Object o)
    {
        setDynamicAttribute(null, "aria-setsize", o);
    }

    public final void attrAriaAtomic(Object o)
    {
        setDynamicAttribute(null, "aria-atomic", o);
    }

    public final void attrAriaActivedescendant(Object o)
    {
        setDynamicAttribute(null, "aria-activedescendant", o);
    }

    public final void attrAriaControls(Object o)
    {
        setDynamicAttribute(null, "aria-controls", o);
    }

    public final void attrAriaRelevant(Object o)
    {
        setDynamicAttribute(null, "aria-relevant", o);
    }

    public final void attrAriaFlowto(Object o)
    {
        setDynamicAttribute(null, "aria-flowto", o);
    }

    public final void attrAriaHidden(Object o)
    {
        setDynamicAttribute(null, "aria-hidden", o);
    }

    public final void attrAriaRequired(Object o)
    {
        setDynamicAttribute(null, "aria-required", o);
    }

    public final void attrAriaDescribedby(Object o)
    {
        setDynamicAttribute(null, "aria-describedby", o);
    }

    /**
     * Adding a new attribute takes two steps: a method here passing its literal name, and a
     * descriptor in H4TagBeanInfo naming both that attribute and this method. Without the
     * descriptor, the method is never used as a property setter.
     */
    public final void attrAriaMultiselectable(Object o)
    {
        setDynamicAttribute(null, "aria-multiselectable", o);
    }
}
