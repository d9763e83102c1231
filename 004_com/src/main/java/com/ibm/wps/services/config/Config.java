/*
 * Gives static access to the single ConfigService, which ServiceManager supplies once when the
 * class is initialized. getParameters and getService both read that one cached instance.
 */
package com.ibm.wps.services.config;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Parameters;

public class Config {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * The ConfigService Class object is looked up by name through class$ only while
     * configServiceClass is still null, and is then cached there. The service itself is fetched
     * once, when the class is initialized.
     */
    private static final ConfigService cService = (ConfigService) ServiceManager.getService(Config.configServiceClass == null ? (Config.configServiceClass = class$("com.ibm.wps.services.config.ConfigService")) : Config.configServiceClass);
    static Class configServiceClass;

    /**
     * Get global service parameters.
     *
     * @see com.ibm.wps.services.config.ConfigService
     */
    public static Parameters getParameters() {
        return cService.getParameters();
    }

    public static ConfigService getService() {
        return cService;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the lookup can run inside a static field initializer.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
