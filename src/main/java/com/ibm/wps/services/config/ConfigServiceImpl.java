package com.ibm.wps.services.config;

import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;

/**
 * The configuration service: its parameters are the service's configuration
 * (config/services/ConfigService.properties); the user installation root is taken from the
 * environment where the configuration does not name it.
 */
public class ConfigServiceImpl extends ConfigService {

    /** the parameters handed out; empty until init */
    private Properties iParameters = new Properties();

    @Override
    protected void init(Properties aProperties) throws Exception {
        Properties parameters = new Properties();
        String userInstallRoot = EnvironmentHelper.getUserInstallRoot();
        if (userInstallRoot != null) {
            parameters.put(Config.KEY_USER_INSTALL_ROOT, userInstallRoot);
        }
        if (aProperties != null) {
            parameters.put(aProperties);
        }
        iParameters = parameters;
    }

    @Override
    public NameValuePairs getParameters() {
        return iParameters;
    }
}
