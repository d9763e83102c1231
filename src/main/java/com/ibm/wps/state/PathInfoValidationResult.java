/*
 * Result of a path-info check: the segments, whether they passed, and the resolved content path
 * and node.
 */
package com.ibm.wps.state;

import com.ibm.portal.content.ContentNode;

public interface PathInfoValidationResult {
    String[] getPathInfo();

    boolean isPathInfoValid();

    String getContentPath();

    ContentNode getContentNode();
}
