/*
 * Gives the Introspector explicit property metadata for TtTag. It maps each hyphenated HTML or
 * ARIA attribute name to the attrXxx method that stores it. The descriptors are created once, when
 * the class is initialized, and getPropertyDescriptors returns that one array on every call. The
 * list matches TrTagBeanInfo's without the row-only entries valign, bgcolor, char, align and
 * charoff. If any setter lookup fails, the exception is logged and no descriptors are published.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The JavaBeans convention pairs this class with TtTag because its name is the bean class name
 * plus BeanInfo, in the same package.
 */
public class TtTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Co. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Co.";

    /**
     * The value is fixed when the class is initialized. A null value means initPropertyDescriptors
     * caught an IntrospectionException.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Every entry passes a null getter name and an explicit setter name. Only setters are needed,
     * so each property is write-only. The constructor resolves the setter on TtTag by name and
     * throws IntrospectionException if it is absent. TtTag declares each of the methods listed, in
     * the same order, each with one Object parameter. Renaming either side breaks the whole array,
     * not just one entry.
     */
    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // The property name is the exact attribute text a page uses, for example
            // aria-labelledby, which maps to attrAriaLabelledby. Hyphenated names like this cannot
            // be derived from method names automatically.
            return new PropertyDescriptor[] 
		    		{
                        new PropertyDescriptor("aria-haspopup", TtTag.class, null, "attrAriaHaspopup"),
                        new PropertyDescriptor("aria-disabled", TtTag.class, null, "attrAriaDisabled"),
                        new PropertyDescriptor("aria-label", TtTag.class, null, "attrAriaLabel"),
                        new PropertyDescriptor("aria-level", TtTag.class, null, "attrAriaLevel"),
                        new PropertyDescriptor("onmouseout", TtTag.class, null, "attrOnmouseout"),
                        new PropertyDescriptor("onmousedown", TtTag.class, null, "attrOnmousedown"),
                        new PropertyDescriptor("onmousemove", TtTag.class, null, "attrOnmousemove"),
                        new PropertyDescriptor("onmouseover", TtTag.class, null, "attrOnmouseover"),
                        new PropertyDescriptor("aria-posinset", TtTag.class, null, "attrAriaPosinset"),
                        new PropertyDescriptor("onclick", TtTag.class, null, "attrOnclick"),
                        new PropertyDescriptor("onkeyup", TtTag.class, null, "attrOnkeyup"),
                        new PropertyDescriptor("onkeydown", TtTag.class, null, "attrOnkeydown"),
                        new PropertyDescriptor("onkeypress", TtTag.class, null, "attrOnkeypress"),
                        new PropertyDescriptor("aria-selected", TtTag.class, null, "attrAriaSelected"),
                        new PropertyDescriptor("aria-pressed", TtTag.class, null, "attrAriaPressed"),
                        new PropertyDescriptor("tabindex", TtTag.class, null, "attrTabindex"),
                        new PropertyDescriptor("aria-busy", TtTag.class, null, "attrAriaBusy"),
                        new PropertyDescriptor("aria-grab", TtTag.class, null, "attrAriaGrab"),
                        new PropertyDescriptor("aria-live", TtTag.class, null, "attrAriaLive"),
                        new PropertyDescriptor("aria-owns", TtTag.class, null, "attrAriaOwns"),
                        new PropertyDescriptor("aria-sort", TtTag.class, null, "attrAriaSort"),
                        new PropertyDescriptor("aria-dropeffect", TtTag.class, null, "attrAriaDropeffect"),
                        new PropertyDescriptor("id", TtTag.class, null, "attrId"),
                        new PropertyDescriptor("dir", TtTag.class, null, "attrDir"),
                        new PropertyDescriptor("lang", TtTag.class, null, "attrLang"),
                        new PropertyDescriptor("role", TtTag.class, null, "attrRole"),
                        new PropertyDescriptor("class", TtTag.class, null, "attrClass"),
                        new PropertyDescriptor("style", TtTag.class, null, "attrStyle"),
                        new PropertyDescriptor("title", TtTag.class, null, "attrTitle"),
                        new PropertyDescriptor("aria-multiline", TtTag.class, null, "attrAriaMultiline"),
                        new PropertyDescriptor("aria-checked", TtTag.class, null, "attrAriaChecked"),
                        new PropertyDescriptor("aria-expanded", TtTag.class, null, "attrAriaExpanded"),
                        new PropertyDescriptor("aria-valuetext", TtTag.class, null, "attrAriaValuetext"),
                        new PropertyDescriptor("aria-labelledby", TtTag.class, null, "attrAriaLabelledby"),
                        new PropertyDescriptor("aria-valuemax", TtTag.class, null, "attrAriaValuemax"),
                        new PropertyDescriptor("aria-valuemin", TtTag.class, null, "attrAriaValuemin"),
                        new PropertyDescriptor("aria-valuenow", TtTag.class, null, "attrAriaValuenow"),
                        new PropertyDescriptor("aria-autocomplete", TtTag.class, null, "attrAriaAutocomplete"),
                        new PropertyDescriptor("ondblclick", TtTag.class, null, "attrOndblclick"),
                        new PropertyDescriptor("onmouseup", TtTag.class, null, "attrOnmouseup"),
                        new PropertyDescriptor("aria-readonly", TtTag.class, null, "attrAriaReadonly"),
                        new PropertyDescriptor("aria-invalid", TtTag.class, null, "attrAriaInvalid"),
                        new PropertyDescriptor("aria-setsize", TtTag.class, null, "attrAriaSetsize"),
                        new PropertyDescriptor("aria-atomic", TtTag.class, null, "attrAriaAtomic"),
                        new PropertyDescriptor("aria-activedescendant", TtTag.class, null, "attrAriaActivedescendant"),
                        new PropertyDescriptor("aria-controls", TtTag.class, null, "attrAriaControls"),
                        new PropertyDescriptor("aria-relevant", TtTag.class, null, "attrAriaRelevant"),
                        new PropertyDescriptor("aria-flowto", TtTag.class, null, "attrAriaFlowto"),
                        new PropertyDescriptor("aria-hidden", TtTag.class, null, "attrAriaHidden"),
                        new PropertyDescriptor("aria-required", TtTag.class, null, "attrAriaRequired"),
                        new PropertyDescriptor("aria-describedby", TtTag.class, null, "attrAriaDescribedby"),
                        new PropertyDescriptor("aria-multiselectable", TtTag.class, null, "attrAriaMultiselectable")                        
                    };
        }
        catch (IntrospectionException intrEx)
        {
            // The failure is logged instead of being propagated, so loading the class never fails
            // on a bad descriptor. The failure only shows up as a null array.
            ExceptionLogger.logThrowable(intrEx);
        }
        
        // This null is stored in PROPERTY_DESCRIPTORS. Per the BeanInfo contract, returning null
        // from getPropertyDescriptors asks the Introspector for automatic analysis, and that
        // analysis does not recognise the attrXxx methods.
        return null;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // A new descriptor is built on each call. The null customizer argument means TtTag
        // declares no customizer.
        return new BeanDescriptor( TtTag.class, null );
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // The same array instance is returned every time, without copying. A caller that changes
        // an element changes it for all callers. The result is null after a failed initialization.
        return PROPERTY_DESCRIPTORS;
    }
}
