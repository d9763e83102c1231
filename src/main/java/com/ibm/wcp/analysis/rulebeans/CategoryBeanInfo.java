/*
 * Supplies JavaBeans introspection metadata for Category: a bean descriptor whose name, display
 * name and short description are all Category, and one property, categoryNames, backed by
 * getCategoryNames and having no setter. The Introspector picks up a class named after the bean
 * with a BeanInfo suffix and uses its descriptors in place of ones found by reflection.
 * getPropertyDescriptors builds its one-element array through getCategoryNamesPropertyDescriptor.
 */
package com.ibm.wcp.analysis.rulebeans;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes Category as a bean with one read-only property, categoryNames.
 */
public class CategoryBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String copyright =
                "Licensed Materials - Property of IBM\n\n" +
                "5724-B88\n\n" +
                "\u00a9 Copyright IBM Corp.  2001, 2002";

    public BeanDescriptor getBeanDescriptor(){
        BeanDescriptor beanDesc;

        beanDesc = new BeanDescriptor(Category.class);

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
            // Passing null as the write method name makes the property read-only, and the read
            // method name must match a public method on Category or the constructor throws
            // IntrospectionException.
            desc = new PropertyDescriptor("categoryNames",Category.class,
                  "getCategoryNames",null);      // read-only property
            desc.setDisplayName("Category Names");
            desc.setShortDescription("Category Names");
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }

        return desc;
    }

}
