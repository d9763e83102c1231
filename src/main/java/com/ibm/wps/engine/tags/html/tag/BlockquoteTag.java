package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag that renders the blockquote element. Each attr… method passes a null namespace and the
 * literal attribute name to setDynamicAttribute, so the rendered name comes from the string, not
 * from the method name. The method names are the write methods named in BlockquoteTagBeanInfo.
 * Renaming or removing one makes that list fail to build, which drops every descriptor at once,
 * not just the one affected. Adding an attribute therefore needs both a method here and a matching
 * entry there, with the same attribute string and method name. attrCite is the only method here
 * whose attribute is absent from BigTagBeanInfo. The class is final, so the descriptors always
 * resolve to exactly these methods.
 */
public final class BlockquoteTag extends AbstractStaticElementTag
{

    /**
     * A compile-time constant, so it is fixed before class initialization and needs no ordering
     * against other static fields.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * html element name
     */
    public static final String  ELEMENT_NAME            = "blockquote";

    /**
     * The element name is fixed and does not depend on any attribute set through the attr…
     * methods.
     */
    protected final String getName()
    {
        return ELEMENT_NAME;
    }
    
    /** Sets the "aria-haspopup" attribute on the tag. */
    public final void attrAriaHaspopup(Object pValue) { setDynamicAttribute(null, "aria-haspopup", pValue); }

    /** Sets the "aria-disabled" attribute on the tag. */
    public final void attrAriaDisabled(Object pValue) { setDynamicAttribute(null, "aria-disabled", pValue); }

    /** Sets the "aria-label" attribute on the tag. */
    public final void attrAriaLabel(Object pValue) { setDynamicAttribute(null, "aria-label", pValue); }

    /** Sets the "aria-level" attribute on the tag. */
    public final void attrAriaLevel(Object pValue) { setDynamicAttribute(null, "aria-level", pValue); }

    /** Sets the "onmouseout" attribute on the tag. */
    public final void attrOnmouseout(Object pValue) { setDynamicAttribute(null, "onmouseout", pValue); }

    /** Sets the "onmousedown" attribute on the tag. */
    public final void attrOnmousedown(Object pValue) { setDynamicAttribute(null, "onmousedown", pValue); }

    /** Sets the "onmousemove" attribute on the tag. */
    public final void attrOnmousemove(Object pValue) { setDynamicAttribute(null, "onmousemove", pValue); }

    /** Sets the "onmouseover" attribute on the tag. */
    public final void attrOnmouseover(Object pValue) { setDynamicAttribute(null, "onmouseover", pValue); }

    /** Sets the "aria-posinset" attribute on the tag. */
    public final void attrAriaPosinset(Object pValue) { setDynamicAttribute(null, "aria-posinset", pValue); }

    /** Sets the "onclick" attribute on the tag. */
    public final void attrOnclick(Object pValue) { setDynamicAttribute(null, "onclick", pValue); }

    /** Sets the "onkeyup" attribute on the tag. */
    public final void attrOnkeyup(Object pValue) { setDynamicAttribute(null, "onkeyup", pValue); }

    /** Sets the "onkeydown" attribute on the tag. */
    public final void attrOnkeydown(Object pValue) { setDynamicAttribute(null, "onkeydown", pValue); }

    /** Sets the "onkeypress" attribute on the tag. */
    public final void attrOnkeypress(Object pValue) { setDynamicAttribute(null, "onkeypress", pValue); }

    /** Sets the "aria-selected" attribute on the tag. */
    public final void attrAriaSelected(Object pValue) { setDynamicAttribute(null, "aria-selected", pValue); }

    /** Sets the "aria-pressed" attribute on the tag. */
    public final void attrAriaPressed(Object pValue) { setDynamicAttribute(null, "aria-pressed", pValue); }

    /** Sets the "tabindex" attribute on the tag. */
    public final void attrTabindex(Object pValue) { setDynamicAttribute(null, "tabindex", pValue); }

    /** Sets the "aria-busy" attribute on the tag. */
    public final void attrAriaBusy(Object pValue) { setDynamicAttribute(null, "aria-busy", pValue); }

    /** Sets the "aria-grab" attribute on the tag. */
    public final void attrAriaGrab(Object pValue) { setDynamicAttribute(null, "aria-grab", pValue); }

    /** Sets the "aria-live" attribute on the tag. */
    public final void attrAriaLive(Object pValue) { setDynamicAttribute(null, "aria-live", pValue); }

    /** Sets the "aria-owns" attribute on the tag. */
    public final void attrAriaOwns(Object pValue) { setDynamicAttribute(null, "aria-owns", pValue); }

    /** Sets the "aria-sort" attribute on the tag. */
    public final void attrAriaSort(Object pValue) { setDynamicAttribute(null, "aria-sort", pValue); }

    /** Sets the "aria-dropeffect" attribute on the tag. */
    public final void attrAriaDropeffect(Object pValue) { setDynamicAttribute(null, "aria-dropeffect", pValue); }

    /** Sets the "id" attribute on the tag. */
    public final void attrId(Object pValue) { setDynamicAttribute(null, "id", pValue); }

