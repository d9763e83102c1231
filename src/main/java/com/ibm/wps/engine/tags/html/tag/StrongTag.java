/*
 * Represents the HTML strong element as a tag handler. getName reports the fixed name "strong",
 * and each attrXxx method passes one attribute value to the inherited setDynamicAttribute, with
 * null as the first argument and the attribute's literal lowercase name as the second.
 * StrongTagBeanInfo binds each of these methods by name as the write method of a property named
 * after that same attribute string, so an introspector resolving a property such as "aria-label"
 * reaches attrAriaLabel. The handlers keep no state of their own. The class and every method are
 * final, so new attributes can only be added by editing this class and its BeanInfo together.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * <code>strong</code>
 */
public final class StrongTag extends AbstractStaticElementTag {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
     * Value indicating the name of this HTML element
     */
    public static final String ELEMENT_NAME = "strong";

    /**
     * Overrides the base class's getName and returns ELEMENT_NAME, so changing that constant alone
     * changes the element name this class reports.
     */
    @Override
    protected final String getName() {
        return ELEMENT_NAME;
    }


    /**
     * <code>aria-haspopup</code> attribute handler.
     */
    public final void attrAriaHaspopup(Object value) {
        // The string passed here matches the property name that StrongTagBeanInfo gives this
        // method, so the property aria-haspopup is forwarded under that same name. The BeanInfo
        // finds the method by the literal name attrAriaHaspopup. Renaming the method without
        // changing the descriptor makes PropertyDescriptor throw IntrospectionException, which is
        // logged and leaves the whole descriptor array null.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * <code>aria-disabled</code> attribute handler.
     */
    public final void attrAriaDisabled(Object value) {
        // The value is typed Object and is forwarded unchanged, with no string conversion,
        // trimming or null check here, so whatever the caller supplies, including null, reaches
        // setDynamicAttribute as it is.
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * <code>aria-label</code> attribute handler.
     */
    public final void attrAriaLabel(Object value) {
        // Every handler in this class passes the same null first argument. Only the second
        // argument, the literal attribute name, differs between them.
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * <code>aria-level</code> attribute handler.
     */
    public final void attrAriaLevel(Object value) {
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * <code>onmouseout</code> attribute handler.
     */
    public final void attrOnmouseout(Object value) {
        // StrongTagBeanInfo labels on* attributes such as this one as events, but they are handled
        // exactly like ordinary attributes: the script text arrives as the value and is forwarded
        // without inspection.
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * <code>onmousedown</code> attribute handler.
     */
    public final void attrOnmousedown(Object value) {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * <code>onmousemove</code> attribute handler.
     */
    public final void attrOnmousemove(Object value) {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * <code>onmouseover</code> attribute handler.
     */
    public final void attrOnmouseover(Object value) {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * <code>aria-posinset</code> attribute handler.
     */
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * <code>onclick</code> attribute handler.
     */
    public final void attrOnclick(Object value) {
        // No escaping or validation of the onclick script is done at this level. The value goes
        // through the same single call as every other attribute.
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * <code>onkeyup</code> attribute handler.
     */
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * <code>onkeydown</code> attribute handler.
     */
    public final void attrOnkeydown(Object value) {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * <code>onkeypress</code> attribute handler.
     */
    public final void attrOnkeypress(Object value) {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * <code>aria-selected</code> attribute handler.
     */
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * <code>aria-pressed</code> attribute handler.
     */
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * <code>tabindex</code> attribute handler.
     */
    public final void attrTabindex(Object value) {
        // Although HTML gives tabindex a numeric value, the parameter is typed Object and is not
        // parsed here, so "abc" is forwarded just as "3" or an Integer would be.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * <code>aria-busy</code> attribute handler.
     */
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * <code>aria-grab</code> attribute handler.
     */
    public final void attrAriaGrab(Object value) {
        // The name is passed exactly as written, aria-grab. This class checks no name against a
        // list of known ARIA attributes, so a misspelt literal would be forwarded just as readily.
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * <code>aria-live</code> attribute handler.
     */
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * <code>aria-owns</code> attribute handler.
     */
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * <code>aria-sort</code> attribute handler.
     */
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * <code>aria-dropeffect</code> attribute handler.
     */
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * <code>id</code> attribute handler.
     */
    public final void attrId(Object value) {
        // No uniqueness check is made for id, so two strong tags given the same value both forward
        // it.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * <code>dir</code> attribute handler.
     */
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * <code>lang</code> attribute handler.
     */
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * <code>role</code> attribute handler.
     */
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * <code>class</code> attribute handler.
     */
    public final void attrClass(Object value) {
        // class is a reserved word in Java, so it appears only as the string argument here and as
        // the property name in the BeanInfo, which maps it to attrClass.
        setDynamicAttribute(null, "class", value);
    }

    /**
     * <code>style</code> attribute handler.
     */
    public final void attrStyle(Object value) {
        // Inline CSS is forwarded as a single opaque value and is not split or parsed into
        // declarations.
        setDynamicAttribute(null, "style", value);
    }

    /**
     * <code>title</code> attribute handler.
     */
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * <code>aria-multiline</code> attribute handler.
     */
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * <code>aria-checked</code> attribute handler.
     */
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * <code>aria-expanded</code> attribute handler.
     */
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * <code>aria-valuetext</code> attribute handler.
     */
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * <code>aria-labelledby</code> attribute handler.
     */
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * <code>aria-valuemax</code> attribute handler.
     */
    public final void attrAriaValuemax(Object value) {
        // aria-valuemax, aria-valuemin and aria-valuenow are set by separate, independent calls.
        // Nothing here checks that the current value lies between the two bounds, or that any of
        // them is numeric.
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * <code>aria-valuemin</code> attribute handler.
     */
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * <code>aria-valuenow</code> attribute handler.
     */
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * <code>aria-autocomplete</code> attribute handler.
     */
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * <code>ondblclick</code> attribute handler.
     */
    public final void attrOndblclick(Object value) {
        // ondblclick and onmouseup, like the other event handlers, carry script text as a plain
        // value. No event wiring takes place in this class.
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * <code>onmouseup</code> attribute handler.
     */
    public final void attrOnmouseup(Object value) {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * <code>aria-readonly</code> attribute handler.
     */
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * <code>aria-invalid</code> attribute handler.
     */
    public final void attrAriaInvalid(Object value) {
        // aria-invalid is forwarded as given. Values such as true, false or grammar are not told
        // apart or validated here.
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * <code>aria-setsize</code> attribute handler.
     */
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * <code>aria-atomic</code> attribute handler.
     */
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * <code>aria-activedescendant</code> attribute handler.
     */
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * <code>aria-controls</code> attribute handler.
     */
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * <code>aria-relevant</code> attribute handler.
     */
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * <code>aria-flowto</code> attribute handler.
     */
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * <code>aria-hidden</code> attribute handler.
     */
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * <code>aria-required</code> attribute handler.
     */
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * <code>aria-describedby</code> attribute handler.
     */
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * <code>aria-multiselectable</code> attribute handler.
     */
    public final void attrAriaMultiselectable(Object value) {
        // When adding a handler, also add a descriptor to StrongTagBeanInfo with the same property
        // string and method name. The handlers and the descriptors are listed in the same order,
        // which makes the two easy to compare.
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

}
