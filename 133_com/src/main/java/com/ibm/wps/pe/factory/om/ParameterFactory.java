/*
 * Declares the factory that builds Parameter objects from a name, a default value and a
 * description. FactoryAccess resolves one implementation through FactoryManager in a static
 * initializer and forwards getParameter to it.
 */
package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Parameter;

import org.apache.pluto.factory.Factory;

/**
 * Parameter Factory interface.
 */
public interface ParameterFactory extends Factory {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    public Parameter getParameter(String name, String defaultValue, String description);

}
