/*
 * Lets an isindex element tag take its attributes through one public method per attribute. Each
 * method forwards its value unchanged to setDynamicAttribute under the literal HTML attribute
 * name. getName supplies the element name to the base class AbstractStaticElementTag.
 * IsindexTagBeanInfo names these same methods as write methods, so the string inside each method
 * must match the property name registered for it there. The set includes prompt but, unlike
 * KbdTag, has no on-event attributes.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * The class and every method in it are final, so a subclass cannot change which name a method
 * writes.
 */
public final class IsindexTag extends AbstractStaticElementTag {
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Public and static, so other classes can read the element name without an instance.
	 */
	public static final String ELEMENT_NAME = "isindex"; //$NON-NLS-1$
    /* (non-Javadoc)
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    protected final String getName() {
        // Overrides the base-class hook; because the method is final, every instance reports
        // isindex.
        return ELEMENT_NAME;
    }

    /**
     * Like every attr method below, this passes null as the first argument of setDynamicAttribute
     * and the attribute name as the second. The value goes on as an Object with no conversion, so
     * whatever type the caller supplied reaches the base class as it is.
     */
    public final void attrAriaHaspopup(Object value) {
        setDynamicAttribute(null, "aria-haspopup", value);
    }
    public final void attrAriaDisabled(Object value) {
        setDynamicAttribute(null, "aria-disabled", value);
    }
    public final void attrAriaLabel(Object value) {
        setDynamicAttribute(null, "aria-label", value);
    }
    public final void attrAriaLevel(Object value) {
        setDynamicAttribute(null, "aria-level", value);
    }
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }
    /**
     * prompt is the one attribute here that KbdTag lacks. Deleting this method while
     * IsindexTagBeanInfo still names it makes that class's whole descriptor array null.
     */
    public final void attrPrompt(Object value) {
        setDynamicAttribute(null, "prompt", value);
    }
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }
    /**
     * The string is the lowercase HTML name tabindex, while the method name uses camel case. Only
     * the BeanInfo entry ties the two together.
     */
    public final void attrTabindex(Object value) {
        setDynamicAttribute(null, "tabindex", value);
    }
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }
    public final void attrAriaGrab(Object value) {
        setDynamicAttribute(null, "aria-grab", value);
    }
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }
    /**
     * Even core attributes such as id go through setDynamicAttribute, so this class keeps no
     * attribute fields of its own; every value is left to the base class to hold.
     */
    public final void attrId(Object value) {
        setDynamicAttribute(null, "id", value);
    }
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }
    public final void attrClass(Object value) {
        setDynamicAttribute(null, "class", value);
    }
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }
    public final void attrAriaValuemax(Object value) {
        setDynamicAttribute(null, "aria-valuemax", value);
    }
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }
    public final void attrAriaInvalid(Object value) {
        setDynamicAttribute(null, "aria-invalid", value);
    }
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }
    /**
     * To add an attribute, write a method here and a matching entry in IsindexTagBeanInfo, using
     * the same HTML name in both places.
     */
    public final void attrAriaMultiselectable(Object value) {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }
}
