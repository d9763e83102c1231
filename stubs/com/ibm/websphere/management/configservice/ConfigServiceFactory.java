/* Stand-in for the application server's configuration service factory
 * (com.ibm.websphere.management.configservice.ConfigServiceFactory): no configuration repository
 * runs in this process, so there is no local service and none can be created. */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.exception.AdminException;
import java.util.Properties;

public class ConfigServiceFactory {
    public static ConfigService getConfigService() {
        return null;
    }

    public static ConfigService createConfigService(boolean local, Properties props) throws AdminException {
        throw new AdminException("No configuration repository is available");
    }
}
