package com.ibm.wps.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Listener notified at the beginning and at the end of the event phase
 * of a portlet request.
 */

public interface EventPhaseListener {
    /**
     * Called when the event phase begins.
     */
    public void beginEventPhase( PortletRequest req );
    /**
     * Called when the event phase ends.
     */
    public void endEventPhase( PortletRequest req );
    
}
