/*
 * Supplies explicit JavaBeans metadata for DdTag, which java.beans.Introspector finds through the
 * XBeanInfo naming convention in the same package. Each PropertyDescriptor names an HTML
 * attribute, including hyphenated ones such as "aria-haspopup", and binds it to the matching
 * attrXxx write method of DdTag with no read method, so every property is write-only. The array is
 * built once at class initialisation and is handed to every caller, while getBeanDescriptor builds
 * a new descriptor on each call.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DdTagBeanInfo extends SimpleBeanInfo implements Constants {
    static protected final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    /**
     * Filled when the class is initialised, so any lookup failure happens at that moment, once,
     * and is not retried; later callers see either the full array or null.
     */
    private static final PropertyDescriptor [] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * The PropertyDescriptor constructor looks up the named write method on DdTag.class and throws
     * IntrospectionException if it finds no suitable method, so one renamed setter makes the whole
     * array fail. A null read method name makes each property write-only.
     */
    private static final PropertyDescriptor [] initPropertyDescriptors()
    {
        try {
                    // Descriptors follow the setter order of DdTag. The first argument is the
                    // literal attribute name, for example "aria-label", and the fourth is the
                    // setter name, for example "attrAriaLabel".
                    return new PropertyDescriptor [] {
            new PropertyDescriptor("aria-haspopup", DdTag.class, null, "attrAriaHaspopup"),                    new PropertyDescriptor("aria-disabled", DdTag.class, null, "attrAriaDisabled"),                    new PropertyDescriptor("aria-label", DdTag.class, null, "attrAriaLabel"),                    new PropertyDescriptor("aria-level", DdTag.class, null, "attrAriaLevel"),                    new PropertyDescriptor("onmouseout", DdTag.class, null, "attrOnmouseout"),                    new PropertyDescriptor("onmousedown", DdTag.class, null, "attrOnmousedown"),                    new PropertyDescriptor("onmousemove", DdTag.class, null, "attrOnmousemove"),                    new PropertyDescriptor("onmouseover", DdTag.class, null, "attrOnmouseover"),                    new PropertyDescriptor("aria-posinset", DdTag.class, null, "attrAriaPosinset"),                    new PropertyDescriptor("onclick", DdTag.class, null, "attrOnclick"),                    new PropertyDescriptor("onkeyup", DdTag.class, null, "attrOnkeyup"),                    new PropertyDescriptor("onkeydown", DdTag.class, null, "attrOnkeydown"),                    new PropertyDescriptor("onkeypress", DdTag.class, null, "attrOnkeypress"),                    new PropertyDescriptor("aria-selected", DdTag.class, null, "attrAriaSelected"),                    new PropertyDescriptor("aria-pressed", DdTag.class, null, "attrAriaPressed"),                    new PropertyDescriptor("tabindex", DdTag.class, null, "attrTabindex"),                    new PropertyDescriptor("aria-busy", DdTag.class, null, "attrAriaBusy"),                    new PropertyDescriptor("aria-grab", DdTag.class, null, "attrAriaGrab"),                    new PropertyDescriptor("aria-live", DdTag.class, null, "attrAriaLive"),                    new PropertyDescriptor("aria-owns", DdTag.class, null, "attrAriaOwns"),                    new PropertyDescriptor("aria-sort", DdTag.class, null, "attrAriaSort"),                    new PropertyDescriptor("aria-dropeffect", DdTag.class, null, "attrAriaDropeffect"),                    new PropertyDescriptor("id", DdTag.class, null, "attrId"),                    new PropertyDescriptor("dir", DdTag.class, null, "attrDir"),                    new PropertyDescriptor("lang", DdTag.class, null, "attrLang"),                    new PropertyDescriptor("role", DdTag.class, null, "attrRole"),                    new PropertyDescriptor("class", DdTag.class, null, "attrClass"),                    new PropertyDescriptor("style", DdTag.class, null, "attrStyle"),                    new PropertyDescriptor("title", DdTag.class, null, "attrTitle"),                    new PropertyDescriptor("aria-multiline", DdTag.class, null, "attrAriaMultiline"),                    new PropertyDescriptor("aria-checked", DdTag.class, null, "attrAriaChecked"),                    new PropertyDescriptor("aria-expanded", DdTag.class, null, "attrAriaExpanded"),                    new PropertyDescriptor("aria-valuetext", DdTag.class, null, "attrAriaValuetext"),                    new PropertyDescriptor("aria-labelledby", DdTag.class, null, "attrAriaLabelledby"),                    new PropertyDescriptor("aria-valuemax", DdTag.class, null, "attrAriaValuemax"),                    new PropertyDescriptor("aria-valuemin", DdTag.class, null, "attrAriaValuemin"),                    new PropertyDescriptor("aria-valuenow", DdTag.class, null, "attrAriaValuenow"),                    new PropertyDescriptor("aria-autocomplete", DdTag.class, null, "attrAriaAutocomplete"),                    new PropertyDescriptor("ondblclick", DdTag.class, null, "attrOndblclick"),                    new PropertyDescriptor("onmouseup", DdTag.class, null, "attrOnmouseup"),                    new PropertyDescriptor("aria-readonly", DdTag.class, null, "attrAriaReadonly"),                    new PropertyDescriptor("aria-invalid", DdTag.class, null, "attrAriaInvalid"),                    new PropertyDescriptor("aria-setsize", DdTag.class, null, "attrAriaSetsize"),                    new PropertyDescriptor("aria-atomic", DdTag.class, null, "attrAriaAtomic"),                    new PropertyDescriptor("aria-activedescendant", DdTag.class, null, "attrAriaActivedescendant"),                    new PropertyDescriptor("aria-controls", DdTag.class, null, "attrAriaControls"),                    new PropertyDescriptor("aria-relevant", DdTag.class, null, "attrAriaRelevant"),                    new PropertyDescriptor("aria-flowto", DdTag.class, null, "attrAriaFlowto"),                    new PropertyDescriptor("aria-hidden", DdTag.class, null, "attrAriaHidden"),                    new PropertyDescriptor("aria-required", DdTag.class, null, "attrAriaRequired"),                    new PropertyDescriptor("aria-describedby", DdTag.class, null, "attrAriaDescribedby"),                    new PropertyDescriptor("aria-multiselectable", DdTag.class, null, "attrAriaMultiselectable")            };
                } catch (IntrospectionException e) {
                // A checked exception cannot propagate out of a static field initializer, so the
                // failure is logged here and is not rethrown.
                ExceptionLogger.logThrowable(e);
                // With null stored, getPropertyDescriptors returns null, which the BeanInfo
                // contract treats as a request for automatic analysis. The attrXxx names do not
                // follow the setXxx pattern, so automatic analysis would not find them as
                // properties.
                return null;
            }
        }

        /**
         * Creates a new BeanDescriptor on each call, naming DdTag as the bean class with a null
         * customizer class.
         */
        public BeanDescriptor getBeanDescriptor()
        {
            return new BeanDescriptor(DdTag.class, null);
        }

        /**
         * Returns the shared static array itself, so a caller that overwrites an element changes
         * what every later caller sees. Callers must treat the array as read-only.
         */
        public PropertyDescriptor[] getPropertyDescriptors()
        {
            return PROPERTY_DESCRIPTORS;
        }
    }
