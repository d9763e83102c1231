package com.ibm.websphere.wmm.configuration;

import java.util.Map;

/**
 * The configuration of one repository: the adapter class that serves it, its id, and its
 * properties by name.
 */
public interface MemberRepository extends java.io.Serializable {
    String getAdapterClassName();

    void setAdapterClassName(String className);

    void setAdapterVersion(String version);

    String getRepositoryUUID();

    void setRepositoryUUID(String uuid);

    String getConfigurationFile();

    void setConfigurationFile(String file);

    void setSpecVersion(String version);

    void setVendor(String vendor);

    boolean isSupportTransactions();

    void setSupportTransactions(Boolean support);

    Map getProperties();

    Object getProperty(String name);

    void setProperty(String name, Object value);
}
