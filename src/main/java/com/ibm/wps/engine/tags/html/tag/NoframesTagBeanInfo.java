/*
 * Describes NoframesTag to java.beans introspection by mapping each HTML attribute name to the
 * setter that writes it. The descriptor array is built once, when the class is initialized, and
 * the same array is handed back on every getPropertyDescriptors call. getBeanDescriptor creates a
 * fresh descriptor for the tag class each time. Every property is write-only: its read method name
 * is null and its write method is one of the attr methods of NoframesTag. If building any
 * descriptor fails, the failure is logged and no array is supplied at all.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Because the class extends SimpleBeanInfo, every BeanInfo method not overridden here keeps the
 * default answer, which offers no explicit information.
 */
public class NoframesTagBeanInfo extends SimpleBeanInfo implements Constants
{
    /**
     * A license notice held as a text constant; no method of this class reads it.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
    /**
     * Filled during class initialization by initPropertyDescriptors. It therefore holds either the
     * complete array or null, and being static final it is never rebuilt.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();


    /**
     * Creates one descriptor per attribute. Each names the attribute as the property, NoframesTag
     * as the bean class, no read method, and the matching attr setter as the write method.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // The PropertyDescriptor constructor looks up each write method by name on NoframesTag
            // as a public method taking one argument. A missing or misspelled name throws
            // IntrospectionException, which abandons the whole array rather than skipping a single
            // entry. For example, renaming attrAriaLabel in NoframesTag without changing its
            // string here would leave PROPERTY_DESCRIPTORS null. The property names contain
            // hyphens because they are the literal HTML attribute names, not Java identifiers.
            PropertyDescriptor[] tempDescriptors = {
                new PropertyDescriptor("aria-haspopup", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("onclick", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnclick"),
                new PropertyDescriptor("onkeyup", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrId"),
                new PropertyDescriptor("dir", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrDir"),
                new PropertyDescriptor("lang", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrLang"),
                new PropertyDescriptor("role", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrRole"),
                new PropertyDescriptor("class", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrClass"),
                new PropertyDescriptor("style", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrTitle"),
                new PropertyDescriptor("aria-multiline", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("aria-valuetext", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("aria-readonly", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null, "attrAriaMultiselectable"),
            };
            // Reached only when every descriptor was created without an exception.
            return tempDescriptors;
        }
        catch (IntrospectionException e)
        {
            // The exception is logged instead of rethrown, so class initialization still completes
            // rather than failing with an initializer error.
            ExceptionLogger.logThrowable(e);
        }
        // Reached only after a failure. Under the BeanInfo contract, a null result from
        // getPropertyDescriptors tells introspection to fall back to automatic analysis of
        // NoframesTag.
        return null;
    }

    /**
     * Builds a new descriptor on each call; the null second argument means the tag has no
     * customizer class.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(com.ibm.wps.engine.tags.html.tag.NoframesTag.class, null);
    }

    /**
     * Returns the shared static array itself, not a copy, so every caller receives the same
     * instance. It returns null when initialization failed.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }

}
