/*
 * Supplies JavaBeans introspection data for MapTag, so that HTML attribute names such as onclick
 * or class resolve to MapTag's attr-prefixed write methods rather than to setX methods found by
 * naming convention. The descriptor array is built once when the class is initialized. Every
 * getPropertyDescriptors call returns that same array, while getBeanDescriptor builds a fresh
 * descriptor each time. Every property is write-only, since each descriptor is given a null read
 * method. If any descriptor cannot be built, the whole array is null and this class offers no
 * explicit properties for MapTag.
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
 * &lt;map&gt;
 * &lt;/map&gt;
 */
public class MapTagBeanInfo extends SimpleBeanInfo implements Constants
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * PropertyDescriptors generated for JavaBean base introspection
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Builds the seventeen write-only descriptors in one array expression. Each PropertyDescriptor
     * constructor looks up the named write method on MapTag and throws IntrospectionException when
     * it cannot resolve it. So renaming an attr method in MapTag without changing its name string
     * here makes this method log the error and return null.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // Each entry pairs the attribute name a caller uses with the MapTag method that
            // receives its value. For example "onclick" resolves to attrOnclick, so introspection
            // reports a property named onclick whose write method is attrOnclick and which has no
            // read method.
            return new PropertyDescriptor[] {
                                              //map attributes
                                              new PropertyDescriptor("onmouseout",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnmouseout"),
                                              new PropertyDescriptor("onmousedown",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnmousedown"),
                                              new PropertyDescriptor("onmousemove",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnmousemove"),
                                              new PropertyDescriptor("onmouseover",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnmouseover"),
                                              new PropertyDescriptor("onclick",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnclick"),
                                              new PropertyDescriptor("onkeyup",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnkeyup"),
                                              new PropertyDescriptor("onkeydown",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnkeydown"),
                                              new PropertyDescriptor("onkeypress",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnkeypress"),
                                              new PropertyDescriptor("id",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrId"),
                                              new PropertyDescriptor("dir",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrDir"),
                                              new PropertyDescriptor("lang",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrLang"),
                                              new PropertyDescriptor("name",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrName"),
                                              new PropertyDescriptor("class",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrClass"),
                                              new PropertyDescriptor("style",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrStyle"),
                                              new PropertyDescriptor("title",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrTitle"),
                                              new PropertyDescriptor("ondblclick",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOndblclick"),
                                              new PropertyDescriptor("onmouseup",
                                                                     MapTag.class,
                                                                     null,
                                                                     "attrOnmouseup")
            };
        }
        catch (final IntrospectionException e)
        {
            // One try surrounds the whole array literal, so a failure on any single entry also
            // discards the entries already built. The exception is only logged, so the class still
            // initializes instead of failing with an ExceptionInInitializerError.
            ExceptionLogger.logThrowable( e );
        }
        // Reached only after a logged IntrospectionException. PROPERTY_DESCRIPTORS then stays null
        // for the life of the class, because the static initializer runs once. A null from
        // getPropertyDescriptors is treated as no explicit property information, leaving the
        // Introspector to plain reflection. Since the attr methods do not follow the setX pattern,
        // reflection would not map onclick to attrOnclick.
        return null;
    }

    /**
     * Retrieve target bean descriptor.
     * @return BeanDescriptor
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
       // A new BeanDescriptor is created on each call; it names MapTag as the described bean and
       // passes null for the customizer class, so none is declared.
       return new BeanDescriptor( MapTag.class, null );

    }

    /*
     * @see BeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Hands out the shared static array itself rather than a copy, so every caller gets the
        // same descriptor objects; the result is null when initialization failed.
        return PROPERTY_DESCRIPTORS;

    }
}
