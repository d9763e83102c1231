package org.apache.jetspeed.portlet;

/**
 * A message one portlet sends to others through {@link PortletContext#send}.
 */
public interface PortletMessage
{
}
