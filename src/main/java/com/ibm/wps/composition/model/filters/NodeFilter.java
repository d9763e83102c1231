package com.ibm.wps.composition.model.filters;

import com.ibm.wps.composition.model.Node;

/**
 * Filters node using some criteria. The filter decides which nodes shall be
 * accepted.
 */
public interface NodeFilter 
{
    // *** Constants ***
    public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";

    /**
     * Shall implement business logic necessary to decide if a node is to be
     * considered. One example could be that node is used in an access
     * controlled environment. If node meets criteria, true is returned.
     * @param node to consider.
     * @return true if node is to be accepted i.e. make it visible using
     * some business criteria defined by filter.
     */
    public boolean accept(Node node); 
}
