/*
 * Holds two slash-separated paths; the render-parameter path extends the state path.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

public interface Constants {
    public static final String PATH_TO_STATE = "/root/state";
    public static final String PATH_TO_RENDER_PARAMETERS = "/root/state/portlet/parameters";
    
}