    /** Sets the "dir" attribute on the tag. */
    public final void attrDir(Object pValue) { setDynamicAttribute(null, "dir", pValue); }

    /** Sets the "cite" attribute on the tag. */
    public final void attrCite(Object pValue) { setDynamicAttribute(null, "cite", pValue); }

    /** Sets the "lang" attribute on the tag. */
    public final void attrLang(Object pValue) { setDynamicAttribute(null, "lang", pValue); }

    /** Sets the "role" attribute on the tag. */
    public final void attrRole(Object pValue) { setDynamicAttribute(null, "role", pValue); }

    /** Sets the "class" attribute on the tag. */
    public final void attrClass(Object pValue) { setDynamicAttribute(null, "class", pValue); }

    /** Sets the "style" attribute on the tag. */
    public final void attrStyle(Object pValue) { setDynamicAttribute(null, "style", pValue); }

    /** Sets the "title" attribute on the tag. */
    public final void attrTitle(Object pValue) { setDynamicAttribute(null, "title", pValue); }

    /** Sets the "aria-multiline" attribute on the tag. */
    public final void attrAriaMultiline(Object pValue) { setDynamicAttribute(null, "aria-multiline", pValue); }

    /** Sets the "aria-checked" attribute on the tag. */
    public final void attrAriaChecked(Object pValue) { setDynamicAttribute(null, "aria-checked", pValue); }

    /** Sets the "aria-expanded" attribute on the tag. */
    public final void attrAriaExpanded(Object pValue) { setDynamicAttribute(null, "aria-expanded", pValue); }

    /** Sets the "aria-valuetext" attribute on the tag. */
    public final void attrAriaValuetext(Object pValue) { setDynamicAttribute(null, "aria-valuetext", pValue); }

    /** Sets the "aria-labelledby" attribute on the tag. */
    public final void attrAriaLabelledby(Object pValue) { setDynamicAttribute(null, "aria-labelledby", pValue); }

    /** Sets the "aria-valuemax" attribute on the tag. */
    public final void attrAriaValuemax(Object pValue) { setDynamicAttribute(null, "aria-valuemax", pValue); }

    /** Sets the "aria-valuemin" attribute on the tag. */
    public final void attrAriaValuemin(Object pValue) { setDynamicAttribute(null, "aria-valuemin", pValue); }

    /** Sets the "aria-valuenow" attribute on the tag. */
    public final void attrAriaValuenow(Object pValue) { setDynamicAttribute(null, "aria-valuenow", pValue); }

    /** Sets the "aria-autocomplete" attribute on the tag. */
    public final void attrAriaAutocomplete(Object pValue) { setDynamicAttribute(null, "aria-autocomplete", pValue); }

    /** Sets the "ondblclick" attribute on the tag. */
    public final void attrOndblclick(Object pValue) { setDynamicAttribute(null, "ondblclick", pValue); }

    /** Sets the "onmouseup" attribute on the tag. */
    public final void attrOnmouseup(Object pValue) { setDynamicAttribute(null, "onmouseup", pValue); }

    /** Sets the "aria-readonly" attribute on the tag. */
    public final void attrAriaReadonly(Object pValue) { setDynamicAttribute(null, "aria-readonly", pValue); }

    /** Sets the "aria-invalid" attribute on the tag. */
    public final void attrAriaInvalid(Object pValue) { setDynamicAttribute(null, "aria-invalid", pValue); }

    /** Sets the "aria-setsize" attribute on the tag. */
    public final void attrAriaSetsize(Object pValue) { setDynamicAttribute(null, "aria-setsize", pValue); }

    /** Sets the "aria-atomic" attribute on the tag. */
    public final void attrAriaAtomic(Object pValue) { setDynamicAttribute(null, "aria-atomic", pValue); }

    /** Sets the "aria-activedescendant" attribute on the tag. */
    public final void attrAriaActivedescendant(Object pValue) { setDynamicAttribute(null, "aria-activedescendant", pValue); }

    /** Sets the "aria-controls" attribute on the tag. */
    public final void attrAriaControls(Object pValue) { setDynamicAttribute(null, "aria-controls", pValue); }

    /** Sets the "aria-relevant" attribute on the tag. */
    public final void attrAriaRelevant(Object pValue) { setDynamicAttribute(null, "aria-relevant", pValue); }

    /** Sets the "aria-flowto" attribute on the tag. */
    public final void attrAriaFlowto(Object pValue) { setDynamicAttribute(null, "aria-flowto", pValue); }

    /** Sets the "aria-hidden" attribute on the tag. */
    public final void attrAriaHidden(Object pValue) { setDynamicAttribute(null, "aria-hidden", pValue); }

    /** Sets the "aria-required" attribute on the tag. */
    public final void attrAriaRequired(Object pValue) { setDynamicAttribute(null, "aria-required", pValue); }

    /** Sets the "aria-describedby" attribute on the tag. */
    public final void attrAriaDescribedby(Object pValue) { setDynamicAttribute(null, "aria-describedby", pValue); }

    /** Sets the "aria-multiselectable" attribute on the tag. */
    public final void attrAriaMultiselectable(Object pValue) { setDynamicAttribute(null, "aria-multiselectable", pValue); }
}
