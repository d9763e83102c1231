/*
 * Supplies JavaBeans introspection data for IframeTag, so that hyphenated HTML attribute names
 * such as aria-label, which cannot be derived from Java method names, map onto that class's
 * attr-prefixed setter methods. The descriptor table is built once when the class initializes and
 * is handed out by getPropertyDescriptors, while getBeanDescriptor ties the info to IframeTag. The
 * pairing with IframeTag follows the JavaBeans naming convention, under which
 * java.beans.Introspector looks for a class named after the bean plus BeanInfo.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every introspection aspect not overridden here (methods, events,
 * icons, default property) comes back as the SimpleBeanInfo defaults, which ask the introspector
 * to fall back to reflection.
 */
public class IframeTagBeanInfo extends SimpleBeanInfo implements Constants {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Filled by initPropertyDescriptors during static initialization, so a lookup failure there
     * happens once and leaves this null for the life of the class rather than being retried.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    
    
    /**
     * Builds one write-only descriptor per attribute: the read method name is null, and the write
     * method is looked up on IframeTag as a one-argument method of the given name. The first
     * argument is the name the tag attribute is known by, e.g. "aria-haspopup" routes to
     * attrAriaHaspopup, which lets names containing hyphens act as bean properties.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // All descriptors are created inside one array expression, so if any single write method
        // cannot be found, the constructor's IntrospectionException aborts the whole table, not
        // just that entry.
        try {
            return new PropertyDescriptor[] { 
            		new PropertyDescriptor("longdesc", IframeTag.class, null, "attrLongdesc"), 
            		new PropertyDescriptor("aria-haspopup", IframeTag.class, null, "attrAriaHaspopup"), 
            		new PropertyDescriptor("aria-disabled", IframeTag.class, null, "attrAriaDisabled"), 
            		new PropertyDescriptor("aria-label", IframeTag.class, null, "attrAriaLabel"), 
            		new PropertyDescriptor("aria-level", IframeTag.class, null, "attrAriaLevel"), 
            		new PropertyDescriptor("aria-posinset", IframeTag.class, null, "attrAriaPosinset"), 
            		new PropertyDescriptor("height", IframeTag.class, null, "attrHeight"), 
            		new PropertyDescriptor("aria-selected", IframeTag.class, null, "attrAriaSelected"), 
            		new PropertyDescriptor("aria-pressed", IframeTag.class, null, "attrAriaPressed"), 
            		new PropertyDescriptor("tabindex", IframeTag.class, null, "attrTabindex"), 
            		new PropertyDescriptor("aria-busy", IframeTag.class, null, "attrAriaBusy"), 
            		new PropertyDescriptor("aria-grab", IframeTag.class, null, "attrAriaGrab"), 
            		new PropertyDescriptor("aria-live", IframeTag.class, null, "attrAriaLive"), 
            		new PropertyDescriptor("aria-owns", IframeTag.class, null, "attrAriaOwns"), 
            		new PropertyDescriptor("aria-sort", IframeTag.class, null, "attrAriaSort"), 
            		new PropertyDescriptor("aria-dropeffect", IframeTag.class, null, "attrAriaDropeffect"), 
            		new PropertyDescriptor("id", IframeTag.class, null, "attrId"), 
            		new PropertyDescriptor("src", IframeTag.class, null, "attrSrc"), 
            		new PropertyDescriptor("name", IframeTag.class, null, "attrName"), 
            		new PropertyDescriptor("role", IframeTag.class, null, "attrRole"), 
            		new PropertyDescriptor("align", IframeTag.class, null, "attrAlign"), 
            		new PropertyDescriptor("class", IframeTag.class, null, "attrClass"), 
            		new PropertyDescriptor("style", IframeTag.class, null, "attrStyle"), 
            		new PropertyDescriptor("title", IframeTag.class, null, "attrTitle"), 
            		new PropertyDescriptor("width", IframeTag.class, null, "attrWidth"), 
            		new PropertyDescriptor("aria-multiline", IframeTag.class, null, "attrAriaMultiline"), 
            		new PropertyDescriptor("aria-checked", IframeTag.class, null, "attrAriaChecked"), 
            		new PropertyDescriptor("aria-expanded", IframeTag.class, null, "attrAriaExpanded"), 
            		new PropertyDescriptor("frameborder", IframeTag.class, null, "attrFrameborder"), 
            		new PropertyDescriptor("scrolling", IframeTag.class, null, "attrScrolling"), 
            		new PropertyDescriptor("aria-valuetext", IframeTag.class, null, "attrAriaValuetext"), 
            		new PropertyDescriptor("aria-labelledby", IframeTag.class, null, "attrAriaLabelledby"), 
            		new PropertyDescriptor("aria-valuemax", IframeTag.class, null, "attrAriaValuemax"), 
            		new PropertyDescriptor("aria-valuemin", IframeTag.class, null, "attrAriaValuemin"), 
            		new PropertyDescriptor("aria-valuenow", IframeTag.class, null, "attrAriaValuenow"), 
            		new PropertyDescriptor("aria-autocomplete", IframeTag.class, null, "attrAriaAutocomplete"), 
            		new PropertyDescriptor("marginheight", IframeTag.class, null, "attrMarginheight"), 
            		new PropertyDescriptor("marginwidth", IframeTag.class, null, "attrMarginwidth"), 
            		new PropertyDescriptor("aria-readonly", IframeTag.class, null, "attrAriaReadonly"), 
            		new PropertyDescriptor("aria-invalid", IframeTag.class, null, "attrAriaInvalid"), 
            		new PropertyDescriptor("aria-setsize", IframeTag.class, null, "attrAriaSetsize"), 
            		new PropertyDescriptor("aria-atomic", IframeTag.class, null, "attrAriaAtomic"), 
            		new PropertyDescriptor("aria-activedescendant", IframeTag.class, null, "attrAriaActivedescendant"), 
            		new PropertyDescriptor("aria-controls", IframeTag.class, null, "attrAriaControls"), 
            		new PropertyDescriptor("aria-relevant", IframeTag.class, null, "attrAriaRelevant"), 
            		new PropertyDescriptor("aria-flowto", IframeTag.class, null, "attrAriaFlowto"), 
            		new PropertyDescriptor("aria-hidden", IframeTag.class, null, "attrAriaHidden"), 
            		new PropertyDescriptor("aria-required", IframeTag.class, null, "attrAriaRequired"), 
            		new PropertyDescriptor("aria-describedby", IframeTag.class, null, "attrAriaDescribedby"), 
            		new PropertyDescriptor("aria-multiselectable", IframeTag.class, null, "attrAriaMultiselectable")
            };
        } catch (IntrospectionException ex) {
            // A static field initializer cannot throw a checked exception, so the failure is
            // logged here instead of propagating.
            ExceptionLogger.logThrowable(ex);
            // A null table makes getPropertyDescriptors return null, which under the BeanInfo
            // contract tells the introspector to derive properties by reflection; the attr methods
            // lack the set prefix, so the hyphenated names then have no mapping.
            return null;
        }
    }


    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // Passing null as the customizer class declares that IframeTag has no bean customizer; a
        // fresh descriptor is created on every call.
        return new BeanDescriptor(IframeTag.class, null);
    }


    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the shared array itself, not a copy, so a caller that writes into it changes
        // what every later introspection sees.
        return PROPERTY_DESCRIPTORS;
    }
}
