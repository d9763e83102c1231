/*
 * Describes the bean properties of SpanTag to java.beans introspection, so that each HTML
 * attribute name such as aria-label or onclick resolves to a one-argument method such as
 * attrAriaLabel. The descriptor array is built once when the class initializes and handed out by
 * getPropertyDescriptors. getBeanDescriptor builds a fresh descriptor naming SpanTag on each call.
 * No read methods are given, so every property is write-only.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <span></span> tag info bean.
 *
 */
public class SpanTagBeanInfo extends SimpleBeanInfo implements Constants {
    /**
     * Compile-time string constant that no method in this class reads.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Property descriptors of the tag attributes, or null if introspection failed.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Builds one descriptor per attribute, passing the hyphenated HTML name as the property name
     * and the attr method as the write method; the null read method makes each property
     * write-only. The constructor looks the named method up on SpanTag, so renaming or removing
     * one of those methods there makes its entry throw during construction.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // A single try covers the whole array, so one failing entry discards all 52 descriptors
        // instead of leaving a partial list.
        try {
            // Names like aria-haspopup are not valid Java identifiers and cannot be derived from
            // setX method names, so each one is tied to its method explicitly here.
            return new PropertyDescriptor[] {
            	new PropertyDescriptor("aria-haspopup", SpanTag.class, null, "attrAriaHaspopup"), 
				new PropertyDescriptor("aria-disabled", SpanTag.class, null, "attrAriaDisabled"), 
				new PropertyDescriptor("aria-label", SpanTag.class, null, "attrAriaLabel"), 
				new PropertyDescriptor("aria-level", SpanTag.class, null, "attrAriaLevel"), 
				new PropertyDescriptor("onmouseout", SpanTag.class, null, "attrOnmouseout"), 
				new PropertyDescriptor("onmousedown", SpanTag.class, null, "attrOnmousedown"), 
				new PropertyDescriptor("onmousemove", SpanTag.class, null, "attrOnmousemove"), 
				new PropertyDescriptor("onmouseover", SpanTag.class, null, "attrOnmouseover"), 
				new PropertyDescriptor("aria-posinset", SpanTag.class, null, "attrAriaPosinset"), 
				new PropertyDescriptor("onclick", SpanTag.class, null, "attrOnclick"), 
				new PropertyDescriptor("onkeyup", SpanTag.class, null, "attrOnkeyup"), 
				new PropertyDescriptor("onkeydown", SpanTag.class, null, "attrOnkeydown"), 
				new PropertyDescriptor("onkeypress", SpanTag.class, null, "attrOnkeypress"), 
				new PropertyDescriptor("aria-selected", SpanTag.class, null, "attrAriaSelected"), 
				new PropertyDescriptor("aria-pressed", SpanTag.class, null, "attrAriaPressed"), 
				new PropertyDescriptor("tabindex", SpanTag.class, null, "attrTabindex"), 
				new PropertyDescriptor("aria-busy", SpanTag.class, null, "attrAriaBusy"), 
				new PropertyDescriptor("aria-grab", SpanTag.class, null, "attrAriaGrab"), 
				new PropertyDescriptor("aria-live", SpanTag.class, null, "attrAriaLive"), 
				new PropertyDescriptor("aria-owns", SpanTag.class, null, "attrAriaOwns"), 
				new PropertyDescriptor("aria-sort", SpanTag.class, null, "attrAriaSort"), 
				new PropertyDescriptor("aria-dropeffect", SpanTag.class, null, "attrAriaDropeffect"), 
				new PropertyDescriptor("id", SpanTag.class, null, "attrId"), 
				new PropertyDescriptor("dir", SpanTag.class, null, "attrDir"), 
				new PropertyDescriptor("lang", SpanTag.class, null, "attrLang"), 
				new PropertyDescriptor("role", SpanTag.class, null, "attrRole"), 
				new PropertyDescriptor("class", SpanTag.class, null, "attrClass"), 
				new PropertyDescriptor("style", SpanTag.class, null, "attrStyle"), 
				new PropertyDescriptor("title", SpanTag.class, null, "attrTitle"), 
				new PropertyDescriptor("aria-multiline", SpanTag.class, null, "attrAriaMultiline"), 
				new PropertyDescriptor("aria-checked", SpanTag.class, null, "attrAriaChecked"), 
				new PropertyDescriptor("aria-expanded", SpanTag.class, null, "attrAriaExpanded"), 
				new PropertyDescriptor("aria-valuetext", SpanTag.class, null, "attrAriaValuetext"), 
				new PropertyDescriptor("aria-labelledby", SpanTag.class, null, "attrAriaLabelledby"), 
				new PropertyDescriptor("aria-valuemax", SpanTag.class, null, "attrAriaValuemax"), 
				new PropertyDescriptor("aria-valuemin", SpanTag.class, null, "attrAriaValuemin"), 
				new PropertyDescriptor("aria-valuenow", SpanTag.class, null, "attrAriaValuenow"), 
				new PropertyDescriptor("aria-autocomplete", SpanTag.class, null, "attrAriaAutocomplete"), 
				new PropertyDescriptor("ondblclick", SpanTag.class, null, "attrOndblclick"), 
				new PropertyDescriptor("onmouseup", SpanTag.class, null, "attrOnmouseup"), 
				new PropertyDescriptor("aria-readonly", SpanTag.class, null, "attrAriaReadonly"), 
				new PropertyDescriptor("aria-invalid", SpanTag.class, null, "attrAriaInvalid"), 
				new PropertyDescriptor("aria-setsize", SpanTag.class, null, "attrAriaSetsize"), 
				new PropertyDescriptor("aria-atomic", SpanTag.class, null, "attrAriaAtomic"), 
				new PropertyDescriptor("aria-activedescendant", SpanTag.class, null, "attrAriaActivedescendant"), 
				new PropertyDescriptor("aria-controls", SpanTag.class, null, "attrAriaControls"), 
				new PropertyDescriptor("aria-relevant", SpanTag.class, null, "attrAriaRelevant"), 
				new PropertyDescriptor("aria-flowto", SpanTag.class, null, "attrAriaFlowto"), 
				new PropertyDescriptor("aria-hidden", SpanTag.class, null, "attrAriaHidden"), 
				new PropertyDescriptor("aria-required", SpanTag.class, null, "attrAriaRequired"), 
				new PropertyDescriptor("aria-describedby", SpanTag.class, null, "attrAriaDescribedby"), 
				new PropertyDescriptor("aria-multiselectable", SpanTag.class, null, "attrAriaMultiselectable")
            };
        } catch (IntrospectionException e) {
            // IntrospectionException is a checked exception and cannot escape a static field
            // initializer, so it is logged and swallowed here rather than propagated.
            ExceptionLogger.logThrowable(e);
            // This null is stored in PROPERTY_DESCRIPTORS and returned later by
            // getPropertyDescriptors. The Introspector treats a null there as a request to analyze
            // SpanTag by reflection instead, where attributes exposed only through attr methods do
            // not show up as properties.
            return null;
        }
    }

    /**
     * A new descriptor is created on every call; the null second argument means no customizer
     * class is named.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(SpanTag.class, null);
    }

    /**
     * Returns the shared static array itself, not a copy, so every caller sees the same descriptor
     * objects; it is null if initialization failed.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return PROPERTY_DESCRIPTORS;
    }
}
