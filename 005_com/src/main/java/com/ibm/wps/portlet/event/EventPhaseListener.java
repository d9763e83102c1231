/*
 * Listener called at the start and end of an event phase, given the portlet request.
 */
package com.ibm.wps.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

/** EventPhaseListener */
public interface EventPhaseListener {
    
    public void beginEventPhase(PortletRequest portletRequest);
    public void endEventPhase(PortletRequest portletRequest);
}
