package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.definition.UserAttribute;

import org.apache.pluto.factory.Factory;

/**
 * <p>Internal UserAttribute Factory interface that new 
 * model UserAttribute Factories must implement.</p>
 */
public interface UserAttributeFactory extends Factory
{
	/**
	 * Implicitly public, static and final as an interface field, so implementing classes expose it
	 * as well.
	 */
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, "	+
			"(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. "	+
			"US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Inc.";
	
    /**
     * retrives an initialized user attribute object for the contained portlet definition
     * @param attributeName           name of the user attribute to return
     * @return                         initialized user attribute object
     */
    public UserAttribute getUserAttribute(String attributeName);

}
