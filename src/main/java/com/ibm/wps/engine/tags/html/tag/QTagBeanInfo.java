/*
 * Gives the JavaBeans Introspector the property list for QTag, mapping each HTML attribute name to
 * the attr* method that forwards it. Since those methods are not named like setters, these
 * descriptors are the only route by which introspection sees them as properties. The array is
 * created once when the class loads and then shared by every caller, and a fresh bean descriptor
 * is made on each request.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class QTagBeanInfo extends SimpleBeanInfo implements Constants {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Assigned once in static initialization; it is null when any descriptor could not be built.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each entry gives a property name, the bean class, no read method and the name of a
     * one-argument write method on QTag. PropertyDescriptor checks that the method exists and
     * throws IntrospectionException if it does not, so each name here must match a method declared
     * in QTag exactly.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        try {
            // The list has cite where PreTagBeanInfo has width. For example, an entry ("cite",
            // QTag.class, null, "attrCite") makes cite a write-only property whose setter is
            // attrCite.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", QTag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", QTag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", QTag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", QTag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", QTag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", QTag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", QTag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", QTag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", QTag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("onclick", QTag.class, null, "attrOnclick"),
                new PropertyDescriptor("onkeyup", QTag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", QTag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", QTag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", QTag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", QTag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", QTag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", QTag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", QTag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", QTag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", QTag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", QTag.class, null, "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", QTag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", QTag.class, null, "attrId"),
                new PropertyDescriptor("dir", QTag.class, null, "attrDir"),
                new PropertyDescriptor("cite", QTag.class, null, "attrCite"),
                new PropertyDescriptor("lang", QTag.class, null, "attrLang"),
                new PropertyDescriptor("role", QTag.class, null, "attrRole"),
                new PropertyDescriptor("class", QTag.class, null, "attrClass"),
                new PropertyDescriptor("style", QTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", QTag.class, null, "attrTitle"),
                new PropertyDescriptor("aria-multiline", QTag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", QTag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", QTag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("aria-valuetext", QTag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", QTag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", QTag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", QTag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", QTag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", QTag.class, null, "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", QTag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", QTag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("aria-readonly", QTag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", QTag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", QTag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", QTag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", QTag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", QTag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", QTag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", QTag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", QTag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", QTag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", QTag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", QTag.class, null, "attrAriaMultiselectable")
            };
        }
        catch (IntrospectionException e) {
            // One bad entry ends up here and discards all the others, because the whole array is
            // built in a single expression. The error is logged instead of rethrown, so loading
            // the class does not fail.
            ExceptionLogger.logThrowable(e);
        }

        // Returned only after a failure, and it leaves PROPERTY_DESCRIPTORS null. Under the
        // BeanInfo contract, a null from getPropertyDescriptors makes the Introspector use
        // reflection instead, which does not treat attr* methods as setters.
        return null;
    }

    /**
     * The null second argument means there is no customizer class. A new BeanDescriptor is created
     * on every call, so each caller gets its own instance.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(QTag.class, null);
    }

    /**
     * Hands out the one shared array on every call rather than a copy.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return PROPERTY_DESCRIPTORS;
    }

}
