/* Stand-in for the application server tools' server configuration
 * (com.ibm.etools.websphere.tools.v5.internal.WASServerConfiguration), the base of the portal's server
 * configuration: only the members the project calls. Its settings are read from the configuration
 * model; its archive mementos are kept in the memento store. */
package com.ibm.etools.websphere.tools.v5.internal;

import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.host.HostAlias;
import com.ibm.websphere.models.config.host.MimeEntry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.ejs.models.base.resources.mail.MailProvider;
import com.ibm.ejs.models.base.resources.url.URLProvider;
import com.ibm.etools.websphere.tools.v5.internal.util.ApplicationExtModifier;
import com.ibm.websphere.models.config.security.Security;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;

import java.util.Vector;

/**
 * Serves a server configuration whose settings come from a WASConfigurationModel that load fills
 * from a folder; load gives null for a null folder, and an instance made any other way has a null
 * model, so any getter that calls getConfigModel needs load to have run first. Most getters
 * forward to that model, boxing ints and booleans where the return type needs it, while the server
 * type and template check come from the memento store made with the object. getModules keeps only
 * the workspace modules whose names are among the installed application names, and getModuleURL
 * answers the module's own name. Host aliases of the default host and HTTP transports are wrapped
 * one by one in info objects, data sources are the DataSource factories of a provider, and the
 * default console MIME type list is always empty. The administrative console and the test client
 * count as enabled when an application of that fixed name is installed.
 */
