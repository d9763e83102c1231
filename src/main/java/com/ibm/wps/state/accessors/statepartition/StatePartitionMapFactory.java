/*
 * Accessor factory contract that hands out maps for state partitions.
 */
package com.ibm.wps.state.accessors.statepartition;

import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.wps.util.BasicMap;

import javax.servlet.http.HttpSession;

public interface StatePartitionMapFactory extends AccessorFactory {
    
    /**
     * Returns the map for the given partition id, looked up with the supplied HTTP session.
     */
    public BasicMap getStatePartitionMap(String statePartitionId, HttpSession session);

}
