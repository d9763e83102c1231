/*
 * Pairs a node name with a plugin node name; the profile repository's getNodes reads the node half
 * of each pair.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.NodeMap;

public class NodeMapImpl implements NodeMap {
    private String node;
    private String pluginNode;

    public String getNode() { return node; }
    public void setNode(String node) { this.node = node; }
    public String getPluginNode() { return pluginNode; }
    public void setPluginNode(String pluginNode) { this.pluginNode = pluginNode; }
}
