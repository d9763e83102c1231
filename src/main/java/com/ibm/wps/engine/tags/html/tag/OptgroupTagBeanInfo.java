/*
 * Describes to java.beans introspection the write-only properties of OptgroupTag, pairing each
 * hyphenated HTML attribute name with an attr-prefixed setter. The descriptor array is built once
 * during class initialization, cached in PROPERTY_DESCRIPTORS and returned by
 * getPropertyDescriptors, while getBeanDescriptor names OptgroupTag as the bean class. If building
 * any descriptor fails, the error is logged and the cache holds null, which under the BeanInfo
 * contract tells the introspector to analyse the class on its own.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden here keeps its default answer of
 * null, -1 or no icon.
 */
public class OptgroupTagBeanInfo extends SimpleBeanInfo implements Constants
{
    /**
     * Computed once at class initialization, so every instance and every call share this one
     * array.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Builds 54 descriptors, one per attribute setter on OptgroupTag. Each uses the four-argument
     * PropertyDescriptor constructor with a null read method, which makes the property write-only,
     * and the constructor looks up the named write method on OptgroupTag, throwing
     * IntrospectionException if it cannot resolve it. Example: the aria-label entry binds that
     * name to attrAriaLabel, a pairing the introspector would never derive itself because it only
     * recognises set-prefixed setters.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        try {
            // Property names are the literal attribute names, hyphens included, and each appears
            // once. Compared with OptionTagBeanInfo, this list has no value or selected entries,
            // so those two names are not exposed as properties of OptgroupTag.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", OptgroupTag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", OptgroupTag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", OptgroupTag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", OptgroupTag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", OptgroupTag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", OptgroupTag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", OptgroupTag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", OptgroupTag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", OptgroupTag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("onclick", OptgroupTag.class, null, "attrOnclick"),
                new PropertyDescriptor("onkeyup", OptgroupTag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", OptgroupTag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", OptgroupTag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", OptgroupTag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", OptgroupTag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", OptgroupTag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", OptgroupTag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", OptgroupTag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", OptgroupTag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", OptgroupTag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", OptgroupTag.class, null, "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", OptgroupTag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", OptgroupTag.class, null, "attrId"),
                new PropertyDescriptor("dir", OptgroupTag.class, null, "attrDir"),
                new PropertyDescriptor("lang", OptgroupTag.class, null, "attrLang"),
                new PropertyDescriptor("role", OptgroupTag.class, null, "attrRole"),
                new PropertyDescriptor("class", OptgroupTag.class, null, "attrClass"),
                new PropertyDescriptor("label", OptgroupTag.class, null, "attrLabel"),
                new PropertyDescriptor("style", OptgroupTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", OptgroupTag.class, null, "attrTitle"),
                new PropertyDescriptor("aria-multiline", OptgroupTag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", OptgroupTag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", OptgroupTag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("disabled", OptgroupTag.class, null, "attrDisabled"),
                new PropertyDescriptor("aria-valuetext", OptgroupTag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", OptgroupTag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", OptgroupTag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", OptgroupTag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", OptgroupTag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", OptgroupTag.class, null, "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", OptgroupTag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", OptgroupTag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("aria-readonly", OptgroupTag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", OptgroupTag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", OptgroupTag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", OptgroupTag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", OptgroupTag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", OptgroupTag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", OptgroupTag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", OptgroupTag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", OptgroupTag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", OptgroupTag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", OptgroupTag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", OptgroupTag.class, null, "attrAriaMultiselectable"),
            };
        } catch (IntrospectionException ex) {
            // One failing entry discards the whole list: the exception aborts the array literal,
            // so no partial array is kept.
            ExceptionLogger.logThrowable(ex);
            // Returning null leaves PROPERTY_DESCRIPTORS null instead of failing class
            // initialization; getPropertyDescriptors then returns null, which the BeanInfo
            // contract reads as a request for automatic introspection.
            return null;
        }
    }

    /**
     * Creates a fresh descriptor on every call; the null second argument means the bean has no
     * customizer class.
     */
    public BeanDescriptor getBeanDescriptor() { return new BeanDescriptor(OptgroupTag.class, null); }

    /**
     * Hands out the cached array itself, not a copy, or null after a failed build.
     */
    public PropertyDescriptor[] getPropertyDescriptors() { return PROPERTY_DESCRIPTORS; }

    /**
     * Compile-time constant assembled from four string literals; being static final with a
     * constant value, it is inlined into any class that reads it.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Examplesoft 2001, 2011 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

}
