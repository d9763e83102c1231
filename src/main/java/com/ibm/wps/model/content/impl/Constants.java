/*
 * Holds four cache name strings, each prefixed with this package's name; as interface fields they
 * are implicitly public, static and final.
 */
package com.ibm.wps.model.content.impl;

public interface Constants
{
    String CACHE_NAME_TOPOLOGY_CACHE = "com.ibm.wps.model.content.impl.TopologyCache";
    String CACHE_NAME_RESOURCE_CACHE = "com.ibm.wps.model.content.impl.ResourceCache";
    String CACHE_NAME_DYNAMIC_LOAD_CACHE = "com.ibm.wps.model.content.impl.DynamicLoadCache";
    String CACHE_NAME_BACK_LINK_CACHE = "com.ibm.wps.model.content.impl.InternalUrlBacklinkCache";
}
