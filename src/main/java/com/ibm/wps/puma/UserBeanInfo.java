/*
 * Describes User to JavaBeans introspection by building a fixed array of property descriptors
 * once, when the class is loaded. Accessor names come from each property name. Names in the
 * read-write list get both a getter and a setter, the read-only list only a getter, and the
 * write-only list only a setter. getPropertyDescriptors hands out that prebuilt array, and
 * getBeanDescriptor names the bean User.
 */
package com.ibm.wps.puma;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * 
 * Bean info for {@link User}, describing its read-write, read-only
 * and write-only properties.
 *
 * @see		SimpleBeanInfo
 * 
 */

public class UserBeanInfo extends SimpleBeanInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    /**
     * Each name becomes get or set plus the name with its first letter upper-cased, e.g.
     * localityName maps to getLocalityName and setLocalityName, and User must declare both.
     */
    private final static String[] attributes_rw   = new String[] {
        "givenName",
        "mail",
        "surName",
        "uid",
        "businessCategory",
        "departmentNumber",
        "employeeNumber",
        "employeeType",
        "facsimileTelephoneNumber",
        "homePhone",
        "homePostalAddress",
        "localityName",
        "manager",
        "mobile",
        "pager",
        "postalAddress",
        "postalCode",
        "roomNumber",
        "st",
        "street",
        "telephoneNumber",
        "title",
        "commonName"
    };
    
    private final static String[] attributes_ro   = new String[] {
        "id"
    };
    
    /**
     * These get only a setter, e.g. password maps to setPassword, so introspection offers no
     * reader for them.
     */
    private final static String[] attributes_wo   = new String[] {
        "password",
        "preferredLanguage"
    };
    
    /**
     * Filled once in the static block with 26 entries: the 23 read-write names at indices 0 to 22,
     * id at 23, then password and preferredLanguage at 24 and 25.
     */
    static PropertyDescriptor[] propertyDescriptors;
    
    static {
        try {
            propertyDescriptors = new PropertyDescriptor[attributes_rw.length + attributes_ro.length + attributes_wo.length];
            int index;
            
            for (index = 0; index < attributes_rw.length; index++)
                propertyDescriptors[index] = getPropertyDescriptor(attributes_rw[index]);
                
            // index carries on from the previous loop; subtracting the earlier list lengths turns
            // it back into a position inside the current list, e.g. 23 - 23 = 0 gives id.
            for (; index - (attributes_rw.length) < attributes_ro.length; index++)
                propertyDescriptors[index] = getReadOnlyPropertyDescriptor(attributes_ro[index - (attributes_rw.length)]);
            
            for (; index - (attributes_rw.length + attributes_ro.length) < attributes_wo.length; index++)
                propertyDescriptors[index] = getWriteOnlyPropertyDescriptor(attributes_wo[index - (attributes_rw.length + attributes_ro.length)]);            
        } catch (Exception e) {
            // An IntrospectionException is rethrown unchecked with only its text, so
            // initialisation of this class fails and the original cause is not attached.
            throw new RuntimeException(e.toString());
        }
    }

    // *********************************************************************************
    // BEANINFO METHODS
    // *********************************************************************************
    public BeanDescriptor getBeanDescriptor() {
        // A new descriptor with no customizer class is built on every call.
        BeanDescriptor aDescriptor = new BeanDescriptor(User.class,null);
        
        aDescriptor.setDisplayName("User");
        
        aDescriptor.setName("User");
        
        aDescriptor.setShortDescription("User");
        
        return aDescriptor;
    }



    public PropertyDescriptor[] getPropertyDescriptors() {
        // Returns the shared static array itself, not a copy.
        return propertyDescriptors;
    }

    // *********************************************************************************
    // FORMING THE PROPERTY DESCRIPTOR OBJECTS
    // *********************************************************************************
    private static PropertyDescriptor getPropertyDescriptor(String name) throws IntrospectionException {
        PropertyDescriptor aPropertyDescriptor = null;
        // Upper-cases only the first character, e.g. givenName becomes GivenName; an empty name
        // would throw, but every listed name is non-empty.
        String upperName = new StringBuffer().append(name.substring(0,1).toUpperCase()).append(name.substring(1,name.length())).toString();
        
        aPropertyDescriptor = new PropertyDescriptor(name,User.class,new StringBuffer().append("get").append(upperName).toString(),new StringBuffer().append("set").append(upperName).toString());        
        aPropertyDescriptor.setDisplayName(name);
        aPropertyDescriptor.setName(name);
        aPropertyDescriptor.setShortDescription(name);

        return aPropertyDescriptor;
    }    
    
    private static PropertyDescriptor getReadOnlyPropertyDescriptor(String name) throws IntrospectionException {
        PropertyDescriptor aPropertyDescriptor = null;
        String upperName = new StringBuffer().append(name.substring(0,1).toUpperCase()).append(name.substring(1,name.length())).toString();
        
        // A null write method name makes the property read-only; for id this needs getId on User.
        aPropertyDescriptor = new PropertyDescriptor(name,User.class,new StringBuffer().append("get").append(upperName).toString(),null);        
        aPropertyDescriptor.setDisplayName(name);
        aPropertyDescriptor.setName(name);
        aPropertyDescriptor.setShortDescription(name);

        return aPropertyDescriptor;
    }    
    
    private static PropertyDescriptor getWriteOnlyPropertyDescriptor(String name) throws IntrospectionException {
        PropertyDescriptor aPropertyDescriptor = null;
        String upperName = new StringBuffer().append(name.substring(0,1).toUpperCase()).append(name.substring(1,name.length())).toString();
        
        // A null read method name makes the property write-only; the setter must exist under
        // exactly this name.
        aPropertyDescriptor = new PropertyDescriptor(name,User.class,null,new StringBuffer().append("set").append(upperName).toString());        
        aPropertyDescriptor.setDisplayName(name);
        aPropertyDescriptor.setName(name);
        aPropertyDescriptor.setShortDescription(name);

        return aPropertyDescriptor;
    }    
        
}
