package com.ibm.portal.state.accessors.portlet;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A portlet accessor that additionally provides read access to the previous window state and portlet mode
 * of a portlet.
 * 
 * This class extends PortletAccessor.
 * 
 * @see com.ibm.portal.state.accessors.portlet.PortletAccessor
 * 
 */
@Deprecated
public interface LegacyPortletAccessor extends PortletAccessor
{
	/**
	 * Gets the last known WindowState of the portlet before the current window
	 * state of the portlet was set.
	 * 
	 * @return The last known WindowState, else {@code null}
	 */
	WindowState getPreviousWindowState();

	/**
	 * Gets the last known PortletMode the portlet was in before the current
	 * portlet mode of the portlet was set.
	 * 
	 * @return The last known PortletMode, else {@code null}
	 */
	PortletMode getPreviousPortletMode();
}
