/*
 * Describes DtTag to java.beans introspection so that each markup attribute name, such as
 * "aria-label" or "onclick", is bound to the DtTag method that sets it. The array of write-only
 * property descriptors is built once when the class is initialised and is held in a static field
 * shared by every instance. getPropertyDescriptors returns that same array on each call, while
 * getBeanDescriptor builds a fresh descriptor each time. The attribute names listed here and the
 * attr methods on DtTag must be kept in step, because a name paired with a method DtTag lacks
 * makes the whole table fail to build.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class provides an implementation of the <code>BeanInfo</code> interface that describes 
 * the <code>DtTag</code> Tag and its properties.
 * 
 */
public class DtTagBeanInfo extends SimpleBeanInfo implements Constants
{
    /** The copyright notice*/
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " +
                                              "and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US" +
                                              " Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                              "Schedule Contract with IBM Corp.";
    
    /**
     * Filled during class initialisation, before any caller can ask for descriptors; holds null if
     * building the table failed.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    /**
     * Builds one descriptor for each of the 52 supported attributes. Each entry passes null as the
     * read method and an attr method name as the write method, so the property can be set but
     * never read back through introspection; the property name may contain hyphens because the
     * method name is given explicitly instead of being derived from it.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // A single try covers the whole array literal, so one bad entry discards every descriptor
        // rather than only itself.
        try
        {
            // PropertyDescriptor looks up each named write method on DtTag and throws
            // IntrospectionException if no matching one-argument method exists; for example,
            // renaming attrAriaLabel in DtTag without changing "attrAriaLabel" here would make the
            // whole table fail.
            return new PropertyDescriptor[]{
                                            new PropertyDescriptor("aria-haspopup", DtTag.class, null, "attrAriaHaspopup"),
                                            new PropertyDescriptor("aria-disabled", DtTag.class, null, "attrAriaDisabled"),
                                            new PropertyDescriptor("aria-label", DtTag.class, null, "attrAriaLabel"),
                                            new PropertyDescriptor("aria-level", DtTag.class, null, "attrAriaLevel"),
                                            new PropertyDescriptor("onmouseout", DtTag.class, null, "attrOnmouseout"),
                                            new PropertyDescriptor("onmousedown", DtTag.class, null, "attrOnmousedown"),
                                            new PropertyDescriptor("onmousemove", DtTag.class, null, "attrOnmousemove"),
                                            new PropertyDescriptor("onmouseover", DtTag.class, null, "attrOnmouseover"),
                                            new PropertyDescriptor("aria-posinset", DtTag.class, null, "attrAriaPosinset"),
                                            new PropertyDescriptor("onclick", DtTag.class, null, "attrOnclick"),
                                            new PropertyDescriptor("onkeyup", DtTag.class, null, "attrOnkeyup"),
                                            new PropertyDescriptor("onkeydown", DtTag.class, null, "attrOnkeydown"),
                                            new PropertyDescriptor("onkeypress", DtTag.class, null, "attrOnkeypress"),
                                            new PropertyDescriptor("aria-selected", DtTag.class, null, "attrAriaSelected"),
                                            new PropertyDescriptor("aria-pressed", DtTag.class, null, "attrAriaPressed"),
                                            new PropertyDescriptor("tabindex", DtTag.class, null, "attrTabindex"),
                                            new PropertyDescriptor("aria-busy", DtTag.class, null, "attrAriaBusy"),
                                            new PropertyDescriptor("aria-grab", DtTag.class, null, "attrAriaGrab"),
                                            new PropertyDescriptor("aria-live", DtTag.class, null, "attrAriaLive"),
                                            new PropertyDescriptor("aria-owns", DtTag.class, null, "attrAriaOwns"),
                                            new PropertyDescriptor("aria-sort", DtTag.class, null, "attrAriaSort"),
                                            new PropertyDescriptor("aria-dropeffect", DtTag.class, null, "attrAriaDropeffect"),
                                            new PropertyDescriptor("id", DtTag.class, null, "attrId"),
                                            new PropertyDescriptor("dir", DtTag.class, null, "attrDir"),
                                            new PropertyDescriptor("lang", DtTag.class, null, "attrLang"),
                                            new PropertyDescriptor("role", DtTag.class, null, "attrRole"),
                                            new PropertyDescriptor("class", DtTag.class, null, "attrClass"),
                                            new PropertyDescriptor("style", DtTag.class, null, "attrStyle"),
                                            new PropertyDescriptor("title", DtTag.class, null, "attrTitle"),
                                            new PropertyDescriptor("aria-multiline", DtTag.class, null, "attrAriaMultiline"),
                                            new PropertyDescriptor("aria-checked", DtTag.class, null, "attrAriaChecked"),
                                            new PropertyDescriptor("aria-expanded", DtTag.class, null, "attrAriaExpanded"),
                                            new PropertyDescriptor("aria-valuetext", DtTag.class, null, "attrAriaValuetext"),
                                            new PropertyDescriptor("aria-labelledby", DtTag.class, null, "attrAriaLabelledby"),
                                            new PropertyDescriptor("aria-valuemax", DtTag.class, null, "attrAriaValuemax"),
                                            new PropertyDescriptor("aria-valuemin", DtTag.class, null, "attrAriaValuemin"),
                                            new PropertyDescriptor("aria-valuenow", DtTag.class, null, "attrAriaValuenow"),
                                            new PropertyDescriptor("aria-autocomplete", DtTag.class, null, "attrAriaAutocomplete"),
                                            new PropertyDescriptor("ondblclick", DtTag.class, null, "attrOndblclick"),
                                            new PropertyDescriptor("onmouseup", DtTag.class, null, "attrOnmouseup"),
                                            new PropertyDescriptor("aria-readonly", DtTag.class, null, "attrAriaReadonly"),
                                            new PropertyDescriptor("aria-invalid", DtTag.class, null, "attrAriaInvalid"),
                                            new PropertyDescriptor("aria-setsize", DtTag.class, null, "attrAriaSetsize"),
                                            new PropertyDescriptor("aria-atomic", DtTag.class, null, "attrAriaAtomic"),
                                            new PropertyDescriptor("aria-activedescendant", DtTag.class, null, "attrAriaActivedescendant"),
                                            new PropertyDescriptor("aria-controls", DtTag.class, null, "attrAriaControls"),
                                            new PropertyDescriptor("aria-relevant", DtTag.class, null, "attrAriaRelevant"),
                                            new PropertyDescriptor("aria-flowto", DtTag.class, null, "attrAriaFlowto"),
                                            new PropertyDescriptor("aria-hidden", DtTag.class, null, "attrAriaHidden"),
                                            new PropertyDescriptor("aria-required", DtTag.class, null, "attrAriaRequired"),
                                            new PropertyDescriptor("aria-describedby", DtTag.class, null, "attrAriaDescribedby"),
                                            new PropertyDescriptor("aria-multiselectable", DtTag.class, null, "attrAriaMultiselectable")};
            
        }
        catch (IntrospectionException e)
        {
            // The failure is logged rather than rethrown, so class initialisation still completes
            // and this BeanInfo stays loadable.
            ExceptionLogger.logThrowable(e);
            // A null from getPropertyDescriptors tells the Introspector to fall back to its own
            // reflection-based discovery, which does not treat attr-prefixed methods as setters,
            // so none of these attributes would be described.
            return null;
        }
    }
    
    /**
     * Passing null as the customizer class declares that DtTag has no bean customizer; a new
     * descriptor is created on every call.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(DtTag.class,null);
        
    }
    
    /**
     * Returns the shared array itself, not a copy, so any change a caller makes to it is seen by
     * every later caller; the result is null when initialisation failed.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }
    
}
