package com.ibm.wps.dynamicui;

import com.ibm.wps.services.ServiceManager;

/**
 *  Service facade and accessor for the internal DynamicUIManager.
 */
public abstract class InternalDynamicUIManagerAccess
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The factory service is looked up once, when the class is initialized, and every later call
     * goes through this same instance.
     */
    private static final DynamicUIManagerFactoryService CSERVICE =
        (DynamicUIManagerFactoryService) ServiceManager.getService(DynamicUIManagerFactoryService.class);


    /** Don't allow new instances. */
    private InternalDynamicUIManagerAccess()
    {
    }


    /**
     * Return the internal DynamicUIManager.
     * 
     * @return The dynamic UI manager.
     */
    public static InternalDynamicUIManager getInternalDynamicUIManager()
    {
        // Each call asks the factory service again, and nothing is cached here.
        return CSERVICE.getDynamicUIManager();
    }

}
