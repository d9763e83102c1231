/*
 * Renders a td element whose attributes are set through one write method per supported HTML
 * attribute. getName supplies the element name, and each attr setter forwards its value, under a
 * literal attribute name, to setDynamicAttribute inherited from AbstractStaticElementTag with null
 * as the first argument; what is then done with the value is decided there. TdTagBeanInfo maps
 * each attribute name, such as "aria-haspopup", to these setters by method name, so renaming a
 * setter here without renaming it there makes building that class's descriptors fail. The setters
 * are the tbody set plus cell attributes such as colspan, rowspan, headers and scope.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag for generating the td element.
 *
 */
public final class TdTag extends AbstractStaticElementTag
{

    /** Copyright. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** The name of the tag. */
    public static final String ELEMENT_NAME = "td";

    /** The name of the tag. */
    protected final String getName()
    {
        // Returns a constant, so every TdTag reports the same element name regardless of which
        // attributes were set.
        return ELEMENT_NAME;
    }

    /** Attribute setters. */
    public final void attrAriaHaspopup(Object value)
    {
        // Every setter below has this shape: it accepts any Object, does no checking or
        // conversion, and passes the value on unchanged, so a null or empty value is handled
        // however setDynamicAttribute handles it. Because the parameter is Object, introspection
        // through TdTagBeanInfo gives every attribute property the type Object.
        setDynamicAttribute(null, "aria-haspopup", value);
    }
    public final void attrAriaDisabled(Object value)
    {
        setDynamicAttribute(null, "aria-disabled", value);
    }
    public final void attrAriaLabel(Object value)
    {
        setDynamicAttribute(null, "aria-label", value);
    }
    public final void attrAriaLevel(Object value)
    {
        setDynamicAttribute(null, "aria-level", value);
    }
    public final void attrOnmouseout(Object value)
    {
        setDynamicAttribute(null, "onmouseout", value);
    }
    public final void attrOnmousedown(Object value)
    {
        setDynamicAttribute(null, "onmousedown", value);
    }
    public final void attrOnmousemove(Object value)
    {
        setDynamicAttribute(null, "onmousemove", value);
    }
    public final void attrOnmouseover(Object value)
    {
        setDynamicAttribute(null, "onmouseover", value);
    }
    public final void attrAriaPosinset(Object value)
    {
        setDynamicAttribute(null, "aria-posinset", value);
    }
    public final void attrOnclick(Object value)
    {
        setDynamicAttribute(null, "onclick", value);
    }
    public final void attrOnkeyup(Object value)
    {
        setDynamicAttribute(null, "onkeyup", value);
    }
    /**
     * Like width, bgcolor and nowrap, height has no counterpart in the tbody descriptor list; it
     * is offered only on td.
     */
    public final void attrHeight(Object value)
    {
        setDynamicAttribute(null, "height", value);
    }
    public final void attrOnkeydown(Object value)
    {
        setDynamicAttribute(null, "onkeydown", value);
    }
    public final void attrOnkeypress(Object value)
    {
        setDynamicAttribute(null, "onkeypress", value);
    }
    /**
     * No boolean handling happens here: Boolean.FALSE is forwarded under "nowrap" like any other
     * value, and whether it is dropped is up to setDynamicAttribute.
     */
    public final void attrNowrap(Object value)
    {
        setDynamicAttribute(null, "nowrap", value);
    }
    public final void attrAriaSelected(Object value)
    {
        setDynamicAttribute(null, "aria-selected", value);
    }
    public final void attrAriaPressed(Object value)
    {
        setDynamicAttribute(null, "aria-pressed", value);
    }
    /**
     * No numeric parsing happens here; a String "3" and an Integer 3 both reach
     * setDynamicAttribute exactly as given.
     */
    public final void attrTabindex(Object value)
    {
        setDynamicAttribute(null, "tabindex", value);
    }
    public final void attrAriaBusy(Object value)
    {
        setDynamicAttribute(null, "aria-busy", value);
    }
    public final void attrAriaGrab(Object value)
    {
        setDynamicAttribute(null, "aria-grab", value);
    }
    public final void attrAriaLive(Object value)
    {
        setDynamicAttribute(null, "aria-live", value);
    }
    public final void attrAriaOwns(Object value)
    {
        setDynamicAttribute(null, "aria-owns", value);
    }
    public final void attrAriaSort(Object value)
    {
        setDynamicAttribute(null, "aria-sort", value);
    }
    public final void attrValign(Object value)
    {
        setDynamicAttribute(null, "valign", value);
    }
    public final void attrAriaDropeffect(Object value)
    {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }
    public final void attrBgcolor(Object value)
    {
        setDynamicAttribute(null, "bgcolor", value);
    }
    public final void attrId(Object value)
    {
        setDynamicAttribute(null, "id", value);
    }
    public final void attrDir(Object value)
    {
        setDynamicAttribute(null, "dir", value);
    }
    public final void attrAbbr(Object value)
    {
        setDynamicAttribute(null, "abbr", value);
    }
    public final void attrAxis(Object value)
    {
        setDynamicAttribute(null, "axis", value);
    }
    public final void attrChar(Object value)
    {
        setDynamicAttribute(null, "char", value);
    }
    public final void attrLang(Object value)
    {
        setDynamicAttribute(null, "lang", value);
    }
    public final void attrRole(Object value)
    {
        setDynamicAttribute(null, "role", value);
    }
    public final void attrAlign(Object value)
    {
        setDynamicAttribute(null, "align", value);
    }
    public final void attrClass(Object value)
    {
        setDynamicAttribute(null, "class", value);
    }
    /**
     * Scope, together with abbr, axis and headers, is one of the cell-only attributes missing from
     * the tbody list.
     */
    public final void attrScope(Object value)
    {
        setDynamicAttribute(null, "scope", value);
    }
    public final void attrStyle(Object value)
    {
        setDynamicAttribute(null, "style", value);
    }
    public final void attrTitle(Object value)
    {
        setDynamicAttribute(null, "title", value);
    }
    public final void attrWidth(Object value)
    {
        setDynamicAttribute(null, "width", value);
    }
    public final void attrAriaMultiline(Object value)
    {
        setDynamicAttribute(null, "aria-multiline", value);
    }
    public final void attrAriaChecked(Object value)
    {
        setDynamicAttribute(null, "aria-checked", value);
    }
    public final void attrAriaExpanded(Object value)
    {
        setDynamicAttribute(null, "aria-expanded", value);
    }
    public final void attrAriaValuetext(Object value)
    {
        setDynamicAttribute(null, "aria-valuetext", value);
    }
    public final void attrAriaLabelledby(Object value)
    {
        setDynamicAttribute(null, "aria-labelledby", value);
    }
    public final void attrAriaValuemax(Object value)
    {
        setDynamicAttribute(null, "aria-valuemax", value);
    }
    public final void attrAriaValuemin(Object value)
    {
        setDynamicAttribute(null, "aria-valuemin", value);
    }
    public final void attrAriaValuenow(Object value)
    {
        setDynamicAttribute(null, "aria-valuenow", value);
    }
    public final void attrCharoff(Object value)
    {
        setDynamicAttribute(null, "charoff", value);
    }
    public final void attrAriaAutocomplete(Object value)
    {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }
    /**
     * No joining or splitting happens here, so a value such as "h1 h2" reaches setDynamicAttribute
     * as one string.
     */
    public final void attrHeaders(Object value)
    {
        setDynamicAttribute(null, "headers", value);
    }
    public final void attrOndblclick(Object value)
    {
        setDynamicAttribute(null, "ondblclick", value);
    }
    public final void attrOnmouseup(Object value)
    {
        setDynamicAttribute(null, "onmouseup", value);
    }
    /**
     * The span is forwarded without a range check, so 0 or a negative number passes through
     * unchanged; rowspan below behaves the same way.
     */
    public final void attrColspan(Object value)
    {
        setDynamicAttribute(null, "colspan", value);
    }
    public final void attrAriaReadonly(Object value)
    {
        setDynamicAttribute(null, "aria-readonly", value);
    }
    public final void attrAriaInvalid(Object value)
    {
        setDynamicAttribute(null, "aria-invalid", value);
    }
    public final void attrAriaSetsize(Object value)
    {
        setDynamicAttribute(null, "aria-setsize", value);
    }
    public final void attrRowspan(Object value)
    {
        setDynamicAttribute(null, "rowspan", value);
    }
    public final void attrAriaAtomic(Object value)
    {
        setDynamicAttribute(null, "aria-atomic", value);
    }
    public final void attrAriaActivedescendant(Object value)
    {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }
    public final void attrAriaControls(Object value)
    {
        setDynamicAttribute(null, "aria-controls", value);
    }
    public final void attrAriaRelevant(Object value)
    {
        setDynamicAttribute(null, "aria-relevant", value);
    }
    public final void attrAriaFlowto(Object value)
    {
        setDynamicAttribute(null, "aria-flowto", value);
    }
    public final void attrAriaHidden(Object value)
    {
        setDynamicAttribute(null, "aria-hidden", value);
    }
    public final void attrAriaRequired(Object value)
    {
        setDynamicAttribute(null, "aria-required", value);
    }
    public final void attrAriaDescribedby(Object value)
    {
        setDynamicAttribute(null, "aria-describedby", value);
    }
    /**
     * TdTagBeanInfo's last entry names this method, and the two lists follow the same order, so an
     * added attribute can be checked by comparing them side by side.
     */
    public final void attrAriaMultiselectable(Object value)
    {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

}
