/*
 * Supplies JavaBeans introspection metadata for BigTag, mapping each HTML attribute name, such as
 * aria-haspopup or onclick, to a write-only property whose setter is the attr-prefixed method
 * named beside it. initPropertyDescriptors builds the descriptor array once, during class
 * initialization, and getPropertyDescriptors hands that same array to every caller. If any one
 * descriptor cannot be built, the whole array is lost: the exception is logged and the field holds
 * null. getPropertyDescriptors then returns null, and under the BeanInfo contract the Introspector
 * falls back to plain reflection on BigTag.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector finds this class by appending BeanInfo to the bean's class name, which pairs it
 * with BigTag.
 */
public class BigTagBeanInfo extends SimpleBeanInfo
    implements Constants
{

    /**
     * A compile-time constant, so it is inlined and plays no part in the static initialization
     * that fills PROPERTY_DESCRIPTORS.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The Introspector creates BeanInfo classes reflectively, which needs this public no-argument
     * constructor.
     */
    public BigTagBeanInfo()
    {
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // Describes BigTag with no customizer class; a new descriptor object is made on each call.
        return new BeanDescriptor(BigTag.class, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the cached array itself, not a copy, so a change one caller makes is seen by
        // later callers; null if initialization failed.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Each descriptor gets a null read-method name, so every property is write-only and its type
     * comes from the setter's parameter. Each constructor looks up the named setter on BigTag and
     * throws IntrospectionException if no matching method exists.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // Property names are the literal HTML attribute names, hyphens included; a value given
            // for aria-label, for example, goes to attrAriaLabel.
            return (new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", BigTag.class, null, "attrAriaHaspopup"), new PropertyDescriptor("aria-disabled", BigTag.class, null, "attrAriaDisabled"), new PropertyDescriptor("aria-label", BigTag.class, null, "attrAriaLabel"), new PropertyDescriptor("aria-level", BigTag.class, null, "attrAriaLevel"), new PropertyDescriptor("onmouseout", BigTag.class, null, "attrOnmouseout"), new PropertyDescriptor("onmousedown", BigTag.class, null, "attrOnmousedown"), new PropertyDescriptor("onmousemove", BigTag.class, null, "attrOnmousemove"), new PropertyDescriptor("onmouseover", BigTag.class, null, "attrOnmouseover"), 
                new PropertyDescriptor("aria-posinset", BigTag.class, null, "attrAriaPosinset"), new PropertyDescriptor("onclick", BigTag.class, null, "attrOnclick"), new PropertyDescriptor("onkeyup", BigTag.class, null, "attrOnkeyup"), new PropertyDescriptor("onkeydown", BigTag.class, null, "attrOnkeydown"), new PropertyDescriptor("onkeypress", BigTag.class, null, "attrOnkeypress"), new PropertyDescriptor("aria-selected", BigTag.class, null, "attrAriaSelected"), new PropertyDescriptor("aria-pressed", BigTag.class, null, "attrAriaPressed"), new PropertyDescriptor("tabindex", BigTag.class, null, "attrTabindex"), 
                new PropertyDescriptor("aria-busy", BigTag.class, null, "attrAriaBusy"), new PropertyDescriptor("aria-grab", BigTag.class, null, "attrAriaGrab"), new PropertyDescriptor("aria-live", BigTag.class, null, "attrAriaLive"), new PropertyDescriptor("aria-owns", BigTag.class, null, "attrAriaOwns"), new PropertyDescriptor("aria-sort", BigTag.class, null, "attrAriaSort"), new PropertyDescriptor("aria-dropeffect", BigTag.class, null, "attrAriaDropeffect"), new PropertyDescriptor("id", BigTag.class, null, "attrId"), new PropertyDescriptor("dir", BigTag.class, null, "attrDir"), 
                new PropertyDescriptor("lang", BigTag.class, null, "attrLang"), new PropertyDescriptor("role", BigTag.class, null, "attrRole"), new PropertyDescriptor("class", BigTag.class, null, "attrClass"), new PropertyDescriptor("style", BigTag.class, null, "attrStyle"), new PropertyDescriptor("title", BigTag.class, null, "attrTitle"), new PropertyDescriptor("aria-multiline", BigTag.class, null, "attrAriaMultiline"), new PropertyDescriptor("aria-checked", BigTag.class, null, "attrAriaChecked"), new PropertyDescriptor("aria-expanded", BigTag.class, null, "attrAriaExpanded"), 
                new PropertyDescriptor("aria-valuetext", BigTag.class, null, "attrAriaValuetext"), new PropertyDescriptor("aria-labelledby", BigTag.class, null, "attrAriaLabelledby"), new PropertyDescriptor("aria-valuemax", BigTag.class, null, "attrAriaValuemax"), new PropertyDescriptor("aria-valuemin", BigTag.class, null, "attrAriaValuemin"), new PropertyDescriptor("aria-valuenow", BigTag.class, null, "attrAriaValuenow"), new PropertyDescriptor("aria-autocomplete", BigTag.class, null, "attrAriaAutocomplete"), new PropertyDescriptor("ondblclick", BigTag.class, null, "attrOndblclick"), 
                new PropertyDescriptor("onmouseup", BigTag.class, null, "attrOnmouseup"), new PropertyDescriptor("aria-readonly", BigTag.class, null, "attrAriaReadonly"), new PropertyDescriptor("aria-invalid", BigTag.class, null, "attrAriaInvalid"), new PropertyDescriptor("aria-setsize", BigTag.class, null, "attrAriaSetsize"), new PropertyDescriptor("aria-atomic", BigTag.class, null, "attrAriaAtomic"), new PropertyDescriptor("aria-activedescendant", BigTag.class, null, "attrAriaActivedescendant"), new PropertyDescriptor("aria-controls", BigTag.class, null, "attrAriaControls"), new PropertyDescriptor("aria-relevant", BigTag.class, null, "attrAriaRelevant"), 
                new PropertyDescriptor("aria-flowto", BigTag.class, null, "attrAriaFlowto"), new PropertyDescriptor("aria-hidden", BigTag.class, null, "attrAriaHidden"), new PropertyDescriptor("aria-required", BigTag.class, null, "attrAriaRequired"), new PropertyDescriptor("aria-describedby", BigTag.class, null, "attrAriaDescribedby"), new PropertyDescriptor("aria-multiselectable", BigTag.class, null, "attrAriaMultiselectable")
            });
        }
        catch(IntrospectionException e)
        {
            // A single bad entry aborts the whole array literal, so no partial list is ever
            // returned.
            ExceptionLogger.logThrowable(e);
        }
        // Reached only after a caught IntrospectionException.
        return null;
    }

    private static final PropertyDescriptor PROPERTY_DESCRIPTORS[] = initPropertyDescriptors();

}
