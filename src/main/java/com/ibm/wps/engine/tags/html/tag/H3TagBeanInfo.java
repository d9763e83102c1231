/*
 * Supplies JavaBeans introspection data for H3Tag: a bean descriptor naming H3Tag, plus a fixed
 * array of write-only property descriptors. Each descriptor pairs an HTML attribute name, such as
 * "aria-label" or "onclick", with an attr-prefixed method on H3Tag. The array is built once during
 * static initialization, and every getPropertyDescriptors call returns that same instance. The
 * attribute names contain hyphens and the methods do not follow the setX pattern, so only this
 * explicit mapping links each attribute name to its method.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector looks for a class named after the bean class plus "BeanInfo", so this class
 * applies to H3Tag only while its name and package stay as they are. SimpleBeanInfo supplies null
 * defaults for every BeanInfo method not overridden here.
 */
public class H3TagBeanInfo extends SimpleBeanInfo implements Constants
{

    /**
     * Compile-time notice text; no code in this class reads it.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76," +
                                              " 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. " +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                              "Schedule Contract with Example Vendor.";

    /**
     * Instances hold no state; all data lives in the static array, which every instance shares.
     */
    public H3TagBeanInfo()
    {
    }

    /**
     * Filled during static initialization by the call on the right. If building the array fails,
     * it stays null for as long as the class stays loaded.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Every descriptor passes null as the read method name, so each property is write-only and its
     * type comes from the named method's single parameter. The first argument is the external
     * attribute name, which may contain hyphens that no Java method name could supply. Entries
     * keep the order written here.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // The PropertyDescriptor constructor resolves each named method on H3Tag right away.
            // One misspelled or removed method throws IntrospectionException and aborts the whole
            // array, not just its own entry.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("aria-haspopup", H3Tag.class, null, "attrAriaHaspopup"),
                    new PropertyDescriptor("aria-disabled", H3Tag.class, null, "attrAriaDisabled"),
                    new PropertyDescriptor("aria-label", H3Tag.class, null, "attrAriaLabel"),
                    new PropertyDescriptor("aria-level", H3Tag.class, null, "attrAriaLevel"),
                    new PropertyDescriptor("onmouseout", H3Tag.class, null, "attrOnmouseout"),
                    new PropertyDescriptor("onmousedown", H3Tag.class, null, "attrOnmousedown"),
                    new PropertyDescriptor("onmousemove", H3Tag.class, null, "attrOnmousemove"),
                    new PropertyDescriptor("onmouseover", H3Tag.class, null, "attrOnmouseover"),
                    new PropertyDescriptor("aria-posinset", H3Tag.class, null, "attrAriaPosinset"),
                    new PropertyDescriptor("onclick", H3Tag.class, null, "attrOnclick"),
                    new PropertyDescriptor("onkeyup", H3Tag.class, null, "attrOnkeyup"),
                    new PropertyDescriptor("onkeydown", H3Tag.class, null, "attrOnkeydown"),
                    new PropertyDescriptor("onkeypress", H3Tag.class, null, "attrOnkeypress"),
                    new PropertyDescriptor("aria-selected", H3Tag.class, null, "attrAriaSelected"),
                    new PropertyDescriptor("aria-pressed", H3Tag.class, null, "attrAriaPressed"),
                    new PropertyDescriptor("tabindex", H3Tag.class, null, "attrTabindex"),
                    new PropertyDescriptor("aria-busy", H3Tag.class, null, "attrAriaBusy"),
                    new PropertyDescriptor("aria-grab", H3Tag.class, null, "attrAriaGrab"),
                    new PropertyDescriptor("aria-live", H3Tag.class, null, "attrAriaLive"),
                    new PropertyDescriptor("aria-owns", H3Tag.class, null, "attrAriaOwns"),
                    new PropertyDescriptor("aria-sort", H3Tag.class, null, "attrAriaSort"),
                    new PropertyDescriptor("aria-dropeffect", H3Tag.class, null, "attrAriaDropeffect"),
                    new PropertyDescriptor("id", H3Tag.class, null, "attrId"),
                    new PropertyDescriptor("dir", H3Tag.class, null, "attrDir"),
                    new PropertyDescriptor("lang", H3Tag.class, null, "attrLang"),
                    new PropertyDescriptor("role", H3Tag.class, null, "attrRole"),
                    new PropertyDescriptor("align", H3Tag.class, null, "attrAlign"),
                    new PropertyDescriptor("class", H3Tag.class, null, "attrClass"),
                    new PropertyDescriptor("style", H3Tag.class, null, "attrStyle"),
                    new PropertyDescriptor("title", H3Tag.class, null, "attrTitle"),
                    new PropertyDescriptor("aria-multiline", H3Tag.class, null, "attrAriaMultiline"),
                    new PropertyDescriptor("aria-checked", H3Tag.class, null, "attrAriaChecked"),
                    new PropertyDescriptor("aria-expanded", H3Tag.class, null, "attrAriaExpanded"),
                    new PropertyDescriptor("aria-valuetext", H3Tag.class, null, "attrAriaValuetext"),
                    new PropertyDescriptor("aria-labelledby", H3Tag.class, null, "attrAriaLabelledby"),
                    new PropertyDescriptor("aria-valuemax", H3Tag.class, null, "attrAriaValuemax"),
                    new PropertyDescriptor("aria-valuemin", H3Tag.class, null, "attrAriaValuemin"),
                    new PropertyDescriptor("aria-valuenow", H3Tag.class, null, "attrAriaValuenow"),
                    new PropertyDescriptor("aria-autocomplete", H3Tag.class, null, "attrAriaAutocomplete"),
                    new PropertyDescriptor("ondblclick", H3Tag.class, null, "attrOndblclick"),
                    new PropertyDescriptor("onmouseup", H3Tag.class, null, "attrOnmouseup"),
                    new PropertyDescriptor("aria-readonly", H3Tag.class, null, "attrAriaReadonly"),
                    new PropertyDescriptor("aria-invalid", H3Tag.class, null, "attrAriaInvalid"),
                    new PropertyDescriptor("aria-setsize", H3Tag.class, null, "attrAriaSetsize"),
                    new PropertyDescriptor("aria-atomic", H3Tag.class, null, "attrAriaAtomic"),
                    new PropertyDescriptor("aria-activedescendant", H3Tag.class, null, "attrAriaActivedescendant"),
                    new PropertyDescriptor("aria-controls", H3Tag.class, null, "attrAriaControls"),
                    new PropertyDescriptor("aria-relevant", H3Tag.class, null, "attrAriaRelevant"),
                    new PropertyDescriptor("aria-flowto", H3Tag.class, null, "attrAriaFlowto"),
                    new PropertyDescriptor("aria-hidden", H3Tag.class, null, "attrAriaHidden"),
                    new PropertyDescriptor("aria-required", H3Tag.class, null, "attrAriaRequired"),
                    new PropertyDescriptor("aria-describedby", H3Tag.class, null, "attrAriaDescribedby"),
                    new PropertyDescriptor("aria-multiselectable", H3Tag.class, null, "attrAriaMultiselectable"), };
        }
        catch (IntrospectionException e)
        {
            // Logging and swallowing the exception lets class initialization finish instead of
            // failing with an initialization error.
            ExceptionLogger.logThrowable(e);
            // A null property array tells the Introspector to fall back to automatic analysis.
            // That analysis does not treat the attr-prefixed methods named above as setters.
            return null;
        }
    }

    public java.beans.BeanDescriptor getBeanDescriptor()
    {
        // A new descriptor is built on each call, with no customizer class; it only identifies
        // H3Tag as the described bean.
        return new BeanDescriptor(H3Tag.class, null);
    }

    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the shared static array itself, so changing an element changes it for every
        // later caller. The result is null when initialization failed.
        return PROPERTY_DESCRIPTORS;
    }
}
