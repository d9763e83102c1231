package org.apache.jetspeed.portlet.event;

/**
 * Sent to a portlet when its window changes state.
 */
public interface WindowEvent extends Event
{
    public int getEventId();
}
