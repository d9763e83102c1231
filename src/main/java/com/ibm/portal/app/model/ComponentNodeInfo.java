package com.ibm.portal.app.model;

import com.ibm.portal.Localized;

/**
 * ComponentNodeInfo class represents display information for a node in logical
 * view of component
 * 
 */
public interface ComponentNodeInfo {

    /**
     * Supplies the localized title and description for showing this node.
     */
    public Localized getDisplayInfo();

}
