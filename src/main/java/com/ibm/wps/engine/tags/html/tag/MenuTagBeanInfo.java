/*
 * Declares the JavaBeans properties of MenuTag explicitly, so that each menu attribute name
 * resolves to the matching attr method in MenuTag. This includes hyphenated ARIA names such as
 * aria-valuenow, which are not Java identifiers. Each descriptor names a write method only, which
 * makes every property write-only. The descriptors are built once, during static initialization,
 * into a shared array that getPropertyDescriptors returns unchanged; getBeanDescriptor creates a
 * fresh descriptor naming MenuTag on each call. A failure while building any descriptor is logged
 * and leaves the array null instead of failing class initialization.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * HTML tag (BeanInfo):
 * &lt;menu&gt;
 * &lt;/menu&gt;
 */
public class MenuTagBeanInfo extends SimpleBeanInfo implements Constants
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * PropertyDescriptors generated for JavaBean base introspection
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Runs once, at class initialization, and builds one descriptor for each attr setter declared
     * in MenuTag, listed in the same order as the setters. Lookup is by name, so the order does
     * not decide which method is found, but keeping it aligned makes a missing entry easy to spot.
     * Each PropertyDescriptor constructor looks up its named method on MenuTag and throws
     * IntrospectionException if it is not there. A renamed setter therefore surfaces as a logged
     * error when this class is first initialized.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // Every entry is built inside one try. An exception from any single constructor, for
        // instance one naming a write method that MenuTag lacks, abandons the entire array
        // literal, including entries already built. There is never a partial list.
        try
        {
            // Every entry has the same shape: the attribute name, MenuTag.class as the bean class,
            // null for the read method and the name of the write method. Tracing one: for
            // "aria-expanded" the write method is attrAriaExpanded, which forwards the value to
            // setDynamicAttribute under "aria-expanded". So the name a caller sets and the name
            // MenuTag forwards match. Entries such as compact, tabindex and the on-event
            // attributes resolve to the same kind of single Object-parameter setter as the ARIA
            // ones, so each property's type comes out as Object.
            return new PropertyDescriptor[] {
                                              //menu attributes
                                              new PropertyDescriptor("aria-haspopup",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaHaspopup"),
                                              new PropertyDescriptor("aria-disabled",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaDisabled"),
                                              new PropertyDescriptor("aria-label",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaLabel"),
                                              new PropertyDescriptor("aria-level",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaLevel"),
                                              new PropertyDescriptor("onmouseout",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnmouseout"),
                                              new PropertyDescriptor("onmousedown",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnmousedown"),
                                              new PropertyDescriptor("onmousemove",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnmousemove"),
                                              new PropertyDescriptor("onmouseover",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnmouseover"),
                                              new PropertyDescriptor("aria-posinset",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaPosinset"),
                                              new PropertyDescriptor("onclick",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnclick"),
                                              new PropertyDescriptor("onkeyup",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnkeyup"),
                                              new PropertyDescriptor("onkeydown",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnkeydown"),
                                              new PropertyDescriptor("onkeypress",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnkeypress"),
                                              new PropertyDescriptor("aria-selected",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaSelected"),
                                              new PropertyDescriptor("aria-pressed",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaPressed"),
                                              new PropertyDescriptor("tabindex",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrTabindex"),
                                              new PropertyDescriptor("aria-busy",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaBusy"),
                                              new PropertyDescriptor("aria-grab",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaGrab"),
                                              new PropertyDescriptor("aria-live",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaLive"),
                                              new PropertyDescriptor("aria-owns",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaOwns"),
                                              new PropertyDescriptor("aria-sort",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaSort"),
                                              new PropertyDescriptor("aria-dropeffect",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaDropeffect"),
                                              new PropertyDescriptor("id",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrId"),
                                              new PropertyDescriptor("dir",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrDir"),
                                              new PropertyDescriptor("lang",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrLang"),
                                              new PropertyDescriptor("role",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrRole"),
                                              new PropertyDescriptor("class",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrClass"),
                                              new PropertyDescriptor("style",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrStyle"),
                                              new PropertyDescriptor("title",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrTitle"),
                                              new PropertyDescriptor("aria-multiline",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaMultiline"),
                                              new PropertyDescriptor("aria-checked",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaChecked"),
                                              new PropertyDescriptor("aria-expanded",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaExpanded"),
                                              new PropertyDescriptor("aria-valuetext",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaValuetext"),
                                              new PropertyDescriptor("aria-labelledby",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaLabelledby"),
                                              new PropertyDescriptor("aria-valuemax",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaValuemax"),
                                              new PropertyDescriptor("aria-valuemin",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaValuemin"),
                                              new PropertyDescriptor("aria-valuenow",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaValuenow"),
                                              new PropertyDescriptor("aria-autocomplete",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaAutocomplete"),
                                              new PropertyDescriptor("ondblclick",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOndblclick"),
                                              new PropertyDescriptor("onmouseup",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrOnmouseup"),
                                              new PropertyDescriptor("compact",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrCompact"),
                                              new PropertyDescriptor("aria-readonly",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaReadonly"),
                                              new PropertyDescriptor("aria-invalid",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaInvalid"),
                                              new PropertyDescriptor("aria-setsize",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaSetsize"),
                                              new PropertyDescriptor("aria-atomic",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaAtomic"),
                                              new PropertyDescriptor("aria-activedescendant",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaActivedescendant"),
                                              new PropertyDescriptor("aria-controls",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaControls"),
                                              new PropertyDescriptor("aria-relevant",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaRelevant"),
                                              new PropertyDescriptor("aria-flowto",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaFlowto"),
                                              new PropertyDescriptor("aria-hidden",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaHidden"),
                                              new PropertyDescriptor("aria-required",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaRequired"),
                                              new PropertyDescriptor("aria-describedby",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaDescribedby"),
                                              new PropertyDescriptor("aria-multiselectable",
                                                                     MenuTag.class,
                                                                     null,
                                                                     "attrAriaMultiselectable")
            };
        }
        catch (final IntrospectionException e)
        {
            // The exception is logged and swallowed. Class initialization still completes, so no
            // ExceptionInInitializerError reaches the code that first touched MenuTagBeanInfo, and
            // the failure shows only in the log.
            ExceptionLogger.logThrowable( e );
        }
        // Leaves PROPERTY_DESCRIPTORS null permanently, since static initialization is not
        // repeated. A null from getPropertyDescriptors makes the Introspector fall back to
        // reflection over MenuTag, and reflection looks for setX methods. Attributes like
        // aria-hidden, whose only setter is attrAriaHidden, would then have no write method.
        return null;
    }

    /**
     * Retrieve target bean descriptor.
     * @return BeanDescriptor
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
       // Builds a new descriptor on every call instead of caching one; the null second argument
       // declares no customizer class for MenuTag.
       return new BeanDescriptor( MenuTag.class, null );

    }

    /*
     * @see BeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the array built during class initialization, the same instance for every call
        // and every caller, without copying it; the result is null if initialization failed.
        return PROPERTY_DESCRIPTORS;

    }
}
