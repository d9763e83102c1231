package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag which represents the HTML h2 element.
 */
public final class H2Tag extends AbstractStaticElementTag {

	/**
	 * Copyright notice.
	 */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + //$NON-NLS-1$ 
                                                  "5724-E76, 5655-R17, and 5655-M44, "  + //$NON-NLS-1$
                                                  "(C) Copyright Example Vendor 2001, 2011 " + //$NON-NLS-1$ 
                                                  "- All Rights reserved. "             + //$NON-NLS-1$
                                                  "US Government Users Restricted "     + //$NON-NLS-1$ 
                                                  "Rights - Use, duplication or "       + //$NON-NLS-1$
                                                  "disclosure restricted by GSA "       + //$NON-NLS-1$
                                                  "ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
     * Element name.
     */
    public static final String ELEMENT_NAME = "h2"; //$NON-NLS-1$

    /**
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    @Override
    protected final String getName() {
        // The element name is the fixed constant "h2". ELEMENT_NAME is public and static, so other
        // code can read the same value without an instance of this tag.
        return ELEMENT_NAME;
    }

    /**
     * Generates or assigns a value of aria-haspopup attribute
     * @param value value of aria-haspopup attribute
     */
    public final void attrAriaHaspopup(Object value) {
        // Every attr method here follows one pattern: the value is passed on unchanged, the first
        // argument is always null, and only the attribute name string differs. H2TagBeanInfo binds
        // the descriptor name "aria-haspopup" to the method name "attrAriaHaspopup" as plain
        // strings. Renaming either the method or the descriptor makes the PropertyDescriptor
        // constructor throw, and then that class's whole descriptor array is null.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Generates or assigns a value of aria-disabled attribute
     * @param value value of aria-disabled attribute
     */
    public final void attrAriaDisabled(Object value) {
        // H2TagBeanInfo gives no read method, so the bean property type comes from this parameter.
        // Because the parameter is Object, any value type is accepted, including null.
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * Generates or assigns a value of aria-label attribute
     * @param value value of aria-label attribute
     */
    public final void attrAriaLabel(Object value) {
        // A hyphen cannot appear in a Java identifier, so "aria-label" cannot be matched to a
        // method by setter naming. The BeanInfo names this write method explicitly for that
        // reason.
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * Generates or assigns a value of aria-level attribute
     * @param value value of aria-level attribute
     */
    public final void attrAriaLevel(Object value) {
        // The value is forwarded as given; nothing here checks that it is a number.
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * Generates or assigns a value of onmouseout attribute
     * @param value value of onmouseout attribute
     */
    public final void attrOnmouseout(Object value) {
        // Handler text is forwarded exactly as the caller supplies it; this method does not change
        // it.
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * Generates or assigns a value of onmousedown attribute
     * @param value value of onmousedown attribute
     */
    public final void attrOnmousedown(Object value) {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * Generates or assigns a value of onmousemove attribute
     * @param value value of onmousemove attribute
     */
    public final void attrOnmousemove(Object value) {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * Generates or assigns a value of onmouseover attribute
     * @param value value of onmouseover attribute
     */
    public final void attrOnmouseover(Object value) {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * Generates or assigns a value of aria-posinset attribute
     * @param value value of aria-posinset attribute
     */
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * Generates or assigns a value of onclick attribute
     * @param value value of onclick attribute
     */
    public final void attrOnclick(Object value) {
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * Generates or assigns a value of onkeyup attribute
     * @param value value of onkeyup attribute
     */
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * Generates or assigns a value of onkeydown attribute
     * @param value value of onkeydown attribute
     */
    public final void attrOnkeydown(Object value) {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * Generates or assigns a value of onkeypress attribute
     * @param value value of onkeypress attribute
     */
    public final void attrOnkeypress(Object value) {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * Generates or assigns a value of aria-selected attribute
     * @param value value of aria-selected attribute
     */
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * Generates or assigns a value of aria-pressed attribute
     * @param value value of aria-pressed attribute
     */
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * Generates or assigns a value of tabindex attribute
     * @param value value of tabindex attribute
     */
    public final void attrTabindex(Object value) {
        // Both an Integer and a String reach setDynamicAttribute unchanged, because no conversion
        // happens here.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * Generates or assigns a value of aria-busy attribute
     * @param value value of aria-busy attribute
     */
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * Generates or assigns a value of aria-grab attribute
     * @param value value of aria-grab attribute
     */
    public final void attrAriaGrab(Object value) {
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * Generates or assigns a value of aria-live attribute
     * @param value value of aria-live attribute
     */
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * Generates or assigns a value of aria-owns attribute
     * @param value value of aria-owns attribute
     */
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * Generates or assigns a value of aria-sort attribute
     * @param value value of aria-sort attribute
     */
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * Generates or assigns a value of aria-dropeffect attribute
     * @param value value of aria-dropeffect attribute
     */
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * Generates or assigns a value of id attribute
     * @param value value of id attribute
     */
    public final void attrId(Object value) {
        // The id string is passed as supplied; this method does not check whether it is unique on
        // the page.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Generates or assigns a value of dir attribute
     * @param value value of dir attribute
     */
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * Generates or assigns a value of lang attribute
     * @param value value of lang attribute
     */
    public final void attrLang(Object value) {
        // Calling this twice passes both values on in order. Whether the second value replaces the
        // first is not decided in this method.
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * Generates or assigns a value of role attribute
     * @param value value of role attribute
     */
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Generates or assigns a value of align attribute
     * @param value value of align attribute
     */
    public final void attrAlign(Object value) {
        setDynamicAttribute(null, "align", value);
    }

    /**
     * Generates or assigns a value of class attribute
     * @param value value of class attribute
     */
    public final void attrClass(Object value) {
        // "class" is a Java keyword, so a plain class-named accessor is impossible. The attr
        // prefix gives every attribute a legal method name, including this one.
        setDynamicAttribute(null, "class", value);
    }

    /**
     * Generates or assigns a value of style attribute
     * @param value value of style attribute
     */
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }

    /**
     * Generates or assigns a value of title attribute
     * @param value value of title attribute
     */
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * Generates or assigns a value of aria-multiline attribute
     * @param value value of aria-multiline attribute
     */
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * Generates or assigns a value of aria-checked attribute
     * @param value value of aria-checked attribute
     */
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * Generates or assigns a value of aria-expanded attribute
     * @param value value of aria-expanded attribute
     */
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * Generates or assigns a value of aria-valuetext attribute
     * @param value value of aria-valuetext attribute
     */
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * Generates or assigns a value of aria-labelledby attribute
     * @param value value of aria-labelledby attribute
     */
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * Generates or assigns a value of aria-valuemax attribute
     * @param value value of aria-valuemax attribute
     */
    public final void attrAriaValuemax(Object value) {
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * Generates or assigns a value of aria-valuemin attribute
     * @param value value of aria-valuemin attribute
     */
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * Generates or assigns a value of aria-valuenow attribute
     * @param value value of aria-valuenow attribute
     */
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * Generates or assigns a value of aria-autocomplete attribute
     * @param value value of aria-autocomplete attribute
     */
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * Generates or assigns a value of ondblclick attribute
     * @param value value of ondblclick attribute
     */
    public final void attrOndblclick(Object value) {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * Generates or assigns a value of onmouseup attribute
     * @param value value of onmouseup attribute
     */
    public final void attrOnmouseup(Object value) {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * Generates or assigns a value of aria-readonly attribute
     * @param value value of aria-readonly attribute
     */
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * Generates or assigns a value of aria-invalid attribute
     * @param value value of aria-invalid attribute
     */
    public final void attrAriaInvalid(Object value) {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * Generates or assigns a value of aria-setsize attribute
     * @param value value of aria-setsize attribute
     */
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * Generates or assigns a value of aria-atomic attribute
     * @param value value of aria-atomic attribute
     */
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * Generates or assigns a value of aria-activedescendant attribute
     * @param value value of aria-activedescendant attribute
     */
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * Generates or assigns a value of aria-controls attribute
     * @param value value of aria-controls attribute
     */
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * Generates or assigns a value of aria-relevant attribute
     * @param value value of aria-relevant attribute
     */
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * Generates or assigns a value of aria-flowto attribute
     * @param value value of aria-flowto attribute
     */
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * Generates or assigns a value of aria-hidden attribute
     * @param value value of aria-hidden attribute
     */
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * Generates or assigns a value of aria-required attribute
     * @param value value of aria-required attribute
     */
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * Generates or assigns a value of aria-describedby attribute
     * @param value value of aria-describedby attribute
     */
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Generates or assigns a value of aria-multiselectable attribute
     * @param value value of aria-multiselectable attribute
     */
    public final void attrAriaMultiselectable(Object value) {
        // A new attribute needs this method and a matching descriptor in H2TagBeanInfo. The
        // attribute name string and the method name must be the same in both places.
        setDynamicAttribute(null, "aria-multiselectable", value);
    }
}
