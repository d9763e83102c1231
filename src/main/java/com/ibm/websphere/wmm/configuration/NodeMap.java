package com.ibm.websphere.wmm.configuration;

/**
 * A node of the member manager's tree and the node of the repository that holds it.
 */
public interface NodeMap extends java.io.Serializable {
    String getNode();

    void setNode(String node);

    String getPluginNode();

    void setPluginNode(String pluginNode);
}
