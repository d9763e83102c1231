/*
 * Supplies JavaBeans introspection metadata for H2Tag, so that tools reading bean properties see
 * each HTML attribute the tag accepts. A static array of property descriptors is built once, when
 * the class is initialised, and every call to getPropertyDescriptors hands back that same array.
 * Each descriptor maps an attribute name to a write-only property whose setter is the matching
 * attr method on H2Tag, which forwards the value to setDynamicAttribute. getBeanDescriptor is
 * independent of the array and describes H2Tag with no customizer.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for {@link com.ibm.wps.engine.tags.html.tag.H2Tag}.
 */
public class H2TagBeanInfo extends SimpleBeanInfo implements Constants {

    /**
     * Copyright notice.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + //$NON-NLS-1$
    "5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Vendor 2001, 2011 " + //$NON-NLS-1$
    "- All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted " + //$NON-NLS-1$
    "Rights - Use, duplication or " + //$NON-NLS-1$
    "disclosure restricted by GSA " + //$NON-NLS-1$
    "ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Cached property descriptors array.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Creates property descriptors for dynamic attributes of H2Tag tag.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // The whole table is built inside one try block, so a failure in any single descriptor
        // discards every descriptor, not just the faulty one.
        try {
            // Each entry passes the literal attribute name as the property name, null as the read
            // method name, so the property has no getter, and the exact name of a public attr
            // method on H2Tag as the write method. The PropertyDescriptor constructor looks that
            // method up by name and throws IntrospectionException if it is absent, so renaming or
            // removing an attr method in H2Tag without updating its entry here breaks the entire
            // table. For example, "aria-level" resolves to attrAriaLevel(Object), which stores the
            // value under the same "aria-level" key. Adding a new attribute needs both a method in
            // H2Tag and an entry here.
            return new PropertyDescriptor[]{
                // ARIA attributes
                new PropertyDescriptor("aria-haspopup", H2Tag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", H2Tag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", H2Tag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", H2Tag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", H2Tag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", H2Tag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", H2Tag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", H2Tag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", H2Tag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("onclick", H2Tag.class, null, "attrOnclick"),
                new PropertyDescriptor("onkeyup", H2Tag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", H2Tag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", H2Tag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", H2Tag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", H2Tag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", H2Tag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", H2Tag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", H2Tag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", H2Tag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", H2Tag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", H2Tag.class, null, "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", H2Tag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", H2Tag.class, null, "attrId"),
                new PropertyDescriptor("dir", H2Tag.class, null, "attrDir"),
                new PropertyDescriptor("lang", H2Tag.class, null, "attrLang"),
                new PropertyDescriptor("role", H2Tag.class, null, "attrRole"), new PropertyDescriptor("align",
                        H2Tag.class, null, "attrAlign"), new PropertyDescriptor("class", H2Tag.class, null,
                        "attrClass"), new PropertyDescriptor("style", H2Tag.class, null, "attrStyle"),
                new PropertyDescriptor("title", H2Tag.class, null, "attrTitle"),
                // ARIA attributes
                new PropertyDescriptor("aria-multiline", H2Tag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", H2Tag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", H2Tag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("aria-valuetext", H2Tag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", H2Tag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", H2Tag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", H2Tag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", H2Tag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", H2Tag.class, null, "attrAriaAutocomplete"),
                // event handler attributes
                new PropertyDescriptor("ondblclick", H2Tag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", H2Tag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("aria-readonly", H2Tag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", H2Tag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", H2Tag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", H2Tag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", H2Tag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", H2Tag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", H2Tag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", H2Tag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", H2Tag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", H2Tag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", H2Tag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", H2Tag.class, null, "attrAriaMultiselectable")};
        } catch (IntrospectionException e) {
            // The exception is logged rather than rethrown, so a failure here does not stop class
            // initialisation.
            ExceptionLogger.logThrowable(e);
            // Returning null leaves PROPERTY_DESCRIPTORS null for the life of the class.
            // getPropertyDescriptors then returns null, which under the BeanInfo contract tells
            // the Introspector to fall back to automatic reflective analysis instead of using this
            // table.
            return null;
        }
    }

    /**
     * @see java.beans.BeanInfo#getBeanDescriptor()
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // A new BeanDescriptor is created on every call. The null customizer argument declares
        // that H2Tag has no customizer class.
        return new BeanDescriptor(H2Tag.class, null);
    }

    /**
     * Returns property descriptors array.
     * 
     * @return property descriptors array.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The cached static array itself is returned, not a copy. Every caller therefore shares
        // the same PropertyDescriptor instances, so a change one caller makes to an entry is seen
        // by all later callers. The value is null if initialisation failed.
        return PROPERTY_DESCRIPTORS;
    }
}
