/*
 * Two boolean queries on a content node: shareable and all-portlets-allowed.
 */
package com.ibm.wps.scripting.modelx;

public interface ContentNodeExt
{
    public boolean isShareable();
    public boolean isAllPortletsAllowed();
}
