/*
 * Renders an HTML dd element as a static element tag. getName supplies the element name "dd" to
 * the inherited AbstractStaticElementTag code, and each attrXxx setter passes one attribute value
 * to the inherited setDynamicAttribute under its literal HTML name, with null as the first
 * argument. Every setter is public and final and takes an Object, so whatever the caller supplies
 * reaches setDynamicAttribute as is. DdTagBeanInfo binds each attribute name to its setter by
 * method name, so a setter that is renamed or removed must be changed in both classes together.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class DdTag extends AbstractStaticElementTag
{
    static protected final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    /**
     * Public, so other code can refer to the element name without an instance; getName returns
     * this constant, so changing it changes the name that every DdTag reports to its base class.
     */
    public static final String ELEMENT_NAME = "dd";

    /**
     * Supplies ELEMENT_NAME to the inherited AbstractStaticElementTag code through this override;
     * the method and the class are both final, so no subclass can change the element name.
     */
    protected final String getName() {
        return ELEMENT_NAME;
    }
        /**
         * Every attr method follows this pattern. The method name is the write method that
         * DdTagBeanInfo looks up, and the string literal is the attribute name that is passed on,
         * so the two need not be spelled alike. For example, "aria-haspopup" cannot be a Java
         * identifier, so its setter is attrAriaHaspopup.
         */
        public final void attrAriaHaspopup(Object value) { setDynamicAttribute(null, "aria-haspopup", value); }
            public final void attrAriaDisabled(Object value) { setDynamicAttribute(null, "aria-disabled", value); }
            public final void attrAriaLabel(Object value) { setDynamicAttribute(null, "aria-label", value); }
            public final void attrAriaLevel(Object value) { setDynamicAttribute(null, "aria-level", value); }
            public final void attrOnmouseout(Object value) { setDynamicAttribute(null, "onmouseout", value); }
            public final void attrOnmousedown(Object value) { setDynamicAttribute(null, "onmousedown", value); }
            public final void attrOnmousemove(Object value) { setDynamicAttribute(null, "onmousemove", value); }
            public final void attrOnmouseover(Object value) { setDynamicAttribute(null, "onmouseover", value); }
            public final void attrAriaPosinset(Object value) { setDynamicAttribute(null, "aria-posinset", value); }
            public final void attrOnclick(Object value) { setDynamicAttribute(null, "onclick", value); }
            public final void attrOnkeyup(Object value) { setDynamicAttribute(null, "onkeyup", value); }
            public final void attrOnkeydown(Object value) { setDynamicAttribute(null, "onkeydown", value); }
            public final void attrOnkeypress(Object value) { setDynamicAttribute(null, "onkeypress", value); }
            public final void attrAriaSelected(Object value) { setDynamicAttribute(null, "aria-selected", value); }
            public final void attrAriaPressed(Object value) { setDynamicAttribute(null, "aria-pressed", value); }
            /**
             * tabindex arrives as an Object like every other attribute here; this class does no
             * numeric check or conversion, so "3" and Integer 3 are each passed on in the form the
             * caller gave.
             */
            public final void attrTabindex(Object value) { setDynamicAttribute(null, "tabindex", value); }
            public final void attrAriaBusy(Object value) { setDynamicAttribute(null, "aria-busy", value); }
            public final void attrAriaGrab(Object value) { setDynamicAttribute(null, "aria-grab", value); }
            public final void attrAriaLive(Object value) { setDynamicAttribute(null, "aria-live", value); }
            public final void attrAriaOwns(Object value) { setDynamicAttribute(null, "aria-owns", value); }
            public final void attrAriaSort(Object value) { setDynamicAttribute(null, "aria-sort", value); }
            public final void attrAriaDropeffect(Object value) { setDynamicAttribute(null, "aria-dropeffect", value); }
            public final void attrId(Object value) { setDynamicAttribute(null, "id", value); }
            public final void attrDir(Object value) { setDynamicAttribute(null, "dir", value); }
            public final void attrLang(Object value) { setDynamicAttribute(null, "lang", value); }
            public final void attrRole(Object value) { setDynamicAttribute(null, "role", value); }
            /**
             * class is a Java keyword and cannot serve as a method name, hence attrClass; the
             * BeanInfo maps the property name "class" to this method, and the value is passed on
             * under "class".
             */
            public final void attrClass(Object value) { setDynamicAttribute(null, "class", value); }
            public final void attrStyle(Object value) { setDynamicAttribute(null, "style", value); }
            public final void attrTitle(Object value) { setDynamicAttribute(null, "title", value); }
            public final void attrAriaMultiline(Object value) { setDynamicAttribute(null, "aria-multiline", value); }
            public final void attrAriaChecked(Object value) { setDynamicAttribute(null, "aria-checked", value); }
            public final void attrAriaExpanded(Object value) { setDynamicAttribute(null, "aria-expanded", value); }
            public final void attrAriaValuetext(Object value) { setDynamicAttribute(null, "aria-valuetext", value); }
            public final void attrAriaLabelledby(Object value) { setDynamicAttribute(null, "aria-labelledby", value); }
            public final void attrAriaValuemax(Object value) { setDynamicAttribute(null, "aria-valuemax", value); }
            public final void attrAriaValuemin(Object value) { setDynamicAttribute(null, "aria-valuemin", value); }
            public final void attrAriaValuenow(Object value) { setDynamicAttribute(null, "aria-valuenow", value); }
            public final void attrAriaAutocomplete(Object value) { setDynamicAttribute(null, "aria-autocomplete", value); }
            public final void attrOndblclick(Object value) { setDynamicAttribute(null, "ondblclick", value); }
            public final void attrOnmouseup(Object value) { setDynamicAttribute(null, "onmouseup", value); }
            public final void attrAriaReadonly(Object value) { setDynamicAttribute(null, "aria-readonly", value); }
            public final void attrAriaInvalid(Object value) { setDynamicAttribute(null, "aria-invalid", value); }
            public final void attrAriaSetsize(Object value) { setDynamicAttribute(null, "aria-setsize", value); }
            public final void attrAriaAtomic(Object value) { setDynamicAttribute(null, "aria-atomic", value); }
            public final void attrAriaActivedescendant(Object value) { setDynamicAttribute(null, "aria-activedescendant", value); }
            public final void attrAriaControls(Object value) { setDynamicAttribute(null, "aria-controls", value); }
            public final void attrAriaRelevant(Object value) { setDynamicAttribute(null, "aria-relevant", value); }
            public final void attrAriaFlowto(Object value) { setDynamicAttribute(null, "aria-flowto", value); }
            public final void attrAriaHidden(Object value) { setDynamicAttribute(null, "aria-hidden", value); }
            public final void attrAriaRequired(Object value) { setDynamicAttribute(null, "aria-required", value); }
            public final void attrAriaDescribedby(Object value) { setDynamicAttribute(null, "aria-describedby", value); }
            /**
             * Last setter, with the class's closing brace on the same line. A new attribute needs
             * a setter before that brace and a matching PropertyDescriptor in DdTagBeanInfo,
             * because the explicit descriptors define which properties introspection reports.
             */
            public final void attrAriaMultiselectable(Object value) { setDynamicAttribute(null, "aria-multiselectable", value); }}
