/* Stand-in for the IDE's application server tools: the server configuration model
 * (com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel): only the members the
 * project calls. It reads the cells, nodes and servers of a configuration folder
 * (cells/<cell>/nodes/<node>/servers/<server>) and holds class loaders and shared libraries in lists. */
package com.ibm.etools.websphere.tools.v5.internal.wasconfig;

import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.libraries.Library;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
}
