/*
 * Describes H4Tag to the JavaBeans Introspector. It maps each HTML attribute name the tag accepts
 * to the attr-prefixed H4Tag method that forwards it. The descriptor array is built once at static
 * initialization and returned as the same instance on every call; the bean descriptor is created
 * fresh on each request. Every descriptor names a method that exists in H4Tag, each taking a
 * single Object. So every property here is write-only and typed Object.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector finds this class by appending "BeanInfo" to the bean's class name in the same
 * package, so it must keep that name beside H4Tag. BeanInfo methods not overridden here keep
 * SimpleBeanInfo's null defaults.
 */
public class H4TagBeanInfo extends SimpleBeanInfo implements Constants
{

    /**
     * Compile-time notice text; no code in this class reads it.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76," +
                                              " 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. " +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                              "Schedule Contract with Example Vendor.";

    /**
     * Instances carry no state of their own and all share the static descriptor array.
     */
    public H4TagBeanInfo()
    {
    }

    /**
     * Assigned once during static initialization. It stays null if any descriptor could not be
     * built.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each entry gives the external attribute name, the bean class, null for the read method, and
     * the H4Tag method name. For example, "aria-labelledby" resolves to
     * attrAriaLabelledby(Object), so that property's type is Object. Changing an attribute name
     * only here, and not in the matching H4Tag method, leaves the two naming different attributes.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // Methods are looked up as each descriptor is constructed. A single missing H4Tag
            // method throws IntrospectionException and discards the whole array, not only its own
            // entry.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("aria-haspopup", H4Tag.class, null, "attrAriaHaspopup"),
                    new PropertyDescriptor("aria-disabled", H4Tag.class, null, "attrAriaDisabled"),
                    new PropertyDescriptor("aria-label", H4Tag.class, null, "attrAriaLabel"),
                    new PropertyDescriptor("aria-level", H4Tag.class, null, "attrAriaLevel"),
                    new PropertyDescriptor("onmouseout", H4Tag.class, null, "attrOnmouseout"),
                    new PropertyDescriptor("onmousedown", H4Tag.class, null, "attrOnmousedown"),
                    new PropertyDescriptor("onmousemove", H4Tag.class, null, "attrOnmousemove"),
                    new PropertyDescriptor("onmouseover", H4Tag.class, null, "attrOnmouseover"),
                    new PropertyDescriptor("aria-posinset", H4Tag.class, null, "attrAriaPosinset"),
                    new PropertyDescriptor("onclick", H4Tag.class, null, "attrOnclick"),
                    new PropertyDescriptor("onkeyup", H4Tag.class, null, "attrOnkeyup"),
                    new PropertyDescriptor("onkeydown", H4Tag.class, null, "attrOnkeydown"),
                    new PropertyDescriptor("onkeypress", H4Tag.class, null, "attrOnkeypress"),
                    new PropertyDescriptor("aria-selected", H4Tag.class, null, "attrAriaSelected"),
                    new PropertyDescriptor("aria-pressed", H4Tag.class, null, "attrAriaPressed"),
                    new PropertyDescriptor("tabindex", H4Tag.class, null, "attrTabindex"),
                    new PropertyDescriptor("aria-busy", H4Tag.class, null, "attrAriaBusy"),
                    new PropertyDescriptor("aria-grab", H4Tag.class, null, "attrAriaGrab"),
                    new PropertyDescriptor("aria-live", H4Tag.class, null, "attrAriaLive"),
                    new PropertyDescriptor("aria-owns", H4Tag.class, null, "attrAriaOwns"),
                    new PropertyDescriptor("aria-sort", H4Tag.class, null, "attrAriaSort"),
                    new PropertyDescriptor("aria-dropeffect", H4Tag.class, null, "attrAriaDropeffect"),
                    new PropertyDescriptor("id", H4Tag.class, null, "attrId"),
                    new PropertyDescriptor("dir", H4Tag.class, null, "attrDir"),
                    new PropertyDescriptor("lang", H4Tag.class, null, "attrLang"),
                    new PropertyDescriptor("role", H4Tag.class, null, "attrRole"),
                    new PropertyDescriptor("align", H4Tag.class, null, "attrAlign"),
                    new PropertyDescriptor("class", H4Tag.class, null, "attrClass"),
                    new PropertyDescriptor("style", H4Tag.class, null, "attrStyle"),
                    new PropertyDescriptor("title", H4Tag.class, null, "attrTitle"),
                    new PropertyDescriptor("aria-multiline", H4Tag.class, null, "attrAriaMultiline"),
                    new PropertyDescriptor("aria-checked", H4Tag.class, null, "attrAriaChecked"),
                    new PropertyDescriptor("aria-expanded", H4Tag.class, null, "attrAriaExpanded"),
                    new PropertyDescriptor("aria-valuetext", H4Tag.class, null, "attrAriaValuetext"),
                    new PropertyDescriptor("aria-labelledby", H4Tag.class, null, "attrAriaLabelledby"),
                    new PropertyDescriptor("aria-valuemax", H4Tag.class, null, "attrAriaValuemax"),
                    new PropertyDescriptor("aria-valuemin", H4Tag.class, null, "attrAriaValuemin"),
                    new PropertyDescriptor("aria-valuenow", H4Tag.class, null, "attrAriaValuenow"),
                    new PropertyDescriptor("aria-autocomplete", H4Tag.class, null, "attrAriaAutocomplete"),
                    new PropertyDescriptor("ondblclick", H4Tag.class, null, "attrOndblclick"),
                    new PropertyDescriptor("onmouseup", H4Tag.class, null, "attrOnmouseup"),
                    new PropertyDescriptor("aria-readonly", H4Tag.class, null, "attrAriaReadonly"),
                    new PropertyDescriptor("aria-invalid", H4Tag.class, null, "attrAriaInvalid"),
                    new PropertyDescriptor("aria-setsize", H4Tag.class, null, "attrAriaSetsize"),
                    new PropertyDescriptor("aria-atomic", H4Tag.class, null, "attrAriaAtomic"),
                    new PropertyDescriptor("aria-activedescendant", H4Tag.class, null, "attrAriaActivedescendant"),
                    new PropertyDescriptor("aria-controls", H4Tag.class, null, "attrAriaControls"),
                    new PropertyDescriptor("aria-relevant", H4Tag.class, null, "attrAriaRelevant"),
                    new PropertyDescriptor("aria-flowto", H4Tag.class, null, "attrAriaFlowto"),
                    new PropertyDescriptor("aria-hidden", H4Tag.class, null, "attrAriaHidden"),
                    new PropertyDescriptor("aria-required", H4Tag.class, null, "attrAriaRequired"),
                    new PropertyDescriptor("aria-describedby", H4Tag.class, null, "attrAriaDescribedby"),
                    new PropertyDescriptor("aria-multiselectable", H4Tag.class, null, "attrAriaMultiselectable"), };
        }
        catch (IntrospectionException e)
        {
            // Swallowing the exception after logging keeps H4TagBeanInfo loadable rather than
            // failing its class initialization.
            ExceptionLogger.logThrowable(e);
            // A null array makes the Introspector fall back to automatic analysis. That analysis
            // would not recognize attr-prefixed methods as setters, so no attribute maps to a
            // method.
            return null;
        }
    }

    public java.beans.BeanDescriptor getBeanDescriptor()
    {
        // The null customizer argument means no customizer class is offered; the descriptor only
        // identifies H4Tag.
        return new BeanDescriptor(H4Tag.class, null);
    }

    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        // Hands out the shared static array itself, so a caller that changes an element affects
        // every later caller. The result is null if initialization failed.
        return PROPERTY_DESCRIPTORS;
    }
}
