package com.ibm.wps.pe.pc.std.information;

import java.util.Map;

/**
 * The container's action provider: besides the mode and window state changes of an action it
 * takes the render parameters the action set (parameter name to String[] of values).
 */
public interface PortletActionProvider extends org.apache.pluto.services.information.PortletActionProvider {

    void setRenderParameters(Map renderParameters);
}
