/*
 * Gives java.beans introspection a fixed list of 56 write-only properties for OptionTag, each
 * pairing an HTML attribute name with the attr-prefixed setter that stores it. The list is built
 * once when the class is initialized and shared by every call to getPropertyDescriptors, while
 * getBeanDescriptor names OptionTag with no customizer. If any setter cannot be resolved, the
 * exception is logged and the list stays null, leaving the introspector to analyse OptionTag on
 * its own, where none of these attr methods would be recognised as setters.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Only the bean and property descriptors are overridden; the other BeanInfo queries keep the
 * SimpleBeanInfo defaults of null, -1 or no icon.
 */
public class OptionTagBeanInfo extends SimpleBeanInfo implements Constants
{
    /**
     * Static final, so the lookups run once per loaded class and later calls cost nothing; the
     * value is either the full array or null.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each PropertyDescriptor(name, OptionTag.class, null, setter) call resolves the named setter
     * on OptionTag and leaves the property without a read method. For example the value entry
     * binds to attrValue(Object), which forwards to setDynamicAttribute(null, "value", v).
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        try {
            // Two entries more than OptgroupTagBeanInfo: value and selected, bound to attrValue
            // and attrSelected. Every name here matches the literal its paired setter passes to
            // setDynamicAttribute, such as aria-labelledby with attrAriaLabelledby; a mismatch
            // would expose the attribute under one name while storing it under another.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", OptionTag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", OptionTag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", OptionTag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", OptionTag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", OptionTag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", OptionTag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", OptionTag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", OptionTag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", OptionTag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("onclick", OptionTag.class, null, "attrOnclick"),
                new PropertyDescriptor("onkeyup", OptionTag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", OptionTag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", OptionTag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", OptionTag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", OptionTag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", OptionTag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", OptionTag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", OptionTag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", OptionTag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", OptionTag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", OptionTag.class, null, "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", OptionTag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", OptionTag.class, null, "attrId"),
                new PropertyDescriptor("dir", OptionTag.class, null, "attrDir"),
                new PropertyDescriptor("lang", OptionTag.class, null, "attrLang"),
                new PropertyDescriptor("role", OptionTag.class, null, "attrRole"),
                new PropertyDescriptor("class", OptionTag.class, null, "attrClass"),
                new PropertyDescriptor("label", OptionTag.class, null, "attrLabel"),
                new PropertyDescriptor("style", OptionTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", OptionTag.class, null, "attrTitle"),
                new PropertyDescriptor("value", OptionTag.class, null, "attrValue"),
                new PropertyDescriptor("aria-multiline", OptionTag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", OptionTag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", OptionTag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("disabled", OptionTag.class, null, "attrDisabled"),
                new PropertyDescriptor("aria-valuetext", OptionTag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", OptionTag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", OptionTag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", OptionTag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", OptionTag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", OptionTag.class, null, "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", OptionTag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", OptionTag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("selected", OptionTag.class, null, "attrSelected"),
                new PropertyDescriptor("aria-readonly", OptionTag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", OptionTag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", OptionTag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", OptionTag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", OptionTag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", OptionTag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", OptionTag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", OptionTag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", OptionTag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", OptionTag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", OptionTag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", OptionTag.class, null, "attrAriaMultiselectable"),
            };
        } catch (IntrospectionException ex) {
            // Any single setter that cannot be resolved, such as a renamed method, ends the array
            // literal early; the whole list is dropped and only this log entry remains.
            ExceptionLogger.logThrowable(ex);
            // Null becomes the cached value, so every later getPropertyDescriptors call returns
            // null too, while class initialization itself still succeeds.
            return null;
        }
    }

    /**
     * A new BeanDescriptor with no customizer class is created on every call; unlike the property
     * list, nothing is cached here.
     */
    public BeanDescriptor getBeanDescriptor() { return new BeanDescriptor(OptionTag.class, null); }

    /**
     * Returns the shared array itself rather than a copy, so a caller writing into it changes what
     * later callers receive.
     */
    public PropertyDescriptor[] getPropertyDescriptors() { return PROPERTY_DESCRIPTORS; }

    /**
     * Compile-time constant built from four concatenated literals and inlined wherever it is read.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Examplesoft 2001, 2011 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

}
