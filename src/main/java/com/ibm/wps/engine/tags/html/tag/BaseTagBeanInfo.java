/*
 * Declares the three write-only properties of BaseTag, target, id and href, for bean
 * introspection, each bound to its attr setter. It returns the same array, built once at class
 * initialization. If a setter lookup fails, the error is logged and the property list is null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BaseTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    @Override
	public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(BaseTag.class, null);
    }

    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }

    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
    	try
        {
			// Each property's type comes from its setter's parameter, which in BaseTag is Object
			// for all three.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("target", BaseTag.class, null, "attrTarget"),
				new PropertyDescriptor("id", BaseTag.class, null, "attrId"),
				new PropertyDescriptor("href", BaseTag.class, null, "attrHref")
			};
		}
		catch (final IntrospectionException e)
		{
			ExceptionLogger.logThrowable(e);
            return null;
		}
	}

    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

}
