/*
 * Callback that receives each walked node with its leaf flag and depth.
 */
package com.ibm.wps.scripting.discovery;

// Internal tree inspection interface
// ----------------------------------

public interface TreeInspector
{
    Boolean inspect (Object node, boolean is_leaf, int depth) throws Exception;
}
