/*
 * Holds shared constants for the service package: the Class objects of the public and internal
 * service interfaces, plus string keys and a class name. Those strings are protected members of a
 * final class, so only code in this same package can read them.
 */
package com.ibm.wps.pb.service;

public final class PropertyBrokerServiceConstants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    public static final Class PB_SERVICE = PropertyBrokerService.class;
    public static final Class PB_SERVICE_INTERNAL = PropertyBrokerServiceInternal.class;

    protected static final String MENU_DATA_KEY = "com.ibm.wps.pb.service.MenuDataKey";


    protected static final String PAGE_REQUEST_DATA_KEY = "com.ibm.wps.pb.service.PropertyBrokerServicePageRequestDataKey";

    protected static final String ATTRIBUTE_IN_ENDEVENTPHASE = "com.ibm.wps.pb.service.firstEndEventPhase";

    /**
     * Because this class name is held as a string, it creates no compile-time dependency on the
     * named class.
     */
    protected static final String PAGE_REQUEST_SUPPORT_CLASS = "com.ibm.wps.pb.service.PropertyBrokerServicePageRequestSupportImpl";

    protected static final String PORTLET_VECTOR = "com.ibm.wps.pb.service.PortletVectorKey";

}
