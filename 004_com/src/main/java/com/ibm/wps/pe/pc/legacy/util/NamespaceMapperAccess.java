/*
 * Gives callers a NamespaceMapper without naming its implementation. The factory registered for
 * the NamespaceMapper interface with the container's FactoryManager is looked up once, when the
 * class is initialized, and each call asks that factory for a mapper.
 */
package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.pe.pc.legacy.factory.NamespaceMapperFactory;

public class NamespaceMapperAccess {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";


    /**
     * The NamespaceMapperFactory handling the NamespaceMapper creation
     */
    private static NamespaceMapperFactory namespaceMapperFactory = (NamespaceMapperFactory) org.apache.pluto.services.factory.FactoryManager
            .getFactory(com.ibm.wps.pe.pc.legacy.util.NamespaceMapper.class);

    /**
     * Returns a NamespaceMapper instance from the factory registered for it.
     * 
     * @return NamespaceMapper instance
     */
    public static NamespaceMapper getNamespaceMapper() {
        // The registered factory decides whether each call gets a new mapper or a shared one.
        return (namespaceMapperFactory.getNamespaceMapper());
    }
}
