/*
 * Describes StrikeTag to java.beans introspection by listing its 52 attributes as write-only
 * properties. Each property is bound by its hyphenated HTML name to the matching attr method
 * declared in StrikeTag. The array is built once during class initialization and returned as-is by
 * getPropertyDescriptors, while getBeanDescriptor names StrikeTag as the bean class. If any method
 * lookup fails, the array is null and callers fall back to default analysis.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <strike></strike> tag info bean.
 *
 */
public class StrikeTagBeanInfo extends SimpleBeanInfo implements Constants {
    /**
     * Compile-time string constant that no method in this class reads.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Property descriptors of the tag attributes, or null if introspection failed.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each descriptor passes null as the read method and the attr method name as the write method,
     * and the constructor looks that method up on StrikeTag. Each named method exists there as a
     * public one-argument method taking Object, so every property type comes out as Object.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // One try guards the whole array literal, so an exception from any entry yields no array
        // at all.
        try {
            // For example, the entry pairing aria-label with attrAriaLabel lets an introspecting
            // caller set aria-label on a StrikeTag by invoking attrAriaLabel. That method in turn
            // calls setDynamicAttribute(null, "aria-label", val).
            return new PropertyDescriptor[] {
            	new PropertyDescriptor("aria-haspopup", StrikeTag.class, null, "attrAriaHaspopup"), 
				new PropertyDescriptor("aria-disabled", StrikeTag.class, null, "attrAriaDisabled"), 
				new PropertyDescriptor("aria-label", StrikeTag.class, null, "attrAriaLabel"), 
				new PropertyDescriptor("aria-level", StrikeTag.class, null, "attrAriaLevel"), 
				new PropertyDescriptor("onmouseout", StrikeTag.class, null, "attrOnmouseout"), 
				new PropertyDescriptor("onmousedown", StrikeTag.class, null, "attrOnmousedown"), 
				new PropertyDescriptor("onmousemove", StrikeTag.class, null, "attrOnmousemove"), 
				new PropertyDescriptor("onmouseover", StrikeTag.class, null, "attrOnmouseover"), 
				new PropertyDescriptor("aria-posinset", StrikeTag.class, null, "attrAriaPosinset"), 
				new PropertyDescriptor("onclick", StrikeTag.class, null, "attrOnclick"), 
				new PropertyDescriptor("onkeyup", StrikeTag.class, null, "attrOnkeyup"), 
				new PropertyDescriptor("onkeydown", StrikeTag.class, null, "attrOnkeydown"), 
				new PropertyDescriptor("onkeypress", StrikeTag.class, null, "attrOnkeypress"), 
				new PropertyDescriptor("aria-selected", StrikeTag.class, null, "attrAriaSelected"), 
				new PropertyDescriptor("aria-pressed", StrikeTag.class, null, "attrAriaPressed"), 
				new PropertyDescriptor("tabindex", StrikeTag.class, null, "attrTabindex"), 
				new PropertyDescriptor("aria-busy", StrikeTag.class, null, "attrAriaBusy"), 
				new PropertyDescriptor("aria-grab", StrikeTag.class, null, "attrAriaGrab"), 
				new PropertyDescriptor("aria-live", StrikeTag.class, null, "attrAriaLive"), 
				new PropertyDescriptor("aria-owns", StrikeTag.class, null, "attrAriaOwns"), 
				new PropertyDescriptor("aria-sort", StrikeTag.class, null, "attrAriaSort"), 
				new PropertyDescriptor("aria-dropeffect", StrikeTag.class, null, "attrAriaDropeffect"), 
				new PropertyDescriptor("id", StrikeTag.class, null, "attrId"), 
				new PropertyDescriptor("dir", StrikeTag.class, null, "attrDir"), 
				new PropertyDescriptor("lang", StrikeTag.class, null, "attrLang"), 
				new PropertyDescriptor("role", StrikeTag.class, null, "attrRole"), 
				new PropertyDescriptor("class", StrikeTag.class, null, "attrClass"), 
				new PropertyDescriptor("style", StrikeTag.class, null, "attrStyle"), 
				new PropertyDescriptor("title", StrikeTag.class, null, "attrTitle"), 
				new PropertyDescriptor("aria-multiline", StrikeTag.class, null, "attrAriaMultiline"), 
				new PropertyDescriptor("aria-checked", StrikeTag.class, null, "attrAriaChecked"), 
				new PropertyDescriptor("aria-expanded", StrikeTag.class, null, "attrAriaExpanded"), 
				new PropertyDescriptor("aria-valuetext", StrikeTag.class, null, "attrAriaValuetext"), 
				new PropertyDescriptor("aria-labelledby", StrikeTag.class, null, "attrAriaLabelledby"), 
				new PropertyDescriptor("aria-valuemax", StrikeTag.class, null, "attrAriaValuemax"), 
				new PropertyDescriptor("aria-valuemin", StrikeTag.class, null, "attrAriaValuemin"), 
				new PropertyDescriptor("aria-valuenow", StrikeTag.class, null, "attrAriaValuenow"), 
				new PropertyDescriptor("aria-autocomplete", StrikeTag.class, null, "attrAriaAutocomplete"), 
				new PropertyDescriptor("ondblclick", StrikeTag.class, null, "attrOndblclick"), 
				new PropertyDescriptor("onmouseup", StrikeTag.class, null, "attrOnmouseup"), 
				new PropertyDescriptor("aria-readonly", StrikeTag.class, null, "attrAriaReadonly"), 
				new PropertyDescriptor("aria-invalid", StrikeTag.class, null, "attrAriaInvalid"), 
				new PropertyDescriptor("aria-setsize", StrikeTag.class, null, "attrAriaSetsize"), 
				new PropertyDescriptor("aria-atomic", StrikeTag.class, null, "attrAriaAtomic"), 
				new PropertyDescriptor("aria-activedescendant", StrikeTag.class, null, "attrAriaActivedescendant"), 
				new PropertyDescriptor("aria-controls", StrikeTag.class, null, "attrAriaControls"), 
				new PropertyDescriptor("aria-relevant", StrikeTag.class, null, "attrAriaRelevant"), 
				new PropertyDescriptor("aria-flowto", StrikeTag.class, null, "attrAriaFlowto"), 
				new PropertyDescriptor("aria-hidden", StrikeTag.class, null, "attrAriaHidden"), 
				new PropertyDescriptor("aria-required", StrikeTag.class, null, "attrAriaRequired"), 
				new PropertyDescriptor("aria-describedby", StrikeTag.class, null, "attrAriaDescribedby"), 
				new PropertyDescriptor("aria-multiselectable", StrikeTag.class, null, "attrAriaMultiselectable")
            };
        } catch (IntrospectionException e) {
            // IntrospectionException is checked and may not escape a static field initializer, so
            // it is logged and swallowed here.
            ExceptionLogger.logThrowable(e);
            // getPropertyDescriptors later returns this null, which asks the Introspector to
            // analyze StrikeTag by reflection instead. The attr methods are not setX methods, so
            // none of these attributes appear in that analysis.
            return null;
        }
    }

    /**
     * A new BeanDescriptor is created per call, and the null argument names no customizer class.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(StrikeTag.class, null);
    }

    /**
     * Hands out the one static array, so a caller that modifies its elements changes what later
     * callers see.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return PROPERTY_DESCRIPTORS;
    }
}
