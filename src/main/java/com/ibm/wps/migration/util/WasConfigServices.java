package com.ibm.wps.migration.util;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;

/**
 * Gives the migration tasks the application server's configuration service over an admin
 * connection.
 */
public class WasConfigServices {

    private WasConfigServices() {
        //protect from instantiation
    }

    public static ConfigService createConfigService(AdminClient adminClient) throws Exception {
        return new ConfigServiceProxy(adminClient);
    }
}
