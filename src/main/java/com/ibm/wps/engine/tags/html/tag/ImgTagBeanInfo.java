/*
 * Provides JavaBeans introspection data for ImgTag, declaring each img attribute, including
 * hyphenated aria-* names, as a write-only property whose setter is the matching attr method on
 * ImgTag. The table is built once in a static initializer and returned as is by
 * getPropertyDescriptors, with getBeanDescriptor identifying ImgTag as the described bean. It is
 * built the same way as IframeTagBeanInfo but covers the img attribute set, which adds event
 * handlers such as onclick and image attributes such as alt and usemap.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Inherits SimpleBeanInfo's defaults for everything not overridden here, so method and event
 * information about ImgTag comes from reflection alone.
 */
public class ImgTagBeanInfo extends SimpleBeanInfo implements Constants {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Built once when the class initializes, before any instance can ask for it, and shared by all
     * instances.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    
    
    /**
     * Each entry pairs a property name with a setter on ImgTag and no getter. PropertyDescriptor
     * resolves the setter at construction as a public one-argument method of that name, so
     * "usemap" resolves to attrUsemap(Object), while a name absent from ImgTag makes the
     * constructor throw IntrospectionException.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try {
            // The entries follow ImgTag's setters in the same order. An attribute added to ImgTag
            // without an entry here gets no hyphenated mapping through this class, and one added
            // here without a setter there fails the whole array.
            return new PropertyDescriptor[] { 
            		new PropertyDescriptor("longdesc", ImgTag.class, null, "attrLongdesc"), 
            		new PropertyDescriptor("aria-haspopup", ImgTag.class, null, "attrAriaHaspopup"), 
            		new PropertyDescriptor("aria-disabled", ImgTag.class, null, "attrAriaDisabled"), 
            		new PropertyDescriptor("aria-label", ImgTag.class, null, "attrAriaLabel"), 
            		new PropertyDescriptor("aria-level", ImgTag.class, null, "attrAriaLevel"), 
            		new PropertyDescriptor("onmouseout", ImgTag.class, null, "attrOnmouseout"), 
            		new PropertyDescriptor("onmousedown", ImgTag.class, null, "attrOnmousedown"), 
            		new PropertyDescriptor("onmousemove", ImgTag.class, null, "attrOnmousemove"), 
            		new PropertyDescriptor("onmouseover", ImgTag.class, null, "attrOnmouseover"), 
            		new PropertyDescriptor("aria-posinset", ImgTag.class, null, "attrAriaPosinset"), 
            		new PropertyDescriptor("border", ImgTag.class, null, "attrBorder"), 
            		new PropertyDescriptor("onclick", ImgTag.class, null, "attrOnclick"), 
            		new PropertyDescriptor("onkeyup", ImgTag.class, null, "attrOnkeyup"), 
            		new PropertyDescriptor("height", ImgTag.class, null, "attrHeight"), 
            		new PropertyDescriptor("hspace", ImgTag.class, null, "attrHspace"), 
            		new PropertyDescriptor("onkeydown", ImgTag.class, null, "attrOnkeydown"), 
            		new PropertyDescriptor("onkeypress", ImgTag.class, null, "attrOnkeypress"), 
            		new PropertyDescriptor("aria-selected", ImgTag.class, null, "attrAriaSelected"), 
            		new PropertyDescriptor("aria-pressed", ImgTag.class, null, "attrAriaPressed"), 
            		new PropertyDescriptor("tabindex", ImgTag.class, null, "attrTabindex"), 
            		new PropertyDescriptor("aria-busy", ImgTag.class, null, "attrAriaBusy"), 
            		new PropertyDescriptor("aria-grab", ImgTag.class, null, "attrAriaGrab"), 
            		new PropertyDescriptor("aria-live", ImgTag.class, null, "attrAriaLive"), 
            		new PropertyDescriptor("aria-owns", ImgTag.class, null, "attrAriaOwns"), 
            		new PropertyDescriptor("aria-sort", ImgTag.class, null, "attrAriaSort"), 
            		new PropertyDescriptor("usemap", ImgTag.class, null, "attrUsemap"), 
            		new PropertyDescriptor("vspace", ImgTag.class, null, "attrVspace"), 
            		new PropertyDescriptor("aria-dropeffect", ImgTag.class, null, "attrAriaDropeffect"), 
            		new PropertyDescriptor("id", ImgTag.class, null, "attrId"), 
            		new PropertyDescriptor("alt", ImgTag.class, null, "attrAlt"), 
            		new PropertyDescriptor("dir", ImgTag.class, null, "attrDir"), 
            		new PropertyDescriptor("src", ImgTag.class, null, "attrSrc"), 
            		new PropertyDescriptor("lang", ImgTag.class, null, "attrLang"), 
            		new PropertyDescriptor("name", ImgTag.class, null, "attrName"), 
            		new PropertyDescriptor("role", ImgTag.class, null, "attrRole"), 
            		new PropertyDescriptor("align", ImgTag.class, null, "attrAlign"), 
            		new PropertyDescriptor("class", ImgTag.class, null, "attrClass"), 
            		new PropertyDescriptor("ismap", ImgTag.class, null, "attrIsmap"), 
            		new PropertyDescriptor("style", ImgTag.class, null, "attrStyle"), 
            		new PropertyDescriptor("title", ImgTag.class, null, "attrTitle"), 
            		new PropertyDescriptor("width", ImgTag.class, null, "attrWidth"), 
            		new PropertyDescriptor("aria-multiline", ImgTag.class, null, "attrAriaMultiline"), 
            		new PropertyDescriptor("aria-checked", ImgTag.class, null, "attrAriaChecked"), 
            		new PropertyDescriptor("aria-expanded", ImgTag.class, null, "attrAriaExpanded"), 
            		new PropertyDescriptor("aria-valuetext", ImgTag.class, null, "attrAriaValuetext"), 
            		new PropertyDescriptor("aria-labelledby", ImgTag.class, null, "attrAriaLabelledby"), 
            		new PropertyDescriptor("aria-valuemax", ImgTag.class, null, "attrAriaValuemax"), 
            		new PropertyDescriptor("aria-valuemin", ImgTag.class, null, "attrAriaValuemin"), 
            		new PropertyDescriptor("aria-valuenow", ImgTag.class, null, "attrAriaValuenow"), 
            		new PropertyDescriptor("aria-autocomplete", ImgTag.class, null, "attrAriaAutocomplete"), 
            		new PropertyDescriptor("ondblclick", ImgTag.class, null, "attrOndblclick"), 
            		new PropertyDescriptor("onmouseup", ImgTag.class, null, "attrOnmouseup"), 
            		new PropertyDescriptor("aria-readonly", ImgTag.class, null, "attrAriaReadonly"), 
            		new PropertyDescriptor("aria-invalid", ImgTag.class, null, "attrAriaInvalid"), 
            		new PropertyDescriptor("aria-setsize", ImgTag.class, null, "attrAriaSetsize"), 
            		new PropertyDescriptor("aria-atomic", ImgTag.class, null, "attrAriaAtomic"), 
            		new PropertyDescriptor("aria-activedescendant", ImgTag.class, null, "attrAriaActivedescendant"), 
            		new PropertyDescriptor("aria-controls", ImgTag.class, null, "attrAriaControls"), 
            		new PropertyDescriptor("aria-relevant", ImgTag.class, null, "attrAriaRelevant"), 
            		new PropertyDescriptor("aria-flowto", ImgTag.class, null, "attrAriaFlowto"), 
            		new PropertyDescriptor("aria-hidden", ImgTag.class, null, "attrAriaHidden"), 
            		new PropertyDescriptor("aria-required", ImgTag.class, null, "attrAriaRequired"), 
            		new PropertyDescriptor("aria-describedby", ImgTag.class, null, "attrAriaDescribedby"), 
            		new PropertyDescriptor("aria-multiselectable", ImgTag.class, null, "attrAriaMultiselectable")
            };
        } catch (IntrospectionException ex) {
            // Logging and returning null leaves PROPERTY_DESCRIPTORS null, so
            // getPropertyDescriptors returns null, the BeanInfo signal to fall back to reflective
            // analysis; under that analysis the attr methods are not recognized as setters, since
            // they lack the set prefix.
            ExceptionLogger.logThrowable(ex);
            return null;
        }
    }


    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // Creates a new descriptor on each call; the null second argument means ImgTag has no
        // customizer class.
        return new BeanDescriptor(ImgTag.class, null);
    }


    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the static array itself, so every caller shares one instance and a change made
        // to it by one caller is seen by all later callers.
        return PROPERTY_DESCRIPTORS;
    }
}
