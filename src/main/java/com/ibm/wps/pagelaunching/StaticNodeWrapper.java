package com.ibm.wps.pagelaunching;

/**
 * StaticNodeWrapper: Marks a PageNode to be static.
 * This should be implemented by all children nodes of the page launcher.
 */
public interface StaticNodeWrapper
{
    
}
