/* Stand-in for the application server's configuration model: an SSL configuration entry
 * (com.ibm.websphere.models.config.security.SSLConfig): only the members the project calls. */
package com.ibm.websphere.models.config.security;

public class SSLConfig {
    private String alias;
    private com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer setting;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer getSetting() {
        return setting;
    }

    public void setSetting(com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer setting) {
        this.setting = setting;
    }
}
