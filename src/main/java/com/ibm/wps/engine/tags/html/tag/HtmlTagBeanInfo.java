/*
 * Supplies java.beans metadata that binds the tag attribute names id, dir, lang and xmlns to the
 * HtmlTag methods attrId, attrDir, attrLang and attrXmlns, whose names do not follow the setX
 * convention. The descriptors are built once when the class initializes, and every call gets the
 * same array.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class HtmlTagBeanInfo extends SimpleBeanInfo implements Constants
{
	// Note: this class is the BeanInfo for HtmlTag class, not HTML tag.
	
	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2011 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        PropertyDescriptor[] pds = null;

        try
        {
            // A null read-method name makes each property write-only, and the constructor throws
            // IntrospectionException if HtmlTag has no one-argument method with the given write
            // name.
            pds = new PropertyDescriptor[]
            {
                new PropertyDescriptor("id", HtmlTag.class, null, "attrId"),
                new PropertyDescriptor("dir", HtmlTag.class, null, "attrDir"),
                new PropertyDescriptor("lang", HtmlTag.class, null, "attrLang"),
                new PropertyDescriptor("xmlns", HtmlTag.class, null, "attrXmlns")
            };
        }
        catch (IntrospectionException ie)
        {
            // The exception is only logged, so pds keeps its initial null. getPropertyDescriptors
            // then returns null, which java.beans introspection treats as having no explicit
            // property information.
            ExceptionLogger.logThrowable(ie);
        }
        
        return pds;
    }
    
    
    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(HtmlTag.class, null);
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }    
}
