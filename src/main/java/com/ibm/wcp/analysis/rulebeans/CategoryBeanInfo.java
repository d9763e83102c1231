package com.ibm.wcp.analysis.rulebeans;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes Category as a bean with one read-only property, categoryNames. The class is looked up
 * by name instead of by a class literal.
 */
public class CategoryBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String copyright =
                "Licensed Materials - Property of IBM\n\n" +
                "5724-B88\n\n" +
                "\u00a9 Copyright IBM Corp.  2001, 2002";

    static Class categoryClass;

    public BeanDescriptor getBeanDescriptor(){
        BeanDescriptor beanDesc;

        // The loaded class is cached in a static field that is shared with the property
        // descriptor. The field is unsynchronized, so two first calls may both run the lookup, and
        // both store the same class.
        if (categoryClass == null){
            categoryClass = loadClass("com.ibm.wcp.analysis.rulebeans.Category");
        }
        beanDesc = new BeanDescriptor(categoryClass);

        beanDesc.setDisplayName("Category");
        beanDesc.setName("Category");
        beanDesc.setShortDescription("Category");
        return beanDesc;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        PropertyDescriptor[] descriptors = {
            getCategoryNamesPropertyDescriptor()
        };
        return descriptors;
    }
    protected PropertyDescriptor getCategoryNamesPropertyDescriptor() {
        PropertyDescriptor desc=null;

        try {
            if (categoryClass == null){
                categoryClass = loadClass("com.ibm.wcp.analysis.rulebeans.Category");
            }
            desc = new PropertyDescriptor("categoryNames",categoryClass,
                  "getCategoryNames",null);      // read-only property
            desc.setDisplayName("Category Names");
            desc.setShortDescription("Category Names");
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }

        return desc;
    }

   /**
    * A missing class surfaces as NoClassDefFoundError, which is an Error, so callers catching
    * Exception will not see it.
    */
   static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError (ex.getMessage());
	}    }
}
