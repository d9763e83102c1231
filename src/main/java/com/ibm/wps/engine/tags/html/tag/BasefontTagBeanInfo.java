/*
 * Tells the JavaBeans introspector that BasefontTag has four write-only properties, id, face, size
 * and color. Each one is bound to an attr* method. The list is built once, when the class loads.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BasefontTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // A null read-method name makes each property write-only. The constructor looks up the
            // writer by name on BasefontTag, so "face" resolves to attrFace, and it throws if no
            // such method exists.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("id", BasefontTag.class, null, "attrId"),
                    new PropertyDescriptor("face", BasefontTag.class, null, "attrFace"),
                    new PropertyDescriptor("size", BasefontTag.class, null, "attrSize"),
                    new PropertyDescriptor("color", BasefontTag.class, null, "attrColor"),
            };
        }
        catch(IntrospectionException e)
        {
            ExceptionLogger.logThrowable(e);
            // If any one writer cannot be resolved, the whole list is dropped and
            // getPropertyDescriptors returns null. SimpleBeanInfo treats null as "fall back to
            // default introspection".
            return null;
        }
    }

    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(BasefontTag.class, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }
}
