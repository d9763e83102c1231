/*
 * Describes the h5 tag handler to java.beans introspection, so that each attribute name maps to
 * the setter on H5Tag that accepts it. The descriptors are built once, when the class is
 * initialised, into a shared static array that getPropertyDescriptors hands out. Each descriptor
 * names a write method only, with no read method, so every attribute is write-only. Each named
 * setter forwards to setDynamicAttribute under the same attribute name, so renaming either side
 * breaks the mapping. If any setter cannot be resolved, the whole array ends up null rather than
 * partial.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo supporting class for the h5 tag handler.
 * <p>
 * Attributes correspond to the property descriptors.
 * </p>
 */
public class H5TagBeanInfo extends SimpleBeanInfo implements Constants {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Examplary Holdings, 5724-E76, 5655-R17, and 5655-M44, " // $NON-NLS-1$
        + "(C) Copyright Examplary Holdings 2001, 2011 - All Rights reserved. " // $NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " // $NON-NLS-1$
        + "ADP Schedule Contract with Examplary Holdings."; // $NON-NLS-1$

    /*
     * Property descriptor setup; null if introspection failed.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Initialize all of the properties for the h5 tag handler
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // All descriptors share this one try block, so a single unresolvable setter name discards
        // every descriptor, not just the bad one.
        try {
            // Each entry gives the attribute name, the bean class, a null read method and the
            // setter name spelled out in full, because a hyphenated name such as "aria-label"
            // cannot be turned into a setter name automatically. The constructor looks up the
            // setter on H5Tag, which must take one argument, and it fails with
            // IntrospectionException if that setter is missing. For example, "aria-label" resolves
            // to attrAriaLabel(Object), which calls setDynamicAttribute(null, "aria-label",
            // value). A new attribute needs both a setter in H5Tag and a matching entry here.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", H5Tag.class, null, "attrAriaHaspopup"), //$NON-NLS-1$
                new PropertyDescriptor("aria-disabled", H5Tag.class, null, "attrAriaDisabled"), //$NON-NLS-1$
                new PropertyDescriptor("aria-label", H5Tag.class, null, "attrAriaLabel"), //$NON-NLS-1$
                new PropertyDescriptor("aria-level", H5Tag.class, null, "attrAriaLevel"), //$NON-NLS-1$
                new PropertyDescriptor("onmouseout", H5Tag.class, null, "attrOnmouseout"), //$NON-NLS-1$
                new PropertyDescriptor("onmousedown", H5Tag.class, null, "attrOnmousedown"), //$NON-NLS-1$
                new PropertyDescriptor("onmousemove", H5Tag.class, null, "attrOnmousemove"), //$NON-NLS-1$
                new PropertyDescriptor("onmouseover", H5Tag.class, null, "attrOnmouseover"), //$NON-NLS-1$
                new PropertyDescriptor("aria-posinset", H5Tag.class, null, "attrAriaPosinset"), //$NON-NLS-1$
                new PropertyDescriptor("onclick", H5Tag.class, null, "attrOnclick"), //$NON-NLS-1$
                new PropertyDescriptor("onkeyup", H5Tag.class, null, "attrOnkeyup"), //$NON-NLS-1$
                new PropertyDescriptor("onkeydown", H5Tag.class, null, "attrOnkeydown"), //$NON-NLS-1$
                new PropertyDescriptor("onkeypress", H5Tag.class, null, "attrOnkeypress"), //$NON-NLS-1$
                new PropertyDescriptor("aria-selected", H5Tag.class, null, "attrAriaSelected"), //$NON-NLS-1$
                new PropertyDescriptor("aria-pressed", H5Tag.class, null, "attrAriaPressed"), //$NON-NLS-1$
                new PropertyDescriptor("tabindex", H5Tag.class, null, "attrTabindex"), //$NON-NLS-1$
                new PropertyDescriptor("aria-busy", H5Tag.class, null, "attrAriaBusy"), //$NON-NLS-1$
                new PropertyDescriptor("aria-grab", H5Tag.class, null, "attrAriaGrab"), //$NON-NLS-1$
                new PropertyDescriptor("aria-live", H5Tag.class, null, "attrAriaLive"), //$NON-NLS-1$
                new PropertyDescriptor("aria-owns", H5Tag.class, null, "attrAriaOwns"), //$NON-NLS-1$
                new PropertyDescriptor("aria-sort", H5Tag.class, null, "attrAriaSort"), //$NON-NLS-1$
                new PropertyDescriptor("aria-dropeffect", H5Tag.class, null, "attrAriaDropeffect"), //$NON-NLS-1$
                new PropertyDescriptor("id", H5Tag.class, null, "attrId"), //$NON-NLS-1$
                new PropertyDescriptor("dir", H5Tag.class, null, "attrDir"), //$NON-NLS-1$
                new PropertyDescriptor("lang", H5Tag.class, null, "attrLang"), //$NON-NLS-1$
                new PropertyDescriptor("role", H5Tag.class, null, "attrRole"), //$NON-NLS-1$
                new PropertyDescriptor("align", H5Tag.class, null, "attrAlign"), //$NON-NLS-1$
                new PropertyDescriptor("class", H5Tag.class, null, "attrClass"), //$NON-NLS-1$
                new PropertyDescriptor("style", H5Tag.class, null, "attrStyle"), //$NON-NLS-1$
                new PropertyDescriptor("title", H5Tag.class, null, "attrTitle"), //$NON-NLS-1$
                new PropertyDescriptor("aria-multiline", H5Tag.class, null, "attrAriaMultiline"), //$NON-NLS-1$
                new PropertyDescriptor("aria-checked", H5Tag.class, null, "attrAriaChecked"), //$NON-NLS-1$
                new PropertyDescriptor("aria-expanded", H5Tag.class, null, "attrAriaExpanded"), //$NON-NLS-1$
                new PropertyDescriptor("aria-valuetext", H5Tag.class, null, "attrAriaValuetext"), //$NON-NLS-1$
                new PropertyDescriptor("aria-labelledby", H5Tag.class, null, "attrAriaLabelledby"), //$NON-NLS-1$
                new PropertyDescriptor("aria-valuemax", H5Tag.class, null, "attrAriaValuemax"), //$NON-NLS-1$
                new PropertyDescriptor("aria-valuemin", H5Tag.class, null, "attrAriaValuemin"), //$NON-NLS-1$
                new PropertyDescriptor("aria-valuenow", H5Tag.class, null, "attrAriaValuenow"), //$NON-NLS-1$
                new PropertyDescriptor("aria-autocomplete", H5Tag.class, null, "attrAriaAutocomplete"), //$NON-NLS-1$
                new PropertyDescriptor("ondblclick", H5Tag.class, null, "attrOndblclick"), //$NON-NLS-1$
                new PropertyDescriptor("onmouseup", H5Tag.class, null, "attrOnmouseup"), //$NON-NLS-1$
                new PropertyDescriptor("aria-readonly", H5Tag.class, null, "attrAriaReadonly"), //$NON-NLS-1$
                new PropertyDescriptor("aria-invalid", H5Tag.class, null, "attrAriaInvalid"), //$NON-NLS-1$
                new PropertyDescriptor("aria-setsize", H5Tag.class, null, "attrAriaSetsize"), //$NON-NLS-1$
                new PropertyDescriptor("aria-atomic", H5Tag.class, null, "attrAriaAtomic"), //$NON-NLS-1$
                new PropertyDescriptor("aria-activedescendant", H5Tag.class, null, "attrAriaActivedescendant"), //$NON-NLS-1$
                new PropertyDescriptor("aria-controls", H5Tag.class, null, "attrAriaControls"), //$NON-NLS-1$
                new PropertyDescriptor("aria-relevant", H5Tag.class, null, "attrAriaRelevant"), //$NON-NLS-1$
                new PropertyDescriptor("aria-flowto", H5Tag.class, null, "attrAriaFlowto"), //$NON-NLS-1$
                new PropertyDescriptor("aria-hidden", H5Tag.class, null, "attrAriaHidden"), //$NON-NLS-1$
                new PropertyDescriptor("aria-required", H5Tag.class, null, "attrAriaRequired"), //$NON-NLS-1$
                new PropertyDescriptor("aria-describedby", H5Tag.class, null, "attrAriaDescribedby"), //$NON-NLS-1$
                new PropertyDescriptor("aria-multiselectable", H5Tag.class, null, "attrAriaMultiselectable") //$NON-NLS-1$
            };
        } catch (IntrospectionException e) {
            // The failure is logged once, during class initialisation, and is not rethrown, so
            // loading this class still succeeds.
            ExceptionLogger.logThrowable(e);
            // The null is stored in PROPERTY_DESCRIPTORS and returned by every later call to
            // getPropertyDescriptors. Under the BeanInfo contract, a null there tells the
            // Introspector to fall back to its own automatic analysis of H5Tag.
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.beans.BeanInfo#getBeanDescriptor()
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // A fresh descriptor is built on each call, naming H5Tag as the bean and passing null
        // because no customizer class exists.
        return new BeanDescriptor(H5Tag.class, null);
    }

    /**
     * Return the array of properties for this BeanInfo
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The same array instance is returned on every call, so callers must not change its
        // entries. The value is null when initialisation failed.
        return PROPERTY_DESCRIPTORS;
    }

}
