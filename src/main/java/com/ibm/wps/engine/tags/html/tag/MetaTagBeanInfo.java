/*
 * Tells JavaBeans introspection that MetaTag has seven write-only properties: scheme, http-equiv,
 * id, dir, lang, name and content. Each is written through the matching attr method in MetaTag.
 * The array is built once during static initialization and shared by every getPropertyDescriptors
 * call. If building it fails, the error is logged and the method returns null from then on.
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
 * &lt;meta&gt;
 */
public class MetaTagBeanInfo extends SimpleBeanInfo implements Constants
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * PropertyDescriptors generated for JavaBean base introspection
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Each constructor call checks that its write method exists on MetaTag, so initializing this
     * class runs that check for all seven setters.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // The http-equiv entry shows why the explicit list is needed. The property is named
            // with a hyphen and written by attrHttpEquiv, a pairing that JavaBeans naming
            // conventions alone could not derive.
            return new PropertyDescriptor[] {
                                              //meta attributes
                                              new PropertyDescriptor("scheme",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrScheme"),
                                              new PropertyDescriptor("http-equiv",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrHttpEquiv"),
                                              new PropertyDescriptor("id",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrId"),
                                              new PropertyDescriptor("dir",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrDir"),
                                              new PropertyDescriptor("lang",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrLang"),
                                              new PropertyDescriptor("name",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrName"),
                                              new PropertyDescriptor("content",
                                                                     MetaTag.class,
                                                                     null,
                                                                     "attrContent")
            };
        }
        catch (final IntrospectionException e)
        {
            ExceptionLogger.logThrowable( e );
        }
        // Null leaves MetaTag without explicit property information, so introspection falls back
        // to reflection, which does not recognise attrContent or the other attr methods as
        // setters.
        return null;
    }

    /**
     * Retrieve target bean descriptor.
     * @return BeanDescriptor
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
       // A fresh descriptor on each call, naming MetaTag and declaring no customizer class.
       return new BeanDescriptor( MetaTag.class, null );

    }

    /*
     * @see BeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;

    }
}
