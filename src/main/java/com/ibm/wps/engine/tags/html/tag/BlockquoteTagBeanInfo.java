/*
 * Supplies JavaBeans introspection metadata for BlockquoteTag. Each HTML attribute the tag accepts
 * is exposed as a write-only property named after the attribute and bound to the matching attr
 * method. Each of those setters forwards its value to setDynamicAttribute with a null first
 * argument and the same attribute name, so setting the cite property ends in
 * setDynamicAttribute(null, "cite", value). The descriptors are created once during class
 * initialization, and getPropertyDescriptors returns that one array on every call. A failure while
 * building any descriptor is logged and leaves the array null, which makes the Introspector fall
 * back to plain reflection on BlockquoteTag.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Define bean metadata for this tag.
 */
public class BlockquoteTagBeanInfo extends SimpleBeanInfo
    implements Constants
{

    /**
     * A compile-time constant, so it is inlined and does not affect the initialization of
     * PROPERTY_DESCRIPTORS below.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Filled when the class initializes; calling initPropertyDescriptors from here is allowed even
     * though the method is declared later, because only static fields, not methods, depend on
     * textual order.
     */
    private static final PropertyDescriptor PROPERTY_DESCRIPTORS[] = initPropertyDescriptors();
    
    /**
     * The Introspector instantiates this class reflectively, which requires a public no-argument
     * constructor.
     */
    public BlockquoteTagBeanInfo() {}

    public BeanDescriptor getBeanDescriptor()
    {
        // Describes BlockquoteTag with no customizer class; a fresh descriptor is built on each
        // call.
        return new BeanDescriptor(BlockquoteTag.class, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Hands out the shared cached array rather than a copy, so edits by one caller reach all
        // later callers; null if building the descriptors failed.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Passing null as the read-method name makes each property write-only, and its type is taken
     * from the setter's parameter, Object for every BlockquoteTag setter. The constructor throws
     * IntrospectionException when the named setter is absent, so renaming a method such as
     * attrCite without changing its string here breaks the whole list.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try 
        {
            // Same names in the same order as BigTagBeanInfo's list, with cite added after dir.
            // Each name here equals the string the named setter passes to setDynamicAttribute, for
            // example tabindex with attrTabindex.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", BlockquoteTag.class, null, "attrAriaHaspopup"), 
                new PropertyDescriptor("aria-disabled", BlockquoteTag.class, null, "attrAriaDisabled"), 
                new PropertyDescriptor("aria-label", BlockquoteTag.class, null, "attrAriaLabel"), 
                new PropertyDescriptor("aria-level", BlockquoteTag.class, null, "attrAriaLevel"), 
                new PropertyDescriptor("onmouseout", BlockquoteTag.class, null, "attrOnmouseout"), 
                new PropertyDescriptor("onmousedown", BlockquoteTag.class, null, "attrOnmousedown"), 
                new PropertyDescriptor("onmousemove", BlockquoteTag.class, null, "attrOnmousemove"), 
                new PropertyDescriptor("onmouseover", BlockquoteTag.class, null, "attrOnmouseover"), 
                new PropertyDescriptor("aria-posinset", BlockquoteTag.class, null, "attrAriaPosinset"), 
                new PropertyDescriptor("onclick", BlockquoteTag.class, null, "attrOnclick"), 
                new PropertyDescriptor("onkeyup", BlockquoteTag.class, null, "attrOnkeyup"), 
                new PropertyDescriptor("onkeydown", BlockquoteTag.class, null, "attrOnkeydown"), 
                new PropertyDescriptor("onkeypress", BlockquoteTag.class, null, "attrOnkeypress"), 
                new PropertyDescriptor("aria-selected", BlockquoteTag.class, null, "attrAriaSelected"), 
                new PropertyDescriptor("aria-pressed", BlockquoteTag.class, null, "attrAriaPressed"), 
                new PropertyDescriptor("tabindex", BlockquoteTag.class, null, "attrTabindex"), 
                new PropertyDescriptor("aria-busy", BlockquoteTag.class, null, "attrAriaBusy"), 
                new PropertyDescriptor("aria-grab", BlockquoteTag.class, null, "attrAriaGrab"), 
                new PropertyDescriptor("aria-live", BlockquoteTag.class, null, "attrAriaLive"), 
                new PropertyDescriptor("aria-owns", BlockquoteTag.class, null, "attrAriaOwns"), 
                new PropertyDescriptor("aria-sort", BlockquoteTag.class, null, "attrAriaSort"), 
                new PropertyDescriptor("aria-dropeffect", BlockquoteTag.class, null, "attrAriaDropeffect"), 
                new PropertyDescriptor("id", BlockquoteTag.class, null, "attrId"), 
                new PropertyDescriptor("dir", BlockquoteTag.class, null, "attrDir"), 
                new PropertyDescriptor("cite", BlockquoteTag.class, null, "attrCite"), 
                new PropertyDescriptor("lang", BlockquoteTag.class, null, "attrLang"), 
                new PropertyDescriptor("role", BlockquoteTag.class, null, "attrRole"), 
                new PropertyDescriptor("class", BlockquoteTag.class, null, "attrClass"), 
                new PropertyDescriptor("style", BlockquoteTag.class, null, "attrStyle"), 
                new PropertyDescriptor("title", BlockquoteTag.class, null, "attrTitle"), 
                new PropertyDescriptor("aria-multiline", BlockquoteTag.class, null, "attrAriaMultiline"), 
                new PropertyDescriptor("aria-checked", BlockquoteTag.class, null, "attrAriaChecked"), 
                new PropertyDescriptor("aria-expanded", BlockquoteTag.class, null, "attrAriaExpanded"), 
                new PropertyDescriptor("aria-valuetext", BlockquoteTag.class, null, "attrAriaValuetext"), 
                new PropertyDescriptor("aria-labelledby", BlockquoteTag.class, null, "attrAriaLabelledby"), 
                new PropertyDescriptor("aria-valuemax", BlockquoteTag.class, null, "attrAriaValuemax"), 
                new PropertyDescriptor("aria-valuemin", BlockquoteTag.class, null, "attrAriaValuemin"), 
                new PropertyDescriptor("aria-valuenow", BlockquoteTag.class, null, "attrAriaValuenow"), 
                new PropertyDescriptor("aria-autocomplete", BlockquoteTag.class, null, "attrAriaAutocomplete"), 
                new PropertyDescriptor("ondblclick", BlockquoteTag.class, null, "attrOndblclick"), 
                new PropertyDescriptor("onmouseup", BlockquoteTag.class, null, "attrOnmouseup"), 
                new PropertyDescriptor("aria-readonly", BlockquoteTag.class, null, "attrAriaReadonly"), 
                new PropertyDescriptor("aria-invalid", BlockquoteTag.class, null, "attrAriaInvalid"), 
                new PropertyDescriptor("aria-setsize", BlockquoteTag.class, null, "attrAriaSetsize"), 
                new PropertyDescriptor("aria-atomic", BlockquoteTag.class, null, "attrAriaAtomic"), 
                new PropertyDescriptor("aria-activedescendant", BlockquoteTag.class, null, "attrAriaActivedescendant"), 
                new PropertyDescriptor("aria-controls", BlockquoteTag.class, null, "attrAriaControls"), 
                new PropertyDescriptor("aria-relevant", BlockquoteTag.class, null, "attrAriaRelevant"), 
                new PropertyDescriptor("aria-flowto", BlockquoteTag.class, null, "attrAriaFlowto"), 
                new PropertyDescriptor("aria-hidden", BlockquoteTag.class, null, "attrAriaHidden"), 
                new PropertyDescriptor("aria-required", BlockquoteTag.class, null, "attrAriaRequired"), 
                new PropertyDescriptor("aria-describedby", BlockquoteTag.class, null, "attrAriaDescribedby"), 
                new PropertyDescriptor("aria-multiselectable", BlockquoteTag.class, null, "attrAriaMultiselectable")
            };
        }
        catch (IntrospectionException e)
        {
            // The exception is logged rather than rethrown, and because it aborts the array
            // literal, none of the descriptors survive.
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when a descriptor could not be built; callers of getPropertyDescriptors
        // then receive null.
        return null;
    }
}
