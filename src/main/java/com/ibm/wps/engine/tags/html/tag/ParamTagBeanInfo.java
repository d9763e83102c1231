/*
 * Gives the java.beans introspection API an explicit description of ParamTag: a bean descriptor
 * without a customizer and five write-only properties, each tied by method-name string to an attrX
 * setter on ParamTag. The array is built once at class initialisation and shared by every caller;
 * if any setter lookup fails, the exception is logged and the shared array is null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ParamTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and "
        + "5655-M44, " + "(C) Copyright Example Vendor 2001, 2011 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    /**
     * Construct static array of property descriptors.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
		try
		{
			// Property names use the HTML spelling, for example "valuetype" maps to
			// attrValuetype(Object); renaming a setter in ParamTag without changing its string
			// here makes this whole array null.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("valuetype", ParamTag.class, null, "attrValuetype"),
				new PropertyDescriptor("id", ParamTag.class, null, "attrId"),
				new PropertyDescriptor("name", ParamTag.class, null, "attrName"),
				new PropertyDescriptor("type", ParamTag.class, null, "attrType"),
				new PropertyDescriptor("value", ParamTag.class, null, "attrValue")
			};
		}
		catch (IntrospectionException ie)
		{
			ExceptionLogger.logThrowable(ie);
			return null;
		}
    }

    /**
     * @see java.beans.SimpleBeanInfo#getBeanDescriptor()
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(ParamTag.class, null);
    }

    /**
     * @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }

} // End of ParamTagBeanInfo class
