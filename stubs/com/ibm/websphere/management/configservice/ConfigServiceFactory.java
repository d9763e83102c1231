/* Stand-in for the application server's configuration service factory
 * (com.ibm.websphere.management.configservice.ConfigServiceFactory): no service is set up for this
 * process; a created one is the repository of the application server stand-in
 * (com.ibm.ws.management.LocalApplicationServer). */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.management.LocalApplicationServer;
import java.util.Properties;

public class ConfigServiceFactory {
    public static ConfigService getConfigService() {
        return null;
    }

    public static ConfigService createConfigService(boolean local, Properties props) throws AdminException {
        return LocalApplicationServer.getInstance().getConfigService();
    }
}
