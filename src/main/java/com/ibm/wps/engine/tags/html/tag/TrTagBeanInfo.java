/*
 * Supplies JavaBeans introspection metadata for TrTag. Each HTML or ARIA attribute name, such as
 * aria-haspopup or bgcolor, becomes a write-only property whose setter is the matching attrXxx
 * method. The descriptor array is built once, when the class is initialized, and
 * getPropertyDescriptors hands that same array to every caller. Hyphenated property names and
 * setters that are not named setXxx cannot be found by the default JavaBeans naming rules, so each
 * pair is spelled out here. If any named method cannot be resolved on TrTag, the whole build fails
 * and the stored array is null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector finds this class by the standard naming convention: the bean class name plus
 * BeanInfo, in the same package as TrTag.
 */
public class TrTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Co. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Co.";

    /**
     * Assigned once during static initialization and never reassigned afterwards. A null value
     * means the descriptor build threw and the exception was logged.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each descriptor passes null as the getter name, which makes the property write-only, and
     * names its setter explicitly. The property name is the literal attribute text, so for example
     * aria-haspopup maps to attrAriaHaspopup. Each PropertyDescriptor constructor looks up its
     * setter on TrTag by name and throws IntrospectionException if no such method exists. Adding
     * an attribute therefore needs both an entry here and the method on TrTag.
     */
    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // The entries follow the same order as TtTagBeanInfo's list. The only difference is
            // five extra entries here: valign, bgcolor, char, align and charoff.
            return new PropertyDescriptor[] 
		    		{
                        new PropertyDescriptor("aria-haspopup", TrTag.class, null, "attrAriaHaspopup"),
                        new PropertyDescriptor("aria-disabled", TrTag.class, null, "attrAriaDisabled"),
                        new PropertyDescriptor("aria-label", TrTag.class, null, "attrAriaLabel"),
                        new PropertyDescriptor("aria-level", TrTag.class, null, "attrAriaLevel"),
                        new PropertyDescriptor("onmouseout", TrTag.class, null, "attrOnmouseout"),
                        new PropertyDescriptor("onmousedown", TrTag.class, null, "attrOnmousedown"),
                        new PropertyDescriptor("onmousemove", TrTag.class, null, "attrOnmousemove"),
                        new PropertyDescriptor("onmouseover", TrTag.class, null, "attrOnmouseover"),
                        new PropertyDescriptor("aria-posinset", TrTag.class, null, "attrAriaPosinset"),
                        new PropertyDescriptor("onclick", TrTag.class, null, "attrOnclick"),
                        new PropertyDescriptor("onkeyup", TrTag.class, null, "attrOnkeyup"),
                        new PropertyDescriptor("onkeydown", TrTag.class, null, "attrOnkeydown"),
                        new PropertyDescriptor("onkeypress", TrTag.class, null, "attrOnkeypress"),
                        new PropertyDescriptor("aria-selected", TrTag.class, null, "attrAriaSelected"),
                        new PropertyDescriptor("aria-pressed", TrTag.class, null, "attrAriaPressed"),
                        new PropertyDescriptor("tabindex", TrTag.class, null, "attrTabindex"),
                        new PropertyDescriptor("aria-busy", TrTag.class, null, "attrAriaBusy"),
                        new PropertyDescriptor("aria-grab", TrTag.class, null, "attrAriaGrab"),
                        new PropertyDescriptor("aria-live", TrTag.class, null, "attrAriaLive"),
                        new PropertyDescriptor("aria-owns", TrTag.class, null, "attrAriaOwns"),
                        new PropertyDescriptor("aria-sort", TrTag.class, null, "attrAriaSort"),
                        new PropertyDescriptor("valign", TrTag.class, null, "attrValign"),
                        new PropertyDescriptor("aria-dropeffect", TrTag.class, null, "attrAriaDropeffect"),
                        new PropertyDescriptor("bgcolor", TrTag.class, null, "attrBgcolor"),
                        new PropertyDescriptor("id", TrTag.class, null, "attrId"),
                        new PropertyDescriptor("dir", TrTag.class, null, "attrDir"),
                        new PropertyDescriptor("char", TrTag.class, null, "attrChar"),
                        new PropertyDescriptor("lang", TrTag.class, null, "attrLang"),
                        new PropertyDescriptor("role", TrTag.class, null, "attrRole"),
                        new PropertyDescriptor("align", TrTag.class, null, "attrAlign"),
                        new PropertyDescriptor("class", TrTag.class, null, "attrClass"),
                        new PropertyDescriptor("style", TrTag.class, null, "attrStyle"),
                        new PropertyDescriptor("title", TrTag.class, null, "attrTitle"),
                        new PropertyDescriptor("aria-multiline", TrTag.class, null, "attrAriaMultiline"),
                        new PropertyDescriptor("aria-checked", TrTag.class, null, "attrAriaChecked"),
                        new PropertyDescriptor("aria-expanded", TrTag.class, null, "attrAriaExpanded"),
                        new PropertyDescriptor("aria-valuetext", TrTag.class, null, "attrAriaValuetext"),
                        new PropertyDescriptor("aria-labelledby", TrTag.class, null, "attrAriaLabelledby"),
                        new PropertyDescriptor("aria-valuemax", TrTag.class, null, "attrAriaValuemax"),
                        new PropertyDescriptor("aria-valuemin", TrTag.class, null, "attrAriaValuemin"),
                        new PropertyDescriptor("aria-valuenow", TrTag.class, null, "attrAriaValuenow"),
                        new PropertyDescriptor("charoff", TrTag.class, null, "attrCharoff"),
                        new PropertyDescriptor("aria-autocomplete", TrTag.class, null, "attrAriaAutocomplete"),
                        new PropertyDescriptor("ondblclick", TrTag.class, null, "attrOndblclick"),
                        new PropertyDescriptor("onmouseup", TrTag.class, null, "attrOnmouseup"),
                        new PropertyDescriptor("aria-readonly", TrTag.class, null, "attrAriaReadonly"),
                        new PropertyDescriptor("aria-invalid", TrTag.class, null, "attrAriaInvalid"),
                        new PropertyDescriptor("aria-setsize", TrTag.class, null, "attrAriaSetsize"),
                        new PropertyDescriptor("aria-atomic", TrTag.class, null, "attrAriaAtomic"),
                        new PropertyDescriptor("aria-activedescendant", TrTag.class, null, "attrAriaActivedescendant"),
                        new PropertyDescriptor("aria-controls", TrTag.class, null, "attrAriaControls"),
                        new PropertyDescriptor("aria-relevant", TrTag.class, null, "attrAriaRelevant"),
                        new PropertyDescriptor("aria-flowto", TrTag.class, null, "attrAriaFlowto"),
                        new PropertyDescriptor("aria-hidden", TrTag.class, null, "attrAriaHidden"),
                        new PropertyDescriptor("aria-required", TrTag.class, null, "attrAriaRequired"),
                        new PropertyDescriptor("aria-describedby", TrTag.class, null, "attrAriaDescribedby"),
                        new PropertyDescriptor("aria-multiselectable", TrTag.class, null, "attrAriaMultiselectable")                        
                    };
        }
        catch (IntrospectionException intrEx)
        {
            // One unresolvable entry discards the whole array. The exception is logged and not
            // rethrown, so class initialization still completes.
            ExceptionLogger.logThrowable(intrEx);
        }
        
        // This line is reached only through the catch. The null becomes PROPERTY_DESCRIPTORS and
        // is later returned by getPropertyDescriptors. Under the BeanInfo contract, a null there
        // tells the Introspector to use automatic analysis, which does not treat attrXxx methods
        // as setters.
        return null;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // A new descriptor is created on each call. The null second argument declares no
        // customizer class for TrTag.
        return new BeanDescriptor( TrTag.class, null );
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the shared array itself rather than a copy, so all callers see the same
        // descriptor instances. The result is null if initialization failed.
        return PROPERTY_DESCRIPTORS;
    }
}
