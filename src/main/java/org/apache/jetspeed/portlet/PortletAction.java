package org.apache.jetspeed.portlet;

import java.io.Serializable;

/**
 * An action that a {@link PortletURI} carries back to its portlet.
 */
public interface PortletAction extends Serializable
{
}
