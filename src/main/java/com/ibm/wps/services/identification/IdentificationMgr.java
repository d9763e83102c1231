/*
 * Gives static access to the Identification service, looked up once from ServiceManager when this
 * class initializes and returned unchanged by every call.
 */
package com.ibm.wps.services.identification;

import com.ibm.wps.services.ServiceManager;

/**
 * Manager for Identification service clients
 */
public class IdentificationMgr {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Northwind Systems 2001, 2014 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * @return reference to @com.ibm.wps.services.identification.Identification service
     */
    public static Identification getIdentification() {
        return cService;
    }

    /**
     * Being static and final, the lookup runs only once; a later change in ServiceManager is not
     * seen, and a wrong type fails the cast during class initialization.
     */
    private final static Identification cService = (Identification) ServiceManager.getService(Identification.class);

}
