/*
 * Supplies JavaBeans metadata for LegendTag so that introspection can map each hyphenated HTML
 * attribute name to its attr* setter. The descriptor array is built once, during class
 * initialisation, and the same array is returned from every call to getPropertyDescriptors. Every
 * descriptor is write-only: the read method name is null and the write method name is the matching
 * LegendTag setter. If any named setter cannot be found, the whole array is discarded, the
 * exception is logged and the stored array is null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * java.beans.Introspector finds this class by its name, which is the bean class name plus
 * BeanInfo, in the same package. Because it extends SimpleBeanInfo, each BeanInfo method not
 * overridden here returns null, which tells introspection to analyse LegendTag automatically for
 * that aspect.
 */
public class LegendTagBeanInfo extends SimpleBeanInfo implements Constants {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /*
     * Static Initializers
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // Each PropertyDescriptor constructor looks up the named write method on LegendTag and
        // throws IntrospectionException if no suitable method exists. A single failing entry
        // abandons the whole array literal, so no partial list is ever returned.
        try {
            // The entries follow the same order as the setters in LegendTag. Each name is the
            // exact string that its setter passes to setDynamicAttribute: for example, aria-label
            // pairs with attrAriaLabel, so a tag attribute written aria-label reaches that method.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("accesskey",
                            LegendTag.class, null, "attrAccesskey"),
                    new PropertyDescriptor("aria-haspopup",
                            LegendTag.class, null, "attrAriaHaspopup"),
                    new PropertyDescriptor("aria-disabled",
                            LegendTag.class, null, "attrAriaDisabled"),
                    new PropertyDescriptor("aria-label",
                            LegendTag.class, null, "attrAriaLabel"),
                    new PropertyDescriptor("aria-level",
                            LegendTag.class, null, "attrAriaLevel"),
                    new PropertyDescriptor("onmouseout",
                            LegendTag.class, null, "attrOnmouseout"),
                    new PropertyDescriptor("onmousedown",
                            LegendTag.class, null, "attrOnmousedown"),
                    new PropertyDescriptor("onmousemove",
                            LegendTag.class, null, "attrOnmousemove"),
                    new PropertyDescriptor("onmouseover",
                            LegendTag.class, null, "attrOnmouseover"),
                    new PropertyDescriptor("aria-posinset",
                            LegendTag.class, null, "attrAriaPosinset"),
                    new PropertyDescriptor("onclick",
                            LegendTag.class, null, "attrOnclick"),
                    new PropertyDescriptor("onkeyup",
                            LegendTag.class, null, "attrOnkeyup"),
                    new PropertyDescriptor("onkeydown",
                            LegendTag.class, null, "attrOnkeydown"),
                    new PropertyDescriptor("onkeypress",
                            LegendTag.class, null, "attrOnkeypress"),
                    new PropertyDescriptor("aria-selected",
                      LegendTag.class, null, "attrAriaSelected"),
                    new PropertyDescriptor("aria-pressed",
                      LegendTag.class, null, "attrAriaPressed"),
                    new PropertyDescriptor("tabindex",
                            LegendTag.class, null, "attrTabindex"),
                    new PropertyDescriptor("aria-busy",
                      LegendTag.class, null, "attrAriaBusy"),
                    new PropertyDescriptor("aria-grab",
                      LegendTag.class, null, "attrAriaGrab"),
                    new PropertyDescriptor("aria-live",
                            LegendTag.class, null, "attrAriaLive"),
                    new PropertyDescriptor("aria-owns",
                            LegendTag.class, null, "attrAriaOwns"),
                    new PropertyDescriptor("aria-sort",
                      LegendTag.class, null, "attrAriaSort"),
                    new PropertyDescriptor("aria-dropeffect",
                      LegendTag.class, null, "attrAriaDropeffect"),
                    new PropertyDescriptor("id",
                            LegendTag.class, null, "attrId"),
                    new PropertyDescriptor("dir",
                            LegendTag.class, null, "attrDir"),
                    new PropertyDescriptor("lang",
                            LegendTag.class, null, "attrLang"),                    
                    new PropertyDescriptor("role",
                            LegendTag.class, null, "attrRole"),                    
                    new PropertyDescriptor("align",
                            LegendTag.class, null, "attrAlign"),                    
                    new PropertyDescriptor("class",
                            LegendTag.class, null, "attrClass"), 
                    new PropertyDescriptor("style",
                            LegendTag.class, null, "attrStyle"), 
                    new PropertyDescriptor("title",
                            LegendTag.class, null, "attrTitle"),
                    new PropertyDescriptor("aria-multiline",
                            LegendTag.class, null, "attrAriaMultiline"),
                    new PropertyDescriptor("aria-checked",
                      LegendTag.class, null, "attrAriaChecked"),
                    new PropertyDescriptor("aria-expanded",
                      LegendTag.class, null, "attrAriaExpanded"),
                    new PropertyDescriptor("aria-valuetext",
                            LegendTag.class, null, "attrAriaValuetext"),
                    new PropertyDescriptor("aria-labelledby",
                            LegendTag.class, null, "attrAriaLabelledby"), 
                    new PropertyDescriptor("aria-valuemax",
                            LegendTag.class, null, "attrAriaValuemax"),
                    new PropertyDescriptor("aria-valuemin",
                            LegendTag.class, null, "attrAriaValuemin"), 
                    new PropertyDescriptor("aria-valuenow",
                            LegendTag.class, null, "attrAriaValuenow"),
                    new PropertyDescriptor("aria-autocomplete",
                            LegendTag.class, null, "attrAriaAutocomplete"), 
                    new PropertyDescriptor("ondblclick",
                            LegendTag.class, null, "attrOndblclick"), 
                    new PropertyDescriptor("onmouseup",
                            LegendTag.class, null, "attrOnmouseup"),
                    new PropertyDescriptor("aria-readonly",
                            LegendTag.class, null, "attrAriaReadonly"),
                    new PropertyDescriptor("aria-invalid",
                            LegendTag.class, null, "attrAriaInvalid"),
                    new PropertyDescriptor("aria-setsize",
                            LegendTag.class, null, "attrAriaSetsize"), 
                    new PropertyDescriptor("aria-atomic",
                            LegendTag.class, null, "attrAriaAtomic"), 
                    new PropertyDescriptor("aria-activedescendant",
                            LegendTag.class, null, "attrAriaActivedescendant"), 
                    new PropertyDescriptor("aria-controls",
                            LegendTag.class, null, "attrAriaControls"), 
                    new PropertyDescriptor("aria-relevant",
                            LegendTag.class, null, "attrAriaRelevant"),
                    new PropertyDescriptor("aria-flowto",
                            LegendTag.class, null, "attrAriaFlowto"),
                    new PropertyDescriptor("aria-hidden",
                            LegendTag.class, null, "attrAriaHidden"), 
                    new PropertyDescriptor("aria-required",
                            LegendTag.class, null, "attrAriaRequired"), 
                    new PropertyDescriptor("aria-describedby",
                            LegendTag.class, null, "attrAriaDescribedby"), 
                    new PropertyDescriptor("aria-multiselectable",
                            LegendTag.class, null, "attrAriaMultiselectable")
                    
            };
        }
        catch (IntrospectionException e) {
            // The exception is logged rather than rethrown. An exception escaping the static
            // initialiser would surface as ExceptionInInitializerError and leave this class
            // unusable.
            ExceptionLogger.logThrowable(e);
            // Under the BeanInfo contract, a null from getPropertyDescriptors means properties are
            // found by automatic analysis. That analysis does not treat attr* methods as setters,
            // because they do not start with set, so the hyphenated attributes would lose their
            // mapping.
            return null;
        }
    }
    /**
     * Initialised once when the class is initialised. The field is static, so all callers share
     * this one array, and a caller that writes into it changes what every later caller sees.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /*
     * Public methods
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
	// A new descriptor is built on each call, naming LegendTag as the bean and giving no
	// customizer class.
	return new BeanDescriptor(LegendTag.class, null);
    }

   @Override
   public PropertyDescriptor[] getPropertyDescriptors() {
	// Returns the shared field itself, not a copy. The value is null if initPropertyDescriptors
	// failed.
	return PROPERTY_DESCRIPTORS;
    }
}
