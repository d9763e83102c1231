/*
 * Declares the factory that turns an attribute name into a UserAttribute.
 * FactoryAccess.getUserAttribute calls the one implementation it obtains from FactoryManager when
 * its class initializes.
 */
package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.definition.UserAttribute;

import org.apache.pluto.factory.Factory;

/**
 * User Attribute factory interface.
 */
public interface UserAttributeFactory extends Factory {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";


    /**
     * The name is the only input; all other detail of the attribute comes from the implementation.
     */
    public UserAttribute getUserAttribute(String name);

}