public class WASServerConfiguration implements com.ibm.wtp.server.core.model.IServerConfigurationDelegate,
        com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfigurationWorkingCopy {
    protected WASConfigurationModel configModel;
    protected MementoStore mementoStore = new MementoStore();
    protected transient Vector propertyListeners;
    protected String uniqueServerName;
    protected Integer firstPortNum;
    protected ApplicationDeployment defaultAdminConsoleAppDeploy;
    protected IServerConfiguration configuration;
    protected ApplicationExtModifier appExtModifier;
    protected MailProvider mailProvider;
    protected URLProvider urlProvider;
    protected Security security;

    /** A configuration read from the folder, or null when there is none. */
    public static WASServerConfiguration load(String dir, IProgressMonitor monitor) {
        if (dir == null)
            return null;
        WASServerConfiguration config = new WASServerConfiguration();
        config.configModel = new WASConfigurationModel();
        config.configModel.load(dir);
        return config;
    }

    /** The server configuration of the workspace that this one is the delegate of. */
    public void initialize(IServerConfiguration configuration) {
        this.configuration = configuration;
    }

    public IServerConfiguration getServerConfiguration() {
        return configuration;
    }

    public byte getServerType() {
        return mementoStore.getServerType();
    }

    /** The modules of the workspace that are installed applications of the configuration. */
    public IModule[] getModules() {
        List names = getConfigModel().getInstalledAppEarNames();
        List result = new ArrayList();
        IModule[] modules = ServerUtil.getModules();
        for (int i = 0; i < modules.length; i++)
            if (names.contains(modules[i].getName()))
                result.add(modules[i]);
        return (IModule[]) result.toArray(new IModule[result.size()]);
    }

    /** The URL path of the module: its web module's context root as the application deploys it. */
    public String getModuleURL(IModule module) {
        return module == null ? null : module.getName();
    }

    public ApplicationDeployment getDefaultAdminConsoleAppDeployInfo() {
        return defaultAdminConsoleAppDeploy;
    }

    /** The MIME types of the administration host as the defaults give them; none are known here. */
    public EList getDefaultAdminConsoleMimeTypeLst() {
        return new BasicEList();
    }

    public String getCellName() {
        return getConfigModel().getCellName();
    }

    public Integer getPortNum() {
        return Integer.valueOf(getConfigModel().getPortNum());
    }

    public Boolean getIsEnabledSecurity() {
        return Boolean.valueOf(getConfigModel().getIsSecurityEnabled());
    }

    public boolean getIsEnabledJava2Security() {
        return getConfigModel().getIsJava2SecurityEnabled();
    }

    /** The host aliases of the default host, as {@link HostAliasInfo}. */
    public Vector getHostAliasLst() {
        Vector list = new Vector();
        for (Object a : getConfigModel().getVirtualHost("default_host").getAliases())
            list.add(new HostAliasInfo((HostAlias) a));
        return list;
    }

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

    public Integer getFirstPortNum() {
        return firstPortNum;
    }

    public List getClasspathEntries() {
        return getConfigModel().getExtraClasspath();
    }

    public List getSharedLibraries() {
        return getConfigModel().getSharedLibraries();
    }

    public HTTPTransport getHttpTransport(int index) {
        return getConfigModel().getHttpTransport(index);
    }

    public HttpTransportInfo getHttpTransportInfo(int index) {
        return new HttpTransportInfo(getHttpTransport(index));
    }

    /** The HTTP transports, as {@link HttpTransportInfo}. */
    public Vector getHttpTransportLst() {
        Vector list = new Vector();
        for (Object t : getConfigModel().getWebContainer().getTransports())
            list.add(new HttpTransportInfo((HTTPTransport) t));
        return list;
    }

    public HostAlias getHostAlias(int index) {
        return getConfigModel().getHostAlias(getConfigModel().getVirtualHost("default_host"), index);
    }

    public HostAliasInfo getHostAliasInfo(int index) {
        return new HostAliasInfo(getHostAlias(index));
    }

    public MimeEntry getMimeEntry(int index) {
        return getConfigModel().getMimeEntry(index);
    }

    public JDBCProvider getJDBCProvider(int scope, int index) {
        return getConfigModel().getJDBCProvider(scope, index);
    }

    public List getDataSourceList(JDBCProvider provider) {
        List list = new Vector();
        for (Object f : provider.getFactories())
            if (f instanceof DataSource)
                list.add(f);
        return list;
    }

    public DataSource getDataSource(int index, JDBCProvider provider) {
        return getConfigModel().getDataSource(provider, index);
    }

    public WAS40DataSource getWAS40DataSource(int index, JDBCProvider provider) {
        return getConfigModel().getWAS40DataSource(provider, index);
    }

    public J2EEResourceProperty getResourceProperty(J2EEResourceFactory factory, int index) {
        return getConfigModel().getResourceProperty(factory, index);
    }

    /** The installed applications, as ApplicationDeploymentInfo. */
    public List getInstalledApps() {
        return getConfigModel().getInstalledApps();
    }

    /** The administrative console is enabled when it is installed. */
    public boolean getIsEnabledAdminClient() {
        return getConfigModel().getInstalledApp("adminconsole") != null;
    }

    /** The test client is enabled when it is installed. */
    public boolean getIsEnabledTestClient() {
        return getConfigModel().getInstalledApp("IBMUTC") != null;
    }

    public ClassLoaderPolicy getApplicationClassLoaderPolicy() {
        return getConfigModel().getApplicationClassLoaderPolicy();
    }

    public ClassLoadingMode getApplicationClassLoaderMode(String appName) {
        return getConfigModel().getApplicationClassLoaderMode(appName);
    }

    public ClassLoaderPolicy getWarClassLoaderPolicy(String name) {
        return getConfigModel().getWarClassLoaderPolicy(name);
    }

    public ClassLoadingMode getWebModuleClassLoaderMode(ApplicationDeployment deployment, String uri) {
        return getConfigModel().getWebModuleClassLoaderMode(deployment, uri);
    }

    public int getApplicationStartWeight(ApplicationDeployment deployment, String uri) {
        return getConfigModel().getApplicationStartWeight(deployment, uri);
    }

    public boolean isPropertyChangeListenerExist(java.beans.PropertyChangeListener listener) {
        return propertyListeners != null && propertyListeners.contains(listener);
    }
}
