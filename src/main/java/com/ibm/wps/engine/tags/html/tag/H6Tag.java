package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Construct a new static HTML element tag called h6 The content of this element is static HTML in that there is no dynamic processing of the
 * content.
 */
public final class H6Tag extends AbstractStaticElementTag {
    /**
     * A compile-time constant String; classes that read it hold an inlined copy, so editing it
     * takes effect there only after they are recompiled.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Examplary Holdings, 5724-E76, 5655-R17, and 5655-M44, " // $NON-NLS-1$
        + "(C) Copyright Examplary Holdings 2001, 2011 - All Rights reserved. " // $NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " // $NON-NLS-1$
        + "ADP Schedule Contract with Examplary Holdings."; // $NON-NLS-1$

    /**
     * Public so callers can name the element without an instance. This is the only difference from
     * H5Tag, whose attribute methods are the same list.
     */
    public static final String ELEMENT_NAME = "h6"; //$NON-NLS-1$

    /**
     * Always returns the constant; nothing set on an instance changes the element name.
     */
    @Override
    protected final String getName() {
        return ELEMENT_NAME;
    }

    /**
     * Set attribute aria-haspopup
     */
    public final void attrAriaHaspopup(Object value) {
        // Every attr method below passes null first, then the literal attribute name, then the
        // value exactly as given, with no conversion or check. If introspection reaches these
        // methods through descriptors that name them, the method name is the lookup key, so
        // renaming one breaks that lookup.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Set attribute aria-disabled
     */
    public final void attrAriaDisabled(Object value) {
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * Set attribute aria-label
     */
    public final void attrAriaLabel(Object value) {
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * Set attribute aria-level
     */
    public final void attrAriaLevel(Object value) {
        // The value is not checked; a number, its text form or null all pass straight through.
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * Set attribute onmouseout
     */
    public final void attrOnmouseout(Object value) {
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * Set attribute onmousedown
     */
    public final void attrOnmousedown(Object value) {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * Set attribute onmousemove
     */
    public final void attrOnmousemove(Object value) {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * Set attribute onmouseover
     */
    public final void attrOnmouseover(Object value) {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * Set attribute aria-posinset
     */
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * Set attribute onclick
     */
    public final void attrOnclick(Object value) {
        // Event handler attributes go through the same call as every other attribute here; the
        // script text is not inspected.
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * Set attribute onkeyup
     */
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * Set attribute onkeydown
     */
    public final void attrOnkeydown(Object value) {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * Set attribute onkeypress
     */
    public final void attrOnkeypress(Object value) {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * Set attribute aria-selected
     */
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * Set attribute aria-pressed
     */
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * Set attribute tabindex
     */
    public final void attrTabindex(Object value) {
        // No parsing happens here: any Object, including null or a negative number, is forwarded
        // as the tabindex value.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * Set attribute aria-busy
     */
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * Set attribute aria-grab
     */
    public final void attrAriaGrab(Object value) {
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * Set attribute aria-live
     */
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * Set attribute aria-owns
     */
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * Set attribute aria-sort
     */
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * Set attribute aria-dropeffect
     */
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * Set attribute id
     */
    public final void attrId(Object value) {
        // A second call with another value makes a second setDynamicAttribute call with the same
        // name; which value wins is decided there.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Set attribute dir
     */
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * Set attribute lang
     */
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * Set attribute role
     */
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Set attribute align
     */
    public final void attrAlign(Object value) {
        setDynamicAttribute(null, "align", value);
    }

    /**
     * Set attribute class
     */
    public final void attrClass(Object value) {
        // The attribute string must stay exactly class; the method name carries the attr prefix
        // like all the others.
        setDynamicAttribute(null, "class", value);
    }

    /**
     * Set attribute style
     */
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }

    /**
     * Set attribute title
     */
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * Set attribute aria-multiline
     */
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * Set attribute aria-checked
     */
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * Set attribute aria-expanded
     */
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * Set attribute aria-valuetext
     */
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * Set attribute aria-labelledby
     */
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * Set attribute aria-valuemax
     */
    public final void attrAriaValuemax(Object value) {
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * Set attribute aria-valuemin
     */
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * Set attribute aria-valuenow
     */
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * Set attribute aria-autocomplete
     */
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * Set attribute ondblclick
     */
    public final void attrOndblclick(Object value) {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * Set attribute onmouseup
     */
    public final void attrOnmouseup(Object value) {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * Set attribute aria-readonly
     */
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * Set attribute aria-invalid
     */
    public final void attrAriaInvalid(Object value) {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * Set attribute aria-setsize
     */
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * Set attribute aria-atomic
     */
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * Set attribute aria-activedescendant
     */
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * Set attribute aria-controls
     */
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * Set attribute aria-relevant
     */
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * Set attribute aria-flowto
     */
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * Set attribute aria-hidden
     */
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * Set attribute aria-required
     */
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * Set attribute aria-describedby
     */
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Set attribute aria-multiselectable
     */
    public final void attrAriaMultiselectable(Object value) {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

}
