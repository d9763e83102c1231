/*
 * Names the state partition keys on top of the inherited accessor constants.
 */
package com.ibm.wps.state.accessors.statepartition;

public interface Constants extends com.ibm.wps.state.accessors.Constants {
    String STATE_PARTITION = "statepartition";
    String STATE_PARTITION_SELECTOR = "/root/state[@type='navigational']/statepartition";
    /**
     * Concatenating the Class object gives "interface ", the qualified interface name, then
     * "#sessionMap".
     */
    String SESSION_MAP = Constants.class + "#sessionMap";
}
