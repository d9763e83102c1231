/*
 * Describes the User bean's properties to JavaBeans introspection. A static initializer fills one
 * shared array with a descriptor per name, in three runs: read-write names get a getter and a
 * setter, the read-only name gets only a getter, and the write-only names get only a setter.
 * getPropertyDescriptors returns that array, and getBeanDescriptor builds a new bean descriptor on
 * each call. Accessor names are formed by capitalizing the first letter and adding "get" or "set",
 * so a name with no matching method on User makes the class fail to load.
 */
package com.ibm.wps.puma;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class UserBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Their order here fixes their positions at the start of propertyDescriptors, slots 0 to 22.
     */
    private static final String[] attributes_rw =
    {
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

    private static final String[] attributes_ro =
    {
        "id"
    };

    private static final String[] attributes_wo =
    {
        "password",
        "preferredLanguage"
    };

    /**
     * getPropertyDescriptors returns this array itself, so a change a caller makes to an entry is
     * seen by every caller.
     */
    static PropertyDescriptor[] propertyDescriptors;

	// Static Initializer
    static {

        try {

            // Sized to the sum of the three lists: 23 + 1 + 2 = 26 slots.
            propertyDescriptors = new PropertyDescriptor[attributes_rw.length + attributes_ro.length + attributes_wo.length];

            int i;

            for (i = 0; i < attributes_rw.length; i++) {

                propertyDescriptors[i] = getPropertyDescriptor(attributes_rw[i]);
            }

            // i carries on from the first loop instead of restarting, so the read-only entry lands
            // in slot 23; subtracting attributes_rw.length turns i back into an index into
            // attributes_ro.
            while (i - attributes_rw.length < attributes_ro.length) {

                propertyDescriptors[i] = getReadOnlyPropertyDescriptor(attributes_ro[i - attributes_rw.length]);

                i = i + 1;
            }

            // The same offset scheme puts attributes_wo[0] and [1] into slots 24 and 25.
            while (i - (attributes_rw.length + attributes_ro.length) < attributes_wo.length) {

                propertyDescriptors[i] = getWriteOnlyPropertyDescriptor(attributes_wo[i - (attributes_rw.length + attributes_ro.length)]);

                i = i + 1;
            }
        }
        catch (Exception e) {

            // A missing accessor on User surfaces here, and throwing from a static initializer
            // stops the class from loading; only the original exception's text is kept.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The null customizer argument means no customizer class; name, display name and short
     * description are all "User".
     */
    public BeanDescriptor getBeanDescriptor() {

        BeanDescriptor aDescriptor =
            new BeanDescriptor(User.class, null);

        aDescriptor.setDisplayName("User");
        aDescriptor.setName("User");
        aDescriptor.setShortDescription("User");

        return aDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        return propertyDescriptors;
    }

    /**
     * Example: "uid" becomes "Uid", giving getUid and setUid; an empty name would throw from
     * substring before any descriptor is built.
     */
    private static PropertyDescriptor getPropertyDescriptor(String name)
    throws IntrospectionException {

       PropertyDescriptor aPropertyDescriptor = null;

       String upperName =
           new StringBuffer().append(name.substring(0, 1).toUpperCase()).append(name.substring(1, name.length())).toString();

       aPropertyDescriptor =
           new PropertyDescriptor(
               name,
               User.class,
               new StringBuffer().append("get").append(upperName).toString(),
               new StringBuffer().append("set").append(upperName).toString());

       aPropertyDescriptor.setDisplayName(name);
       aPropertyDescriptor.setName(name);
       aPropertyDescriptor.setShortDescription(name);

       return aPropertyDescriptor;
    }

    /**
     * Passing null as the write method leaves the property with a getter only, e.g. "id" maps to
     * getId.
     */
    private static PropertyDescriptor getReadOnlyPropertyDescriptor(String name)
    throws IntrospectionException {

       PropertyDescriptor aPropertyDescriptor = null;

       String upperName =
           new StringBuffer().append(name.substring(0, 1).toUpperCase()).append(name.substring(1, name.length())).toString();

       aPropertyDescriptor =
           new PropertyDescriptor(
               name,
               User.class,
               new StringBuffer().append("get").append(upperName).toString(),
               null);

       aPropertyDescriptor.setDisplayName(name);
       aPropertyDescriptor.setName(name);
       aPropertyDescriptor.setShortDescription(name);

       return aPropertyDescriptor;
    }

    /**
     * Passing null as the read method leaves the property with a setter only, e.g.
     * "preferredLanguage" maps to setPreferredLanguage.
     */
    private static PropertyDescriptor getWriteOnlyPropertyDescriptor(String name)
    throws IntrospectionException {

       PropertyDescriptor aPropertyDescriptor = null;

       String upperName =
           new StringBuffer().append(name.substring(0, 1).toUpperCase()).append(name.substring(1, name.length())).toString();

       aPropertyDescriptor =
           new PropertyDescriptor(
               name,
               User.class,
               null,
               new StringBuffer().append("set").append(upperName).toString());

       aPropertyDescriptor.setDisplayName(name);
       aPropertyDescriptor.setName(name);
       aPropertyDescriptor.setShortDescription(name);

       return aPropertyDescriptor;
    }
}
