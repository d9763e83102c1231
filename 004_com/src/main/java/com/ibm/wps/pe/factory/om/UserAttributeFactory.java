package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.definition.UserAttribute;

import org.apache.pluto.factory.Factory;

/**
 * This factory is responsible for creating a <code>UserAttribute</code>.
 */
public interface  UserAttributeFactory extends Factory
{
	/**
	 * FactoryAccess fetches this factory once, when it is initialized, and forwards the name it
	 * receives here as attrName.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Create a <code>UserAttribute</code>.
     *
     * @param attrName attribute name
     * @return a <code>UserAttribute</code>
     */
    public UserAttribute getUserAttribute( String attrName );
}
