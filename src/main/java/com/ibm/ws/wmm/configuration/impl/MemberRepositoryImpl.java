/*
 * Holds one repository's configuration: plain string settings, a transactions flag whose null
 * input becomes false through MemberManagerImpl.value, and a map of further named properties.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.MemberRepository;
import java.util.HashMap;
import java.util.Map;

public class MemberRepositoryImpl implements MemberRepository {
    private String adapterClassName;
    private String adapterVersion;
    private String repositoryUUID;
    private String configurationFile;
    private String specVersion;
    private String vendor;
    private boolean supportTransactions;
    /**
     * HashMap accepts null names and values, so a null from getProperty can mean the name is
     * absent or was stored as null; setProperty replaces any earlier value stored under the same
     * name.
     */
    private final Map properties = new HashMap();

    public String getAdapterClassName() { return adapterClassName; }
    public void setAdapterClassName(String s) { adapterClassName = s; }
    public void setAdapterVersion(String s) { adapterVersion = s; }
    public String getRepositoryUUID() { return repositoryUUID; }
    public void setRepositoryUUID(String s) { repositoryUUID = s; }
    public String getConfigurationFile() { return configurationFile; }
    public void setConfigurationFile(String s) { configurationFile = s; }
    public void setSpecVersion(String s) { specVersion = s; }
    public void setVendor(String s) { vendor = s; }
    public boolean isSupportTransactions() { return supportTransactions; }
    /**
     * A null argument leaves transactions unsupported.
     */
    public void setSupportTransactions(Boolean b) { supportTransactions = MemberManagerImpl.value(b); }
    public Map getProperties() { return properties; }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { properties.put(name, value); }
}
