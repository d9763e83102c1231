/* Stand-in for the application server tools' server configuration
 * (com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration), the base of the portal's server
 * configuration: only the members the project calls. Its settings are read from the configuration
 * model; its archive mementos are kept in the memento store. */
package com.ibm.etools.websphere.tools.v5.internal;

import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

import java.util.Vector;

public class WASServerConfiguration {
    protected WASConfigurationModel configModel;
    protected MementoStore mementoStore = new MementoStore();
    protected transient Vector propertyListeners;
    protected String uniqueServerName;
    protected Integer firstPortNum;
    protected ApplicationDeployment defaultAdminConsoleAppDeploy;

    public WASConfigurationModel getConfigModel() {
        return configModel;
    }

    public MementoStore getMementoStore() {
        return mementoStore;
    }

    public boolean isMakeTemplateExist() {
        return mementoStore.isMakeTemplateExist();
    }

    public Integer getAdminHostPort() {
        return getConfigModel().getAdminHostPort();
    }

    public Integer getAdminHostSecurePort() {
        return getConfigModel().getAdminHostSecurePort();
    }

    public String getDefaultCellName() {
        return getConfigModel().getDefaultCellName();
    }

    public String getDefaultNodeName() {
        return getConfigModel().getDefaultNodeName();
    }

    public String getDefaultServerName() {
        return getConfigModel().getDefaultServerName();
    }

    public String getDefaultDataSourceJndiName() {
        return getConfigModel().getDefaultDataSourceJndiName();
    }

    public int getDrsClientPort() {
        return getConfigModel().getDrsClientPort();
    }

    public int getJmsServerDirectPort() {
        return getConfigModel().getJmsServerDirectPort();
    }

    public int getJmsServerQueuedPort() {
        return getConfigModel().getJmsServerQueuedPort();
    }

    public String getOrbBootstrapHost() {
        return getConfigModel().getOrbBootstrapHost();
    }

    public Integer getOrbBootstrapPort() {
        return getConfigModel().getOrbBootstrapPort();
    }

    public String getSecurityServerId() {
        return getConfigModel().getSecurityServerId();
    }

    public String getSecurityServerPasswd() {
        return getConfigModel().getSecurityServerPasswd();
    }

    public int getSoapConnectorPort() {
        return getConfigModel().getSoapConnectorPort();
    }

    public String getTraceOutputFileName() {
        return getConfigModel().getTraceOutputFileName();
    }

    public String getTraceSpecification() {
        return getConfigModel().getTraceSpecification();
    }

    public int getTransactionTimeout() {
        return getConfigModel().getTransactionServiceLifetimeTimeout();
    }

    public String getVMArguments() {
        return getConfigModel().getGenericJvmArguments();
    }

    public boolean isEnabledCookies() {
        return getConfigModel().getIsCookiesEnabled();
    }

    public boolean isEnabledSecurity() {
        return getConfigModel().getIsSecurityEnabled();
    }

    public boolean isEnabledJava2Security() {
        return getConfigModel().getIsJava2SecurityEnabled();
    }

    public boolean isEnabledSessionManager() {
        return getConfigModel().getIsSessionManagerEnabled();
    }

    public boolean isEnabledTraceService() {
        return getConfigModel().getIsTraceServiceEnabled();
    }

    public boolean isEnabledUrlRewrite() {
        return getConfigModel().getIsUrlRewriteEnabled();
    }
}
