/* Stand-in for the IDE's application server tools: the server configuration model
 * (com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel): only the members the
 * project calls. It reads the cells, nodes and servers of a configuration folder
 * (cells/<cell>/nodes/<node>/servers/<server>) and holds the rest of the configuration (class loaders,
 * shared libraries, class path, system properties, virtual hosts with their aliases and MIME entries,
 * HTTP transports, JAAS entries, SSL entries, listener ports) in lists, starting with the virtual host
 * default_host. */
package com.ibm.etools.websphere.tools.v5.internal.wasconfig;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourceProvider;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.EJBContainer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.host.HostAlias;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class WASConfigurationModel {
    private final Map<String, List<String>> nodesOfCell = new LinkedHashMap<String, List<String>>();
    private final Map<String, List<String>> serversOfNode = new LinkedHashMap<String, List<String>>();
    private final List<Classloader> classLoaders = new ArrayList<Classloader>();
    private final List<Library> sharedLibraries = new ArrayList<Library>();
    private String defaultServerName;

    /** Reads the cells, nodes and servers below the configuration folder {@code dir}. */
    public void load(String dir) {
        for (String cell : children(new File(dir, "cells"))) {
            List<String> nodes = children(new File(dir, "cells/" + cell + "/nodes"));
            nodesOfCell.put(cell, nodes);
            for (String node : nodes) {
                List<String> servers = children(new File(dir, "cells/" + cell + "/nodes/" + node + "/servers"));
                serversOfNode.put(node, servers);
                if (defaultServerName == null && !servers.isEmpty())
                    defaultServerName = servers.get(0);
            }
        }
    }

    private static List<String> children(File folder) {
        List<String> names = new ArrayList<String>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files)
                if (f.isDirectory())
                    names.add(f.getName());
        }
        return names;
    }

    public List getCellNames() {
        return new ArrayList<String>(nodesOfCell.keySet());
    }

    public List getNodeNames(String cellName) {
        List<String> nodes = nodesOfCell.get(cellName);
        return nodes == null ? new ArrayList<String>() : nodes;
    }

    public List getServerNames(String nodeName) {
        List<String> servers = serversOfNode.get(nodeName);
        return servers == null ? new ArrayList<String>() : servers;
    }

    public String getDefaultServerName() {
        return defaultServerName;
    }

    public void setDefaultServerName(String serverName) {
        defaultServerName = serverName;
    }

    public List getApplicationServerClassLoaders() {
        return classLoaders;
    }

    public void addClassLoaderLibraryRef(Classloader loader, String libraryName) {
        if (loader == null) {
            loader = new Classloader();
            classLoaders.add(loader);
        }
        LibraryRef ref = new LibraryRef();
        ref.setLibraryName(libraryName);
        loader.getLibraries().add(ref);
    }

    public List getSharedLibraries() {
        return sharedLibraries;
    }

    /** Adds a shared library and gives its index. */
    public int addSharedLibrary(String name, String description, String[] classPath, String[] nativePath) {
        Library library = new Library();
        library.setName(name);
        library.setDescription(description);
        if (classPath != null)
            library.getClassPath().addAll(Arrays.asList(classPath));
        if (nativePath != null)
            library.getNativePath().addAll(Arrays.asList(nativePath));
        sharedLibraries.add(library);
        return sharedLibraries.size() - 1;
    }

    // The server's settings, as the configuration editor sets and reads them.
    private Integer adminHostPort;
    private Integer adminHostSecurePort;
    private String defaultCellName;
    private String defaultNodeName;
    private String defaultDataSourceJndiName;
    private int drsClientPort;
    private int jmsServerDirectPort;
    private int jmsServerQueuedPort;
    private int soapConnectorPort;
    private String orbBootstrapHost;
    private Integer orbBootstrapPort;
    private int portNum;
    private String securityServerId;
    private String securityServerPasswd;
    private String traceOutputFileName;
    private String traceSpecification;
    private String genericJvmArguments;
    private int transactionServiceLifetimeTimeout;
    private boolean isCookiesEnabled;
    private boolean isSecurityEnabled;
    private boolean isJava2SecurityEnabled;
    private boolean isSessionManagerEnabled;
    private boolean isTraceServiceEnabled;
    private boolean isUrlRewriteEnabled;

    public Integer getAdminHostPort() {
        return adminHostPort;
    }

    public void setAdminHostPort(Integer adminHostPort) {
        this.adminHostPort = adminHostPort;
    }

    public Integer getAdminHostSecurePort() {
        return adminHostSecurePort;
    }

    public void setAdminHostSecurePort(Integer adminHostSecurePort) {
        this.adminHostSecurePort = adminHostSecurePort;
    }

    public String getDefaultCellName() {
        return defaultCellName;
    }

    public void setDefaultCellName(String defaultCellName) {
        this.defaultCellName = defaultCellName;
    }

    public String getDefaultNodeName() {
        return defaultNodeName;
    }

    public void setDefaultNodeName(String defaultNodeName) {
        this.defaultNodeName = defaultNodeName;
    }

    public String getDefaultDataSourceJndiName() {
        return defaultDataSourceJndiName;
    }

    public void setDefaultDataSourceJndiName(String defaultDataSourceJndiName) {
        this.defaultDataSourceJndiName = defaultDataSourceJndiName;
    }

    public int getDrsClientPort() {
        return drsClientPort;
    }

    public void setDrsClientPort(int drsClientPort) {
        this.drsClientPort = drsClientPort;
    }

    public int getJmsServerDirectPort() {
        return jmsServerDirectPort;
    }

    public void setJmsServerDirectPort(int jmsServerDirectPort) {
        this.jmsServerDirectPort = jmsServerDirectPort;
    }

    public int getJmsServerQueuedPort() {
        return jmsServerQueuedPort;
    }

    public void setJmsServerQueuedPort(int jmsServerQueuedPort) {
        this.jmsServerQueuedPort = jmsServerQueuedPort;
    }

    public int getSoapConnectorPort() {
        return soapConnectorPort;
    }

    public void setSoapConnectorPort(int soapConnectorPort) {
        this.soapConnectorPort = soapConnectorPort;
    }

    public String getOrbBootstrapHost() {
        return orbBootstrapHost;
    }

    public void setOrbBootstrapHost(String orbBootstrapHost) {
        this.orbBootstrapHost = orbBootstrapHost;
    }

    public Integer getOrbBootstrapPort() {
        return orbBootstrapPort;
    }

    public void setOrbBootstrapPort(Integer orbBootstrapPort) {
        this.orbBootstrapPort = orbBootstrapPort;
    }

    public int getPortNum() {
        return portNum;
    }

    public void setPortNum(int portNum) {
        this.portNum = portNum;
    }

    public String getSecurityServerId() {
        return securityServerId;
    }

    public void setSecurityServerId(String securityServerId) {
        this.securityServerId = securityServerId;
    }

    public String getSecurityServerPasswd() {
        return securityServerPasswd;
    }

    public void setSecurityServerPasswd(String securityServerPasswd) {
        this.securityServerPasswd = securityServerPasswd;
    }

    public String getTraceOutputFileName() {
        return traceOutputFileName;
    }

    public void setTraceOutputFileName(String traceOutputFileName) {
        this.traceOutputFileName = traceOutputFileName;
    }

    public String getTraceSpecification() {
        return traceSpecification;
    }

    public void setTraceSpecification(String traceSpecification) {
        this.traceSpecification = traceSpecification;
    }

    public String getGenericJvmArguments() {
        return genericJvmArguments;
    }

    public void setGenericJvmArguments(String genericJvmArguments) {
        this.genericJvmArguments = genericJvmArguments;
    }

    public int getTransactionServiceLifetimeTimeout() {
        return transactionServiceLifetimeTimeout;
    }

    public void setTransactionServiceLifetimeTimeout(int transactionServiceLifetimeTimeout) {
        this.transactionServiceLifetimeTimeout = transactionServiceLifetimeTimeout;
    }

    public boolean getIsCookiesEnabled() {
        return isCookiesEnabled;
    }

    public void setIsCookiesEnabled(boolean b) {
        isCookiesEnabled = b;
    }

    public boolean getIsSecurityEnabled() {
        return isSecurityEnabled;
    }

    public void setIsSecurityEnabled(boolean b) {
        isSecurityEnabled = b;
    }

    public boolean getIsJava2SecurityEnabled() {
        return isJava2SecurityEnabled;
    }

    public void setIsJava2SecurityEnabled(boolean b) {
        isJava2SecurityEnabled = b;
    }

    public boolean getIsSessionManagerEnabled() {
        return isSessionManagerEnabled;
    }

    public void setIsSessionManagerEnabled(boolean b) {
        isSessionManagerEnabled = b;
    }

    public boolean getIsTraceServiceEnabled() {
        return isTraceServiceEnabled;
    }

    public void setIsTraceServiceEnabled(boolean b) {
        isTraceServiceEnabled = b;
    }

    public boolean getIsUrlRewriteEnabled() {
        return isUrlRewriteEnabled;
    }

    public void setIsUrlRewriteEnabled(boolean b) {
        isUrlRewriteEnabled = b;
    }

    // The rest of the configuration, as the configuration editor adds, reads and removes it.
    private final EList extraClasspath = new BasicEList();
    private final List<Property> systemProperties = new ArrayList<Property>();
    private final List<VirtualHost> virtualHosts = new ArrayList<VirtualHost>(Collections.singletonList(virtualHost("default_host")));
    private final WebContainer webContainer = new WebContainer();
    private final Map<HTTPTransport, String> transportNames = new IdentityHashMap<HTTPTransport, String>();
    private final EJBContainer ejbContainer = new EJBContainer();
    private final List<JAASAuthData> jaasAuthEntries = new ArrayList<JAASAuthData>();
    private final List<SSLConfig> sslRepertoires = new ArrayList<SSLConfig>();
    private final List<String> removedServerNames = new ArrayList<String>();

    private static VirtualHost virtualHost(String name) {
        VirtualHost host = new VirtualHost();
        host.setName(name);
        return host;
    }

    private static int add(List list, int index, Object o) {
        if (index < 0 || index > list.size())
            index = list.size();
        list.add(index, o);
        return index;
    }

    private static void swap(List list, int index1, int index2) {
        Object o = list.get(index1);
        list.set(index1, list.get(index2));
        list.set(index2, o);
    }

    public String getServerName() {
        return getDefaultServerName();
    }

    /** The node that holds the default server. */
    public String getNodeName() {
        for (Map.Entry<String, List<String>> e : serversOfNode.entrySet())
            if (e.getValue().contains(getDefaultServerName()))
                return e.getKey();
        return getDefaultNodeName();
    }

    public void renameDefaultServer(String name) {
        for (List<String> servers : serversOfNode.values()) {
            int i = servers.indexOf(getDefaultServerName());
            if (i >= 0)
                servers.set(i, name);
        }
        setDefaultServerName(name);
    }

    public void addRemovedServerName(String name) {
        removedServerNames.add(name);
    }

    public void undoAddRemovedServerName(String name) {
        removedServerNames.remove(name);
    }

    public Classloader addApplicationServerClassLoader(ClassLoadingMode mode) {
        Classloader loader = new Classloader();
        loader.setMode(mode);
        classLoaders.add(loader);
        return loader;
    }

    public void removeApplicationServerClassLoader(int index) {
        classLoaders.remove(index);
    }

    public void removeClassLoaderLibraryRef(Classloader loader, String libraryName) {
        for (Iterator it = loader.getLibraries().iterator(); it.hasNext();)
            if (((LibraryRef) it.next()).getLibraryName().equals(libraryName))
                it.remove();
    }

    public EList getExtraClasspath() {
        return extraClasspath;
    }

    /** Adds a class path entry at {@code index} (at the end when it is negative) and gives its index. */
    public int addExtraClasspath(int index, String entry) {
        return add(extraClasspath, index, entry);
    }

    public int removeExtraClasspath(String entry) {
        int index = extraClasspath.indexOf(entry);
        if (index >= 0)
            extraClasspath.remove(index);
        return index;
    }

    public void swapExtraClasspathEntries(int index1, int index2) {
        swap(extraClasspath, index1, index2);
    }

    /** Adds a JVM system property at {@code index} among those of its name (at the end when negative). */
    public void addSystemProperty(int index, String name, String value, String description, boolean required) {
        Property property = new Property();
        property.setName(name);
        property.setValue(value);
        property.setDescription(description);
        property.setRequired(required);
        List<Property> same = getSystemProperties(name);
        if (index < 0 || index >= same.size())
            systemProperties.add(property);
        else
            systemProperties.add(systemProperties.indexOf(same.get(index)), property);
    }

    /** The JVM system properties of the given name, in order. */
    public List<Property> getSystemProperties(String name) {
        List<Property> list = new ArrayList<Property>();
        for (Property p : systemProperties)
            if (p.getName().equals(name))
                list.add(p);
        return list;
    }

    public Property getSystemProperty(String name, String value) {
        for (Property p : systemProperties)
            if (p.getName().equals(name) && p.getValue().equals(value))
                return p;
        return null;
    }

    /** Removes a JVM system property and gives its index among those of its name, as addSystemProperty takes it. */
    public int removeSystemProperty(Property property) {
        int index = getSystemProperties(property.getName()).indexOf(property);
        systemProperties.remove(property);
        return index;
    }

    /** Swaps two of the ws.ext.dirs system properties. */
    public void swapWsExtDirsEntries(int index1, int index2) {
        List<Property> dirs = getSystemProperties("ws.ext.dirs");
        swap(systemProperties, systemProperties.indexOf(dirs.get(index1)), systemProperties.indexOf(dirs.get(index2)));
    }

    public List getVirtualHosts() {
        return virtualHosts;
    }

    public VirtualHost getVirtualHost(String name) {
        for (VirtualHost host : virtualHosts)
            if (host.getName().equals(name))
                return host;
        return null;
    }

    public VirtualHost addVirtualHost(String name) {
        VirtualHost host = virtualHost(name);
        virtualHosts.add(host);
        return host;
    }

    public void removeVirtualHost(String name) {
        virtualHosts.remove(getVirtualHost(name));
    }

    public int addHostAliasPortNum(String hostName, HostAlias alias) {
        EList aliases = getVirtualHost(hostName).getAliases();
        aliases.add(alias);
        return aliases.size() - 1;
    }

    public int addHostAliasPortNum(String hostName, String aliasHost, String port) {
        HostAlias alias = new HostAlias();
        alias.setHostname(aliasHost);
        alias.setPort(port);
        return addHostAliasPortNum(hostName, alias);
    }

    public HostAlias getHostAlias(VirtualHost host, int index) {
        return (HostAlias) host.getAliases().get(index);
    }

    public void removeHostAliasPortNum(String hostName, int index) {
        getVirtualHost(hostName).getAliases().remove(index);
    }

    /** Adds a MIME entry with the comma separated extensions to the virtual host. */
    public int addMimeEntry(VirtualHost host, String type, String extensions) {
        MimeEntry entry = new MimeEntry();
        entry.setType(type);
        for (String ext : extensions.split(","))
            if (ext.trim().length() > 0)
                entry.getExtensions().add(ext.trim());
        host.getMimeTypes().add(entry);
        return host.getMimeTypes().size() - 1;
    }

    public int addMimeEntry(String type, String extensions) {
        return addMimeEntry(getVirtualHost("default_host"), type, extensions);
    }

    public void addMimeEntry(int index, MimeEntry entry) {
        add(getVirtualHost("default_host").getMimeTypes(), index, entry);
    }

    public MimeEntry getMimeEntry(int index) {
        return (MimeEntry) getVirtualHost("default_host").getMimeTypes().get(index);
    }

    public void removeMimeEntry(int index) {
        getVirtualHost("default_host").getMimeTypes().remove(index);
    }

    /** The entry's extensions, comma separated. */
    public String getMimeExtensionStr(MimeEntry entry) {
        StringBuilder sb = new StringBuilder();
        for (Object ext : entry.getExtensions())
            sb.append(sb.length() == 0 ? "" : ",").append(ext);
        return sb.toString();
    }

    public WebContainer getWebContainer() {
        return webContainer;
    }

    public int addHttpTransport(HTTPTransport transport) {
        webContainer.getTransports().add(transport);
        return webContainer.getTransports().size() - 1;
    }

    /** Adds an HTTP transport of the given name (which may be null) listening on host and port. */
    public int addHttpTransport(String name, final String host, final int port, boolean sslEnabled, boolean external) {
        HTTPTransport transport = new HTTPTransport();
        transport.setAddress(new EndPoint() {
            private String h = host;
            private int p = port;
            public String getHost() { return h; }
            public int getPort() { return p; }
            public void setHost(String host) { h = host; }
            public void setPort(int port) { p = port; }
        });
        transport.setSslEnabled(sslEnabled);
        transport.setExternal(external);
        transportNames.put(transport, name);
        return addHttpTransport(transport);
    }

    public HTTPTransport getHttpTransport(int index) {
        return (HTTPTransport) webContainer.getTransports().get(index);
    }

    /** The index of the transport of the given name, or -1. */
    public int getHttpTransportIndex(String name) {
        EList transports = webContainer.getTransports();
        for (int i = 0; i < transports.size(); i++)
            if (name.equals(transportNames.get(transports.get(i))))
                return i;
        return -1;
    }

    public void removeHttpTransport(int index) {
        transportNames.remove(webContainer.getTransports().remove(index));
    }

    public EJBContainer getEJBContainer() {
        return ejbContainer;
    }

    public int addListenerPort(MessageListenerService service, ListenerPort port) {
        service.getListenerPorts().add(port);
        return service.getListenerPorts().size() - 1;
    }

    public void removeListenerPort(MessageListenerService service, int index) {
        service.getListenerPorts().remove(index);
    }

    public List getJaasAuthEntries() {
        return jaasAuthEntries;
    }

    public JAASAuthData getJaasAuthEntry(int index) {
        return jaasAuthEntries.get(index);
    }

    public int addJAASAuthDataEntry(JAASAuthData data) {
        jaasAuthEntries.add(data);
        return jaasAuthEntries.size() - 1;
    }

    public void removeJAASAuthDataEntry(int index) {
        jaasAuthEntries.remove(index);
    }

    public String[] getJaasAuthAliases() {
        String[] aliases = new String[jaasAuthEntries.size()];
        for (int i = 0; i < aliases.length; i++)
            aliases[i] = jaasAuthEntries.get(i).getAlias();
        return aliases;
    }

    public int addSSLRepertoire(SSLConfig config) {
        sslRepertoires.add(config);
        return sslRepertoires.size() - 1;
    }

    public void removeSSLRepertoire(int index) {
        sslRepertoires.remove(index);
    }

    // The variables and the JDBC resources of each scope (0 cell, 1 node, 2 server).
    private final Map<Integer, EList> variableMaps = new LinkedHashMap<Integer, EList>();
    private final Map<Integer, Vector> jdbcProviders = new LinkedHashMap<Integer, Vector>();
    private final List<DataSource> cmpDataSources = new ArrayList<DataSource>();

    /** The variables of a scope. */
    public EList getVariableMaps(int scope) {
        EList list = variableMaps.get(scope);
        if (list == null)
            variableMaps.put(scope, list = new BasicEList());
        return list;
    }

    public VariableSubstitutionEntry getVariableMapEntry(int scope, String name) {
        for (Object o : getVariableMaps(scope))
            if (((VariableSubstitutionEntry) o).getSymbolicName().equals(name))
                return (VariableSubstitutionEntry) o;
        return null;
    }

    public int addVariableMapEntry(int scope, int index, VariableSubstitutionEntry entry) {
        return add(getVariableMaps(scope), index, entry);
    }

    /** Adds a variable to a scope at {@code index} (at the end when negative) and gives its index. */
    public int addVariableMapEntry(int scope, int index, final String name, String value, String description) {
        VariableSubstitutionEntry entry = new VariableSubstitutionEntry() {
            private String n = name, v, d;
            public String getSymbolicName() { return n; }
            public void setSymbolicName(String name) { n = name; }
            public String getValue() { return v; }
            public void setValue(String value) { v = value; }
            public String getDescription() { return d; }
            public void setDescription(String description) { d = description; }
        };
        entry.setValue(value);
        entry.setDescription(description);
        return addVariableMapEntry(scope, index, entry);
    }

    /** The JDBC providers of a scope. */
    public Vector getJDBCProviderResources(int scope) {
        Vector list = jdbcProviders.get(scope);
        if (list == null)
            jdbcProviders.put(scope, list = new Vector());
        return list;
    }

    public JDBCProvider getJDBCProvider(int scope, int index) {
        return (JDBCProvider) getJDBCProviderResources(scope).get(index);
    }

    public int addDatabase(int scope, JDBCProvider provider) {
        Vector list = getJDBCProviderResources(scope);
        list.add(provider);
        return list.size() - 1;
    }

    public int addDatabase(int scope, String name, String description, String className, String[] classpaths, String[] nativepaths) {
        JDBCProvider provider = new JDBCProvider();
        provider.setName(name);
        provider.setDescription(description);
        provider.setImplementationClassName(className);
        if (classpaths != null)
            provider.getClasspath().addAll(Arrays.asList(classpaths));
        if (nativepaths != null)
            provider.getNativepath().addAll(Arrays.asList(nativepaths));
        return addDatabase(scope, provider);
    }

    public void removeDatabase(int scope, int index) {
        getJDBCProviderResources(scope).remove(index);
    }

    private static List factories(J2EEResourceProvider provider, Class type) {
        List list = new ArrayList();
        for (Object o : provider.getFactories())
            if (type.isInstance(o))
                list.add(o);
        return list;
    }

    private static Vector factories(Vector providers, Class type) {
        Vector list = new Vector();
        for (Object p : providers)
            list.addAll(factories((JDBCProvider) p, type));
        return list;
    }

    /** The data sources of the providers of a scope. */
    public Vector getDataSourceList(int scope) {
        return factories(getJDBCProviderResources(scope), DataSource.class);
    }

    public Vector getWAS40DataSourceList(int scope) {
        return factories(getJDBCProviderResources(scope), WAS40DataSource.class);
    }

    public DataSource getDataSource(JDBCProvider provider, int index) {
        return (DataSource) factories(provider, DataSource.class).get(index);
    }

    public WAS40DataSource getWAS40DataSource(JDBCProvider provider, int index) {
        return (WAS40DataSource) factories(provider, WAS40DataSource.class).get(index);
    }

    private static int addFactory(J2EEResourceProvider provider, Class type, int index, J2EEResourceFactory factory) {
        List same = factories(provider, type);
        EList all = provider.getFactories();
        if (index < 0 || index >= same.size()) {
            all.add(factory);
            return same.size();
        }
        all.add(all.indexOf(same.get(index)), factory);
        return index;
    }

    /** Adds a data source to the provider at {@code index} among its data sources; it serves CMP beans when asked. */
    public void addDataSource(int scope, int index, JDBCProvider provider, DataSource dataSource, boolean isUseInCmp) {
        addFactory(provider, DataSource.class, index, dataSource);
        setDataSourceIsUseInCmp(scope, dataSource, isUseInCmp);
    }

    public void addWAS40DataSource(int index, JDBCProvider provider, WAS40DataSource dataSource) {
        addFactory(provider, WAS40DataSource.class, index, dataSource);
    }

    public void removeDataSource(int scope, JDBCProvider provider, int index) {
        DataSource dataSource = getDataSource(provider, index);
        provider.getFactories().remove(dataSource);
        cmpDataSources.remove(dataSource);
    }

    public void removeWAS40DataSource(JDBCProvider provider, int index) {
        provider.getFactories().remove(getWAS40DataSource(provider, index));
    }

    public boolean getDataSourceIsUseInCmp(int scope, DataSource dataSource) {
        return cmpDataSources.contains(dataSource);
    }

    public void setDataSourceIsUseInCmp(int scope, DataSource dataSource, boolean isUseInCmp) {
        cmpDataSources.remove(dataSource);
        if (isUseInCmp)
            cmpDataSources.add(dataSource);
    }

    /** Adds a property to the factory's property set and gives its index. */
    public int addResourceProperty(J2EEResourceFactory factory, final String name, final String type, final String value, final String description, final boolean required) {
        J2EEResourceProperty property = new J2EEResourceProperty() {
            private String n = name, v = value, t = type, d = description;
            private boolean r = required;
            public String getName() { return n; }
            public void setName(String name) { n = name; }
            public String getValue() { return v; }
            public void setValue(String value) { v = value; }
            public String getType() { return t; }
            public void setType(String type) { t = type; }
            public String getDescription() { return d; }
            public void setDescription(String description) { d = description; }
            public boolean isRequired() { return r; }
            public void setRequired(boolean required) { r = required; }
        };
        List list = factory.getPropertySet().getResourceProperties();
        list.add(property);
        return list.size() - 1;
    }

    public void addResourceProperty(int index, J2EEResourceFactory factory, J2EEResourceProperty property) {
        add(factory.getPropertySet().getResourceProperties(), index, property);
    }

    public J2EEResourceProperty getResourceProperty(J2EEResourceFactory factory, int index) {
        return (J2EEResourceProperty) factory.getPropertySet().getResourceProperties().get(index);
    }

    public void removeResourceProperty(J2EEResourceFactory factory, int index) {
        factory.getPropertySet().getResourceProperties().remove(index);
    }

    // The J2C resource adapters and JMS providers of each scope, and the embedded JMS server.
    private final Map<Integer, List> resourceAdapters = new LinkedHashMap<Integer, List>();
    private final Map<Integer, List> jmsProviders = new LinkedHashMap<Integer, List>();
    private final JMSServer jmsServer = new JMSServer();

    private static List scope(Map<Integer, List> map, int scope) {
        List list = map.get(scope);
        if (list == null)
            map.put(scope, list = new ArrayList());
        return list;
    }

    public int addJ2CResourceAdapter(int scope, J2CResourceAdapter adapter) {
        List list = scope(resourceAdapters, scope);
        list.add(adapter);
        return list.size() - 1;
    }

    /** The resource adapters of a scope. */
    public List getJ2CResourceAdapters(int scope) {
        return scope(resourceAdapters, scope);
    }

    /** The connection factories of a resource adapter. */
    public static List getJ2CConnectionFactories(J2CResourceAdapter adapter) {
        return factories(adapter, J2CConnectionFactory.class);
    }

    public J2CResourceAdapter getJ2CResourceAdapter(int scope, int index) {
        return (J2CResourceAdapter) scope(resourceAdapters, scope).get(index);
    }

    public void removeJ2CResourceAdapter(int scope, int index) {
        scope(resourceAdapters, scope).remove(index);
    }

    public int addJ2CConnectionFactory(J2CResourceAdapter adapter, J2CConnectionFactory factory) {
        return addFactory(adapter, J2CConnectionFactory.class, -1, factory);
    }

    public int addJ2CConnectionFactory(int index, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
        return addFactory(adapter, J2CConnectionFactory.class, index, factory);
    }

    public J2CConnectionFactory getJ2CConnectionFactory(J2CResourceAdapter adapter, int index) {
        return (J2CConnectionFactory) factories(adapter, J2CConnectionFactory.class).get(index);
    }

    public void removeJ2CConnectionFactory(J2CResourceAdapter adapter, int index) {
        adapter.getFactories().remove(getJ2CConnectionFactory(adapter, index));
    }

    /** The JMS providers of a scope. */
    public List getJMSProviders(int scope) {
        return scope(jmsProviders, scope);
    }

    public static List getJMSConnectionFactories(JMSProvider provider) {
        return factories(provider, JMSConnectionFactory.class);
    }

    public static List getJMSDestinations(JMSProvider provider) {
        return factories(provider, JMSDestination.class);
    }

    public int addJMSConnectionFactory(JMSProvider provider, JMSConnectionFactory factory) {
        return addFactory(provider, JMSConnectionFactory.class, -1, factory);
    }

    public int addJMSDestination(JMSProvider provider, JMSDestination destination) {
        return addFactory(provider, JMSDestination.class, -1, destination);
    }

    public void removeJMSConnectionFactory(JMSProvider provider, int index) {
        provider.getFactories().remove(getJMSConnectionFactories(provider).get(index));
    }

    public void removeJMSDestination(JMSProvider provider, int index) {
        provider.getFactories().remove(getJMSDestinations(provider).get(index));
    }

    public JMSServer getWASInternalJMSServer() {
        return jmsServer;
    }

    // The installed applications (enterprise archives) and their modules, by application name.
    private final Map<String, ApplicationDeploymentInfo> installedApps = new LinkedHashMap<String, ApplicationDeploymentInfo>();

    private static class Module implements ModuleDeployment {
        private final String uri;
        private String deploymentId;

        Module(String uri) {
            this.uri = uri;
        }

        /**
         * Each call returns a new empty list, so target mappings added to it are not kept. An EMF
         * model object instead returns the same live list for a many-valued feature every time.
         */
        public List<DeploymentTargetMapping> getTargetMappings() { return new ArrayList<DeploymentTargetMapping>(); }
        public String getDeploymentId() { return deploymentId; }
        public void setDeploymentId(String id) { deploymentId = id; }
        public String getUri() { return uri; }
    }

    private static class Deployment implements ApplicationDeployment {
        private final EList<ModuleDeployment> modules = new BasicEList<ModuleDeployment>();
        private final EList configs = new BasicEList();
        private String deploymentId, binariesURL;
        private int startingWeight, reloadInterval;

        /**
         * As in Module, each call returns a new empty list, so nothing added to it is kept on the
         * deployment.
         */
        public List<DeploymentTargetMapping> getTargetMappings() { return new ArrayList<DeploymentTargetMapping>(); }
        public EList<ModuleDeployment> getModules() { return modules; }
        /** The deployment is held by the model, in no resource. */
        public Resource eResource() { return null; }
        public String getDeploymentId() { return deploymentId; }
        public void setDeploymentId(String id) { deploymentId = id; }
        public int getStartingWeight() { return startingWeight; }
        public void setStartingWeight(int weight) { startingWeight = weight; }
        public int getReloadInterval() { return reloadInterval; }
        public void setReloadInterval(int interval) { reloadInterval = interval; }
        /**
         * This setter and the three after it ignore their argument, and no getter returns the
         * value. A generated EMF implementation of the model instead stores each attribute so that
         * its getter can return it.
         */
        public void setReloadEnabled(boolean enabled) { }
        public void setEnableDistribution(boolean enabled) { }
        public void setCreateMBeansForResources(boolean create) { }
        public void setUseMetadataFromBinaries(boolean use) { }
        public String getBinariesURL() { return binariesURL; }
        public void setBinariesURL(String url) { binariesURL = url; }
        public EList getConfigs() { return configs; }
    }

    public ApplicationDeploymentInfo getInstalledApp(String name) {
        return installedApps.get(name);
    }

    public Vector getInstalledAppEarNames() {
        return new Vector(installedApps.keySet());
    }

    public Vector getInstalledApps() {
        return new Vector<ApplicationDeploymentInfo>(installedApps.values());
    }

    /** Installs the enterprise archive {@code earPath} as application {@code name}, once. */
    public void addEarModule(String name, String earPath, IPath runtimePath) {
        if (installedApps.containsKey(name))
            return;
        Deployment deployment = new Deployment();
        deployment.setBinariesURL(earPath);
        installedApps.put(name, new ApplicationDeploymentInfo(name, deployment));
    }

    private void addModule(String name, String earPath, String uri) {
        addEarModule(name, earPath, null);
        getInstalledApp(name).getApplicationDeployment().getModules().add(new Module(uri));
    }

    public void addWebModule(String name, String earPath, String uri, IPath runtimePath) {
        addModule(name, earPath, uri);
    }

    public void addEJBModule(String name, String earPath, String uri) {
        addModule(name, earPath, uri);
    }

    public void addJavaClientModule(String name, String earPath, String uri) {
        addModule(name, earPath, uri);
    }

    public void addConnectorModule(String name, String earPath, String uri, String pathInEar) {
        addModule(name, earPath, uri);
    }

    public void removeEarModule(String name) {
        installedApps.remove(name);
    }

    public void removeModule(String name, String uri) {
        ApplicationDeploymentInfo app = getInstalledApp(name);
        if (app != null)
            for (Iterator it = app.getApplicationDeployment().getModules().iterator(); it.hasNext();)
                if (((ModuleDeployment) it.next()).getUri().equals(uri))
                    it.remove();
    }

    public void setInstalledAppURL(String name, String url) {
        getInstalledApp(name).getApplicationDeployment().setBinariesURL(url);
    }

    public void clearAllApplications() {
        installedApps.clear();
    }

    // Class loading of the applications and their web modules, start weights and library references.
    private ClassLoaderPolicy applicationClassLoaderPolicy;
    private final Map<String, ClassLoadingMode> applicationClassLoaderModes = new LinkedHashMap<String, ClassLoadingMode>();
    private final Map<String, ClassLoaderPolicy> warClassLoaderPolicies = new LinkedHashMap<String, ClassLoaderPolicy>();
    private final Map<ApplicationDeployment, Map<String, ClassLoadingMode>> webModuleClassLoaderModes = new IdentityHashMap<ApplicationDeployment, Map<String, ClassLoadingMode>>();
    private final Map<ApplicationDeployment, Map<String, Integer>> moduleStartWeights = new IdentityHashMap<ApplicationDeployment, Map<String, Integer>>();
    private final Map<String, List<String>> earLibraryRefs = new LinkedHashMap<String, List<String>>();

    private static <V> Map<String, V> of(Map<ApplicationDeployment, Map<String, V>> map, ApplicationDeployment deployment) {
        Map<String, V> m = map.get(deployment);
        if (m == null)
            map.put(deployment, m = new LinkedHashMap<String, V>());
        return m;
    }

    public ClassLoaderPolicy getApplicationClassLoaderPolicy() {
        return applicationClassLoaderPolicy;
    }

    public void setApplicationClassLoaderPolicy(ClassLoaderPolicy policy) {
        applicationClassLoaderPolicy = policy;
    }

    public ClassLoadingMode getApplicationClassLoaderMode(String appName) {
        return applicationClassLoaderModes.get(appName);
    }

    public void setApplicationClassLoaderMode(String appName, ClassLoadingMode mode) {
        applicationClassLoaderModes.put(appName, mode);
    }

    public ClassLoaderPolicy getWarClassLoaderPolicy(String name) {
        return warClassLoaderPolicies.get(name);
    }

    public void setWarClassLoaderPolicy(String name, ClassLoaderPolicy policy) {
        warClassLoaderPolicies.put(name, policy);
    }

    public ClassLoadingMode getWebModuleClassLoaderMode(ApplicationDeployment deployment, String uri) {
        return of(webModuleClassLoaderModes, deployment).get(uri);
    }

    public void setWebModuleClassLoaderMode(ApplicationDeployment deployment, String uri, ClassLoadingMode mode) {
        of(webModuleClassLoaderModes, deployment).put(uri, mode);
    }

    /** The start weight of a module of the deployment, or of the deployment itself when uri is null. */
    public int getApplicationStartWeight(ApplicationDeployment deployment, String uri) {
        if (uri == null)
            return deployment.getStartingWeight();
        Integer weight = of(moduleStartWeights, deployment).get(uri);
        return weight == null ? 0 : weight.intValue();
    }

    public void setApplicationStartWeight(ApplicationDeployment deployment, String uri, int weight) {
        if (uri == null)
            deployment.setStartingWeight(weight);
        else
            of(moduleStartWeights, deployment).put(uri, weight);
    }

    public void addEarLibraryRef(String earName, String libraryName) {
        List<String> refs = earLibraryRefs.get(earName);
        if (refs == null)
            earLibraryRefs.put(earName, refs = new ArrayList<String>());
        refs.add(libraryName);
    }

    public void removeEarLibraryRef(String earName, String libraryName) {
        List<String> refs = earLibraryRefs.get(earName);
        if (refs != null)
            refs.remove(libraryName);
    }

    /** The cell that holds the default server's node. */
    public String getCellName() {
        for (Map.Entry<String, List<String>> e : nodesOfCell.entrySet())
            if (e.getValue().contains(getNodeName()))
                return e.getKey();
        return nodesOfCell.isEmpty() ? null : nodesOfCell.keySet().iterator().next();
    }

    /** Writes the cells, nodes and servers layout below the configuration folder {@code dir}. */
    public void save(String dir) {
        for (Map.Entry<String, List<String>> cell : nodesOfCell.entrySet())
            for (String node : cell.getValue())
                for (Object server : getServerNames(node))
                    new File(dir, "cells/" + cell.getKey() + "/nodes/" + node + "/servers/" + server).mkdirs();
    }

    /** The defaults of a new configuration of the server type; the model starts with them. */
    public void initDefaultConfig(byte serverType, boolean isTemplate, org.eclipse.core.runtime.IPath path) {
        initDefaultConfig(serverType, isTemplate);
    }

    public void initDefaultConfig(byte serverType, boolean isTemplate) {
    }

    /** The text in the encoded form the configuration keeps passwords in (Base64 here); null stays null. */
    public String encodeString(String s) {
        return s == null ? null : java.util.Base64.getEncoder().encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private final List<String[]> customServices = new ArrayList<String[]>();

    /** Adds the custom service of the class once, enabled. */
    public void enableCustomService(String className, String displayName, String description) {
        for (String[] service : customServices)
            if (service[0].equals(className))
                return;
        customServices.add(new String[] {className, displayName, description});
    }

    public List getCustomServices() {
        return customServices;
    }

    /** The adapter's configuration property at the index, or null. */
    public static com.ibm.etools.jca.ConfigProperty getConfigProperty(J2CResourceAdapter adapter, int index) {
        List properties = adapter.getConfigProperties();
        return index < 0 || index >= properties.size() ? null : (com.ibm.etools.jca.ConfigProperty) properties.get(index);
    }

    private final SecureSocketLayer defaultSsl = new SecureSocketLayer();

    public String getSecurityDefaulltSslKeyFilePasswd() {
        return defaultSsl.getKeyFilePassword();
    }

    public String getSecurityDefaulltSslTrustFilePasswd() {
        return defaultSsl.getTrustFilePassword();
    }

    /** Adds a data source with its connection pool to the provider; answers its index among the provider's data sources. */
    public int addDataSource(int scope, JDBCProvider provider, String name, String jndiName, String description,
            String category, int statementCacheSize, String helperClassname, long connectionTimeout, int maxConnections,
            int minConnections, long reapTime, long unusedTimeout, long agedTimeout,
            com.ibm.ejs.models.base.resources.PurgePolicyKind purgePolicy, String componentAlias, String containerAlias,
            boolean isUseInCmp) {
        DataSource ds = new DataSource();
        ds.setName(name);
        ds.setJndiName(jndiName);
        ds.setDescription(description);
        ds.setCategory(category);
        ds.setStatementCacheSize(statementCacheSize);
        ds.setDatasourceHelperClassname(helperClassname);
        com.ibm.ejs.models.base.resources.ConnectionPool pool = new com.ibm.ejs.models.base.resources.ConnectionPool();
        pool.setConnectionTimeout(connectionTimeout);
        pool.setMaxConnections(maxConnections);
        pool.setMinConnections(minConnections);
        pool.setReapTime(reapTime);
        pool.setUnusedTimeout(unusedTimeout);
        pool.setAgedTimeout(agedTimeout);
        pool.setPurgePolicy(purgePolicy);
        ds.setConnectionPool(pool);
        addDataSource(scope, -1, provider, ds, isUseInCmp);
        setDataSourceComponentManagedAuthenticationAlias(scope, ds, componentAlias);
        setDataSourceContainerManagedAuthenticationAlias(scope, ds, containerAlias);
        List list = new ArrayList();
        for (Object f : provider.getFactories())
            if (f instanceof DataSource)
                list.add(f);
        return list.indexOf(ds);
    }

    private final Map<DataSource, String> componentAliases = new IdentityHashMap<DataSource, String>();
    private final Map<DataSource, String> containerAliases = new IdentityHashMap<DataSource, String>();

    public String getDataSourceComponentManagedAuthenticationAlias(int scope, DataSource dataSource) {
        return componentAliases.get(dataSource);
    }

    public void setDataSourceComponentManagedAuthenticationAlias(int scope, DataSource dataSource, String alias) {
        componentAliases.put(dataSource, alias);
    }

    public String getDataSourceContainerManagedAuthenticationAlias(int scope, DataSource dataSource) {
        return containerAliases.get(dataSource);
    }

    public void setDataSourceContainerManagedAuthenticationAlias(int scope, DataSource dataSource, String alias) {
        containerAliases.put(dataSource, alias);
    }

    /** Adds a version 4 data source with its connection pool; answers its index among the provider's version 4 data sources. */
    public int addWAS40DataSource(JDBCProvider provider, String name, String jndiName, String description, String category,
            String databaseName, String defaultUser, String defaultPassword, int minimumPoolSize, int maximumPoolSize,
            long connectionTimeout, long idleTimeout, long orphanTimeout, int statementCacheSize,
            boolean disableAutoConnectionCleanup) {
        WAS40DataSource ds = new WAS40DataSource();
        ds.setName(name);
        ds.setJndiName(jndiName);
        ds.setDescription(description);
        ds.setCategory(category);
        ds.setDatabaseName(databaseName);
        ds.setDefaultUser(defaultUser);
        ds.setDefaultPassword(encodeString(defaultPassword));
        WAS40ConnectionPool pool = new WAS40ConnectionPool();
        pool.setMinimumPoolSize(minimumPoolSize);
        pool.setMaximumPoolSize(maximumPoolSize);
        pool.setConnectionTimeout(connectionTimeout);
        pool.setIdleTimeout(idleTimeout);
        pool.setOrphanTimeout(orphanTimeout);
        pool.setStatementCacheSize(statementCacheSize);
        pool.setDisableAutoConnectionCleanup(disableAutoConnectionCleanup);
        ds.setConnectionPool(pool);
        addWAS40DataSource(-1, provider, ds);
        List list = new ArrayList();
        for (Object f : provider.getFactories())
            if (f instanceof WAS40DataSource)
                list.add(f);
        return list.indexOf(ds);
    }

    private final MessageListenerService messageListenerService = new MessageListenerService();

    public MessageListenerService getMessageListenerService() {
        return messageListenerService;
    }

    /** The JVM system properties, in order. */
    public List<Property> getSystemPropertiesDisplayList() {
        return systemProperties;
    }

    public List<SSLConfig> getSSLRepertoire() {
        return sslRepertoires;
    }

    /** The MIME entries of the virtual host default_host. */
    public EList getMimeTypes() {
        return getVirtualHost("default_host").getMimeTypes();
    }

    /** The data sources of a provider. */
    public Vector getDataSourceList(JDBCProvider provider) {
        return new Vector(factories(provider, DataSource.class));
    }

    public Vector getWAS40DataSourceList(JDBCProvider provider) {
        return new Vector(factories(provider, WAS40DataSource.class));
    }

    /** The properties of a factory's property set. */
    public List getResourcePropertyList(J2EEResourceFactory factory) {
        return factory.getPropertySet().getResourceProperties();
    }
}
