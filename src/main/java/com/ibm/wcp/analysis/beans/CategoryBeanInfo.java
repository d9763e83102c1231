/*
 * Describes the Category bean to JavaBeans introspection: one bean descriptor and two read-only
 * property descriptors, CategoryNames and CategoryCount, all naming Category. Every descriptor
 * method resolves the Category class through the shared categoryClass cache, so the class is
 * looked up by name only while the cache is still null. A property whose descriptor cannot be
 * built is returned as null, so the array from getPropertyDescriptors can hold null elements.
 */
package com.ibm.wcp.analysis.beans;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class CategoryBeanInfo 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
                                            "by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String     copyright = "Licensed Materials - Property of Sample Vendor\n\n" +
                                                "5724-B88\n\n" +
                                                "\u00A9 Copyright Sample Vendor  2001, 2002";
    
    /**
     * Filled lazily by whichever descriptor method runs first and reused afterwards; it is not
     * synchronized, so concurrent first calls may each do the lookup, but they store the same
     * Class.
     */
    static Class categoryClass;
        
    public BeanDescriptor getBeanDescriptor() 
    {
        // Name, display name and short description are all set to the plain class name.
        BeanDescriptor aDescriptor = new BeanDescriptor((categoryClass == null ? categoryClass = lookupClass("com.ibm.wcp.analysis.beans.Category") : categoryClass));
        aDescriptor.setDisplayName("Category");
        aDescriptor.setName("Category");
        aDescriptor.setShortDescription("Category");
        return aDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        PropertyDescriptor[] aDescriptorList = { getCategoryNamesPropertyDescriptor(), 
                                                 getCategoryCountPropertyDescriptor() };
        return aDescriptorList;
    }

    protected PropertyDescriptor getCategoryNamesPropertyDescriptor() 
    {
        PropertyDescriptor aPropertyDescriptor = null;
        try 
        {
            // Passing null as the setter name makes the property read-only, bound to
            // getCategoryNames only.
            aPropertyDescriptor = new PropertyDescriptor("CategoryNames", (categoryClass == null ? categoryClass = lookupClass("com.ibm.wcp.analysis.beans.Category") : categoryClass), "getCategoryNames", null);
            aPropertyDescriptor.setDisplayName("CategoryNames");
            aPropertyDescriptor.setName("CategoryNames");
            aPropertyDescriptor.setShortDescription("CategoryNames");
        } 
        catch (IntrospectionException e) { e.printStackTrace(); }
        return aPropertyDescriptor;
    }

    protected PropertyDescriptor getCategoryCountPropertyDescriptor() 
    {
        PropertyDescriptor aPropertyDescriptor = null;
        try 
        {
            // Built the same way as CategoryNames, read-only and bound to getCategoryCount.
            aPropertyDescriptor = new PropertyDescriptor("CategoryCount", (categoryClass == null ? categoryClass = lookupClass("com.ibm.wcp.analysis.beans.Category") : categoryClass), "getCategoryCount", null);
            aPropertyDescriptor.setDisplayName("CategoryCount");
            aPropertyDescriptor.setName("CategoryCount");
            aPropertyDescriptor.setShortDescription("CategoryCount");
        } 
        catch (IntrospectionException e) { e.printStackTrace(); }
        return aPropertyDescriptor;
    }
    
    static Class lookupClass(String className) {
    	try {
        	return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an unchecked error lets lookupClass be used inside the conditional
            // expressions above without a throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }    		
   }   
}
