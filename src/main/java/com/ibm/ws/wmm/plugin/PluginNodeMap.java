/*
 * Subclass of NodeMapImpl that adds no members and inherits all of its behavior unchanged.
 */
package com.ibm.ws.wmm.plugin;

import com.ibm.ws.wmm.configuration.impl.NodeMapImpl;

public class PluginNodeMap extends NodeMapImpl
{
}
