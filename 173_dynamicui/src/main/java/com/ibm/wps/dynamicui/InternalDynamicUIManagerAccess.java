/*
 * Hands out the internal dynamic UI manager by delegating to a factory service, which is fetched
 * once from the service manager when the class is initialized.
 */
package com.ibm.wps.dynamicui;

import com.ibm.wps.services.ServiceManager;

public abstract class InternalDynamicUIManagerAccess {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final DynamicUIManagerFactoryService CSERVICE = ((DynamicUIManagerFactoryService) ServiceManager.getService(DynamicUIManagerFactoryService.class));
    
    private InternalDynamicUIManagerAccess() {
        // static access only
    }
 
    public static InternalDynamicUIManager getInternalDynamicUIManager() {
        // Asks the service anew on each call rather than keeping the manager here.
        return CSERVICE.getDynamicUIManager();
    }

}
