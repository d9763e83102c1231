/*
 * Supplies JavaBeans metadata for PreTag, so that each HTML attribute name, including hyphenated
 * ones such as aria-label that are not valid Java identifiers, becomes a write-only property whose
 * setter is the matching attr* method. The standard Introspector finds this class by convention,
 * because its name is the bean class name followed by BeanInfo. The descriptor array is built once
 * during class initialization and the same array is handed out on every getPropertyDescriptors
 * call, while the bean descriptor is recreated on each call.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PreTagBeanInfo extends SimpleBeanInfo implements Constants {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Set by the static initializer before any instance method can run; it holds null if building
     * any one descriptor failed.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each descriptor gets a null read method name and a write method name on PreTag, and
     * PropertyDescriptor looks up a one-argument method by that name, throwing
     * IntrospectionException if none exists. Adding an attribute here therefore needs the matching
     * method on PreTag. Renaming an attr* method without updating its entry here affects the whole
     * array, not just that one entry.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        try {            
            // Unlike the list in QTagBeanInfo, this one includes width and has no cite, so each
            // list has to be kept in step with its own tag class.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", PreTag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", PreTag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", PreTag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", PreTag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", PreTag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", PreTag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", PreTag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", PreTag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", PreTag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("onclick", PreTag.class, null, "attrOnclick"),
                new PropertyDescriptor("onkeyup", PreTag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", PreTag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", PreTag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", PreTag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", PreTag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", PreTag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", PreTag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", PreTag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", PreTag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", PreTag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", PreTag.class, null, "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", PreTag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", PreTag.class, null, "attrId"),
                new PropertyDescriptor("dir", PreTag.class, null, "attrDir"),
                new PropertyDescriptor("lang", PreTag.class, null, "attrLang"),
                new PropertyDescriptor("role", PreTag.class, null, "attrRole"),
                new PropertyDescriptor("class", PreTag.class, null, "attrClass"),
                new PropertyDescriptor("style", PreTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", PreTag.class, null, "attrTitle"),
                new PropertyDescriptor("width", PreTag.class, null, "attrWidth"),
                new PropertyDescriptor("aria-multiline", PreTag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", PreTag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", PreTag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("aria-valuetext", PreTag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", PreTag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", PreTag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", PreTag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", PreTag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", PreTag.class, null, "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", PreTag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", PreTag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("aria-readonly", PreTag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", PreTag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", PreTag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", PreTag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", PreTag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", PreTag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", PreTag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", PreTag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", PreTag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", PreTag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", PreTag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", PreTag.class, null, "attrAriaMultiselectable"),            
            };
        }
        catch (IntrospectionException e) {
            // Any single failing entry lands here and drops every descriptor, because all of them
            // are created inside one array expression. The error is logged and not rethrown, so
            // class initialization still completes.
            ExceptionLogger.logThrowable(e);
        }
        
        // Reached only after a failure. getPropertyDescriptors then returns null, which under the
        // BeanInfo contract tells the Introspector to fall back to reflection. The attr* methods
        // do not follow the setX naming pattern, so reflection would not find them as properties.
        return null;
    }
    
    /**
     * A null customizer class means no customizer is offered. A new descriptor is built on each
     * call, so changes a caller makes to one returned descriptor are not seen by the next caller.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(PreTag.class, null);
    }
    
    /**
     * Every call returns the same array instance, so all callers share its entries.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return PROPERTY_DESCRIPTORS;
    }

}
